/*
 * Lists category names in a RecyclerView and opens VideoByCategoryActivity for the tapped one,
 * passing its id and name. As in the other adapters, the constructor's type string chooses the row
 * layout. Each bind resets the row background, and a tap switches it to the selected drawable just
 * before the activity starts.
 */
package com.raldalia.danceapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.VideoByCategoryActivity;
import com.raldalia.danceapp.Model.CategoryModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    Context mcontext;
    PrefManager prefManager;
    String type;
    private List<Result> CategoryList;

    public CategoryAdapter(Context mcontext, List<Result> CategoryList, String type) {
        this.CategoryList = CategoryList;
        this.mcontext = mcontext;
        prefManager = new PrefManager(mcontext);
        this.type = type;
    }

    public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches "fragment" in any letter case; other values use category_item.
        if (type.equalsIgnoreCase("fragment")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_frg, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reset on every bind because holders are reused; without it a tapped row's selected
        // background would carry over to another category.
        holder.ly_category.setBackground(mcontext.getDrawable(R.drawable.category_bg));
        holder.txt_name.setText(CategoryList.get(position).getCatName());

        // Only the name text reacts to taps, not the whole row.
        holder.txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "call");
                // The selected background stays until this holder is bound again.
                holder.ly_category.setBackground(mcontext.getDrawable(R.drawable.category_bg_select));
                Intent intent = new Intent(mcontext, VideoByCategoryActivity.class);
                // cat_id and cat_name are the keys VideoByCategoryActivity reads in onCreate.
                intent.putExtra("cat_id", CategoryList.get(position).getCatId());
                intent.putExtra("cat_name", CategoryList.get(position).getCatName());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CategoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        LinearLayout ly_category;

        public MyViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            ly_category = view.findViewById(R.id.ly_category);
        }
    }
}
