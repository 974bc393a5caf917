/*
 * Shows the server's artist list as a three-column grid. onCreateView inflates the layout, builds
 * a progress dialog and starts the request straight away. The asynchronous reply hides the dialog
 * and fills the grid. The pending request is kept in a field so that onDestroyView can cancel it
 * and hide the dialog.
 */
package com.raldalia.danceapp.Fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.danceapp.Adapter.ArtistAdapter;
import com.raldalia.danceapp.Model.ArtistModel.ArtistModel;
import com.raldalia.danceapp.Model.ArtistModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Artists extends Fragment{

    ProgressDialog progressDialog;
    PrefManager prefManager;

    RecyclerView rv_artist;

    ArtistAdapter artistAdapter;
    List<Result> ArtistList;
    /**
     * Set by Get_artist while onCreateView runs, so it already holds a request by the time
     * onDestroyView cancels it.
     */
    Call<ArtistModel> call;

    public Artists() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.artist_fragment, container, false);

        prefManager=new PrefManager(getActivity());

        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        // Touches outside the dialog do not close it; it goes away only when a reply, a failure or
        // teardown dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        rv_artist = view.findViewById(R.id.rv_artist);

        Get_artist();

        return view;
    }

    /** A reply that would come after the view is gone is dropped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        call.cancel();
        progressDialog.dismiss();
    }

    private void Get_artist()
    {
        progressDialog.show();

        call = BaseURL.getVideoAPI().artistlist();
        call.enqueue(new Callback<ArtistModel>() {
            @Override
            public void onResponse(Call<ArtistModel> call, Response<ArtistModel> response)
            {
                progressDialog.dismiss();

                // Only status 200 fills the grid; any other status, such as 404, leaves the grid
                // empty with the dialog already hidden.
                if (response.code() == 200)
                {
                    ArtistList = response.body().getResult();
                    Log.e("==>ArtistList", ""+ArtistList.size());

                    // The "fragment" string is handed to the adapter unchanged; Home passes an
                    // empty string to the same adapter.
                    artistAdapter = new ArtistAdapter(getActivity(), ArtistList,"fragment");
                    rv_artist.setHasFixedSize(true);
                    // Three cells per row, so a list of seven artists takes three rows and the
                    // last row holds one.
                    rv_artist.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    rv_artist.setItemAnimator(new DefaultItemAnimator());
                    rv_artist.setAdapter(artistAdapter);
                    artistAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArtistModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("==>ArtistList", "" + t.getMessage());
            }
        });
    }
}
