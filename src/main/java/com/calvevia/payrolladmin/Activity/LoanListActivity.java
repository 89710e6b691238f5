/*
 * Shows loan records for the signed-in session in a vertical list and lets the user narrow them
 * through a filter dialog. On start it requests loans from the first of the current month to today
 * and shows the result by swapping the list inside LoanListAdapter. The filter dialog loads
 * branches and designations, reloads departments whenever a branch is picked and staff whenever a
 * department is picked. Each spinner position maps back to a model id through parallel name lists
 * whose position 0 is a leading placeholder entry. Submitting sends the chosen ids and date texts
 * through the same loan request and closes the dialog on every outcome.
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
import com.calvevia.payrolladmin.API.Interface.LoanInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.LoanListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.LoanListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.LoanListAdapter;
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
 * Screen that owns both the loan list and the filter dialog; all network callbacks write into the
 * fields below, so the dialog views must exist before their responses arrive.
 */
public class LoanListActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack,ivfilter,ivFilterClose;
    RecyclerView rvLoanList;
    LoanListAdapter loanListAdapter;
    Dialog filterDialog,permissionFilterDialog,otFilterDialog,shiftRoasterFilterDialog;
    /**
     * Ids chosen in the filter dialog; each is set to "0" when its spinner sits on the leading
     * placeholder entry, and stays null until that spinner reports a selection.
     */
    String strId,strStaffId,strDesignationId,strStatusTypeId,strLeaveTypeId;
    TextView tvFromDate, tvToDate, tvPermissionToDate,tvStaffTag,tvNoData;
    ProgressBar progressAttendanceBar,progressBar,progressLoanBar;
    Button btSubmit, btPermissionSubmit, btShiftRoasterSubmit;
    /**
     * Branch and department ids picked in the dialog; both feed the staff request and the final
     * filter request.
     */
    public String strBranchid, strDepartmentId;
    ArrayAdapter departmentAdapter,staffAdapter,branchAdapter,designationAdapter,leaveTypeAdapter,attendanceStatusAdapter;
    Spinner spDepartment,spBranch,spStatusType,spLeaveType,spOtApprovalStatus,spPermissioStatus,spPermissionType,spStaff,spDesignation;
    /**
     * Initial, empty list handed to the adapter; after the first successful load the adapter holds
     * the response list instead, so this field no longer reflects what is shown.
     */
    ArrayList<LoanListModel> loanListModels = new ArrayList<>();
    /**
     * Display names for the staff spinner; entry 0 is "All Staffs", and entry p (p > 0) names
     * staffListModels element p - 1.
     */
    ArrayList<String> strStaffList = new ArrayList<>();
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();
    /**
     * Display names for the department spinner, with "--Select--" first so that entry p names
     * departmentList element p - 1.
     */
    ArrayList<String> strDepartmentList = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    /**
     * Branch models in the same order as strbranchmodellist minus its placeholder; selection
     * position 3 resolves to element 2 here.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    ArrayList<String> strAttendanceStatusList = new ArrayList<>();
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<>();
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_list);
        initUI();
    }

    /**
     * Binds the list views and starts the first load; the click listeners route back and filter
     * taps through onClick.
     */
    private void initUI() {
        rvLoanList = findViewById(R.id.rvLoanList);
        ivBack = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        ivfilter = findViewById(R.id.ivfilter);
        // The request is queued before the adapter exists; this holds because Retrofit posts the
        // callback to the main thread, so it cannot run until initUI and onCreate have returned.
        CallLoanList();
        // The empty third argument is passed as shown; the adapter keeps its own reference to the
        // row list, which the callbacks replace or clear.
        loanListAdapter = new LoanListAdapter(this, loanListModels,"");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLoanList.setLayoutManager(linearLayoutManager);
        rvLoanList.setAdapter(loanListAdapter);
        rvLoanList.setNestedScrollingEnabled(false);

        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);
    }

    /**
     * Loads loans for the default range with no staff, branch or department restriction, and
     * renders them or the no-data text.
     */
    private void CallLoanList() {
        progressBar.setVisibility(View.VISIBLE);
        // Default range: first day of the current month up to today
        Calendar calendar = Calendar.getInstance();
        // Setting the day field to 1 keeps month and year, so a run on any day of a month starts
        // the range on that month's first day.
        calendar.set(Calendar.DATE,1);
        String strgetPresentFirstDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
        LoanInterface apiInterface = APIClient.getClient().create(LoanInterface.class);
        // The three empty strings leave staff, branch and department open; the dates go out as
        // dd/MM/yyyy text together with the session id of the stored user.
        Call<LoanListResponse> call = apiInterface.CallLoanList("","","","3",strgetPresentFirstDate, Utilies.getCurrentDate(),
                PreferenceManager.getUserModelData(LoanListActivity.this).getSessionID());
        call.enqueue(new Callback<LoanListResponse>() {
            @Override
            public void onResponse(Call<LoanListResponse> call, Response<LoanListResponse> response) {
                try {
                    // A null body or a null data list throws into the catch below. That path hides
                    // the spinner, clears the previous rows and shows the no-data text.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // Assigning the field replaces the adapter's list rather than copying
                            // into it, so later clear() calls act on this response list.
                            loanListAdapter.loanListModels = response.body().getData();
                            loanListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // A successful status with zero rows empties whatever the previous
                            // load showed and reveals the no-data text.
                            loanListAdapter.loanListModels.clear();
                            loanListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        progressBar.setVisibility(View.GONE);
                        loanListAdapter.loanListModels.clear();
                        loanListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    loanListAdapter.loanListModels.clear();
                    loanListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            // On a transport failure only the spinner is hidden; rows from any earlier load stay
            // on screen and tvNoData keeps its last state.
            @Override
            public void onFailure(Call<LoanListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the back and filter icons are registered with this listener, so other ids fall
        // through without action.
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
     * Builds a fresh filter dialog on each tap, wires its spinners into a branch, department and
     * staff cascade, and submits through CallFilterAPI.
     */
    private void CallFilterDialog() {
        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();
        // A new Dialog is created every time, so the dialog view fields are reassigned and the
        // listeners below are attached to the new views.
        filterDialog = new Dialog(this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.loan_filter_dialog);
        filterDialog.show();
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        spBranch = filterDialog.findViewById(R.id.spBranch);
        spDepartment = filterDialog.findViewById(R.id.spDepartment);
        btSubmit = filterDialog.findViewById(R.id.btSubmit);
        progressLoanBar = filterDialog.findViewById(R.id.progressLoanBar);
        tvStaffTag = filterDialog.findViewById(R.id.tvStaffTag);
        spStaff = filterDialog.findViewById(R.id.spStaff);
        spDesignation = filterDialog.findViewById(R.id.spDesignation);
        spStaff.setVisibility(View.VISIBLE);
        tvStaffTag.setVisibility(View.VISIBLE);
        // Both dates start as today's date text; submitting without picking therefore filters a
        // single day.
        tvFromDate.setText(Utilies.getCurrentDate());
        tvToDate.setText(Utilies.getCurrentDate());
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });
        // These requests return asynchronously, after the adapters below are set, so their
        // notifyDataSetChanged calls reach the spinners created here.
        CallBranchList();
        CallDesignationList();

        // ArrayAdapter keeps a reference to the list it is given, so later changes to
        // strDepartmentList show up after notifyDataSetChanged.
        departmentAdapter = new ArrayAdapter(LoanListActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);

        branchAdapter = new ArrayAdapter(LoanListActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        staffAdapter = new ArrayAdapter(LoanListActivity.this, R.layout.spinner_item,strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);

        designationAdapter = new ArrayAdapter(LoanListActivity.this, R.layout.spinner_item,strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);

        // Every branch choice, including the placeholder, clears the department entries and
        // requests departments again.
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // This reference comparison matches because the placeholder entry is the same
                    // interned string literal that CallBranchList adds.
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        // Position 0 is the placeholder, so a real branch at position p is element
                        // p - 1; an index error is swallowed by the empty catch and leaves the
                        // previous id.
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }
                    // The adapter wraps strDepartmentList, so both clears empty the same entries
                    // before the reload refills them.
                    departmentAdapter.clear();
                    strDepartmentList.clear();
                    departmentAdapter.notifyDataSetChanged();
                    // The department request carries only the fixed arguments, not strBranchid;
                    // the branch reaches the server only through the staff request.
                    callDepartmentListAPI();
                } catch (Exception e) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Department changes reload staff for the current branch and department pair, so the staff
        // spinner always follows the last department pick.
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";

                    } else {
                        strDepartmentId = departmentList.get(position - 1).getId();
                    }
                    // strBranchid is whatever the branch listener last set; if no branch selection
                    // has fired yet it is still null here.
                    CallStaffList(strBranchid, strDepartmentId);
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Staff selection only records the id; nothing is requested until Submit is tapped.
        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // "All Staffs" at position 0 becomes id "0"; position p above 0 resolves to
                    // staffListModels element p - 1.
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
        // Picks a designation id from the designation spinner using the same position - 1 rule as
        // the other spinners.
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    if (spDesignation.getSelectedItem() == "--Select--") {
                        strDesignationId = "0";

                    } else {
                        strDesignationId = departmentList.get(position - 1).getId();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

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
        // Only staff, branch and department ids plus the two date texts go into the request; the
        // designation id is not part of it.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallFilterAPI(strStaffId, strBranchid,strDepartmentId,tvFromDate.getText().toString(),tvToDate.getText().toString());
            }
        });
    }

    /**
     * Fills the designation spinner with a placeholder followed by each returned name, in response
     * order.
     */
    private void CallDesignationList() {
        DesignationInterface apiInterface = APIClient.getClient().create(DesignationInterface.class);
        Call<DesignationListResponse> call = apiInterface.CallDesignationList("4",
                "",PreferenceManager.getUserModelData(LoanListActivity.this).getSessionID());
        call.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                        // An empty or missing data list leaves the spinner entries from the
                        // previous load; no progress bar is involved in this request.
                        if(response.body().getData().size() > 0) {
                            designationListModels.clear();
                            // Clearing first empties the old model list object, then the field
                            // points at the response list that the names are built from.
                            designationListModels = response.body().getData();
                            strDesignationList.clear();
                            strDesignationList.add("--Select--");
                            for(int i =0; i < designationListModels.size(); i++) {
                                strDesignationList.add(designationListModels.get(i).getName());
                            }
                            designationAdapter.notifyDataSetChanged();
                        }
                }
                catch (Exception e) {
                   e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Runs the loan request with the dialog's choices and renders the result exactly as
     * CallLoanList does, then closes the dialog.
     */
    private void CallFilterAPI(String staffId, String branchId,String departmentId,String fromDate, String toDate) {
        progressBar.setVisibility(View.VISIBLE);
        LoanInterface apiInterface = APIClient.getClient().create(LoanInterface.class);
        Call<LoanListResponse> call = apiInterface.CallLoanList(staffId, branchId,
                departmentId,"3", fromDate, toDate, PreferenceManager.getUserModelData(LoanListActivity.this).getSessionID());
        call.enqueue(new Callback<LoanListResponse>() {
            @Override
            public void onResponse(Call<LoanListResponse> call, Response<LoanListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            loanListAdapter.loanListModels = response.body().getData();
                            loanListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                            // The dialog is dismissed on every path, including the empty,
                            // failed-status and exception paths below, so the user always returns
                            // to the list.
                            filterDialog.dismiss();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            loanListAdapter.loanListModels.clear();
                            loanListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            filterDialog.dismiss();
                        }

                    } else {
                        progressBar.setVisibility(View.GONE);
                        loanListAdapter.loanListModels.clear();
                        loanListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        filterDialog.dismiss();
                    }


                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    loanListAdapter.loanListModels.clear();
                    loanListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    filterDialog.dismiss();
                }
            }

            // On a transport failure the dialog still closes, and the previous rows remain
            // visible.
            @Override
            public void onFailure(Call<LoanListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                filterDialog.dismiss();
            }
        });
    }

    /**
     * Loads branches into the dialog's branch spinner while showing the dialog's own progress bar.
     */
    private void CallBranchList() {
        progressLoanBar.setVisibility(View.VISIBLE);
        BranchInterface apiInterface = APIClient.getClient().create(BranchInterface.class);
        Call<BranchReponse> call = apiInterface.CallBranchList("6",
                "", PreferenceManager.getUserModelData(LoanListActivity.this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progressLoanBar.setVisibility(View.GONE);
                        branchlistmodels.clear();
                        // The response list becomes the model list; the name list is rebuilt in
                        // the same order so positions stay aligned.
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        // The placeholder goes in first, which shifts every branch name by one and
                        // gives the position - 1 lookup in the selection listener.
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    } else {
                        progressLoanBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressLoanBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressLoanBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads staff for the given branch and department ids; the fixed trailing arguments are passed
     * as shown with the session id.
     */
    private void CallStaffList(String branchid,String departmentId) {
        progressLoanBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        // The third and fourth parameters are always empty here; only branch and department vary
        // between calls.
        Call<StaffListResponse> call = apiInterface.CallStaffList(branchid,departmentId,"",
                "","1", PreferenceManager.getUserModelData(LoanListActivity.this).getSessionID());
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressLoanBar.setVisibility(View.GONE);
                        // An empty result leaves only the "All Staffs" entry, with staff id "0".
                        if (response.body().getData().size() > 0) {
                            // staffAdapter wraps strStaffList, so clearing the adapter already
                            // empties the name list; the second clear keeps the order of steps
                            // obvious.
                            staffAdapter.clear();
                            strStaffList.clear();
                            staffListModels = response.body().getData();
                            strStaffList.add("All Staffs");
                            for (int i = 0; i < staffListModels.size(); i++) {
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                            staffAdapter.notifyDataSetChanged();
                        } else {
                            // Staff models are cleared so a stale position cannot resolve to a
                            // staff from the previous branch or department, and the id is reset to
                            // "0" to match.
                            progressLoanBar.setVisibility(View.GONE);
                            staffAdapter.clear();
                            staffListModels.clear();
                            strStaffList.add("All Staffs");
                            staffAdapter.notifyDataSetChanged();
                            strStaffId = "0";
                        }
                    } else {
                        progressLoanBar.setVisibility(View.GONE);
                        staffAdapter.clear();
                        staffListModels.clear();
                        strStaffList.add("All Staffs");
                        staffAdapter.notifyDataSetChanged();
                        strStaffId = "0";
                    }
                } catch (Exception e) {
                    // A null body or data list lands here, hiding the bar but leaving the previous
                    // staff entries and strStaffId untouched.
                    progressLoanBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                progressLoanBar.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Opens a date picker starting at today and writes the chosen day as dd/MM/yyyy into the To
     * field.
     */
    private void CallToPicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String s, s1;
                // DatePicker months are zero-based, so month index 8 becomes "09", index 9 becomes
                // "10" without padding, and index 11 becomes "12".
                if (monthOfYear < 10) {
                    if (monthOfYear == 9)
                        s = String.valueOf(monthOfYear + 1);
                    else
                        s = "0" + String.valueOf(monthOfYear + 1);
                } else {
                    s = String.valueOf(monthOfYear + 1);
                }

                // Days below 10 get a leading zero, so day 5 becomes "05" and the result has the
                // form 05/09/ followed by the year.
                if (dayOfMonth < 10) {
                    s1 = "0" + String.valueOf(dayOfMonth);
                } else {
                    s1 = String.valueOf(dayOfMonth);
                }
                // The text itself is what CallFilterAPI sends, so it must stay in the dd/MM/yyyy
                // shape the loan request expects.
                tvToDate.setText(s1 + "/" + s + "/" + year);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Same picker and formatting as CallToPicker, writing into the From field instead.
     */
    private void CallFromPicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String s, s1;
                if (monthOfYear < 10) {
                    if (monthOfYear == 9)
                        s = String.valueOf(monthOfYear + 1);
                    else
                        s = "0" + String.valueOf(monthOfYear + 1);
                } else {
                    s = String.valueOf(monthOfYear + 1);
                }

                if (dayOfMonth < 10) {
                    s1 = "0" + String.valueOf(dayOfMonth);
                } else {
                    s1 = String.valueOf(dayOfMonth);
                }
                tvFromDate.setText(s1 + "/" + s + "/" + year);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Reloads the department spinner after each branch pick, with the placeholder first and then
     * each returned department name.
     */
    private void callDepartmentListAPI() {
        progressLoanBar.setVisibility(View.VISIBLE);
        TimeSheetInterface apiInterface = APIClient.getClient().create(TimeSheetInterface.class);
        // Only fixed arguments and the session id are sent, so every branch pick fetches the same
        // department list.
        Call<DepartmentResponse> call = apiInterface.CallDepartmentList("5",
                "", PreferenceManager.getUserModelData(LoanListActivity.this).getSessionID());

        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressLoanBar.setVisibility(View.GONE);
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        // With a successful status the list is rebuilt even when empty, leaving
                        // just the placeholder, whose selection sets the department id to "0".
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");
                        for (int i = 0; i < departmentList.size(); i++) {
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }
                        departmentAdapter.notifyDataSetChanged();
                    } else {
                        progressLoanBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressLoanBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                progressLoanBar.setVisibility(View.GONE);
            }
        });
    }
}
