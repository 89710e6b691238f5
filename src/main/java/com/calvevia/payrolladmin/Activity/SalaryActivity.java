/*
 * Shows a list of payslip records for the current month and lets the user narrow it through a
 * filter dialog. On start the activity requests the salary list with the month and year from the
 * device calendar and "0" for every other filter, and Retrofit callbacks push the returned rows
 * into a RecyclerView adapter. The filter icon builds a dialog of spinners: month and year are
 * filled locally, while branch, designation, department and staff come from separate API calls,
 * with a branch choice reloading departments and a department choice reloading staff. Spinner
 * listeners store the chosen ids in activity fields, and Submit sends them in one more salary-list
 * request whose reply replaces the adapter's rows.
 */
package com.calvevia.payrolladmin.Activity;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.DesignationInterface;
import com.calvevia.payrolladmin.API.Interface.SalaryListInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.MonthModel;
import com.calvevia.payrolladmin.API.Model.PayslipListModel;
import com.calvevia.payrolladmin.API.Model.SalaryListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.PayslipListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.PayslipSalaryListAdapter;
import com.calvevia.payrolladmin.Common.AppConstant;
import com.calvevia.payrolladmin.Common.PayrollApplication;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the back and filter icons share the onClick switch below; the
 * dialog's own buttons and spinners use anonymous listeners instead.
 */
public class SalaryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The month, year, salary-status and designation adapters are rebuilt each time
     * CallFilterDialog runs.
     */
    ArrayAdapter Month, Year, salaryStatusAdapter, designationAdapter, leaveTypeAdapter;
    ImageView ivBack, ivfilter, ivSalaryFilterClose, ivFilterClose;
    PayslipSalaryListAdapter salaryListAdapter;
    RecyclerView rvSalaryList;
    ProgressBar progressBar, progressSalaryBar, progressAttendanceBar;
    TextView tvNoData, tvFromDate, tvToDate, tvStaffTag, tvPermissionToDate;
    Spinner spMonth, spYear, spBranch, spDepartment, spStaff, spDesignation, spSalaryType, spLeaveType, spPermissioStatus;
    Dialog salaryFilterDialog, otFilterDialog, permissionFilterDialog;
    ArrayList<SalaryListModel> salaryListModels = new ArrayList<SalaryListModel>();
    /**
     * Starting row list handed to the adapter; the response callbacks later replace the adapter's
     * own reference, so after the first non-empty reply this field no longer holds the rows on
     * screen.
     */
    ArrayList<PayslipListModel> payslipListModels = new ArrayList<PayslipListModel>();
    /**
     * Display names for the staff spinner; index 0 is "All Staffs", so row n maps to
     * staffListModels.get(n - 1). The staff adapter wraps this exact list, so it is cleared and
     * refilled in place rather than reassigned.
     */
    ArrayList<String> strStaffList = new ArrayList<String>();
    /**
     * Staff records behind strStaffList, replaced wholesale by each staff response.
     */
    ArrayList<StaffListModel> staffListModels = new ArrayList<StaffListModel>();
    ArrayList<StaffListModel> staffListModelArrayList = new ArrayList<StaffListModel>();

    /**
     * Department names shown in the spinner, with "--Select--" at index 0 ahead of the entries of
     * departmentList.
     */
    ArrayList<String> strDepartmentList = new ArrayList<String>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<DepartmentModel>();

    /**
     * Branch records behind strbranchmodellist; the string list carries one extra "--Select--" row
     * at the front.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<BranchModel>();
    ArrayList<String> strbranchmodellist = new ArrayList<String>();
    ArrayList<String> strLeaveTypeArraylist = new ArrayList<String>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<LeaveTypeModel>();
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<AttendanceStatusListModel>();
    /**
     * Designation names with a leading "--Select--" row, aligned one position after
     * designationListModels.
     */
    ArrayList<String> strDesignationList = new ArrayList<String>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<DesignationListModel>();
    /**
     * Month names and their ids, filled in matching order by CallFilterDialog; the month spinner
     * position indexes monthList directly, with no placeholder row.
     */
    ArrayList<String> MonthName = new ArrayList<String>();
    ArrayList<MonthModel> monthList = new ArrayList<MonthModel>();
    /**
     * Filter values chosen in the dialog, kept as strings because the API calls take strings; "0"
     * is what the code stores for a placeholder row and what the first load sends for every
     * filter.
     */
    public String strBranchid;
    public String strDepartmentId;
    String strId, strMonthId, strStaffId, strSalaryTypID, strDesignationId, strYear, strLeaveTypeId;
    Button btSubmit, btSalarySubmit, btPermissionSubmit;
    /**
     * Year labels from 2014 up to the current year, rebuilt each time the dialog opens.
     */
    ArrayList<String> years = new ArrayList<String>();
    ArrayAdapter staffAdapter, branchAdapter, departmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);
        initUI();
    }

    private void initUI() {
        rvSalaryList = findViewById(R.id.rvSalaryList);
        ivBack = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        ivfilter = findViewById(R.id.ivfilter);

        // The request is only queued here; its callback runs later on the main thread, after the
        // lines below have created salaryListAdapter, which the callback writes to.
        CallSalaryList();
        salaryListAdapter = new PayslipSalaryListAdapter(SalaryActivity.this, payslipListModels, "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SalaryActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSalaryList.setLayoutManager(linearLayoutManager);
        rvSalaryList.setAdapter(salaryListAdapter);
        rvSalaryList.setNestedScrollingEnabled(false);
        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);


    }

    /**
     * Loads the list for the current month and year. Calendar.MONTH counts from 0, so the request
     * adds 1: in March m is 2 and "3" is sent.
     */
    private void CallSalaryList() {
        progressBar.setVisibility(View.VISIBLE);

        Calendar now = Calendar.getInstance();
        int m = now.get(Calendar.MONTH);
        int yer = now.get(Calendar.YEAR);
        String y = String.valueOf(yer);
        staffListModelArrayList = PayrollApplication.getInstance().getStaffListModels();

        // The four "0" arguments sit where CallSalaryFilter passes the staff, branch, department
        // and designation ids, so the first load is not narrowed on those fields.
        APIClient.getClient().create(SalaryListInterface.class).CallSalaryList("0",
                "0", "0", "0", String.valueOf(m + 1), y,
                PreferenceManager.getUserModelData(SalaryActivity.this).getSessionID()).enqueue(new Callback<PayslipListResponse>() {
            @Override
            public void onResponse(Call<PayslipListResponse> call, Response<PayslipListResponse> response) {
                // response.body() is null for non-2xx replies. The resulting exception lands in
                // the catch block, which hides the spinner and shows the empty-data text.
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // The adapter's list reference is swapped for the response list, then
                            // notifyDataSetChanged redraws it.
                            salaryListAdapter.payslipListModels = response.body().getData();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // Clearing changes whatever list the adapter currently holds, which
                            // may be the list from an earlier response.
                            salaryListAdapter.payslipListModels.clear();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        salaryListAdapter.payslipListModels.clear();
                        salaryListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<PayslipListResponse> call, Throwable t) {
                // Transport failures also end with the empty-data text, while any rows from an
                // earlier load stay in the adapter.
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Handles the back and filter icons registered in initUI; no other view is given this
     * listener.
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
        }
    }

    /**
     * Builds a fresh filter dialog on each tap. The shared month lists are cleared first because
     * the code below appends to them; without that, each reopening would add another twelve
     * months. Branch and designation rows show whatever earlier loads left in the shared string
     * lists until the new requests answer.
     */
    private void CallFilterDialog() {
        // Hidden while the dialog is up; the filter callbacks set it again once a reply is parsed.
        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();
        monthList.clear();
        MonthName.clear();

        // A new Dialog object is made on each tap, and salaryFilterDialog always points at the
        // newest one, which the submit callbacks dismiss.
        salaryFilterDialog = new Dialog(SalaryActivity.this);
        salaryFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        salaryFilterDialog.setContentView(R.layout.salarylist_filter_dialog);
        salaryFilterDialog.show();

        ivSalaryFilterClose = salaryFilterDialog.findViewById(R.id.ivSalaryFilterClose);
        spMonth = salaryFilterDialog.findViewById(R.id.spMonth);
        spYear = salaryFilterDialog.findViewById(R.id.spYear);
        spBranch = salaryFilterDialog.findViewById(R.id.spBranch);
        spDepartment = salaryFilterDialog.findViewById(R.id.spDepartment);
        spDesignation = salaryFilterDialog.findViewById(R.id.spDesignation);
        spSalaryType = salaryFilterDialog.findViewById(R.id.spSalaryType);
        btSalarySubmit = salaryFilterDialog.findViewById(R.id.btSalarySubmit);
        progressSalaryBar = salaryFilterDialog.findViewById(R.id.progressSalaryBar);
        tvStaffTag = salaryFilterDialog.findViewById(R.id.tvStaffTag);
        spStaff = salaryFilterDialog.findViewById(R.id.spStaff);

        spStaff.setVisibility(View.VISIBLE);
        tvStaffTag.setVisibility(View.VISIBLE);

        /** Month List */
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

        // MonthName mirrors monthList one to one, so a spinner position is also a monthList index.
        for (int i = 0; i < monthList.size(); i++) {
            MonthName.add(monthList.get(i).getMonthName());
        }
        Month = new ArrayAdapter<String>(SalaryActivity.this, R.layout.spinner_item, MonthName);
        Month.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(Month);

        /** set current month */
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is 0-based, matching the spinner index: March gives 2, which selects the
        // third row, "March".
        int currentMonth = calendar.get(Calendar.MONTH);
        spMonth.setSelection(currentMonth);

        /** Year List */
        years.clear();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Starts at 2014 and includes the current year, so the last row is the current year.
        for (int i = 2014; i <= year; i++) {
            years.add(Integer.toString(i));
        }
        Year = new ArrayAdapter<String>(SalaryActivity.this, R.layout.spinner_item, years);
        Year.setDropDownViewResource(R.layout.spinner_dropdown);
        spYear.setAdapter(Year);

        /** set current year */
        String strYear = String.valueOf(calendar.get(Calendar.YEAR));
        // getPosition finds the current year by equals, giving index current year minus 2014, the
        // last row.
        int currentYear = Year.getPosition(strYear);
        spYear.setSelection(currentYear);

        /** Salary status list */
        salaryStatusAdapter = new ArrayAdapter<String>(SalaryActivity.this, R.layout.spinner_item, AppConstant.SALARY_STATUS);
        salaryStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spSalaryType.setAdapter(salaryStatusAdapter);

        ivSalaryFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salaryFilterDialog.dismiss();
            }
        });

        // Both requests are queued before the adapters below exist; their callbacks run later on
        // the main thread and call notifyDataSetChanged on those adapters, so the adapters are
        // created in this same method before control returns.
        CallBranchList();
        CallDesignationList();

        // Each adapter wraps a shared string list rather than a copy, so the callbacks refill
        // these lists in place and then notify.
        departmentAdapter = new ArrayAdapter<String>(SalaryActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);

        branchAdapter = new ArrayAdapter<String>(SalaryActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        designationAdapter = new ArrayAdapter<String>(SalaryActivity.this, R.layout.spinner_item, strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);

        staffAdapter = new ArrayAdapter<String>(SalaryActivity.this, R.layout.spinner_item, strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);


        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                try {
                    // The placeholder row holds the same interned string literal that
                    // CallDesignationList added, so the reference check picks it out; other rows
                    // sit one after it, so row i maps to designationListModels.get(i - 1).
                    if (spDesignation.getSelectedItem() == "--Select--") {
                        strDesignationId = "0";
                    } else {
                        strDesignationId = designationListModels.get(i - 1).getId();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*department list reloaded when the branch changes*/
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                try {
                    // Example: with branches A and B loaded, row 0 gives "0" and row 2 gives
                    // branchlistmodels.get(1), the id of B.
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        strBranchid = branchlistmodels.get(i - 1).getId();
                    }
                    // ArrayAdapter clear() empties its backing list, which is strDepartmentList
                    // itself, so the department rows are gone before the reload request is queued.
                    departmentAdapter.clear();
                    strDepartmentList.clear();
                    departmentAdapter.notifyDataSetChanged();
                    // Any exception in this block, such as an index outside branchlistmodels, is
                    // swallowed and the department reload is skipped.
                    callDepartmentListAPI();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*staff spinner list based on branch id and department id*/
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                try {
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";
                    } else {
                        strDepartmentId = departmentList.get(i - 1).getId();
                    }
                    // Each department choice, the placeholder included, queues a staff request for
                    // the current branch and department ids.
                    CallStaffList(strBranchid, strDepartmentId);
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /** Salary type spinner item get position*/
        spSalaryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Stores the row position as text: the first row gives "0", the third gives
                    // "2".
                    strSalaryTypID = spSalaryType.getSelectedItemPosition() + "";
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Matches the "All Staffs" literal that CallStaffList places at index 0; any
                    // other position p maps to staffListModels.get(p - 1).
                    if (spStaff.getSelectedItem() == "All Staffs") {
                        strStaffId = "0";
                    } else {
                        strStaffId = staffListModels.get(position - 1).getId();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /**
         * Selected month id
         */
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // No placeholder here, so position i is used directly: row 0 gives "1", row 11
                // gives "12".
                strMonthId = monthList.get(i).getMonthId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the selected label, for example the last row's current year, in the
                // activity field the submit button reads.
                SalaryActivity.this.strYear = spYear.getSelectedItem() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        btSalarySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All filter values are read from the activity fields at click time, so they carry
                // the latest spinner selections.
                CallSalaryFilter(strStaffId, strBranchid, strDepartmentId, strSalaryTypID, strDesignationId, strMonthId, SalaryActivity.this.strYear);
            }
        });
    }

    /**
     * Sends the chosen filters in the same request used by the first load, with the session id
     * from stored user data. Any parsed reply, whether status false, empty data or an exception,
     * dismisses the dialog and redraws the list; only a transport failure leaves the dialog open.
     */
    private void CallSalaryFilter(String strStaffId, String strBranchid, String strDepartmentId, String strSalaryType, String strDesignationId, String strMonthid, String strYear) {
        progressSalaryBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(SalaryListInterface.class).CallSalaryList(strStaffId, strBranchid,
                strDepartmentId, strDesignationId, strMonthid, strYear,
                PreferenceManager.getUserModelData(SalaryActivity.this).getSessionID()).enqueue(new Callback<PayslipListResponse>() {
            @Override
            public void onResponse(Call<PayslipListResponse> call, Response<PayslipListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressSalaryBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressSalaryBar.setVisibility(View.GONE);
                            salaryFilterDialog.dismiss();
                            // The old list is cleared before the adapter's reference moves to the
                            // response list.
                            salaryListAdapter.payslipListModels.clear();
                            salaryListAdapter.payslipListModels = response.body().getData();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            salaryFilterDialog.dismiss();
                            progressSalaryBar.setVisibility(View.GONE);
                            salaryListAdapter.payslipListModels.clear();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        salaryFilterDialog.dismiss();
                        progressSalaryBar.setVisibility(View.GONE);
                        salaryListAdapter.payslipListModels.clear();
                        salaryListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    salaryFilterDialog.dismiss();
                    progressSalaryBar.setVisibility(View.GONE);
                    salaryListAdapter.payslipListModels.clear();
                    salaryListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<PayslipListResponse> call, Throwable t) {
                // The list and the empty-data text stay as they were before the submit.
                progressSalaryBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * CallStaffList
     */
    private void CallStaffList(String branchid, String strDepartmentId) {
        // Refills the staff spinner for the given branch and department ids. The shared dialog
        // progress bar is shown here and hidden on every callback path.
        progressSalaryBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(branchid,
                strDepartmentId, "", "", "1",
                PreferenceManager.getUserModelData(SalaryActivity.this).getSessionID()).enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressSalaryBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressSalaryBar.setVisibility(View.GONE);
                            staffAdapter.clear();
                            strStaffList.clear();
                            // staffListModels is replaced by the response list while strStaffList
                            // is refilled in place, keeping the adapter bound to it; the two stay
                            // aligned with a one-row offset for "All Staffs".
                            staffListModels = response.body().getData();
                            strStaffList.add("All Staffs");
                            for (int i = 0; i < staffListModels.size(); i++) {
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                            staffAdapter.notifyDataSetChanged();
                        } else {
                            // When the server returns no staff, the previous names and
                            // staffListModels are dropped, leaving only the "All Staffs" row.
                            progressSalaryBar.setVisibility(View.GONE);
                            staffAdapter.clear();
                            strStaffList.clear();
                            staffListModels = new ArrayList<StaffListModel>();
                            strStaffList.add("All Staffs");
                            strStaffId = "0";
                            staffAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A false status leaves the previous staff rows and the stored staff id
                        // untouched.
                        progressSalaryBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressSalaryBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                progressSalaryBar.setVisibility(View.GONE);
            }
        });
    }

    /*DesignationList*/
    private void CallDesignationList() {
        // Loads designations for the filter spinner. This reply is judged only by data size, not
        // by the status flag; a null body or null data lands in the catch block.
        progressSalaryBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(DesignationInterface.class).CallDesignationList("4", "",
                PreferenceManager.getUserModelData(SalaryActivity.this).getSessionID()).enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progressSalaryBar.setVisibility(View.GONE);
                        designationListModels.clear();
                        // designationListModels takes the response list while strDesignationList
                        // is refilled in place behind a "--Select--" row, so row n maps to model n
                        // - 1.
                        designationListModels = response.body().getData();
                        strDesignationList.clear();
                        strDesignationList.add("--Select--");
                        for (int i = 0; i < designationListModels.size(); i++) {
                            strDesignationList.add(designationListModels.get(i).getName());
                        }
                        designationAdapter.notifyDataSetChanged();
                    } else {
                        // On an empty list the rows from an earlier load stay in the spinner.
                        progressSalaryBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressSalaryBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
                progressSalaryBar.setVisibility(View.GONE);
            }
        });
    }

    /*departmentList*/
    private void callDepartmentListAPI() {
        // Refills the department spinner each time a branch row is selected; a false status leaves
        // the list as the branch listener emptied it.
        progressSalaryBar.setVisibility(View.VISIBLE);

        APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5", "",
                PreferenceManager.getUserModelData(SalaryActivity.this).getSessionID())
                .enqueue(new Callback<DepartmentResponse>() {
                    @Override
                    public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                        try {
                            if (response.body().isStatus()) {
                                progressSalaryBar.setVisibility(View.GONE);
                                departmentAdapter.clear();
                                strDepartmentList.clear();
                                // departmentList is swapped for the response list and
                                // strDepartmentList rebuilt with "--Select--" at index 0, matching
                                // the i - 1 lookup in the department listener.
                                departmentList = response.body().getData();
                                strDepartmentList.add("--Select--");
                                for (int i = 0; i < departmentList.size(); i++) {
                                    strDepartmentList.add(departmentList.get(i).getDepartmentname());
                                }
                                departmentAdapter.notifyDataSetChanged();
                            } else {
                                progressSalaryBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            progressSalaryBar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                        progressSalaryBar.setVisibility(View.GONE);
                    }
                });
    }

    /*Branch List*/
    private void CallBranchList() {
        // Loads branches for the filter; like the designation call, its reply is checked only by
        // data size.
        progressSalaryBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(BranchInterface.class).CallBranchList("6",
                "", PreferenceManager.getUserModelData(SalaryActivity.this).getSessionID()).enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progressSalaryBar.setVisibility(View.GONE);
                        branchlistmodels.clear();
                        // branchlistmodels is replaced, while strbranchmodellist is cleared and
                        // refilled because branchAdapter holds that list; the "--Select--" row
                        // keeps the i - 1 offset used in the branch listener.
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    } else {
                        progressSalaryBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressSalaryBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressSalaryBar.setVisibility(View.GONE);
            }
        });
    }


}
