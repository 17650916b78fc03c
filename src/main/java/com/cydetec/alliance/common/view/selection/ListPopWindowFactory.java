/*
 * A tab controller that shows a single-choice list of strings in a full-width popup. The chosen
 * index becomes the tab's title and decides whether the title is highlighted. The builder-style
 * setters configure it before getPopupWindow creates the RecyclerView, adapter and window. A row
 * click stores the index, notifies the listener and dismisses the popup. Subclasses can add
 * content below the list through addBottomView.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class ListPopWindowFactory extends SelectionTabGroup.SyncTabController {

    public static final int INDEX_INVALID = -1;
    public static final int INDEX_SELF_DESIGN = -2;//自定义
    protected final Context mContext;
    private String[] mItems;
    /**
     * Any negative value means nothing is selected; the title and highlight then fall back to the
     * default text.
     */
    protected int mSelectedIndex = INDEX_INVALID;
    private int mItemGravity;
    private final OnItemClickListener mListener;
    private String mDefaultText;
    private SingleSelectionListAdapter mAdapter;

    public ListPopWindowFactory(SelectionTabGroup tabGroup, String[] items, OnItemClickListener listener) {
        super(tabGroup);
        mContext = tabGroup.getContext();
        mItems = items;
        mListener = listener;
    }

    public ListPopWindowFactory setGravity(int gravity) {
        mItemGravity = gravity;
        return this;
    }

    public ListPopWindowFactory setDefaultIndex(int index) {
        mSelectedIndex = index;
        return this;
    }

    /**
     * When this text is set, index 0 counts as the unfiltered entry: the tab shows this text and
     * stays unhighlighted.
     */
    public ListPopWindowFactory setDefaultAsFirstText(String text) {
        mDefaultText = text;
        return this;
    }

    /**
     * Resets the selection and drops the cached window, so the next display rebuilds the list from
     * the new items.
     */
    public void updateItems(String[] items) {
        mItems = items;
        mSelectedIndex = INDEX_INVALID;
        mPopupWindow = null;
    }

    /**
     * mAdapter is assigned only in getPopupWindow, so a non-negative index needs the window built
     * first. A negative index only clears the stored selection and touches neither the adapter nor
     * the title.
     */
    public void setCurrentItem(int index) {
        mSelectedIndex = index;
        if (mSelectedIndex >= 0) {
            mAdapter.setCurSelected(mSelectedIndex);
            refreshTitle();
        }
    }

    /**
     * Example: with default text set, index 0 gives false and index 2 gives true; without default
     * text, any index from 0 up gives true.
     */
    @Override
    public boolean isTitleHighlight() {
        return mSelectedIndex >= 0 &&
                (mSelectedIndex != 0 || TextUtils.isEmpty(mDefaultText));
    }

    @Override
    public String getTabTitle() {
        // Uses the same test as isTitleHighlight; when that test fails, the default text is shown,
        // which is null if it was never set.
        if (mSelectedIndex >= 0 &&
                (mSelectedIndex != 0 || TextUtils.isEmpty(mDefaultText))) {
            return mItems[mSelectedIndex];
        } else {
            return mDefaultText;
        }
    }

    public int getSelectPosition() {
        return mSelectedIndex;
    }

    @Override
    public PopupWindow getPopupWindow(int height) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View top = inflater.inflate(R.layout.listview_popwindow, null);
        RecyclerView recyclerView = (RecyclerView) top.findViewById(R.id.recyclerview);
        final PopupWindow popupWindow = new PopupWindow(top, ViewGroup.LayoutParams.MATCH_PARENT, height);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The click stores the index before calling the listener, so the listener can already read
        // it back through getSelectPosition.
        mAdapter = new SingleSelectionListAdapter(recyclerView, R.layout.popwindow_list_item, mItems,
                new SingleChoiceItemListAdapter.ListClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mSelectedIndex = position;
                        if (mListener != null) {
                            mListener.onItemClick(mSelectedIndex);
                        }
                        popupWindow.dismiss();
                    }
                }) {
            @Override
            public SingleSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SingleSelectionViewHolder holder = super.onCreateViewHolder(parent, viewType);
                // mItemGravity defaults to 0, which equals Gravity.NO_GRAVITY, so rows keep the
                // layout's gravity unless setGravity was called.
                if (mItemGravity != Gravity.NO_GRAVITY) {
                    holder.mTextView.setGravity(mItemGravity);
                }
                return holder;
            }
        };
        if (mSelectedIndex >= 0) {
            mAdapter.setInitSelected(mSelectedIndex);
        }
        recyclerView.setAdapter(mAdapter);
        // After the first layout, the list is capped at three fifths of the popup height. With
        // height 1000, a list measuring 800 becomes 600, while one measuring 400 wraps its
        // content. The listener removes itself, so this runs once per window.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int targetHeight;
                if (recyclerView.getMeasuredHeight() > height * 3 / 5) {
                    targetHeight = height * 3 / 5;
                } else {
                    targetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                if (params.height != targetHeight) {
                    params.height = targetHeight;
                    recyclerView.requestLayout();
                }
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Taps on the root layout that no child handles close the popup.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                popupWindow.dismiss();
            }
        });

        ViewStub viewStub = (ViewStub) top.findViewById(R.id.viewstub);
        addBottomView(viewStub, popupWindow);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        //点击弹窗以外的区域关闭弹窗
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    /**
     * A hook for subclasses; by default it does nothing and leaves the ViewStub uninflated.
     */
    protected void addBottomView(ViewStub viewStub, PopupWindow popupWindow) {

    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
