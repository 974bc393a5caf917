/*
 * Base for the Robolectric screen tests. Before each test a fresh MockWebServer starts, its
 * dispatcher logs every request into requests and answers from routes, and the app's BASE_URL is
 * pointed at it; after each test the server shuts down. Subclasses fill routes and start a screen,
 * use waitFor, count and row to wait until replies reach the views, and use requested to check
 * what was sent. The static builders make reply and video JSON with timestamps counted back from
 * now.
 */
package com.raldalia.danceapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Webservice.BaseURL;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Runs the app against a MockWebServer that answers each API path with the JSON set in routes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;
    /**
     * Keyed by the request path with "/api/" removed; a missing key or a null value gets a 404.
     */
    protected final Map<String, String> routes = new HashMap<>();
    /** Each request as "path?form body". */
    protected final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replace("/api/", "");
                // The dispatcher runs on the server's threads while requested reads on the test
                // thread, so both lock the list.
                synchronized (requests) {
                    // Form parameters travel in the body, so an entry reads like
                    // "add_view?v_id=7".
                    requests.add(path + "?" + request.getBody().readUtf8());
                }
                String body = routes.get(path);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Set after start because the URL carries the port the server picked.
        BaseURL.BASE_URL = server.url("/api/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected static String reply(int status, String message, String... results) {
        // reply(200, "ok") yields {"status":200,"message":"ok","result":[]}; results are pasted in
        // unescaped, so each must already be a JSON object.
        return "{\"status\":" + status + ",\"message\":\"" + message + "\",\"result\":[" + String.join(",", results) + "]}";
    }

    protected static String ago(long hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    protected static String video(String id, String name, String type, String date) {
        return "{\"v_id\":\"" + id + "\",\"v_cat_id\":\"1\",\"cat_id\":\"1\",\"cat_name\":\"Hip Hop\",\"v_name\":\"" + name
                + "\",\"v_thumb\":\"http://127.0.0.1:9/t.png\",\"v_url\":\"http://127.0.0.1:9/" + id + ".mp4\",\"v_type\":\"" + type
                + "\",\"v_desc\":\"About " + name + "\",\"v_view\":\"12\",\"v_like\":\"3\",\"v_date_time\":\"" + date + "\"}";
    }

    protected boolean requested(String prefix) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.startsWith(prefix));
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        // The limit is five seconds of real time; each pass advances the main looper 10 ms on its
        // clock and sleeps 5 ms so network threads can post their replies.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static int count(RecyclerView rv) {
        // -1 tells an unset adapter apart from an empty one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row at position, laid out. */
    protected static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
