/*
 * Builds a bottom dialog that combines a platform DatePicker with optional hour and ten-minute
 * pickers. The constructor inflates the view once under a Holo Light theme. The setters only
 * record options in DatePickerParams, and setClickListener wires the buttons. show() creates a new
 * SafeDialog, detaches the view from any earlier parent, applies the options to the views, and
 * places the dialog at the bottom. Confirm reads the pickers and passes year, zero-based month,
 * day, hour and minute to the callback.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialogBuilder {
    private Context mContext;
    private View mDialogView;
    /**
     * Created anew by each show(); the button handlers dismiss this field, so it must be shown
     * before those handlers can run.
     */
    private Dialog mDialog;
    private DatePicker mDatePicker;
    private NumberPicker mHourPicker;
    private NumberPicker mMinPicker;
    private TextView mDialogTitle;//标题
    private TextView mSubmitBtn;//确认
    private TextView mCancelBtn;//取消
    /**
     * Filled by the setters and read only by apply() during show(); changes made after show() take
     * effect on the next show().
     */
    private DatePickerParams mParams;

    public DatePickerDialogBuilder(Context context) {
        mContext = context;
        mParams = new DatePickerParams();
        setupView();
    }

    public DatePickerDialogBuilder setTitle(String title) {
        mParams.mTitle = title;
        return this;
    }

    public DatePickerDialogBuilder showHour() {
        mParams.mShowHour = true;
        return this;
    }

    public DatePickerDialogBuilder showMinute() {
        mParams.mShowMinute = true;
        return this;
    }

    public DatePickerDialogBuilder hideDate() {
        mParams.mShowDate = false;
        return this;
    }

    /**
     * Milliseconds since the epoch; the default 0 means no lower bound, and this value is also the
     * initial time when no current time is set.
     */
    public DatePickerDialogBuilder setMinDate(long time) {
        mParams.mMinDate = time;
        return this;
    }

    public DatePickerDialogBuilder setMaxDate(long time) {
        mParams.mMaxDate = time;
        return this;
    }

    public DatePickerDialogBuilder setCurrentTime(long time) {
        mParams.mCurrentTime = time;
        return this;
    }

    /**
     * Replaces both button handlers; callback must be non-null because both call it without a
     * check.
     */
    public DatePickerDialogBuilder setClickListener(final DialogUtils.DatePickerCallback callback) {
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                // Hidden pickers contribute 0. The minute picker holds an index from 0 to 5, so
                // times 10 gives 0 to 50; index 3 gives 30.
                int i = mParams.mShowHour ? mHourPicker.getValue() : 0;
                int j = mParams.mShowMinute ? mMinPicker.getValue() * 10 : 0;
                callback.onConfirm(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                        i, j);
                mDialog.dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                callback.onCancel();
                mDialog.dismiss();
            }
        });
        return this;
    }

    private void setupView() {
        // The view is inflated under a Holo Light wrapper; the hour and minute pickers start
        // hidden until apply() shows them.
        Context contextThemeWrapper = new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light);
        mDialogView = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.date_picker, null);

        mDatePicker = (DatePicker) mDialogView.findViewById(R.id.date_picker);
        mDialogTitle = (TextView) mDialogView.findViewById(R.id.title);
        mHourPicker = (NumberPicker) mDialogView.findViewById(R.id.number_picker);
        mHourPicker.setVisibility(View.GONE);
        mMinPicker = (NumberPicker) mDialogView.findViewById(R.id.number_picker_2);
        mMinPicker.setVisibility(View.GONE);
        mSubmitBtn = (TextView) mDialogView.findViewById(R.id.submit);
        mCancelBtn = (TextView) mDialogView.findViewById(R.id.cancel);
    }

    private void apply() {
        // An empty or null title keeps the layout's own title text.
        if (!TextUtils.isEmpty(mParams.mTitle)) {
            mDialogTitle.setText(mParams.mTitle);
        }
        if (mParams.mShowDate) {
            // Only positive bounds are applied; 0 leaves the DatePicker's own range.
            if (mParams.mMinDate > 0) {
                mDatePicker.setMinDate(mParams.mMinDate);
            }
            if (mParams.mMaxDate > 0) {
                mDatePicker.setMaxDate(mParams.mMaxDate);
            }
        } else {
            mDatePicker.setVisibility(View.GONE);
        }
        if (mParams.mShowHour) {
            mHourPicker.setVisibility(View.VISIBLE);
            // Each hour value is shown with a suffix; the 0 to 23 range matches the HOUR_OF_DAY
            // value that initTime sets.
            mHourPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "时";
                }
            });
            mHourPicker.setMinValue(0);
            mHourPicker.setMaxValue(23);
        }
        if (mParams.mShowMinute) {
            mMinPicker.setVisibility(View.VISIBLE);
            String[] minDisValues = {"0分", "10分", "20分", "30分", "40分", "50分"};
            mMinPicker.setMinValue(0);
            mMinPicker.setMaxValue(minDisValues.length - 1);
            // The displayed values replace the numbers, so the index range 0 to length - 1 has
            // exactly one entry per string.
            mMinPicker.setDisplayedValues(minDisValues);
        }
        // Falls back to mMinDate when no current time is set; if both are 0, initTime receives 0
        // milliseconds.
        if (mParams.mCurrentTime > 0) {
            initTime(mParams.mCurrentTime);
        } else {
            initTime(mParams.mMinDate);
        }
        // The DatePicker's internal pickers are found by a recursive search and then resized
        // together with the hour and minute pickers.
        List<NumberPicker> numberPickers = new ArrayList<>();
        // 收集所有可见的数字选择器并统一调整尺寸
        if (mParams.mShowDate) {
            numberPickers.addAll(findNumberPickers(mDatePicker));
        }
        if (mParams.mShowHour) {
            numberPickers.add(mHourPicker);
        }
        if (mParams.mShowMinute) {
            numberPickers.add(mMinPicker);
        }
        DialogUtils.resizeNumberPicker(numberPickers);
    }

    public void show() {
        mDialog = new SafeDialog(mContext, R.style.dialog_at_bottom);
        // The view is reused across show() calls, and a view can have only one parent, so it is
        // removed from the previous dialog before setContentView.
        if (mDialogView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDialogView.getParent()).removeView(mDialogView);
        }
        apply();
        // Full width, with the height fixed at 300dp converted to pixels.
        mDialog.setContentView(mDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(mContext, 300.0F)));

        mDialog.show();
        DialogUtils.layoutDialogAtBottom(mDialog);
    }

    /**
     * Converts milliseconds to calendar fields; the null listener means no date-change callbacks.
     * Minutes round down to tens: 47 gives index 4, shown as "40分".
     */
    private void initTime(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        mDatePicker.init(calendar.get(Calendar.YEAR), // 初始化年月日
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                null);
        if (mParams.mShowHour) {
            mHourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        }
        if (mParams.mShowMinute) {
            mMinPicker.setValue(calendar.get(Calendar.MINUTE) / 10);
        }
    }

    /**
     * Depth-first walk collecting, in child order, every NumberPicker below viewGroup; the walk
     * does not descend into a NumberPicker it finds.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        View child;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            child = viewGroup.getChildAt(i);
            if (child instanceof NumberPicker) {
                npList.add((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                npList.addAll(findNumberPickers((ViewGroup) child));
            }
        }
        return npList;
    }


    /**
     * By default the date is shown and hour and minute are hidden; 0 in any time field means
     * unset.
     */
    public static class DatePickerParams {
        public String mTitle;
        public boolean mShowDate = true;
        public boolean mShowHour;
        public boolean mShowMinute;
        public long mMinDate;
        public long mMaxDate;
        public long mCurrentTime;
    }
}
