/*
 * Shows bio-log records from the server in a RecyclerView and lets the user narrow them by branch,
 * department, employee, date range and time range. onCreateView inflates either the log screen or
 * a no-connection screen with a retry button. On the log screen, initUI starts the branch and
 * department lookups and an unfiltered request for today's records, then wires up the spinners and
 * pickers. Spinner selections store branch, department and employee ids in fields, and the Submit
 * button passes the department and employee ids to the filtered request. Choosing a department
 * starts an employee lookup, and its reply is dropped if the selected department has changed in
 * the meantime.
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
 * Acts as the click listener for the filter, submit, date and time views and as the selection
 * listener for all three spinners, telling them apart by view id.
 */
public class BiologFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemSelectedListener{
    ConnectionDetector connectionDetector;
    RecyclerView rvBioLog;
    String fromdate,todate;
    TextView tvNoResults,tvFilter,tvFromDate,tvToDate,tvSubmit,tvToTime,tvFromTime;
    /**
     * Only the starting list handed to the adapter: the log callbacks later assign the response
     * list to the adapter's own field, so after the first non-empty response this field no longer
     * holds what is shown.
     */
    ArrayList<BioLogFullDataModel> bioLogModelList=new ArrayList<>();
    BioLogAdapter bioLogAdapter;
    Spinner spBranch,spDepartment,spEmployee;
    /**
     * Holds "0" for the placeholder or a real department id; the employee callback compares its
     * department argument against this to detect stale replies.
     */
    String departmentId;
    /**
     * DepartmentName has the placeholder at index 0, so entry i+1 names departmentList entry i.
     * The branch and employee lists follow the same offset of one.
     */
    ArrayList<String> DepartmentName = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    ArrayList<EmployeeModel> employeeList = new ArrayList<>();
    ArrayList<String> EmployeeName = new ArrayList<>();
    ArrayAdapter branchAdapter;
    ArrayAdapter Department,Employee;
    String strDayOne;
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    /**
     * Holds "0" for the placeholder and is set to an empty string if it is still null when a
     * department is chosen.
     */
    public String strBranchid;
    String employeeId;
    ProgressBar progressBar;
    View view;
    Button btTryagain;
    RelativeLayout rlLayout;
    /**
     * Picks the layout once, when the view is created, from the current connection state; after
     * that the connection is checked again only through the retry button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        connectionDetector = new ConnectionDetector(getActivity().getApplicationContext());
        if(connectionDetector.isConnectingToInternet()){
            view = inflater.inflate(R.layout.fragment_biolog, container, false);
            initUI(view);
        }else{
            view = inflater.inflate(R.layout.nointernetconnnection, container, false);
            initElse(view);
        }
        return view;
    }

    private void initElse(View view) {
        btTryagain= view.findViewById(R.id.btTryagain);
        // With a connection, retry starts MainActivity again rather than rebuilding this fragment
        // in place.
        btTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()){
                    Intent intent=new Intent(getActivity(),MainActivity.class);
                    startActivity(intent);
                }else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                    // Setting Dialog Title
                    alertDialog.setTitle("Message");

                    // Setting Dialog Message
                    alertDialog.setMessage("Please Check Your Internet Connection");

                    // Setting Icon to Dialog
                    alertDialog.setIcon(R.drawable.ic_nonet);

                    // Setting Cancelable
                    alertDialog.setCancelable(false);

                    // The OK handler is empty because it only needs to close the dialog, which
                    // cannot be cancelled any other way.
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                    // Showing Alert Message
                    alertDialog.create().show();
                }
            }
        });
    }

    private void initUI(View rootView) {
        progressBar=rootView.findViewById(R.id.progressBar);
        // The branch and department requests are enqueued before their spinner adapters are
        // created further down, and their callbacks call notifyDataSetChanged on those adapters.
        // This relies on Retrofit delivering responses on the main thread after initUI returns.
        CallBranchList();
        callDepartmentListAPI();
        tvNoResults=rootView.findViewById(R.id.tvNoResults);
        tvFilter=rootView.findViewById(R.id.tvFilter);
        rvBioLog=rootView.findViewById(R.id.rvBioLog);
        rlLayout=rootView.findViewById(R.id.rlLayout);
        tvFromDate=rootView.findViewById(R.id.tvFromDate);
        tvToDate=rootView.findViewById(R.id.tvToDate);
        tvSubmit=rootView.findViewById(R.id.tvSubmit);
        tvToTime=rootView.findViewById(R.id.tvToTime);
        tvFromTime=rootView.findViewById(R.id.tvFromTime);
        // These defaults must be set before CallBiologTodayList runs, because that request reads
        // both time fields. Together they cover the whole day.
        tvFromTime.setText("00:00");
        tvToTime.setText("23:59");

        tvSubmit.setOnClickListener(this);
        tvToDate.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        tvFromTime.setOnClickListener(this);
        tvToTime.setOnClickListener(this);
        spDepartment=rootView.findViewById(R.id.spDepartment);
        spEmployee=rootView.findViewById(R.id.spEmployee);
        spEmployee.setOnItemSelectedListener(this);
        spBranch=rootView.findViewById(R.id.spBranch);
        spDepartment.setOnItemSelectedListener(this);
        spBranch.setOnItemSelectedListener(this);
        bioLogAdapter =new BioLogAdapter(bioLogModelList,getActivity(),"");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBioLog.setLayoutManager(layoutManager);
        rvBioLog.setAdapter(bioLogAdapter);
        Calendar now = Calendar.getInstance();
        // Sets the start date to the first day of the current month, while the end date is today.
        now.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        strDayOne = sdf.format(now.getTime());
        tvFromDate.setText(strDayOne);
        tvToDate.setText(Utilies.getCurrentDate());
        // The progress bar is shared by the branch, department and log requests, and whichever of
        // them finishes first hides it.
        CallBiologTodayList();
       progressBar.setVisibility(View.VISIBLE);
        // Each spinner adapter is backed by its name list, so the callbacks fill those lists and
        // then only need to notify the adapter.
        branchAdapter=new ArrayAdapter(getActivity(), R.layout.spinner_item,
                strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        Employee = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, EmployeeName);
        Employee.setDropDownViewResource(R.layout.spinner_dropdown);
        spEmployee.setAdapter(Employee);
        Department = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, DepartmentName);
        Department.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(Department);
    }
    private void CallBranchList() {
        final Call<BranchReponse> branchReponseCall = APIClient.getClientUpdate().create(BranchInterface.class).CallBranchList("6","",PreferenceManager.getUserModelData(getActivity()).getSessionID());
        branchReponseCall.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // An empty branch list only hides the progress bar and leaves the spinner
                    // without even the placeholder.
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        // The placeholder sits at position 0, which is why onItemSelected reads
                        // branchlistmodels at position - 1.
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void CallBiologTodayList() {
        // Ignores the date fields and asks for today as both start and end date, with department
        // and employee set to "0". Unlike the filtered request, it does not check isStatus.
        final Call<BioLogResponse> getBioLogList = APIClient.getClientUpdate().create(BioLogInterface.class).CallBioLogList("",Utilies.getCurrentDate(),Utilies.getCurrentDate(),"0","0",tvFromTime.getText().toString(),tvToTime.getText().toString());
        getBioLogList.enqueue(new Callback<BioLogResponse>() {
            @Override
            public void onResponse(Call<BioLogResponse> call, Response<BioLogResponse> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        // Replaces the adapter's list reference with the response list rather than
                        // copying into the existing list.
                        bioLogAdapter.bioLogModelList =response.body().getData();
                        bioLogAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.GONE);
                    } else  {
                        progressBar.setVisibility(View.GONE);
                        bioLogAdapter.bioLogModelList.clear();
                        bioLogAdapter.notifyDataSetChanged();
                        // Keeps the empty-result label hidden while the filter panel is open, so
                        // the two do not overlap.
                        if (rlLayout.getVisibility() == View.VISIBLE) {
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BioLogResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void callDepartmentListAPI() {
        final Call<DepartmentResponse> departmentResponseCall = APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5", "",PreferenceManager.getUserModelData(getActivity()).getSessionID());
        departmentResponseCall.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
              // Hides the progress bar on any response, even before checking whether the call
              // succeeded.
              progressBar.setVisibility(View.GONE);
                try {
                    if (response.body().isStatus()){
                        departmentList =response.body().getData();
                        DepartmentName.clear();
                        DepartmentName.add("--Select--");
                        // Rebuilds the names after the placeholder, so a department response with
                        // three entries gives four spinner rows.
                        for(int i=0;i<=departmentList.size()-1;i++){
                            DepartmentName.add(departmentList.get(i).getDepartmentname());
                        }
                        Department.notifyDataSetChanged();
                    }else {
                        Toast.makeText(getContext(), "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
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

    private void openFromPicker() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int w = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DAY_OF_MONTH);
        // Always opens at today's date rather than at the date already shown in the field.
        DatePickerDialog fromDatePickerDialog =new DatePickerDialog(getContext(),
                R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, final int month, final int day) {
                        // Writes d/M/yyyy with no zero padding and converts the zero-based month,
                        // so day 5 with month index 2 becomes "5/3/" followed by the year. This
                        // differs from the zero-padded dd/MM/yyyy default set in initUI.
                        tvFromDate.setText(day +"/"+(month+1)+"/"+year);
                    }
                }, y, w, d);
        fromDatePickerDialog.show();
    }
    private void openToPicker() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int w = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog fromDatePickerDialog =new DatePickerDialog(getContext(),
                R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, final int month, final int day) {
                        // Same format as the from date: the month index gets one added and neither
                        // part is padded.
                        tvToDate.setText(day +"/"+(month+1)+"/"+year);
                    }
                }, y, w, d);
        fromDatePickerDialog.show();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
        case R.id.tvSubmit:
            progressBar.setVisibility(View.VISIBLE);
        // Passes whatever the spinners last stored. Either id is null if its spinner has not
        // reported a selection yet.
        CallFilterBiologAPI(employeeId,departmentId);
        // Submit and Filter swap visibility: Submit closes the filter panel and shows the Filter
        // button, and Filter reopens the panel.
        tvFilter.setVisibility(View.VISIBLE);
        rlLayout.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);
        break;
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
        }
    }
    private void CallFilterBiologAPI(String employeeId,String strdepartmentId){
        progressBar.setVisibility(View.VISIBLE);
        // Sends the date and time fields exactly as displayed, so the server receives whichever
        // date format produced the current text.
        final Call<BioLogResponse> getBioLogList = APIClient.getClientUpdate().create(BioLogInterface.class).CallBioLogList("", tvFromDate.getText().toString(), tvToDate.getText().toString(),strdepartmentId,employeeId,tvFromTime.getText().toString(),tvToTime.getText().toString());
        getBioLogList.enqueue(new Callback<BioLogResponse>() {
            @Override
            public void onResponse(Call<BioLogResponse> call, Response<BioLogResponse> response) {
                try {
                    // A false status, an empty list and a parse error all clear the shown list and
                    // show the empty-result label. Only the error case also shows a toast.
                    if (response.body().isStatus()) {
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            bioLogAdapter.bioLogModelList =response.body().getData();
                            bioLogAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        } else  {
                            progressBar.setVisibility(View.GONE);
                            bioLogAdapter.bioLogModelList.clear();
                            bioLogAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        bioLogAdapter.bioLogModelList.clear();
                        bioLogAdapter.notifyDataSetChanged();
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    bioLogAdapter.bioLogModelList.clear();
                    bioLogAdapter.notifyDataSetChanged();
                    tvNoResults.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "Unable to retrieve Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<BioLogResponse> call, Throwable t) {
                // On network failure the earlier results stay on screen and only the progress bar
                // is hidden.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spDepartment:
                // Clearing the adapter also clears EmployeeName, its backing list. "All Staffs" is
                // added right away so the employee spinner has a row while the lookup is pending.
                Employee.clear();
                Employee.notifyDataSetChanged();
                EmployeeName.add("All Staffs");
                if(spDepartment.getSelectedItem()=="--Select--"){
                    departmentId="0";
                } else {
                    // Skips the placeholder row, so position 3 reads departmentList index 2.
                    departmentId = departmentList.get(position-1).getId();
                }
                if (strBranchid==null){
                    strBranchid="";
                }
                // A missing branch is sent as an empty string and a placeholder branch as "0".
                callAPIEmployeeList(departmentId,strBranchid);
                break;
            case R.id.spEmployee:
                // "All Staffs" maps to an empty employee id. Any other row maps to employeeList at
                // position - 1, because "All Staffs" occupies row 0.
                if (spEmployee.getSelectedItem().equals("All Staffs")){
                    employeeId="";
                }else {
                    employeeId = employeeList.get(position - 1).getId();
                }
                break;
            case R.id.spBranch:
                try {
                    if (spBranch.getSelectedItem()=="--Select--"){
                        strBranchid="0";
                    } else {
                        // A selection that arrives before the branch list has loaded can index
                        // past branchlistmodels. The catch below then leaves strBranchid
                        // unchanged.
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }
                }catch (Exception e){

                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    private void callAPIEmployeeList(final String department, final String branchId) {
        final Call<EmployeeResponse> employeeResponseCall = APIClient.getClientUpdate().create(TimeSheetInterface.class)
                .CallEmployeeList(branchId,department,"","","", PreferenceManager.getUserModelData(getActivity()).getSessionID());
        employeeResponseCall.enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {
                try {
                    // Names are rebuilt after the "All Staffs" entry. A response for a department
                    // that is no longer selected is ignored.
                    if (!department.equals(departmentId)) {
                        return;
                    }
                    // Employee.clear() again empties EmployeeName, which removes the "All Staffs"
                    // row added on selection, so after the re-add it appears exactly once.
                    employeeList =response.body().getData();
                    Employee.clear();
                    EmployeeName.add("All Staffs");
                    for (int i=0;i<=employeeList.size()-1;i++){
                        EmployeeName.add(employeeList.get(i).getEmployeename());
                        Employee.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {

            }
        });
    }
    private void openTimePickerFrom() {
        Calendar now = Calendar.getInstance();
        final int hour = now.get(Calendar.HOUR_OF_DAY);
        final int minute= now.get(Calendar.MINUTE);
        // Starts at the current time, not at the field's value. The false flag selects 12-hour
        // display in the dialog, but the result is still stored as 24-hour text.
        TimePickerDialog fromTimePickerDialog=new  TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Zero-pads both parts, so hour 9 and minute 5 give "09:05", which matches the
                // "00:00" default format.
                tvFromTime.setText(String.format("%02d:%02d",hourOfDay,minute));
            }
        },hour,minute,false);
        fromTimePickerDialog.show();

    }
    private void openTimePickerTo() {
        Calendar now = Calendar.getInstance();
        final int hour = now.get(Calendar.HOUR_OF_DAY);
        final int minute= now.get(Calendar.MINUTE);
        TimePickerDialog toTimePickerDialog=new  TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Same 24-hour, zero-padded format as the from time, so 21:30 is stored as
                // "21:30".
                tvToTime.setText(String.format("%02d:%02d",hourOfDay,minute));
            }
        },hour,minute,false);
        toTimePickerDialog.show();
    }
}
