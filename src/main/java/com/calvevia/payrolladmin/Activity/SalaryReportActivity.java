/*
 * Lets the user pick a department, month and year for a salary report and opens a bottom sheet
 * when the submit button is tapped. initUI fills the month and year spinners locally and
 * preselects the current month and year. It also starts an asynchronous department request, whose
 * callback appends names to the list behind the department spinner. As each spinner changes,
 * onItemSelected stores the chosen department id, month id and year string in fields. The
 * department and month spinners map a position back into a parallel model list, so each name list
 * and its model list must stay in the same order.
 */
package com.calvevia.payrolladmin.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.MonthModel;
import com.calvevia.payrolladmin.API.Model.TimeSheetModel;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.Adapter.TimeSheetAdapter;
import com.calvevia.payrolladmin.Adapter.TimeSheetFullDataAdapter;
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
 * Acts as the listener for all three spinners and for both clickable views, and dispatches on the
 * view id in each callback.
 */
public class SalaryReportActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Toolbar toolbar;
    Button btSubmit;
    Spinner spDepartment, spMonth, spYear, spEmployee;
    /**
     * Only onItemSelected sets these, so each stays null until its spinner reports a selection.
     */
    String departmentId, monthId, yearId, employeeId;
    ArrayAdapter Department, Month, Year, Employee;
    /**
     * DepartmentName holds the display text for departmentList in the same order, so one spinner
     * position indexes both lists.
     */
    ArrayList<String> DepartmentName = new ArrayList<String>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<DepartmentModel>();
    /**
     * MonthName mirrors monthList position for position, in the same way as the department lists.
     */
    ArrayList<String> MonthName = new ArrayList<String>();
    ArrayList<MonthModel> monthList = new ArrayList<MonthModel>();

    /**
     * Years are kept as strings so that getPosition can match the current year formatted as text.
     */
    ArrayList<String> years = new ArrayList<>();
    ArrayList<String> EmployeeName = new ArrayList<String>();
    ArrayList<EmployeeModel> employeeList = new ArrayList<EmployeeModel>();
    ArrayList<TimeSheetModel> timeSheetModelList = new ArrayList<TimeSheetModel>();
    Calendar cal;
    ImageView ivBackWard;
    BottomSheetDialog btmdialogTimeSheet;
    RecyclerView rvTimeSheet;
    RecyclerView rvTimeSheetFullData;
    TimeSheetInterface timeSheetInterface;
    RelativeLayout rlSingleData;
    TextView tvMonthYear, tvEmployeename, tvTotalDays, tvPresent;
    TextView tvAbsent, tvHoliday, tvEarlyGoing, tvLeavewithwage;
    TextView tvAvgHours, tvLateComing, tvleaveDeduction, tvAvgInTime, tvAvgOutTime, tvPermission, tvOT;
    TimeSheetFullDataAdapter timeSheetFullDataAdapter;
    TimeSheetAdapter timeSheetAdapterdialog;
    ImageView imgClose;
    View view;
    SearchView searchView;
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_report);
        initUI();
    }

    private void initUI() {
        ivBackWard = findViewById(R.id.ivBackWard);
        progressbar = findViewById(R.id.progressBar);
        // progressbar must be looked up before this call because the method shows it at once. The
        // callback runs later on the main thread, after initUI has created the Department adapter
        // that it notifies.
        callDepartmentListAPI();
        toolbar = findViewById(R.id.toolbar);
        btSubmit = findViewById(R.id.btSubmit);
        spMonth = findViewById(R.id.spMonth);
        spDepartment = findViewById(R.id.spDepartment);
        spYear = findViewById(R.id.spYear);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        spYear.setOnItemSelectedListener(this);
        spDepartment.setOnItemSelectedListener(this);
        spMonth.setOnItemSelectedListener(this);
        btSubmit.setOnClickListener(this);
        ivBackWard.setOnClickListener(this);
        Utilies.hideKeyboard(this);
        // The adapter wraps DepartmentName itself, so appending names and calling
        // notifyDataSetChanged refreshes the spinner without building a new adapter.
        Department = new ArrayAdapter(this, R.layout.spinner_item, DepartmentName);
        Department.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(Department);

        // Builds the twelve months with one-based ids. A list position is the zero-based month, so
        // position 2 is March with id "3".
        MonthModel monthModel = new MonthModel();
        monthModel.setMonthName("January");
        monthModel.setMonthId("1");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("February");
        monthModel.setMonthId("2");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("March");
        monthModel.setMonthId("3");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("April");
        monthModel.setMonthId("4");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("May");
        monthModel.setMonthId("5");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("June");
        monthModel.setMonthId("6");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("July");
        monthModel.setMonthId("7");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("August");
        monthModel.setMonthId("8");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("September");
        monthModel.setMonthId("9");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("October");
        monthModel.setMonthId("10");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("November");
        monthModel.setMonthId("11");
        monthList.add(monthModel);
        monthModel = new MonthModel();
        monthModel.setMonthName("December");
        monthModel.setMonthId("12");
        monthList.add(monthModel);


        // Copies the names in list order so that spinner positions line up with monthList.
        for (int i = 0; i < monthList.size(); i++) {
            MonthName.add(monthList.get(i).getMonthName());
        }
        Month = new ArrayAdapter(this, R.layout.spinner_item, MonthName);
        Month.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(Month);
        cal = Calendar.getInstance();
        Date date = new Date();
        cal.setTime(date);
        // Calendar.MONTH is zero-based, which matches the list positions. In March it returns 2,
        // so "March" is selected and the listener then sets monthId to "3".
        int selectedMonth = cal.get(Calendar.MONTH);
        spMonth.setSelection(selectedMonth);

        /*......................YEAR SPINNER IMPLEMENTATION......................*/
        int year;
        int startYear = 2014;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The loop runs from startYear up to and including the current year, so the current year
        // is the last entry.
        for (year = startYear; year <= currentYear; year++) {
            String yearsData = Integer.toString(year);
            years.add(yearsData);
        }
        Year = new ArrayAdapter(this, R.layout.spinner_item, years);
        Year.setDropDownViewResource(R.layout.spinner_dropdown);
        spYear.setAdapter(Year);
        // getPosition compares strings, so the year is turned into the same decimal text used when
        // the list was filled.
        int yearIndex = Year.getPosition("" + cal.get(Calendar.YEAR));
        spYear.setSelection(yearIndex);
    }

    /**
     * Requests the department list with the session id saved in PreferenceManager and fills the
     * department spinner from the reply. Every outcome hides the progress bar.
     */
    private void callDepartmentListAPI() {
        progressbar.setVisibility(View.VISIBLE);
        TimeSheetInterface timeSheetInterface = APIClient.getClient().create(TimeSheetInterface.class);
        Call<DepartmentResponse> departmentResponseCall = timeSheetInterface.CallDepartmentList("5", "", PreferenceManager.getUserModelData(this).getSessionID());
        departmentResponseCall.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    // An unsuccessful HTTP response has a null body. The resulting exception is
                    // caught below, the spinner is hidden and a message is shown.
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        // Replaces the model list with the reply's data and then appends the names
                        // in the same order, which keeps the positions aligned for onItemSelected.
                        departmentList = response.body().getData();
                        for (int i = 0; i < departmentList.size(); i++) {
                            DepartmentName.add(departmentList.get(i).getDepartmentname());
                        }
                        Department.notifyDataSetChanged();
                    } else {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(SalaryReportActivity.this, "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(SalaryReportActivity.this, "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                // Network failures hide the spinner and show a message; the department spinner stays empty.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(SalaryReportActivity.this, "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on which spinner fired. The department and month cases read the model at the
        // same position to get its id, while the year case uses the selected string itself.
        switch (parent.getId()) {
            case R.id.spDepartment:
                // Relies on departmentList having the same order as the names the spinner shows.
                departmentId = departmentList.get(position).getId();
                break;

            case R.id.spMonth:
                monthId = monthList.get(position).getMonthId();
                break;

            case R.id.spYear:
                yearId = spYear.getSelectedItem() + "";
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                // A new dialog is built on each tap. Because of setCanceledOnTouchOutside(false),
                // touches outside the sheet do not close it.
                btmdialogTimeSheet = new BottomSheetDialog(this);
                btmdialogTimeSheet.setContentView(R.layout.salaryreport_bottomdialog);
                btmdialogTimeSheet.setCanceledOnTouchOutside(false);
                Utilies.hideKeyboard(this);
                btmdialogTimeSheet.show();
                break;
            case R.id.ivBackWard:
                // The toolbar's back icon takes the same path as the system back button.
                onBackPressed();
                break;
        }
    }
}
