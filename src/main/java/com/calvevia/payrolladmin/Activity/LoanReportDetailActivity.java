package com.calvevia.payrolladmin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.calvevia.payrolladmin.R;

/**
 * Opened by a tap on a LoanReportAdapter row. The adapter starts it without extras, so there is
 * nothing to read from the intent; the screen shows its layout and a back icon.
 */
public class LoanReportDetailActivity extends AppCompatActivity {

    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_report_detail);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
