/*
 * Shows a list of staff attendance rows and lets the user narrow it through a filter dialog. On
 * creation the rows are loaded for the current date with no filters and handed to a
 * MarkattendanceAdapter, which also receives this activity as its RefreshInterface; refreshmethod
 * reloads that same default view. Opening the filter builds fixed choice lists and starts requests
 * for branches, designations, shifts and leave types. Choosing a branch reloads departments, and
 * choosing a department reloads staff. Spinner listeners store the chosen ids in fields that the
 * dialog's submit button passes to the filtered request, whose result replaces the rows.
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
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.DesignationInterface;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.ShiftRoasterInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.CommonModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.ShiftListModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.API.Response.ShiftListResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.MarkattendanceAdapter;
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
 * Handles clicks for the back icon, the filter icon and the submit button, and acts as the
 * RefreshInterface given to the row adapter. Retrofit delivers its callbacks on the main thread,
 * so the fields and views below are only read and written from that one thread.
 */
public class AddPermissionActivity extends AppCompatActivity implements View.OnClickListener, RefreshInterface {
    RecyclerView rvMarkAttendanceList;
    ImageView ivBack,ivClose,ivfilter;
    TextView toolbar_title,tvNoData;
    Button btPermissionSubmit,btAttendanceSubmit,btOtSubmit,btSubmit;
    ArrayAdapter leaveTypeAdapter,attendanceTypeAdapter;
    /**
     * markattendanceAdapter is the spinner adapter for the All/Marked/Not Marked choice. The
     * attendance rows use markattendanceAdapter1 instead.
     */
    ArrayAdapter staffAdapter,markattendanceAdapter,designationAdapter,shiftAdapter;
    Spinner spBranch,spDepartment,spDesignation,spStaff,spStatusType,spAttendanceType,spShift,spAttendanceMarkType;
    /**
     * attendanceFilterDialog is replaced by a new Dialog on every filter open. A filtered response
     * dismisses whichever instance the field holds when that response arrives.
     */
    Dialog permissionFilterDialog,attendanceFilterDialog,otFilterDialog;
    /**
     * These views live inside the filter dialog and are looked up again each time it opens. Before
     * the first open they are null.
     */
    TextView tvDateTag,tvFromDateTag,tvToDateTag,tvAttendanceDate,tvStaffTag,tvBranchTag,tvAttendanceMarkTypeTag,
            tvDepartmentTag,tvDesignationTag,tvLeaveTypeTag,tvStatusTag,tvAttendanceFromDate,tvAttendanceToDate;
    ImageView ivPermissionFilterClose,ivAttendanceFilterClose;
    /**
     * progressBar belongs to the activity layout. progressAttendanceBar belongs to the dialog, so
     * it can only be used after CallFilterDialog has looked it up.
     */
    ProgressBar progressBar,progressAttendanceBar;
    ArrayAdapter branchAdapter,departmentAdapter;
    /**
     * strAttendanceTypeId, strAttendanceMarkTypeId, strDesignationId and strShiftId hold ids
     * chosen in the dialog. Each is null until its spinner reports a selection, and each keeps its
     * value across later openings because these fields outlive the dialog.
     */
    String strShiftRoasterID,strAttendanceTypeId,strAttendanceMarkTypeId,strDesignationId,strShiftId,strId;
    /**
     * Set by the branch spinner: "0" for the placeholder, otherwise the id of the chosen branch.
     * It is read when departments change, to request staff.
     */
    public String strBranchid;
    /**
     * Set by the staff spinner and reset to null when a staff request returns no rows.
     */
    String strStaffId;
    String getStrStaffId;
    /**
     * Set by the department spinner: "0" for the placeholder, otherwise the id of the chosen
     * department.
     */
    public String strDepartmentId;
    /**
     * Row adapter for the RecyclerView. Each list load clears its markAttendanceList and then
     * assigns the response list to that field.
     */
    MarkattendanceAdapter markattendanceAdapter1;
    /**
     * This list is handed to the row adapter at construction. Later loads work through the
     * adapter's own field, not this one.
     */
    ArrayList<StaffAttendanceListModel> markAttendanceList = new ArrayList<>();

    /**
     * Activities are created by the framework through a public no-argument constructor. All setup
     * happens in onCreate.
     */
    public AddPermissionActivity() {
    }
    /**
     * Department names for the spinner, with "--Select--" at index 0. A name at position p
     * therefore matches departmentList index p-1.
     */
    ArrayList<String> strDepartmentList = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    /**
     * These are the fixed mark-type choices built in CallFilterDialog, with ids "0", "1" and "2".
     * Their positions match the name list one to one.
     */
    ArrayList<CommonModel> attendanceMarkedModel = new ArrayList<>();
    ArrayList<String> strAttendanceMarkList = new ArrayList<>();
    /**
     * Replaced by each non-empty branch response. Entry i here shows at spinner position i+1,
     * because the placeholder takes position 0.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    ArrayList<String> strAttendanceTypeList = new ArrayList<>();
    /**
     * These are the fixed attendance-type choices: "1" for Date Wise and "2" for Staff Wise. The
     * submit handler compares against "1".
     */
    ArrayList<CommonModel> attendanceTyppeListModel = new ArrayList<>();
    ArrayList<String> strDesignationList = new ArrayList<>();
    /**
     * Replaced by each non-empty designation response. It is offset by one from the spinner
     * positions because of the placeholder.
     */
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();
    ArrayList<String> strStaffList = new ArrayList<>();
    /**
     * Staff names have no placeholder, so spinner position p is the index into this list directly.
     */
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();
    ArrayList<String> strShiftList = new ArrayList<>();
    /**
     * Replaced on each successful shift response. It is offset by one from the spinner positions
     * because strShiftList starts with "--Select--".
     */
    ArrayList<ShiftListModel> shiftListModels = new ArrayList<>();


    /**
     * The layout is inflated before initUI, since initUI looks up its views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_permission);
        initUI();
    }

    /**
     * StaffList starts the first request before markattendanceAdapter1 is created. The request is
     * only enqueued, and Retrofit posts its callback to the main thread, which is busy running
     * this method. So the adapter is assigned before any response is handled.
     */
    private void initUI() {
        rvMarkAttendanceList=findViewById(R.id.rvMarkAttendanceList);
        ivBack=findViewById(R.id.ivBack);
        progressBar=findViewById(R.id.progressBar);
        tvNoData=findViewById(R.id.tvNoData);
        ivfilter=findViewById(R.id.ivfilter);
        btSubmit=findViewById(R.id.btSubmit);
        StaffList();
        markattendanceAdapter1 = new MarkattendanceAdapter(AddPermissionActivity.this,
                markAttendanceList,this,"AddPermission");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddPermissionActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMarkAttendanceList.setLayoutManager(linearLayoutManager);
        rvMarkAttendanceList.setAdapter(markattendanceAdapter1);
        rvMarkAttendanceList.setNestedScrollingEnabled(false);
        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    /**
     * Resets strId and starts the default load. Anything thrown while starting the request is
     * swallowed by the empty catch.
     */
    private void StaffList() {
        try {
            strId="";
            CallMarAttendanceList(strId);
        }catch (Exception e){

        }

    }

    /**
     * Loads the rows for the current date with every filter empty. Every handled response hides
     * progressBar. A true status with rows swaps the adapter list and hides the no-data label; a
     * true status with no rows, a false status or a thrown exception empties the rows and shows
     * the label.
     */
    private void CallMarAttendanceList(String s) {
        progressBar.setVisibility(View.VISIBLE);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -2);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        // From and to are both the current date, so the range covers one day. The five empty
        // strings fill the department, designation, branch, staff and shift slots, the same slots
        // CallPermissionFilter fills from the dialog.
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList(Utilies.getCurrentDate(),Utilies.getCurrentDate(),
                "","","","","","3", PreferenceManager.getUserModelData(AddPermissionActivity.this).getSessionID()).enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    // For an HTTP error status, response.body() is null, so isStatus throws and
                    // the catch below empties the rows and shows the no-data label.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0) {
                            progressBar.setVisibility(View.GONE);
                            // The current list is emptied before the field is pointed at the
                            // response data. notifyDataSetChanged then redraws the rows from the
                            // new list.
                            markattendanceAdapter1.markAttendanceList.clear();
                            markattendanceAdapter1.markAttendanceList = response.body().getData();
                            markattendanceAdapter1.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }
                        else {
                            progressBar.setVisibility(View.GONE);
                            markattendanceAdapter1.markAttendanceList.clear();
                            markattendanceAdapter1.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        markattendanceAdapter1.markAttendanceList.clear();
                        markattendanceAdapter1.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // On an exception, the spinner is hidden, the rows are emptied and the no-data
                    // label is shown.
                    progressBar.setVisibility(View.GONE);
                    markattendanceAdapter1.markAttendanceList.clear();
                    markattendanceAdapter1.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                // A network failure hides the spinner and the no-data label and shows a short
                // message. The list keeps whatever it showed before.
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                Toast.makeText(AddPermissionActivity.this, "Unable to load attendance list", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * One listener serves the three views registered in initUI, and the view id decides the
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivfilter:
                CallFilterDialog();
                break;

            case R.id.btSubmit:
                Toast.makeText(this, "Inserted Successfully", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Builds a fresh dialog on each call, so every lookup and listener below is set up again each
     * time. The fixed choice lists and the leave-type lists are cleared first. Without that, a
     * second open would append another All/Marked/Not Marked and another Date Wise/Staff Wise to
     * the spinners.
     */
    private void CallFilterDialog() {
        tvNoData.setVisibility(View.GONE);
        attendanceTyppeListModel.clear();
        strAttendanceTypeList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();
        strAttendanceMarkList.clear();
        attendanceMarkedModel.clear();
        attendanceFilterDialog = new Dialog(AddPermissionActivity.this);
        attendanceFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attendanceFilterDialog.setContentView(R.layout.markattendance_filter_dialog);
        attendanceFilterDialog.show();
        // This bar must be found before CallBranchList, CallTypeLeaveList and CallDesignationList
        // run, because each of them shows it straight away.
        progressAttendanceBar=attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);
        ivAttendanceFilterClose=attendanceFilterDialog.findViewById(R.id.ivAttendanceFilterClose);
        tvAttendanceFromDate=attendanceFilterDialog.findViewById(R.id.tvAttendanceFromDate);
        tvAttendanceToDate=attendanceFilterDialog.findViewById(R.id.tvAttendanceToDate);
        spBranch=attendanceFilterDialog.findViewById(R.id.spBranch);
        spDepartment=attendanceFilterDialog.findViewById(R.id.spDepartment);
        spDesignation=attendanceFilterDialog.findViewById(R.id.spDesignation);
        spStatusType=attendanceFilterDialog.findViewById(R.id.spStatusType);
        btAttendanceSubmit=attendanceFilterDialog.findViewById(R.id.btAttendanceSubmit);
        progressAttendanceBar = attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);
        tvStaffTag=attendanceFilterDialog.findViewById(R.id.tvStaffTag);
        spStaff=attendanceFilterDialog.findViewById(R.id.spStaff);
        spAttendanceType=attendanceFilterDialog.findViewById(R.id.spAttendanceType);
        tvAttendanceDate=attendanceFilterDialog.findViewById(R.id.tvAttendanceDate);
        tvDateTag=attendanceFilterDialog.findViewById(R.id.tvDateTag);
        tvFromDateTag=attendanceFilterDialog.findViewById(R.id.tvFromDateTag);
        tvToDateTag=attendanceFilterDialog.findViewById(R.id.tvToDateTag);
        tvBranchTag=attendanceFilterDialog.findViewById(R.id.tvBranchTag);
        tvDepartmentTag=attendanceFilterDialog.findViewById(R.id.tvDepartmentTag);
        tvDesignationTag=attendanceFilterDialog.findViewById(R.id.tvDesignationTag);
        tvLeaveTypeTag=attendanceFilterDialog.findViewById(R.id.tvLeaveTypeTag);
        tvStatusTag=attendanceFilterDialog.findViewById(R.id.tvStatusTag);
        toolbar_title=attendanceFilterDialog.findViewById(R.id.toolbar_title);
        spAttendanceMarkType=attendanceFilterDialog.findViewById(R.id.spAttendanceMarkType);
        tvAttendanceMarkTypeTag=attendanceFilterDialog.findViewById(R.id.tvAttendanceMarkTypeTag);
        spShift=attendanceFilterDialog.findViewById(R.id.spShift);
        // The single-date row starts hidden. The attendance type listener decides which fields
        // show once it reports a selection.
        tvDateTag.setVisibility(View.GONE);
        tvAttendanceDate.setVisibility(View.GONE);
        // Both ends of the range start at the current date, so a Staff Wise submit with no date
        // picked covers one day.
        tvAttendanceFromDate.setText(Utilies.getCurrentDate());
        tvAttendanceToDate.setText(Utilies.getCurrentDate());
        // Mark-type ids are "0" for All, "1" for Marked and "2" for Not Marked. Spinner position p
        // maps straight to attendanceMarkedModel index p.
        CommonModel commonModel=new CommonModel();
        commonModel.setId("0");
        commonModel.setTypename("All");
        attendanceMarkedModel.add(commonModel);
        CommonModel commonModel1=new CommonModel();
        commonModel1.setId("1");
        commonModel1.setTypename("Marked");
        attendanceMarkedModel.add(commonModel1);
        CommonModel commonModel2=new CommonModel();
        commonModel2.setId("2");
        commonModel2.setTypename("Not Marked");
        attendanceMarkedModel.add(commonModel2);
        // Names are copied in model order so that spinner positions and model indexes line up.
        for(int i=0;i<attendanceMarkedModel.size();i++){
            strAttendanceMarkList.add(attendanceMarkedModel.get(i).getTypename());
        }
        markattendanceAdapter = new ArrayAdapter<>(AddPermissionActivity.this,R.layout.spinner_item,strAttendanceMarkList);
        markattendanceAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spAttendanceMarkType.setAdapter(markattendanceAdapter);
        //ShiftSpinner
        shiftAdapter=new ArrayAdapter<>(AddPermissionActivity.this,R.layout.spinner_item,strShiftList);
        shiftAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spShift.setAdapter(shiftAdapter);
        //AttendanceTypeSpinner
        CommonModel commonModel4=new CommonModel();
        commonModel4.setId("1");
        commonModel4.setTypename("Date Wise");
        attendanceTyppeListModel.add(commonModel4);
        CommonModel commonModel5=new CommonModel();
        commonModel5.setId("2");
        commonModel5.setTypename("Staff Wise");
        attendanceTyppeListModel.add(commonModel5);
        for(int i=0;i<attendanceTyppeListModel.size();i++){
            strAttendanceTypeList.add(attendanceTyppeListModel.get(i).getTypename());
        }
        attendanceTypeAdapter=new ArrayAdapter<>(AddPermissionActivity.this,R.layout.spinner_item,strAttendanceTypeList);
        attendanceTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spAttendanceType.setAdapter(attendanceTypeAdapter);
        //Dialog Close Method
        ivAttendanceFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceFilterDialog.dismiss();
            }
        });
        //spiinerAdapter
        CallBranchList();
        CallTypeLeaveList();
        CallDesignationList();
        CallShiftList();
        // Departments are fetched only after a branch is chosen. Until then this spinner shows
        // whatever strDepartmentList still holds from an earlier open.
        departmentAdapter=new ArrayAdapter<>(AddPermissionActivity.this,R.layout.spinner_item,strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);
        //spiinerAdapter
        branchAdapter = new ArrayAdapter<>(AddPermissionActivity.this,R.layout.spinner_item,strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        designationAdapter=new ArrayAdapter<>(AddPermissionActivity.this,R.layout.spinner_item,strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);
        staffAdapter=new ArrayAdapter<>(AddPermissionActivity.this,R.layout.spinner_item,strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);
        //AttendanceDate
        tvAttendanceDate.setText(Utilies.getCurrentDate());
        // Position 0 is the placeholder and maps to "0". Any other position p maps to
        // designationListModels index p-1; for example, position 3 gives the id at index 2.
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // The == test matches because the placeholder stored in strDesignationList is
                    // the same interned string literal used here.
                    if(spDesignation.getSelectedItem()=="--Select--"){
                        strDesignationId="0";
                    }
                    else {
                        strDesignationId =designationListModels.get(position-1).getId();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //ShiftSelect
        spShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    if(spShift.getSelectedItem()=="--Select--"){
                        strShiftId="0";
                    }
                    else {
                        strShiftId =shiftListModels.get(position-1).getId();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //BranchSpinner
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{
                    if(spBranch.getSelectedItem()=="--Select--"){
                        strBranchid="0";
                    }
                    else {
                        strBranchid =branchlistmodels.get(position-1).getId();
                    }
                    // The adapter was built over strDepartmentList, so ArrayAdapter.clear and the
                    // list's own clear empty the same list.
                    departmentAdapter.clear();
                    strDepartmentList.clear();
                    departmentAdapter.notifyDataSetChanged();
                    callDepartmentListAPI();
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Maps the placeholder to "0" and any other position p to departmentList index p-1. It
        // then requests staff for strBranchid and that department. If the branch spinner has not
        // reported a selection yet, strBranchid is still null at this call.
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    if(spDepartment.getSelectedItem()=="--Select--"){
                        strDepartmentId="0";
                    }
                    else {
                        strDepartmentId =departmentList.get(position-1).getId();
                    }
                    CallStaffList(strBranchid,strDepartmentId);
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // No placeholder here, so position p maps directly to the model with index p.
        spAttendanceMarkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strAttendanceMarkTypeId=attendanceMarkedModel.get(position).getId();
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //AttendanceType
        spAttendanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the type id, then switches the dialog between two layouts based on the
            // selected label. Date Wise shows one date with branch, department, designation and
            // mark type. Staff Wise shows the from/to range and the staff spinner. Each branch
            // sets the input views and their tag labels together, so no label stays visible over a
            // hidden field.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strAttendanceTypeId=attendanceTyppeListModel.get(position).getId();
                    if(spAttendanceType.getSelectedItem().equals("Date Wise")){
                        spAttendanceType.setVisibility(View.VISIBLE);
                        spAttendanceMarkType.setVisibility(View.VISIBLE);
                        tvAttendanceDate.setVisibility(View.VISIBLE);
                        spBranch.setVisibility(View.VISIBLE);
                        spDepartment.setVisibility(View.VISIBLE);
                        spDesignation.setVisibility(View.VISIBLE);
                        spStaff.setVisibility(View.GONE);
                        tvAttendanceFromDate.setVisibility(View.GONE);
                        tvAttendanceToDate.setVisibility(View.GONE);
                        tvAttendanceMarkTypeTag.setVisibility(View.VISIBLE);
                        tvDateTag.setVisibility(View.VISIBLE);
                        tvBranchTag.setVisibility(View.VISIBLE);
                        tvDepartmentTag.setVisibility(View.VISIBLE);
                        tvDesignationTag.setVisibility(View.VISIBLE);
                        tvStaffTag.setVisibility(View.GONE);
                        tvFromDateTag.setVisibility(View.GONE);
                        tvToDateTag.setVisibility(View.GONE);
                    }
                    if(spAttendanceType.getSelectedItem().equals("Staff Wise")){
                        spAttendanceType.setVisibility(View.VISIBLE);
                        tvAttendanceFromDate.setVisibility(View.VISIBLE);
                        tvAttendanceToDate.setVisibility(View.VISIBLE);
                        spStaff.setVisibility(View.VISIBLE);
                        spAttendanceMarkType.setVisibility(View.GONE);
                        spDesignation.setVisibility(View.GONE);
                        spBranch.setVisibility(View.GONE);
                        tvAttendanceDate.setVisibility(View.GONE);
                        spDepartment.setVisibility(View.GONE);
                        tvFromDateTag.setVisibility(View.VISIBLE);
                        tvToDateTag.setVisibility(View.VISIBLE);
                        tvStaffTag.setVisibility(View.VISIBLE);
                        tvAttendanceMarkTypeTag.setVisibility(View.GONE);
                        tvBranchTag.setVisibility(View.GONE);
                        tvDateTag.setVisibility(View.GONE);
                        tvDepartmentTag.setVisibility(View.GONE);
                        tvDesignationTag.setVisibility(View.GONE);

                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Staff
        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position p is the staffListModels index directly. After an empty staff response the
            // list is empty, so get throws and the previous value is left for the empty catch.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strStaffId=staffListModels.get(position).getId();
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //FromDate
        tvAttendanceFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallFromPicker();
            }
        });
        //ToDate
        tvAttendanceToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallToPicker();
            }
        });
        //DatePicker
        tvAttendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOpenDatePickerMethod();
            }
        });

        //ClickMethod
        btAttendanceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date Wise sends its single date as from and to, Staff Wise the from/to range. The
                // ids come from the last spinner selections, except that Date Wise sends no staff
                // id. Any id whose spinner never reported a
                // selection is passed as null. Mark type and attendance type are not sent.
                boolean dateWise = "1".equals(strAttendanceTypeId);
                CallPermissionFilter((dateWise ? tvAttendanceDate : tvAttendanceFromDate).getText().toString(),(dateWise ? tvAttendanceDate : tvAttendanceToDate).getText().toString(),
                        strDepartmentId,strDesignationId,strBranchid,dateWise ? "" : strStaffId,strShiftId);
            }
        });


    }

    /**
     * Filtered load. Each handled response closes the dialog and replaces the list. The exception
     * path also closes the dialog and empties the list.
     */
    private void CallPermissionFilter(String fromDate, String toDate, String departmentid,
                                      String desiid, String branchid, String staffId, String Shiftid) {
        progressBar.setVisibility(View.VISIBLE);
        // The argument slots match CallMarAttendanceList's call: the two dates, then the
        // department, designation, branch, staff and shift ids, the constant "3" and the session
        // id.
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList(fromDate,toDate,
                departmentid,desiid,branchid,staffId,Shiftid,"3",PreferenceManager.getUserModelData(AddPermissionActivity.this).getSessionID()).enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    // Every handled outcome dismisses the dialog, so the next open builds new
                    // views. The stored id fields keep their values.
                    if(response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0) {
                            progressBar.setVisibility(View.GONE);
                            attendanceFilterDialog.dismiss();
                            markattendanceAdapter1.markAttendanceList.clear();
                            markattendanceAdapter1.markAttendanceList = response.body().getData();
                            markattendanceAdapter1.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);

                        }else {
                            progressBar.setVisibility(View.GONE);
                            attendanceFilterDialog.dismiss();
                            markattendanceAdapter1.markAttendanceList.clear();
                            markattendanceAdapter1.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                        attendanceFilterDialog.dismiss();
                        markattendanceAdapter1.markAttendanceList.clear();
                        markattendanceAdapter1.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // If parsing throws, the dialog is closed, the rows are emptied and the no-data
                    // label is shown.
                    progressBar.setVisibility(View.GONE);
                    attendanceFilterDialog.dismiss();
                    markattendanceAdapter1.markAttendanceList.clear();
                    markattendanceAdapter1.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }

            }

            // A failed call leaves the dialog open and the previous rows in place, so the user can
            // submit again from the same filter.
            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                Toast.makeText(AddPermissionActivity.this, "Unable to load attendance list", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests shifts with "8", an empty string and the session id. On a true status it rebuilds
     * the names with "--Select--" first and points shiftListModels at the response, so position p
     * maps to index p-1. It shows and hides the activity's progressBar rather than the dialog's
     * bar.
     */
    private void CallShiftList() {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(ShiftRoasterInterface.class).CallShiftList("8","",
                PreferenceManager.getUserModelData(this).getSessionID()).enqueue(new Callback<ShiftListResponse>() {
            @Override
            public void onResponse(Call<ShiftListResponse> call, Response<ShiftListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        strShiftList.clear();
                        shiftListModels = response.body().getData();
                        strShiftList.add("--Select--");
                        for (int i = 0; i < shiftListModels.size(); i++) {
                            strShiftList.add(shiftListModels.get(i).getName());
                        }
                        shiftAdapter.notifyDataSetChanged();
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ShiftListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Opens a picker set to today and writes the choice into tvAttendanceDate as day/month/year.
     * The picker reports months from zero, so one is added before printing.
     */
    private void CallOpenDatePickerMethod() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        //Date Picker Dialog
        DatePickerDialog mDatePicker = new DatePickerDialog(AddPermissionActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                String strMonth="";
                String strDay="";
                // Months 0 to 8 get a leading zero after adding one, so 0 prints as 01. Month 9
                // becomes 10 and must not get a zero, or it would print 010. Months 10 and 11
                // print as 11 and 12.
                if(selectedmonth<10){
                    if(selectedmonth==9){
                        strMonth=String.valueOf(selectedmonth+1);
                    }
                    else{
                        strMonth= "0"+ String.valueOf(selectedmonth+1);
                    }
                }
                else{
                    strMonth= String.valueOf(selectedmonth+1);
                }
                // The day is already counted from one, so days 1 to 9 get a leading zero; day 7
                // prints as 07.
                if(selectedday<10){
                    strDay= "0"+ String.valueOf(selectedday);
                }
                else {
                    strDay= String.valueOf(selectedday);
                }
                // For example, selectedday 7 and selectedmonth 2 give 07/03 followed by the year
                // as the picker reports it.
                tvAttendanceDate.setText(strDay+"/"+strMonth+"/"+selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    private void CallAttendanceFilterAPI(String fromDate,String toDate, String strDepartmentId,
                                         String staffId, String strAttendanceMarkTypeId, String branchId,
                                         String strDesignationId, String shiftId) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList("",fromDate,
                branchId,strDesignationId,toDate,strDepartmentId,shiftId,strAttendanceMarkTypeId, staffId).enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    if(response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0) {
                            progressBar.setVisibility(View.GONE);
                            markattendanceAdapter1.markAttendanceList.clear();
                            markattendanceAdapter1.markAttendanceList = response.body().getData();
                            markattendanceAdapter1.notifyDataSetChanged();
                            attendanceFilterDialog.dismiss();
                            tvNoData.setVisibility(View.GONE);
                        }
                        else {
                            progressBar.setVisibility(View.GONE);
                            markattendanceAdapter1.markAttendanceList.clear();
                            markattendanceAdapter1.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            attendanceFilterDialog.dismiss();
                        }
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                        markattendanceAdapter1.markAttendanceList.clear();
                        markattendanceAdapter1.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        attendanceFilterDialog.dismiss();
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                    attendanceFilterDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                tvNoData.setVisibility(View.GONE);
                attendanceFilterDialog.dismiss();
            }
        });

    }

    /**
     * Requests branches with "6", an empty string and the session id. The status flag is not
     * checked: non-empty data rebuilds the names with "--Select--" first, and an empty list leaves
     * the previous names. It shows the dialog's progressAttendanceBar, so it can only run after
     * CallFilterDialog has looked that bar up.
     */
    private void CallBranchList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(BranchInterface.class).CallBranchList(
                "6",
                "", PreferenceManager.getUserModelData(AddPermissionActivity.this).getSessionID()).enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        branchlistmodels.clear();
                        // The old list is cleared and the field then refers to the response list.
                        // Spinner position p therefore maps to its index p-1.
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
            }
        });
    }

    /**
     * Requests leave types with "1", an empty string and the session id. A true status with data
     * replaces leaveTypeModels and appends each name to strLeaveTypeArraylist, which
     * CallFilterDialog has just emptied. Every outcome, including the catch and onFailure, hides
     * progressAttendanceBar.
     */
    private void CallTypeLeaveList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(MarkAttendance.class).CallLeaveType(
                "1",
                "", PreferenceManager.getUserModelData(AddPermissionActivity.this).getSessionID()).enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressAttendanceBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressAttendanceBar.setVisibility(View.GONE);
                            strLeaveTypeArraylist.clear();
                            leaveTypeModels.clear();
                            leaveTypeModels = response.body().getData();
                            for (int i = 0; i < leaveTypeModels.size(); i++) {
                                strLeaveTypeArraylist.add(leaveTypeModels.get(i).getName());
                            }
                            leaveTypeAdapter.notifyDataSetChanged();
                        }
                        else {
                            progressAttendanceBar.setVisibility(View.GONE);
                        }
                    }
                    else {
                        progressAttendanceBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressAttendanceBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                progressAttendanceBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests designations with "4", an empty string and the session id. Like the branch loader
     * it only checks that the data is non-empty, then rebuilds the names with "--Select--" first.
     * An empty list, a thrown exception and a failed call all hide progressAttendanceBar as well.
     */
    private void CallDesignationList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(DesignationInterface.class).CallDesignationList(
                "4",
                "", PreferenceManager.getUserModelData(AddPermissionActivity.this).getSessionID()).enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progressAttendanceBar.setVisibility(View.GONE);
                        designationListModels.clear();
                        designationListModels = response.body().getData();
                        strDesignationList.clear();
                        strDesignationList.add("--Select--");
                        for (int i = 0; i < designationListModels.size(); i++) {
                            strDesignationList.add(designationListModels.get(i).getName());
                        }
                        designationAdapter.notifyDataSetChanged();
                    }
                    else {
                        progressAttendanceBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressAttendanceBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
                progressAttendanceBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On a true status it rebuilds the names with "--Select--" first and points departmentList at
     * the response, so position p maps to index p-1. On a false status, an exception or a failure
     * the list stays empty, since the branch listener already cleared it.
     */
    private void callDepartmentListAPI() {
        APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5", "", PreferenceManager.getUserModelData(this).getSessionID()).enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        // This adapter and strDepartmentList share one backing list, so both calls
                        // empty the same names.
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");
                        for (int i = 0; i < departmentList.size(); i++) {
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }
                        departmentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Requests staff for the given branch and department ids. Either id may be "0" for a
     * placeholder, or null before any selection. Only a true status changes anything; a false
     * status, an exception or a failure keeps the current staff names and strStaffId.
     */
    private void CallStaffList(String branchid, String departmentid) {
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(branchid,departmentid,"","","1",PreferenceManager.getUserModelData(AddPermissionActivity.this).getSessionID()).enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        // An empty result empties the staff names and clears the staff id.
                        if(response.body().getData().size()==0) {
                            staffAdapter.clear();
                            strStaffList.clear();
                            staffListModels.clear();
                            strStaffId=null;
                            staffAdapter.notifyDataSetChanged();
                        }
                        // Non-empty data replaces the names with no placeholder. strStaffId keeps
                        // its old value until the staff spinner reports a selection from the new
                        // list.
                        if(response.body().getData().size()>0) {
                            staffAdapter.clear();
                            strStaffList.clear();
                            staffListModels = response.body().getData();
                            for (int i = 0; i < staffListModels.size(); i++) {
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                            staffAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Formats the date the same way as CallOpenDatePickerMethod and writes it to
     * tvAttendanceToDate. The picker opens at today, not at the date already shown in the field.
     */
    private void CallToPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(AddPermissionActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                String strMonth = "";
                String strDay = "";
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strMonth = String.valueOf(selectedmonth + 1);
                    } else {
                        strMonth = "0" + String.valueOf(selectedmonth + 1);
                    }
                } else {
                    strMonth = String.valueOf(selectedmonth + 1);
                }
                if (selectedday < 10) {
                    strDay = "0" + String.valueOf(selectedday);
                } else {
                    strDay = String.valueOf(selectedday);
                }
                tvAttendanceToDate.setText(strDay + "/" + strMonth + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();

    }

    /**
     * Formats the date the same way as CallOpenDatePickerMethod and writes it to
     * tvAttendanceFromDate. It also opens at today, whatever the field currently shows.
     */
    private void CallFromPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        //Date Picker Dialog
        DatePickerDialog mDatePicker = new DatePickerDialog(AddPermissionActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                String strMonth="";
                String strDay="";
                if(selectedmonth<10){
                    if(selectedmonth==9){
                        strMonth=String.valueOf(selectedmonth+1);
                    }
                    else{
                        strMonth= "0"+ String.valueOf(selectedmonth+1);
                    }
                }
                else{
                    strMonth= String.valueOf(selectedmonth+1);
                }
                if(selectedday<10){
                    strDay= "0"+ String.valueOf(selectedday);
                }
                else {
                    strDay= String.valueOf(selectedday);
                }
                tvAttendanceFromDate.setText(strDay+"/"+strMonth+"/"+selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * The row adapter received this activity as its RefreshInterface, and this is the method
     * behind that interface. Both arguments are ignored: it reloads the current-date list with no
     * filters, replacing any result that came from the dialog.
     */
    @Override
    public void refreshmethod(String s, String currentstatus) {
        strId="";
        CallMarAttendanceList(strId);

    }
}
