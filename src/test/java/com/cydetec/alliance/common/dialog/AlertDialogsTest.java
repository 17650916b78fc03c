/*
 * Exercises the dialogs built by DialogUtils, MyAlertDialog, SafeDialog and HouseKeyDialog in a
 * Robolectric activity, using the Dialogs helpers. Each test shows a dialog, then calls shown(),
 * which idles the main looper and returns the newest dialog after asserting it is showing. The
 * test then reads views by id and taps buttons with click(). Every listener appends to the shared
 * result list, so a test asserts the whole ordered sequence of callbacks at the end. Because
 * shown() always picks the latest dialog, it has to follow the show() it checks.
 */
package com.cydetec.alliance.common.dialog;

import static com.cydetec.alliance.common.dialog.Dialogs.activity;
import static com.cydetec.alliance.common.dialog.Dialogs.click;
import static com.cydetec.alliance.common.dialog.Dialogs.shown;
import static com.cydetec.alliance.common.dialog.Dialogs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.model.platform.HouseScanKeyInfoVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** DialogUtils' alerts, lists and date picker, MyAlertDialog, SafeDialog and HouseKeyDialog. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogsTest {

    /**
     * Collects callback arguments in the order they fire; JUnit 4 builds a new instance for each
     * test method, so every test starts with an empty list.
     */
    private final List<Object> result = new ArrayList<>();

    /**
     * Records only the button code, so a positive tap and a negative tap leave different values in
     * result.
     */
    private final DialogInterface.OnClickListener record = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.add(which);
        }
    };

    @Test
    public void dialogUtilsAlertsShowTheirTextAndReportTheButton() {
        // The plain alert has one confirm button with the default label, shows its icon and hides
        // the cancel button; tapping confirm dismisses it.
        Activity activity = activity();
        DialogUtils.showDialog(activity, "已保存");
        Dialog dialog = shown();
        assertEquals("已保存", text(dialog, R.id.tv_content));
        assertEquals("我知道了", text(dialog, R.id.btn_sure));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        click(dialog, R.id.btn_sure);
        assertFalse(dialog.isShowing());

        // The confirm dialog's own button label replaces the default, and its tap adds
        // BUTTON_POSITIVE to result.
        DialogUtils.showComfirmDialog(activity, "提示", "上传失败", "重试", record);
        dialog = shown();
        assertEquals("提示", text(dialog, R.id.tv_sub_title));
        assertEquals("重试", text(dialog, R.id.btn_sure));
        click(dialog, R.id.btn_sure);

        // The negative button of a choice closes it without the confirm listener.
        DialogUtils.showChoiceDialog(activity, "确定删除吗？", record);
        dialog = shown();
        assertEquals("取消", text(dialog, R.id.btn_cancel));
        click(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        DialogUtils.showChoiceDialog(activity, "确定删除吗？", record);
        click(shown(), R.id.btn_sure);
        // The two positives come from the confirm dialog's tap and from the second choice dialog's
        // tap; the cancel tap in between added nothing.
        assertEquals(Arrays.<Object>asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_POSITIVE), result);
    }

    @Test
    public void listDialogMarksTheCurrentRowAndReportsTheTappedOne() {
        Activity activity = activity();
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                result.add(position);
            }
        };
        // "从相册选择" is the current text and sits at index 1, so only row 1 should be drawn in the
        // main color.
        DialogUtils.showListDialog(activity, Arrays.asList("拍照", "从相册选择", "取消"), "从相册选择", listener);
        Dialog dialog = shown();
        ListView list = findList(dialog);
        int mainColor = activity.getResources().getColor(R.color.main_color);
        assertEquals(3, list.getCount());
        assertEquals(mainColor, ((TextView) list.getChildAt(1)).getCurrentTextColor());
        // Passing position 0 makes the listener record 0, and the tap also closes the dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Arrays.<Object>asList(0), result);
        assertFalse(dialog.isShowing());

        // A current text that is not in the list marks no row.
        DialogUtils.showListDialog(activity, Arrays.asList("拍照", "从相册选择"), "录像", listener);
        list = findList(shown());
        // Only the rows that were laid out are checked; with two items both are children here.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((TextView) list.getChildAt(i)).getCurrentTextColor() != mainColor);
        }
    }

    /**
     * The test expects the ListView to be the first child of the window's content frame, with no
     * wrapping layout.
     */
    private static ListView findList(Dialog dialog) {
        return (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void dialogUtilsDatePickerReturnsDateAndHour() {
        // The bounds run from 2020 to 2030 in the default time zone, so the 2024 date set below
        // lies inside the range.
        long min = new GregorianCalendar(2020, Calendar.JANUARY, 1).getTimeInMillis();
        long max = new GregorianCalendar(2030, Calendar.JANUARY, 1).getTimeInMillis();
        DialogUtils.showDatePicker(activity(), "签约时间", min, max, true, new DialogUtils.DatePickerCallback() {
            @Override
            public void onConfirm(int year, int month, int day, int hour, int minute) {
                result.addAll(Arrays.<Object>asList(year, month, day, hour, minute));
            }

            @Override
            public void onCancel() {
                result.add("cancel");
            }
        });
        Dialog dialog = shown();
        assertEquals("签约时间", text(dialog, R.id.title));
        // The second number picker stays hidden, so only the hour can be chosen and the minute
        // comes back as 0.
        assertEquals(View.GONE, dialog.findViewById(R.id.number_picker_2).getVisibility());
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2024, Calendar.JULY, 8);
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(18);
        click(dialog, R.id.submit);
        // The month is reported zero-based as a Calendar constant (JULY is 6), and the hour is the
        // number picker's value of 18.
        assertEquals(Arrays.<Object>asList(2024, Calendar.JULY, 8, 18, 0), result);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertDialogButtonsItemsAndCustomView() {
        Activity activity = activity();
        // When both buttons are set, the vertical divider between them is shown.
        new MyAlertDialog(activity).setSubTitle("删除房源").setMessage("删除后不可恢复")
                .setPositiveButton("删除", record).setNegativeButton("再想想", record).show();
        Dialog dialog = shown();
        assertEquals("删除后不可恢复", text(dialog, R.id.tv_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_divider_vertical).getVisibility());
        // The cancel button belongs to the negative listener, so this tap records BUTTON_NEGATIVE
        // before the later positive.
        click(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        new MyAlertDialog(activity).setMessage("删除后不可恢复").setPositiveButton("删除", record).show();
        click(shown(), R.id.btn_sure);
        assertEquals(Arrays.<Object>asList(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE), result);

        // Items win over an adapter given too; a row reports its position.
        result.clear();
        // setItems is called before setAdapter, yet the list still holds the three items and not
        // the adapter's one row.
        new MyAlertDialog(activity).setItems(new CharSequence[]{"复制", "分享", "删除"}, record)
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"x"}), record)
                .show();
        dialog = shown();
        ListView list = dialog.findViewById(R.id.lv_content);
        assertEquals(3, list.getCount());
        // A dialog with items hides the message area.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_message_container).getVisibility());
        assertEquals("分享", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        // The item listener gets the row position as its which argument, so tapping row 1 records
        // 1 and closes the dialog.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Arrays.<Object>asList(1), result);
        assertFalse(dialog.isShowing());

        TextView custom = new TextView(activity);
        MyAlertDialog withView = new MyAlertDialog(activity).setView(custom);
        // With auto-dismiss off and a null positive listener, tapping confirm leaves the dialog
        // open.
        withView.setAutoDismiss(false);
        withView.setPositiveButton(R.string.sure, null).show();
        dialog = shown();
        // The custom view is attached directly inside the view container.
        assertSame(dialog.findViewById(R.id.ll_view_container), custom.getParent());
        click(dialog, R.id.btn_sure);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void safeDialogsStayClosedOverAFinishingActivity() {
        Activity activity = activity();
        SafeDialog dialog = new SafeDialog(activity, R.style.dialog);
        dialog.setContentView(new LinearLayout(activity));
        dialog.show();
        // Idling the looper lets the show be processed before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        activity.finish();
        // Neither show nor dismiss touches the window of a finishing activity.
        dialog.dismiss();
        assertTrue(dialog.isShowing());

        Activity other = activity();
        other.finish();
        // Both dialogs are shown over a finished activity, so neither becomes the latest dialog;
        // the first SafeDialog still is.
        new SafeDialog(other).show();
        new MyAlertDialog(other, other.getApplicationContext()).setMessage("x").show();
        ShadowLooper.idleMainLooper();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void houseKeyOffersReturnToItsHolderAndBorrowToOthers() {
        Activity activity = activity();
        HouseKeyDialog.IOnHouseKeyHandleListener listener = new HouseKeyDialog.IOnHouseKeyHandleListener() {
            @Override
            public void onBorrowClick() {
                result.add("borrow");
            }

            @Override
            public void onReturnClick() {
                result.add("return");
            }
        };
        HouseScanKeyInfoVo key = new HouseScanKeyInfoVo();
        // Status 0, held by the current agent, makes the dialog name the holder and offer the
        // return button.
        key.status = 0;
        key.holderId = CommonMethodRouterUtil.getAgentInfo().id;
        key.holderName = "王小明";
        HouseKeyDialog dialog = new HouseKeyDialog(activity, null, key);
        dialog.setOnHouseKeyHandleListener(listener);
        dialog.show();
        // The call is used only to idle the looper and assert that the dialog is showing; the
        // dialog is already in hand.
        shown();
        assertEquals("该钥匙已被 王小明 借出", text(dialog, R.id.tv_content));
        assertEquals("归还", text(dialog, R.id.btn_sure));
        click(dialog, R.id.btn_sure);

        // Status 1 switches the dialog to the borrow button, with the content built from address,
        // room, area and price.
        key.status = 1;
        key.address = "望京西园三区";
        key.room = "2室1厅";
        key.area = 89.7;
        key.price = 6500;
        dialog = new HouseKeyDialog(activity, null, key);
        dialog.setOnHouseKeyHandleListener(listener);
        dialog.show();
        shown();
        // An area of 89.7 appears as "89㎡", so the area is cut to a whole number rather than
        // rounded.
        assertTrue(text(dialog, R.id.tv_content), text(dialog, R.id.tv_content).startsWith("物业地址：望京西园三区\r\n\r\n2室1厅  89㎡  "));
        assertEquals("借用", text(dialog, R.id.btn_sure));
        click(dialog, R.id.btn_sure);
        assertEquals(Arrays.<Object>asList("return", "borrow"), result);

        // A key in no known state offers only a button that closes.
        key.status = -1;
        dialog = new HouseKeyDialog(activity, null, key);
        dialog.setOnHouseKeyHandleListener(listener);
        dialog.show();
        shown();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        click(dialog, R.id.btn_sure);
        assertFalse(dialog.isShowing());
        // The size stays 2, which shows that the last confirm called neither the borrow nor the
        // return listener.
        assertEquals(2, result.size());
    }
}
