/*
 * Starts activities, dial and SMS screens, and fragment replacements from a Context, Activity or
 * Fragment. A Bundle is copied into the Intent as extras only when it is non-null. Intents meant
 * for other apps go through verifyIntent first: with no matching handler nothing is launched, and
 * for calls a toast is shown instead.
 */
package com.cydetec.alliance.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.cydetec.alliance.common.R;

/**
 * Startup Management
 */
public class IntentUtils {

    /**
     * Delegates with a null Bundle, so no extras are added.
     */
    public static void goToActivity(Context context, Class<? extends Activity> cls) {
        goToActivity(context, cls, null);
    }

    public static void goToActivity(Context context, Class<? extends Activity> cls, Bundle value) {
        Intent intent = new Intent(context, cls);
        if (null != value) {
            intent.putExtras(value);
        }
        context.startActivity(intent);
    }

    public static void goToActivityForResult(Activity activity, Class<? extends Activity> cls, Bundle value, int requetCode) {
        Intent intent = new Intent(activity, cls);
        if (null != value) {
            intent.putExtras(value);
        }
        activity.startActivityForResult(intent, requetCode);
    }

    /**
     * Starting through the fragment sends the result to the fragment's onActivityResult.
     */
    public static void goToActivityForResult(Fragment fragment, Class<? extends Activity> cls, Bundle value, int requetCode) {
        Intent intent = new Intent(fragment.getContext(), cls);
        if (null != value) {
            intent.putExtras(value);
        }
        fragment.startActivityForResult(intent, requetCode);
    }

    public static void startActivityFromUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Checking resolution first avoids the ActivityNotFoundException that startActivity throws
        // when no app handles the uri.
        if (verifyIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    public static void gotoCallPhone(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Uri uri = Uri.parse("tel:"+phoneNumber);
        if(uri != null) {
            // ACTION_CALL places the call directly instead of opening the dialer, and it needs the
            // CALL_PHONE permission. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (verifyIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                ToastUtilWrapper.toast(R.string.no_tele_service);
            }
        }
    }

    public static void gotoSendMessage(Context context, String message, String mobile) {
        Uri smsUri = Uri.parse("smsto:" + mobile);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        // sms_body pre-fills the message text. Unlike gotoCallPhone, an intent that cannot be
        // resolved is dropped without any feedback to the user.
        sendIntent.putExtra("sms_body", message);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (verifyIntent(context, sendIntent)) {
            context.startActivity(sendIntent);
        }
    }

    public static void replaceFragment(FragmentManager manager, int layoutId, Fragment fragment, boolean addStack) {
        FragmentTransaction mFragmentTransaction = manager.beginTransaction().replace(layoutId, fragment);
        if (addStack)
            mFragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss commits even after the host has saved its state, though the
        // change can then be lost when that state is restored. With addStack, the unnamed
        // back-stack entry lets Back undo the replace.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private static boolean verifyIntent(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity matches the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
