/*
 * Dialog subclass whose show and dismiss do nothing while the owning activity is finishing.
 * Exceptions from the platform calls are passed to ExceptionUtil instead of propagating: any
 * Exception from show, but only IllegalArgumentException from dismiss.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.cydetec.alliance.common.base.plugin.PluginDialogContext;
import com.cydetec.alliance.common.util.ExceptionUtil;

/**
 * 对Dialog类的封装
 */
public class SafeDialog extends Dialog {
    /**
     * Log tag passed to ExceptionUtil.
     */
    public final static String TAG = SafeDialog.class.getSimpleName();
    public SafeDialog(Context context) {
        super(context);
    }

    public SafeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        if (isFinish())
            return;

        try {
            // Any exception here is reported through ExceptionUtil, not thrown to the caller.
            super.show();
        } catch (Exception e) {
            ExceptionUtil.handException(TAG, e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        if (isFinish())
            return;

        try {
            // Only IllegalArgumentException is caught; other exceptions still reach the caller.
            super.dismiss();
        } catch (IllegalArgumentException e) {
            ExceptionUtil.handException(TAG, e.getMessage());
        }
    }


    /**
     * Unwraps a ContextThemeWrapper once, then checks for a finishing Activity or the activity
     * held by a PluginDialogContext.
     */
    private boolean isFinish() {
        Context context = getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return true;
            }
        } else if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return true;
                }
            }
        }

        if (context instanceof PluginDialogContext) {
            Activity activity = ((PluginDialogContext) context).getActivity();
            if (activity != null && activity.isFinishing()) {
                return true;
            }
        }

        return false;
    }
}
