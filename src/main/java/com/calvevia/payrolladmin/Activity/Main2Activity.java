/*
 * Shows tracked employees as map markers and refreshes them every 30 seconds. Once the map
 * fragment hands over the GoogleMap, onMapReady fetches positions at once and starts a Handler
 * loop that fetches again every 30000 ms. Each successful response clears the map and adds one
 * titled marker per entry whose coordinates parse. The Handler is shared with onDestroy, which
 * removes its pending callbacks so the loop stops with the activity.
 */
package com.calvevia.payrolladmin.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.LiveTrackingInterface;
import com.calvevia.payrolladmin.API.Model.LiveTrackingModel;
import com.calvevia.payrolladmin.API.Response.LiveTrackingResponse;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main2Activity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Set in onMapReady and read only by response callbacks, which Retrofit delivers on the main
     * thread after onMapReady has returned, so it is assigned before the first response uses it.
     */
    GoogleMap mMap;
    /**
     * Replaced wholesale by each response body's list and never appended to.
     */
    ArrayList<LiveTrackingModel> liveTrackingModels = new ArrayList<>();
    Handler handler;
    int delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // No tracking call is made until the map is ready and onMapReady runs.
        mapFragment.getMapAsync(this);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Fetches at once so markers appear without waiting for the first 30-second tick.
        callLiveTrackingAPI();

        try {// Here you can update the marker
            handler = new Handler();
            delay = 30000;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callLiveTrackingAPI();
                    // The runnable re-posts itself after each run, so calls repeat every delay ms
                    // until onDestroy removes it.
                    handler.postDelayed(this, delay);
                }
            }, delay);
        } catch (Exception e) {
        }
        mMap = googleMap;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending runnable and message on this handler, which ends
            // the refresh loop instead of letting it call the API after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    private void callLiveTrackingAPI() {
        // A fresh call is built on each refresh, and the four fixed arguments are sent unchanged
        // every time.
        Call<LiveTrackingResponse> call = APIClient.getClientUpdate().create(LiveTrackingInterface.class).
                callEmployeeLiveTracking("0",
                        "1",
                        "0",
                        "0");
        call.enqueue(new Callback<LiveTrackingResponse>() {
            @Override
            public void onResponse(Call<LiveTrackingResponse> call, Response<LiveTrackingResponse> response) {
                try {
                    // A missing body throws here and is caught below, which leaves the previous
                    // markers on the map.
                    liveTrackingModels = response.body().getData();
                    if (liveTrackingModels == null) return;
                    // Clearing only once new data has arrived keeps old markers from piling up,
                    // since every response re-adds the full list.
                    mMap.clear();
                    for (int i = 0; i < liveTrackingModels.size(); i++) {
                        // Coordinates arrive as strings. One that will not parse is skipped and
                        // the loop goes on with the next entry.
                        LatLng latLng;
                        try {
                            latLng = new LatLng(Double.parseDouble(liveTrackingModels.get(i).getLatitude()), Double.parseDouble(liveTrackingModels.get(i).getLongitude()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                        mMap.addMarker(new MarkerOptions().position(latLng).title(liveTrackingModels.get(i).getName()));
                        // The camera moves to each marker in turn, so with three parsed entries it
                        // ends on the third.
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveTrackingResponse> call, Throwable t) {

            }
        });
    }
}
