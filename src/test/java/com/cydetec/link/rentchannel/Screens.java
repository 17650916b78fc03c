package com.cydetec.link.rentchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.link.rentchannel.bean.HouseCentralListVo;
import com.cydetec.link.rentchannel.bean.HouseFollowingListVo;
import com.ke.ljplugin.host.ContainerActivity;
import com.ke.ljplugin.host.Host;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The host's part in the screen tests: the app server stand-in behind a loopback relay that keeps
 * each request's path and decoded query, and the container activity that shows a routed fragment.
 */
final class Screens {
    static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static String relay;

    static synchronized void startServer() throws Exception {
        final String target = stubs.server.AppServer.start();
        if (relay == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                String pathAndQuery = exchange.getRequestURI().getRawPath().substring(1)
                        + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
                requests.add(URLDecoder.decode(pathAndQuery, "UTF-8"));
                HttpURLConnection c = (HttpURLConnection) new URL(target + pathAndQuery).openConnection();
                c.setRequestProperty("token", exchange.getRequestHeaders().getFirst("token"));
                InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                byte[] body = in.readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", c.getContentType());
                exchange.sendResponseHeaders(c.getResponseCode(), body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            http.start();
            relay = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        System.setProperty("stubs.baseUrl", relay);
    }

    /** Opens the address in the host's container activity with the arguments; requests start afresh. */
    static ContainerActivity open(String uri, Bundle args) throws Exception {
        startServer();
        requests.clear();
        Intent intent = Host.containerIntent(RuntimeEnvironment.getApplication(), uri);
        if (args != null) {
            intent.putExtras(args);
        }
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /** Runs the main looper until actual gives expected, the server answering meanwhile. */
    static void awaitEquals(Object expected, Supplier<?> actual) {
        try {
            await(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    /** Runs the main looper until the condition holds, the server answering meanwhile. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper for half a second, for answers that should change nothing. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Waits for a request whose path and query contain every part, and returns it. */
    static String request(final String... parts) {
        final String[] found = new String[1];
        await(() -> {
            synchronized (requests) {
                for (String r : requests) {
                    boolean all = true;
                    for (String p : parts) {
                        all &= r.contains(p);
                    }
                    if (all) {
                        found[0] = r;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Clicks the row that shows the text: the nearest view with a click listener around it. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the pop-up shown last. */
    static View popup() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The names of the rows that the list holds, shown or scrolled away. */
    static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        Adapter adapter = ((ListView) list).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row != null) {
                out.add(row instanceof HouseCentralListVo ? ((HouseCentralListVo) row).apartmentName
                        : ((HouseFollowingListVo) row).apartmentName);
            }
        }
        return out;
    }

    /** All texts shown under root, joined in layout order. */
    static String text(View root) {
        if (root instanceof TextView) {
            return root.isShown() ? ((TextView) root).getText().toString() : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.append(text(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of the views with the id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The view of the child fragment with the tag, shown or hidden. */
    static View child(Fragment parent, String tag) {
        return parent.getChildFragmentManager().findFragmentByTag(tag).getView();
    }
}
