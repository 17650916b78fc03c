/*
 * Drives one selection tab whose dropdown is a checkable list. The popup built in getPopupWindow
 * flips entries of a boolean array with one flag per item, and getTabTitle and isTitleHighlight
 * read that same array to label the tab. SyncTabController builds this popup once and keeps it, so
 * the list and its listeners last as long as the controller. Confirming passes the indexes of
 * checked rows to the listener. With the clear-all option, tapping row zero empties the array and
 * passes null. Each dismiss reaches the tab group through onDismiss, which re-reads the title
 * after the array has changed.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.ResourceListAdapter;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择项提供，项目中常见的为多行列表，支持多选
 */

public class MultiChoicePopWindowFactory extends SelectionTabGroup.SyncTabController {
    private Context mContext;
    private String[] mItemString;
    private String mDefaultText;
    private OnChooseCompletedListener mOnChooseCompletedListener;
    /**
     * When true, row zero acts as a clear-all command with no checkbox instead of a selectable
     * item.
     */
    private boolean mIsFirstClearAll;
    /**
     * Checked flags parallel to mItemString. They start all false, are toggled in place by row
     * taps and are replaced by a fresh all-false array on clear-all.
     */
    private boolean[] mItemsState;

    public MultiChoicePopWindowFactory(SelectionTabGroup selectionTabGroup, String[] filterString, String defaultString, boolean firstClearAll, OnChooseCompletedListener listener) {
        super(selectionTabGroup);
        mContext = selectionTabGroup.getContext();
        mItemString = filterString;
        mDefaultText = defaultString;
        mIsFirstClearAll = firstClearAll;
        mOnChooseCompletedListener = listener;
        mItemsState = new boolean[mItemString.length];
    }

    /**
     * Stops at the second checked flag found. For states {false, true, false, true} it keeps the
     * label at index 1, then returns the multichoice string on reaching index 3. One checked item
     * yields its own label and none yields mDefaultText.
     */
    @Override
    public String getTabTitle() {
        String itemString = null;
        for (int index = 0; index < mItemsState.length; index++) {
            if (mItemsState[index]) {
                if (itemString != null) {
                    return mContext.getString(R.string.multichoice);
                }
                itemString = mItemString[index];
            }
        }
        if (itemString == null) {
            return mDefaultText;
        } else {
            return itemString;
        }
    }

    /**
     * True as soon as any flag is set, so the tab stays highlighted while one or more items are
     * checked.
     */
    @Override
    public boolean isTitleHighlight() {
        for (int index = 0; index < mItemsState.length; index++) {
            if (mItemsState[index]) {
                return true;
            }
        }
        return false;
    }

    /**
     * SyncTabController.doPopWindowOpen calls this once and caches the result. maxHeight caps the
     * popup height and the width fills the parent.
     */
    @Override
    public PopupWindow getPopupWindow(int maxHeight) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.multichoice_popwindow, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        View sureButton = contentView.findViewById(R.id.sure);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        listView.setAdapter(new ResourceListAdapter<String>(mContext, R.layout.multichoice_popwindow_item, Arrays.asList(mItemString)) {
            @Override
            public void bindView(View view, int position, String item) {
                // The holder is kept in the row's tag so reused rows skip the findViewById
                // lookups; the click handler reads the same tag.
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                if (viewHolder == null) {
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                }
                viewHolder.mTextView.setText(item);
                // In clear-all mode row zero hides its checkbox. Every other row mirrors
                // mItemsState, which must be set on each bind because rows are reused.
                if (position == 0 && mIsFirstClearAll) {
                    viewHolder.mCheckBox.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.mCheckBox.setVisibility(View.VISIBLE);
                    viewHolder.mCheckBox.setChecked(mItemsState[position]);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A return value of 1 from the analytics bridge swallows the click.
                if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) {
                    return;
                }
                // Clear-all replaces the whole array, so the next bind and the title both read all
                // false. The listener gets null rather than an empty list, and in this mode row
                // zero's flag is never toggled.
                if (position == 0 && mIsFirstClearAll) {
                    mItemsState = new boolean[mItemString.length];
                    mOnChooseCompletedListener.onChooseComplete(null);
                    popupWindow.dismiss();
                } else {
                    // Only the tapped row's checkbox is updated, through its holder, instead of
                    // rebinding the list; nothing is reported until the confirm button is pressed.
                    mItemsState[position] = !mItemsState[position];
                    ViewHolder viewHolder = (ViewHolder) view.getTag();
                    viewHolder.mCheckBox.setChecked(mItemsState[position]);
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (1 == AnalyticsEventsBridge.onViewClick(view, this)) {
                    return;
                }
                // Collects checked indexes in ascending order, e.g. flags {true, false, true} give
                // [0, 2].
                ArrayList<Integer> itemStateList = new ArrayList<Integer>();
                for (int index = 0; index < mItemsState.length; index++) {
                    if (mItemsState[index]) {
                        itemStateList.add(index);
                    }
                }
                // Dismissing first lets the tab group refresh the title from the already-updated
                // flags before the listener runs.
                popupWindow.dismiss();
                mOnChooseCompletedListener.onChooseComplete(itemStateList);
            }
        });
        // Taps on the root layout outside the list and button close the popup without reporting,
        // and flags toggled so far stay set.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (1 == AnalyticsEventsBridge.onViewClick(view, this)) {
                    return;
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return popupWindow;
    }

    public interface OnChooseCompletedListener {
        public abstract void onChooseComplete(ArrayList<Integer> itemStateList);
    }

    /**
     * Caches a row's label and checkbox views for reuse across binds.
     */
    static class ViewHolder {
        public TextView mTextView;
        public CheckBox mCheckBox;

        ViewHolder(View view) {
            mTextView = (TextView) view.findViewById(R.id.text);
            mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }
}
