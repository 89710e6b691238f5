/*
 * Validation, request and result handling all run from one button. onClick trims and checks the
 * fields, then CallLogin shows the spinner and enqueues the request. The Retrofit callback hides
 * the spinner before branching on the result. The device's ANDROID_ID and model name travel with
 * the credentials.
 */
package com.calvevia.payrolladmin.Connection;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.LoginInterface;
import com.calvevia.payrolladmin.API.Response.LoginResponse;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the admin in. Empty fields are refused before any request; on success the login model is
 * stored and MainActivity opens, otherwise the server's message is shown.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etUsername, etPassword;
    Button btLogin;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        btLogin = findViewById(R.id.btLogin);
        progressBar = findViewById(R.id.progressBar);
        btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so surrounding spaces are never sent, and a field of only
        // spaces counts as empty.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Only the first failing field gets an error; the password is checked only once the
        // username is filled.
        if (username.isEmpty()) {
            etUsername.setError("Enter the username");
        } else if (password.isEmpty()) {
            etPassword.setError("Enter the password");
        } else {
            CallLogin(username, password);
        }
    }

    private void CallLogin(String username, String password) {
        progressBar.setVisibility(View.VISIBLE);
        // ANDROID_ID can be null, and it is then replaced by an empty string so the request still
        // carries a value.
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // No messaging token is available without Firebase, so an empty one is sent.
        Call<LoginResponse> call = APIClient.getClient().create(LoginInterface.class)
                .Calldologin(username, password, deviceID == null ? "" : deviceID, Build.MODEL, "");
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx reply, so this check also covers HTTP
                // errors.
                if (response.body() != null && response.body().isStatus()) {
                    // The login model is stored before the logged flag is set and before
                    // MainActivity starts, so the next screen can already read it.
                    PreferenceManager.setUserModelData(LoginActivity.this, response.body().getData());
                    PreferenceManager.setLoggedStatus(LoginActivity.this, true);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish() takes this screen off the back stack, so Back from MainActivity
                    // does not return to the login form.
                    finish();
                } else {
                    // Without a body, the HTTP reason phrase is shown instead, for example
                    // "Internal Server Error" for a 500.
                    String message = response.body() != null ? response.body().getError_msg() : response.message();
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Reached when the request cannot complete or its reply cannot be converted; no
                // details are shown.
                Toast.makeText(LoginActivity.this, "Unable to reach the server", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
