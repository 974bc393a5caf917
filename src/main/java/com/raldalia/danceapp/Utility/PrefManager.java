/*
 * Every instance opens the same private preferences file, so an id saved by LoginActivity is seen
 * by Favorites.
 */
package com.raldalia.danceapp.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's id in SharedPreferences. "0" means nobody is logged in.
 */
public class PrefManager {
    private static final String PREF_NAME = "danceapp";
    private static final String LOGIN_ID = "login_id";

    SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getLoginId() {
        // Returns "0" until an id has been saved.
        return pref.getString(LOGIN_ID, "0");
    }

    public void setLoginId(String id) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        pref.edit().putString(LOGIN_ID, id).apply();
    }
}
