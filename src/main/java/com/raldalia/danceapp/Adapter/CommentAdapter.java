/*
 * Renders comments in a RecyclerView with the author's picture, name, text and a relative age. On
 * each bind it formats the current time, parses it and the comment's date with one pattern, and
 * turns their difference into hours, days or a plain date. A date that fails to parse is logged
 * and the time label is left as it was. Both values of the type string inflate the same
 * comment_item layout.
 */
package com.raldalia.danceapp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Model.CommentModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {

    Context mcontext;
    PrefManager prefManager;
    String type;
    private List<Result> CommentList;

    public CommentAdapter(Context mcontext, List<Result> CommentList, String type) {
        this.CommentList = CommentList;
        this.mcontext = mcontext;
        prefManager = new PrefManager(mcontext);
        this.type = type;
    }

    public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate comment_item, so type does not change the layout.
        if (type.equalsIgnoreCase("fragment")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The profile image URL is loaded as given, without host rewriting; ic_user1 shows until
        // it loads or if it fails.
        Picasso.with(mcontext).load(CommentList.get(position).getProfileImg())
                .placeholder(R.drawable.ic_user1).priority(Picasso.Priority.HIGH).into(holder.iv_thumb);

        holder.txt_title.setText("" + CommentList.get(position).getComment());
        holder.txt_user_name.setText("" + CommentList.get(position).getFullname());

        // The current time is formatted and then parsed back with the same pattern, so both dates
        // drop milliseconds and are read in the same default time zone.
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The comment's date string must match this pattern, or parse throws ParseException and
        // the time label is not set.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c);

        // Output form for older comments: two-digit day, short month name and four-digit year.
        SimpleDateFormat dfg = new SimpleDateFormat("dd-MMM-yyyy");

        try {
            Date current_date = df.parse(formattedDate);
            Log.e("current_date", "" + current_date);

            Date post_date = df.parse(CommentList.get(position).getCDate());
            Log.e("post_date", "" + post_date);

            long diff = current_date.getTime() - post_date.getTime();
            Log.e("diff", "" + diff);

            // The division is done in long before widening to float, so days holds only whole
            // days; it is only logged.
            float days = diff / (1000 * 60 * 60 * 24);
            Log.e("daysBetween", "" + days);

            // total elapsed time in each unit, not remainders
            long elapsedSeconds = diff / 1000;
            // Each step truncates: a comment 30 hours 59 minutes old gives 111540 seconds, 1859
            // minutes, 30 hours and 1 day.
            long elapsedMinutes = elapsedSeconds / 60;
            long elapsedHours = elapsedMinutes / 60;
            long elapsedDays = elapsedHours / 24;

            Log.e("days ", "" + elapsedDays);
            Log.e("hours ", "" + elapsedHours);
            Log.e("minutes ", "" + elapsedMinutes);
            Log.e("seconds ", "" + elapsedSeconds);

            // Under 24 hours the age is shown in hours, so 59 minutes reads "0 Hours Ago"; from 24
            // hours up to 9 days 23 hours it is shown in days; from 10 days on the date is shown.
            if (elapsedHours < 24) {
                holder.txt_time.setText(elapsedHours + " Hours Ago");
            } else if (elapsedDays > 0 && elapsedDays < 10) {
                holder.txt_time.setText(elapsedDays + " Days Ago");
            } else {
                // The comment date is parsed again and rewritten in the dd-MMM-yyyy form.
                holder.txt_time.setText("" + dfg.format(df.parse(CommentList.get(position).getCDate())));
            }
        } catch (ParseException e) {
            Log.e("ParseException", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return CommentList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_time, txt_user_name;
        CircleImageView iv_thumb;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            txt_user_name = view.findViewById(R.id.txt_user_name);
            txt_time = view.findViewById(R.id.txt_time);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }
}
