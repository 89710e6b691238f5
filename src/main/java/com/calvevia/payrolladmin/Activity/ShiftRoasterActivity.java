/*
 * Lists shift-roster entries for the signed-in session and lets the user narrow them through a
 * filter dialog. On start it fetches today's entries and shows them in a vertical RecyclerView,
 * with a no-data label when nothing comes back. The filter dialog fills branch, department,
 * designation and staff spinners from separate API calls. Each spinner is backed by a string list
 * whose first entry is a placeholder, and each selection stores an id in a field. Submit sends
 * those ids and the two chosen dates to the same list endpoint and swaps the adapter's data. Every
 * network call is asynchronous, and its callback updates views and shared lists.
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
import com.calvevia.payrolladmin.API.Interface.ShiftRoasterInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.ShiftRoasterListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.ShiftRoasterListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.ShiftRoasterAdapter;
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
 * Handles its own clicks for the back and filter icons. Listeners built inside the filter dialog
 * are anonymous classes that read and write the activity's id fields and lists.
 */
public class ShiftRoasterActivity extends AppCompatActivity implements View.OnClickListener{

    RecyclerView rvShiftRoasterList;
    ImageView ivBack,ivfilter,ivFilterClose,ivPermissionFilterClose;
    /**
     * Handed to the adapter at construction. Later responses assign a new list to the adapter's
     * field instead of filling this one.
     */
    ArrayList<ShiftRoasterListModel> shiftRoasterListModels= new ArrayList<>();
    ShiftRoasterAdapter shiftRoasterAdapter;
    ProgressBar progressBar,progressShiftBar;
    TextView tvNoData,tvFromDate,tvToDate,tvStaffTag,tvPermissionToDate;
    Spinner spStaff,spShiftRoasterDeparment,spDepartment,spDesignation,spLeaveType,spBranch;
    Spinner spShiftRoasterBranch;
    Spinner spShiftRoasterDesignation,spPermissioStatus;
    Button btShiftRoasterSubmit,btPermissionSubmit,btOtSubmit;
    Dialog shiftRoasterFilterDialog,permissionFilterDialog,otFilterDialog;
    /**
     * Each string list below feeds a spinner and pairs with a model list. Index 0 of a string list
     * is a placeholder, so spinner position p maps to model index p - 1.
     */
    ArrayList<String> strStaffList = new ArrayList<>();
    /**
     * Replaced with the response list on each successful staff fetch, so a staff selection always
     * indexes the latest response.
     */
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();
    ArrayList<String> strDepartmentList = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    /**
     * Replaced by each non-empty branch response and read by the branch spinner listener.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    ArrayList<String> strbranchmodellist = new ArrayList<>();
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();
    String strLeaveTypeId;
    ArrayAdapter staffAdapter,departmentAdapter,branchAdapter,designationAdapter;
    /**
     * Set by the department and branch listeners and sent with the filter request. They stay null
     * until the matching spinner reports a selection.
     */
    public String strDepartmentId,strBranchid;
    String strDesignationId;
    String strStatusTypeId;
    /**
     * Holds "0" for the "All Staffs" entry, otherwise the id of the chosen staff model.
     */
    String strStaffId;
    String strId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_roaster);

        initUI();

    }

    /**
     * Binds views and starts the first fetch before the adapter exists. This order works because
     * the Retrofit callback runs on the main thread only after initUI returns, and by then the
     * adapter has been created and attached.
     */
    private void initUI() {

        rvShiftRoasterList = findViewById(R.id.rvShiftRoasterList);
        ivBack = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        ivfilter = findViewById(R.id.ivfilter);
        // Starts the initial request. Its callback writes into shiftRoasterAdapter, which is
        // assigned a few statements below.
        CallShiftRoasterList();

        shiftRoasterAdapter = new ShiftRoasterAdapter(ShiftRoasterActivity.this,shiftRoasterListModels,"FromShift");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShiftRoasterList.setLayoutManager(linearLayoutManager);
        rvShiftRoasterList.setAdapter(shiftRoasterAdapter);
        // Turns off nested scrolling so the list scrolls together with its parent layout and not
        // on its own.
        rvShiftRoasterList.setNestedScrollingEnabled(false);
        ivBack.setOnClickListener(this);
        ivfilter.setOnClickListener(this);


    }

    /**
     * Loads the default view, which is today's entries with no branch, staff or designation
     * filter. The department argument is "0" and today's date is sent as both the start and the
     * end of the range.
     */
    private void CallShiftRoasterList() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String strBeforeTwomonthDate= sdf.format(calendar.getTime());

        progressBar.setVisibility(View.VISIBLE);
        ShiftRoasterInterface apiInterface=APIClient.getClient().create(ShiftRoasterInterface.class);
        // The argument order matches CallShiftRoasterFilter: department, branch, staff,
        // designation, from date, to date, then the session id from stored user data.
        Call<ShiftRoasterListResponse> call=apiInterface.CallShiftRoasterList("0","","","",Utilies.getCurrentDate(),Utilies.getCurrentDate(),
                PreferenceManager.getUserModelData(ShiftRoasterActivity.this).getSessionID());
        call.enqueue(new Callback<ShiftRoasterListResponse>() {
            @Override
            public void onResponse(Call<ShiftRoasterListResponse> call, Response<ShiftRoasterListResponse> response) {
                try

                {
                    // A non-2xx reply has a null body, so this throws and lands in the catch,
                    // which hides the progress bar and shows the no-data label.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        // An entry count above zero replaces the adapter's data. An empty list or
                        // a false status clears the current rows and shows the no-data label.
                        if (response.body().getData().size()>0) {
                            progressBar.setVisibility(View.GONE);

                            // Points the adapter at the response list and then redraws. No copy is
                            // made, so the adapter now holds the response's own list.
                            shiftRoasterAdapter.shiftRoasterListModels = response.body().getData();
                            shiftRoasterAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);

                        }else {
                            progressBar.setVisibility(View.GONE);
                            // This clears whatever list the adapter holds at that moment, so rows
                            // left from an earlier load disappear before the no-data label
                            // appears.
                            shiftRoasterAdapter.shiftRoasterListModels.clear();
                            shiftRoasterAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        shiftRoasterAdapter.shiftRoasterListModels.clear();
                        shiftRoasterAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                    }

                    catch(Exception e)
                    {
                        // This path does not clear the adapter's rows. Any rows shown earlier stay
                        // visible under the no-data label.
                        progressBar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }


            }

            @Override
            public void onFailure(Call<ShiftRoasterListResponse> call, Throwable t) {
                // On a transport failure only the spinner is hidden. The list and the no-data
                // label keep their current state.
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, because a single listener serves both the back and the filter
        // icons.
        switch (v.getId())
        {
            case R.id.ivBack:
                onBackPressed();

                break;

            case R.id.ivfilter:
                CallFilterDialog();

                break;
        }
    }

    /**
     * Builds a new dialog on each tap of the filter icon and rebinds the activity's view fields to
     * that dialog's views. The string lists are fields, so entries loaded for an earlier dialog
     * show at once, until the new requests replace them.
     */
    private void CallFilterDialog() {
        shiftRoasterFilterDialog = new Dialog(ShiftRoasterActivity.this);
        shiftRoasterFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shiftRoasterFilterDialog.setContentView(R.layout.shiftroaster_filter_dialog);
        shiftRoasterFilterDialog.show();

        // These lookups must run after setContentView, because the dialog only contains these
        // views once its layout is inflated.
        tvFromDate = shiftRoasterFilterDialog.findViewById(R.id.tvFromDate);
        tvToDate = shiftRoasterFilterDialog.findViewById(R.id.tvToDate);
        spStaff = shiftRoasterFilterDialog.findViewById(R.id.spStaff);
        btShiftRoasterSubmit = shiftRoasterFilterDialog.findViewById(R.id.btShiftRoasterSubmit);
        progressShiftBar = shiftRoasterFilterDialog.findViewById(R.id.progressShiftBar);
        ivFilterClose = shiftRoasterFilterDialog.findViewById(R.id.ivFilterClose);
        spShiftRoasterBranch=shiftRoasterFilterDialog.findViewById(R.id.spShiftRoasterBranch);

        spShiftRoasterDeparment=shiftRoasterFilterDialog.findViewById(R.id.spShiftRoasterDeparment);
        spShiftRoasterDesignation=shiftRoasterFilterDialog.findViewById(R.id.spShiftRoasterDesignation);
        // Both requests are enqueued before their adapters exist. Their callbacks call
        // notifyDataSetChanged on branchAdapter and designationAdapter, and they run on the main
        // thread after this method finishes, when both adapters have been assigned.
        CallDesignationList();
        CallBranchList();

        // Wraps strbranchmodellist directly, so later edits to that list show once
        // notifyDataSetChanged is called.
        branchAdapter = new ArrayAdapter(ShiftRoasterActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spShiftRoasterBranch.setAdapter(branchAdapter);
        designationAdapter = new ArrayAdapter(ShiftRoasterActivity.this, R.layout.spinner_item, strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spShiftRoasterDesignation.setAdapter(designationAdapter);
        departmentAdapter = new ArrayAdapter(ShiftRoasterActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spShiftRoasterDeparment.setAdapter(departmentAdapter);
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftRoasterFilterDialog.dismiss();
            }
        });

        // Both date labels start at today. Submit sends their text as it stands, so a user who
        // never opens a picker filters on today only.
        tvFromDate.setText(Utilies.getCurrentDate());
        tvToDate.setText(Utilies.getCurrentDate());

        // Built before the listeners are attached. The department listener calls CallStaffList,
        // whose callback clears and notifies this adapter.
        staffAdapter = new ArrayAdapter(ShiftRoasterActivity.this, R.layout.spinner_item, strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);



        // Department selection triggers a staff reload. Together with the branch listener, this
        // forms a chain: a branch change reloads departments, and a department change reloads
        // staff.
        spShiftRoasterDeparment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // This is a reference comparison. It matches the placeholder because index 0
                    // holds the same interned "--Select--" literal used here, which sets the id to
                    // "0".
                    if (spShiftRoasterDeparment.getSelectedItem() == "--Select--") {

                        strDepartmentId = "0";
                    } else {
                        // Example: position 3 picks departmentList.get(2), the third department,
                        // because position 0 is the placeholder. An out-of-range index throws, and
                        // the empty catch drops the exception, leaving the old id.
                        strDepartmentId = departmentList.get(position - 1).getId();

                    }
                    // Runs for the placeholder too, so picking "--Select--" still refreshes the
                    // staff spinner.
                    CallStaffList(strDepartmentId);
                } catch (Exception e) {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A branch change empties the department spinner and requests a fresh department list. The
        // department id keeps its last value until the department spinner fires again.
        spShiftRoasterBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    if (spShiftRoasterBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {

                        // Example: position 2 gives branchlistmodels.get(1), the second branch
                        // from the last response.
                        strBranchid = branchlistmodels.get(position - 1).getId();

                    }
                    // Empties the list and redraws before the request goes out, so stale
                    // department names are gone while the reload is in flight.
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
        // Only records the id. Unlike the branch and department listeners, a designation change
        // starts no further request.
        spShiftRoasterDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try{
                    if (spShiftRoasterDesignation.getSelectedItem()=="--Select--")
                    {
                        strDesignationId="0";

                    }
                    else {

                        // Uses the same p - 1 offset as the other spinners, against the model list
                        // from the latest designation response.
                        strDesignationId = designationListModels.get(position - 1).getId();

                    }
                }catch (Exception e)
                {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The placeholder here is "All Staffs", the entry CallStaffList puts at index 0, and it
        // maps to id "0".
        spStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    if (spStaff.getSelectedItem() == "All Staffs") {
                        strStaffId="0";

                    } else {
                        // If the staff list was replaced after this spinner last drew, position -
                        // 1 indexes the new list. A miss throws, and the exception is dropped.
                        strStaffId = staffListModels.get(position - 1).getId();

                    }
                }catch (Exception e)
                {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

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

        btShiftRoasterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id fields and the date labels at tap time. Any id whose spinner has
                // not yet reported a selection is passed as null.
                CallShiftRoasterFilter(strStaffId,tvFromDate.getText().toString(),tvToDate.getText().toString(),
                        strDepartmentId,strBranchid,strDesignationId);
            }
        });

    }

    /**
     * Runs the filtered query. Every outcome hides the main progress bar and dismisses the filter
     * dialog: success, empty result, false status, exception and transport failure.
     */
    private void CallShiftRoasterFilter(String staffKey, String fromDate, String toDate, String DepartMentId,String Branchid,String DesignationId) {

        progressBar.setVisibility(View.VISIBLE);
        ShiftRoasterInterface apiInterface=APIClient.getClient().create(ShiftRoasterInterface.class);
        // The six filter values go in the same positions that CallShiftRoasterList uses for its
        // defaults.
        Call<ShiftRoasterListResponse> call=apiInterface.CallShiftRoasterList(DepartMentId,Branchid,staffKey,DesignationId,fromDate,toDate,
                PreferenceManager.getUserModelData(ShiftRoasterActivity.this).getSessionID());
        call.enqueue(new Callback<ShiftRoasterListResponse>() {
            @Override
            public void onResponse(Call<ShiftRoasterListResponse> call, Response<ShiftRoasterListResponse> response) {
                try

                {
                // The outcome follows the status flag and the entry count, as in the initial load,
                // with the filter dialog dismissed as well.
                if (response.body().isStatus()) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        // Empties the list the adapter held before and then points the adapter at
                        // the response list. The emptied list is the one passed in at construction
                        // or the previous response.
                        shiftRoasterAdapter.shiftRoasterListModels.clear();
                        shiftRoasterAdapter.shiftRoasterListModels = response.body().getData();
                        shiftRoasterAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.GONE);
                        // Closing the dialog here means a successful search returns the user
                        // straight to the updated list.
                        shiftRoasterFilterDialog.dismiss();

                    }else {
                        progressBar.setVisibility(View.GONE);
                        shiftRoasterAdapter.shiftRoasterListModels.clear();
                        shiftRoasterAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        shiftRoasterFilterDialog.dismiss();
                    }
                }else {
                    progressBar.setVisibility(View.GONE);
                    shiftRoasterAdapter.shiftRoasterListModels.clear();
                    shiftRoasterAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    shiftRoasterFilterDialog.dismiss();

                }
                }
                catch (Exception e)
                {
                    // Reached for instance on a null body. The list is cleared and the no-data
                    // label is shown.
                    progressBar.setVisibility(View.GONE);
                    shiftRoasterAdapter.shiftRoasterListModels.clear();
                    shiftRoasterAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    shiftRoasterFilterDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ShiftRoasterListResponse> call, Throwable t) {

                // A transport failure closes the dialog but keeps the previous rows and no-data
                // state on screen.
                progressBar.setVisibility(View.GONE);
                shiftRoasterFilterDialog.dismiss();
            }
        });
    }

    /**
     * Fills the designation spinner. It checks no status flag, only that the data list is
     * non-empty, and an empty list leaves the previous entries in place.
     */
    private void CallDesignationList() {

        DesignationInterface apiInterface= APIClient.getClient().create(DesignationInterface.class);
        Call<DesignationListResponse>call=apiInterface.CallDesignationList("4","",PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {

                try {
                    if (response.body().getData().size()>0)
                    {
                        designationListModels.clear();
                        // The clear on the line before empties the old model list, and this line
                        // then replaces the field with the response list.
                        designationListModels=response.body().getData();
                        strDesignationList.clear();
                        // The placeholder goes in before the names, so string index i + 1 pairs
                        // with designationListModels.get(i).
                        strDesignationList.add("--Select--");
                        for (int i=0;i<designationListModels.size();i++)
                        {
                            strDesignationList.add(designationListModels.get(i).getName());
                        }
                        // Triggers the spinner redraw. Spinner selection callbacks can then fire
                        // for the first position, and that position is the placeholder.
                        designationAdapter.notifyDataSetChanged();
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Fills the department spinner when the status flag is true. It is called from the branch
     * listener after that listener has already emptied the list.
     */
    private void callDepartmentListAPI() {
        TimeSheetInterface apiInterface=APIClient.getClient().create(TimeSheetInterface.class);
        Call<DepartmentResponse> call=apiInterface.CallDepartmentList("5","",PreferenceManager.getUserModelData(ShiftRoasterActivity.this).getSessionID());
        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {

                try {
                    // If the status is false, the list stays empty from the branch listener's
                    // clear, so only the department spinner's placeholder is missing, and the
                    // spinner shows nothing.
                    if (response.body().isStatus())
                    {
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        // departmentList is replaced, so the department listener indexes this
                        // response with the same position - 1 offset.
                        departmentList=response.body().getData();
                        strDepartmentList.add("--Select--");
                        for (int i=0;i<departmentList.size();i++)
                        {
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }
                        // Redrawing can make the spinner report position 0, which runs the
                        // department listener and, through it, a staff reload.
                        departmentAdapter.notifyDataSetChanged();

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {

            }
        });

    }
    /**
     * Fills the branch spinner under the same rules as the designation loader: no status check,
     * and an empty result keeps the old entries.
     */
    private void CallBranchList() {
        BranchInterface apiInterface=APIClient.getClient().create(BranchInterface.class);
        Call<BranchReponse> call=apiInterface.CallBranchList("6","",PreferenceManager.getUserModelData(ShiftRoasterActivity.this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    // A null body throws at this point. The exception is printed, and the spinner
                    // keeps what it had.
                    if (response.body().getData().size() > 0) {

                        branchlistmodels.clear();
                        branchlistmodels = response.body().getData();
                        strbranchmodellist.clear();
                        // The placeholder at index 0 is why the branch listener subtracts one from
                        // the position.
                        strbranchmodellist.add("--Select--");
                        for (int i = 0; i < branchlistmodels.size(); i++) {
                            strbranchmodellist.add(branchlistmodels.get(i).getName());

                        }
                        // Redrawing the branch spinner can fire its listener, which then starts
                        // the department reload.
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

    private void CallShiftRoasterFilterAPI(String staffKey, String fromDate, String toDate) {
        progressBar.setVisibility(View.VISIBLE);
        ShiftRoasterInterface apiInterface=APIClient.getClient().create(ShiftRoasterInterface.class);
        Call<ShiftRoasterListResponse> call=apiInterface.CallShiftRoasterList("0","",staffKey,"",fromDate,toDate,
                PreferenceManager.getUserModelData(ShiftRoasterActivity.this).getSessionID());
        call.enqueue(new Callback<ShiftRoasterListResponse>() {
            @Override
            public void onResponse(Call<ShiftRoasterListResponse> call, Response<ShiftRoasterListResponse> response) {
                try

                {
                if (response.body().isStatus()) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        shiftRoasterAdapter.shiftRoasterListModels.clear();
                        shiftRoasterAdapter.shiftRoasterListModels = response.body().getData();
                        shiftRoasterAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.GONE);
                        shiftRoasterFilterDialog.dismiss();

                    }else {
                        progressBar.setVisibility(View.GONE);
                        shiftRoasterAdapter.shiftRoasterListModels.clear();
                        shiftRoasterAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        shiftRoasterFilterDialog.dismiss();
                    }
                }else {
                    progressBar.setVisibility(View.GONE);
                    shiftRoasterAdapter.shiftRoasterListModels.clear();
                    shiftRoasterAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    shiftRoasterFilterDialog.dismiss();

                }
                }
                catch (Exception e)
                {
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                    shiftRoasterFilterDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ShiftRoasterListResponse> call, Throwable t) {

                progressBar.setVisibility(View.GONE);
                shiftRoasterFilterDialog.dismiss();
            }
        });

    }

    /**
     * Opens a date picker preset to today and writes the picked date into the from label as
     * dd/MM/yyyy. Submit then sends that text as the start date.
     */
    private void CallFromPicker() {

        // The picker always opens on the current date, not on the date currently shown in the
        // label.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int day) {
                        // Display Selected date in TextView
                        String mnth=null,date1=null;
                        // The picker's month is zero-based, so one is added and the result padded
                        // to two digits. Example: month 2 gives "03". Month 9 gives "10" with no
                        // padding, and months 10 and 11 give "11" and "12".
                        if(month<10)
                        {
                            // Month 9 is singled out because adding one yields two digits, and a
                            // leading zero would produce "010".
                            if(month==9)
                            {
                                mnth=String.valueOf(month+1);

                            }else {
                                mnth= "0"+String.valueOf(month+1);

                            }
                        } else
                        {
                            mnth=String.valueOf(month+1);
                        }
                        // Example: day 7 becomes "07", while day 15 stays "15".
                        if(day<10)
                        {
                            date1= "0"+String.valueOf(day);
                        }else
                        {
                            date1=String.valueOf(day);
                        }

                        // Builds day, month, then year with slashes, for example "07/03/" followed
                        // by the four-digit year.
                        tvFromDate.setText(date1 + "/" + mnth
                                + "/" + year);
                    }
                }, year, month, day);
        datePickerDialog.show();

    }
    /**
     * Same as CallFromPicker but writes to the to-date label, which becomes the end of the range
     * sent by submit.
     */
    private void CallToPicker() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int day) {
                        // Display Selected date in TextView
                        String mnth=null,date1=null;
                        if(month<10)
                        {
                            if(month==9)
                            {
                                mnth=String.valueOf(month+1);

                            }else {
                                mnth= "0"+String.valueOf(month+1);

                            }
                        } else
                        {
                            mnth=String.valueOf(month+1);
                        }
                        if(day<10)
                        {
                            date1= "0"+String.valueOf(day);
                        }else
                        {
                            date1=String.valueOf(day);
                        }
                        // Uses the same padding rules as the from picker, so both labels share the
                        // dd/MM/yyyy layout.
                        tvToDate.setText(date1 + "/" + mnth
                                + "/" + year);
                    }
                }, year, month, day);
        datePickerDialog.show();


    }

    /**
     * Reloads the staff spinner with a fixed set of request arguments. Its progress bar lives in
     * the filter dialog, so a dialog must have been built first.
     */
    private void CallStaffList(String strId) {
        // progressShiftBar belongs to the latest dialog. A response arriving after the dialog
        // closes still updates that dialog's views.
        progressShiftBar.setVisibility(View.VISIBLE);

        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call<StaffListResponse> call = apiInterface.CallStaffList("", "", "", "", "1",PreferenceManager.getUserModelData(ShiftRoasterActivity.this).getSessionID());
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // Both a false status and an empty list only hide the progress bar, so the
                    // staff spinner keeps its previous names and staffListModels keeps its
                    // previous entries.
                    if (response.body().isStatus()) {
                        progressShiftBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressShiftBar.setVisibility(View.GONE);
                            staffAdapter.clear();
                            strStaffList.clear();
                            // Replacing the model list here keeps it aligned with the string list
                            // built just below, where name i + 1 belongs to model i.
                            staffListModels = response.body().getData();
                            // "All Staffs" sits at index 0 and is the exact literal the staff
                            // listener compares against to choose id "0".
                            strStaffList.add("All Staffs");
                            for (int i = 0; i < staffListModels.size(); i++) {
                                strStaffList.add(staffListModels.get(i).getStaffname());
                            }
                            staffAdapter.notifyDataSetChanged();

                        } else {
                            progressShiftBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressShiftBar.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    progressShiftBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {

                // A failed request leaves the staff spinner as it was and only hides the loading
                // indicator.
                progressShiftBar.setVisibility(View.GONE);
            }
        });
    }
}
