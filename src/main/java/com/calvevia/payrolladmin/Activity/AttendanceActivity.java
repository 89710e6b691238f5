/*
 * Shows staff attendance records fetched from the server and lets the user narrow them through a
 * filter dialog. On creation it asks for today's records with status "3" and shows them in a
 * RecyclerView through StaffAttendanceListAdapter. The filter icon builds a dialog whose spinners
 * are filled by separate Retrofit requests for branches, designations and leave types, plus a
 * fixed local status list. Picking a branch reloads departments, and picking a department reloads
 * staff. Spinner listeners store the chosen ids in fields, and the submit button sends them with
 * the date range to the same attendance endpoint, which replaces the adapter's rows. Every request
 * carries the session id from PreferenceManager and runs with enqueue, so results arrive in
 * callbacks after the calling method has returned.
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
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.DesignationInterface;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.StaffAttendanceListAdapter;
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
 * Handles the back and filter icon clicks itself through onClick. The dialog's views use anonymous
 * listeners created in CallFilterDialog.
 */
public class AttendanceActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rvAttendanceList;
    ImageView ivfilter, ivBack, ivPermissionFilterClose, ivAttendanceFilterClose;
    /**
     * progressBar is in the activity layout. progressAttendanceBar is in the filter dialog and is
     * only looked up once that dialog has been shown.
     */
    ProgressBar progressBar,progressAttendanceBar;
    TextView tvNoData, tvAttendanceFromDate, tvAttendanceToDate, tvStaffTag, tvLeaveTypeTag;
    /**
     * attendanceFilterDialog is replaced by a new Dialog each time CallFilterDialog runs, and the
     * request callbacks dismiss whichever instance is current.
     */
    Dialog permissionFilterDialog, attendanceFilterDialog, otFilterDialog;
    Spinner spDepartment, spDesignation, spBranch, spStaff, spLeaveType, spStatusType,
            spPermissionType, spPermissioStatus, spOtApprovalStatus;

    Button btPermissionSubmit, btAttendanceSubmit, btOtSubmit;
    /**
     * The ids below are written by the spinner listeners and read by the submit button. Any id
     * that no listener has set yet is still null when it is sent.
     */
    String strStaffId, strId, strStatusTypeId, strLeaveTypeId, strDesignationId;
    ArrayAdapter staffAdapter, departmentAdapter, branchAdapter, leaveTypeAdapter, attendanceStatusAdapter, designationAdapter;
    /**
     * strBranchid is also handed to CallStaffList whenever the department selection changes.
     */
    public String strDepartmentId, strBranchid;
    /**
     * Starts empty and is handed to the list adapter once. After that, each reply replaces the
     * adapter's own list field rather than this one.
     */
    ArrayList<StaffAttendanceListModel> staffAttendanceListModels = new ArrayList<>();
    StaffAttendanceListAdapter staffAttendanceListAdapter;
    /**
     * Each String list here backs a spinner ArrayAdapter, so it is cleared and refilled in place
     * and then followed by notifyDataSetChanged. The model list beside it holds the ids and may be
     * reassigned, because it is only read by index.
     */
    ArrayList<String> strDepartmentList = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    /**
     * Branch, department, designation and staff spinners show a placeholder at position 0, so
     * spinner position p maps to model index p - 1.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    /**
     * The leave type and status spinners have no placeholder, so spinner position p maps directly
     * to model index p.
     */
    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    ArrayList<String> strAttendanceStatusList = new ArrayList<>();
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<>();
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();
    /**
     * In the staff spinner, position 0 is "All Staffs", which maps to id "0".
     */
    ArrayList<String> strStaffList = new ArrayList<>();
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initUI, because findViewById only finds views once the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        initUI();
    }

    private void initUI() {
        rvAttendanceList = findViewById(R.id.rvAttendanceList);
        ivBack = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        ivfilter = findViewById(R.id.ivfilter);

        // The request goes out before the adapter below is created. This works because the reply
        // is delivered in a later main-thread callback, after initUI has finished.
        StaffList();

        // The adapter is built over the empty field list. Replies later swap in their own data
        // through the adapter's staffAttendanceListModels field.
        staffAttendanceListAdapter = new StaffAttendanceListAdapter(AttendanceActivity.this, staffAttendanceListModels, "FromAttendance");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(AttendanceActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAttendanceList.setLayoutManager(layoutManager);
        rvAttendanceList.setAdapter(staffAttendanceListAdapter);
        rvAttendanceList.setNestedScrollingEnabled(false);

        /* initUI Listeners */
        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);

    }

    /**
     * Loads the default view. strId is reset to an empty string first and then passed along.
     */
    private void StaffList() {
        strId="";
        CallAttendanceAPI(strId);
    }

    /**
     * Default request: both the from and to dates are Utilies.getCurrentDate(), every filter id is
     * an empty string, and the status is "3", the same id the filter dialog gives its "All" entry.
     */
    private void CallAttendanceAPI(final String strStaffId) {

        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH,1);
        SimpleDateFormat sdf= new SimpleDateFormat("dd/MM/yyyy");
        String strFirstDate=sdf.format(calendar.getTime());
        progressBar.setVisibility(View.VISIBLE);
        Call<StaffAttendanceListResponse> staffAttendanceListResponseCall = APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList(Utilies.getCurrentDate(), Utilies.getCurrentDate(), "", "", "", "",
                "", "3", PreferenceManager.getUserModelData(AttendanceActivity.this).getSessionID());

        staffAttendanceListResponseCall.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                // If the HTTP status is not successful, Retrofit's body() returns null. The
                // dereference then throws, and the catch block hides the bar and shows the no-data
                // text while keeping the current rows.
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // Gives the adapter the response's own list. Later clear() calls
                            // therefore empty that list.
                            staffAttendanceListAdapter.staffAttendanceListModels = response.body().getData();
                            staffAttendanceListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // A successful reply with zero rows empties the list and shows the
                            // no-data text, the same as a reply whose status flag is false.
                            staffAttendanceListAdapter.staffAttendanceListModels.clear();
                            staffAttendanceListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        staffAttendanceListAdapter.staffAttendanceListModels.clear();
                        staffAttendanceListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
               
            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                // On a network failure both the bar and the no-data text are hidden, the rows stay
                // as they were, and no message is shown.
                tvNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the two icons registered in initUI reach this switch.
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
     * Builds a new dialog on each call, fills its spinners and wires its listeners. Selected ids
     * are kept in activity fields, so values from an earlier open stay in place until a listener
     * overwrites them.
     */
    private void CallFilterDialog() {
        tvNoData.setVisibility(View.GONE);
        // The status list is rebuilt below on every open. Clearing it first keeps reopening from
        // listing the four statuses twice.
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();

        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();

        attendanceFilterDialog = new Dialog(AttendanceActivity.this);
        attendanceFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attendanceFilterDialog.setContentView(R.layout.staff_attendance_filter_dialog);
        attendanceFilterDialog.show();
        // progressAttendanceBar has to be assigned here, before CallBranchList, CallTypeLeaveList
        // and CallDesignationList show it.
        progressAttendanceBar=attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);
        ivAttendanceFilterClose = attendanceFilterDialog.findViewById(R.id.ivAttendanceFilterClose);
        tvAttendanceFromDate = attendanceFilterDialog.findViewById(R.id.tvAttendanceFromDate);
        tvAttendanceToDate = attendanceFilterDialog.findViewById(R.id.tvAttendanceToDate);
        spBranch = attendanceFilterDialog.findViewById(R.id.spBranch);
        spDepartment = attendanceFilterDialog.findViewById(R.id.spDepartment);
        spDesignation = attendanceFilterDialog.findViewById(R.id.spDesignation);
        spLeaveType = attendanceFilterDialog.findViewById(R.id.spLeaveType);
        spStatusType = attendanceFilterDialog.findViewById(R.id.spStatusType);
        btAttendanceSubmit = attendanceFilterDialog.findViewById(R.id.btAttendanceSubmit);

        tvStaffTag = attendanceFilterDialog.findViewById(R.id.tvStaffTag);
        spStaff = attendanceFilterDialog.findViewById(R.id.spStaff);

        tvLeaveTypeTag = attendanceFilterDialog.findViewById(R.id.tvLeaveTypeTag);
        // The leave type row is hidden and the staff row is shown. The leave types are still
        // requested and fill the hidden spinner.
        tvLeaveTypeTag.setVisibility(View.GONE);
        spLeaveType.setVisibility(View.GONE);
        spStaff.setVisibility(View.VISIBLE);
        tvStaffTag.setVisibility(View.VISIBLE);


        // Sets the calendar to day 1 of the current month and formats it as dd/MM/yyyy. On the
        // 17th, for example, the default range runs from 01 to 17 of the same month and year.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH,1);
        SimpleDateFormat sdf= new SimpleDateFormat("dd/MM/yyyy");
        String strFirstDate=sdf.format(calendar.getTime());
        tvAttendanceFromDate.setText(strFirstDate);
        tvAttendanceToDate.setText(Utilies.getCurrentDate());


        // The statuses are built locally in this fixed order, and their ids are what the server
        // receives: All "3", Pending "0", Approved "1", Rejected "2".
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");

        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel_2 = new AttendanceStatusListModel();
        attendanceStatusListModel_2.setId("0");
        attendanceStatusListModel_2.setName("Pending");

        attendanceStatusList.add(attendanceStatusListModel_2);

        AttendanceStatusListModel attendanceStatusListModel_3 = new AttendanceStatusListModel();
        attendanceStatusListModel_3.setId("1");
        attendanceStatusListModel_3.setName("Approved");

        attendanceStatusList.add(attendanceStatusListModel_3);

        AttendanceStatusListModel attendanceStatusListModel_4 = new AttendanceStatusListModel();
        attendanceStatusListModel_4.setId("2");
        attendanceStatusListModel_4.setName("Rejected");

        attendanceStatusList.add(attendanceStatusListModel_4);

        // Copies the names into a parallel list, so spinner position i is
        // attendanceStatusList.get(i).
        for (int i = 0; i < attendanceStatusList.size(); i++) {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }

        attendanceStatusAdapter = new ArrayAdapter<>(AttendanceActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);

        /* Filter Dialog Listener */
        ivAttendanceFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceFilterDialog.dismiss();
            }
        });

        // These three requests run concurrently. Their replies fill spinners through the adapters
        // created just below, which exist by then because callbacks run after this method returns.
        // Departments are not requested here but from the branch listener.
        CallBranchList();

        CallTypeLeaveList();


        CallDesignationList();

        // Each adapter wraps the existing field list. Entries left from an earlier open stay
        // visible until a new reply rebuilds that list.
        departmentAdapter = new ArrayAdapter<>(AttendanceActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);

        branchAdapter = new ArrayAdapter<>(AttendanceActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        leaveTypeAdapter = new ArrayAdapter<>(AttendanceActivity.this, R.layout.spinner_item, strLeaveTypeArraylist);
        leaveTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spLeaveType.setAdapter(leaveTypeAdapter);

        designationAdapter = new ArrayAdapter<>(AttendanceActivity.this, R.layout.spinner_item, strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);

        staffAdapter = new ArrayAdapter<>(AttendanceActivity.this, R.layout.spinner_item, strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);

        // The placeholder maps to "0". Any other position p takes designationListModels.get(p -
        // 1), so position 2 gives the id of the first model at index 1. On an exception the
        // earlier id is kept.
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spDesignation.getSelectedItem() == "--Select--") {
                        strDesignationId = "0";
                    } else {
                        strDesignationId = designationListModels.get(position - 1).getId();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

            // Stores the branch id, then empties the department spinner and requests departments
            // again. Each branch change therefore also produces a fresh department selection and,
            // through it, a staff reload.
            spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        if (spBranch.getSelectedItem() == "--Select--") {
                            strBranchid = "0";
                        } else {
                            strBranchid = branchlistmodels.get(position - 1).getId();
                        }

                        // The adapter wraps strDepartmentList, so both clear calls empty the same
                        // list before the new request.
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        departmentAdapter.notifyDataSetChanged();
                        callDepartmentListAPI();
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Stores the department id and reloads the staff spinner for the pair of branch and
            // department ids. strBranchid is whatever the branch listener stored last.
            spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (spDepartment.getSelectedItem() == "--Select--") {
                            strDepartmentId = "0";
                        } else {
                            strDepartmentId = departmentList.get(position - 1).getId();
                        }

                        CallStaffList(strBranchid,strDepartmentId);
                        
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // There is no placeholder, so position 0 is the first leave type.
                        strLeaveTypeId = leaveTypeModels.get(position).getId();
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // For example, choosing "Approved" at position 2 sets strStatusTypeId to
                        // "1".
                        strStatusTypeId = attendanceStatusList.get(position).getId();
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // "All Staffs" maps to "0". Any other position p uses staffListModels.get(p -
                    // 1), so position 3 takes the staff at index 2.
                    if (spStaff.getSelectedItem() == "All Staffs") {
                            strStaffId = "0";
                        } else {
                            strStaffId = staffListModels.get(position - 1).getId();

                        }


                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        /* Listeners */
        tvAttendanceFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes the chosen date back into this text view, which the submit
                // button reads as text.
                CallFromPicker();
            }
        });

        tvAttendanceToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallToPicker();
            }
        });

        btAttendanceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates are sent exactly as the text views show them, in dd/MM/yyyy whether
                // they came from the defaults or from a picker.
                CallAttendanceFilterAPI(strStaffId, strBranchid, strDepartmentId, strStatusTypeId,
                        strLeaveTypeId, tvAttendanceFromDate.getText().toString(), tvAttendanceToDate.getText().toString(), strDesignationId);
            }
        });

    }

    /**
     * Calls the same endpoint as the default load, but with the user's range and selected ids. The
     * seventh argument is a fixed empty string.
     */
    private void CallAttendanceFilterAPI(String strStaffId, String strBranchid, String strDepartmentId,
                                         String strStatusTypeId, String strLeaveTypeId, String fromDate, String toDate,
                                         String strDesignationId) {
        // Uses the dialog's progress bar, because the dialog stays open while the request runs.
        progressAttendanceBar.setVisibility(View.VISIBLE);
        Call<StaffAttendanceListResponse> staffAttendanceListResponseCall = APIClient.getClient().create(StaffProfileInterface.class).CallStaffAttendanceList(fromDate, toDate, strDepartmentId,
                strDesignationId, strBranchid, strStaffId,"", strStatusTypeId, PreferenceManager.getUserModelData(AttendanceActivity.this).getSessionID());

        staffAttendanceListResponseCall.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressAttendanceBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressAttendanceBar.setVisibility(View.GONE);
                            // The old list is emptied before the adapter's field is pointed at the
                            // new data.
                            staffAttendanceListAdapter.staffAttendanceListModels.clear();
                            staffAttendanceListAdapter.staffAttendanceListModels = response.body().getData();
                            staffAttendanceListAdapter.notifyDataSetChanged();
                            // The dialog closes on every response, whether or not rows came back.
                            // It stays open only on a network failure.
                            attendanceFilterDialog.dismiss();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressAttendanceBar.setVisibility(View.GONE);
                            staffAttendanceListAdapter.staffAttendanceListModels.clear();
                            staffAttendanceListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            attendanceFilterDialog.dismiss();
                        }
                    } else {
                        progressAttendanceBar.setVisibility(View.GONE);
                        staffAttendanceListAdapter.staffAttendanceListModels.clear();
                        staffAttendanceListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        attendanceFilterDialog.dismiss();
                    }
                }catch (Exception e){
                    // The rows are emptied, the no-data text is shown and the dialog is closed.
                    progressAttendanceBar.setVisibility(View.GONE);
                    staffAttendanceListAdapter.staffAttendanceListModels.clear();
                    staffAttendanceListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    attendanceFilterDialog.dismiss();
                }
                

            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                // On a network failure the dialog stays open and a toast is shown, so the user can
                // submit again with the same choices.
                tvNoData.setVisibility(View.GONE);
                progressAttendanceBar.setVisibility(View.GONE);
                Toast.makeText(AttendanceActivity.this, "Unable to load attendance", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Asks for the staff of the given branch and department with a fixed "1". The reply rebuilds
     * the staff spinner and staffListModels together, keeping positions and ids in step.
     */
    private void CallStaffList(String strBranchid, String strDepartmentId) {
        Call<StaffListResponse> staffListResponseCall = APIClient.getClient().create(StaffProfileInterface.class).CallStaffList(strBranchid,strDepartmentId,"","","1",
        PreferenceManager.getUserModelData(AttendanceActivity.this).getSessionID());
        staffListResponseCall.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // The staff spinner is rebuilt on every response. An empty result leaves
                    // only the "All Staffs" entry.
                    staffAdapter.clear();
                    strStaffList.clear();
                    // staffListModels gets a new empty list rather than being cleared, so a reply
                    // with no data leaves no stale staff for the position lookup in the staff
                    // listener.
                    staffListModels = new ArrayList<>();
                    strStaffList.add("All Staffs");
                    if (response.body().isStatus()) {
                        if (response.body().getData().size() > 0) {
                            staffListModels = response.body().getData();
                            for (int i = 0; i < staffListModels.size(); i++) {
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                        }
                    }
                    staffAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    // If the body was null, the spinner has already been cut down to "All Staffs"
                    // before the throw, and this refresh shows that.
                    staffAdapter.notifyDataSetChanged();

                }
            }

            // On a network failure the staff spinner keeps its previous entries.
            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {

            }
        });

    }


    /**
     * Opens on today's date whatever the to-date text shows, and writes the pick as dd/MM/yyyy
     * into tvAttendanceToDate.
     */
    private void CallToPicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(AttendanceActivity.this, R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String strMonth, strDay;
                        // monthOfYear is zero-based. Indexes 0 to 8 become "01" to "09", 9 becomes
                        // "10", and 10 and 11 become "11" and "12". For example, day 5 with month
                        // index 2 gives "05/03/" followed by the year.
                        if (monthOfYear < 10) {
                            if (monthOfYear == 9) {
                                strMonth = String.valueOf(monthOfYear + 1);
                            } else {
                                strMonth = "0" + String.valueOf(monthOfYear + 1);
                            }
                        } else {
                            strMonth = String.valueOf(monthOfYear + 1);
                        }
                        // Days below 10 get a leading zero, so day 7 becomes "07" and the text is
                        // always two digits.
                        if (dayOfMonth < 10) {
                            strDay = "0" + String.valueOf(dayOfMonth);
                        } else {
                            strDay = String.valueOf(dayOfMonth);
                        }


                        tvAttendanceToDate.setText(strDay + "/" + strMonth + "/" + year);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }


    /**
     * Same as CallToPicker but writes tvAttendanceFromDate. Both must keep the same format,
     * because submit sends the text unchanged.
     */
    private void CallFromPicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(AttendanceActivity.this, R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String strMonth, strDay;
                        // Same month padding as in CallToPicker: month index 9 gives "10" and
                        // index 0 gives "01".
                        if (monthOfYear < 10) {
                            if (monthOfYear == 9) {
                                strMonth = String.valueOf(monthOfYear + 1);
                            } else {
                                strMonth = "0" + String.valueOf(monthOfYear + 1);
                            }
                        } else {
                            strMonth = String.valueOf(monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            strDay = "0" + String.valueOf(dayOfMonth);
                        } else {
                            strDay = String.valueOf(dayOfMonth);
                        }


                        tvAttendanceFromDate.setText(strDay + "/" + strMonth + "/" + year);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }

    /**
     * Requests designations with the fixed arguments "4" and "". A non-empty reply rebuilds the
     * spinner with the placeholder first. Every reply and failure path hides the dialog's progress
     * bar.
     */
    private void CallDesignationList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        Call<DesignationListResponse> listResponseCall = APIClient.getClient().create(DesignationInterface.class).CallDesignationList("4", "", PreferenceManager.getUserModelData(AttendanceActivity.this).getSessionID());
        listResponseCall.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        progressAttendanceBar.setVisibility(View.GONE);

                        designationListModels.clear();
                        // The model list is replaced by the response's list. The name list is
                        // refilled in place, because the spinner adapter wraps it.
                        designationListModels = response.body().getData();

                        strDesignationList.clear();
                        strDesignationList.add("--Select--");

                        for (int j = 0; j < designationListModels.size(); j++) {
                            strDesignationList.add(designationListModels.get(j).getName());
                        }
                        designationAdapter.notifyDataSetChanged();
                    } else {
                        progressAttendanceBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A null body or data list lands here. The spinner keeps its previous entries
                    // and only the bar is hidden.
                    e.printStackTrace();
                    progressAttendanceBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
                progressAttendanceBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests departments with the fixed arguments "5" and "". Only a reply whose status flag is
     * true rebuilds the spinner, and a failure leaves it unchanged.
     */
    private void callDepartmentListAPI() {
        Call<DepartmentResponse> departmentResponseCall = APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5", "",
                PreferenceManager.getUserModelData(AttendanceActivity.this).getSessionID());
        departmentResponseCall.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        // The placeholder is added first, so department model i shows at spinner
                        // position i + 1, which matches the p - 1 lookup in the department
                        // listener.
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");

                        for (int i = 0; i < departmentList.size(); i++) {
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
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
     * Requests leave types with the fixed arguments "1" and "". The names are added without a
     * placeholder, so the leave listener reads the model at the same position.
     */
    private void CallTypeLeaveList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        Call<LeaveTypeResponse> leaveTypeResponseCall = APIClient.getClient().create(MarkAttendance.class).CallLeaveType("1", "", PreferenceManager.getUserModelData(AttendanceActivity.this).getSessionID());
        leaveTypeResponseCall.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressAttendanceBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressAttendanceBar.setVisibility(View.GONE);
                            strLeaveTypeArraylist.clear();
                            leaveTypeModels.clear();
                            // The previous leave models are cleared, and then the field is pointed
                            // at the response's list.
                            leaveTypeModels = response.body().getData();
                            for (int j = 0; j < leaveTypeModels.size(); j++) {
                                strLeaveTypeArraylist.add(leaveTypeModels.get(j).getName());
                            }
                            leaveTypeAdapter.notifyDataSetChanged();
                        } else {
                            progressAttendanceBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressAttendanceBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressAttendanceBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                progressAttendanceBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests branches with the fixed arguments "6" and "". Only a non-empty reply rebuilds the
     * spinner. An empty reply, a null body or a failure leaves the earlier entries in place.
     */
    private void CallBranchList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        Call<BranchReponse> branchReponseCall = APIClient.getClient().create(BranchInterface.class).CallBranchList("6", "", PreferenceManager.getUserModelData(AttendanceActivity.this).getSessionID());
        branchReponseCall.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {


                        branchlistmodels.clear();
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        // The placeholder sits at position 0, so the branch listener maps position
                        // p to branchlistmodels.get(p - 1).
                        strbranchmodellist.add("--Select--");

                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());
                        }
                        branchAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {

            }
        });
    }


}
