/*
 * Hosts one framework fragment at a time in R.id.container and swaps it whenever one of the four
 * tabs is tapped. Each tap builds a new fragment instance, even for the tab already shown.
 */
package com.raldalia.danceapp.Activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.raldalia.danceapp.Fragment.Artists;
import com.raldalia.danceapp.Fragment.Category;
import com.raldalia.danceapp.Fragment.Favorites;
import com.raldalia.danceapp.Fragment.Home;
import com.raldalia.danceapp.R;

/**
 * The launcher: shows Home first, and Category, Artists and Favorites from a row of tabs.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_category).setOnClickListener(this);
        findViewById(R.id.tab_artists).setOnClickListener(this);
        findViewById(R.id.tab_favourites).setOnClickListener(this);
        // After a recreation the fragment manager restores the fragment that was shown, so Home is
        // added only on a first start.
        if (savedInstanceState == null) {
            show(new Home());
        }
    }

    private void show(Fragment fragment) {
        // replace drops whatever the container holds. Nothing goes on the back stack, so Back
        // leaves the activity rather than stepping back through tabs. The commit runs later on the
        // main thread, not at once.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                show(new Home());
                break;
            case R.id.tab_category:
                setTitle(R.string.category);
                show(new Category());
                break;
            case R.id.tab_artists:
                setTitle(R.string.Choreographer);
                show(new Artists());
                break;
            case R.id.tab_favourites:
                setTitle(R.string.favourites);
                show(new Favorites());
                break;
        }
    }
}
