/*
 * Gives every RecyclerView item the same fixed offset on each side through getItemOffsets.
 * Neighbouring items each add their own offset, so the visible gap between two rows is top plus
 * bottom, for example 8 pixels with a uniform margin of 4.
 */
package com.cydetec.alliance.common.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydetec.alliance.common.util.UIUtils;

/**
 * @description: 设置列表的间隔边距
 */

public class MarginDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Uses 4 dp, converted to pixels, for all four sides.
     */
    public MarginDecoration(Context context) {
        left = right = top = bottom = UIUtils.dip2px(context, 4);
    }

    public MarginDecoration(int margin) {
        left = right = top = bottom = margin;
    }

    public MarginDecoration(int top, int leftAndRight) {
        this.left = this.right = leftAndRight;
        this.top = this.bottom = top;
    }

    public MarginDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
