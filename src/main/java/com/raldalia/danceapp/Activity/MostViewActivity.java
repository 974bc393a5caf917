/*
 * Fetches the most viewed videos once, in onCreate, and fills the grid with a MostVideoAdapter
 * when the reply arrives. The pending call is kept in a field so onDestroy can cancel it. The
 * progress dialog is shown for the request and dismissed on reply, failure or destroy.
 */
package com.raldalia.danceapp.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Adapter.MostVideoAdapter;
import com.raldalia.danceapp.Model.VideoModel.VideoModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Webservice.BaseURL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two-column grid of the most viewed videos, opened from Home's "view all". Back finishes it.
 */
public class MostViewActivity extends AppCompatActivity {
    TextView toolbar_title;
    RecyclerView rv_most_dance;
    ProgressDialog progressDialog;
    LinearLayout ly_back;
    /**
     * Set in Get_Most_videos, which onCreate always runs, so it is non-null by onDestroy.
     */
    Call<VideoModel> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same views as the latest videos screen.
        setContentView(R.layout.latestdance_activity);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.most_view));
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MostViewActivity.this.finish();
            }
        });
        // The grid keeps the latest screen's view id.
        rv_most_dance = findViewById(R.id.rv_latest_dance);
        Get_Most_videos();
    }

    /** A reply that would come after the screen is gone is dropped. */
    @Override
    protected void onDestroy() {
        call.cancel();
        // Dismissing here keeps a still-showing dialog's window from outliving the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void Get_Most_videos() {
        progressDialog.show();
        call = BaseURL.getVideoAPI().mostviewvideos();
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                progressDialog.dismiss();
                // Only HTTP 200 fills the grid. Any other code leaves it empty with no message,
                // and an empty result simply gives an empty grid.
                if (response.code() == 200) {
                    rv_most_dance.setLayoutManager(new GridLayoutManager(MostViewActivity.this, 2));
                    rv_most_dance.setAdapter(new MostVideoAdapter(MostViewActivity.this, response.body().getResult(), "fragment"));
                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
