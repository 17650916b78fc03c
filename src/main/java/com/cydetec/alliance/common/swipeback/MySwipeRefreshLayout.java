package com.cydetec.alliance.common.swipeback;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.cydetec.alliance.common.R;

/**
 * The pull-to-refresh layout of the list screens. Style 0 is the plain one: the spinner in the
 * main colour. A scroll view set here decides whether the list can still scroll up (then a pull
 * scrolls it rather than refreshing).
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private View mScrollView;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshStyle(int style) {
        if (style == 0) {
            setColorSchemeResources(R.color.main_color);
        }
    }

    public void setScrollView(View scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollView != null) {
            return mScrollView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
