/*
 * Checks the wheel and date picker dialogs under Robolectric. Each test configures a builder or
 * dialog, fetches it with shown(), moves wheels with turn() or sets pickers directly, then taps
 * confirm or cancel. It compares what the callback appended to result. The list pickers are
 * checked for how turning a wheel resets the wheels to its right. The date builder is checked for
 * clamping and its ten-minute step, and the wheel dialogs for the strings or indices they return.
 * Several tests also show that a dialog with no listener still closes on its buttons.
 */
package com.cydetec.alliance.common.dialog;

import static com.cydetec.alliance.common.dialog.Dialogs.activity;
import static com.cydetec.alliance.common.dialog.Dialogs.click;
import static com.cydetec.alliance.common.dialog.Dialogs.shown;
import static com.cydetec.alliance.common.dialog.Dialogs.text;
import static com.cydetec.alliance.common.dialog.Dialogs.turn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** The wheel and date pickers: what the caller gives is shown, the turned wheels come back. */
@RunWith(RobolectricTestRunner.class)
public class WheelDialogsTest {

    /**
     * Callbacks append in firing order, and whole lists are compared, so a stray cancel entry
     * would show up as a mismatch.
     */
    private final List<Object> result = new ArrayList<>();

    @Test
    public void listPickerReturnsTheRowTheWheelStopsAt() {
        Activity activity = activity();
        new ListPickerDialogBuilder(activity).setTitle("户型").setData(Arrays.asList("一室", "两室", "三室"))
                .setInitSelected(1).setListPickerCallback(new ListPickerDialogBuilder.ListPickerCallback() {
                    @Override
                    public void onCancel() {
                        result.add("cancel");
                    }

                    @Override
                    public void onComfirm(String selectedName, int selectedPosition) {
                        result.add(selectedName);
                        result.add(selectedPosition);
                    }
                }).show();
        Dialog dialog = shown();
        assertEquals("户型", text(dialog, R.id.title));
        WheelView wheel = dialog.findViewById(R.id.wheelview);
        // Initial selection 1 is the second row. Turning by 1 moves one row down to the third, so
        // confirm hands back that row's name and position 2.
        assertEquals("两室", wheel.getSeletedItem());
        turn(wheel, 1);
        click(dialog, R.id.submit);
        assertEquals(Arrays.<Object>asList("三室", 2), result);
        assertFalse(dialog.isShowing());

        // Without a callback the buttons only close the dialog.
        new ListPickerDialogBuilder(activity).setData(Arrays.asList("一室", "两室")).show();
        Dialog second = shown();
        click(second, R.id.submit);
        assertFalse(second.isShowing());
    }

    @Test
    public void doubleListPickerFollowsTheLeftWheel() {
        // Only the first two left rows have a right-hand list; the third left row, index 2, has
        // none.
        List<String>[] second = new List[]{Arrays.asList("a1", "a2"), Arrays.asList("b1", "b2", "b3")};
        new DoubleListPickerDialogBuilder(activity()).setTitle("区域").setData(Arrays.asList("A", "B", "C"), second)
                .setInitSelected(0, 1).setCallback(new DoubleListPickerDialogBuilder.DoubleListPickerCallback() {
                    @Override
                    public void onComfirm(int firstPosition, int secondPosition, String firstStr, String secondStr) {
                        result.addAll(Arrays.<Object>asList(firstPosition, secondPosition, firstStr, secondStr));
                    }

                    @Override
                    public void onCancel() {
                        result.add("cancel");
                    }
                }).show();
        Dialog dialog = shown();
        WheelView left = dialog.findViewById(R.id.wheelview_left);
        WheelView right = dialog.findViewById(R.id.wheelview_right);
        // The start (0, 1) puts the right wheel on the second row of the first list.
        assertEquals("a2", right.getSeletedItem());
        turn(left, 1);
        // Turning the left wheel to its second row swaps in that row's three-item list and puts
        // the right wheel back on its first row.
        assertEquals("b1", right.getSeletedItem());
        // Two rows down reaches the last of the three.
        turn(right, 2);
        // "C" has no list of its own: the right wheel keeps B's.
        turn(left, 1);
        assertEquals("b3", right.getSeletedItem());
        click(dialog, R.id.submit);
        // Positions come first, then the two strings: left 2 with the kept list's row 2.
        assertEquals(Arrays.<Object>asList(2, 2, "C", "b3"), result);
    }

    @Test
    public void tripleListPickerResetsTheWheelsRightOfTheTurnedOne() {
        // third.get(i).get(j) is the right wheel's list under left row i and middle row j.
        List<List<String>> second = Arrays.asList(Arrays.asList("a1", "a2"), Arrays.asList("b1", "b2"));
        List<List<List<String>>> third = Arrays.asList(
                Arrays.asList(Arrays.asList("a1x", "a1y"), Arrays.asList("a2x", "a2y", "a2z")),
                Arrays.asList(Arrays.asList("b1x"), Arrays.asList("b2x", "b2y")));
        new TripleListPickerDialogBuilder(activity()).setData(Arrays.asList("A", "B"), second, third)
                .setInitSelected(0, 1, 2).setCallback(new TripleListPickerDialogBuilder.TripleListPickerCallback() {
                    @Override
                    public void onCancel() {
                        result.add("cancel");
                    }

                    @Override
                    public void onConfirm(int leftIndex, int middleIndex, int rightIndex, String leftItem,
                                          String middleItem, String rightItem) {
                        result.addAll(Arrays.<Object>asList(leftIndex, middleIndex, rightIndex, leftItem, middleItem, rightItem));
                    }
                }).show();
        Dialog dialog = shown();
        WheelView middle = dialog.findViewById(R.id.wheelview_middle);
        WheelView right = dialog.findViewById(R.id.wheelview_right);
        // The start (0, 1, 2) picks the first left row, its second middle row, and the third row
        // of the list under them.
        assertEquals("a2z", right.getSeletedItem());
        turn((WheelView) dialog.findViewById(R.id.wheelview_left), 1);
        // Turning the left wheel resets both wheels to its right to their first rows.
        assertEquals("b1", middle.getSeletedItem());
        assertEquals("b1x", right.getSeletedItem());
        // The middle turn loads the list under the new middle row; the right turn then picks that
        // list's second row.
        turn(middle, 1);
        turn(right, 1);
        click(dialog, R.id.submit);
        assertEquals(Arrays.<Object>asList(1, 1, 1, "B", "b2", "b2y"), result);

        // Without a callback the buttons only close the dialog.
        new TripleListPickerDialogBuilder(activity()).setData(Arrays.asList("A", "B"), second, third).show();
        Dialog plain = shown();
        // With no callback set, cancel only closes the dialog.
        click(plain, R.id.cancel);
        assertFalse(plain.isShowing());
    }

    @Test
    public void datePickerBuilderReturnsDateHourAndTenMinuteStep() {
        // Both limits fall at midnight, at the start of the first and of the last allowed day.
        final Calendar min = new GregorianCalendar(2024, Calendar.JANUARY, 1);
        final Calendar max = new GregorianCalendar(2025, Calendar.DECEMBER, 31);
        // The current time lies within the limits and has minute 47; showHour and showMinute add
        // the hour and minute pickers.
        DatePickerDialogBuilder builder = new DatePickerDialogBuilder(activity()).setTitle("看房时间")
                .setMinDate(min.getTimeInMillis()).setMaxDate(max.getTimeInMillis())
                .setCurrentTime(new GregorianCalendar(2024, Calendar.MAY, 20, 14, 47).getTimeInMillis())
                .showHour().showMinute().setClickListener(new DialogUtils.DatePickerCallback() {
                    @Override
                    public void onConfirm(int year, int month, int day, int hour, int minute) {
                        result.addAll(Arrays.<Object>asList(year, month, day, hour, minute));
                    }

                    @Override
                    public void onCancel() {
                        result.add("cancel");
                    }
                });
        builder.show();
        Dialog dialog = shown();
        assertEquals("看房时间", text(dialog, R.id.title));
        NumberPicker minutes = dialog.findViewById(R.id.number_picker_2);
        // The minute picker steps by ten: minute 47 shows the 40 slot, so the picker's value times
        // ten gives the minute.
        assertEquals("40分", minutes.getDisplayedValues()[minutes.getValue()]);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2025, Calendar.MARCH, 3);
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(9);
        // Minute index 3 means 30 minutes, while the hour picker takes the hour directly, here 9.
        minutes.setValue(3);
        click(dialog, R.id.submit);
        // The month is the zero-based Calendar constant, as DatePicker reports it.
        assertEquals(Arrays.<Object>asList(2025, Calendar.MARCH, 3, 9, 30), result);
        // Showing the same builder again opens a dialog that still carries the title.
        builder.show();
        assertEquals("看房时间", text(shown(), R.id.title));

        // No current time: the picker starts at the earliest date, and a date past the latest one
        // goes back to it.
        result.clear();
        // Neither showHour nor showMinute is called, so the confirm reports the hour and the
        // minute as 0.
        builder = new DatePickerDialogBuilder(activity()).setMinDate(min.getTimeInMillis())
                .setMaxDate(max.getTimeInMillis()).setClickListener(new DialogUtils.DatePickerCallback() {
                    @Override
                    public void onConfirm(int year, int month, int day, int hour, int minute) {
                        result.addAll(Arrays.<Object>asList(year, month, day, hour, minute));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        builder.show();
        dialog = shown();
        DatePicker picker = dialog.findViewById(R.id.date_picker);
        // Without a current time, the picker opens in the year of the minimum date.
        assertEquals(2024, picker.getYear());
        picker.updateDate(2030, Calendar.JANUARY, 1);
        click(dialog, R.id.submit);
        assertEquals(Arrays.<Object>asList(2025, Calendar.DECEMBER, 31, 0, 0), result);
    }

    @Test
    public void wheelDatePickerReturnsYearMonthDayAsShown() {
        // ADD_HOUSE is one of the types the dialog knows. options1 is the month wheel and options3
        // the year wheel, and both show their numbers with a suffix character.
        DatePickerDialog dialog = new DatePickerDialog(activity(), DatePickerDialog.ADD_HOUSE);
        dialog.setOnoptionsSelectListener(new DatePickerDialog.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String[] options) {
                result.addAll(Arrays.asList(options));
            }
        });
        dialog.show();
        shown();
        Calendar today = Calendar.getInstance();
        WheelView month = dialog.findViewById(R.id.options1);
        WheelView year = dialog.findViewById(R.id.options3);
        // Both wheels open on today's values: the year, and the one-based month.
        assertEquals(today.get(Calendar.YEAR) + "年", year.getSeletedItem());
        assertEquals((today.get(Calendar.MONTH) + 1) + "月", month.getSeletedItem());
        // Two years back; then the month goes to its second row and one row up to the first,
        // January.
        turn(year, -2);
        month.setSeletion(1);
        turn(month, -1);
        click(dialog, R.id.btn_confirm);
        // The listener gets bare numbers without suffixes, in year, month, day order, and the
        // untouched day wheel still reports today's day.
        assertEquals(Arrays.<Object>asList(String.valueOf(today.get(Calendar.YEAR) - 2), "1",
                String.valueOf(today.get(Calendar.DAY_OF_MONTH))), result);
        assertFalse(dialog.isShowing());

        // A type it does not know gets the widest range of years, from 1916.
        result.clear();
        // A type string the dialog does not recognise.
        DatePickerDialog other = new DatePickerDialog(activity(), "other");
        other.setOnoptionsSelectListener(new DatePickerDialog.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String[] options) {
                result.addAll(Arrays.asList(options));
            }
        });
        other.show();
        shown();
        ((WheelView) other.findViewById(R.id.options3)).setSeletion(0);
        // Row 0 of the year wheel was selected just above, so the first option is the earliest
        // year.
        click(other, R.id.btn_confirm);
        assertEquals("1916", result.get(0));
    }

    @Test
    public void wheelChooseDialogReturnsGroupAndChild() {
        // initViewData splits the origin text on ';' into groups, each written as
        // name:child,child. It fills the group list and one child list per group, so a group
        // without ':' would leave parts[1] out of range.
        WheelDataWrapper<String> data = new WheelDataWrapper<String>() {
            @Override
            public void initViewData() {
                mGroupViewList = new ArrayList<>();
                mChildViewList = new ArrayList<>();
                for (String group : mOriginData.split(";")) {
                    String[] parts = group.split(":");
                    mGroupViewList.add(parts[0]);
                    mChildViewList.add(new ArrayList<>(Arrays.asList(parts[1].split(","))));
                }
            }
        };
        data.setOriginData("朝阳:望京,国贸;海淀:中关村,五道口,上地");
        // The lists are built here, before the dialog is constructed from the wrapper.
        data.initViewData();
        WheelChooseDialog dialog = new WheelChooseDialog(activity(), data, "商圈");
        dialog.setOnoptionsSelectListener(new WheelChooseDialog.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int[] option) {
                result.add(option);
            }
        });
        dialog.show();
        shown();
        assertEquals("商圈", text(dialog, R.id.tv_dialog_title));
        // The data has only two levels, so the third wheel is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.options3).getVisibility());
        // Turning to the second group puts the child wheel on that group's first child.
        turn((WheelView) dialog.findViewById(R.id.options1), 1);
        WheelView child = dialog.findViewById(R.id.options2);
        assertEquals("中关村", child.getSeletedItem());
        // Two rows down reaches the third child. The confirmed array holds the group, the child
        // and 0 for the hidden third wheel.
        turn(child, 2);
        click(dialog, R.id.btn_confirm);
        assertArrayEquals(new int[]{1, 2, 0}, (int[]) result.get(0));

        // Cancel hands nothing back; without a listener, confirm only closes.
        dialog.show();
        // The same dialog is reshown, and cancel closes it without calling the listener.
        click(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        dialog.setOnoptionsSelectListener(null);
        dialog.show();
        click(dialog, R.id.btn_confirm);
        assertFalse(dialog.isShowing());
        // Only the first confirm reached a listener.
        assertEquals(1, result.size());
    }
}
