/*
 * Collects an employee, a date and a time window, then opens TrackEmployeeMapActivity with them as
 * string extras. On creation it fetches employees with every filter empty into a spinner. No
 * placeholder is added there, so spinner positions match employeeModels indexes one to one. The
 * date and time text views start from Utilies' current values, and picker dialogs overwrite them.
 * The submit button sends whatever text they hold at that moment.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.LiveTrackingModel;
import com.calvevia.payrolladmin.API.Model.TrackEmployeeLocationModel;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackEmployeeActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    Button btSubmit;
    ImageView ivBackWard;
    ProgressBar progressbar;
    private Toolbar toolbar;
    Spinner spEmployee;
    ArrayAdapter employeeAdapter;
    TextView tvDate, tvTimeFrom, tvTimeTo;
    private SupportMapFragment mapFragment;
    GoogleMap googleMap;
    private UiSettings mUiSettings;
    ArrayList<LiveTrackingModel> locateEmployeeModels = new ArrayList<>();
    ArrayList<String> strEmpListArrayList = new ArrayList<>();
    ArrayList<EmployeeModel> employeeModels = new ArrayList<>();
    public double livelon, livelat;
    String employeeName;
    LatLng livelatlon;
    private long deviceId;
    private Map<Long, Marker> markers = new HashMap<>();
    private static LatLng POINT_A;
    private static LatLng POINT_B;
    ArrayList<LatLng> coordList = new ArrayList<>();
    /**
     * Null until the spinner reports a selection; submit passes it as is.
     */
    String EmpId;
    ArrayList<TrackEmployeeLocationModel> trackEmployeeLocationModelArrayList = new ArrayList<>();
    ArrayList<LatLng> points = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_employee);
        initUI();
    }

    private void initUI() {

        btSubmit = findViewById(R.id.btSubmit);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Enqueued before employeeAdapter is created below. The callback runs on the main thread
        // after initUI returns, so the adapter exists when it is notified.
        CallEmployeeList();

        ivBackWard = findViewById(R.id.ivBackWard);
        tvDate = findViewById(R.id.tvDate);
        tvTimeFrom = findViewById(R.id.tvTimeFrom);
        tvTimeTo = findViewById(R.id.tvTimeto);
        btSubmit = findViewById(R.id.btSubmit);
        btSubmit.setOnClickListener(this);
        spEmployee = findViewById(R.id.spEmployee);
        tvDate.setText(Utilies.getCurrentDate());
        tvDate.setOnClickListener(this);
        tvTimeFrom.setText(Utilies.getCurrentTime());
        tvTimeFrom.setOnClickListener(this);
        tvTimeTo.setText(Utilies.getCurrentTime());
        tvTimeTo.setOnClickListener(this);
        ivBackWard.setOnClickListener(this);

        employeeAdapter = new ArrayAdapter(this, R.layout.spinner_item, strEmpListArrayList);
        employeeAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown);

        spEmployee.setAdapter(employeeAdapter);

        spEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // No placeholder entry here, so position maps straight to the same index in
                // employeeModels.
                EmpId= employeeModels.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void CallEmployeeList() {
        // All filters are empty strings, and only the session id from the stored user data is set.
        APIClient.getClientUpdate().create(TimeSheetInterface.class).CallEmployeeList("", "", "", "", "", PreferenceManager.getUserModelData(TrackEmployeeActivity.this).getSessionID()).enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {

                try {
                    // A false status or a null body (caught below) leaves the spinner empty, and a
                    // failure does nothing. In those cases EmpId stays null.
                    if (response.body().isStatus()) {
                        employeeModels = response.body().getData();
                        for (int i = 0; i < employeeModels.size(); i++) {
                            // Appends without clearing; this runs once per activity creation, so
                            // the list is built a single time.
                            strEmpListArrayList.add(employeeModels.get(i).getEmployeename());
                            employeeAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackWard:
                TrackEmployeeActivity.this.onBackPressed();
                break;

            case R.id.btSubmit:
                // Extras are plain strings under the keys EMPLOYEE_ID, DATE, TIME_FROM and
                // TIME_TO, taken from the views' current text.
                Intent intent = new Intent(TrackEmployeeActivity.this, TrackEmployeeMapActivity.class);
                intent.putExtra("EMPLOYEE_ID", EmpId);
                intent.putExtra("DATE", tvDate.getText().toString());
                intent.putExtra("TIME_FROM", tvTimeFrom.getText().toString());
                intent.putExtra("TIME_TO", tvTimeTo.getText().toString());
                startActivity(intent);
                break;

            case R.id.tvDate:
                openDatePicker();
                break;
            case R.id.tvTimeFrom:
                openTimePickerFrom();
                break;
            case R.id.tvTimeto:
                openTimePickerTo();
                break;
        }
    }

    private void openTimePickerTo() {
        Calendar cal = Calendar.getInstance();
        // The picker opens at the device's current time, not at the time already shown in the
        // view.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // Written as hour:minute with no zero padding, using the 0–23 hour even in 12-hour
                // display. For example, 2:05 PM becomes "14:5".
                tvTimeTo.setText(hourOfDay + ":" + minuteOfHour);
            }
        }, hour, minutes, false);//true=(24hours) is selected
        mTimePicker.show();
    }

    private void openTimePickerFrom() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                tvTimeFrom.setText(hourOfDay + ":" + minuteOfHour);
            }
        }, hour, minutes, false);//true=(24hours) is selected
        mTimePicker.show();
    }

    private void openDatePicker() {
        // The dialog opens on today's date, whatever tvDate currently shows.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(TrackEmployeeActivity.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                // DatePicker months are zero-based, hence the +1. For example, day 5 with month
                // index 2 gives "5/3/" followed by the year, with no zero padding.
                tvDate.setText(day + "/" + (month + 1) + "/" + year);
            }
        }, mYear, mMonth, mDay).show();
    }
}
