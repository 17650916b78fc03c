/*
 * Builds and shows the app's shared dialogs: one- and two-button prompts through MyAlertDialog, a
 * list picker at the bottom of the screen, and a bottom date picker with optional hour and minute
 * spinners. Most overloads fill in a default icon or button string and hand off to one
 * full-parameter method of the same kind. The list and date dialogs build their content, call
 * show(), and then call layoutDialogAtBottom to stretch the window to full width and pin it to the
 * bottom edge. For the date picker, findNumberPicker collects the spinners inside the DatePicker
 * so resizeNumberPicker can space them together with the hour and minute pickers.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.ResourceListAdapter;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    // 将dialog布局在屏幕的bottom
    public static void layoutDialogAtBottom(Dialog dialog) {

        // Reads the window's current attributes, changes width and gravity, and writes them back;
        // the callers in this class and the dialog builders call it after show().
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * Sets full width only; the height stays whatever the dialog's style and content give it.
     */
    public static void layoutDialogWidthMatchParent(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Fills the screen in both directions; EnterTextDialogBuilder uses it for its input dialog.
     */
    public static void layoutDialogMatchParent(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 默认Dialog
     *
     * @param context
     * @param text
     */
    public static void showDialog(Context context, String text) {
        // Defaults to the happy icon and no button listener.
        showDialog(context, text, R.drawable.icon_alert_happy, null);
    }

    /**
     * One-button notice whose button shows a fixed acknowledgement text; the listener is null when
     * called from the two-argument overload.
     */
    public static void showDialog(Context context, String text, int icon, DialogInterface.OnClickListener listener) {
        MyAlertDialog dialog = new MyAlertDialog(context).setIcon(icon);

        dialog.setMessage(text);
        dialog.setPositiveButton("我知道了", listener);

        dialog.show();
    }

    public static void showComfirmDialog(Context context, String message, DialogInterface.OnClickListener confirmListener) {
        // Uses the standard "sure" string for the only button.
        showComfirmDialog(context, message, R.string.sure, confirmListener);
    }

    public static void showComfirmDialog(Context context, final String message, final int comfirmStrId, DialogInterface.OnClickListener confirmListener) {
        MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setMessage(message);
        dialog.setPositiveButton(comfirmStrId, confirmListener);
        dialog.show();
    }

    /**
     * Takes literal strings instead of resource ids and adds a subtitle, built in one chain.
     */
    public static void showComfirmDialog(Context context, String subTitle, String message, String comfirmText, DialogInterface.OnClickListener confirmListener) {
        MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setSubTitle(subTitle).setMessage(message).setPositiveButton(comfirmText, confirmListener).show();
    }

    /**
     * Two-button prompt whose negative button gets no listener.
     */
    public static void showChoiceDialog(Context context, String subTitle, String message, String positive, String negative,
            DialogInterface.OnClickListener confirmListener) {
        MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setSubTitle(subTitle).setMessage(message).setPositiveButton(positive, confirmListener)
                .setNegativeButton(negative, null).show();
    }

    public static void showChoiceDialog(Context context, String message,
                                        DialogInterface.OnClickListener confirmListener) {
        // Defaults are the prompt icon, the "sure" and "cancel" strings, and no cancel listener.
        showChoiceDialog(context, message, R.drawable.icon_alert_prompt, R.string.sure, confirmListener, R.string.cancel, null);
    }

    public static void showChoiceDialog(Context context, String message, int positiveStrId, DialogInterface.OnClickListener confirmListener,
                                        int negativeStrId) {
        // Passes icon 0, unlike the three-argument form, which passes the prompt icon.
        showChoiceDialog(context, message, 0, positiveStrId, confirmListener, negativeStrId, null);
    }

    public static void showChoiceDialog(Context context, String message, int positiveStrId, DialogInterface.OnClickListener confirmListener,
            int negativeStrId, DialogInterface.OnClickListener cancelListener) {
        showChoiceDialog(context, message, 0, positiveStrId, confirmListener, negativeStrId, cancelListener);
    }

    /**
     * Every choice overload that takes resource ids ends here.
     */
    public static void showChoiceDialog(Context context, String message, int icon, int positiveStrId, DialogInterface.OnClickListener confirmListener,
            int negativeStrId, DialogInterface.OnClickListener cancelListener) {
        MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setMessage(message).setIcon(icon).setNegativeButton(negativeStrId, cancelListener).setPositiveButton(positiveStrId, confirmListener)
                .show();
    }

    public static Dialog showListDialog(final Context context, final List<String> list,
                                        final AdapterView.OnItemClickListener onItemClickListener) {
        // Index -1 matches no row position, so no row is highlighted.
        return showListDialog(context, list, -1, onItemClickListener);
    }


    /**
     * 弹出列表对话框。
     *
     * @param context        当前的上下文环境
     * @param list           要显示的文本列表
     * @param selTxt         当前选中的元素的文本，如果存在选中元素，则将其标记。
     * @param itemClickListener    点击选中时的回调函数
     */
    public static void showListDialog(final Context context, final List<String> list, final String selTxt,
            final AdapterView.OnItemClickListener itemClickListener) {
        // Scans in order, and the first equal entry wins if there are duplicates: ["A","B","C"]
        // with "B" gives index 1. A null or missing selTxt falls through to -1. Entries must be
        // non-null because equals is called on each one.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(selTxt)) {
                showListDialog(context, list, i, itemClickListener);
                return;
            }
        }
        showListDialog(context, list, -1, itemClickListener);
    }

    /**
     * Returns the shown dialog so the caller can dismiss it. selectIndex is compared with each
     * row's position while binding, and only a matching row is drawn in the main colour.
     */
    public static Dialog showListDialog(final Context context, final List<String> list, final int selectIndex, final AdapterView.OnItemClickListener onItemClickListener) {
        final Dialog dialog = new SafeDialog(context, R.style.dialog_at_bottom);

        ListView listView = new ListView(context);
        listView.setBackgroundResource(R.color.background);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ResourceListAdapter<String> mAdapter = new ResourceListAdapter<String>(context, R.layout.dialog_list_textitem) {
            @Override
            public void bindView(View convertView, int position, String data) {
                TextView textView = (TextView) convertView;
                textView.setText(data);
                textView.setTextColor(mContext.getResources().getColor(position == selectIndex ? R.color.main_color : R.color.main_text));
            }
        };
        mAdapter.setDatas(list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // When the analytics bridge returns 1, the click is dropped: the listener is not
                // called and the dialog stays open.
                if (1 == AnalyticsEventsBridge.onItemClick(adapterView, view, position, l)) return;
                // Called without a null check, so onItemClickListener must be non-null. The dialog
                // closes only after the listener returns.
                onItemClickListener.onItemClick(adapterView, view, position, l);
                dialog.dismiss();
            }
        });
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.main_divider)));
        // The divider height comes from a 1dp dimension resource, converted to pixels.
        listView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.material_1dp));

        dialog.setContentView(listView);

        dialog.show();

        DialogUtils.layoutDialogAtBottom(dialog);

        return dialog;
    }

    public static void showDatePicker(Context context, String title, long minDateMills, long maxDateMills, final DatePickerCallback callback) {
        // Shows the date only, with no hour and no minute.
        showDatePicker(context, title, minDateMills, maxDateMills, false, callback);
    }

    public static void showDatePicker(Context context, String title, long minDateMills, long maxDateMills, final boolean showHour, final DatePickerCallback callback) {
        showDatePicker(context, title, minDateMills, maxDateMills, showHour, false, callback);
    }

    @Deprecated
    public static void showDatePicker(Context context, String title, long minDateMills, long maxDateMills, final boolean showHour,
                                      final boolean showMin, final DatePickerCallback callback) {
        final Dialog dialog = new SafeDialog(context, R.style.dialog_at_bottom);

        // Inflates through a Holo Light theme wrapper, so the layout's views use that theme
        // instead of the caller's context theme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
        View dialogView = inflater.inflate(R.layout.date_picker, null);

        TextView titleText = (TextView) dialogView.findViewById(R.id.title);
        titleText.setText(title);

        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
        // A bound of 0 or less leaves that side unlimited. Otherwise the value is in epoch
        // milliseconds.
        if (minDateMills > 0) datePicker.setMinDate(minDateMills);
        if (maxDateMills > 0) datePicker.setMaxDate(maxDateMills);

        final NumberPicker hourPicker = (NumberPicker) dialogView.findViewById(R.id.number_picker);
        // The hour spinner runs from 0 to 23 with an hour suffix. When hidden it is removed from
        // the layout, and its value is reported as 0.
        if (showHour) {
            hourPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "时";
                }
            });
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
        } else {
            hourPicker.setVisibility(View.GONE);
        }

        final NumberPicker minPicker = (NumberPicker) dialogView.findViewById(R.id.number_picker_2);
        // Same handling for minutes, from 0 to 59.
        if (showMin) {
            minPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "分";
                }
            });
            minPicker.setMinValue(0);
            minPicker.setMaxValue(59);
        } else {
            minPicker.setVisibility(View.GONE);
        }

        // 调整日期选择控件的样式
        List<NumberPicker> numberPickers = findNumberPicker(datePicker);
        if (showHour) numberPickers.add(hourPicker);
        if (showMin) numberPickers.add(minPicker);
        resizeNumberPicker(numberPickers);

        dialogView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                // Hidden pickers report 0. DatePicker's month is zero-based, so March arrives as
                // 2.
                int hour = showHour ? hourPicker.getValue() : 0;
                int minute = showMin ? minPicker.getValue() : 0;
                callback.onConfirm(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour, minute);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                callback.onCancel();
                dialog.dismiss();
            }
        });

        // The content height is fixed at 300dp, converted to pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(context, 300));
        dialog.setContentView(dialogView, layoutParams);
        dialog.show();

        DialogUtils.layoutDialogAtBottom(dialog);
    }

    /**
     * Sets the margin on each side in pixels from the picker count: 3 gives 15, 4 gives 10, and
     * any other count gives 5. Each picker gets new wrap_content LinearLayout params that replace
     * its old ones. An empty list changes nothing.
     */
    public static void resizeNumberPicker(List<NumberPicker> npList) {
        int margin = 5;
        int size = npList.size();
        switch (size) {
            case 4:
                margin = 10;
                break;
            case 3:
                margin = 15;
                break;
        }

        for (NumberPicker np : npList) {
            LinearLayout.LayoutParams datePickerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            datePickerParams.setMargins(margin, 0, margin, 0);
            np.setLayoutParams(datePickerParams);
        }
    }

    /**
     * Searches depth-first in child order. NumberPicker is tested before ViewGroup, so the search
     * never descends into a picker's own children. Returns a new mutable list, which
     * showDatePicker then appends to.
     */
    private static List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        View child;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            child = viewGroup.getChildAt(i);
            if (child instanceof NumberPicker) {
                npList.add((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                npList.addAll(result);
            }
        }
        return npList;
    }

    public interface DatePickerCallback {
        /**
         * month is zero-based as read from DatePicker. hour and min are 0 when their pickers are
         * hidden.
         */
        void onConfirm(int year, int month, int day, int hour, int min);

        void onCancel();
    }
}
