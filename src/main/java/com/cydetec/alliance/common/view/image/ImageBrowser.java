/*
 * Wraps a ViewPager and a row of PointView dots inflated from a layout, and keeps the selected dot
 * in step with the shown page. setPagerAdapter builds one dot per page and registers this view as
 * the pager's page listener. onPageSelected then reduces the pager position to a page index,
 * updates the dots and forwards that index to the optional outer listener. In cycle mode the pager
 * starts at index + size * 10000, and onPageSelected maps any position back into 0..size-1 with
 * position % size.
 */
package com.cydetec.alliance.common.view.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.PointView;

/**
 * 图片浏览器
 */
public class ImageBrowser extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private ViewGroup viewGroup;
    private ViewPager pager;
    private PointView[] points;

    private int size;
    /**
     * Page index in 0..size-1, not the raw pager position; it is what getPagerIndex returns and
     * what outer listeners receive.
     */
    private int index;
    private boolean isCycle = true;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public ImageBrowser(Context context) {
        super(context);
        init();
    }

    public ImageBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_image_browser, this);
        pager = findViewById(R.id.pager);
        viewGroup = findViewById(R.id.viewGroup);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setIsCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setPagerIndex(int index) {
        this.index = index;
        if (size > 1) {
            // With cycling, size 3 and index 1 the pager moves to 30001, and 30001 % 3 gives 1
            // back in onPageSelected. With one page the pager is not moved.
            pager.setCurrentItem(isCycle ? this.index + size * 10000 : this.index);
        }
    }

    public int getPagerIndex() {
        return index;
    }

    /**
     * size is stored even when the call returns early, so dots are only rebuilt for a non-null
     * adapter and a positive size; an early return clears the old pages and dots. Call
     * setPagerIndex first if the initial dot and page should not be 0.
     */
    public void setPagerAdapter(PagerAdapter adapter, int size) {
        this.size = size;
        if (null == adapter || size <= 0) {
            pager.setAdapter(null);
            viewGroup.removeAllViews();
            return;
        }
        viewGroup.removeAllViews();
        points = new PointView[size];
        for (int i = 0; i < size; i++) {
            PointView pointView = new PointView(getContext());
            points[i] = pointView;
            // The starting dot follows the stored index, which is why setPagerIndex should come
            // before this call.
            if (i == index) {
                points[i].setSelected(true);
            } else {
                points[i].setSelected(false);
            }
            viewGroup.addView(points[i]);
        }

        pager.setAdapter(adapter);
        // Without this registration the dots would stop following swipes and the outer listener
        // would get no events.
        pager.setOnPageChangeListener(this);
        if (size > 1) {
            pager.setCurrentItem(isCycle ? index + size * 10000 : index);
        }
    }

    public void setPointsVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the dot row keeps its space in the layout.
        viewGroup.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != onPageChangeListener) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Depends on size being positive, which setPagerAdapter only ensures when it attaches an
        // adapter. For example, position 30002 with size 3 gives index 2.
        index = position % size;
        if (null != onPageChangeListener) {
            onPageChangeListener.onPageSelected(index);
        }
        for (int i = 0; i < size; i++) {
            if (i == index) {
                points[i].setSelected(true);
            } else {
                points[i].setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != onPageChangeListener) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
