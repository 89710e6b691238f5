/*
 * Builds the payroll admin home screen. When the device is online it inflates a dashboard of
 * tiles, binds a menu list, shows the company logo and starts a background staff-list fetch; when
 * it is offline it shows a retry screen instead. The choice is made once, in onCreateView, and
 * only the online path runs initUI, so the tile fields and progress bar are assigned only there.
 * Each tile goes through the shared onClick, which opens the matching activity. The geofence tile
 * instead asks for location permission and then opens a small add-or-view dialog. The fetched
 * staff list is handed to the application-wide PayrollApplication instance rather than kept here.
 */
package com.calvevia.payrolladmin.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.DynamicMenuInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.DynamicMenuModel;
import com.calvevia.payrolladmin.API.Response.DynamicMenuResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Activity.AddOtActivity;
import com.calvevia.payrolladmin.Activity.AddPermissionActivity;
import com.calvevia.payrolladmin.Activity.ApprovalActivity;
import com.calvevia.payrolladmin.Activity.AttendanceActivity;
import com.calvevia.payrolladmin.Activity.EmployeeHistoryActivity;
import com.calvevia.payrolladmin.Activity.GeofenceActivity;
import com.calvevia.payrolladmin.Activity.GeofenceListActivity;
import com.calvevia.payrolladmin.Activity.LiveTrackingActivity;
import com.calvevia.payrolladmin.Activity.LoanListActivity;
import com.calvevia.payrolladmin.Activity.MarkAttendanceLatestActivity;
import com.calvevia.payrolladmin.Activity.MarkAttendanceNewActivity;
import com.calvevia.payrolladmin.Activity.MemoActivity;
import com.calvevia.payrolladmin.Activity.OtActivity;
import com.calvevia.payrolladmin.Activity.PermissionActivity;
import com.calvevia.payrolladmin.Activity.SalaryActivity;
import com.calvevia.payrolladmin.Activity.ShiftRoasterActivity;
import com.calvevia.payrolladmin.Activity.StaffListActivity;
import com.calvevia.payrolladmin.Activity.TimeSheetActivity;
import com.calvevia.payrolladmin.Adapter.DynamicMenuAdapter;
import com.calvevia.payrolladmin.Common.ConnectionDetector;
import com.calvevia.payrolladmin.Common.PayrollApplication;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds whichever layout onCreateView inflated, either the dashboard or the no-internet
     * screen, and is the value returned to the framework.
     */
    View view;
    //dynamic menu list
    RecyclerView rvMenuList;
    /**
     * Starts empty and is replaced in onCreateView by the list held in PayrollApplication; initUI
     * then passes that same list to the adapter, so the two share one list object.
     */
    ArrayList<DynamicMenuModel> dynamicMenuModels = new ArrayList<>();
    DynamicMenuAdapter dynamicMenuAdapter;
    LinearLayout btnSalaryReport, btnAttendance, btnPermission, btnOt, btnTimesheet, btnLiveTracking, btnEmployeeHistory, btnMarkAttendance,
            btnShiftRoaster, btnLoan, btnSalary,btnGeofence,btnMemo, btnApprovals;
    ProgressBar progressBar;

    Button btTryagain;
    ConnectionDetector connectionDetector;
    ImageView ivCompanyLogo;
    String strCmpyLogo;
    /**
     * Request code passed with the location permission request; the grant result is delivered to
     * the host activity together with this value, which is how that result can be told apart from
     * other requests.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 101;
    /**
     * Each field holds the most recently created dialog; the click listeners inside a dialog read
     * the field when they run, so they dismiss whichever dialog was created last.
     */
    Dialog geofenceDialog,markattendanceDialog;
    TextView tvAddGeofence,tvViewGeofence,tvMarkAttendance,tvAddPermission,tvAddOt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the application context so the detector does not keep a reference to the activity.
        connectionDetector = new ConnectionDetector(getActivity()
                .getApplicationContext());
        // Connectivity is checked only here, at view creation, so a connection that drops or
        // returns later does not switch layouts until the view is created again.
        if (connectionDetector.isConnectingToInternet()) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            try{
                // The list read here is the one initUI wraps in the adapter below, so the menu
                // shows whatever PayrollApplication holds at the moment the view is created.
                dynamicMenuModels = PayrollApplication.getInstance().getDynamicMenuModels();
                if(dynamicMenuModels.size()>0){
                    dynamicMenuAdapter.dynamicMenuModels = dynamicMenuModels;
                    dynamicMenuAdapter.notifyDataSetChanged();
                }else {
                    dynamicMenuAdapter.dynamicMenuModels.clear();
                    dynamicMenuAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){

            }
            // Runs after the layout is inflated because every findViewById call in initUI looks
            // inside this view.
            initUI(view);
        } else {
            view = inflater.inflate(R.layout.nointernetconnnection, container, false);
            // The offline layout has none of the dashboard views, so initUI is skipped and only
            // the retry button is wired.
            initElse(view);
        }

        return view;
    }

    private void initElse(View view) {
        btTryagain = view.findViewById(R.id.btTryagain);
        btTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on each tap; when it is back, MainActivity is
                // launched so the screen can be built again with the online layout.
                if (connectionDetector.isConnectingToInternet()) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                } else {
                    // Still offline: a modal alert is shown, and because it is not cancelable the
                    // user must press OK to close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Message");
                    builder.setMessage("Please Check Your Internet Connection");
                    builder.setIcon(R.drawable.ic_nonet);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    private void initUI(View view) {
        rvMenuList = view.findViewById(R.id.rvMenuList);
        btnSalaryReport = view.findViewById(R.id.btnSalaryReport);
        btnAttendance = view.findViewById(R.id.btnAttendance);
        btnPermission = view.findViewById(R.id.btnPermission);
        btnOt = view.findViewById(R.id.btnOt);
        btnTimesheet = view.findViewById(R.id.btnTimesheet);
        btnLiveTracking = view.findViewById(R.id.btnLiveTracking);
        btnEmployeeHistory = view.findViewById(R.id.btnEmployeeHistory);
        btnMarkAttendance = view.findViewById(R.id.btnMarkAttendance);
        // The progress bar must be looked up before CallStaffList runs below, because that method
        // shows it at once and hides it in every callback.
        progressBar = view.findViewById(R.id.progressBar);
        btnShiftRoaster = view.findViewById(R.id.btnShiftRoaster);
        btnLoan = view.findViewById(R.id.btnLoan);
        btnSalary = view.findViewById(R.id.btnSalary);
        ivCompanyLogo = view.findViewById(R.id.ivCompanyLogo);
        btnGeofence = view.findViewById(R.id.btnGeofence);
        btnMemo = view.findViewById(R.id.btnMemo);
        btnApprovals = view.findViewById(R.id.btnApprovals);

        // The adapter wraps the list field loaded in onCreateView, and a vertical
        // LinearLayoutManager stacks the menu rows one under another.
        dynamicMenuAdapter = new DynamicMenuAdapter(getActivity(), dynamicMenuModels);
        LinearLayoutManager ll_reService = new LinearLayoutManager(getActivity());
        ll_reService.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenuList.setLayoutManager(ll_reService);
        rvMenuList.setAdapter(dynamicMenuAdapter);
        dynamicMenuAdapter.notifyDataSetChanged();

        // Starts the staff-list request in the background on every online view creation; the tile
        // listeners below are wired without waiting for it.
        CallStaffList();

        btnSalaryReport.setOnClickListener(this);
        btnAttendance.setOnClickListener(this);
        btnPermission.setOnClickListener(this);
        btnOt.setOnClickListener(this);
        btnTimesheet.setOnClickListener(this);
        btnLiveTracking.setOnClickListener(this);
        btnEmployeeHistory.setOnClickListener(this);
        btnMarkAttendance.setOnClickListener(this);
        btnShiftRoaster.setOnClickListener(this);
        btnLoan.setOnClickListener(this);
        btnSalary.setOnClickListener(this);
        btnGeofence.setOnClickListener(this);
        btnMemo.setOnClickListener(this);
        btnApprovals.setOnClickListener(this);
        try {
            // The logo comes from the first company in the stored user model as a Base64 string.
            // If the user data is missing or the company list is empty, the exception is caught
            // and the image view keeps its layout default.
            strCmpyLogo = PreferenceManager.getUserModelData(getActivity()).getLoginCompanyModels().get(0).getLogoPath();
            // An empty string means no custom logo was set, so the bundled drawable is shown
            // instead.
            if (strCmpyLogo.equalsIgnoreCase("")) {
                ivCompanyLogo.setImageResource(R.drawable.logo);
            } else {
                // Base64.decode throws IllegalArgumentException on malformed input, which the
                // catch below absorbs. BitmapFactory.decodeByteArray returns null for bytes that
                // are not a readable image, and setting null leaves the view with no image.
                byte[] decodedString = Base64.decode(strCmpyLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivCompanyLogo.setImageBitmap(decodedByte);
            }
        } catch (Exception e) {

        }

    }

    private void CallStaffList() {
        // Shown before the request is queued; every response branch, the exception handler and
        // onFailure each hide it again, so the spinner cannot stay visible after the call ends.
        progressBar.setVisibility(View.VISIBLE);
        // Creates the service from the shared Retrofit client; enqueue runs the call off the main
        // thread and, on Android, delivers the callbacks on the main thread, so the views can be
        // changed directly inside them.
        StaffProfileInterface staffProfile = APIClient.getClient().create(StaffProfileInterface.class);
        // The session ID from the stored user model authenticates the request; the other arguments
        // are passed exactly as written.
        Call<StaffListResponse> call = staffProfile.CallStaffList("", "", "",
                "","1",PreferenceManager.getUserModelData(getActivity()).getSessionID());
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // A null body, for example on an HTTP error status, throws here and falls into
                    // the catch, which still hides the progress bar.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // Only a non-empty list is stored; an empty or failed response leaves
                            // any list already held by PayrollApplication unchanged.
                            PayrollApplication.getInstance().setStaffListModels(response.body().getData());
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                // Network or conversion failures end here; nothing is shown to the user apart from
                // the spinner disappearing.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void CallMenuListAPI() {
        DynamicMenuInterface dynamicMenuInterface = APIClient.getClientUpdate().create(DynamicMenuInterface.class);

        Call<DynamicMenuResponse> call = dynamicMenuInterface.callDynamicMenu("11",
                PreferenceManager.getUserModelData(getActivity()).getSessionID());

        call.enqueue(new Callback<DynamicMenuResponse>() {
            @Override
            public void onResponse(Call<DynamicMenuResponse> call, Response<DynamicMenuResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        int count = response.body().getData().size();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DynamicMenuResponse> call, Throwable t) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Every dashboard tile shares this one listener, and the clicked view's ID picks the
        // destination; an ID with no matching case does nothing.
        switch (view.getId()) {
            case R.id.btnSalaryReport:
                Intent intent_salary_report = new Intent(getActivity(), StaffListActivity.class);
                startActivity(intent_salary_report);
                break;
            case R.id.btnAttendance:
                Intent intent_attendance = new Intent(getActivity(), AttendanceActivity.class);
                startActivity(intent_attendance);
                break;
            case R.id.btnPermission:
                Intent intent_permisssion = new Intent(getActivity(), PermissionActivity.class);
                startActivity(intent_permisssion);
                break;
            case R.id.btnOt:
                Intent intent_ot = new Intent(getActivity(), OtActivity.class);
                startActivity(intent_ot);
                break;
            case R.id.btnTimesheet:
                Intent intent_timsheet = new Intent(getActivity(), TimeSheetActivity.class);
                startActivity(intent_timsheet);
                break;
            case R.id.btnLiveTracking:
                Intent intent_live_tracking = new Intent(getActivity(), LiveTrackingActivity.class);
                startActivity(intent_live_tracking);
                break;
            case R.id.btnEmployeeHistory:
                Intent intent_history = new Intent(getActivity(), EmployeeHistoryActivity.class);
                startActivity(intent_history);
                break;
            // Opens the attendance-marking screen directly.
            case R.id.btnMarkAttendance:
                Intent intent_mark_attendance = new Intent(getActivity(), MarkAttendanceLatestActivity.class);
                startActivity(intent_mark_attendance);
                break;
            case R.id.btnShiftRoaster:
                Intent intent_shift_roaster = new Intent(getActivity(), ShiftRoasterActivity.class);
                startActivity(intent_shift_roaster);
                break;
            case R.id.btnLoan:
                Intent intent_loan = new Intent(getActivity(), LoanListActivity.class);
                startActivity(intent_loan);
                break;
            case R.id.btnSalary:
                Intent intent_salary = new Intent(getActivity(), SalaryActivity.class);
                startActivity(intent_salary);
                break;
            case R.id.btnGeofence:
                // requestPermissions is asynchronous, so the dialog on the next line opens
                // straight away, whether or not the user has answered the permission prompt yet.
                CheckPermission();
                CallSelectGeofencelistDialog();
                break;
            case R.id.btnMemo:
                Intent intent_memo = new Intent(getActivity(), MemoActivity.class);
                startActivity(intent_memo);
                break;
            case R.id.btnApprovals:
                Intent intent_approval = new Intent(getActivity(), ApprovalActivity.class);
                startActivity(intent_approval);
                break;

        }
    }

    private void CheckPermission() {
        try {
            // A request is made only when neither fine nor coarse location is granted; if either
            // one is already granted, nothing is asked. For example, a user who allowed only
            // approximate location sees no prompt.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested together with code 101, and the system prompt
                // shows them as a single location request.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION_CODE);
            }
        } catch (Exception e) {

        }
    }

    private void CallSelectGeofencelistDialog() {
        geofenceDialog = new Dialog(getContext());
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added; removing the title bar leaves only the custom layout.
        geofenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        geofenceDialog.setContentView(R.layout.geofence_selected_dialog);
        // The dialog views are looked up after setContentView has attached the layout; a new
        // dialog is built on every tap of the geofence tile.
        geofenceDialog.show();
        tvAddGeofence = geofenceDialog.findViewById(R.id.tvAddGeofence);
        tvViewGeofence = geofenceDialog.findViewById(R.id.tvViewGeofence);

        tvAddGeofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the activity starts keeps the dialog from still being on
                // screen when the user comes back to the home screen.
                geofenceDialog.dismiss();
                Intent intent = new Intent(getActivity(), GeofenceActivity.class);
                startActivity(intent);
            }
        });

        tvViewGeofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the add option, the dialog is closed first and the geofence list screen
                // is opened in its place.
                geofenceDialog.dismiss();
                Intent intent = new Intent(getActivity(), GeofenceListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void CallSelectAttendanceDialog() {
        markattendanceDialog = new Dialog(getContext());
        markattendanceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        markattendanceDialog.setContentView(R.layout.mark_attendance_selected_dialog);
        markattendanceDialog.show();
        tvMarkAttendance = markattendanceDialog.findViewById(R.id.tvMarkAttendance);
        tvAddPermission = markattendanceDialog.findViewById(R.id.tvAddPermission);
        tvAddOt = markattendanceDialog.findViewById(R.id.tvAddOt);


        tvMarkAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MarkAttendanceNewActivity.class);
                startActivity(intent);
            }
        });

        tvAddPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddPermissionActivity.class);
                startActivity(intent);
                }
        });

        tvAddOt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddOtActivity.class);
                startActivity(intent);
            }
        });


    }
}
