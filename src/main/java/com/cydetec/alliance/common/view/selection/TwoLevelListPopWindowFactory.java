/*
 * A selection tab whose popup has two columns: the top names on the left and, on the right, the
 * sub names of the browsed top. Tapping a top row only sets mBrowseTop and rebuilds the right
 * list; tapping a right row stores the pair as the pick, reports it and dismisses. The popup is a
 * final local passed into showSecondList so the right-list callback can dismiss it, and each
 * opening starts from the confirmed pick.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * 两级列表选择的Tab：左侧一级，右侧为所选一级的二级；点选二级即完成选择。
 * 一级的二级数组为null时是叶子，没有可选的二级，也不回调。
 */
public class TwoLevelListPopWindowFactory extends SelectionTabGroup.SyncTabController {
    private final Context mContext;
    private final String[] mSuperNames;
    private final String[][] mSubNames;
    private final OnItemClickListener mListener;
    /**
     * The top row shown on the right, and the confirmed pick; -1 means none.
     */
    private int mBrowseTop = -1;
    /**
     * The confirmed pick; mSelectedSub of 0 or more means a pick exists, and mSelectedTop is valid
     * only then.
     */
    private int mSelectedTop = -1;
    private int mSelectedSub = -1;
    private RecyclerView mSecondList;

    public TwoLevelListPopWindowFactory(SelectionTabGroup tabGroup, String[] superNames, String[][] subNames, OnItemClickListener listener) {
        super(tabGroup);
        mContext = tabGroup.getContext();
        mSuperNames = superNames;
        mSubNames = subNames;
        mListener = listener;
    }

    @Override
    public String getTabTitle() {
        if (mSelectedSub >= 0) {
            // For a pick (2, 0) the title is mSubNames[2][0].
            return mSubNames[mSelectedTop][mSelectedSub];
        }
        // Until a pick, the first top item's name.
        return mSuperNames[0];
    }

    @Override
    public boolean isTitleHighlight() {
        // Highlighted only once a sub row has been picked.
        return mSelectedSub >= 0;
    }

    @Override
    protected PopupWindow getPopupWindow(int maxHeight) {
        View top = LayoutInflater.from(mContext).inflate(R.layout.pop_window_two_list_layout, null);
        // Each call builds a new popup and new adapters.
        final PopupWindow popupWindow = new PopupWindow(top, ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        RecyclerView firstList = (RecyclerView) top.findViewById(R.id.first_list);
        mSecondList = (RecyclerView) top.findViewById(R.id.second_list);
        firstList.setLayoutManager(new LinearLayoutManager(mContext));
        mSecondList.setLayoutManager(new LinearLayoutManager(mContext));
        SingleSelectionListAdapter firstAdapter = new SingleSelectionListAdapter(firstList, R.layout.popwindow_list_item, mSuperNames,
                new SingleChoiceItemListAdapter.ListClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        showSecondList(position, popupWindow);
                    }
                });
        // Set before setAdapter, so the picked top shows selected on first bind.
        firstAdapter.setInitSelected(mSelectedTop);
        firstList.setAdapter(firstAdapter);
        // Reopens with the picked top's subs on the right; with no pick (-1) the right list is
        // empty.
        showSecondList(mSelectedTop, popupWindow);
        // Taps on the root outside the lists close the popup.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    /**
     * Shows the children of the top row; a leaf or no top row leaves the right list empty.
     */
    private void showSecondList(final int topPosition, final PopupWindow popupWindow) {
        mBrowseTop = topPosition;
        // A top whose sub array is null is a leaf: the right list is emptied and no pick can
        // follow.
        if (topPosition < 0 || mSubNames[topPosition] == null) {
            mSecondList.setAdapter(null);
            return;
        }
        SingleSelectionListAdapter adapter = new SingleSelectionListAdapter(mSecondList, R.layout.popwindow_list_item, mSubNames[topPosition],
                new SingleChoiceItemListAdapter.ListClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // mBrowseTop here equals topPosition, because the adapter is replaced each
                        // time mBrowseTop changes.
                        mSelectedTop = mBrowseTop;
                        mSelectedSub = position;
                        if (mListener != null) {
                            mListener.onItemClick(mSelectedTop, mSelectedSub);
                        }
                        popupWindow.dismiss();
                    }
                });
        // With pick (1, 3), browsing top 1 selects row 3 and any other top selects nothing.
        adapter.setInitSelected(topPosition == mSelectedTop ? mSelectedSub : -1);
        mSecondList.setAdapter(adapter);
    }

    public interface OnItemClickListener {
        void onItemClick(int topPosition, int subPosition);
    }
}
