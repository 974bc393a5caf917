/*
 * Shows a list of videos as thumbnail cells with titles, reusing the latest-video layouts, and
 * starts DetailsActivity on a tap. type picks latest_item_frg for "fragment" in any letter case
 * and latest_item otherwise. Unlike LatestAdapter, this adapter writes the title on every bind
 * whatever the type. Both layouts must therefore hold a txt_title view.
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

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    Context mcontext;
    private List<Result> VideoList ;
    PrefManager prefManager;
    String type;
    public VideoAdapter(Context mcontext, List<Result> VideoList, String type) {
        this.VideoList=VideoList;
        this.mcontext=mcontext;
        prefManager=new PrefManager(mcontext);
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type.equalsIgnoreCase("fragment")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_item_frg, parent, false);
            return new MyViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Every "localhost" in the thumbnail URL is swapped for a fixed host, then Picasso loads
        // it at high priority into iv_thumb.
        Picasso.with(mcontext).load(VideoList.get(position).getVThumb().replace("localhost","192.168.0.128")).priority(Picasso.Priority.HIGH).into(holder.iv_thumb);
        // The "" prefix makes a null name display as "null".
        holder.txt_title.setText(""+VideoList.get(position).getVName());
        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call");
                Intent i = new Intent(mcontext, DetailsActivity.class);
                // The listener reads the list at click time, using the position captured when the
                // row was bound.
                i.putExtra("v_id",VideoList.get(position).getVId());
                i.putExtra("v_name",VideoList.get(position).getVName());
                mcontext.startActivity(i);

            }
        });
    }

    public int getItemCount() {
        return VideoList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView txt_title;


        public MyViewHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per holder, so binding does not search the view tree
            // again.
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            txt_title = itemView.findViewById(R.id.txt_title);
        }
    }
    }
