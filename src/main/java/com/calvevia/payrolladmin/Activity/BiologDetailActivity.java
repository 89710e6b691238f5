/*
 * Opens a screen that only inflates activity_biolog_detail. It reads no intent extras and makes no
 * calls.
 */
package com.calvevia.payrolladmin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calvevia.payrolladmin.R;

public class BiologDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biolog_detail);
    }
}
