/*
 * Lets the user pick up to mMaxSize device images and hands them back to the caller. onCreate
 * builds the grid and starts loadImages, which runs queryImages on the RxJava scheduler and, when
 * the result arrives, fills mFolders and shows the first folder. The folder popup switches among
 * mFolders' keys through showFolder. Picks are kept both in mSelected and in each ImageItem's
 * selected flag, and onItemClick and onActivityResult change the two together before refreshCount
 * updates the buttons. The done button, or a SEND result from preview, returns mSelected through
 * finishWithSelected.
 */
package com.cydetec.alliance.common.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.ResourceListAdapter;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.model.ImageItem;
import com.cydetec.alliance.common.util.ImageUtil;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.httpservice.adapter.rxadapter.SchedulersCompat;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;
import com.ke.ljplugin.LjPlugin;
import com.ke.ljplugin.loader.p.PluginProviderClient;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 相册选图: the device's images from the content resolver, newest first, in folders (the first
 * one holds every image). Extras: "maxSize" (how many may be picked) and "typeLimit" (file
 * extensions allowed, e.g. "JPG"; none means all). Tapping a cell picks or unpicks it; preview shows
 * the picks in GalleryPreviewIMActivity. Done returns RESULT_OK with "data", the picked
 * ArrayList&lt;ImageItem&gt;.
 */
public class GalleryActivity extends PluginBaseActivity implements View.OnClickListener, GalleryImageAdapter.Callback {

    /**
     * onActivityResult acts only on this request code and ignores results of any other request.
     */
    private static final int REQUEST_PREVIEW = 2;
    private static final int COLUMNS = 4;

    /**
     * Cap on picks, from the "maxSize" extra or 1 when it is absent; e.g. with 3, a fourth tap in
     * onItemClick only shows a toast.
     */
    private int mMaxSize;
    /**
     * Extensions to keep, compared exactly against the upper-cased extension, so only upper-case
     * entries can match; null or empty lets every file through isTypeAllowed.
     */
    private List<String> mTypeLimit;
    /**
     * Folder name to its images, in the order of first appearance; the first entry holds all.
     */
    private final Map<String, List<ImageItem>> mFolders = new LinkedHashMap<>();
    /**
     * Picked items in tap order, the same instances held in mFolders, so the list and each item's
     * selected flag must change together; this list is also the result extra.
     */
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    /**
     * Key of the folder now in the grid, so the popup can mark its row.
     */
    private String mCurrentFolder;
    private GalleryImageAdapter mAdapter;
    private TextView mCategoryView;
    private TextView mPreviewView;
    private TextView mCountView;
    /**
     * Kept in a field so the list's item listener can dismiss the popup it sits in.
     */
    private PopupWindow mFolderWindow;
    /**
     * Unsubscribed in onDestroy so a late query result never reaches the adapter and views of a
     * destroyed activity.
     */
    private Subscription mLoading;

    @Override
    protected void initIntentData(Bundle bundle) {
        mMaxSize = bundle.getInt("maxSize", 1);
        mTypeLimit = bundle.getStringArrayList("typeLimit");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_select);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gallery_layout_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        mAdapter = new GalleryImageAdapter(this);
        mAdapter.setCallback(this);
        recyclerView.setAdapter(mAdapter);
        mCategoryView = (TextView) findViewById(R.id.gallery_layout_category_btn);
        mPreviewView = (TextView) findViewById(R.id.gallery_layout_preview_btn);
        mCountView = (TextView) findViewById(R.id.gallery_layout_count_tv);
        mCategoryView.setOnClickListener(this);
        mPreviewView.setOnClickListener(this);
        mCountView.setOnClickListener(this);
        // Runs before loading so the count shows 0 of the maximum and preview and done start
        // disabled.
        refreshCount();
        loadImages();
    }

    private void loadImages() {
        mLoading = Observable.fromCallable(new Callable<Map<String, List<ImageItem>>>() {
            @Override
            public Map<String, List<ImageItem>> call() {
                return queryImages();
            }
        }).compose(SchedulersCompat.<Map<String, List<ImageItem>>>applyExecutorSchedulers())
                .subscribe(new Observer<Map<String, List<ImageItem>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query goes to the adapter; mFolders stays as it was, so the
                        // popup then lists no folders.
                        mAdapter.onError(e);
                    }

                    @Override
                    public void onNext(Map<String, List<ImageItem>> folders) {
                        // The new result replaces the folders instead of merging with them.
                        mFolders.clear();
                        mFolders.putAll(folders);
                        // The first key is the all-images folder, since queryImages puts it before
                        // reading any row, so next() cannot fail even when no image was found.
                        showFolder(mFolders.keySet().iterator().next());
                    }
                });
    }

    /**
     * Runs off the main thread. Rows without a file path, or whose extension typeLimit leaves out,
     * are skipped.
     */
    private Map<String, List<ImageItem>> queryImages() {
        // The linked map keeps folders in the order their newest image appears, because rows come
        // sorted by modification date, newest first.
        Map<String, List<ImageItem>> folders = new LinkedHashMap<>();
        List<ImageItem> all = new ArrayList<>();
        folders.put(getString(R.string.gallery_all_images), all);
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = PluginProviderClient.query(LjPlugin.getPluginContext(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return folders;
        }
        try {
            while (cursor.moveToNext()) {
                // Columns are read by index in the order of columns: 0 is the file path, 1 the
                // bucket name.
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path) || !isTypeAllowed(path)) {
                    continue;
                }
                String folder = cursor.getString(1);
                // A row without a bucket name is filed under its parent directory's name, e.g.
                // /sdcard/Pics/a.jpg under "Pics", or under "" when the path has no parent.
                if (TextUtils.isEmpty(folder)) {
                    File parent = new File(path).getParentFile();
                    folder = parent != null ? parent.getName() : "";
                }
                ImageItem item = new ImageItem();
                item.setImagePath(path);
                // One ImageItem is shared by the all-images list and its own folder, so a pick
                // made in either folder shows as selected in the other.
                all.add(item);
                List<ImageItem> folderItems = folders.get(folder);
                if (folderItems == null) {
                    folderItems = new ArrayList<>();
                    folders.put(folder, folderItems);
                }
                folderItems.add(item);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return folders;
    }

    private boolean isTypeAllowed(String path) {
        if (mTypeLimit == null || mTypeLimit.isEmpty()) {
            return true;
        }
        // Takes the text after the last dot, upper-cased with a fixed locale so results don't vary
        // by device: "/a/b.jpg" gives "JPG"; a path with no dot has lastIndexOf -1, so the whole
        // path is taken.
        String extension = path.substring(path.lastIndexOf('.') + 1).toUpperCase(Locale.US);
        return mTypeLimit.contains(extension);
    }

    private void showFolder(String folder) {
        mCurrentFolder = folder;
        mCategoryView.setText(folder);
        // The folder's own list instance goes to the adapter, which is subscribed as an Observer.
        Observable.just(mFolders.get(folder)).subscribe(mAdapter);
    }

    @Override
    public void onItemClick(ImageItem imageItem) {
        // Unpicking is always allowed; only a new pick is checked against the cap.
        if (imageItem.isSelected()) {
            imageItem.setSelected(false);
            // remove relies on ImageItem's Object equals, so it drops this very instance.
            mSelected.remove(imageItem);
        } else {
            if (mSelected.size() >= mMaxSize) {
                ToastUtilWrapper.toast(getString(R.string.gallery_select_at_most, mMaxSize));
                return;
            }
            imageItem.setSelected(true);
            mSelected.add(imageItem);
        }
        mAdapter.updateAndNotifyItem(imageItem);
        refreshCount();
    }

    private void refreshCount() {
        mCountView.setText(getString(R.string.gallery_done, mSelected.size(), mMaxSize));
        // Done and preview stay disabled while nothing is picked; onClick checks for an empty list
        // as well.
        mCountView.setEnabled(!mSelected.isEmpty());
        mPreviewView.setEnabled(!mSelected.isEmpty());
    }

    @Override
    public void onClick(View v) {
        // When the analytics bridge returns 1, the click is not handled here.
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.gallery_layout_category_btn) {
            showFolderWindow();
        } else if (id == R.id.gallery_layout_preview_btn) {
            if (!mSelected.isEmpty()) {
                // The preview gets a new list holding the picks, not mSelected itself.
                GalleryPreviewIMActivity.startFromLocalImages(this, new ArrayList<>(mSelected), false);
            }
        } else if (id == R.id.gallery_layout_count_tv) {
            if (!mSelected.isEmpty()) {
                finishWithSelected();
            }
        }
    }

    private void finishWithSelected() {
        Intent data = new Intent();
        // mSelected is an ArrayList of Serializable items, so it is put as a Serializable extra.
        data.putExtra("data", mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showFolderWindow() {
        // A snapshot of the keys; a row position indexes into it, so a click maps back to the
        // folder shown on that row.
        final List<String> names = new ArrayList<>(mFolders.keySet());
        ListView listView = new ListView(this);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        listView.setAdapter(new ResourceListAdapter<String>(this, R.layout.gallery_folder_item, names) {
            @Override
            public void bindView(View view, int position, String name) {
                List<ImageItem> items = mFolders.get(name);
                ImageView thumb = (ImageView) view.findViewById(R.id.gallery_folder_item_thumb_iv);
                // The all-images folder is empty when the query found nothing; then the
                // placeholder is shown instead of the folder's first, newest image.
                if (items.isEmpty()) {
                    thumb.setImageResource(R.drawable.icon_gridview_picture_normal);
                } else {
                    ImageUtil.loadCenterCrop(mContext, new File(items.get(0).getImagePath()),
                            R.drawable.icon_gridview_picture_normal, R.drawable.icon_gridview_picture_normal, thumb);
                }
                ((TextView) view.findViewById(R.id.gallery_folder_item_name_tv)).setText(name);
                ((TextView) view.findViewById(R.id.gallery_folder_item_count_tv))
                        .setText(getString(R.string.gallery_folder_count, items.size()));
                view.findViewById(R.id.gallery_folder_item_flag_iv)
                        .setVisibility(name.equals(mCurrentFolder) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) {
                    return;
                }
                showFolder(names.get(position));
                mFolderWindow.dismiss();
            }
        });
        mFolderWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View bar = (View) mCategoryView.getParent();
        // With Gravity.BOTTOM the y offset is measured up from the bottom of the window, so the
        // popup's lower edge sits the bar's height above it.
        mFolderWindow.showAtLocation(bar, Gravity.BOTTOM, 0, bar.getHeight());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, or results with no data, are ignored, even a SEND.
        if (requestCode != REQUEST_PREVIEW || data == null) {
            return;
        }
        // The preview hands back copies of the picks with their flags; match them by path.
        List<ImageItem> previewed = (List<ImageItem>) data.getSerializableExtra("data");
        if (previewed != null) {
            for (ImageItem copy : previewed) {
                // Walks backwards so that removing index i doesn't shift the items still to be
                // checked; e.g. picks A, B, C with copies A(on), B(off), C(off) leave only A, and
                // B and C unflagged.
                for (int i = mSelected.size() - 1; i >= 0; i--) {
                    ImageItem item = mSelected.get(i);
                    if (TextUtils.equals(item.getImagePath(), copy.getImagePath()) && !copy.isSelected()) {
                        item.setSelected(false);
                        mSelected.remove(i);
                    }
                }
            }
            mAdapter.updateAndNotifyItems();
            refreshCount();
        }
        // A SEND result finishes at once with the picks that remain; if every pick was removed,
        // the gallery stays open.
        if (resultCode == GalleryPreviewIMActivity.SEND && !mSelected.isEmpty()) {
            finishWithSelected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoading != null) {
            mLoading.unsubscribe();
        }
    }
}
