/*
 * Static helpers that open app screens by passing a route string and an optional Bundle of extras
 * to Router, which does the navigation. Every launcher goes through start, startForResult or
 * startWithFlags, so navigate's boolean is the only outcome, and most wrappers discard it. The
 * helpers that build a Bundle write the key names the target screen reads, so those keys must stay
 * in step with that screen. A second group reads the feature switches in the config object from
 * CommonMethodRouterUtil and tests them with isStringInList.
 */
package com.cydetec.alliance.common.bus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cydetec.alliance.common.model.login.ConfigInfoVo;
import com.cydetec.router2.Router;

import java.util.ArrayList;
import java.util.List;

public class NewCommonBusUtil {
    /**
     * Written under EXTRA_LABEL_TYPE by startCustomerCallActivity so the call list screen knows
     * which label it was opened for.
     */
    public static final String LABEL_CALL = "label_call";//打电话
    public static final String EXTRA_LABEL_TYPE = "label_type";

    /**
     * KEY_URL is the extra key the VR screen receives; VR_URL is the query parameter that
     * startVRActivity reads from the incoming link.
     */
    private static final String KEY_URL = "key_url";
    private static final String VR_URL = "htmlUrlString";


    /**
     * Passes a null Bundle, so the route opens with no extras.
     */
    public static boolean start(Context context, String data) {
        return start(context, data, null);
    }


    /**
     * Core launcher. The result is whatever navigate returns, and callers of the void wrappers
     * below never see it.
     */
    public static boolean start(Context context, String data, Bundle bundle) {
        return Router.create(data).with(bundle).navigate(context);
    }

    /**
     * Same as start, but also attaches requestCode so that a result from the target can be matched
     * back to this call.
     */
    public static boolean startForResult(Context context, String data, int requestCode, Bundle bundle) {
        return Router.create(data).with(bundle).requestCode(requestCode).navigate(context);
    }

    /**
     * taskFlags are added to the launch as given; startLoginActivity, for example, passes NEW_TASK
     * together with CLEAR_TASK.
     */
    public static boolean startWithFlags(Context context, String data, int taskFlags, Bundle bundle) {
        return Router.create(data).with(bundle).addFlags(taskFlags).navigate(context);
    }

    /**
     * Opens the commonWeb route, not the commonWebview route used by the url helpers below, and
     * the caller supplies every extra.
     */
    public static void startCommonWebView(Context context, Bundle bundle) {
        start(context, "lianjiaalliance://platform/commonWeb", bundle);
    }

    public static void startContractDetailActivity(Context context, String contractId) {
        Bundle bundle = new Bundle();
        bundle.putString("contract_id", contractId);
        NewCommonBusUtil.start(context, "lianjiaalliance://platform/contract/contractDetail", bundle);
    }

    public static void startLoginActivity(Context context, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_MSG", msg);
        // NEW_TASK combined with CLEAR_TASK empties the current task so login becomes its only
        // screen; msg is passed as DIALOG_MSG.
        startWithFlags(context, "lianjiaalliance://login/login", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, bundle);
    }

    public static void startBookShowPartnerSignActivity(Context context, String id, String houseId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("house_id", houseId);
        bundle.putInt("type", type);
        start(context, "lianjiaalliance://customer/signDialog", bundle);
    }

    /**
     * WebView通用界面入口
     *
     * @param context
     * @param url
     * @param title
     */
    public static void startCommonWebview(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        NewCommonBusUtil.start(context, "lianjiaalliance://platform/commonWebview", bundle);
    }

    /**
     * A bundle passed in is reused, not copied, so the caller's Bundle gains or overwrites its
     * "url" entry. Unlike the void overloads, this one returns navigate's result.
     */
    public static boolean startCommonWebView(Context context, String url, Bundle bundle) {
        // A null bundle is replaced with a new one so that the url can always be written.
        if (null == bundle) {
            bundle = new Bundle();
        }
        bundle.putString("url", url);
        return NewCommonBusUtil.start(context, "lianjiaalliance://platform/commonWebview", bundle);
    }

    /**
     * WebView通用界面入口
     *
     * @param context
     * @param url
     * @param title
     * @param requestCode 请求码
     */
    public static void startCommonWebViewForResult(Context context, String url, String title, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        NewCommonBusUtil.startForResult(context, "lianjiaalliance://platform/commonWebview", requestCode, bundle);
    }

    /**
     * WebView通用界面入口
     *
     * @param context
     * @param url
     * @param requestCode 请求码
     */
    public static void startCommonWebViewForResult(Context context, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        NewCommonBusUtil.startForResult(context, "lianjiaalliance://platform/commonWebview", requestCode, bundle);
    }

    /**
     * WebView全屏页面通用界面入口
     *
     * @param context
     * @param url
     * @param title
     * @param isFullScreen 是否全屏
     */
    public static void startCommonWebviewFullScreen(Context context, String url, String title, boolean isFullScreen) {
        Bundle bundle = new Bundle();
        // The three extras are is_fullscreen, url and title, all sent to the same commonWebview
        // route.
        bundle.putBoolean("is_fullscreen", isFullScreen);
        bundle.putString("url", url);
        bundle.putString("title", title);
        NewCommonBusUtil.start(context, "lianjiaalliance://platform/commonWebview", bundle);
    }

    public static void startRushiMainActivity(Context context) {
        NewCommonBusUtil.start(context, "lianjiaalliance://platform/rushiMain");
    }

    public static void goToChooseChatUserActivity(Context context, int msgType, String msg) {
        Bundle bundle = new Bundle();
        // msg_type and msg_content are written only for a non-empty msg; for null or "" msgType is
        // dropped and the relay list opens with an empty bundle.
        if (!TextUtils.isEmpty(msg)) {
            bundle.putInt("msg_type", msgType);
            bundle.putString("msg_content", msg);
        }
        NewCommonBusUtil.start(context, "lianjiaalliance://im/chat_relay_list", bundle);
    }

    public static void startBookShowListActivity(Context context) {
        start(context, "lianjiaalliance://customer/bookshow/list");
    }

    /**
     * Returns true only when the config, its switchVoList and its house list all exist and the
     * list holds "NEWHOUSE_HOUSE"; a missing level at any point gives false.
     */
    public static boolean hasNewHouse() {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            return isStringInList("NEWHOUSE_HOUSE", configInfoVo.switchVoList.house);
        }
        return false;
    }

    /**
     * Same test as hasNewHouse, with the code "SECONDHAND_HOUSE".
     */
    public static boolean hasBuy() {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            return isStringInList("SECONDHAND_HOUSE", configInfoVo.switchVoList.house);
        }
        return false;
    }

    /**
     * Same test as hasNewHouse, with the code "SECONDHAND_RENT_HOUSE".
     */
    public static boolean hasRent() {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            return isStringInList("SECONDHAND_RENT_HOUSE", configInfoVo.switchVoList.house);
        }
        return false;
    }

    /**
     * Linear scan that returns on the first match. TextUtils.equals counts two nulls as equal, so
     * a null s matches a null element. A null or empty list gives false.
     */
    public static boolean isStringInList(String s, List<String> list) {
        if (list == null) {
            return false;
        }

        for (String temp : list) {
            if (TextUtils.equals(temp, s)) {
                return true;
            }
        }

        return false;
    }
    /**
     *  Dialog  弹框通用升级界面
     * @param context 当前上下文环境
     */
    public static void startAppUpdateDialog(Context context) {
        start(context, "lianjiaalliance://login/updateDialog");
    }

    /**
     * 有返回值 的 Dialog  弹框通用升级界面
     * @param context 当前上下文环境
     * @param requestCode
     * @param bundle
     */
    public static void startAppUpdateDialogForResult(Context context, int requestCode,Bundle bundle) {
        startForResult(context, "lianjiaalliance://login/updateDialog",requestCode,bundle);
    }

    /**
     * 待审核房源列表
     * @param context 当前上下文环境
     */
    public static void startHouseReviewDetailActivity(Context context) {
        start(context, "lianjiaalliance://ershou/house/audit");
    }

    public static void startHouseCommunityDynamicActivity(Context context) {
        start(context, "lianjiaalliance://ershou/house/resblockDynamic");
    }

    /**
     * 房源选择
     * @param context
     */
    public static void startHouseSelectActivity(Context context) {
        start(context, "lianjiaalliance://house/select");
    }

    /**
     * 启动通用主界面入口
     *
     * @param context 当前上下文环境
     * @param bundle
     */
    public static void startMainActivity(Context context, Bundle bundle) {
        start(context, "lianjiaalliance://main/main",bundle);
    }

    /**
     * Opens the same route as startRushiMainActivity, with the caller's flags passed unchanged and
     * no extras.
     */
    public static void startRuShiMainActivity(Context context, int flag) {
        NewCommonBusUtil.startWithFlags(context, "lianjiaalliance://platform/rushiMain", flag, null);
    }

    /**
     * path is used as given, so it must be a complete route string that Router can resolve.
     */
    public static void doActionGoToActivity(Context context, String path, Bundle bundle) {
        NewCommonBusUtil.start(context, path, bundle);
    }

    /**
     * 跳转到图片查看页
     * @param context 当前上下文环境
     * @param bundle
     */
    public static void startPictureViewerActivity(Context context, Bundle bundle) {
        start(context, "lianjiaalliance://common/imgbrowser",bundle);
    }

    /**
     * 跳转到图片查看页
     * @param context 当前上下文环境
     * @param imgUrl 图片地址列表
     * @param defaultIndex 默认显示的位置
     * @param hasMagic
     * @param isShowBottomTips 是否显示位置指示
     * @param isPuzzle
     */
    public static void startPictureViewerActivity(Context context, ArrayList<String> imgUrl, int defaultIndex, boolean hasMagic, boolean isShowBottomTips, boolean isPuzzle) {
        Bundle bundle = new Bundle();
        // Keys read by the image browser: the URL list, the starting index and three display
        // switches.
        bundle.putStringArrayList("image_url", imgUrl);
        bundle.putInt("index", defaultIndex);
        bundle.putBoolean("show_magic", hasMagic);
        bundle.putBoolean("show_index_indicator", isShowBottomTips);
        bundle.putBoolean("puzzle", isPuzzle);
        start(context, "lianjiaalliance://common/imgbrowser",bundle);
    }

    /**
     * 消息列表
     * @param context 当前上下文环境
     */
    public static void startMessageListActivity(Context context) {
        start(context, "lianjiaalliance://im/messagelist");
    }

    /***
     * 发言主页
     *
     * @param context 当前上下文环境
     */
    public static void startShowNoteView(Context context) {
        start(context, "lianjiaalliance://franchisee/showNoteView");
    }

    public static void startStoreDetailActivity(Context context, String storeId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("id", storeId);
        bundle.putString("name", name);
        bundle.putInt("type", 0);
        start(context, "lianjiaalliance://franchisee/storeDetails", bundle);
    }

    public static void startVRActivity(Context context, String url) {
        // A null or empty url returns at once and nothing is opened.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        Uri uri = Uri.parse(url);
        // For a link ending in "?htmlUrlString=abc", key_url becomes "abc". If the parameter is
        // absent, the value is null and the VR screen still opens.
        String vr_url = uri.getQueryParameter(VR_URL);
        bundle.putString(KEY_URL, vr_url);
        NewCommonBusUtil.start(context, "lianjiaalliance://vr/common/webview", bundle);
    }

    public static void startZhidaoSplashPage(Context context) {
        // Does not go through start: the route uses a different scheme and names a plugin package
        // for Router to resolve it in.
        Router.create("lianjialink://zhidao/home/splash").setPluginPackageName("com.cydetec.zhidao").navigate(context);
    }

    public static void startCustomerCallActivity(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(NewCommonBusUtil.EXTRA_LABEL_TYPE, NewCommonBusUtil.LABEL_CALL);
        NewCommonBusUtil.start(context, "lianjiaalliance://customer/callList", bundle);
    }
}
