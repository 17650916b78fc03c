/*
 * Groups string keys by area (Main, Login, Customer, House and IM) so that code storing a value
 * and code reading it use the same name. Only compile-time constants are declared, so each key is
 * read statically, as in RouterConstantUtil.Main.EXTRA_TAB_KEY, and no instance is needed.
 */
package com.cydetec.alliance.common.util;

public class RouterConstantUtil {

    /**
     * An inner, not static, class; it may hold these static members only because every one is a
     * compile-time constant String.
     */
    public class Main {
        public static final String EXTRA_TAB_KEY = "sub_tab";
        public static final String EXTRA_MAIN_MESSAGE = "message";
        public static final String EXTRA_MAIN_UNREAD_ID = "id";
        public static final String EXTRA_MAIN_TYPE = "type";
        public static final String EXTRA_MAIN_CONTENT = "content";
        public static final String EXTRA_MAIN_FORWARD = "forward";
        public static final String EXTRA_MAIN_URL = "url";
        public static final String EXTRA_MAIN_BUNDLE = "bundle";
        public static final String EXTRA_MAIN_ALL_USERINFO = "userInfos";
        public static final String EXTRA_MAIN_BOOKSHOW_DATA = "bookShowData";
        public static final String EXTRA_MAIN_SHAREMODEL = "shareModel";
        public static final String EXTRA_IS_VSCK = "isVsck";
        public static final String EXTRA_MAIN_UCID = "ucid";
        public static final String EXTRA_MAIN_ACCOUNT_ID = "accountId";

        public static final String USER_ID = "userId";
    }

    public class Login {
        public static final String LOGIN_IMG_TYPE = "login_imgType";
        public static final String LOGIN_IMAGE_URL = "login_imageUrl";
        public static final String LOGIN_CONFIG_INFOVO = "login_configInfoVo";
        public static final String LOGIN_AGENT_INFO = "login_agentInfo";
        public static final String LOGIN_KEY = "login_key";
        public static final String LOGIN_UPGRADE_APK_FILE_PATH = "login_apk_path";

        public static final String LOGIN_TEMPLATE_LIST = "login_templateList";
        public static final String LOGIN_TEMPLATE_VO = "login_templateVo";
    }

    /*
    *客户跳转数据
     */
    public class Customer {
        /**
         * Throws even if reached by reflection, so Customer serves only for its constant.
         */
        private Customer() {
            throw new IllegalStateException("Utility class");
        }

        public static final String CUSTOMER_IM_PUSH_CONVID = "convId";
    }

    public class House {
        public static final String HOUSE_HOUSEID = "house_houseId";
    }


    /**
     * Declared static, unlike the other groups; reading its constants works the same either way.
     */
    public static class IM {

        /**
         * The two service keys are full dotted names while the message keys are short names;
         * senders and receivers must use these exact values.
         */
        public static final String KEY_SERVICE_TYPE = "com.torneza.im.owner.KEY_SERVICE_TYPE";
        public static final String KEY_SERVICE_CONV_ID = "com.torneza.im.owner.KEY_SERVICE_CONV_ID";
        public static final String CONV_TYPE_LIST = "conv_type_list";
        public static final String MSG_TYPE = "msg_type";
        public static final String MSG_CONTENT = "msg_content";

    }
}
