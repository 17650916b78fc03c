/*
 * Shows the paged list of in-progress apartment follow-ups and lets the user scan a QR code to
 * open a contract confirmation page. Each load first fetches the sort config, adds the default
 * option's key and value to parameters, and only then runs the base performRequest. getLinkCall
 * merges the search and sort parameters with the accumulated filters for every page. A sort pick
 * from HouseSortHelper or a filter change scrolls to the top, cancels the request and refreshes.
 * The scanned code is sent to get a confirmation URL, which opens in the common web view.
 */
package com.cydetec.link.rentchannel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cydetec.alliance.common.base.BaseDataAdapter;
import com.cydetec.alliance.common.base.BaseLinkListFragment;
import com.cydetec.alliance.common.base.plugin.PluginDialogContext;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.adapter.HouseFollowingListAdapter;
import com.cydetec.link.rentchannel.api.RentChannelApi;
import com.cydetec.link.rentchannel.bean.HouseConfirmPageUrlInfo;
import com.cydetec.link.rentchannel.bean.HouseFollowingListVo;
import com.cydetec.link.rentchannel.bean.HouseSortConfig;
import com.cydetec.link.rentchannel.bus.RentChannelBusUtil;
import com.cydetec.link.rentchannel.dig.ApartmentDig;
import com.cydetec.link.rentchannel.listener.HouseListRefreshListener;
import com.cydetec.link.rentchannel.utils.HouseSortHelper;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

/**
 * 公寓在途跟进列表
 */
public class HouseFollowingListFragment extends BaseLinkListFragment<HouseFollowingListVo>
        implements View.OnClickListener, HouseListRefreshListener {
    /**
     * The request code given to the scan screen and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_GET_QRCODE = 208;

    private static final String KEY_KEYWORD = "keyWord";
    /**
     * Bundle key that tells the scan screen to return its result.
     */
    private static final String NEED_RESULT = "need_result";

    /**
     * Sent as houseType when fetching the sort config.
     */
    private static final int HOUSE_TYPE = 1;

    private final RentChannelApi service = ServiceGenerator.createService(RentChannelApi.class);

    /**
     * Scan button, bound in initView.
     */
    private ImageView mIvSign;
    private ImageView houseSortIv;

    private int currentPageIndex;
    /**
     * Created in initView; its submit callback writes the chosen sort into parameters.
     */
    private HouseSortHelper houseSortHelper;
    /**
     * Holds the keyword, the default sort and the chosen sort entries.
     */
    private Map<String, String> parameters = new HashMap<>(2); // 初始化、搜索条件参数
    private Map<String, String> filterParameters = new HashMap<>(); // 筛选条件

    /**
     * Kept so that onDestroyView can cancel a pending sort config request.
     */
    private HttpCall<Result<HouseSortConfig>> houseOrderConfig;
    /**
     * Options from the last sort config response; set only when that response is valid.
     */
    private List<HouseSortConfig.Config> sortConfigs;

    /**
     * @param keyword 搜索关键字
     */
    public static Fragment newInstanceWithKeyword(String keyword) {
        Fragment fragment = new HouseFollowingListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        String keyword = arguments.getString(KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            parameters.put(KEY_KEYWORD, keyword);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rentchannel_source_following_list_layout;
    }

    /**
     * 先获取排序的配置，再请求列表
     */
    @Override
    protected void performRequest() {
        // The loading state stays on across both the config call and the list call.
        mProgressLayout.showLoading();

        houseOrderConfig = service.getHouseOrderConfig(HOUSE_TYPE);
        houseOrderConfig.enqueue(new LinkCallbackAdapter<Result<HouseSortConfig>>(getActivity()) {
            @Override
            public void onResponse(Result<HouseSortConfig> result, Response<?> response, Throwable throwable) {
                // Runs the adapter's own handling before dataCorrect is checked.
                super.onResponse(result, response, throwable);
                if (dataCorrect && result != null && result.data != null) {
                    sortConfigs = result.data.list;
                    // Stops at the first option whose value equals defaultValue. For example,
                    // defaultValue 2 with values 1, 2, 3 selects the second option and puts its
                    // key=2 into parameters; if no value matches, nothing is selected.
                    int size = sortConfigs.size();
                    for (int i = 0; i < size; i++) {
                        HouseSortConfig.Config config = sortConfigs.get(i);
                        if (result.data.defaultValue.equals(config.value)) {
                            config.isSelected = true;
                            parameters.put(config.key, config.value);
                            break;
                        }
                    }
                }

                // Reached after both success and failure, so the list still loads without a
                // default sort. The qualified super calls the base request rather than this
                // override, which would fetch the config again.
                HouseFollowingListFragment.super.performRequest();
            }
        });
    }

    @Override
    protected HttpCall<Result<ListVo<HouseFollowingListVo>>> getLinkCall(int pageIndex, int limit) {
        // Recorded so fillView can tell whether the response it shows is for offset 0.
        this.currentPageIndex = pageIndex;
        // Filters are put last, so they override search or sort entries that share a key.
        HashMap<String, String> params = new HashMap<>(2); // 搜索条件参数、筛选条件
        params.putAll(parameters);
        params.putAll(filterParameters);
        return service.getHouseFollowingList(pageIndex, limit, params);
    }

    @Override
    protected BaseDataAdapter<HouseFollowingListVo> createAdapter() {
        return new HouseFollowingListAdapter(getPluginContext());
    }

    @Override
    protected void fillView(ListVo<HouseFollowingListVo> listVo) {
        super.fillView(listVo);
        // The total is toasted only for the first page, while the fragment is visible.
        if (isVisible() && listVo != null && currentPageIndex == 0) {
            ToastUtilWrapper.toast(getPluginContext(), String.format(Locale.US, "共有%d套房源", listVo.total));
        }
    }

    @Override
    protected void onItemClick(View view, int position, HouseFollowingListVo vo) {
        // The page is opened before the logging, so a parse failure never blocks navigation.
        RentChannelBusUtil.startCommonWebView(getActivity(), vo.h5_url, "");
        try {
            // The houseCode sits inside the pageUrl query parameter, which is itself a URL; h5_url
            // ending in ?pageUrl=<url with houseCode=A1> logs A1.
            Uri uri1 = Uri.parse(vo.h5_url);
            Uri uri = Uri.parse(uri1.getQueryParameter("pageUrl"));
            ApartmentDig.postHouseFollowItemEvent(uri.getQueryParameter("houseCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);

        mIvSign = (ImageView) convertView.findViewById(R.id.iv_sign);

        // Clicks go to onClick, which sends iv_sign to the scanner.
        mIvSign.setOnClickListener(this);

        // The sort dialog is titled 排序; the user's pick arrives in onSubmitClick.
        houseSortHelper = HouseSortHelper.createWithTitle(new PluginDialogContext(getActivity(), getPluginContext()), "排序");
        houseSortHelper.setCallback(new HouseSortHelper.Callback() {
            @Override
            public void onSubmitClick(HouseSortConfig.Config config) {
                // The chosen option replaces any value under the same key, such as the default
                // sort added in performRequest.
                parameters.remove(config.key);
                parameters.put(config.key, config.value);
                refreshList(parameters);
            }
        });
    }

    @Override
    public void onRefreshActionWithSearchConfig(Map<String, String> filterParameters) {
        // 筛选
        if (filterParameters != null) {
            // Merged rather than replaced; null refreshes with the current filters.
            this.filterParameters.putAll(filterParameters);
        }
        // With null, the search and sort parameters stay as they are.
        refreshList(null);
    }

    private void refreshList(Map<String, String> parameters) {
        if (parameters != null) {
            this.parameters.putAll(parameters);
        }
        // Scrolls past the headers to the top of the data, then cancels the in-flight request
        // before onRefresh.
        int headerViewsCount = getListView().getHeaderViewsCount();
        getListView().setSelection(headerViewsCount);
        cancelRequest();
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // The analytics bridge sees the click first; a return of 1 ends handling here.
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;

        if (v.getId() == R.id.iv_sign) {
            // true is sent under need_result, asking the scan screen to return its result.
            startCaptureForResultActivity(getContext(), true, REQUEST_CODE_GET_QRCODE);
        }
    }

    /**
     * 启动扫码页面
     */
    public void startCaptureForResultActivity(Context context, boolean value, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_RESULT, value);
        RentChannelBusUtil.startForResult(context, "lianjiaalliance://platform/qrCode", bundle, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GET_QRCODE) {
            if (requestCode != REQUEST_CODE_GET_QRCODE) {
                return;
            }
            // A cancelled scan, or one with no data, does nothing.
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            // The scanned text arrives under the extra key data and is sent as contractCode.
            String contractCode = data.getStringExtra("data");
            getConfirmPageUrl(contractCode);
        }
    }

    /**
     * 根据二维码获取房源确认页面h5
     */
    private void getConfirmPageUrl(String contractCode) {
        service.getConfirmPageUrl(contractCode).enqueue(new LinkCallbackAdapter<Result<HouseConfirmPageUrlInfo>>(getActivity()) {
            @Override
            public void onResponse(Result<HouseConfirmPageUrlInfo> result, Response<?> response, Throwable throwable) {
                super.onResponse(result, response, throwable);
                // Only a valid response with data is used; an empty confirmPageUrl opens nothing.
                if(dataCorrect && result != null && result.data != null){
                    // 公寓跟进h5确认页面
                    if(!result.data.confirmPageUrl.isEmpty()){
                        RentChannelBusUtil.startCommonWebView(getActivity(), result.data.confirmPageUrl, "");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a sort config call that is still pending when the view goes; the isCanceled
        // check skips calls that are already cancelled.
        if (houseOrderConfig != null) {
            if (!houseOrderConfig.isCanceled()){
                houseOrderConfig.cancel();
            }
        }
    }
}
