/*
 * Lists geofences for the signed-in user. On creation it binds the views, asks the server for the
 * list using the stored session ID, and attaches an adapter to a vertical RecyclerView. The reply
 * callback either hands the returned list to the adapter or clears it and shows the no-data text,
 * hiding the progress bar on every path. The adapter receives this activity as its
 * RefreshInterface, so refreshmethod reruns the same request, and the back icon returns to
 * MainActivity in a fresh task.
 */
package com.calvevia.payrolladmin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.GeofenceListInterface;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.GeofenceListModel;
import com.calvevia.payrolladmin.API.Response.GeofenceListResponse;
import com.calvevia.payrolladmin.Adapter.GeofenceListAdapter;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeofenceListActivity extends AppCompatActivity implements RefreshInterface {
    RecyclerView rvGeoList;
    ImageView ivBack;
    TextView tvNoData;
    GeofenceListAdapter geofenceListAdapter;
    String userID;
    ProgressBar progressBar;
    /**
     * Starts as the adapter's list. After the first non-empty reply replaces the adapter's
     * reference, this field no longer tracks what is shown.
     */
    ArrayList<GeofenceListModel> geofenceListModels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_list);
        initUI();
    }

    private void initUI() {
        rvGeoList = findViewById(R.id.rvGeoList);
        ivBack = findViewById(R.id.ivBack);
        tvNoData = findViewById(R.id.tvNoData);
        progressBar = findViewById(R.id.progressBar);
        // The call is only enqueued here. Retrofit delivers the callback on the main thread after
        // initUI returns, so the adapter created below already exists when the callback touches
        // it.
        callGeofenceListAPI();
        geofenceListAdapter = new GeofenceListAdapter(this, geofenceListModels, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGeoList.setLayoutManager(layoutManager);
        rvGeoList.setAdapter(geofenceListAdapter);
        ivBack.setOnClickListener(v -> {
            Intent intent = new Intent(GeofenceListActivity.this, MainActivity.class);
            intent.putExtra("FromGeofence", "");
            // NEW_TASK with CLEAR_TASK removes this activity and the rest of the current task, so
            // pressing back from MainActivity does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

    }

    private void callGeofenceListAPI() {
        progressBar.setVisibility(View.VISIBLE);
        GeofenceListInterface apiInterface = APIClient.getClient().create(GeofenceListInterface.class);
        // The session ID comes from the user model saved in preferences and is fetched again on
        // each call.
        Call<GeofenceListResponse> call = apiInterface.callGeofenceList(PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<GeofenceListResponse>() {
            @Override
            public void onResponse(Call<GeofenceListResponse> call, Response<GeofenceListResponse> response) {
                try {
                    // A null body, as with a non-2xx reply, throws here and lands in the catch,
                    // which shows the no-data state.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.GONE);
                        // A reply with status true but no "data" key throws on size() and also
                        // ends in the no-data state through the catch.
                        if(response.body().getData().size() > 0){
                            progressBar.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.GONE);
                            // Swaps in the reply's list rather than copying into the old one, so a
                            // later clear() empties this reply's list.
                            geofenceListAdapter.geofenceListModels = response.body().getData();
                            geofenceListAdapter.notifyDataSetChanged();
                        }else{
                            progressBar.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                            geofenceListAdapter.geofenceListModels.clear();
                            geofenceListAdapter.notifyDataSetChanged();
                        }

                    } else {
                        progressBar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        geofenceListAdapter.geofenceListModels.clear();
                        geofenceListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    geofenceListAdapter.geofenceListModels.clear();
                    geofenceListAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }

            // Network or parse failures only hide the progress bar. Whatever the list and the
            // no-data text showed before stays as it was.
            @Override
            public void onFailure(Call<GeofenceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ignores both arguments and reloads the whole list from the server.
     */
    @Override
    public void refreshmethod(String id, String msg) {
        callGeofenceListAPI();
    }
}
