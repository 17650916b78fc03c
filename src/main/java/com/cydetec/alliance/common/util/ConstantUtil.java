/*
 * Holds shared constants: string keys for extras and routing parameters, int codes for sources,
 * modes, statuses, upgrades and login errors, and page ids of the module/page form that nest
 * deeper for settings pages such as MyPage/SetPage/FontPage. Fields in the nested interfaces are
 * implicitly public static final and those in the nested classes are declared so, so all are read
 * as ConstantUtil.Group.NAME without an instance. Several keys in different groups hold the same
 * string and so address the same entry when used together, while some similar-looking keys hold
 * different strings and do not.
 */
package com.cydetec.alliance.common.util;

public class ConstantUtil {
    /**
     * FROM_WEBVIEW, FROM_HOUSE_WAP and FROM_ROUTER are string source tags, separate from the int
     * FROM_* codes further down, which use 0 to 5.
     */
    public static final String FROM_WEBVIEW = "from_webview";
    public static final String FROM_HOUSE_WAP = "house_wap";

    public static final long LIST_ANIMATION_TIME = 10;

    public static final String FROM_ROUTER = "from_Router";
    /**
     * Plugin identifiers; match on these constants rather than on the field name, since
     * PLUGIN_NEWHOUSE holds "newlink".
     */
    public static final String PLUGIN_ALLIANCE = "alliance";
    public static final String PLUGIN_LINKIM = "linkim";
    public static final String PLUGIN_NEWHOUSE = "newlink";
    /**
     * 城市表中的city id
     */
    public static final String KEY_CITY_CODE = "cityCode";
    /**
     * RESULT_OK is a boxed Integer: comparing it with an int unboxes it, whereas == against
     * another Integer compares references, so use equals in that case.
     */
    public static final Integer RESULT_OK = 0;

    public static final String ACTION = "action";
    public static final String CONTEXT = "context";
    public static final String PARAMS = "params";
    public static final String FROM = "from";
    /**
     * KEY_UCID holds the same "ucid" as Main.EXTRA_MAIN_UCID, so both constants name one Bundle
     * entry.
     */
    public static final String KEY_UCID = "ucid";
    /**
     * MSG_TYPE and MSG_CONTENT hold the same strings as IM.MSG_TYPE and IM.MSG_CONTENT, so either
     * pair reads the same entries.
     */
    public static final String MSG_TYPE = "msg_type";
    public static final String MSG_CONTENT = "msg_content";
    public static final String RENT_CHANNEL = "rentchannel";
    public static final int AUTO_REPLY_TIME_DEFAULT = 2;

    /**
     * Int source codes run 0 to 5 with one value per origin; a new code must avoid these six
     * values so a switch over them stays unambiguous.
     */
    public static final int FROM_WEB = 0;
    public static final int FROM_INTEREST_HOUSE = 1;
    public static final int FROM_COLLECTION_HOUSE = 2;
    public static final int FROM_IM = 3;
    public static final int FROM_FOCUS_SHARE = 4;
    public static final int FROM_BOOK_SHOW = 5;

    /**
     * The function tags share the func_ prefix, which keeps them apart from the plain keys in this
     * class such as "rentchannel".
     */
    public static final String FUNCTION_LOGIN = "func_login";
    public static final String FUNCTION_HOUSE = "func_house";
    public static final String FUNCTION_CUSTOMER = "func_customer";
    public static final String FUNCTION_PLATFORM = "func_platform";
    public static final String FUNCTION_RENTCHANNEL = "func_rentchannel";

    /**
     * 请求图片的个数
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 拍照
     */
    public static final int TAKE_PHOTOS = 1;
    /**
     * 从图片库中取出图片
     */
    public static final int SELECT_LOCAL_IMAGE = 2;
    /**
     * 系统图库返回
     */
    public static final int CROP_PIC = 3;

    /**
     * 扫一扫
     */
    public static final int SCAN = 4;

    /**
     * 常用表达
     */
    public static final int USEFUL_EXPRESSION = 5;
    /**
     * SELECT_SERVER_IMAGE (22), the codes 1 to 5 above it and REQUEST_CODE_ERROR_CORRECTION (1001)
     * are all distinct ints, so one handler can branch on any of them; a new code must avoid these
     * values.
     */
    public static final int SELECT_SERVER_IMAGE = 22;
    /**
     * EXTRA_KEY_INDEX and INDEX both hold "index", so they address the same extra.
     */
    public static final String EXTRA_KEY_INDEX = "index";
    public static final String EXTRA_KEY_SHOW_MAGIC = "show_magic";
    public static final String EXTRA_KEY_SHOW_PUZZLE = "puzzle";
    public static final String EXTRA_KEY_IMAGE_URL = "image_url";
    public static final String EXTRA_KEY_INDEX_INDICATOR = "show_index_indicator";
    public static final String CAPTURE_IMAGE_PATH = "capture_image_path";
    public static final String LINK_PUZZLE_TEMPLATE_TEMPORARY_PICTURE = "link_puzzle_template_temporary_picture_";
    public static final String MANAGER = "manager";
    public static final String EXTRA_BUSINESS_DELTYPE = "business_delType";
    public static final String EXTRA_BUSINESS_ID = "business_id";
    public static final String EXTRA_BUSINESS_NAME = "business_name";
    public static final String EXTRA_BUSINESS_PHONE = "business_phone";
    public static final String USER_ID = "userId";
    /**
     * ID, URL and TYPE hold "id", "url" and "type", the same strings as Main.EXTRA_MAIN_UNREAD_ID,
     * EXTRA_MAIN_URL and EXTRA_MAIN_TYPE, so mixing them in one Bundle writes the same slot.
     */
    public static final String ID = "id";
    public static final String INFO = "info";
    public static final String STATUS = "status";
    public static final String PAGE_INDEX = "pageIndex";
    public static final String URL = "url";
    public static final String ORG_CODE = "orgCode";
    public static final String ORG_NAME = "orgName";
    public static final String IS_CURRENT_CONV = "isCurrentConv";
    public static final String IS_MSG_LIST = "isMsgList";
    public static final String CONV_ID = "convId";
    public static final String DATA = "data";
    /**
     * SCHEMA_URL ("htmlurlstring") and URL ("url") are separate keys, so a value put under one is
     * not found under the other.
     */
    public static final String SCHEMA_URL = "htmlurlstring";
    public static final String HOUSE_ID = "house_id";
    public static final String HOUSE_ORIENTATION = "houe_orientation";
    public static final String TYPE = "type";
    public static final String NEED_SEND = "need_send";
    /**
     * CUSTOMERID ("customerId") and CUSTOMER_ID ("customer_id") are different keys, so the writer
     * and the reader of a customer id must use the same constant.
     */
    public static final String CUSTOMERID = "customerId";
    public static final String TITLE = "title";
    public static final String CAN_ADD = "can_add";
    public static final String REQUEST_CODE = "requestCode";
    public static final int REQUEST_CODE_ERROR_CORRECTION = 1001;
    public static final String ACTIVITY_NAME = "activityName";
    public static final String KEY_TOKEN = "token";

    public static final String QR_CODE_URL = "qrCodeUrl";

    /**
     * CONV_TYPE_LIST ("convTypeList") is not interchangeable with IM.CONV_TYPE_LIST
     * ("conv_type_list"); a value written under one is missing under the other.
     */
    public static final String CONV_TYPE_LIST = "convTypeList";

    public static final String INDEX = "index";
    public static final String IS_FROM_HOUSE_LIST = "is_from_house_list";
    // 客户中添加客户key
    public static final String CUSTOMER_ID = "customer_id";

    public static final String OKHTTP_TAG = "OkHttp";
    //工资计算器加密秘钥
    public static final String SALARY_KEY = "YOUR_SALARY_KEY";


    public static final String NAME = "name";
    public static final String IS_FULL_SCREEN = "is_fullscreen";
    public static final String PHONE_NUM = "phone";
    public static final String JSON_DATA = "json_data";
    public static final String IS_SHOW_INPUT_CONTENT = "is_show_input_content";
    public static final String KEY_FROM_JSON = "from_json";
    public static final String KEY_SELECTED_INFO = "selected_info";

    /**
     * ui 的config
     */
    public static final String KEY_UI_CONFIG = "com.torneza.im.config.KEY_CONFIG";
    /**
     * PREF_UI_CONFIG is a plain name and KEY_UI_CONFIG a package-qualified string, so the two
     * cannot stand in for each other.
     */
    public static final String PREF_UI_CONFIG = "uiconfig";

    /**
     * UpgradeErrorCode.NO_UPGRADE (20000) and UpgradeType.NO_UPGRADE (2) share a name but not a
     * value, so qualify each use with its interface.
     */
    public interface UpgradeErrorCode {
        int NO_UPGRADE = 20000;
    }

    /**
     * 招聘类型
     */
    public interface AGENT_TYPE {
        /**
         * The codes are digit strings, not ints, so compare them with equals; == on strings
         * compares references.
         */
        String buy = "761";
        String rent = "784";
        String muti = "785";
        String rent_business_district_manager = "764";
        String business_district_manager = "765";
        String districtChief = "768";
        String photographers = "1510"; //摄影师

    }

    /**
     * Upper-case switch keys in the same form as the keys CommonSwitchUtils looks up; the string
     * held here, not the field name, is what gets compared.
     */
    public interface SWITCH_VIEW {
        String is_fang_ke = "IS_FANG_KE";
        String is_customer_traffic = "IS_CUSTOMER_TRAFFIC";
        String is_newhouse = "IS_NEWHOUSE";
        String is_anniversary = "IS_ANNIVERSARY";
        String is_house_address = "IS_HOUSE_ADDRESS";
        String is_house_phone_enr = "IS_HOUSE_PHONE_ENR";
        String is_house_message = "IS_HOUSE_MESSAGE";
        String is_agent_task = "IS_AGENT_TASK";
        String is_house_traffic = "IS_HOUSE_TRAFFIC";
        String location_upload = "LOCATION_UPLOAD";

        String is_new_im = "IS_NEW_IM";
        String is_special_edition = "IS_SEPCIAL_EDITION";
        String expression_show = "EXPRESSION_SHOW";
        String link_housecard_show = "LINK_HOUSECARD_SHOW";
        String paid_up_show = "PAID_UP_SHOW";

    }

    /**
     * 租售
     */
    public interface DELEGATE_TYPE {
        /**
         * buy and rent reuse the values 1 and 2 that MODE also gives buy and rent, so an int alone
         * does not tell which interface it came from.
         */
        int buy = 1;
        int rent = 2;
        int buyAndRent = 3;
    }

    /**
     * 拍摄类型
     */
    public interface TAKE_PHOTO_TYPE {
        String id_card = "id_card";
        String contract_a4 = "contract_a4";
    }

    /**
     * image存在的类型
     */
    public interface PHOTO_STR_TYPE {
        String file = "file";
        String url = "url";
    }

    /**
     * fromOther is 1 and fromHouse is 2, values that also occur in DELEGATE_TYPE and MODE, so the
     * meaning of such an int depends on which interface the caller uses.
     */
    public interface PHOTO_INT_FROM {
        //拍照－从房源列表
        int fromHouse = 2;
        int fromOther = 1;
    }

    public interface IListType {
        int agentFeed = 0;
        int agentEntrust = 1;
    }

    public interface ARRANGE_VISIT_STATUS {
        /**
         * The statuses are 10, 20 and 40, not consecutive, so code must not step through them by
         * adding 1.
         */
        int arrange_waiting = 10;
        int arrange_handled = 20;
        int arrange_done = 40;
    }

    /**
     * Values are 1, 2, 3, 5 and 6 with no 4, so code that indexes or iterates by these values must
     * not assume a dense range.
     */
    public interface MODE {
        /**
         * 二手房
         */
        int buy = 1;
        /**
         * 租房
         */
        int rent = 2;
        /**
         * 新房
         */
        int newhouse = 3;
        /**
         * 租售模式
         */
        int buy_rent = 5;
        /**
         * 正常模式
         */
        int normal = 6;
    }

    /**
     * RouterTable is a non-static inner class, yet its static final String fields are compile-time
     * constants, so they are allowed and read without an outer instance; before Java 16 a
     * non-constant static field would not compile here.
     */
    public class RouterTable {
        public static final String SHARE = "m_share";
        public static final String CHATUI = "chatui";
        public static final String Vr = "lib_vr";
        public static final String Bgsv = "lib.bgsv";
        public static final String Hr = "link_shanghai";
    }

    /**
     * NO_UPGRADE is 2 while the two upgrade cases are 0 and 1, so a larger value does not mean a
     * stronger upgrade.
     */
    public interface UpgradeType {
        /**
         * 不需要升级
         */
        int NO_UPGRADE = 2;
        /**
         * 不强制升级
         */
        int NOT_FORCED_UPGRADE = 0;
        /**
         * 强制升级
         */
        int FORCED_UPGRADE = 1;
    }

    public interface DigEvent {
        String DEFAULT = "default";
        String APP_CLICK = "AppClick";
        String APP_MODULE_EXPO = "AppModuleExpo";
    }

    /**
     * Login error codes are distinct five-digit values, none equal to UpgradeErrorCode.NO_UPGRADE
     * (20000), so one switch over an error code can test all of them.
     */
    public interface LoginErrorCode {
        /**
         * 账号不存在
         */
        int USERNAME_NOT_FOUND = 91003;
        /**
         * 账户尚未设置密码
         */
        int NEED_SET_PASSWORD = 91009;
        /**
         * 密码已过期
         */
        int PASSWORD_ALREADY_EXPIREDCODE = 91008;
        /**
         * 需要同意协议
         */
        int NEED_AGREEMENT = 39005;
        /**
         * 短信发送过于频繁
         */
        int ERROR_SMS_SENDING = 19001;
        /**
         * 使用新房导购app
         */
        int NOT_SUPPORTED_PLEASE_USE_NEWHOUSE_APP = 30002;

    }

    /**
     * 工作界面页面id 设置规则：模块关键字/二级页面关键字
     */
    public static class PageId {
        /**
         * 主页
         */
        public static final String HOME_PAGE = "HomePage";
        /**
         * 客户
         */
        public static final String CUSTOMER_LIST = "ershouke/liebiao";
        /**
         * 来电列表
         */
        public static final String CUSTOMER_CALL_LIST = "shangji/laidianliebiao";
        /**
         * 客户公海
         */
        public static final String CUSTOMER_SHARE_POOL = "shangji/gongxiangchiliebiao";
        /**
         * 商机
         */
        public static final String CUSTOMER_BUSINESS = "shangji/liebiao";
        /**
         * 客户详情
         */
        public static final String CUSTOMER_DETAIL = "ershouke/xiangqing";
        /**
         * 新建潜客
         */
        public static final String CUSTOMER_ADD_POTENTIAL = "qianke/luru";
        /**
         * 商机详情
         */
        public static final String BUSINESS_DETAIL = "shangji/xiansuoxiangqing";
        /**
         * 委托页面
         */
        public static final String CUSTOMER_ADD = "weituo/luru";
        /**
         * 我的
         */
        public static final String MY_PAGE = "MyPage";
        /**
         * 设置中心
         */
        public static final String SET_PAGE = "MyPage/SetPage";

        /**
         * 登录页面
         */
        public static final String LOGIN_PAGE = "denglu";

        /**
         * 字体调节
         */
        public static final String FONT_PAGE = "MyPage/SetPage/FontPage";
        /**
         * 客户入口页面
         */
        public static final String CUSTOMER_NEWHOUSE_LIST = "xinfangke/liebiao";


        /**
         * 二手房
         */
        public static final String HOUSE_BUY = "ershoufang/liebiao";
        /**
         * 二手房详情
         */
        public static final String HOUSE_ERSHOU_DETAIL = "ershoufang/xiangqing";
        /**
         * 二手房房源录入
         */
        public static final String HOUSE_ADD = "ershoufang/luru";

        /**
         * 租房
         */
        public static final String HOUSE_RENT = "zulinfang/liebiao";
        /**
         * 租房详情
         */
        public static final String HOUSE_RENT_DETAIL = "zulinfang/xiangqing";
        /**
         * 新房
         */
        public static final String HOUSE_NEWHOUSE = "xinfang/liebiao";
        /**
         * 公寓
         */
        public static final String HOUSE_APARTMENT = "gongyufang/liebiao";

        /**
         * 消息主页
         */
        public static final String MESSAGE_LIST = "xiaoxi/liebiao";
    }

    /**
     * Like RouterTable, a non-static inner class holding only compile-time constants; its keys
     * start with login, which keeps LOGIN_IMAGE_URL apart from URL and Main.EXTRA_MAIN_URL.
     */
    public class Login {
        public static final String LOGIN_AGENT_INFO = "login _agentInfo";
        public static final String LOGIN_CONFIG_INFOVO = "login_configInfoVo";
        public static final String LOGIN_TEMPLATE_LIST = "login_templateList";
        public static final String LOGIN_TEMPLATE_VO = "login_templateVo";
        public static final String LOGIN_KEY = "login_key";
        public static final String LOGIN_IMG_TYPE = "login_imgType";
        public static final String LOGIN_IMAGE_URL = "login_imageUrl";
    }

    public class House {
        public static final String HOUSE_HOUSEID = "house_houseId";
    }

    /**
     * Main's keys are unprefixed strings, so several of them share values with keys of the outer
     * class and write the same Bundle entries.
     */
    public class Main {
        public static final String EXTRA_MAIN_SHAREMODEL = "shareModel";
        public static final String EXTRA_MAIN_BUNDLE = "bundle";
        public static final String EXTRA_MAIN_MESSAGE = "message";
        public static final String EXTRA_MAIN_URL = "url";
        public static final String EXTRA_MAIN_TYPE = "type";
        public static final String EXTRA_MAIN_UNREAD_ID = "id";
        public static final String EXTRA_MAIN_FORWARD = "forward";
        public static final String EXTRA_MAIN_CONTENT = "content";
        public static final String EXTRA_MAIN_ACCOUNT_ID = "accountId";
        public static final String EXTRA_MAIN_ALL_USERINFO = "userInfos";
        public static final String EXTRA_MAIN_BOOKSHOW_DATA = "bookShowData";
        public static final String EXTRA_MAIN_UCID = "ucid";
        public static final String EXTRA_TAB_KEY = "sub_tab";
    }

    /**
     * IM is a static nested class; its KEY_SERVICE_* keys and the chatui keys are
     * package-qualified strings that cannot clash with the short keys elsewhere in this class.
     */
    public static class IM {
        public static final String MSG_TYPE = "msg_type";
        public static final String MSG_CONTENT = "msg_content";
        public static final String KEY_FROM_OUTSIDE = "from_out_side";
        public static final String KEY_SERVICE_TYPE = "com.torneza.im.owner.KEY_SERVICE_TYPE";
        public static final String KEY_SERVICE_CONV_ID = "com.torneza.im.owner.KEY_SERVICE_CONV_ID";
        public static final String CONV_TYPE_LIST = "conv_type_list";
        /**
         * These three keys differ from the outer QR_CODE_URL, ORG_CODE and ORG_NAME strings, so a
         * value stored with one set is not read by the other.
         */
        public static final String KEY_QR_CODE_URL = "com.cydetec.sdk.chatui.conv.group.qr_code";
        public static final String KEY_ORG_CODE = "com.cydetec.sdk.chatui.contacts.org.orgcode";
        public static final String KEY_ORG_NAME = "com.cydetec.sdk.chatui.contacts.org.orgname";

    }


}
