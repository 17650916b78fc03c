package com.cydetec.alliance.common.model.house;

import com.cydetec.sdk.im.bean.msg.SecondHandHouseCardBean;

/**
 * C端VR在线带看 派发的房源的信息
 */
public class VROnlineDaiKanHouseBean extends SecondHandHouseCardBean {
    /**
     * 房源字典id 唯一，IM消息卡片显示区分
     */
    public String houseDictionaryID;
}
