/*
 * Tracks whether the fragment's view currently exists, so work that finishes after onDestroyView
 * can check isDestroyed before touching views; the flag starts true and only onViewCreated clears
 * it. It also supplies a context and layout inflater taken from LibConfig instead of the host
 * activity, and passes the fragment to LeakCanaryUtil once it is destroyed.
 */
package com.cydetec.alliance.common.base.plugin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.util.LeakCanaryUtil;

public class PluginBaseFragment extends Fragment {
    // View 是否已经销毁
    private boolean mIsViewDestroyed = true;

    @Deprecated
    public static <T extends View> T findViewById(View parent, int resId) {
        return parent.findViewById(resId);
    }

    @Override
    public void onDestroyView() {
        mIsViewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewDestroyed = false;
    }

    /**
     * View 是否已经销毁
     */
    public boolean isDestroyed() {
        return mIsViewDestroyed;
    }

    @Deprecated
    public Context getPluginContext() {
        return LibConfig.getContext();
    }

    public LayoutInflater getPluginLayoutInflater() {
        // Layouts inflated with this inflater resolve resources through LibConfig's context, and
        // subclasses use it in place of the inflater handed to onCreateView.
        return (LayoutInflater) getPluginContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeakCanaryUtil.watch(this);
    }

    public String getPluginName() {
        return null;
    }
}
