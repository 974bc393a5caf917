/*
 * Shows a three-column grid of categories loaded from the web service, under a toolbar with a back
 * control and a localized title. onCreate sets up the progress dialog and the views, then calls
 * Get_Category. Get_Category shows the dialog and enqueues the list request, keeping the call in a
 * field. Its callback closes the dialog and builds the adapter only when the reply status is 200.
 * onDestroy cancels the stored call and closes the dialog.
 */
package com.raldalia.danceapp.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

public class CategoryActivity extends AppCompatActivity {
    RecyclerView rv_category;
    Toolbar toolbar;
    LinearLayout ly_back;
    TextView toolbar_title;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    List<Result> CategoryList;
    CategoryAdapter categoryAdapter;
    /**
     * Set in Get_Category. onDestroy cancels it, which needs Get_Category to have run from
     * onCreate first.
     */
    Call<CategoryModel> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity);

        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(CategoryActivity.this);
        progressDialog.setMessage("Please wait...");
        // A tap outside the dialog does not close it; it stays up until a callback closes it.
        progressDialog.setCanceledOnTouchOutside(false);

        toolbar = findViewById(R.id.toolbar);
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.category));

        rv_category = findViewById(R.id.rv_category);

        // The request is made only after rv_category is found, because the response handler writes
        // into it.
        Get_Category();
    }

    /** A reply that would come after the screen is gone is dropped. */
    @Override
    protected void onDestroy() {
        call.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void Get_Category() {
        progressDialog.show();
        call = BaseURL.getVideoAPI().categorylist();
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                progressDialog.dismiss();
                // For any non-200 status, such as 401 or 500, the dialog is closed but the list is
                // not shown and no log is written.
                if (response.code() == 200) {
                    CategoryModel categoryModel = response.body();
                    CategoryList = categoryModel.getResult();

                    Log.e("==>CategoryList", "" + CategoryList.size());
                    categoryAdapter = new CategoryAdapter(CategoryActivity.this, CategoryList, "fragment");
                    // The grid's size does not change with its contents, so updates to the items
                    // skip re-measuring the view.
                    rv_category.setHasFixedSize(true);
                    // With three columns, 10 categories make rows of 3, 3, 3 and 1.
                    rv_category.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 3));
                    rv_category.setItemAnimator(new DefaultItemAnimator());
                    rv_category.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();


                }

            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                // Network or parse failures close the dialog and are logged. The grid stays empty
                // and there is no retry.
                progressDialog.dismiss();
                Log.e("==>CategoryList", "" + t.getMessage());


            }
        });

    }

}
