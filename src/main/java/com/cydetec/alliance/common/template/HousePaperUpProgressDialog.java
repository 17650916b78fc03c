/*
 * Shows a cancellable upload progress dialog. After the dialog is created, callers push a total
 * count and the current index. Each count is formatted into its own text view and mirrored onto a
 * horizontal progress bar. Tapping cancel forwards the click to an optional listener and then
 * dismisses the dialog.
 */
package com.cydetec.alliance.common.template;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.SafeDialog;
import com.cydetec.common.ui.view.CommonHorizontalProgressBar;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class HousePaperUpProgressDialog extends SafeDialog implements View.OnClickListener {
    private View.OnClickListener mOnCancelListener;
    private TextView mTvCancel;
    private CommonHorizontalProgressBar mProgressBar;
    private TextView mTvUploadIndex;
    private TextView mTvUploadTotal;
    private Context mContext;

    public HousePaperUpProgressDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_dialog_upload_house_paper);
        initView();
    }

    /**
     * The views are bound only here, from onCreate, so the progress setters below must not run
     * before the dialog has been created, or they would touch null views.
     */
    private void initView() {
        mTvUploadIndex = findViewById(R.id.tv_uploadIndex);
        mTvUploadTotal = findViewById(R.id.tv_upload_sum);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mProgressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onClick(View v) {
        // When the analytics bridge returns 1 the click is treated as consumed and nothing else
        // runs.
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
        if (v.getId() == R.id.tv_cancel) {
            if (mOnCancelListener != null) {
                // The caller's listener runs before dismiss, so it still sees the dialog showing.
                mOnCancelListener.onClick(v);
            }
            dismiss();
        }
    }

    public void setTotalProgress(int total) {
        mTvUploadTotal.setText(mContext.getResources().getString(R.string.upload_total_progress, total));
        // The total sets the bar's maximum, so with a total of 5 a current value of 2 fills two
        // fifths of it.
        mProgressBar.setMaxValue(total);
    }

    public void setCurrentProgress(int progress) {
        mTvUploadIndex.setText(mContext.getResources().getString(R.string.upload_current_progress, progress));
        mProgressBar.setProgress(progress);
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }
}
