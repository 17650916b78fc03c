/*
 * Process-wide sender of collected events. init must be called once with a Context before any post
 * call; it creates the single instance around a DigHomeSendApiClient that uses the shared header
 * interceptor and DigUploadConfig. Each static post builds a record through DigDataFactory, wraps
 * it in a one-item list and sends it together with freshly read device, session and token
 * parameters. The outcome of each send is ignored.
 */
package com.cydetec.alliance.common.dig;

import android.content.Context;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.util.NetHeaderDataUtil;
import com.cydetec.common.dig.DigApiClient;
import com.cydetec.common.dig.DigCallBack;
import com.cydetec.common.dig.DigHomeSendApiClient;
import com.cydetec.common.dig.DigParams;
import com.cydetec.common.dig.DigPostItemData;
import com.cydetec.common.utils.system.AppUtil;
import com.cydetec.lib.network.service.ServiceGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DigStatisticsManager {

    //get the instance
    private static volatile DigStatisticsManager sInstance;

    //dig api
    private DigApiClient mDigApiClient;

    public static void init(Context context) {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // racing threads from both creating one.
        if (null == sInstance) {
            synchronized (DigStatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new DigStatisticsManager(context);
                }
            }
        }
    }

    public static DigStatisticsManager getInstance() {
        // Returns null until init has run, so any post made earlier throws NullPointerException.
        return sInstance;
    }

    private DigStatisticsManager(Context context) {
        final List interceptorList = new ArrayList<>();
        interceptorList.add(ServiceGenerator.getHeaderInterceptor());
        mDigApiClient = new DigHomeSendApiClient(context, interceptorList, new DigUploadConfig());
    }

    // 单个数据采集
    private void postData(DigPostItemData postItemData) {
        final List<DigPostItemData> digPostItemDataList = Collections.singletonList(postItemData);
        // Both callbacks are empty, so failed uploads are neither retried nor reported.
        mDigApiClient.postMethod(digPostItemDataList, new DigCallBack() {
            @Override
            public void success() {
            }

            @Override
            public void error(Throwable throwable) {
            }
        }, constructDigParam());
    }


    /**
     * 构造参数
     */
    private static DigParams constructDigParam() {
        // Rebuilt on every post, so each upload carries the current device id, UUID, session,
        // token, user agent and package name.
        DigParams digParamSet = new DigParams();
        digParamSet.setUdid(NetHeaderDataUtil.getDeviceID());
        digParamSet.setUuid(NetHeaderDataUtil.getUUID());
        digParamSet.setSsid(NetHeaderDataUtil.getSSID());
        digParamSet.setToken(NetHeaderDataUtil.getToken());
        digParamSet.setUserAgent(NetHeaderDataUtil.getUserAgent());
        digParamSet.setPkgName(AppUtil.getPackageName(LibConfig.getContext()));

        return digParamSet;
    }

    /***
     * 上传打点行为数据
     * @param refer (referee)
     * @param uiCode (uiCode)
     * @param productId (productId)
     * @param extraParamSet 其他自定义参数
     */
    public static void post(String uiCode, String refer, String productId, Map<String, Object> extraParamSet) {
        // Fails with NullPointerException if init has not been called.
        final DigPostItemData digPostItemData = DigDataFactory.constructUploadData(uiCode, refer, productId, extraParamSet);
        getInstance().postData(digPostItemData);
    }

    /***
     * 上传采集埋点数据
     * @param refer (referee)
     * @param uiCode (uiCode)
     * @param extraParamSet 其他自定义参数
     */
    public static void post(String uiCode, String refer, Map<String, Object> extraParamSet) {
        // Passes a null productId, so the record gets the default "a_app".
        post(uiCode, refer, null, extraParamSet);
    }

    /***
     * 上传采集埋点数据
     * @param uiCode (uiCode)
     * @param extraParamSet 其他自定义参数
     */
    @Deprecated
    public static void post(String uiCode, Map<String, Object> extraParamSet) {
        // Passes a null referrer as well as the default product id.
        post(uiCode, null, extraParamSet);
    }
}
