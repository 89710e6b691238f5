/*
 * Shows staff attendance rows for the current date in a RecyclerView and lets the user narrow them
 * through a filter dialog, then reload. At start, one request fetches today's rows with every
 * filter id left empty. The filter icon opens a newly built dialog that requests branch,
 * leave-type, designation and shift lists. Its spinner listeners store the chosen ids in activity
 * fields, and a branch choice reloads departments while a department choice reloads staff. The
 * submit button sends the stored ids and dates through the same attendance request, and each reply
 * either replaces the adapter's rows or shows the no-data text. All requests are asynchronous
 * Retrofit calls whose callbacks update fields and views shared by the screen and the dialog.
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

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener of the back, filter and submit buttons, and handed to the list
 * adapter as the RefreshInterface it calls back.
 */
public class AddOtActivity extends AppCompatActivity implements View.OnClickListener, RefreshInterface {
    RecyclerView rvMarkAttendanceList;
    /**
     * Passed to the adapter when it is built. Later replies assign a new list to the adapter's own
     * markAttendanceList field instead of filling this one.
     */
    ArrayList<StaffAttendanceListModel> markAttendanceList=new ArrayList<>();
    ImageView ivBack,ivfilter;
    MarkattendanceAdapter markattendanceAdapter;
    Button btSubmit,btAttendanceSubmit;
    String strId;
    TextView toolbar_title,tvNoData;
    /**
     * Rebuilt on every tap of the filter icon. CallOTFilter dismisses whichever dialog this field
     * refers to when its reply arrives.
     */
    Dialog attendanceFilterDialog;
    /**
     * progressAttendanceBar lives in the filter dialog and is shown by the branch, leave-type and
     * designation requests. progressBar is on the main screen and is shown by the attendance and
     * shift requests.
     */
    ProgressBar progressAttendanceBar,progressBar;
    TextView tvAttendanceFromDate,tvAttendanceToDate;
    ImageView ivAttendanceFilterClose;
    Spinner spBranch,spDepartment,spDesignation,spStatusType,spStaff,spAttendanceType,spLeaveType,spAttendanceMarkType,spShift;
    /**
     * Each ArrayAdapter is built on one of the String lists below and keeps that list as its
     * backing data. Adding to the list and calling notifyDataSetChanged therefore updates the
     * spinner, and calling clear() on the adapter empties the list itself.
     */
    ArrayAdapter departmentAdapter,branchAdapter,designationAdapter,leaveTypeAdapter,attendanceTypeAdapter,attendanceMarkAdapter,staffAdapter,shiftAdapter;
    /**
     * Department labels and models run in parallel. The labels start with a --Select-- entry, so
     * spinner position p maps to departmentList index p - 1; for example, position 3 reads the
     * third department.
     */
    ArrayList<String> strDepartmentList=new ArrayList<>();
    ArrayList<DepartmentModel> departmentList=new ArrayList<>();
    /**
     * Selected branch id, or "0" while --Select-- is chosen. It is passed to CallStaffList with
     * the department id and is sent in the filter request.
     */
    public  String strBranchid;
    public  ArrayList<BranchModel> branchlistmodels=new ArrayList<>();
    ArrayList<String> strbranchmodellist=new ArrayList<>();
    ArrayList<String> strLeaveTypeArraylist=new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels=new ArrayList<>();

    /**
     * Selected department id, or "0" for --Select--. It is set by the department listener before
     * staff are reloaded.
     */
    public  String strDepartmentId;
    /**
     * Set by spinner listeners. They stay null until their listener first reports a selection, and
     * because they outlive each dialog they keep their last value until a listener overwrites
     * them.
     */
    String strDesignationId,strLeaveTypeId,strAttendanceTypeId;
    /**
     * Attendance type choices, built fresh on each dialog opening: Date Wise with id "1" and Staff
     * Wise with id "2". There is no --Select-- entry, so spinner position equals model index.
     */
    ArrayList<String> strAttendanceTypeList=new ArrayList<>();
    ArrayList<CommonModel> attendanceTyppeListModel=new ArrayList<>();
    ArrayList<String> strDesignationList=new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels=new ArrayList<>();
    /**
     * Mark type choices All, Marked and Not Marked with ids "0", "1" and "2". The list is emptied
     * and refilled each time the dialog opens, so it never grows beyond three entries.
     */
    ArrayList<CommonModel> attendanceMarkedModel=new ArrayList<>();
    ArrayList<String> strAttendanceMarkList=new ArrayList<>();
    /**
     * Staff labels have no --Select-- entry, so spinner position p maps straight to
     * staffListModels index p.
     */
    ArrayList<String> strStaffList=new ArrayList<>();
    ArrayList<StaffListModel> staffListModels=new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels=new ArrayList<>();
    /**
     * Shift labels start with --Select--, so position p maps to shiftListModels index p - 1. They
     * are not cleared when the dialog opens, only when a shift reply with status true arrives.
     */
    ArrayList<String> strShiftList=new ArrayList<>();
    ArrayList<ShiftListModel> shiftListModels=new ArrayList<>();
    TextView tvBranchTag,tvDateTag,tvDepartmentTag,tvDesignationTag,tvLeaveTypeTag,tvStatusTag,tvFromDateTag,tvToDateTag;
    String strAttendanceMarkTypeId;
    TextView tvStaffTag,tvAttendanceDate,tvAttendanceMarkTypeTag;
    /**
     * strStaffId is set by the staff spinner and reset to null when a staff reply is empty or has
     * false status. It is sent only for Staff Wise filtering. strShiftId is "0" for --Select--.
     */
    String strStaffId,strShiftId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUI, because every findViewById there reads from
        // it.
        setContentView(R.layout.activity_add_ot);

        initUI();
    }

    /**
     * Binds the main-screen views, starts the first attendance load, attaches the list adapter and
     * registers click handling.
     */
    private void initUI() {

        rvMarkAttendanceList=findViewById(R.id.rvMarkAttendanceList) ;
        ivBack=findViewById(R.id.ivBack);
        progressBar=findViewById(R.id.progressBar);
        tvNoData=findViewById(R.id.tvNoData);
        ivfilter=findViewById(R.id.ivfilter);
        btSubmit=findViewById(R.id.btSubmit);
        // The request is enqueued before the adapter below exists. Retrofit posts its callback to
        // the main thread, so the callback can only run after initUI returns, by which time
        // markattendanceAdapter has been assigned.
        StaffList();
        // The adapter gets this activity both as its context and as the RefreshInterface it calls,
        // along with the "AddOt" value.
        markattendanceAdapter=new MarkattendanceAdapter(this,markAttendanceList,this,"AddOt");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMarkAttendanceList.setLayoutManager(linearLayoutManager);
        rvMarkAttendanceList.setAdapter(markattendanceAdapter);
        rvMarkAttendanceList.setNestedScrollingEnabled(false);

        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);
        btSubmit.setOnClickListener(this);

    }

    /**
     * Loads today's unfiltered rows. Any exception thrown while building or enqueuing the request
     * is caught and ignored here.
     */
    private void StaffList() {
        try{
            strId="";
            CallMarAttendanceList(strId);
        }catch (Exception e){}
    }

    /**
     * Asks for attendance with the current date as both the from and the to value. Department,
     * designation, branch, staff and shift are left empty, followed by the fixed value "3" and the
     * stored session id, in the same order that CallOTFilter uses.
     */
    private void CallMarAttendanceList(String strId) {
        progressBar.setVisibility(View.VISIBLE);
        Call<StaffAttendanceListResponse> call= APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList(Utilies.getCurrentDate(),Utilies.getCurrentDate(),"","","","","","3",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    // For a non-2xx reply, response.body() is null, so this line throws. The catch
                    // below then turns that into the same empty state as a false status.
                    if (response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressBar.setVisibility(View.GONE);
                            // The old rows are cleared first, and the adapter's field is then
                            // pointed at the reply list. From then on the adapter holds the reply
                            // list itself.
                            markattendanceAdapter.markAttendanceList.clear();
                            markattendanceAdapter.markAttendanceList=(response.body().getData());
                            markattendanceAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // A successful reply with no rows empties the list and shows the
                            // no-data text in place of stale rows.
                            markattendanceAdapter.markAttendanceList.clear();
                            markattendanceAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        markattendanceAdapter.markAttendanceList.clear();
                        markattendanceAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){
                    // Any exception, such as a null body or null data, ends in the empty state
                    // with the progress bar hidden.
                    progressBar.setVisibility(View.GONE);
                    markattendanceAdapter.markAttendanceList.clear();
                    markattendanceAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
            // On a network failure the progress bar is hidden and the current rows are left as they
            // are.
            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AddOtActivity.this, "Unable to load attendance", Toast.LENGTH_SHORT).show();
                tvNoData.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen through onBackPressed. The filter icon builds and shows a new
        // filter dialog.
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivfilter:
                CallFilterDialog();
                break;
        }
    }

    /**
     * Builds a new filter dialog on each call and binds its views into the activity's fields. It
     * fills the fixed choice lists and starts the branch, leave-type, designation and shift
     * requests. It then installs listeners that store each selection in fields that the submit
     * button reads.
     */
    private void CallFilterDialog() {
        tvNoData.setVisibility(View.GONE);
        // The fixed choice lists are emptied before they are re-added below, so opening the dialog
        // again does not duplicate entries.
        attendanceTyppeListModel.clear();
        strAttendanceTypeList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();
        strAttendanceMarkList.clear();
        attendanceMarkedModel.clear();
        tvNoData.setVisibility(View.GONE);
        attendanceTyppeListModel.clear();
        strAttendanceTypeList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();
        strAttendanceMarkList.clear();
        attendanceMarkedModel.clear();
        // A new Dialog is created every time, so each view field below is rebound to this dialog's
        // views. Any earlier dialog's views are no longer referenced.
        attendanceFilterDialog = new Dialog(this);
        attendanceFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attendanceFilterDialog.setContentView(R.layout.markattendance_filter_dialog);
        attendanceFilterDialog.show();

        progressAttendanceBar= attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);
        ivAttendanceFilterClose=attendanceFilterDialog.findViewById(R.id.ivAttendanceFilterClose);
        tvAttendanceFromDate=attendanceFilterDialog.findViewById(R.id.tvAttendanceFromDate);
        tvAttendanceToDate=attendanceFilterDialog.findViewById(R.id.tvAttendanceToDate);
        spBranch=attendanceFilterDialog.findViewById(R.id.spBranch);
        spDepartment=attendanceFilterDialog.findViewById(R.id.spDepartment);
        spDesignation=attendanceFilterDialog.findViewById(R.id.spDesignation);
        spStatusType =attendanceFilterDialog.findViewById(R.id.spStatusType);
        btAttendanceSubmit=attendanceFilterDialog.findViewById(R.id.btAttendanceSubmit);
        progressAttendanceBar= attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);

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
        tvLeaveTypeTag =attendanceFilterDialog.findViewById(R.id.tvLeaveTypeTag);
        tvStatusTag =attendanceFilterDialog.findViewById(R.id.tvStatusTag);
        toolbar_title=attendanceFilterDialog.findViewById(R.id.toolbar_title);

        spAttendanceMarkType=attendanceFilterDialog.findViewById(R.id.spAttendanceMarkType);
        tvAttendanceMarkTypeTag=attendanceFilterDialog.findViewById(R.id.tvAttendanceMarkTypeTag);
        spShift=attendanceFilterDialog.findViewById(R.id.spShift);

        // The single-date row starts hidden. The attendance-type listener shows it again for Date
        // Wise.
        tvDateTag.setVisibility(View.GONE);
        tvAttendanceDate.setVisibility(View.GONE);

        // Both ends of the range default to today's date, in the format returned by
        // Utilies.getCurrentDate.
        tvAttendanceFromDate.setText(Utilies.getCurrentDate());
        tvAttendanceToDate.setText(Utilies.getCurrentDate());


        // Mark type ids "0", "1" and "2" follow the spinner order, so the mark type listener reads
        // them by position without any offset.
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

        // Labels are copied in model order, so spinner position p matches attendanceMarkedModel
        // index p.
        for(int i=0;i<attendanceMarkedModel.size();i++){
            strAttendanceMarkList.add(attendanceMarkedModel.get(i).getTypename());

        }
        attendanceMarkAdapter=new ArrayAdapter(this,R.layout.spinner_item,strAttendanceMarkList);
        attendanceMarkAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spAttendanceMarkType.setAdapter(attendanceMarkAdapter);


        // Bound to strShiftList as it currently stands. The shift reply refills that list later
        // and notifies this adapter.
        shiftAdapter=new ArrayAdapter(this,R.layout.spinner_item,strShiftList);
        shiftAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spShift.setAdapter(shiftAdapter);

        // Date Wise must keep id "1", because the submit button checks for "1" to choose between
        // the single date and the date range.
        CommonModel commonModel3=new CommonModel();

        commonModel3.setId("1");
        commonModel3.setTypename("Date Wise");
        attendanceTyppeListModel.add(commonModel3);

        CommonModel commonModel4=new CommonModel();
        commonModel4.setId("2");
        commonModel4.setTypename("Staff Wise");
        attendanceTyppeListModel.add(commonModel4);

        // Copied in order, so position 0 is Date Wise and position 1 is Staff Wise.
        for(int i=0;i<attendanceTyppeListModel.size();i++){
            strAttendanceTypeList.add(attendanceTyppeListModel.get(i).getTypename());
        }
        attendanceTypeAdapter=new ArrayAdapter(this,R.layout.spinner_item,strAttendanceTypeList);
        attendanceTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spAttendanceType.setAdapter(attendanceTypeAdapter);

        // Closing the dialog discards it without a request. The ids already stored by the
        // listeners stay in the activity's fields.
        ivAttendanceFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceFilterDialog.dismiss();
            }
        });

        // The four requests run concurrently, and each callback fills only its own list. The
        // branch and designation adapters they notify are created just below, before any callback
        // can run on the main thread.
        CallBranchList();
        CallTypeLeaveList();
        CallDesignationList();
        CallShiftList();

        // The department spinner stays empty until a branch selection triggers
        // callDepartmentListAPI.
        departmentAdapter=new ArrayAdapter(this,R.layout.spinner_item,strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);


        branchAdapter=new ArrayAdapter(this,R.layout.spinner_item,strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        designationAdapter=new ArrayAdapter(this,R.layout.spinner_item,strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);

        // The staff spinner is filled only by CallStaffList, which runs after a department is
        // selected.
        staffAdapter=new ArrayAdapter(this,R.layout.spinner_item,strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);

        // The single date defaults to today, so Date Wise can be submitted without opening a
        // picker.
        tvAttendanceDate.setText(Utilies.getCurrentDate());


        // Position 0 is --Select-- and maps to id "0". Any other position p reads
        // designationListModels index p - 1, so position 2 gives the second designation. An
        // exception such as an out-of-range index is ignored, and the previous id is kept.
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spDesignation.getSelectedItem()=="--Select--"){
                        strDesignationId="0";
                    } else {
                        strDesignationId=  designationListModels.get(position -1).getId();
                    }
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same mapping as designations: --Select-- gives "0", and position p reads shiftListModels
        // index p - 1.
        spShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spShift.getSelectedItem()=="--Select--"){
                        strShiftId="0";
                    } else {
                        strShiftId=  shiftListModels.get(position -1).getId();
                    }
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores the branch id with the same p - 1 mapping, then empties the department spinner
        // and requests departments again. That request sends no branch id.
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spBranch.getSelectedItem()=="--Select--"){
                        strBranchid="0";
                    } else {
                        strBranchid=branchlistmodels.get(position -1).getId();
                    }
                    // Emptying departments first means a label from the previous list cannot be
                    // chosen while the new list loads.
                    departmentAdapter.clear();
                    strDepartmentList.clear();
                    departmentAdapter.notifyDataSetChanged();
                    callDepartmentListAPI();
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores the department id, using "0" for --Select-- and departmentList index p - 1
        // otherwise. It then reloads staff for the branch id stored by the branch listener and
        // this department.
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spDepartment.getSelectedItem()=="--Select--"){
                        strDepartmentId="0";
                    } else {
                        strDepartmentId= departmentList.get(position -1).getId();
                    }

                    CallStaffList(strBranchid,strDepartmentId);
                }catch (Exception e){}


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // There is no --Select-- entry here, so position maps directly: 0 gives "0" (All), 1 gives
        // "1" (Marked) and 2 gives "2" (Not Marked).
        spAttendanceMarkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    strAttendanceMarkTypeId =attendanceMarkedModel.get(position).getId();


                }catch (Exception e){}


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores "1" or "2" and switches the dialog between two layouts. Date Wise shows the
        // single date, mark type, branch, department and designation rows. Staff Wise shows the
        // staff picker and the from and to range instead. The shift spinner is left visible in
        // both layouts.
        spAttendanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    strAttendanceTypeId =attendanceTyppeListModel.get(position).getId();


                    // Matches on the label text with equals, so the labels here must match those
                    // added to attendanceTyppeListModel.
                    if (spAttendanceType.getSelectedItem().equals("Date Wise")){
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

                    }if (spAttendanceType.getSelectedItem().equals("Staff Wise")){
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
                }catch (Exception e){}

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Position maps directly to staffListModels, because the staff labels have no --Select--
        // entry. An empty staff list throws here, and the exception is ignored.
        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    strStaffId =staffListModels.get(position).getId();
                }catch (Exception e){}


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Tapping either range field opens a picker that writes only to that field.
        tvAttendanceFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallFromPicker();

            }
        });
        tvAttendanceToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallToPicker();

            }
        });

        // Tapping the single date opens a picker that writes only to tvAttendanceDate.
        tvAttendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOpenDatePickerMethod();

            }
        });

        // Date Wise sends its single date as from and to and no staff id, Staff Wise the from/to
        // range; the other ids are the last stored ones, whichever of the two layouts is shown.
        btAttendanceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strAttendanceTypeId is null until the type spinner first reports a selection.
                // Until then this check fails, and the from and to range and the staff id are
                // sent.
                boolean dateWise = "1".equals(strAttendanceTypeId);
                // Arguments follow CallOTFilter's order: from, to, department, designation,
                // branch, staff, shift. For example, Date Wise with the date field showing D sends
                // D as both from and to, with an empty staff id.
                CallOTFilter((dateWise ? tvAttendanceDate : tvAttendanceFromDate).getText().toString(),(dateWise ? tvAttendanceDate : tvAttendanceToDate).getText().toString(),strDepartmentId,strDesignationId,strBranchid,dateWise ? "" : strStaffId,strShiftId);

            }
        });
    }

    /**
     * Uses the same request as the first load, but with the dialog's values. The dialog is
     * dismissed when a reply arrives, so only on a network failure it stays open.
     */
    private void CallOTFilter(String strAttendanceFromDate, String strAttendanceToDate, String strDepartmentId, String strDesignationId, String strBranchid, String strStaffId,String strShiftId) {
        // The request runs under the main screen's progress bar, not the dialog's.
        progressBar.setVisibility(View.VISIBLE);
        // Uses the same argument order and fixed "3" as the first load. Ids left null by spinners
        // that never fired are passed through unchanged.
        Call<StaffAttendanceListResponse> call= APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList(strAttendanceFromDate,strAttendanceToDate,strDepartmentId,strDesignationId,strBranchid,strStaffId,strShiftId,"3",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    if (response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressBar.setVisibility(View.GONE);
                            // Every reply path dismisses the dialog, so the user returns to the
                            // list whether rows, no rows or an error came back.
                            attendanceFilterDialog.dismiss();
                            markattendanceAdapter.markAttendanceList.clear();
                            // As on the first load, the adapter now holds the reply list, and the
                            // next reply clears that list before replacing it.
                            markattendanceAdapter.markAttendanceList=(response.body().getData());
                            markattendanceAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            attendanceFilterDialog.dismiss();
                            markattendanceAdapter.markAttendanceList.clear();
                            markattendanceAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        attendanceFilterDialog.dismiss();
                        markattendanceAdapter.markAttendanceList.clear();
                        markattendanceAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    // A null body or null data lands here and is still treated as a reply: the
                    // dialog closes and the list is emptied.
                    attendanceFilterDialog.dismiss();
                    markattendanceAdapter.markAttendanceList.clear();
                    markattendanceAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AddOtActivity.this, "Unable to load attendance", Toast.LENGTH_SHORT).show();
                tvNoData.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Opens a picker at today's date and writes the chosen day into the single-date field as
     * day/month/year with two-digit day and month.
     */
    private void CallOpenDatePickerMethod() {//Date Picker

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes and reports.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String strMonth, strDate;
                // The picker's month is zero-based, so the shown month is month + 1. Indexes 0 to
                // 8 become "01" to "09", index 9 becomes "10" without padding, and indexes 10 and
                // 11 become "11" and "12".
                if (month < 10) {
                    if (month == 9) {
                        strMonth = String.valueOf(month + 1);
                    } else {
                        strMonth = "0" + String.valueOf(month + 1);
                    }
                } else {
                    strMonth = String.valueOf(month + 1);
                }
                // Days below 10 get a leading zero, so 7 becomes "07". Every day is therefore
                // written with two digits.
                if (dayOfMonth < 10) {
                    strDate = "0" + String.valueOf(dayOfMonth);
                } else {

                    strDate = String.valueOf(dayOfMonth);
                }
                // The field is written as day, then month, then the four-digit year, separated by
                // slashes.
                tvAttendanceDate.setText(strDate + "/" + strMonth+ "/" + year);

            }
        }, year, month, date);

        datePickerDialog.show();

    }

    /**
     * Fetches branches with the fixed value "6" and fills the branch spinner with --Select--
     * followed by the branch names. The shared progressAttendanceBar is hidden by the leave-type
     * and designation callbacks, not by this one.
     */
    private void CallBranchList() {


        progressAttendanceBar.setVisibility(View.VISIBLE);

        Call<BranchReponse> branchReponseCall= APIClient.getClient().create(BranchInterface.class).CallBranchList("6","",PreferenceManager.getUserModelData(this).getSessionID());
        branchReponseCall.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // Only a non-empty data list changes anything, and the status flag is not read
                    // here. An empty reply leaves the previous branches in place, and a null body
                    // throws and is caught below.
                    if (response.body().getData().size()>0){
                        branchlistmodels.clear();
                        // branchlistmodels now refers to the reply list, so branch position p maps
                        // to index p - 1 of it.
                        branchlistmodels=(response.body().getData());
                        strbranchmodellist.clear();
                        strbranchmodellist.add("--Select--");
                        for (int i=0;i<branchlistmodels.size();i++){

                            strbranchmodellist.add(branchlistmodels.get(i).getName());

                        }
                        branchAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            }

            // A network failure leaves the branch list unchanged.
            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches leave types with the fixed value "1" and copies their names into
     * strLeaveTypeArraylist, without a --Select-- entry.
     */
    private void CallTypeLeaveList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);

        Call<LeaveTypeResponse> leaveTypeResponseCall= APIClient.getClient().create(MarkAttendance.class).CallLeaveType("1","",PreferenceManager.getUserModelData(this).getSessionID());
        leaveTypeResponseCall.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    // Every path through this callback, including the catch and onFailure, hides
                    // progressAttendanceBar.
                    if (response.body().isStatus()){
                        progressAttendanceBar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressAttendanceBar.setVisibility(View.GONE);
                            strLeaveTypeArraylist.clear();
                            leaveTypeModels.clear();
                            leaveTypeModels=(response.body().getData());

                            for (int i=0;i<leaveTypeModels.size();i++){

                                strLeaveTypeArraylist.add(leaveTypeModels.get(i).getName());
                            }
                            leaveTypeAdapter.notifyDataSetChanged();
                        } else {
                            progressAttendanceBar.setVisibility(View.GONE);

                        }
                    } else {
                        progressAttendanceBar.setVisibility(View.GONE);

                    }
                }catch (Exception e){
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
     * Fetches designations with the fixed value "4". A non-empty reply rebuilds the labels as
     * --Select-- plus names, keeping the p - 1 mapping that the designation listener relies on.
     */
    private void CallDesignationList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);

        Call<DesignationListResponse> call=APIClient.getClient().create(DesignationInterface.class).CallDesignationList("4","",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    // The status flag is not read. Only the size of the data list decides whether
                    // the labels are rebuilt.
                    if (response.body().getData().size()>0){
                        progressAttendanceBar.setVisibility(View.GONE);
                        designationListModels.clear();
                        designationListModels=(response.body().getData());
                        strDesignationList.clear();
                        strDesignationList.add("--Select--");
                        for(int i=0;i<designationListModels.size();i++){
                            strDesignationList.add(designationListModels.get(i).getName());
                        }
                        designationAdapter.notifyDataSetChanged();
                    } else {
                        // An empty reply hides the progress bar and keeps the previous
                        // designations.
                        progressAttendanceBar.setVisibility(View.GONE);
                    }
                } catch (Exception e){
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
     * Fetches departments with the fixed value "5" and shows no progress indicator. Only a reply
     * with status true rebuilds the labels. A false status or a failure leaves the spinner empty,
     * because the branch listener has already cleared it.
     */
    private void callDepartmentListAPI() {
                Call<DepartmentResponse> departmentResponseCall= APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5","",PreferenceManager.getUserModelData(this).getSessionID());
                departmentResponseCall.enqueue(new Callback<DepartmentResponse>() {
                    @Override
                    public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                        try {
                            if (response.body().isStatus()){
                                departmentAdapter.clear();
                                strDepartmentList.clear();
                                // departmentList now refers to the reply, and position p of the
                                // spinner maps to index p - 1 of it.
                                departmentList=(response.body().getData());
                                strDepartmentList.add("--Select--");
                                for(int i=0;i<departmentList.size();i++) {
                                    strDepartmentList.add(departmentList.get(i).getDepartmentname());
                                }
                                departmentAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                    }
                });

    }

    /**
     * Replaces the staff entries when the reply is non-empty. An empty result clears the staff
     * spinner and resets strStaffId to null.
     */
    private void CallStaffList(String strBranchid, String strDepartmentId) {
        // Sends the branch id, the department id, two empty values and the fixed "1" with the
        // session id.
        Call <StaffListResponse> call= APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(strBranchid,strDepartmentId,"","","1",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // A false status and an empty list are handled the same way here. The status
                    // check below then skips the rebuild in both cases.
                    if (!response.body().isStatus() || response.body().getData().size()==0) {
                        staffAdapter.clear();
                        strStaffId=null;
                    }
                    if (response.body().isStatus()){
                        if (response.body().getData().size()>0) {
                            staffAdapter.clear();
                            strStaffList.clear();
                            // staffListModels now refers to the reply, so the staff listener's
                            // direct position mapping reads from it.
                            staffListModels=(response.body().getData());
                            for(int i=0;i<staffListModels.size();i++){
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                            staffAdapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){}
            }
            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Uses the same picker and formatting as CallOpenDatePickerMethod but writes to the end of the
     * range. It opens at today's date rather than the date already shown.
     */
    private void CallToPicker() {

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String strMonth, strDate;
                if (month < 10) {
                    if (month == 9) {
                        strMonth = String.valueOf(month + 1);
                    } else {
                        strMonth = "0" + String.valueOf(month + 1);
                    }
                } else {
                    strMonth = String.valueOf(month + 1);
                }
                if (dayOfMonth < 10) {
                    strDate = "0" + String.valueOf(dayOfMonth);
                } else {

                    strDate = String.valueOf(dayOfMonth);
                }
                // Only the end field changes. The start field keeps its own value, and nothing
                // checks that start comes before end.
                tvAttendanceToDate.setText(strDate + "/" + strMonth+ "/" + year);

            }
        }, year, month, date);

        datePickerDialog.show();

    }

    /**
     * Uses the same picker and formatting again and writes to the start of the range, opening at
     * today's date.
     */
    private void CallFromPicker() {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String strMonth, strDate;
                if (month < 10) {
                    if (month == 9) {
                        strMonth = String.valueOf(month + 1);
                    } else {
                        strMonth = "0" + String.valueOf(month + 1);
                    }
                } else {
                    strMonth = String.valueOf(month + 1);
                }
                if (dayOfMonth < 10) {
                    strDate = "0" + String.valueOf(dayOfMonth);
                } else {

                    strDate = String.valueOf(dayOfMonth);
                }
                tvAttendanceFromDate.setText(strDate + "/" + strMonth+ "/" + year);

            }
        }, year, month, date);

        datePickerDialog.show();

    }

    /**
     * Called back by the list adapter through RefreshInterface. It ignores both arguments and only
     * resets strId, and no request is made here.
     */
    @Override
    public void refreshmethod(String first, String second) {
        strId="";
    }

    /**
     * Fetches shifts with the fixed value "8", showing the main-screen progress bar rather than
     * the dialog's.
     */
    private void CallShiftList() {

        progressBar.setVisibility(View.VISIBLE);

        Call<ShiftListResponse> shiftListResponseCall= APIClient.getClient().create(ShiftRoasterInterface.class).CallShiftList("8","",PreferenceManager.getUserModelData(this).getSessionID());
        shiftListResponseCall.enqueue(new Callback<ShiftListResponse>() {
            @Override
            public void onResponse(Call<ShiftListResponse> call, Response<ShiftListResponse> response) {
                try {
                    // With status true the labels are rebuilt even when the data is empty, leaving
                    // only --Select--. Null data throws in the loop and is caught below.
                    if (response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        strShiftList.clear();
                        // shiftListModels now refers to the reply, which the shift listener
                        // indexes with p - 1.
                        shiftListModels=(response.body().getData());
                        strShiftList.add("--Select--");
                        for (int m=0;m<shiftListModels.size();m++){
                            strShiftList.add((shiftListModels.get(m).getName()));
                        }
                        shiftAdapter.notifyDataSetChanged();
                    } else {
                        // A false status hides the bar and keeps the previous shift labels.
                        progressBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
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
}
