/*
 * Shows a paged strip of banner images with one indicator dot per image, advancing one page every
 * mDelayTime ms while auto-play is on. setBannerUrl passes the URL list to the inner BannerAdapter
 * and rebuilds the dots. The page-change listener moves the selected dot and reports each newly
 * shown page to OnBannerShowListener, while taps on an image reach OnBannerClickListener.
 * Auto-play is a self-reposting Runnable on mHandler, so stopPlay, clear and autoplay cancel it by
 * clearing that Handler's queue.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.ImageUtil;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.alliance.common.util.UriUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    /**
     * Pixel size requested from UriUtil for each banner image, roughly 2.08 to 1.
     */
    private static final int IMAGE_WIDTH = 1080;
    private static final int IMAGE_HEIGHT = 518;
    /**
     * Index of the dot currently shown as selected; it is reset to 0 whenever the dots are
     * rebuilt.
     */
    private int mSelectedItem;
    private CycleViewPager mCycleViewPager;
    private LinearLayout mPointContainer;
    private BannerAdapter mBannerAdapter;
    private OnBannerClickListener mListener;
    private OnBannerShowListener mShowListener;
    private List<View> mPointList = new ArrayList<View>();
    private int mCurrentItem;
    private boolean mIsAutoPlay = true;
    /**
     * Auto-play interval in milliseconds.
     */
    private int mDelayTime = 5000;

    private Handler mHandler = new Handler();
    /**
     * Example with 3 pages while on page 2: the next index 3 reaches getCount, so it wraps to 0.
     * The task reposts itself only while mIsAutoPlay is true, so turning that flag off ends the
     * cycle at its next run.
     */
    private Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoPlay) {
                mCurrentItem = mCycleViewPager.getCurrentItem();
                mCurrentItem++;
                if (mCurrentItem >= mBannerAdapter.getCount()) {
                    mCurrentItem = 0;
                }
                mCycleViewPager.setCurrentItem(mCurrentItem);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = inflate(context, R.layout.banner_view_layout, this);
        mCycleViewPager = (CycleViewPager) contentView.findViewById(R.id.viewpager);
        mPointContainer = (LinearLayout) contentView.findViewById(R.id.point_container);
        // The adapter starts with a null list, so the pager has 0 pages until setBannerUrl is
        // called.
        mBannerAdapter = new BannerAdapter(context, null);
        mCycleViewPager.setAdapter(mBannerAdapter);
        mCycleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes mPointList, so the dot count must equal the adapter count;
                // setBannerUrl builds one dot per URL. Skipping an unchanged position avoids a
                // repeated show callback.
                if (position != mSelectedItem) {
                    mPointList.get(mSelectedItem).setSelected(false);
                    mPointList.get(position).setSelected(true);
                    mSelectedItem = position;
                    if (mShowListener != null) {
                        mShowListener.onBannerItemShow(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto-play starts at construction because mIsAutoPlay defaults to true.
        autoplay();
    }

    /**
     * urlList must not be null, since its size is read below. The adapter is updated first, then
     * the dots are rebuilt with the first one selected.
     */
    public void setBannerUrl(List<String> urlList) {
        mBannerAdapter.setData(urlList);
        mPointContainer.removeAllViews();
        mPointList.clear();
        mSelectedItem = 0;
        for (int i = 0; i < urlList.size(); i++) {
            View point = new View(getContext());
            // Each dot is a 6dp square, and every dot after the first gets a 7.5dp gap on its
            // left.
            int temp = UIUtils.dip2px(getContext(), 6f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);
            if (i > 0) {
                params.leftMargin = UIUtils.dip2px(getContext(), 7.5f);
            }
            point.setBackgroundResource(R.drawable.banner_point);
            point.setLayoutParams(params);
            point.setSelected(i == mSelectedItem);
            mPointContainer.addView(point);
            mPointList.add(point);
        }
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.mIsAutoPlay = isAutoPlay;
        if (mIsAutoPlay) {
            autoplay();
        } else {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    public void autoplay() {
        if (mIsAutoPlay) {
            // Clearing pending posts first keeps a single scheduled task, so repeated calls do not
            // stack several timers.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    public void stopPlay() {
        // Only cancels pending posts. mIsAutoPlay is left as it is, so a later autoplay() call
        // restarts the cycle.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    public void setOnItemShowListener(OnBannerShowListener listener) {
        mShowListener = listener;
    }

    /**
     * Drops both listeners, the dot references and every pending post. The adapter and its pages
     * stay in place.
     */
    public void clear() {
        if (null != mListener) {
            mListener = null;
        }

        if (null != mShowListener) {
            mShowListener = null;
        }

        if (null != mPointList) {
            mPointList.clear();
        }

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> mUrlList;

        public BannerAdapter(Context context, List<String> urlList) {
            mContext = context;
            mUrlList = urlList;
        }

        public void setData(List<String> urlList) {
            mUrlList = urlList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mUrlList == null ? 0 : mUrlList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create every page on
            // notifyDataSetChanged, so new URLs appear even at unchanged positions.
            return POSITION_NONE;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(params);
            container.addView(image);
            // The stored URL is turned into an image URL sized 1080x518, and img_default_banner is
            // passed for both drawable arguments of loadCenterCrop.
            String url = UriUtil.getImageUrl(mUrlList.get(position), IMAGE_WIDTH, IMAGE_HEIGHT);
            ImageUtil.loadCenterCrop(mContext, url, R.drawable.img_default_banner, R.drawable.img_default_banner, image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the analytics bridge returns 1, the tap stops here and the banner
                    // listener is not called.
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onBannerItemClick(position);
                    }
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is the ImageView itself, so the key object returned by instantiateItem is
            // the view to remove.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface OnBannerClickListener {
        public void onBannerItemClick(int position);
    }

    public interface OnBannerShowListener {
        public void onBannerItemShow(int position);
    }
}
