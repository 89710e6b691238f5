/*
 * Lets the user narrow a staff search through three chained spinners for branch, department and
 * employee, then shows the matching staff profiles in a bottom sheet. Creation starts the branch
 * request. Choosing a branch reloads departments, and choosing a department reloads employees. The
 * chosen positions are turned into ids held in strBranchid, departmentId and employeeId. Every
 * spinner list starts with a placeholder entry, so spinner position p maps to index p-1 of the
 * matching model list. The submit button sends the three ids to the staff list request; all
 * requests carry the stored session id, and their callbacks share one progress bar.
 */
package com.calvevia.payrolladmin.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.StaffProfileAdapter;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click and selection listener for its own views, so onClick and onItemSelected
 * branch on the id of the view that fired.
 */
public class StaffProfileActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    Button btSubmit, btnAddPro, btnTryAgain;
    ArrayAdapter employeeAdapter, departmentAdapter, branchAdapter;
    Spinner spEmployee;
    Spinner spDepartment, spDepartmentBtm, spBranch;
    ImageView imgClose, ivBackWard, ivStaff;
    private Toolbar toolbar;
    EditText edEmployeeName, edAddress, edMobileNo, edBloodGroup, edFatherName;
    RecyclerView rvStaffProfile;
    StaffProfileInterface staffProfileInterface;
    StaffProfileAdapter staffProfileAdapter;
    ProgressBar progressbar;
    BottomSheetDialog btmAddProfile;
    MenuItem ic_action_getSheet,ic_live_tracking,ic_add_profile;
    SearchView searchView;
    BottomSheetDialog btmdialogStaffProfile;
    /**
     * Both stay null until their spinner reports a selection; submit sends whatever they hold.
     */
    String employeeId, departmentId;
    /**
     * Handed to the adapter when the sheet is built, but a reply replaces the adapter's own list
     * reference, so this list itself is not filled by the staff request.
     */
    public ArrayList<StaffListModel> staffProfileModelList=new ArrayList<>();
    ImageView imgCloseBtm;
    /**
     * Backs employeeAdapter directly. After a department is chosen, index 0 is "All Staffs" and
     * employee names follow in employeeList order.
     */
    ArrayList<String>EmployeeName=new ArrayList<>();
    ArrayList<EmployeeModel>employeeList=new ArrayList<>();
    /**
     * Backs departmentAdapter. Index 0 is the "--Select--" placeholder, and index i+1 holds
     * departmentList.get(i)'s name.
     */
    ArrayList<String>DepartmentName=new ArrayList<>();
    ArrayList<DepartmentModel>departmentList=new ArrayList<>();
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    /**
     * Branch names shown in spBranch, kept one position ahead of branchlistmodels because of the
     * placeholder.
     */
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    public String strBranchid;
    /**
     * Holds only the most recent employee request, so replies from requests it has replaced can be
     * recognised and dropped.
     */
    private Call<EmployeeResponse> employeeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_profile);
        initUI();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        progressbar = findViewById(R.id.progressBar);
        ivBackWard = findViewById(R.id.ivBackWard);
        spDepartment = findViewById(R.id.spDepartment);
        spEmployee = findViewById(R.id.spEmployee);
        btSubmit = findViewById(R.id.btSubmit);
        spBranch = findViewById(R.id.spBranch);

        spDepartment.setOnItemSelectedListener(this);
        spEmployee.setOnItemSelectedListener(this);
        spBranch.setOnItemSelectedListener(this);
        btSubmit.setOnClickListener(this);
        ivBackWard.setOnClickListener(this);

        // The request is started before the adapters below exist. Retrofit delivers the reply on
        // the main thread after initUI has returned, so branchAdapter is set by the time the
        // callback uses it.
        CallBranchList();

        Utilies.hideKeyboard(StaffProfileActivity.this);
        // Each ArrayAdapter wraps its name list itself. Later clear/add calls on those lists,
        // followed by notifyDataSetChanged, redraw the spinners without new adapters.
        employeeAdapter = new ArrayAdapter(this, R.layout.spinner_item, EmployeeName);
        employeeAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown);
        spEmployee.setAdapter(employeeAdapter);
        departmentAdapter = new ArrayAdapter(this, R.layout.spinner_item, DepartmentName);
        departmentAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);
        // Stays visible until the branch callback hides it on any outcome.
        progressbar.setVisibility(View.VISIBLE);

        branchAdapter = new ArrayAdapter(this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
    }

    private void CallBranchList() {
        // Uses the getClientUpdate client, as the employee request does, while the department and
        // staff requests use getClient.
        APIClient.getClientUpdate().create(BranchInterface.class).CallBranchList("6", "",
                PreferenceManager.getUserModelData(StaffProfileActivity.this).getSessionID()).enqueue(new
                                                                                                              Callback<BranchReponse>() {
                                                                                                          @Override
                                                                                                          public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                                                                                                              try {
                                                                                                                  // A null body or null data throws and lands in the
                                                                                                                  // catch, which only hides the progress bar. An empty
                                                                                                                  // list also leaves the branch spinner with no
                                                                                                                  // entries.
                                                                                                                  if (response.body().getData().size() > 0) {
                                                                                                                      progressbar.setVisibility(View.GONE);
                                                                                                                      branchlistmodels = response.body().getData();
                                                                                                                      strbranchmodellist.clear();
                                                                                                                      // Placeholder first. For example, branches [A, B]
                                                                                                                      // give ["--Select--", "A", "B"], so position 2 maps
                                                                                                                      // to branchlistmodels index 1, which is B.
                                                                                                                      strbranchmodellist.add("--Select--");
                                                                                                                      for (int i = 0; i < branchlistmodels.size(); i++) {
                                                                                                                          strbranchmodellist.add(branchlistmodels.get(i).getName());
                                                                                                                      }
                                                                                                                      branchAdapter.notifyDataSetChanged();
                                                                                                                  } else {
                                                                                                                      progressbar.setVisibility(View.GONE);
                                                                                                                  }
                                                                                                              } catch (Exception e) {
                                                                                                                  e.printStackTrace();
                                                                                                                  progressbar.setVisibility(View.GONE);
                                                                                                              }
                                                                                                          }

                                                                                                          @Override
                                                                                                          public void onFailure(Call<BranchReponse> call, Throwable t) {
                                                                                                              progressbar.setVisibility(View.GONE);
                                                                                                              Toast.makeText(StaffProfileActivity.this, "Unable to load branches", Toast.LENGTH_SHORT).show();
                                                                                                          }
                                                                                                      }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                progressbar.setVisibility(View.VISIBLE);
                // A new dialog and adapter are built on every press. The sheet itself is shown
                // only when the reply carries at least one record.
                btmdialogStaffProfile = new BottomSheetDialog(StaffProfileActivity.this);
                btmdialogStaffProfile.setContentView(R.layout.bottom_staffprofile_dialog);
                btmdialogStaffProfile.setCanceledOnTouchOutside(false);
                Utilies.hideKeyboard(StaffProfileActivity.this);
                ivStaff = btmdialogStaffProfile.findViewById(R.id.imgstaff);
                imgClose = btmdialogStaffProfile.findViewById(R.id.imgClose);
                rvStaffProfile = btmdialogStaffProfile.findViewById(R.id.rvStaffProfile);
                staffProfileAdapter = new StaffProfileAdapter(staffProfileModelList, StaffProfileActivity.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvStaffProfile.setLayoutManager(linearLayoutManager);
                rvStaffProfile.setAdapter(staffProfileAdapter);
                staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
                // Sends the current branch, department and employee ids as they stand, including
                // null when a spinner has not reported a selection yet.
                staffProfileInterface.CallStaffList(strBranchid, departmentId, "", employeeId, "", PreferenceManager.getUserModelData(StaffProfileActivity.this).getSessionID()).enqueue(new Callback<StaffListResponse>() {
                    @Override
                    public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                        progressbar.setVisibility(View.GONE);
                        try {
                            if (response.body().isStatus()) {
                                // The sheet has not been shown yet at this point, so hiding it
                                // just keeps it closed while the toast reports no records.
                                if (response.body().getData().isEmpty()) {
                                    progressbar.setVisibility(View.GONE);
                                    btmdialogStaffProfile.hide();
                                    Toast.makeText(StaffProfileActivity.this, "Records not Found", Toast.LENGTH_SHORT).show();
                                } else {
                                    progressbar.setVisibility(View.GONE);
                                    // Swaps the adapter's list reference for the reply's list
                                    // before redrawing, then opens the sheet.
                                    staffProfileAdapter.staffProfileModelList = response.body().getData();
                                    staffProfileAdapter.notifyDataSetChanged();
                                    btmdialogStaffProfile.show();
                                }
                            } else {
                                progressbar.setVisibility(View.GONE);
                                Toast.makeText(StaffProfileActivity.this, "Records not Found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(StaffProfileActivity.this, "Records not Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffListResponse> call, Throwable t) {
                        // A network failure only hides the progress bar and shows no message.
                        progressbar.setVisibility(View.GONE);
                    }
                });
                // Attached right after enqueueing; the reply runs later on the main thread, so the
                // listener is in place before the sheet can open.
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btmdialogStaffProfile.dismiss();
                    }
                });
                break;

            case R.id.ivBackWard:
                StaffProfileActivity.this.onBackPressed();
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.spBranch:
                try {
                    // The placeholder maps to branch id "0"; any other position maps back one
                    // index into branchlistmodels.
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }
                    // Clearing the adapter also empties DepartmentName, which it wraps. The
                    // department spinner stays blank until the new reply arrives.
                    departmentAdapter.clear();
                    DepartmentName.clear();
                    departmentAdapter.notifyDataSetChanged();
                    // The department request does not carry strBranchid; only the later employee
                    // request combines branch and department.
                    callDepartmentListAPI();
                } catch (Exception e) {
                }
                break;
            case R.id.spDepartment:
                // Clearing empties EmployeeName as well. "All Staffs" is put back at index 0
                // before the new names arrive, keeping the p-1 mapping.
                employeeAdapter.clear();
                employeeAdapter.notifyDataSetChanged();
                EmployeeName.add("All Staffs");
                if (spDepartment.getSelectedItem() == "--Select--") {
                    // The placeholder maps to department id "0". Otherwise, for example, position
                    // 3 maps to departmentList index 2.
                    departmentId = "0";
                } else {
                    departmentId = departmentList.get(position - 1).getId();
                }
                // The employee request gets "" rather than null when no branch has been chosen
                // yet.
                if(strBranchid == null){
                    strBranchid = "";
                }
                callAPIEmployeeList(departmentId, strBranchid);

                break;
            case R.id.spEmployee:
                // "All Staffs" sends an empty employeeId to the staff request. Otherwise, for
                // example, position 1 maps to employeeList index 0.
                if ((spEmployee.getSelectedItem().equals("All Staffs"))) {
                    employeeId = "";
                } else {
                    employeeId = employeeList.get(position - 1).getId();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Rebuilds DepartmentName from the reply with the placeholder at index 0. When the status is
     * false, the list stays as cleared by the branch selection.
     */
    private void callDepartmentListAPI() {
        APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5", "",
                PreferenceManager.getUserModelData(StaffProfileActivity.this).getSessionID()).enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    if (response.body().isStatus()) {
                        departmentList = response.body().getData();
                        DepartmentName.clear();
                        DepartmentName.add("--Select--");
                        for (int i = 0; i < departmentList.size(); i++) {
                            DepartmentName.add(departmentList.get(i).getDepartmentname());
                        }
                        departmentAdapter.notifyDataSetChanged();
                    } else {
                        progressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each call replaces employeeCall, so only the latest department choice can fill the employee
     * spinner.
     */
    private void callAPIEmployeeList(String departmentId, String branchId) {
        progressbar.setVisibility(View.VISIBLE);
        employeeCall = APIClient.getClientUpdate().create(TimeSheetInterface.class).CallEmployeeList(branchId, departmentId, "", "", "",
                PreferenceManager.getUserModelData(StaffProfileActivity.this).getSessionID());
        employeeCall.enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {
                // Replies from superseded requests are ignored, so quick department changes do not
                // mix employee names from two departments.
                if (call != employeeCall) {
                    return;
                }
                try {
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        employeeList = response.body().getData();
                        // Names are appended after "All Staffs", and employeeList is replaced, so
                        // index i here becomes spinner position i+1.
                        for (int i = 0; i < employeeList.size(); i++) {
                            EmployeeName.add(employeeList.get(i).getEmployeename());
                            employeeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow behaves like the back arrow in the layout.
            case android.R.id.home:
                StaffProfileActivity.this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
