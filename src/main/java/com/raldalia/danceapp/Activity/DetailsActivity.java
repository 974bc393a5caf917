/*
 * Shows one video's details screen, keyed by the video id and name passed as intent extras.
 * onCreate starts three requests together: the video record, the viewer's favourite state and a
 * view-count bump. Once the video record comes back with at least one result, the screen fills the
 * title, category, description, counts, thumbnail and age label, and stores the category id. Only
 * then does it request related videos and comments, because the related request needs that
 * category id. Favourite, like and comment taps need a login id other than "0". Tracked requests
 * go into calls so onDestroy can cancel them, and most share one progress dialog.
 */
package com.raldalia.danceapp.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Adapter.CommentAdapter;
import com.raldalia.danceapp.Adapter.RelatedAdapter;
import com.raldalia.danceapp.Model.CommentModel.CommentModel;
import com.raldalia.danceapp.Model.CommentModel.Result;
import com.raldalia.danceapp.Model.FavoriteModel.FavoriteModel;
import com.raldalia.danceapp.Model.SuccessModel.SuccessModel;
import com.raldalia.danceapp.Model.VideoModel.VideoModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;
import com.raldalia.danceapp.YouTube.YoutubePlayer;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsActivity extends AppCompatActivity {
    PrefManager prefManager;
    ProgressDialog progressDialog;
    TextView txt_category, txt_description, txt_time, txt_read_more
            , txt_title, txt_view_cnt, txt_comment_cnt, txt_play, txt_fav_icon
            , txt_fav, txt_like_cnt;
    LinearLayout ly_add_favourite, ly_add_comment, ly_like;
    RecyclerView rv_comment, rv_related_videos;
    /**
     * v_id and v_name come from the intent extras. cat_id stays null until video_by_id succeeds,
     * and related_item sends whatever it holds.
     */
    String v_id, v_name, cat_id;
    ImageView iv_thumb;
    /**
     * CommentList is replaced on every view_comments 200 reply and handed to a fresh
     * CommentAdapter.
     */
    List<Result> CommentList;
    /**
     * Holds the result list of a non-empty video_by_id reply. Only element 0 is ever read, by the
     * fill code and the play button.
     */
    List<com.raldalia.danceapp.Model.VideoModel.Result> VideoList;
    List<com.raldalia.danceapp.Model.VideoModel.Result> RelatedVideoList;
    CommentAdapter commentAdapter;
    RelatedAdapter relatedAdapter;
    /**
     * Each request from video_by_id, related_item, view_comments, checkfavorite, addfavorite and
     * AddComment is added here so onDestroy can cancel it. Entries are never removed, so the list
     * grows by one per request for the screen's lifetime.
     */
    List<Call<?>> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsactivity);
        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Init must run after setContentView and before the listeners below are attached, since
        // they use the views it looks up.
        Init();
        Bundle b = getIntent().getExtras();
        // Without extras nothing is requested and v_id stays null, so the screen keeps its layout
        // defaults.
        if (b != null) {
            v_id = b.getString("v_id");
            v_name = b.getString("v_name");
            // These three requests run in parallel and in no set order. video_by_id and
            // checkfavorite both show the shared dialog, so whichever reply arrives first
            // dismisses it for both.
            video_by_id();
            checkfavorite();
            addview();
        }

        ly_add_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login id of "0" counts as logged out, so the tap opens LoginActivity instead
                // of sending a request. The like and comment buttons below use the same test.
                if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                    addfavorite();
                } else {
                    startActivity(new Intent(DetailsActivity.this, LoginActivity.class));
                }
            }
        });

        ly_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                    addlike();
                } else {
                    startActivity(new Intent(DetailsActivity.this, LoginActivity.class));
                }
            }
        });

        ly_add_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                    AddComment_Popup();
                } else {
                    startActivity(new Intent(DetailsActivity.this, LoginActivity.class));
                }
            }
        });

        txt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VideoList stays null until video_by_id gets a non-empty 200 reply, so a tap
                // before then does nothing.
                if (VideoList != null && VideoList.size() > 0) {
                    // The type is compared case-insensitively. "Youtube Video" opens YoutubePlayer
                    // and any other type opens PlayerActivity, and both get the same id and url
                    // extras.
                    if (VideoList.get(0).getVType().equalsIgnoreCase("Youtube Video")) {
                        Intent intent = new Intent(DetailsActivity.this, YoutubePlayer.class);
                        intent.putExtra("id", "" + VideoList.get(0).getVId());
                        intent.putExtra("url", "" + VideoList.get(0).getVUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DetailsActivity.this, PlayerActivity.class);
                        intent.putExtra("id", "" + VideoList.get(0).getVId());
                        intent.putExtra("url", "" + VideoList.get(0).getVUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Replies that would come after the screen is gone are dropped, so that none of them starts a
     * follow-up request or shows the dialog there. A view or like that was sent still counts.
     */
    @Override
    protected void onDestroy() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Looks up every view this screen writes to. All of these fields are null until this runs.
     */
    public void Init() {
        txt_comment_cnt = findViewById(R.id.txt_comment_cnt);
        txt_view_cnt = findViewById(R.id.txt_view_cnt);
        txt_read_more = findViewById(R.id.txt_read_more);
        txt_description = findViewById(R.id.txt_description);
        txt_category = findViewById(R.id.txt_category);
        txt_title = findViewById(R.id.txt_title);
        txt_time = findViewById(R.id.txt_time);
        txt_play = findViewById(R.id.txt_play);
        iv_thumb = findViewById(R.id.iv_thumb);
        ly_add_favourite = findViewById(R.id.ly_add_favourite);
        ly_add_comment = findViewById(R.id.ly_add_comment);
        ly_like = findViewById(R.id.ly_like);
        rv_comment = findViewById(R.id.rv_comment);
        rv_related_videos = findViewById(R.id.rv_related_videos);
        txt_fav_icon = findViewById(R.id.txt_fav_icon);
        txt_fav = findViewById(R.id.txt_fav);
        txt_like_cnt = findViewById(R.id.txt_like_cnt);
    }

    //it will return about video details
    private void video_by_id() {
        // The dialog is shown here, and this reply or failure dismisses it, whatever other request
        // is still pending.
        progressDialog.show();
        Call<VideoModel> call = BaseURL.getVideoAPI().video_by_id(v_id);
        calls.add(call);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                progressDialog.dismiss();
                // Any non-200 reply, or one with no video, leaves the screen unfilled and starts no
                // follow-up requests.
                if (response.code() == 200 && response.body().getResult().size() > 0) {
                    VideoList = response.body().getResult();
                    Log.e("VideoList", "" + VideoList.size());

                    // cat_id must be stored before related_item is called at the end of this
                    // block, because that request sends it.
                    cat_id = response.body().getResult().get(0).getCatId();
                    txt_title.setText("" + response.body().getResult().get(0).getVName());
                    txt_category.setText("" + response.body().getResult().get(0).getCatName());
                    txt_description.setText("" + response.body().getResult().get(0).getVDesc());
                    txt_view_cnt.setText("" + response.body().getResult().get(0).getVView());
                    txt_like_cnt.setText("" + response.body().getResult().get(0).getvLike());

                    // The thumbnail URL has its "localhost" host replaced by a fixed host before
                    // Picasso loads it at high priority into iv_thumb.
                    Picasso.with(DetailsActivity.this)
                            .load(response.body().getResult().get(0).getVThumb().replace("localhost", "192.168.0.128"))
                            .priority(Picasso.Priority.HIGH)
                            .into(iv_thumb);

                    Log.e("Date", "" + response.body().getResult().get(0).getVDateTime());
                    //calculate video uploaded date
                    {
                        // Formatting now and parsing it back with the same pattern drops the
                        // milliseconds, so both times are compared at whole-second precision. Both
                        // are read in the device's default time zone.
                        Date c = Calendar.getInstance().getTime();

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String formattedDate = df.format(c);

                        SimpleDateFormat df1 = new SimpleDateFormat("dd-MMM-yyyy");

                        try {
                            Date d1 = df.parse(formattedDate);
                            Date d2 = df.parse(response.body().getResult().get(0).getVDateTime());
                            // diff is the upload age in milliseconds. Each unit below comes from
                            // integer division, so partial units are dropped.
                            long diff = d1.getTime() - d2.getTime();

                            /*full days*/
                            float daysBetween = (diff / (1000 * 60 * 60 * 24));
                            Log.e("daysBetween", "" + daysBetween);

                            // total elapsed units, not remainders
                            long diffSeconds = diff / 1000;
                            long diffMinutes = diff / (60 * 1000);
                            long diffHours = diff / (60 * 60 * 1000);
                            long diffDays = diff / (24 * 60 * 60 * 1000);

                            Log.e("days ", "" + diffDays);
                            Log.e("hours ", "" + diffHours);
                            Log.e("minutes ", "" + diffMinutes);
                            Log.e("seconds ", "" + diffSeconds);

                            // Worked example: an upload 5 hours old reads "5 Hours Ago". At 30
                            // hours, diffHours is 30 and diffDays is 1, so it reads "1 Days Ago".
                            // At 12 days it fails both tests and shows the upload date in
                            // dd-MMM-yyyy form.
                            if (diffHours < 24) {
                                txt_time.setText("" + diffHours + " Hours Ago");
                            } else if (diffDays > 0 && diffDays < 10) {
                                txt_time.setText("" + diffDays + " Days Ago");
                            } else {
                                txt_time.setText("" + df1.format(df.parse(response.body().getResult().get(0).getVDateTime())));
                            }

                        } catch (ParseException e) {
                            Log.e("ParseException", "" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    // These are the only calls to related_item from this screen, so related videos
                    // appear only after a successful video load.
                    related_item();
                    view_comments();

                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    //it will return related video list
    private void related_item() {
        // Shares the progress dialog with the other requests, so this reply may dismiss it while
        // comments are still loading.
        progressDialog.show();
        Call<VideoModel> call = BaseURL.getVideoAPI().related_item(cat_id,v_id);
        calls.add(call);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                progressDialog.dismiss();
                // Each 200 reply builds a new adapter and horizontal layout manager, replacing
                // whatever list was shown before.
                if (response.code() == 200) {
                    RelatedVideoList = response.body().getResult();
                    Log.e("==>RelatedVideoList", "" + RelatedVideoList.size());
                    relatedAdapter = new RelatedAdapter(DetailsActivity.this, RelatedVideoList, "");
                    rv_related_videos.setHasFixedSize(true);
                    LinearLayoutManager LayoutManager = new LinearLayoutManager(DetailsActivity.this, RecyclerView.HORIZONTAL, false);
                    rv_related_videos.setLayoutManager(LayoutManager);
                    rv_related_videos.setItemAnimator(new DefaultItemAnimator());
                    rv_related_videos.setAdapter(relatedAdapter);
                    relatedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    //it will return about video comment which was uploaded by user
    private void view_comments() {
        // Called once after the video loads and again after every comment post, so the list and
        // count refresh each time.
        progressDialog.show();
        Call<CommentModel> call = BaseURL.getVideoAPI().view_comment(v_id);
        calls.add(call);
        call.enqueue(new Callback<CommentModel>() {
            @Override
            public void onResponse(Call<CommentModel> call, Response<CommentModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    CommentList = response.body().getResult();
                    Log.e("==>CommentList", "" + CommentList.size());
                    // The count shown is the size of the returned list, not a separate server
                    // count.
                    txt_comment_cnt.setText("" + CommentList.size());
                    commentAdapter = new CommentAdapter(DetailsActivity.this, CommentList, "");
                    rv_comment.setHasFixedSize(true);
                    LinearLayoutManager LayoutManager = new LinearLayoutManager(DetailsActivity.this, RecyclerView.VERTICAL, false);
                    rv_comment.setLayoutManager(LayoutManager);
                    rv_comment.setItemAnimator(new DefaultItemAnimator());
                    rv_comment.setAdapter(commentAdapter);
                    rv_comment.setNestedScrollingEnabled(false);
                    commentAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<CommentModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    //check video is already in favourite list or not
    private void checkfavorite() {
        // Runs at start and again after every addfavorite reply, so the button always follows the
        // last server answer.
        progressDialog.show();
        Call<FavoriteModel> call = BaseURL.getVideoAPI().checkfavorite(v_id, "" + prefManager.getLoginId());
        calls.add(call);
        call.enqueue(new Callback<FavoriteModel>() {
            @Override
            public void onResponse(Call<FavoriteModel> call, Response<FavoriteModel> response) {
                progressDialog.dismiss();

                // In a 200 reply, a status field of 200 means this video is already a favourite,
                // and the button then offers removal. Any other HTTP code leaves the button as it
                // was.
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    txt_fav_icon.setBackground(getResources().getDrawable(R.drawable.ic_favorite_fill));
                    txt_fav.setText("Remove Favourite");
                } else if (response.code() == 200) {
                    txt_fav_icon.setBackground(getResources().getDrawable(R.drawable.ic_favourites));
                    txt_fav.setText("Add Favourite");
                }
            }

            @Override
            public void onFailure(Call<FavoriteModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    //it will add video in favourite list & remove from favourite list
    private void addfavorite() {
        progressDialog.show();
        Call<SuccessModel> call = BaseURL.getVideoAPI().add_favorite(v_id, "" + prefManager.getLoginId());
        calls.add(call);
        call.enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                // Any reply, success or error code, leads to checkfavorite. The button label is
                // re-read from the server rather than flipped here.
                progressDialog.dismiss();
                checkfavorite();
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    //it will add view count
    private void addview() {
        // Not kept in calls, so onDestroy does not cancel it. Its reply and failure are both
        // ignored, and it is sent once per onCreate that has extras.
        BaseURL.getVideoAPI().add_view(v_id).enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {

            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {

            }
        });
    }

    //it will add like count
    private void addlike() {
        // Sent on every tap with no progress dialog and no entry in calls. A failure or a non-200
        // reply leaves the shown count as it was.
        BaseURL.getVideoAPI().add_like(v_id).enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                // The like count shown is whatever the server returns as the message of a 200
                // reply. Nothing is counted locally.
                if (response.code() == 200) {
                    txt_like_cnt.setText("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {

            }
        });
    }

    //custom popup
    private void AddComment_Popup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.alertdialog_custom_view, null);
        // Not cancelable, so only the two buttons close the popup.
        builder.setCancelable(false);
        builder.setView(customLayout);
        Button positiveButton = customLayout.findViewById(R.id.dialog_positive_btn);
        Button negativeButton = customLayout.findViewById(R.id.dialog_negative_btn);
        EditText et_name = customLayout.findViewById(R.id.et_name);


        final AlertDialog dialog = builder.create();

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read after the popup is cancelled and posted as typed, so an empty
                // entry is still sent.
                dialog.cancel();

                String comment = et_name.getText().toString();
                AddComment(comment);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing with the negative button posts nothing and only shows a short toast.
                Toast.makeText(getApplication(), "No button clicked", Toast.LENGTH_SHORT).show();
            }
        });


        // show the alert dialog
        dialog.show();
    }

    //add comment
    private void AddComment(String comment) {
        progressDialog.show();
        Call<SuccessModel> call = BaseURL.getVideoAPI().add_comment(v_id, "" + prefManager.getLoginId(), comment);
        calls.add(call);
        call.enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {

                // The comments reload after any reply, including a non-200 one. A failure only
                // hides the dialog.
                view_comments();

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
