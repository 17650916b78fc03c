/*
 * Measures views to fit a ListView to its content and to test whether an EditText can scroll.
 * setListViewHeightBasedOnChildren asks the adapter for every row, measures each one and writes
 * the summed heights plus the dividers into the list's layout height. canVerticalScroll compares
 * the height of the text layout with the visible area inside the compound padding.
 */
package com.cydetec.link.rentchannel.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtil {

    public ViewUtil() {
        // Throwing from the constructor makes any attempt to create an instance fail.
        throw new AssertionError("no instance");
    }

    /**
     * 根据子项高度重新设置ListView的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row view goes back in as the convert view, so an adapter that reuses it
            // measures one view object over and over.
            view = adapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(widthMeasureSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 means UNSPECIFIED mode with size 0, so each row reports its
            // natural height.
            view.measure(widthMeasureSpec, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * 判断EditText是否可滑动
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }
        // Content 500 px high in a 300 px viewport gives a difference of 200; at scrollY 0 the
        // second test (0 < 199) holds, so the result is true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
