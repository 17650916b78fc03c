/*
 * Builds a bottom dialog with two linked wheels, where choosing a left item reloads the right
 * wheel with that item's sub-list. The setters only store values. show() inflates the layout,
 * fills the wheels from mFirstData and mSecondData[mInitPosition], and wires cancel and submit
 * buttons that call the optional callback and then dismiss. setData must be called before show(),
 * because show() indexes mSecondData directly.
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

public class DoubleListPickerDialogBuilder {

    private Context mContext;
    private String mTitle;
    private List<String> mFirstData;
    /**
     * Runs parallel to mFirstData: entry i is the list the right wheel shows for left item i.
     */
    private List<String>[] mSecondData;
    /**
     * Both initial positions are 0 unless setInitSelected is called.
     */
    private int mInitPosition;
    private int mInitSecondPosition;
    private DoubleListPickerCallback mPickerCallback;

    public DoubleListPickerDialogBuilder(Context context) {
        mContext = context;
    }

    public DoubleListPickerDialogBuilder setCallback(DoubleListPickerCallback callback) {
        this.mPickerCallback = callback;
        return this;
    }

    public DoubleListPickerDialogBuilder setData(List<String> firstData, List<String>[] secondData) {
        this.mFirstData = firstData;
        this.mSecondData = secondData;
        return this;
    }

    public DoubleListPickerDialogBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * firstPosition must be a valid index into the second-data array, or show() fails when it
     * looks up the first right-hand list.
     */
    public DoubleListPickerDialogBuilder setInitSelected(int firstPosition, int secondPosition) {
        this.mInitPosition = firstPosition;
        this.mInitSecondPosition = secondPosition;
        return this;
    }

    public void show() {
        final Dialog dialog = new SafeDialog(mContext, R.style.dialog_at_bottom);
        View view = LayoutInflater.from(mContext).inflate(R.layout.double_list_picker_dialog, null);

        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView titleText = (TextView) view.findViewById(R.id.title);
            titleText.setText(mTitle);
        }

        final WheelView leftWheelView = (WheelView) view.findViewById(R.id.wheelview_left);
        final WheelView rightWheelView = (WheelView) view.findViewById(R.id.wheelview_right);

        leftWheelView.setItems(mFirstData);
        leftWheelView.setSeletion(mInitPosition);
        rightWheelView.setItems(mSecondData[mInitPosition]);
        rightWheelView.setSeletion(mInitSecondPosition);
        leftWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String text) {
                // An index outside the second-data array leaves the right wheel as it was.
                // Otherwise, choosing left index 2 loads mSecondData[2] and moves the right wheel
                // to its first entry.
                if (leftWheelView.getSeletedIndex() >= 0 && leftWheelView.getSeletedIndex() < mSecondData.length) {
                    rightWheelView.setItems(mSecondData[leftWheelView.getSeletedIndex()]);
                    rightWheelView.setSeletion(0);
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                if (mPickerCallback != null) {
                    mPickerCallback.onCancel();
                }
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A return of 1 from the analytics bridge swallows the tap. Without a callback,
                // both buttons only dismiss the dialog.
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                if (mPickerCallback != null) {
                    // Reports the index and text currently selected on each wheel.
                    mPickerCallback.onComfirm(leftWheelView.getSeletedIndex(), rightWheelView.getSeletedIndex(), leftWheelView.getSeletedItem(), rightWheelView.getSeletedItem());
                }
                dialog.dismiss();
            }
        });

        // Full width, with the height sized to the wheels and buttons.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);

        dialog.show();

        DialogUtils.layoutDialogAtBottom(dialog);
    }

    public interface DoubleListPickerCallback {
        /**
         * The positions are wheel indices, and the strings are the texts shown at those indices.
         */
        void onComfirm(int firstPosition, int secondPosition, String firstStr, String secondStr);

        void onCancel();
    }
}
