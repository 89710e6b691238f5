/*
 * Lets an admin view and submit manual attendance for a branch, a staff member and a date. Setup
 * loads branches into one spinner. Picking a branch loads its staff into a second spinner headed
 * by "All Staff", and the sync icon fetches the attendance rows for that branch, staff and shown
 * date into a RecyclerView adapter. The adapter reports each marked row back through getData,
 * which appends it to two pending lists. Submit joins those lists into tilde-separated strings and
 * posts them in one call; on success it clears the pending lists and reloads the rows.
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
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.MarkAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.MarkAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.ManualAttendanceAdapter;
import com.calvevia.payrolladmin.Common.ManualAttendanceInterface;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualAttendanceActivity extends AppCompatActivity implements View.OnClickListener, ManualAttendanceInterface {
    /**
     * Kept in the same order as strBranchArrayList, so a branch spinner position indexes this list
     * directly.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayAdapter branchAdapter, employeeAdapter;
    ArrayList<String> strBranchArrayList = new ArrayList<>();
    /**
     * Each staff load rebuilds this with "All Staff" at position 0 and then the names in
     * employeeModels order, which the staff spinner listener relies on.
     */
    ArrayList<String> strEmployeeArraylist = new ArrayList<>();
    ArrayList<StaffListModel> employeeModels = new ArrayList<>();
    /**
     * Passed to the adapter only at construction. Once a response swaps in its own list, this
     * field no longer reflects what is shown.
     */
    ArrayList<MarkAttendanceListModel> markAttendanceListModels = new ArrayList<>();
    /**
     * Rows marked since the last successful submit, in the order getData received them; index i
     * here matches index i of the next list.
     */
    ArrayList<MarkAttendanceListModel> getmarkAttendanceListModels = new ArrayList<>();
    /**
     * Holds the same row objects as the previous list, with their session values set by getData.
     */
    ArrayList<MarkAttendanceListModel> getPrefererencemarkAttendanceListModels = new ArrayList<>();
    /**
     * Its text is the date the sync reload sends. It starts as Utilies.getCurrentDate(), and the
     * picker overwrites it as day/month/year without zero padding.
     */
    TextView tvFromDate;
    /**
     * The accumulators start as a single space and are reset to it on each submit, so every
     * joined value starts with " ".
     */
    String strEmployeeId, branchId, strLeaveId = " ", strSession1Id = " ", strSession2Id = " ", strLeaveDate = " ", strStaffId = " ", strIntime = " ", strOutime = " ", session1ID = " ", session2ID = " ";
    Spinner spBranch, spStaff;
    RecyclerView rvMarkAttendanceList;
    Button btSubmit;
    ManualAttendanceAdapter manualAttendanceAdapter;
    ImageView ivBackWard, ivSync;
    ProgressBar progressBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_attendance);
        initUI();
    }

    /**
     * Wires views, adapters and listeners and starts the first loads; progressBar is looked up
     * first because both loads started here set its visibility.
     */
    private void initUI() {
        progressBar = findViewById(R.id.progressBar);
        // The adapter this callback uses is created further down. This still works because the
        // response is delivered later on the main thread, after initUI has finished.
        CallOpenMarkAttendanceList();
        callBranchAPI();
        spBranch = findViewById(R.id.spBranch);
        btSubmit = findViewById(R.id.btSubmit);
        spStaff = findViewById(R.id.spStaff);
        tvFromDate = findViewById(R.id.tvFromDate);

        // A second load of today's list one second later replaces whatever the first load showed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CallOpenMarkAttendanceList();
            }
        }, 1000);

        rvMarkAttendanceList = findViewById(R.id.rvMarkAttendanceList);
        progressBar = findViewById(R.id.progressBar);
        // The adapter gets this activity as its ManualAttendanceInterface, so marking a row calls
        // getData below.
        manualAttendanceAdapter = new ManualAttendanceAdapter(ManualAttendanceActivity.this, markAttendanceListModels, this);
        LinearLayoutManager mLinearLayoutManagerVertical = new LinearLayoutManager(ManualAttendanceActivity.this);
        mLinearLayoutManagerVertical.setOrientation(LinearLayoutManager.VERTICAL);
        rvMarkAttendanceList.setLayoutManager(mLinearLayoutManagerVertical);
        rvMarkAttendanceList.setAdapter(manualAttendanceAdapter);

        tvFromDate.setText(Utilies.getCurrentDate());
        ivSync = findViewById(R.id.ivSync);
        ivSync.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Utilies.hideKeyboard(this);
        // The adapters wrap the name lists themselves, so the API callbacks change those lists and
        // call notifyDataSetChanged instead of building new adapters.
        employeeAdapter = new ArrayAdapter(ManualAttendanceActivity.this, R.layout.spinner_item, strEmployeeArraylist);
        employeeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(employeeAdapter);
        branchAdapter = new ArrayAdapter(ManualAttendanceActivity.this, R.layout.spinner_item, strBranchArrayList);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection fetches that branch's staff, which rebuilds the staff spinner and
                // may reset strEmployeeId.
                branchId = branchlistmodels.get(i).getId();
                CallStaffListAPI(branchId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The check compares text. "0" stands for all staff and is the value the sync call
                // then sends.
                if (spStaff.getSelectedItem().equals("All Staff")) {
                    strEmployeeId = "0";
                } else {
                    // position 0 holds the "All Staff" entry
                    strEmployeeId = employeeModels.get(i - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads today's rows with an empty branch and staff "0", the same value the staff spinner uses
     * for "All Staff". It ignores the spinners and the shown date.
     */
    private void CallOpenMarkAttendanceList() {
        progressBar.setVisibility(View.VISIBLE);
        Call<MarkAttendanceListResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).
                CallMarkList("", "", "0", Utilies.getCurrentDate());
        call.enqueue(new Callback<MarkAttendanceListResponse>() {
            @Override
            public void onResponse(Call<MarkAttendanceListResponse> call, Response<MarkAttendanceListResponse> response) {
                try {
                    // A false status or an empty list empties the adapter. An exception, such as a
                    // missing body, only hides the progress bar and keeps the old rows.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // Swaps in the response list instead of copying it, so later clear()
                            // calls empty that list, not the one first passed to the adapter.
                            manualAttendanceAdapter.markAttendanceListModels = response.body().getData();
                            manualAttendanceAdapter.notifyDataSetChanged();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            manualAttendanceAdapter.markAttendanceListModels.clear();
                            manualAttendanceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        manualAttendanceAdapter.markAttendanceListModels.clear();
                        manualAttendanceAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MarkAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManualAttendanceActivity.this, "Unable to load attendance list", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches one branch's staff using the stored session ID and rebuilds the staff spinner. Every
     * outcome except a thrown exception leaves "All Staff" at position 0.
     */
    private void CallStaffListAPI(String branchId) {
        progressBar.setVisibility(View.VISIBLE);
        final String sessionID = PreferenceManager.getUserModelData(ManualAttendanceActivity.this).getSessionID();
        Call<StaffListResponse> result = APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(
                branchId, "", "", "", "", sessionID);
        result.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // On an empty result the staff spinner keeps only the "All Staff" entry.
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        // Assigned before the names are rebuilt, so spinner position i+1 and
                        // employeeModels index i name the same person; staff [A, B] gives ["All
                        // Staff", A, B].
                        employeeModels = response.body().getData();
                        strEmployeeArraylist.clear();
                        strEmployeeArraylist.add("All Staff");
                        for (int i = 0; i < employeeModels.size(); i++) {
                            strEmployeeArraylist.add(employeeModels.get(i).getStaffname());
                        }
                        employeeAdapter.notifyDataSetChanged();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        employeeModels = response.body().getData();
                        strEmployeeArraylist.clear();
                        strEmployeeArraylist.add("All Staff");
                        // With no staff to choose, the selection falls back to all staff.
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
                progressBar.setVisibility(View.GONE);
                strEmployeeArraylist.clear();
                strEmployeeArraylist.add("All Staff");
                strEmployeeId = "0";
                employeeAdapter.notifyDataSetChanged();
                Toast.makeText(ManualAttendanceActivity.this, "Unable to load staff list", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called once, from initUI. Branch names are appended to strBranchArrayList in response order.
     */
    private void callBranchAPI() {
        Call<BranchReponse> call = APIClient.getClientUpdate().create(BranchInterface.class).CallBranchList(
                "6", "", PreferenceManager.getUserModelData(ManualAttendanceActivity.this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        branchlistmodels = response.body().getData();
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strBranchArrayList.add(branchlistmodels.get(i).getName());
                        }
                        // Reloads today's list one second after the branches arrive, again
                        // ignoring the selected branch.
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
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManualAttendanceActivity.this, "Unable to load branches", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSync:
                // Uses the current spinner selection and the shown date. Both IDs stay null until
                // their spinners have reported a selection or a staff load has reset the staff ID.
                CallAttendanceList(strEmployeeId, branchId);
                break;
            case R.id.tvFromDate:
                OpenDatePicker();
                break;
            case R.id.btSubmit:
                try {
                    if (getmarkAttendanceListModels.size() > 0) {
                        // Resetting before the loop keeps a repeated submit from sending the
                        // previous batch's rows again.
                        strStaffId = " ";
                        strLeaveId = " ";
                        strIntime = " ";
                        strOutime = " ";
                        session1ID = " ";
                        session2ID = " ";
                        // Each row appends its value and a "~". For two rows with staff 5 and 8,
                        // where only the second has id 12, this gives strStaffId " 5~8~",
                        // strLeaveId " 0~12~" and strIntime " 00:00:00~00:00:00~".
                        for (int i = 0; i < getmarkAttendanceListModels.size(); i++) {

                            strStaffId += getmarkAttendanceListModels.get(i).getStaffID();
                            strStaffId += "~";
                            // Overwritten on each row, so only the last row's date is sent for the
                            // whole batch.
                            strLeaveDate = getmarkAttendanceListModels.get(i).getLeavedt();
                            // A row without an id is sent as "0", so every joined string keeps one
                            // entry per row.
                            if (getmarkAttendanceListModels.get(i).getId() != null) {
                                strLeaveId += getmarkAttendanceListModels.get(i).getId();
                                strLeaveId += "~";
                            } else {
                                strLeaveId += "0";
                                strLeaveId += "~";
                            }
                            // In and out times are the same fixed value for every row.
                            strIntime += "00:00:00";
                            strIntime += "~";
                            strOutime += "00:00:00";
                            strOutime += "~";

                            // Read at the same index from the second list, which getData fills in
                            // step with the first.
                            session1ID += getPrefererencemarkAttendanceListModels.get(i).getSession1();
                            session1ID += "~";
                            session2ID += getPrefererencemarkAttendanceListModels.get(i).getSession2();
                            session2ID += "~";
                        }
                        CallAAPI(strLeaveId, strLeaveDate, strStaffId, session1ID, session2ID, strIntime, strOutime);
                    } else {
                        // Nothing has been marked since the last successful submit.
                        Toast.makeText(this, "Please mark attendance", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }
                break;
        }
    }

    private void OpenDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today, not on the date currently shown.
        DatePickerDialog datePickerDialog = new DatePickerDialog(ManualAttendanceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // month is zero-based, hence the +1. The 5th with month index 2 is written "5/3/"
                // followed by the year.
                tvFromDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Loads rows for the given branch and staff and the date in tvFromDate. It handles the
     * response the same way as CallOpenMarkAttendanceList, including swapping in the response
     * list.
     */
    private void CallAttendanceList(String empID, String branchId) {
        progressBar.setVisibility(View.VISIBLE);
        Call<MarkAttendanceListResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).
                CallMarkList("", branchId, empID, tvFromDate.getText().toString());
        call.enqueue(new Callback<MarkAttendanceListResponse>() {
            @Override
            public void onResponse(Call<MarkAttendanceListResponse> call, Response<MarkAttendanceListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);

                            manualAttendanceAdapter.markAttendanceListModels = response.body().getData();
                            manualAttendanceAdapter.notifyDataSetChanged();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            manualAttendanceAdapter.markAttendanceListModels.clear();
                            manualAttendanceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        manualAttendanceAdapter.markAttendanceListModels.clear();
                        manualAttendanceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MarkAttendanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManualAttendanceActivity.this, "Unable to load attendance list", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getData(MarkAttendanceListModel markAttendanceListModel, String strSession1Id, String strSession2Id) {
        getmarkAttendanceListModels.add(markAttendanceListModel);

        this.strSession1Id = strSession1Id;
        this.strSession2Id = strSession2Id;
        MarkAttendanceListModel preferencesGetdata = new MarkAttendanceListModel();
        // Sets the sessions on the adapter's own row object, so the entry added below is that same
        // object, not a copy.
        markAttendanceListModel.setSession1(strSession1Id);
        markAttendanceListModel.setSession2(strSession2Id);
        getPrefererencemarkAttendanceListModels.add(markAttendanceListModel);
    }

    /**
     * Sends the joined rows to attendance/addAttendance (no shift: the staff's own), then reloads
     * the list of the shown date.
     */
    private void CallAAPI(String strLeaveId, String strLeaveDate, String strStaffId, String session1ID, String session2ID, String strIntime, String strOutime) {
        progressBar.setVisibility(View.VISIBLE);
        // The joined strings are sent as given, each with its leading space and trailing "~",
        // followed by "0" and the stored session ID.
        Call<CommonStatusResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).CallInsertMarkAttendance(strLeaveId,
                strLeaveDate, strStaffId, session1ID, session2ID, strIntime, strOutime, "0",
                PreferenceManager.getUserModelData(ManualAttendanceActivity.this).getSessionID());
        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                // Hidden before the try, so the bar goes away even if reading the body throws.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.body().isStatus()) {
                        Toast.makeText(ManualAttendanceActivity.this, "Mark Attendance Updated Successfully", Toast.LENGTH_SHORT).show();
                        // Both pending lists are cleared only on success, so after a failure the
                        // unsent rows stay for a retry. The reload then uses the spinner selection
                        // and the shown date.
                        getmarkAttendanceListModels.clear();
                        getPrefererencemarkAttendanceListModels.clear();
                        CallAttendanceList(strEmployeeId, branchId);
                    } else {
                        Toast.makeText(ManualAttendanceActivity.this, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ManualAttendanceActivity.this, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManualAttendanceActivity.this, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void CallAPI(String strLeaveId, String strLeaveDate, String strStaffId, String session1ID, String session2ID) {

    }
}
