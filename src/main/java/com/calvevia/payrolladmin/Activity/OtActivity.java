/*
 * Lists overtime records and lets the user narrow them with a filter dialog. On creation it
 * requests today's records with no branch, department or staff and status "3", then shows them in
 * a RecyclerView or shows a no-data text. The filter icon builds a dialog whose spinners cascade:
 * picking a branch reloads departments, and picking a department reloads staff for the chosen
 * branch and department. Each spinner position is mapped back to an id field through model lists
 * kept in step with the name lists, where position 0 is usually a header. Submitting sends the
 * dates, ids and status to the same overtime endpoint and replaces the shown list.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.DesignationInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.OTListModel;
import com.calvevia.payrolladmin.API.Model.PermissionApprovalStatusModel;
import com.calvevia.payrolladmin.API.Model.PermissionTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.OTListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.OTAdapter;
import com.calvevia.payrolladmin.Adapter.StaffAttendanceListAdapter;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Filter state lives in activity fields rather than in the dialog. Ids picked in one opening of
 * the dialog therefore carry over to the next opening until a listener overwrites them or
 * resetStaffList sets the staff id back to "0".
 */
public class OtActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rvOtList;
    StaffAttendanceListAdapter staffAttendanceListAdapter;
    ArrayList<StaffAttendanceListModel> staffAttendanceListModels = new ArrayList<>();
    /**
     * Initial backing list handed to OTAdapter. After a successful load the adapter's otListModels
     * points at the response's list instead, so this field and the adapter's list are no longer
     * the same object.
     */
    ArrayList<OTListModel> otListModels = new ArrayList<>();
    ImageView ivBack;
    ProgressBar progressBar;
    TextView tvNoData;
    ImageView ivfilter;
    String strId;
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();
    ArrayList<String> strDepartmentList = new ArrayList<>();
    /**
     * Department models from the last department response. Index k here matches spinner position k
     * + 1 because strDepartmentList starts with the "--Select--" header.
     */
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    /**
     * Branch models kept in step with strbranchmodellist. Spinner position p maps to index p - 1
     * because the name list starts with a "--Select--" header.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayAdapter branchAdapter;
    ArrayAdapter departmentAdapter;

    ArrayList<String> strAttendanceStatusList = new ArrayList<>();
    /**
     * Status options rebuilt in CallFilterDialog. Unlike the other lists this one has no header,
     * so spinner position equals list index.
     */
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<>();
    ArrayAdapter attendanceStatusAdapter;

    Dialog attendanceFilterDialog;
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();
    ArrayAdapter designationAdapter;

    ArrayAdapter permissionAdapter;
    ArrayList<String> strPermissionTypeList = new ArrayList<>();
    ArrayList<PermissionTypeModel> permissionTypeModels = new ArrayList<>();
    ArrayAdapter permissionApprovalStatusAdapter;
    ArrayList<String> strPermissionStatusModel = new ArrayList<>();
    ArrayList<PermissionApprovalStatusModel> permissionApprovalStatusModels = new ArrayList<>();

    ArrayList<String> strStaffList = new ArrayList<>();
    /**
     * Staff models kept in step with strStaffList, shifted by one for the "All Staffs" header.
     * resetStaffList replaces this with an empty list.
     */
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();

    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    ArrayAdapter leaveTypeAdapter;

    //Ot Filter Dialog
    Dialog otFilterDialog;
    /**
     * Text in these views is sent as-is as the from and to dates on submit. That text is either
     * the default from Utilies.getCurrentDate() or a date written by the pickers.
     */
    TextView tvOtFromDate, tvOtToDate;
    /**
     * "0" when the "All Staffs" header is picked or after resetStaffList runs; otherwise the id of
     * the matching staffListModels entry.
     */
    String strStaffId;
    /**
     * One of the fixed status ids "3", "0", "1" or "2", taken from attendanceStatusList by spinner
     * position.
     */
    String strOtStatusId;
    ArrayAdapter staffAdapter;
    /**
     * Both are "0" when their spinner shows the "--Select--" header. strBranchid is read directly
     * by CallOtFilterSubmit and passed to CallStaffList.
     */
    public String strDepartmentId, strBranchid;
    Spinner spOtDepartment, spOtStaff, spOtApprovalStatus, spOtDesignation, spOtBranch;
    Button btOtSubmit;
    ImageView ivOtFilterClose;
    TextView tvOtStaffTag, tvDesignationTag;
    /**
     * Progress bar inside the filter dialog. The branch, designation, department, staff and submit
     * calls all toggle this one bar, so it is hidden as soon as any of them returns.
     */
    ProgressBar progresssOtBar;
    OTAdapter otAdapter;
    Button btAttendanceSubmit;
    Button btPermissionSubmit;
    String strStatusTypeId;
    Dialog permissionFilterDialog;
    TextView tvPermissionFromDate, tvPermissionToDate;
    ImageView ivAttendanceFilterClose;
    ImageView ivPermissionFilterClose;
    String strLeaveTypeId;
    String strDesignationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because initUI looks up views in it.
        setContentView(R.layout.activity_ot);
        initUI();
    }

    private void initUI() {
        rvOtList = findViewById(R.id.rvOtList);
        ivBack = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        ivfilter = findViewById(R.id.ivfilter);
        // This starts the first overtime request before otAdapter is created below. Enqueue
        // returns at once, and Retrofit on Android delivers the callback on the main thread after
        // initUI has finished, so the adapter exists by then.
        StaffList();
        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);

        // Every later load either replaces or clears otAdapter.otListModels directly and then
        // calls notifyDataSetChanged.
        otAdapter = new OTAdapter(this, otListModels, "FromOT");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OtActivity.this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvOtList.setLayoutManager(layoutManager);
        rvOtList.setAdapter(otAdapter);
        rvOtList.setNestedScrollingEnabled(false);
    }

    /**
     * Sets strId to empty and triggers the unfiltered first load. Any exception thrown while
     * building the request is swallowed, leaving the screen as laid out.
     */
    private void StaffList() {
        try {
            strId = "";
            CallOtListAPI(strId);
        } catch (Exception e) {
        }

    }

    /**
     * Both dates come from Utilies.getCurrentDate(), and department and branch are empty. Staff is
     * strId, which is empty on the first load. Status "3" is the same id the filter dialog labels
     * "All".
     */
    private void CallOtListAPI(String strId) {
        progressBar.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdFormat = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = sdFormat.format(calendar.getTime());
        Call<OTListResponse> otListResponseCall = APIClient.getClient().create(StaffProfileInterface.class).CallOTList(Utilies.getCurrentDate(), Utilies.getCurrentDate(), "", "", strId, "3", PreferenceManager.getUserModelData(OtActivity.this).getSessionID());
        otListResponseCall.enqueue(new Callback<OTListResponse>() {
            @Override
            public void onResponse(Call<OTListResponse> call, Response<OTListResponse> response) {
                try {
                    // An isStatus of false is handled like an empty result: the list is cleared
                    // and the no-data text is shown.
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // Assigning rather than copying swaps the adapter's list reference to
                            // the response's list.
                            otAdapter.otListModels = response.body().getData();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // clear() empties whatever list the adapter currently holds, which
                            // after an earlier success is that earlier response's list.
                            otAdapter.otListModels.clear();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        otAdapter.otListModels.clear();
                        otAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    // Retrofit returns a null body for a non-2xx response, which throws above.
                    // This path hides the progress bar, empties the list and shows the no-data text.
                    progressBar.setVisibility(View.GONE);
                    otAdapter.otListModels.clear();
                    otAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OTListResponse> call, Throwable t) {
                // the filter dialog does not exist yet on the first load
                if (otFilterDialog != null) {
                    otFilterDialog.dismiss();
                }
                // A network failure leaves the current list on screen and only hides the progress
                // bar.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View view) {

        // Shared handler for the back and filter icons registered in initUI.
        switch (view.getId()) {

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivfilter:
                CallFilterDialog();
                break;

        }

    }

    /**
     * Builds a new Dialog on every tap and looks up its views. It fills the status options, starts
     * the branch and designation lookups, attaches adapters to the spinners, and wires the
     * listeners that turn spinner positions into id fields.
     */
    private void CallFilterDialog() {
        // Hidden while the dialog is up. A submit that finds nothing shows the no-data text again.
        tvNoData.setVisibility(View.GONE);
        // Status and department lists are cleared so that repeated openings don't append
        // duplicates. The branch and staff name lists are not cleared here and keep their last
        // contents until a new response rebuilds them.
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        departmentList.clear();
        strDepartmentList.clear();
        otFilterDialog = new Dialog(OtActivity.this);
        otFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otFilterDialog.setContentView(R.layout.staff_ot_filter_dialog);
        otFilterDialog.show();
        tvOtFromDate = otFilterDialog.findViewById(R.id.tvOtFromDate);
        tvOtToDate = otFilterDialog.findViewById(R.id.tvOtToDate);
        spOtDepartment = otFilterDialog.findViewById(R.id.spOtDepartment);
        spOtApprovalStatus = otFilterDialog.findViewById(R.id.spOtApprovalStatus);
        btOtSubmit = otFilterDialog.findViewById(R.id.btOtSubmit);
        spOtStaff = otFilterDialog.findViewById(R.id.spOtStaff);
        tvOtStaffTag = otFilterDialog.findViewById(R.id.tvOtStaffTag);
        ivOtFilterClose = otFilterDialog.findViewById(R.id.ivOtFilterClose);
        spOtDesignation = otFilterDialog.findViewById(R.id.spOtDesignation);
        spOtBranch = otFilterDialog.findViewById(R.id.spOtBranch);
        tvDesignationTag = otFilterDialog.findViewById(R.id.tvDesignationTag);
        // Must be looked up before CallBranchList and CallDesignationList run, because both make
        // this bar visible.
        progresssOtBar = otFilterDialog.findViewById(R.id.progresssOtBar);
        tvOtStaffTag.setVisibility(View.VISIBLE);
        spOtStaff.setVisibility(View.VISIBLE);
        tvDesignationTag.setVisibility(View.GONE);
        spOtDesignation.setVisibility(View.GONE);

        // The status ids are fixed: "3" All, "0" Pending, "1" Approved and "2" Rejected. Insertion
        // order sets the spinner order, so the default position 0 selects "3".
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");
        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel1 = new AttendanceStatusListModel();
        attendanceStatusListModel1.setId("0");
        attendanceStatusListModel1.setName("Pending");
        attendanceStatusList.add(attendanceStatusListModel1);

        AttendanceStatusListModel attendanceStatusListModel2 = new AttendanceStatusListModel();
        attendanceStatusListModel2.setId("1");
        attendanceStatusListModel2.setName("Approved");
        attendanceStatusList.add(attendanceStatusListModel2);

        AttendanceStatusListModel attendanceStatusListModel3 = new AttendanceStatusListModel();
        attendanceStatusListModel3.setId("2");
        attendanceStatusListModel3.setName("Rejected");
        attendanceStatusList.add(attendanceStatusListModel3);

        // Names are copied in the same order, so spinner position p shows the name of
        // attendanceStatusList.get(p).
        for (int i = 0; i < attendanceStatusList.size(); i++) {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }

        // CallBranchList runs before branchAdapter is assigned below. Its callback arrives later
        // on the main thread and notifies whichever adapter the field holds by then, which is the
        // one created on the next line.
        CallBranchList();
        branchAdapter = new ArrayAdapter(this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spOtBranch.setAdapter(branchAdapter);

        attendanceStatusAdapter = new ArrayAdapter(this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spOtApprovalStatus.setAdapter(attendanceStatusAdapter);

        departmentAdapter = new ArrayAdapter(this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spOtDepartment.setAdapter(departmentAdapter);

        staffAdapter = new ArrayAdapter(this, R.layout.spinner_item, strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spOtStaff.setAdapter(staffAdapter);

        designationAdapter = new ArrayAdapter(this, R.layout.spinner_item, strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spOtDesignation.setAdapter(designationAdapter);

        // Both date fields default to the value Utilies.getCurrentDate() returns, matching the
        // dates of the first load.
        tvOtFromDate.setText(Utilies.getCurrentDate());
        tvOtToDate.setText(Utilies.getCurrentDate());

        CallDesignationList();

        spOtBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0 is the "--Select--" header that CallBranchList adds, and it maps
                    // to id "0". The == test compares references, and it matches because the
                    // header and this literal are the same string constant.
                    if (spOtBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        // Other positions are shifted by one. For example, position 3 reads
                        // branchlistmodels.get(2).
                        strBranchid = branchlistmodels.get(i - 1).getId();
                    }
                    // Empties the department spinner before the new list arrives.
                    // callDepartmentListAPI refills it, and a department selection in turn reloads
                    // staff. Any exception skips this reload and keeps the previous strBranchid.
                    departmentAdapter.clear();
                    strDepartmentList.clear();
                    departmentAdapter.notifyDataSetChanged();
                    callDepartmentListAPI();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spOtDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The header maps to "0"; position i maps to departmentList.get(i - 1). Unlike the
                // other listeners, this one has no try/catch.
                if (spOtDepartment.getSelectedItem() == "--Select--") {
                    strDepartmentId = "0";
                } else {
                    strDepartmentId = departmentList.get(i - 1).getId();
                }
                // Every department selection reloads staff with the current strBranchid. When that
                // response is empty, unsuccessful or unreadable, strStaffId is reset to "0".
                CallStaffList(strBranchid, strDepartmentId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spOtStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The "All Staffs" header, added by CallStaffList or resetStaffList, maps to
                    // "0". Position i maps to staffListModels.get(i - 1).
                    if (spOtStaff.getSelectedItem() == "All Staffs") {
                        strStaffId = "0";
                    } else {
                        strStaffId = staffListModels.get(i - 1).getId();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spOtApprovalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // There is no header offset here. For example, position 2 gives "1"
                    // (Approved).
                    strOtStatusId = attendanceStatusList.get(position).getId();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spOtDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    if (spOtDesignation.getSelectedItem() == "--Select--") {
                        strDesignationId = "0";
                    } else {
                        strDesignationId = departmentList.get(position - 1).getId();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both date fields open their own picker preset to today.
        tvOtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallOtFromDate();
            }
        });

        tvOtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallOtToDate();
            }
        });

        btOtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the activity's current id fields. strBranchid is not passed here;
                // CallOtFilterSubmit reads it from its field.
                CallOtFilterSubmit(strStaffId, tvOtFromDate.getText().toString(), tvOtToDate.getText().toString(), strDepartmentId, strOtStatusId);
            }
        });

        ivOtFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses the dialog. The list and the id fields are left as they
                // are.
                otFilterDialog.dismiss();
            }
        });

    }

    /**
     * Loads designations with "4", "" and the session id. It rebuilds strDesignationList as
     * "--Select--" followed by each designation name.
     */
    private void CallDesignationList() {
        progresssOtBar.setVisibility(View.VISIBLE);
        Call<DesignationListResponse> designationListResponseCall = APIClient.getClient().create(DesignationInterface.class).CallDesignationList("4", "", PreferenceManager.getUserModelData(OtActivity.this).getSessionID());
        designationListResponseCall.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    // Only the data size is checked, not isStatus. An empty result leaves the
                    // previous names in place.
                    if (response.body().getData().size() > 0) {
                        progresssOtBar.setVisibility(View.GONE);
                        // clear() empties the old model list object before the field is pointed at
                        // the response's list.
                        designationListModels.clear();
                        designationListModels = response.body().getData();
                        strDesignationList.clear();
                        strDesignationList.add("--Select--");
                        for (int i = 0; i < designationListModels.size(); i++) {
                            strDesignationList.add(designationListModels.get(i).getName());
                        }

                        designationAdapter.notifyDataSetChanged();

                    } else {
                        progresssOtBar.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progresssOtBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
                progresssOtBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests staff for the given branch and department ids, along with two empty strings, "1"
     * and the session id. It rebuilds the staff spinner as "All Staffs" followed by each staff
     * name.
     */
    private void CallStaffList(String strBranchid, String strDepartmentId) {
        progresssOtBar.setVisibility(View.VISIBLE);
        Call<StaffListResponse> staffListResponseCall = APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(strBranchid, strDepartmentId, "", "", "1", PreferenceManager.getUserModelData(this).getSessionID());
        staffListResponseCall.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progresssOtBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progresssOtBar.setVisibility(View.GONE);
                            // ArrayAdapter keeps the list it was built with as its backing list,
                            // so staffAdapter.clear() empties strStaffList as well.
                            staffAdapter.clear();
                            strStaffList.clear();
                            staffListModels = response.body().getData();
                            // The header is added only when the response has at least one staff
                            // member. An empty or unsuccessful response resets the spinner to
                            // "All Staffs" and strStaffId to "0".
                            strStaffList.add("All Staffs");
                            for (int i = 0; i < staffListModels.size(); i++) {
                                strStaffList.add(staffListModels.get(i).getStaffname());

                            }
                            staffAdapter.notifyDataSetChanged();
                        } else {
                            progresssOtBar.setVisibility(View.GONE);
                            resetStaffList();
                        }

                    } else {
                        progresssOtBar.setVisibility(View.GONE);
                        resetStaffList();
                    }
                } catch (Exception e) {
                    progresssOtBar.setVisibility(View.GONE);
                    resetStaffList();
                }


            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                // On failure the previous staff names and strStaffId stay as they were.
                progresssOtBar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Leaves the spinner with only the "All Staffs" header and empties staffListModels, so no
     * earlier staff entry remains to be looked up by position.
     */
    private void resetStaffList() {
        staffListModels = new ArrayList<>();
        strStaffList.clear();
        strStaffList.add("All Staffs");
        staffAdapter.notifyDataSetChanged();
        strStaffId = "0";
    }

    /**
     * Requests overtime records for the picked dates and ids, with strBranchid read from the
     * field. The dialog is dismissed on every outcome, and the result replaces the list on the
     * main screen.
     */
    private void CallOtFilterSubmit(String strStaffId, String fromtime, String totime, String strDepartmentId, String strOtStatusId) {
        progresssOtBar.setVisibility(View.VISIBLE);
        // The argument order is from, to, department, branch, staff, status, session. This is the
        // same order as the first load, where department and branch are "".
        Call<OTListResponse> otListResponseCall = APIClient.getClient().create(StaffProfileInterface.class).CallOTList(fromtime, totime, strDepartmentId, strBranchid, strStaffId, strOtStatusId, PreferenceManager.getUserModelData(OtActivity.this).getSessionID());
        otListResponseCall.enqueue(new Callback<OTListResponse>() {
            @Override
            public void onResponse(Call<OTListResponse> call, Response<OTListResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progresssOtBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            otFilterDialog.dismiss();
                            progresssOtBar.setVisibility(View.GONE);
                            // Clearing first empties the adapter's previous list object before the
                            // reference is swapped to the response's list.
                            otAdapter.otListModels.clear();;
                            otAdapter.otListModels =  response.body().getData();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);

                        } else {
                            progresssOtBar.setVisibility(View.GONE);
                            otAdapter.otListModels.clear();
                            otAdapter.notifyDataSetChanged();
                            // An empty result clears the list and shows the no-data text, the same
                            // as an unsuccessful status.
                            tvNoData.setVisibility(View.VISIBLE);
                            otFilterDialog.dismiss();

                        }

                    } else {
                        progresssOtBar.setVisibility(View.GONE);
                        otAdapter.otListModels.clear();
                        otAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        otFilterDialog.dismiss();

                    }
                } catch (Exception e) {
                    // A body that can't be read leads to the same empty state as an unsuccessful
                    // status.
                    progresssOtBar.setVisibility(View.GONE);
                    otFilterDialog.dismiss();
                    otAdapter.otListModels.clear();
                    otAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OTListResponse> call, Throwable t) {
                // On failure the dialog closes but the earlier list stays. The no-data text
                // remains hidden, because CallFilterDialog hid it.
                otFilterDialog.dismiss();
                progresssOtBar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Fetches departments with "5", "" and the session id. strBranchid is not part of this
     * request; the branch reaches the server only through the staff and overtime requests.
     */
    private void callDepartmentListAPI() {
        progresssOtBar.setVisibility(View.VISIBLE);
        Call<DepartmentResponse> departmentResponseCall = APIClient.getClient().create(TimeSheetInterface.class)
                .CallDepartmentList("5", "", PreferenceManager.getUserModelData(OtActivity.this).getSessionID());

        departmentResponseCall.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    // Unlike the branch and designation calls, success here is judged by isStatus.
                    // A successful but empty data list still rebuilds the spinner with just the
                    // header.
                    if (response.body().isStatus() == true) {
                        progresssOtBar.setVisibility(View.GONE);
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        // Replaces the model list with the response's list, so spinner position p
                        // maps to departmentList.get(p - 1).
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");
                        for (int i = 0; i < departmentList.size(); i++) {
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }

                        departmentAdapter.notifyDataSetChanged();
                    } else {
                        // An unsuccessful status leaves the department spinner empty, because the
                        // branch listener cleared it before this request.
                        progresssOtBar.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    progresssOtBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                progresssOtBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into tvOtFromDate as a
     * two-digit day, a two-digit month and the year, separated by slashes.
     */
    private void CallOtFromDate() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog,new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {


                String day = "";
                String month = "";

                // monthOfYear is zero-based (0 is January), so 1 is added. Indices 0 to 8 become
                // "01" to "09" with a leading zero, 9 becomes "10" without one, and 10 and 11
                // become "11" and "12".
                if (monthOfYear < 10) {

                    if ((monthOfYear) == 9) {
                        month = String.valueOf(monthOfYear + 1);
                    } else {
                        month = "0" + String.valueOf(monthOfYear + 1);
                    }

                } else {
                    month = String.valueOf(monthOfYear + 1);
                }

                // Days below 10 get a leading zero: 7 becomes "07", while 23 stays "23".
                if (dayOfMonth < 10) {
                    day = "0" + String.valueOf(dayOfMonth);
                } else {
                    day = String.valueOf(dayOfMonth);
                }
                // For example, day 7 with monthOfYear 2 writes "07/03/" followed by the year.
                tvOtFromDate.setText(day + "/" + String.valueOf(month) + "/" + year);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Same picker and formatting as CallOtFromDate, but the result goes into tvOtToDate. The two
     * pickers are independent of each other.
     */
    private void CallOtToDate() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog,new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {


                String day = "";
                String month = "";

                // Same zero-based month padding as in CallOtFromDate: index 9 gives "10" and index
                // 0 gives "01".
                if (monthOfYear < 10) {

                    if ((monthOfYear) == 9) {
                        month = String.valueOf(monthOfYear + 1);
                    } else {
                        month = "0" + String.valueOf(monthOfYear + 1);
                    }

                } else {
                    month = String.valueOf(monthOfYear + 1);
                }

                // Day padding matches CallOtFromDate: 4 becomes "04".
                if (dayOfMonth < 10) {
                    day = "0" + String.valueOf(dayOfMonth);
                } else {
                    day = String.valueOf(dayOfMonth);
                }
                tvOtToDate.setText(day + "/" + String.valueOf(month) + "/" + year);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Loads branches with "6", "" and the session id. It rebuilds strbranchmodellist as
     * "--Select--" followed by each branch name, which matches the offset-by-one lookup in the
     * branch listener.
     */
    private void CallBranchList() {
        progresssOtBar.setVisibility(View.VISIBLE);

        Call<BranchReponse> branchResponseCall = APIClient.getClient().create(BranchInterface.class).CallBranchList("6", "", PreferenceManager.getUserModelData(OtActivity.this).getSessionID());
        branchResponseCall.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // Only the data size is checked. An empty or unsuccessful result keeps the
                    // previous branch names and models.
                    if (response.body().getData().size() > 0) {
                        progresssOtBar.setVisibility(View.GONE);
                        // Clears the old model list object, then points the field at the
                        // response's list.
                        branchlistmodels.clear();
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }

                        // Refreshes the spinner. Once the list is refilled, a branch selection
                        // maps its position through branchlistmodels and reloads departments.
                        branchAdapter.notifyDataSetChanged();

                    } else {
                        progresssOtBar.setVisibility(View.GONE);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    progresssOtBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                // On failure the branch spinner keeps its previous contents.
                progresssOtBar.setVisibility(View.GONE);
            }
        });

    }
}
