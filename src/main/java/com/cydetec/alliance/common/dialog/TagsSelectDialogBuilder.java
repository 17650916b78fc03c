/*
 * Builds and shows a bottom dialog that lays out tag strings as clickable views in a flexbox and
 * tracks which ones are selected under one of four selection rules. Setters store the title, mode,
 * initial indexes and exclusion data. show() inflates the layout and wires the cancel, confirm and
 * optional add-tag buttons to DialogCallback. initViewAndController then creates one view per tag
 * and a TagsExclusionController chosen by mode. Every tag click passes through one shared listener
 * to the controller's onItemClick, which keeps each view's selected state and a parallel boolean
 * array in step. Confirm reports the indexes whose flag is true, and updateItem reruns the same
 * rebuild with new tags.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Call the setters before show(). mMode starts at 0, so a builder without setMode uses
 * MODE_SINGLE_CHOICE.
 */
public class TagsSelectDialogBuilder {

    /**
     * These values pick the controller in initViewAndController. Any other mode value throws
     * IllegalArgumentException when the tag views are built.
     */
    public static final int MODE_SINGLE_CHOICE = 0;
    public static final int MODE_MULTI_CHOICE = 1;
    public static final int MODE_MULTI_CHOICE_WITH_FIRST_NOLIMIT = 2;
    public static final int MODE_SELF_DESIGN = 3;
    private Context mContext;
    private DialogCallback mDialogCallback;
    /**
     * Replaced on every rebuild and set to null when the tag list is null or empty, which is why
     * the confirm handler and getItemSelected check it.
     */
    private TagsExclusionController mExclusionController;
    private LayoutInflater mInflater;
    /**
     * One listener is shared by all tag views. It is created in show() before
     * initViewAndController runs, and a rebuild from updateItem reuses the same instance.
     */
    private View.OnClickListener mOnItemClickListener;
    private List<String> mTagNameList;
    private String mTitle;
    // dialog类型，单选，多选，第一允许不限
    private int mMode;
    /**
     * Indexes into mTagNameList to mark as selected when the controller is built; null means
     * nothing is preselected.
     */
    private int[] mInitSelected;
    // self design 字段
    private boolean mHasSelfDesignButton;
    /**
     * Entry i lists the tag indexes to deselect when tag i is selected. It is only read in
     * MODE_SELF_DESIGN.
     */
    List<int[]> mExclusionLogic;
    // flexboxlayout
    private FlexboxLayout mFlexboxLayout;

    public TagsSelectDialogBuilder(Context context, List<String> tags) {
        this.mContext = context;
        this.mTagNameList = tags;
        mInflater = LayoutInflater.from(mContext);
    }

    public TagsSelectDialogBuilder setOnComfirmedListener(DialogCallback dialogCallback) {
        this.mDialogCallback = dialogCallback;
        return this;
    }

    public TagsSelectDialogBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public TagsSelectDialogBuilder setMode(int mode) {
        mMode = mode;
        return this;
    }

    /**
     * Copies the list into an int array. Each element is unboxed, so a null element throws
     * NullPointerException. A null or empty list clears the preselection.
     */
    public TagsSelectDialogBuilder setInitSelected(List<Integer> initSelect) {
        if (initSelect == null || initSelect.size() == 0) {
            mInitSelected = null;
            return this;
        }
        mInitSelected = new int[initSelect.size()];
        for (int i = 0; i < initSelect.size(); i++) {
            mInitSelected[i] = (initSelect.get(i));
        }
        return this;
    }

    // 设置自己设计，并设置能互斥逻辑
    public TagsSelectDialogBuilder setSelfDesignExclusionLogic(List<int[]> exlusionDatas) {
        // Also switches the mode, so a later setMode call overrides it while the exclusion list
        // stays stored.
        mMode = MODE_SELF_DESIGN;
        mExclusionLogic = exlusionDatas;
        return this;
    }

    /**
     * Without this call, show() hides the self_design button and its divider.
     */
    public TagsSelectDialogBuilder addSelfDesignButton() {
        mHasSelfDesignButton = true;
        return this;
    }

    public void show() {
        final Dialog dialog = new SafeDialog(mContext, R.style.dialog_at_bottom);
        final View view = mInflater.inflate(R.layout.tags_select_dialog, null);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView titleTV = (TextView) view.findViewById(R.id.title);
            titleTV.setText(mTitle);
        }
        // The tag index comes from the Integer set with setTag in initViewAndController. When
        // AnalyticsEventsBridge.onViewClick returns 1, the click is not forwarded; every handler
        // here follows the same pattern.
        mOnItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                mExclusionController.onItemClick((int) v.getTag());
            }
        };
        if (mHasSelfDesignButton) {
            view.findViewById(R.id.self_design).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                        return;
                    }
                    if (mDialogCallback != null) {
                        mDialogCallback.onAddTag();
                    }
                }
            });
        } else {
            view.findViewById(R.id.self_design).setVisibility(View.GONE);
            view.findViewById(R.id.divider_self_design).setVisibility(View.GONE);
        }
        // The flexbox must be assigned before initViewAndController, which adds the tag views to
        // it.
        mFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.flexboxlayout);
        initViewAndController();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                if (mDialogCallback != null) {
                    mDialogCallback.onCancel();
                }
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                // With no tags the controller is null, so onComfirm is skipped but the dialog is
                // still dismissed.
                if (mDialogCallback != null && mExclusionController != null) {
                    List<Integer> list = mExclusionController.getSelectedItem();
                    mDialogCallback.onComfirm(list);
                }
                dialog.dismiss();
            }
        });
        // The height of 300 goes through UIUtils.dip2px; the width matches the parent.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(mContext, 300)));
        dialog.show();
        DialogUtils.layoutDialogAtBottom(dialog);
    }

    /**
     * Rebuilds every tag view and replaces the controller. Earlier clicks are lost and only
     * mInitSelected is reapplied. A null or empty list clears the views and drops the previous
     * controller.
     */
    private void initViewAndController() {
        if (mFlexboxLayout.getChildCount() > 0) {
            mFlexboxLayout.removeAllViews();
        }
        if (mTagNameList == null || mTagNameList.size() == 0) {
            mExclusionController = null;
            return;
        }
        // Position i in this array is tag i, and the controllers rely on that same indexing for
        // their state arrays.
        View[] views = new View[mTagNameList.size()];
        for (int i = 0; i < mTagNameList.size(); i++) {
            // The view is inflated against the flexbox with attachToRoot false, so it takes its
            // layout params from the flexbox but is added explicitly below.
            TextView v = (TextView) mInflater.inflate(R.layout.item_tag, mFlexboxLayout, false);
            v.setTag(i);
            v.setText(mTagNameList.get(i));
            v.setOnClickListener(mOnItemClickListener);
            views[i] = v;
            mFlexboxLayout.addView(v);
        }
        // For example, mode 2 with tags ["Any","A","B"] and no initial selection creates
        // MultiWithNoLimitController, which preselects index 0.
        switch (mMode) {
            case MODE_SINGLE_CHOICE:
                mExclusionController = new SingleChoiceController(views, mInitSelected);
                break;
            case MODE_MULTI_CHOICE:
                mExclusionController = new MultiChoiceController(views, mInitSelected);
                break;
            case MODE_MULTI_CHOICE_WITH_FIRST_NOLIMIT:
                mExclusionController = new MultiWithNoLimitController(views, mInitSelected);
                break;
            case MODE_SELF_DESIGN:
                mExclusionController = new SelfDesignController(views, mInitSelected, mExclusionLogic);
                break;
            default:
                throw new IllegalArgumentException("illegal mode, please check");
        }
    }

    /**
     * 更新内容变化
     *
     */
    public void updateItem(List<String> tagNames, List<Integer> tagSelected) {
        // Throws before touching any state, so a self-design dialog keeps its current tags.
        if (mMode == MODE_SELF_DESIGN) {
            throw new IllegalArgumentException("MODE_SELF_DESIGN doesn't support update");
        }
        this.mTagNameList = tagNames;
        if (tagSelected == null || tagSelected.size() == 0) {
            mInitSelected = null;
        } else {
            mInitSelected = new int[tagSelected.size()];
            for (int i = 0; i < tagSelected.size(); i++) {
                mInitSelected[i] = (tagSelected.get(i));
            }
        }
        // mFlexboxLayout is only assigned in show(), so this method must run after show().
        initViewAndController();
    }


    /**
     * Returns a fresh empty list when there is no controller; otherwise the indexes come back in
     * ascending order.
     */
    public List<Integer> getItemSelected() {
        if (mExclusionController == null) {
            return new ArrayList<>();
        }
        return mExclusionController.getSelectedItem();
    }

    /**
     * onComfirm receives the selected indexes in ascending order. onAddTag fires from the
     * self-design button without dismissing the dialog.
     */
    public interface DialogCallback {
        void onCancel();

        void onComfirm(List<Integer> selectedItems);

        void onAddTag();
    }

    /**
     * 标签互斥Controller
     */
    public static abstract class TagsExclusionController {
        private View[] mViews;
        /**
         * Parallel to mViews, and the source for getSelectedItem; the views' selected flags are
         * only kept in step for display.
         */
        protected boolean[] mStates;

        /**
         * Applies the initial indexes through setItemStatus. An index outside 0 to views.length-1
         * throws ArrayIndexOutOfBoundsException, and duplicate indexes simply set the same flag
         * twice.
         */
        public TagsExclusionController(View[] views, int[] selected) {
            mViews = views;
            mStates = new boolean[mViews.length];
            if (selected != null) {
                for (int i = 0; i < selected.length; i++) {
                    setItemStatus(selected[i], true);
                }
            }
        }

        // default impl
        protected void setItemStatus(int position, boolean status) {
            mViews[position].setSelected(status);
            mStates[position] = status;
        }

        public abstract void onItemClick(int index);

        protected List<Integer> getSelectedItem() {
            List<Integer> selectedList = new ArrayList<>();
            if (mStates == null) {
                return selectedList;
            }
            // Scanning from 0 upward gives ascending indexes, for example flags [true,false,true]
            // give [0,2].
            for (int i = 0; i < mStates.length; i++) {
                if (mStates[i]) {
                    selectedList.add(i);
                }
            }
            return selectedList;
        }
    }

    /**
     * 多选控制器
     */
    public static class MultiChoiceController extends TagsExclusionController {

        public MultiChoiceController(View[] views, int[] selected) {
            super(views, selected);
        }

        @Override
        public void onItemClick(int index) {
            // Plain toggle with no interaction between tags.
            setItemStatus(index, !mStates[index]);
        }
    }

    public static class SingleChoiceController extends TagsExclusionController {

        /**
         * -1 means that nothing is selected yet.
         */
        private int mSelectedIndex = -1;

        public SingleChoiceController(View[] views, int[] selected) {
            super(views, selected);
            if (selected != null && selected.length > 0) {
                // Only the first initial index is tracked as the current selection.
                mSelectedIndex = selected[0];
            }
        }

        @Override
        public void onItemClick(int index) {
            // Clicking the current selection keeps it selected, so a selection can be moved but
            // not cleared.
            if (mSelectedIndex == index) {
                return;
            }
            // For example, with 2 selected, a click on 5 turns 5 on, turns 2 off and records 5.
            setItemStatus(index, true);
            if (mSelectedIndex >= 0) {
                setItemStatus(mSelectedIndex, false);
            }
            mSelectedIndex = index;
        }
    }


    /**
     * Index 0 acts as the "no limit" tag: it is on exactly when it was chosen last or when no
     * other tag is on.
     */
    public static class MultiWithNoLimitController extends TagsExclusionController {
        public MultiWithNoLimitController(View[] views, int[] selected) {
            super(views, selected);
            if (selected == null || selected.length == 0) {
                // With no initial selection, tag 0 is selected, which needs at least one view.
                setItemStatus(0, true);
            }
        }

        @Override
        public void onItemClick(int index) {
            // Choosing 0 clears every other tag. Clicking 0 when it is already on does nothing.
            if (index == 0) {
                if (mStates[0]) {
                    return;
                }
                setItemStatus(0, true);
                for (int i = 1; i < mStates.length; i++) {
                    if (mStates[i]) {
                        setItemStatus(i, false);
                    }
                }
            } else {
                if (mStates[index]) {
                    setItemStatus(index, false);
                    // 如果除了不限外都没有选择了，再次设置上不限
                    List<Integer> list = getSelectedItem();
                    if (list.size() == 0) {
                        setItemStatus(0, true);
                    }
                } else {
                    // For example, states [on,off,off] and a click on 2 give [off,off,on].
                    setItemStatus(index, true);
                    // 如果不限选中了，就取消
                    if (mStates[0]) {
                        setItemStatus(0, false);
                    }
                }
            }

        }
    }

    public static class SelfDesignController extends TagsExclusionController {
        public List<int[]> mExclusionDataList;

        public SelfDesignController(View[] views, int[] selected, List<int[]> exclusionDataList) {
            super(views, selected);
            mExclusionDataList = exclusionDataList;
        }

        @Override
        public void onItemClick(int index) {
            // Deselecting never touches other tags.
            if (mStates[index]) {
                setItemStatus(index, false);
                return;
            }

            setItemStatus(index, true);
            // 设置互斥数据
            int[] exclusionData = mExclusionDataList == null ? null : mExclusionDataList.get(index);
            if (exclusionData != null && exclusionData.length > 0) {
                for (int i : exclusionData) {
                    setItemStatus(i, false);
                }
            }
        }
    }
}
