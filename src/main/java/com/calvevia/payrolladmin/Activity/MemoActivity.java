/*
 * Lists memos in a RecyclerView and lets the user narrow them by branch, department, staff member
 * and date range. On creation it enqueues one memo request for the current month up to today and
 * binds MemoAdapter, whose memoListModels field each later response replaces or empties. The
 * filter icon opens a dialog whose spinners form a chain: branches load first, picking a branch
 * reloads departments, and picking a department reloads staff. Each pick stores an id in a field.
 * Submit sends those ids with the two picked dates through CallFilterAPI, which refreshes the same
 * adapter and closes the dialog. Every request carries the session id from PreferenceManager.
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
import com.calvevia.payrolladmin.API.Interface.MemoListInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.MemoListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.MemoListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.MemoAdapter;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemoActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rvMemoList;
    /**
     * Initial backing list handed to MemoAdapter. After the first non-empty response the adapter
     * holds the response list instead, so this field no longer matches what is shown.
     */
    ArrayList<MemoListModel> memoListModels = new ArrayList<>();
    MemoAdapter memoAdapter;

    ImageView ivBack,ivfilter,ivFilterClose;
    /**
     * filterDialog is rebuilt on every filter tap and is read by CallFilterAPI to dismiss it.
     */
    Dialog filterDialog,permissionFilterDialog,otFilterDialog,shiftRoasterFilterDialog;

    Spinner spStaff,spBranch,spDepartment,spStatusType;
    TextView tvFromDate,tvToDate,tvNoData,tvPermissionToDate,tvStaffTag;
    Button btSubmit;
    ProgressBar progressBar,progressMemoBar,progressAttendanceBar;

    /**
     * Staff names shown in spStaff. After a load or reset, index 0 is "All Staffs", so spinner
     * position p maps to staffListModels index p-1.
     */
    ArrayList<String> strStaffList = new ArrayList<>();

    /**
     * Replaced by each successful staff response and indexed by spinner position minus one.
     */
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();

    String strId;
     /**
      * Staff filter id: "0" for "All Staffs", otherwise the chosen staff's id. It stays null until
      * a selection or resetStaffList sets it.
      */
     String strStaffId;

    ArrayAdapter staffAdapter;

    ArrayList<String> strDepartmentList = new ArrayList<>();
    ArrayAdapter departmentAdapter,branchAdapter,leaveTypeAdapter,attendanceStatusAdapter,designationAdapter;
    /**
     * Replaced by each successful department response; spDepartment position p reads index p-1.
     */
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();

    /**
     * Branch filter id, "0" when the placeholder is chosen. It is read when loading staff and when
     * submitting.
     */
    public String strBranchid;

    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    /**
     * Branch names for spBranch, with "--Select--" at index 0 ahead of the names from
     * branchlistmodels.
     */
    ArrayList<String> strbranchmodellist = new ArrayList<>();

    /**
     * Department filter id, "0" for the placeholder.
     */
    public String strDepartmentId;

    Spinner spOtApprovalStatus;
    String strStatusTypeId;
    String strDesignationId;

    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();

    Spinner spPermissionType, spPermissioStatus;
    String strLeaveTypeId;

    ArrayList<String> strAttendanceStatusList = new ArrayList<>();
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<>();
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();
    Button btPermissionSubmit,btShiftRoasterSubmit;
    Spinner spLeaveType,spDesignation;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo);

        // initUI looks up views by id in this layout, so setContentView has to run first.
        initUI();
    }

    private void initUI() {

        rvMemoList=findViewById(R.id.rvMemoList);
        ivBack = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        ivfilter = findViewById(R.id.ivfilter);

        // This only enqueues the request. Retrofit delivers the callback on the main thread after
        // initUI returns, and by then memoAdapter below has been assigned.
        CallMemoList();

        memoAdapter = new MemoAdapter(MemoActivity.this,memoListModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMemoList.setLayoutManager(linearLayoutManager);
        rvMemoList.setAdapter(memoAdapter);
        rvMemoList.setNestedScrollingEnabled(false);

        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);

    }

    /**
     * Loads memos for the default range with blank staff, branch and department, then shows either
     * the rows or the no-data text.
     */
    private void CallMemoList() {

        // Default range: first day of the current month until today
        Calendar cal = Calendar.getInstance();
        // Moves the calendar to day 1 of this month; only the date part is formatted below.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // This is the same dd/MM/yyyy shape the date pickers write, so the 1st of March prints as
        // 01/03/ followed by the year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String firstDay = sdf.format(cal.getTime());

        // The first three arguments are empty strings, which is the unfiltered form. CallFilterAPI
        // sends the same parameters with ids filled in.
        Call<MemoListResponse> memoListResponseCall = APIClient.getClient().create(MemoListInterface.class).CallMemoList("", "", "",firstDay,Utilies.getCurrentDate(),PreferenceManager.getUserModelData(MemoActivity.this).getSessionID());
        memoListResponseCall.enqueue(new Callback<MemoListResponse>() {
            @Override
            public void onResponse(Call<MemoListResponse> call, Response<MemoListResponse> response) {
                // A null body throws inside this try and lands in the catch, which shows the
                // no-data text.
                try {
                    if (response.body().isStatus()){
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressBar.setVisibility(View.GONE);
                            // Assigns the response list to the adapter's field rather than copying
                            // into it, so later clear() calls empty this response list.
                            memoAdapter.memoListModels=response.body().getData();
                            memoAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);

                        }else{
                            // Status true but zero rows: empty the list and show the no-data text.
                            progressBar.setVisibility(View.GONE);
                            memoAdapter.memoListModels.clear();
                            memoAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);

                        }
                    }else{
                        // Status false is handled the same way as an empty result.
                        progressBar.setVisibility(View.GONE);
                        memoAdapter.memoListModels.clear();
                        memoAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    memoAdapter.memoListModels.clear();
                    memoAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<MemoListResponse> call, Throwable t) {
                // A network failure hides both the progress bar and the no-data text and leaves
                // the current rows as they were.
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // initUI registers only the back and filter icons with this listener.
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
     * Builds a fresh filter dialog each time and wires the branch, department and staff chain. The
     * name lists and model lists are fields, so names loaded by an earlier dialog remain until a
     * new response replaces them.
     */
    private void CallFilterDialog() {

        // Hides the no-data text while the dialog is open; it reappears only after a later
        // response.
        tvNoData.setVisibility(View.GONE);
        filterDialog = new Dialog(MemoActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.memo_filter_dialog);
        filterDialog.show();

        // These fields are rebound to the new dialog's views, so later callbacks update the newest
        // dialog.
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        spBranch = filterDialog.findViewById(R.id.spBranch);
        spDepartment = filterDialog.findViewById(R.id.spDepartment);
        btSubmit = filterDialog.findViewById(R.id.btSubmit);
        progressMemoBar = filterDialog.findViewById(R.id.progressMemoBar);
        spStaff = filterDialog.findViewById(R.id.spStaff);
        spStaff.setVisibility(View.VISIBLE);

        // Both dates start at today, so submitting without picking gives a one-day range.
        tvFromDate.setText(Utilies.getCurrentDate());
        tvToDate.setText(Utilies.getCurrentDate());


        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();

            }
        });

        // Enqueued before branchAdapter exists. Its callback runs after this method returns and
        // calls notifyDataSetChanged on the adapter assigned below.
        CallBranchList();

        // Each ArrayAdapter is built over its matching field list, so adding to that list and
        // calling notifyDataSetChanged refreshes the spinner.
        departmentAdapter = new ArrayAdapter(MemoActivity.this,R.layout.spinner_item,strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);

        branchAdapter = new ArrayAdapter(MemoActivity.this,R.layout.spinner_item,strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        staffAdapter = new ArrayAdapter(MemoActivity.this,R.layout.spinner_item,strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);

        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // This compares references with the literal. It matches because
                    // strbranchmodellist holds this same interned literal at index 0.
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        // Subtracts one for the placeholder at index 0, so position 3 reads
                        // branchlistmodels index 2.
                        strBranchid = branchlistmodels.get(position-1).getId();
                    }
                    // Empties the department spinner before the reload. strDepartmentId keeps its
                    // previous value until the department spinner fires again.
                    departmentAdapter.clear();
                    strDepartmentList.clear();
                    departmentAdapter.notifyDataSetChanged();

                    // The department request sends fixed arguments, not strBranchid, so the list
                    // that comes back does not depend on the chosen branch.
                    callDepartmentListAPI();
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Same placeholder test as the branch spinner; the "0" id is passed as is to
                    // the staff request.
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";
                    } else {
                        strDepartmentId = departmentList.get(position-1).getId();
                    }

                    // Reloads staff for the current branch and department ids. strBranchid is
                    // whatever the branch spinner last stored.
                    CallStaffList(strBranchid,strDepartmentId);
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Matches the "All Staffs" literal that CallStaffList and resetStaffList place
                    // at index 0.
                    if (spStaff.getSelectedItem() == "All Staffs"){
                        strStaffId="0";
                    }else {
                        // Position 1 is the first staff entry, which is staffListModels index 0.
                        strStaffId = staffListModels.get(position - 1).getId();
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallFromPicker();
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallToPicker();
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored ids and the dates exactly as the text views show them, in
                // dd/MM/yyyy. Ids the spinners have not yet set are still null here.
                CallFilterAPI(strStaffId,strBranchid,strDepartmentId,tvFromDate.getText().toString(),tvToDate.getText().toString());
            }
        });
    }

    /**
     * Requests memos with the given filters. On any response it closes the dialog and shows either
     * the new rows or the no-data text.
     */
    private void CallFilterAPI(String strStaffId, String strBranchid, String strDepartmentId, String strFromDate, String strToDate) {
        Call<MemoListResponse> responseCall = APIClient.getClient().create(MemoListInterface.class).CallMemoList(strStaffId, strBranchid,strDepartmentId,strFromDate,strToDate,PreferenceManager.getUserModelData(MemoActivity.this).getSessionID());
        responseCall.enqueue(new Callback<MemoListResponse>() {
            @Override
            public void onResponse(Call<MemoListResponse> call, Response<MemoListResponse> response) {
                try {
                    if (response.body().isStatus()){
                        // progressBar belongs to the activity layout, not to the dialog.
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0){
                            progressBar.setVisibility(View.GONE);
                            filterDialog.dismiss();
                            // Empties the list the adapter currently holds, then points the
                            // adapter at the new response list.
                            memoAdapter.memoListModels.clear();
                            memoAdapter.memoListModels=response.body().getData();
                            memoAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);

                        }else{
                            filterDialog.dismiss();
                            progressBar.setVisibility(View.GONE);
                            memoAdapter.memoListModels.clear();
                            memoAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);

                        }
                    }else{
                        filterDialog.dismiss();
                        progressBar.setVisibility(View.GONE);
                        memoAdapter.memoListModels.clear();
                        memoAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                }catch (Exception e){
                    // An exception while reading the response also closes the dialog and empties
                    // the rows.
                    filterDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    memoAdapter.memoListModels.clear();
                    memoAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<MemoListResponse> call, Throwable t) {
                // On failure the dialog stays open so Submit can be pressed again, and the rows
                // are left untouched.
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Fills the branch spinner with "--Select--" followed by each branch name from the response,
     * showing progressMemoBar while it loads.
     */
    private void CallBranchList() {
        progressMemoBar.setVisibility(View.VISIBLE);
        // The first two arguments are fixed values passed unchanged; only the session id varies.
        Call<BranchReponse> call = APIClient.getClient().create(BranchInterface.class).CallBranchList("6","", PreferenceManager.getUserModelData(MemoActivity.this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // Unlike the other loaders, this one does not check isStatus. An empty list
                    // leaves the previous names in place.
                    if (response.body().getData().size() > 0) {
                        progressMemoBar.setVisibility(View.GONE);
                        branchlistmodels.clear();
                        // Replaces the field's reference with the response list after clearing the
                        // old one.
                        branchlistmodels = response.body().getData();

                        strbranchmodellist.clear();
                        // The branch listener's position-1 lookups rely on this placeholder
                        // sitting at index 0.
                        strbranchmodellist.add("--Select--");

                        for (int i = 0; i < branchlistmodels.size(); i++) {

                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();

                    } else {
                        progressMemoBar.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressMemoBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressMemoBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Loads staff for a branch and department, then fills spStaff with "All Staffs" plus each
     * staff name.
     */
    private void CallStaffList(String strBranchid, String strDepartmentId) {
        progressMemoBar.setVisibility(View.VISIBLE);
        // Passes the two ids, two empty strings and a fixed "1" before the session id.
        Call<StaffListResponse> responseCall = APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(strBranchid,strDepartmentId,"","","1",PreferenceManager.getUserModelData(MemoActivity.this).getSessionID());
        responseCall.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {

                try {
                    if (response.body().isStatus()){
                        progressMemoBar.setVisibility(View.GONE);
                        if (response.body().getData().size() >0){
                            staffAdapter.clear();
                            strStaffList.clear();
                            staffListModels=response.body().getData();

                            strStaffList.add("All Staffs");

                            for (int i=0; i<staffListModels.size(); i++){
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                            staffAdapter.notifyDataSetChanged();
                        }else{
                            progressMemoBar.setVisibility(View.GONE);
                            // An empty or unsuccessful result resets the spinner to the single
                            // "All Staffs" entry.
                            resetStaffList();
                        }
                    }else{
                        progressMemoBar.setVisibility(View.GONE);
                        resetStaffList();
                    }

                }catch (Exception e){
                    // An exception only hides the progress bar; the staff list keeps its previous
                    // contents.
                    progressMemoBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                progressMemoBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Leaves one "All Staffs" entry and sets strStaffId to "0", so a later submit asks for every
     * staff member.
     */
    private void resetStaffList() {
        staffAdapter.clear();
        strStaffList.clear();
        strStaffList.add("All Staffs");
        staffAdapter.notifyDataSetChanged();
        strStaffId = "0";
    }

    /**
     * Shows a date picker opened at today and writes the chosen date to tvToDate as dd/MM/yyyy.
     */
    private void CallToPicker() {

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);



        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                String strMonthType = "";
                String strDateType = "";

                // i1 is the zero-based month, so one is added. Index 2 becomes "03", while index 9
                // becomes "10" and needs no leading zero.
                if (i1 < 10) {
                    if (i1 == 9)
                        strMonthType = String.valueOf(i1 + 1);
                    else
                        strMonthType = "0" + String.valueOf(i1 + 1);
                } else {
                    strMonthType = String.valueOf(i1 + 1);
                }

                // Days below 10 get a leading zero, so 5 becomes "05".
                if (i2 < 10) {
                    strDateType="0" + String.valueOf(i2);
                }else {
                    strDateType=String.valueOf(i2);
                }
                // Day, then month, then the year i, matching the format CallMemoList uses.
                tvToDate.setText(strDateType+"/"+strMonthType + "/" + i);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Works like CallToPicker but writes the result to tvFromDate.
     */
    private void CallFromPicker() {

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);



        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                String strMonthType = "";
                String strDateType = "";

                // Same month padding as in CallToPicker.
                if (i1 < 10) {
                    if (i1 == 9)
                        strMonthType = String.valueOf(i1 + 1);
                    else
                        strMonthType = "0" + String.valueOf(i1 + 1);
                } else {
                    strMonthType = String.valueOf(i1 + 1);
                }

                if (i2 < 10) {
                    strDateType="0" + String.valueOf(i2);
                }else {
                    strDateType=String.valueOf(i2);
                }
                tvFromDate.setText(strDateType+"/"+strMonthType + "/" + i);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Loads departments into spDepartment with "--Select--" first; it runs each time a branch is
     * chosen.
     */
    private void callDepartmentListAPI() {
        progressMemoBar.setVisibility(View.VISIBLE);
        Call<DepartmentResponse> call = APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5","", PreferenceManager.getUserModelData(MemoActivity.this).getSessionID());
        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    if (response.body().isStatus()){
                        progressMemoBar.setVisibility(View.GONE);
                        // The list is rebuilt only when status is true. Otherwise it stays empty,
                        // as the branch listener left it.
                        departmentAdapter.clear();
                        strDepartmentList.clear();

                        // Replaces departmentList so department positions line up with the new
                        // names.
                        departmentList =response.body().getData();

                        strDepartmentList.add("--Select--");
                        for (int i=0; i< departmentList.size(); i++){
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }

                        departmentAdapter.notifyDataSetChanged();

                    }else{
                        progressMemoBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    progressMemoBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                progressMemoBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which closes this activity.
        super.onBackPressed();
    }

}
