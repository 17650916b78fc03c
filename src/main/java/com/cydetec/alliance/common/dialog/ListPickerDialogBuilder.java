/*
 * Builds a bottom dialog holding a wheel picker over a list of strings, with an optional title, a
 * starting selection and cancel and submit controls. The caller chains setters and then calls
 * show, which creates a new dialog from the current fields. Cancel reports onCancel; submit
 * reports the wheel's current item and index. Both report only when a callback is set, and both
 * then dismiss.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.WheelView;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.List;

public class ListPickerDialogBuilder {
    private Context mContext;
    private ListPickerCallback mPickerCallback;
    private List<String> mItems;
    private String mTitle;
    /**
     * Unless set, this stays 0, so the wheel starts on the first item.
     */
    private int mInitPosition;

    public interface ListPickerCallback {
        void onCancel();

        void onComfirm(String selectedName, int selectedPosition);
    }

    public ListPickerDialogBuilder(Context context) {
        this.mContext = context;
    }

    public ListPickerDialogBuilder setListPickerCallback(ListPickerCallback pickerCallback) {
        this.mPickerCallback = pickerCallback;
        return this;
    }

    public ListPickerDialogBuilder setData(List<String> items) {
        this.mItems = items;
        return this;
    }

    public ListPickerDialogBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public ListPickerDialogBuilder setInitSelected(int initPosition) {
        this.mInitPosition = initPosition;
        return this;
    }

    public void show() {
        final Dialog dialog = new SafeDialog(mContext, R.style.dialog_at_bottom);
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_picker_dialog, null);

        if (!TextUtils.isEmpty(mTitle)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(mTitle);
        }

        final WheelView wrapContentWheelView = (WheelView) view.findViewById(R.id.wheelview);
        // The items are loaded before the selection is set, so the initial index refers into this
        // list.
        wrapContentWheelView.setItems(mItems);
        wrapContentWheelView.setSeletion(mInitPosition);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(1 == AnalyticsEventsBridge.onViewClick(view,this)){
                    return ;
                }
                // onCancel runs before dismissal, while the dialog is still showing.
                if (mPickerCallback != null) {
                    mPickerCallback.onCancel();
                }
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(1 == AnalyticsEventsBridge.onViewClick(view,this)){
                    return ;
                }
                // The wheel is read at the moment of the tap, so the result reflects the user's
                // scrolling, not mInitPosition.
                if (mPickerCallback != null) {
                    mPickerCallback.onComfirm(wrapContentWheelView.getSeletedItem(), wrapContentWheelView
                            .getSeletedIndex());
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));

        dialog.show();

        // Places the displayed dialog at the bottom after show, matching the bottom style used to
        // build it.
        DialogUtils.layoutDialogAtBottom(dialog);
    }
}
