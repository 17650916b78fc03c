/*
 * An ExpandableListView that measures itself tall enough for all its rows, rather than limiting
 * its own height.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {
    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so shifting MAX_VALUE right by two gives
        // the largest size a spec can carry.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);//使用最大高度以展开全部内容
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
