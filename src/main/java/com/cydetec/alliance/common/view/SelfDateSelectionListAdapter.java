/*
 * Single-choice list adapter that shows the given text items followed by one extra row for picking
 * a custom date. Plain rows use the base class's click and selection logic. The last row opens a
 * date dialog bounded by the min and max timestamps. On confirm it writes the chosen date into
 * that row and reports the text, plus its millisecond timestamp, to OnSelfDesignCompletedListener.
 * The custom row's TextView is kept in a shared field so that selecting a plain row can reset it,
 * and setInitSelectedState must run before rows are first bound for a restored date to appear.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.DialogUtils;
import com.cydetec.alliance.common.util.CommonDialogUtils;
import com.cydetec.alliance.common.view.selection.ItemViewHolder;
import com.cydetec.alliance.common.view.selection.SingleChoiceItemListAdapter;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SelfDateSelectionListAdapter extends SingleChoiceItemListAdapter<ItemViewHolder> {
    /**
     * Pattern that getTimeStamp parses against after it appends a zero hour and minute to the
     * picked date.
     */
    private static final String DEFAULT_DATE_FORMAT_FOR_SERVER = "yyyy/MM/dd HH:mm";
    private Context mContext;
    private long mMinTimeStamp;
    private long mMaxTimeStamp;
    private LayoutInflater mLayoutInflater;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SELF_DESIGN = 1;
    /**
     * Text view of the custom-date row, captured when that row's holder is created; it stays null
     * until then, which the null checks in binding and in SingleSelectionViewHolder rely on.
     */
    private TextView selfDateTextView;
    private OnSelfDesignCompletedListener mSelfDesignListener;
    /**
     * Date text restored by setInitSelectedState; it is shown once when the custom row is bound,
     * then cleared so later rebinds keep what the user picked.
     */
    private String mDateStr;

    public SelfDateSelectionListAdapter(RecyclerView recyclerView, String[] items, String minTimestamp, String maxTimestamp, ListClickListener listener, OnSelfDesignCompletedListener selfDesignListener) {
        super(recyclerView, items, listener);
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(recyclerView.getContext());
        mSelfDesignListener = selfDesignListener;
        // Long.valueOf throws NumberFormatException if either bound is not a decimal number, so
        // both strings must hold millisecond values.
        mMinTimeStamp = Long.valueOf(minTimestamp);
        mMaxTimeStamp = Long.valueOf(maxTimestamp);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = mLayoutInflater.inflate(R.layout.popwindow_list_item, parent, false);
            view.setOnClickListener(this);
            return new SingleSelectionViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.self_design_date_layout, parent, false);
            selfDateTextView = (TextView) view.findViewById(R.id.tv_self_design_date);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AnalyticsEventsBridge.onViewClick(v,this) == 1) return;
                    // Passes the current time as the dialog's current date within the
                    // constructor's range; the picked date arrives later in showDatePickDialog's
                    // onConfirm.
                    showDatePickDialog(selfDateTextView, mMinTimeStamp, mMaxTimeStamp, System.currentTimeMillis(), mContext.getString(R.string.house_self_design_date));

                    // 初始化数据中默认选中自定义，将选中状态归回初始态
                    if (mSelectedIndex >= 0) {
                        performItemSelected(mSelectedIndex, false);
                    }
                    // With the index at -1, a later bind highlights neither a plain row nor the
                    // custom row, since no position equals -1.
                    mSelectedIndex = -1;
                }
            });
            return new SelfDesignViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (holder instanceof SingleSelectionViewHolder) {
            final SingleSelectionViewHolder viewHolder = (SingleSelectionViewHolder) holder;
            viewHolder.mTextView.setText(mItems[position]);
            viewHolder.setSelected(mSelectedIndex == position);
            // Only plain rows are put in holderMap; the custom-row holder is never added.
            holderMap.put(position, holder);
        }
        if (holder instanceof SelfDesignViewHolder) {
            // Runs only while a restored date is pending; mDateStr is nulled after use, so this
            // fires at most once per setInitSelectedState call.
            if (selfDateTextView != null && mDateStr != null) {
                selfDateTextView.setText(mDateStr);
                selfDateTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));// 重置颜色
                mDateStr = null;
            }
            holder.setSelected(mSelectedIndex == position);// 重置选中状态
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below mItems.length are plain rows and the single position after them is the
        // custom row; with three items, positions 0 to 2 are normal and 3 is custom.
        return position < mItems.length ? TYPE_NORMAL : TYPE_SELF_DESIGN;
    }

    @Override
    public int getItemCount() {
        // One more than the item count to hold the custom-date row, so an empty item array still
        // shows that row.
        return mItems.length + 1;
    }

    public class SingleSelectionViewHolder extends ItemViewHolder {
        public TextView mTextView;
        private View mIndicator;

        public SingleSelectionViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text);
            mIndicator = itemView.findViewById(R.id.indicator);
        }

        @Override
        public void setSelected(boolean selected) {
            mTextView.setSelected(selected);
            // 选中其他的则重置自定义的颜色与值
            if (selfDateTextView != null) {
                selfDateTextView.setText(mContext.getString(R.string.house_self_design_date));
                selfDateTextView.setTextColor(mContext.getResources().getColor(R.color.color_4a4e59));
            }
            if (mIndicator != null) {
                mIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public class SelfDesignViewHolder extends ItemViewHolder {
        public TextView mDateTextView;

        public SelfDesignViewHolder(View itemView) {
            super(itemView);
            mDateTextView = (TextView) itemView.findViewById(R.id.tv_self_design_date);
        }

        @Override
        public void setSelected(boolean selected) {
            mDateTextView.setSelected(selected);
        }
    }

    /**
     * 服务器需要的时间戳，只到分钟
     */
    private String getTimeStamp(String dateStr) {
        // Appends " 00:00" so a yyyy/MM/dd string matches the yyyy/MM/dd HH:mm pattern and parses
        // as midnight of that day.
        String input = dateStr.concat(" ").concat("00:").concat("00");
        return convertDateStringToTimeStamp(input, DEFAULT_DATE_FORMAT_FOR_SERVER);
    }

    /**
     * Parses in the default time zone and returns epoch milliseconds as a string; any failure,
     * including a null input, yields null instead of an exception.
     */
    public static String convertDateStringToTimeStamp(String dateStr, String formatter) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatter, Locale.US);
            return String.valueOf(dateFormat.parse(dateStr).getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 展示日期弹框
     */
    private void showDatePickDialog(final TextView dateTextView, final long minDate, final long maxDate, final long currentDate, final String title) {
        CommonDialogUtils.showDateDialog(mContext, minDate, maxDate, currentDate, title, new DialogUtils.DatePickerCallback() {
            @Override
            public void onConfirm(int year, int month, int day, int hour, int minute) {
                String monStr;
                String dayStr;
                // Pads single-digit month and day with a zero, so month 3 and day 7 give "03" and
                // "07"; the dialog's hour and minute are dropped.
                monStr = month < 10 ? "0" + month : month + "";
                dayStr = day < 10 ? "0" + day : day + "";
                String dateStr = year + "/" + monStr + "/" + dayStr;

                dateTextView.setText(dateStr);
                dateTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));

                // 日历中的选择状态到其他Item，归回初始态
                performItemSelected(mSelectedIndex, false);
                // Called without a null check, so the constructor's selfDesignListener must not be
                // null; the timestamp argument is null if parsing fails.
                mSelfDesignListener.onSelfDesignCompleted(dateStr, getTimeStamp(dateStr));
            }

            @Override
            public void onCancel() {
                // nothing to do
            }
        });
    }

    public interface OnSelfDesignCompletedListener {
        // 设定日期结果回调
        void onSelfDesignCompleted(String humanStr, String timestamp);
    }

    /**
     * 传入已经选过的内容，上一次浏览选择的结果
     */
    public void setInitSelectedState(String date, int index) {
        // Only stores the index and date and redraws nothing, so call it before binding or rebind
        // the list afterwards.
        mSelectedIndex = index;
        mDateStr = date;
    }
}
