/*
 * Tests DetailsActivity for video "7" against canned replies. open routes one video, one related
 * video, three comments of different ages, a favourite check and a view count, then waits until
 * both lists are filled. The tests then check the shown fields and the form bodies sent, and swap
 * route replies mid-test to drive the favourite, like and comment flows for a logged-in user. They
 * also check that error replies change nothing, that logged-out taps start LoginActivity, and that
 * the video type picks the player.
 */
package com.raldalia.danceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.DetailsActivity;
import com.raldalia.danceapp.Activity.LoginActivity;
import com.raldalia.danceapp.Activity.PlayerActivity;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.YouTube.YoutubePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

public class DetailsActivityTest extends AppTest {
    /**
     * Decor view of the last opened activity, so text looks through the whole window.
     */
    private View screen;

    private static String comment(String text, String date) {
        return "{\"comment\":\"" + text + "\",\"fullname\":\"Ann Lee\",\"profile_img\":\"http://127.0.0.1:9/p.png\",\"c_date\":\"" + date + "\"}";
    }

    private DetailsActivity open(String type, int favouriteStatus) {
        routes.put("video_by_id", reply(200, "ok", video("7", "Tango Night", type, ago(50))));
        routes.put("related_item", reply(200, "ok", video("8", "Tango Two", type, ago(1))));
        // Ages of 3, 49 and 300 hours; the first test expects "3 Hours Ago", "2 Days Ago" and a
        // plain dd-MMM-yyyy date.
        routes.put("view_comment", reply(200, "ok", comment("Great", ago(3)), comment("Nice", ago(49)), comment("Old", ago(300))));
        // The tests expect status 200 to show "Remove Favourite" and status 400 to show "Add
        // Favourite".
        routes.put("checkfavorite", reply(favouriteStatus, "ok"));
        routes.put("add_view", reply(200, "ok"));
        Intent intent = new Intent().putExtra("v_id", "7").putExtra("v_name", "Tango Night");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        screen = details.getWindow().getDecorView();
        // count gives -1 until an adapter is set, so this waits until both replies are shown.
        waitFor(() -> count(details.findViewById(R.id.rv_comment)) == 3 && count(details.findViewById(R.id.rv_related_videos)) == 1);
        return details;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVideoRelatedVideosAndComments() throws Exception {
        DetailsActivity details = open("Server Video", 200);
        assertEquals("Tango Night", text(screen, R.id.txt_title));
        assertEquals("Hip Hop", text(screen, R.id.txt_category));
        // ago(50) is 50 hours back, which the test expects to be shown as "2 Days Ago".
        assertEquals("2 Days Ago", text(screen, R.id.txt_time));
        // The test expects v_like "3" from video as the like count, and the three comments as the
        // comment count.
        assertEquals("3", text(screen, R.id.txt_like_cnt));
        assertEquals("3", text(screen, R.id.txt_comment_cnt));
        assertTrue(requested("related_item?cat_id=1&v_id=7"));
        assertTrue(requested("add_view?v_id=7"));
        // The favourite label is filled by its own reply, so it is waited for separately.
        waitFor(() -> text(screen, R.id.txt_fav).equals("Remove Favourite"));

        RecyclerView related = details.findViewById(R.id.rv_related_videos);
        assertEquals("Tango Two", text(row(related, 0), R.id.txt_title));
        RecyclerView comments = details.findViewById(R.id.rv_comment);
        assertEquals("Ann Lee", text(row(comments, 0), R.id.txt_user_name));
        assertEquals("3 Hours Ago", text(row(comments, 0), R.id.txt_time));
        assertEquals("2 Days Ago", text(row(comments, 1), R.id.txt_time));
        // The expected text is rebuilt by formatting ago(300) the same way, so it holds whatever
        // the current date.
        String old = new SimpleDateFormat("dd-MMM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ago(300)));
        assertEquals(old, text(row(comments, 2), R.id.txt_time));
    }

    @Test
    public void loggedInUserFavouritesLikesAndComments() {
        // Stored before the activity starts so it sees a logged-in user; it comes back as
        // user_id=5 in the form bodies.
        new PrefManager(RuntimeEnvironment.getApplication()).setLoginId("5");
        DetailsActivity details = open("Server Video", 400);
        waitFor(() -> text(screen, R.id.txt_fav).equals("Add Favourite"));

        routes.put("add_favorite", reply(200, "added"));
        // Rerouted before the tap so any later favourite check reports the video as a favourite.
        routes.put("checkfavorite", reply(200, "ok"));
        details.findViewById(R.id.ly_add_favourite).performClick();
        waitFor(() -> text(screen, R.id.txt_fav).equals("Remove Favourite"));
        assertTrue(requested("add_favorite?v_id=7&user_id=5"));

        // The reply's message "4" is the count the test expects to be shown.
        routes.put("add_like", reply(200, "4"));
        details.findViewById(R.id.ly_like).performClick();
        waitFor(() -> text(screen, R.id.txt_like_cnt).equals("4"));

        routes.put("add_comment", reply(200, "ok"));
        details.findViewById(R.id.ly_add_comment).performClick();
        // The comment dialog is the latest one shown after the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Lovely");
        // Rerouted before submitting so the reload after the comment returns only the new one,
        // taking the count from 3 to 1.
        routes.put("view_comment", reply(200, "ok", comment("Lovely", ago(0))));
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        waitFor(() -> count(details.findViewById(R.id.rv_comment)) == 1);
        assertTrue(requested("add_comment?v_id=7&user_id=5&comment=Lovely"));
        assertEquals("1", text(screen, R.id.txt_comment_cnt));
    }

    @Test
    public void errorRepliesLeaveTheScreenAsItWas() {
        new PrefManager(RuntimeEnvironment.getApplication()).setLoginId("5");
        // No video for this id; checkfavorite and add_like are not routed, so they answer 404.
        routes.put("video_by_id", reply(200, "ok"));
        routes.put("add_view", reply(200, "ok"));
        Intent intent = new Intent().putExtra("v_id", "7").putExtra("v_name", "Gone");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        screen = details.getWindow().getDecorView();
        details.findViewById(R.id.ly_like).performClick();
        // Waits at least 500 ms and until both unrouted requests were sent, giving their 404
        // replies time to arrive before checking that nothing changed.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end && requested("add_like") && requested("checkfavorite"));
        assertEquals("", text(screen, R.id.txt_title));
        assertEquals("", text(screen, R.id.txt_like_cnt));
        assertEquals("", text(screen, R.id.txt_fav));
        // The test expects no related-videos request when no video came back.
        assertFalse(requested("related_item"));
    }

    @Test
    public void loggedOutFavouriteLikeAndCommentOpenLogin() {
        DetailsActivity details = open("Server Video", 400);
        // getNextStartedActivity removes the intent it returns, so each pass sees only the one its
        // own tap started.
        for (int id : new int[]{R.id.ly_add_favourite, R.id.ly_like, R.id.ly_add_comment}) {
            details.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void playOpensThePlayerOfEachType() {
        // A "Youtube Video" type should start YoutubePlayer, whose content view's first child is a
        // WebView that loads v_url.
        DetailsActivity details = open("Youtube Video", 400);
        details.findViewById(R.id.txt_play).performClick();
        Intent youtube = shadowOf(details).getNextStartedActivity();
        assertEquals(YoutubePlayer.class.getName(), youtube.getComponent().getClassName());
        YoutubePlayer web = Robolectric.buildActivity(YoutubePlayer.class, youtube).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:9/7.mp4", shadowOf(webView).getLastLoadedUrl());

        // open rewrites the routes and screen, so a second activity can be tested in the same
        // method.
        DetailsActivity other = open("Server Video", 400);
        other.findViewById(R.id.txt_play).performClick();
        Intent file = shadowOf(other).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), file.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, file).setup().get();
        VideoView videoView = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Uri.parse("http://127.0.0.1:9/7.mp4").toString(), shadowOf(videoView).getVideoURIString());
        // Shows that the player starts playback during setup.
        assertTrue(videoView.isPlaying());
    }
}
