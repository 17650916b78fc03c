/*
 * Covers the list and picker dialogs: SimpleDialog, MutiListDialog, InputDialog,
 * EnterTextDialogBuilder, ConnectFeedbackDialogFragment and ImgListDialogBuilder. Each test shows
 * a dialog, calls Dialogs.shown() to lay it out, then taps rows or buttons. Callbacks append to
 * the shared result list, and the tests check both what was reported and whether the dialog stayed
 * open. Row colors are compared against the main color resource to find the selected row.
 */
package com.cydetec.alliance.common.dialog;

import static com.cydetec.alliance.common.dialog.Dialogs.activity;
import static com.cydetec.alliance.common.dialog.Dialogs.click;
import static com.cydetec.alliance.common.dialog.Dialogs.shown;
import static com.cydetec.alliance.common.dialog.Dialogs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.itf.OnItemClickListener;
import com.cydetec.alliance.common.model.BaseDialogBean;
import com.cydetec.alliance.common.model.ConnectFeedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list, icon grid, text and feedback dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ListDialogsTest {

    /**
     * Ordered record of callback values; it is new for each test method, and some tests clear it
     * partway through.
     */
    private final List<Object> result = new ArrayList<>();

    @Test
    public void simpleDialogReportsTheTappedRow() {
        Activity activity = activity();
        ArrayList<BaseDialogBean> beans = new ArrayList<>(Arrays.asList(
                new BaseDialogBean("押一付三"), new BaseDialogBean("押一付一"), new BaseDialogBean("年付")));
        // Index 1 is the current row, so only that row is drawn in the main color.
        SimpleDialog dialog = new SimpleDialog(activity, "付款方式", beans, 1);
        dialog.setDialogItemClickListener(new OnItemClickListener<BaseDialogBean>() {
            @Override
            public void onItemClick(int position, BaseDialogBean data, View view) {
                result.add(position);
                result.add(data.name);
            }
        });
        dialog.show();
        shown();
        int mainColor = activity.getResources().getColor(R.color.main_color);
        assertEquals("付款方式", text(dialog, R.id.tv_dialog_title));
        ListView list = dialog.findViewById(R.id.lv_item_list);
        assertEquals(mainColor, rowColor(list, 1));
        // Tapping row 2 reports its position and its bean's name ("年付"), and the dialog closes.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(Arrays.<Object>asList(2, "年付"), result);
        assertFalse(dialog.isShowing());

        // Without a title, with a current row past the list: no title bar, no row marked.
        SimpleDialog untitled = new SimpleDialog(activity, beans, 5);
        untitled.show();
        shown();
        assertEquals(View.GONE, untitled.findViewById(R.id.rl_dialog_title).getVisibility());
        list = untitled.findViewById(R.id.lv_item_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(rowColor(list, i) != mainColor);
        }
    }

    /**
     * Reads the color of the row's tv_item text, which is what marks a row as selected.
     */
    private static int rowColor(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_item)).getCurrentTextColor();
    }

    @Test
    public void mutiListDialogTogglesRowsAndConfirmsTheSelection() {
        Activity activity = activity();
        OnItemClickListener<List<String>> listener = new OnItemClickListener<List<String>>() {
            @Override
            public void onItemClick(int position, List<String> data, View view) {
                // The data is copied because the dialog may keep changing the list it passes in
                // after the callback returns.
                result.add(new ArrayList<>(data));
            }
        };
        List<String> tags = Arrays.asList("近地铁", "近学校", "精装修");
        // "近学校" starts selected, so row 1 is drawn in the main color.
        MutiListDialog dialog = new MutiListDialog(activity, "房源特色", tags, new ArrayList<>(Arrays.asList("近学校")), listener);
        dialog.show();
        shown();
        ListView list = dialog.findViewById(R.id.lv_item_list);
        assertEquals(activity.getResources().getColor(R.color.main_color), rowColor(list, 1));
        // Tapping row 0 adds "近地铁" and tapping row 1 removes "近学校", so confirm reports only "近地铁".
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        click(dialog, R.id.btn_confirm);
        assertEquals(Arrays.<Object>asList(Arrays.asList("近地铁")), result);
        assertFalse(dialog.isShowing());

        // No current selection given: the first tap starts one.
        result.clear();
        // With a null selection the dialog starts empty, and tapping row 2 gives a one-item
        // selection.
        dialog = new MutiListDialog(activity, "房源特色", tags, null, listener);
        dialog.show();
        shown();
        list = dialog.findViewById(R.id.lv_item_list);
        list.performItemClick(list.getChildAt(2), 2, 2);
        click(dialog, R.id.btn_confirm);
        assertEquals(Arrays.<Object>asList(Arrays.asList("精装修")), result);
    }

    @Test
    public void inputDialogHandsOverNonEmptyTextUpToItsLength() {
        InputDialog dialog = new InputDialog(activity(), new InputDialog.IDialog() {
            @Override
            public void inputConfirm(Dialog dialog, String content) {
                result.add(content);
            }
        });
        dialog.setTitle("其他原因");
        dialog.setHint("请输入");
        // With a maximum of 4, typing the five characters "业主自住中" hands over only the first four,
        // "业主自住".
        dialog.setMaxLen(4);
        dialog.show();
        shown();
        assertEquals("其他原因", text(dialog, R.id.tv_title));
        EditText input = dialog.findViewById(R.id.ed_input);
        assertEquals("请输入", input.getHint().toString());
        click(dialog, R.id.btn_sure);
        // An empty field calls no callback.
        assertEquals(0, result.size());
        input.setText("业主自住中");
        click(dialog, R.id.btn_sure);
        assertEquals(Arrays.<Object>asList("业主自住"), result);
        // Confirm leaves closing to the caller; cancel closes.
        assertTrue(dialog.isShowing());
        click(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void enterTextDialogRefusesEmptyTextAndTrimsTheRest() {
        // The default text "南北" fills the counter to 2/10 before any typing.
        new EnterTextDialogBuilder(activity()).setTitle("备注").setTextMaxLength(10).setDefaultText("南北")
                .setEmptyAlertText(null).setEnterTextCallback(new EnterTextDialogBuilder.EnterTextDialogCallback() {
                    @Override
                    public void onConfirm(String text) {
                        result.add(text);
                    }

                    @Override
                    public void onCancel() {
                        result.add("cancel");
                    }
                }).show();
        Dialog dialog = shown();
        assertEquals("备注", text(dialog, R.id.title));
        assertEquals("2/10", text(dialog, R.id.left_text));
        EditText edit = dialog.findViewById(R.id.edittext);
        // Text made only of spaces counts as empty, shows the toast and keeps the dialog open,
        // even though the empty alert text was set to null.
        edit.setText("   ");
        click(dialog, R.id.submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        edit.setText("  南北通透，采光好  ");
        // The 12-character entry is capped at 10 characters, so the counter reads 10/10 and the
        // trailing spaces are dropped. Trimming on submit then leaves the 8-character "南北通透，采光好".
        assertEquals("10/10", text(dialog, R.id.left_text));
        click(dialog, R.id.submit);
        assertEquals(Arrays.<Object>asList("南北通透，采光好"), result);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void connectFeedbackReportsTheCheckedReasonOrOther() {
        // A FragmentActivity is needed because the dialog fragment is shown through the support
        // fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ConnectFeedback.Feedback> items = new ArrayList<>();
        for (String content : new String[]{"电话打不通", "房源已出租", "价格不符"}) {
            ConnectFeedback.Feedback feedback = new ConnectFeedback.Feedback();
            feedback.content = content;
            items.add(feedback);
        }
        ConnectFeedbackDialogFragment fragment = ConnectFeedbackDialogFragment.newInstance(items);
        ConnectFeedbackDialogFragment.Callback callback = new ConnectFeedbackDialogFragment.Callback() {
            @Override
            public void onConfirm(ConnectFeedback.Feedback feedback) {
                result.add(feedback == null ? null : feedback.content);
            }
        };
        fragment.setCallback(callback);
        fragment.show(activity.getSupportFragmentManager(), "feedback");
        Dialog dialog = shown();
        RecyclerView list = dialog.findViewById(R.id.feedback_recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        // The list's container is expected to be 280dp wide, converted to pixels with the display
        // density.
        assertEquals(Math.round(280 * activity.getResources().getDisplayMetrics().density), ((View) list.getParent()).getWidth());
        // The first reason starts checked; tapping another moves the check.
        click(dialog, R.id.feedback_confirm_btn);
        list.getChildAt(2).findViewById(R.id.feedback_check_iv).performClick();
        ShadowLooper.idleMainLooper();
        TextView third = list.getChildAt(2).findViewById(R.id.feedback_content_tv);
        // The newly checked reason is drawn in the main color.
        assertEquals(activity.getResources().getColor(R.color.main_color), third.getCurrentTextColor());
        click(dialog, R.id.feedback_confirm_btn);
        // The "other" entry reports null, and neither it nor confirm closes the dialog.
        click(dialog, R.id.feedback_other_tv);
        assertEquals(Arrays.asList("电话打不通", "价格不符", null), result);
        assertTrue(dialog.isShowing());
        click(dialog, R.id.feedback_cancel_btn);
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and also removes the fragment from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("feedback"));

        // With no reasons listed, confirm reports nothing.
        ConnectFeedbackDialogFragment none = ConnectFeedbackDialogFragment.newInstance(new ArrayList<ConnectFeedback.Feedback>());
        none.setCallback(callback);
        none.show(activity.getSupportFragmentManager(), "none");
        click(shown(), R.id.feedback_confirm_btn);
        assertEquals(3, result.size());
    }

    @Test
    public void imgListReportsTheTappedIconOrTheClose() {
        List<ImgListDialogVo> icons = Arrays.asList(new ImgListDialogVo(R.drawable.icon_alert_happy, "微信", "wechat"),
                new ImgListDialogVo(R.drawable.icon_alert_prompt, "短信", "sms"),
                new ImgListDialogVo(R.drawable.icon_alert_prompt, "自如", "convert_ziroom_gray"));
        ImgListDialogBuilder.ImgListDialogCallback callback = new ImgListDialogBuilder.ImgListDialogCallback() {
            @Override
            public void onItemClick(View view, int position, ImgListDialogVo vo) {
                result.add(position);
                result.add(vo.describe);
            }

            @Override
            public void onCancel() {
                result.add("cancel");
            }
        };
        Activity activity = activity();
        new ImgListDialogBuilder(activity, icons, 3).setTitle("分享到").setImgListDialogCallback(callback).show();
        Dialog dialog = shown();
        assertEquals("分享到", text(dialog, R.id.tv_title));
        RecyclerView grid = dialog.findViewById(R.id.rl_img_list);
        assertEquals(3, grid.getChildCount());
        TextView gray = grid.getChildAt(2).findViewById(R.id.tv_describe);
        // The third icon's label is expected in the light gray color resource, not the normal
        // label color.
        assertEquals(activity.getResources().getColor(R.color.color_ffdadada), gray.getCurrentTextColor());
        // Tapping icon 1 reports position 1 and its description "短信", then closes the sheet.
        grid.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());

        // No title given: the sheet keeps its own; close reports the cancel.
        new ImgListDialogBuilder(activity, icons).setImgListDialogCallback(callback).show();
        dialog = shown();
        assertEquals("", text(dialog, R.id.tv_title));
        click(dialog, R.id.tv_close);
        assertEquals(Arrays.<Object>asList(1, "短信", "cancel"), result);
    }
}
