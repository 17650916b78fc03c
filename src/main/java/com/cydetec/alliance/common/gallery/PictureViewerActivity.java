/*
 * Full-screen image viewer. Callers build an intent carrying a URL list, a start index and display
 * flags, and onCreate reads those extras back. It then shows an index counter and an optional
 * menu, and hosts a PhotoPreviewFragment that pages through the images. The fragment asks this
 * activity for a scale type for each loaded bitmap and reports page changes so the counter can
 * update. When the menu's Save entry is chosen, the fragment supplies the URL to save.
 */
package com.cydetec.alliance.common.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.dialog.DialogUtils;
import com.cydetec.alliance.common.util.ImageUtil;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.common.ui.gallery.fragment.PhotoPreviewFragment;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <li>package: com.cydetec.alliance.common.gallery</li>
 * <li>desc:图片浏览</li>
 */
public class PictureViewerActivity extends PluginBaseActivity {

    /**
     * Created and added in onCreate only when the image list is non-empty; the save menu reads the
     * current URL from it.
     */
    private PhotoPreviewFragment mFragment;

    /**
     * The extra keys must match those read in onCreate; the images travel as a Serializable
     * ArrayList, so the parameter is an ArrayList rather than a List.
     */
    public static void startActivity(Context context, ArrayList<String> images, int index, boolean showMagic,
            boolean showIndexIndicator, boolean puzzle) {
        Intent intent = new Intent(context, PictureViewerActivity.class);
        intent.putExtra("image_url", images);
        intent.putExtra("index", index);
        intent.putExtra("show_magic", showMagic);
        intent.putExtra("show_index_indicator", showIndexIndicator);
        intent.putExtra("puzzle", puzzle);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as startActivity, but builds the component from the given package name
     * and this class's name instead of a Context, and returns the intent for the caller to launch.
     */
    public static Intent getStartActivityIntent(String packageName, ArrayList<String> images, int index,
            boolean showMagic, boolean showIndexIndicator, boolean puzzle) {
        Intent intent = new Intent();
        intent.setClassName(packageName, PictureViewerActivity.class.getName());
        intent.putExtra("image_url", images);
        intent.putExtra("index", index);
        intent.putExtra("show_magic", showMagic);
        intent.putExtra("show_index_indicator", showIndexIndicator);
        intent.putExtra("puzzle", puzzle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.picture_view_layout);

        Intent intent = getIntent();
        List<String> images = (List<String>) intent.getSerializableExtra("image_url");
        // With no images, the activity is not finished: the empty layout stays on screen and only
        // a toast is shown.
        if (images == null || images.size() == 0) {
            ToastUtilWrapper.toast(R.string.no_image_info);
            return;
        }

        boolean showMagic = intent.getBooleanExtra("show_magic", false);
        boolean showIndexIndicator = intent.getBooleanExtra("show_index_indicator", false);
        intent.getBooleanExtra("puzzle", true);
        findViewById(R.id.index_container).setVisibility(showIndexIndicator ? View.VISIBLE : View.GONE);

        final TextView indexView = (TextView) findViewById(R.id.tv_index);
        TextView totalView = (TextView) findViewById(R.id.tv_total);
        // The total is written once with a leading slash, so the two views read as current/total,
        // e.g. 3/10.
        totalView.setText("/" + images.size());

        final View menuView = findViewById(R.id.btn_menu);
        menuView.setVisibility(showMagic ? View.VISIBLE : View.GONE);

        int index = intent.getIntExtra("index", 0);
        // The stored index is zero-based, while the counter shows it one-based, so index 0
        // displays as 1.
        index++;
        indexView.setText(String.valueOf(index));

        mFragment = PhotoPreviewFragment.newInstance(images, index, ImageView.ScaleType.CENTER);
        mFragment.setPictureSizeListener(new com.cydetec.common.ui.gallery.fragment.PhotoPreviewFragment
                .OnPictureSizeListener() {
            @Override
            public ImageView.ScaleType onLoadPicture(Bitmap bitmap) {
                // Small images and ordinary large ones are fitted whole; images whose
                // height-to-width ratio is at least four times the screen's are cropped to fill.
                // On a 1080x1920 screen (ratio 1.78, threshold 7.11), a 1000x8000 bitmap has ratio
                // 8 and gets CENTER_CROP, while a 2000x3000 bitmap has ratio 1.5 and is fitted.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                float multi = 4;//长图判断的阈值

                float screenRatio = (float) screenHeight / screenWidth;
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                // Keeps the ratio division below from dividing by zero and simply fits empty
                // bitmaps.
                if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                    return ImageView.ScaleType.FIT_CENTER;
                }
                // An image counts as small only when both dimensions are under the screen's; a
                // narrow but very tall image skips this check and reaches the long-image test.
                if (bitmapWidth < screenWidth && bitmapHeight < screenHeight) {//小图，居中
                    return ImageView.ScaleType.FIT_CENTER;
                }
                float imageRatio = (float) bitmapHeight / bitmapWidth;
                if (imageRatio >= screenRatio * multi) {//长图
                    return ImageView.ScaleType.CENTER_CROP;
                } else {//大图
                    return ImageView.ScaleType.FIT_CENTER;
                }
            }
        });
        mFragment.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based, so one is added to match the one-based
                // counter set above.
                indexView.setText(String.valueOf(position+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commitAllowingStateLoss();

        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the analytics bridge returns 1, the click is consumed and no menu opens.
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;

                // Position 0 is Save and position 1 is Cancel; the handler below acts only on 0,
                // so Cancel has no action of its own.
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.save));
                list.add(getString(R.string.cancel));
                DialogUtils.showListDialog(PictureViewerActivity.this, list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) return;

                        if (position == 0) {
                            // Saves whichever image is on screen when Save is tapped, not the one
                            // shown at launch; the outcome is reported only by toast.
                            ImageUtil.saveImageFromUrl(PictureViewerActivity.this, mFragment.getCurrentImageUrl(),
                                    new ImageUtil.SaveListener() {
                                        @Override
                                        public void onSuccess(File file) {
                                            ToastUtilWrapper.toast(R.string.save_success);
                                        }

                                        @Override
                                        public void onFailed() {
                                            ToastUtilWrapper.toast(R.string.save_failed);
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }
}
