/*
 * Routes the app's launch by stored sign-in state. PreferenceManager.isLogged picks the main
 * screen or the sign-in screen, which is started before this activity finishes itself.
 */
package com.calvevia.payrolladmin.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calvevia.payrolladmin.Connection.LoginActivity;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

/**
 * The launcher: a signed-in user goes straight to MainActivity, anyone else to LoginActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent;
        if (PreferenceManager.isLogged(this)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // leaves the app instead of returning here.
        finish();
    }
}
