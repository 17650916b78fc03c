/*
 * Fetches a house's share details from the server and, when the response grants permission, opens
 * a share dialog with third-party, SMS and IM payloads built from that data. toShareHouse starts
 * the flow. checkAndShare shows a progress bar, cancels any request still held in the static
 * httpCall, and enqueues a new one. Its callback passes the result to shareHouse, which builds the
 * link, image and texts through the content helpers. transformBean turns the data into a chat card
 * only when the dialog's IM option is chosen.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginDialogContext;
import com.cydetec.alliance.common.bus.NewCommonBusUtil;
import com.cydetec.alliance.common.model.house.HouseShareVo;
import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.newim.HouseCardBean;
import com.cydetec.alliance.common.storage.SPManager;
import com.cydetec.alliance.common.util.GsonUtils;
import com.cydetec.alliance.common.util.MathUtils;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.alliance.common.util.UriUtil;
import com.cydetec.alliance.common.view.MyProgressBar;
import com.cydetec.alliance.share.ShareDialog;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.sdk.im.bean.msg.SecondHandHouseCardBean;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class HouseShareHelper {

    /**
     * Created once when the class loads and shared by every call.
     */
    private static HouseSourceApi houseSourceApi = ServiceGenerator.createService(HouseSourceApi.class);
    /**
     * Preference key for the stored logged-in agent info; shareHouse reads the agent id from it to
     * build the shared link.
     */
    private static final String LINK_LOGIN_INFO_KEY = "com.torneza.config.LINK_LOGIN_INFO_KEY_212";
    /**
     * Message type passed to the chat-user picker with the serialized house card.
     */
    private static final int MESSAGE_SECOND_HAND_HOUSE = 1;

    /**
     * The class holds only static helpers, and the constructor throws so no instance can be made,
     * even through reflection.
     */
    private HouseShareHelper() {
        throw new AssertionError("no instance");
    }

    public static void toShareHouse(Context context, String houseId) {
        checkAndShare(context, houseId);
    }

    /**
     * Latest share request, kept static so a new call can cancel the previous one before replacing
     * it.
     */
    private static HttpCall<Result<HouseShareVo>> httpCall;

    private static void checkAndShare(final Context context, String houseId) {
        // A new progress bar is created for each call and dismissed in the callback.
        final MyProgressBar progressBar = new MyProgressBar(context);
        progressBar.show();
        if (null != httpCall) {
            httpCall.cancel();
        }
        httpCall = houseSourceApi.shareHouse(houseId);
        httpCall.enqueue(new LinkCallbackAdapter<Result<HouseShareVo>>(context) {

            @Override
            public void onResponse(Result<HouseShareVo> result, Response<?> response, Throwable e) {
                super.onResponse(result, response, e);
                // Returns early when the hosting Activity is finishing, so no dialog or toast is
                // shown on it; the progress bar is not dismissed on this path.
                if (null != context && context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                progressBar.dismiss();
                // dataCorrect is inherited from LinkCallbackAdapter; a failed request or a null
                // payload gives the generic load-failed toast.
                if (dataCorrect && result.data != null) {
                    // The share dialog needs an Activity, so with no permission or a non-Activity
                    // context only the tip toast appears.
                    if (result.data.permission && (context instanceof Activity)) {
                        shareHouse((Activity) context, result.data);
                    }
                    // The server tip is shown whether or not sharing was permitted, after any
                    // dialog has been opened.
                    ToastUtilWrapper.toast(context, result.data.tip);
                } else {
                    ToastUtilWrapper.toast(R.string.error_load_data_failed);
                }
            }
        });

    }

    private static void shareHouse(final Activity context, final HouseShareVo shareBean) {
        if (context == null || context.isFinishing()) {
            return;
        }
        HouseShareVo.HouseCard houseInfo = shareBean.houseInfo;
        // Without a house URL there is nothing to link to, so only the tip is shown and no dialog
        // opens.
        if (houseInfo == null || TextUtils.isEmpty(houseInfo.mUrl)) {
            ToastUtilWrapper.toast(shareBean.tip);
            return;
        }

        String agentId = SPManager.getInstance().getObject(LINK_LOGIN_INFO_KEY, AgentInfoVo.class).id;
        // The trimmed house URL is combined with the agent id to form the link that is shared.
        String url = UriUtil.getUriAgentHouseWap(StringUtil.trim(houseInfo.mUrl), agentId);
        // A blank image path gives a null image; otherwise a 150x150 image URL is requested.
        String imageUrl = StringUtil.isBlanks(houseInfo.imgUrl) ? null : UriUtil.getImageUrl(houseInfo.imgUrl, 150, 150);

        String miniProgramUserName = null;
        String miniProgramPath = null;
        // Both mini-program fields stay null when the server sends no mini-program block.
        if (houseInfo.miniProgram != null) {
            miniProgramUserName = houseInfo.miniProgram.accessKey;
            miniProgramPath = houseInfo.miniProgram.path;
        }
        ShareDialog.ShareToThirdAppBean shareToThirdAppBean = new ShareDialog.ShareToThirdAppBean(houseInfo.title, getShareContent(shareBean), url, imageUrl, null, miniProgramUserName, miniProgramPath);
        ShareDialog.ShareToSmsBean shareToSmsBean = new ShareDialog.ShareToSmsBean(getSmsShareContent(shareBean, url));
        // Wraps the Activity together with the application context for the plugin-based dialog.
        PluginDialogContext pluginDialogContext = new PluginDialogContext(context, LibConfig.getContext().getApplicationContext());

        new ShareDialog(pluginDialogContext,shareToThirdAppBean, shareToSmsBean,true) {
            @Override
            protected void doShareIm() {
                // The chat picker is launched with the application context, not the Activity.
                shareToIM(shareBean, LibConfig.getContext().getApplicationContext());
            }
        }.show();

    }

    private static void shareToIM(HouseShareVo shareBean, Context context) {
        // The card is sent to the picker as a JSON string.
        NewCommonBusUtil.goToChooseChatUserActivity(context, MESSAGE_SECOND_HAND_HOUSE, GsonUtils.toJson(transformBean(shareBean)));
    }

    private static String getShareContent(HouseShareVo houseShareVo) {
        HouseShareVo.HouseCard houseCard = houseShareVo.houseInfo;
        // Relies on houseInfo being non-null, which shareHouse checks before building the texts.
        String price = MathUtils.getHousePrice(houseCard.delType, houseCard.totalPrice);
        StringBuilder stringBuilder = new StringBuilder();
        // Only positive counts are added to the layout text; for example 3 bedrooms, 2 parlors, 0
        // kitchens and 1 toilet give 3室2厅1卫.
        if (houseCard.bedroomCount > 0) {
            stringBuilder.append(houseCard.bedroomCount);
            stringBuilder.append("室");
        }
        if (houseCard.parlorCount > 0) {
            stringBuilder.append(houseCard.parlorCount);
            stringBuilder.append("厅");
        }
        if (houseCard.kitchenCount > 0) {
            stringBuilder.append(houseCard.kitchenCount);
            stringBuilder.append("厨");
        }
        if (houseCard.toiletCount > 0) {
            stringBuilder.append(houseCard.toiletCount);
            stringBuilder.append("卫");
        }
        String content;
        // delType 1: house for sale
        if (houseCard.delType == 1) {
            // Unit price is totalPrice times 10000 divided by area; for example a totalPrice of
            // 300 over an area of 100 gives 30000.
            float houseUnitPrice = (float) (houseCard.totalPrice * 10000.0F / houseCard.area);
            content = getHouseShareBuyContent(houseCard.name, price, stringBuilder.toString(), MathUtils.getBuyAveragePrice(houseUnitPrice));
        } else {
            // Any delType other than 1 uses the rent text, which has no average price.
            content = getHouseShareRentContent(houseCard.name, price, stringBuilder.toString());
        }
        return content;
    }

    /**
     * Unlike the third-party text, the SMS text also includes area, orientation and the link
     * itself, because the SMS bean takes only this one string.
     */
    private static String getSmsShareContent(HouseShareVo houseShareVo, String url) {
        HouseShareVo.HouseCard houseCard = houseShareVo.houseInfo;
        String price = MathUtils.getHousePrice(houseCard.delType, houseCard.totalPrice);
        StringBuilder stringBuilder = new StringBuilder();
        if (houseCard.bedroomCount > 0) {
            stringBuilder.append(houseCard.bedroomCount);
            stringBuilder.append("室");
        }
        if (houseCard.parlorCount > 0) {
            stringBuilder.append(houseCard.parlorCount);
            stringBuilder.append("厅");
        }
        if (houseCard.kitchenCount > 0) {
            stringBuilder.append(houseCard.kitchenCount);
            stringBuilder.append("厨");
        }
        if (houseCard.toiletCount > 0) {
            stringBuilder.append(houseCard.toiletCount);
            stringBuilder.append("卫");
        }

        // The area is converted to a string and formatted by MathUtils.subZeroArea before it is
        // inserted.
        String areaStr = MathUtils.subZeroArea(String.valueOf(houseCard.area));
        String content;
        if (houseCard.delType == 1) {
            float houseUnitPrice = (float) (houseCard.totalPrice * 10000.0F / houseCard.area);
            content = getHouseShareBuySmsContent(houseCard.name, stringBuilder.toString(),
                    areaStr, MathUtils.getBuyAveragePrice(houseUnitPrice),
                    price, houseCard.orientation, url);
        } else {
            content = getHouseShareRentSmsContent(houseCard.name, stringBuilder.toString(),
                    areaStr, price, houseCard.orientation, url);
        }
        return content;
    }

    private static String getHouseShareBuySmsContent(String title, String houseLayout, String area, String averagePrice,
                                                     String price, String houseDir, String url) {
        // Arguments fill the sell SMS template's placeholders in this order, so the order must
        // match the string resource.
        return StringUtil.getFromHtmlString(UIUtils.getString(R.string.house_sell_sms_share_content),
                title, houseLayout, area, averagePrice, price, houseDir, url).toString();
    }

    private static String getHouseShareRentSmsContent(String title, String houseLayout, String area,
                                                      String totalPrice, String houseDir, String url) {
        // Same as the sell SMS text, but with no average price, so this template has one
        // placeholder fewer.
        return StringUtil.getFromHtmlString(UIUtils.getString(R.string.house_rent_sms_share_content),
                title, houseLayout, area, totalPrice, houseDir, url).toString();
    }

    //出售的第三方分享内容
    private static String getHouseShareBuyContent(String title, String price, String houseLayout, String averagePrice) {
        // Argument order must match the placeholders in the sell share template.
        return StringUtil.getFromHtmlString(UIUtils.getString(R.string.house_sell_house_share_content),
                title, price, houseLayout, averagePrice).toString();
    }

    //出租的第三方分享内容
    private static String getHouseShareRentContent(String title, String price, String houseLayout) {
        // Argument order must match the placeholders in the rent share template.
        return StringUtil.getFromHtmlString(UIUtils.getString(R.string.house_rent_house_share_content),
                title, price, houseLayout).toString();
    }

    /**
     * Copies the house fields into the IM card model and then converts it to the SDK's second-hand
     * card type.
     */
    private static SecondHandHouseCardBean transformBean(HouseShareVo data) {
        HouseCardBean houseCardBean = new HouseCardBean();
        houseCardBean.houseCode = data.houseInfo.houseID;
        houseCardBean.delType = data.houseInfo.delType;
        houseCardBean.title = data.houseInfo.title;
        houseCardBean.coverPic = data.houseInfo.imgUrl;
        houseCardBean.bedroomAmount = data.houseInfo.bedroomCount;
        houseCardBean.cookroomAmount = data.houseInfo.kitchenCount;
        houseCardBean.toiletAmount = data.houseInfo.toiletCount;
        houseCardBean.area = data.houseInfo.area;
        // The total price is rounded to the nearest whole number; for example 299.6 becomes 300.
        houseCardBean.price = Math.round(data.houseInfo.totalPrice);
        houseCardBean.orientation = data.houseInfo.orientation;
        houseCardBean.mUrl = data.houseInfo.mUrl;
        return houseCardBean.transformIMHouseCardBean();
    }

    /**
     * Retrofit interface with one GET endpoint, which sends the house id as the houseId query
     * parameter.
     */
    private interface HouseSourceApi {

        @GET("secondhand/house/share/detail.json")
        HttpCall<Result<HouseShareVo>> shareHouse(@Query("houseId") String houseId);
    }
}
