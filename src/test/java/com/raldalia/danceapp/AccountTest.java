/*
 * Robolectric tests of login and the favourites tab, run against replies stubbed per endpoint in
 * routes before each action. Activities are driven through their real views with performClick.
 * waitFor lets the asynchronous Retrofit callbacks arrive before each check, and requested checks
 * what was sent.
 */
package com.raldalia.danceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.LoginActivity;
import com.raldalia.danceapp.Activity.MainActivity;
import com.raldalia.danceapp.Utility.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * A favourite row in the video JSON shape, with "f_id":"1" put after each "{" by
     * String.replace. The list shows ago(5) as "5 Hours Ago".
     */
    private static final String FAVOURITE = video("7", "Tango Night", "Server Video", ago(5)).replace("{", "{\"f_id\":\"1\",");
    /**
     * Opens the app's own preferences file, so ids set here are what the screens read, and ids
     * saved by LoginActivity can be checked.
     */
    private final PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());

    private LoginActivity login(String email, String password) {
        // setup() carries the activity through create, start and resume, so its views and click
        // listener exist before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginAcceptedStoresTheUserAndCloses() {
        routes.put("login", reply(200, "Login successfully", "{\"id\":\"5\"}"));
        LoginActivity login = login("ann@example.com", "secret");
        // finish() is called from onResponse, which arrives asynchronously.
        waitFor(login::isFinishing);
        assertEquals("5", prefManager.getLoginId());
        // The form fields are recorded URL-encoded, so the @ appears as %40.
        assertTrue(requested("login?email=ann%40example.com&password=secret"));
    }

    @Test
    public void loginRefusedShowsTheServersMessage() {
        routes.put("login", reply(400, "Wrong email or password"));
        LoginActivity login = login("ann@example.com", "nope");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Nothing was saved, so the default "0" is still returned.
        assertEquals("0", prefManager.getLoginId());
    }

    @Test
    public void favouritesListAndDelete() {
        // Logged in first, so the fragment skips the redirect and loads the list in onResume.
        prefManager.setLoginId("5");
        routes.put("favoritelist", reply(200, "ok", FAVOURITE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_favourites).performClick();
        // The fragment transaction commits later, so the list view appears only after it runs.
        waitFor(() -> main.findViewById(R.id.rv_favorite) != null);
        RecyclerView list = main.findViewById(R.id.rv_favorite);
        waitFor(() -> count(list) == 1);
        assertEquals("Tango Night", ((TextView) row(list, 0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("5 Hours Ago", ((TextView) row(list, 0).findViewById(R.id.txt_time)).getText().toString());

        routes.put("add_favorite", reply(200, "removed"));
        // Swapped before the click, so the reload after the delete gets an empty list.
        routes.put("favoritelist", reply(200, "ok"));
        row(list, 0).findViewById(R.id.txt_delete).performClick();
        waitFor(() -> count(list) == 0);
        // v_id 7 is the video's id from FAVOURITE, and user_id 5 is the stored login.
        assertTrue(requested("add_favorite?v_id=7&user_id=5"));
    }

    @Test
    public void favouritesSendLoggedOutUserToLoginOnceAndListAfterLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_favourites).performClick();
        waitFor(() -> main.findViewById(R.id.rv_favorite) != null);
        // With no stored id, onCreateView starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back from LoginActivity without logging in: not sent there again.
        controller.pause().resume();
        // The resume re-runs only onResume, which skips both the redirect and the load while the
        // id is "0".
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(requested("favoritelist"));

        controller.pause();
        routes.put("login", reply(200, "Login successfully", "{\"id\":\"5\"}"));
        routes.put("favoritelist", reply(200, "ok", FAVOURITE));
        LoginActivity login = login("ann@example.com", "secret");
        waitFor(login::isFinishing);
        // onResume now reads id 5 and fetches the list.
        controller.resume();
        RecyclerView list = main.findViewById(R.id.rv_favorite);
        waitFor(() -> count(list) == 1);
        assertTrue(requested("favoritelist?user_id=5"));
    }
}
