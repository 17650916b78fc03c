/*
 * Full-screen pager preview of a list of ImageItems, where the user picks images to send or just
 * leaves. The static starters pack the list, a single-image flag and the source kind into a Bundle
 * and start the activity for a result. initIntentData then turns that list into file URIs or
 * remote URLs for the ImageBrowser pager. Selection toggles flip each ImageItem's own flag and
 * keep selectedImageList and the send count in step, and back() returns the whole list, with those
 * flags, under "data". The current page index ties the pager, the page counter and the select
 * button together.
 */
package com.cydetec.alliance.common.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.model.ImageItem;
import com.cydetec.alliance.common.util.IntentUtils;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.alliance.common.view.image.ImageBrowser;
import com.cydetec.alliance.common.view.photoview.PhotoViewAttacher;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryPreviewIMActivity extends PluginBaseActivity implements ViewPager.OnPageChangeListener, PhotoViewAttacher.OnPhotoTapListener, View.OnClickListener {
    private TextView tvIndex;
    private TextView tvNumber;
    private TextView btnSend;
    private ImageView btn_select;
    private TextView tvSendCount;
    private ImageBrowser imageBrowser;
    private ArrayList<ImageItem> imageList;
    private List<String> imagePaths;
    private boolean isSingle;
    private int pageIndex;
    private String imageType;
    public static final int PHOTO = 0;
    public static final int SEND = 1;
    private List<ImageItem> selectedImageList;

    private static final String LOCAL_TYPE = "LOCAL_TYPE";
    private static final String SERVER_TYPE = "SERVER_TYPE";
    private static final String IMAGE_TYPE = "IMAGE_TYPE";

    /**
     * 根据本地图片数据启动
     *
     * @param activity
     * @param imageList
     * @param isSingle  为true为单图显示, 否则为多图显示
     */
    public static void startFromLocalImages(Activity activity, List<ImageItem> imageList, boolean isSingle) {
        Bundle data = new Bundle();
        // A Bundle takes only a Serializable here, so a list that isn't one is copied into an
        // ArrayList first.
        if (imageList instanceof Serializable) {
            data.putSerializable("data", (Serializable) imageList);
        } else {
            data.putSerializable("data", new ArrayList<>(imageList));
        }
        // The "type" key carries isSingle. The request code 2 differs from the server starter's
        // 22, so the caller can tell the two results apart.
        data.putBoolean("type", isSingle);
        data.putString(IMAGE_TYPE, LOCAL_TYPE);
        IntentUtils.goToActivityForResult(activity, GalleryPreviewIMActivity.class, data, 2);
    }

    /**
     * 根据服务器图片数据启动
     *
     * @param activity
     * @param imageList
     */
    public static void startFromServerImages(Activity activity, List<ImageItem> imageList) {
        Bundle data = new Bundle();
        if (imageList instanceof Serializable) {
            data.putSerializable("data", (Serializable) imageList);
        } else {
            data.putSerializable("data", new ArrayList<>(imageList));
        }
        // Server previews are always multi-image.
        data.putBoolean("type", false);
        data.putString(IMAGE_TYPE, SERVER_TYPE);
        IntentUtils.goToActivityForResult(activity, GalleryPreviewIMActivity.class, data, 22);
    }

    @Override
    protected void initIntentData(final Bundle bundle) {
        // The source kind is read from the launching intent's extras, while the remaining values
        // come from the bundle passed in.
        imageType = getIntent().getStringExtra(IMAGE_TYPE);

        // Neither starter puts "pageIndex", so those launches open at the first page.
        pageIndex = bundle.getInt("pageIndex", 0);
        imageList = (ArrayList<ImageItem>) bundle.getSerializable("data");
        isSingle = bundle.getBoolean("type");
        imagePaths = new ArrayList<>(imageList.size());
        selectedImageList = new ArrayList<>();

        if (imageList != null && !imageList.isEmpty()) {
            // The selection starts as the items already flagged selected, so the send count first
            // shows their number.
            for (ImageItem column : imageList) {
                if (column.isSelected()) {
                    selectedImageList.add(column);
                }
            }
            if (LOCAL_TYPE.equals(imageType)) {
                for (ImageItem column : imageList) {
                    imagePaths.add("file:///" + column.getImagePath());
                }
            } else if (SERVER_TYPE.equals(imageType)) {
                for (ImageItem column : imageList) {
                    imagePaths.add(column.getImageUrl());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_im_preview);

        findViews();

        imageBrowser.setPointsVisible(false);
        // imagePaths is set only by initIntentData. If it is null, the pager, counters and send
        // button are left as the layout defines them.
        if (imagePaths != null) {
            imageBrowser.setOnPageChangeListener(this);
            // Cycling and the adapter's boolean flag are both on for local images and off for
            // server images.
            imageBrowser.setIsCycle(!SERVER_TYPE.equals(imageType));
            imageBrowser.setPagerAdapter(new GalleryAdapter(this, imagePaths, !SERVER_TYPE.equals(imageType), this),
                    imagePaths.size());
            imageBrowser.setPagerIndex(pageIndex);
            // Example: five images opened at pageIndex 0 show "1" and "/5".
            tvNumber.setText("/" + imagePaths.size());
            tvIndex.setText("" + (pageIndex + 1));
            tvSendCount.setVisibility(View.VISIBLE);
            // The count shows the items that arrived already selected, possibly 0, and sending is
            // enabled either way.
            tvSendCount.setText("" + selectedImageList.size());
            btnSend.setEnabled(true);
        }
        // Called after the setup block so that single mode hides the views that block made
        // visible.
        initAvatorView();
    }

    private void findViews() {
        tvIndex = (TextView) findViewById(R.id.tv_index);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        LinearLayout llSend = (LinearLayout) findViewById(R.id.ll_send);
        btnSend = (TextView) findViewById(R.id.btn_send);
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        btn_select = (ImageView) findViewById(R.id.btn_select);
        tvSendCount = (TextView) findViewById(R.id.tv_send_count);
        imageBrowser = (ImageBrowser) findViewById(R.id.imageBrowser);
        btnBack.setOnClickListener(this);
        btn_select.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        llSend.setOnClickListener(this);
    }

    private void initAvatorView() {
        if (isSingle) {
            tvSendCount.setVisibility(View.GONE);
            btn_select.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);
            btnSend.setText(UIUtils.getString(R.string.save));
        }
    }

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this))
            return;
        int id = v.getId();
        if (id == R.id.btn_back) {
            back(PHOTO);
        } else if (id == R.id.btn_select) {
            // Toggles the item on the current page. The flag is set on the ImageItem inside
            // imageList, so the change travels back with back()'s result.
            ImageItem imageItem = imageList.get(pageIndex);
            if (imageItem.isSelected()) {
                imageItem.setSelected(false);
                // remove() drops the first element equal to imageItem, using ImageItem.equals.
                selectedImageList.remove(imageItem);
                btn_select.setImageResource(R.drawable.icon_chat_album_unselected);
            } else {
                imageItem.setSelected(true);
                selectedImageList.add(imageItem);
                btn_select.setImageResource(R.drawable.icon_chat_album_selected);
            }

            if (selectedImageList.isEmpty()) {
                tvSendCount.setVisibility(View.GONE);
                btnSend.setEnabled(false);
            } else {
                // In single mode the count stays hidden, consistent with initAvatorView.
                if (!isSingle) {
                    tvSendCount.setVisibility(View.VISIBLE);
                    tvSendCount.setText("" + selectedImageList.size());
                }
                btnSend.setEnabled(true);
            }
        } else if (id == R.id.ll_send || id == R.id.btn_send) {
            back(SEND);
        }
    }

    /**
     * Both exits return the full imageList, not only the selected items, and the caller tells them
     * apart by the result code. PHOTO (0) has the same value as Activity.RESULT_CANCELED, and SEND
     * is 1.
     */
    private void back(int result) {
        Intent intentback = new Intent();
        intentback.putExtra("data", imageList);
        setResult(result, intentback);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // pageIndex is what the select branch of onClick reads, and it is updated here before it
        // is used to choose the button icon.
        pageIndex = position;
        tvIndex.setText("" + (pageIndex + 1));
        ImageItem imageItem = imageList.get(pageIndex);
        if (imageItem.isSelected()) {
            btn_select.setImageResource(R.drawable.icon_chat_album_selected);
        } else {
            btn_select.setImageResource(R.drawable.icon_chat_album_unselected);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Tapping the photo leaves the same way as the back button, with result PHOTO.
        back(PHOTO);
    }

}
