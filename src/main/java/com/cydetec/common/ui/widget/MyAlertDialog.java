/*
 * A dialog whose chainable setters only record settings in an AlertDialogInfo holder, and whose
 * views are built from that holder once, in onCreate. Settings therefore take effect only if made
 * before the dialog is first created. onCreate fills the icon, the buttons, the subtitle and
 * message, the list and the custom view, hiding each section whose data was never set. Button and
 * list-row taps pass through the analytics bridge first, which can consume them. They may then
 * dismiss the dialog and are forwarded to the stored DialogInterface.OnClickListener.
 */
package com.cydetec.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.common.ui.R;
import com.cydetec.common.ui.adapter.AlertListAdapter;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.Arrays;
import java.util.List;

public class MyAlertDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * When true, positive-button and list-row taps dismiss the dialog before calling the listener;
     * the negative button cancels regardless of this flag.
     */
    private boolean isAutoDismiss = true;
    /**
     * Written by the setters and read only by onCreate's init methods and the two click handlers.
     */
    private AlertDialogInfo mAlertDialogInfo = new AlertDialogInfo();

    public MyAlertDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because every init method below looks up its views
        // in this layout with findViewById.
        setContentView(R.layout.common_ui_dialog_alert);

        initIcon(mAlertDialogInfo);

        initButton(mAlertDialogInfo);

        initMessageDialog(mAlertDialogInfo);

        initListDialog(mAlertDialogInfo);

        initCustomViewDialog(mAlertDialogInfo);
    }

    /**
     * The custom view section gives layoutResId precedence over a View passed to setView(View);
     * for example, if both setView overloads were called, only the layout is inflated. With
     * neither set, the container is hidden.
     */
    private void initCustomViewDialog(AlertDialogInfo info) {
        LinearLayout llViewContainer = findViewById(R.id.ll_view_container);
        llViewContainer.setVisibility(View.VISIBLE);

        if (info.layoutResId > 0) {
            initLayoutDialog(info, llViewContainer);
        } else if (info.view != null) {
            initViewLayout(info, info.view, llViewContainer);
        } else {
            llViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The items array takes precedence over an adapter, and items are wrapped in an
     * AlertListAdapter. Either way, row taps reach onItemClick.
     */
    private void initListDialog(AlertDialogInfo info) {
        ListView lvContent = findViewById(R.id.lv_content);
        lvContent.setVisibility(View.VISIBLE);

        if (info.items != null) {
            initItemDialog(info, lvContent);
        } else if (info.adapter != null) {
            initAdapterDialog(info, info.adapter, lvContent);
        } else {
            lvContent.setVisibility(View.GONE);
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
    }

    private void initMessageDialog(AlertDialogInfo info) {
        LinearLayout llMessageContainer = findViewById(R.id.ll_message_container);

        // The message container stays visible if either the subtitle or the message is set, and is
        // hidden only when both are missing.
        boolean hasSubTitle = initSubTitle(mAlertDialogInfo);

        boolean hasMessage = initMessage(mAlertDialogInfo);

        if (hasSubTitle || hasMessage) {
            llMessageContainer.setVisibility(View.VISIBLE);
        } else {
            llMessageContainer.setVisibility(View.GONE);
        }
    }

    private void initItemDialog(AlertDialogInfo info, ListView lvContent) {
        // Arrays.asList gives a fixed-size list backed by the items array rather than a copy.
        List<CharSequence> datas = Arrays.asList(info.items);
        AlertListAdapter adapter = new AlertListAdapter(getContext());
        adapter.setDatas(datas);
        initAdapterDialog(info, adapter, lvContent);
    }

    private void initAdapterDialog(AlertDialogInfo info, ListAdapter adapter, ListView lvContent) {
        lvContent.setAdapter(adapter);
        // This dialog is the item listener for both the items path and the adapter path, so both
        // report the tapped row position through onItemClick.
        lvContent.setOnItemClickListener(this);
    }

    private void initLayoutDialog(AlertDialogInfo info, LinearLayout llViewContainer) {
        // Inflating with a null parent drops the root's layout attributes, so its size comes from
        // the parameters given in initViewLayout.
        View view = LayoutInflater.from(getContext()).inflate(info.layoutResId, null);
        initViewLayout(info, view, llViewContainer);
    }

    private void initViewLayout(AlertDialogInfo info, View view, LinearLayout llViewContainer) {
        // The custom view is added at full width, with its height wrapping its content.
        llViewContainer.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initIcon(AlertDialogInfo info) {
        ImageView ivIcon = findViewById(R.id.iv_icon);
        // A resource id of 0 or below means no icon, and the image view is hidden.
        if (info.iconResId > 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(info.iconResId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
    }

    private boolean initSubTitle(AlertDialogInfo info) {
        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        if (info.subTitle != null) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(info.subTitle);
            return true;
        } else {
            tvSubTitle.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean initMessage(AlertDialogInfo info) {
        TextView tvContent = findViewById(R.id.tv_content);
        if (info.message != null) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(info.message);
            // A color of 0 keeps the layout's own text color, so fully transparent black can't be
            // chosen as a message color.
            if (info.msgColor != 0) {
                tvContent.setTextColor(info.msgColor);
            }
            return true;
        } else {
            tvContent.setVisibility(View.GONE);
            return false;
        }
    }

    private void initButton(AlertDialogInfo info) {
        TextView btnSure = findViewById(R.id.btn_sure);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        ImageView ivDividerVertical = findViewById(R.id.iv_divider_vertical);
        // Counts the buttons left visible, which decides how the divider and button backgrounds
        // are laid out.
        int buttonNum = 0;
        if (info.positiveButtonText != null) {
            buttonNum++;
            btnSure.setText(info.positiveButtonText);
            btnSure.setOnClickListener(this);
        } else {
            btnSure.setVisibility(View.GONE);
        }
        if (info.negativeButtonText != null) {
            buttonNum++;
            btnCancel.setText(info.negativeButtonText);
            btnCancel.setOnClickListener(this);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        if (buttonNum != 0) {
            // With exactly one button, the divider between buttons is hidden and the button still
            // visible gets the bottom selector background.
            if (buttonNum == 1) {
                // 单按钮
                ivDividerVertical.setVisibility(View.GONE);
                if (btnSure.getVisibility() == View.VISIBLE) {
                    btnSure.setBackgroundResource(R.drawable.common_dialog_item_bottom_selector);
                }
                if (btnCancel.getVisibility() == View.VISIBLE) {
                    btnCancel.setBackgroundResource(R.drawable.common_dialog_item_bottom_selector);
                }
            }
        } else {
            // With no buttons both are already GONE, so only the divider needs hiding.
            ivDividerVertical.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A result of 1 from the analytics bridge consumes the click, so neither dismiss nor the
        // listener runs.
        if (AnalyticsEventsBridge.onViewClick(view, this) == 1) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_sure) {
            if (isAutoDismiss) {
                // The dialog is dismissed before the listener runs, and the positive listener
                // receives which = 0.
                dismiss();
            }
            if (mAlertDialogInfo.positiveButtonListener != null) {
                mAlertDialogInfo.positiveButtonListener.onClick(this, 0);
            }
        } else if (id == R.id.btn_cancel) {
            // The negative button always cancels, ignoring isAutoDismiss, which also triggers any
            // cancel listener on the dialog. Its listener then receives which = 1.
            cancel();
            if (mAlertDialogInfo.negativeButtonListener != null) {
                mAlertDialogInfo.negativeButtonListener.onClick(this, 1);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AnalyticsEventsBridge.onItemClick(parent, view, position, id) == 1) {
            return;
        }
        if (isAutoDismiss) {
            dismiss();
        }
        if (mAlertDialogInfo.listener != null) {
            // The row position is passed as which; for example, tapping the third row calls the
            // listener with 2.
            mAlertDialogInfo.listener.onClick(this, position);
        }
    }


    /**
     * Each setter only stores its value and returns this for chaining. Calling one after the
     * dialog has been created does not change the shown views.
     */
    public MyAlertDialog setIcon(int iconResId) {
        mAlertDialogInfo.iconResId = iconResId;
        return this;
    }

    public MyAlertDialog setSubTitle(int subTitle) {
        // The resource overloads resolve text through Context.getText, which keeps any styling in
        // the string resource.
        mAlertDialogInfo.subTitle = getContext().getText(subTitle);
        return this;
    }

    public MyAlertDialog setSubTitle(CharSequence subTitle) {
        mAlertDialogInfo.subTitle = subTitle;
        return this;
    }

    public MyAlertDialog setMessage(int message) {
        mAlertDialogInfo.message = getContext().getText(message);
        return this;
    }

    public MyAlertDialog setMessage(CharSequence message) {
        mAlertDialogInfo.message = message;
        return this;
    }

    public MyAlertDialog setMessageColor(int msgColor) {
        mAlertDialogInfo.msgColor = msgColor;
        return this;
    }

    public MyAlertDialog setPositiveButton(int resText, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.positiveButtonText = getContext().getText(resText);
        mAlertDialogInfo.positiveButtonListener = listener;
        return this;
    }

    public MyAlertDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.positiveButtonText = text;
        mAlertDialogInfo.positiveButtonListener = listener;
        return this;
    }

    public MyAlertDialog setNegativeButton(int resText, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.negativeButtonText = getContext().getText(resText);
        mAlertDialogInfo.negativeButtonListener = listener;
        return this;
    }

    public MyAlertDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.negativeButtonText = text;
        mAlertDialogInfo.negativeButtonListener = listener;
        return this;
    }

    /**
     * setItems and setAdapter share one listener field, so whichever is called last supplies the
     * listener. When both are called, initListDialog still shows the items rather than the
     * adapter.
     */
    public MyAlertDialog setItems(int resId, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.items = getContext().getResources().getTextArray(resId);
        mAlertDialogInfo.listener = listener;
        return this;
    }

    public MyAlertDialog setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.items = items;
        mAlertDialogInfo.listener = listener;
        return this;
    }

    public MyAlertDialog setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.adapter = adapter;
        mAlertDialogInfo.listener = listener;
        return this;
    }

    /**
     * A layout id set here takes precedence over any View given to setView(View).
     */
    public MyAlertDialog setView(int layoutResId) {
        mAlertDialogInfo.layoutResId = layoutResId;
        return this;
    }

    public MyAlertDialog setView(View view) {
        mAlertDialogInfo.view = view;
        return this;
    }


    /**
     * A plain mutable holder in which a null text or view, or an id or color of 0, means the
     * setting was not made.
     */
    private static class AlertDialogInfo {
        public int iconResId;

        public CharSequence subTitle;

        public CharSequence message;
        public int msgColor;

        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;

        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;

        public CharSequence[] items;
        public ListAdapter adapter;

        public int layoutResId;
        public View view;

        public DialogInterface.OnClickListener listener;
    }
}
