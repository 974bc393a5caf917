/*
 * Sends the typed email and password to the backend's login call. On an accepted reply it saves
 * the returned user id through PrefManager and closes, and Favorites reads that id on its next
 * resume. A modal progress dialog covers the screen from the request until its reply or failure.
 */
package com.raldalia.danceapp.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raldalia.danceapp.Model.LoginModel.LoginModel;
import com.raldalia.danceapp.R;
import com.raldalia.danceapp.Utility.PrefManager;
import com.raldalia.danceapp.Webservice.BaseURL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Email and password login. On success the user's id is stored and the screen closes, back where
 * the user was; a refusal shows the server's message.
 */
public class LoginActivity extends AppCompatActivity {
    EditText et_email, et_password;
    Button btn_login;
    PrefManager prefManager;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        prefManager = new PrefManager(this);
        // The dialog is built once here and reused for each login attempt.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        progressDialog.show();
        // Both fields are sent as typed, with no trimming or empty check. The request is
        // asynchronous, and its callbacks run on the main thread because BaseURL posts them there.
        BaseURL.getVideoAPI().login(et_email.getText().toString(), et_password.getText().toString())
                .enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                progressDialog.dismiss();
                // Both the HTTP code and the body's own status must be 200. The id comes from the
                // first entry of result, so an accepted reply needs at least one entry.
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    prefManager.setLoginId(response.body().getResult().get(0).getId());
                    finish();
                } else if (response.code() == 200) {
                    Toast.makeText(LoginActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // A network failure shows nothing, and the user can tap login again.
                progressDialog.dismiss();
            }
        });
    }
}
