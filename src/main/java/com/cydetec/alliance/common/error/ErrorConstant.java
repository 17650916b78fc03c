/*
 * Maps each agreed error to a numbered message whose code is its ordinal plus one.
 */
package com.cydetec.alliance.common.error;

import java.util.Locale;

/**
 * 约定好的 错误码
 */
public enum ErrorConstant {

    API_DATA_INCOMPLETE;

    private final static int SUFFIX = 1;
    private int getErrorCode(){
        // API_DATA_INCOMPLETE has ordinal 0, so its code is 1; reordering the constants changes
        // every code.
        return ordinal() + SUFFIX;
    }

    public String getErrorMessage(){
        String message = "系统内部错误，错误代码为：%d";
        return String.format(Locale.CHINA, message, getErrorCode());
    }

}
