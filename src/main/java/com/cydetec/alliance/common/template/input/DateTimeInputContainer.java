/*
 * Date-and-time input field whose value lives in mCalendar. mCalendar stays null until a stored
 * value is loaded or the user confirms a pick, and null means "no value" to both validate and
 * getValue. Tapping the label opens DialogUtils.showDatePicker limited to five years before and
 * after now. Confirming fills mCalendar and shows it in the yyyy/MM/dd HH:mm format.
 */
package com.cydetec.alliance.common.template.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.DialogUtils;
import com.cydetec.alliance.common.template.TemplateInputItemVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeInputContainer extends BaseInputContainer implements View.OnClickListener {

    private TextView mTvName;
    private TextView mTvOptional;
    private TextView mTvSelect;
    private TextView mTvUnit;
    private Calendar mCalendar;
    /**
     * Produces text such as "2024/03/05 14:07" in the default locale and time zone. It is
     * initialized after the base constructor returns, which is fine because it is only used from
     * the picker callback.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Hides the base class field of the same name. fillView assigns it during the base
     * constructor, and since it has no initializer that value survives subclass initialization.
     */
    private TemplateInputItemVo mPaperItem;

    public DateTimeInputContainer(Context context, TemplateInputItemVo paperItem, ViewGroup parent) {
        super(context, paperItem, parent);
    }

    @Override
    public Pair<String, String> getValue() {
        // The item key is paired with the epoch millis as a string, or with "" when no date has
        // been set.
        return mCalendar != null ? new Pair<>(mPaperItem.key, String.valueOf(mCalendar.getTimeInMillis())) :
                new Pair<>(mPaperItem.key, "");
    }

    @Override
    public void setEditable(boolean editable) {
        if (editable) {
            mTvSelect.setOnClickListener(this);
            // The right-hand arrow drawable marks the field as tappable and is cleared when the
            // field is read-only.
            mTvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        } else {
            mTvSelect.setOnClickListener(null);
            mTvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public boolean validate() {
        if (mPaperItem.limit.required && mCalendar == null) {
            // please_enter is a format string that takes the field name as its argument.
            ToastUtilWrapper.toast(mContext.getString(R.string.please_enter, mPaperItem.name));
            return false;
        }
        return true;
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
        mPaperItem = paperItem;
        mTvName.setText(paperItem.name);
        mTvOptional.setVisibility(paperItem.limit.required ? View.GONE : View.VISIBLE);
        // The stored value is parsed as epoch millis (a non-numeric value throws), but the label
        // shows the item's displayValue as given rather than a string formatted here.
        if (!TextUtils.isEmpty(mPaperItem.value)) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(Long.valueOf(mPaperItem.value));
            mTvSelect.setText(mPaperItem.displayValue);
            mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_deep_black));
        }
        mTvSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
        if (v.getId() == R.id.tv_select) {
            // One Calendar serves for both bounds: with the current year 2024, min is this moment
            // moved to 2019 and max is this moment moved to 2029.
            Calendar minCal = Calendar.getInstance();
            int current = minCal.get(Calendar.YEAR);
            minCal.set(Calendar.YEAR, current - 5);
            long min = minCal.getTimeInMillis();
            minCal.set(Calendar.YEAR, current + 5);
            long max = minCal.getTimeInMillis();
            DialogUtils.showDatePicker(mContext, mPaperItem.name, min, max, true, new DialogUtils.DatePickerCallback() {
                @Override
                public void onConfirm(int year, int month, int day, int hour, int minute) {
                    if (mCalendar == null) {
                        mCalendar = Calendar.getInstance();
                    }
                    // This set overload leaves seconds and milliseconds unchanged, so they keep
                    // whatever they held when mCalendar was created or loaded.
                    mCalendar.set(year, month, day, hour, minute);
                    mTvSelect.setText(getDisplayTime(mCalendar));
                    mTvSelect.setTextColor(mContext.getResources().getColor(R.color.new_deep_black));
                }

                // Cancelling leaves mCalendar and the label as they were.
                @Override
                public void onCancel() {

                }
            });
        }
    }

    private String getDisplayTime(Calendar calendar) {
        return mDateFormat.format(new Date(calendar.getTimeInMillis()));
    }

    @Override
    public String getDisplayValue() {
        return mTvSelect.getText().toString();
    }
}
