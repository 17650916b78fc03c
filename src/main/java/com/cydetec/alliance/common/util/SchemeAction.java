/*
 * Dispatches a URI. URIs with the app's own scheme are routed by host and path to chat, share or
 * customer actions, and anything left unhandled goes to the router. http or https links open a web
 * view. A null URI or any other scheme only shows a toast. Handled actions pass query parameters
 * on to CommonMethodRouterUtil or NewCommonBusUtil.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.bus.NewCommonBusUtil;
import com.cydetec.lib.network.model.Result;
import com.cydetec.router2.Router;

/**
 * schemeAction
 * 新协议，内部协议均支持
 */

public class SchemeAction {
    public static final String LOCAL_PREFIX = "lianjiaalliance://";
    public static final String HTTP_PREFIX = "http";
    public static final String HTTPS_PREFIX = "https";
    public static final String SCHEME_LINK = "lianjiaalliance";

    public interface ACTION_URL {
        String HOST_CUSTOMER = "customer";
        String HOST_IM = "im";
        String HOST_STORE = "store";
        String HOST_ERSHOU = "ershou";

        String PATH_GO_CHAT_WITH_MSG = "/im/sendMessageToUser";
        String CUSTOMER_CALLLIST = "/callList";

        String HOUSE_ADD = "/addhouse";
        String PATH_SHOW_NOTE_VIEW = "/showNoteView";

        String PATH_HOUSE_DETAIL = "/housedetail";
        String PATH_IM_PICTURE_EVERYDAY = "/subscription";  //图说每日
        String PATH_IM_SHARE = "/share"; //分享卡片
        String HOUSE_PATH_REFRESH_HOUSE_DETAIL = "/house/refreshHouseDetail"; //房源详情刷新
    }

    public static void doUriAction(Context context, String url) {
        doUriAction(context, Uri.parse(url));
    }

    public static void doUriAction(Context context, Uri uri) {
        doUriAction(context, uri, null);
    }

    /**
     * 处理lianjiaalliance协议以及http/https链接
     */
    public static void doUriAction(Context context, Uri uri, UriActionCallback callback) {
        if (uri == null) {
            ToastUtilWrapper.toast("uri scheme must not be null");
            return;
        }

        // Scheme comparison is exact and case-sensitive, so upper-case HTTP or HTTPS also ends in
        // the toast branch below.
        if (TextUtils.equals(uri.getScheme(), SCHEME_LINK)) {
            // A URI of this scheme with no host is dropped without a toast.
            if (TextUtils.isEmpty(uri.getHost())) {
                return;
            }
            switch (uri.getHost()) {
                case ACTION_URL.HOST_IM:
                    // Every IM case returns, so IM links never reach the router fallback below.
                    switch (uri.getPath()) {
                        case ACTION_URL.PATH_IM_SHARE:
                            doActionShareToLink(uri);
                            return;
                        case ACTION_URL.PATH_IM_PICTURE_EVERYDAY:
                            doActionGoToChat(context, uri);
                            return;
                        default:
                            // 默认跳转到客户端原有im大厅跳转
                            String agentId = uri.getQueryParameter("agent_id");
                            String ucid = uri.getQueryParameter("office_id");
                            // agent_id wins over office_id, and with neither present nothing
                            // happens; for example, ?agent_id=7&office_id=9 opens chat with 7.
                            if (!TextUtils.isEmpty(agentId)) {
                                CommonMethodRouterUtil.goToChat(agentId);
                            } else if (!TextUtils.isEmpty(ucid)) {
                                CommonMethodRouterUtil.gotoChatWithUcid(ucid);
                            }
                            return;
                    }
                case ACTION_URL.HOST_CUSTOMER:
                    switch (uri.getPath()) {
                        // Only /callList is handled; other customer paths leave the switch and go
                        // to the router.
                        case ACTION_URL.CUSTOMER_CALLLIST:
                            NewCommonBusUtil.startCustomerCallActivity(context);
                            return;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

            // Navigation is tried first; when navigate returns false, the same URI is run as a
            // call with the context passed along.
            if (!Router.create(uri.toString()).navigate(context)) {
                Router.create(uri.toString()).with("context", context).call();
            }
        } else if (TextUtils.equals(uri.getScheme(), HTTP_PREFIX) || TextUtils.equals(uri.getScheme(), HTTPS_PREFIX)) {
            doActionGoToCommonWebView(context, uri);
        } else {
            ToastUtilWrapper.toast("uri scheme must be " + SCHEME_LINK + "or " + HTTP_PREFIX + uri + uri.toString());
        }
    }

    private static void doActionGoToCommonWebView(Context context, Uri uri) {
        // The full URL, title parameter included, goes to the web view; title is null when absent.
        String title = uri.getQueryParameter("title");
        NewCommonBusUtil.startCommonWebview(context, uri.toString(), title);
    }


    private static void doActionGoToChat(Context context, Uri uri) {
        // Reads id, not agent_id as the default IM branch does; a missing or empty id does
        // nothing.
        String agentId = uri.getQueryParameter("id");
        if (!TextUtils.isEmpty(agentId)) {
            CommonMethodRouterUtil.goToChat(agentId);
        }
    }

    private static void doActionShareToLink(Uri uri) {
        String content = uri.getQueryParameter("share_model");
        String agentId = uri.getQueryParameter("agent_id");
        String jumpConversation = uri.getQueryParameter("jump_conversation");
        boolean jump = false;
        try {
            // Only a value that parses to 1 jumps: "1" or "01" gives true, "2" gives false, and a
            // missing or non-numeric value throws NumberFormatException and gives false.
            jump = Integer.valueOf(jumpConversation) == 1;
        } catch (NumberFormatException e) {
            jump = false;
        }
        // agent_id and share_model are passed on as read, null when absent.
        CommonMethodRouterUtil.sendMsgDirectly(agentId, content, jump);
    }

    /**
     * 为结果回调设定约定
     */
    public static class UriActionCallback {
        /**
         * Subclasses must override this; the base method throws RuntimeException whenever it is
         * invoked.
         */
        public void onResponse(Result result, int status) {
            throw new RuntimeException("please override method");
        }
    }
}
