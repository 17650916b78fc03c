/*
 * Shows a centered dialog listing feedback options as a single-choice list and reports the choice
 * through a callback. newInstance copies the options into the arguments bundle, and onCreate reads
 * them back. onViewCreated wraps each option in a StatusFeedback that carries a checked flag and
 * preselects the first one. When a row's icon is clicked, the adapter reports that StatusFeedback
 * to the fragment, which moves the single checked flag and redraws the list. currentFeedback is
 * the shared selection state; confirm passes its Feedback to the Callback, while the underlined
 * "other" text passes null.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.ConnectFeedback;
import com.cydetec.alliance.common.view.recyclerview.MarginDecoration;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈选项选择弹窗
 */
public class ConnectFeedbackDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receiver of confirm results, set through setCallback; while it is null, clicks on confirm
     * and on the other-text link do nothing.
     */
    private Callback callback;
    private List<ConnectFeedback.Feedback> items;
    /**
     * The one entry whose isChecked is true: the first item after onViewCreated, then replaced on
     * each row click. It stays null when the list is empty, and then confirm reports nothing.
     */
    private StatusFeedback currentFeedback;

    public static ConnectFeedbackDialogFragment newInstance(List<ConnectFeedback.Feedback> items) {
        ConnectFeedbackDialogFragment frg = new ConnectFeedbackDialogFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList, which is Serializable, under the key "data" that onCreate
        // reads back.
        args.putSerializable("data", new ArrayList<>(items));
        frg.setArguments(args);
        return frg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast back to the list stored by newInstance; without arguments, items is
            // left unassigned, so instances are expected to come from newInstance.
            items = (List<ConnectFeedback.Feedback>) arguments.getSerializable("data");
        }
    }

    @Override
    public int getTheme() {
        return R.style.dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes the window to wrap its content and centers it; touches outside the dialog and the
        // back key both cancel it.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connect_feedback_dialog, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView feedbackOtherTv = (TextView) view.findViewById(R.id.feedback_other_tv);
        feedbackOtherTv.setOnClickListener(this);
        // ORs the underline flag into the existing paint flags so the other flags are kept.
        feedbackOtherTv.setPaintFlags(feedbackOtherTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.findViewById(R.id.feedback_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.feedback_confirm_btn).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.feedback_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new MarginDecoration(20, 0));

        List<StatusFeedback> feedbacks = new ArrayList<>();
        // Only index 0 starts checked: with three options the flags are true, false, false, and
        // currentFeedback points at the first.
        for (int i = 0, size = items.size(); i < size; i++) {
            StatusFeedback sf = new StatusFeedback(items.get(i));
            if (i == 0) {
                sf.isChecked = true;
                currentFeedback = sf;
            }
            feedbacks.add(sf);
        }
        final InternalAdapter adapter = new InternalAdapter(getActivity(), feedbacks);
        adapter.setCallback(new InternalAdapter.Callback() {
            @Override
            public void onStatusChange(StatusFeedback sf) {
                // The previous selection is cleared before the new one is marked, so at most one
                // entry is checked; notifyDataSetChanged rebinds every row so icons and colors
                // follow the flags. Clicking the row that is already selected leaves it checked.
                if (currentFeedback != null) {
                    currentFeedback.isChecked = false;
                }
                currentFeedback = sf;
                currentFeedback.isChecked = true;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // A return value of 1 from the analytics bridge consumes the click, and none of the
        // actions below run.
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        if (v.getId() == R.id.feedback_other_tv) {
            if (callback != null) {
                // null stands for the other-text choice rather than a listed Feedback.
                callback.onConfirm(null);
            }
        } else if (v.getId() == R.id.feedback_cancel_btn) {
            // Cancel is the only branch here that dismisses the dialog.
            dismiss();
        } else if (v.getId() == R.id.feedback_confirm_btn) {
            if (callback != null && currentFeedback != null) {
                callback.onConfirm(currentFeedback.feedback);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm(ConnectFeedback.Feedback feedback);
    }

    /**
     * Draws StatusFeedback rows and holds no selection state of its own; it only forwards clicks
     * on a row's check icon to its callback.
     */
    static class InternalAdapter extends RecyclerView.Adapter<InternalAdapter.ViewHolder> {
        private Context context;
        private List<StatusFeedback> items;
        private Callback callback;

        InternalAdapter(Context context, List<StatusFeedback> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.connect_feedback_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final StatusFeedback sf = items.get(position);
            // Checked rows get the checked icon and main_color text; unchecked rows get the
            // unchecked icon and main_text color.
            holder.checkStatusIv.setImageResource(sf.isChecked ? R.drawable.connect_icon_checked : R.drawable.connect_icon_unchecked);
            holder.contentTv.setTextColor(sf.isChecked ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.main_text));
            holder.contentTv.setText(sf.feedback.content);

            // Only the icon is clickable, not the text; a new listener is set on every bind so a
            // recycled row reports its current StatusFeedback.
            holder.checkStatusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                        return;
                    }
                    if (callback != null) {
                        callback.onStatusChange(sf);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return items != null ? items.size() : 0;
        }

        void setCallback(Callback callback) {
            this.callback = callback;
        }

        public interface Callback {
            void onStatusChange(StatusFeedback sf);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView checkStatusIv;
            TextView contentTv;

            public ViewHolder(View itemView) {
                super(itemView);
                checkStatusIv = (ImageView) itemView.findViewById(R.id.feedback_check_iv);
                contentTv = (TextView) itemView.findViewById(R.id.feedback_content_tv);
            }
        }
    }

    /**
     * Pairs a Feedback with its selection flag; the fragment changes the flag, and the adapter
     * reads it when binding.
     */
    static class StatusFeedback {
        boolean isChecked;
        ConnectFeedback.Feedback feedback;

        StatusFeedback(ConnectFeedback.Feedback feedback) {
            this.feedback = feedback;
        }
    }
}
