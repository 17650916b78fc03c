/*
 * Defines the app's route strings as String constants, grouped into nested classes by area. Most
 * values are SCHEME_FULL followed by a host and a path, built by concatenation from a group's
 * private URL_PREFIX. Because each value is a constant expression, the compiler inlines it into
 * every caller, so changing a value means recompiling the code that uses it. Most groups also
 * expose a PREFIXS array of prefix strings that many of their routes begin with. A few values use
 * other schemes or hold plain names, and these start with no PREFIXS entry in any group.
 */
package com.cydetec.alliance.common.bus;

/**
 * Fields declared in an interface are implicitly public, static and final, and classes nested in
 * it are implicitly public and static, so every constant is reached as ModuleUri.Group.NAME with
 * no instance.
 */
public interface ModuleUri {
    /**
     * Holds only the scheme name, without separator; SCHEME_FULL appends "://" to it, and every
     * route built on SCHEME_FULL therefore starts with both pieces.
     */
    String SCHEME_TAG = "lianjiaalliance";
    /**
     * Base of nearly every route below: for example, Main.URL_BOX_MORE resolves to SCHEME_FULL
     * followed by "box/more".
     */
    String SCHEME_FULL = SCHEME_TAG + "://";

    /**
     * These three are bare key names with no scheme attached, unlike the route constants, so they
     * share no prefix with any route.
     */
    String PARAM_URL = "url";
    String PARAM_TITLE = "title";
    String PARAM_CONTENT = "content";

    /**
     * Plugin's single route is a literal with a different scheme rather than one built on
     * SCHEME_FULL, so it starts with no PREFIXS entry; Plugin has no PREFIXS array of its own.
     */
    final class Plugin {
        public static final String ZHIDAO_SPLASH = "lianjialink://zhidao/home/splash";

    }

    class Main {
        /**
         * Host prefixes carry no trailing slash, so routes built on them add their own leading
         * slash, as in URL_PREFIX + "/hrAssistant". Several routes here write the host text
         * straight after SCHEME_FULL instead; URL_MAIN_ACTIVITY spells "main/main" and yields the
         * same string URL_PREFIX + "/main" would.
         */
        private static final String URL_PREFIX = SCHEME_FULL + "main";
        private static final String URL_PREFIX_BOX = SCHEME_FULL + "box";
        private static final String URL_PREFIX_OWNER = SCHEME_FULL + "owner";
        private static final String URL_PREFIX_IM = SCHEME_FULL + "im";
        private static final String URL_PREFIX_VR = SCHEME_FULL + "vr";

        /**
         * The path "im/chat" is a raw string prefix of IM.URL_CHAT_DETAIL ("im/chat_detail"), so a
         * startsWith test against this constant matches both routes; only an exact comparison
         * tells them apart.
         */
        public static final String CHAT_DETAIL_ACTIVITY = SCHEME_FULL + "im/chat";

        //打开IM联系人列表页面
        public static final String CHAT_LIST_ACTIVITY = SCHEME_FULL + "im/messageList";

        // 打开IM发送房源选择页面
        public static final String CHAT_SEND_SELECT_HOUSE_ACTIVITY = SCHEME_FULL + "im/select/house";

        //转发消息透传客户画像
        public static final String CHAT_RELAY_LIST_ACTIVITY = SCHEME_FULL + "web/sharetoim";

        public static final String URL_ROUTER_ACTIVITY = SCHEME_FULL + "main/router_activity";

        public static final String URL_SHARE_WEIBO = SCHEME_FULL + "main/shareWeibo";

        public static final String URL_MAIN_ACTIVITY = SCHEME_FULL + "main/main";
        /**
         * Built on the "home" host, which no entry of PREFIXS below begins with, unlike the
         * "main/..." routes around it.
         */
        public static final String URL_SCHEME_MAIN_ACTIVITY = SCHEME_FULL + "home/index";


        public static final String URL_MAIN_CUSTOMER = SCHEME_FULL + "main/customer";

        public static final String URL_TREASURE_BOX = SCHEME_FULL + "main/treasureBox";

        /**
         * Uses the "owner" host rather than "main" or "box"; the URL_PREFIX_OWNER entry in PREFIXS
         * is the one that covers it.
         */
        public static final String URL_BOX_OWNER = SCHEME_FULL + "owner/list";

        public static final String URL_BOX_MORE = SCHEME_FULL + "box/more";

        public static final String URL_ORG_LIST = SCHEME_FULL + "box/orgList";

        public static final String URL_MAIN_COMMON_GALLERY = SCHEME_FULL + "main/commonGallery";

        /**
         * Only route built on URL_PREFIX_VR here, giving SCHEME_FULL followed by
         * "vr/common/webview".
         */
        public static final String URL_VR_WEBVIEW = URL_PREFIX_VR + "/common/webview";

        //校招助手
        public static final String URL_HR_ASSISTANT = URL_PREFIX + "/hrAssistant";
        //人事通
        public static final String URL_HR_MOBILE = URL_PREFIX + "/hr/myMobileNumber";
        //IMOffice
        public static final String URL_IM_OFFICE = URL_PREFIX_IM + "/office";

        public static final String URL_MAIN_SHELL = URL_PREFIX + "/mainshell";

        /**
         * Five entries are bare scheme-plus-host prefixes, but CHAT_RELAY_LIST_ACTIVITY is a
         * complete route, so for the "web" host only paths beginning "web/sharetoim" match, not
         * Platform's "web/compaign". The array is built when the class initialises, not inlined
         * like the strings, and its elements can still be assigned even though the field is final.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX, URL_PREFIX_BOX, URL_PREFIX_OWNER, CHAT_RELAY_LIST_ACTIVITY, URL_PREFIX_IM, URL_PREFIX_VR};
    }

    /**
     * 找房
     */
    class House {
        private static final String URL_PREFIX = SCHEME_FULL + "house";
        private static final String URL_PREFIX_ER_SHOU = SCHEME_FULL + "ershou/house";
        /**
         * URL_PREFIX_ER_SHOU ends in "ershou/house" with no slash, so it is also a raw prefix of
         * ERSHOU.URL_HOUSE_DETAIL_ERSHOU ("ershou/housedetail"), which therefore matches this
         * array too; URL_BGSV_MAIN, on the "muse" host, matches neither entry.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX, URL_PREFIX_ER_SHOU};

        // 房源列表
        public static final String URL_HOUSE_LIST = URL_PREFIX + "/list";
        // 房源详情跳转，针对新的创建的H5
        public static final String URL_HOUSE_DETAIL_FROM_LIST = URL_PREFIX + "/detailfromlist";
        // 关注房源列表
        public static final String URL_HOUSE_FOCUS_LIST = URL_PREFIX + "/focus/list";

        // 图形房源列表
        public static final String URL_HOUSE_MAP = URL_PREFIX + "/map";
        // 房源详情
        public static final String URL_HOUSE_DETAIL = URL_PREFIX + "/detail";
        // 房源搜索
        public static final String URL_HOUSE_SEARCH = URL_PREFIX + "/search";
        // 成交房源
        public static final String URL_HOUSE_FEED = URL_PREFIX + "/feed";
        // 更多筛选
        public static final String URL_HOUSE_MORE_FILTER = URL_PREFIX + "/morefilter";

        //小区
        public static final String URL_HOUSE_RESBLOCK = URL_PREFIX + "/resblock";

        // 独家房源列表
        public static final String URL_HOUSE_BUSINESS_LIST = URL_PREFIX + "/business/list";
        // 独家房源详情
        public static final String URL_HOUSE_BUSINESS_DETAIL = URL_PREFIX + "/business/detail";
        // 编辑房源
        public static final String URL_HOUSE_EDIT = URL_PREFIX + "/edit";
        // 录入房源
        public static final String URL_HOUSE_ADD = URL_PREFIX + "/add";

        // 选择房源
        public static final String URL_HOUSE_SELECT = URL_PREFIX + "/select";
        //分享房源
        public static final String URL_HOUSE_SHARE_LIST = URL_PREFIX + "/share/list";

        //vr 项目更新
        public static final String URL_BGSV_MAIN = SCHEME_FULL + "muse/project/update";

        //小区投票
        public static final String URL_NICE_HOUSE_VOTE_COIN_DIALOG = URL_PREFIX + "/niceHouse/vote/coin";

        /**
         * Reuses many of House's field names on the ershou prefix. Inside this interface a simple
         * name such as URL_HOUSE_LIST means its own field and hides House's, so
         * House.URL_HOUSE_LIST ends "house/list" while House.ERSHOU.URL_HOUSE_LIST ends
         * "ershou/house/list". As a member of House it may read the private URL_PREFIX_ER_SHOU.
         */
        public interface ERSHOU {
            // 房源列表
            String URL_HOUSE_LIST = URL_PREFIX_ER_SHOU + "/list";
            // 房源详情
            String URL_HOUSE_DETAIL = URL_PREFIX_ER_SHOU + "/detail";
            // 成交房源
            String URL_HOUSE_FEED = URL_PREFIX_ER_SHOU + "/feed";
            // 关注房源列表
            String URL_HOUSE_FOCUS_LIST = URL_PREFIX_ER_SHOU + "/focus/list";
            // 更多筛选
            String URL_HOUSE_MORE_FILTER = URL_PREFIX_ER_SHOU + "/morefilter";
            // 搜索
            String URL_HOUSE_SEARCH = URL_PREFIX_ER_SHOU + "/search";
            // 独家房源列表
            String URL_HOUSE_BUSINESS_LIST = URL_PREFIX_ER_SHOU + "/business/list";
            // 独家房源详情
            String URL_HOUSE_BUSINESS_DETAIL = URL_PREFIX_ER_SHOU + "/business/detail";
            // 录入房源
            String URL_HOUSE_ADD = URL_PREFIX_ER_SHOU + "/add";
            // 编辑房源
            String URL_HOUSE_EDIT = URL_PREFIX_ER_SHOU + "/edit";
            // 选择房源
            String URL_HOUSE_SELECT = URL_PREFIX_ER_SHOU + "/select";
            //小区
            String URL_HOUSE_RESBLOCK = URL_PREFIX_ER_SHOU + "/resblock";
            //分享房源
            String URL_HOUSE_SHARE_LIST = URL_PREFIX_ER_SHOU + "/share/list";

            //详情
            String URL_ERSHOU_DETAIL_ACTIVITY = URL_PREFIX_ER_SHOU + "/detail/activity";

            // 二手房审核列表
            String URL_HOUSE_REVIEW = URL_PREFIX_ER_SHOU + "/audit";

            // 二手房超价审核列表
            String URL_EXCEED_HOUSE_REVIEW = URL_PREFIX_ER_SHOU + "/auditExceedPriceGroups";

            // 二手小区动态
            String URL_HOUSE_COMMUNITY_DYNAMIC = URL_PREFIX_ER_SHOU + "/resblockDynamic";

            // 业主定制房源详情页面，为了处理兼容各端的问题
            String URL_HOUSE_DETAIL_ERSHOU = SCHEME_FULL + "ershou/housedetail";

            // 定制房源列表页面，为了处理兼容各端的问题
            String URL_HOUSE_SELECT_COMPAT = SCHEME_FULL + "ershou/house/selecthouselist";

            //选择房源搜索页面，为了处理兼容各端的问题
            String URL_HOUSE_SELECT_SEARCH = SCHEME_FULL + "ershou/house/select/search";

            //寻客系统，选择已选房源
            String URL_HOUSE_SELECTED = URL_PREFIX_ER_SHOU + "/selected";
        }
    }

    /**
     * 租房
     */
    class Lease {
        /**
         * Lease has no PREFIXS array, and no group's array contains its "lease" host, so its one
         * route matches no PREFIXS entry.
         */
        private static final String URL_PREFIX = SCHEME_FULL + "lease";

        // 租房详情
        public static final String URL_LEASE_DETAIL = URL_PREFIX + "/detail";
    }

    class Franchisee {
        private static final String URL_PREFIX = SCHEME_FULL + "franchisee";
        /**
         * Every route in Franchisee is URL_PREFIX plus a slash path, so this single entry is a
         * prefix of all seven.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX};

        // 加盟商列表
        public static final String URL_ALLIANCE_LIST = URL_PREFIX + "/list";
        // 添加加盟商
        public static final String URL_ALLIANCE_EDIT = URL_PREFIX + "/edit";
        // 打开 note 输入框
        public static final String URL_SHOW_NOTE_VIEW = URL_PREFIX + "/showNoteView";
        //打开门店关联页面
        public static final String URL_STORE_RELEVANCY = URL_PREFIX + "/store/relevancy";
        // 加盟商管理
        public static final String URL_TODO_LIST = URL_PREFIX + "/todolist";
        // 门店坐标编辑
        public static final String URL_COORDINATE_EDIT = URL_PREFIX + "/coordEdit";
        // 门店详情
        public static final String URL_STORE_DETAIL = URL_PREFIX + "/storeDetails";
    }

    class Customer {
        private static final String URL_PREFIX = SCHEME_FULL + "customer";

        /**
         * Only routes built on URL_PREFIX begin with this entry; URL_ERSHOW_CUSTOMER,
         * URL_ERSHOW_CUSTOMER_DETAIL, URL_BOOKSHOW_LIST_2 and URL_CLUE_HOME are written on
         * SCHEME_FULL with other hosts and do not.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX};

        // 添加意向客户
        public static final String URL_CUSTOMER_ADD_POTENTIAL = URL_PREFIX + "/addPotential";
        // 性质变更
        public static final String URL_CUSTOMER_ADD = URL_PREFIX + "/addCustomer";
        // 搜索
        public static final String URL_CUSTOMER_SEARCH = URL_PREFIX + "/search";
        // 我的共享客源
        public static final String URL_CUSTOMER_SHARE_POOL = URL_PREFIX + "/sharePool";
        // 客源列表
        public static final String URL_CUSTOMER_LIST = URL_PREFIX + "/list";
        // 选择客源
        public static final String URL_CUSTOMER_SELECT_LIST = URL_PREFIX + "/selectList";
        // 客源动态
        public static final String URL_CUSTOMER_FEED = URL_PREFIX + "/feed";
        // 客源线索
        public static final String URL_CUSTOMER_CLUE = URL_PREFIX + "/clue";
        // 客源详情
        public static final String URL_CUSTOMER_DETAIL = URL_PREFIX + "/detail";
        // 客源编辑
        public static final String URL_CUSTOMER_EDIT = URL_PREFIX + "/edit";
        // 带看意向
        public static final String URL_CUSTOMER_MATCH_HOUSE = URL_PREFIX + "/matchhouse";
        // 通话记录
        public static final String URL_CUSTOMER_CALLS = URL_PREFIX + "/callList";
        // 我的二手房客源
        public static final String URL_ERSHOW_CUSTOMER = SCHEME_FULL + "ershou/customerlist";
        // 我的二手房客源详情
        public static final String URL_ERSHOW_CUSTOMER_DETAIL = SCHEME_FULL + "ershou/customerdetail";

        //未跟进客源
        public static final String URL_UN_FOLLOW_ACTICITY = URL_PREFIX + "/unfollow";
        //跳转到 客源推送
        public static final String URL_PUSH_IM_ADVISORY = URL_PREFIX + "/pushImAdvisory";

        public static final String URL_CALL_ASSISTANT = URL_PREFIX + "/recent_call";

        public static final String URL_BOOKSHOW_LIST = URL_PREFIX + "/bookshow/list";

        /**
         * Differs from URL_BOOKSHOW_LIST only by lacking the "customer/" host segment, so the two
         * are distinct strings and neither is a prefix of the other.
         */
        public static final String URL_BOOKSHOW_LIST_2 = SCHEME_FULL + "bookshow/list";

        public static final String URL_BOOKSHOW_DETAIL = URL_PREFIX + "/bookshowDetail";

        public static final String URL_BOOKSHOW_PARTNER_SIGN = URL_PREFIX + "/signDialog";

        public static final String URL_POTENTIAL_DETAIL = URL_PREFIX + "/potentialDetail";

        public static final String URL_CUSTOMER_BROKER_SEARCH = URL_PREFIX + "/brokerSearch";

        public static final String URL_BOOKSHOW_VIE_DETAIL = URL_PREFIX + "/bookshowVieDetail";

        public static final String URL_BOOKSHOW_POOL = URL_PREFIX + "/bookshowPool";

        public static final String URL_CLUE_HOME = SCHEME_FULL + "ershou/clue/home";
    }

    class Platform {
        private static final String URL_PREFIX = SCHEME_FULL + "platform";

        /**
         * The URL_SCHEME_* routes sit on other hosts directly after SCHEME_FULL and so miss this
         * entry, except URL_SCHEME_FILE_PREVIEW, whose "platform/previewfile" does start with
         * URL_PREFIX.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX};

        // 登陆后跳转Activity 离C端不近的URL跳转放这里吧
        public static final String URL_MAIN_COMMON_WEB = URL_PREFIX + "/commonWeb";
        public static final String URL_MAIN_HOUSE_SHARE_WEB = URL_PREFIX + "/houseShareWeb";
        public static final String URL_MAIN_USER = URL_PREFIX + "/user";
        public static final String URL_MAIN_REMARK_INVALID = URL_PREFIX + "/remark";
        public static final String URL_MAIN_PUZZLE_GALLERY = URL_PREFIX + "/puzzleGallery";
        public static final String URL_MAIN_PUZZLE_PLAYING = URL_PREFIX + "/puzzlePlaying";


        public static final String URL_AGENT_CONTENT = URL_PREFIX + "/agentcontent";

        /**
         * Shares the "agentcontent" leaf with URL_AGENT_CONTENT, but one sits under the platform
         * host and this one does not, so the two strings differ.
         */
        public static final String URL_SCHEME_AGENT_CONTENT = SCHEME_FULL + "agentcontent";

        public static final String URL_SIMPLE_MESSAGE = URL_PREFIX + "/simpleMessage";

        //  计算器
        public static final String URL_LOANCALCULATION = URL_PREFIX + "/calculator";

        // 签到
        public static final String URL_PUNCH_CARD = URL_PREFIX + "/punchcard";

        public static final String URL_ABOUT_LINK = URL_PREFIX + "/aboutLink";

        //开城考试
        public static final String URL_OPEN_CITY_EXAM = URL_PREFIX + "/openCityExam";

        public static final String URL_PUZZLE_SHARE = URL_PREFIX + "/puzzleShare";

        public static final String URL_SIGN_IN_DETAIL = URL_PREFIX + "/signInDetail";

        public static final String URL_SIGN_IN_LOCATION = URL_PREFIX + "/signInLocation";

        public static final String URL_USER_PROFILE_DETAIL = URL_PREFIX + "/userProfileDetail";

        public static final String URL_USER_MARK = URL_PREFIX + "/userMark";

        /**
         * Extends the path of URL_USER_PROFILE_DETAIL by "/native", so the shorter route is a raw
         * prefix of this one and a startsWith test against it matches both.
         */
        public static final String URL_USER_DETAIL_NATIVE = URL_PREFIX + "/userProfileDetail/native";

        // H5打开个人信息编辑页面
        public static final String URL_SCHEME_PERSONAL_INFO = SCHEME_FULL + "personal/infopage";

        // H5打开个人中心设置页面
        public static final String URL_SCHEME_SETTING = SCHEME_FULL + "setting/detail";

        public static final String URL_SCHEME_ABOUT_LINK = SCHEME_FULL + "about/link";

        //  计算器
        public static final String URL_SCHEME_CALCULATOR = SCHEME_FULL + "calculator";

        // 合同列表
        public static final String URL_CONTRACT_LIST = URL_PREFIX + "/contract/list";
        //H5合同列表跳转原生合同列表
        public static final String URL_SCHEME_CONTRACT_LIST = SCHEME_FULL + "box/contract_management";

        // 文件预览
        public static final String URL_FILE_PREVIEW = URL_PREFIX + "/filePreview";
        //H5合同文件预览跳转原生文件预览
        public static final String URL_SCHEME_FILE_PREVIEW = SCHEME_FULL + "platform/previewfile";

        //H5合同详情跳转原生合同详情
        public static final String URL_SCHEME_CONTRACT_DETIAL = SCHEME_FULL + "contract/contractDetail";
        // 合同详情
        public static final String URL_CONTRACT_DETAIL = URL_PREFIX + "/contract/contractDetail";

        //H5打开通用webView
        public static final String URL_SCHEME_COMMON_WEBVIEW = SCHEME_FULL + "web/compaign";
        /**
         * Shares the "compaign" leaf with URL_SCHEME_COMMON_WEBVIEW but under another host, so
         * neither string is a prefix of the other.
         */
        public static final String URL_SCHEME_COMMON_WEBVIEW2 = SCHEME_FULL + "web_path_compaign/compaign";
        //通用页面
        public static final String URL_COMMON_WEBVIEW = URL_PREFIX + "/commonWebview";

        //H5 faq列表跳转
        public static final String URL_SCHEME_FAQ = SCHEME_FULL + "faqs/list";

        //H5 舆情手机端跳转
        public static final String URL_SCHEME_RUSHI_ORDERLIST = SCHEME_FULL + "rushi/orderlist";
        //舆情主页跳转
        public static final String URL_RUSHI_MAIN = URL_PREFIX + "/rushiMain";
        //舆情详情跳转
        public static final String URL_RUSHI_ORDER_WEBVIEW = URL_PREFIX + "/rushiOrderWebview";

        /**
         * "platform/puzzle" is a raw prefix of URL_PUZZLE_TEMPLATE, URL_PUZZLE_SHARE,
         * URL_PUZZLE_PLAYING and URL_PUZZLE_GALLERY, so only an exact comparison singles this
         * route out.
         */
        public static final String URL_PUZZLE = URL_PREFIX + "/puzzle";
        public static final String URL_PUZZLE_TEMPLATE = URL_PREFIX + "/puzzleTemplate";
        /**
         * Scheme plus a single segment with no path, like URL_MOTION_LIVENESS and URL_ID_CARD
         * below; none of them starts with any PREFIXS entry.
         */
        public static final String URL_SCHEME_PUZZLE_ENTRY = SCHEME_FULL + "picstitching";

        // H5页面加载时可能出现要求不同身份的业务，如无经纪人身份
        public static final String URL_SCHEME_SELECT_ROLE = SCHEME_FULL + "selectRole";

        //将设置放到webview里
        public static final String URL_SETTING = URL_PREFIX + "/setting";
        //动作检测
        public static final String URL_MOTION_LIVENESS = SCHEME_FULL + "motionLiveness";
        public static final String URL_ID_CARD = SCHEME_FULL + "idCard";
        /**
         * Main also declares URL_TREASURE_BOX, on the "main" host; the two are separate strings
         * reached through their own class names.
         */
        public static final String URL_TREASURE_BOX = URL_PREFIX + "/treasureBox";

        public static final String URL_AUTHENTICATOR = URL_PREFIX + "/authenticator";
        /**
         * "platform/authenticator" is a raw prefix of this route, the same overlap as with the
         * puzzle routes above.
         */
        public static final String URL_AUTHENTICATOR_SETTING = URL_PREFIX + "/authenticatorSetting";
        public static final String URL_AUTO_REPLY = URL_PREFIX + "/autoReply";
        public static final String URL_QR_CODE = URL_PREFIX + "/qrCode";

        public static final String URL_QUESTION_ANSWER_ACTIVITY = URL_PREFIX + "/questionAnswer";

        public static final String URL_ERROR_CORRECTION = URL_PREFIX + "/errorCorrection";

        public static final String URL_HR_VACATERECORD = URL_PREFIX + "/vacateRecord";
    }

    class NewHouse {
        private static final String URL_PREFIX = SCHEME_FULL + "newhouse";
        private static final String URL_PREFIX1 = SCHEME_FULL + "reportcreater";
        /**
         * URL_PREFIX1 equals URL_NEWHOUSE_REPORT character for character, so this array entry is
         * itself a complete route; the other entry covers every route built on URL_PREFIX.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX, URL_PREFIX1};

        //新房商机入口
        public static final String URL_NEWHOUSE_BUSINESS = URL_PREFIX + "/opportunity";
        //新房报备备案
        public static final String URL_NEWHOUSE_REPORT = SCHEME_FULL + "reportcreater";
        //楼盘详情
        public static final String URL_NEWHOUSE_RESBLOCK = URL_PREFIX + "/resblock/detail";
        //录入客户
        public static final String URL_NEWHOUSE_ADDCUSTOMER = URL_PREFIX + "/addcustomer";
        //录入客户
        public static final String URL_CONVERSION_ADDCUSTOMER = URL_PREFIX + "/conversion/addcustomer";
        //共享客源
        public static final String URL_NEWHOUSE_SHARE_POOL = URL_PREFIX + "/customer/share";
        //指派经纪人
        public static final String URL_NEWHOUSE_CUSTOMER_TRANS = URL_PREFIX + "/recommend/agentlist";
        public static final String URL_NEWHOUSE_CUSTOMER = URL_PREFIX + "/customer/detail/private";

        public static final String URI_RECEIVER_RECOMMEND = URL_PREFIX + "/customer/recommendpoollist";
    }

    class Login {
        private static final String URL_PREFIX = SCHEME_FULL + "login";

        /**
         * All six Login routes are URL_PREFIX plus a slash path, so this one entry is a prefix of
         * each.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX};

        public static final String URL_SPLASH = URL_PREFIX + "/splash";
        public static final String URL_LOGIN = URL_PREFIX + "/login";

        public static final String URL_MULTI_ACCOUNT = URL_PREFIX + "/multiAccount";

        public static final String URL_INSTALL_DIALOG = URL_PREFIX + "/installDialog";
        public static final String URL_UPDATE_DIALOG = URL_PREFIX + "/updateDialog";
        public static final String URL_UPDATE_PASSWORD = URL_PREFIX + "/modifyPassword";
    }


    class Business {
        private static final String URL_PREFIX = SCHEME_FULL + "business";
        /**
         * One entry matching the single route below, which is URL_PREFIX plus "/home".
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX};

        public static final String URL_HOME = URL_PREFIX + "/home";
    }

    /**
     * 客源页面
     */
    class RentChannel {
        private static final String URL_PREFIX = SCHEME_FULL + "rentchannel";

        public static final String URL_APARTMENT_MORE_FILTER = URL_PREFIX + "/apartment_more_filter";
        /**
         * A plain human-readable label rather than a route: it has no scheme, so it starts with no
         * PREFIXS entry, and RentChannel has no PREFIXS array anyway.
         */
        public static final String URL_APARTMENT_MORE_FILTER_DESC = "客源，筛选，更多";
    }

    /**
     * IM 模块
     */
    class IM {
        /**
         * Holds the same text as Main's private URL_PREFIX_IM, so IM's routes built on it, though
         * IM has no array of its own, start with an entry of Main.PREFIXS.
         */
        private static final String URL_PREFIX = SCHEME_FULL + "im";

        public static final String URL_MESSAGE_LIST_ACTIVITY = URL_PREFIX + "/messagelist";

        //新个人通讯录搜索
        public static final String URL_SEARCH_CONTACT_ACTIVITY = "SearchContactActivity";

        public static final String URL_CATEGORY_CONVERSATION_LIST_FRAGMENT = URL_PREFIX + "/category_conversation_list_fragment";
        public static final String URL_SEARCH_CONVERSATION_FRAGMENT = URL_PREFIX + "/search_conversation_fragment";
        //聊天详情页面
        public static final String URL_CHAT_DETAIL = URL_PREFIX + "/chat_detail";
        //消息转发页面
        public static final String URL_CHAT_RELAY_LIST = URL_PREFIX + "/chat_relay_list";
        //微聊生活主页面
        public static final String URL_NEW_PERSONAL_SERVICE = URL_PREFIX + "/new_personal_service";

        public static final String URL_Gallery_IM = URL_PREFIX + "/gallery";

        public static final String URL_CHOOSE_VR_INTENT = URL_PREFIX + "/choose_vr_intent";

        public static class ChatUi {
            /**
             * ChatUi declares its own public URL_PREFIX with a separate scheme literal; inside
             * ChatUi this field hides IM's private one, so all six routes below are built on this
             * scheme, not on SCHEME_FULL.
             */
            public static final String URL_PREFIX = "lianjiaim://im/chatui";
            //联系人列表
            public static final String URL_CONTACT_LIST = URL_PREFIX + "/contactList";
            //组织架构列表
            public static final String URL_ORG_LIST = URL_PREFIX + "/orgList";
            //创建群聊
            public static final String URL_CREATE_GROUP_CONV = URL_PREFIX + "/createGroupConv";
            //扫描二维码加群
            public static final String URL_GROUP_JOIN_BY_QRCODE = URL_PREFIX + "/groupJoinByQrcode";
            //搜索联系人
            public static final String URL_SEARCH_CONTACT = URL_PREFIX + "/searchContact";
            //个人通讯录页面
            public static final String URL_ACCOUNT_CONV_DETAIL = URL_PREFIX + "/accountConvDetail";
        }
    }

    class NewCommon {
        private static final String URL_PREFIX = SCHEME_FULL + "common";

        /**
         * One entry for the "common" host, matching the single image-browser route below.
         */
        public static final String[] PREFIXS = new String[]{URL_PREFIX};

        //图片浏览
        public static final String URL_COMPONENT_IMG = URL_PREFIX + "/imgbrowser";
    }
}
