/*
 * Shows staff attendance for one chosen date in two tabs, titled by tvPresentTitle and
 * tvAbsentTitle, with branch, department and staff spinners as filters and a horizontal row of
 * leave types above the lists. initUI finds the views and starts four independent Retrofit
 * requests: leave types, branches, departments and the opening attendance list. It then attaches
 * adapters to the three RecyclerViews and the three spinners. The spinner listeners keep branchId,
 * departmentId and strEmployeeId in step with the selection, and a department change also reloads
 * the staff spinner. Each response callback either replaces an adapter's public list field or
 * clears it, then calls notifyDataSetChanged and hides the shared progress bar. The activity
 * passes itself to the adapters, and its InsertMarkAttendance, getTypeId and refreshmethod
 * overrides reuse or reset the filter fields before reloading a list.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.AttendenceInterface;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.GetTypeIdInterface;
import com.calvevia.payrolladmin.API.Interface.InsertMarkAttendance;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendenceModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.AttendenceResponse;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.AttendenceAdapter;
import com.calvevia.payrolladmin.Adapter.MarkAttendanceNewAdapter;
import com.calvevia.payrolladmin.Adapter.TypeListAdapter;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is handed to MarkAttendanceNewAdapter, AttendenceAdapter and TypeListAdapter as
 * their third constructor argument. The three implemented interfaces supply the entry points
 * InsertMarkAttendance, getTypeId and refreshmethod further down.
 */
public class MarkAttendanceLatestActivity extends AppCompatActivity implements View.OnClickListener, InsertMarkAttendance, GetTypeIdInterface, RefreshInterface {

    Spinner spStaff, spBranch, spDepartment,spType;
    ProgressBar progressBar;
    TextView tvAll, tvPresent, tvAbsent,tvFromDate,tvPresentTitle,tvAbsentTitle, tvNoResults;
    Button btAll, btPresent, btAbsent,btSubmit;
    RecyclerView rvPresentMarkAttendanceList, rvAbsentMarkAttendanceList,rvTypeList;
    MarkAttendanceNewAdapter markAttendanceNewAdapter;
    AttendenceAdapter attendenceAdapter;
    BottomSheetDialog bottomSheetDialog;
    TypeListAdapter typeListAdapter;
    View PresentTitleView,AbsentTitleView;
    ImageView ivBack,ivClose,ivSync,ivSort,ivSortReplace;
    RelativeLayout rlFilterLayout;
    /**
     * branchId, departmentId and strEmployeeId are the current filter, sent with every list
     * request. The spinner listeners write them, and the interface callbacks reset them to "0",
     * which is also the value stored for a placeholder selection. They stay null until first
     * assigned.
     */
    String strLeaveTypeId,isShowId,branchId,departmentId,strEmployeeId;
    ArrayAdapter leaveTypeAdapter;
    ArrayAdapter departmentAdapter;
    ArrayAdapter employeeAdapter;
    ArrayAdapter branchAdapter;
    /**
     * Each name list is paired with a model list. Index 0 of the name list is a placeholder
     * ("--Select--" or "All Staff") and the names follow in model order, so spinner position p
     * maps to model p - 1.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<BranchModel>();
    ArrayList<String> strBranchArrayList = new ArrayList<String>();
    ArrayList<String> strEmployeeArraylist = new ArrayList<>();
    ArrayList<StaffListModel> employeeModels = new ArrayList<StaffListModel>();
    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<LeaveTypeModel>();
    ArrayList<String> strDepartmentArraylist = new ArrayList<String>();
    ArrayList<DepartmentModel> departmentModels = new ArrayList<DepartmentModel>();
    /**
     * Initial backing lists for the two attendance adapters. The response handlers later point the
     * adapters' public list fields at response lists instead of copying into these.
     */
    ArrayList<StaffAttendanceListModel> markAttendanceListModels = new ArrayList<>();
    ArrayList<AttendenceModel> attendenceModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because every findViewById there depends on it.
        setContentView(R.layout.activity_mark_attendance_latest);
        initUI();

    }

    private void initUI() {
        progressBar = findViewById(R.id.progressBar);
        spStaff=findViewById(R.id.spStaff);
        spBranch=findViewById(R.id.spBranch);
        spDepartment=findViewById(R.id.spDepartment);
        tvFromDate = findViewById(R.id.tvFromDate);
        rvPresentMarkAttendanceList = findViewById(R.id.rvPresentMarkAttendanceList);
        rvAbsentMarkAttendanceList = findViewById(R.id.rvAbsentMarkAttendanceList);
        rvTypeList=findViewById(R.id.rvTypeList);
        tvNoResults = findViewById(R.id.tvNoData);
        rlFilterLayout = findViewById(R.id.rlFilterLayout);
        ivBack = findViewById(R.id.ivBack);
        tvPresentTitle = findViewById(R.id.tvPresentTitle);
        tvAbsentTitle = findViewById(R.id.tvAbsentTitle);
        PresentTitleView = findViewById(R.id.PresentTitleView);
        AbsentTitleView = findViewById(R.id.AbsentTitleView);
        ivSort = findViewById(R.id.ivSort);
        ivSortReplace = findViewById(R.id.ivSortReplace);
        // The date text starts at today and is read directly by the list requests as their
        // from-date, so the TextView itself holds the date state.
        tvFromDate.setText(Utilies.getCurrentDate());
        tvFromDate.setOnClickListener(this);
        tvAbsentTitle.setOnClickListener(this);
        tvPresentTitle.setOnClickListener(this);
        ivSort.setOnClickListener(this);
        ivSortReplace.setOnClickListener(this);
        // These four requests are started together with no ordering between them. Each callback
        // updates only its own adapter and list.
        callTypeListAPI();
        callBranchAPI();
        callDepartmentListAPI();
        // The filter fields have not been assigned yet when this request is built, because the
        // spinner listeners are attached further down. The request therefore carries their initial
        // values.
        CallAbsentAttendanceListOpenAPI();

        markAttendanceNewAdapter = new MarkAttendanceNewAdapter(markAttendanceListModels, MarkAttendanceLatestActivity.this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MarkAttendanceLatestActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPresentMarkAttendanceList.setLayoutManager(layoutManager);
        rvPresentMarkAttendanceList.setAdapter(markAttendanceNewAdapter);

        attendenceAdapter = new AttendenceAdapter(attendenceModelList, MarkAttendanceLatestActivity.this, this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(MarkAttendanceLatestActivity.this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvAbsentMarkAttendanceList.setLayoutManager(layoutManager1);
        rvAbsentMarkAttendanceList.setAdapter(attendenceAdapter);

        // The leave-type row scrolls horizontally. Its adapter receives this activity, which is
        // how getTypeId can be reached.
        typeListAdapter = new TypeListAdapter(leaveTypeModels, MarkAttendanceLatestActivity.this, this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(MarkAttendanceLatestActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTypeList.setLayoutManager(layoutManager2);
        rvTypeList.setAdapter(typeListAdapter);

        // An ArrayAdapter built from a List uses that same list object. That is why the API
        // callbacks clear and refill strBranchArrayList, strDepartmentArraylist and
        // strEmployeeArraylist in place, and then only need notifyDataSetChanged.
        branchAdapter = new ArrayAdapter<String>(MarkAttendanceLatestActivity.this, R.layout.spinner_item, strBranchArrayList);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        departmentAdapter = new ArrayAdapter<String>(MarkAttendanceLatestActivity.this, R.layout.spinner_item, strDepartmentArraylist);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);
        employeeAdapter = new ArrayAdapter<String>(MarkAttendanceLatestActivity.this, R.layout.spinner_item, strEmployeeArraylist);
        employeeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(employeeAdapter);
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The identity check compares against the interned literal, the same constant that
                // callBranchAPI puts at index 0, so it matches the placeholder row.
                if (spBranch.getSelectedItem() == "--Select--") {
                    branchId = "0";
                } else {
                    // Skips the placeholder offset. With names ["--Select--", "North", "South"],
                    // position 2 reads branchlistmodels.get(1), the "South" model.
                    branchId = branchlistmodels.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only this listener reloads staff, using whatever branchId holds at that moment. Changing
        // the branch alone does not refresh the staff spinner.
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spDepartment.getSelectedItem() == "--Select--") {
                    departmentId = "0";
                } else {
                    // Same offset as branches: position 1 reads departmentModels.get(0).
                    departmentId = departmentModels.get(position - 1).getId();
                }
                // Each department selection refetches the staff list for the current branch and
                // department pair.
                CallStaffListAPI(branchId, departmentId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the other two spinners, the placeholder here is matched by
                // case-insensitive text, not by reference.
                if (spStaff.getSelectedItem().toString().equalsIgnoreCase("All Staff")) {
                    strEmployeeId = "0";
                } else {
                    // Valid only while strEmployeeArraylist and employeeModels are rebuilt
                    // together by CallStaffListAPI.
                    strEmployeeId = employeeModels.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ivBack.setOnClickListener(this);


    }

    /**
     * Opening load for the absent tab. It sends the date text as both the from-date and the
     * to-date, so it covers one day, while CallAbsentAttendanceListAPI uses today as the upper
     * bound. A true status with rows shows the absent RecyclerView and hides the present one.
     * Every other outcome, including an exception, clears the adapter and hides both lists.
     * onFailure only hides the progress bar and leaves any earlier rows in place.
     */
    private void CallAbsentAttendanceListOpenAPI() {
        progressBar.setVisibility(View.VISIBLE);
        AttendenceInterface attendenceInterface = APIClient.getClient().create(AttendenceInterface.class);
        Call<AttendenceResponse> attendenceResponseCall = attendenceInterface.CallAttendenceList(PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID(), strEmployeeId,
                branchId, "", departmentId, "2",tvFromDate.getText().toString(), tvFromDate.getText().toString(), "");
        attendenceResponseCall.enqueue(new Callback<AttendenceResponse>() {
            @Override
            public void onResponse(Call<AttendenceResponse> call, Response<AttendenceResponse> response) {
                try {
                    // For a non-2xx reply Retrofit's body() is null. The resulting
                    // NullPointerException lands in the catch block, which leaves the same empty
                    // state as a false status.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            rvAbsentMarkAttendanceList.setVisibility(View.VISIBLE);
                            rvPresentMarkAttendanceList.setVisibility(View.GONE);
                            // The adapter now holds the response list itself. Later clear() calls
                            // empty that list, not the one passed to its constructor.
                            attendenceAdapter.attendenceModelList = response.body().getData();
                            attendenceAdapter.notifyDataSetChanged();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                            rvPresentMarkAttendanceList.setVisibility(View.GONE);
                            attendenceAdapter.attendenceModelList.clear();
                            attendenceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                        rvPresentMarkAttendanceList.setVisibility(View.GONE);
                        attendenceAdapter.attendenceModelList.clear();
                        attendenceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    attendenceAdapter.attendenceModelList.clear();
                    attendenceAdapter.notifyDataSetChanged();
                    rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                    rvPresentMarkAttendanceList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AttendenceResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the horizontal leave-type row. An empty list or a false status clears the row. An
     * exception only hides the progress bar, so the previous types stay on screen.
     */
    private void callTypeListAPI() {
        progressBar.setVisibility(View.VISIBLE);
        MarkAttendance client = APIClient.getClient().create(MarkAttendance.class);
        Call<LeaveTypeResponse> leaveTypeCall = client.CallLeaveType("1", "", PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID());
        leaveTypeCall.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            // Replaces the adapter's list reference, so taps on the row act on
                            // these response models.
                            typeListAdapter.leaveTypeModels = response.body().getData();
                            typeListAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        } else {
                            typeListAdapter.leaveTypeModels.clear();
                            typeListAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        typeListAdapter.leaveTypeModels.clear();
                        typeListAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Dispatches on the tapped view's id. Both sort icons open the filter panel. Both tab titles
     * close it, swap the underline views and fetch with the current filter fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // A tap on ivSort keeps ivSort visible and hides ivSortReplace. A tap on ivSortReplace
            // swaps them the other way. Either way the filter panel is shown.
            case R.id.ivSort:
                rlFilterLayout.setVisibility(View.VISIBLE);
                ivSort.setVisibility(View.VISIBLE);
                ivSortReplace.setVisibility(View.GONE);
                break;
            case R.id.ivSortReplace:
                rlFilterLayout.setVisibility(View.VISIBLE);
                ivSort.setVisibility(View.GONE);
                ivSortReplace.setVisibility(View.VISIBLE);
                break;
            case R.id.tvPresentTitle:
                rlFilterLayout.setVisibility(View.GONE);
                ivSortReplace.setVisibility(View.VISIBLE);
                ivSort.setVisibility(View.GONE);
                PresentTitleView.setVisibility(View.VISIBLE);
                AbsentTitleView.setVisibility(View.GONE);
                // The request reads tvFromDate now, so a date picked earlier applies only once a
                // tab title is tapped.
                CallPresentAttendanceListAPI(branchId, departmentId, strEmployeeId);
                break;
            case R.id.tvAbsentTitle:
                rlFilterLayout.setVisibility(View.GONE);
                ivSortReplace.setVisibility(View.VISIBLE);
                ivSort.setVisibility(View.GONE);
                PresentTitleView.setVisibility(View.GONE);
                AbsentTitleView.setVisibility(View.VISIBLE);
                CallAbsentAttendanceListAPI(branchId, departmentId, strEmployeeId);
                break;
            case R.id.tvFromDate:
                // Picking a date only rewrites the text. No list is refetched until a tab or
                // callback triggers a request.
                OpenDatePicker();
                break;
            default:
        }

    }

    /**
     * Fetches the absent list from the date in tvFromDate up to today, with the filter values
     * passed in. The response handling matches CallAbsentAttendanceListOpenAPI, except that an
     * exception clears the rows but leaves the RecyclerView visibilities as they were.
     */
    private void CallAbsentAttendanceListAPI(String branchId, String departmentId, String strEmployeeId) {
        progressBar.setVisibility(View.VISIBLE);
        AttendenceInterface attendenceInterface = APIClient.getClient().create(AttendenceInterface.class);
        Call<AttendenceResponse> attendenceResponseCall = attendenceInterface.CallAttendenceList(PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID(), strEmployeeId, branchId, "", departmentId, "2",
                tvFromDate.getText().toString(), Utilies.getCurrentDate(), "");
        attendenceResponseCall.enqueue(new Callback<AttendenceResponse>() {
            @Override
            public void onResponse(Call<AttendenceResponse> call, Response<AttendenceResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            attendenceAdapter.attendenceModelList = response.body().getData();
                            attendenceAdapter.notifyDataSetChanged();
                            rvAbsentMarkAttendanceList.setVisibility(View.VISIBLE);
                            rvPresentMarkAttendanceList.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            attendenceAdapter.attendenceModelList.clear();
                            attendenceAdapter.notifyDataSetChanged();
                            rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                            rvPresentMarkAttendanceList.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        attendenceAdapter.attendenceModelList.clear();
                        attendenceAdapter.notifyDataSetChanged();
                        rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                        rvPresentMarkAttendanceList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    attendenceAdapter.attendenceModelList.clear();
                    attendenceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AttendenceResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches the present list through StaffProfileInterface for tvFromDate up to today. Rows go
     * to markAttendanceNewAdapter, and tvNoResults is shown whenever the list ends up empty.
     * onFailure hides tvNoResults but keeps the earlier rows and visibilities.
     */
    private void CallPresentAttendanceListAPI(String branchId, String departmentId, String strEmployeeId) {
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffListInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call<StaffAttendanceListResponse> markAttendanceListResponseCall = staffListInterface.CallStaffAttendanceList(tvFromDate.getText().toString(),Utilies.getCurrentDate(), departmentId, "", branchId,
                strEmployeeId, "", "3", PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID());
        markAttendanceListResponseCall.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                            rvPresentMarkAttendanceList.setVisibility(View.VISIBLE);
                            // clear() empties whichever list the adapter held before, and then the
                            // field is pointed at the response list.
                            markAttendanceNewAdapter.markAttendanceListModels.clear();
                            markAttendanceNewAdapter.markAttendanceListModels = response.body().getData();
                            markAttendanceNewAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);

                        } else {
                            progressBar.setVisibility(View.GONE);
                            rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                            rvPresentMarkAttendanceList.setVisibility(View.GONE);
                            markAttendanceNewAdapter.markAttendanceListModels.clear();
                            markAttendanceNewAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                        rvPresentMarkAttendanceList.setVisibility(View.GONE);
                        markAttendanceNewAdapter.markAttendanceListModels.clear();
                        markAttendanceNewAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An exception is handled like an empty or false-status response: the list
                    // is cleared and the no-results text is shown.
                    progressBar.setVisibility(View.GONE);
                    rvAbsentMarkAttendanceList.setVisibility(View.GONE);
                    rvPresentMarkAttendanceList.setVisibility(View.GONE);
                    markAttendanceNewAdapter.markAttendanceListModels.clear();
                    markAttendanceNewAdapter.notifyDataSetChanged();
                    tvNoResults.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A transport failure hides the no-results text even though the list may already
                // be empty.
                tvNoResults.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the branch spinner. Only the data size is checked, not the status flag. This method
     * never shows the progress bar but does hide it on reply. onFailure does nothing, so the
     * spinner keeps its earlier contents, which start out empty.
     */
    private void callBranchAPI() {
        BranchInterface branchInterface = APIClient.getClient().create(BranchInterface.class);
        Call<BranchReponse> branchCall = branchInterface.CallBranchList("6", "", PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID());
        branchCall.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        strBranchArrayList.clear();
                        // The model list is replaced by reference, while the name list is refilled
                        // in place so that branchAdapter, which wraps it, sees the change.
                        branchlistmodels = response.body().getData();
                        strBranchArrayList.clear();
                        // The placeholder must come first so that spinner positions line up with
                        // model indexes minus one. For example, two branches give ["--Select--",
                        // name0, name1].
                        strBranchArrayList.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {

                            strBranchArrayList.add(branchlistmodels.get(i).getName());

                        }
                        new Handler().postDelayed(new Runnable() {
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

    /**
     * Fills the department spinner when the status is true. An empty data list still leaves the
     * single "--Select--" entry. This method never touches the progress bar, and an exception or
     * failure leaves the spinner unchanged.
     */
    private void callDepartmentListAPI() {
        TimeSheetInterface timeSheet = APIClient.getClient().create(TimeSheetInterface.class);
        Call<DepartmentResponse> departmentResponseCall = timeSheet.CallDepartmentList("5", "", PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID());
        departmentResponseCall.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        strDepartmentArraylist.clear();
                        departmentModels = response.body().getData();
                        strDepartmentArraylist.clear();
                        // Same placeholder rule as branches, which the department listener's
                        // position - 1 relies on.
                        strDepartmentArraylist.add("--Select--");
                        for (int i = 0; i < departmentModels.size(); i++) {
                            strDepartmentArraylist.add(departmentModels.get(i).getDepartmentname());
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
     * Rebuilds the staff spinner for a branch and department pair. In every outcome index 0 is
     * "All Staff", so selecting it never reads employeeModels.
     */
    private void CallStaffListAPI(String branchiId, String departmentId) {
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffListInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call<StaffListResponse> staffListResponseCall = staffListInterface.CallStaffList(branchiId, departmentId, "",
                "", "1", PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID());
        staffListResponseCall.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // The staff names are rebuilt from the response. An empty result leaves only
                    // "All Staff" and an empty employeeModels, so the two stay paired.
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        strEmployeeArraylist.clear();
                        employeeModels = response.body().getData();
                        // The names are appended in response order after "All Staff", so
                        // employeeModels.get(position - 1) matches the picked name.
                        strEmployeeArraylist.add("All Staff");
                        for (int i = 0; i < employeeModels.size(); i++) {

                            strEmployeeArraylist.add(employeeModels.get(i).getStaffname());
                        }
                        employeeAdapter.notifyDataSetChanged();

                    } else {
                        progressBar.setVisibility(View.GONE);
                        strEmployeeArraylist.clear();
                        employeeModels = response.body().getData();
                        strEmployeeArraylist.add("All Staff");
                        // With only "All Staff" left, the employee filter is reset to "0" so it no
                        // longer points at someone from the previous list.
                        strEmployeeId = "0";
                        employeeAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                // On failure only "All Staff" remains. employeeModels keeps its old contents, but
                // index 0 is the only selectable row and it never reads them.
                progressBar.setVisibility(View.GONE);
                strEmployeeArraylist.clear();
                strEmployeeArraylist.add("All Staff");
                strEmployeeId = "0";
                employeeAdapter.notifyDataSetChanged();
            }
        });

    }



    /**
     * Opens a date picker starting on today. The picked date is written to tvFromDate without zero
     * padding, day first; for example, the ninth day of the first month becomes "9/1/" followed by
     * the year.
     */
    private void OpenDatePicker() {
        Calendar c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);
        int Month = c.get(Calendar.MONTH);
        int Day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added: month 0 is written as 1.
                tvFromDate.setText(day + "/" + (month + 1) + "/" + year);
            }
        }, Year, Month, Day);

        datePickerDialog.show();
    }
    /**
     * Maps the action-bar home button to the same back navigation as ivBack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Clears all three filter fields to "0" and reloads the present tab, but leaves the spinners
     * showing their last selections. The filter panel is closed and ivSortReplace is shown, the
     * same state a tab-title tap produces.
     */
    @Override
    public void InsertMarkAttendance() {
        rlFilterLayout.setVisibility(View.GONE);
        ivSortReplace.setVisibility(View.VISIBLE);
        ivSort.setVisibility(View.GONE);
        PresentTitleView.setVisibility(View.VISIBLE);
        AbsentTitleView.setVisibility(View.GONE);
        branchId="0";
        departmentId="0";
        strEmployeeId="0";
        CallPresentAttendanceListAPI(branchId, departmentId, strEmployeeId);
    }

    /**
     * Fetches present-style rows for one leave type. Today is used as both bounds, so tvFromDate
     * is ignored here. The current filter fields are passed along. The response handling mirrors
     * CallPresentAttendanceListAPI but never changes RecyclerView visibility, so getTypeId shows
     * the present list before calling it.
     */
    private void CallAPI(String branchId, String departmentId, String strEmployeeId, String typid) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffListInterface = APIClient.getClient().create(StaffProfileInterface.class);
        // The empty strings and typid are passed in the positions CallDashboardStaffAttendanceList
        // declares. The rows replace the present adapter's list just as in the tab fetch.
        Call<StaffAttendanceListResponse> CallStaffList = staffListInterface.CallDashboardStaffAttendanceList(Utilies.getCurrentDate(),Utilies.getCurrentDate(),
                departmentId, "",  branchId, strEmployeeId, "","",typid, PreferenceManager.getUserModelData(MarkAttendanceLatestActivity.this).getSessionID());
        CallStaffList.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            markAttendanceNewAdapter.markAttendanceListModels.clear();
                            markAttendanceNewAdapter.markAttendanceListModels = response.body().getData();
                            markAttendanceNewAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            markAttendanceNewAdapter.markAttendanceListModels.clear();
                            markAttendanceNewAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        markAttendanceNewAdapter.markAttendanceListModels.clear();
                        markAttendanceNewAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    markAttendanceNewAdapter.markAttendanceListModels.clear();
                    markAttendanceNewAdapter.notifyDataSetChanged();
                    tvNoResults.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                tvNoResults.setVisibility(View.GONE);
            }
        });

    }

    /**
     * A tap on a leave type shows the present tab with today's attendance of that type.
     */
    @Override
    public void getTypeId(String typid) {
        // Unlike the other two callbacks, this one keeps the current branch, department and staff
        // filter instead of resetting it to "0".
        PresentTitleView.setVisibility(View.VISIBLE);
        AbsentTitleView.setVisibility(View.GONE);
        rvPresentMarkAttendanceList.setVisibility(View.VISIBLE);
        rvAbsentMarkAttendanceList.setVisibility(View.GONE);
        CallAPI(branchId, departmentId, strEmployeeId, typid);
    }

    /**
     * Resets the filter fields to "0", switches the underline to the absent tab and reloads it for
     * tvFromDate up to today. The spinners keep their displayed selections, so they no longer
     * match the fields until the user picks again.
     */
    @Override
    public void refreshmethod(String scheduleId, String staffId) {
        branchId="0";
        departmentId="0";
        strEmployeeId="0";
        rlFilterLayout.setVisibility(View.GONE);
        ivSortReplace.setVisibility(View.VISIBLE);
        ivSort.setVisibility(View.GONE);
        PresentTitleView.setVisibility(View.GONE);
        AbsentTitleView.setVisibility(View.VISIBLE);
        CallAbsentAttendanceListAPI(branchId, departmentId, strEmployeeId);
    }
}
