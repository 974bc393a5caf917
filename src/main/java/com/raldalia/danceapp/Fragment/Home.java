/*
 * Builds the home screen: a rotating banner pager, horizontal strips of artists, latest videos,
 * most-viewed videos and categories, and four "view all" labels that open full-list screens.
 * onCreateView wires the views and fires five independent requests. Each request is added to the
 * calls list, and each reply fills only its own strip. The banner reply also starts a timer that
 * advances the pager. One progress dialog is shared by all five requests, and onDestroyView
 * cancels every stored call, stops the timer and hides the dialog.
 */
package com.raldalia.danceapp.Fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldalia.danceapp.Activity.ArtistsActivity;
import com.raldalia.danceapp.Activity.CategoryActivity;
import com.raldalia.danceapp.Activity.LatestDanceActivity;
import com.raldalia.danceapp.Activity.MostViewActivity;
import com.raldalia.danceapp.Adapter.ArtistAdapter;
import com.raldalia.danceapp.Adapter.BannerAdapter;
import com.raldalia.danceapp.Adapter.CategoryAdapter;
import com.raldalia.danceapp.Adapter.LatestAdapter;
import com.raldalia.danceapp.Adapter.MostVideoAdapter;
import com.raldalia.danceapp.Model.ArtistModel.ArtistModel;
import com.raldalia.danceapp.Model.ArtistModel.Result;
import com.raldalia.danceapp.Model.CategoryModel.CategoryModel;
import com.raldalia.danceapp.Model.FeatureModel.FeatureModel;
import com.raldalia.danceapp.Model.VideoModel.VideoModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends Fragment implements View.OnClickListener{
    LinePageIndicator linePageIndicator;

    ProgressDialog progressDialog;
    PrefManager prefManager;

    ViewPager mViewPager;
    /**
     * Created only by SetBanner when at least one banner arrived, so it is still null at teardown
     * if the banner request failed, returned a non-200 status or returned an empty list.
     */
    Timer timer;
    /**
     * Every request started by the Get_ methods is appended here, which gives onDestroyView one
     * place to cancel all five; finished calls are never removed from the list.
     */
    List<Call<?>> calls = new ArrayList<>();

    RecyclerView rv_latest_dance, rv_artist, rv_most_dance, rv_category;
    BannerAdapter bannerAdapter;
    ArtistAdapter artistAdapter;
    LatestAdapter latestAdapter;
    MostVideoAdapter mostVideoAdapter;
    CategoryAdapter categoryAdapter;

    /**
     * Each list stays null until its own request returns status 200; the strips do not depend on
     * each other, so any subset of them can end up filled.
     */
    List<com.raldalia.danceapp.Model.FeatureModel.Result> FeatureList;
    List<Result> ArtistList;
    List<com.raldalia.danceapp.Model.VideoModel.Result> LatestVideoList;
    List<com.raldalia.danceapp.Model.VideoModel.Result> MostVideoList;
    List<com.raldalia.danceapp.Model.CategoryModel.Result> CategoryList;

    TextView txt_viewall_latest, txt_viewall_artist, txt_viewall_category, txt_viewall_most;

    public Home() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.homefragment, container, false);

        prefManager=new PrefManager(getActivity());

        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        mViewPager =  view.findViewById(R.id.viewPager);
        linePageIndicator = view.findViewById(R.id.line_indictor);

        rv_artist = view.findViewById(R.id.rv_artist);
        rv_latest_dance = view.findViewById(R.id.rv_latest_dance);
        rv_most_dance = view.findViewById(R.id.rv_most_dance);
        rv_category = view.findViewById(R.id.rv_category);

        txt_viewall_artist = view.findViewById(R.id.txt_viewall_artist);
        txt_viewall_latest = view.findViewById(R.id.txt_viewall_latest);
        txt_viewall_category = view.findViewById(R.id.txt_viewall_category);
        txt_viewall_most = view.findViewById(R.id.txt_viewall_most);
        // The fragment itself handles all four clicks and tells them apart by view id in onClick.
        txt_viewall_artist.setOnClickListener(this);
        txt_viewall_latest.setOnClickListener(this);
        txt_viewall_category.setOnClickListener(this);
        txt_viewall_most.setOnClickListener(this);

        getActivity().setTitle(getResources().getString(R.string.title_shop));

        // All five requests run at once and can finish in any order. Each Get_ method shows the
        // same dialog, and the first reply or failure of any of them dismisses it, so the dialog
        // can be gone while other strips are still loading.
        Get_banner();
        Get_artist();
        Get_Latest_videos();
        Get_Most_videos();
        Get_Category();

        return view;
    }

    /** Replies and banner steps that would come after the view is gone are dropped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Call<?> call : calls) {
            call.cancel();
        }
        // Guarded because the timer exists only when SetBanner received a non-empty banner list.
        if (timer != null) {
            timer.cancel();
        }
        progressDialog.dismiss();
    }

    private void Get_banner()
    {
        progressDialog.show();

        Call<FeatureModel> call = BaseURL.getVideoAPI().featurevideos("1");
        // Stored before enqueue, so the call is in the list even if the view is destroyed before
        // any reply arrives.
        calls.add(call);
        call.enqueue(new Callback<FeatureModel>() {
            @Override
            public void onResponse(Call<FeatureModel> call, Response<FeatureModel> response)
            {
                progressDialog.dismiss();

                if (response.code() == 200)
                {
                    FeatureList = response.body().getResult();
                    Log.e("==>FeatureList", ""+FeatureList.size());

                    // SetBanner reads FeatureList, so it runs here, right after the list has been
                    // stored from a 200 reply.
                    SetBanner();
                }
            }

            @Override
            public void onFailure(Call<FeatureModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Attaches the banner adapter and line indicator to the pager, then, for a non-empty list,
     * starts a timer that moves to the next page on a fixed schedule until onDestroyView cancels
     * it.
     */
    public void SetBanner()
    {
        bannerAdapter = new BannerAdapter(getActivity(), FeatureList);
        mViewPager.setAdapter(bannerAdapter);
        linePageIndicator.setViewPager(mViewPager);

        // An empty list still gets the adapter but no timer, which keeps the modulo below from
        // dividing by zero.
        if(FeatureList.size()>0)
        {
            timer = new Timer(); // This will create a new Thread
            // Both the initial delay and the period are 10000 ms, so the pager first moves ten
            // seconds after the banners load and then every ten seconds after that.
            timer.schedule(new TimerTask() { // task to be scheduled

                @Override
                public void run() {
                    // TimerTask.run executes on the timer's own thread, while a ViewPager may only
                    // be changed on the UI thread, so the page change is posted to the pager's
                    // message queue.
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {

                            // Advances one page and wraps around: with three banners, page 2
                            // becomes (2 + 1) % 3 = 0, back to the first.
                            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % FeatureList.size());
                        }
                    });
                }
            }, 10000, 10000);
        }
    }

    private void Get_artist()
    {
        progressDialog.show();

        Call<ArtistModel> call = BaseURL.getVideoAPI().artistlist();
        calls.add(call);
        call.enqueue(new Callback<ArtistModel>() {
            @Override
            public void onResponse(Call<ArtistModel> call, Response<ArtistModel> response)
            {
                progressDialog.dismiss();

                if (response.code() == 200)
                {
                    ArtistList = response.body().getResult();
                    Log.e("==>ArtistList", ""+ArtistList.size());

                    // Home passes an empty string as the adapter's third argument, where the
                    // standalone Artists screen passes "fragment".
                    artistAdapter = new ArtistAdapter(getActivity(), ArtistList,"");
                    rv_artist.setHasFixedSize(true);
                    // A horizontal LinearLayoutManager makes the strip a single scrolling row,
                    // unlike the three-column grids of the standalone screens.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity()
                            , LinearLayoutManager.HORIZONTAL, false);
                    rv_artist.setLayoutManager(mLayoutManager);
                    rv_artist.setItemAnimator(new DefaultItemAnimator());
                    rv_artist.setAdapter(artistAdapter);
                    artistAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArtistModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void Get_Latest_videos()
    {
        progressDialog.show();

        Call<VideoModel> call = BaseURL.getVideoAPI().latestvideos();
        calls.add(call);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response)
           {
                progressDialog.dismiss();

                // A non-200 status leaves this strip empty; the other strips are unaffected.
                if (response.code() == 200)
                {
                    LatestVideoList = response.body().getResult();
                    Log.e("==>LatestVideoList", ""+LatestVideoList.size());

                    latestAdapter = new LatestAdapter(getActivity(), LatestVideoList,"");
                    rv_latest_dance.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity()
                            , LinearLayoutManager.HORIZONTAL, false);
                    rv_latest_dance.setLayoutManager(mLayoutManager);
                    rv_latest_dance.setItemAnimator(new DefaultItemAnimator());
                    rv_latest_dance.setAdapter(latestAdapter);
                    latestAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                // A failed latest-videos request only hides the shared dialog; unlike the
                // standalone fragments, nothing is logged here.
                progressDialog.dismiss();
            }
        });
    }

    private void Get_Most_videos()
    {
        progressDialog.show();

        // Returns the same VideoModel shape as the latest-videos request but comes from a
        // different endpoint, so the two strips keep separate lists and adapters.
        Call<VideoModel> call = BaseURL.getVideoAPI().mostviewvideos();
        calls.add(call);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response)
            {
                progressDialog.dismiss();

                if (response.code() == 200)
                {
                    MostVideoList = response.body().getResult();
                    Log.e("==>MostVideoList", ""+MostVideoList.size());

                    mostVideoAdapter = new MostVideoAdapter(getActivity(), MostVideoList,"");
                    rv_most_dance.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity()
                            , LinearLayoutManager.HORIZONTAL, false);
                    rv_most_dance.setLayoutManager(mLayoutManager);
                    rv_most_dance.setItemAnimator(new DefaultItemAnimator());
                    rv_most_dance.setAdapter(mostVideoAdapter);
                    mostVideoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void Get_Category()
    {
        progressDialog.show();

        Call<CategoryModel> call = BaseURL.getVideoAPI().categorylist();
        calls.add(call);
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response)
            {
                progressDialog.dismiss();

                if (response.code() == 200)
                {
                    CategoryList = response.body().getResult();
                    Log.e("==>CategoryList", ""+CategoryList.size());

                    categoryAdapter = new CategoryAdapter(getActivity(), CategoryList,"");
                    rv_category.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity()
                            , LinearLayoutManager.HORIZONTAL, false);
                    rv_category.setLayoutManager(mLayoutManager);
                    rv_category.setItemAnimator(new DefaultItemAnimator());
                    rv_category.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        // Matches the clicked label's id against the four view-all ids; any other id matches no
        // case and nothing happens.
        switch (view.getId())
        {
            case R.id.txt_viewall_artist:

                // Each label opens its full-list activity with a plain Intent that carries no
                // extras.
                startActivity(new Intent(getActivity(), ArtistsActivity.class));

                break;

            case R.id.txt_viewall_latest:

                startActivity(new Intent(getActivity(), LatestDanceActivity.class));

                break;

            case R.id.txt_viewall_category:

                startActivity(new Intent(getActivity(), CategoryActivity.class));

                break;

            case R.id.txt_viewall_most:

                startActivity(new Intent(getActivity(), MostViewActivity.class));

                break;
        }
    }
}
