/*
 * Bottom-styled single-choice list dialog whose rows come from the adapter each subclass returns
 * in initAdapter. onCreate inflates the layout, then initView finds the views and initData binds
 * the title, adapter, selected index and data, in that order. Tapping a row marks it selected,
 * stores its index, reports index, item and view to the listener, and dismisses the dialog.
 * Tapping the outer base_dialog view only dismisses. Layout options such as setHeightWrapContent
 * must be set before the dialog is created, because initView reads them once.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.itf.OnItemClickListener;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.List;

/**
 * 弹框的父类
 */
public abstract class BaseDialog<D> extends SafeDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    public ListView lv_item_list;
    public TextView tv_dialog_title;
    /**
     * Set to false only by the constructor without a title; initView reads it to show or hide the
     * title bar.
     */
    private boolean isShowTitle = true;
    public RelativeLayout rl_base_dialog, rl_dialog_title;
    //标题的资源ID
    public int mDialogTitleId;
    public List<D> mData;
    /**
     * Selected row index: the adapter highlights it when the dialog is created, and each item
     * click replaces it.
     */
    public int mIndex;
    public BaseDialogListAdapter<D> mAdapter;
    public OnItemClickListener<D> mOnItemClickListener;
    public String mDialogTitle;
    private LinearLayout mWrapperLayout;
    public boolean isHeightWrapContent;

    public void setDialogItemClickListener(OnItemClickListener<D> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public BaseDialog(Context context, int titleResId, List<D> data, int index) {
        super(context, R.style.dialog_bottom);
        mDialogTitleId = titleResId;
        mData = data;
        mIndex = index;
    }

    public BaseDialog(Context context, String dialogTitle, List<D> data, int index) {
        super(context, R.style.dialog_bottom);
        mDialogTitle = dialogTitle;
        mData = data;
        mIndex = index;
    }

    /**
     * Delegates with an empty title string, then hides the title bar altogether.
     */
    public BaseDialog(Context context, List<D> data, int index) {
        this(context, "", data, index);
        isShowTitle = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_list);
        // initView must run before initData, because initData uses the views found there.
        initView();
        initData();
    }

    public void initView() {
        rl_base_dialog = (RelativeLayout) findViewById(R.id.base_dialog);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        lv_item_list = (ListView) findViewById(R.id.lv_item_list);
        rl_dialog_title = (RelativeLayout) findViewById(R.id.rl_dialog_title);
        mWrapperLayout = (LinearLayout) findViewById(R.id.ll_content);
        // Read only at creation, so calling setHeightWrapContent after onCreate does not change
        // the layout.
        if (isHeightWrapContent) {
            heightWrapContent();
        }
        if (isShowTitle) {
            rl_dialog_title.setVisibility(View.VISIBLE);
        } else {
            rl_dialog_title.setVisibility(View.GONE);
        }
    }

    public void initData() {
        rl_base_dialog.setOnClickListener(this);
        // For example, a titleResId of 0 with a dialogTitle of "X" shows "X"; any nonzero id shows
        // that string resource.
        if (mDialogTitleId == 0) {
            tv_dialog_title.setText(mDialogTitle);
        } else {
            tv_dialog_title.setText(mDialogTitleId);
        }
        mAdapter = initAdapter();
        // The highlight index is set before setDatas fills the rows and refreshes the list, so the
        // first binding already colors mIndex.
        mAdapter.setCurrentPosition(mIndex);
        lv_item_list.setAdapter(mAdapter);
        lv_item_list.setSelection(mIndex);
        mAdapter.setDatas(mData);
        lv_item_list.setOnItemClickListener(this);
    }

    /**
     * 由子类提供列表的adapter
     *
     * @return
     */
    protected abstract BaseDialogListAdapter<D> initAdapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the analytics bridge returns 1, the click is consumed and the selection does not
        // change.
        if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id))
            return;
        mAdapter.setCurrentPosition(position);
        mIndex = position;
        // The listener is skipped when none is set or the view is null, but the dialog is
        // dismissed in every case that reaches here.
        if (mOnItemClickListener != null && view != null) {
            mOnItemClickListener.onItemClick(mIndex, mAdapter.getItem(mIndex), view);
        }
        dismiss();
    }

    /**
     * Call only after the dialog is created, because mAdapter is assigned in initData.
     */
    public void setCurrentPosition(int currentPosition) {
        mAdapter.setCurrentPosition(currentPosition);
        mIndex = currentPosition;
    }

    @Override
    public void onClick(View v) {
        // Same analytics gate as onItemClick; otherwise any tap on the outer view closes the
        // dialog.
        if (1 == AnalyticsEventsBridge.onViewClick(v, this))
            return;
        this.dismiss();
    }

    /**
     * Sets ll_content's height to wrap_content, so the area sizes to its rows instead of the
     * height the layout file gives it.
     */
    private void heightWrapContent() {
        ViewGroup.LayoutParams layoutParams = mWrapperLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWrapperLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置列表布局高度是否wrap_content
     *
     * @param heightWrapContent
     */
    public void setHeightWrapContent(boolean heightWrapContent) {
        isHeightWrapContent = heightWrapContent;
    }
}
