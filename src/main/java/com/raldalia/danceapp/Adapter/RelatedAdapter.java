/*
 * Renders related videos as thumbnail-and-title cells and opens DetailsActivity for the tapped
 * one. Both branches of onCreateViewHolder inflate the same related_item layout, so type has no
 * effect on the look. It must still be non-null, since equalsIgnoreCase is called on it. Each
 * bound row reads its thumbnail, title, id and name from the list passed in at construction.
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

public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.MyViewHolder> {
    Context mcontext;
    private List<Result> RelatedVideoList ;
    PrefManager prefManager;
    String type;
    public RelatedAdapter(Context mcontext, List<Result> RelatedVideoList, String type) {
        this.RelatedVideoList=RelatedVideoList;
        this.mcontext=mcontext;
        prefManager=new PrefManager(mcontext);
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type.equalsIgnoreCase("fragment")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_item, parent, false);
            return new MyViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Every "localhost" in the thumbnail URL is replaced by a fixed host before Picasso loads
        // it with high priority.
        Picasso.with(mcontext).load(RelatedVideoList.get(position).getVThumb().replace("localhost","192.168.0.128")).priority(Picasso.Priority.HIGH).into(holder.iv_thumb);
        // Unlike the other adapters, the name is passed to setText directly, with no ""
        // concatenation.
        holder.txt_title.setText(RelatedVideoList.get(position).getVName());

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","call");
                Intent i = new Intent(mcontext, DetailsActivity.class);
                // The extras "v_id" and "v_name" carry the row's video to DetailsActivity, using
                // the position captured at bind time.
                i.putExtra("v_id",RelatedVideoList.get(position).getVId());
                i.putExtra("v_name",RelatedVideoList.get(position).getVName());
                mcontext.startActivity(i);

            }
        });
    }

    public int getItemCount() {
        // The constructor keeps the list reference itself, so the count follows that list's
        // current size.
        return RelatedVideoList.size();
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
