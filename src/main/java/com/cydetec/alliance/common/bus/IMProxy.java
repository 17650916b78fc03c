/*
 * Shares house listings into chat. It fetches a house card over the network, adjusts its URL
 * fields, and then either opens a single chat with the card or opens the contact picker to forward
 * it. On success it finishes the calling Activity. Second-hand cards are looked up by a house id
 * parsed from a web URL; new-house cards are looked up by project name. The instance keeps the
 * latest HttpCall of each kind so cancelHttpCall can stop them, while the static helpers only
 * build Bundles for routes.
 */
package com.cydetec.alliance.common.bus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.api.HouseWapApi;
import com.cydetec.alliance.common.model.NewHouseCardBean;
import com.cydetec.alliance.common.model.NewHouseCardRequest;
import com.cydetec.alliance.common.model.NewHouseMsgBean;
import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.newim.HouseCardBean;
import com.cydetec.alliance.common.util.GsonUtils;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.alliance.common.util.UriUtil;
import com.cydetec.alliance.common.view.MyProgressBar;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.common.utils.collect.CollectionUtil;
import com.cydetec.common.utils.json.JsonTools;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.sdk.im.bean.msg.SecondHandHouseCardBean;

import java.util.Map;

import retrofit2.Response;

public class IMProxy {
    /**
     * Latest second-hand card request, kept so cancelHttpCall can cancel it.
     */
    private HttpCall<Result<HouseCardBean>> mHouseCardCall;
    /**
     * Latest new-house card request; sendNewHouseCardForHouseWap cancels it before starting a new
     * one.
     */
    private HttpCall<Result<NewHouseCardBean>> mNewHouseCardCall;
    /**
     * Parameters of the latest new-house lookup, rebuilt on every send.
     */
    private NewHouseCardRequest mNewHouseCardRequest;
    /**
     * 跳转到公众号详情页
     *
     * @param context 上下文
     * @param userId  公众号id
     */
    public static void goToOfficialAccountDetailActivity(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        MethodRouterUtil.call("lianjiaalliance://im/method/accountConvDetail", bundle);
    }

    /**
     * Null in, null out; otherwise the card bean converts itself to the chat message bean.
     */
    public static NewHouseMsgBean transformBean(NewHouseCardBean data) {
        if (data == null) {
            return null;
        }
        return data.transformBean();
    }

    /**
     * Both chat helpers send the same four keys to the chat-detail route. They differ only in
     * "type" (6 here, 1 for second-hand) and in the JSON placed under "data".
     */
    public static void goToChatWithNewHouseCardBySingle(Activity context, NewHouseCardBean data) {
        NewHouseMsgBean msgBean = transformBean(data);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCurrentConv", true);
        bundle.putInt("type", 6);
        bundle.putString("data", JsonTools.toJson(msgBean));
        bundle.putBoolean("from_out_side", true);
        NewCommonBusUtil.doActionGoToActivity(context, "lianjiaalliance://im/chat_detail", bundle);
    }

    /**
     * 跳转到单聊发送房源
     */
    public static void goToChatWithSecondHandHouseCardBySingle(Activity context, HouseCardBean data) {
        // data is dereferenced at once, so it must not be null.
        SecondHandHouseCardBean bean = data.transformIMHouseCardBean();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCurrentConv", true);
        bundle.putInt("type", 1);
        bundle.putString("data", JsonTools.toJson(bean));
        bundle.putBoolean("from_out_side", true);
        NewCommonBusUtil.doActionGoToActivity(context, "lianjiaalliance://im/chat_detail", bundle);
    }

    /**
     * 发送/转发二手房源
     *
     * @param isForward 是否是转发
     */
    public void sendHouseCardForHouseWap(String url, final Activity context, final boolean isForward) {
        // first says whether url is a recognised house web URL, and second holds the house id
        // parsed from it. Unless both are present, nothing is requested and no progress bar or
        // toast appears, so the call does nothing visible.
        final Pair<Boolean, String> statuesPair = UriUtil.hasCydetecMWapUrlAndGetHouseId(url);
        if (statuesPair.first && !TextUtils.isEmpty(statuesPair.second)) {
            final MyProgressBar progressBar = new MyProgressBar(context);
            progressBar.show();
            // Stored in the field so cancelHttpCall can reach it.
            mHouseCardCall = ServiceGenerator.createService(HouseWapApi.class).getHouseCard(statuesPair.second);
            mHouseCardCall.enqueue(new LinkCallbackAdapter<Result<HouseCardBean>>(context) {
                @Override
                public void onResponse(final Result<HouseCardBean> response, Response<?> raw, Throwable throwable) {
                    super.onResponse(response, raw, throwable);
                    progressBar.dismiss();
                    // dataCorrect is a field of LinkCallbackAdapter. When it is false, the handler
                    // stops here, right after hiding the progress bar.
                    if (!dataCorrect) {
                        return;
                    }
                    if (response.data != null) {
                        if (!TextUtils.isEmpty(response.data.mUrl)) {
                            String ucId = "";
                            AgentInfoVo agentInfoVo = CommonMethodRouterUtil.getAgentInfo();
                            if (agentInfoVo != null) {
                                ucId = agentInfoVo.id;
                            }
                            // Appends the agent's ucid as a query parameter. For example, mUrl
                            // "…/h/12" with agent id "A9" becomes "…/h/12?agUCId=A9". With no
                            // agent info, the suffix is just "?agUCId=".
                            response.data.mUrl = response.data.mUrl + "?agUCId=" + ucId;
                        }
                        // Both branches finish the calling Activity once the card is handed on.
                        // Forwarding opens the contact picker with type 1 and the converted card's
                        // JSON.
                        if (!isForward) {
                            goToChatWithSecondHandHouseCardBySingle(context, response.data);
                            context.finish();
                        } else {
                            NewCommonBusUtil.goToChooseChatUserActivity(context, 1,
                                    GsonUtils.getInstance().toJson(response.data.transformIMHouseCardBean()));
                            context.finish();

                        }
                    } else {
                        ToastUtilWrapper.toast(R.string.error_no_data);
                    }
                }
            });
        }
    }

    /**
     * 转发新房/发送
     */
    public void sendNewHouseCardForHouseWap(String projectName, final Activity context, final String url, final boolean isForward) {
        // The progress bar shows before the previous call is cancelled and is dismissed first
        // thing in the callback.
        final MyProgressBar progressBar = new MyProgressBar(context);
        progressBar.show();
        // Cancelling the previous call before replacing the field keeps only one new-house lookup
        // in flight.
        if (mNewHouseCardCall != null) {
            mNewHouseCardCall.cancel();
        }
        mNewHouseCardRequest = new NewHouseCardRequest();
        mNewHouseCardRequest.projectName = projectName;
        // fromType is sent as the string "0".
        mNewHouseCardRequest.fromType = String.valueOf(0);
        // The request bean is flattened into a string map of request parameters.
        Map<String, String> request = CollectionUtil.parseBean2Map(mNewHouseCardRequest);
        mNewHouseCardCall = ServiceGenerator.createService(HouseWapApi.class).getNewHouseCardInfo(request);
        mNewHouseCardCall.enqueue(new LinkCallbackAdapter<Result<NewHouseCardBean>>(context) {
            @Override
            public void onResponse(Result<NewHouseCardBean> response, Response<?> raw, Throwable throwable) {
                super.onResponse(response, raw, throwable);
                progressBar.dismiss();
                // A null response shows a generic error toast. A response with non-zero errno or
                // null data shows the server's error text, trimmed.
                if (response != null) {
                    if (response.errno == 0 && response.data != null ) {
                        // The card's link is replaced by the page url passed in. The second-hand
                        // path instead keeps the server link and appends the agent id.
                        response.data.mUrl = url;
                        //图片地址没有图片后缀时补上尺寸后缀
                        if(!UriUtil.hasImagePostfix(response.data.imageUrl)){
                            // For example, ".../cover" becomes ".../cover.400x200.jpg"; a URL that
                            // hasImagePostfix accepts is left unchanged.
                            response.data.imageUrl = response.data.imageUrl+".400x200.jpg";
                        }
                        // Forwarding sends the transformBean result as JSON with type 6; sending
                        // directly hands the raw card to the chat helper, which does the
                        // conversion itself.
                        if (isForward) {
                            NewCommonBusUtil.goToChooseChatUserActivity(context, 6,
                                    GsonUtils.getInstance().toJson(transformBean(response.data)));
                            context.finish();
                        } else {
                            goToChatWithNewHouseCardBySingle(context, response.data);
                            context.finish();
                        }
                    }else {
                        ToastUtilWrapper.toast(StringUtil.trim(response.error));
                    }
                } else {
                    ToastUtilWrapper.toast(R.string.something_wrong);
                }

            }
        });
    }

    /**
     * Cancels whichever stored calls exist. Only the latest call of each kind is held, so earlier
     * calls that were replaced in the fields are not reached here.
     */
    public void cancelHttpCall() {
        if (mHouseCardCall != null) {
            mHouseCardCall.cancel();
        }
        if (mNewHouseCardCall != null) {
            mNewHouseCardCall.cancel();
        }
    }
}
