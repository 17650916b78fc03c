/*
 * Shows a single-line text input with an optional title and hint, confirm and cancel buttons, and
 * a length limit. Configuration set before the dialog is created is applied in onCreate. Confirm
 * passes non-empty text and the dialog itself to the listener. Cancel only dismisses.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class InputDialog extends SafeDialog {

    public interface IDialog {
        void inputConfirm(Dialog dialog, String content);
    }

    private IDialog mDialogListener;
    private String mTitle;
    private String mHint;
    /**
     * Default limit of 6 characters; a value of zero or below installs no length filter.
     */
    private int maxLen = 6;

    public InputDialog(Context context, IDialog listener) {
        super(context, R.style.dialog);
        mDialogListener = listener;
    }

    /**
     * This value and the title and hint are read only in onCreate, so they must be set before the
     * dialog is first shown.
     */
    public void setMaxLen(int len) {
        maxLen = len;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_input);

        if (!TextUtils.isEmpty(mTitle)) {
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText(mTitle);
        }

        TextView btn_sure = (TextView) findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        final EditText input = (EditText) findViewById(R.id.ed_input);

        if (!TextUtils.isEmpty(mHint)) input.setHint(mHint);

        // With maxLen 6, typed or pasted text beyond the sixth character is cut off by the filter.
        if (maxLen > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(1 == AnalyticsEventsBridge.onViewClick(view,this)){
                    return ;
                }

                String inputStr = input.getText().toString();
                // Empty input does nothing, and the dialog stays open.
                if (TextUtils.isEmpty(inputStr)) {
                    return;
                }

                // Confirm does not dismiss; the listener receives the dialog and decides whether
                // to close it.
                if (mDialogListener != null) mDialogListener.inputConfirm(InputDialog.this, inputStr);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(1 == AnalyticsEventsBridge.onViewClick(view,this)){
                    return ;
                }

                InputDialog.this.dismiss();
            }
        });

    }
}
