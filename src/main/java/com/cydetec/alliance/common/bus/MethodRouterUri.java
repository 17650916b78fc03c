/*
 * Collects the string URIs that callers pass to MethodRouterUtil, grouped into one nested class
 * per module. Each module class holds a private prefix made of the scheme, a host and the method
 * path. Most constants append a single segment to that prefix, and some are complete literals on
 * other hosts. There is no logic here, only compile-time Strings.
 */
package com.cydetec.alliance.common.bus;

/**
 * Interface fields are implicitly public static final, and nested classes are implicitly public
 * static, so callers read values such as MethodRouterUri.Login.GET_TAB without any instance.
 */
public interface MethodRouterUri {
    /**
     * The nested classes repeat this scheme in their own literals rather than building on this
     * field, so editing it changes none of the other URIs.
     */
    String SCHEME_FULL = "lianjiaalliance://";

    // home模块
    class Main {
        /**
         * The prefix is private, so only the finished strings are visible outside. Each value is a
         * constant expression that the compiler inlines into callers, so callers must be rebuilt
         * after a path changes.
         */
        private static final String URL_PREFIX = "lianjiaalliance://main/method";

        public static final String GET_CLIENT_INFO = URL_PREFIX + "/getClientInfo";

        //获取房源url域名
        public static final String GET_DOMAIN = URL_PREFIX + "/getDomain";
        public static final String UPDATE_PLUGIN = URL_PREFIX + "/updatePlugin";
        public static final String GET_BASE_URL = URL_PREFIX + "/getBaseUrl";
        public static final String OPEN_IM = URL_PREFIX + "/openIm";
        /**
         * The constant name and its path segment differ; only the value, ending in /isLogEnv,
         * reaches the router.
         */
        public static final String IS_LOG_ENABLE = URL_PREFIX + "/isLogEnv";
        public static final String GET_VSCK = URL_PREFIX + "/getVsck";
        public static final String SET_VSCK = URL_PREFIX + "/setVsck";

        public static final String GET_TEMPLATE_ICON_PATH = URL_PREFIX + "/getTemplateIconPath";

        public static final String CLEAR_ANALYTICS_DATA = URL_PREFIX + "/clearAnalyticsData";

        // 发消息
        public static final String GO_TO_CHAT = URL_PREFIX + "/goToChat";
        public static final String GO_TO_CHAT_WITH_UCID = URL_PREFIX + "/goToChatWithUcid";
        public static final String GO_TO_CHAT_WITH_TEXT = URL_PREFIX + "/goToChatWithText";
        public static final String GO_TO_CHAT_WITH_IMAGE = URL_PREFIX + "/goToChatWithImage";
        public static final String GO_TO_CHAT_WITH_BOOKSHOWCARD = URL_PREFIX + "/goToChatWithBookShowCard";
        public static final String HAS_HOUSE_TAB = URL_PREFIX + "/hasHouseTab";

        public static final String CLEAR_CONV_UNREAD_COUNT = URL_PREFIX + "/clearConvUnreadCount";
        public static final String GO_TO_CHOOSE_CHAT_USER_ACTIVITY = URL_PREFIX + "/goToChooseChatUserActivity";

        //Scheme跳转
        public static final String GO_SCHEME_ACTION = URL_PREFIX + "/goSchemeAction";
        public static final String OPEN_MAPPING = URL_PREFIX + "/openMapping";

        //获取loadedPluginInfo
        public static final String GET_LOADED_PLUGIN_INFO = URL_PREFIX + "/getLoadedPluginInfo";
        //获取流水号
        public static final String GET_GIT_VERSION = URL_PREFIX + "/getGitVersion";

        // 获取ENV Type
        public static final String GET_EVT_TYPE = URL_PREFIX + "/getEnvType";

        //发送消息到IM
        public static final String SEND_MSG_DIRECTLY = URL_PREFIX + "/sendMsgDirectly";

        //获取session
        public static final String GET_SESSION = URL_PREFIX + "/getSession";
    }

    class IM {
        /**
         * The host segment im keeps these URIs apart from other modules' URIs, even where a final
         * segment repeats one used elsewhere.
         */
        private static final String URL_PREFIX = "lianjiaalliance://im/method";
        public static final String CLEAR_CACHE = URL_PREFIX + "/clearCache";

        public static final String URL_START_ACCOUNTCONV_DETAIL_ACTIVITY = URL_PREFIX + "/accountConvDetail";
        public static final String URL_SCHEME_COLLEAGUE = URL_PREFIX + "/colleague";

        public static final String URL_START_CONTACT_LIST_ACTIVITY = URL_PREFIX + "/contactList";
        public static final String URL_START_ORGLIST_ACTIVITY = URL_PREFIX + "/startOrgList";
        public static final String URL_START_GROUP_JOIN_BY_QRCODE_ACTIVITY = URL_PREFIX + "/groupJoinByQrcode";
    }

    // 我的模块
    class Login {
        private static final String URL_PREFIX = "lianjiaalliance://login/method";

        public static final String IS_LOGIN = URL_PREFIX + "/isLogin";

        public static final String IS_MANAGER = URL_PREFIX + "/isManager";

        public static final String GET_UPGRADE_TYPE = URL_PREFIX + "/getUpgradeType";

        public static final String GET_APK_URL = URL_PREFIX + "/getApkUrl";

        public static final String GET_SPLASH_SCREEN_ACTIVITY_CLASS = URL_PREFIX + "/getSplashScreenActivityClass";

        public static final String GET_TAB = URL_PREFIX + "/getTab";

        public static final String LOG_OUT = URL_PREFIX + "/logout";

        public static final String GET_AGENT_INFO = URL_PREFIX + "/getAgentInfo";
        public static final String SET_AGENT_INFO = URL_PREFIX + "/setAgentInfo";
        public static final String GET_CONFIG_INFO_VO = URL_PREFIX + "/getConfigInfoVo";
        public static final String SET_CONFIG_INFO_VO = URL_PREFIX + "/setConfigInfoVo";
        // 返回图片文件
        public static final String GET_IMA_FILE = URL_PREFIX + "/getImgFile";
        public static final String GET_USER_CODE = URL_PREFIX + "/getUserCode";

        public static final String GET_SWITCH_VALUE = URL_PREFIX + "/getSwitchValue";
        public static final String GET_TOKEN = URL_PREFIX + "/getToken";

        public static final String GET_CITY_CODE = URL_PREFIX + "/getCityCode";

        public static final String HAS_NEW_HOUSE_HOUSE_DYNAMIC = URL_PREFIX + "/hasNewhouseHouseDynamic";

        public static final String GET_FESTIVAL_LIST_CONFIG = URL_PREFIX + "/getFestivalListConfig";
        public static final String SET_FESTIVAL_LIST_CONFIG = URL_PREFIX + "/setFestivalListConfig";

        public static final String GET_CURRENT_FESTIVAL_TEMPLATE = URL_PREFIX + "/getCurrentFestivalTemplate";

        /**
         * Only the string reaches the router, so renaming the constant changes nothing sent.
         * Editing the setUserAvator segment changes the URI itself.
         */
        public static final String SET_USER_AVATOR = URL_PREFIX + "/setUserAvator";
    }

    // 客户模块
    class Customer {
        private static final String URL_PREFIX = "lianjiaalliance://customer/method";
        /**
         * This is a full literal under host bookshow and is not built on the customer/method
         * prefix.
         */
        public static final String BOOKSHOW_PREVIEW_SENDORDER = "lianjiaalliance://bookshow/preview/sendorder";
    }

    // 新房模块
    class NewHouse {
        private static final String URL_PREFIX = "lianjiaalliance://newhouse/method";
        public static final String GO_TO_CHAT_WITH_NEW_HOUSECARD = URL_PREFIX + "/goToChatWithNewHouseCard";
        public static final String GO_TO_CHAT_WITH_BUNDLE = URL_PREFIX + "/goToChatWithBundle";

        /**
         * It shares the getEnvType segment with Main.GET_EVT_TYPE, but the hosts differ:
         * newhouse/method/getEnvType versus main/method/getEnvType. They are therefore two
         * distinct URIs.
         */
        public static final String GET_EVT_TYPE = URL_PREFIX + "/getEnvType";
    }

    // 房源模块
    class House {
        private static final String URL_PREFIX = "lianjiaalliance://house/method";
        /**
         * TO_ADD_HOUSE, TO_CHAT_WITH_MSG and REFRESH_HOUSE_DETAIL are full literals under host
         * ershou. Only RELOAD_SHARE_HOUSE and TO_SHARE_HOUSE use the house/method prefix.
         */
        public static final String TO_ADD_HOUSE = "lianjiaalliance://ershou/addhouse";
        public static final String RELOAD_SHARE_HOUSE = URL_PREFIX + "/reloadShareHouse";
        public static final String TO_SHARE_HOUSE = URL_PREFIX + "/toShareHouse";
        public static final String TO_CHAT_WITH_MSG = "lianjiaalliance://ershou/im/sendMessageToUser";
        public static final String REFRESH_HOUSE_DETAIL = "lianjiaalliance://ershou/house/refreshHouseDetail";
    }

    class Platform {
        private static final String URL_PREFIX = "lianjiaalliance://platform/method";

        /**
         * Each URL_SCHEME_ constant is a complete literal with its own host and path, independent
         * of URL_PREFIX.
         */
        public static final String URL_SCHEME_TEL = "lianjiaalliance://tel/tel"; // 打电话
        public static final String URL_SCHEME_SMS = "lianjiaalliance://tel/message"; // 发短信
        public static final String URL_SCHEME_HOUSE_VIDEO = "lianjiaalliance://muse_project_init"; // 视频剪辑方案初始化
        public static final String URL_SCHEME_RUSHI_INDEX = "lianjiaalliance://rushi/index";
        public static final String URL_SCHEME_PIC_STITCHING_MAIN = "lianjiaalliance://picstitchingmain"; // 图片拼接
        public static final String URL_SCHEME_SHARE_TO_PLATFORM = "lianjiaalliance://web_path_compaign/share"; //share
        public static final String URL_SCHEME_SHARE_TO_AGENT = "lianjiaalliance://web_path_compaign/sharetoim"; //share to agent
        public static final String URL_SCHEME_CLOSE = "lianjiaalliance://web_path_compaign/web_path_close";//关闭当前webview
        public static final String URL_SCHEME_AUTHENTICATOR = "lianjiaalliance://ershou/platform/authenticator";
        public static final String URL_SCHEME_TOAST = "lianjiaalliance://toast"; // toast
        public static final String URL_SCHEME_DISPOSE_BROWSE_MAGIC = "lianjiaalliance://component/imgbrowser/magic"; // 处理图片浏览页的魔术优化
        public static final String URL_SCHEME_REQUEST = "lianjiaalliance://request"; // http接口
        public static final String URL_SCHEME_SAVE_IMAGE = "lianjiaalliance://component/saveimage"; // 保存图片
        public static final String URL_SCHEME_SAVE_IMAGE_WITH_URL = "lianjiaalliance://component/saveimage_url"; // 下载并保存图片
        public static final String URL_SCHEME_SHARE_PICTURE = "lianjiaalliance://sharepicture"; //分享图片
        public static final String URL_SCHEME_COPY_STRING = "lianjiaalliance://universalTool/copyString"; // 复制文字到剪贴板
        public static final String URL_SCHEME_COMMUNITY = "lianjiaalliance://community";

        public static final String URL_GET_RUSHI_MAIN_ACTIVITY_INTENT = URL_PREFIX + "/getRushiMainActivityIntent";
        public static final String URL_GET_COMMON_WEB_VIEW_INTENT = URL_PREFIX + "/getCommonWebViewIntent";
        public static final String URL_GET_START_CONTRACT_CAMERA_ACTIVITY_INTENT = URL_PREFIX + "/getStartContractCameraActivityIntent";


    }

}
