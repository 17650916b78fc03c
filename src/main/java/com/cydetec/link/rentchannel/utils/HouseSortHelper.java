/*
 * Shows a bottom-sheet list of sort options and reports the one the user picks. The private
 * constructor, reached through createWithTitle, inflates the dialog layout once and keeps its
 * RecyclerView. Each showDialog call builds a fresh Adapter over the caller's list. A tap goes
 * from the row's click listener to the Adapter.Callback, which moves the isSelected flag in that
 * shared list, tells the outer Callback and closes the dialog. As a result, the caller's Config
 * objects carry the new selection afterwards.
 */
package com.cydetec.link.rentchannel.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.dialog.BottomSheetDialog;
import com.cydetec.common.utils.device.DensityUtil;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.bean.HouseSortConfig;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.List;

public class HouseSortHelper {

    private BottomSheetDialog orderDialog;
    private Context context;
    private RecyclerView recyclerView;
    private Callback callback;

    /**
     * Position of the selected item in the list last passed to showDialog. It moves only when an
     * item is flagged selected, so if no item is flagged it keeps its earlier value, which is 0
     * before any selection.
     */
    private int currentIndex;

    public static HouseSortHelper createWithTitle(Context context, String title) {
        return new HouseSortHelper(context, title);
    }

    private HouseSortHelper(Context context, String title) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rentchannel_source_order_dialog_layout, null, false);
        TextView dialogTitle = (TextView) view.findViewById(R.id.title);
        dialogTitle.setText(title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        orderDialog = new BottomSheetDialog(context);
        // The sheet's height is fixed at 350 dp, converted to pixels for the device's density; its
        // width fills the parent.
        orderDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 350.0F)));
    }

    public void showDialog(final List<HouseSortConfig.Config> items) {
        // A null or empty list shows nothing and leaves any open dialog as it is.
        if (items == null || items.size() <= 0) {
            return;
        }
        // An open dialog is closed first so the new adapter and list replace the old ones before
        // it is shown again.
        if (orderDialog.isShowing()) {
            orderDialog.dismiss();
        }
        int size = items.size();
        // The first flagged item wins: for flags [false, true, true], currentIndex becomes 1.
        for (int index = 0; index < size; index++) {
            if (items.get(index).isSelected) {
                currentIndex = index;
                break;
            }
        }
        Adapter adapter = new Adapter(context, items);
        adapter.setCallback(new Adapter.Callback() {
            @Override
            public void onItemClick(int position) {
                // Tapping the row that is already selected does nothing and leaves the dialog
                // open.
                if (currentIndex == position) {
                    return;
                }
                // The old flag is cleared and the new one set, then the outer callback, if one is
                // set, gets the chosen Config, and the dialog closes.
                items.get(currentIndex).isSelected = false;
                currentIndex = position;
                items.get(currentIndex).isSelected = true;
                if (callback != null) {
                    callback.onSubmitClick(items.get(currentIndex));
                }
                orderDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        orderDialog.show();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows each Config's name, in the main colour when selected and in the main text colour
     * otherwise. It shares the list object with HouseSortHelper, so flag changes made here are
     * seen there.
     */
    private static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private Context context;
        private List<HouseSortConfig.Config> items;

        public Adapter(Context context, List<HouseSortConfig.Config> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rentchannel_source_order_dialog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final TextView textView = holder.textView;
            // The position is captured at bind time and used later by the click listener.
            final int adapterPosition = holder.getAdapterPosition();
            HouseSortConfig.Config config = items.get(adapterPosition);
            textView.setText(config.name);
            textView.setTextColor(config.isSelected ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.main_text));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A return of 1 from the analytics bridge stops the click here, before any
                    // flag changes.
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                        return;
                    }
                    int size = items.size();
                    // Only the tapped row is flagged, then the callback runs, then every row is
                    // redrawn so the colours follow the flags. showDialog sets callback before
                    // attaching the adapter.
                    for (int i = 0; i < size; i++) {
                        items.get(i).isSelected = i == adapterPosition;
                    }
                    callback.onItemClick(adapterPosition);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        void setCallback(Callback callback) {
            this.callback = callback;
        }


        private Callback callback;

        interface Callback {
            void onItemClick(int position);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.house_order_dialog_item_tv);
            }
        }
    }

    /**
     * Receives the Config the user switched to; it is not called when the current selection is
     * tapped again.
     */
    public interface Callback {
        void onSubmitClick(HouseSortConfig.Config config);
    }
}
