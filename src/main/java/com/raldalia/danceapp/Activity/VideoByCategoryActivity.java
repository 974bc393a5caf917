/*
 * Shows the videos of one category in a two-column grid. onCreate binds the views, reads the
 * category id and name from the launching intent, shows the name in the toolbar, then starts one
 * asynchronous request through BaseURL for that id. The Retrofit callback hides the progress
 * dialog and then either fills the grid with a VideoAdapter or shows the empty-data layout. The
 * pending request is kept in a field so that onDestroy can cancel it and close the dialog.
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

import com.raldalia.danceapp.Adapter.VideoAdapter;
import com.raldalia.danceapp.Model.VideoModel.Result;
import com.raldalia.danceapp.Model.VideoModel.VideoModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoByCategoryActivity extends AppCompatActivity {

    RecyclerView rv_video_dance;
    /**
     * Filled from the intent extras "cat_id" and "cat_name", the keys CategoryAdapter puts there;
     * without extras both stay null and the request is still sent with that id.
     */
    String cat_id, cat_name;
    VideoAdapter videoAdapter;
    List<Result> VideoList;
    LinearLayout ly_no_data, ly_back;
    TextView toolbar_title;
    ProgressDialog progressDialog;
    PrefManager prefManager;
    Toolbar toolbar;
    /**
     * The request in flight, set by Get_videos_by_cat_id and cancelled in onDestroy.
     */
    Call<VideoModel> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videobycategoryactivity);
        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(VideoByCategoryActivity.this);
        progressDialog.setMessage("Please wait...");
        // Taps outside the dialog do not close it, so it stays up until the callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        ly_no_data = findViewById(R.id.ly_no_data);
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoByCategoryActivity.this.finish();
            }
        });
        rv_video_dance = findViewById(R.id.rv_video_dance);

        if (getIntent().getExtras() != null) {
            cat_id=getIntent().getStringExtra("cat_id");
            cat_name=getIntent().getStringExtra("cat_name");
            toolbar_title.setText(cat_name);
        }
        // Called only after the extras are read, since the request is built from cat_id.
        Get_videos_by_cat_id();
    }

    /** A reply that would come after the screen is gone is dropped. */
    @Override
    protected void onDestroy() {
        call.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void Get_videos_by_cat_id() {
        // The dialog is shown before enqueueing and is dismissed in both onResponse and onFailure.
        progressDialog.show();
        call = BaseURL.getVideoAPI().video_by_category(cat_id);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                progressDialog.dismiss();
                // Only HTTP 200 is handled; any other status leaves both the grid and the empty
                // layout as they were, with the dialog already gone.
                if (response.code() == 200) {
                    VideoList = response.body().getResult();
                    Log.e("==>VideoList", "" + VideoList.size());
                    // A non-empty list gets a new adapter and layout manager; an empty one shows
                    // ly_no_data and hides the grid instead.
                    if (VideoList.size() > 0) {
                        videoAdapter = new VideoAdapter(VideoByCategoryActivity.this, VideoList, "fragment");
                        rv_video_dance.setHasFixedSize(true);
                        // Two columns fill left then right, so 5 results take 3 rows.
                        rv_video_dance.setLayoutManager(new GridLayoutManager(VideoByCategoryActivity.this, 2));
                        rv_video_dance.setItemAnimator(new DefaultItemAnimator());
                        rv_video_dance.setAdapter(videoAdapter);
                        videoAdapter.notifyDataSetChanged();
                        ly_no_data.setVisibility(View.GONE);
                        rv_video_dance.setVisibility(View.VISIBLE);
                    } else {
                        ly_no_data.setVisibility(View.VISIBLE);
                        rv_video_dance.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                // On failure only the dialog is hidden; neither the grid nor the empty layout is
                // changed.
                progressDialog.dismiss();
            }
        });
    }
}
