/*
 * Base for fragments that load one result over HTTP and display it inside a ProgressLayout with
 * optional swipe-to-refresh. onCreateView inflates the layout, wires the retry and refresh
 * listeners, calls the subclass's initView and then starts the first request. performRequest keeps
 * at most one call in mLinkCall: the subclass supplies it through getLinkCall and receives
 * successful data in fillView, and onLoadCompleted clears the call and stops the refresh spinner.
 * onDestroyView cancels any pending call.
 */
package com.cydetec.alliance.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

public abstract class BaseLinkFragment<T> extends BaseFragment implements MySwipeRefreshLayout.OnRefreshListener {

    /**
     * Non-null while a request is pending; it serves as the busy flag read by isLoading and
     * performRequest.
     */
    protected HttpCall<Result<T>> mLinkCall;

    protected ProgressLayout mProgressLayout;
    protected MySwipeRefreshLayout mRefreshView;

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = getPluginLayoutInflater().inflate(getLayoutResId(), container, false);
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progress_layout);
        mRefreshView = (MySwipeRefreshLayout) view.findViewById(R.id.refresh);
        mProgressLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 事件统计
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

        initView(view);
        // Runs after initView, because a response's fillView uses the views that initView sets up.
        performRequest();
        return view;
    }

    protected abstract void initView(View view);

    protected void performRequest() {
        performRequest(true);
    }

    /**
     * 发送请求
     *
     * @param firstPage 是否是第一页
     */
    protected void performRequest(boolean firstPage) {
        // Ignores new requests while one is pending, so repeated refreshes or scroll events don't
        // stack calls.
        if (mLinkCall != null) {
            return;
        }
        if (firstPage) {
            // When content is already visible, a first-page load uses the refresh spinner instead
            // of replacing the content; later pages show no indicator here.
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

        mLinkCall = getLinkCall();
        if (mLinkCall != null) {
            mLinkCall.enqueue(new LinkCallbackAdapter<Result<T>>(getContext()) {
                @Override
                public void onSuccess(Result<T> resultResult, HttpCall<?> httpCall) {
                    // The view may be gone when the callback arrives, so nothing is touched then.
                    if (isDestroyed()) {
                        return;
                    }
                    // Clears mLinkCall before fillView, so subclass code running there sees no
                    // pending request.
                    onLoadCompleted(resultResult);
                    // errno 0 means success; otherwise the server's message, if any, is toasted
                    // and the failed state shown.
                    if (resultResult.errno == 0) {
                        if (resultResult.data != null) {
                            mProgressLayout.showContent();
                            fillView(resultResult.data);
                        } else {
                            mProgressLayout.showNone(null);
                        }
                    } else {
                        if (!TextUtils.isEmpty(resultResult.error)) {
                            ToastUtilWrapper.toast(resultResult.error);
                        }
                        mProgressLayout.showFailed();
                    }
                }

                public void onCanceled(HttpCall<?> httpCall) {
                    // A call that another request has replaced leaves that request running.
                    if (isDestroyed() || httpCall != mLinkCall) {
                        return;
                    }
                    onLoadCompleted(null);
                    // Only a load that was showing the loading view moves to failed; a cancelled
                    // refresh keeps the content already shown.
                    if (mProgressLayout.getCurrentState() == ProgressLayout.LOADING) {
                        mProgressLayout.showFailed();
                    }
                }

                @Override
                public void onError(Throwable t, HttpCall<?> httpCall) {
                    if (isDestroyed()) {
                        return;
                    }
                    onLoadCompleted(null);
                    mProgressLayout.showNetError();
                }
            });
        } else {
            // With no call, no callback will clear the loading view or spinner, so they are
            // cleared here.
            mProgressLayout.showContent();
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
        }
    }

    /**
     * 请求结束（成功、取消或失败）时调用
     *
     * @param resultResult 返回的结果
     */
    protected void onLoadCompleted(Result<T> resultResult) {
        // Overrides must call through here, or isLoading stays true and every later performRequest
        // is ignored.
        mLinkCall = null;
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    protected abstract HttpCall<Result<T>> getLinkCall();

    protected abstract void fillView(T tList);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels and clears any pending call, so a recreated view can issue its first request.
        cancelRequest();
    }

    @Override
    public void onRefresh() {
        // List subclasses reset their page counter before delegating here.
        performRequest(true);
    }

    protected boolean isLoading() {
        return mLinkCall != null;
    }

    protected void cancelRequest() {
        if (mLinkCall != null) {
            mLinkCall.cancel();
            mLinkCall = null;
        }
    }
}
