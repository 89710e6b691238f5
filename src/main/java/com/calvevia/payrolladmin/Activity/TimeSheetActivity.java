/*
 * Shows a timesheet report screen: on start it requests every staff member's timesheet for the
 * current date and lists it, and a filter dialog lets the user narrow the report by branch,
 * department, designation, employee and a from/to date range. The dialog's spinners are chained:
 * picking a branch reloads departments, and picking a department reloads employees. Each pick
 * stores an id in a field that the Submit button later sends. Submit then takes one of two paths:
 * the all-staff report fills the full-data list, while a single employee's report fills a summary
 * panel from the first record plus a sub list of its entries. Every network call is an
 * asynchronous Retrofit callback that toggles a progress bar, then swaps an adapter's list before
 * notifying it.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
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
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.DesignationInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.MonthModel;
import com.calvevia.payrolladmin.API.Model.TimesheetDataListModel;
import com.calvevia.payrolladmin.API.Model.TimesheetReportListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.API.Response.TimeSheetResponse;
import com.calvevia.payrolladmin.Adapter.TimeSheetAdapter;
import com.calvevia.payrolladmin.Adapter.TimeSheetFullDataAdapter;
import com.calvevia.payrolladmin.Adapter.TimesheetSubDataAdapter;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the back arrow and the filter icon. The filter dialog's
 * spinners and buttons each get their own anonymous listeners instead, created anew each time the
 * dialog is built.
 */
public class TimeSheetActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    ImageView ivBackWard;
    BottomSheetDialog btmdialogTimeSheet;
    ProgressBar progressbar;
    SearchView searchView;
    ImageView ivFilter,imgClose,ivStaff;
    TextView tvCOFF,tvNoResults,tvEmployeename,tvOtHrs,tvOtAmt,tvLogDetails,tvPermission,tvFromDate,tvToDate,tvHolidayWorked,tvTotalHours,tvWeekoff,tvLeaveWithoutWage,tvPresent,tvAvgOutTime,tvLeavewithwage,tvHoliday,tvleaveDeduction,tvLateComing,tvEarlyGoing,tvAvgHours,tvAvgInTime,tvEmpName,tvOD,tvCl,tvAbsent;
    RelativeLayout rlSingleData;
    Button btSubmit;
    /**
     * These spinners live inside the filter dialog and are looked up again each time CallDialog
     * builds a new dialog, so they stay null until the filter icon is first tapped.
     */
    Spinner spMonth, spEmployee, spDesignation, spDepartment, spYear, spBranch;
    RecyclerView rvTimeSheet, rvTimeSheetFullData;
    TimeSheetAdapter timeSheetSingleStaffAdapter;
    TimeSheetFullDataAdapter timeSheetFullDataAdapter;
    TimesheetSubDataAdapter timesheetSubDataAdapter;
    /**
     * A progress bar inside the filter dialog, not a Dialog. The branch, department and employee
     * loaders and both submit requests show it, so they must only run after CallDialog has
     * assigned it.
     */
    ProgressBar progressDialog;
    TimeSheetInterface timeSheetInterface;
    RelativeLayout rlIncludeLayout;
    ImageView ivFilterClose;
    Dialog filterDialog;
    /**
     * Holds a month id from "1" to "12", taken from monthList by the month spinner.
     */
    String strMonthId;
    /**
     * Spinner adapters built over the name lists below. Each list is its adapter's backing data,
     * so adding to or clearing a list and then calling notifyDataSetChanged changes what the
     * spinner shows.
     */
    ArrayAdapter Month, Year, Employee, Department,branchAdapter,designationAdapter;
    /**
     * Selected filter ids. "0" stands for the "--Select--" placeholder or the "All Staffs" entry.
     * Each stays null until its spinner reports a selection.
     */
    String employeeId,strDesignationId,departmentId,strYear,monthId,yearId;
    /**
     * Branch records in the same order as strbranchmodellist, shifted by one because position 0
     * there holds the "--Select--" placeholder.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    ArrayList<String> MonthName = new ArrayList<>();
    ArrayList<MonthModel> monthList = new ArrayList<>();
    ArrayList<String> years = new ArrayList<>();
    ArrayList<String> EmployeeName = new ArrayList<>();
    /**
     * Employee records that line up with EmployeeName from position 1 on, since position 0 holds
     * "All Staffs".
     */
    ArrayList<EmployeeModel> employeeList = new ArrayList<>();
    ArrayList<String> DepartmentName = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();
    /**
     * Handed to both the full-data and the single-staff adapter at construction. The callbacks
     * later replace the adapters' own list fields with response lists, so the two can stop sharing
     * this list.
     */
    ArrayList<TimesheetReportListModel> timeSheetModelList = new ArrayList<>();
    /**
     * Starting backing list of the sub-data adapter. The single-staff callback repoints the
     * adapter's field to a record's nested list.
     */
    ArrayList<TimesheetDataListModel> dataListModels = new ArrayList<>();
    View view;
    /**
     * Set to the current time in CallDialog; used to preselect the current month and year.
     */
    Calendar cal;
    public String strBranchid;
    /**
     * The most recent employee-list request. Callbacks from any earlier request compare unequal to
     * it and are dropped.
     */
    Call<EmployeeResponse> latestEmployeeCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initUI, because every findViewById there needs the content
        // view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sheet);
        initUI();
    }

    /**
     * Binds the screen's views, starts the initial report request and attaches adapters to the two
     * lists.
     */
    private void initUI() {
        ivBackWard = findViewById(R.id.ivBackWard);
        progressbar = findViewById(R.id.progressBar);
        ivFilter = findViewById(R.id.ivFilter);
        ivStaff = findViewById(R.id.imgstaff);
        imgClose = findViewById(R.id.imgClose);
        rvTimeSheet = findViewById(R.id.rvTimeSheet);
        rvTimeSheetFullData = findViewById(R.id.rvTimeSheetFullData);
        rlIncludeLayout = findViewById(R.id.rlIncludeLayout);
        tvNoResults = findViewById(R.id.tvNoData);
        tvLogDetails = findViewById(R.id.tvLogDetails);
        tvPresent = findViewById(R.id.tvPresent);
        tvAbsent = findViewById(R.id.tvAbsent);
        tvPermission = findViewById(R.id.tvPermission);
        tvEmpName = findViewById(R.id.tvEmpName);
        tvPresent = findViewById(R.id.tvPresent);
        tvLeavewithwage = findViewById(R.id.tvLeavewithwage);
        tvHoliday = findViewById(R.id.tvHoliday);
        tvLeaveWithoutWage = findViewById(R.id.tvLeaveWithoutWage);
        tvleaveDeduction = findViewById(R.id.tvleaveDeduction);
        tvLateComing = findViewById(R.id.tvLateComing);
        tvEarlyGoing = findViewById(R.id.tvEarlyGoing);
        tvPermission=findViewById(R.id.tvPermission);
        tvAvgInTime = findViewById(R.id.tvAvgInTime);
        tvAvgOutTime = findViewById(R.id.tvAvgOutTime);
        tvAvgHours = findViewById(R.id.tvAvgHours);
        tvLogDetails = findViewById(R.id.tvLogDetails);
        tvOtHrs = findViewById(R.id.tvOtHrs);
        tvOtAmt = findViewById(R.id.tvOtAmt);
        tvHolidayWorked = findViewById(R.id.tvHolidayWorked);
        tvTotalHours = findViewById(R.id.tvTotalHours);
        tvCOFF = findViewById(R.id.tvCOFF);
        tvWeekoff = findViewById(R.id.tvWeekoff);
        tvCl = findViewById(R.id.tvCl);
        tvOD = findViewById(R.id.tvOD);
        // This only enqueues the request. Its callback runs later on the main thread, after
        // timeSheetFullDataAdapter below has been created, so the callback can safely reach the
        // adapter.
        CallOpenTimeSheetAPI();
        // Full Staff details
        timeSheetFullDataAdapter = new TimeSheetFullDataAdapter(timeSheetModelList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTimeSheetFullData.setLayoutManager(layoutManager);
        rvTimeSheetFullData.setAdapter(timeSheetFullDataAdapter);
        rvTimeSheetFullData.setNestedScrollingEnabled(false);
        // single staff details
        timeSheetSingleStaffAdapter = new TimeSheetAdapter(timeSheetModelList, this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvTimeSheet.setLayoutManager(layoutManager1);
        rvTimeSheet.setAdapter(timeSheetSingleStaffAdapter);
        rvTimeSheet.setNestedScrollingEnabled(false);
        // Sub Result details
        timesheetSubDataAdapter = new TimesheetSubDataAdapter(this, dataListModels);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Replaces the layout manager and adapter set just above, so rvTimeSheet shows
        // timesheetSubDataAdapter's rows.
        rvTimeSheet.setLayoutManager(layoutManager2);
        rvTimeSheet.setAdapter(timesheetSubDataAdapter);
        rvTimeSheet.setNestedScrollingEnabled(false);
        ivBackWard.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        Utilies.hideKeyboard(this);
    }

    /**
     * Requests the all-staff report for today, with empty employee, branch, department and
     * designation arguments and the session id from the stored user data. A true status with rows
     * puts the response list into the full-data adapter. An empty list or a false status clears
     * the adapter and shows the no-data label. The main progress bar is hidden on every path,
     * including a thrown exception and a network failure.
     */
    private void CallOpenTimeSheetAPI() {
        progressbar.setVisibility(View.VISIBLE);
        timeSheetInterface = APIClient.getClient().create(TimeSheetInterface.class);
        Call<TimeSheetResponse> timelistResponseCall=timeSheetInterface.CallTimeSheetListVersionOne("1", "", "", "", "", Utilies.getCurrentDate(),Utilies.getCurrentDate(), PreferenceManager.getUserModelData(this).getSessionID());
        timelistResponseCall.enqueue(new Callback<TimeSheetResponse>() {
            @Override
            public void onResponse(Call<TimeSheetResponse> call, Response<TimeSheetResponse> response) {
                try {
                    // A null body throws here, and the catch below hides the progress bar.
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        if (response.body().getData().size()>0) {
                            progressbar.setVisibility(View.GONE);
                            tvNoResults.setVisibility(View.GONE);
                            // Assigns rather than copies, so the adapter now holds the response's
                            // own list, and later clear() calls on this field empty that list.
                            timeSheetFullDataAdapter.timeSheetModelList = response.body().getData();
                            timeSheetFullDataAdapter.notifyDataSetChanged();
                        } else {
                            progressbar.setVisibility(View.GONE);
                            tvNoResults.setVisibility(View.VISIBLE);
                            timeSheetFullDataAdapter.timeSheetModelList.clear();
                            timeSheetFullDataAdapter.notifyDataSetChanged();
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                        tvNoResults.setVisibility(View.VISIBLE);
                        timeSheetFullDataAdapter.timeSheetModelList.clear();
                        timeSheetFullDataAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TimeSheetResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the branch spinner. It uses the dialog's progress bar, so it runs only from
     * CallDialog, after progressDialog has been set.
     */
    private void CallBranchList() {
        progressDialog.setVisibility(View.VISIBLE);
        BranchInterface branchInterface = APIClient.getClient().create(BranchInterface.class);
        Call<BranchReponse> myrecordModleCall = branchInterface.CallBranchList("6", "", PreferenceManager.getUserModelData(this).getSessionID());
        myrecordModleCall.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // An empty data list only hides the progress bar and leaves whatever names the
                    // spinner already held.
                    if (response.body().getData().size()>0) {
                        progressDialog.setVisibility(View.GONE);
                        branchlistmodels.clear();
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        // Position i in the spinner maps to branchlistmodels.get(i - 1) because
                        // the placeholder takes position 0. For example, with branches A and B the
                        // spinner reads --Select--, A, B, and picking index 2 selects B.
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        // branchAdapter is assigned in CallDialog after this request is enqueued.
                        // The response arrives on a later main-thread turn, so the adapter exists
                        // by then.
                        branchAdapter.notifyDataSetChanged();
                    } else {
                        progressDialog.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and the filter icon register this activity as their listener in
        // initUI. Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ivBackWard:
                onBackPressed();
                break;
            case R.id.ivFilter:
                CallDialog();
                break;
        }
    }

    /**
     * Builds a new filter dialog on every tap, so every spinner, button, label and progress-bar
     * reference is re-bound to the new dialog's views. The month lists are cleared first so that
     * reopening does not duplicate the twelve entries. The branch and designation requests start
     * before their adapters exist; that works because their callbacks only run later.
     */
    private void CallDialog() {
        monthList.clear();
        MonthName.clear();
        filterDialog=new Dialog(TimeSheetActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.timesheet_filter_dialog);
        filterDialog.show();
        spEmployee=filterDialog.findViewById(R.id.spEmployee);
        btSubmit = filterDialog.findViewById(R.id.btSubmit);
        spMonth = filterDialog.findViewById(R.id.spMonth);
        spDepartment=filterDialog.findViewById(R.id.spDepartment);
        spYear = filterDialog.findViewById(R.id.spYear);
        spBranch=filterDialog.findViewById(R.id.spBranch);
        ivFilterClose=filterDialog.findViewById(R.id.ivFilterClose);
        // This must be assigned before CallBranchList below, which shows it right away.
        progressDialog=filterDialog.findViewById(R.id.progressBar);
        spDesignation=filterDialog.findViewById(R.id.spDesignation);
        tvFromDate=filterDialog.findViewById(R.id.tvFromDate);
        tvToDate=filterDialog.findViewById(R.id.tvToDate);
        // Both dates default to today. Both submit requests read these labels as the report range,
        // in whatever format is written here or by the pickers.
        tvFromDate.setText(Utilies.getCurrentDate());
        tvToDate.setText(Utilies.getCurrentDate());
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.dismiss();
            }
        });
        // Both lists are loaded once per dialog. Department loading waits for a branch selection,
        // and employee loading waits for a department selection.
        CallBranchList();
        CallDesignationList();
        Employee = new ArrayAdapter(TimeSheetActivity.this, R.layout.spinner_item, EmployeeName);
        Employee.setDropDownViewResource(R.layout.spinner_dropdown);
        spEmployee.setAdapter(Employee);
        Department = new ArrayAdapter(TimeSheetActivity.this, R.layout.spinner_item, DepartmentName);
        Department.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(Department);
        branchAdapter = new ArrayAdapter(TimeSheetActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        designationAdapter=new ArrayAdapter(TimeSheetActivity.this,R.layout.spinner_item,strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);
        // Month ids are 1-based strings from "1" to "12" in list order, so spinner position p maps
        // to id p + 1.
        MonthModel monthModel = new MonthModel();
        monthModel.setMonthName("January");
        monthModel.setMonthId("1");
        monthList.add(monthModel);

        MonthModel monthModel1 = new MonthModel();
        monthModel1.setMonthName("February");
        monthModel1.setMonthId("2");
        monthList.add(monthModel1);

        MonthModel monthModel2 = new MonthModel();
        monthModel2.setMonthName("March");
        monthModel2.setMonthId("3");
        monthList.add(monthModel2);

        MonthModel monthModel3 = new MonthModel();
        monthModel3.setMonthName("April");
        monthModel3.setMonthId("4");
        monthList.add(monthModel3);

        MonthModel monthModel4 = new MonthModel();
        monthModel4.setMonthName("May");
        monthModel4.setMonthId("5");
        monthList.add(monthModel4);

        MonthModel monthModel5 = new MonthModel();
        monthModel5.setMonthName("June");
        monthModel5.setMonthId("6");
        monthList.add(monthModel5);

        MonthModel monthModel6 = new MonthModel();
        monthModel6.setMonthName("July");
        monthModel6.setMonthId("7");
        monthList.add(monthModel6);

        MonthModel monthModel7 = new MonthModel();
        monthModel7.setMonthName("August");
        monthModel7.setMonthId("8");
        monthList.add(monthModel7);

        MonthModel monthModel8 = new MonthModel();
        monthModel8.setMonthName("September");
        monthModel8.setMonthId("9");
        monthList.add(monthModel8);

        MonthModel monthModel9 = new MonthModel();
        monthModel9.setMonthName("October");
        monthModel9.setMonthId("10");
        monthList.add(monthModel9);

        MonthModel monthModel10 = new MonthModel();
        monthModel10.setMonthName("November");
        monthModel10.setMonthId("11");
        monthList.add(monthModel10);

        MonthModel monthModel11 = new MonthModel();
        monthModel11.setMonthName("December");
        monthModel11.setMonthId("12");
        monthList.add(monthModel11);

        // Builds the display names in the same order as monthList, keeping spinner positions and
        // monthList indexes aligned.
        for (int i = 0; i < monthList.size(); i++) {
            MonthName.add(monthList.get(i).getMonthName());
        }
        Month = new ArrayAdapter(TimeSheetActivity.this, R.layout.spinner_item, MonthName);
        Month.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(Month);
        //Current month selection
        cal=Calendar.getInstance();
        Date date= new Date();
        cal.setTime(date);
        // Calendar.MONTH is 0-based, which matches the spinner positions. In March it returns 2,
        // which selects "March" with id "3".
        int month = cal.get(Calendar.MONTH);
        spMonth.setSelection(month);
        //Year
        years.clear();
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        // Year entries run from 2014 through the current year, so the current year is always the
        // last entry.
        for (int yea = 2014; yea<=currYear; yea++){
            years.add(Integer.toString(yea));
        }
        Year = new ArrayAdapter(TimeSheetActivity.this, R.layout.spinner_item, years);
        Year.setDropDownViewResource(R.layout.spinner_dropdown);
        spYear.setAdapter(Year);
        String currentYear = String.valueOf(cal.get(Calendar.YEAR));
        // getPosition finds the current year's string by equals, which here gives index
        // years.size() - 1.
        int spinnerPosition = Year.getPosition(currentYear);
        spYear.setSelection(spinnerPosition);

        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The placeholder maps to "0". Any other entry is shifted by one into
                    // branchlistmodels. The empty catch below ignores any failure, such as an
                    // index outside the list.
                    if (spBranch.getSelectedItem() == "--Select--")
                    {
                      strBranchid="0";
                    }
                    else
                    {
                        strBranchid = branchlistmodels.get(i-1).getId();
                    }
                    // Every branch change empties the department list and requests it again, so a
                    // department picked earlier is dropped. Clearing the adapter also clears
                    // DepartmentName, which is its backing list.
                    Department.clear();
                    DepartmentName.clear();
                    Department.notifyDataSetChanged();
                    callDepartmentListAPI();
                }
                catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Same placeholder rule as the branch spinner. A designation pick only stores
                    // its id and triggers no reload.
                    if (spDesignation.getSelectedItem() == "--Select--")
                    {
                        strDesignationId="0";
                    }
                    else
                    {
                        strDesignationId = designationListModels.get(i-1).getId();
                    }
                }
                catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing the adapter empties EmployeeName, its backing list. "All Staffs" then
                // becomes position 0, and the employees that callAPIEmployeeList appends come
                // after it.
                Employee.clear();
                Employee.notifyDataSetChanged();
                EmployeeName.add("All Staffs");
                if (spDepartment.getSelectedItem() == "--Select--")
                {
                    departmentId = "0";
                }
                else
                {
                    // Position 0 holds the placeholder, so department index i maps to
                    // departmentList.get(i - 1).
                    departmentId = departmentList.get(i-1).getId();
                }
                // Sends this department id together with the branch id last stored by the branch
                // spinner.
                callAPIEmployeeList(departmentId,strBranchid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Any entry whose text equals "All Staffs" maps to "0". Other positions shift by
                // one into employeeList, to match the placeholder added in the department
                // listener.
                if( spEmployee.getSelectedItem().equals("All Staffs") ){
                    employeeId="0";
                }else{
                    employeeId = employeeList.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps directly to monthList, so position 0 gives "1".
                strMonthId = monthList.get(i).getMonthId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts the selected item to a String by concatenating it with an empty string.
                strYear = spYear.getSelectedItem()+"";
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The employee spinner decides which request runs. "All Staffs" loads the multi-row
        // report, and a named employee loads the single-staff summary. An exception while starting
        // either request, such as a null selected item, hides the main progress bar and shows a
        // toast.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Utilies.hideKeyboard(TimeSheetActivity.this);
                    if(spEmployee.getSelectedItem().equals("All Staffs")){
                        CallTimeSheetList(employeeId, strBranchid, strMonthId, strYear,departmentId,strDesignationId);
                    }else {
                        CallTimeSheetParticularStaffList(employeeId, strBranchid, strMonthId, strYear, departmentId, strDesignationId);
                    }
                }
                catch (Exception e){
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(TimeSheetActivity.this, "Something went wrong at server", Toast.LENGTH_SHORT).show();
                }
          }
        });

        // Tapping either date label opens a picker that overwrites that label's text.
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallFromPicker();
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallToPicker();
            }
        });
    }

    /**
     * Uses CallTimeSheetList, not the VersionOne call used for all staff, with the range read from
     * the two date labels. A true status with rows closes the dialog, hides the full-data list and
     * shows the sub list and the summary panel. An empty list hides both lists and the panel. A
     * false status clears both single-staff lists. An exception closes the dialog with a toast. A
     * network failure only hides the progress bar and leaves the dialog open.
     */
    private void CallTimeSheetParticularStaffList(String employeeId, String strBranchid, String strMonthId, String strYear, String departmentId, String strDesignationId) {
        progressDialog.setVisibility(View.VISIBLE);
        timeSheetInterface = APIClient.getClient().create(TimeSheetInterface.class);
        Call<TimeSheetResponse> timelistResponseCall=timeSheetInterface.CallTimeSheetList("1", employeeId, strBranchid, departmentId, strDesignationId,tvFromDate.getText().toString(),tvToDate.getText().toString(), PreferenceManager.getUserModelData(this).getSessionID());
        timelistResponseCall.enqueue(new Callback<TimeSheetResponse>() {
            @Override
            public void onResponse(Call<TimeSheetResponse> call, Response<TimeSheetResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressDialog.setVisibility(View.GONE);
                        if (response.body().getData().size()>0) {
                            progressDialog.setVisibility(View.GONE);
                            filterDialog.dismiss();
                            rvTimeSheetFullData.setVisibility(View.GONE);
                            rvTimeSheet.setVisibility(View.VISIBLE);
                            // The activity field now points at the response list rather than the
                            // list the adapters were built with.
                            timeSheetModelList=response.body().getData();
                            // Empties the adapter's current list, then points the field at the
                            // first record's nested entries.
                            timesheetSubDataAdapter.dataListModels.clear();
                            timesheetSubDataAdapter.dataListModels = response.body().getData().get(0).getDataListModels();
                            timesheetSubDataAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                            rlIncludeLayout.setVisibility(View.VISIBLE);
                            // Only record 0 fills the summary labels, even when more records
                            // arrive.
                            tvEmpName.setText(timeSheetModelList.get(0).getName());
                            tvPresent.setText(timeSheetModelList.get(0).getPresent());
                            tvLeavewithwage.setText(timeSheetModelList.get(0).getLeavewithwage());
                            tvHoliday.setText(timeSheetModelList.get(0).getHoliday());
                            tvLeaveWithoutWage.setText(timeSheetModelList.get(0).getLeavewithoutwage());
                            tvleaveDeduction.setText(timeSheetModelList.get(0).getLop());
                            tvLateComing.setText(timeSheetModelList.get(0).getLateCount());
                            tvEarlyGoing.setText(timeSheetModelList.get(0).getEarlyCount());
                            // The permission label shows the record's break count.
                            tvPermission.setText((timeSheetModelList.get(0).getBreakCount()));
                            tvAvgInTime.setText(timeSheetModelList.get(0).getAvgInTime());
                            tvAvgOutTime.setText(timeSheetModelList.get(0).getAvgOutTime());
                            tvAvgHours.setText(timeSheetModelList.get(0).getAvgHours());
                            tvTotalHours.setText(timeSheetModelList.get(0).getTotalHours());
                            tvOtAmt.setText(timeSheetModelList.get(0).getOtamount());
                            tvOtHrs.setText(timeSheetModelList.get(0).getOthours());
                            tvCOFF.setText(timeSheetModelList.get(0).getCoff());
                            tvWeekoff.setText(timeSheetModelList.get(0).getWeekoff());
                            tvCl.setText(timeSheetModelList.get(0).getCl());
                            tvOD.setText(timeSheetModelList.get(0).getOd());
                            tvLogDetails.setText(timeSheetModelList.get(0).getPeriod());
                            tvHolidayWorked.setText(timeSheetModelList.get(0).getHolidayworked());
                        } else {
                            rlIncludeLayout.setVisibility(View.GONE);
                            progressDialog.setVisibility(View.GONE);
                            filterDialog.dismiss();
                            rvTimeSheetFullData.setVisibility(View.GONE);
                            rvTimeSheet.setVisibility(View.GONE);
                            timesheetSubDataAdapter.dataListModels.clear();
                            timesheetSubDataAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressDialog.setVisibility(View.GONE);
                        filterDialog.dismiss();
                        timesheetSubDataAdapter.dataListModels.clear();
                        timesheetSubDataAdapter.notifyDataSetChanged();
                        timeSheetSingleStaffAdapter.timesheetReportListModels.clear();
                        timeSheetSingleStaffAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressDialog.setVisibility(View.GONE);
                    filterDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(TimeSheetActivity.this, "Something went wrong at server", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimeSheetResponse> call, Throwable t) {
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the all-staff report through the VersionOne call using the chosen filters; the
     * employee id is "0" from the "All Staffs" entry. A success with rows closes the dialog and
     * shows only the full-data list. An empty list or a false status hides every list and shows
     * the no-data label but leaves the dialog open, so the filters can be changed and submitted
     * again.
     */
    private void CallTimeSheetList(String EmpId, String Branch, String strMonthId, String strYear,String Department,String Designation) {
        progressDialog.setVisibility(View.VISIBLE);
        timeSheetInterface = APIClient.getClient().create(TimeSheetInterface.class);
        Call<TimeSheetResponse> timelistResponseCall=timeSheetInterface.CallTimeSheetListVersionOne("1", EmpId, Branch, Department, Designation,tvFromDate.getText().toString(),tvToDate.getText().toString(), PreferenceManager.getUserModelData(this).getSessionID());
        timelistResponseCall.enqueue(new Callback<TimeSheetResponse>() {
            @Override
            public void onResponse(Call<TimeSheetResponse> call, Response<TimeSheetResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressDialog.setVisibility(View.GONE);
                        if (response.body().getData().size()>0) {
                            progressDialog.setVisibility(View.GONE);
                            filterDialog.dismiss();
                            rvTimeSheetFullData.setVisibility(View.VISIBLE);
                            // The adapter's current list is cleared before the field is replaced
                            // by the response list.
                            timeSheetFullDataAdapter.timeSheetModelList.clear();
                            timeSheetFullDataAdapter.timeSheetModelList = response.body().getData();
                            timeSheetFullDataAdapter.notifyDataSetChanged();
                            rlIncludeLayout.setVisibility(View.GONE);
                            rvTimeSheet.setVisibility(View.GONE);
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            progressDialog.setVisibility(View.GONE);
                            rvTimeSheetFullData.setVisibility(View.GONE);
                            rlIncludeLayout.setVisibility(View.GONE);
                            rvTimeSheet.setVisibility(View.GONE);
                            timeSheetFullDataAdapter.timeSheetModelList.clear();
                            timeSheetFullDataAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressDialog.setVisibility(View.GONE);
                        rvTimeSheetFullData.setVisibility(View.GONE);
                        rlIncludeLayout.setVisibility(View.GONE);
                        rvTimeSheet.setVisibility(View.GONE);
                        timeSheetFullDataAdapter.timeSheetModelList.clear();
                        timeSheetFullDataAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TimeSheetResponse> call, Throwable t) {
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the designation spinner with the "--Select--" placeholder followed by the names. It
     * uses no progress bar, and an empty list, an exception or a failure leaves the spinner as it
     * was.
     */
    private void CallDesignationList() {
        DesignationInterface designationInterface = APIClient.getClient().create(DesignationInterface.class);
        Call<DesignationListResponse> designationListResponseCall = designationInterface.CallDesignationList("4", "", PreferenceManager.getUserModelData(this).getSessionID());
        designationListResponseCall.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    if (response.body().getData().size()>0) {
                        designationListModels.clear();
                        designationListModels = response.body().getData();
                        strDesignationList.clear();
                        // The placeholder keeps position 0, so designation index i maps to
                        // designationListModels.get(i - 1).
                        strDesignationList.add("--Select--");
                        for (int i = 0; i < designationListModels.size(); i++) {
                            strDesignationList.add(designationListModels.get(i).getName());
                        }
                        designationAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Required by the AdapterView.OnItemSelectedListener interface that the activity implements.
     * Each spinner here has its own anonymous listener instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        adapterView.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Requests departments with a fixed first argument and an empty second one. A true status
     * rebuilds DepartmentName as the placeholder plus department names, in departmentList order. A
     * false status, an exception and a network failure each hide the progress bar and show the
     * same toast.
     */
    private void callDepartmentListAPI() {
        progressDialog.setVisibility(View.VISIBLE);
        TimeSheetInterface timeSheetInterface = APIClient.getClient().create(TimeSheetInterface.class);
        Call<DepartmentResponse> departmentResponseCall = timeSheetInterface.CallDepartmentList("5", "", PreferenceManager.getUserModelData(this).getSessionID());
        departmentResponseCall.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressDialog.setVisibility(View.GONE);
                        // Replaced rather than merged, so indexes stay aligned with the names
                        // rebuilt below.
                        departmentList = response.body().getData();
                        DepartmentName.clear();
                        DepartmentName.add("--Select--");
                        for (int i = 0; i < departmentList.size(); i++) {
                            DepartmentName.add(departmentList.get(i).getDepartmentname());
                        }
                        Department.notifyDataSetChanged();
                    } else {
                        progressDialog.setVisibility(View.GONE);
                        Toast.makeText(TimeSheetActivity.this, "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(TimeSheetActivity.this, "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                progressDialog.setVisibility(View.GONE);
                Toast.makeText(TimeSheetActivity.this, "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on every department change, so requests can overlap and finish out of order. Only the
     * newest one may append names.
     */
    private void callAPIEmployeeList(String departmentId,String branchId) {
        progressDialog.setVisibility(View.VISIBLE);
        TimeSheetInterface timeSheetInterface = APIClient.getClient().create(TimeSheetInterface.class);
        Call<EmployeeResponse> employeeResponseCall = timeSheetInterface.CallEmployeeList(branchId, departmentId, "", "", "",PreferenceManager.getUserModelData(this).getSessionID());
        // Storing the call before enqueue is what the identity check in the callback compares
        // against. If department A and then B are picked quickly, only B's employees are appended.
        latestEmployeeCall = employeeResponseCall;
        employeeResponseCall.enqueue(new Callback<EmployeeResponse>() {
                @Override
                public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {
                    // Only the most recent employee request may fill the list.
                    if (call != latestEmployeeCall) {
                        return;
                    }
                    try {
                        if (response.body().isStatus()) {
                            progressDialog.setVisibility(View.GONE);
                            employeeList = response.body().getData();
                            // Names are appended after the "All Staffs" entry that the department
                            // listener added, so EmployeeName position p maps to
                            // employeeList.get(p - 1). notifyDataSetChanged runs once per name,
                            // and the spinner ends up with the full list.
                            for (int i = 0; i < employeeList.size(); i++) {
                                EmployeeName.add(employeeList.get(i).getEmployeename());
                                Employee.notifyDataSetChanged();
                            }
                        } else {
                            // A false status leaves only "All Staffs" in the spinner.
                            progressDialog.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<EmployeeResponse> call, Throwable t) {
                    progressDialog.setVisibility(View.GONE);
                }
            });
        }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item behaves like the back arrow.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens a date picker that starts at today and writes the chosen date into the to-date label
     * as day/month/year. The submit requests send that text unchanged.
     */
    private void CallToPicker()
    {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(TimeSheetActivity.this,
                R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String strMonth="";
                        String strDate="";
                        // monthOfYear is 0-based. Values 0 to 8 become "01" to "09", and 9, 10 and
                        // 11 become "10", "11" and "12". For example, monthOfYear 2 with day 5
                        // gives "05/03/" followed by the year.
                        if(monthOfYear<10)
                        {
                            if(monthOfYear==9)
                            {
                                strMonth=monthOfYear+1+"";
                            }
                            else
                            {
                                strMonth="0"+(monthOfYear+1);
                            }
                        }
                        else
                        {
                            strMonth=monthOfYear+1+"";
                        }
                        // Days below 10 get a leading zero, so day 7 becomes "07" and day 12 stays
                        // "12".
                        if(dayOfMonth<10)
                        {
                            strDate="0"+dayOfMonth;
                        }
                        else
                        {
                            strDate=""+dayOfMonth;
                        }

                        tvToDate.setText(strDate + "/" + strMonth + "/" + year);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Uses the same formatting as CallToPicker but writes into the from-date label. The two labels
     * are set independently of each other.
     */
    private void CallFromPicker()
    {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(TimeSheetActivity.this,
                R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String strMonth="";
                        String strDate="";
                        // Same 0-based month padding as in CallToPicker. monthOfYear 9 takes the
                        // inner branch and yields "10" without a zero.
                        if(monthOfYear<10)
                        {
                            if(monthOfYear==9)
                            {
                                strMonth=monthOfYear+1+"";
                            }
                            else
                            {
                                strMonth="0"+(monthOfYear+1);
                            }
                        }
                        else
                        {
                            strMonth=monthOfYear+1+"";
                        }
                        if(dayOfMonth<10)
                        {
                            strDate="0"+dayOfMonth;
                        }
                        else
                        {
                            strDate=""+dayOfMonth;
                        }
                        tvFromDate.setText(strDate+"/"+strMonth+"/"+year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
}
