package com.cydetec.alliance.common.view.pickerview.lib;

import android.view.View;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Month, day and year wheels (options1..3 in the given view) over the caller's lists of numbers,
 * months counted from 1. Linked, the day wheel shows only the days of the chosen month and year;
 * built with fromToday, it also hides the dates before today. getCurrentItems always returns
 * indices into the caller's lists, ordered month, day, year.
 */
public class DateWheelOptions {
    /**
     * The screen height in pixels, set by the dialog that shows the wheels.
     */
    public int screenheight;

    private WheelView mMonthWheel;
    private WheelView mDayWheel;
    private WheelView mYearWheel;
    private boolean mFromToday;

    private List<String> mMonths;
    private List<String> mDays;
    private List<String> mYears;
    /**
     * For each wheel, the indices into the caller's list of the rows it shows.
     */
    private List<Integer> mShownMonths = new ArrayList<>();
    private List<Integer> mShownDays = new ArrayList<>();
    private List<Integer> mShownYears = new ArrayList<>();
    private boolean mLinkage;
    private String mMonthLabel;
    private String mDayLabel;
    private String mYearLabel;

    public DateWheelOptions(View view) {
        this(view, false);
    }

    public DateWheelOptions(View view, boolean fromToday) {
        mFromToday = fromToday;
        mMonthWheel = (WheelView) view.findViewById(R.id.options1);
        mDayWheel = (WheelView) view.findViewById(R.id.options2);
        mYearWheel = (WheelView) view.findViewById(R.id.options3);
        mYearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                showMonths(current(mMonthWheel, mShownMonths));
                showDays(current(mDayWheel, mShownDays));
            }
        });
        mMonthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                showDays(current(mDayWheel, mShownDays));
            }
        });
    }

    public void setPicker(ArrayList<String> monthItems, ArrayList<String> dayItems, ArrayList<String> yearItems,
                          boolean linkage) {
        mMonths = monthItems;
        mDays = dayItems;
        mYears = yearItems;
        mLinkage = linkage;
        showAll(0, 0, 0);
    }

    public void setLabels(String monthLabel, String dayLabel, String yearLabel) {
        mMonthLabel = monthLabel;
        mDayLabel = dayLabel;
        mYearLabel = yearLabel;
        int[] items = getCurrentItems();
        showAll(items[0], items[1], items[2]);
    }

    /**
     * Indices into the caller's lists. An index the wheel hides selects the next date shown.
     */
    public void setCurrentItems(int month, int day, int year) {
        showAll(month, day, year);
    }

    public void setCyclic(boolean cyclic) {
        mMonthWheel.setCyclic(cyclic);
        mDayWheel.setCyclic(cyclic);
        mYearWheel.setCyclic(cyclic);
    }

    public int[] getCurrentItems() {
        return new int[]{current(mMonthWheel, mShownMonths), current(mDayWheel, mShownDays),
                current(mYearWheel, mShownYears)};
    }

    private void showAll(int month, int day, int year) {
        show(mYearWheel, mYears, mShownYears, mYearLabel, year);
        showMonths(month);
        showDays(day);
    }

    private void showMonths(int wanted) {
        show(mMonthWheel, mMonths, mShownMonths, mMonthLabel, wanted);
    }

    private void showDays(int wanted) {
        show(mDayWheel, mDays, mShownDays, mDayLabel, wanted);
    }

    private static int current(WheelView wheel, List<Integer> shown) {
        return shown.isEmpty() ? 0 : shown.get(wheel.getSeletedIndex());
    }

    /**
     * Fills a wheel with the rows of items that the chosen year and month allow, and selects the
     * first of them at or after the wanted index (the last one when none is).
     */
    private void show(WheelView wheel, List<String> items, List<Integer> shown, String label, int wanted) {
        shown.clear();
        if (items == null) {
            WheelOptions.show(wheel, null, label);
            return;
        }
        List<String> rows = new ArrayList<>();
        int selection = -1;
        for (int i = 0; i < items.size(); i++) {
            if (!allowed(wheel, items.get(i))) {
                continue;
            }
            if (selection == -1 && i >= wanted) {
                selection = shown.size();
            }
            shown.add(i);
            rows.add(items.get(i));
        }
        WheelOptions.show(wheel, rows, label);
        wheel.setSeletion(selection == -1 ? rows.size() - 1 : selection);
    }

    private boolean allowed(WheelView wheel, String item) {
        int value = number(item);
        if (!mLinkage || value < 0) {
            return true;
        }
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (wheel == mYearWheel) {
            return !mFromToday || value >= thisYear;
        }
        int year = selected(mYearWheel, mYears, mShownYears);
        if (wheel == mMonthWheel) {
            return !(mFromToday && year == thisYear && value < thisMonth);
        }
        int month = selected(mMonthWheel, mMonths, mShownMonths);
        if (month >= 1 && month <= 12) {
            // An unknown year counts as a leap year, so 29 February stays.
            Calendar first = new GregorianCalendar(year > 0 ? year : 2000, month - 1, 1);
            if (value > first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                return false;
            }
        }
        return !(mFromToday && year == thisYear && month == thisMonth && value < today.get(Calendar.DAY_OF_MONTH));
    }

    private static int selected(WheelView wheel, List<String> items, List<Integer> shown) {
        if (items == null || shown.isEmpty()) {
            return -1;
        }
        return number(items.get(current(wheel, shown)));
    }

    /**
     * The number a row shows, or -1 when it is not one.
     */
    private static int number(String item) {
        try {
            return Integer.parseInt(item.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
