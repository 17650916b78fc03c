/*
 * Drives a chat entry button that opens the message list on click and shows a dot while unread IM
 * messages exist. It either inflates its own button layout or wraps a view the caller passes in.
 * Unread counts arrive through the IMProxyListener callback, which shows or hides the iv_point
 * child. unbind drops the context and view references.
 */
package com.cydetec.alliance.common.newim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.bus.NewCommonBusUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class ChatBtnPresenter implements View.OnClickListener, IMProxyListener {

    private Context mContext;
    private View mViewBtn;
    private View mViewPoint;

    /**
     * Inflates the default chat button layout with no parent, so the caller must add getViewBtn()
     * to its own view hierarchy.
     */
    public ChatBtnPresenter(Context context) {
        this(context, LayoutInflater.from(context).inflate(R.layout.fragment_chat_btn, null));
    }

    public ChatBtnPresenter(Context context, View btn) {
        mContext = context;
        mViewBtn = btn;
        mViewBtn.setOnClickListener(this);
        // Looked up once here; if the layout has no iv_point, this stays null and unread updates
        // are ignored, as they are after unbind.
        mViewPoint = mViewBtn.findViewById(R.id.iv_point);
    }

    @Override
    public void onMsgUnreadCountUpdated(int count) {
        if (mViewPoint != null) {
            mViewPoint.setVisibility(count > 0?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Only clears references; the click listener stays set on the button view.
     */
    public void unbind() {
        mViewPoint = null;
        mViewBtn = null;
        mContext = null;
    }

    @Override
    public void onClick(View view) {
        // A result of 1 from the analytics bridge consumes the click, and the message list is not
        // opened.
        if (AnalyticsEventsBridge.onViewClick(view, this) == 1) {
            return;
        }
        NewCommonBusUtil.startMessageListActivity(mContext);
    }

    public View getViewBtn() {
        return mViewBtn;
    }
}
