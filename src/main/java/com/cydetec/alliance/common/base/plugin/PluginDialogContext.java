/*
 * Context for dialogs shown from a plugin activity: it wraps the given context, or the activity's
 * base context when none is given, in the platform Theme, and answers window-service lookups with
 * the activity's WindowManager so dialog windows attach to that activity.
 */
package com.cydetec.alliance.common.base.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

public class PluginDialogContext extends ContextThemeWrapper {

    private WindowManager mActivityManager;
    private Activity mActivity;

    public PluginDialogContext(Activity activity, Context context) {
        // When context is null the activity is read here, so both being null throws.
        super(context == null ? activity.getBaseContext() : context, android.R.style.Theme);
        if (activity != null) { 
            mActivity = activity;
            mActivityManager = activity.getWindowManager();
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 保证在dialog中使用的windowmanager与弹出dialog的activity的windowmanager相同。
     */
    @Override
    public Object getSystemService(String name) { 
        if (WINDOW_SERVICE.equals(name)) {
            // Without an activity the window service falls through to the wrapped context.
            if (mActivityManager != null) {
                return mActivityManager;
            }
        }
        return super.getSystemService(name);
    }
}
