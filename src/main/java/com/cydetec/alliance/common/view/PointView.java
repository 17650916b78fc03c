/*
 * Fixed-size dot whose look is driven only by the selected state. Each constructor inflates
 * view_point into an 8 dp square, and setSelected swaps the inner image's background between the
 * pressed drawable and the normal drawable.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydetec.alliance.common.R;
import com.cydetec.common.utils.device.DensityUtil;

/**
 * 只能通过选中的方式来决定展示的颜色
 */

public class PointView extends RelativeLayout {

    /**
     * Side length in dp, converted to pixels in init for both the width and the height.
     */
    public static final int VIEW_DIP_SIZE = 8;

    //ID数组，包括选中和未选中的背景图片，选中的状态在第一个，未选中的状态在第二个
    private static final int[] BGS = {R.drawable.logo_pointer_pressed, R.drawable.logo_pointer_normal};

    private ImageView iv_point;
    private int viewSize;

    public PointView(Context context) {
        super(context);
        init();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a parent, so its root layout params are dropped, and the
        // size comes from addView(root, viewSize, viewSize).
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_point, null);
        iv_point = root.findViewById(R.id.iv_point);
        viewSize = DensityUtil.dip2px(getContext(), VIEW_DIP_SIZE);
        addView(root, viewSize, viewSize);
    }

    /**
     * 选中的时候显示的图片
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // Index 0 of BGS is the selected drawable and index 1 is the unselected one, so true
            // gives the pressed look.
            iv_point.setBackgroundResource(BGS[0]);
        } else {
            iv_point.setBackgroundResource(BGS[1]);
        }
    }
}
