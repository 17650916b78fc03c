/*
 * Builds a single-field text-entry dialog: the setters store the title, hint, default text, length
 * cap, empty-input message and outside-touch behaviour, and show() applies them. Input is capped
 * at mMaxLength, and a "length/max" counter updates after each change. On submit the text is
 * trimmed, then the dialog either toasts the empty-input message or passes the text to the
 * callback and dismisses. After show(), the window fills the screen and the outside-touch setting
 * is applied.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class EnterTextDialogBuilder {
    /**
     * The string resource used when setEmptyAlertText is given null.
     */
    public static final int DEFAULT_EMPTY_ALDERT = R.string.cannot_empty;
    private Context mContext;
    private EnterTextDialogCallback mCallback;
    private String mTitle;
    private String mHint;
    private String mDefaultText;
    /**
     * Null by default, so empty input is accepted and confirmed as an empty string until
     * setEmptyAlertText is called.
     */
    private String mEmptyAlert;
    /**
     * Serves as both the input filter's limit and the counter's denominator.
     */
    private int mMaxLength = 200;
    /**
     * Defaults to false, so a tap outside the dialog does not close it.
     */
    private boolean mCanceledOnTouchOutside = false;

    public EnterTextDialogBuilder(Context context) {
        mContext = context;
    }

    public EnterTextDialogBuilder setEnterTextCallback(EnterTextDialogCallback callback) {
        this.mCallback = callback;
        return this;
    }

    public EnterTextDialogBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public EnterTextDialogBuilder setHint(String hint) {
        this.mHint = hint;
        return this;
    }

    public EnterTextDialogBuilder setTextMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
        return this;
    }

    public EnterTextDialogBuilder setDefaultText(String defaultText) {
        this.mDefaultText = defaultText;
        return this;
    }

    public EnterTextDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.mCanceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * 空校验，传null的话就使用默认的文案
     *
     * @param text
     * @return
     */
    public EnterTextDialogBuilder setEmptyAlertText(String text) {
        if (text == null) {
            mEmptyAlert = mContext.getString(DEFAULT_EMPTY_ALDERT);
        } else {
            mEmptyAlert = text;
        }
        return this;
    }

    public void show() {
        final Dialog dialog = new SafeDialog(mContext, R.style.dialog_at_bottom_ShowSoftInput);
        View view = LayoutInflater.from(mContext).inflate(R.layout.enter_text_dialog, null);

        if (!TextUtils.isEmpty(mTitle)) {
            TextView titleText = (TextView) view.findViewById(R.id.title);
            titleText.setText(mTitle);
        }

        final EditText edittext = (EditText) view.findViewById(R.id.edittext);
        final TextView leftText = (TextView) view.findViewById(R.id.left_text);
        // The length filter refuses typed text beyond mMaxLength characters.
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        if (!TextUtils.isEmpty(mDefaultText)) {
            edittext.setText(mDefaultText);
            // Puts the cursor after the default text.
            edittext.setSelection(edittext.getText().length());
        }
        // Sets the initial counter; a default text of "hello" with the default cap shows 5/200.
        leftText.setText(edittext.length() + "/" + mMaxLength);

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, matching the length filter.
                // For example, " ab " shows 4/200.
                int len = s.length();
                leftText.setText(len + "/" + mMaxLength);
            }
        });

        if (!TextUtils.isEmpty(mHint)) {
            edittext.setHint(mHint);
        }

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                // Trimmed, so "  ab " becomes "ab" and a spaces-only entry becomes empty.
                String enterText = edittext.getText().toString().trim();
                // With an alert set, empty input shows a toast and returns, leaving the dialog
                // open. With no alert, the empty string goes on to onConfirm.
                if (TextUtils.isEmpty(enterText) && mEmptyAlert != null) {
                    ToastUtilWrapper.toast(mEmptyAlert);
                    return;
                }

                if (mCallback != null) {
                    mCallback.onConfirm(enterText);
                }
                dialog.dismiss();
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);

        dialog.show();

        // Applied after show(), using the builder's value, which is false unless changed.
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        DialogUtils.layoutDialogMatchParent(dialog);
    }

    public interface EnterTextDialogCallback {
        /**
         * Receives the trimmed text, which may be empty when no empty-input alert is set.
         */
        void onConfirm(String text);

        void onCancel();
    }

}
