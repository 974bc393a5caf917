/*
 * Shows the user's favourites from favoritelist in a vertical list, and FavoriteAdapter calls back
 * into delete. onCreateView only checks the login id and redirects to LoginActivity when it is
 * "0". onResume fetches only when the id is not "0", so coming back from LoginActivity either
 * loads the list or does nothing. Every request is recorded in calls so that onDestroyView can
 * reach it.
 */
package com.raldalia.danceapp.Fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Activity.LoginActivity;
import com.raldalia.danceapp.Adapter.FavoriteAdapter;
import com.raldalia.danceapp.Model.FavoriteModel.FavoriteModel;
import com.raldalia.danceapp.Model.SuccessModel.SuccessModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.Favorite;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user's favourite videos, loaded each time the fragment is shown. Deleting one
 * removes it through add_favorite and reloads the list. A logged-out user is sent to LoginActivity
 * once, when the tab is opened.
 */
public class Favorites extends Fragment implements Favorite {

    ProgressDialog progressDialog;
    PrefManager prefManager;
    RecyclerView rv_favorite;
    /**
     * Holds each call this fragment starts, loads and deletes alike.
     */
    List<Call<?>> calls = new ArrayList<>();

    public Favorites() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.favorite_fragment, container, false);

        prefManager = new PrefManager(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        rv_favorite = view.findViewById(R.id.rv_favorite);

        // This runs only when the view is built, not on resume, so returning from LoginActivity
        // without logging in does not send the user back there.
        if (prefManager.getLoginId().equalsIgnoreCase("0")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // prefManager is set in onCreateView, which runs before onResume. The id is read fresh
        // each time, so a login made in LoginActivity takes effect here on return.
        if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
            Get_favorite();
        }
    }

    /** Replies that would come after the view is gone are dropped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Call<?> call : calls) {
            call.cancel();
        }
        progressDialog.dismiss();
    }

    private void Get_favorite()
    {
        progressDialog.show();

        Call<FavoriteModel> call = BaseURL.getVideoAPI().favoritelist(prefManager.getLoginId());
        calls.add(call);
        call.enqueue(new Callback<FavoriteModel>() {
            @Override
            public void onResponse(Call<FavoriteModel> call, Response<FavoriteModel> response)
            {
                progressDialog.dismiss();

                if (response.code() == 200)
                {
                    rv_favorite.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // Each load replaces the old adapter with a new one. Favorites.this is passed
                    // so the adapter's delete reaches this fragment.
                    rv_favorite.setAdapter(new FavoriteAdapter(getActivity(), response.body().getResult(), "fragment", Favorites.this));
                }
            }

            @Override
            public void onFailure(Call<FavoriteModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void delete(String id)
    {
        progressDialog.show();

        // add_favorite removes a video that is already a favourite.
        Call<SuccessModel> call = BaseURL.getVideoAPI().add_favorite(id, prefManager.getLoginId());
        calls.add(call);
        call.enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();
                // Any reply, whatever its HTTP code, triggers a reload, so the list shows what the
                // server holds after the removal.
                Get_favorite();
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                // On failure the list is not reloaded and still shows the item.
                progressDialog.dismiss();
            }
        });
    }
}
