/*
 * Reads the artist from the intent in onCreate, shows its name and image in the toolbar, then asks
 * the backend for that artist's videos. The reply either fills a two-column VideoAdapter grid or
 * shows the no-data view. The one call is held in a field so onDestroy can cancel it. The progress
 * dialog stays up from the request until the reply, a failure or destroy.
 */
package com.raldalia.danceapp.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Adapter.VideoAdapter;
import com.raldalia.danceapp.Model.VideoModel.Result;
import com.raldalia.danceapp.Model.VideoModel.VideoModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Webservice.BaseURL;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the videos of one artist in a two-column grid, under the artist's name and image. The
 * artist comes from the "a_id", "a_name" and "a_image" extras that ArtistAdapter puts on the intent.
 */
public class VideoByArtistActivity extends AppCompatActivity {

    RecyclerView rv_video_dance;
    /**
     * Null when the intent has no extras; the request is still sent with it.
     */
    String a_id;
    LinearLayout ly_no_data, ly_back;
    TextView toolbar_title;
    ImageView iv_thumb;
    ProgressDialog progressDialog;
    /**
     * Assigned in Get_videos_by_artist, which runs at the end of onCreate, so it is set before
     * onDestroy.
     */
    Call<VideoModel> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same views as the category screen, with the artist's image shown.
        setContentView(R.layout.videobycategoryactivity);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        toolbar_title = findViewById(R.id.toolbar_title);
        ly_no_data = findViewById(R.id.ly_no_data);
        iv_thumb = findViewById(R.id.iv_thumb);
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoByArtistActivity.this.finish();
            }
        });
        rv_video_dance = findViewById(R.id.rv_video_dance);

        if (getIntent().getExtras() != null) {
            a_id = getIntent().getStringExtra("a_id");
            toolbar_title.setText(getIntent().getStringExtra("a_name"));
            iv_thumb.setVisibility(View.VISIBLE);
            // Every "localhost" in the image URL is replaced by a fixed host before loading, and a
            // missing a_image extra makes replace throw. The user icon shows until the image
            // loads.
            Picasso.with(this).load(getIntent().getStringExtra("a_image").replace("localhost", "192.168.0.128"))
                    .placeholder(R.drawable.ic_user1).into(iv_thumb);
        }
        Get_videos_by_artist();
    }

    /** A reply that would come after the screen is gone is dropped. */
    @Override
    protected void onDestroy() {
        call.cancel();
        // Dismissing a still-showing dialog here keeps its window from outliving the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void Get_videos_by_artist() {
        progressDialog.show();
        call = BaseURL.getVideoAPI().video_by_artist(a_id);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                progressDialog.dismiss();
                // Any other HTTP code changes neither view, leaving both as the layout set them.
                if (response.code() == 200) {
                    List<Result> VideoList = response.body().getResult();
                    // An empty result shows ly_no_data and hides the grid.
                    if (VideoList.size() > 0) {
                        rv_video_dance.setLayoutManager(new GridLayoutManager(VideoByArtistActivity.this, 2));
                        rv_video_dance.setAdapter(new VideoAdapter(VideoByArtistActivity.this, VideoList, "fragment"));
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
                // A failure leaves both views unchanged and shows no message.
                progressDialog.dismiss();
            }
        });
    }
}
