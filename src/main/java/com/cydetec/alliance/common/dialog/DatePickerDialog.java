/*
 * Bottom dialog with three wheels for month, day and year, whose ranges and initial selection
 * depend on the type string passed in. onCreate sets the layout, then initWheelView builds a
 * DateWheelOptions over it. initData fills yearList, monthList and dayList and hands them to the
 * wheels. Wheel order is month, day, year, so index 0 is month, 1 is day and 2 is year; confirm
 * reorders these into a year, month, day string array for the listener. The setPicker,
 * setSelectOptions, setLabels and setCyclic overloads forward to wheelOptions, which exists only
 * after onCreate.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.pickerview.ScreenInfo;
import com.cydetec.alliance.common.view.pickerview.lib.DateWheelOptions;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择器弹窗
 */
public class DatePickerDialog extends SafeDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Type values compared in initWheelView and initData; any other string takes the default 1916
     * to 2116 year range.
     */
    public static final String ADD_CUSTOMER = "add_customer";
    public static final String ADD_HOUSE = "add_house";

    DateWheelOptions wheelOptions;
    private View optionspicker;
    private Context mContext;
    private OnOptionsSelectListener optionsSelectListener;
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    private ArrayList<String> yearList = new ArrayList<>();
    /**
     * Picks the ranges; it must be non-null because initWheelView calls equals on it.
     */
    private String mType;

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * ADD_CUSTOMER: 只能选择今天及以后的日期（今年和明年）
     * ADD_HOUSE: 年份范围为1946年至2086年
     */
    public DatePickerDialog(Context context, String type) {
        super(context, R.style.dialog_bottom);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_list);
        initWheelView();
    }

    /**
     * @Description 初始化控件
     */
    private void initWheelView() {
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        optionspicker = findViewById(R.id.optionspicker);
        // The context is cast to Activity, so the dialog must be built with an Activity; the
        // screen height is handed to the wheel options.
        ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
        if (mType.equals(ADD_CUSTOMER)) {
            // Only ADD_CUSTOMER uses the constructor with the extra true argument.
            wheelOptions = new DateWheelOptions(optionspicker, true);
        } else {
            wheelOptions = new DateWheelOptions(optionspicker);
        }
        wheelOptions.screenheight = screenInfo.getHeight();
        initData();
    }

    private void initData() {
        // Calendar.MONTH is zero-based (0 for January). maxDay is the length of the current month,
        // so in a 30-day month dayList ends at 30.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DATE);
        int maxDay = Calendar.getInstance().getActualMaximum(Calendar.DATE);
        switch (mType) {
            case ADD_CUSTOMER:
                yearList.add(String.valueOf(year));
                yearList.add(String.valueOf(year + 1));
                // month + 1 gives the one-based current month, so the list starts there: for MONTH
                // 4 it holds 5 to 12. The day list starts at today, for example 20 to 31, and both
                // lists are the same for either year.
                for (int i = month + 1; i <= 12; i++) {
                    monthList.add(String.valueOf(i));
                }
                for (int i = day; i <= maxDay; i++) {
                    dayList.add(String.valueOf(i));
                }
                setPicker(monthList, dayList, yearList, true);
                setLabels("月", "日", "年");
                // Index 0 on each wheel is the current month, today and this year.
                setSelectOptions(0, 0, 0);
                break;

            case ADD_HOUSE:
                for (int i = 1946; i <= 2086; i++) {
                    yearList.add(String.valueOf(i));
                }
                for (int i = 1; i <= 12; i++) {
                    monthList.add(String.valueOf(i));
                }
                for (int i = 1; i <= maxDay; i++) {
                    dayList.add(String.valueOf(i));
                }
                setPicker(monthList, dayList, yearList, true);
                setLabels("月", "日", "年");
                // 日列表从1开始，索引需减1
                setSelectOptions(month, day - 1, year - 1946);
                break;

            default:
                for (int i = 1916; i <= 2116; i++) {
                    yearList.add(String.valueOf(i));
                }
                for (int i = 1; i <= 12; i++) {
                    monthList.add(String.valueOf(i));
                }
                for (int i = 1; i <= maxDay; i++) {
                    dayList.add(String.valueOf(i));
                }
                setPicker(monthList, dayList, yearList, true);
                setLabels("月", "日", "年");
                // Same mapping as ADD_HOUSE, with the year list offset by its 1916 start.
                setSelectOptions(month, day - 1, year - 1916);
        }
    }

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // Indexes come back in wheel order (month, day, year) and are turned into the list
            // strings in year, month, day order, for example "2024", "5", "20" without zero
            // padding. The dialog is dismissed whether or not a listener is set.
            int[] options = wheelOptions.getCurrentItems();
            String[] result = new String[3];
            result[0] = yearList.get(options[2]);
            result[1] = monthList.get(options[0]);
            result[2] = dayList.get(options[1]);
            if (optionsSelectListener != null) {
                optionsSelectListener.onOptionsSelect(result);
            }
            dismiss();

        } else if (id == R.id.btn_cancel) {
            dismiss();
        }

    }


    /**
     * Unused wheels receive null lists and linkage is off.
     */
    public void setPicker(ArrayList<String> optionsItems) {
        wheelOptions.setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<String> options2Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<String> options2Items, ArrayList<String> options3Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, linkage);
    }

    /**
     * Reads only option[0] and option[1]; the third wheel goes to index 0 through the two-argument
     * overload.
     */
    public void setSelectOptions(int[] option) {
        setSelectOptions(option[0], option[1]);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }


    public void setSelectOptions(int option1) {
        wheelOptions.setCurrentItems(option1, 0, 0);
    }


    public void setSelectOptions(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2, 0);
    }

    /**
     * 设置单位文字
     */
    public void setLabels(String label1) {
        wheelOptions.setLabels(label1, null, null);
    }

    public void setLabels(String label1, String label2) {
        wheelOptions.setLabels(label1, label2, null);
    }


    public void setLabels(String label1, String label2, String label3) {
        wheelOptions.setLabels(label1, label2, label3);
    }


    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }


    /**
     * 确认选择后的回调，参数依次为年、月、日
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(String[] options);
    }

    /**
     * Only the analytics bridge is called here; no picker state changes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) {
            return;
        }
    }
}
