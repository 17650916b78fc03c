/*
 * Exercises the image preview screen, the photo dialog and the album grid under Robolectric. Each
 * screen is started through its real start-for-result call, and next() then builds the started
 * activity from the recorded intent. A fake provider registered under the media store authority
 * answers image queries with rows the test supplies. Real PNG files are written when the grid has
 * to load pictures. Selections made in the grid travel to the preview as a serialized list and
 * come back in its result, which TakePhotoDialog.onActivityResult turns into the picked items.
 */
package com.cydetec.alliance.common.gallery;

import static com.cydetec.alliance.common.gallery.PictureViewerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.ImageItem;
import com.cydetec.alliance.common.view.pickerview.TakePhotoDialog;
import com.ke.ljplugin.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.AppServer;

/** The IM gallery preview, the photo dialog and the album picker it opens. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * A fresh plain activity per test, which launches the screens; next() reads the intents it
     * started.
     */
    private Activity caller;

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The device's media store, answering with the images a test gives it (path, folder, ...). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates serves the cursor built by the
         * latest serve call; each call replaces it.
         */
        private static MatrixCursor sImages;

        /**
         * Takes path and folder pairs, so an odd count would index past the end of the array. The
         * provider is registered after the cursor is built, which routes media store queries to
         * this class.
         */
        static void serve(String... images) {
            sImages = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (int i = 0; i < images.length; i += 2) {
                sImages.addRow(new Object[]{images[i], images[i + 1]});
            }
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the external images URI gets rows; any other URI gets null.
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? sImages : null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Waits for the album to load its images and lays its grid out. */
    private static RecyclerView grid(GalleryActivity gallery, int count) throws Exception {
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.gallery_layout_rv);
        // Each check measures the grid and lays it out at 480 by 800 so the RecyclerView binds its
        // child views. The wait ends once both the adapter and the laid-out children number count.
        await(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 480, 800);
            return grid.getAdapter().getItemCount() == count && grid.getChildCount() == count;
        });
        return grid;
    }

    private static ImageItem item(String path, String url, boolean selected) {
        ImageItem item = new ImageItem();
        item.setImagePath(path);
        item.setImageUrl(url);
        item.setSelected(selected);
        return item;
    }

    private <T extends Activity> T next(Class<T> type, int requestCode) {
        // Takes the oldest start-for-result intent not yet read, so calls consume the intents in
        // order; the class name and the request code must both match.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The started screen is built from the recorded intent, so its extras reach it as in a
        // real launch.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void previewPagesSelectsAndSendsTheLocalImages() {
        List<ImageItem> picked = new ArrayList<>(Arrays.asList(item("/sdcard/a.jpg", null, true),
                item("/sdcard/b.jpg", null, true), item("/sdcard/c.jpg", null, true)));
        // false starts the normal mode with a select toggle; a local preview uses request code 2.
        GalleryPreviewIMActivity.startFromLocalImages(caller, picked, false);
        GalleryPreviewIMActivity preview = next(GalleryPreviewIMActivity.class, 2);
        // Page one of three, with all three images counted for sending.
        assertEquals("1", text(preview, R.id.tv_index));
        assertEquals("/3", text(preview, R.id.tv_number));
        assertEquals("3", text(preview, R.id.tv_send_count));

        ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
        // The next page shows index 2, and its select toggle then drops that image from the send
        // count.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals("2", text(preview, R.id.tv_index));
        preview.findViewById(R.id.btn_select).performClick();
        assertEquals("2", text(preview, R.id.tv_send_count));
        // Two pages on from the second lands on the first again, so the local preview wraps around
        // its images.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        assertEquals("1", text(preview, R.id.tv_index));
        // Toggling the first image twice unselects and then reselects it, taking the count from 2
        // to 1 and back to 2.
        preview.findViewById(R.id.btn_select).performClick();
        assertEquals("1", text(preview, R.id.tv_send_count));
        preview.findViewById(R.id.btn_select).performClick();
        assertEquals("2", text(preview, R.id.tv_send_count));

        preview.findViewById(R.id.btn_send).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(GalleryPreviewIMActivity.SEND, shadowOf(preview).getResultCode());
        // The whole list comes back with each item's flag, including the unselected second image,
        // marked false.
        List<ImageItem> sent = (List<ImageItem>) shadowOf(preview).getResultIntent().getSerializableExtra("data");
        assertEquals(Arrays.asList(true, false, true),
                Arrays.asList(sent.get(0).isSelected(), sent.get(1).isSelected(), sent.get(2).isSelected()));
    }

    @Test
    public void previewOfServerImagesDoesNotCycleAndSingleModeOnlySaves() {
        String base = AppServer.start();
        GalleryPreviewIMActivity.startFromServerImages(caller, new ArrayList<>(Arrays.asList(
                item(null, base + "img/secondhand/101102345678", true),
                item(null, base + "img/secondhand/101102345679", true))));
        // Server images use request code 22, and the adapter holds exactly the two pages given.
        GalleryPreviewIMActivity preview = next(GalleryPreviewIMActivity.class, 22);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        View photo = pager.getChildAt(0);
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        // A down and an up 50 ms apart at the photo's centre make a single tap. The looper then
        // runs on for a second, so any handling posted after the tap finishes before the check.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
        assertEquals(GalleryPreviewIMActivity.PHOTO, shadowOf(preview).getResultCode());

        // true starts single mode: the send button reads save, and the select toggle is hidden.
        GalleryPreviewIMActivity.startFromLocalImages(caller,
                new ArrayList<>(Arrays.asList(item("/sdcard/a.jpg", null, true))), true);
        preview = next(GalleryPreviewIMActivity.class, 2);
        assertEquals(preview.getString(R.string.save), text(preview, R.id.btn_send));
        assertEquals(View.GONE, preview.findViewById(R.id.btn_select).getVisibility());
    }

    @Test
    public void photoDialogAsksTheHostCameraOrPicksFromTheAlbum() throws Exception {
        TakePhotoDialog dialog = new TakePhotoDialog(caller);
        dialog.show();
        // Take photo closes the dialog, asks the host for the camera intent and starts an
        // image-capture activity for result.
        dialog.findViewById(R.id.tv_take_photo).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertTrue(Host.calls().contains("lianjiaalliance://platform/method/getStartContractCameraActivityIntent"));
        // Request code 1 with the path in the "data" extra yields one item holding that path.
        List<ImageItem> shot = TakePhotoDialog.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("data", "/sdcard/DCIM/Camera/shot.jpg"));
        assertEquals("/sdcard/DCIM/Camera/shot.jpg", shot.get(0).getImagePath());

        // Four rows spread over three folders; only three of them reach the grid below.
        MediaStoreProvider.serve("/sdcard/DCIM/Camera/a.jpg", "Camera", "/sdcard/Pictures/Screenshots/b.png",
                "Screenshots", "/sdcard/Download/c.bmp", "Download", "/sdcard/DCIM/Camera/d.JPEG", "Camera");
        dialog = new TakePhotoDialog(caller);
        dialog.show();
        dialog.findViewById(R.id.tv_select_pic).performClick();
        GalleryActivity gallery = next(GalleryActivity.class, 2);
        RecyclerView grid = grid(gallery, 3);
        // 0 of 10: nothing is selected yet, against a limit of ten.
        assertEquals(gallery.getString(R.string.gallery_done, 0, 10), text(gallery, R.id.gallery_layout_count_tv));
        // Tapping a picture and tapping a select box both select their cell, making 2 of 10.
        grid.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        grid.getChildAt(2).findViewById(R.id.iv_selectbox).performClick();
        assertEquals(gallery.getString(R.string.gallery_done, 2, 10), text(gallery, R.id.gallery_layout_count_tv));

        gallery.findViewById(R.id.gallery_layout_category_btn).performClick();
        // The category button opens a popup whose list starts with the all-images entry, followed
        // by the folders.
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) folders.getContentView();
        assertEquals(Arrays.asList(gallery.getString(R.string.gallery_all_images), "Camera", "Screenshots"),
                Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1), list.getAdapter().getItem(2)));
        // Picking position 2 filters the grid to that folder's single image and renames the
        // button. The two earlier selections stay, as the preview list shows.
        list.performItemClick(null, 2, 2);
        assertEquals("Screenshots", text(gallery, R.id.gallery_layout_category_btn));
        assertEquals(1, grid.getAdapter().getItemCount());

        gallery.findViewById(R.id.gallery_layout_preview_btn).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(gallery).getNextStartedActivityForResult();
        List<ImageItem> previewed = (List<ImageItem>) preview.intent.getSerializableExtra("data");
        assertEquals(2, previewed.size());
        previewed.get(0).setSelected(false);
        // The first item is unselected before SEND comes back, and the gallery then finishes with
        // its own result.
        shadowOf(gallery).receiveResult(preview.intent, GalleryPreviewIMActivity.SEND,
                new Intent().putExtra("data", new ArrayList<>(previewed)));
        assertTrue(gallery.isFinishing());
        // Request code 2 with the gallery's result keeps only the items still marked selected.
        List<ImageItem> picked = TakePhotoDialog.onActivityResult(2, shadowOf(gallery).getResultCode(),
                shadowOf(gallery).getResultIntent());
        assertEquals(1, picked.size());
        assertEquals(previewed.get(1).getImagePath(), picked.get(0).getImagePath());
    }

    @Test
    public void albumPickerShowsThePicturesAndStopsAtItsLimit() throws Exception {
        // Real PNG files are written so the image loader can decode them, and the media store rows
        // point at them.
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(camera, name));
        }
        MediaStoreProvider.serve(camera + "/a.png", "Camera", camera + "/b.png", "Camera");
        // The maxSize extra limits the selection to one picture.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(caller, GalleryActivity.class).putExtra("maxSize", 1)).setup().get();
        RecyclerView grid = grid(gallery, 2);
        ImageView cell = grid.getChildAt(0).findViewById(R.id.iv_pic);
        // Glide fades the picture in over the placeholder.
        await(() -> cell.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) cell.getDrawable()).getDrawable(1) instanceof GlideDrawable);
        // The first tap selects a picture. The tap on the second cell is refused with a toast, and
        // the count stays at 1 of 1.
        grid.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_pic).performClick();
        assertEquals(gallery.getString(R.string.gallery_select_at_most, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(gallery.getString(R.string.gallery_done, 1, 1), text(gallery, R.id.gallery_layout_count_tv));
        // Tapping the selected picture again clears it, and with nothing selected the count button
        // is disabled.
        grid.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        assertFalse(gallery.findViewById(R.id.gallery_layout_count_tv).isEnabled());
    }
}
