/*
 * Loads the category list from the server and lays it out as a three-column grid. The request
 * starts inside onCreateView, after the progress dialog is built, because Get_Category shows that
 * dialog first. The reply hides the dialog and installs the adapter. The request is kept in a
 * field so that onDestroyView can cancel it.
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

import com.raldalia.danceapp.Adapter.CategoryAdapter;
import com.raldalia.danceapp.Model.CategoryModel.CategoryModel;
import com.raldalia.danceapp.Model.CategoryModel.Result;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Category extends Fragment{
    RecyclerView rv_category;
    ProgressDialog progressDialog;
    PrefManager prefManager;
    List<Result> CategoryList;
    CategoryAdapter categoryAdapter;
    /**
     * Holds the one request this fragment makes; it is assigned before onCreateView returns, which
     * lets onDestroyView cancel it without a null check.
     */
    Call<CategoryModel> call;

    public Category() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.category_fragment, container, false);

        prefManager=new PrefManager(getActivity());

        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        // Tapping outside the dialog leaves it open; only the reply, a failure or onDestroyView
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        rv_category = view.findViewById(R.id.rv_category);

        Get_Category();

        return view;
    }

    /** A reply that would come after the view is gone is dropped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        call.cancel();
        progressDialog.dismiss();
    }

    private void Get_Category()
    {
        progressDialog.show();

        call = BaseURL.getVideoAPI().categorylist();
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response)
            {
                progressDialog.dismiss();

                // Any status other than 200 is ignored, so the grid stays blank and CategoryList
                // stays null.
                if (response.code() == 200)
                {
                    CategoryList = response.body().getResult();
                    Log.e("==>CategoryList", ""+CategoryList.size());

                    // The adapter, layout manager and animator are attached only here, once data
                    // has arrived, so until the reply the RecyclerView has no adapter at all.
                    categoryAdapter = new CategoryAdapter(getActivity(), CategoryList,"fragment");
                    rv_category.setHasFixedSize(true);
                    rv_category.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    rv_category.setItemAnimator(new DefaultItemAnimator());
                    rv_category.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                progressDialog.dismiss();
                // A failure only hides the dialog and logs the message; the grid is left without
                // an adapter.
                Log.e("==>CategoryList", "" + t.getMessage());
            }
        });
    }
}
