/*
 * Reads an employee id, a date and a from/to time from the starting intent, waits for the map to
 * be ready, then requests that window's history and draws it. Each returned stop becomes a marker
 * whose info text carries its place, times and duration, and the camera moves to the first stop. A
 * false status or an empty list shows "No Results Found". A null body or an unparseable coordinate
 * shows a load error instead, and a network failure only hides the spinner.
 */
package com.calvevia.payrolladmin.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.TrackEmployeeInterface;
import com.calvevia.payrolladmin.API.Model.EmployeeHistoryModel;
import com.calvevia.payrolladmin.API.Model.LoginCompanyModel;
import com.calvevia.payrolladmin.API.Response.EmployeeHistoryResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the stoppage history of the employee, date and time window chosen in
 * TrackEmployeeActivity: one marker per stop, joined by a polyline in the order the server
 * returns them.
 */
public class TrackEmployeeMapActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Assigned in onMapReady, and the request is only sent after that, so the response callback
     * never sees it null.
     */
    GoogleMap mMap;
    ProgressBar progressBar;
    ImageView ivBackWard;
    /**
     * Read from the intent without checks; a missing extra simply stays null.
     */
    String strEmpId, strDate, strTimeFrom, strTimeTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_employee_map);
        // The keys TrackEmployeeActivity puts on its intent.
        strEmpId = getIntent().getStringExtra("EMPLOYEE_ID");
        strDate = getIntent().getStringExtra("DATE");
        strTimeFrom = getIntent().getStringExtra("TIME_FROM");
        strTimeTo = getIntent().getStringExtra("TIME_TO");

        progressBar = findViewById(R.id.progressBar);
        ivBackWard = findViewById(R.id.ivBackWard);
        ivBackWard.setOnClickListener(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, once the map is ready, and that is where loading starts.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Hides the toolbar that the map otherwise shows for a tapped marker.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // The history is drawn on the map, so it is only requested once the map exists.
        CallTrackingList();
    }

    /**
     * Same request as EmployeeHistoryActivity, for one day: the chosen date is both bounds, with
     * no branch filter ("0").
     */
    private void CallTrackingList() {
        progressBar.setVisibility(View.VISIBLE);
        TrackEmployeeInterface apiService = APIClient.getClient().create(TrackEmployeeInterface.class);
        // The company id is the id of the first company in the stored login model; the employee id
        // and the from and to times come straight from the intent.
        Call<EmployeeHistoryResponse> userCall = apiService.CallPlaybackDetails("1",
                PreferenceManager.getUserModelData(this).getLoginCompanyModels().get(0).getId(),
                strEmpId, "0", strDate, strDate, strTimeFrom, strTimeTo);
        userCall.enqueue(new Callback<EmployeeHistoryResponse>() {
            @Override
            public void onResponse(Call<EmployeeHistoryResponse> call, Response<EmployeeHistoryResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A null body makes this line throw, which lands in the catch below with the
                    // load error rather than the no-results message.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        ArrayList<EmployeeHistoryModel> employeeHistoryModels = response.body().getData();
                        ArrayList<LatLng> points = new ArrayList<>();
                        for (EmployeeHistoryModel model : employeeHistoryModels) {
                            // Coordinates arrive as strings; a non-numeric one throws, and markers
                            // already added for earlier stops stay on the map while the line and
                            // camera move are skipped.
                            LatLng point = new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()));
                            points.add(point);
                            MarkerOptions options = new MarkerOptions();
                            options.position(point);
                            options.title(model.getName());
                            // For example, a stop at "Main Rd" from 10:00 to 10:25 with duration
                            // 25 gives "Main Rd , " followed by the reference value, "10:00 -
                            // 10:25" and "25mins" on separate lines.
                            options.snippet(model.getLocation() + " , \n" + model.getRefdt() + "\n" + model.getStartdt() + " - " + model.getEnddt() + "\n" + model.getDuration() + "mins");
                            mMap.addMarker(options);
                        }
                        PolylineOptions polyLineOptions = new PolylineOptions();
                        polyLineOptions.width(10);
                        polyLineOptions.color(Color.parseColor("#7d1be8"));
                        polyLineOptions.addAll(points);
                        mMap.addPolyline(polyLineOptions);
                        // Zooms to level 14 on the first stop; points cannot be empty here because
                        // the list size was checked above.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 14.0f));
                    } else {
                        Toast.makeText(TrackEmployeeMapActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TrackEmployeeMapActivity.this, "Unable to load tracking history", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeHistoryResponse> call, Throwable t) {
                // On a network failure no message is shown, and the map stays empty apart from the
                // hidden spinner.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.ivBackWard:
                onBackPressed();
                break;
        }
    }
}
