/*
 * Tests list screens, each built directly with Robolectric. A test routes the list reply, waits
 * until the RecyclerView's adapter holds the expected count, taps a row and reads the started
 * intent. It then builds the next screen from that intent to check what it loads. It also covers
 * an empty result showing the no-data view, the home screen's view-all link, and a failed reply
 * leaving the list without an adapter.
 */
package com.raldalia.danceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.ArtistsActivity;
import com.raldalia.danceapp.Activity.CategoryActivity;
import com.raldalia.danceapp.Activity.DetailsActivity;
import com.raldalia.danceapp.Activity.LatestDanceActivity;
import com.raldalia.danceapp.Activity.MainActivity;
import com.raldalia.danceapp.Activity.MostViewActivity;
import com.raldalia.danceapp.Activity.VideoByArtistActivity;
import com.raldalia.danceapp.Activity.VideoByCategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ListScreensTest extends AppTest {

    /**
     * Artist with id 4; the artist test expects that id back as artist_id.
     */
    private static final String ARTIST = "{\"artist_id\":\"4\",\"artist_name\":\"Mia\",\"artist_image\":\"http://127.0.0.1:9/a.png\"}";

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before the test touches it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void artistTapOpensThatArtistsVideos() {
        routes.put("artistlist", reply(200, "ok", ARTIST));
        routes.put("video_by_artist", reply(200, "ok", video("2", "Salsa Steps", "Server Video", ago(2))));
        ArtistsActivity artists = open(ArtistsActivity.class, null);
        RecyclerView grid = artists.findViewById(R.id.rv_artist);
        waitFor(() -> count(grid) == 1);
        // The tap goes to the row's thumbnail, not the row view.
        row(grid, 0).findViewById(R.id.iv_thumb).performClick();

        Intent next = shadowOf(artists).getNextStartedActivity();
        assertEquals(VideoByArtistActivity.class.getName(), next.getComponent().getClassName());
        VideoByArtistActivity videos = open(VideoByArtistActivity.class, next);
        RecyclerView list = videos.findViewById(R.id.rv_video_dance);
        waitFor(() -> count(list) == 1);
        assertEquals("Mia", ((TextView) videos.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.iv_thumb).getVisibility());
        assertEquals("Salsa Steps", ((TextView) row(list, 0).findViewById(R.id.txt_title)).getText().toString());
        // Checks that the tapped artist's id reached the request.
        waitFor(() -> requested("video_by_artist?artist_id=4"));
    }

    @Test
    public void categoryTapHighlightsAndOpensItsVideosOrNoData() {
        routes.put("categorylist", reply(200, "ok", "{\"cat_id\":\"9\",\"cat_name\":\"Ballet\"}"));
        // A 200 reply with no items, which should show ly_no_data and hide the list.
        routes.put("video_by_category", reply(200, "ok"));
        CategoryActivity categories = open(CategoryActivity.class, null);
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        waitFor(() -> count(grid) == 1);
        assertEquals("Category", ((TextView) categories.findViewById(R.id.toolbar_title)).getText().toString());
        View row = row(grid, 0);
        // assertNotSame compares object identity, so any replaced background drawable passes.
        Drawable normal = row.findViewById(R.id.ly_category).getBackground();
        row.findViewById(R.id.txt_name).performClick();
        assertNotSame(normal, row.findViewById(R.id.ly_category).getBackground());

        Intent next = shadowOf(categories).getNextStartedActivity();
        // The id comes from the tapped category's cat_id.
        assertEquals("9", next.getStringExtra("cat_id"));
        VideoByCategoryActivity videos = open(VideoByCategoryActivity.class, next);
        waitFor(() -> videos.findViewById(R.id.ly_no_data).getVisibility() == View.VISIBLE);
        assertEquals("Ballet", ((TextView) videos.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, videos.findViewById(R.id.rv_video_dance).getVisibility());
    }

    @Test
    public void latestVideoTapOpensDetails() {
        routes.put("latestvideos", reply(200, "ok", video("2", "Salsa Steps", "Server Video", ago(2))));
        LatestDanceActivity latest = open(LatestDanceActivity.class, null);
        RecyclerView grid = latest.findViewById(R.id.rv_latest_dance);
        waitFor(() -> count(grid) == 1);
        row(grid, 0).findViewById(R.id.iv_thumb).performClick();

        Intent next = shadowOf(latest).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("v_id"));
    }

    @Test
    public void homeViewAllOpensMostViewedGrid() {
        // No routes are set yet, so every request from the home screen gets a 404; only the link
        // is used.
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.txt_viewall_most).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MostViewActivity.class.getName(), next.getComponent().getClassName());

        // Routed only now, since only the most-viewed screen needs it; the second, 400-hour-old
        // video only adds to the count.
        routes.put("mostviewvideos", reply(200, "ok", video("3", "Tango", "Server Video", ago(3)), video("4", "Waltz", "Server Video", ago(400))));
        MostViewActivity most = open(MostViewActivity.class, next);
        RecyclerView grid = most.findViewById(R.id.rv_latest_dance);
        waitFor(() -> count(grid) == 2);
        // The most-viewed grid reuses the rv_latest_dance id.
        assertEquals("3 Hours Ago", ((TextView) row(grid, 0).findViewById(R.id.txt_time)).getText().toString());
    }

    @Test
    public void onlyHttp200FillsAList() {
        // A null value makes the dispatcher answer 404.
        routes.put("artistlist", null);
        ArtistsActivity artists = open(ArtistsActivity.class, null);
        // The loading dialog closes once the reply is handled, so the adapter check comes after
        // it.
        waitFor(() -> requested("artistlist") && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) artists.findViewById(R.id.rv_artist)).getAdapter());
    }
}
