/*
 * Drives the bottom sheet and the two tag dialogs under Robolectric through their real views. Each
 * test builds a dialog, fetches the one now showing with shown(), taps or touches its children and
 * checks what the callbacks put into result. The tag dialogs share one callback, so result grows
 * in the order events fire. The tags helper reads its last entry, and the entry before it shows
 * whether the self design button fired first. The sheet is probed with bare down events placed at
 * screen points taken from its content view.
 */
package com.cydetec.alliance.common.dialog;

import static com.cydetec.alliance.common.dialog.Dialogs.activity;
import static com.cydetec.alliance.common.dialog.Dialogs.click;
import static com.cydetec.alliance.common.dialog.Dialogs.shown;
import static com.cydetec.alliance.common.dialog.Dialogs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The bottom sheet and the tag dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SheetAndTagDialogsTest {

    /**
     * Filled by the callbacks in firing order: a confirmed tag list, or "add" for the self design
     * button. JUnit makes a fresh test instance per test, so it starts empty in each.
     */
    private final List<Object> result = new ArrayList<>();

    @Test
    public void bottomSheetHoldsTheContentAndCancelsOnATouchAboveIt() {
        Activity activity = activity();
        // The dialog theme lets a touch outside close; the plugin's screen theme does not.
        BottomSheetDialog sheet = sheet(new ContextThemeWrapper(activity, R.style.dialog));
        // The content given to setContentView is the first child of the sheet's container; its two
        // children are the two text items built by sheet().
        View content = ((ViewGroup) sheet.findViewById(R.id.bottom_sheet_container)).getChildAt(0);
        assertEquals(2, ((ViewGroup) content).getChildCount());
        // The touches go to the content's grandparent, so a point outside the content's bounds is
        // still delivered into the sheet's view tree.
        View outside = (View) content.getParent().getParent();
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        // at holds the content's top-left corner on screen. Ten pixels right and down lands inside
        // the content, so the sheet stays; ten pixels up lands above it, which closes it.
        touch(outside, at[0] + 10, at[1] + 10);
        assertTrue(sheet.isShowing());
        touch(outside, at[0] + 10, at[1] - 10);
        assertFalse(sheet.isShowing());

        // Built on the activity itself, whose theme does not let an outside touch close the sheet,
        // so the same touch above the content leaves it showing.
        sheet = sheet(activity);
        content = ((ViewGroup) sheet.findViewById(R.id.bottom_sheet_container)).getChildAt(0);
        content.getLocationOnScreen(at);
        touch((View) content.getParent().getParent(), at[0] + 10, at[1] - 10);
        assertTrue(sheet.isShowing());
    }

    /**
     * Builds a sheet holding two 150 by 80 text items in a LinearLayout and shows it. The caller
     * keeps the returned sheet and does not use the dialog that shown() hands back.
     */
    private static BottomSheetDialog sheet(Context context) {
        LinearLayout content = new LinearLayout(context);
        for (String label : new String[]{"拍照", "从相册选择"}) {
            TextView item = new TextView(context);
            item.setText(label);
            content.addView(item, 150, 80);
        }
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.setContentView(content);
        sheet.show();
        shown();
        return sheet;
    }

    /**
     * Sends only an ACTION_DOWN, with equal down and event times; the sheet tests expect a down
     * alone to decide whether the sheet closes.
     */
    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * One callback for every tag dialog in the class: cancel records nothing, confirm records the
     * selected indices, and the self design button records "add".
     */
    private final TagsSelectDialogBuilder.DialogCallback tagCallback = new TagsSelectDialogBuilder.DialogCallback() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComfirm(List<Integer> selectedItems) {
            result.add(selectedItems);
        }

        @Override
        public void onAddTag() {
            result.add("add");
        }
    };

    /** Opens a tag dialog in a mode, taps the tags in turn (-1: the self design entry) and confirms. */
    private List<Integer> tags(TagsSelectDialogBuilder builder, int... taps) {
        // The listener is set before show so that the confirm tap reaches it; shown() then yields
        // this dialog.
        builder.setOnComfirmedListener(tagCallback).show();
        Dialog dialog = shown();
        FlexboxLayout flex = dialog.findViewById(R.id.flexboxlayout);
        for (int tap : taps) {
            // A negative tap stands for the self design entry, which is found by id rather than by
            // its position in the flexbox.
            if (tap < 0) {
                click(dialog, R.id.self_design);
            } else {
                flex.getChildAt(tap).performClick();
            }
        }
        click(dialog, R.id.submit);
        assertFalse(dialog.isShowing());
        // The last entry is the list the submit tap handed to onComfirm; the cast expects that
        // confirm delivered one.
        return (List<Integer>) result.get(result.size() - 1);
    }

    @Test
    public void tagsSelectKeepsEachModesRule() {
        Context activity = activity();
        List<String> tags = Arrays.asList("不限", "一居", "两居", "三居");
        // Single choice, starting on 1: tapping 2 twice still leaves [2], so a second tap on the
        // selected tag does not clear it.
        assertEquals(Arrays.asList(2), tags(new TagsSelectDialogBuilder(activity, tags)
                .setMode(TagsSelectDialogBuilder.MODE_SINGLE_CHOICE).setInitSelected(Arrays.asList(1)), 2, 2));
        // Multi choice, starting on 0: taps 1, 0 and 3 add 1, remove 0 and add 3, giving [1, 3].
        assertEquals(Arrays.asList(1, 3), tags(new TagsSelectDialogBuilder(activity, tags)
                .setMode(TagsSelectDialogBuilder.MODE_MULTI_CHOICE).setInitSelected(Arrays.asList(0)), 1, 0, 3));
        // First-is-no-limit mode: tapping 0 after 1 and 2 clears them and leaves [0]. Tapping 1 on
        // and off again empties the rest and falls back to [0].
        assertEquals(Arrays.asList(0), tags(new TagsSelectDialogBuilder(activity, tags)
                .setMode(TagsSelectDialogBuilder.MODE_MULTI_CHOICE_WITH_FIRST_NOLIMIT), 1, 2, 0));
        assertEquals(Arrays.asList(0), tags(new TagsSelectDialogBuilder(activity, tags)
                .setMode(TagsSelectDialogBuilder.MODE_MULTI_CHOICE_WITH_FIRST_NOLIMIT), 1, 1));
        // Row i lists the tags that tapping tag i clears: 0 clears all the others, 1 and 2 clear
        // 0, and 3 clears 0, 1 and 2.
        List<int[]> exclusion = Arrays.asList(new int[]{1, 2, 3}, new int[]{0}, new int[]{0}, new int[]{0, 1, 2});
        // Taps 0, 1, 2: tapping 1 clears 0, and tapping 2 keeps 1, so [1, 2] is confirmed. The
        // self design tap fires onAddTag before the confirm, which leaves "add" second to last.
        assertEquals(Arrays.asList(1, 2), tags(new TagsSelectDialogBuilder(activity, tags)
                .setSelfDesignExclusionLogic(exclusion).addSelfDesignButton(), 0, 1, 2, -1));
        assertEquals("add", result.get(result.size() - 2));
        // With the same rows, tapping 3 after 1 and 2 clears both and leaves [3]; the title does
        // not change the selection.
        assertEquals(Arrays.asList(3), tags(new TagsSelectDialogBuilder(activity, tags)
                .setSelfDesignExclusionLogic(exclusion).setTitle("户型"), 1, 2, 3));

        // No tags at all: confirm only closes.
        result.clear();
        // With an empty tag list the self design entry stays hidden, and the submit tap calls no
        // callback, so result is still empty after the clear.
        new TagsSelectDialogBuilder(activity, Collections.<String>emptyList()).setOnComfirmedListener(tagCallback).show();
        Dialog empty = shown();
        assertEquals(View.GONE, empty.findViewById(R.id.self_design).getVisibility());
        click(empty, R.id.submit);
        assertFalse(empty.isShowing());
        assertEquals(0, result.size());
    }

    @Test
    public void tagsTextReturnsTheTagsAndTheText() {
        // Tags 0 and 1 exclude each other, and tag 2 has a null row, so it excludes nothing. Tag 0
        // starts selected, and the text may hold six characters.
        new TagsTextDialogBuilder(activity(), Arrays.asList("无人接听", "号码错误", "已租出"))
                .setExclusionDataList(Arrays.asList(new int[]{1}, new int[]{0}, null)).setDefaultSelected(Arrays.asList(0))
                .setTitle("跟进").setTextHint("补充说明").setTextMaxLength(6).setDefaultText("明天再联系")
                .setCallback(new TagsTextDialogBuilder.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(List<Integer> tagIndex, String text) {
                        result.add(tagIndex);
                        result.add(text);
                    }
                }).show();
        Dialog dialog = shown();
        assertEquals("跟进", text(dialog, R.id.title));
        EditText edit = dialog.findViewById(R.id.edittext);
        assertEquals("明天再联系", edit.getText().toString());
        // Text past the length allowed is cut.
        edit.setText("明天上午再联系");
        FlexboxLayout flex = dialog.findViewById(R.id.flexboxlayout);
        assertTrue(flex.getChildAt(0).isSelected());
        // Tapping 2 adds it. Tapping 1 adds it and clears 0 through its exclusion row, so the
        // confirm reports [1, 2] in index order, not in tap order.
        flex.getChildAt(2).performClick();
        flex.getChildAt(1).performClick();
        assertFalse(flex.getChildAt(0).isSelected());
        click(dialog, R.id.submit);
        // The callback adds the tags and then the text, so result holds exactly those two entries.
        assertEquals(Arrays.<Object>asList(Arrays.asList(1, 2), "明天上午再联"), result);

        // Without an exclusion list a tap only toggles its tag; a default text over the limit is cut.
        new TagsTextDialogBuilder(activity(), Arrays.asList("无人接听", "号码错误")).setTextMaxLength(2)
                .setDefaultText("明天再联系").show();
        dialog = shown();
        // The five-character default text is cut to its first two characters by the limit of 2.
        assertEquals("明天", ((EditText) dialog.findViewById(R.id.edittext)).getText().toString());
        flex = dialog.findViewById(R.id.flexboxlayout);
        flex.getChildAt(1).performClick();
        assertTrue(flex.getChildAt(1).isSelected());
        flex.getChildAt(1).performClick();
        assertFalse(flex.getChildAt(1).isSelected());
    }
}
