/*
 * A selection tab whose popup shows three RecyclerViews: the top names, the middle names of the
 * browsed top and the sub names of the browsed middle. Browsing, in mBrowseTop and mBrowseMiddle,
 * is kept apart from the confirmed pick in the mSelected fields, so tapping top or middle rows
 * only changes what is shown. Only onPicked changes the pick, reports it and dismisses the popup.
 * Each show method sets a fresh adapter, and showSecondList always ends in showThirdList, so the
 * third column follows the second. getPopupWindow must run before either show method, because they
 * use the lists and mWindow it sets.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * 三级列表选择的Tab：一级、二级、三级三列。点选三级即完成选择；二级的三级数组为null时，
 * 点选该二级即完成选择，三级位置回调为-1。一级的二级数组为null时是叶子，没有可选项，也不回调。
 */
public class ThreeLevelListPopWindowFactory extends SelectionTabGroup.SyncTabController {
    private final Context mContext;
    private final String[] mSuperNames;
    private final String[][] mMiddleNames;
    private final String[][][] mSubNames;
    private final OnItemClickListener mListener;
    private String mDefaultText;
    /**
     * The rows shown in the lists, and the confirmed pick; -1 means none.
     */
    private int mBrowseTop = -1;
    /**
     * The click callbacks read the browse fields when the tap happens, so they use the columns on
     * screen at that moment.
     */
    private int mBrowseMiddle = -1;
    private int mSelectedTop = -1;
    private int mSelectedMiddle = -1;
    private int mSelectedSub = -1;
    private RecyclerView mSecondList;
    private RecyclerView mThirdList;
    private PopupWindow mWindow;

    public ThreeLevelListPopWindowFactory(SelectionTabGroup tabGroup, String[] superNames, String[][] middleNames, String[][][] subNames, OnItemClickListener listener) {
        super(tabGroup);
        mContext = tabGroup.getContext();
        mSuperNames = superNames;
        mMiddleNames = middleNames;
        mSubNames = subNames;
        mListener = listener;
    }

    /**
     * The title shown until a pick; without it the first top item's name is shown.
     */
    public ThreeLevelListPopWindowFactory setDefaultText(String text) {
        mDefaultText = text;
        return this;
    }

    @Override
    public String getTabTitle() {
        if (mSelectedSub >= 0) {
            // For a pick (1, 2, 0) this is mSubNames[1][2][0].
            return mSubNames[mSelectedTop][mSelectedMiddle][mSelectedSub];
        }
        if (mSelectedMiddle >= 0) {
            // A middle row with no children is picked with sub -1; for (1, 2, -1) the title is
            // mMiddleNames[1][2].
            return mMiddleNames[mSelectedTop][mSelectedMiddle];
        }
        return TextUtils.isEmpty(mDefaultText) ? mSuperNames[0] : mDefaultText;
    }

    @Override
    public boolean isTitleHighlight() {
        // Both kinds of pick give onPicked a middle of 0 or more, so this is true after any pick.
        return mSelectedMiddle >= 0;
    }

    @Override
    protected PopupWindow getPopupWindow(int maxHeight) {
        View top = LayoutInflater.from(mContext).inflate(R.layout.pop_window_three_list_layout, null);
        // Each call builds a new popup with new adapters, whose first selection comes from the
        // confirmed pick.
        mWindow = new PopupWindow(top, ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        RecyclerView firstList = (RecyclerView) top.findViewById(R.id.first_list);
        mSecondList = (RecyclerView) top.findViewById(R.id.second_list);
        mThirdList = (RecyclerView) top.findViewById(R.id.third_list);
        firstList.setLayoutManager(new LinearLayoutManager(mContext));
        mSecondList.setLayoutManager(new LinearLayoutManager(mContext));
        mThirdList.setLayoutManager(new LinearLayoutManager(mContext));
        SingleSelectionListAdapter firstAdapter = new SingleSelectionListAdapter(firstList, R.layout.popwindow_list_item, mSuperNames,
                new SingleChoiceItemListAdapter.ListClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        showSecondList(position);
                    }
                });
        // Set before setAdapter, so rows bound the first time show the pick.
        firstAdapter.setInitSelected(mSelectedTop);
        firstList.setAdapter(firstAdapter);
        // Reopens on the picked top, its middle list and, through showThirdList, its sub list;
        // with no pick (-1) the second and third columns are empty.
        showSecondList(mSelectedTop);
        // Taps on the root outside the lists close the popup.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                mWindow.dismiss();
            }
        });
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setFocusable(true);
        return mWindow;
    }

    /**
     * Shows the children of the top row and, for the picked top, its picked middle's children.
     */
    private void showSecondList(int topPosition) {
        mBrowseTop = topPosition;
        // No top row, or a top whose middle array is null, clears both right columns.
        if (topPosition < 0 || mMiddleNames[topPosition] == null) {
            mSecondList.setAdapter(null);
            showThirdList(-1);
            return;
        }
        SingleSelectionListAdapter adapter = new SingleSelectionListAdapter(mSecondList, R.layout.popwindow_list_item, mMiddleNames[topPosition],
                new SingleChoiceItemListAdapter.ListClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Looked up with mBrowseTop at tap time, the top whose middles are on
                        // screen.
                        if (mSubNames[mBrowseTop][position] == null) {
                            // A middle row without children is a pick by itself.
                            onPicked(mBrowseTop, position, -1);
                        } else {
                            showThirdList(position);
                        }
                    }
                });
        // Only the confirmed top gets its middle back; with pick (0, 1, 2), browsing top 3 gives
        // -1 and an empty third column.
        int middle = topPosition == mSelectedTop ? mSelectedMiddle : -1;
        adapter.setInitSelected(middle);
        mSecondList.setAdapter(adapter);
        showThirdList(middle);
    }

    private void showThirdList(int middlePosition) {
        mBrowseMiddle = middlePosition;
        // Also clears the column when the picked middle had no children, so a (1, 2, -1) pick
        // reopens with the third list empty.
        if (middlePosition < 0 || mSubNames[mBrowseTop][middlePosition] == null) {
            mThirdList.setAdapter(null);
            return;
        }
        SingleSelectionListAdapter adapter = new SingleSelectionListAdapter(mThirdList, R.layout.popwindow_list_item, mSubNames[mBrowseTop][middlePosition],
                new SingleChoiceItemListAdapter.ListClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onPicked(mBrowseTop, mBrowseMiddle, position);
                    }
                });
        // The sub row is restored only when both the browsed top and middle match the pick.
        boolean picked = mBrowseTop == mSelectedTop && middlePosition == mSelectedMiddle;
        adapter.setInitSelected(picked ? mSelectedSub : -1);
        mThirdList.setAdapter(adapter);
    }

    private void onPicked(int top, int middle, int sub) {
        // The fields are set before the listener runs, so the pick is already stored when it is
        // called; the listener may be null.
        mSelectedTop = top;
        mSelectedMiddle = middle;
        mSelectedSub = sub;
        if (mListener != null) {
            mListener.onItemClick(top, middle, sub);
        }
        mWindow.dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int topPosition, int middlePosition, int subPosition);
    }
}
