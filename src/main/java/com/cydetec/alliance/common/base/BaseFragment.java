/*
 * Base fragment that tracks whether its view exists, logs the class name of each resumed page, and
 * passes itself to LeakCanaryUtil on destroy. Its inflater, resources and assets lookups prefer
 * the context from LibConfig.getContext. They fall back to the activity or fragment only when that
 * context is null, so LibConfig.init must have run first.
 */
package com.cydetec.alliance.common.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.util.LeakCanaryUtil;

public class BaseFragment extends Fragment {


    /**
     * Starts true, so isDestroyed reports a destroyed view until onViewCreated runs; onDestroyView
     * sets it back before calling super.
     */
    private boolean mIsViewDestroyed = true;

    @SuppressWarnings("unchecked")
    @Deprecated
    public static <T extends View> T findViewById(View rootView, int id) {

        return (T) rootView.findViewById(id);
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
     * Follows the view lifecycle, not the fragment's own: it is true before onViewCreated and
     * after onDestroyView.
     */
    public boolean isDestroyed() {
        return mIsViewDestroyed;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("current_page:",getClass().getName());
    }

    /**
     * The fallback path calls getActivity, so it needs the fragment attached whenever the plugin
     * context is null.
     */
    protected LayoutInflater getPluginLayoutInflater(){
        LayoutInflater layoutInflater = null;
        Context pluginContext = getPluginContext();
        if(pluginContext!=null){
            layoutInflater = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }else {
            layoutInflater = getActivity().getLayoutInflater();
        }
        return layoutInflater;
    }

    protected Resources getPluginResources(){
        Resources resources = null;
        Context pluginContext = getPluginContext();
        if(pluginContext!=null){
            resources = pluginContext.getResources();
        }else {
            resources = getResources();
        }
        return resources;
    }

    protected AssetManager getAssets(){
        AssetManager assetManager = null;
        Context pluginContext = getPluginContext();
        if(pluginContext!=null){
            assetManager = pluginContext.getAssets();
        }else {
            assetManager = getActivity().getAssets();
        }
        return assetManager;
    }

    protected Context getPluginContext(){
        return LibConfig.getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeakCanaryUtil.watch(this);
    }
}
