/*
 * Stand-in for the maker's share library: the share sheet. It offers the caller's IM share
 * (doShareIm), another app (ACTION_SEND with the text and the link) and SMS (smsto: with the
 * message body).
 */
package com.cydetec.alliance.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private final ShareToThirdAppBean mThirdAppBean;
    private final ShareToSmsBean mSmsBean;
    private final TextView mImView;
    private final TextView mThirdAppView;
    private final TextView mSmsView;

    public ShareDialog(Context context, ShareToThirdAppBean thirdAppBean, ShareToSmsBean smsBean, boolean showIm) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mThirdAppBean = thirdAppBean;
        mSmsBean = smsBean;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mImView = addRow(content, "同事");
        mImView.setVisibility(showIm ? View.VISIBLE : View.GONE);
        mThirdAppView = addRow(content, "其他应用");
        mThirdAppView.setVisibility(thirdAppBean != null ? View.VISIBLE : View.GONE);
        mSmsView = addRow(content, "短信");
        mSmsView.setVisibility(smsBean != null ? View.VISIBLE : View.GONE);
        addRow(content, "取消");
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private TextView addRow(LinearLayout parent, String text) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setOnClickListener(this);
        parent.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return row;
    }

    /**
     * Shares to a colleague in the IM; the caller overrides it.
     */
    protected void doShareIm() {
    }

    @Override
    public void onClick(View v) {
        if (v == mImView) {
            doShareIm();
        } else if (v == mThirdAppView) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, mThirdAppBean.title);
            String text = mThirdAppBean.content;
            if (!TextUtils.isEmpty(mThirdAppBean.url)) {
                text = TextUtils.isEmpty(text) ? mThirdAppBean.url : text + " " + mThirdAppBean.url;
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
            start(intent);
        } else if (v == mSmsView) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", mSmsBean.content);
            start(intent);
        }
        dismiss();
    }

    private void start(Intent intent) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * What another app is handed; the picture and the mini-program target are not passed on.
     */
    public static class ShareToThirdAppBean {
        final String title;
        final String content;
        final String url;

        public ShareToThirdAppBean(String title, String content, String url, String imageUrl, Bitmap thumb,
                String miniProgramUserName, String miniProgramPath) {
            this.title = title;
            this.content = content;
            this.url = url;
        }
    }

    public static class ShareToSmsBean {
        final String content;

        public ShareToSmsBean(String content) {
            this.content = content;
        }
    }
}
