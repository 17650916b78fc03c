/*
 * Shows a bottom dialog that combines a tag flexbox, governed by
 * TagsSelectDialogBuilder.SelfDesignController exclusion rules, with a length-limited text field.
 * Setters store the title, initial indexes, exclusion lists, hint, default text and max length.
 * show() inflates the layout, builds one clickable view per tag plus a new controller, configures
 * the EditText and wires cancel and submit. Submit passes the selected indexes and the current
 * text to DialogCallback, then dismisses the dialog.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public class TagsTextDialogBuilder {
    private Context mContext;
    private String mTitle;

    //flexboxlayout
    private FlexboxLayout mFlexboxLayout;

    /**
     * A new controller is created on each show(), and it starts with the default selection.
     */
    private TagsSelectDialogBuilder.SelfDesignController mTagController;
    /**
     * Must not be null: initViewAndController reads its size without a check. An empty list gives
     * a controller over zero views.
     */
    private List<String> mTagNameList;
    private int[] mInitSelected;
    private DialogCallback mCallback;

    // edittext
    private String mTextHint;
    private String mDefaultText;
    /**
     * Applied through an InputFilter.LengthFilter, so the field accepts at most this many
     * characters, 200 unless setTextMaxLength changes it.
     */
    private int mMaxLength = 200;

    // exclusion
    private List<int[]> mExclusionDataList;

    public interface DialogCallback {

        void onCancel();

        /**
         * tagIndex is in ascending order. text is the field's content at submit time and may be
         * empty.
         */
        void onConfirm(List<Integer> tagIndex, String text);
    }

    public TagsTextDialogBuilder(Context context, List<String> tags) {
        mContext = context;
        mTagNameList = tags;
    }

    public TagsTextDialogBuilder setCallback(DialogCallback callback) {
        mCallback = callback;
        return this;
    }

    public TagsTextDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public void show() {
        final Dialog dialog = new SafeDialog(mContext, R.style.dialog_at_bottom);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.tags_text_dialog, null);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView titleTV = (TextView) view.findViewById(R.id.title);
            titleTV.setText(mTitle);
        }
        // 填充flexboxlayout
        mFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.flexboxlayout);
        // The tag views are built before the EditText is configured; the two parts share no state.
        initViewAndController();
        final EditText editText = (EditText) view.findViewById(R.id.edittext);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        if (!TextUtils.isEmpty(mDefaultText)) {
            editText.setText(mDefaultText);
            // Puts the cursor after the default text.
            editText.setSelection(editText.getText().length());
        }
        if (!TextUtils.isEmpty(mTextHint)) {
            editText.setHint(mTextHint);
        }

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onCancel();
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
                // Without a callback, nothing is read and the dialog just dismisses.
                if (mCallback != null) {
                    List<Integer> itemIndexList = mTagController.getSelectedItem();
                    mCallback.onConfirm(itemIndexList, editText.getText().toString());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(mContext, 300)));
        dialog.show();
        DialogUtils.layoutDialogAtBottom(dialog);
    }

    public TagsTextDialogBuilder setTextHint(String hint) {
        mTextHint = hint;
        return this;
    }

    public TagsTextDialogBuilder setTextMaxLength(int maxLength) {
        mMaxLength = maxLength;
        return this;
    }

    public TagsTextDialogBuilder setDefaultText(String text) {
        mDefaultText = text;
        return this;
    }

    public TagsTextDialogBuilder setDefaultSelected(List<Integer> initSelect) {
        if (initSelect == null || initSelect.size() == 0) {
            mInitSelected = null;
            return this;
        }
        mInitSelected = new int[initSelect.size()];
        for (int i = 0; i < initSelect.size(); i++) {
            mInitSelected[i] = (initSelect.get(i));
        }
        return this;
    }

    public TagsTextDialogBuilder setExclusionDataList(List<int[]> exclusionDataList) {
        if (exclusionDataList == null || exclusionDataList.size() == 0) {
            mExclusionDataList = null;
            return this;
        }

        // Copies only the list. The int arrays inside are shared with the caller, so changing them
        // later alters the exclusion rules.
        mExclusionDataList = new ArrayList<>(exclusionDataList.size());
        for (int i = 0; i < exclusionDataList.size(); i++) {
            mExclusionDataList.add(exclusionDataList.get(i));
        }
        return this;
    }

    private void initViewAndController() {
        if (mFlexboxLayout.getChildCount() > 0) {
            mFlexboxLayout.removeAllViews();
        }
        View[] views = new View[mTagNameList.size()];
        for (int i = 0; i < mTagNameList.size(); i++) {
            TextView v = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, mFlexboxLayout, false);
            v.setTag(i);
            v.setText(mTagNameList.get(i));
            // Each view gets its own listener, which reads mTagController at click time. It
            // therefore reaches the controller created after this loop.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                        return;
                    }
                    mTagController.onItemClick((int) v.getTag());
                }
            });
            views[i] = v;
            mFlexboxLayout.addView(v);
        }
        // Created after all views exist, because the constructor applies mInitSelected to them by
        // index.
        mTagController = new TagsSelectDialogBuilder.SelfDesignController(views, mInitSelected, mExclusionDataList);
    }
}
