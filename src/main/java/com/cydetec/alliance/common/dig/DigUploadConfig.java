/*
 * Supplies the upload client with the server type from AnalyticsEnv and turns Logcat output on
 * only when UriUtil reports a debug build.
 */
package com.cydetec.alliance.common.dig;

import com.cydetec.alliance.common.analytics.AnalyticsEnv;
import com.cydetec.alliance.common.util.UriUtil;
import com.cydetec.common.dig.DigConfig;

public class DigUploadConfig implements DigConfig {
    @Override
    public String getServerType() {
        return AnalyticsEnv.getUploadServerType();
    }

    @Override
    public boolean isPrintLogCat() {
        return UriUtil.isDebug();
    }
}
