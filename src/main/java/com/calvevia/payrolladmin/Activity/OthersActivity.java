/*
 * Shows the activity_others layout. onCreate only sets that view and adds no listeners or data
 * loading.
 */
package com.calvevia.payrolladmin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calvevia.payrolladmin.R;

public class OthersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);
    }
}
