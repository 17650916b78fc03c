/*
 * Picks the analytics upload endpoint: the production address by default, or the test address when
 * UriUtil.isDebug returns true.
 */
package com.cydetec.alliance.common.analytics;

import com.cydetec.alliance.common.util.UriUtil;

public class AnalyticsEnv {

    public static final String PRODUCTID = "a_app";

    public static String getUploadServerType() {
        String url = "https://dig.tracker.example/alliance.gif";
        if (UriUtil.isDebug()) {
            url = "http://test.dig.tracker.example/alliance.gif";
        }
        return url;
    }
}
