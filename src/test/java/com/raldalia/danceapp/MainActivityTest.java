/*
 * Starts MainActivity with every home section routed, waits until the banner pager and all four
 * lists are filled, and checks one row of each and the banner count. It then taps the category tab
 * and waits for the category grid. Timer threads are counted before start, to check that the home
 * screen adds exactly one and that it is gone after leaving.
 */
package com.raldalia.danceapp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldalia.danceapp.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    /** Live threads of java.util.Timer, which runs the banners' auto-advance. */
    private static long timerThreads() {
        // java.util.Timer names its thread "Timer-" plus a number; counting all live ones makes
        // the check relative to the count taken before start.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void startShowsHomeFilledAndTabsSwitch() {
        String feature = video("1", "Feature", "Youtube Video", ago(1));
        routes.put("featurevideos", reply(200, "ok", feature, feature, feature, feature, feature, feature));
        routes.put("artistlist", reply(200, "ok", "{\"artist_id\":\"4\",\"artist_name\":\"Mia\",\"artist_image\":\"http://127.0.0.1:9/a.png\"}"));
        routes.put("latestvideos", reply(200, "ok", video("2", "Salsa Steps", "Server Video", ago(2))));
        routes.put("mostviewvideos", reply(200, "ok", video("3", "Tango", "Server Video", ago(30))));
        routes.put("categorylist", reply(200, "ok", "{\"cat_id\":\"1\",\"cat_name\":\"Hip Hop\"}"));

        long timers = timerThreads();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView artists = activity.findViewById(R.id.rv_artist);
        RecyclerView latest = activity.findViewById(R.id.rv_latest_dance);
        RecyclerView most = activity.findViewById(R.id.rv_most_dance);
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        // Each list starts without an adapter, so count is -1 until its reply arrives.
        waitFor(() -> pager.getAdapter() != null && count(artists) == 1 && count(latest) == 1 && count(most) == 1 && count(categories) == 1);

        assertEquals("Home", activity.getTitle().toString());
        // Six featured videos page as five banners.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Mia", ((TextView) row(artists, 0).findViewById(R.id.txt_bookname)).getText().toString());
        // ago(30) is 30 hours back, which the test expects as "1 Days Ago".
        assertEquals("1 Days Ago", ((TextView) row(most, 0).findViewById(R.id.txt_time)).getText().toString());
        assertEquals("Hip Hop", ((TextView) row(categories, 0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals(timers + 1, timerThreads());

        activity.findViewById(R.id.tab_category).performClick();
        // The tab replaces the home content, so its pager leaves the view tree.
        waitFor(() -> activity.findViewById(R.id.viewPager) == null);
        RecyclerView grid = activity.findViewById(R.id.rv_category);
        waitFor(() -> count(grid) == 1);
        assertEquals("Category", activity.getTitle().toString());
        // Leaving Home stops its banners' timer.
        waitFor(() -> timerThreads() == timers);
    }
}
