/*
 * Multi-select list dialog: each tap on a row toggles that row's trimmed text in the current-items
 * list, and the adapter recolors the selected rows. The confirm button dismisses the dialog and
 * hands the final list to the listener. Any other button click only dismisses. Content and
 * listeners are wired in onCreate from the values given to the constructor.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.itf.OnItemClickListener;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public class MutiListDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private OnItemClickListener<List<String>> mClickListener;

    /**
     * This is the same list object the caller passed in, so toggles change it in place. If it is
     * null, a new list is created on the first tap.
     */
    private List<String>                      mCurrentItems;

    private List<String>                      mData;

    private String                            mTitle;

    private MutiListAdapter                   mAdapter;

    public MutiListDialog(Context context, String title, List<String> data, List<String> currentItems, OnItemClickListener<List<String>>
            listener) {
        super(context, R.style.dialog_bottom);
        mTitle = title;
        mData = data;
        mCurrentItems = currentItems;
        mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_base_list);
        ListView listView = (ListView) findViewById(R.id.lv_item_list);

        // The adapter is created only when there is data; with null data the list stays empty.
        if (mData != null) {
            mAdapter = new MutiListAdapter(getContext());
            listView.setAdapter(mAdapter);
            mAdapter.setDatas(mData);
            mAdapter.setCurrentItems(mCurrentItems);
            listView.setOnItemClickListener(this);
        }

        ((TextView) findViewById(R.id.tv_dialog_title)).setText(StringUtil.trim(mTitle));
        // Both buttons are forced visible, whatever the layout's default visibility.
        findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_confirm).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(1 == AnalyticsEventsBridge.onItemClick(parent,view,position,id)){
            return ;
        }

        if(mCurrentItems == null){
            mCurrentItems = new ArrayList<>();
        }
        // Lookup, add and remove all use the trimmed name; for example, tapping " A " toggles "A".
        String name = mData.get(position);
        if(mCurrentItems.contains(StringUtil.trim(name))){
            mCurrentItems.remove(StringUtil.trim(name));
        }else {
            mCurrentItems.add(StringUtil.trim(name));
        }
        // Passes the list to the adapter again so the changed selection is redrawn.
        mAdapter.setCurrentItems(mCurrentItems);
    }

    @Override
    public void onClick(View view) {
        if(1 == AnalyticsEventsBridge.onViewClick(view,this)){
            return ;
        }

        int id = view.getId();
        // The list view or tv_cancel dismiss; confirm dismisses and then reports; any other id,
        // including btn_cancel, falls to the last branch and also dismisses.
        if (id == R.id.lv_item_list || id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            dismiss();
            if (mClickListener != null) {
                // The listener receives 0 as the position, the selected list as the payload, and
                // the confirm button as the view.
                mClickListener.onItemClick(0, mCurrentItems, view);
            }
        } else {
            dismiss();
        }
    }
}
