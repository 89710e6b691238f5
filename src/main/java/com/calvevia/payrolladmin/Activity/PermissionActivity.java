/*
 * Shows a list of staff permission records and lets the user narrow it through a filter dialog. On
 * creation it requests today's records for every approval status and binds them to a RecyclerView
 * adapter. The filter icon opens a dialog whose spinners are filled by separate branch,
 * designation, permission-type, department and staff requests. Spinner choices are kept in the
 * activity's string id fields; choosing a branch reloads departments, and choosing a department
 * reloads staff for that branch and department. Submitting sends the stored ids and both date
 * texts to the same permission-list endpoint and replaces the adapter's rows, and every request
 * carries the session id read from PreferenceManager.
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
import com.calvevia.payrolladmin.API.Interface.PermissionTypeInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.PermissionApprovalStatusModel;
import com.calvevia.payrolladmin.API.Model.PermissionTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.PermissionTypeResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.API.Response.StaffPermissionListResponse;
import com.calvevia.payrolladmin.Adapter.PermissionListAdapter;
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
 * Acts as its own click listener for the back and filter icons. Every network result is handled in
 * Retrofit callbacks that touch views and fields directly, which works because Retrofit on Android
 * delivers those callbacks on the main thread.
 */
public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView rvPermissionList;

    /**
     * Response handlers replace or clear this adapter's staffPermissionListModels field directly
     * and then call notifyDataSetChanged, so the adapter's list is the single source of the rows
     * on screen.
     */
    PermissionListAdapter permissionListAdapter;
    ImageView ivBack,ivfilter,ivAttendanceFilterClose,ivPermissionFilterClose;
    ArrayList<StaffPermissionListModel> staffPermissionListModels = new ArrayList<>();
    /**
     * Holds "0" when the placeholder is chosen, otherwise the id at branchlistmodels[position -
     * 1]; it is sent both to the staff request and to the filtered permission request.
     */
    public String strBranchid;
    /**
     * Holds "0" for the placeholder, otherwise the id at departmentList[position - 1]; set only by
     * the department spinner listener.
     */
    public String strDepartmentId;
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<StaffListModel>();
    /**
     * Backing list of departmentAdapter: it must be changed in place, never reassigned, or the
     * spinner keeps showing the old list object; the other str lists follow the same rule with
     * their adapters.
     */
    ArrayList<String> strDepartmentList = new ArrayList<String>();
    ArrayList<DepartmentModel>departmentList = new ArrayList<DepartmentModel>();
    /**
     * Reassigned to each non-empty branch response. Because the spinner list starts with
     * "--Select--", spinner position p maps to index p - 1 here, e.g. position 1 picks the first
     * branch.
     */
    public ArrayList<BranchModel>branchlistmodels=new ArrayList<BranchModel>();
    ArrayList<String>strbranchmodellist=new ArrayList<String>();
    /**
     * progressBar covers the main list; progresssPermissioStatusBar belongs to the filter dialog
     * and is shared by all five dialog requests, so whichever response arrives first hides it
     * while others may still be pending.
     */
    ProgressBar progressBar,progresssPermissioStatusBar;
    TextView tvNoData,tvPermissionFromDate,tvPermissionToDate,tvPermissionStaffTag,tvAttendanceToDate;
    ArrayList<String>strLeaveTypeArraylist=new ArrayList<String>();
    ArrayList<LeaveTypeModel>leaveTypeModels=new ArrayList<>();
    Spinner spBranch,spDepartment,spPermissionType,spPermissionStaff,spLeaveType,spPermissioStatus,spOtApprovalStatus,spPermDesignation;
    ArrayList<String>strAttendanceStatusList=new ArrayList<String>();
    ArrayList<AttendanceStatusListModel>attendanceStatusList=new ArrayList<AttendanceStatusListModel>();
    ArrayAdapter branchAdapter,attendanceStatusAdapter,leaveTypeAdapter,departmentAdapter,designationAdapter,staffAdapter,permissionAdapter,permissionApprovalStatusAdapter;
    Button btPermissionSubmit,btAttendanceSubmit,btOtSubmit;
    /**
     * permissionFilterDialog is rebuilt on every tap of the filter icon, and the response handlers
     * dismiss whichever instance was built last.
     */
    Dialog permissionFilterDialog,attendanceFilterDialog,otFilterDialog;
    ArrayList<String>strDesignationList=new ArrayList<>();
    ArrayList<DesignationListModel>designationListModels=new ArrayList<>();
    ArrayList<String>strPermissionTypeList=new ArrayList<>();
    ArrayList<PermissionTypeModel>permissionTypeModels=new ArrayList<PermissionTypeModel>();
    ArrayList<String>strPermissionStatusModel=new ArrayList<>();
    /**
     * Filled with four fixed entries each time the dialog opens; its order must match
     * strPermissionStatusModel because the status spinner indexes it by position with no
     * placeholder offset.
     */
    ArrayList<PermissionApprovalStatusModel>permissionApprovalStatusModels=new ArrayList<>();
    ArrayList<String>strStaffList=new ArrayList<>();
    ArrayList<StaffListModel>staffListModels=new ArrayList<>();
    /**
     * Selected ids from the dialog spinners. Any of them whose spinner has not yet reported a
     * selection is still null; strDesignationId is read straight from this field by
     * CallPermissionFilterList instead of being passed in.
     */
    String strId,strStaffId,strDesignationId,strStatusTypeId,strLeaveTypeId,strPermissionStatusId,strPermissionTypeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        initUI();
    }

    private void initUI() {
        rvPermissionList=findViewById(R.id.rvPermissionList);
        ivBack=findViewById(R.id.ivBack);
        progressBar=findViewById(R.id.progressBar);
        tvNoData=findViewById(R.id.tvNoData);
        ivfilter=findViewById(R.id.ivfilter);
        // Starts the first load before the adapter below exists; this works because the response
        // callback runs on the main thread only after initUI returns, by which time
        // permissionListAdapter has been assigned.
        StaffList();
        permissionListAdapter = new PermissionListAdapter(this, staffPermissionListModels,"FromPermission");
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvPermissionList.setLayoutManager(llm);
        rvPermissionList.setAdapter(permissionListAdapter);
        rvPermissionList.setNestedScrollingEnabled(false);
        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);
    }

    /**
     * Starts the default load. Any exception thrown while building or sending the request is
     * swallowed, leaving the list empty without a message.
     */
    private void StaffList() {
        try {
            strId = "";
            CallPermissionAPI(strId);
        }catch (Exception e){

        }
    }

    /**
     * Requests permission rows for the current date as both from and to date, with an empty string
     * for every id filter and approval status "3". The strId argument is not part of the request.
     */
    private void CallPermissionAPI(String strId) {
        progressBar.setVisibility(View.VISIBLE);
        String strFromDate;
        Calendar calendar = Calendar.getInstance();SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");calendar.set(Calendar.DATE, 1);strFromDate = dateFormat.format(calendar.getTime());
        // "3" is the "All" approval status
        final Call<StaffPermissionListResponse> call = APIClient.getClient()
                .create(StaffProfileInterface.class)
                .CallPermissionList(Utilies.getCurrentDate(),Utilies.getCurrentDate(),"","","","","","3",PreferenceManager.getUserModelData(this).getSessionID());
        // Every path through onResponse hides the progress bar; only a true status with at least
        // one row shows data, and the other outcomes clear the rows and show the no-data text.
        call.enqueue(new Callback<StaffPermissionListResponse>() {
            @Override
            public void onResponse(Call<StaffPermissionListResponse> call, Response<StaffPermissionListResponse> response) {
                try {
                    // A null body throws here, and the catch below handles it: the spinner is
                    // hidden, the rows are emptied and the no-data text is shown.
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // The adapter's list reference is replaced by the response list, so
                            // later clear() calls in this class empty that response list.
                            permissionListAdapter.staffPermissionListModels = response.body().getData();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // A true status with zero rows empties whatever rows are on screen,
                            // e.g. after an earlier successful load.
                            permissionListAdapter.staffPermissionListModels.clear();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        permissionListAdapter.staffPermissionListModels.clear();
                        permissionListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    permissionListAdapter.staffPermissionListModels.clear();
                    permissionListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<StaffPermissionListResponse> call, Throwable t) {
                // A transport failure hides both the progress bar and the no-data text and leaves
                // any existing rows untouched, so the screen looks the same as before the request.
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back and filter icons register this listener; other ids fall through with no
        // action.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivfilter:
                CallFilterDialog();
                break;
        }
    }

    /**
     * Builds a new filter dialog, fills the fixed approval-status spinner, starts the three lookup
     * requests, binds adapters to the shared string lists and wires the spinner and date
     * listeners. The status and type lists are cleared first so reopening does not duplicate
     * entries; branch, designation, department and staff lists keep their old contents until a new
     * response replaces them.
     */
    private void CallFilterDialog() {
        // Hidden while the dialog is open; the filter response decides again whether it should
        // show.
        tvNoData.setVisibility(View.GONE);
        permissionApprovalStatusModels.clear();
        strPermissionStatusModel.clear();
        permissionTypeModels.clear();
        strPermissionTypeList.clear();
        permissionFilterDialog=new Dialog(this);
        permissionFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionFilterDialog.setContentView(R.layout.staff_permission_filter_dialog);
        permissionFilterDialog.show();
        progresssPermissioStatusBar=permissionFilterDialog.findViewById(R.id.progresssPermissioStatusBar);
        ivPermissionFilterClose=permissionFilterDialog.findViewById(R.id.ivPermissionFilterClose);
        spBranch=permissionFilterDialog.findViewById(R.id.spPermissionBranch);
        tvPermissionFromDate=permissionFilterDialog.findViewById(R.id.tvPermissionFromDate);
        tvPermissionToDate=permissionFilterDialog.findViewById(R.id.tvPermissionToDate);
        spDepartment=permissionFilterDialog.findViewById(R.id.spPermissionDepartment);
        spPermissionType=permissionFilterDialog.findViewById(R.id.spPermissionType);
        spPermissioStatus=permissionFilterDialog.findViewById(R.id.spPermissionStatus);
        btPermissionSubmit=permissionFilterDialog.findViewById(R.id.btPermissionSubmit);
        tvPermissionStaffTag=permissionFilterDialog.findViewById(R.id.tvPermissionStaffTag);
        spPermissionStaff=permissionFilterDialog.findViewById(R.id.spPermissionStaff);
        spPermDesignation=permissionFilterDialog.findViewById(R.id.spPermDesignation);
        // The staff spinner and its label are forced visible each time, whatever the layout's
        // default visibility.
        spPermissionStaff.setVisibility(View.VISIBLE);
        tvPermissionStaffTag.setVisibility(View.VISIBLE);

        // Entries are added in spinner order: position 0 "All" sends id "3", position 1 Pending
        // sends "0", position 2 Allowed sends "1", and position 3 sends "2". Position 0 matches
        // the "3" used by the initial load.
        PermissionApprovalStatusModel permissionApprovalStatusModel2=new PermissionApprovalStatusModel();
        permissionApprovalStatusModel2.setId("3");
        permissionApprovalStatusModel2.setName("All");
        permissionApprovalStatusModels.add(permissionApprovalStatusModel2);

        PermissionApprovalStatusModel permissionApprovalStatusModel=new PermissionApprovalStatusModel();
        permissionApprovalStatusModel.setId("0");
        permissionApprovalStatusModel.setName("Pending");
        permissionApprovalStatusModels.add(permissionApprovalStatusModel);

        PermissionApprovalStatusModel permissionApprovalStatusModel1=new PermissionApprovalStatusModel();
        permissionApprovalStatusModel1.setId("1");
        permissionApprovalStatusModel1.setName("Allowed");
        permissionApprovalStatusModels.add(permissionApprovalStatusModel1);

        PermissionApprovalStatusModel permissionApprovalStatusModel3=new PermissionApprovalStatusModel();
        permissionApprovalStatusModel3.setId("2");
        permissionApprovalStatusModel3.setName("Deduced");
        permissionApprovalStatusModels.add(permissionApprovalStatusModel3);

        // Copies names in the same order so spinner position i names the model at index i.
        for(int i=0;i<permissionApprovalStatusModels.size();i++) {
            strPermissionStatusModel.add(permissionApprovalStatusModels.get(i).getName());
        }

        permissionApprovalStatusAdapter=new ArrayAdapter(this,R.layout.spinner_item,strPermissionStatusModel);
        permissionApprovalStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermissioStatus.setAdapter(permissionApprovalStatusAdapter);

        // Both date fields start at the current date, the same range the initial load uses, until
        // a picker replaces them.
        tvPermissionFromDate.setText(Utilies.getCurrentDate());
        tvPermissionToDate.setText(Utilies.getCurrentDate());

        designationAdapter=new ArrayAdapter(this,R.layout.spinner_item,strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermDesignation.setAdapter(designationAdapter);
        ivPermissionFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionFilterDialog.dismiss();
            }
        });
        // These three requests start before the permission, department and branch adapters below
        // are created; their callbacks still find the adapters set, because each runs on the main
        // thread after this method returns.
        CallBranchList();
        CallPermissionTypeList();
        CallDesignationList();

        permissionAdapter=new ArrayAdapter(this,R.layout.spinner_item,strPermissionTypeList);
        permissionAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermissionType.setAdapter(permissionAdapter);

        departmentAdapter=new ArrayAdapter(this,R.layout.spinner_item,strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);
        branchAdapter = new ArrayAdapter(this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        staffAdapter=new ArrayAdapter(this,R.layout.spinner_item,strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermissionStaff.setAdapter(staffAdapter);

        // Placeholder "--Select--" at position 0 gives "0"; otherwise position p reads
        // designationListModels[p - 1], e.g. position 3 reads index 2. Any exception, such as an
        // index past the end, is swallowed and the previous id stays.
        spPermDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spPermDesignation.getSelectedItem() == "--Select--") {
                        strDesignationId = "0";
                    } else {
                        strDesignationId = designationListModels.get(position - 1).getId();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores the branch id, then empties the department spinner and requests departments
        // again. departmentAdapter.clear() already empties strDepartmentList because it is the
        // adapter's backing list, so the next clear has no further effect.
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spBranch.getSelectedItem()=="--Select--") {
                        strBranchid="0";
                    } else {
                        strBranchid=branchlistmodels.get(position - 1).getId();
                    }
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

        // "All Staffs" sits at position 0 and gives "0"; otherwise position p reads
        // staffListModels[p - 1], which stays aligned because the staff response rebuilds both
        // lists together.
        spPermissionStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spPermissionStaff.getSelectedItem()=="All Staffs") {
                        strStaffId = "0";
                    } else {
                        strStaffId = staffListModels.get(position - 1).getId();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each department change stores its id and reloads the staff spinner for the current
        // strBranchid together with this department, so branch, then department, then staff is the
        // order in which choices refresh.
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spDepartment.getSelectedItem()=="--Select--") {
                        strDepartmentId="0";
                    } else {
                        strDepartmentId=departmentList.get(position - 1).getId();
                    }
                    CallStaffList(strBranchid, strDepartmentId);
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same placeholder rule as the other spinners: position 0 gives "0", position p reads
        // permissionTypeModels[p - 1].
        spPermissionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spPermissionType.getSelectedItem() == "--Select--") {
                        strPermissionTypeid = "0";
                    } else {
                        strPermissionTypeid = permissionTypeModels.get(position - 1).getId();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The status list has no placeholder, so position maps straight to the model index;
        // position 0 sends "3".
        spPermissioStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    strPermissionStatusId=permissionApprovalStatusModels.get(position).getId();
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both date fields open a picker preset to today; the chosen date replaces the field text,
        // which is read only when the filter is submitted.
        tvPermissionFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionFromPicker();
            }
        });

        tvPermissionToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionToPicker();
            }
        });

        // Sends whatever ids the spinners last stored and the date texts as they read at the
        // moment of the tap.
        btPermissionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionFilterList(strStaffId,tvPermissionFromDate.getText().toString(),tvPermissionToDate.getText().toString(),strPermissionTypeid,strPermissionStatusId,strBranchid,strDepartmentId);
            }
        });
    }

    /**
     * Runs the filtered query. The request order is from, to, department, designation, branch,
     * staff, type, status and session, which differs from this method's parameter order;
     * designation comes from the field strDesignationId.
     */
    private void CallPermissionFilterList(String strStaffId, String strFromDate, String strToDate, String strPermissionTypeid, String strPermissionStatusId, String strBranchid, String strDepartmentId) {
        // Uses the dialog's progress bar, so progress shows inside the dialog rather than over the
        // list.
        progresssPermissioStatusBar.setVisibility(View.VISIBLE);
        final Call<StaffPermissionListResponse> call = APIClient.getClient()
                .create(StaffProfileInterface.class)
                .CallPermissionList(strFromDate,strToDate,strDepartmentId,strDesignationId,strBranchid,strStaffId,strPermissionTypeid,strPermissionStatusId,PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<StaffPermissionListResponse>() {
            @Override
            public void onResponse(Call<StaffPermissionListResponse> call, Response<StaffPermissionListResponse> response) {
                try {
                    // Every outcome, success, empty, false status, exception or failure, dismisses
                    // the dialog, so the user returns to the list whatever happens.
                    if (response.body().isStatus() == true) {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                            permissionFilterDialog.dismiss();
                            // Clears the list the adapter held before, then swaps in the response
                            // list; the cleared object is dropped, not reused.
                            permissionListAdapter.staffPermissionListModels.clear();
                            permissionListAdapter.staffPermissionListModels = response.body().getData();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                            permissionListAdapter.staffPermissionListModels.clear();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            permissionFilterDialog.dismiss();
                        }
                    } else {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        permissionListAdapter.staffPermissionListModels.clear();
                        permissionListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        permissionFilterDialog.dismiss();
                    }
                } catch (Exception e) {
                    progresssPermissioStatusBar.setVisibility(View.GONE);
                    permissionListAdapter.staffPermissionListModels.clear();
                    permissionListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    permissionFilterDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffPermissionListResponse> call, Throwable t) {
                // Like the initial load, a failure leaves the previous rows in place and hides the
                // no-data text.
                progresssPermissioStatusBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                permissionFilterDialog.dismiss();
            }
        });
    }

    /**
     * Loads staff for the given branch and department, rebuilding the spinner as "All Staffs"
     * followed by each staff name in response order.
     */
    private void CallStaffList(String strBranchid, String strDepartmentId) {
        progresssPermissioStatusBar.setVisibility(View.VISIBLE);
        final Call<StaffListResponse> call = APIClient.getClient()
                .create(StaffProfileInterface.class)
                .CallStaffList(strBranchid,strDepartmentId,"","","1",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                            // Clearing the adapter empties strStaffList because that list backs
                            // it; the rows are then refilled in place so the adapter keeps the
                            // same list object.
                            staffAdapter.clear();
                            strStaffList.clear();
                            // staffListModels is replaced with the response so spinner position p
                            // still maps to model index p - 1.
                            staffListModels = response.body().getData();
                            strStaffList.add("All Staffs");
                            for (int i=0;i<staffListModels.size();i++) {
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                            staffAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result leaves only "All Staffs"; a false status leaves the
                            // previous staff entries in place.
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                            staffAdapter.clear();
                            strStaffList.clear();
                            staffListModels = response.body().getData();
                            strStaffList.add("All Staffs");
                            // Only this empty-result path resets strStaffId; after a non-empty
                            // reload the previous id stays until the spinner reports a new
                            // selection.
                            strStaffId = "0";
                            staffAdapter.notifyDataSetChanged();
                        }
                    } else {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progresssPermissioStatusBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                progresssPermissioStatusBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into the to-date field as
     * dd/MM/yyyy.
     */
    private void CallPermissionToPicker() {
        Calendar cldr=Calendar.getInstance();
        int day=cldr.get(Calendar.DAY_OF_MONTH);
        int month=cldr.get(Calendar.MONTH);
        int year=cldr.get(Calendar.YEAR);
        DatePickerDialog picker=new DatePickerDialog(this,R.style.CalendarDatePickerDialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added and the result is zero-padded:
                // monthOfYear 8 gives "09", monthOfYear 9 gives "10" without padding, and
                // monthOfYear 11 gives "12".
                String strMonth=(monthOfYear < 10)? ((monthOfYear==9)? String.valueOf((monthOfYear + 1)) : "0" + String.valueOf(monthOfYear + 1)) : String.valueOf(monthOfYear + 1);
                // Day 5 becomes "05" and day 12 stays "12", so with monthOfYear 8 the text reads
                // "05/09/" followed by the year.
                String strDay=(dayOfMonth < 10)? "0" + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                tvPermissionToDate.setText(strDay+ "/" + strMonth+ "/" + year);
            }
        },year,month,day);
        picker.show();
    }

    /**
     * Requests the department list with fixed arguments and the session id; the chosen branch is
     * not part of the request, it only triggers this reload.
     */
    private void callDepartmentListAPI() {
        progresssPermissioStatusBar.setVisibility(View.VISIBLE);
        final Call<DepartmentResponse> call = APIClient.getClient()
                .create(TimeSheetInterface.class)
                .CallDepartmentList("5","",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    // Only a true status rebuilds the list; a false status leaves the department
                    // spinner empty, because the branch listener cleared it before calling here.
                    if (response.body().isStatus() == true) {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        // Rebuilds in place with "--Select--" first, so spinner position p maps to
                        // departmentList[p - 1].
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");
                        for (int i=0;i<departmentList.size();i++)
                        {
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }
                        departmentAdapter.notifyDataSetChanged();
                    } else {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progresssPermissioStatusBar.setVisibility(View.GONE);
                    // An exception, including a null body, hides the progress bar and leaves the
                    // department spinner as it was.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                progresssPermissioStatusBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same as the to-date picker, but writes into the from-date field; both use the same month and
     * day padding.
     */
    private void CallPermissionFromPicker() {
        Calendar cldr=Calendar.getInstance();
        int day=cldr.get(Calendar.DAY_OF_MONTH);
        int month=cldr.get(Calendar.MONTH);
        int year=cldr.get(Calendar.YEAR);
        DatePickerDialog picker=new DatePickerDialog(this,R.style.CalendarDatePickerDialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strMonth=(monthOfYear < 10)? ((monthOfYear==9)? String.valueOf((monthOfYear + 1)) : "0" + String.valueOf(monthOfYear + 1)) : String.valueOf(monthOfYear + 1);
                String strDay=(dayOfMonth < 10)? "0" + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                tvPermissionFromDate.setText(strDay+ "/" + strMonth+ "/" + year);
            }
        },year,month,day);
        picker.show();
    }

    /**
     * Loads permission types into the type spinner. Because CallFilterDialog cleared the type
     * lists just before, an empty, false or failed response leaves that spinner with no entries at
     * all.
     */
    private void CallPermissionTypeList() {
        progresssPermissioStatusBar.setVisibility(View.VISIBLE);
        final Call<PermissionTypeResponse> call = APIClient.getClient()
                .create(PermissionTypeInterface.class)
                .CallPermissionList("2","",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<PermissionTypeResponse>() {
            @Override
            public void onResponse(Call<PermissionTypeResponse> call, Response<PermissionTypeResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                            // Clears the previous model list before replacing it with the
                            // response; the string list is refilled in place with "--Select--"
                            // first.
                            permissionTypeModels.clear();
                            strPermissionTypeList.clear();
                            permissionTypeModels = response.body().getData();
                            strPermissionTypeList.add("--Select--");
                            for (int i=0;i<permissionTypeModels.size();i++) {
                                strPermissionTypeList.add(permissionTypeModels.get(i).getName());
                            }
                            // Notifying is enough here because permissionAdapter is bound to
                            // strPermissionTypeList, which was changed in place.
                            permissionAdapter.notifyDataSetChanged();
                        } else {
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                        }
                    } else {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progresssPermissioStatusBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PermissionTypeResponse> call, Throwable t) {
                progresssPermissioStatusBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads branches into the branch spinner. Unlike the other lookups it checks only that the
     * data list is non-empty, not the response status; a null body or data list throws and is
     * caught.
     */
    private void CallBranchList() {
        progresssPermissioStatusBar.setVisibility(View.VISIBLE);
        Call<BranchReponse> call = APIClient.getClient().create(BranchInterface.class).CallBranchList("6","",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        // The old model list is cleared, then the reference is swapped for the
                        // response list; the string list keeps its identity so branchAdapter sees
                        // the new names.
                        branchlistmodels.clear();
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    } else {
                        // An empty result hides the progress bar and keeps whatever branch entries
                        // were loaded earlier.
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    progresssPermissioStatusBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progresssPermissioStatusBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads designations with the same non-empty check as branches. The designation lists are not
     * cleared when the dialog opens, so an empty or failed response leaves the earlier entries and
     * their matching models in place.
     */
    private void CallDesignationList() {
        progresssPermissioStatusBar.setVisibility(View.VISIBLE);
        Call<DesignationListResponse> call = APIClient.getClient().create(DesignationInterface.class).CallDesignationList("4","",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        // Model and string lists are rebuilt together so spinner position p maps
                        // to designationListModels[p - 1].
                        designationListModels.clear();
                        designationListModels = response.body().getData();
                        strDesignationList.clear();
                        strDesignationList.add("--Select--");
                        for (int i = 0; i < designationListModels.size(); i++) {
                            strDesignationList.add(designationListModels.get(i).getName());
                        }
                        designationAdapter.notifyDataSetChanged();
                    } else {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    progresssPermissioStatusBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
                progresssPermissioStatusBar.setVisibility(View.GONE);
            }
        });
    }

}
