/*
 * Checks API results for null and shows the user a toast on failure.
 */
package com.cydetec.alliance.common.error;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.util.ToastUtilWrapper;

public class ApiDataJudge {

    //判断API返回的数据是否完整，如果不完整，提示错误
    public static boolean isNotNull(Object object){
        // A null result shows the API_DATA_INCOMPLETE message, with code 1, and returns false;
        // anything else returns true without a message.
        if(object == null) {
            ToastUtilWrapper.toast(LibConfig.getContext(), ErrorConstant.API_DATA_INCOMPLETE.getErrorMessage());
            return false;
        }else{
            return true;
        }
    }
}
