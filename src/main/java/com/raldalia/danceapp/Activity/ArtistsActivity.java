/*
 * Shows a three-column grid of artists fetched from the web service, under a toolbar with a back
 * control and a title taken from string resources. onCreate builds the progress dialog, finds the
 * views and then calls Get_artist. Get_artist shows the dialog and enqueues the request. Its
 * callback closes the dialog and, only for an HTTP 200 reply, attaches a new adapter to the
 * RecyclerView. The pending call is kept in a field so onDestroy can cancel it.
 */
package com.raldalia.danceapp.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Adapter.ArtistAdapter;
import com.raldalia.danceapp.Model.ArtistModel.ArtistModel;
import com.raldalia.danceapp.Model.ArtistModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistsActivity extends AppCompatActivity {
    RecyclerView rv_artist;
    LinearLayout ly_back;
    Toolbar toolbar;
    TextView toolbar_title;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    List<Result> ArtistList;
    ArtistAdapter artistAdapter;
    /**
     * Assigned by Get_artist and cancelled in onDestroy, so onDestroy relies on onCreate having
     * reached Get_artist.
     */
    Call<ArtistModel> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.artist_activity);

        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(ArtistsActivity.this);
        progressDialog.setMessage("Please wait...");
        // Outside taps do not close the dialog; the two callbacks close it when the request ends.
        progressDialog.setCanceledOnTouchOutside(false);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Choreographer));
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv_artist = findViewById(R.id.rv_artist);

        // Runs last because the callback fills rv_artist, which must already be found.
        Get_artist();
    }

    /** A reply that would come after the screen is gone is dropped. */
    @Override
    protected void onDestroy() {
        call.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void Get_artist() {
        progressDialog.show();
        call = BaseURL.getVideoAPI().artistlist();
        call.enqueue(new Callback<ArtistModel>() {
            @Override
            public void onResponse(Call<ArtistModel> call, Response<ArtistModel> response) {
                progressDialog.dismiss();
                // Any other status, such as 404 or 500, skips this block: the dialog is already
                // closed, nothing is logged and the grid stays empty.
                if (response.code() == 200) {
                    ArtistModel artistModel = response.body();
                    ArtistList = artistModel.getResult();

                    Log.e("==>ArtistList", "" + ArtistList.size());
                    artistAdapter = new ArtistAdapter(ArtistsActivity.this, ArtistList, "fragment");
                    // The RecyclerView's own size does not depend on its items, so changes to the
                    // items need not re-measure it.
                    rv_artist.setHasFixedSize(true);
                    // Three columns, so for example 7 artists fill rows of 3, 3 and 1.
                    rv_artist.setLayoutManager(new GridLayoutManager(ArtistsActivity.this, 3));
                    rv_artist.setItemAnimator(new DefaultItemAnimator());
                    rv_artist.setAdapter(artistAdapter);
                    artistAdapter.notifyDataSetChanged();


                }

            }

            @Override
            public void onFailure(Call<ArtistModel> call, Throwable t) {
                // Network or parse failures close the dialog and are logged. The grid stays empty
                // and there is no retry.
                progressDialog.dismiss();
                Log.e("==>ArtistList", "" + t.getMessage());


            }
        });

    }

}
