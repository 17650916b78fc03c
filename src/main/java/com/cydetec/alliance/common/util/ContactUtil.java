/*
 * Starts a phone call after the user confirms in a dialog. The list overload shows the numbers as
 * dialog items and passes the picked one to the single-number overload, which trims it, asks for
 * confirmation, then normalises it and fires an ACTION_CALL intent. In both dialogs the analytics
 * bridge sees each click first and can end the handler.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.MyAlertDialog;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.List;

public class ContactUtil {

    public static void goToCall(final Context context, String mobiles){
        // Empty input shows a no-number toast and opens no dialog.
        if(StringUtil.isEmpty(mobiles)) {
            ToastUtilWrapper.toast(R.string.no_tele_prompt);
            return;
        }
        final String phoneNum = StringUtil.trim(mobiles);

        new MyAlertDialog(context).setIcon(R.drawable.icon_alert_prompt).setMessage(StringUtil.getFromHtmlString(context.getString(R.string.call_prompt), phoneNum).toString())
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A return of 1 from the analytics bridge ends the handler before any
                        // dialing.
                        if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) {
                            return;
                        }
                        // Normalises the number through StringUtil.replaceAndTrim with the
                        // R.string.turn text and a comma; an empty result ends the handler without
                        // dialing.
                        String mobile = StringUtil.replaceAndTrim(phoneNum,
                                context.getString(R.string.turn), ",");
                        if(StringUtil.isEmpty(mobile)){
                            return;
                        }
                        try{
                            Uri uri = Uri.parse("tel:"+mobile);
                            if (uri != null) {
                                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                // NEW_TASK lets the call start even when context is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Any failure, such as no app to handle the call or a missing call
                            // permission, is printed and reported to the user with a toast.
                            e.printStackTrace();
                            ToastUtilWrapper.toast(R.string.no_tele_service);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    public static void goToCall(final Context context, final List<String> mobiles) {
        // Copies the list into an array so the click handler can index it by which.
        final String[] items = new String[mobiles.size()];
        mobiles.toArray(items);
        new MyAlertDialog(context).setIcon(R.drawable.icon_alert_prompt).setSubTitle(R.string.call_phone_list)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) {
                            return;
                        }
                        goToCall(context ,items[which]);
                    }
                }).show();
    }

}
