/*
 * Binds artist results to RecyclerView rows showing a name and an image, and opens
 * VideoByArtistActivity for the tapped artist. The type string given to the constructor picks one
 * of two row layouts when holders are created. Image URLs have their "localhost" host replaced
 * before Picasso loads them.
 */
package com.raldalia.danceapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.VideoByArtistActivity;
import com.raldalia.danceapp.Model.ArtistModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.MyViewHolder> {

    Context mcontext;
    PrefManager prefManager;
    String type;
    private List<Result> ArtistList;

    public ArtistAdapter(Context mcontext, List<Result> ArtistList, String type) {
        this.ArtistList = ArtistList;
        this.mcontext = mcontext;
        prefManager = new PrefManager(mcontext);
        this.type = type;
    }

    public ArtistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches "fragment" in any letter case, such as "Fragment"; any other text uses the
        // artist_item layout.
        if (type.equalsIgnoreCase("fragment")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item_frg, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The empty-string prefix turns a null name into the text "null" instead of passing null
        // to setText.
        holder.txt_bookname.setText("" + ArtistList.get(position).getArtistName());

        // Every "localhost" in the image URL is replaced with a fixed host before loading; the
        // intent below still carries the unchanged URL.
        Picasso.with(mcontext).load(ArtistList.get(position).getArtistImage().replace("localhost", "192.168.0.128"))
                .priority(Picasso.Priority.HIGH).into(holder.iv_thumb);
        // Only the image is clickable, not the name.
        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's artist id, name and image URL go out as extras a_id, a_name and
                // a_image.
                Intent intent = new Intent(mcontext, VideoByArtistActivity.class);
                intent.putExtra("a_id", ArtistList.get(position).getArtistId());
                intent.putExtra("a_name", ArtistList.get(position).getArtistName());
                intent.putExtra("a_image", ArtistList.get(position).getArtistImage());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the passed list directly, so changes to that list show only after the
        // adapter is notified.
        return ArtistList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_bookname;
        ImageView iv_thumb;

        public MyViewHolder(View view) {
            super(view);
            txt_bookname = view.findViewById(R.id.txt_bookname);
            iv_thumb = view.findViewById(R.id.iv_thumb);
        }
    }
}
