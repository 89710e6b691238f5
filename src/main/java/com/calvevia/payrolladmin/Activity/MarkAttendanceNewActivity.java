/*
 * Shows staff attendance rows in a list and lets the user collect edits to individual rows, then
 * send them all in one request. On creation the activity loads branches and an unfiltered
 * attendance list. Picking a branch loads that branch's staff, and the sync icon fetches rows for
 * the chosen branch, staff and date. The list adapter reports each edited row through getData,
 * which appends to two index-aligned lists; Submit joins those lists into "~"-separated strings
 * for the insert call. A filter dialog rebinds several spinner fields to its own views, loads its
 * choice lists, and replaces the rows with the filtered result.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.CommonModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.ShiftListModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.API.Response.MarkAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.ShiftListResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.AttendanceMarkAdapter;
import com.calvevia.payrolladmin.Common.GetMarkAttendanceInterface;
import com.calvevia.payrolladmin.Common.MarkAttendanceDataInterface;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener. It is also handed to AttendanceMarkAdapter as the
 * context and twice more as the adapter's callback targets, so row edits come back here through
 * getData.
 */
public class MarkAttendanceNewActivity extends AppCompatActivity implements View.OnClickListener, MarkAttendanceDataInterface, GetMarkAttendanceInterface, RefreshInterface {
    ImageView ivfilter, ivSync, ivBack;
    TextView tvFromDate, tvNoData;
    Dialog attendanceFilterDialog;
    ProgressBar progressBar;
    Spinner spBranch, spStaff, spLeaveType, spAttendanceType, spStatusType, spDesignation;
    Spinner spDepartment, spShift, spAttendanceMarkType;
    /**
     * Branch id chosen in the filter dialog. It is "0" while the dialog's "--Select--" header is
     * picked and null until the dialog's branch spinner first reports a selection.
     */
    public String strBranchid;
    /**
     * Department id chosen in the filter dialog. It is "0" for the header entry and is passed with
     * strBranchid whenever the dialog's staff list is reloaded.
     */
    public String strDepartmentId;
    private Toolbar toolbar;
    RecyclerView rvMarkAttendanceList;
    AttendanceMarkAdapter markAttendanceAdapter;
    /**
     * Shared by the main branch spinner and the dialog branch spinner. Whichever branch response
     * arrives last replaces it. Both spinners show a "--Select--" header first, so each one reads
     * this list at position - 1.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strBranchArrayList = new ArrayList<>();
    ArrayList<CommonModel> attendanceMarkedModel = new ArrayList<>();
    ArrayList<String> strAttendanceMarkList = new ArrayList<>();
    ArrayList<String> strAttendanceStatusList = new ArrayList<>();
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<>();
    ArrayList<String> strEmployeeArraylist = new ArrayList<>();
    /**
     * Backs the main staff spinner. The spinner shows "All Staff" at position 0, so a selected
     * position i maps to index i - 1 here.
     */
    ArrayList<StaffListModel> employeeModels = new ArrayList<>();
    ArrayList<String> strShiftList = new ArrayList<>();
    ArrayList<ShiftListModel> shiftListModels = new ArrayList<>();
    /**
     * Handed to the adapter at construction. Later loads assign the adapter's markAttendanceList
     * directly and never reassign this field, so read the shown rows from the adapter rather than
     * from here.
     */
    ArrayList<StaffAttendanceListModel> markAttendanceListModels = new ArrayList<>();
    /**
     * Rows reported through getData, in the order they were reported. Submit reads each row's id,
     * date and staff id from here. The list is cleared only after a successful insert.
     */
    ArrayList<StaffAttendanceListModel> getmarkAttendanceListModels = new ArrayList<>();
    /**
     * Runs parallel to getmarkAttendanceListModels and holds the session, time and shift values
     * for each row. Index i here always belongs with index i there, because getData adds to both
     * in the same call and the insert success path clears both.
     */
    ArrayList<StaffAttendanceListModel> getPrefererencemarkAttendanceListModels = new ArrayList<>();
    /**
     * strSession1Id and strSession2Id are overwritten by every getData call, so they hold only the
     * latest row's values. strEmployeeId and branchId have no initial value and stay null until
     * the main staff and branch spinners report a selection.
     */
    String strLeaveId = "", strSession1Id = "", strSession2Id = "", strLeaveDate = "", strEmployeeId, strStaffId = "",
            strIntime = "", strOutime = "", session1ID = "", session2ID = "", strId, branchId, strShiftId = "";
    ArrayList<String> strDepartmentList = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    ArrayList<String> strAttendanceTypeList = new ArrayList<>();
    ArrayList<CommonModel> attendanceTyppeListModel = new ArrayList<>();
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();
    ArrayList<String> strStaffList = new ArrayList<>();
    /**
     * Backs the dialog's staff spinner. That spinner has no header entry, so a position indexes
     * this list directly.
     */
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();
    TextView tvAttendanceFromDate, tvAttendanceToDate, tvDateTag, tvFromDateTag, tvToDateTag, tvBranchTag,
            tvDepartmentTag, tvDesignationTag, tvLeaveTypeTag, tvStatusTag, tvStaffTag, tvAttendanceMarkTypeTag;
    TextView tvAttendanceDate;
    Button btAttendanceSubmit, btSubmit;
    ProgressBar progressAttendanceBar;
    ImageView ivAttendanceFilterClose;
    /**
     * Set by the filter dialog's designation, leave-type and status spinners. Each stays null
     * until its spinner reports a selection, and the dialog's submit sends whatever value it
     * currently holds.
     */
    String strLeaveTypeId, strStatusTypeId, strDesignationId,
            strAttendanceMarkTypeId;
    String getStrStaffId;
    /**
     * branchAdapter and staff spinner fields are reassigned when the filter dialog opens. After
     * that, branchAdapter wraps the dialog's branch names rather than strBranchArrayList.
     */
    ArrayAdapter employeeAdapter, shiftAdapter, branchAdapter, attendanceStatusAdapter, departmentAdapter,
            leaveTypeAdapter, attendanceTypeAdapter, attendanceMarkAdapter, designationAdapter, staffAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendance_new);
        initUI();

    }

    /**
     * The branch and attendance requests start before the rest of the views and adapters are
     * bound. They are asynchronous, and their callbacks use progressBar, tvNoData,
     * markAttendanceAdapter and branchAdapter, so all of these must be assigned by the time a
     * response is handled.
     */
    private void initUI() {
        // progressBar is assigned first because CallOpenMarkAttendanceList makes it visible
        // straight away.
        progressBar = findViewById(R.id.progressBar);
        callBranchAPI();

        CallOpenMarkAttendanceList();

        spBranch = findViewById(R.id.spBranch);
        btSubmit = findViewById(R.id.btSubmit);

        spStaff = findViewById(R.id.spStaff);
        tvFromDate = findViewById(R.id.tvFromDate);
        ivfilter = findViewById(R.id.ivfilter);
        tvNoData = findViewById(R.id.tvNoData);
        ivBack = findViewById(R.id.ivBack);
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);

        rvMarkAttendanceList = findViewById(R.id.rvMarkAttendanceList);
        progressBar = findViewById(R.id.progressBar);
        // The adapter starts over markAttendanceListModels, which is empty. The open-list request
        // fills the adapter once its response arrives.
        markAttendanceAdapter = new AttendanceMarkAdapter(this, markAttendanceListModels, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMarkAttendanceList.setLayoutManager(linearLayoutManager);
        rvMarkAttendanceList.setAdapter(markAttendanceAdapter);

        // tvFromDate starts at the current date and is the date the sync icon sends.
        // OpenDatePicker overwrites it with an unpadded day/month/year.
        tvFromDate.setText(Utilies.getCurrentDate());

        ivSync = findViewById(R.id.ivSync);
        ivSync.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        ivfilter.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        Utilies.hideKeyboard(this);
        // employeeAdapter wraps strEmployeeArraylist itself. CallStaffListAPI refills that same
        // list object and calls notifyDataSetChanged, so the list must only ever be cleared and
        // added to, never reassigned.
        employeeAdapter = new ArrayAdapter(this, R.layout.spinner_item, strEmployeeArraylist);
        employeeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(employeeAdapter);


        // Same arrangement as the staff spinner: callBranchAPI clears and refills
        // strBranchArrayList in place and then notifies this adapter.
        branchAdapter = new ArrayAdapter(this, R.layout.spinner_item, strBranchArrayList);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The header is the literal "--Select--", which is also what callBranchAPI
                    // puts at position 0. Both are the same interned constant, so the reference
                    // comparison matches it. With branches A and B the spinner shows [--Select--,
                    // A, B], and position 2 maps to branchlistmodels index 1, which is B.
                    if (parent.getItemAtPosition(position) == "--Select--") {
                        branchId = "0";
                    } else {
                        branchId = branchlistmodels.get(position - 1).getId();
                    }

                } catch (Exception e) {
                }
                // Every selection reloads the staff spinner, the header included. For the header,
                // "0" is sent as the branch.
                CallStaffListAPI(branchId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // "All Staff" is the header that CallStaffListAPI puts at position 0, and it maps
                // to id "0". With three staff members, position 3 reads employeeModels index 2.
                if ("All Staff".equals(adapterView.getItemAtPosition(i))) {
                    strEmployeeId = "0";
                } else {
                    strEmployeeId = employeeModels.get(i - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Loads the default list from the same endpoint CallAttendanceFilterAPI uses. It passes a
     * fixed start date and today as the range, and leaves department, designation, branch, staff
     * and the unnamed slot blank.
     */
    private void CallOpenMarkAttendanceList() {
        progressBar.setVisibility(View.VISIBLE);
        // Status "3" requests attendance of every status
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList("01/10/2020", Utilies.getCurrentDate(), "", "", "", "", "",
                "3", PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID()).
                enqueue(new Callback<StaffAttendanceListResponse>() {
                    @Override
                    public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                        try {
                            // A response whose status is false is treated like an empty result:
                            // the rows are cleared and the no-data label is shown.
                            if (response.body().isStatus()) {
                                progressBar.setVisibility(View.GONE);

                                if (response.body().getData().size() > 0) {
                                    progressBar.setVisibility(View.GONE);
                                    // Clears the adapter's current list before pointing the
                                    // adapter at the response data, so the old rows are gone even
                                    // if another holder still refers to that list.
                                    markAttendanceAdapter.markAttendanceList.clear();
                                    markAttendanceAdapter.markAttendanceList = response.body().getData();
                                    markAttendanceAdapter.notifyDataSetChanged();
                                    tvNoData.setVisibility(View.GONE);
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    markAttendanceAdapter.markAttendanceList.clear();
                                    markAttendanceAdapter.notifyDataSetChanged();
                                    tvNoData.setVisibility(View.VISIBLE);
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                markAttendanceAdapter.markAttendanceList.clear();
                                markAttendanceAdapter.notifyDataSetChanged();
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            markAttendanceAdapter.markAttendanceList.clear();
                            markAttendanceAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // A network failure hides the no-data label, leaves whatever rows were
                        // already shown, and reports the failure in a toast.
                        tvNoData.setVisibility(View.GONE);
                        Toast.makeText(MarkAttendanceNewActivity.this, "Unable to load attendance", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads staff for the main screen's staff spinner. branchId is "0" when the branch header is
     * selected and null if no selection has happened yet.
     */
    private void CallStaffListAPI(String branchId) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(branchId, "", "", "",
                "", PreferenceManager.getUserModelData(this).getSessionID())
                .enqueue(new Callback<StaffListResponse>() {
                    @Override
                    public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                        try {
                            // Only a non-empty result rebuilds the names; an empty one keeps the
                            // previous entries. Three staff members give four entries: "All Staff"
                            // followed by the three names in response order.
                            if (response.body().getData().size() > 0) {
                                progressBar.setVisibility(View.GONE);
                                // employeeModels is replaced before the names are rebuilt, so
                                // spinner position i lines up with index i - 1 of this list.
                                employeeModels = response.body().getData();
                                strEmployeeArraylist.clear();

                                strEmployeeArraylist.add("All Staff");
                                for (int i = 0; i < employeeModels.size(); i++)

                                    strEmployeeArraylist.add(employeeModels.get(i).getStaffname());
                                employeeAdapter.notifyDataSetChanged();
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MarkAttendanceNewActivity.this, "Unable to load staff list", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fills the main branch spinner. The first argument is a fixed "6", and the session id comes
     * from the stored user model.
     */
    private void callBranchAPI() {
        APIClient.getClient().create(BranchInterface.class).CallBranchList("6",
                "", PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID())
                .enqueue(new Callback<BranchReponse>() {
                    @Override
                    public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                        try {
                            if (response.body().getData().size() > 0) {
                                // This hides the same progressBar that CallOpenMarkAttendanceList
                                // showed. Whichever response arrives first hides it while the
                                // other request may still be pending.
                                progressBar.setVisibility(View.GONE);
                                branchlistmodels = response.body().getData();
                                strBranchArrayList.clear();
                                // The header must stay at position 0, because both branch
                                // listeners subtract one from the position to reach
                                // branchlistmodels.
                                strBranchArrayList.add("--Select--");
                                for (int i = 0; i < branchlistmodels.size(); i++) {
                                    strBranchArrayList.add(branchlistmodels.get(i).getName());
                                }
                                Handler handler = new Handler();

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                }, 1000);

                                branchAdapter.notifyDataSetChanged();
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BranchReponse> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSync:
                // Sends the branch and staff ids the main spinners last set, which are null until
                // a selection happens, together with the text currently in tvFromDate.
                CallAttendanceList(strEmployeeId, branchId);

                break;
            case R.id.ivfilter:
                CallFilterDialog();
                break;
            case R.id.tvFromDate:
                OpenDatePicker();
                break;
            case R.id.btSubmit:
                // Joins the rows reported through getData into "~"-separated values, one entry per
                // row in the same order, as the manual attendance screen does.
                String leaveIds = "", dates = "", staffIds = "", sessions1 = "", sessions2 = "", inTimes = "", outTimes = "", shiftIds = "";
                // The loop runs over getmarkAttendanceListModels and reads the second list at the
                // same index, so both lists must be the same length. Two rows with ids 7 and 9
                // give leaveIds "7~9~", with a trailing separator. With no rows, every string is
                // "" and the request is still sent.
                for (int i = 0; i < getmarkAttendanceListModels.size(); i++) {
                    leaveIds += getmarkAttendanceListModels.get(i).getId() + "~";
                    dates += getmarkAttendanceListModels.get(i).getRefdt() + "~";
                    staffIds += getmarkAttendanceListModels.get(i).getStaffid() + "~";
                    // Session, time and shift values come from the parallel list built in getData,
                    // not from the reported row model.
                    sessions1 += getPrefererencemarkAttendanceListModels.get(i).getSession1() + "~";
                    sessions2 += getPrefererencemarkAttendanceListModels.get(i).getSession2() + "~";
                    inTimes += getPrefererencemarkAttendanceListModels.get(i).getIntime() + "~";
                    outTimes += getPrefererencemarkAttendanceListModels.get(i).getOuttime() + "~";
                    shiftIds += getPrefererencemarkAttendanceListModels.get(i).getShiftID() + "~";
                }
                CallMarkAttendanceInsertAPI(leaveIds, dates, staffIds, sessions1, sessions2, inTimes, outTimes, shiftIds);
                break;
        }
    }

    /**
     * Sends the joined rows to attendance/addAttendance; on success the collected rows are
     * dropped, Submit hides again and the list reloads.
     */
    private void CallMarkAttendanceInsertAPI(String leaveIds, String dates, String staffIds, String sessions1, String sessions2,
                                             String inTimes, String outTimes, String shiftIds) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(MarkAttendance.class).CallInsertMarkAttendance(leaveIds, dates, staffIds, sessions1, sessions2,
                inTimes, outTimes, shiftIds, PreferenceManager.getUserModelData(this).getSessionID())
                .enqueue(new Callback<CommonStatusResponse>() {
                    @Override
                    public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                        // The progress bar is hidden before the outcome is checked, so it goes
                        // away on success, on rejection and on a missing body alike.
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.body().isStatus()) {
                                Toast.makeText(MarkAttendanceNewActivity.this, "Mark Attendance Updated Successfully", Toast.LENGTH_SHORT).show();
                                // Both collected lists are cleared together so they stay
                                // index-aligned. On any failure they are kept, and pressing Submit
                                // again resends the same rows plus any reported since.
                                getmarkAttendanceListModels.clear();
                                getPrefererencemarkAttendanceListModels.clear();
                                btSubmit.setVisibility(View.GONE);
                                // Reloads the default unfiltered list rather than the last sync or
                                // filter result.
                                CallOpenMarkAttendanceList();
                            } else {
                                Toast.makeText(MarkAttendanceNewActivity.this, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(MarkAttendanceNewActivity.this, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MarkAttendanceNewActivity.this, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens on today's date and writes the chosen date into tvFromDate for the next sync request.
     */
    private void OpenDatePicker() {

        final Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(MarkAttendanceNewActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The listener receives year, zero-based month and day in that order, and
                        // nothing is zero-padded. Day 5 with month index 2 in year Y becomes
                        // "5/3/Y".
                        tvFromDate.setText(i2 + "/" + (i1 + 1) + "/" + i);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fetches rows for one date through APIClient.getClientUpdate, unlike the other calls here,
     * and sends no session id. The first argument is blank, followed by branch, staff and the date
     * text.
     */
    private void CallAttendanceList(String strStaffId, String branchId) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClientUpdate().create(MarkAttendance.class).CallMarkList("",
                branchId, strStaffId, tvFromDate.getText().toString())
                .enqueue(new Callback<MarkAttendanceListResponse>() {
                    @Override
                    public void onResponse(Call<MarkAttendanceListResponse> call, Response<MarkAttendanceListResponse> response) {
                        try {
                            if (response.body().isStatus()) {
                                progressBar.setVisibility(View.GONE);
                                if (response.body().getData().size() > 0) {
                                    progressBar.setVisibility(View.GONE);
                                    // The response rows are converted with
                                    // StaffAttendanceListModel.fromMarkAttendance, so the adapter
                                    // keeps a list of the same model type that the other loads
                                    // give it.
                                    markAttendanceAdapter.markAttendanceList = StaffAttendanceListModel.fromMarkAttendance(response.body().getData());
                                    markAttendanceAdapter.notifyDataSetChanged();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    markAttendanceAdapter.markAttendanceList.clear();
                                    markAttendanceAdapter.notifyDataSetChanged();
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                markAttendanceAdapter.markAttendanceList.clear();
                                markAttendanceAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MarkAttendanceListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MarkAttendanceNewActivity.this, "Unable to load attendance", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            // The toolbar's up action goes back exactly as ivBack does.
            case android.R.id.home:

                onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Called back by AttendanceMarkAdapter. Each call appends one entry to
     * getmarkAttendanceListModels and one to getPrefererencemarkAttendanceListModels, so the two
     * lists grow in step and share indexes. Calling it twice for the same row adds that row twice.
     * strFullday is stored as session 1 and strSession1 as session 2; the adapter passes the row's
     * in and out time after them.
     */
    @Override
    public void getData(StaffAttendanceListModel model, String strFullday, String strSession1, String strInTime,
                        String strOutTime, String shiftId) {

        // The reported model is stored as given. Its id, date and staff id are what Submit sends
        // for this row.
        getmarkAttendanceListModels.add(model);
        strSession1Id = strFullday;
        strSession2Id = strSession1;

        // A fresh model is built for every call, so a later call cannot change an entry added
        // earlier.
        StaffAttendanceListModel markAttendanceListModel = new StaffAttendanceListModel();
        markAttendanceListModel.setSession1(strSession1Id);
        markAttendanceListModel.setSession2(strSession2Id);
        markAttendanceListModel.setIntime(strInTime);
        markAttendanceListModel.setOuttime(strOutTime);
        markAttendanceListModel.setShiftID(shiftId);
        getPrefererencemarkAttendanceListModels.add(markAttendanceListModel);
        // Submit appears as soon as one row has been collected, and is hidden again only after a
        // successful insert.
        btSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new filter dialog on every open and stores it in attendanceFilterDialog, which the
     * filter response later dismisses.
     */
    private void CallFilterDialog() {
        tvNoData.setVisibility(View.GONE);
        // The status and leave lists are cleared first so that reopening does not append again.
        // Without this, a second open would show the four status names twice, eight entries in
        // all.
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();

        attendanceFilterDialog = new Dialog(MarkAttendanceNewActivity.this);

        attendanceFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attendanceFilterDialog.setContentView(R.layout.staff_attendance_filter_dialog);

        attendanceFilterDialog.show();

        progressAttendanceBar = attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);
        ivAttendanceFilterClose = attendanceFilterDialog.findViewById(R.id.ivAttendanceFilterClose);
        tvAttendanceFromDate = attendanceFilterDialog.findViewById(R.id.tvAttendanceFromDate);
        tvAttendanceToDate = attendanceFilterDialog.findViewById(R.id.tvAttendanceToDate);
        // spBranch, spStaff and the other spinner fields now refer to the dialog's views. From
        // here on, code using these fields works on the dialog rather than on the main screen.
        spBranch = attendanceFilterDialog.findViewById(R.id.spBranch);
        spDepartment = attendanceFilterDialog.findViewById(R.id.spDepartment);
        spDesignation = attendanceFilterDialog.findViewById(R.id.spDesignation);
        spLeaveType = attendanceFilterDialog.findViewById(R.id.spLeaveType);
        spStatusType = attendanceFilterDialog.findViewById(R.id.spStatusType);
        btAttendanceSubmit = attendanceFilterDialog.findViewById(R.id.btAttendanceSubmit);
        progressAttendanceBar = attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);
        tvStaffTag = attendanceFilterDialog.findViewById(R.id.tvStaffTag);
        spStaff = attendanceFilterDialog.findViewById(R.id.spStaff);
        tvLeaveTypeTag = attendanceFilterDialog.findViewById(R.id.tvLeaveTypeTag);

        // The leave-type row is hidden, but CallTypeLeaveList still fills it and its listener
        // still sets strLeaveTypeId.
        tvLeaveTypeTag.setVisibility(View.GONE);
        spLeaveType.setVisibility(View.GONE);
        spStaff.setVisibility(View.VISIBLE);
        tvStaffTag.setVisibility(View.VISIBLE);

        // Both ends of the filter range start at today. The from and to pickers replace them with
        // zero-padded day/month/year text.
        tvAttendanceFromDate.setText(Utilies.getCurrentDate());
        tvAttendanceToDate.setText(Utilies.getCurrentDate());

        // Four fixed choices, in order: All "3", Pending "0", Approved "1", Rejected "2". Spinner
        // position equals the index in attendanceStatusList, so position 2 sends "1".
        AttendanceStatusListModel model = new AttendanceStatusListModel();
        model.setId("3");
        model.setName("All");
        attendanceStatusList.add(model);
        AttendanceStatusListModel model1 = new AttendanceStatusListModel();
        model1.setId("0");
        model1.setName("Pending");
        attendanceStatusList.add(model1);
        AttendanceStatusListModel model2 = new AttendanceStatusListModel();
        model2.setId("1");
        model2.setName("Approved");
        attendanceStatusList.add(model2);
        AttendanceStatusListModel model3 = new AttendanceStatusListModel();
        model3.setId("2");
        model3.setName("Rejected");
        attendanceStatusList.add(model3);

        for (int i = 0; i < attendanceStatusList.size(); i++) {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }

        attendanceStatusAdapter = new ArrayAdapter(MarkAttendanceNewActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);

        ivAttendanceFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceFilterDialog.dismiss();
            }
        });
        // These requests start before the adapters below are created. Their callbacks use
        // leaveTypeAdapter, designationAdapter and branchAdapter, so these must exist before any
        // response is handled.
        CallBranchList();
        CallTypeLeaveList();
        CallDesignationList();

        departmentAdapter = new ArrayAdapter(MarkAttendanceNewActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);

        // branchAdapter now wraps strbranchmodellist. Both CallBranchList and a late callBranchAPI
        // response notify this adapter.
        branchAdapter = new ArrayAdapter(MarkAttendanceNewActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        leaveTypeAdapter = new ArrayAdapter(MarkAttendanceNewActivity.this, R.layout.spinner_item, strLeaveTypeArraylist);
        leaveTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spLeaveType.setAdapter(leaveTypeAdapter);

        designationAdapter = new ArrayAdapter(MarkAttendanceNewActivity.this, R.layout.spinner_item, strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);

        // The staff adapter gets no header entry. CallStaffList fills it with names only, so
        // positions match staffListModels one to one.
        staffAdapter = new ArrayAdapter(MarkAttendanceNewActivity.this, R.layout.spinner_item, strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);

        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // "--Select--" is the header CallDesignationList puts first, and it maps to
                    // "0". Other positions read designationListModels at position - 1.
                    if (spDesignation.getSelectedItem() == "--Select--") {
                        strDesignationId = "0";
                    } else {
                        strDesignationId = designationListModels.get(position - 1).getId();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Header position 0 gives "0". With branches A and B, position 1 gives A's id.
                    // Every selection then empties the department spinner and requests departments
                    // again.
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }

                    // ArrayAdapter.clear removes entries from strDepartmentList, the list it
                    // wraps, so the spinner is empty until the department response arrives.
                    departmentAdapter.clear();
                    strDepartmentList.clear();
                    departmentAdapter.notifyDataSetChanged();
                    // The department request carries only fixed arguments and the session, so the
                    // whole list is reloaded on each branch change.
                    callDepartmentListAPI();

                } catch (Exception e) {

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
                    // Header gives "0", and other positions read departmentList at position - 1.
                    // Each selection, the header included, reloads the dialog's staff for the
                    // current branch and department.
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";
                    } else {
                        strDepartmentId = departmentList.get(position - 1).getId();
                    }
                    CallStaffList(strBranchid, strDepartmentId);
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Leave types have no header, so the position indexes leaveTypeModels
                    // directly.
                    strLeaveTypeId = leaveTypeModels.get(position).getId();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes attendanceStatusList directly, for example position 0
                    // gives "3" (All).
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                } catch (Exception e) {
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
                    if (spStaff.getSelectedItem() == "All Staffs") {
                        strStaffId = "0";
                    } else {
                        // strStaffList has no header, so the position indexes staffListModels
                        // directly.
                        strStaffId = staffListModels.get(position).getId();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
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

        btAttendanceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever each field holds at the moment of the click. A spinner that never
                // reported a selection contributes null.
                CallAttendanceFilterAPI(strStaffId, strBranchid, strDepartmentId, strStatusTypeId,
                        strLeaveTypeId, tvAttendanceFromDate.getText().toString(), tvAttendanceToDate.getText().toString(), strDesignationId);
            }
        });


    }

    /**
     * Forwards the dates and ids to CallStaffAttendanceList in this order: from date, to date,
     * department, designation, branch, staff, a blank slot, status, session. This matches the slot
     * order CallOpenMarkAttendanceList fills.
     */
    private void CallAttendanceFilterAPI(String strStaffId, String strBranchid, String strDepartmentId, String strStatusTypeId, String strLeaveTypeId, String fromdate, String todate, String strDesignationId) {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList(fromdate, todate, strDepartmentId,
                strDesignationId, strBranchid, strStaffId, "", strStatusTypeId,
                PreferenceManager.getUserModelData(this).getSessionID()).
                enqueue(new Callback<StaffAttendanceListResponse>() {
                    @Override
                    public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                        try {
                            if (response.body().isStatus()) {

                                progressBar.setVisibility(View.GONE);

                                if (response.body().getData().size() > 0) {
                                    progressBar.setVisibility(View.GONE);
                                    markAttendanceAdapter.markAttendanceList.clear();
                                    markAttendanceAdapter.markAttendanceList = response.body().getData();
                                    markAttendanceAdapter.notifyDataSetChanged();
                                    // The dialog closes only after a response has been read,
                                    // whether it had rows, no rows or a false status. On an
                                    // exception or a network failure the dialog stays open.
                                    attendanceFilterDialog.dismiss();
                                    tvNoData.setVisibility(View.GONE);

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    markAttendanceAdapter.markAttendanceList.clear();
                                    markAttendanceAdapter.notifyDataSetChanged();
                                    tvNoData.setVisibility(View.VISIBLE);
                                    attendanceFilterDialog.dismiss();
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                markAttendanceAdapter.markAttendanceList.clear();
                                markAttendanceAdapter.notifyDataSetChanged();
                                tvNoData.setVisibility(View.VISIBLE);
                                attendanceFilterDialog.dismiss();
                            }
                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            markAttendanceAdapter.markAttendanceList.clear();
                            markAttendanceAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // A failure leaves the current rows, hides the no-data label and keeps the
                        // dialog open so the user can submit again.
                        tvNoData.setVisibility(View.GONE);
                        Toast.makeText(MarkAttendanceNewActivity.this, "Unable to load attendance", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Requests shifts with a fixed "8" argument. A response with status true replaces strShiftList
     * with the shift names in response order, with no header entry.
     */
    private void CallShiftList() {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(ShiftRoasterInterface.class).CallShiftList("8", "",
                PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID())
                .enqueue(new Callback<ShiftListResponse>() {
                    @Override
                    public void onResponse(Call<ShiftListResponse> call, Response<ShiftListResponse> response) {
                        try {
                            if (response.body().isStatus()) {
                                progressBar.setVisibility(View.GONE);
                                strShiftList.clear();
                                shiftListModels = response.body().getData();
                                for (int i = 0; i < shiftListModels.size(); i++) {
                                    strShiftList.add(shiftListModels.get(i).getName());
                                }
                                shiftAdapter.notifyDataSetChanged();
                            } else {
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
     * Opens a styled picker on today's date and writes a zero-padded day/month/year into
     * tvAttendanceDate.
     */
    private void CallOpenDatePickerMethod() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        String strMonth = "";
                        // monthOfYear is zero-based. Indexes 0 to 8 become "01" to "09", index 9
                        // becomes "10", and 10 and 11 become "11" and "12". Every month therefore
                        // comes out as two digits.
                        if (monthOfYear < 10) {
                            if (monthOfYear == 9) {
                                strMonth = String.valueOf(monthOfYear + 1);
                            } else {
                                strMonth = "0" + String.valueOf(monthOfYear + 1);
                            }
                        } else {
                            strMonth = String.valueOf(monthOfYear + 1);
                        }

                        String strDay = "";
                        // Days 1 to 9 get a leading zero, so day 4 becomes "04" and day 12 stays
                        // "12".
                        if (dayOfMonth < 10) {
                            strDay = "0" + String.valueOf(dayOfMonth);

                        } else {
                            strDay = String.valueOf(dayOfMonth);
                        }
                        tvAttendanceDate.setText(strDay + "/" + strMonth + "/" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fills the dialog's branch spinner from the same request callBranchAPI makes. It also
     * replaces the shared branchlistmodels, which the dialog's branch listener reads at position -
     * 1.
     */
    private void CallBranchList() {


        progressAttendanceBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(BranchInterface.class).CallBranchList("6", "",
                PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID())
                .enqueue(new Callback<BranchReponse>() {
                    @Override
                    public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {

                        try {
                            if (response.body().getData().size() > 0) {
                                branchlistmodels.clear();
                                branchlistmodels = response.body().getData();

                                strbranchmodellist.clear();
                                // The "--Select--" header at position 0 is what the dialog's
                                // branch listener maps to "0".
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
     * Loads leave types with a fixed "1" argument. The names are listed without a header, so leave
     * spinner positions match leaveTypeModels.
     */
    private void CallTypeLeaveList() {

        progressAttendanceBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(MarkAttendance.class).CallLeaveType("1",
                "", PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID())
                .enqueue(new Callback<LeaveTypeResponse>() {

                    @Override
                    public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                        try {
                            if (response.body().isStatus()) {
                                progressAttendanceBar.setVisibility(View.GONE);
                                if (response.body().getData().size() > 0) {
                                    progressAttendanceBar.setVisibility(View.GONE);
                                    strLeaveTypeArraylist.clear();
                                    leaveTypeModels.clear();
                                    // leaveTypeModels is replaced before its names are listed. An
                                    // empty or false-status response leaves the previous names in
                                    // place.
                                    leaveTypeModels = response.body().getData();
                                    for (int i = 0; i < leaveTypeModels.size(); i++) {
                                        strLeaveTypeArraylist.add(leaveTypeModels.get(i).getName());
                                    }
                                    leaveTypeAdapter.notifyDataSetChanged();
                                } else {
                                    progressAttendanceBar.setVisibility(View.GONE);
                                }
                            } else {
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
     * Loads designations with a fixed "4" argument. A "--Select--" header goes first, matching the
     * position - 1 lookup in the designation listener.
     */
    private void CallDesignationList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(DesignationInterface.class).CallDesignationList("4",
                "", PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID())
                .enqueue(new Callback<DesignationListResponse>() {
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
                            } else {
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
     * Loads departments with a fixed "5" argument. A response with status true rebuilds the
     * spinner with a "--Select--" header, even when the data is empty, which leaves only the
     * header.
     */
    private void callDepartmentListAPI() {
        APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5",
                "", PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID())
                .enqueue(new Callback<DepartmentResponse>() {
                    @Override
                    public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                        try {
                            if (response.body().isStatus()) {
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
     * Loads staff for the chosen branch and department, with "1" in the fifth argument. Only a
     * non-empty result with status true replaces the names, so an empty result leaves the previous
     * department's staff in the spinner.
     */
    private void CallStaffList(String strBranchid, String strDepartmentId) {

        APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(strBranchid,
                strDepartmentId, "",
                "", "1", PreferenceManager.getUserModelData(MarkAttendanceNewActivity.this).getSessionID())
                .enqueue(new Callback<StaffListResponse>() {
                    @Override
                    public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                        try {
                            if (response.body().isStatus()) {
                                if (response.body().getData().size() > 0) {
                                    staffAdapter.clear();
                                    strStaffList.clear();
                                    // staffListModels is replaced before the names are rebuilt, so
                                    // each spinner position matches the same index here.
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
     * Fills the filter's to-date with the same two-digit month and day rules as
     * CallOpenDatePickerMethod. Month index 9 with day 3 gives "03/10/" followed by the year.
     */
    private void CallToPicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog,

                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String strMonth = "";
                        if (monthOfYear < 10) {
                            if (monthOfYear == 9) {
                                strMonth = String.valueOf(monthOfYear + 1);
                            } else {
                                strMonth = "0" + String.valueOf(monthOfYear + 1);
                            }
                        } else {
                            strMonth = String.valueOf(monthOfYear + 1);
                        }

                        String strDay = "";
                        if (dayOfMonth < 10) {
                            strDay = "0" + String.valueOf(dayOfMonth);

                        } else {
                            strDay = String.valueOf(dayOfMonth);
                        }
                        tvAttendanceToDate.setText(strDay + "/" + strMonth + "/" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Fills the filter's from-date with the same padding as CallToPicker. Month index 0 with day
     * 15 gives "15/01/" followed by the year.
     */
    private void CallFromPicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog,

                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String strMonth = "";
                        if (monthOfYear < 10) {
                            if (monthOfYear == 9) {
                                strMonth = String.valueOf(monthOfYear + 1);
                            } else {
                                strMonth = "0" + String.valueOf(monthOfYear + 1);
                            }
                        } else {
                            strMonth = String.valueOf(monthOfYear + 1);
                        }

                        String strDay = "";
                        if (dayOfMonth < 10) {
                            strDay = "0" + String.valueOf(dayOfMonth);

                        } else {
                            strDay = String.valueOf(dayOfMonth);
                        }
                        tvAttendanceFromDate.setText(strDay + "/" + strMonth + "/" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void CallInsertAPI(String strStaffId, String dateFrom, String dateTo, String session1, String session2,
                               String leaveType, String branch, String department) {

    }

    @Override
    public void getMarkAttendanceData(String intime, String outtime, String intimeID, String outtimeID) {

    }

    @Override
    public void refreshmethod(String strTitle, String message) {

    }

}
