/*
 * Base for a screen that loads a single result of type T. onCreate inflates the layout, finds the
 * progress layout and the optional pull-to-refresh view, lets the subclass bind views, then starts
 * the first request. performRequest asks getLinkCall for a call, shows loading, and sends the
 * callback to fillView, the empty state, a failure toast or the network-error state. mLinkCall
 * also acts as the busy flag: it is set before enqueue and cleared by each callback that does not
 * return early, so only one request runs at a time. Retry clicks and pull-to-refresh both go back
 * through performRequest.
 */
package com.cydetec.alliance.common.base.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.swipeback.MySwipeRefreshLayout;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.alliance.common.view.ProgressLayout;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public abstract class PluginBaseLinkActivity<T> extends PluginBaseActivity implements MySwipeRefreshLayout.OnRefreshListener {

    protected MySwipeRefreshLayout mRefreshView;
    protected ProgressLayout mProgressLayout;
    /**
     * Non-null while a request is pending; isLoading reads it and performRequest refuses to start
     * another.
     */
    HttpCall<Result<T>> mLinkCall;
    private View mRootView;

    /**
     * 重写此方法提供请求的call
     */
    protected abstract HttpCall<Result<T>> getLinkCall();

    /**
     * 空数据文案，如果需要使用空数据文案，重写此方法，以返回提示文字
     */
    protected String setEmptyDataHintText() {
        return null;
    }

    /**
     * 用来更新View显示新的数据
     */
    protected abstract void fillView(T data);

    /**
     * 控制view的事件绑定
     */
    protected abstract void initView(View view);

    /**
     * 设置layout
     */
    protected abstract int getLayoutResId();

    /**
     * 发起请求并显示加载状态
     */
    protected void performRequest() {
        performRequest(true);
    }

    protected void performRequest(boolean shouldShowLoading) {
        // 请求进行中时不重复请求
        if (mLinkCall != null) {
            return;
        }

        if (shouldShowLoading) {
            // 已显示内容时优先用下拉刷新提示加载
            if (mProgressLayout.getCurrentState() == ProgressLayout.CONTENT) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(true);
                } else {
                    mProgressLayout.showLoading();
                }
            } else {
                mProgressLayout.showLoading();
            }
        }
        // The call is stored before enqueue, so a callback that arrives right away still clears it
        // through onLoadCompleted.
        mLinkCall = getLinkCall();
        if (mLinkCall != null) {
            mLinkCall.enqueue(new LinkCallbackAdapter<Result<T>>(this) {
                @Override
                public void onSuccess(Result<T> data, HttpCall<?> call) {
                    // Results that arrive while the page is finishing are dropped before
                    // onLoadCompleted, so no view is touched and mLinkCall is not cleared.
                    if (isFinishing()) {
                        return;
                    }
                    onLoadCompleted();
                    // errno 0 means success; a null payload shows the empty state instead of
                    // calling fillView.
                    if (data.errno == 0) {
                        if (data.data != null) {
                            mProgressLayout.showContent();
                            fillView(data.data);// 子ListActivity会在fillView里面判断为空的情况
                        } else {
                            // 数据为空
                            String emptyDataHintText = setEmptyDataHintText();
                            // 没有空数据文案时使用默认显示
                            if (TextUtils.isEmpty(emptyDataHintText)) {
                                mProgressLayout.showNone();
                            } else {
                                mProgressLayout.showNone(emptyDataHintText);
                            }
                        }
                    } else {
                        // errno!=0无数据：
                        if (!TextUtils.isEmpty(data.error)) {
                            ToastUtilWrapper.toast(data.error);
                        }
                        mProgressLayout.showFailed();
                    }
                }

                @Override
                public void onError(Throwable e, HttpCall<?> call) {
                    if (isFinishing()) {
                        return;
                    }
                    onLoadCompleted();
                    mProgressLayout.showNetError();
                }

                public void onCanceled(HttpCall<?> call) {
                    if (isFinishing()) {
                        return;
                    }
                    onLoadCompleted();
                    // Only a screen still showing the loading state switches to failed, so a
                    // cancel during a pull-to-refresh leaves the shown content alone.
                    if (mProgressLayout.getCurrentState() == ProgressLayout.LOADING) {
                        mProgressLayout.showFailed();
                    }
                }

                // Shared by the success, error and cancel paths: clears the busy marker so the
                // next performRequest can run, and stops the refresh spinner.
                private void onLoadCompleted() {
                    mLinkCall = null;
                    if (mRefreshView != null) {
                        mRefreshView.setRefreshing(false);
                    }
                }
            });
        } else {
            // 如果getLinkCall()返回null，表示不需要重新请求数据
            mProgressLayout.showContent();
            // The spinner is stopped here as well, because no callback will run to stop it.
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Passing false skips the loading view, so the current content stays on screen while the
        // request runs.
        performRequest(false);
    }

    protected boolean isLoading() {
        return mLinkCall != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // A ProgressLayout with id progress_layout is required, since performRequest uses it
        // without a null check; the refresh view is optional and every use checks it.
        mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
        mRefreshView = (MySwipeRefreshLayout) findViewById(R.id.refresh);
        mProgressLayout.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the analytics bridge returns 1 the click ends here and no retry is made.
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                performRequest();
            }
        });

        if (mRefreshView != null) {
            mRefreshView.setOnRefreshListener(this);
            mRefreshView.setRefreshStyle(0);
        }
        // The first child of the window's content frame is handed to initView before the first
        // request starts.
        mRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView(mRootView);
        performRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request after super.onDestroy has canceled calls registered through
        // lifeCycle, then clears the marker.
        if (mLinkCall != null) {
            mLinkCall.cancel();
            mLinkCall = null;
        }
    }
}
