/*
 * Shows an error as a "tag:message" toast when UriUtil.isDebug() is true, and otherwise logs it at
 * error level.
 */
package com.cydetec.alliance.common.util;

public class ExceptionUtil {

    /**
     * 调试时弹出异常提示，否则打印异常日志
     */
    public static void handException(String tagOrFunctionName, String errorMessage) {
        if (UriUtil.isDebug()) {
            ToastUtilWrapper.toast(tagOrFunctionName + ":" + errorMessage);
        } else {
            LogUtil.e(tagOrFunctionName, errorMessage);
        }
    }

}
