/*
 * Loads one network result into a fragment and switches a ProgressLayout between loading, content,
 * empty, failed and network-error states. onCreateView inflates the subclass layout, calls
 * initView, then performRequest, which takes a call from getLinkCall, enqueues it and routes the
 * Result to fillView or an error state. mLinkCall is non-null while a request is pending, which
 * makes performRequest ignore duplicate requests; onLoadCompleted or cancelRequest clears it.
 * Retry clicks and swipe refresh both re-enter performRequest.
 */
package com.cydetec.alliance.common.base.plugin.fragment;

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

public abstract class PluginBaseLinkFragment<T> extends PluginBaseFragment implements
        MySwipeRefreshLayout.OnRefreshListener {
    protected ProgressLayout mProgressLayout;
    protected MySwipeRefreshLayout mRefreshView;
    HttpCall<Result<T>> mLinkCall;

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected abstract HttpCall<Result<T>> getLinkCall();

    protected abstract void fillView(T t);

    /**
     * Each callback that passes the isDestroyed check runs this first, freeing mLinkCall so the
     * next performRequest is accepted and stopping the swipe spinner.
     */
    protected void onLoadCompleted() {
        mLinkCall = null;

        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getPluginLayoutInflater().inflate(getLayoutResId(), container, false);

        // R.id.progress_layout must exist in the layout because it is used without a null check,
        // while R.id.refresh is optional and every use of mRefreshView is guarded.
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progress_layout);
        mRefreshView = (MySwipeRefreshLayout) view.findViewById(R.id.refresh);
        mProgressLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the analytics bridge returns 1 the click ends here and no retry is made.
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;

                performRequest();
            }
        });

        if (mRefreshView != null) {
            mRefreshView.setOnRefreshListener(this);
            mRefreshView.setRefreshStyle(0);
        }

        initView(view);

        performRequest();

        return view;
    }

    protected void performRequest() {
        performRequest(true);
    }

    protected void performRequest(boolean isShowLoadingAnim) {
        if (mLinkCall != null) {
            return;
        }

        if (isShowLoadingAnim) {
            // With content already shown and a swipe layout present, only the spinner runs so the
            // content stays visible; otherwise the full-screen loading view replaces whatever is
            // shown.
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
                public void onSuccess(Result<T> voResult, HttpCall<?> call) {
                    // Callbacks can arrive after onDestroyView, and the flag set there makes them
                    // return before touching any view.
                    if (PluginBaseLinkFragment.this.isDestroyed()) return;

                    PluginBaseLinkFragment.this.onLoadCompleted();

                    // errno 0 with data fills the view, errno 0 without data shows the empty
                    // state, and any other errno toasts the server message when there is one and
                    // shows the failed state.
                    if (voResult.errno == 0) {
                        if (voResult.data != null) {
                            mProgressLayout.showContent();
                            PluginBaseLinkFragment.this.fillView(voResult.data);
                        } else {
                            mProgressLayout.showNone();
                        }
                    } else {
                        if (!TextUtils.isEmpty(voResult.error)) {
                            ToastUtilWrapper.toast(voResult.error);
                        }
                        mProgressLayout.showFailed();
                    }
                }

                public void onCanceled(HttpCall<?> call) {
                    if (PluginBaseLinkFragment.this.isDestroyed()) return;

                    PluginBaseLinkFragment.this.onLoadCompleted();
                    // Only a cancel that interrupts the full-screen loading view becomes a
                    // failure; a cancelled refresh over existing content leaves that content
                    // shown.
                    if (mProgressLayout.getCurrentState() == ProgressLayout.LOADING) {
                        mProgressLayout.showFailed();
                    }
                }

                @Override
                public void onError(Throwable t, HttpCall<?> call) {
                    if (PluginBaseLinkFragment.this.isDestroyed()) return;

                    PluginBaseLinkFragment.this.onLoadCompleted();

                    mProgressLayout.showNetError();
                }
            });
        } else {
            // A null call means there is nothing to load, so the content is shown and the spinner
            // stopped.
            mProgressLayout.showContent();
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This runs after super has marked the view destroyed, so callbacks from the cancelled
        // call return at once.
        cancelRequest();
    }

    @Override
    public void onRefresh() {
        performRequest(true);
    }

    protected boolean isLoading() {
        return (mLinkCall != null);
    }

    protected void cancelRequest() {
        if (mLinkCall != null) {
            mLinkCall.cancel();
            mLinkCall = null;
        }
    }
}
