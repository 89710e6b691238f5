/*
 * Shows the activity_employee_work_hours layout and nothing more: no extras are read, no views are
 * bound and no data is loaded.
 */
package com.calvevia.payrolladmin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calvevia.payrolladmin.R;

public class EmployeeWorkHoursActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_work_hours);
    }
}
