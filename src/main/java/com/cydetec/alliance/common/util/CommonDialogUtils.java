package com.cydetec.alliance.common.util;

import android.content.Context;

import com.cydetec.alliance.common.dialog.DatePickerDialogBuilder;
import com.cydetec.alliance.common.dialog.DialogUtils;

/**
 * 常用弹框
 */
public class CommonDialogUtils {

    /**
     * Date picker at the bottom of the screen. minDate, maxDate and currentDate are epoch
     * milliseconds, 0 for unset. The callback gets the month 1-based (March is 3), unlike
     * DatePickerDialogBuilder, whose month is DatePicker's 0-based one.
     */
    public static void showDateDialog(Context context, long minDate, long maxDate, long currentDate, String title,
                                      final DialogUtils.DatePickerCallback callback) {
        new DatePickerDialogBuilder(context)
                .setTitle(title)
                .setMinDate(minDate)
                .setMaxDate(maxDate)
                .setCurrentTime(currentDate)
                .setClickListener(new DialogUtils.DatePickerCallback() {
                    @Override
                    public void onConfirm(int year, int month, int day, int hour, int min) {
                        callback.onConfirm(year, month + 1, day, hour, min);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
