/*
 * Drives the picture viewer activity under Robolectric the ways callers reach it: through the
 * router under two URL schemes, through the bus helper, and by a plain intent. Each test builds
 * image addresses on the server that AppServer.start() brings up. It then opens the activity from
 * the intent that was started and checks the page indicator, the preview fragment's current image,
 * the save menu and the empty-list case. Every opening goes through open(), which first checks the
 * intent's target class. The static await() polls a condition while idling the main looper, and
 * other tests reuse it.
 */
package com.cydetec.alliance.common.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.bus.NewCommonBusUtil;
import com.cydetec.alliance.common.storage.StorageUtil;
import com.cydetec.common.ui.gallery.fragment.PhotoPreviewFragment;
import com.cydetec.router2.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubs.server.AppServer;

/** The picture viewer, opened from its routes and the bus. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {

    /**
     * The application the router and bus start activities from; its shadow records each started
     * intent, which open() then builds.
     */
    private Application app;
    /**
     * Three image addresses under the server's base address, rebuilt before each test; the viewer
     * opens on the one at index 1.
     */
    private ArrayList<String> images;

    @Before
    public void setUp() {
        // start() answers the base address that the image paths are appended to.
        String base = AppServer.start();
        app = RuntimeEnvironment.getApplication();
        images = new ArrayList<>(Arrays.asList(base + "img/secondhand/101102345678",
                base + "img/secondhand/101102345679", base + "img/secondhand/101102345680"));
    }

    /**
     * Polls up to 200 times, sleeping 50 ms and running the main looper's queued tasks after each
     * false answer, so work posted back from other threads gets delivered; that bounds the wait
     * near 10 seconds. The last call is asserted, so a condition still false fails the test rather
     * than returning quietly.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * The index is zero-based, so 1 opens the viewer on the second address and the one-based
     * indicator reads "2".
     */
    private Bundle extras(ArrayList<String> urls) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_url", urls);
        bundle.putInt("index", 1);
        bundle.putBoolean("show_magic", true);
        bundle.putBoolean("show_index_indicator", true);
        return bundle;
    }

    /**
     * Checking the component first makes a route or helper that resolves elsewhere fail with the
     * class it did start; setup() then runs create, start and resume so the views and fragment
     * exist.
     */
    private PictureViewerActivity open(Intent intent) {
        assertEquals(PictureViewerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PictureViewerActivity.class, intent).setup().get();
    }

    private static String text(PictureViewerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensFromEitherSchemeAndTheBusOnTheGivenImageAndFollowsPaging() {
        // Both schemes must land on the same activity with the same extras; each navigate leaves
        // one started intent for getNextStartedActivity to take.
        Router.create("lianjialink://common/imgbrowser").with(extras(images)).navigate(app);
        assertEquals("2", text(open(shadowOf(app).getNextStartedActivity()), R.id.tv_index));
        Router.create("lianjiaalliance://common/imgbrowser").with(extras(images)).navigate(app);
        assertEquals("2", text(open(shadowOf(app).getNextStartedActivity()), R.id.tv_index));

        // The positional index 1 matches the extras, so the bus path must open on the same image.
        NewCommonBusUtil.startPictureViewerActivity(app, images, 1, true, true, false);
        PictureViewerActivity activity = open(shadowOf(app).getNextStartedActivity());
        assertEquals("2", text(activity, R.id.tv_index));
        // The total is shown apart from the index, with a leading slash, here for three addresses.
        assertEquals("/3", text(activity, R.id.tv_total));
        PhotoPreviewFragment fragment = (PhotoPreviewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertEquals(images.get(1), fragment.getCurrentImageUrl());

        ((ViewPager) fragment.getView()).setCurrentItem(2);
        // After paging the fragment's ViewPager to zero-based item 2 above, the indicator must
        // read "3" and the fragment's current address must be the third.
        assertEquals("3", text(activity, R.id.tv_index));
        assertEquals(images.get(2), fragment.getCurrentImageUrl());
    }

    @Test
    public void saveWritesTheShownImageAndToasts() throws Exception {
        // Saved pictures land in this public folder; counting its entries first lets the check
        // below expect exactly one more, whatever earlier tests left there.
        final File dir = StorageUtil.getLinkPublicDirectory(app, "LinkPic");
        final int before = dir.list().length;
        // Sized addresses of their own: Glide's jobs for the addresses other tests loaded may not end.
        ArrayList<String> sized = new ArrayList<>();
        for (String image : images) {
            // For example ".../101102345678" becomes ".../101102345678.320x240.jpg".
            sized.add(image + ".320x240.jpg");
        }
        // A plain intent skips the router but still passes open()'s class check.
        final PictureViewerActivity activity = open(new Intent(app, PictureViewerActivity.class).putExtras(extras(sized)));
        activity.findViewById(R.id.btn_menu).performClick();
        // The menu shows as a dialog, and its list is found by walking the decor view rather than
        // by an id.
        ListView menu = findList((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(activity.getString(R.string.save), menu.getAdapter().getItem(0));
        // Clicking row 0 with a view from the adapter goes through the list's item click handling
        // as a tap would.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // The save finishes asynchronously, so the test polls until the success toast appears.
        await(() -> activity.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = dir.listFiles();
        // Exactly one new file, and no file in the folder may be empty.
        assertEquals(before + 1, saved.length);
        for (File file : saved) {
            assertTrue(file.length() > 0);
        }
    }

    /**
     * Depth-first search that returns the first ListView met in child order, going into a nested
     * group before its later siblings; answers null when the group holds none.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ListView) {
                return (ListView) group.getChildAt(i);
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                ListView list = findList((ViewGroup) group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutImagesItOnlyTellsSo() {
        PictureViewerActivity activity = open(new Intent(app, PictureViewerActivity.class)
                .putExtras(extras(new ArrayList<String>())));
        // With no addresses the activity only toasts the no-image text and never adds the preview
        // fragment to the container.
        assertEquals(activity.getString(R.string.no_image_info), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
