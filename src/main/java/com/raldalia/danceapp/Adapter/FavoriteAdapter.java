/*
 * Lists favorite videos with a thumbnail, a title and the age of each video's date, and lets a row
 * open DetailsActivity or be deleted. The age text is worked out on every bind by comparing the
 * current time, formatted and parsed back, with the video's date string: hours under a day, days
 * under ten days, else the date itself. Deletion is handed to the Favorite object given to the
 * constructor, which receives the video id as a string. The adapter does not change its own list.
 */
package com.raldalia.danceapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.DetailsActivity;
import com.raldalia.danceapp.Model.FavoriteModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.Favorite;
import com.raldalia.danceapp.Utility.PrefManager;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {

    Context mcontext;
    PrefManager prefManager;
    String type;
    /**
     * Receives delete requests from each row's delete button; the adapter is given it and does not
     * create it.
     */
    Favorite favorite;
    private List<Result> FavoriteList;

    public FavoriteAdapter(Context mcontext, List<Result> FavoriteList, String type, Favorite favorite ) {
        this.FavoriteList = FavoriteList;
        this.mcontext = mcontext;
        prefManager = new PrefManager(mcontext);
        this.type = type;
        this.favorite = favorite;
    }

    public FavoriteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches "fragment" in any letter case for favorite_item_frg; other values use
        // favorite_item.
        if (type.equalsIgnoreCase("fragment")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_frg, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Every "localhost" in the thumbnail URL is replaced with a fixed host before loading.
        Picasso.with(mcontext).load(FavoriteList.get(position).getVThumb().replace("localhost", "192.168.0.128"))
                .priority(Picasso.Priority.HIGH).into(holder.iv_thumb);
        holder.txt_name.setText("" + FavoriteList.get(position).getVName());

        // Formatting and parsing the current time with the same pattern drops milliseconds and
        // reads both dates in the same default time zone.
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // getVDateTime must match this pattern; a mismatch throws ParseException, which skips
        // setting the time label.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c);

        SimpleDateFormat dfg = new SimpleDateFormat("dd-MMM-yyyy");

        try {
            Date current_date = df.parse(formattedDate);
            Log.e("current_date", "" + current_date);

            Date post_date = df.parse(FavoriteList.get(position).getVDateTime());
            Log.e("post_date", "" + post_date);

            long diff = current_date.getTime() - post_date.getTime();
            Log.e("diff", "" + diff);

            // Divided in long before widening to float, so only whole days remain; the value is
            // only logged.
            float days = diff / (1000 * 60 * 60 * 24);
            Log.e("daysBetween", "" + days);

            // total elapsed time in each unit, not remainders
            long elapsedSeconds = diff / 1000;
            // Each step truncates: a video dated 2 days 5 hours ago gives 53 hours and 2 days,
            // shown as "2 Days Ago".
            long elapsedMinutes = elapsedSeconds / 60;
            long elapsedHours = elapsedMinutes / 60;
            long elapsedDays = elapsedHours / 24;

            Log.e("days ", "" + elapsedDays);
            Log.e("hours ", "" + elapsedHours);
            Log.e("minutes ", "" + elapsedMinutes);
            Log.e("seconds ", "" + elapsedSeconds);

            // Under 24 hours the age is shown in hours (45 minutes reads "0 Hours Ago"), 1 to 9
            // days in days, and 10 days or more as the date in dd-MMM-yyyy form.
            if (elapsedHours < 24) {
                holder.txt_time.setText(elapsedHours + " Hours Ago");
            } else if (elapsedDays > 0 && elapsedDays < 10) {
                holder.txt_time.setText(elapsedDays + " Days Ago");
            } else {
                holder.txt_time.setText("" + dfg.format(df.parse(FavoriteList.get(position).getVDateTime())));
            }
        } catch (ParseException e) {
            Log.e("ParseException", "" + e.getMessage());
            e.printStackTrace();
        }


        // Only the thumbnail opens the details screen; extras v_id and v_name match those
        // BannerAdapter sends.
        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "call");
                Intent intent = new Intent(mcontext, DetailsActivity.class);
                intent.putExtra("v_id", FavoriteList.get(position).getVId());
                intent.putExtra("v_name", FavoriteList.get(position).getVName());
                mcontext.startActivity(intent);
            }
        });

        holder.txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed as a string. FavoriteList is not changed here, and nothing here
                // refreshes the row.
                favorite.delete("" + FavoriteList.get(position).getVId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows FavoriteList as passed in; a deleted item is still counted until that
        // list changes and the adapter is notified.
        return FavoriteList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_time, txt_delete;
        ImageView iv_thumb;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            txt_name = view.findViewById(R.id.txt_name);
            txt_time = view.findViewById(R.id.txt_time);
            txt_delete = view.findViewById(R.id.txt_delete);
        }
    }
}
