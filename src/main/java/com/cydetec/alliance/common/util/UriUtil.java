/*
 * Holds the app's server endpoint paths and fixed web addresses, along with helpers that read
 * house and new-house links to pull out ids, check strings for web URLs, build sized image
 * addresses and helper-page links, and decode URLs and query values. Several helpers pick a test
 * or production host through isDebug. isDebug, isRelease and isDev all read getEnvType. getEnvType
 * prefers an override stored in SPManager under ENV_TYPE_SP_KEY. Without one, it uses sEnvType,
 * which is loaded once from LibConfig. setEnvType writes both places, so its value wins from then
 * on.
 */
package com.cydetec.alliance.common.util;

import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Patterns;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.storage.SPManager;
import com.cydetec.common.utils.base.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriUtil {

    /**
     * Key of the stored environment override. getEnvType reads it with a default of -1, and
     * setEnvType writes it.
     */
    public static final String ENV_TYPE_SP_KEY = "ENV_TYPE";

    /**
     * 正式环境
     */
    public static final int ENV_RELEASE = 0;
    /**
     * 预发环境
     */
    public static final int ENV_PRE = 10;
    /**
     * 开发、qa测试环境
     */
    public static final int ENV_QA = 20;
    /**
     * Cached environment type, where -1 means not loaded yet. getEnvType fills it from LibConfig
     * only while it is negative and no stored override exists. setEnvType replaces it directly.
     */
    public static int sEnvType = -1;

    public static final String SHARE_PIC = "http://static.mobile.realty.example/page/link/bookshow/img/icon_yuedaikan.png";

    public static final String URI_ARRANGE_HELP = "http://static.mobile.realty.example/page/link/bookshow/bookshow.html";

    public static final String URI_RUSHI_ABOUT  = "http://offlinerushi.realty.example:9899/about";
    public static final String URI_LINK_LOGIN        = "user/login.json";
    public static final String URI_LINK_LOGOUT        = "user/logout.json";
    public static final String URI_CHECK_UPDATE = "common/version.json";

    public static final String URI_USER_DETAIL       = "user/detail.json";
    public static final String URI_IM_AGENT_INFO = "im/user/detail.json";
    public static final String URI_IM_QUERY      = "im/query.json";
    public static final String URI_IM_VOCATION   = "im/vocation.json";
    public static final String URI_IM_REMARK     = "im/remark.json";

    public static final String URI_IM_QUERY_USER_STATUS = "im/user/status.json";

    public static final String URI_IM_SEARCH_TIP = "im/searchtip.json";
    public static final String URI_IM_IMAGE_FEEDBACK = "im/image/feedback.json";

    public static final String URI_HIDE_OFFICIAL_ACCOUNT = "im/account/setting/fold.json";
    public static final String URI_SHOW_OFFICIAL_ACCOUNT = "im/account/setting/unfold.json";

    public static final String URI_USER_PUSH_SETTING  = "user/push/setting.json";

    public static final String URI_USER_STORE_DETAIL = "user/store/detail.json";

    public static final String URI_SEND_VOICE_AUTH_CODE = "uc/user/voice.json";
    public static final String URI_SEND_SMS_AUTH_CODE = "uc/user/sms.json";

    public static final String URI_USER_BATTLE_TEAM_DETAIL = "user/battle/team/detail.json";
    public static final String URI_USER_LOCATION_INFO      = "user/location.json";

    public static final String URI_USER_MODIFY_PASSWORD = "passport/password/modify.json";
    public static final String URI_USER_RESET_PASSWORD  = "passport/password/reset.json";
    public static final String URI_USER_VERIFY_PASSWORD = "passport/password/verify.json";

    public static final String URI_USER_PASSWORD_SMS    = "passport/password/sms.json";
    public static final String URI_USER_PASSWORD_VOICE  = "passport/password/voice.json";

    public static final String URI_USER_INVITEURL   = "user/inviteurl.json";

    public static final String URI_LOG_UPLOAD_CONFIG = "common/log/upload.json";

    public static final String URI_HOUSE_ADD            = "secondhand/house/add.json";
    public static final String URI_HOUSE_ATTENTION      = "secondhand/house/attention.json";
    public static final String URI_HOUSE_CLAIM          = "secondhand/house/claiming.json";
    public static final String URI_HOUSE_CONTACT        = "secondhand/house/contact.json";
    public static final String URI_HOUSE_DELEGATE       = "secondhand/house/delegation.json";
    public static final String URI_HOUSE_DELEGATE_HISTORY = "secondhand/house/delegation/history.json";
    public static final String URI_HOUSE_DETAIL         = "secondhand/house/detail.json";
    public static final String URI_HOUSE_FOLLOW         = "secondhand/house/follow.json";
    public static final String URI_HOUSE_FOLLOW_SET     = "secondhand/house/follow/set.json";
    public static final String URI_HOUSE_FOLLOW_ADD     = "secondhand/house/follow/add.json";
    public static final String URI_HOUSE_FOLLOW_UNSET     = "secondhand/house/follow/unset.json";
    public static final String URI_HOUSE_KEY_BORROW     = "secondhand/house/key/borrow.json";
    public static final String URI_HOUSE_KEY_RETURN     = "secondhand/house/key/return.json";
    public static final String URI_HOUSE_LIST           = "secondhand/house/query.json";
    public static final String URI_REAL_PHONE           = "secondhand/house/realphone.json";
    public static final String URI_HOUSE_SHOW           = "secondhand/house/show.json";
    public static final String URI_HOUSE_VOICE_REMARK   = "secondhand/house/follow/voice/remark.json";
    public static final String URI_HOUSE_VOICE_PUBLIC   = "secondhand/house/follow/voice/public.json";
    public static final String URI_HOUSE_LOCATION = "secondhand/house/address.json";
    public static final String URI_HOUSE_SEARCH_SUG_LIST = "secondhand/house/searchtip.json";
    public static final String URI_HOUSE_FILTER_OPTION = "secondhand/house/building/options.json";
    public static final String URI_HOUSE_BUILDING_DISTRICT = "secondhand/house/building/district.json";
    public static final String URI_HOUSE_KEY_INFO            = "secondhand/house/key/richscan.json";
    public static final String URI_HOUSE_OWNER_SAYING_DETAIL = "secondhand/house/detail/speak.json";
    public static final String URI_HOUSE_PAPER_LIST            = "secondhand/house/papers/list.json";
    public static final String URI_HOUSE_PARERS_UPLOAD         = "secondhand/house/papers/upload.json";
    public static final String URI_HOUSE_PARERS_SAVE           = "secondhand/house/papers/save.json";
    public static final String URI_HOUSE_PARERS_CANCEL         = "secondhand/house/papers/cancel.json";
    public static final String URI_HOUSE_PARERS_DETAIL         = "secondhand/house/papers/detail.json";

    public static final String URI_FAQS_MENU = "faqs/menu.json";
    public static final String URI_FAQS_LIST = "faqs/question/list.json";

    public static final String URI_RESBLOCK_SUG = "secondhand/house/resblock/sug.json";

    public static final String URI_BOOK_SHOW_POOL           = "secondhand/bookshow/list/pool.json";
    public static final String URI_BOOK_SHOW_GRAB           = "secondhand/bookshow/grab.json";
    public static final String URI_BOOK_SHOW_ACCEPT           = "secondhand/bookshow/accept.json";
    public static final String URI_BOOK_SHOW_DETAIL           = "secondhand/bookshow/detail.json";
    public static final String URI_BOOK_SHOW_HOUSE_DELETE = "secondhand/bookshow/house/delete.json";

    public static final String URI_OWNER_DELEGATION_LIST = "secondhand/owner/delegation.json";
    public static final String URI_OWNER_DELEGATION_DEL  = "secondhand/owner/delegation/del.json";

    public static final String URI_BLOCK_LIST = "user/block/list.json";
    public static final String URI_CHANGE_BLOCK = "user/block.json";

    public static final String URI_ADD_INFO = "user/addinfo.json";

    public static final String URI_CUSTOMER_CONTACT = "secondhand/customer/contact.json";

    /**
     * Holds the same path as URI_USER_PUSH_SETTING.
     */
    public static final String URI_PUSH_SETTING       = "user/push/setting.json";
    public static final String URI_EDIT_AVATAR        = "user/avatar/modify.json";
    public static final String URI_AGENT_TASK_LIST = "agenttask/list.json";
    public static final String URI_AGENT_TASK_USER_INFO = "/folio/agenttask/userinfo.json";
    public static final String URL_AGENT_TASK_DETAIL = "agenttask/detail.json";
    public static final String URL_AGENT_TASK_PAOPAN_UPLOAD = "agenttask/paopan/upload.json";

    public static final String URL_OFFICIAL_ACCOUNT_PROFILE = "im/account/detail.json";
    public static final String URI_OFFICIAL_ACCOUNT_CONFIG       = "im/account/config.json";

    public static final String URI_WEEKLY_REPORT = "secondhand/report/query.json";
    public static final String URI_SAME_ORG_AGENT = "user/sameorgagent.json";

    public static final String URI_STATIC_CONFIG    = "common/static/config.json";
    public static final String URI_COMMON_CONFIG    = "common/index/config.json";

    public static final String URI_PHOTO_JOBS                   = "secondhand/cameraman/order/pool.json";
    public static final String URI_RUSHI_ORDER_LIST             = "secondhand/cameraman/order/list.json";
    public static final String URI_RUSHI_GET_REST               = "secondhand/cameraman/status/query.json";
    public static final String URI_RUSHI_SET_REST               = "secondhand/cameraman/status/set.json";
    public static final String URI_RUSHI_ORDER_COMPLETE         = "secondhand/cameraman/order/finish.json";
    public static final String URI_COMMON_AD = "common/ad.json";

    public static final String URI_CONTENT_CATEGORY_LIST         = "content/category/list.json";
    public static final String URI_CONTENT_LIST         = "content/list.json";
    public static final String URI_CONTENT_DETAIL       = "content/index.json";
    public static final String URI_CONTENT_FORWARD      = "content/share/search.json";
    public static final String URI_CONTENT_FAVORITE     = "content/collection/search.json";
    public static final String URI_MY_FORWARD           = "content/share/list.json";
    public static final String URI_MY_FAVORITE          = "content/collection/list.json";
    public static final String URI_CONTENT_SUG = "content/sug.json";
    public static final String URI_CONTENT_REPEATER_SUG = "content/share/sug.json";
    public static final String URI_CONTENT_COLLECT_SUG = "content/collection/sug.json";
    public static final String URI_CUSTOMER_SHOW_LIST = "secondhand/customer/show/list.json";
    public static final String URI_CUSTOMER_SHOW_CONDITION = "secondhand/customer/show/condition.json";
    public static final String URI_DELETE_DATE                   = "secondhand/bookshow/schedule/delete.json";
    public static final String URI_ARRANGE_HOUSE_LIST = "secondhand/bookshow/house/search.json";
    public static final String URI_CONTENT_SEARCH = "content/search.json";

    /*
     * newHouse
     */

    public static final String URI_CYDETEC_GET_HOUSECARD = "secondhand/house/card.json";

    /*
     * agency86
     */
    public static final String URI_CYDETEC_GET_LOANRATE = "data/loan/rate.json";

    /*
     * 合同系统
     */
    public static final String URI_CONTRACT_LIST = "contract/list.json";
    public static final String URI_CONTRACT_DETAIL = "contract/detail.json";
    public static final String URI_CONTRACT_FILES = "contract/files.json";
    public static final String URI_CONTRACT_UPLOAD_FILE = "contract/file.json";

    public static final String URI_CONTRACT_PAIDUP_FILE_UPLOAD = "contract/paidup-file/upload.json";
    public static final String URI_CONTRACT_PAIDUP_FILE = "contract/paidup-file/all.json";
    public static final String URI_CONTRACT_PAIDUP_FILE_DELETE = "contract/paidup-file/delete.json";

    public static final String URI_CONTRACT_RECEIVE_REFUND_MONEY = "contract/paidup.json";
    public static final String URI_CONTRACT_ACCESSORY_GET = "contract/accessory/all.json";
    public static final String URI_CONTRACT_ACCESSORY_UPLOAD = "contract/accessory/upload.json";
    public static final String URI_CONTRACT_ACCESSORY_DEL = "contract/accessory/delete.json";
    public static final String URI_CONTRACT_QUERY = "contract/enums.json";

    /*
     * 认证
     */
    public static final String URI_LOGIN = "passport/login.json";
    public static final String URI_LOGIN_AGREEMENT_SHOW = "passport/protocol/show.json";
    public static final String URI_LOGIN_AGREEMENT_SIGN = "passport/protocol/sign.json";

    public static final String URI_USER_GET_MOBILE = "passport/password/mobile.json";
    public static final String URI_USER_FEED_MSG = "user/feed/msg.json";
    public static final String URI_USER_FEED_DYNAMIC = "user/feed/dynamic.json";

    /*
    * 保密
    */
    public static final String URI_MARK_ENMU = "user/mark/enum.json";
    public static final String URI_BOXES_NEW_CLICK = "common/boxes/read.json";
    public static final String URI_BOXES_ORDER = "common/boxes/order.json";

    public static final String URI_MARK_ADD = "user/mark/add.json";
    public static final String URI_MARK_CANCEL = "user/mark/cancel.json";
    public static final String URI_USER_MARK_DETAIL = "user/mark/detail.json";

    //对外推广经纪人状态修改
    public static final String URI_SALE_REPORT_STATUS = "secondhand/broadcast/status.json";
    //上报及修改
    public static final String URI_SALE_REPORT_MODIFY = "secondhand/broadcast/update.json";
    //对外推广经纪人列表
    public static final String URI_SALE_REPORT_LIST = "secondhand/broadcast/list.json";
    //对外推广经纪人详情
    public static final String URI_SALE_REPORT_DETAIL = "secondhand/broadcast/detail.json";

    //入职周年纪念分享后接口
    public static final String URI_SHARE_ANNIVERSARY_COMPLETED_FEEDBACK = "agenttask/share.json";
    //hotfix查询
    public static final String URI_HOTFIX_INFO = "patch/hotfix.json";
    //app是否活跃
    public static final String URI_CHECK_LOGIN_STATUS = "common/ping.json";

    //侦测房源卡片链接
    public static String patternStringHousecardUrl = "(http://|https://){0,1}(m.realty.example/|testm.realty.example/|app.m.realty.example/)[a-zA-Z]*/[a-zA-Z]*/[0-9a-zA-Z]*";

    public static Pattern getUrlPatternHousecard() {
        Pattern pattern = Pattern.compile(patternStringHousecardUrl);
        return pattern;
    }

    /**
     * Key looked up in old-style wap links. isCydetecMWapUrlOld takes everything after this key
     * plus one character as the house id.
     */
    private static final String KEY_hsId = "hsId";

    /**
     * These three values are the only sources getScreenCaptureHelperUrl maps to a helper page; any
     * other source makes it return null.
     */
    public static final String COMMON_ISSUES = "common_issues";
    public static final String QUESTION_FEEDBACK = "question_feedback";
    public static final String ONLINE_SERVICE = "online_service";

    /**
     * True only for environment values above ENV_QA (20). None of the three named constants
     * passes, so only a stored or configured larger value does.
     */
    public static boolean isDev() {
        return getEnvType() > ENV_QA;
    }

    public static boolean isRelease() {
        return getEnvType() == ENV_RELEASE;
    }

    /**
     * True for ENV_QA and anything above it; release (0) and pre-release (10) give false.
     */
    public static boolean isDebug() {
        return getEnvType() >= ENV_QA;
    }

    /**
     * The base address is taken from CommonMethodRouterUtil each time; nothing is cached here.
     */
    public static String getLinkUriBase() {
        return CommonMethodRouterUtil.getBaseUrl();
    }

    public static String getHouseIdFromHouserUriString(String pUriString) {
        String houseId = null;
        if (pUriString == null) {
            return houseId;
        }
        String splitFlag = ".html";
        // 取出 .html 的下标，房源id为其前最后一个 / 之后的部分
        int htmlFlagPos = pUriString.indexOf(splitFlag);
        if (htmlFlagPos > 0) {
            int lastSlashPos;
            String headString = pUriString.substring(0, htmlFlagPos);
            lastSlashPos = headString.lastIndexOf("/");
            // Adding one steps past the slash. When there is no slash, lastIndexOf gives -1, which
            // becomes 0, and the following check then rejects it.
            lastSlashPos += 1;
            if (lastSlashPos > 0) {
                houseId = headString.substring(lastSlashPos, htmlFlagPos);
            }
        }
        return houseId;
    }

    /**
     * 判断是否为房源 wap 链接，并取出房源id
     */
    public static Pair<Boolean, String> hasCydetecMWapUrlAndGetHouseId(String pUriString) {
        // The new-style pattern is tried first. On a match, the id comes from the ".html" path, so
        // a matching link without ".html" yields (true, null). Otherwise the old prefix-plus-hsId
        // rule decides. pUriString must not be null, because it goes straight to a regex matcher.
        if (hasCydetecMWapUrlNew(pUriString).first) {
            return new Pair<>(true, getHouseIdFromHouserUriString(pUriString));
        } else {
            return isCydetecMWapUrlOld(pUriString);
        }
    }

    /**
     * Returns null for null input, not a (false, "") pair. Links containing "you/loupan/" take the
     * code between the last "/" and the last "."; for example
     * "x.realty.example/bj/you/loupan/abc.html" gives "abc". Older links take the text after the
     * last "_" up to but not including the final character, so ".../loupan/p_abcd/" gives "abcd".
     */
    public static Pair<Boolean, String> getNewhouseCodeFromH5Uri(String uri) {
        if (uri == null) {
            return null;
        }
        boolean isLoupanUrl = false;
        String productCode = "";
        if (uri.contains("you/loupan/")) {
            //新版loupan链接
            String pattern = "(realty.example/)[a-zA-Z]*/(you)/(loupan)/[a-zA-Z]*\\.html";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(uri);
            // Each match recomputes the same positions from the whole uri, so repeated matches
            // leave the same code. When the bounds check fails, the link still counts as matched
            // but the code stays "".
            while (m.find()) {
                isLoupanUrl = true;
                int start = uri.lastIndexOf("/") + 1;
                int end = uri.lastIndexOf(".");
                if (start > 0 && start < end) {
                    productCode = uri.substring(start, end);
                }
            }
        } else {
            //老版loupan链接
            String pattern = "(realty.example/)[a-zA-Z]*/(loupan)/p_[a-zA-Z]*";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(uri);
            while (m.find()) {
                isLoupanUrl = true;
                int start = uri.lastIndexOf("_") + 1;
                int end = uri.length() - 1;
                if (start > 0 && start < end) {
                    productCode = uri.substring(start, end);
                }
            }
        }
        Pair<Boolean, String> result = new Pair<>(isLoupanUrl, productCode);
        return result;
    }

    /**
     * Every find overwrites hsId, so the last match wins. The value is the whole matched link
     * text, not a bare id. The result is (false, null) when nothing matches.
     */
    public static Pair<Boolean, String> hasCydetecMWapUrlNew(String url) {
        boolean hasUri = false;
        Matcher matcher = UriUtil.getUrlPatternHousecard().matcher(url);
        String hsId = null;
        while (matcher.find()) {
            hsId = matcher.group();
            hasUri = true;
        }
        return new Pair<>(hasUri, hsId);
    }

    public static Pair<Boolean, String> isCydetecMWapUrlOld(String pUriString) {

        boolean hasUri = false;
        String houseId = null;
        String wap = "http://m.realty.example/wap/";
        // Debug environments expect the app host prefix instead of the production one.
        if (isDebug()) {
            wap = "http://app.m.realty.example/wap/";
        }
        // 房源id取自 hsId= 之后的部分
        int hsIdPos = pUriString.indexOf(KEY_hsId);
        if (pUriString.startsWith(wap) && hsIdPos >= 0) {
            houseId = pUriString.substring(hsIdPos + KEY_hsId.length() + 1);
            hasUri = true;
        }
        return new Pair<>(hasUri, houseId);
    }

    /**
     * Appends "?agUCId=" plus the value without checking for an existing query. "u" with "42"
     * gives "u?agUCId=42".
     */
    public static String getUriAgentHouseWap(String uri, String ucIdOrHouseId) {
        StringBuffer linkStringBuffer = new StringBuffer(uri);
        linkStringBuffer.append("?agUCId=").append(ucIdOrHouseId);
        return linkStringBuffer.toString();
    }

    /**
     * Counts as a URL if any part of the text matches WEB_URL, because it uses find. isValidUrl
     * instead needs the whole string to match. So a link surrounded by other words passes here but
     * fails there.
     */
    public static boolean isUrl(String frindCircleString) {
        if (TextUtils.isEmpty(frindCircleString)) {
            return false;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(frindCircleString);
        boolean found = false;
        while (matcher.find()) {
            found = true;
        }
        return found;
    }

    /**
     * 判断传递进来的字符串是否是一个合法的URL
     */
    public static boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return Patterns.WEB_URL.matcher(url).matches();
        } else {
            return false;
        }
    }

    /**
     * Appends a size suffix: "a/b" with 200 and 150 gives "a/b.200x150.jpg". An empty original
     * gives null.
     */
    public static String getImageUrl(String originUrl, int w, int h) {
        if (StringUtil.isEmpty(originUrl)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(originUrl).append(".").append(w).append("x").append(h).append(".jpg");
        return sb.toString();
    }

    /**
     * Same suffix rule as getImageUrl, but ending in ".png".
     */
    public static String getImageUrlPNG(String originUrl, int w, int h) {
        if (StringUtil.isEmpty(originUrl)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(originUrl).append(".").append(w).append("x").append(h).append(".png");
        return sb.toString();
    }

    public static String getUriCommunity() {
        // Debug environments get the internal test host; all others get the production host.
        if (isDebug()) {
            return "http://172.30.16.64:8888/sys_login/linkApp.php";
        } else {
            return "http://community.realty.example/sys_login/linkApp.php";
        }
    }

    /**
     * Both values are appended unencoded. With only code given, the result ends in "&"; with
     * neither given, it ends in "?".
     */
    public static String getCustomerReadingFeedbackWapUrl(String code, String brokerId) {
        StringBuffer stringBuffer = new StringBuffer("http://trace.link.realty.example:8080/online-trace/wap/feedback/edit?");
        if (!StringUtil.isEmpty(code)) {
            stringBuffer.append("ccode=")
                    .append(code)
                    .append("&");
        }
        if (!StringUtil.isEmpty(brokerId)) {
            stringBuffer.append("brokerid=")
                    .append(brokerId);
        }
        return stringBuffer.toString();
    }

    /**
     * Detects a size suffix of the kind getImageUrl adds, such as ".200x150.". The digit runs may
     * be empty, so ".x." also matches.
     */
    public static boolean hasImagePostfix(String url) {
        if (url == null) {
            return false;
        }
        String pattern = "\\.[\\d]*x[\\d]*\\.";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(url);
        return m.find();
    }

    public static String getScreenCaptureHelperUrl(String source, String sourcePage) {
        String HELPER_URL = null;
        // Switching on a String throws NullPointerException when source is null, so callers must
        // pass a value. Unknown sources leave HELPER_URL null, and the method returns null.
        switch (source) {
            case QUESTION_FEEDBACK:
                if (isDebug()) {
                    HELPER_URL = "http://helper.web-34.realty.example:4000/it#/feedback?";
                } else {
                    HELPER_URL = "http://helper.realty.example/it#/feedback?";
                }
                break;
            case COMMON_ISSUES:
                if (isDebug()) {
                    HELPER_URL = "http://helper.web-34.realty.example:4000/it#/knowCategory?";
                } else {
                    HELPER_URL = "http://helper.realty.example/it#/knowCategory?";
                }
                break;
            case ONLINE_SERVICE:
                if (isDebug()) {
                    HELPER_URL = "http://helper.web-34.realty.example:4000/robot#/robot?";
                } else {
                    HELPER_URL = "http://helper.realty.example/robot#/robot?";
                }
                break;
        }
        if (StringUtil.isEmpty(HELPER_URL)) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer(HELPER_URL);

        // Every helper link carries source_action=screen_shot, followed by "&" ready for more
        // parameters.
        stringBuffer.append("source_action=screen_shot").append("&");

        // This extra parameter is added only for the online-service page in debug environments.
        if (isDebug() && TextUtils.equals(source, ONLINE_SERVICE)) {
            stringBuffer.append("service_status=4")
                    .append("&");
        }

        // sourcePage goes last and unencoded. Without it, the link ends in "&".
        if (!TextUtils.isEmpty(sourcePage)) {
            stringBuffer.append("source_page=")
                    .append(sourcePage);
        }
        return stringBuffer.toString();
    }

    /**
     * Null passes through as null. UTF-8 is a charset every Java platform must support, so the
     * catch branch returns null only in theory.
     */
    public static String decodeUrl(String str) {
        try {
            return str == null ? null : URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uri.parse does not validate the string. getQueryParameter returns the decoded value, or null
     * when the key is absent. It throws UnsupportedOperationException for non-hierarchical URIs
     * such as "mailto:" links.
     */
    public static String getQueryParams(String url, String key) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(key);
    }

    /**
     * A stored value of 0 or more always wins; for example, a stored 20 makes isDebug true
     * whatever LibConfig says. LibConfig is asked only while sEnvType is negative, so a negative
     * result from it is asked for again on the next call.
     */
    private static int getEnvType() {
        int spEnv = SPManager.getInstance().getInt(ENV_TYPE_SP_KEY, -1);
        if (spEnv >= 0) {
            return spEnv;
        } else {
            if (sEnvType < 0) {
                sEnvType = LibConfig.getEnvType();
            }
            return sEnvType;
        }
    }

    /**
     * Updates the cache and the stored override together. From then on getEnvType returns this
     * value from SPManager before consulting sEnvType or LibConfig.
     */
    public static void setEnvType(int envType) {
        sEnvType = envType;
        SPManager.getInstance().save(ENV_TYPE_SP_KEY, envType);
    }
}
