/*
 * Shows an approval screen with six tabs: attendance, permission, OT, advance, loan and leave
 * request. Each tab has its own RecyclerView and adapter, and the callbacks leave at most one list
 * visible. A tab tap or a refreshmethod call sets typeId to the tab's code, swaps the header views
 * and filter icons, and enqueues a Retrofit call for the current month with status "0". That
 * call's callback drops the response if typeId has changed since. Each filter icon opens the same
 * dialog layout, whose From/To text and status spinner feed a filtered version of that tab's call.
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
import com.calvevia.payrolladmin.API.Interface.LeaveRequestInterface;
import com.calvevia.payrolladmin.API.Interface.LoanInterface;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.AdvanceListModel;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.LeaveRequetListModel;
import com.calvevia.payrolladmin.API.Model.LoanRequestListModel;
import com.calvevia.payrolladmin.API.Model.OTListModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;
import com.calvevia.payrolladmin.API.Response.AdvanceListResponse;
import com.calvevia.payrolladmin.API.Response.LeaveRequetListResponse;
import com.calvevia.payrolladmin.API.Response.LoanRequestListResponse;
import com.calvevia.payrolladmin.API.Response.OTListResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffPermissionListResponse;
import com.calvevia.payrolladmin.Adapter.AdvanceApproveAdapter;
import com.calvevia.payrolladmin.Adapter.ApprovalAdaper;
import com.calvevia.payrolladmin.Adapter.ApprovalPermissionAdapter;
import com.calvevia.payrolladmin.Adapter.ApproveLoanAdapter;
import com.calvevia.payrolladmin.Adapter.ApproveOTAdapter;
import com.calvevia.payrolladmin.Adapter.LeaveRequestListAdapter;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One controller for every approval list. It handles all header and icon taps itself. It also
 * passes itself to each adapter as the RefreshInterface argument, so a refreshmethod call comes
 * back here and reloads one tab by name.
 */
public class ApprovalActivity extends AppCompatActivity implements View.OnClickListener,RefreshInterface {
    /**
     * Filter icons, one per tab. The tab handlers make only the selected tab's icon visible.
     * ivFilterClose is not in the activity layout: it is looked up inside each newly opened filter
     * dialog and overwritten on every open.
     */
    ImageView ivBack,ivAttendancefilter,ivFilterClose,ivPermissionfilter,ivOtfilter,ivLoanfilter,ivAdvancefilter,ivLeaveRequestfilter;
    /**
     * One list per tab. Every response callback sets the visibility of all six lists and shows at
     * most the one its data belongs to, so whichever callback ran last decides what is on screen.
     */
    RecyclerView rvApprovalList,rvOTList,rvAdvanceList,rvLoanList,rvLeaveRequestList,rvPermissionList;
    /**
     * typeId is the selected tab as a string code: "1" attendance, "2" permission, "3" OT, "4"
     * advance, "5" loan, "6" leave request. It stays null until a tab is chosen. strStatusTypeId
     * is written by the filter spinner's listener and read when Submit is tapped. All dialogs
     * share it, and it keeps its value from one dialog to the next.
     */
    String typeId,strStatusTypeId;
    /**
     * Each adapter is created once in initUI and kept for the life of the screen. Loads replace
     * the adapter's public list field and call notifyDataSetChanged instead of building a new
     * adapter.
     */
    ApprovalAdaper approvalAdapter;
    ApproveOTAdapter otAdapter;
    AdvanceApproveAdapter advanceApproveAdapter;
    ApprovalPermissionAdapter permissionListAdapter;
    ApproveLoanAdapter approveLoanAdapter;
    LeaveRequestListAdapter leaveRequestListAdapter;
    /**
     * progressBar belongs to the activity and tracks tab loads. progressFilterBar is looked up
     * again in each new filter dialog and tracks only filtered loads started from that dialog.
     */
    ProgressBar progressBar,progressFilterBar;
    /**
     * Starting list for approvalAdapter. After a non-empty attendance response, the adapter's
     * field points at the response list instead, so later clear() calls act on that list rather
     * than on this one.
     */
    ArrayList<StaffAttendanceListModel> approvalModels = new ArrayList<>();
    TextView tvPermission,tvLoan,tvAdvanced,tvLeaveRequest,tvOT,tvNoData,tvAttendanceTitle,tvFromDate,tvToDate;
    View PermissionView,OTView,AttendanceView,LoanView,AdvancedView,LeaveRequestView;
    Button btFilterSubmit;
    ArrayList<Integer> strAddCount = new ArrayList<>();
    Spinner spStatusType;
    /**
     * Starting lists for the other five adapters, passed in initUI. They are replaced the same way
     * as approvalModels once a non-empty response for their tab arrives.
     */
    ArrayList<StaffPermissionListModel> staffPermissionListModels = new ArrayList<>();
    ArrayList<OTListModel> otListModels = new ArrayList<>();
    ArrayList<AdvanceListModel> advanceListModels = new ArrayList<>();
    ArrayList<LeaveRequetListModel> leaveRequetListModels = new ArrayList<>();
    ArrayList<LoanRequestListModel> loanRequestListModels = new ArrayList<>();
    /**
     * Spinner labels, copied from attendanceStatusList in the same order so one spinner position
     * indexes both lists. Both lists are cleared and refilled every time a filter dialog opens.
     */
    ArrayList<String>  strAttendanceStatusList= new ArrayList<>();
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<>();
    /**
     * Rebuilt for each filter dialog over strAttendanceStatusList, using the spinner_item layout
     * for the closed spinner and spinner_dropdown for the open list.
     */
    ArrayAdapter attendanceStatusAdapter;
    /**
     * The most recently opened filter dialog. Filter callbacks and the close icon dismiss whatever
     * dialog this field refers to when they run, which may not be the dialog that started the
     * request.
     */
    Dialog filterDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initUI, because initUI looks its views up by id and
        // immediately starts the first attendance load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        initUI();
    }

    /**
     * Binds the activity views, starts the first attendance load, gives each tab a vertical list
     * with its adapter, and routes every tab title and filter icon to onClick. typeId is left
     * null, and the attendance filter icon is the one made visible.
     */
    private void initUI() {
        //Get Reference from XML file

        rvPermissionList = findViewById(R.id.rvPermissionList);
        tvLeaveRequest = findViewById(R.id.tvLeaveRequest);
        tvLoan = findViewById(R.id.tvLoan);
        tvAdvanced = findViewById(R.id.tvAdvanced);
        tvOT = findViewById(R.id.tvOT);
        tvPermission = findViewById(R.id.tvPermission);
        tvAttendanceTitle = findViewById(R.id.tvAttendanceTitle);
        LeaveRequestView = findViewById(R.id.LeaveRequestView);
        LoanView = findViewById(R.id.LoanView);
        AdvancedView = findViewById(R.id.AdvancedView);
        OTView = findViewById(R.id.OTView);
        PermissionView = findViewById(R.id.PermissionView);
        AttendanceView = findViewById(R.id.AttendanceView);
        tvNoData = findViewById(R.id.tvNoData);
        progressBar = findViewById(R.id.progressBar);
        ivBack = findViewById(R.id.ivBack);
        rvApprovalList = findViewById(R.id.rvApprovalList);
        rvOTList = findViewById(R.id.rvOTList);
        rvLoanList = findViewById(R.id.rvLoanList);
        rvAdvanceList = findViewById(R.id.rvAdvanceList);
        rvLeaveRequestList = findViewById(R.id.rvLeaveRequestList);
        ivAttendancefilter = findViewById(R.id.ivAttendancefilter);
        ivPermissionfilter = findViewById(R.id.ivPermissionfilter);
        ivOtfilter = findViewById(R.id.ivOtfilter);
        ivLoanfilter = findViewById(R.id.ivLoanfilter);
        ivAdvancefilter = findViewById(R.id.ivAdvancefilter);
        ivLeaveRequestfilter = findViewById(R.id.ivLeaveRequestfilter);

        //Call Attendance API

        CallAttendanceListAPI(typeId);
        // The call above runs with typeId still null, which its callback accepts as the attendance
        // tab. The adapters are created further down, but Retrofit delivers the callback on the
        // main thread only after initUI returns, so approvalAdapter exists by then. progressBar
        // had to be looked up first because the call shows it at once.
        ivAttendancefilter.setVisibility(View.VISIBLE);

        // Approval Module Data
        approvalAdapter  =  new ApprovalAdaper(ApprovalActivity.this,approvalModels,this);
        // Every tab's list gets the same setup: a vertical, non-reversed LinearLayoutManager, the
        // tab's adapter, and nested scrolling turned off.
        LinearLayoutManager approvalLinearlayoutmanager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        approvalLinearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApprovalList.setLayoutManager(approvalLinearlayoutmanager);
        rvApprovalList.setAdapter(approvalAdapter);
        // With nested scrolling off, the list does not start nested scrolls with an enclosing
        // scrolling parent.
        rvApprovalList.setNestedScrollingEnabled(false);

        // OT
        otAdapter  =  new ApproveOTAdapter(ApprovalActivity.this,otListModels,"",this);
        LinearLayoutManager otLinearlayoutmanager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        otLinearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOTList.setLayoutManager(otLinearlayoutmanager);
        rvOTList.setAdapter(otAdapter);
        rvOTList.setNestedScrollingEnabled(false);

        // Advance
        advanceApproveAdapter  =  new AdvanceApproveAdapter(ApprovalActivity.this,advanceListModels,this);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdvanceList.setLayoutManager(linearlayoutmanager);
        rvAdvanceList.setAdapter(advanceApproveAdapter);
        rvAdvanceList.setNestedScrollingEnabled(false);

        // Loan
        approveLoanAdapter  =  new ApproveLoanAdapter(ApprovalActivity.this,loanRequestListModels,this);
        LinearLayoutManager loanlinearlayout = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        loanlinearlayout.setOrientation(LinearLayoutManager.VERTICAL);
        rvLoanList.setLayoutManager(loanlinearlayout);
        rvLoanList.setAdapter(approveLoanAdapter);
        rvLoanList.setNestedScrollingEnabled(false);

        // Leave Request
        leaveRequestListAdapter  =  new LeaveRequestListAdapter(leaveRequetListModels,ApprovalActivity.this,this);
        LinearLayoutManager leaveRequestListLayout = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        leaveRequestListLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rvLeaveRequestList.setLayoutManager(leaveRequestListLayout);
        rvLeaveRequestList.setAdapter(leaveRequestListAdapter);
        rvLeaveRequestList.setNestedScrollingEnabled(false);

        //Permission
        permissionListAdapter  =  new ApprovalPermissionAdapter(ApprovalActivity.this,staffPermissionListModels,this);
        LinearLayoutManager permissionListlayoutmanager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        permissionListlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPermissionList.setLayoutManager(permissionListlayoutmanager);
        rvPermissionList.setAdapter(permissionListAdapter);
        rvPermissionList.setNestedScrollingEnabled(false);

        // Every view registered here goes through onClick below, which switches on the view id. A
        // view without a listener here never reaches that handler.
        ivBack.setOnClickListener(this);
        tvAttendanceTitle.setOnClickListener(this);
        tvPermission.setOnClickListener(this);
        tvLoan.setOnClickListener(this);
        tvOT.setOnClickListener(this);
        tvAdvanced.setOnClickListener(this);
        tvLeaveRequest.setOnClickListener(this);
        ivAttendancefilter.setOnClickListener(this);
        ivPermissionfilter.setOnClickListener(this);
        ivOtfilter.setOnClickListener(this);
        ivAdvancefilter.setOnClickListener(this);
        ivLoanfilter.setOnClickListener(this);
        ivLeaveRequestfilter.setOnClickListener(this);

    }

    /**
     * Loads attendance rows from the first of the current month to Utilies.getCurrentDate(), with
     * status "0", which the filter spinner labels Pending. The guard in the callback reads the
     * field ApprovalActivity.this.typeId, not this parameter, so it sees the tab that is selected
     * when the response arrives.
     */
    private void CallAttendanceListAPI(String typeId) {

        // From Date
        Calendar monthdate = Calendar.getInstance();
        // Setting day 1 keeps the current month and year, so dd/MM/yyyy formatting gives a string
        // that starts with "01/" followed by this month and year. The date is worked out again on
        // each call, so a load after the month changes starts from the new month.
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());

        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        // Arguments are the from date, the to date, five empty strings, status "0", and the
        // session id from the user model stored by PreferenceManager. The Call is held as a raw
        // type and enqueued with a typed callback.
        Call attendanceListCall = apiInterface.CallStaffAttendanceList(firstdatestr, Utilies.getCurrentDate(),"","","","","","0", PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        attendanceListCall.enqueue(new retrofit2.Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                // Drops the response if the user has switched to another tab since the request, so
                // a slow attendance reply cannot overwrite another tab's list. null is accepted
                // because the load started from initUI runs before any tab is chosen. Returning
                // early leaves progressBar as the newer tab's load set it.
                if (ApprovalActivity.this.typeId != null && !"1".equals(ApprovalActivity.this.typeId)) return;
                // If Retrofit got a non-2xx reply, response.body() is null and isStatus() throws a
                // NullPointerException, which the catch below handles. A null data list ends up in
                // the same catch.
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        // A successful reply with rows shows only the attendance list. An empty
                        // reply and a reply whose status is false both empty the adapter, hide
                        // every list and show tvNoData.
                        if(response.body().getData().size()>0){
                            progressBar.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.VISIBLE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            // The adapter now holds the response's list object.
                            // notifyDataSetChanged redraws every row, because no per-item change
                            // is reported.
                            approvalAdapter.staffAttendanceListModels = response.body().getData();
                            approvalAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvLeaveRequestList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            // clear() empties whatever list the adapter holds at this point,
                            // either approvalModels or an earlier response's list, so no old rows
                            // stay in the adapter.
                            approvalAdapter.staffAttendanceListModels.clear();
                            approvalAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                        }

                    } else {
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        approvalAdapter.staffAttendanceListModels.clear();
                        approvalAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // On an unexpected exception only the progress bar and the no-data label are
                    // hidden. The lists keep whatever visibility they had before the response.
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                // A network or conversion failure hides the progress bar and tvNoData and shows no
                // message, so the screen keeps its previous lists.
                tvNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Back, the six filter icons and the six tab titles share this handler. A filter icon
        // opens a dialog for its tab and leaves typeId alone. A tab title sets typeId, shows the
        // loading state, starts that tab's default load, and swaps the header views and icons so
        // only its own are shown.
        switch (v.getId()){

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivAttendancefilter:
                CallAttendanceFilterDialog();

                break;

            case R.id.ivPermissionfilter:
                CallPermissionFilterDialog();

                break;

            case R.id.ivOtfilter:
                CallOTFilterDialog();

                break;

            case R.id.ivAdvancefilter:
                CallAdvanceFilterDialog();

                break;

            case R.id.ivLoanfilter:
                CallLoanFilterDialog();

                break;

            case R.id.ivLeaveRequestfilter:
                CallLeaveRequestFilterDialog();

                break;

            case R.id.tvAttendanceTitle:
                // typeId must hold the new code before the response arrives, because the callback
                // compares against it. hideAllLists removes the previous tab's rows from view
                // while the load runs.
                typeId = "1";
                hideAllLists();
                progressBar.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                CallAttendanceListAPI(typeId);
                AttendanceView.setVisibility(View.VISIBLE);
                PermissionView.setVisibility(View.GONE);
                OTView.setVisibility(View.GONE);
                AdvancedView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                LeaveRequestView.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.VISIBLE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOtfilter.setVisibility(View.GONE);
                ivAdvancefilter.setVisibility(View.GONE);
                ivLoanfilter.setVisibility(View.GONE);
                ivLeaveRequestfilter.setVisibility(View.GONE);
                break;

            case R.id.tvPermission:
                typeId = "2";
                progressBar.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                CallPermissionList();
                // The lists are hidden after the request is enqueued, yet this still happens before
                // the response. The callback runs on the main thread only after onClick returns,
                // and it then makes rvPermissionList visible if rows arrived.
                hideAllLists();
                AttendanceView.setVisibility(View.GONE);
                PermissionView.setVisibility(View.VISIBLE);
                OTView.setVisibility(View.GONE);
                AdvancedView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                LeaveRequestView.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.VISIBLE);
                ivOtfilter.setVisibility(View.GONE);
                ivAdvancefilter.setVisibility(View.GONE);
                ivLoanfilter.setVisibility(View.GONE);
                ivLeaveRequestfilter.setVisibility(View.GONE);
                break;

            case R.id.tvLoan:
                // The loan callback drops every response unless typeId is still "5". Changing this
                // value without changing that check would discard every loan reply.
                typeId = "5";
                hideAllLists();
                progressBar.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                CallLoanAPI();
                AttendanceView.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OTView.setVisibility(View.GONE);
                AdvancedView.setVisibility(View.GONE);
                LoanView.setVisibility(View.VISIBLE);
                LeaveRequestView.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOtfilter.setVisibility(View.GONE);
                ivAdvancefilter.setVisibility(View.GONE);
                ivLoanfilter.setVisibility(View.VISIBLE);
                ivLeaveRequestfilter.setVisibility(View.GONE);
                break;

            case R.id.tvOT:
                // The OT callback only accepts responses while typeId is "3", so this assignment
                // and that check must stay in step.
                typeId = "3";
                hideAllLists();
                progressBar.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                CallOT();
                AttendanceView.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OTView.setVisibility(View.VISIBLE);
                AdvancedView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                LeaveRequestView.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOtfilter.setVisibility(View.VISIBLE);
                ivAdvancefilter.setVisibility(View.GONE);
                ivLoanfilter.setVisibility(View.GONE);
                ivLeaveRequestfilter.setVisibility(View.GONE);
                break;

            case R.id.tvAdvanced:
                // Advance uses "4", which CallAdvancedAPI's callback checks before it touches the
                // advance list.
                typeId = "4";
                hideAllLists();
                progressBar.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                CallAdvancedAPI();
                AttendanceView.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OTView.setVisibility(View.GONE);
                AdvancedView.setVisibility(View.VISIBLE);
                LoanView.setVisibility(View.GONE);
                LeaveRequestView.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOtfilter.setVisibility(View.GONE);
                ivAdvancefilter.setVisibility(View.VISIBLE);
                ivLoanfilter.setVisibility(View.GONE);
                ivLeaveRequestfilter.setVisibility(View.GONE);
                break;

            case R.id.tvLeaveRequest:
                // Leave requests use "6". CallLeaveRequest's callback returns early for any other
                // value.
                typeId = "6";
                hideAllLists();
                progressBar.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                CallLeaveRequest();
                AttendanceView.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OTView.setVisibility(View.GONE);
                AdvancedView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                LeaveRequestView.setVisibility(View.VISIBLE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOtfilter.setVisibility(View.GONE);
                ivAdvancefilter.setVisibility(View.GONE);
                ivLoanfilter.setVisibility(View.GONE);
                ivLeaveRequestfilter.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Loads loan requests for the current month with status "0". The arguments go in a different
     * order from the attendance call: two empty strings, the status, the from and to dates, then
     * the session id. The call here is typed, so the callback receives LoanRequestListResponse.
     */
    private void CallLoanAPI() {

        // From Date
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        progressBar.setVisibility(View.VISIBLE);
        LoanInterface apiInterface = APIClient.getClient().create(LoanInterface.class);
        Call<LoanRequestListResponse> call = apiInterface.callLoanRequestListAPI("","","0",firstdatestr, Utilies.getCurrentDate(),PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        call.enqueue(new retrofit2.Callback<LoanRequestListResponse>() {
            @Override
            public void onResponse(Call<LoanRequestListResponse> call, Response<LoanRequestListResponse> response) {
                // Unlike the attendance guard, this one rejects a null typeId. The method is only
                // started after typeId has been set to "5", in onClick or refreshmethod.
                if (!"5".equals(typeId)) return;

                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        // Rows replace approveLoanAdapter's list and show only rvLoanList. No
                        // rows, or a false status, clear the adapter and show tvNoData with every
                        // list hidden.
                        if(response.body().getData().size()>0){
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            approveLoanAdapter.loanRequestListModels = response.body().getData();
                            approveLoanAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            approveLoanAdapter.loanRequestListModels.clear();
                            approveLoanAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rvLeaveRequestList.setVisibility(View.GONE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        approveLoanAdapter.loanRequestListModels.clear();
                        approveLoanAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // An exception while reading the reply hides both the progress bar and
                    // tvNoData and leaves the list visibility unchanged.
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<LoanRequestListResponse> call, Throwable t) {
                // On failure the screen is left as it was apart from the progress bar and the
                // no-data label.
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a new leave-request filter dialog, fills in its defaults and wires its controls.
     * Submit sends the shown dates and the chosen status to CallLeaveRequestFilterAPIMethod. This
     * method rebinds the shared dialog fields, so a callback from an earlier dialog's request acts
     * on this dialog.
     */
    private void CallLeaveRequestFilterDialog() {
        //Set Default Dialog

        tvNoData.setVisibility(View.GONE);
        // Both status lists are cleared before they are refilled. Without this, each reopen would
        // add four more entries, giving eight labels after the second open.
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        // A new Dialog is built on each open. requestWindowFeature has to come before
        // setContentView, because Android only accepts window feature requests before content is
        // added.
        filterDialog = new Dialog(ApprovalActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.approval_filter_dialog );
        filterDialog.show();

        //Get Reference from XML file

        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        btFilterSubmit = filterDialog.findViewById(R.id.btFilterSubmit);
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        progressFilterBar = filterDialog.findViewById(R.id.progressFilterBar);
        spStatusType = filterDialog.findViewById(R.id.spStatusType);

        // Date Picker
        //From Date Picker
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        // The defaults match the tab's own load: day 1 of the current month as 01/MM/yyyy, and the
        // value from Utilies.getCurrentDate().
        tvFromDate.setText(firstdatestr);
        tvToDate.setText(Utilies.getCurrentDate());

        // Attendance Status
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");
        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel2 = new AttendanceStatusListModel();
        attendanceStatusListModel2.setId("0");
        attendanceStatusListModel2.setName("Pending");
        attendanceStatusList.add(attendanceStatusListModel2);

        AttendanceStatusListModel attendanceStatusListModel3 = new AttendanceStatusListModel();
        attendanceStatusListModel3.setId("1");
        attendanceStatusListModel3.setName("Approved");
        attendanceStatusList.add(attendanceStatusListModel3);

        AttendanceStatusListModel attendanceStatusListModel4 = new AttendanceStatusListModel();
        attendanceStatusListModel4.setId("2");
        attendanceStatusListModel4.setName("Rejected");
        attendanceStatusList.add(attendanceStatusListModel4);

        // Names are copied in list order, so spinner position i shows
        // attendanceStatusList.get(i).getName(), and the listener can look up the id by the same
        // index.
        strAttendanceStatusList.clear();
        for(int i = 0;i<attendanceStatusList.size();i++)
        {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter<String>(ApprovalActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);
        // Set Item Selector
        spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                }catch (Exception e){

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });


        // Close
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        // From Date Set
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        // To Date Set
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenToDatePciker();
            }
        });

        // Click Filter Submit
        btFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallLeaveRequestFilterAPIMethod(tvFromDate.getText().toString(),tvToDate.getText().toString(),strStatusTypeId);
            }
        });
    }

    /**
     * Sends the status, an empty string, the from and to dates, and the session id to the same
     * endpoint the leave-request tab uses. The callback does not check typeId. When rows arrive it
     * shows rvLeaveRequestList, whatever the current header tab is. Every response path dismisses
     * the dialog.
     */
    private void CallLeaveRequestFilterAPIMethod(String fromDate, String toDate,String strStatusTypeId) {
        progressFilterBar.setVisibility(View.VISIBLE);
        LeaveRequestInterface apiInterface = APIClient.getClient().create(LeaveRequestInterface.class);
        Call leaveRequestFilterCall = apiInterface.CallLeaveRequestList(strStatusTypeId,"",fromDate, toDate,PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        leaveRequestFilterCall.enqueue(new retrofit2.Callback<LeaveRequetListResponse>() {
            @Override
            public void onResponse(Call<LeaveRequetListResponse> call, Response<LeaveRequetListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            // The dialog is dismissed only after the list has been shown and its
                            // data swapped. The empty and false-status paths also dismiss it, but
                            // they show tvNoData instead.
                            rvLeaveRequestList.setVisibility(View.VISIBLE);
                            filterDialog.dismiss();
                            progressFilterBar.setVisibility(View.GONE);
                            leaveRequestListAdapter.leaveRequestModels = response.body().getData();
                            leaveRequestListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            filterDialog.dismiss();
                            progressFilterBar.setVisibility(View.GONE);
                            // An empty result clears the leave adapter's current list, so the rows
                            // loaded before this filter disappear too.
                            leaveRequestListAdapter.leaveRequestModels.clear();
                            leaveRequestListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        progressFilterBar.setVisibility(View.GONE);
                        rvLeaveRequestList.setVisibility(View.GONE);
                        filterDialog.dismiss();
                        leaveRequestListAdapter.leaveRequestModels.clear();
                        leaveRequestListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // Any exception, including a null body, hides every list, shows tvNoData and
                    // closes the dialog. The tab load's catch differs: it hides tvNoData.
                    progressFilterBar.setVisibility(View.GONE);
                    hideAllLists();
                    tvNoData.setVisibility(View.VISIBLE);
                    filterDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LeaveRequetListResponse> call, Throwable t) {
                progressFilterBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds the advance filter dialog with the same defaults and status choices as the other
     * filter dialogs. Submit goes to CallAdvanceFilterAPIMethod. It rebinds the shared dialog
     * fields and resets both status lists, like every other dialog builder here.
     */
    private void CallAdvanceFilterDialog() {
        //Set Default Dialog

        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        filterDialog = new Dialog(ApprovalActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.approval_filter_dialog );
        filterDialog.show();

        //Get Reference from XML file

        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        btFilterSubmit = filterDialog.findViewById(R.id.btFilterSubmit);
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        progressFilterBar = filterDialog.findViewById(R.id.progressFilterBar);
        spStatusType = filterDialog.findViewById(R.id.spStatusType);


        // Date Picker
        //From Date Picker
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        tvFromDate.setText(firstdatestr);
        tvToDate.setText(Utilies.getCurrentDate());

        // Attendance Status
        // All,Pending,Approved,Rejected
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");
        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel2 = new AttendanceStatusListModel();
        attendanceStatusListModel2.setId("0");
        attendanceStatusListModel2.setName("Pending");
        attendanceStatusList.add(attendanceStatusListModel2);

        AttendanceStatusListModel attendanceStatusListModel3 = new AttendanceStatusListModel();
        attendanceStatusListModel3.setId("1");
        attendanceStatusListModel3.setName("Approved");
        attendanceStatusList.add(attendanceStatusListModel3);

        AttendanceStatusListModel attendanceStatusListModel4 = new AttendanceStatusListModel();
        attendanceStatusListModel4.setId("2");
        attendanceStatusListModel4.setName("Rejected");
        attendanceStatusList.add(attendanceStatusListModel4);

        strAttendanceStatusList.clear();
        for(int i = 0;i<attendanceStatusList.size();i++)
        {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter<String>(ApprovalActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);
        // Set Item Selector
        spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                }catch (Exception e){

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });


        // Close
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        // From Date Set
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        // To Date Set
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenToDatePciker();
            }
        });

        // Click Filter Submit
        btFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAdvanceFilterAPIMethod(tvFromDate.getText().toString(),tvToDate.getText().toString(),strStatusTypeId);
            }
        });
    }

    /**
     * Sends the status, from date, to date and session id, which is the shape CallAdvancedAPI uses
     * but with the chosen status instead of "0". Non-empty data replaces advanceApproveAdapter's
     * list and shows only rvAdvanceList. Every response path dismisses the dialog.
     */
    private void CallAdvanceFilterAPIMethod(String fromDate, String toDate,String strStatusTypeId) {
        progressFilterBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call advanceListCall = apiInterface.CallAdvanceList(strStatusTypeId,fromDate,toDate,PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        advanceListCall.enqueue(new retrofit2.Callback<AdvanceListResponse>() {
            @Override
            public void onResponse(Call<AdvanceListResponse> call, Response<AdvanceListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.VISIBLE);
                            rvLoanList.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            filterDialog.dismiss();
                            progressFilterBar.setVisibility(View.GONE);
                            advanceApproveAdapter.advanceListModels = response.body().getData();
                            advanceApproveAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            filterDialog.dismiss();
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            progressFilterBar.setVisibility(View.GONE);
                            // No rows clear the advance adapter's list and leave every list hidden
                            // with tvNoData shown.
                            advanceApproveAdapter.advanceListModels.clear();
                            advanceApproveAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        filterDialog.dismiss();
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressFilterBar.setVisibility(View.GONE);
                        advanceApproveAdapter.advanceListModels.clear();
                        advanceApproveAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // An exception closes the dialog first, then hides every list and shows
                    // tvNoData.
                    filterDialog.dismiss();
                    progressFilterBar.setVisibility(View.GONE);
                    hideAllLists();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AdvanceListResponse> call, Throwable t) {
                // A failed advance filter request leaves the dialog open and only hides its
                // progress bar.
                progressFilterBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Builds the loan filter dialog. Submit goes to CallLoanFilterAPIMethod with the shown dates
     * and the spinner's last reported status id.
     */
    private void CallLoanFilterDialog() {
        //Set Default Dialog

        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        filterDialog = new Dialog(ApprovalActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.approval_filter_dialog );
        filterDialog.show();

        //Get Reference from XML file

        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        btFilterSubmit = filterDialog.findViewById(R.id.btFilterSubmit);
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        progressFilterBar = filterDialog.findViewById(R.id.progressFilterBar);
        spStatusType = filterDialog.findViewById(R.id.spStatusType);


        // Date Picker
        //From Date Picker
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        tvFromDate.setText(firstdatestr);
        tvToDate.setText(Utilies.getCurrentDate());

        // Attendance Status
        // All,Pending,Approved,Rejected
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");
        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel2 = new AttendanceStatusListModel();
        attendanceStatusListModel2.setId("0");
        attendanceStatusListModel2.setName("Pending");
        attendanceStatusList.add(attendanceStatusListModel2);

        AttendanceStatusListModel attendanceStatusListModel3 = new AttendanceStatusListModel();
        attendanceStatusListModel3.setId("1");
        attendanceStatusListModel3.setName("Approved");
        attendanceStatusList.add(attendanceStatusListModel3);

        AttendanceStatusListModel attendanceStatusListModel4 = new AttendanceStatusListModel();
        attendanceStatusListModel4.setId("2");
        attendanceStatusListModel4.setName("Rejected");
        attendanceStatusList.add(attendanceStatusListModel4);

        strAttendanceStatusList.clear();
        for(int i = 0;i<attendanceStatusList.size();i++)
        {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter<String>(ApprovalActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);
        // Set Item Selector
        spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                }catch (Exception e){

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });


        // Close
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        // From Date Set
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        // To Date Set
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenToDatePciker();
            }
        });

        // Click Filter Submit
        btFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallLoanFilterAPIMethod(tvFromDate.getText().toString(),tvToDate.getText().toString(),strStatusTypeId);
            }
        });
    }

    /**
     * Arguments mirror CallLoanAPI: two empty strings, the chosen status, the from and to dates,
     * and the session id. Unlike the other filter calls, onFailure here also dismisses the dialog
     * and hides tvNoData, so a failed request closes the filter.
     */
    private void CallLoanFilterAPIMethod(String fromDate, String toDate,String strStatusTypeId) {
        progressFilterBar.setVisibility(View.VISIBLE);
        LoanInterface apiInterface = APIClient.getClient().create(LoanInterface.class);
        Call<LoanRequestListResponse> call = apiInterface.callLoanRequestListAPI("","",strStatusTypeId,fromDate, toDate,PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        call.enqueue(new retrofit2.Callback<LoanRequestListResponse>() {
            @Override
            public void onResponse(Call<LoanRequestListResponse> call, Response<LoanRequestListResponse> response) {

                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            filterDialog.dismiss();
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.VISIBLE);
                            progressFilterBar.setVisibility(View.GONE);
                            // The loan adapter now holds the filtered response list. Tab loads and
                            // later filters replace it the same way.
                            approveLoanAdapter.loanRequestListModels = response.body().getData();
                            approveLoanAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            filterDialog.dismiss();
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            progressFilterBar.setVisibility(View.GONE);
                            approveLoanAdapter.loanRequestListModels.clear();
                            approveLoanAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        filterDialog.dismiss();
                        rvLeaveRequestList.setVisibility(View.GONE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        progressFilterBar.setVisibility(View.GONE);
                        approveLoanAdapter.loanRequestListModels.clear();
                        approveLoanAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // An exception dismisses the dialog, hides all six lists and shows tvNoData.
                    filterDialog.dismiss();
                    progressFilterBar.setVisibility(View.GONE);
                    hideAllLists();
                    tvNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<LoanRequestListResponse> call, Throwable t) {
                // The dialog closes on failure. No message is shown, and the lists keep their
                // previous state.
                filterDialog.dismiss();
                progressFilterBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the OT filter dialog. Submit goes to CallOTFilterAPIMethod. The From/To views and the
     * close icon are the ones in this new dialog, reached through the shared fields.
     */
    private void CallOTFilterDialog() {
        //Set Default Dialog

        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        filterDialog = new Dialog(ApprovalActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.approval_filter_dialog );
        filterDialog.show();

        //Get Reference from XML file

        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        btFilterSubmit = filterDialog.findViewById(R.id.btFilterSubmit);
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        progressFilterBar = filterDialog.findViewById(R.id.progressFilterBar);
        spStatusType = filterDialog.findViewById(R.id.spStatusType);


        // Date Picker
        //From Date Picker
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        tvFromDate.setText(firstdatestr);
        tvToDate.setText(Utilies.getCurrentDate());

        // Attendance Status
        // All,Pending,Approved,Rejected
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");
        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel2 = new AttendanceStatusListModel();
        attendanceStatusListModel2.setId("0");
        attendanceStatusListModel2.setName("Pending");
        attendanceStatusList.add(attendanceStatusListModel2);

        AttendanceStatusListModel attendanceStatusListModel3 = new AttendanceStatusListModel();
        attendanceStatusListModel3.setId("1");
        attendanceStatusListModel3.setName("Approved");
        attendanceStatusList.add(attendanceStatusListModel3);

        AttendanceStatusListModel attendanceStatusListModel4 = new AttendanceStatusListModel();
        attendanceStatusListModel4.setId("2");
        attendanceStatusListModel4.setName("Rejected");
        attendanceStatusList.add(attendanceStatusListModel4);

        strAttendanceStatusList.clear();
        for(int i = 0;i<attendanceStatusList.size();i++)
        {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter<String>(ApprovalActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);
        // Set Item Selector
        spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                }catch (Exception e){

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });


        // Close
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        // From Date Set
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        // To Date Set
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenToDatePciker();
            }
        });

        // Click Filter Submit
        btFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOTFilterAPIMethod(tvFromDate.getText().toString(),tvToDate.getText().toString(),strStatusTypeId);
            }
        });
    }


    /**
     * Sends the from and to dates, three empty strings, the chosen status and the session id,
     * which is the same shape as CallOT with "0" replaced. Rows swap otAdapter's list and show
     * only rvOTList. Every response path closes the dialog.
     */
    private void CallOTFilterAPIMethod(String fromDate, String toDate,String strStatusTypeId) {
        progressFilterBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call otListCall = apiInterface.CallOTList(fromDate,toDate,"","","",strStatusTypeId,PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        otListCall.enqueue(new retrofit2.Callback<OTListResponse>() {
            @Override
            public void onResponse(Call<OTListResponse> call, Response<OTListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            filterDialog.dismiss();
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.VISIBLE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            progressFilterBar.setVisibility(View.GONE);
                            otAdapter.otListModels = response.body().getData();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            filterDialog.dismiss();
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);

                            progressFilterBar.setVisibility(View.GONE);
                            // No rows clear the OT adapter's current list and leave tvNoData as
                            // the only content shown.
                            otAdapter.otListModels.clear();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);

                        }

                    } else {
                        filterDialog.dismiss();
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressFilterBar.setVisibility(View.GONE);
                        otAdapter.otListModels.clear();
                        otAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // An exception closes the dialog, hides the six lists and shows tvNoData.
                    filterDialog.dismiss();
                    progressFilterBar.setVisibility(View.GONE);
                    hideAllLists();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OTListResponse> call, Throwable t) {
                // A failed OT filter request keeps the dialog open so it can be submitted again.
                progressFilterBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the permission filter dialog. Submit goes to CallPermissionFilterAPIMethod with the
     * dialog's dates and strStatusTypeId.
     */
    private void CallPermissionFilterDialog() {
        //Set Default Dialog

        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        filterDialog = new Dialog(ApprovalActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.approval_filter_dialog );
        filterDialog.show();

        //Get Reference from XML file

        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        btFilterSubmit = filterDialog.findViewById(R.id.btFilterSubmit);
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        progressFilterBar = filterDialog.findViewById(R.id.progressFilterBar);
        spStatusType = filterDialog.findViewById(R.id.spStatusType);


        // Date Picker
        //From Date Picker
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        tvFromDate.setText(firstdatestr);
        tvToDate.setText(Utilies.getCurrentDate());

        // Attendance Status
        // All,Pending,Approved,Rejected
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");
        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel2 = new AttendanceStatusListModel();
        attendanceStatusListModel2.setId("0");
        attendanceStatusListModel2.setName("Pending");
        attendanceStatusList.add(attendanceStatusListModel2);

        AttendanceStatusListModel attendanceStatusListModel3 = new AttendanceStatusListModel();
        attendanceStatusListModel3.setId("1");
        attendanceStatusListModel3.setName("Approved");
        attendanceStatusList.add(attendanceStatusListModel3);

        AttendanceStatusListModel attendanceStatusListModel4 = new AttendanceStatusListModel();
        attendanceStatusListModel4.setId("2");
        attendanceStatusListModel4.setName("Rejected");
        attendanceStatusList.add(attendanceStatusListModel4);

        strAttendanceStatusList.clear();
        for(int i = 0;i<attendanceStatusList.size();i++)
        {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter<String>(ApprovalActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);
        // Set Item Selector
        spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                }catch (Exception e){

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });


        // Close
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        // From Date Set
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        // To Date Set
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenToDatePciker();
            }
        });

        // Click Filter Submit
        btFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionFilterAPIMethod(tvFromDate.getText().toString(),tvToDate.getText().toString(),strStatusTypeId);
            }
        });
    }


    /**
     * Sends the from and to dates, five empty strings, the chosen status and the session id, which
     * is the same shape as CallPermissionList with "0" replaced. The adapter's data is swapped
     * before rvPermissionList is shown. Both happen in one main-thread callback, so no frame is
     * drawn in between.
     */
    private void CallPermissionFilterAPIMethod(String fromDate, String toDate,String strStatusTypeId) {
        progressFilterBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call permissionListCall = apiInterface.CallPermissionList(fromDate,toDate,"","","","","",strStatusTypeId,PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        permissionListCall.enqueue(new retrofit2.Callback<StaffPermissionListResponse>() {
            @Override
            public void onResponse(Call<StaffPermissionListResponse> call, Response<StaffPermissionListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            rvLeaveRequestList.setVisibility(View.GONE);
                            progressFilterBar.setVisibility(View.GONE);
                            permissionListAdapter.staffPermissionListModels = response.body().getData();
                            permissionListAdapter.notifyDataSetChanged();
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.VISIBLE);
                            rvLoanList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            filterDialog.dismiss();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvLeaveRequestList.setVisibility(View.GONE);
                            progressFilterBar.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            // An empty filter result clears the permission adapter's list and
                            // shows tvNoData.
                            permissionListAdapter.staffPermissionListModels.clear();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            filterDialog.dismiss();
                        }

                    } else {
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressFilterBar.setVisibility(View.GONE);
                        permissionListAdapter.staffPermissionListModels.clear();
                        permissionListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        filterDialog.dismiss();
                    }
                }catch (Exception e){
                    // An exception hides every list, shows tvNoData and closes the dialog.
                    progressFilterBar.setVisibility(View.GONE);
                    hideAllLists();
                    tvNoData.setVisibility(View.VISIBLE);
                    filterDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffPermissionListResponse> call, Throwable t) {
                // On failure the dialog stays open. Only its progress bar and tvNoData are hidden.
                progressFilterBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the attendance filter dialog. Here the default dates are set after the spinner
     * adapter, and the spinner listener is registered after the date listeners. The dialog still
     * gets the same defaults and choices as the other five.
     */
    private void CallAttendanceFilterDialog() {
        //Set Default Dialog

        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        filterDialog = new Dialog(ApprovalActivity.this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.approval_filter_dialog );
        filterDialog.show();

        //Get Reference from XML file

        tvFromDate = filterDialog.findViewById(R.id.tvFromDate);
        tvToDate = filterDialog.findViewById(R.id.tvToDate);
        btFilterSubmit = filterDialog.findViewById(R.id.btFilterSubmit);
        ivFilterClose = filterDialog.findViewById(R.id.ivFilterClose);
        progressFilterBar = filterDialog.findViewById(R.id.progressFilterBar);
        spStatusType = filterDialog.findViewById(R.id.spStatusType);


        // Date Picker
        //From Date Picker
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());

        // Attendance Status
        // All,Pending,Approved,Rejected
        AttendanceStatusListModel attendanceStatusListModel = new AttendanceStatusListModel();
        attendanceStatusListModel.setId("3");
        attendanceStatusListModel.setName("All");
        attendanceStatusList.add(attendanceStatusListModel);

        AttendanceStatusListModel attendanceStatusListModel2 = new AttendanceStatusListModel();
        attendanceStatusListModel2.setId("0");
        attendanceStatusListModel2.setName("Pending");
        attendanceStatusList.add(attendanceStatusListModel2);

        AttendanceStatusListModel attendanceStatusListModel3 = new AttendanceStatusListModel();
        attendanceStatusListModel3.setId("1");
        attendanceStatusListModel3.setName("Approved");
        attendanceStatusList.add(attendanceStatusListModel3);

        AttendanceStatusListModel attendanceStatusListModel4 = new AttendanceStatusListModel();
        attendanceStatusListModel4.setId("2");
        attendanceStatusListModel4.setName("Rejected");
        attendanceStatusList.add(attendanceStatusListModel4);

        strAttendanceStatusList.clear();
        for(int i = 0;i<attendanceStatusList.size();i++)
        {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter<String>(ApprovalActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);

        // The dates are set after firstdatestr has been computed above. The from date is day 1 of
        // this month, and the to date is the value from Utilies.getCurrentDate().
        tvFromDate.setText(firstdatestr);
        tvToDate.setText(Utilies.getCurrentDate());



        // Close
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        // From Date Set
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        // To Date Set
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenToDatePciker();
            }
        });

        // Set Item Selector
        spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // Same position-to-id mapping as the other dialogs; for example, position 0
                    // stores "3".
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                }catch (Exception e){

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        // Click Filter Submit
        btFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAttendanceFilterAPIMethod(tvFromDate.getText().toString(),tvToDate.getText().toString(),strStatusTypeId);
            }
        });
    }

    /**
     * Sends the from and to dates, five empty strings, the chosen status and the session id, which
     * is the argument shape CallAttendanceListAPI uses. Rows replace approvalAdapter's list and
     * show only rvApprovalList. Every response path dismisses the dialog.
     */
    private void CallAttendanceFilterAPIMethod(String fromDate, String toDate,String strStatusTypeId) {
        progressFilterBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call attendanceListCall = apiInterface.CallStaffAttendanceList(fromDate, toDate, "","", "","", "",strStatusTypeId, PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        attendanceListCall.enqueue(new retrofit2.Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressFilterBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            progressFilterBar.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.VISIBLE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            approvalAdapter.staffAttendanceListModels = response.body().getData();
                            approvalAdapter.notifyDataSetChanged();
                            filterDialog.dismiss();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvLeaveRequestList.setVisibility(View.GONE);
                            progressFilterBar.setVisibility(View.GONE);
                            // An empty result clears the attendance adapter's current list and
                            // shows tvNoData.
                            approvalAdapter.staffAttendanceListModels.clear();
                            approvalAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            filterDialog.dismiss();
                        }
                    } else {
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressFilterBar.setVisibility(View.GONE);
                        approvalAdapter.staffAttendanceListModels.clear();
                        approvalAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        filterDialog.dismiss();
                    }
                }catch (Exception e){
                    // This catch hides only rvApprovalList, not all six lists as the other filter
                    // catches do, then shows tvNoData and closes the dialog.
                    progressFilterBar.setVisibility(View.GONE);
                    rvApprovalList.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    filterDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                // On failure the dialog stays open. tvNoData and the dialog's progress bar are
                // hidden.
                tvNoData.setVisibility(View.GONE);
                progressFilterBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens a date picker that starts on today and writes the chosen date into tvToDate as
     * dd/MM/yyyy. The picker does not start from the date already in tvToDate. It writes through
     * the field, so the value lands in the most recently opened dialog.
     */
    private void OpenToDatePciker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String toDate,tomonthString,todayString;
                        // DatePicker reports months from 0 (January), so one is added. Values 0 to
                        // 8 become "01" to "09", 9 becomes "10" through the inner branch, and 10
                        // and 11 become "11" and "12".
                        if (monthOfYear < 10) {
                            if(monthOfYear == 9){
                                tomonthString = String.valueOf((monthOfYear+1));
                            }else {
                                tomonthString = "0" + String.valueOf((monthOfYear + 1));
                            }
                        }else{
                            tomonthString = String.valueOf(monthOfYear+1);
                        }

                        // Days arrive starting at 1. Days 1 to 9 get a leading zero, for example 5
                        // becomes "05"; 10 to 31 are used as they are.
                        if (dayOfMonth < 10) {
                            todayString = "0"+String.valueOf(dayOfMonth);
                        }else{
                            todayString = String.valueOf(dayOfMonth);
                        }
                        // Example: monthOfYear 2 and dayOfMonth 5 produce "05/03/" followed by the
                        // year. This is the same dd/MM/yyyy shape as the default from date.
                        toDate= todayString+"/"+tomonthString+"/"+year;
                        tvToDate.setText(toDate);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Mirrors the to-date picker, but writes into tvFromDate. It also opens on today, not on the
     * date shown in the field.
     */
    private void OpenFromDatePicker() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.CalendarDatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String fromDate,frommonthString,fromdateString;
                        // Same month rule as the to-date picker; for example, monthOfYear 11
                        // becomes "12" and monthOfYear 0 becomes "01".
                        if (monthOfYear < 10) {
                            if(monthOfYear == 9){
                                frommonthString = String.valueOf((monthOfYear+1));
                            }else {
                                frommonthString = "0" + String.valueOf((monthOfYear + 1));
                            }
                        }else{
                            frommonthString = String.valueOf(monthOfYear+1);
                        }

                        if (dayOfMonth < 10) {
                            fromdateString = "0"+String.valueOf(dayOfMonth);
                        }else{
                            fromdateString = String.valueOf(dayOfMonth);
                        }
                        // Example: dayOfMonth 17 and monthOfYear 0 produce "17/01/" followed by
                        // the year.
                        fromDate= fromdateString+"/"+frommonthString+"/"+year;
                        tvFromDate.setText(fromDate);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Loads leave requests for the current month. Status "0" comes first here, then an empty
     * string, the from and to dates, and the session id, an order that differs from the attendance
     * call.
     */
    private void CallLeaveRequest() {
        // From Date
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        progressBar.setVisibility(View.VISIBLE);
        LeaveRequestInterface apiInterface = APIClient.getClient().create(LeaveRequestInterface.class);
        Call leaveRequestCall  = apiInterface.CallLeaveRequestList("0","",firstdatestr,Utilies.getCurrentDate(),PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        leaveRequestCall.enqueue(new retrofit2.Callback<LeaveRequetListResponse>() {
            @Override
            public void onResponse(Call<LeaveRequetListResponse> call, Response<LeaveRequetListResponse> response) {
                // Drops the reply unless the leave-request tab, "6", is still selected. This keeps
                // a slow reply from showing rvLeaveRequestList under another tab.
                if (!"6".equals(typeId)) return;
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            // Rows replace leaveRequestListAdapter's list. The filter method
                            // replaces the same field, so whichever reply arrives last is what the
                            // list shows.
                            leaveRequestListAdapter.leaveRequestModels = response.body().getData();
                            leaveRequestListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            leaveRequestListAdapter.leaveRequestModels.clear();
                            leaveRequestListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        leaveRequestListAdapter.leaveRequestModels.clear();
                        leaveRequestListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // An exception hides the progress bar and tvNoData and leaves the lists as
                    // they were.
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LeaveRequetListResponse> call, Throwable t) {
                // On failure only the progress bar is hidden. tvNoData keeps whatever state the
                // click handler left, which is hidden.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads advances for the current month with status "0", then the from date, the to date and
     * the session id.
     */
    private void CallAdvancedAPI(){
        // From Date
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call advanceListCall = apiInterface.CallAdvanceList("0",firstdatestr,Utilies.getCurrentDate(),PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        advanceListCall.enqueue(new retrofit2.Callback<AdvanceListResponse>() {
            @Override
            public void onResponse(Call<AdvanceListResponse> call, Response<AdvanceListResponse> response) {
                // Only acts while the advance tab, "4", is selected. A reply for a tab the user
                // has left is ignored.
                if (!"4".equals(typeId)) return;
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);

                        if(response.body().getData().size()>0){
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.VISIBLE);
                            rvLoanList.setVisibility(View.GONE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            // The advance adapter now holds the response list, which a later empty
                            // or false reply will clear.
                            advanceApproveAdapter.advanceListModels = response.body().getData();
                            advanceApproveAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            advanceApproveAdapter.advanceListModels.clear();
                            advanceApproveAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        advanceApproveAdapter.advanceListModels.clear();
                        advanceApproveAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    // This catch hides only the progress bar. tvNoData and the lists keep their
                    // state.
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<AdvanceListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads OT records for the current month. The arguments are the from and to dates, three empty
     * strings, status "0" and the session id.
     */
    private void CallOT() {
        // From Date
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call otListCall = apiInterface.CallOTList(firstdatestr,Utilies.getCurrentDate(),"","","","0",PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        otListCall.enqueue(new retrofit2.Callback<OTListResponse>() {
            @Override
            public void onResponse(Call<OTListResponse> call, Response<OTListResponse> response) {
                // Only acts while typeId is "3", so an OT reply cannot show its list under another
                // tab.
                if (!"3".equals(typeId)) return;
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.VISIBLE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            otAdapter.otListModels = response.body().getData();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            otAdapter.otListModels.clear();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);

                        }

                    } else {
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        otAdapter.otListModels.clear();
                        otAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Like the advance load, an exception here hides only the progress bar.
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<OTListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads permissions for the current month. The arguments are the from and to dates, five empty
     * strings, status "0" and the session id. Callers may hide the lists after calling this,
     * because the callback cannot run before they return.
     */
    private void CallPermissionList(){
        // From Date
        Calendar monthdate = Calendar.getInstance();
        monthdate.set(Calendar.DAY_OF_MONTH,1);
        String firstdatestr =new SimpleDateFormat("dd/MM/yyyy").format(monthdate.getTime());
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call permissionListCall = apiInterface.CallPermissionList(firstdatestr,Utilies.getCurrentDate(),"","","","","","0",PreferenceManager.getUserModelData(ApprovalActivity.this).getSessionID());
        permissionListCall.enqueue(new retrofit2.Callback<StaffPermissionListResponse>() {
            @Override
            public void onResponse(Call<StaffPermissionListResponse> call, Response<StaffPermissionListResponse> response) {
                // Only acts while typeId is "2"; otherwise the permission reply is discarded.
                if (!"2".equals(typeId)) return;
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if(response.body().getData().size()>0){
                            progressBar.setVisibility(View.GONE);
                            permissionListAdapter.staffPermissionListModels = response.body().getData();
                            permissionListAdapter.notifyDataSetChanged();
                            rvPermissionList.setVisibility(View.VISIBLE);
                            rvLeaveRequestList.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvLeaveRequestList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            rvApprovalList.setVisibility(View.GONE);
                            rvPermissionList.setVisibility(View.GONE);
                            rvLoanList.setVisibility(View.GONE);
                            rvOTList.setVisibility(View.GONE);
                            rvAdvanceList.setVisibility(View.GONE);
                            permissionListAdapter.staffPermissionListModels.clear();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rvLeaveRequestList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        permissionListAdapter.staffPermissionListModels.clear();
                        permissionListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        rvApprovalList.setVisibility(View.GONE);
                        rvPermissionList.setVisibility(View.GONE);
                        rvLoanList.setVisibility(View.GONE);
                        rvOTList.setVisibility(View.GONE);
                        rvAdvanceList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // An exception hides the progress bar and tvNoData, as the failure path below
                    // does.
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffPermissionListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void refreshmethod(String tabName,String extra) {
        // tabName must not be null, because equalsIgnoreCase is called on it. The comparison
        // ignores case, so "attendance" and "ATTENDANCE" both pick this branch.
        if(tabName.equalsIgnoreCase("Attendance")){
            typeId = "1";
            rvApprovalList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            CallAttendanceListAPI(typeId);
            AttendanceView.setVisibility(View.VISIBLE);
            PermissionView.setVisibility(View.GONE);
            OTView.setVisibility(View.GONE);
            AdvancedView.setVisibility(View.GONE);
            LoanView.setVisibility(View.GONE);
            LeaveRequestView.setVisibility(View.GONE);
            ivAttendancefilter.setVisibility(View.VISIBLE);
            ivPermissionfilter.setVisibility(View.GONE);
            ivOtfilter.setVisibility(View.GONE);
            ivAdvancefilter.setVisibility(View.GONE);
            ivLoanfilter.setVisibility(View.GONE);
            ivLeaveRequestfilter.setVisibility(View.GONE);
        }
        else if(tabName.equalsIgnoreCase("Permission")){

            // Uses the same order as the permission tab in onClick: the request is enqueued first,
            // then rvPermissionList is hidden. The callback can show it again later.
            typeId = "2";
            progressBar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            CallPermissionList();
            rvPermissionList.setVisibility(View.GONE);
            AttendanceView.setVisibility(View.GONE);
            PermissionView.setVisibility(View.VISIBLE);
            OTView.setVisibility(View.GONE);
            AdvancedView.setVisibility(View.GONE);
            LoanView.setVisibility(View.GONE);
            LeaveRequestView.setVisibility(View.GONE);
            ivAttendancefilter.setVisibility(View.GONE);
            ivPermissionfilter.setVisibility(View.VISIBLE);
            ivOtfilter.setVisibility(View.GONE);
            ivAdvancefilter.setVisibility(View.GONE);
            ivLoanfilter.setVisibility(View.GONE);
            ivLeaveRequestfilter.setVisibility(View.GONE);
        }
        else if(tabName.equalsIgnoreCase("OT")){
            typeId = "3";
            // This branch hides only rvApprovalList. The list visible before the refresh stays on
            // screen until the OT callback sets all six visibilities.
            rvApprovalList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            CallOT();
            AttendanceView.setVisibility(View.GONE);
            PermissionView.setVisibility(View.GONE);
            OTView.setVisibility(View.VISIBLE);
            AdvancedView.setVisibility(View.GONE);
            LoanView.setVisibility(View.GONE);
            LeaveRequestView.setVisibility(View.GONE);
            ivAttendancefilter.setVisibility(View.GONE);
            ivPermissionfilter.setVisibility(View.GONE);
            ivOtfilter.setVisibility(View.VISIBLE);
            ivAdvancefilter.setVisibility(View.GONE);
            ivLoanfilter.setVisibility(View.GONE);
            ivLeaveRequestfilter.setVisibility(View.GONE);
        }
        else if(tabName.equalsIgnoreCase("Advance")){
            typeId = "4";
            rvApprovalList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            CallAdvancedAPI();
            AttendanceView.setVisibility(View.GONE);
            PermissionView.setVisibility(View.GONE);
            OTView.setVisibility(View.GONE);
            AdvancedView.setVisibility(View.VISIBLE);
            LoanView.setVisibility(View.GONE);
            LeaveRequestView.setVisibility(View.GONE);
            ivAttendancefilter.setVisibility(View.GONE);
            ivPermissionfilter.setVisibility(View.GONE);
            ivOtfilter.setVisibility(View.GONE);
            ivAdvancefilter.setVisibility(View.VISIBLE);
            ivLoanfilter.setVisibility(View.GONE);
            ivLeaveRequestfilter.setVisibility(View.GONE);
        }

         else if(tabName.equalsIgnoreCase("LeaveRequest")){
            // Leave requests are matched by the single word "LeaveRequest", compared without
            // regard to case.
            typeId = "6";
            rvApprovalList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            CallLeaveRequest();
            AttendanceView.setVisibility(View.GONE);
            PermissionView.setVisibility(View.GONE);
            OTView.setVisibility(View.GONE);
            AdvancedView.setVisibility(View.GONE);
            LoanView.setVisibility(View.GONE);
            LeaveRequestView.setVisibility(View.VISIBLE);
            ivAttendancefilter.setVisibility(View.GONE);
            ivPermissionfilter.setVisibility(View.GONE);
            ivOtfilter.setVisibility(View.GONE);
            ivAdvancefilter.setVisibility(View.GONE);
            ivLoanfilter.setVisibility(View.GONE);
            ivLeaveRequestfilter.setVisibility(View.VISIBLE);
        }
         else if(tabName.equalsIgnoreCase("Loan")){
            typeId = "5";
            rvApprovalList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            CallLoanAPI();
            AttendanceView.setVisibility(View.GONE);
            PermissionView.setVisibility(View.GONE);
            OTView.setVisibility(View.GONE);
            AdvancedView.setVisibility(View.GONE);
            LoanView.setVisibility(View.VISIBLE);
            LeaveRequestView.setVisibility(View.GONE);
            ivAttendancefilter.setVisibility(View.GONE);
            ivPermissionfilter.setVisibility(View.GONE);
            ivOtfilter.setVisibility(View.GONE);
            ivAdvancefilter.setVisibility(View.GONE);
            ivLoanfilter.setVisibility(View.VISIBLE);
            ivLeaveRequestfilter.setVisibility(View.GONE);
        }
        else{
            // Any other name, such as "Pay", falls back to reloading attendance with typeId "1".
            typeId = "1";
            rvApprovalList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            CallAttendanceListAPI(typeId);
            AttendanceView.setVisibility(View.VISIBLE);
            PermissionView.setVisibility(View.GONE);
            OTView.setVisibility(View.GONE);
            AdvancedView.setVisibility(View.GONE);
            LoanView.setVisibility(View.GONE);
            LeaveRequestView.setVisibility(View.GONE);
            ivAttendancefilter.setVisibility(View.VISIBLE);
            ivPermissionfilter.setVisibility(View.GONE);
            ivOtfilter.setVisibility(View.GONE);
            ivAdvancefilter.setVisibility(View.GONE);
            ivLoanfilter.setVisibility(View.GONE);
            ivLeaveRequestfilter.setVisibility(View.GONE);
        }

    }

    private void hideAllLists() {
        // Hides the six lists only. progressBar and tvNoData are left for the caller to set.
        rvApprovalList.setVisibility(View.GONE);
        rvPermissionList.setVisibility(View.GONE);
        rvOTList.setVisibility(View.GONE);
        rvAdvanceList.setVisibility(View.GONE);
        rvLoanList.setVisibility(View.GONE);
        rvLeaveRequestList.setVisibility(View.GONE);
    }

    private void CallLeaveRequestFilterAPI(String fromDate, String toDate) {

    }


}
