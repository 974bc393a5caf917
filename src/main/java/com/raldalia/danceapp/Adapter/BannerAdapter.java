/*
 * Feeds a ViewPager with banner pages built from featured video results, each with a thumbnail,
 * title and category. getCount caps the pager at five pages, instantiateItem inflates and fills
 * the page for a position and adds it to the container, and destroyItem removes that page again.
 * Tapping a page's thumbnail opens DetailsActivity for that video.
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

import androidx.viewpager.widget.PagerAdapter;

import com.raldalia.danceapp.Activity.DetailsActivity;
import com.raldalia.danceapp.Model.FeatureModel.Result;
import com.raldalia.danceapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    private List<Result> BannerList;


    public BannerAdapter(Context context, List<Result> BannerList) {
        this.context = context;
        this.BannerList = BannerList;
    }

    @Override
    public int getCount() {
        // Only the first five results become pages: 8 results give 5 pages, 3 give 3, and none
        // give 0.
        if (BannerList.size() > 5) {
            return 5;
        } else {
            return BannerList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The inflater is looked up again for each page built and kept in the field.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.banner_item, null);
        ImageView iv_thumb = view.findViewById(R.id.iv_thumb);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_category = view.findViewById(R.id.txt_category);
        TextView txt_play = view.findViewById(R.id.txt_play);

        txt_title.setText("" + BannerList.get(position).getVName());
        txt_category.setText("" + BannerList.get(position).getCatName());
        // Every "localhost" in the thumbnail URL is replaced with a fixed host, then the image is
        // scaled to fit inside 500x200 without cropping.
        Picasso.with(context).load(BannerList.get(position).getVThumb().replace("localhost", "192.168.0.128")).priority(Picasso.Priority.HIGH)
                .resize(500, 200).centerInside().into(iv_thumb);

        iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "call");
                Intent intent = new Intent(context, DetailsActivity.class);
                // The video id and name are sent as extras v_id and v_name, the same keys
                // FavoriteAdapter uses.
                intent.putExtra("v_id", BannerList.get(position).getVId());
                intent.putExtra("v_name", BannerList.get(position).getVName());
                context.startActivity(intent);
            }
        });
        // Adding at index 0 puts the new page before the existing children; the same view is
        // returned so that isViewFromObject and destroyItem can match it.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
