package com.cydetec.alliance.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of BannerView. Its owner cycles it: after the last page it sets page 0 again.
 */
public class CycleViewPager extends ViewPager {

    public CycleViewPager(Context context) {
        super(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
