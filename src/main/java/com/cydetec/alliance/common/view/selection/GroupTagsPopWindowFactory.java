/*
 * Builds a tab popup of grouped, multi-select tags and enforces exclusion rules between tags in
 * the same group. Once the async controller supplies the loaded GroupTagData, getPopWindow
 * inflates one section per category. It also fills parallel arrays of selection flags, tag views
 * and each group's optional no-limit tag index. A tag click toggles its flag, then
 * handleItemRelationship clears conflicting tags or restores the no-limit tag. Reset clears every
 * flag and confirm hands the flag matrix to the listener. The arrays exist only after getPopWindow
 * runs, so setItemSelected and tag clicks need the window built first.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class GroupTagsPopWindowFactory extends SelectionTabGroup.AsyncTabController<GroupTagsPopWindowFactory.GroupTagData> implements View.OnClickListener {

    private Context mContext;
    private String mTitle;
    private OnTagSelectedListener mOnTagSelectedListener;
    /**
     * Selection flags indexed as [category][tag]; a row stays null when that category has no tags.
     */
    private boolean[][] mSelectedStatus;
    private GroupTagData.TagData[][] mTagDatas;//记录每个标签
    /**
     * Views parallel to mSelectedStatus, kept so that every flag change can be mirrored with
     * setSelected.
     */
    private View[][] mViews;
    /**
     * For each category, the index of its STATUS_NOTHING_SELECTED tag, or -1 when it has none.
     */
    private int[] mNothingSelectedItemIndex;

    public GroupTagsPopWindowFactory(SelectionTabGroup tabGroup, String title, AsyncRequestCallback<GroupTagData> callback, OnTagSelectedListener listener) {
        super(tabGroup, callback);
        mContext = tabGroup.getContext();
        mTitle = title;
        mOnTagSelectedListener = listener;
    }

    /**
     * Returns true when at least one tag in any category is selected. Before the window is built,
     * or after clearWindowData, it returns false.
     */
    @Override
    public boolean isTitleHighlight() {
        if (mSelectedStatus == null) {
            return false;
        }
        for (boolean[] selected : mSelectedStatus
                ) {
            if (selected == null) {
                continue;
            }
            for (boolean b : selected
                    ) {
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    protected PopupWindow getPopWindow(GroupTagData data, int height) {
        // All arrays are sized by mCategory, and mSubTags is read with the same index, so mSubTags
        // needs at least as many rows as there are categories.
        mSelectedStatus = new boolean[data.mCategory.length][];
        mTagDatas = data.mSubTags;
        mViews = new View[data.mCategory.length][];
        mNothingSelectedItemIndex = new int[data.mCategory.length];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View top = inflater.inflate(R.layout.group_tag_popwindow_layout, null);
        top.findViewById(R.id.reset).setOnClickListener(this);
        top.findViewById(R.id.sure).setOnClickListener(this);
        ViewGroup groupLayout = top.findViewById(R.id.group_layout);
        for (int i = 0; i < data.mCategory.length; i++) {
            View group = inflater.inflate(R.layout.pop_tags_layout, groupLayout, false);
            TextView groupName = group.findViewById(R.id.group_name);
            groupName.setText(data.mCategory[i]);
            FlexboxLayout flexboxLayout = group.findViewById(R.id.flexboxlayout);
            GroupTagData.TagData[] tagDatas = data.mSubTags[i];
            mNothingSelectedItemIndex[i] = -1;
            if (tagDatas != null) {
                mSelectedStatus[i] = new boolean[tagDatas.length];
                mViews[i] = new View[tagDatas.length];
                for (int j = 0; j < tagDatas.length; j++) {
                    TextView child = (TextView) inflater.inflate(R.layout.item_tag, flexboxLayout, false);
                    child.setText(tagDatas[j].mTitle);
                    // onClick uses the [category, tag] pair stored on the view to find which flag
                    // to flip.
                    child.setTag(new int[]{i, j});
                    child.setOnClickListener(this);
                    mViews[i][j] = child;
                    flexboxLayout.addView(child);
                    // A second no-limit tag in one category throws, because
                    // mNothingSelectedItemIndex can hold only one index per category.
                    if (tagDatas[j].mStatusExclusion == GroupTagData.TagData.STATUS_NOTHING_SELECTED) {
                        if (mNothingSelectedItemIndex[i] < 0) {
                            mNothingSelectedItemIndex[i] = j;
                        } else {
                            throw new IllegalArgumentException("should not have two no-limit-tag in one group");
                        }
                    }
                }
            }
            // Only the last category hides its divider.
            if (i == data.mCategory.length - 1) {
                group.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            groupLayout.addView(group);
        }
        PopupWindow popupWindow = new PopupWindow(top, ViewGroup.LayoutParams.MATCH_PARENT, height);
        return popupWindow;
    }

    /**
     * The programmatic counterpart of a tag click. It does nothing if the flag already equals b;
     * otherwise it updates the flag and the view and applies the same exclusion rules. Both
     * indexes must be in range for the built window.
     */
    public void setItemSelected(int i, int j, boolean b) {
        if (mSelectedStatus[i][j] == b) {
            return;
        }
        mSelectedStatus[i][j] = b;
        mViews[i][j].setSelected(b);
        handleItemRelationship(i, j, b);
    }

    /**
     * Drops every array and the popup reference so the next display rebuilds from scratch. The
     * refreshed title is then unhighlighted, and onConfirm receives the cleared, null state.
     */
    public void clearWindowData() {
        mPopupWindow = null;
        mViews = null;
        mTagDatas = null;
        mSelectedStatus = null;
        mNothingSelectedItemIndex = null;
        refreshTitle();
        mOnTagSelectedListener.onConfirm(mSelectedStatus);
    }

    @Override
    public void onClick(View v) {
        if (1 ==  AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        // Reset clears every selected flag and view without re-selecting no-limit tags, then calls
        // onRest; the popup stays open.
        if (v.getId() == R.id.reset) {
            for (int i = 0; i < mSelectedStatus.length; i++) {
                for (int j = 0; mSelectedStatus[i] != null && j < mSelectedStatus[i].length; j++) {
                    if (mSelectedStatus[i][j]) {
                        mSelectedStatus[i][j] = false;
                        mViews[i][j].setSelected(false);
                    }
                }
            }
            mOnTagSelectedListener.onRest();
        } else if (v.getId() == R.id.sure) {
            // Passes the same array the popup keeps editing, then dismisses the popup.
            mOnTagSelectedListener.onConfirm(mSelectedStatus);
            mPopupWindow.dismiss();
        } else {
            // Any other click comes from a tag: toggle its flag, mirror it on the view, then apply
            // the group rules.
            int[] position = (int[]) v.getTag();
            mSelectedStatus[position[0]][position[1]] = !mSelectedStatus[position[0]][position[1]];
            mViews[position[0]][position[1]].setSelected(mSelectedStatus[position[0]][position[1]]);
            handleItemRelationship(position[0], position[1], mSelectedStatus[position[0]][position[1]]);
        }
    }

    /**
     * Selecting applies exclusion; deselecting may bring back the group's no-limit tag.
     */
    private void handleItemRelationship(int i, int j, boolean select) {
        if (select) {
            handleExclusion(i, j);
        } else {
            handleInclusion(i, j);
        }
    }

    /**
     * Example with tags [Any(no-limit), A(none), B(all)]. Deselecting B when nothing else is
     * selected sets Any back to selected. Deselecting Any itself re-selects it at once, so a
     * no-limit tag is cleared only by choosing another tag or by reset.
     */
    private void handleInclusion(int i, int j) {
        if (mTagDatas[i][j].mStatusExclusion != GroupTagData.TagData.STATUS_NOTHING_SELECTED) {
            //取消选中的item不是无限制tag的
            if (mNothingSelectedItemIndex[i] >= 0) {
                //此分类下有无限制tag
                //判断此分类下是没有其他tag被选中
                boolean noSelected = true;
                for (int m = 0; m < mSelectedStatus[i].length; m++) {
                    if (mSelectedStatus[i][m]) {
                        noSelected = false;
                        break;
                    }
                }
                if (noSelected) {//此分类下所有标签都没被选中
                    mSelectedStatus[i][mNothingSelectedItemIndex[i]] = true;
                    mViews[i][mNothingSelectedItemIndex[i]].setSelected(true);
                }
            }
        } else {//取消选中的item是无限制tag的,强制选中
            mSelectedStatus[i][j] = true;
            mViews[i][j].setSelected(true);
        }

    }

    /**
     * Continuing the example: selecting B (exclusion all) clears every other selected tag in its
     * group, Any included. Selecting A (no exclusion) clears only Any. A STATUS_EXCLUSION_SOME tag
     * clears just the indexes in its mExclusionIndexList, which must be valid positions in the
     * same group.
     */
    private void handleExclusion(int i, int j) {
        //处理互斥
        int exclusionType = mTagDatas[i][j].mStatusExclusion;
        if (exclusionType == GroupTagData.TagData.STATUS_NOTHING_SELECTED || exclusionType == GroupTagData.TagData.STATUS_EXCLUSION_ALL) {
            //与本分类下其他tag互斥
            for (int k = 0; k < mSelectedStatus[i].length; k++) {
                if (mSelectedStatus[i][k] && k != j) {
                    mSelectedStatus[i][k] = false;
                    mViews[i][k].setSelected(false);
                }
            }
        } else if (exclusionType == GroupTagData.TagData.STATUS_EXCLUSION_SOME) {
            //部分互斥
            int[] exclusionList = mTagDatas[i][j].mExclusionIndexList;
            if (exclusionList != null) {
                for (int m : exclusionList) {
                    if (mSelectedStatus[i][m]) {
                        mSelectedStatus[i][m] = false;
                        mViews[i][m].setSelected(false);
                    }
                }
            }
        }
        // Selecting a regular tag turns off the group's no-limit tag, so a no-limit tag and a
        // regular tag of one group do not stay selected together.
        if (exclusionType != GroupTagData.TagData.STATUS_NOTHING_SELECTED && mNothingSelectedItemIndex[i] >= 0
                && mSelectedStatus[i][mNothingSelectedItemIndex[i]]) {
            //选中普通tag时取消本分类的无限制tag
            mSelectedStatus[i][mNothingSelectedItemIndex[i]] = false;
            mViews[i][mNothingSelectedItemIndex[i]].setSelected(false);
        }
    }

    public interface OnTagSelectedListener {
        void onRest();

        void onConfirm(boolean[][] data);
    }

    /**
     * mCategory[i] names a group and mSubTags[i] holds that group's tags, which may be null.
     */
    public static class GroupTagData {
        public String[] mCategory;//分类
        public TagData[][] mSubTags;//标签

        /**
         * mStatusExclusion holds one of the STATUS constants. mExclusionIndexList is read only for
         * STATUS_EXCLUSION_SOME and holds tag indexes within the same group.
         */
        public static class TagData {
            public static final int STATUS_EXCLUSION_NONE = 0;//未选中于其他tag互斥
            public static final int STATUS_EXCLUSION_ALL = -1;//本组中与其他tag全部互斥
            public static final int STATUS_EXCLUSION_SOME = 1;//部分互斥
            public static final int STATUS_NOTHING_SELECTED = -2;//不限制，此分组下的标签都不被选中的时候勾选

            public String mTitle;
            public int mStatusExclusion;
            public int[] mExclusionIndexList;//此标签和哪些标签互斥
        }
    }
}
