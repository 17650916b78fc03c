/*
 * Extends the list popup with a bottom area where the user types a custom minimum and maximum.
 * addBottomView inflates that area into the popup's stub, and its confirm button passes both texts
 * through checkRange against the bounds given to the constructor. A valid pair sets mSelectedIndex
 * to -2, reports the pair to the listener and dismisses the popup. getTabTitle then builds the
 * title from the two fields and the unit. Until addBottomView runs, both EditText fields are null.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.ExceptionUtil;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * 用户自己设置的条目列表选择，直接继承与ListPopWindowFactory; 预设有自定义设计区域
 */
public class SelfDesignListPopWindowFactory extends ListPopWindowFactory {
    private static final String TAG = "SelfDesignListPopWindowFactory";

    private OnSelfDesignCompletedListener mOnSelfDesignCompletedListener;
    private EditText mMinEditText;
    private EditText mMaxEditText;
    /**
     * Inclusive bounds for the typed values; the short constructor passes 0 and Integer.MAX_VALUE.
     */
    private int mMin;
    private int mMax;
    private String mUnit;

    /**
     * Delegates to the full constructor with bounds 0 and Integer.MAX_VALUE.
     */
    public SelfDesignListPopWindowFactory(SelectionTabGroup callback, String[] items, OnItemClickListener onItemClickListener, OnSelfDesignCompletedListener onSelfDesignCompletedListener) {
        this(callback, items, 0, Integer.MAX_VALUE, "", onItemClickListener, onSelfDesignCompletedListener);
    }

    public SelfDesignListPopWindowFactory(SelectionTabGroup callback, String[] items, int min, int max, String unit, OnItemClickListener onItemClickListener, OnSelfDesignCompletedListener onSelfDesignCompletedListener) {
        super(callback, items, onItemClickListener);
        mOnSelfDesignCompletedListener = onSelfDesignCompletedListener;
        mMin = min;
        mMax = max;
        mUnit = unit;
    }

    /**
     * An empty field, or one that is no int, reads as 0. Valid only after addBottomView has
     * created the fields.
     */
    public int getMinValue() {
        String minText = mMinEditText.getText().toString();
        if (TextUtils.isEmpty(minText)) {
            return 0;
        }
        try {
            return Integer.valueOf(minText);
        } catch (NumberFormatException e) {
            ExceptionUtil.handException(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Reads the max field the same way getMinValue reads the min field, giving 0 for empty or
     * unparsable text.
     */
    public int getMaxValue() {
        String maxText = mMaxEditText.getText().toString();
        if (TextUtils.isEmpty(maxText)) {
            return 0;
        }
        try {
            return Integer.valueOf(maxText);
        } catch (NumberFormatException e) {
            ExceptionUtil.handException(TAG, e.getMessage());
            return 0;
        }
    }

    @Override
    public String getTabTitle() {
        // -2 marks a confirmed custom range, e.g. fields holding 10 and 50 with unit km give the
        // title 10-50km. Any other index uses the parent's list title.
        if (mSelectedIndex == -2) {
            return getMinValue() + "-" + getMaxValue() + mUnit;
        } else {
            return super.getTabTitle();
        }
    }

    @Override
    protected void addBottomView(ViewStub contentStub, final PopupWindow popupWindow) {
        // Inflating the ViewStub fills both EditText fields that the getters and the confirm
        // button read.
        contentStub.setLayoutResource(R.layout.self_design_layout);
        View contentView = contentStub.inflate();
        mMinEditText = (EditText) contentView.findViewById(R.id.min);
        mMaxEditText = (EditText) contentView.findViewById(R.id.max);
        View sureButtun = contentView.findViewById(R.id.sure);
        sureButtun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (1 == AnalyticsEventsBridge.onViewClick(view, this)) {
                    return;
                }
                // A failed check leaves the popup open.
                int[] range = checkRange(mContext, mMinEditText.getText().toString(),
                        mMaxEditText.getText().toString(), mMin, mMax);
                if (range == null) {
                    return;
                }
                int min = range[0];
                int max = range[1];
                // mSelectedIndex is set before the listener runs and before dismiss, so any title
                // read after confirming shows the custom range.
                mSelectedIndex = -2;
                mOnSelfDesignCompletedListener.onSelfDesignCompleted(min, max);
                popupWindow.dismiss();
            }
        });
        // Focus lets the EditText fields take keyboard input, and ADJUST_PAN pans the window so
        // the fields stay visible above the keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Checks a custom range in order: empty min, empty max, bounds, then min not above max. Each
     * failure shows a toast and gives null; otherwise {min, max}.
     */
    static int[] checkRange(Context context, String minText, String maxText, int mMin, int mMax) {
        if (TextUtils.isEmpty(minText)) {
            ToastUtilWrapper.toast(R.string.min_value_cannot_be_empty);
            return null;
        }
        if (TextUtils.isEmpty(maxText)) {
            ToastUtilWrapper.toast(R.string.max_value_cannot_be_empty);
            return null;
        }
        int min = 0;
        int max = 0;
        // A parse failure, including a number too large for int, shows the between-bounds message.
        try {
            min = Integer.valueOf(minText);
            max = Integer.valueOf(maxText);
        } catch (NumberFormatException e) {
            ExceptionUtil.handException(TAG, e.getMessage());
            ToastUtilWrapper.toast(context.getString(R.string.please_enter_value_between, mMin, mMax));
            return null;
        }
        // Only min's lower bound and max's upper bound are tested here. With bounds 0 and 100, the
        // inputs -5 and 50 fail at this check, while 10 and 5 pass it and fail at the next one.
        if (min < mMin || max > mMax) {
            ToastUtilWrapper.toast(context.getString(R.string.please_enter_value_between, mMin, mMax));
            return null;
        }
        if (min > max) {
            ToastUtilWrapper.toast(R.string.min_value_cannot_bigger_than_max);
            return null;
        }
        // Equal values such as 20 and 20 pass as a single-value range.
        return new int[]{min, max};
    }

    public interface OnSelfDesignCompletedListener {
        public abstract void onSelfDesignCompleted(int min, int max);
    }

}
