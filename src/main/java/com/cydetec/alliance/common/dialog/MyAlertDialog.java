/*
 * Builds an alert dialog from settings recorded through chained setters before the view is built.
 * Every setter writes into the one AlertDialogInfo held by the dialog. When the dialog is created,
 * onCreate reads that info to fill the icon, buttons, message, list and custom view, showing or
 * hiding each part of the layout; only onCreate reads it, so settings changed after the view
 * exists are not reapplied. Button and list clicks come back through onClick and onItemClick,
 * which may dismiss the dialog and then call the stored listener. show and dismiss do nothing
 * while the owning activity is finishing.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.ResourceListAdapter;
import com.cydetec.alliance.common.base.plugin.PluginDialogContext;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.Arrays;
import java.util.List;

public class MyAlertDialog extends SafeDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * When true, the confirm button and list item clicks dismiss the dialog before their listener
     * runs; the cancel button calls cancel() whatever this holds.
     */
    private boolean isAutoDismiss = true;
    /**
     * Sole store for everything the setters record; the init methods read it only once, from
     * onCreate.
     */
    private AlertDialogInfo mAlertDialogInfo = new AlertDialogInfo();

    /**
     * Wraps the owner activity and context in a PluginDialogContext, so isActivityFinish can reach
     * the activity through getActivity().
     */
    public MyAlertDialog(Activity ownerActivity, Context context) {
        super(new PluginDialogContext(ownerActivity, context), R.style.dialog);
    }

    public MyAlertDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_alert);

        // Order matters: initListDialog reads the visibility of iv_icon to decide on the
        // horizontal divider, so initIcon must run before it.
        initIcon(mAlertDialogInfo);
        initButton(mAlertDialogInfo);
        initMessageDialog(mAlertDialogInfo);
        initListDialog(mAlertDialogInfo);
        initCustomViewDialog(mAlertDialogInfo);
    }

    @Override
    public void show() {
        // SafeDialog.show repeats this finishing test and also catches exceptions thrown while
        // showing.
        if (isActivityFinish()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (isActivityFinish()) {
            return;
        }
        super.dismiss();
    }

    /**
     * Dialog.getContext() may be the activity itself or a ContextThemeWrapper around it; one level
     * is unwrapped, and the unwrapped context also feeds the PluginDialogContext test below, so a
     * plugin context given as the wrapper's base is still found.
     */
    private boolean isActivityFinish() {
        Context context = getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return true;
            }
        } else if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return true;
                }
            }
        }

        if (context instanceof PluginDialogContext) {
            Activity activity = ((PluginDialogContext) context).getActivity();
            if (activity != null && activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A layout resource takes precedence over a View when both are set; the container is hidden
     * when neither is set.
     */
    private void initCustomViewDialog(AlertDialogInfo info) {
        LinearLayout ll_view_container = (LinearLayout) findViewById(R.id.ll_view_container);
        ll_view_container.setVisibility(View.VISIBLE);
        // 0 or a negative id counts as unset.
        if (info.layoutResId > 0) {
            initLayoutDialog(info, ll_view_container);
        } else if (info.view != null) {
            initViewLayout(info, info.view, ll_view_container);
        } else {
            ll_view_container.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化列表弹窗
     */
    private void initListDialog(AlertDialogInfo info) {
        ListView lv_content = (ListView) findViewById(R.id.lv_content);
        lv_content.setVisibility(View.VISIBLE);
        // 0 keeps the height from the layout; any other value is applied as-is, so a pixel height
        // or a constant such as -2 (WRAP_CONTENT) both work.
        if (info.listViewHeight != 0) {
            ViewGroup.LayoutParams layoutParams = lv_content.getLayoutParams();
            layoutParams.height = info.listViewHeight;
            lv_content.setLayoutParams(layoutParams);
        }
        // Items take precedence over an adapter when both are set; both end in initAdapterDialog,
        // so clicks are handled the same way.
        if (info.items == null && info.adapter == null) {
            lv_content.setVisibility(View.GONE);
            return;
        }

        if (info.items != null) {
            initItemDialog(info, lv_content);
        } else if (info.adapter != null) {
            initAdapterDialog(info, info.adapter, lv_content);
        }

        // 没有图标时隐藏水平分割线
        if (findViewById(R.id.iv_icon).getVisibility() == View.GONE) {
            findViewById(R.id.iv_divider_horizontal).setVisibility(View.GONE);
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
    }

    private void initMessageDialog(AlertDialogInfo info) {
        LinearLayout ll_message_container = (LinearLayout) findViewById(R.id.ll_message_container);
        // Subtitle and message are handled independently; the container is hidden only when both
        // are null.
        boolean hasSubTitle = initSubTitle(mAlertDialogInfo);
        boolean hasMessage = initMessage(mAlertDialogInfo);

        if (!hasSubTitle && !hasMessage) {
            ll_message_container.setVisibility(View.GONE);
        } else {
            ll_message_container.setVisibility(View.VISIBLE);
        }
    }

    private void initItemDialog(AlertDialogInfo info, ListView lv_content) {
        // Arrays.asList gives a fixed-size list backed by the items array, not a copy.
        List<CharSequence> items = Arrays.asList(info.items);
        AlertListAdapter mListAdapter = new AlertListAdapter(getContext());
        mListAdapter.setDatas(items);
        initAdapterDialog(info, mListAdapter, lv_content);
    }

    private void initAdapterDialog(AlertDialogInfo info, ListAdapter adapter, ListView lv_content) {
        lv_content.setAdapter(adapter);
        // Clicks from both the built-in item adapter and a caller's adapter go to onItemClick,
        // which reports the row position.
        lv_content.setOnItemClickListener(this);
    }

    private void initLayoutDialog(AlertDialogInfo info, LinearLayout ll_view_container) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the root view's own layout params are ignored and its
        // size comes from addView below.
        View view = inflater.inflate(info.layoutResId, null);
        initViewLayout(info, view, ll_view_container);
    }

    private void initViewLayout(AlertDialogInfo info, View view, LinearLayout ll_view_container) {
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the view fills the
        // container's width and takes its own height.
        ll_view_container.addView(view, -1, -2);
    }

    private void initIcon(AlertDialogInfo info) {
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);
        // 0 means no icon; in that case initListDialog also hides the horizontal divider.
        if (info.iconResId > 0) {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(info.iconResId);
        } else {
            iv_icon.setVisibility(View.GONE);
        }
    }

    private boolean initSubTitle(AlertDialogInfo info) {
        TextView tv_sub_title = (TextView) findViewById(R.id.tv_sub_title);
        // Only null hides the subtitle; an empty string still shows an empty line.
        if (info.subTitle != null) {
            tv_sub_title.setVisibility(View.VISIBLE);
            tv_sub_title.setText(info.subTitle);
            return true;
        } else {
            tv_sub_title.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean initMessage(AlertDialogInfo info) {
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        if (info.message != null) {
            tv_content.setVisibility(View.VISIBLE);
            // Lets a long message scroll inside the TextView's bounds instead of stretching the
            // dialog.
            tv_content.setMovementMethod(new ScrollingMovementMethod());
            tv_content.setText(info.message);
            // 0 means keep the layout's color, so a color int of 0 cannot be applied here.
            if (info.msgColor != 0) {
                tv_content.setTextColor(info.msgColor);
            }
            return true;
        } else {
            tv_content.setVisibility(View.GONE);
            return false;
        }
    }

    private void initButton(AlertDialogInfo info) {
        TextView btn_sure = (TextView) findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        ImageView iv_divider_vertical = (ImageView) findViewById(R.id.iv_divider_vertical);

        // Counts the buttons that have text. With 0 or 1 the vertical divider is hidden; with one,
        // that button also gets the item_selector background. With two, the layout's defaults
        // stay.
        int visibleBtnCount = 0;
        if (info.positiveButtonText != null) {
            visibleBtnCount = 1;
            btn_sure.setText(info.positiveButtonText);
            btn_sure.setOnClickListener(this);
            // The value goes through UIUtils.getColor first, unlike confirmTextColor below, which
            // is used directly as a color value.
            if (info.positiveButtonColor != 0) {
                btn_sure.setTextColor(UIUtils.getColor(info.positiveButtonColor));
            }
        } else {
            btn_sure.setVisibility(View.GONE);
        }

        if (info.negativeButtonText != null) {
            visibleBtnCount++;
            btn_cancel.setText(info.negativeButtonText);
            btn_cancel.setOnClickListener(this);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }

        if (visibleBtnCount == 0) {
            iv_divider_vertical.setVisibility(View.GONE);
        } else if (visibleBtnCount == 1) {
            iv_divider_vertical.setVisibility(View.GONE);
            // The button without text was set GONE above, so the one still VISIBLE is the single
            // shown button.
            if (btn_sure.getVisibility() == View.VISIBLE) {
                btn_sure.setBackgroundResource(R.drawable.item_selector);
            }
            if (btn_cancel.getVisibility() == View.VISIBLE) {
                btn_cancel.setBackgroundResource(R.drawable.item_selector);
            }
        }

        // These run last and override earlier styling: confirmTextColor replaces a color from
        // positiveButtonColor, and a background color replaces the item_selector set above.
        if (mAlertDialogInfo.confirmTextColor != 0) {
            btn_sure.setTextColor(mAlertDialogInfo.confirmTextColor);
        }
        if (mAlertDialogInfo.confirmBackgroundColor != 0) {
            btn_sure.setBackgroundColor(mAlertDialogInfo.confirmBackgroundColor);
        }
        if (mAlertDialogInfo.cancelBackgroundColor != 0) {
            btn_cancel.setBackgroundColor(mAlertDialogInfo.cancelBackgroundColor);
        }
        if (mAlertDialogInfo.cancelTextColor != 0) {
            btn_cancel.setTextColor(mAlertDialogInfo.cancelTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        // A result of 1 from the analytics bridge consumes the click, so neither dismissal nor a
        // listener runs.
        if (1 == AnalyticsEventsBridge.onViewClick(v , this)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_sure) {
            // Dismissal comes before the listener, so the listener runs on an already dismissed
            // dialog unless auto-dismiss was turned off.
            if (isAutoDismiss) {
                dismiss();
            }
            if (mAlertDialogInfo.positiveButtonListener != null) {
                mAlertDialogInfo.positiveButtonListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }

        } else if (i == R.id.btn_cancel) {
            // The cancel button always cancels, ignoring isAutoDismiss.
            cancel();
            if (mAlertDialogInfo.negativeButtonListener != null) {
                mAlertDialogInfo.negativeButtonListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A result of 1 consumes the item click, as in onClick.
        if (1 == AnalyticsEventsBridge.onItemClick(parent , view , position, id)) {
            return;
        }
        if (isAutoDismiss) {
            dismiss();
        }
        if (mAlertDialogInfo.listener != null) {
            // The row position is passed as the listener's "which" argument.
            mAlertDialogInfo.listener.onClick(this, position);
        }
    }

    public MyAlertDialog setIcon(int iconResId) {
        mAlertDialogInfo.iconResId = iconResId;
        return this;
    }

    /**
     * Resource-id setters resolve the text right away through the current context, not at show
     * time.
     */
    public MyAlertDialog setSubTitle(int subTitleResId) {
        mAlertDialogInfo.subTitle = getContext().getText(subTitleResId);
        return this;
    }

    public MyAlertDialog setSubTitle(CharSequence subTitle) {
        mAlertDialogInfo.subTitle = subTitle;
        return this;
    }

    public MyAlertDialog setMessage(int messageId) {
        mAlertDialogInfo.message = getContext().getText(messageId);
        return this;
    }

    public MyAlertDialog setMessage(CharSequence message) {
        mAlertDialogInfo.message = message;
        return this;
    }

    public MyAlertDialog setMessageColor(int color) {
        mAlertDialogInfo.msgColor = color;
        return this;
    }

    public MyAlertDialog setConfirmTextColor(int color) {
        mAlertDialogInfo.confirmTextColor = color;
        return this;
    }

    public MyAlertDialog setConfirmBackgroun(int color) {
        mAlertDialogInfo.confirmBackgroundColor = color;
        return this;
    }

    public MyAlertDialog setCancelTextColor(int color) {
        mAlertDialogInfo.cancelTextColor = color;
        return this;
    }

    public MyAlertDialog setCancelBackgroun(int color) {
        mAlertDialogInfo.cancelBackgroundColor = color;
        return this;
    }

    /**
     * All setPositiveButton overloads end in the CharSequence form; a colorId of 0 means no button
     * color.
     */
    public MyAlertDialog setPositiveButton(int textId,
                                           DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, 0, listener);
        return this;
    }

    public MyAlertDialog setPositiveButton(int textId, int colorId,
                                           DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getText(textId), colorId, listener);

        return this;
    }

    public MyAlertDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, 0, listener);
    }

    public MyAlertDialog setPositiveButton(CharSequence text, int colorId, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.positiveButtonText = text;
        mAlertDialogInfo.positiveButtonColor = colorId;
        mAlertDialogInfo.positiveButtonListener = listener;
        return this;
    }

    /**
     * The negative button takes no color here; use setCancelTextColor and setCancelBackgroun.
     */
    public MyAlertDialog setNegativeButton(int textId,
                                           DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.negativeButtonText = getContext().getText(textId);
        mAlertDialogInfo.negativeButtonListener = listener;
        return this;
    }

    public MyAlertDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.negativeButtonText = text;
        mAlertDialogInfo.negativeButtonListener = listener;
        return this;
    }

    /**
     * setItems and setAdapter share one listener field, so the last call sets the listener.
     * initListDialog still prefers items over an adapter, whatever the call order.
     */
    public MyAlertDialog setItems(int itemsId, DialogInterface.OnClickListener listener) {
        mAlertDialogInfo.items = getContext().getResources().getTextArray(itemsId);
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
     * Applied to the list's LayoutParams.height, so it is in pixels or a LayoutParams constant; 0
     * leaves the layout's height.
     */
    public MyAlertDialog setListViewHeight(int height) {
        mAlertDialogInfo.listViewHeight = height;
        return this;
    }

    /**
     * A layout resource set here wins over a View passed to setView(View).
     */
    public MyAlertDialog setView(int layoutRes) {
        mAlertDialogInfo.layoutResId = layoutRes;
        return this;
    }

    public MyAlertDialog setView(View view) {
        mAlertDialogInfo.view = view;
        return this;
    }

    /**
     * Plain holder for the setters' values. For every int field, 0 means unset.
     */
    public class AlertDialogInfo {
        public int iconResId;

        /** 副标题 */
        public CharSequence subTitle;
        public CharSequence message;
        public int msgColor;
        int confirmTextColor;
        int confirmBackgroundColor;
        int cancelTextColor;
        int cancelBackgroundColor;

        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public int positiveButtonColor;

        public CharSequence[] items;
        public DialogInterface.OnClickListener listener;

        public ListAdapter adapter;
        int listViewHeight;

        public int layoutResId;
        public View view;
    }

    /**
     * Shows each CharSequence item in tv_item with the item_selector background, using the
     * lib_dialog_alert_list_item row layout.
     */
    public class AlertListAdapter extends ResourceListAdapter<CharSequence> {
        public AlertListAdapter(Context context) {
            super(context, R.layout.lib_dialog_alert_list_item);
        }

        @Override
        public void bindView(View convertView, int position, CharSequence data) {
            // When a row view has no tag, a holder is created and stored in its tag, so later
            // binds of the same view skip the findViewById lookups.
            ItemHolder holder = (ItemHolder) convertView.getTag();
            if (convertView.getTag() == null) {
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }
            holder.tv_item.setText(getItem(position));
            holder.tv_item.setBackgroundResource(R.drawable.item_selector);
        }

        private class ItemHolder {
            public TextView tv_item;
            public ImageView iv_divider;

            public ItemHolder(View converView) {
                tv_item = (TextView) converView.findViewById(R.id.tv_item);
                iv_divider = (ImageView) converView.findViewById(R.id.iv_divider);
            }
        }
    }
}
