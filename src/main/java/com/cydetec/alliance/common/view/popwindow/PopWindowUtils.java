/*
 * Shows a focusable drop-down list of strings at the top-left of the window. The row at the given
 * index is colored with the main color and every other row is white. When a listener is given, a
 * tap reports the row's position and text and then closes the popup.
 */
package com.cydetec.alliance.common.view.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.ResourceListAdapter;
import com.cydetec.common.utils.device.DensityUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.List;

public class PopWindowUtils {

	public interface PopWindowItemClickListener {
		public void onItemClick(int position ,String name);
	}
	
	/**
	 * index does not have to be a valid position: with -1 or any out-of-range value, every row is
	 * drawn white. The view argument is only used as the parent passed to showAtLocation.
	 */
	public static void showSearchTypePopwindow(Context context, View view, final List<String> list,final int index,final PopWindowItemClickListener listener) {
		View parentView = LayoutInflater.from(context).inflate(R.layout.popup_window_top_list,null);
		final PopupWindow popup = new PopupWindow(parentView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popup.setContentView(parentView);
		ListView mListView = (ListView) parentView.findViewById(R.id.list);
        ResourceListAdapter<String> mAdapter = new ResourceListAdapter<String>(context,R.layout.popup_window_top_list_item,list) {
			@Override
			public void bindView(View view, int position, String item) {
				final TextView tv = (TextView) view.findViewById(R.id.tv_text);
				tv.setText(item);
				if (position == index) {
					tv.setTextColor(mContext.getResources().getColor(R.color.main_color));
				} else {
					tv.setTextColor(mContext.getResources().getColor(R.color.white));
				}
			}
		};
		// Without a listener, no item click handler is set, so tapping a row does not close the
		// popup.
		if (null != listener) {
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (1 ==  AnalyticsEventsBridge.onItemClick(parent, view, position, id)) {
						return;
					}
					listener.onItemClick(position, list.get(position));
					popup.dismiss();
				}
			});
		}
		mListView.setAdapter(mAdapter);
        // The offsets of 20 and 74 are density-independent units, converted to pixels and measured
        // from the window's top-left corner.
        popup.showAtLocation(view, Gravity.TOP | Gravity.LEFT, DensityUtil.dip2px(context,20f),DensityUtil.dip2px(context,74));
    }
}
