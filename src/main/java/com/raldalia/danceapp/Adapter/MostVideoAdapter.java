/*
 * Fills a RecyclerView with video thumbnails, each captioned with how long ago it was posted, and
 * opens DetailsActivity on a tap. The type string picks the fragment or standard layout for every
 * row. During binding, the post timestamp of each result is parsed with the pattern yyyy-MM-dd
 * HH:mm:ss and compared with the current clock. That difference chooses between an hours-ago, a
 * days-ago or a plain date caption.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.DetailsActivity;
import com.raldalia.danceapp.Model.VideoModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MostVideoAdapter extends RecyclerView.Adapter<MostVideoAdapter.MyViewHolder> {
    Context mcontext;
    private List<Result> MostVideoList ;
    PrefManager prefManager;
    String type;
    public MostVideoAdapter(Context mcontext, List<Result> MostVideoList, String type) {
        this.MostVideoList=MostVideoList;
        this.mcontext=mcontext;
        prefManager=new PrefManager(mcontext);
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type.equalsIgnoreCase("fragment")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mostview_item_frg, parent, false);
            return new MyViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mostview_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Picasso.with(mcontext).load(MostVideoList.get(position).getVThumb().replace("localhost","192.168.0.128")).priority(Picasso.Priority.HIGH).into(holder.iv_thumb);

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        // df must match the post timestamp format. Formatting the current time and parsing it back
        // drops the milliseconds, so both dates are compared at whole-second precision.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(currentTime);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date d1 = df.parse(formattedDate);
            Log.e("current_date",""+d1);
            // A post timestamp that does not fit this pattern throws ParseException, which skips
            // all the caption code below and leaves txt_time as it was.
            Date d2 = df.parse(MostVideoList.get(position).getVDateTime());
            Log.e("post_date",""+d2);
            long diff = d1.getTime() - d2.getTime();
            Log.e("diff",""+diff);
            // Integer division runs before the value is widened to float, so the result is whole
            // days. For example, 129,600,000 ms (1.5 days) gives 1.0.
            float daysBetween = diff / (1000*60*60*24);
            Log.e("daysBetween",""+daysBetween);

            // total elapsed units, not remainders
            long diffSeconds = diff / 1000;
            long diffMinutes = diffSeconds / 60;
            long diffhours = diffMinutes / 60;
            long diffDays = diffhours / 24;
            Log.e("days ",""+diffDays);
            Log.e("hours ",""+diffhours);
            Log.e("minutes ",""+diffMinutes);
            Log.e("seconds ",""+diffSeconds);
            // Under 24 elapsed hours the caption is in hours, e.g. 5 hours 59 minutes shows "5
            // Hours Ago"; a post time later than now gives a negative count here.
            if (diffhours >= 24){
                // diffhours >= 24 already makes diffDays at least 1, so only the upper bound
                // decides. 36 hours gives "1 Days Ago" and 9 days 23 hours gives "9 Days Ago",
                // while 240 hours (10 days) or more falls through to the date.
                if (diffDays>0 && diffDays<10) {
                    holder.txt_time.setText(diffDays + " Days Ago");
                }else{
                    // The post time is parsed again and rendered as dd-MMM-yyyy, with the month as
                    // an abbreviated name in the default locale.
                    String post_date = sdf.format(df.parse(MostVideoList.get(position).getVDateTime()));
                    holder.txt_time.setText(""+post_date);
                }
            }else{
                holder.txt_time.setText(""+diffhours+" Hours Ago");
            }
        } catch (ParseException e) {
            Log.e("ParseException",""+e.getMessage());
            e.printStackTrace();
        }

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call");
                Intent i = new Intent(mcontext, DetailsActivity.class);
                // As in the other adapters, the extras carry the id and name of the row captured
                // at bind time.
                i.putExtra("v_id",MostVideoList.get(position).getVId());
                i.putExtra("v_name",MostVideoList.get(position).getVName());
                mcontext.startActivity(i);

            }
        });
    }

    public int getItemCount() {
        return MostVideoList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView txt_time;


        public MyViewHolder(View itemView) {
            super(itemView);

            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            txt_time = itemView.findViewById(R.id.txt_time);
        }
    }
    }
