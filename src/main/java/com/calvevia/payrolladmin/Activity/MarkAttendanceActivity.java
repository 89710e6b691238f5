/*
 * Shows the attendance mark list for staff and lets the user narrow it by branch, staff member and
 * date. On start it asks the server for branches and for today's list for all staff, and repeats
 * that list request after a one second delay and again after the branches arrive. Choosing a
 * branch loads that branch's staff into the second spinner; the sync icon then requests the list
 * for the chosen staff id, branch id and the date shown in the date field. Each spinner's labels
 * sit one place ahead of the matching model list because index 0 holds a placeholder, so position
 * p maps to model p - 1. Every list answer goes through ShowMarkList, which swaps the adapter's
 * rows.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.MarkAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.MarkattendanceAdapter;
import com.calvevia.payrolladmin.Common.MarkAttendanceDataInterface;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkAttendanceActivity extends AppCompatActivity implements View.OnClickListener, MarkAttendanceDataInterface, RefreshInterface {

    Button btSubmit;
    private Toolbar toolbar;
    /**
     * Branch models as returned by the server; strBranchArrayList holds their names behind a
     * "--Select--" entry, so label index i matches model i - 1.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strBranchArrayList = new ArrayList<>();
    /**
     * Branch filter for list requests; "0" when the placeholder is chosen, and null until the
     * branch listener first sets it.
     */
    String branchId;
    Spinner spBranch;
    Spinner spStaff;
    /**
     * Staff names behind an "All Staff" entry at index 0, parallel to employeeModels shifted by
     * one place.
     */
    ArrayList<String> strEmployeeArraylist = new ArrayList<>();
    ArrayList<StaffListModel> employeeModels = new ArrayList<>();
    ArrayAdapter employeeAdapter;
    ProgressBar progressBar;
    TextView tvFromDate;

    ImageView ivBackWard, ivSync;

    ArrayAdapter branchAdapter;
    /**
     * Staff filter for list requests; "0" means all staff of the branch.
     */
    String strEmployeeId;

    MarkattendanceAdapter markAttendanceAdapter;
    /**
     * Only the adapter's first rows; ShowMarkList later gives the adapter new list objects, so the
     * requests never update this list.
     */
    ArrayList<StaffAttendanceListModel> markAttendanceListModels = new ArrayList<>();
    RecyclerView rvMarkAttendanceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendance);
        initUI();
    }

    private void initUI() {
        progressBar = findViewById(R.id.progressBar);
        // Both requests run in the background; Retrofit delivers their callbacks on the main
        // thread after initUI returns, by which time the adapters below exist.
        callBranchAPI();

        CallOpenMarkAttendanceList();
        spBranch = findViewById(R.id.spBranch);



        btSubmit = findViewById(R.id.btSubmit);
        spStaff = findViewById(R.id.spStaff);
        tvFromDate = findViewById(R.id.tvFromDate);

        // Asks for today's list again one second later, on top of the request just made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CallOpenMarkAttendanceList();
            }
        }, 1000);


        rvMarkAttendanceList = findViewById(R.id.rvMarkAttendanceList);
        progressBar = findViewById(R.id.progressBar);

        // The activity is passed both as context and again as the third argument, which the
        // adapter can use to call back into it.
        markAttendanceAdapter = new MarkattendanceAdapter(this, markAttendanceListModels, this,"");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMarkAttendanceList.setLayoutManager(mLayoutManager);
        rvMarkAttendanceList.setAdapter(markAttendanceAdapter);

        // Starts the date field on today; its text is exactly what CallAttendanceList sends as the
        // date.
        tvFromDate.setText(Utilies.getCurrentDate());

        ivSync = findViewById(R.id.ivSync);
        ivSync.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);



        Utilies.hideKeyboard(this);

        employeeAdapter = new ArrayAdapter(MarkAttendanceActivity.this, R.layout.spinner_item, strEmployeeArraylist);
        employeeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(employeeAdapter);

        branchAdapter = new ArrayAdapter(MarkAttendanceActivity.this, R.layout.spinner_item, strBranchArrayList);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Index 0 holds the placeholder, so it maps to branch id "0".
                    if (spBranch.getSelectedItem()=="--Select--"){
                        branchId="0";
                    }else {
                        // position 0 is the "--Select--" placeholder
                        branchId = branchlistmodels.get(position - 1).getId();
                    }
                }catch (Exception ex){

                }

                // Runs even if the lookup above threw, in which case branchId keeps whatever value
                // it held before.
                CallStaffListAPI(branchId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The "All Staff" entry maps to "0"; any other position p reads employeeModels at
                // p - 1, so position 2 gives the second staff member.
                if (spStaff.getSelectedItem().equals("All Staff")) {
                    strEmployeeId = "0";
                } else {
                    strEmployeeId = employeeModels.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void CallOpenMarkAttendanceList() {
        progressBar.setVisibility(View.VISIBLE);
        // Staff id "0" and today's date with no branch request today's list for all staff,
        // whatever the spinners show.
        Call<MarkAttendanceListResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).CallMarkList("","","0",Utilies.getCurrentDate());
        call.enqueue(new Callback<MarkAttendanceListResponse>() {
            @Override
            public void onResponse(Call<MarkAttendanceListResponse> call, Response<MarkAttendanceListResponse> response) {
                ShowMarkList(response);
            }

            @Override
            public void onFailure(Call<MarkAttendanceListResponse> call, Throwable t) {
                // Only failure hides the progress bar here; any answer hides it in ShowMarkList.
                progressBar.setVisibility(View.GONE);
            }
        });



    }

    /**
     * Fills the staff spinner for one branch. An empty result leaves only the "All Staff" entry.
     * The progress bar is hidden on a successful response, whether or not it has data, and
     * when an exception is caught.
     */
    private void CallStaffListAPI(String branche_id) {
        progressBar.setVisibility(View.VISIBLE);
        // The branch id is the only filter sent; the session id comes from the stored user data.
        Call<StaffListResponse> call = APIClient.getClientUpdate().create(StaffProfileInterface.class).CallStaffList(branche_id, "", "", "", "", PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // A null body or data list throws and is caught below, leaving the staff
                    // spinner as it was.
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        // Replacing employeeModels and rebuilding the labels together keeps label
                        // p matched to model p - 1.
                        employeeModels = response.body().getData();
                        strEmployeeArraylist.clear();
                        strEmployeeArraylist.add("All Staff");

                        for (int j = 0; j < employeeModels.size(); j++) {
                            strEmployeeArraylist.add(employeeModels.get(j).getStaffname());
                        }

                        employeeAdapter.notifyDataSetChanged();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        employeeModels = response.body().getData();
                        strEmployeeArraylist.clear();
                        strEmployeeArraylist.add("All Staff");
                        employeeAdapter.notifyDataSetChanged();
                    }
                    // The new staff list starts on "All Staff".
                    spStaff.setSelection(0);
                    // Set directly so the filter matches the reset spinner even if the selection
                    // listener does not fire.
                    strEmployeeId = "0";
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void callBranchAPI() {
        // Sends the session id from the stored user data; the other arguments are fixed.
        Call<BranchReponse> call = APIClient.getClientUpdate().create(BranchInterface.class).CallBranchList("6", "", PreferenceManager.getUserModelData(MarkAttendanceActivity.this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // An empty list only hides the progress bar and leaves the branch names
                    // unchanged.
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        branchlistmodels = response.body().getData();
                        strBranchArrayList.clear();
                        // The placeholder at index 0 shifts each name one place ahead of its
                        // model.
                        strBranchArrayList.add("--Select--");
                        for (int i=0;i<branchlistmodels.size();i++)
                        {
                            strBranchArrayList.add(branchlistmodels.get(i).getName());
                        }
                        // Once branches arrive, today's list is requested again a second later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CallOpenMarkAttendanceList();
                            }
                        }, 1000);

                        branchAdapter.notifyDataSetChanged();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
            case R.id.ivSync:
                // Both ids come from the spinner listeners and CallStaffListAPI; the date comes
                // from tvFromDate.
                CallAttendanceList(strEmployeeId,branchId);
                break;
            case R.id.btSubmit:

                break;

            case R.id.tvFromDate:
                OpenDatePicker();
                break;
        }

    }

    private void OpenDatePicker() {

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog =new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero based, so the third month arrives as 2 and is
                        // written as 3; no zero padding is added, so day 5 reads as 5.
                        tvFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void CallAttendanceList(String employeeid,String brancheId) {
        progressBar.setVisibility(View.VISIBLE);
        // The date is sent as the shown text, either from Utilies.getCurrentDate or in the
        // picker's day/month/year form.
        Call<MarkAttendanceListResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).CallMarkList("",brancheId,employeeid,tvFromDate.getText().toString());
        call.enqueue(new Callback<MarkAttendanceListResponse>() {
            @Override
            public void onResponse(Call<MarkAttendanceListResponse> call, Response<MarkAttendanceListResponse> response) {
                ShowMarkList(response);
            }

            @Override
            public void onFailure(Call<MarkAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts as the back key.
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void getMarkAttendanceData(String staffid, String staffName, String date, String flag) {

    }

    /**
     * Called after a row's attendance is marked: reloads the list of the shown date.
     */
    @Override
    public void refreshmethod(String refresh, String date) {
        // Both arguments are ignored; the request uses the current spinner ids and the date field.
        CallAttendanceList(strEmployeeId, branchId);
    }

    /**
     * Shows the rows of a mark list answer; an answer without rows empties the list.
     */
    private void ShowMarkList(Response<MarkAttendanceListResponse> response) {
        progressBar.setVisibility(View.GONE);
        try {
            // A false status gives an empty list rather than keeping the old rows; the adapter's
            // field is replaced, not the activity's list.
            markAttendanceAdapter.markAttendanceList = response.body().isStatus()
                    ? StaffAttendanceListModel.fromMarkAttendance(response.body().getData())
                    : new ArrayList<StaffAttendanceListModel>();
            markAttendanceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            markAttendanceAdapter.markAttendanceList = new ArrayList<StaffAttendanceListModel>();
            markAttendanceAdapter.notifyDataSetChanged();
        }
    }
}
