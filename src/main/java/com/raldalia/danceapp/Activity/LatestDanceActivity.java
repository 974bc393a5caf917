/*
 * Shows the latest videos in a two-column grid. onCreate sets the toolbar title, makes the back
 * row finish the screen and starts the request. A 200 reply fills the grid through LatestAdapter,
 * while any other reply or failure only hides the progress dialog. The pending request is kept in
 * call so onDestroy can cancel it.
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

import com.raldalia.danceapp.Adapter.LatestAdapter;
import com.raldalia.danceapp.Model.VideoModel.Result;
import com.raldalia.danceapp.Model.VideoModel.VideoModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestDanceActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbar_title;
    RecyclerView rv_latest_dance;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    LatestAdapter latestAdapter;
    List<Result> LatestVideoList;
    /**
     * Assigned during onCreate by Get_Latest_videos, so it is set by the time onDestroy cancels
     * it.
     */
    Call<VideoModel> call;

    LinearLayout ly_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.latestdance_activity);
        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        toolbar = findViewById(R.id.toolbar);

        toolbar_title = findViewById(R.id.toolbar_title);
        // Only the title view inside the toolbar is written. The toolbar itself is looked up and
        // left as laid out.
        toolbar_title.setText(getResources().getString(R.string.latest_dance));

        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatestDanceActivity.this.finish();
            }
        });
        rv_latest_dance = findViewById(R.id.rv_latest_dance);
        Get_Latest_videos();
    }

    /** A reply that would come after the screen is gone is dropped. */
    @Override
    protected void onDestroy() {
        call.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    //this api will return all latest videos
    private void Get_Latest_videos() {
        progressDialog.show();
        call = BaseURL.getVideoAPI().latestvideos();
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                progressDialog.dismiss();
                // Only a 200 reply builds the grid. Any other code leaves the list empty and the
                // dialog hidden.
                if (response.code() == 200) {
                    LatestVideoList = response.body().getResult();
                    Log.e("==>LatestVideoList", "" + LatestVideoList.size());
                    latestAdapter = new LatestAdapter(LatestDanceActivity.this, LatestVideoList, "fragment");
                    rv_latest_dance.setHasFixedSize(true);
                    // Each reply creates a new adapter and grid manager. With a span of 2, five
                    // videos fill three rows, and the last row holds one item.
                    rv_latest_dance.setLayoutManager(new GridLayoutManager(LatestDanceActivity.this, 2));
                    rv_latest_dance.setItemAnimator(new DefaultItemAnimator());
                    rv_latest_dance.setAdapter(latestAdapter);
                    latestAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
