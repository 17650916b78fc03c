package com.cydetec.link.rentchannel.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ke.ljplugin.host.ContainerActivity;
import com.ke.ljplugin.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.AppServer;

/**
 * The start: does the host's part and no more. It starts the app server stand-in, lets Robolectric
 * create PluginApplication from the manifest, opens the rent channel page in the host's container
 * activity, prints the tabs and rows it shows and writes a screenshot to target/screens/.
 * Not part of the default test run (see README for its command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class PluginHostExample {

    /**
     * The output is printed to the console, and no assertion is made.
     */
    @Test
    public void openTheRentChannel() throws Exception {
        // AppServer.start returns the server's address, which is printed here.
        System.out.println("server: " + AppServer.start());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        Intent intent = Host.containerIntent(RuntimeEnvironment.getApplication(),
                "lianjiaalliance://rentchannel/fragment/apartment");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        View content = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 15000;
        // Stops at the first shown view with the row-name id, or when 15 seconds have passed,
        // whichever comes first.
        while (count(content, R.id.house_central_item_name_tv) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Time for the row pictures to arrive.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 50 ms of looper time and 20 ms of real sleep: 2.5 s of looper time
            // and at least 1 s of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println("tabs:");
        print(activity.findViewById(R.id.tabs_container), R.id.text);
        System.out.println("filters:");
        print(activity.findViewById(R.id.title_container), R.id.text);
        System.out.println("rows:");
        // Only the views currently attached as children of the list are walked, so the output
        // shows the laid-out rows.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rent_channel_filter_layout_placeholder))
                .findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            System.out.println("  " + row);
        }

        // The bitmap takes the decor view's size as laid out under the configured
        // w400dp-h800dp-xhdpi qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        // The pictures fade in from their placeholders: a first frame starts the fade, a second
        // one after it has run shows them.
        content.draw(new Canvas(bitmap));
        // One second of looper time passes between the two draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        content.draw(new Canvas(bitmap));
        File file = new File("target/screens/rentchannel.png");
        // Creates target/screens, relative to the working directory, when it does not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Counts the shown views carrying the id, of any view type, across the whole subtree.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    /**
     * Appends the non-empty shown texts in depth-first order, separated by " | ", for example "A |
     * B". The separator test looks at the whole builder, so each row needs a fresh builder.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Prints each shown TextView that carries the id on its own line, indented by two spaces.
     */
    private static void print(View view, int id) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), id);
            }
        }
    }
}
