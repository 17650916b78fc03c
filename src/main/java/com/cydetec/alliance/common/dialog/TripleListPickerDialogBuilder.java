/*
 * Shows a bottom dialog with three linked WheelViews for picking from a three-level hierarchy.
 * setData takes nested lists that must line up: secondData.get(i) holds the middle items for left
 * item i, and thirdData.get(i).get(j) holds the right items for left i and middle j. show() fills
 * the wheels from the initial positions, and listeners rebuild the lower wheels and reset them to
 * 0 whenever a higher wheel changes. Submit reports all three indexes and items to the callback.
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

public class TripleListPickerDialogBuilder {

    public interface TripleListPickerCallback {
        void onCancel();

        void onConfirm(int leftIndex, int middleIndex, int rightIndex, String leftItem,
                String middleItem, String rightItem);
    }

    private Context mContext;
    private TripleListPickerCallback mPickerCallback;

    // data 部分
    private List<String> mFirstData;
    private List<List<String>> mSecondData;
    private List<List<List<String>>> mThirdData;
    //init data
    private int mInitPosition;
    private int mInitSecondPosition;
    private int mInitThirdPosition;

    private String mTitle;

    public TripleListPickerDialogBuilder(Context context) {
        mContext = context;
    }

    public TripleListPickerDialogBuilder setCallback(TripleListPickerCallback callback) {
        mPickerCallback = callback;
        return this;
    }

    public TripleListPickerDialogBuilder setData(List<String> firstData, List<List<String>> secondData,
            List<List<List<String>>> thirdData) {
        mFirstData = firstData;
        mSecondData = secondData;
        mThirdData = thirdData;
        return this;
    }

    public TripleListPickerDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TripleListPickerDialogBuilder setInitSelected(int position, int secondPosition, int thirdPosition) {
        mInitPosition = position;
        mInitSecondPosition = secondPosition;
        mInitThirdPosition = thirdPosition;
        return this;
    }

    public void show() {
        final Dialog dialog = new SafeDialog(mContext, R.style.dialog_at_bottom);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.triple_list_picker_dialog, null);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView titleTV = (TextView) view.findViewById(R.id.title);
            titleTV.setText(mTitle);
        }

        final WheelView wheelViewLeft = (WheelView) view.findViewById(R.id.wheelview_left);
        final WheelView wheelViewMiddle = (WheelView) view.findViewById(R.id.wheelview_middle);
        final WheelView wheelViewRight = (WheelView) view.findViewById(R.id.wheelview_right);

        wheelViewLeft.setItems(mFirstData);
        wheelViewLeft.setSeletion(mInitPosition);

        // For example, with first ["A","B"], second [["a1","a2"],["b1"]] and init positions
        // (1,0,…), the middle wheel shows ["b1"].
        wheelViewMiddle.setItems(mSecondData.get(mInitPosition));
        wheelViewMiddle.setSeletion(mInitSecondPosition);

        wheelViewRight.setItems(mThirdData.get(mInitPosition).get(mInitSecondPosition));
        wheelViewRight.setSeletion(mInitThirdPosition);

        wheelViewLeft.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Moving the left wheel swaps in that left item's middle list and rebuilds the
                // right wheel from the middle's index right after it is set to 0.
                wheelViewMiddle.setItems(mSecondData.get(wheelViewLeft.getSeletedIndex()));
                wheelViewMiddle.setSeletion(0);
                wheelViewRight.setItems(mThirdData.get(wheelViewLeft.getSeletedIndex()).get(wheelViewMiddle.getSeletedIndex()));
                wheelViewRight.setSeletion(0);
            }
        });

        wheelViewMiddle.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only the right wheel depends on the middle one, so the left wheel is left
                // untouched.
                wheelViewRight.setItems(mThirdData.get(wheelViewLeft.getSeletedIndex()).get(wheelViewMiddle.getSeletedIndex()));
                wheelViewRight.setSeletion(0);
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                if (mPickerCallback != null) {
                    mPickerCallback.onCancel();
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
                if (mPickerCallback != null) {
                    // Indexes and items are read from the wheels at click time, not from the init
                    // fields.
                    mPickerCallback.onConfirm(wheelViewLeft.getSeletedIndex(),
                            wheelViewMiddle.getSeletedIndex(), wheelViewRight.getSeletedIndex(),
                            wheelViewLeft.getSeletedItem(),
                            wheelViewMiddle.getSeletedItem(),
                            wheelViewRight.getSeletedItem());
                }
                dialog.dismiss();
            }
        });

        // Unlike the tag dialogs, this one sizes its height to its content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        DialogUtils.layoutDialogAtBottom(dialog);
    }
}
