/*
 * Shows a list of video results as thumbnail cells in a RecyclerView and opens DetailsActivity
 * when a thumbnail is tapped. The type string given at construction decides, for every row, both
 * which layout is inflated and whether the title is filled in. "fragment" in any letter case
 * selects the frg layout with a title. Each bound position and getItemCount read the list handed
 * to the constructor.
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

public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.MyViewHolder> {
    Context mcontext;
    private List<Result> LatestList ;
    PrefManager prefManager;
    String type;
    /**
     * type is compared with equalsIgnoreCase in both onCreateViewHolder and onBindViewHolder, so
     * it must not be null.
     */
    public LatestAdapter(Context mcontext, List<Result> LatestList, String type) {
        this.LatestList=LatestList;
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
        // Every "localhost" in the thumbnail URL is replaced with a fixed host before Picasso
        // loads it at high priority into the row's image.
        Picasso.with(mcontext).load(LatestList.get(position).getVThumb().replace("localhost","192.168.0.128")).priority(Picasso.Priority.HIGH).into(holder.iv_thumb);
        // Only the fragment layout gets a title; with any other type the title view is not touched
        // here.
        if (type.equalsIgnoreCase("fragment")) {
            // Concatenating with "" turns a null name into the text "null" rather than passing
            // null to setText.
            holder.txt_title.setText(""+LatestList.get(position).getVName());
        }
        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call");
                Intent i = new Intent(mcontext, DetailsActivity.class);
                // The video id and name go to DetailsActivity as extras keyed "v_id" and "v_name",
                // taken from the position captured when this row was bound.
                i.putExtra("v_id",LatestList.get(position).getVId());
                i.putExtra("v_name",LatestList.get(position).getVName());
                mcontext.startActivity(i);

            }
        });
    }

    public int getItemCount() {
        return LatestList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView txt_title;


        public MyViewHolder(View itemView) {
            super(itemView);

            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            txt_title = itemView.findViewById(R.id.txt_title);
        }
    }
    }
