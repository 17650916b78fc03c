/*
 * Date input field: tapping the select label opens a DatePickerDialog bounded by the item's limit
 * min and max, and the chosen date is kept in mSelectCal and written to the label. Whether a date
 * has been chosen is decided by comparing the label text with the formatted mSelectCal, so a label
 * that never got a formatted date counts as empty. validate uses that test for required items, and
 * getValue returns the item key with the epoch milliseconds, or an empty string.
 */
package com.cydetec.alliance.common.template.input;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.template.TemplateInputItemVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.Calendar;

public class DateInputContainer extends BaseInputContainer implements View.OnClickListener {

    private TextView mTvName;
    private TextView mTvOptional;
    private TextView mTvSelect;
    private TextView mTvUnit;
    /**
     * Created in fillView with the current time, or with the stored millis when a value exists.
     * Its year, month and day seed the picker and become the value, while its time of day is never
     * changed by the picker.
     */
    private Calendar mSelectCal;

    public DateInputContainer(Context context, TemplateInputItemVo paperItem, ViewGroup parent) {
        super(context, paperItem, parent);
    }

    @Override
    protected ViewGroup createRootView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_input_select_item, parent, false);
        mTvName = (TextView) rootView.findViewById(R.id.tv_name);
        mTvOptional = (TextView) rootView.findViewById(R.id.tv_require);
        mTvSelect = (TextView) rootView.findViewById(R.id.tv_select);
        mTvUnit = (TextView) rootView.findViewById(R.id.tv_unit);
        return rootView;
    }

    @Override
    protected void fillView(TemplateInputItemVo paperItem) {
        mTvName.setText(paperItem.name);
        mTvUnit.setText(paperItem.unit);
        // The tv_require view is shown only for items that are not required.
        if (paperItem.limit.required) {
            mTvOptional.setVisibility(View.GONE);
        } else {
            mTvOptional.setVisibility(View.VISIBLE);
        }
        mSelectCal = Calendar.getInstance();
        if (!TextUtils.isEmpty(mPaperItem.value)) {
            // The stored value must be a decimal epoch-millisecond string, since Long.valueOf
            // throws NumberFormatException on anything else.
            mSelectCal.setTimeInMillis(Long.valueOf(mPaperItem.value));
            mTvSelect.setText(getFormatTime(mSelectCal));
            mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_deep_black));
        }
        mTvSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
        if (v.getId() == R.id.tv_select) {
            // Picks the Material light alert dialog theme from API 21 (Lollipop) on, and the Holo
            // light theme on older devices.
            int theme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    android.R.style.Theme_Material_Light_Dialog_Alert :
                    AlertDialog.THEME_HOLO_LIGHT;
            DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mSelectCal.set(Calendar.YEAR, year);
                    // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged and
                    // the +1 happens only in getFormatTime.
                    mSelectCal.set(Calendar.MONTH, monthOfYear);
                    mSelectCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    mTvSelect.setText(getFormatTime(mSelectCal));
                    mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_deep_black));
                }
            };
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, theme, callBack, mSelectCal.get(Calendar.YEAR),
                    mSelectCal.get(Calendar.MONTH), mSelectCal.get(Calendar.DAY_OF_MONTH));
            // limit.min and limit.max are read as epoch milliseconds, and the cast to long drops
            // any fractional part.
            datePickerDialog.getDatePicker().setMinDate((long) mPaperItem.limit.min);
            datePickerDialog.getDatePicker().setMaxDate((long) mPaperItem.limit.max);
            datePickerDialog.show();
        }
    }

    @Override
    public boolean validate() {
        // Example: after picking 5 March 2024 the label reads "2024-3-5", which equals
        // getFormatTime(mSelectCal), so the check passes. A label that still has its layout text
        // fails, and a toast names the field.
        if (mPaperItem.limit.required && !mTvSelect.getText().toString().equals(getFormatTime(mSelectCal))) {
            ToastUtilWrapper.toast(mContext.getString(R.string.please_choose) + mPaperItem.name);
            return false;
        }
        return true;
    }

    @Override
    public Pair<String, String> getValue() {
        // Same label test as validate: a matching label yields the calendar's millis as a string,
        // and anything else yields an empty value under the same key.
        if (mTvSelect.getText().toString().equals(getFormatTime(mSelectCal))) {
            return new Pair<>(mPaperItem.key, String.valueOf(mSelectCal.getTimeInMillis()));
        }
        return new Pair<>(mPaperItem.key, "");
    }

    @Override
    public void setEditable(boolean editable) {
        // Passing false removes the click listener so the picker cannot open, and passing true
        // registers it again.
        mTvSelect.setOnClickListener(editable ? this : null);
    }


    /**
     * For type "year" only the year is shown, e.g. "2024". Otherwise it is year-month-day with no
     * zero padding and with the month shifted by one, so 5 March 2024 becomes "2024-3-5". The
     * picker still sets a full date in both cases.
     */
    private String getFormatTime(Calendar calendar) {
        if ("year".equals(mPaperItem.type)) {
            return "" + calendar.get(Calendar.YEAR);
        }
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public String getDisplayValue() {
        return mTvSelect.getText().toString();
    }
}
