/*
 * RelativeLayout that switches between its content and four status overlays: loading, empty,
 * network error and load failed. Each overlay is inflated the first time its show method runs,
 * tagged, and added as a child; later calls only change its visibility. Every child added without
 * an overlay tag counts as content and is shown or hidden as a group. The public show methods set
 * currentState and hide the other overlays. setNoContentView only takes effect before the empty
 * overlay is first shown, while the texts and the retry listener are applied to overlays that
 * already exist.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 进度条切换View
 *
 */
public class ProgressLayout extends RelativeLayout {

    //默认布局
    private static final int defaultLoadingId = R.layout.progresslayout_loading;
    /**
     * These are the default overlay layouts, used when the XML attributes name no other layout.
     */
    private static final int defaultNoContentId = R.layout.progresslayout_no_data;
    private static final int defaultNetErrorId = R.layout.progresslayout_no_net;
    private static final int defaultFailedId = R.layout.progresslayout_load_failed;

    //用于判断添加到parent view中的child view是哪个view
    private static final String LOADING_TAG = "ProgressLayout.loading_tag";
    /**
     * These tags let addView tell overlays apart from content; the network-error and failed
     * overlays share ERROR_TAG.
     */
    private static final String NONE_TAG = "ProgressLayout.no_tag";
    private static final String ERROR_TAG = "ProgressLayout.error_tag";

    /**
     * These state codes are stored in currentState and compared by the is... methods and by
     * canScrollVertically.
     */
    public static int LOADING = 1;
    public static int NO_CONTENT = 2;
    public static int CONTENT = 3;
    public static int NETWORK_ERROR = 4;
    public static int FAILED = 5;

    /**
     * The layout ids are read from XML in init; they stay 0 in edit mode or when the TypedArray is
     * null.
     */
    private int loadingId;
    private int noContentId;
    private int networkErrorId;
    private int failedId;

    private LayoutInflater layoutInflater;

    private View loadingGroup;
    private View noContentGroup;
    /**
     * This is set only when the default empty layout is inflated; with a custom empty view it
     * stays null, so the info and title texts are not applied.
     */
    private NoContentHolder mNoContentHolder;//默认空页面的ViewHolder
    private View customNoDataView;//自定义无数据页面
    private View networkErrorGroup;
    private View failedGroup;
    //存放Content的Layout
    private List<View> contentViews = new ArrayList<>();

    private String mNoContentInfo;
    private String mNoDataTips;

    //空页面提示标题--有标题才显示，否则不显示该内容，且默认的img图片会显示
    private String mNoContentTitle;

    /**
     * The state starts as NO_CONTENT, so isNoContent is true before any show method runs, even
     * though nothing is displayed.
     */
    private int currentState = NO_CONTENT;

    public View.OnClickListener mOnRetryClickListener;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LAYOUT_TYPE {
    }


    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor preview, init is skipped, so the inflater and the layout ids are
        // never set.
        if (isInEditMode())
            return;
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressLayout);
        if (ta == null) {
            return;
        }
        try {
            // getResourceId returns the given default when the attribute is missing from the XML.
            loadingId = ta.getResourceId(R.styleable.ProgressLayout_loading_layout, defaultLoadingId);
            noContentId = ta.getResourceId(R.styleable.ProgressLayout_no_content_content, defaultNoContentId);
            networkErrorId = ta.getResourceId(R.styleable.ProgressLayout_network_error_content, defaultNetErrorId);
            failedId = ta.getResourceId(R.styleable.ProgressLayout_failed_content, defaultFailedId);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            ta.recycle();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end in this one, so XML children and overlays all
        // pass through the tag filter.
        super.addView(child, index, params);
        // A child with no tag, or with any tag other than the three overlay tags, is counted as
        // content; this is why each show method sets the tag before it calls addView.
        if (child.getTag() == null || !(child.getTag().equals(LOADING_TAG) || child.getTag().equals(NONE_TAG) || child.getTag().equals(ERROR_TAG))) {
            contentViews.add(child);
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    /**
     * 切换为正在加载状态
     *
     * @param hideOther true为隐藏其他的View，false为不隐藏
     */
    public void showLoading(boolean hideOther) {
        // showLoading(false) leaves the content and any other overlay visible and puts the loading
        // view on top of them.
        currentState = LOADING;
        if (hideOther) {
            hideNoContentView();
            hideNetErrorView();
            hideFailedView();
            setContentVisibility(false);
        }
        showLoadingView();
    }

    /**
     * 隐藏Content及加载、网络错误、加载失败布局
     */
    public void showEmpty() {
        // The empty overlay is neither shown nor hidden here, so one shown earlier keeps its
        // current visibility.
        currentState = NO_CONTENT;
        hideLoadingView();
        hideNetErrorView();
        hideFailedView();
        setContentVisibility(false);
    }

    /**
     * 切换为空布局
     */
    public void showNone() {
        // A null info falls back to mNoContentInfo and then to R.string.data_empty.
        showNone(null);
    }

    /**
     * 切换为空布局
     */
    public void showNone(String info) {
        currentState = NO_CONTENT;
        showNoneView(info);
        hideLoadingView();
        hideNetErrorView();
        hideFailedView();
        setContentVisibility(false);
    }

    /**
     * 切换为网络错误布局
     */
    public void showNetError() {
        currentState = NETWORK_ERROR;
        showNetErrorView();
        hideLoadingView();
        hideNoContentView();
        hideFailedView();
        setContentVisibility(false);
    }

    /**
     * 切换为加载失败布局
     */
    public void showFailed() {
        currentState = FAILED;
        showFailedView();
        hideLoadingView();
        hideNoContentView();
        hideNetErrorView();
        setContentVisibility(false);
    }

    /**
     * 切换为内容布局
     */
    public void showContent() {
        currentState = CONTENT;
        hideLoadingView();
        hideNoContentView();
        hideNetErrorView();
        hideFailedView();
        setContentVisibility(true);
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * 显示加载布局
     */
    private void showLoadingView() {
        if (loadingGroup == null) {
            // Inflating with this as the parent but without attaching gives the view
            // RelativeLayout.LayoutParams, so the cast and CENTER_IN_PARENT work before the
            // explicit addView.
            loadingGroup = layoutInflater.inflate(loadingId, this, false);
            loadingGroup.setTag(LOADING_TAG);
            RelativeLayout.LayoutParams params = (LayoutParams) loadingGroup.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(loadingGroup, params);
        } else {
            loadingGroup.setVisibility(VISIBLE);
            // When the loading view is reused, it is raised above the other children so it stays
            // on top when showLoading(false) keeps content visible.
            loadingGroup.bringToFront();
        }
    }

    /**
     * 显示空布局--已存在，则默认显示文案
     */
    private void showNoneView(String info) {
        if (noContentGroup == null) {
            //存在自定义无数据View的时候，优先采用
            if(customNoDataView == null){
                noContentGroup = layoutInflater.inflate(noContentId, this, false);
                mNoContentHolder = new NoContentHolder(noContentGroup);
            }else {
                // A custom view is added as it is, so it must already carry
                // RelativeLayout.LayoutParams for the cast and addRule below.
                noContentGroup = customNoDataView;
            }

            noContentGroup.setTag(NONE_TAG);
            RelativeLayout.LayoutParams params = (LayoutParams) noContentGroup.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(noContentGroup, params);
        } else {
            noContentGroup.setVisibility(VISIBLE);
        }
        if (mNoContentHolder != null) {
            if (mNoContentHolder.mTextContent != null) {
                // An explicit info wins over mNoContentInfo, and with both null the default string
                // is used; after setNoContentInfo("x"), showNone() shows "x" while showNone("y")
                // shows "y".
                if (info == null && mNoContentInfo == null) {
                    mNoContentHolder.mTextContent.setText(R.string.data_empty);
                } else {
                    mNoContentHolder.mTextContent.setText(info == null ? mNoContentInfo : info);
                }
            }
            // A non-empty title shows the title and hides the image; otherwise the title is hidden
            // and the image is shown.
            if (!TextUtils.isEmpty(mNoContentTitle)) {
                mNoContentHolder.showNoDataTitle(mNoContentTitle);
            } else {
                mNoContentHolder.hideNoDataTitle();
            }
        }
    }

    /**
     * 显示网络错误布局
     */
    private void showNetErrorView() {
        if (networkErrorGroup == null) {
            networkErrorGroup = layoutInflater.inflate(networkErrorId, this, false);
            networkErrorGroup.setTag(ERROR_TAG);
            RelativeLayout.LayoutParams params = (LayoutParams) networkErrorGroup.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(networkErrorGroup, params);
            // The listener is attached here only when the view is created; setOnRetryClickListener
            // handles a view that already exists.
            if (mOnRetryClickListener != null) {
                networkErrorGroup.setOnClickListener(mOnRetryClickListener);
            }
        } else {
            networkErrorGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示加载失败布局
     */
    private void showFailedView() {
        if (failedGroup == null) {
            failedGroup = layoutInflater.inflate(failedId, this, false);
            failedGroup.setTag(ERROR_TAG);
            RelativeLayout.LayoutParams params = (LayoutParams) failedGroup.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(failedGroup, params);
        } else {
            failedGroup.setVisibility(VISIBLE);
        }
        // Only non-empty tips replace the text, so otherwise the text from the layout or the last
        // tips set stays; the failed layout must contain tv_no_data when tips are set.
        if (!TextUtils.isEmpty(mNoDataTips)) {
            TextView tvNoData = failedGroup.findViewById(R.id.tv_no_data);
            tvNoData.setText(mNoDataTips);
        }
    }

    /**
     * 隐藏加载
     */
    private void hideLoadingView() {
        // The visibility check skips setVisibility when the view is already GONE.
        if (loadingGroup != null && loadingGroup.getVisibility() != GONE) {
            loadingGroup.setVisibility(GONE);
        }
    }

    /**
     * 隐藏空布局
     */
    private void hideNoContentView() {
        if (noContentGroup != null && noContentGroup.getVisibility() != GONE) {
            noContentGroup.setVisibility(GONE);
        }
    }

    /**
     * 隐藏网络错误布局
     */
    private void hideNetErrorView() {
        if (networkErrorGroup != null && networkErrorGroup.getVisibility() != GONE) {
            networkErrorGroup.setVisibility(GONE);
        }
    }

    /**
     * 隐藏加载失败布局
     */
    private void hideFailedView() {
        if (failedGroup != null && failedGroup.getVisibility() != GONE) {
            failedGroup.setVisibility(GONE);
        }
    }

    public boolean isLoading() {
        return currentState == LOADING;
    }

    public boolean isNoContent() {
        return currentState == NO_CONTENT;
    }

    public boolean isContent() {
        return currentState == CONTENT;
    }

    public boolean isFailed() {
        return currentState == FAILED;
    }

    public boolean isNetworkError() {
        return currentState == NETWORK_ERROR;
    }

    /**
     * 设置Content是否可见
     *
     * @param visibility false不可见，true可见
     */
    private void setContentVisibility(boolean visibility) {
        // Content is hidden with GONE, so it takes no layout space while an overlay is shown.
        for (View view : contentViews) {
            view.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public void setNoContentInfo(String info) {
        mNoContentInfo = info;
    }

    public void setNoContentTitle(String title) {
        mNoContentTitle = title;
    }

    /**
     * 获取默认空布局视图内部控件的对象
     */
    class NoContentHolder {
        /**
         * Each of these fields stays null when the layout lacks the matching id, which is why both
         * methods below check for null.
         */
        public TextView mTextContent;//提示内容
        public TextView mTextTitle;//大标题
        public ImageView mImg;//自带图片

        NoContentHolder(View rootView) {
            mImg = rootView.findViewById(R.id.iv_no_data);
            mTextContent = rootView.findViewById(R.id.tv_no_data);
            mTextTitle = rootView.findViewById(R.id.tv_no_data_title);
        }

        void showNoDataTitle(String title) {
            if (mTextTitle != null) {
                mTextTitle.setText(title);
                mTextTitle.setVisibility(VISIBLE);
            }
            if (mImg != null) {
                mImg.setVisibility(GONE);
            }
        }

        void hideNoDataTitle() {
            if (mTextTitle != null) {
                mTextTitle.setVisibility(GONE);
            }
            if (mImg != null) {
                mImg.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // While content is shown, the scroll check is passed to the first content child; for
        // example, it returns whether a list can still scroll in that direction.
        if (currentState == CONTENT && !contentViews.isEmpty()) {
            return contentViews.get(0).canScrollVertically(direction);
        } else {
            return super.canScrollVertically(direction);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 重试点击
     *
     * @param listener 监听
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        mOnRetryClickListener = listener;
        // The listener is applied to an existing network-error view right away; if the view does
        // not exist yet, showNetErrorView attaches it when the view is created.
        if (networkErrorGroup != null) {
            networkErrorGroup.setOnClickListener(mOnRetryClickListener);
        }
    }

    /**
     * 自定义无数据空布局
     *
     * @param noContentView 空布局
     */
    public void setNoContentView(View noContentView){
        // The custom view is used only if the empty overlay has not been created yet.
        customNoDataView = noContentView;
    }

    /**
     * 设置加载失败布局中的提示语
     *
     * @param tips 提示语（传null或者“”就保留布局中的文字）
     */
    public void setNoDataTips(String tips){
        // The tips are read each time showFailedView runs, so a change takes effect on the next
        // showFailed call.
        mNoDataTips = tips;
    }
}
