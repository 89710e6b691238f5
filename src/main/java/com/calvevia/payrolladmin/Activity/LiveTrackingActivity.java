/*
 * Shows the latest reported positions of a company's employees as clustered map markers, with an
 * optional branch and staff filter. Once the map is ready it creates the cluster manager, loads
 * every position for the first stored company, and starts a 30-second loop that reloads positions
 * for whatever branch and employee ids the fields currently hold. The filter dialog loads
 * branches, then that branch's staff, into spinners whose first row is a placeholder, so spinner
 * position p maps to model index p-1. Submitting the filter writes those ids into the shared
 * fields, so later automatic refreshes reuse the same filter.
 */
package com.calvevia.payrolladmin.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.Adapter.PopupAdapter;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.LiveTrackingInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.MapUtil.ClusterItemModel;
import com.calvevia.payrolladmin.API.MapUtil.CustomClusterRenderer;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.LiveTrackingModel;
import com.calvevia.payrolladmin.API.Model.LoginCompanyModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.API.Response.LiveTrackingResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready, click and info-window listener, so one instance handles the map
 * callbacks, the toolbar icons and marker popups.
 */
public class LiveTrackingActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, GoogleMap.OnInfoWindowClickListener {

    private static final String TAG = "LiveTrackingFragment";
    private static final int REQUEST_LOCATION_PERMISSION_CODE =101 ;

    /**
     * Replaced wholesale by each successful position response; the marker loops read from it.
     */
    ArrayList<LiveTrackingModel> liveTrackingModels=new ArrayList<>();

    /**
     * Branch models in server order; entry i backs spinner row i+1 because row 0 is the
     * placeholder.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<BranchModel>();

     /**
      * Branch id for both the filter submit and the refresh loop; "0" when the placeholder row is
      * chosen, and unset until a branch row is selected.
      */
     public String strBranchid;

    /**
     * Spinner labels for branches, refilled from scratch by each branch reply.
     */
    ArrayList<String> strbranchmodellist=new ArrayList<String>();
    ArrayAdapter branchAdapter;

    /**
     * Backing list of the staff adapter, so clearing the adapter also empties this list.
     */
    ArrayList<String> EmployeeName=new ArrayList<String>();
    ArrayAdapter Employee;
    /**
     * Staff models for the selected branch; entry i backs staff spinner row i+1.
     */
    ArrayList<EmployeeModel> employeeList = new ArrayList<>();



    GoogleMap googleMap;
    /**
     * Created in onMapReady, so every fetch that adds items must run after the map is ready.
     */
    private ClusterManager<ClusterItemModel> mClusterManager;

    public GoogleApiClient mGoogleApiClient;
    ImageView ivBackWard,ivFilter,ivSync,ivFilterClose;

    Address address;
    double latitude,longitude;
    Button btSubmit;

    String mSnippet,mTitle;
    /**
     * A new dialog is built each time the filter icon is tapped; the reference always points at
     * the latest one.
     */
    Dialog filterDialog;

    /**
     * progressFilterBar lives inside the filter dialog layout and stays null until the dialog has
     * been opened once.
     */
    ProgressBar progressBar,progressFilterBar;
    /**
     * Employee id for the filter and the refresh loop; "0" means all staff.
     */
    String employeeId,typeId,departmentId;

    Spinner spBranch,spStaff;

    private int index;

    /**
     * Drives the repeating refresh; delay is the interval in milliseconds.
     */
    Handler handler;
    int delay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tracking);
        initUI();
    }

    /**
     * Binds the toolbar icons and requests the map; all data loading waits for the map callback.
     */
    private void initUI() {
        // Asks for location access before the map loads; the map itself is fetched asynchronously
        // either way.
        CheckPermission();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Returns at once; onMapReady runs later on the main thread and is where fetching begins.
        mapFragment.getMapAsync(this);
        progressBar=findViewById(R.id.progressBar);
        ivBackWard=findViewById(R.id.ivBackWard);
        ivFilter=findViewById(R.id.ivFilter);


        ivBackWard.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
    }

    /** The entry's position, or null when its coordinates do not parse. */
    private static LatLng positionOf(LiveTrackingModel model) {
        // Both parses share one try, so one bad value drops the whole entry: a latitude of "10.79"
        // with an empty or null longitude throws, and the method returns null.
        try {
            return new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * First load after the map is ready: no branch or employee filter, and the map is not cleared
     * because nothing has been drawn yet.
     */
    private void CallLiveTrackingOpenAPI(){
            progressBar.setVisibility(View.VISIBLE);

        LiveTrackingInterface apiInterface = APIClient.getClient().create(LiveTrackingInterface.class);
        // Uses the first company of the stored login; an empty company list throws here, outside
        // the callback's try.
        LoginCompanyModel model= PreferenceManager.getUserModelData(LiveTrackingActivity.this).getLoginCompanyModels().get(0);
        // Empty employee and branch arguments ask for positions with no filter applied.
        Call<LiveTrackingResponse> call = apiInterface.callEmployeeLiveTracking("1", model.getId(),"", "");
        call.enqueue(new Callback<LiveTrackingResponse>() {
            @Override
            public void onResponse(Call<LiveTrackingResponse> call, Response<LiveTrackingResponse> response) {
                try {
                    // A null body throws inside the try, so the catch still hides the progress
                    // bar.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            liveTrackingModels = response.body().getData();

                            // Every marker moves the camera, so the view ends centred on the last
                            // entry in the list. Coordinates arrive as strings, and an entry whose
                            // value does not parse is skipped.
                            for (int i=0;i<liveTrackingModels.size();i++){
                                LatLng latLng = positionOf(liveTrackingModels.get(i));
                                if (latLng == null) {
                                    continue;
                                }
                                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(liveTrackingModels.get(i).getName()).snippet(liveTrackingModels.get(i).getLocation()+",\n" +liveTrackingModels.get(i).getLastKnowTime());
                                // Points go to the cluster manager instead of being added to the
                                // map directly, so nearby employees can merge into one cluster
                                // icon.
                                mClusterManager.addItem(new ClusterItemModel(latLng, markerOptions.getTitle(), markerOptions.getSnippet()));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                // Re-set on every pass, but only the adapter and listener from the
                                // last pass remain in effect.
                                googleMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                                googleMap.setOnInfoWindowClickListener(LiveTrackingActivity.this);
                            }
                            // Added items are not drawn until cluster() runs, so it is called once
                            // after the whole batch.
                            mClusterManager.cluster();

                        } else {
                            Toast.makeText(LiveTrackingActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveTrackingResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reloads the staff spinner for one branch id and resets the chosen employee to all staff; it
     * needs the filter dialog's views and adapter to exist.
     */
    private void callAPIEmployeeList(String strBranchId) {
        progressFilterBar.setVisibility(View.VISIBLE);


        TimeSheetInterface apiInterface = APIClient.getClient().create(TimeSheetInterface.class);
        // Five empty filters, then the stored session id; only the branch id narrows the list.
        Call<EmployeeResponse> call = apiInterface.CallEmployeeList(strBranchId,"", "", "", "", PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressFilterBar.setVisibility(View.GONE);
                            employeeList= response.body().getData();
                            // Empties EmployeeName through the adapter so a new branch does not
                            // append to the previous branch's names.
                            Employee.clear();
                            Employee.notifyDataSetChanged();
                            // The placeholder goes first so a selection at position p maps to
                            // employeeList index p-1, for example row 3 to entry 2.
                            EmployeeName.add("All Staffs");
                            for (int i = 0; i < employeeList.size(); i++) {
                                EmployeeName.add(employeeList.get(i).getEmployeename());
                                Employee.notifyDataSetChanged();
                            }
                            spStaff.setSelection(0);
                            // The list was rebuilt with row 0 selected, so the stored choice is
                            // reset to match the all-staff row.
                            employeeId = "0";
                        } else {
                            // With no staff the spinner is left fully empty, without even the
                            // all-staff row.
                            Employee.clear();
                            employeeId = "0";
                            progressFilterBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressFilterBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    progressFilterBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {
                progressFilterBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A request is made only when neither fine nor coarse access is granted; holding either one
     * skips it.
     */
    private void CheckPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION_CODE);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(final GoogleMap googleMap) {
        try {
            // Fixed starting view at zoom 5, used until the first reply moves the camera to a
            // tracked employee.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10.7905,78.7047), 5f));
            this.googleMap = googleMap;
            // Must exist before any fetch below runs, since every response handler adds items to
            // it.
            mClusterManager = new ClusterManager<>(this, googleMap);
            mClusterManager.setRenderer(new CustomClusterRenderer(this, googleMap, mClusterManager));
            // Lets the cluster manager re-cluster after each pan or zoom settles.
            googleMap.setOnCameraIdleListener(mClusterManager);
            googleMap.setTrafficEnabled(true);

            googleMap.setBuildingsEnabled(true);
            googleMap.setIndoorEnabled(true);
            googleMap.setMinZoomPreference(1);
            // Periodically refresh the tracked positions
            try {
                // The handler is tied to the main thread's looper, so each tick runs on the UI
                // thread.
                handler = new Handler();
                delay = 30000; //milliseconds

                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Reads the fields at each tick, so a filter submitted later applies to
                        // every following refresh.
                        CallLiveTrackingSeconds(strBranchid,employeeId);
                        // Re-posting after the request starts gives a tick about every 30 seconds
                        // without overlapping timers.
                        handler.postDelayed(this, delay);
                    }
                }, delay);
            }catch (Exception ex){

            }
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Immediate first load; the loop's first tick comes 30 seconds later.
            CallLiveTrackingOpenAPI();
        }catch (Exception ex){

        }

    }


    /**
     * Periodic refetch used by the refresh loop. Unlike the other fetches, an empty result shows
     * no toast, so nothing pops up every 30 seconds. The map is cleared only when a reply with a
     * true status arrives, so markers from the previous round do not pile up.
     */
    private void CallLiveTrackingSeconds(String strBranchid, String strEmployeeId) {
        progressBar.setVisibility(View.VISIBLE);
        LiveTrackingInterface apiInterface = APIClient.getClient().create(LiveTrackingInterface.class);
        LoginCompanyModel model= PreferenceManager.getUserModelData(LiveTrackingActivity.this).getLoginCompanyModels().get(0);
        // Employee id comes before branch id in this call's arguments.
        Call<LiveTrackingResponse> call = apiInterface.callEmployeeLiveTracking("1", model.getId(),strEmployeeId, strBranchid);
        call.enqueue(new Callback<LiveTrackingResponse>() {
            @Override
            public void onResponse(Call<LiveTrackingResponse> call, Response<LiveTrackingResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        // Both are cleared: clearing the map removes drawn markers, and clearing
                        // items stops the next cluster() from redrawing old positions.
                        googleMap.clear();
                        mClusterManager.clearItems();
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            liveTrackingModels = response.body().getData();

                            for (int i=0;i<liveTrackingModels.size();i++){
                                LatLng latLng = positionOf(liveTrackingModels.get(i));
                                if (latLng == null) {
                                    continue;
                                }
                                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(liveTrackingModels.get(i).getName()).snippet(liveTrackingModels.get(i).getLocation()+",\n" +liveTrackingModels.get(i).getLastKnowTime());
                                mClusterManager.addItem(new ClusterItemModel(latLng, markerOptions.getTitle(), markerOptions.getSnippet()));
                                // As in the first load, the camera ends on the last entry whose
                                // coordinates parse.
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                googleMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                                googleMap.setOnInfoWindowClickListener(LiveTrackingActivity.this);
                            }
                            mClusterManager.cluster();

                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveTrackingResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }




    /**
     * Fills the branch spinner with a placeholder row followed by branch names; it needs the
     * dialog's progress bar to be set first.
     */
    private void CallBranchList() {
        progressFilterBar.setVisibility(View.VISIBLE);
        BranchInterface apiInterface = APIClient.getClient().create(BranchInterface.class);
        // Sends the session id from the stored login along with the fixed arguments shown.
        Call<BranchReponse> call = apiInterface.CallBranchList("6", "", PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // The status flag is not checked here; only a non-empty data list refills the
                    // spinner.
                    if (response.body().getData().size() > 0) {
                        progressFilterBar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        branchlistmodels = response.body().getData();
                        // Cleared before refilling so reopening the dialog does not duplicate
                        // branch names.
                        strbranchmodellist.clear();
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {

                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        // branchAdapter is assigned in CallFilterDialog right after this request
                        // is queued; the reply is handled later on the main thread, after that
                        // assignment.
                        branchAdapter.notifyDataSetChanged();

                    } else {
                        progressBar.setVisibility(View.GONE);
                        progressFilterBar.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    progressFilterBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                // Only the dialog's progress bar is hidden on a network failure.
                progressFilterBar.setVisibility(View.GONE);
            }


        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button behaves like the back button; other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return (true);
        }
        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onClick(View view) {
        // Dispatches the two toolbar icons by view id.
        switch (view.getId()){
            case R.id.ivFilter:
                CallFilterDialog();
                break;
            case R.id.ivBackWard:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds and shows a new filter dialog, then binds its views; the order matters because the
     * loaders below use progressFilterBar and the adapters.
     */
    private void CallFilterDialog() {
        filterDialog = new Dialog(this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.livetracking_filter_dialog);
        filterDialog.show();
        spBranch=filterDialog.findViewById(R.id.spBranch);
        spStaff=filterDialog.findViewById(R.id.spStaff);
        btSubmit=filterDialog.findViewById(R.id.btSubmit);
        ivFilterClose=filterDialog.findViewById(R.id.ivFilterClose);
        // Must be found before CallBranchList, which shows this bar straight away.
        progressFilterBar=filterDialog.findViewById(R.id.progressFilterBar);

        // Branch loading starts before the adapters exist; its reply is handled only after this
        // method returns.
        CallBranchList();
        //Branch
        branchAdapter = new ArrayAdapter(this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        //Employee
        Employee = new ArrayAdapter(this, R.layout.spinner_item, EmployeeName);
        Employee.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(Employee);
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The placeholder row maps to branch id "0".
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        // Skips the placeholder row: position 1 gives branchlistmodels entry 0.
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }
                    // Every branch change reloads the staff list, which also resets employeeId to
                    // "0".
                    callAPIEmployeeList(strBranchid);
                } catch (Exception ex) {

                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The all-staff row maps to employee id "0".
                if (spStaff.getSelectedItem().equals("All Staffs")) {
                    employeeId = "0";
                } else {
                    // Position 2, for example, picks employeeList entry 1.
                    employeeId = employeeList.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Sends the current ids, which are also the ones the refresh loop keeps using
               // afterwards.
               callLiveTracking(strBranchid,employeeId);
            }
        });

        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });
    }

    /**
     * Filter submit: clears the map before the request, then redraws from the reply and closes the
     * dialog.
     */
    private void callLiveTracking(String strBranchid, String employeeId) {
        progressBar.setVisibility(View.VISIBLE);
        // Clearing up front leaves the map blank while the request runs and after a network
        // failure.
        googleMap.clear();
        mClusterManager.clearItems();
        LiveTrackingInterface apiInterface = APIClient.getClient().create(LiveTrackingInterface.class);
        LoginCompanyModel model= PreferenceManager.getUserModelData(LiveTrackingActivity.this).getLoginCompanyModels().get(0);
        Call<LiveTrackingResponse> call = apiInterface.callEmployeeLiveTracking("1", model.getId(),employeeId, strBranchid);
        call.enqueue(new Callback<LiveTrackingResponse>() {
            @Override
            public void onResponse(Call<LiveTrackingResponse> call, Response<LiveTrackingResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        // The dialog is dismissed on every handled reply, whether data came back
                        // or not.
                        filterDialog.dismiss();
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            filterDialog.dismiss();
                            progressBar.setVisibility(View.GONE);
                            liveTrackingModels = response.body().getData();

                            for (int i=0;i<liveTrackingModels.size();i++){
                                LatLng latLng = positionOf(liveTrackingModels.get(i));
                                if (latLng == null) {
                                    continue;
                                }
                                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(liveTrackingModels.get(i).getName()).snippet(liveTrackingModels.get(i).getLocation()+",\n" +liveTrackingModels.get(i).getLastKnowTime());
                                mClusterManager.addItem(new ClusterItemModel(latLng, markerOptions.getTitle(), markerOptions.getSnippet()));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                googleMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                                googleMap.setOnInfoWindowClickListener(LiveTrackingActivity.this);
                            }
                            mClusterManager.cluster();

                        } else {
                            filterDialog.dismiss();
                            Toast.makeText(LiveTrackingActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // A false status shows the same message as an empty result.
                        filterDialog.dismiss();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(LiveTrackingActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    filterDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveTrackingResponse> call, Throwable t) {
                // A network failure only hides the progress bar; the dialog stays open and the map
                // stays cleared.
                progressBar.setVisibility(View.GONE);
            }
        });

    }



    @Override
    protected void onDestroy() {
        // Removes every pending tick so the refresh loop stops once the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping a marker's popup shows the marker's title as a long toast.
        Toast.makeText(this, marker.getTitle(),
                Toast.LENGTH_LONG).show();
    }
}
