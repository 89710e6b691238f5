/*
 * Shows an administrator a list of biometric log entries. It first loads a default two-month
 * window, then a filtered list from dates, times, branch, department and employee chosen in a
 * collapsible filter panel. If there is no connection when the view is created, a retry screen is
 * inflated instead. Branch, department and employee names are fetched asynchronously into spinner
 * lists that start with a placeholder entry, so spinner position p maps to model index p-1.
 * Selection callbacks store the chosen ids in fields that the submit click later sends to the log
 * endpoint. The log, branch and department callbacks all hide the single shared progress bar.
 */
package com.calvevia.payrolladmin.Fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BioLogInterface;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.BioLogFullDataModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Response.BioLogResponse;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.Adapter.BioLogAdapter;
import com.calvevia.payrolladmin.Common.ConnectionDetector;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves as the click listener for the filter, submit, date and time views and as the
 * selection listener for all three spinners, dispatching on the view id.
 */
public class BiologNewFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    View view;
    TextView tvNoResults,tvFilter,tvFromDate,tvToDate,tvSubmit,tvFromTime,tvToTime;
    Button btTryagain;
    RecyclerView rvBioLog;
    RelativeLayout rlLayout;
    /**
     * departmentId and employeeId stay null until the matching spinner selection has been handled;
     * strDayOne holds the first day of the current month as dd/MM/yyyy.
     */
    String strDayOne,fromdate,todate,departmentId,employeeId;
    Spinner spDepartment,spEmployee,spBranch;
    /**
     * Each adapter is built on one of the name lists below, and ArrayAdapter works on that list
     * itself, so Employee.clear() also empties EmployeeName.
     */
    ArrayAdapter Department, Employee, branchAdapter;
    /**
     * Holds "0" for the branch placeholder, a branch id otherwise, or "" when a department is
     * picked before any branch selection was handled.
     */
    public String strBranchid;
    ArrayList<BioLogFullDataModel> bioLogModelList = new ArrayList<>();
    BioLogAdapter bioLogAdapter;
    ProgressBar progressBar;
    ConnectionDetector connectionDetector;

    /**
     * DepartmentName is parallel to departmentList with a one-entry offset: name index i+1 is
     * model index i, because index 0 is "--Select--".
     */
    ArrayList<String> DepartmentName = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();

    /**
     * EmployeeName is offset by one from employeeList, because index 0 is "All Staffs".
     */
    ArrayList<EmployeeModel> employeeList = new ArrayList<>();
    ArrayList<String> EmployeeName = new ArrayList<>();

    /**
     * Branch models and the names shown in spBranch, offset by the "--Select--" entry at index 0.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Connectivity is checked only here, so the choice between the two layouts is fixed for
        // the life of this view.
        connectionDetector = new ConnectionDetector(getActivity().getApplicationContext());
        if (connectionDetector.isConnectingToInternet()) {
            view = inflater.inflate(R.layout.fragment_biolog_new, container, false);
            initUI(view);
        } else {
            view = inflater.inflate(R.layout.nointernetconnnection, container, false);
            initElse(view);
        }
        return view;
    }

    /**
     * Wires the retry screen: with a connection again it starts MainActivity, otherwise it shows a
     * non-cancelable message whose OK button only dismisses it.
     */
    private void initElse(View view) {
        btTryagain = view.findViewById(R.id.btTryagain);
        btTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Message");
                    builder.setMessage("Please Check Your Internet Connection");
                    builder.setIcon(R.drawable.ic_nonet);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * Finds the views, starts the branch, department and default log requests, and binds the three
     * spinners to their name lists.
     */
    private void initUI(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        // Both requests are only enqueued here; their callbacks call notifyDataSetChanged on
        // branchAdapter and Department, which are created further down this method.
        CallBranchList();
        callDepartmentListAPI();

        tvNoResults = view.findViewById(R.id.tvNoResults);
        tvFilter = view.findViewById(R.id.tvFilter);
        rvBioLog = view.findViewById(R.id.rvBioLog);
        rlLayout = view.findViewById(R.id.rlLayout);
        tvFromDate = view.findViewById(R.id.tvFromDate);
        tvToDate = view.findViewById(R.id.tvToDate);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        tvToTime= view.findViewById(R.id.tvToTime);
        tvFromTime= view.findViewById(R.id.tvFromTime);
        // These defaults must be set before CallBiologTodayList, which reads both fields for the
        // request. The defaults cover the whole day, 00:00 to 23:59.
        tvFromTime.setText("00:00");
        tvToTime.setText("23:59");

        tvSubmit.setOnClickListener(this);
        tvToDate.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        tvFromTime.setOnClickListener(this);
        tvToTime.setOnClickListener(this);
        spDepartment = view.findViewById(R.id.spDepartment);
        spEmployee = view.findViewById(R.id.spEmployee);
        spEmployee.setOnItemSelectedListener(this);
        spBranch = view.findViewById(R.id.spBranch);
        spDepartment.setOnItemSelectedListener(this);
        spBranch.setOnItemSelectedListener(this);
        // The adapter starts with an empty list; the log callbacks later replace its
        // bioLogModelList field or clear it.
        bioLogAdapter = new BioLogAdapter(bioLogModelList, getActivity(), "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBioLog.setLayoutManager(linearLayoutManager);
        rvBioLog.setAdapter(bioLogAdapter);

        // first date of month
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The pattern zero-pads, so day 1 of month 3 is written 01/03 followed by the four-digit
        // year.
        String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
        strDayOne = formattedDate;

        tvFromDate.setText(strDayOne);
        tvToDate.setText(Utilies.getCurrentDate());

        // The progress bar is shown only after the request is enqueued; any of the three initial
        // responses may hide it.
        CallBiologTodayList();
        progressBar.setVisibility(View.VISIBLE);

        // The spinner adapters show whatever the lists hold when a callback refills them, so all
        // three start empty and show no entries until their responses arrive.
        branchAdapter = new ArrayAdapter <> (getActivity(),R.layout.spinner_item,strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        Employee = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, EmployeeName);
        Employee.setDropDownViewResource(R.layout.spinner_dropdown);
        spEmployee.setAdapter(Employee);

        Department = new ArrayAdapter <> (getActivity(),R.layout.spinner_item,DepartmentName);
        Department.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(Department);

    }

    /**
     * Fetches branches with the session id and fills strbranchmodellist and branchlistmodels when
     * the response holds at least one branch.
     */
    private void CallBranchList() {
        Call<BranchReponse> call = APIClient.getClient().create(BranchInterface.class).CallBranchList(
                "6", "", PreferenceManager.getUserModelData(getActivity()).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // A response with no body throws a NullPointerException here, which the catch
                    // turns into hiding the progress bar; an empty list leaves the old names in
                    // place.
                    if(response.body().getData().size()>0) {
                        progressBar.setVisibility(View.GONE);
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        // The placeholder is inserted first so that spinner position p maps to
                        // branchlistmodels index p-1.
                        strbranchmodellist.add("--Select--");
                        for(int i = 0; i<branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }

            }

            // On a network failure nothing changes, including the progress bar.
            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the unfiltered list shown on entry: department "0", employee "" and the times
     * currently in tvFromTime and tvToTime.
     */
    private void CallBiologTodayList() {
        Calendar c = Calendar.getInstance();
        // The start date is today minus two months, not the first-of-month value shown in
        // tvFromDate, so the default list spans a longer range than the panel displays.
        c.add(Calendar.MONTH, -2);
        String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
        // Fetch the log list of the last two months
        Call<BioLogResponse> call = APIClient.getClient().create(BioLogInterface.class).CallBioLogList(
           formattedDate, Utilies.getCurrentDate(),
                "0", "", tvFromTime.getText().toString(), tvToTime.getText().toString(), PreferenceManager.getUserModelData(getActivity()).getSessionID());
        call.enqueue(new Callback<BioLogResponse>() {
            @Override
            public void onResponse(Call<BioLogResponse> call, Response<BioLogResponse> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if(response.body().getData().size()>0) {
                        progressBar.setVisibility(View.GONE);
                        // Replaces the adapter's list reference rather than copying into it, so
                        // later clear() calls act on the list from this response.
                        bioLogAdapter.bioLogModelList = response.body().getData();
                        bioLogAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        bioLogAdapter.bioLogModelList.clear();
                        bioLogAdapter.notifyDataSetChanged();
                        // While the filter panel is open the empty-result message stays hidden so
                        // that it does not show alongside the panel.
                        if(rlLayout.getVisibility() == View.VISIBLE) {
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            tvNoResults.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BioLogResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    // calling dept list api
    private void callDepartmentListAPI() {
        // Department names are refilled only when the body reports status true; a false status, a
        // missing body or a network failure each show the same toast.
        Call<DepartmentResponse> call = APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList(
                "5", "", PreferenceManager.getUserModelData(getActivity()).getSessionID());
        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if(response.body().isStatus()) {
                        departmentList = response.body().getData();
                        DepartmentName.clear();
                        // The placeholder at index 0 is what onItemSelected maps to departmentId
                        // "0".
                        DepartmentName.add("--Select--");
                        for(int i = 0; i<departmentList.size(); i++) {
                            DepartmentName.add(departmentList.get(i).getDepartmentname());
                        }
                        Department.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens a date picker preset to today, not to the date shown, and writes the choice to
     * tvFromDate.
     */
    private void openFromPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            // on date set
            public void onDateSet(DatePicker datepicker, int selectedyear, int monthofyear, int dayofmonth) {
                // DatePicker months are zero-based, so picker month 2 is written as 3; day and
                // month are not zero-padded, e.g. 5/3 rather than 05/03.
                monthofyear = monthofyear+1;
                tvFromDate.setText(dayofmonth + "/" + monthofyear + "/" + selectedyear);
            }
        },mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Same as openFromPicker, but writes to tvToDate.
     */
    private void openToPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            // on date set
            public void onDateSet(DatePicker datepicker, int selectedyear, int monthofyear, int dayofmonth) {
                monthofyear = monthofyear+1;
                tvToDate.setText(dayofmonth + "/" + monthofyear + "/" + selectedyear);
            }
        },mYear, mMonth, mDay);
        mDatePicker.show();
    }

    @Override
    public void onClick(View v) {
        // Filter opens the panel and swaps the filter label for submit; submit sends the request
        // and collapses the panel again.
        switch (v.getId()) {
            case R.id.tvFilter:
                rlLayout.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.VISIBLE);
                tvFilter.setVisibility(View.GONE);
                break;
            case R.id.tvFromDate:
                openFromPicker();
                break;
            case R.id.tvToDate:
                openToPicker();
                break;
            case R.id.tvFromTime:
                openTimePickerFrom();
                break;
            case R.id.tvToTime:
                openTimePickerTo();
                break;
            case R.id.tvSubmit:
                progressBar.setVisibility(View.VISIBLE);
                // The ids are whatever the spinner handlers last stored, and may be null if a
                // spinner never reported a selection.
                CallFilterBiologAPI(employeeId, departmentId);
                tvFilter.setVisibility(View.VISIBLE);
                // The panel is collapsed right away, before the response, so the filter callback
                // always runs with the panel hidden.
                rlLayout.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.GONE);
                break;
        }
    }

    // Call Filter Biolog API
    private void CallFilterBiologAPI(String employeeId, String departmentId) {
        // The parameters arrive as (employee, department) but are passed on in the order
        // department, employee.
        Call<BioLogResponse> call = APIClient.getClient().create(BioLogInterface.class).CallBioLogList(
                tvFromDate.getText().toString(), tvToDate.getText().toString(), departmentId, employeeId, tvFromTime.getText().toString(),
                tvToTime.getText().toString(), PreferenceManager.getUserModelData(getActivity()).getSessionID());
        call.enqueue(new Callback<BioLogResponse>() {
            @Override
            public void onResponse(Call<BioLogResponse> call, Response<BioLogResponse> response) {
                try {
                    // Status true with data replaces the list, status true with no data clears it
                    // and shows the empty message, and status false clears it without changing
                    // that message.
                    if(response.body().isStatus()) {
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            bioLogAdapter.bioLogModelList = response.body().getData();
                            bioLogAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            bioLogAdapter.bioLogModelList.clear();
                            bioLogAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        bioLogAdapter.bioLogModelList.clear();
                        bioLogAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // On an exception, such as a missing body, the list is emptied, the empty
                    // message is shown and a toast is raised.
                    progressBar.setVisibility(View.GONE);
                    bioLogAdapter.bioLogModelList.clear();
                    bioLogAdapter.notifyDataSetChanged();
                    tvNoResults.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure keeps the previous list on screen and only hides the progress bar.
            @Override
            public void onFailure(Call<BioLogResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spDepartment:
                // filter spinner - employee list
                Employee.clear();
                Employee.notifyDataSetChanged();
                // Until the employee response arrives, the employee spinner holds only this entry.
                EmployeeName.add("All Staffs");
                // Any exception in this block is swallowed, leaving departmentId at its previous
                // value.
                try {
                    // This compares references, which matches because the placeholder added to
                    // DepartmentName is the same interned string literal.
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        departmentId = "0";
                    } else {
                        // Example: position 2 selects departmentList index 1, because position 0
                        // is "--Select--".
                        departmentId = departmentList.get(position - 1).getId();
                    }
                } catch (Exception e) {

                }

                // A null branch means spBranch has not reported yet, and "" is sent in its place.
                if(strBranchid == null)
                {
                    strBranchid = "";
                }
                callAPIEmployeeList(departmentId,strBranchid);
                break;
            case R.id.spEmployee:
                // "All Staffs" maps to an empty employee id, the same value the default request
                // sends.
                if (spEmployee.getSelectedItem().equals("All Staffs")) {
                    employeeId = "";
                } else {
                    // Example: position 1 is employeeList index 0.
                    employeeId = employeeList.get(position - 1).getId();
                }
                break;
            case R.id.spBranch:
                // Same reference comparison as for the department placeholder; it matches because
                // the literal added in CallBranchList is interned.
                if (spBranch.getSelectedItem() == "--Select--") {
                    strBranchid = "0";
                } else {
                    // Changing the branch only stores the id; the employee list is refetched with
                    // it on the next department selection.
                    strBranchid = branchlistmodels.get(position - 1).getId();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Fetches employees for a branch and department and rebuilds the employee spinner list,
     * dropping responses for a department that is no longer selected.
     */
    private void callAPIEmployeeList(String departmentId, String strbranchid) {
        Call<EmployeeResponse> call = APIClient.getClient().create(TimeSheetInterface.class).CallEmployeeList(
                strbranchid, departmentId, "", "", "", PreferenceManager.getUserModelData(getActivity()).getSessionID());
        call.enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {
                try {
                    // Names are rebuilt after the "All Staffs" entry. A response for a department
                    // that is no longer selected is ignored.
                    if (!departmentId.equals(BiologNewFragment.this.departmentId)) {
                        return;
                    }
                    // A missing body throws here, and the exception is only printed, leaving the
                    // spinner with the single "All Staffs" entry.
                    employeeList = response.body().getData();
                    Employee.clear();
                    EmployeeName.add("All Staffs");
                    for(int i = 0; i<employeeList.size(); i++) {
                        EmployeeName.add(employeeList.get(i).getEmployeename());
                        // The notification runs once per employee, so with an empty response the
                        // list ends holding only "All Staffs".
                        Employee.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a time picker preset to the current time; the false flag chooses 12-hour display, but
     * the listener still receives hours 0 to 23.
     */
    private void openTimePickerFrom() {
        Calendar mcurrentDate=Calendar.getInstance();
        int hour=mcurrentDate.get(Calendar.HOUR_OF_DAY);
        int minute=mcurrentDate.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                // Zero-padded to match the "00:00" and "23:59" defaults; 9 hours and 5 minutes
                // become "09:05", and 9 PM becomes "21:00".
                tvFromTime.setText( String.format("%02d:%02d", selectedHour, selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.show();

    }

    /**
     * Same as openTimePickerFrom, but writes to tvToTime.
     */
    private void openTimePickerTo() {
        Calendar mcurrentDate=Calendar.getInstance();
        int hour=mcurrentDate.get(Calendar.HOUR_OF_DAY);
        int minute=mcurrentDate.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                tvToTime.setText( String.format("%02d:%02d", selectedHour, selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

}
