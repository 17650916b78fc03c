/*
 * Builds one DigPostItemData event record for DigStatisticsManager. It fills the record from the
 * signed-in agent, the current session id, the current time, a product id, the event code and the
 * referrer, plus an optional map of extra parameters converted to JSON.
 */
package com.cydetec.alliance.common.dig;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.service.SessionLifeCallback;
import com.cydetec.common.dig.DigPostItemData;

import java.util.Map;

/**
 * Des: 数据采集上报数据 构造工厂类
 */
public final class DigDataFactory {

    /**
     * Key names for the uiCode, referrer and product id fields.
     */
    public interface DigParamKey {
        //uiCode
        String DIG_UICODE_KEY = "key";
        //referee
        String DIG_REFERER_KEY = "f";
        //product_id
        String DIG_PRODUCT_ID_KEY = "product_id";
    }

    public interface EventId {
        //中介经济公司房源详情
        String EVT_10596 = "10596";

        //楼盘详情页电话点击事件
        String EVT_10597 = "10597";

        //文字广播页面
        String EVT_10598 = "10598";
        //消息详情楼盘标签下点击事件
        String EVENT_11561 = "11561";

        //房源详情页客服点击事件
        String EVT_10599 = "10599";

        //我的小区点击
        String EVT_10601 = "10601";
        //楼盘红包领取
        String EVT_11849 = "11849";
    }

    /**
     * 默认productId
     */
    private static final String DEFAULT_PRODUCT_ID = "a_app";

    /**
     * The agent id is set only when agent info is available, and the time is epoch milliseconds as
     * a string. A null or empty productId becomes "a_app". uiCode goes to the event id and refer
     * to the event field. A non-empty extra map is converted with Gson, and it is kept as the
     * action only if the result is a JSON object, as a Map normally is; a null or empty map leaves
     * the action unset.
     */
    static DigPostItemData constructUploadData(String uiCode, String refer, String productId, Map<String, Object> extraParamSet) {
        DigPostItemData digPostItemData = new DigPostItemData();
        AgentInfoVo agentInfo = CommonMethodRouterUtil.getAgentInfo();
        if (null != agentInfo) {
            digPostItemData.setUcid(agentInfo.id);
        }
        digPostItemData.setSsid(SessionLifeCallback.INSTANCE.getSSID());
        digPostItemData.setTime(String.valueOf(System.currentTimeMillis()));

        String digProductId = productId;
        if (TextUtils.isEmpty(digProductId)) {
            digProductId = DEFAULT_PRODUCT_ID;
        }
        digPostItemData.setProductId(digProductId);
        digPostItemData.setEventId(uiCode);
        digPostItemData.event = refer;

        //拼接额外的参数
        if (extraParamSet != null && extraParamSet.size() != 0) {
            final JsonElement jsonElement = new Gson().toJsonTree(extraParamSet);
            if (jsonElement != null && jsonElement instanceof JsonObject) {
                digPostItemData.setAction((JsonObject) jsonElement);
            }
        }
        return digPostItemData;
    }

}
