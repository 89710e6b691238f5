/*
 * Shows an employee's location history two ways: as map markers joined by a polyline, and as a
 * list. The user can narrow the history through a filter dialog. onCreate requests location
 * permission and wires the views. Once the map is ready, it loads today's history for the first
 * employee in the application-wide list. The filter dialog loads branches, reloads employees
 * whenever a branch is picked, and on submit re-queries history with the chosen ids plus the
 * dialog's date and time text. Both history loads handle responses the same way, reuse the same
 * marker options, points list and adapter, and need mMap set before they run.
 */
package com.calvevia.payrolladmin.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Interface.TrackEmployeeInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.EmployeeHistoryModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.LoginCompanyModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.EmployeeHistoryResponse;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.Adapter.EmployeeHistoryAdapter;
import com.calvevia.payrolladmin.Common.PayrollApplication;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Route;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready callback and as the click listener for the toolbar icons. The fields
 * below are shared between the startup load, the filter dialog and the Retrofit callbacks, which
 * Retrofit delivers on the main thread on Android.
 */
public class EmployeeHistoryActivity extends AppCompatActivity implements OnMapReadyCallback,View.OnClickListener {
    GoogleMap mMap;
    /**
     * One MarkerOptions is reused for every marker. Each addMarker call builds a marker from the
     * options' current position, title and snippet, so the loops set all three again for every
     * record before adding it.
     */
    private MarkerOptions options = new MarkerOptions();
    private ArrayList<LatLng> latlngs = new ArrayList<>();
    RelativeLayout rlLayout;
    Spinner spEmployee;
    ProgressBar progressBar;
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 101;
    ImageView ivBackWard, ivViewMap, ivViewList;
    EmployeeHistoryAdapter employeeHistoryAdapter;
    RelativeLayout rlListLayout, rlMapLayout;
    /**
     * newEmpId is the id used for the startup load. EmpId holds the filter dialog's employee
     * choice, with "0" meaning the all-staff entry.
     */
    String newEmpId,EmpId;
    /**
     * Branch id chosen in the filter dialog, "0" for the placeholder entry. It stays null until a
     * branch selection has been handled.
     */
    public String strBranchid;
    TextView tvNoResults;
    RecyclerView rvMapList;
    Route route;
    ImageView ivFilter,ivClose;
    TextView tvFilter;
    TextView tvSubmit;
    Dialog dialog;
    TextView tvTimeFrom,tvTimeTill,tvDate;
    TextView tvDateFrom,tvDateTo;
    ProgressBar progressFilterBar;
    Spinner spBranch;
    ArrayAdapter employeeAdapter,branchAdapter;
    Button btSubmit;

    /**
     * Data of the most recent history response; the drawing loops iterate it to build markers.
     */
    ArrayList<EmployeeHistoryModel> employeeHistoryModels = new ArrayList<>();
    /**
     * Points for the polyline of the current load. They are cleared at the start of each non-empty
     * load, so a new line never continues from an earlier result.
     */
    ArrayList<LatLng> points = new ArrayList<>();
    /**
     * Labels for the employee spinner. Index 0 is the all-staff placeholder and index i maps to
     * employeeModels entry i-1.
     */
    ArrayList<String> strEmpListArrayList = new ArrayList<>();
    ArrayList<EmployeeModel> employeeModels=new ArrayList<>();
    ArrayList<EmployeeModel> employeeModelsNew=new ArrayList<>();
    ArrayList<EmployeeHistoryModel> employeeHistoryModelArrayList=new ArrayList<>();
    public ArrayList<BranchModel> branchlistmodels=new ArrayList<>();
    /**
     * Labels for the branch spinner, with the same layout: index 0 is "--Select--" and index i
     * maps to branchlistmodels entry i-1.
     */
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    String strEmpId;
    /**
     * Dash and gap lengths, in pixels, for the map pattern items declared below.
     */
    public static final int PATTERN_DASH_LENGTH_PX = 20;
    public static final int PATTERN_GAP_LENGTH_PX = 20;
    public static final PatternItem DOT = new Dot();
    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);

    // Create a stroke pattern of a gap followed by a dash.
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA =
            Arrays.asList(GAP, DASH);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_history);
        // The permission request is asynchronous, so initUI runs straight away without waiting for
        // the user's answer.
        CallPermission();
        initUI();

    }

    private void initUI() {
        rvMapList = findViewById(R.id.rvMapList);
        tvSubmit = findViewById(R.id.tvSubmit);
        progressBar = findViewById(R.id.progressBar);
        ivBackWard = findViewById(R.id.ivBackWard);
        rlLayout = findViewById(R.id.rlLayout);
        spEmployee = findViewById(R.id.spEmployee);
        ivViewMap = findViewById(R.id.ivViewMap);
        ivViewList = findViewById(R.id.ivViewList);
        rlListLayout = findViewById(R.id.rlListLayout);
        rlMapLayout = findViewById(R.id.rlMapLayout);
        ivFilter = findViewById(R.id.ivFilter);
        tvNoResults = findViewById(R.id.tvNoData);
        ivBackWard.setOnClickListener(this);
        ivViewList.setOnClickListener(this);
        ivViewMap.setOnClickListener(this);
        rlMapLayout.setOnClickListener(this);
        rlListLayout.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        tvNoResults.setVisibility(View.GONE);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The first history load is started from onMapReady rather than here. The response
        // handlers draw on mMap, which is only set once this asynchronous call delivers the map.
        mapFragment.getMapAsync(this);
        // The adapter starts on the same list object as employeeHistoryModelArrayList; each
        // non-empty response later swaps in its own list.
        employeeHistoryAdapter = new EmployeeHistoryAdapter(this,employeeHistoryModelArrayList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvMapList.setLayoutManager(llm);
        rvMapList.setAdapter(employeeHistoryAdapter);
        // Needs the application-wide employee list to hold at least one entry. get(0) throws on an
        // empty list, and the activity would then fail during onCreate.
        employeeModelsNew = PayrollApplication.getInstance().getEmployeeModels();
        newEmpId = employeeModelsNew.get(0).getId();
    }


    //Based on API
    private void CallTrackingList(String strId) {
        TrackEmployeeInterface apiService = APIClient.getClient().create(TrackEmployeeInterface.class);
        // Startup query for today only: today's date as both date bounds, empty time bounds, and
        // branch "0", the same value the filter sends for the "--Select--" branch.
        Call<EmployeeHistoryResponse> userCall = apiService.CallPlaybackDetails("1",
                PreferenceManager.getUserModelData(this).getLoginCompanyModels().get(0).getId(),
                strId, "0", Utilies.getCurrentDate(), Utilies.getCurrentDate(), "", "");
        userCall.enqueue(new Callback<EmployeeHistoryResponse>() {
            @Override
            public void onResponse(Call<EmployeeHistoryResponse> call, Response<EmployeeHistoryResponse> response) {
                try {
                    // If the body is null (an HTTP error), the exception is caught below, which
                    // hides the progress bar and reports no results.
                    if(response.body().isStatus()) {
                        // A true status with zero records goes to the else branch. That branch
                        // empties the list and shows a toast without drawing anything.
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            tvNoResults.setVisibility(View.GONE);
                            employeeHistoryModels = response.body().getData();
                            employeeHistoryAdapter.employeeHistoryModelArrayList.clear();
                            // The adapter's list reference is replaced by the response list, so
                            // the adapter and employeeHistoryModels share the same data
                            // afterwards.
                            employeeHistoryAdapter.employeeHistoryModelArrayList = response.body().getData();
                            employeeHistoryAdapter.notifyDataSetChanged();
                            PolylineOptions polyLineOptions = new PolylineOptions();
                            polyLineOptions.width(10);
                            polyLineOptions.color(Color.parseColor("#7d1be8"));
                            points.clear();
                            // Markers and points are added in response order. For example, three
                            // records give three markers and a polyline of two segments joining
                            // them in that order.
                            for (int i = 0; i < employeeHistoryModels.size(); i++) {
                                // A coordinate that isn't a number makes parseDouble throw
                                // NumberFormatException, which the catch below handles. Markers
                                // already added for earlier records stay on the map.
                                final double latitude = Double.parseDouble(employeeHistoryModels.get(i).getLatitude());
                                final double longitude = Double.parseDouble(employeeHistoryModels.get(i).getLongitude());
                                latlngs.add(new LatLng(latitude, longitude));
                                LatLng point = new LatLng(latitude,longitude);
                                points.add(point);
                                options.position(point);
                                options.title(employeeHistoryModels.get(i).getName());
                                // The snippet stacks location, reference date, start–end time and
                                // duration on separate lines, with "mins" appended to the
                                // duration.
                                options.snippet(employeeHistoryModels.get(i).getLocation() + " , \n" + employeeHistoryModels.get(i).getRefdt() + "\n" + employeeHistoryModels.get(i).getStartdt() + " - " + employeeHistoryModels.get(i).getEnddt() + "\n" + employeeHistoryModels.get(i).getDuration() + "mins");
                                mMap.addMarker(options);
                            }
                            polyLineOptions.addAll(points);
                            mMap.addPolyline(polyLineOptions);
                        } else {
                            employeeHistoryAdapter.employeeHistoryModelArrayList.clear();
                            employeeHistoryAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(EmployeeHistoryActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // A false status is handled like an empty result: spinner hidden, list
                        // emptied and a toast shown.
                        progressBar.setVisibility(View.GONE);
                        employeeHistoryAdapter.employeeHistoryModelArrayList.clear();
                        employeeHistoryAdapter.notifyDataSetChanged();
                        Toast.makeText(EmployeeHistoryActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Any failure while handling the response hides the progress bar and shows the
                    // no-data text and the no-results toast.
                    tvNoResults.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EmployeeHistoryActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeHistoryResponse> call, Throwable t) {
                // On a network failure only the spinner is hidden. The list and the map keep
                // whatever they last showed, with no toast.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    //Based on API
    private void CallEmployeeList(String strid) {
        // progressFilterBar is only looked up in OpenDialog. This method and CallBranchList
        // therefore run only after the dialog's views are bound.
        progressFilterBar.setVisibility(View.VISIBLE);
        TimeSheetInterface apiService = APIClient.getClient().create(TimeSheetInterface.class);
        // Only the branch id and the session id are sent; the other arguments are left empty.
        Call<EmployeeResponse> userCall = apiService.CallEmployeeList(strid, "", "", "", "",PreferenceManager.getUserModelData(EmployeeHistoryActivity.this).getSessionID());
        userCall.enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        employeeModels = response.body().getData();
                        strEmpListArrayList.clear();
                        // The placeholder at position 0 keeps each spinner position one ahead of
                        // its employeeModels index.
                        strEmpListArrayList.add("--All Staff--");
                        for (int i = 0; i < employeeModels.size(); i++) {
                            strEmpListArrayList.add(employeeModels.get(i).getEmployeename());
                        }
                        employeeAdapter.notifyDataSetChanged();
                        // Loading employees for a new branch resets the choice to all staff, both
                        // in the spinner and in EmpId. An id from the previously chosen branch is
                        // therefore not submitted.
                        spEmployee.setSelection(0);
                        EmpId = "0";
                    } else {
                        progressFilterBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressFilterBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {
                progressFilterBar.setVisibility(View.GONE);
            }
        });
    }

    private void CallPermission() {
        // Permission is requested only when neither fine nor coarse location is granted; holding
        // either one skips the request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION_CODE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // The map opens on a fixed point at zoom 14. The history loads add markers and lines but
        // never move the camera.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10.8218753, 78.6844684), 14.0f));
        // Starting the load here ensures mMap is already assigned when the response handler clears
        // it and adds markers.
        CallTrackingList(newEmpId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackWard:
                onBackPressed();
                break;
            case R.id.ivFilter:
                OpenDialog();
                break;
            case R.id.ivViewList:
                // The list and map views toggle: exactly one layout is visible, along with the
                // icon that switches to the other one.
                rlListLayout.setVisibility(View.VISIBLE);
                rlMapLayout.setVisibility(View.GONE);
                ivViewMap.setVisibility(View.VISIBLE);
                ivViewList.setVisibility(View.GONE);
                break;
            case R.id.ivViewMap:
                ivViewMap.setVisibility(View.GONE);
                ivViewList.setVisibility(View.VISIBLE);
                rlListLayout.setVisibility(View.GONE);
                rlMapLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tvFilter:
                rlLayout.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.VISIBLE);
                tvFilter.setVisibility(View.GONE);
                break;
        }
    }

    private void OpenDialog() {
        // Every tap on the filter icon builds a new Dialog and looks up its views again. The
        // fields below then refer to the newest dialog's views.
        dialog = new Dialog(EmployeeHistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.employee_history_dialog);
        dialog.show();
        ivClose = dialog.findViewById(R.id.ivClose);
        tvTimeFrom = dialog.findViewById(R.id.tvTimeFrom);
        tvTimeTill = dialog.findViewById(R.id.tvTimeTill);
        tvDateFrom = dialog.findViewById(R.id.tvDateFrom);
        // Rebinds spEmployee from the activity layout's spinner to the dialog's spinner.
        // CallEmployeeList's setSelection and the listener below then act on the dialog.
        spEmployee = dialog.findViewById(R.id.spEmployee);
        btSubmit = dialog.findViewById(R.id.btSubmit);
        spBranch = dialog.findViewById(R.id.spBranch);
        tvDateTo = dialog.findViewById(R.id.tvDateTo);
        progressFilterBar = dialog.findViewById(R.id.progressFilterBar);
        // The time bounds default to the whole day and both date bounds to today, so a submit
        // without changes covers all of today.
        tvTimeFrom.setText("00:00");
        tvTimeTill.setText("23:59");
        tvDateFrom.setText(Utilies.getCurrentDate());
        tvDateTo.setText(Utilies.getCurrentDate());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvTimeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTimePickerFrom();
            }
        });
        tvTimeTill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTimePickerTo();
            }
        });
        tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFromDatePicker();
            }
        });
        tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openToDatePicker();
            }
        });
        //Get Branch List
        CallBranchList();
        //Set Adapter
        employeeAdapter = new ArrayAdapter<>(EmployeeHistoryActivity.this, R.layout.spinner_item, strEmpListArrayList);
        employeeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spEmployee.setAdapter(employeeAdapter);
        //branch Adapter
        branchAdapter = new ArrayAdapter<>(EmployeeHistoryActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        try {
            spEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Every employee selection clears existing markers and lines from the map,
                    // even before the user submits.
                    mMap.clear();
                    if(spEmployee.getSelectedItem()=="--All Staff--"){
                        EmpId = "0";
                    }else{
                        // Example: with employees A, B and C, the spinner shows four entries, and
                        // position 2 is B at employeeModels index 1.
                        EmpId = employeeModels.get(i-1).getId();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        if(spBranch.getSelectedItem()=="--Select--"){
                            strBranchid = "0";
                        }else{
                            // If this lookup throws, the empty catch keeps strBranchid at its
                            // previous value, and the employee list is still reloaded with it.
                            strBranchid = branchlistmodels.get(i-1).getId();
                        }
                    }catch (Exception e){
                    }
                    // Every branch selection, including the placeholder, reloads the employee list
                    // for that branch id.
                    CallEmployeeList(strBranchid);
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        } catch (Exception e) {
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.clear();
                progressBar.setVisibility(View.VISIBLE);
                // The request is built synchronously from the dialog's text views, so it reads the
                // chosen dates and times before the dialog is dismissed on the next line.
                CallEmployeeTrackingFilterAPIMethod(EmpId,strBranchid);
                dialog.dismiss();
            }
        });

        // If the activity is already finishing, the dialog is dismissed and the reference dropped,
        // so its window does not outlive the activity.
        if (EmployeeHistoryActivity.this.isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    //Based on Filter API
    private void CallEmployeeTrackingFilterAPIMethod(String strId,String strbrnchid) {
        mMap.clear();
        progressBar.setVisibility(View.VISIBLE);
        TrackEmployeeInterface apiService = APIClient.getClient().create(TrackEmployeeInterface.class);
        // Dates and times go to the server exactly as the dialog shows them. The pickers write
        // dates as day/month/year with two-digit day and month, and times as two-digit
        // hour:minute.
        Call<EmployeeHistoryResponse> userCall = apiService.CallPlaybackDetails("1",
                PreferenceManager.getUserModelData(EmployeeHistoryActivity.this).getLoginCompanyModels().get(0).getId(),
                EmpId, strbrnchid, tvDateFrom.getText().toString(), tvDateTo.getText().toString(), tvTimeFrom.getText().toString(), tvTimeTill.getText()
                        .toString());
        userCall.enqueue(new Callback<EmployeeHistoryResponse>() {
            @Override
            public void onResponse(Call<EmployeeHistoryResponse> call, Response<EmployeeHistoryResponse> response) {
                try {
                   if(response.body().isStatus()) {
                       // The main spinner is hidden as soon as a true status arrives, before the
                       // record count is checked.
                       progressBar.setVisibility(View.GONE);
                       if (response.body().getData().size() > 0) {
                           progressBar.setVisibility(View.GONE);
                           tvNoResults.setVisibility(View.GONE);
                           employeeHistoryModels = response.body().getData();
                           employeeHistoryAdapter.employeeHistoryModelArrayList.clear();
                           employeeHistoryAdapter.employeeHistoryModelArrayList = response.body().getData();
                           employeeHistoryAdapter.notifyDataSetChanged();
                           PolylineOptions polyLineOptions = new PolylineOptions();
                           polyLineOptions.width(10);
                           polyLineOptions.color(Color.parseColor("#7d1be8"));
                           points.clear();
                           for (int i = 0; i < employeeHistoryModels.size(); i++) {
                               final double latitude = Double.parseDouble(employeeHistoryModels.get(i).getLatitude());
                               final double longitude = Double.parseDouble(employeeHistoryModels.get(i).getLongitude());
                               // From here on, the drawing matches the startup handler: one marker
                               // per record, then one polyline through all points.
                               latlngs.add(new LatLng(latitude, longitude));
                               LatLng point = new LatLng(latitude,longitude);
                               points.add(point);
                               options.position(point);
                               options.title(employeeHistoryModels.get(i).getName());
                               options.snippet(employeeHistoryModels.get(i).getLocation() + " , \n" + employeeHistoryModels.get(i).getRefdt() + "\n" + employeeHistoryModels.get(i).getStartdt() + " - " + employeeHistoryModels.get(i).getEnddt() + "\n" + employeeHistoryModels.get(i).getDuration() + "mins");
                               mMap.addMarker(options);
                           }
                           polyLineOptions.addAll(points);
                           mMap.addPolyline(polyLineOptions);
                       } else {
                           progressBar.setVisibility(View.GONE);
                           employeeHistoryAdapter.employeeHistoryModelArrayList.clear();
                           employeeHistoryAdapter.notifyDataSetChanged();
                           Toast.makeText(EmployeeHistoryActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                       }
                   }else{
                       progressBar.setVisibility(View.GONE);
                       employeeHistoryAdapter.employeeHistoryModelArrayList.clear();
                       employeeHistoryAdapter.notifyDataSetChanged();
                       Toast.makeText(EmployeeHistoryActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                   }
                }catch (Exception e){
                    // A null body, a parse failure or any other exception shows the no-data text
                    // and a toast.
                    progressBar.setVisibility(View.GONE);
                    tvNoResults.setVisibility(View.VISIBLE);
                    Toast.makeText(EmployeeHistoryActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<EmployeeHistoryResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    //To Date
    private void openToDatePicker() {
        // The picker opens on today's date, not on the date the field currently shows.
        final Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(EmployeeHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String fmonthString, fdayofmonthString;
                // The month is zero-based, so month+1 is printed. Only indexes 0 to 8 get a
                // leading zero: index 2 gives "03", index 9 gives "10" and index 11 gives "12".
                if (month < 10) {
                    if (month == 9) {
                        fmonthString = String.valueOf(month + 1);
                    } else {
                        fmonthString = "0" + String.valueOf(month + 1);
                    }
                } else {
                    fmonthString = String.valueOf(month + 1);
                }
                // Days below 10 are zero-padded. For example, day 5 with month index 2 produces
                // "05/03/" followed by the year.
                if (dayOfMonth < 10) {
                    fdayofmonthString = "0" + String.valueOf(dayOfMonth);
                } else {
                    fdayofmonthString = String.valueOf(dayOfMonth);
                }
                tvDateTo.setText(fdayofmonthString + "/" + fmonthString + "/" + year);
            }
        }, y, m, d);
        datePickerDialog.show();
    }
    //From Date
    private void openFromDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // Uses the same day/month/year formatting as openToDatePicker, but writes into the
        // start-date field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(EmployeeHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String fmonthString, fdayofmonthString;
                if (month < 10) {
                    if (month == 9) {
                        fmonthString = String.valueOf(month + 1);
                    } else {
                        fmonthString = "0" + String.valueOf(month + 1);
                    }
                } else {
                    fmonthString = String.valueOf(month + 1);
                }
                if (dayOfMonth < 10) {
                    fdayofmonthString = "0" + String.valueOf(dayOfMonth);
                } else {
                    fdayofmonthString = String.valueOf(dayOfMonth);
                }
                tvDateFrom.setText(fdayofmonthString + "/" + fmonthString + "/" + year);
            }
        }, y, m, d);
        datePickerDialog.show();
    }

    //Based on Branch API
    private void CallBranchList() {
        progressFilterBar.setVisibility(View.VISIBLE);
        BranchInterface apiService = APIClient.getClient().create(BranchInterface.class);
        // Branch request with a fixed first argument and the session id. An empty data list leaves
        // the branch spinner with whatever labels it had before.
        Call<BranchReponse> userCall = apiService.CallBranchList("6","",PreferenceManager.getUserModelData(EmployeeHistoryActivity.this).getSessionID());
        userCall.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // A null body throws here, and the catch hides the progress bar.
                    if (response.body().getData().size() > 0) {
                        progressFilterBar.setVisibility(View.GONE);
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        // The placeholder "--Select--" sits at position 0; the branch listener
                        // maps it to id "0".
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    } else {
                        progressFilterBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    progressFilterBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressFilterBar.setVisibility(View.GONE);
            }
        });
    }
    //Select Time To
    private  void openTimePickerTo() {
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);
        // The picker displays in 12-hour mode, but onTimeSet still receives hourOfDay from 0 to
        // 23. So 9:05 PM is stored as "21:05" and 9:05 AM as "09:05".
        TimePickerDialog timePickerDialog = new TimePickerDialog(EmployeeHistoryActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                tvTimeTill.setText(String.format("%02d:%02d",hourOfDay, minute));
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }
    //Select Time From
    private void openTimePickerFrom() {
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(EmployeeHistoryActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Uses the same zero-padded 24-hour text as the till time, written into the
                // start-time field.
                tvTimeFrom.setText(String.format("%02d:%02d",hourOfDay, minute));
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button behaves the same as the back icon.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
