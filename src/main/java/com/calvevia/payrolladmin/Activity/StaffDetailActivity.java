/*
 * Shows one staff member's profile, built from Intent extras, beside tabbed lists of attendance,
 * permissions, overtime, salary, shift roster and loans, each fetched through Retrofit with the
 * session id kept by PreferenceManager. initUI reads the extras, binds views, attaches one adapter
 * per list and starts the attendance load for the current month to date. onClick switches tabs by
 * showing one panel and its underline view and calling that tab's loader. In each callback the
 * loader puts the response list on the adapter, notifies it, and toggles the shared progress bar
 * and tvNoData. Filter dialogs reuse spinner, adapter and selected-id fields that the most
 * recently opened dialog reassigns, and a submit reloads the same adapter with the chosen
 * criteria.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.DesignationInterface;
import com.calvevia.payrolladmin.API.Interface.LoanInterface;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.PermissionTypeInterface;
import com.calvevia.payrolladmin.API.Interface.SalaryListInterface;
import com.calvevia.payrolladmin.API.Interface.ShiftRoasterInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.AttendanceStatusListModel;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.DesignationListModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.LoanListModel;
import com.calvevia.payrolladmin.API.Model.MonthModel;
import com.calvevia.payrolladmin.API.Model.OTListModel;
import com.calvevia.payrolladmin.API.Model.PayslipListModel;
import com.calvevia.payrolladmin.API.Model.PermissionApprovalStatusModel;
import com.calvevia.payrolladmin.API.Model.PermissionTypeModel;
import com.calvevia.payrolladmin.API.Model.ShiftRoasterListModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.DesignationListResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.API.Response.LoanListResponse;
import com.calvevia.payrolladmin.API.Response.OTListResponse;
import com.calvevia.payrolladmin.API.Response.PayslipListResponse;
import com.calvevia.payrolladmin.API.Response.PermissionTypeResponse;
import com.calvevia.payrolladmin.API.Response.ShiftRoasterListResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.API.Response.StaffPermissionListResponse;
import com.calvevia.payrolladmin.Adapter.LoanListAdapter;
import com.calvevia.payrolladmin.Adapter.OTAdapter;
import com.calvevia.payrolladmin.Adapter.PayslipSalaryListAdapter;
import com.calvevia.payrolladmin.Adapter.PermissionListAdapter;
import com.calvevia.payrolladmin.Adapter.ShiftRoasterAdapter;
import com.calvevia.payrolladmin.Adapter.StaffAttendanceListAdapter;
import com.calvevia.payrolladmin.Common.AppConstant;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles the fixed views that initUI registers, which are the tab labels, the filter
 * icons, back, call, sync and the two range dates. Views inside the filter dialogs use their own
 * anonymous listeners, because those views are rebuilt each time a dialog opens.
 */
public class StaffDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These lists go to the adapters when initUI builds them. The loaders later assign each
     * response list straight to the adapter's own field, so after a load the rows shown live in
     * that response list. Nothing shown puts them back into these fields.
     */
    ArrayList<StaffPermissionListModel> staffPermissionListModels = new ArrayList<>();
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
   ArrayList<ShiftRoasterListModel> shiftRoasterListModels = new ArrayList<>();
    ArrayList<OTListModel> otListModels = new ArrayList<>();
    TextView tvSalaryLayout;
    RecyclerView rvSalaryList;
    TextView tvNoData;
    RelativeLayout rlSalaryLayout;
    RecyclerView rvShiftList;
    RelativeLayout rlShiftLayout;
    String strMonthId;
    TextView tvStaffTag;
    Dialog salaryFilterDialog;
    ImageView ivSalaryFilterClose;
    Button btOtSubmit, btPermissionSubmit, btAttendanceSubmit, btSalarySubmit;
    RecyclerView rvPermissionList;
    RelativeLayout rlPermissionLayout,rlLoanLayout,rlShiftTitleLayout,rlLoanTitleLayout,rlSalaryTitleLayout;
    TextView tvAttendanceFromDate, tvAttendanceToDate;
    TextView tvOtFromDate, tvOtToDate;
    TextView tvPermissionFromDate, tvPermissionToDate;
    TextView tvFromDate, tvDateTo;
    PermissionListAdapter permissionListAdapter;
    RecyclerView rvOtList;
    RecyclerView rvAttendanceList;
    ImageView ivOTfilter;
    ImageView ivAttendancefilter, ivSalaryilter,ivLoanFilter,ivShiftFilter,ivSync;
    ImageView ivPermissionfilter, ivCall, ivBack;
    ProgressBar progressAttendanceBar, progressSalaryBar, progressLoanBar;
    TextView tvPermissionLayout, tvDesignation;
    ProgressBar progressBar;
    ProgressBar progresssOtBar, progresssPermissioStatusBar;
    /**
     * This is the list the attendance adapter is built with. The loaders swap the adapter's field
     * for each response list, so this list need not hold the rows on screen later.
     */
    ArrayList<StaffAttendanceListModel> staffAttendanceListModels = new ArrayList<>();
    ArrayList<StaffAttendanceListModel> attendanceListModels = new ArrayList<>();

    ArrayList<PayslipListModel> payslipListModels = new ArrayList<>();
    ArrayList<LoanListModel> loanListModels = new ArrayList<>();


    OTAdapter otAdapter;
    RelativeLayout rlOTLayout;
    LoanListAdapter loanListAdapter;
    PayslipSalaryListAdapter salaryListAdapter;
    ShiftRoasterAdapter shiftRoasterAdapter;
    StaffAttendanceListAdapter staffAttendanceListAdapter;
    /**
     * These ids are set by the branch and department spinner listeners in the filter dialogs. They
     * are "0" when the "--Select--" placeholder is chosen, and null until a listener has run.
     * Submit handlers read them at click time, so a value picked in one dialog carries over into a
     * submit from another dialog that has no such spinner.
     */
    public String strBranchid;
    public String strDepartmentId;
    RelativeLayout rlProfileLayout, rlAttendanceLayout;
    TextView tvAttendanceLayout, tvOtLayout, tvProfileLayout,tvLoanLayout,tvShiftLayout;
    View PermissionView, AttendanceView, OtView, ProfileView,LoanView,ShiftView,SalaryView;
    /**
     * CallBranchList replaces this list with the server list. The display list strbranchmodellist
     * puts "--Select--" first, so the branch at index i here appears at spinner position i + 1,
     * and the listeners subtract one.
     */
    public ArrayList<BranchModel> branchlistmodels = new ArrayList<>();
    /**
     * callDepartmentListAPI reassigns this to the response data. Its order matches
     * strDepartmentList minus the leading placeholder, which is why the listeners read
     * departmentList.get(position - 1).
     */
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    /**
     * Leave type names are shown without a placeholder, so spinner position p maps straight to
     * leaveTypeModels index p.
     */
    ArrayList<String> strLeaveTypeArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    /**
     * Both the OT dialog and the attendance dialog clear and rebuild this list with the same four
     * status entries. strAttendanceStatusList holds their names in the same order for the spinner.
     */
    ArrayList<AttendanceStatusListModel> attendanceStatusList = new ArrayList<>();
    ArrayList<String> strAttendanceStatusList = new ArrayList<>();
    ArrayList<PermissionTypeModel> permissionTypeModels = new ArrayList<>();
    ArrayList<PermissionApprovalStatusModel> permissionApprovalStatusModels = new ArrayList<>();
    /**
     * MonthName holds the display names in the same order as monthList, so a spinner position
     * indexes both lists alike. CallSalaryDialog clears and refills both each time it opens.
     */
    ArrayList<String> MonthName =new ArrayList<>();
    ArrayList<MonthModel> monthList = new ArrayList<>();
    ArrayList<String> strStaffList = new ArrayList<>();
    /**
     * Month and Year are the adapters of the salary dialog's month and year spinners. They are
     * rebuilt each time the dialog opens.
     */
    ArrayAdapter Month,Year;
    ArrayList<String> years = new ArrayList<>();
    TextView tvStaffName;
    Dialog otFilterDialog;
    Dialog attendanceFilterDialog;
    Dialog permissionFilterDialog;
    Dialog loanFilterDialog;
    Spinner ivFilterClose;
    ImageView ivPermissionFilterClose, ivAttendanceFilterClose;
    ArrayList<String> strPermissionTypeList = new ArrayList<>();
    ArrayList<String> strPermissionStatusModel = new ArrayList<>();
    /**
     * The permission and OT status ids come from spinner positions that map directly onto fixed
     * model lists. Each is overwritten whenever its spinner reports a selection, including the
     * initial one.
     */
    String strPermissionTypeid, strPermissionStatusId, strOtStatusId;
    /**
     * The dialogs reassign these spinner references on open, so each points at the widget of the
     * most recent dialog that bound it.
     */
    Spinner spLeaveType, spStatusType, spOtApprovalStatus, spPermissionType, spPermissioStatus, spFilterStaff;
    ArrayList<String> strDesignationList = new ArrayList<>();
    ArrayList<DesignationListModel> designationListModels = new ArrayList<>();

    /**
     * Reads the staff extras, binds the views of the layout set in onCreate, and fills the profile
     * fields. It then sets the default date range, starts the attendance load, and registers
     * listeners and list adapters. The attendance request starts before staffAttendanceListAdapter
     * is assigned. Retrofit delivers Android callbacks on the main thread, and initUI also runs
     * there, so the response cannot be handled until this method has returned and the adapter
     * exists.
     */
    private void initUI() {
        // getStringExtra returns null for any key the caller did not put. Such fields stay null,
        // and TextView.setText treats a null as empty text.
        try {
            // strStaffId is the key every tab loader and filter submit sends. It is kept in a
            // field so the listeners can read it later.
            strStaffId = getIntent().getStringExtra("StaffId");
            strStaffCode = strStaffCode = getIntent().getStringExtra("StaffCode");
            strStaffName = getIntent().getStringExtra("StaffName");
            strStaffMobile = getIntent().getStringExtra("StaffMobile");
            strBranch = getIntent().getStringExtra("Branch");
            strDesignation = getIntent().getStringExtra("Designation");
            strDepartment = getIntent().getStringExtra("Department");
            strBiometricno = getIntent().getStringExtra("Biometricno");
            strDOB = getIntent().getStringExtra("DOB");
            strDOJ = getIntent().getStringExtra("DOJ");
            strAge = getIntent().getStringExtra("Age");
            strGender = getIntent().getStringExtra("Gender");
            strMaritalStatus = getIntent().getStringExtra("MaritalStatus");
            strEmail = getIntent().getStringExtra("Email");
            strFatherName = getIntent().getStringExtra("FatherName");
            strMotherName = getIntent().getStringExtra("MotherName");
            strImagePath = getIntent().getStringExtra("ImagePath");
            strAddress1 = getIntent().getStringExtra("Address1");
            strAddress2 = getIntent().getStringExtra("Address2");
            strPanNo = getIntent().getStringExtra("PanNo");
            strAadharNo = getIntent().getStringExtra("AadharNo");
            strBank = getIntent().getStringExtra("Bank");
            strBankBranch = getIntent().getStringExtra("BankBranch");
            strAccNo = getIntent().getStringExtra("AccNo");
            strIfsc = getIntent().getStringExtra("IFSC");
            strBloodgroup = getIntent().getStringExtra("Bloodgroup");
        }  catch (Exception e) {

        }
        // The ids resolve against activity_staff_detail, which onCreate installs before calling
        // initUI. Calling initUI earlier would leave these references null.
        tvPermissionLayout = findViewById(R.id.tvPermissionLayout);
        tvDesignation = findViewById(R.id.tvDesignation);
        tvStaffName = findViewById(R.id.tvStaffName);
        ivCall = findViewById(R.id.ivCall);
        rvPermissionList = findViewById(R.id.rvPermissionList);
        rlPermissionLayout = findViewById(R.id.rlPermissionLayout);
        PermissionView = findViewById(R.id.PermissionView);
        AttendanceView = findViewById(R.id.AttendanceView);
        OtView = findViewById(R.id.OtView);
        ProfileView = findViewById(R.id.ProfileView);
        tvNoData =findViewById(R.id.tvNoData);
        progressBar = findViewById(R.id.progressBar);
        tvDateTo = findViewById(R.id.tvDateTo);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvOtLayout = findViewById(R.id.tvOtLayout);
        tvProfileLayout = findViewById(R.id.tvProfileLayout);
        ProfileView = findViewById(R.id.ProfileView);
        rvOtList = findViewById(R.id.rvOtList);
        rlOTLayout = findViewById(R.id.rlOTLayout);
        rvAttendanceList = findViewById(R.id.rvAttendanceList);
        tvAttendanceLayout = findViewById(R.id.tvAttendanceLayout);
        rlAttendanceLayout = findViewById(R.id.rlAttendanceLayout);
        ivBack = findViewById(R.id.ivBack);
        rlProfileLayout = findViewById(R.id.rlProfileLayout);
        ivOTfilter = findViewById(R.id.ivOTfilter);
        ivPermissionfilter = findViewById(R.id.ivPermissionfilter);
        ivAttendancefilter = findViewById(R.id.ivAttendancefilter);
        rlSalaryTitleLayout = findViewById(R.id.rlSalaryTitleLayout);
        SalaryView = findViewById(R.id.SalaryView);
        ivSalaryilter = findViewById(R.id.ivSalaryilter);
        lllayout = findViewById(R.id.lllayout);
        tvBranchValue = findViewById(R.id.tvBranchValue);
        tvDOBValue = findViewById(R.id.tvDOBValue);
        tvDOJValue = findViewById(R.id.tvDOJValue);
        tvShiftValue = findViewById(R.id.tvShiftValue);
        tvBiometricNoValue = findViewById(R.id.tvBiometricNoValue);
        tvMobileValue = findViewById(R.id.tvMobileValue);
        tvEmailValue = findViewById(R.id.tvEmailValue);
        tvAddressValue = findViewById(R.id.tvAddressValue);
        tvBloodGroupValue = findViewById(R.id.tvBloodGroupValue);
        tvGenderValue = findViewById(R.id.tvGenderValue);
        tvMotherNameValue = findViewById(R.id.tvMotherNameValue);
        tvFathernameValue = findViewById(R.id.tvFathernameValue);
        tvMaritalStatusValue = findViewById(R.id.tvMaritalStatusValue);
        rlSalaryLayout = findViewById(R.id.rlSalaryLayout);
        rvSalaryList = findViewById(R.id.rvSalaryList);
        tvSalaryLayout = findViewById(R.id.tvSalaryLayout);
        rlShiftLayout = findViewById(R.id.rlShiftLayout);
        rlLoanLayout = findViewById(R.id.rlLoanLayout);
        rlLoanTitleLayout = findViewById(R.id.rlLoanTitleLayout);
        rlShiftTitleLayout =findViewById(R.id.rlShiftTitleLayout);
       LoanView = findViewById(R.id.LoanView);
        ShiftView = findViewById(R.id.ShiftView);
        tvLoanLayout = findViewById(R.id.tvLoanLayout);
        tvShiftLayout = findViewById(R.id.tvShiftLayout);
        rvShiftList = findViewById(R.id.rvShiftList);
        rvLoanList = findViewById(R.id.rvLoanList);
        ivLoanFilter = findViewById(R.id.ivLoanFilter);
        ivShiftFilter = findViewById(R.id.ivShiftFilter);
        ivSync= findViewById(R.id.ivSync);
        rvShiftList = findViewById(R.id.rvShiftList);

        // These are the remaining profile labels. Each is filled once below from the extras and
        // does not change afterwards, because no loader writes to the profile panel.
        tvSalaryTypeValue = findViewById(R.id.tvSalaryTypeValue);
        tvQualificationValue = findViewById(R.id.tvQualificationValue);
        tvPanNoValue = findViewById(R.id.tvPANNoValue);
        tvUanNoValue = findViewById(R.id.tvUANNoValue);
        tvAadharNoValue = findViewById(R.id.tvAadharNoValue);
        tvStaffCodeValue = findViewById(R.id.tvStaffCodeValue);
        tvAgeValue = findViewById(R.id.tvAgeValue);
        tvFathernameValue1 = findViewById(R.id.tvFathernameValue1);
        tvDepartmentValue = findViewById(R.id.tvDepartmentValue);
        tvPANNoValue = findViewById(R.id.tvPANNoValue);
        tvUANNoValue = findViewById(R.id.tvUANNoValue);
        tvIfscCodeValue = findViewById(R.id.tvIfscCodeValue);
        ivProfile = findViewById(R.id.ivProfile);

        // The profile panel is static. It is written here from the extras and no request refreshes
        // it, so the tab handler for profile only changes visibility.
        tvDOBValue.setText(strDOB);
        tvDOJValue.setText(strDOJ);
        tvShiftValue.setText(strAge);
        tvBiometricNoValue.setText(strBiometricno);
        tvEmailValue.setText(strEmail);
        tvMobileValue.setText(strStaffMobile);
        // The two address parts are joined with nothing between them. If either extra is absent,
        // Java string concatenation inserts the text "null" for that part.
        tvAddressValue.setText(strAddress1+strAddress2);
        tvBloodGroupValue.setText(strBloodgroup);
        tvStaffCodeValue.setText(strStaffCode);
        tvBranchValue.setText(strBranch);
        tvDepartmentValue.setText(strDepartment);
        tvAadharNoValue.setText(strAadharNo);
        tvPANNoValue.setText(strPanNo);
        tvUANNoValue.setText(strBank);
        tvQualificationValue.setText(strBankBranch);
        tvSalaryTypeValue.setText(strAccNo);
        tvFathernameValue1.setText(strFatherName);
        tvMotherNameValue.setText(strMotherName);
        tvMaritalStatusValue.setText(strMaritalStatus);
        tvAgeValue.setText(strAge);
        tvGenderValue.setText(strGender);

        try {
            // The image host prefix is joined with the relative path from the extras. Picasso
            // downloads asynchronously, so this catch only covers errors raised while the request
            // is being set up, not a failed download.
            Picasso.get().load("http://images.example/" + strImagePath).into(ivProfile);
        }  catch (Exception e) {

        }

        tvStaffName.setText(strStaffName);
        // The header line joins branch, department and designation with " | ". An absent extra
        // appears as "null" in the joined text.
        tvDesignation.setText(strBranch + " | " + strDepartment + " | " + strDesignation);
        tvIfscCodeValue.setText(strIfsc);
        // The attendance panel and its underline start visible so the screen matches the
        // attendance load started below.
        AttendanceView.setVisibility(View.VISIBLE);
        rlAttendanceLayout.setVisibility(View.VISIBLE);
        // Default range: first day of the current month up to today
        Calendar c = Calendar.getInstance();
        // Setting DATE to 1 keeps the month and year and moves to the first day. If today is the
        // 17th of the third month of year Y, strDayOne becomes "01/03/Y".
        c.set(Calendar.DATE, 1);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        String strDayOne = sdf1.format(c.getTime());
        tvFromDate.setText(strDayOne);
        // tvFromDate and tvDateTo form the main date range. The attendance, permission, OT and
        // loan loaders read their text when called. The shift and salary loaders do not read them.
        tvDateTo.setText(Utilies.getCurrentDate());
        // This initial load uses the range set just above. It must come after both setText calls,
        // since the request reads their text.
        CallAttendanceList(strStaffId);
        // Clicks on these views go to this activity's onClick. A view not registered here never
        // reaches the switch, even though it has a case there.
        tvPermissionLayout.setOnClickListener(this);
        rlPermissionLayout.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        tvDateTo.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        tvOtLayout.setOnClickListener(this);
        tvProfileLayout.setOnClickListener(this);
        tvAttendanceLayout.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivAttendancefilter.setOnClickListener(this);
        ivOTfilter.setOnClickListener(this);
        ivPermissionfilter.setOnClickListener(this);
        ivSalaryilter.setOnClickListener(this);
        tvSalaryLayout.setOnClickListener(this);
        tvShiftLayout.setOnClickListener(this);
        tvLoanLayout.setOnClickListener(this);
        ivLoanFilter.setOnClickListener(this);
        ivShiftFilter.setOnClickListener(this);
        ivSync.setOnClickListener(this);
        // Each adapter receives its list and the same "FromStaffDetail" string. The loaders later
        // replace the list through the adapter's public field rather than by making a new adapter.
        staffAttendanceListAdapter = new StaffAttendanceListAdapter(StaffDetailActivity.this, staffAttendanceListModels, "FromStaffDetail");
        // Each RecyclerView gets its own LinearLayoutManager, set to vertical despite the variable
        // name. A LayoutManager attached to a second RecyclerView throws, so the six managers
        // cannot be shared.
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(StaffDetailActivity.this);
        HorizontalLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rvAttendanceList.setLayoutManager(HorizontalLayout);
        rvAttendanceList.setAdapter(staffAttendanceListAdapter);
        // With nested scrolling off, the list does not start its own nested scroll, so flings and
        // drags go to the enclosing scrolling parent.
        rvAttendanceList.setNestedScrollingEnabled(false);


        permissionListAdapter = new PermissionListAdapter(StaffDetailActivity.this, staffPermissionListModels, "FromStaffDetail");
        LinearLayoutManager HorizontalLayout1 = new LinearLayoutManager(StaffDetailActivity.this);
        HorizontalLayout1.setOrientation(LinearLayoutManager.VERTICAL);
        rvPermissionList.setLayoutManager(HorizontalLayout1);
        rvPermissionList.setAdapter(permissionListAdapter);
        rvPermissionList.setNestedScrollingEnabled(false);

        otAdapter = new OTAdapter(StaffDetailActivity.this, otListModels, "FromStaffDetail");
        LinearLayoutManager HorizontalLayout2 = new LinearLayoutManager(StaffDetailActivity.this);
        HorizontalLayout2.setOrientation(LinearLayoutManager.VERTICAL);
        rvOtList.setLayoutManager(HorizontalLayout2);
        rvOtList.setAdapter(otAdapter);
        rvOtList.setNestedScrollingEnabled(false);

        salaryListAdapter = new PayslipSalaryListAdapter(StaffDetailActivity.this, payslipListModels,"FromStaffDetail");
        LinearLayoutManager HorizontalLayout3 = new LinearLayoutManager(StaffDetailActivity.this);
        HorizontalLayout3.setOrientation(LinearLayoutManager.VERTICAL);
        rvSalaryList.setLayoutManager(HorizontalLayout3);
        rvSalaryList.setAdapter(salaryListAdapter);
        rvSalaryList.setNestedScrollingEnabled(false);

        shiftRoasterAdapter = new ShiftRoasterAdapter(StaffDetailActivity.this, shiftRoasterListModels,"FromStaffDetail");
        LinearLayoutManager HorizontalLayout4 = new LinearLayoutManager(StaffDetailActivity.this);
        HorizontalLayout4.setOrientation(LinearLayoutManager.VERTICAL);
        rvShiftList.setLayoutManager(HorizontalLayout4);
        rvShiftList.setAdapter(shiftRoasterAdapter);
        rvShiftList.setNestedScrollingEnabled(false);

        loanListAdapter = new LoanListAdapter(StaffDetailActivity.this, loanListModels,"FromStaffDetail");
        LinearLayoutManager HorizontalLayout5 = new LinearLayoutManager(StaffDetailActivity.this);
        HorizontalLayout5.setOrientation(LinearLayoutManager.VERTICAL);
        rvLoanList.setLayoutManager(HorizontalLayout5);
        rvLoanList.setAdapter(loanListAdapter);
        rvLoanList.setNestedScrollingEnabled(false);

        // The attendance filter icon starts hidden, and the tab cases below keep it hidden.
        ivAttendancefilter.setVisibility(View.GONE);
    }
    /**
     * Java fields may be declared after the methods that use them, so these are in scope for
     * initUI above.
     */
    RecyclerView rvLoanList;
    TextView tvLoanFromDate, tvLoanToDate;
    /**
     * These fields are filled from Intent extras in initUI and shown on the profile panel. Keys
     * with no matching extra leave them null.
     */
    String strBiometricno,strImagePath,strAge,strGender,strMaritalStatus,strEmail,strFatherName,strMotherName,strSalaryType,strShift,strAadharNo,strQualification,strBankBranch,strUanNo,strPanNo,strDOB,strDOJ,strYear;
    String strAccNo,strBank,strSalaryTypID,strAddress,strIfsc,strBloodgroup,strStaffCode,strAddress1,strAddress2,strDesignationId,strBranch,strDesignation,strDepartment,strStaffName,strStaffMobile,strMobile,strStaffId,strLeaveTypeId,strStatusTypeId;
    TextView tvBranchValue,tvDOBValue,tvDOJValue,tvShiftValue,tvBiometricNoValue,tvMobileValue,tvEmailValue,tvAddressValue,tvBloodGroupValue,tvGenderValue,tvMotherNameValue,tvFathernameValue,tvMaritalStatusValue,tvSalaryTypeValue,tvQualificationValue,tvPanNoValue,tvUanNoValue,tvAadharNoValue,tvAgeValue,tvStaffCodeValue,tvFathernameValue1,tvDepartmentValue,tvUANNoValue,tvPANNoValue,tvIfscCodeValue;
    LinearLayout lllayout;
    Spinner spBranch, spDepartment, spDesignation;
    Button btLoanSubmit;
    ArrayAdapter departmentAdapter, branchAdapter, leaveTypeAdapter, attendanceStatusAdapter, designationAdapter, permissionAdapter, permissionApprovalStatusAdapter,salaryStatusAdapter,staffAdapter;
    ImageView ivProfile;
    Spinner spMonth,spYear,spSalaryType,spStaff;
    TextView tvBranchTag,tvDepartmentTag,tvDesignationTag;
    /**
     * setContentView must run before initUI, because initUI looks up its views in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_detail);
        initUI();
    }

    /**
     * Dispatches on the clicked view's id. Tab labels switch panels and trigger a fresh load.
     * Filter icons open dialogs, and the range dates open pickers.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The filter icons open dialogs that rebind shared spinner and adapter fields, so
            // opening one dialog changes what later lookup callbacks update.
            case R.id.ivOTfilter:

                CallOtDialog(strStaffId);
                break;
            case R.id.ivPermissionfilter:
                CallPermissionDialog(strStaffId);
                break;
            case R.id.ivSalaryilter:
                CallSalaryDialog(strStaffId);
                break;
            // Each tab case makes one rl panel and its underline view visible and hides the other
            // six of each. tvNoData is hidden before the load starts, so an empty state from the
            // previous tab does not stay on screen while the request runs.
            case R.id.tvPermissionLayout:
                rlPermissionLayout.setVisibility(View.VISIBLE);
                rlOTLayout.setVisibility(View.GONE);
                rlAttendanceLayout.setVisibility(View.GONE);
                rlProfileLayout.setVisibility(View.GONE);
                rlSalaryLayout.setVisibility(View.GONE);
                rlShiftLayout.setVisibility(View.GONE);
                rlLoanLayout.setVisibility(View.GONE);
                PermissionView.setVisibility(View.VISIBLE);
                OtView.setVisibility(View.GONE);
                AttendanceView.setVisibility(View.GONE);
                ProfileView.setVisibility(View.GONE);
                SalaryView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                ShiftView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                CallPermissionList(strStaffId);
                // These lines hide the six filter icons. The only case that shows one is the
                // salary tab, which shows ivSalaryilter.
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOTfilter.setVisibility(View.GONE);
                ivSalaryilter.setVisibility(View.GONE);
                ivShiftFilter.setVisibility(View.GONE);
                ivLoanFilter.setVisibility(View.GONE);
                lllayout.setVisibility(View.VISIBLE);

                break;
            // The back icon does the same as the system back action, which finishes this activity
            // by default.
            case R.id.ivBack:
                onBackPressed();
                break;
            // The range pickers only change the text of tvDateTo or tvFromDate. Nothing reloads
            // until a tab label or the sync icon is tapped, and then the loader reads the new
            // text.
            case R.id.tvDateTo:
                OpenToDatePicker();
                break;
            case R.id.tvFromDate:
                OpenFromDatePicker();
                break;
            // The OT tab loads with the same main date range as attendance, and with "3" as the
            // status, the id the OT dialog uses for "All".
            case R.id.tvOtLayout:
                rlOTLayout.setVisibility(View.VISIBLE);
                rlPermissionLayout.setVisibility(View.GONE);
                rlAttendanceLayout.setVisibility(View.GONE);
                rlProfileLayout.setVisibility(View.GONE);
                rlSalaryLayout.setVisibility(View.GONE);
                rlShiftLayout.setVisibility(View.GONE);
                rlLoanLayout.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OtView.setVisibility(View.VISIBLE);
                AttendanceView.setVisibility(View.GONE);
                ProfileView.setVisibility(View.GONE);
                SalaryView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                ShiftView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                CallOtListAPI(strStaffId);
                lllayout.setVisibility(View.VISIBLE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOTfilter.setVisibility(View.GONE);
                ivSalaryilter.setVisibility(View.GONE);
                ivShiftFilter.setVisibility(View.GONE);
                ivLoanFilter.setVisibility(View.GONE);
                break;
            // The profile tab makes no request, because its fields were filled once from the
            // extras in initUI.
            case R.id.tvProfileLayout:
                rlOTLayout.setVisibility(View.GONE);
                rlPermissionLayout.setVisibility(View.GONE);
                rlAttendanceLayout.setVisibility(View.GONE);
                rlProfileLayout.setVisibility(View.VISIBLE);
                rlSalaryLayout.setVisibility(View.GONE);
                rlShiftLayout.setVisibility(View.GONE);
                rlLoanLayout.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                lllayout.setVisibility(View.VISIBLE);
                PermissionView.setVisibility(View.GONE);
                OtView.setVisibility(View.GONE);
                AttendanceView.setVisibility(View.GONE);
                ProfileView.setVisibility(View.VISIBLE);
                SalaryView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                ShiftView.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOTfilter.setVisibility(View.GONE);
                ivSalaryilter.setVisibility(View.GONE);
                ivShiftFilter.setVisibility(View.GONE);
                ivLoanFilter.setVisibility(View.GONE);
                break;
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed. An absent mobile extra gives the URI "tel:null".
            case R.id.ivCall:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + strStaffMobile));
                startActivity(intent);
                break;
            // Going back to attendance reloads it with the current range. The loader's success
            // path also sets these same visibilities.
            case R.id.tvAttendanceLayout:
                rlOTLayout.setVisibility(View.GONE);
                rlPermissionLayout.setVisibility(View.GONE);
                rlAttendanceLayout.setVisibility(View.VISIBLE);
                rlProfileLayout.setVisibility(View.GONE);
                rlSalaryLayout.setVisibility(View.GONE);
                rlShiftLayout.setVisibility(View.GONE);
                rlLoanLayout.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OtView.setVisibility(View.GONE);
                AttendanceView.setVisibility(View.VISIBLE);
                ProfileView.setVisibility(View.GONE);
                SalaryView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                ShiftView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                CallAttendanceList(strStaffId);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOTfilter.setVisibility(View.GONE);
                ivSalaryilter.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivShiftFilter.setVisibility(View.GONE);
                ivLoanFilter.setVisibility(View.GONE);
                lllayout.setVisibility(View.VISIBLE);
                break;
            // Salary is the only tab that hides lllayout and shows a filter icon. Its loader uses
            // the current month and year rather than tvFromDate and tvDateTo.
            case R.id.tvSalaryLayout:
                rlOTLayout.setVisibility(View.GONE);
                rlPermissionLayout.setVisibility(View.GONE);
                rlAttendanceLayout.setVisibility(View.GONE);
                rlProfileLayout.setVisibility(View.GONE);
                rlSalaryLayout.setVisibility(View.VISIBLE);
                rlShiftLayout.setVisibility(View.GONE);
                rlLoanLayout.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OtView.setVisibility(View.GONE);
                AttendanceView.setVisibility(View.GONE);
                ProfileView.setVisibility(View.GONE);
                SalaryView.setVisibility(View.VISIBLE);
                LoanView.setVisibility(View.GONE);
                ShiftView.setVisibility(View.GONE);
                CallSalaryList(strStaffId);
                lllayout.setVisibility(View.GONE);
                ivSalaryilter.setVisibility(View.VISIBLE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOTfilter.setVisibility(View.GONE);
                ivShiftFilter.setVisibility(View.GONE);
                ivLoanFilter.setVisibility(View.GONE);
                break;
            // The shift tab hides all filter icons. CallShiftList sends today's date as both
            // bounds.
            case R.id.tvShiftLayout:
                rlOTLayout.setVisibility(View.GONE);
                rlPermissionLayout.setVisibility(View.GONE);
                rlAttendanceLayout.setVisibility(View.GONE);
                rlProfileLayout.setVisibility(View.GONE);
                rlSalaryLayout.setVisibility(View.GONE);
                rlLoanLayout.setVisibility(View.GONE);
                rlShiftLayout.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                lllayout.setVisibility(View.VISIBLE);
                PermissionView.setVisibility(View.GONE);
                OtView.setVisibility(View.GONE);
                AttendanceView.setVisibility(View.GONE);
                ProfileView.setVisibility(View.GONE);
                SalaryView.setVisibility(View.GONE);
                LoanView.setVisibility(View.GONE);
                ShiftView.setVisibility(View.VISIBLE);
                CallShiftList(strStaffId);
                ivSalaryilter.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOTfilter.setVisibility(View.GONE);
                ivLoanFilter.setVisibility(View.GONE);
                ivShiftFilter.setVisibility(View.GONE);
                break;
            // This case opens the attendance filter dialog. initUI hides the icon, and no tab case
            // makes it visible again.
            case R.id.ivAttendancefilter:
                CallAttendanceDialog(strStaffId);
                break;

            // The loan tab loads with the main range and "3" as the status argument, then hides
            // the loan filter icon like the others.
            case R.id.tvLoanLayout:
                rlOTLayout.setVisibility(View.GONE);
                rlPermissionLayout.setVisibility(View.GONE);
                rlAttendanceLayout.setVisibility(View.GONE);
                rlProfileLayout.setVisibility(View.GONE);
                rlSalaryLayout.setVisibility(View.GONE);
                rlLoanLayout.setVisibility(View.VISIBLE);
                rlShiftLayout.setVisibility(View.GONE);
                lllayout.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                PermissionView.setVisibility(View.GONE);
                OtView.setVisibility(View.GONE);
                AttendanceView.setVisibility(View.GONE);
                ProfileView.setVisibility(View.GONE);
                SalaryView.setVisibility(View.GONE);
                LoanView.setVisibility(View.VISIBLE);
                ShiftView.setVisibility(View.GONE);
                CallLoanList(strStaffId);
                ivSalaryilter.setVisibility(View.GONE);
                ivAttendancefilter.setVisibility(View.GONE);
                ivPermissionfilter.setVisibility(View.GONE);
                ivOTfilter.setVisibility(View.GONE);
                ivLoanFilter.setVisibility(View.GONE);
                ivShiftFilter.setVisibility(View.GONE);
                break;
            // Sync reloads attendance with whatever range the main date fields show, whichever tab
            // is visible. A non-empty result also switches the screen back to the attendance tab,
            // because CallAttendanceList resets the panels on success.
            case R.id.ivSync:
                CallAttendanceList(strStaffId);
                break;
            // Clicks on any other registered view are ignored.
            default:

        }
    }
    /**
     * The staff-picker tag and spinner in the permission and OT dialogs are bound only so they can
     * be hidden. This screen always filters by the one staff id in strStaffId.
     */
    TextView tvPermissionStaffTag,tvOtStaffTag;
    Spinner spPermissionStaff,spOtStaff;
    /**
     * Loads the shift roster for strStaffId and today only, because today's date is sent as both
     * the start and the end. The reply replaces the shift adapter's rows.
     */
    private void CallShiftList(String strStaffId) {

        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH,-2);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        String strDayOne = sdf1.format(c.getTime());

        // progressBar is shared by all main-list loaders. If two loads overlap, the first reply to
        // arrive hides it while the other is still pending.
        progressBar.setVisibility(View.VISIBLE);
        ShiftRoasterInterface shiftRoasterInterface = APIClient.getClient().create(ShiftRoasterInterface.class);
        retrofit2.Call<ShiftRoasterListResponse> responseCall = shiftRoasterInterface.CallShiftRoasterList("0", "", strStaffId, "",
                Utilies.getCurrentDate(), Utilies.getCurrentDate() ,
                PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new retrofit2.Callback<ShiftRoasterListResponse>() {
            @Override
            public void onResponse(Call<ShiftRoasterListResponse> call, Response<ShiftRoasterListResponse> response) {

                // Retrofit gives a null body for a non-2xx reply, so the first dereference throws
                // and lands in the catch. The catch hides the progress bar, empties the rows and
                // shows tvNoData. The list loads below use a similar shape.
                try {
                    // A reply whose status flag is false is treated like an empty one: the rows
                    // are cleared and tvNoData is shown.
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // This assignment makes the adapter hold the response list itself. A
                            // later clear() in another branch empties that response list.
                            shiftRoasterAdapter.shiftRoasterListModels = response.body().getData();
                            shiftRoasterAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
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
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    shiftRoasterAdapter.shiftRoasterListModels.clear();
                    shiftRoasterAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ShiftRoasterListResponse> call, Throwable t) {
                // On a transport failure the progress bar is hidden, but the current rows and
                // tvNoData are left as they were.
                progressBar.setVisibility(View.GONE);

            }
        });

    }
   /**
    * strDepartmentList is the display list behind departmentAdapter. After a load, "--Select--" is
    * at index 0 and the department names follow in departmentList order.
    */
   ArrayList<String> strDepartmentList = new ArrayList<>();
    /**
     * Builds the loan filter dialog. It hides the staff picker, defaults both dates to today, and
     * wires a chain in which choosing a branch refetches departments and choosing a department
     * fetches the staff list. The submit button runs CallFilterAPI with the ids chosen.
     */
    private void CallLoanDialog(String strStaffId) {
        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();
        // A new Dialog is made on every call, and loanFilterDialog is pointed at it, so callbacks
        // dismiss whichever loan dialog was opened last.
        loanFilterDialog = new Dialog(StaffDetailActivity.this);
        loanFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loanFilterDialog.setContentView(R.layout.loan_filter_dialog);
        loanFilterDialog.show();
        ivFilterClose = loanFilterDialog.findViewById(R.id.ivFilterClose);
        tvLoanFromDate = loanFilterDialog.findViewById(R.id.tvFromDate);
        tvLoanToDate = loanFilterDialog.findViewById(R.id.tvToDate);
        spLoanBranch = loanFilterDialog.findViewById(R.id.spBranch);
        spLoanDepartment = loanFilterDialog.findViewById(R.id.spDepartment);
        btLoanSubmit = loanFilterDialog.findViewById(R.id.btSubmit);
        progressLoanBar = loanFilterDialog.findViewById(R.id.progressLoanBar);
        tvStaffTag = loanFilterDialog.findViewById(R.id.tvStaffTag);
        spStaff = loanFilterDialog.findViewById(R.id.spStaff);
        // This screen already knows its staff member, so the staff picker and its tag are hidden.
        spStaff.setVisibility(View.GONE);
        tvStaffTag.setVisibility(View.GONE);

        tvLoanFromDate.setText(Utilies.getCurrentDate());
        tvLoanToDate.setText(Utilies.getCurrentDate());
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loanFilterDialog.dismiss();
            }
        });
        // CallBranchList starts before branchAdapter is rebuilt. Its callback runs on the main
        // thread after this method returns, so it notifies the adapter created just below. That
        // adapter wraps strbranchmodellist, which the callback refills in place.
        CallBranchList();
        departmentAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spLoanDepartment.setAdapter(departmentAdapter);
        branchAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spLoanBranch.setAdapter(branchAdapter);
        // Position 0 is the "--Select--" placeholder and gives strBranchid "0". Position p
        // otherwise maps to branchlistmodels index p - 1, so position 3 reads index 2. The
        // department list is then emptied and fetched again. The department request itself carries
        // no branch id.
        spLoanBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The placeholder stored by CallBranchList comes from the same string literal.
                    // Java interns literals, so this identity test matches it.
                    if (spLoanBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }

                    // ArrayAdapter.clear() empties the list the adapter wraps, which is
                    // strDepartmentList. The list is empty before the refetch fills it again.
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

        // A department choice maps through departmentList with the same one-place offset, then
        // calls CallStaffList with the branch and department ids chosen so far.
        spLoanDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spLoanDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";
                    } else {
                        strDepartmentId = departmentList.get(position - 1).getId();
                    }
                    CallStaffList(strBranchid, strDepartmentId);
                } catch (Exception ex) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvLoanFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallLoanFromPicker();
            }
        });
        tvLoanToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallLoanToPicker();
            }
        });
        // The branch and department ids are read from the shared fields when the button is
        // clicked, not when the dialog opened.
        btLoanSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallFilterAPI(strStaffId,strBranchid,strDepartmentId, tvLoanFromDate.getText().toString(), tvLoanToDate.getText().toString());
            }
        });

    }

    /**
     * Reloads the loan list from the dialog's criteria, sending "3" in the same slot where
     * CallLoanList sends it. The dialog is dismissed in every response branch and on failure. The
     * "No Results Found" toast appears only for an empty list with a true status.
     */
    private void CallFilterAPI(String strStaffId, String strBranchid, String strDepartmentId, String strFromDate, String strToDate) {

        progressBar.setVisibility(View.VISIBLE);
        LoanInterface loanInterface = APIClient.getClient().create(LoanInterface.class);
        retrofit2.Call<LoanListResponse> responseCall = loanInterface.CallLoanList(strStaffId, strBranchid, strDepartmentId, "3", strFromDate, strToDate , PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new retrofit2.Callback<LoanListResponse>() {
            @Override
            public void onResponse(Call<LoanListResponse> call, Response<LoanListResponse> response) {

                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // After this assignment the loan adapter holds the response list, and
                            // later clear() calls empty this list.
                            loanListAdapter.loanListModels = response.body().getData();
                            loanListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                            loanFilterDialog.dismiss();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            loanListAdapter.loanListModels.clear();
                            loanListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            loanFilterDialog.dismiss();
                            Toast.makeText(StaffDetailActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        loanListAdapter.loanListModels.clear();
                        loanListAdapter.notifyDataSetChanged();
                        loanFilterDialog.dismiss();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    loanListAdapter.loanListModels.clear();
                    loanListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    loanFilterDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoanListResponse> call, Throwable t) {
                // On failure the dialog closes and the progress bar hides, but the loan rows shown
                // before stay in place.
                progressBar.setVisibility(View.GONE);
                loanFilterDialog.dismiss();
            }
        });


    }

    /**
     * Shows a date picker that opens on today, not on the date already in the field, and writes
     * the picked date to tvLoanToDate as dd/MM/yyyy.
     */
    private void CallLoanToPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                // The picker's month is zero-based. Values 0 to 8 become "01" to "09", 9 becomes
                // "10" without padding, and 10 and 11 become "11" and "12". For month 2 and day 5
                // of year Y the text is "05/03/Y".
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                // Days below 10 are padded with a leading zero, so day 7 becomes "07" and day 21
                // stays "21".
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvLoanToDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Same picker and formatting as CallLoanToPicker, but it writes the loan dialog's from-date
     * field.
     */
    private void CallLoanFromPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvLoanFromDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * The unfiltered loan load for this staff member. It sends empty branch and department values,
     * the status argument "3", and the main range as it reads now.
     */
    private void CallLoanList(String strStaffId) {
        progressBar.setVisibility(View.VISIBLE);
        LoanInterface loanInterface = APIClient.getClient().create(LoanInterface.class);
        retrofit2.Call<LoanListResponse> responseCall = loanInterface.CallLoanList(strStaffId,"", "", "3",
                tvFromDate.getText().toString(), tvDateTo.getText().toString() ,PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new retrofit2.Callback<LoanListResponse>() {
            @Override
            public void onResponse(Call<LoanListResponse> call, Response<LoanListResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);

                            loanListAdapter.loanListModels = response.body().getData();
                            loanListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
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

            @Override
            public void onFailure(Call<LoanListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Builds the salary filter dialog. It clears the month lists so a reopened dialog does not
     * list months twice. It hides the branch, department, designation and staff pickers but still
     * fetches their lists and wires their listeners, and the submit sends the month, year and ids
     * chosen.
     */
    private void CallSalaryDialog(String strStaffId) {
        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strLeaveTypeArraylist.clear();
        leaveTypeModels.clear();
        monthList.clear();
        MonthName.clear();

        salaryFilterDialog = new Dialog(StaffDetailActivity.this);
        salaryFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        salaryFilterDialog.setContentView(R.layout.salarylist_filter_dialog);
        salaryFilterDialog.show();
       ivSalaryFilterClose = salaryFilterDialog.findViewById(R.id.ivSalaryFilterClose);
        spMonth = salaryFilterDialog.findViewById(R.id.spMonth);
        spYear = salaryFilterDialog.findViewById(R.id.spYear);
        spBranch = salaryFilterDialog.findViewById(R.id.spBranch);
        spDepartment = salaryFilterDialog.findViewById(R.id.spDepartment);
        spDesignation = salaryFilterDialog.findViewById(R.id.spDesignation);
        spSalaryType = salaryFilterDialog.findViewById(R.id.spSalaryType);
        btSalarySubmit = salaryFilterDialog.findViewById(R.id.btSalarySubmit);
        progressSalaryBar = salaryFilterDialog.findViewById(R.id.progressSalaryBar);
        tvStaffTag = salaryFilterDialog.findViewById(R.id.tvStaffTag);
        spStaff = salaryFilterDialog.findViewById(R.id.spStaff);
        tvBranchTag = salaryFilterDialog.findViewById(R.id.tvBranchTag);
        tvDepartmentTag = salaryFilterDialog.findViewById(R.id.tvDepartmentTag);
        tvDesignationTag = salaryFilterDialog.findViewById(R.id.tvDesignationTag);
        tvBranchTag.setVisibility(View.GONE);
        tvDepartmentTag.setVisibility(View.GONE);
        tvDesignationTag.setVisibility(View.GONE);
        spBranch.setVisibility(View.GONE);
        spDepartment.setVisibility(View.GONE);
        spDesignation.setVisibility(View.GONE);

        spStaff.setVisibility(View.GONE);
        tvStaffTag.setVisibility(View.GONE);

        // The twelve months are added in calendar order with ids "1" to "12", so spinner position
        // p has id p + 1.
        MonthModel model1 = new MonthModel();
        model1.setMonthName("January");
        model1.setMonthId("1");
        monthList.add(model1);

        MonthModel model2 = new MonthModel();
        model2.setMonthName("February");
        model2.setMonthId("2");
        monthList.add(model2);

        MonthModel model3 = new MonthModel();
        model3.setMonthName("March");
        model3.setMonthId("3");
        monthList.add(model3);

        MonthModel model4 = new MonthModel();
        model4.setMonthName("April");
        model4.setMonthId("4");
        monthList.add(model4);

        MonthModel model5 = new MonthModel();
        model5.setMonthName("May");
        model5.setMonthId("5");
        monthList.add(model5);

        MonthModel model6 = new MonthModel();
        model6.setMonthName("June");
        model6.setMonthId("6");
        monthList.add(model6);

        MonthModel model7 = new MonthModel();
        model7.setMonthName("July");
        model7.setMonthId("7");
        monthList.add(model7);

        MonthModel model8 = new MonthModel();
        model8.setMonthName("August");
        model8.setMonthId("8");
        monthList.add(model8);

        MonthModel model9 = new MonthModel();
        model9.setMonthName("September");
        model9.setMonthId("9");
        monthList.add(model9);


        MonthModel model10 = new MonthModel();
        model10.setMonthName("October");
        model10.setMonthId("10");
        monthList.add(model10);

        MonthModel model11 = new MonthModel();
        model11.setMonthName("November");
        model11.setMonthId("11");
        monthList.add(model11);

        MonthModel model12 = new MonthModel();
        model12.setMonthName("December");
        model12.setMonthId("12");
        monthList.add(model12);

        // MonthName is filled from monthList so that both have the same order and a spinner
        // position indexes either one.
        for (int i = 0; i < monthList.size(); i++) {
            MonthName.add(monthList.get(i).getMonthName());
        }

        Month = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, MonthName);
        Month.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(Month);

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.MONTH is zero-based, which matches the list positions. For October it returns
        // 9, and position 9 is "October" with id "10".
        int month = cal.get(Calendar.MONTH);
        spMonth.setSelection(month);

        years.clear();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from 2014 up to the current year. If the current year is Y, the list has Y -
        // 2013 entries and Y is the last one.
        for (int i = 2014; i <= year; i++) {
            years.add(Integer.toString(i));
        }
        Year = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, years);
        Year.setDropDownViewResource(R.layout.spinner_dropdown);
        spYear.setAdapter(Year);

        // getPosition looks up the current year's string. The loop above always adds that string,
        // so the lookup finds the last index and the spinner starts on the current year.
        String strSpinnerYear = String.valueOf(cal.get(Calendar.YEAR));
        int spinnerPosition = Year.getPosition(strSpinnerYear);
        spYear.setSelection(spinnerPosition);

        // The salary type choices come from AppConstant.SALARY_STATUS. Only the chosen position is
        // kept, as a string, in strSalaryTypID.
        salaryStatusAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, AppConstant.SALARY_STATUS);
        salaryStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spSalaryType.setAdapter(salaryStatusAdapter);

        ivSalaryFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salaryFilterDialog.dismiss();
            }
        });

        // Both lookups are asynchronous. Their callbacks notify branchAdapter and
        // designationAdapter, which the lines below assign before this method returns, so the
        // callbacks reach the adapters bound to this dialog's spinners.
        CallBranchList();
        CallDesignationList();
        departmentAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);
        branchAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        designationAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);
        staffAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStaff.setAdapter(staffAdapter);
        // Designation names follow a "--Select--" placeholder, so a real choice at position p
        // reads designationListModels index p - 1. The placeholder gives "0".
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                if (spDesignation.getSelectedItem() == "--Select--") {
                    strDesignationId = "0";
                } else {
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
        // Same branch handling as the loan dialog: "0" for the placeholder, position minus one
        // otherwise, then the department list is emptied and fetched again.
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }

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
                } catch (Exception ex) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

       // strSalaryTypID is just the spinner position as a string, so the first entry of
       // SALARY_STATUS gives "0".
       spSalaryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    strSalaryTypID = String.valueOf(spSalaryType.getSelectedItemPosition());


                }catch (Exception e)
                {

                }
           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }
       });

       // monthList always has twelve entries in the adapter's order, so any reported position is
       // in range without a guard.
       spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                strMonthId = monthList.get(position).getMonthId();
           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }
       });

        // Appending "" turns the selected year into its string form, for example "2020" for the
        // entry "2020".
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strYear = spYear.getSelectedItem() +"";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
       // The month, year and ids are read from fields when the button is clicked. The spinners set
       // the month and year fields when they report their initial selection.
       btSalarySubmit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                CallSalaryFilter(strStaffId,strBranchid,strDepartmentId,strSalaryTypID,strDesignationId,strMonthId,strYear);
           }
       });
    }
    /**
     * Reloads the salary list for the chosen month and year, with the branch, department and
     * designation ids from the fields. The salary dialog is dismissed in every response branch and
     * on failure.
     */
    private void CallSalaryFilter(String strStaffId, String strBranchid, String strDepartmentId, String strSalaryTypID, String strDesignationId, String strMonthId, String strYear) {

        progressBar.setVisibility(View.VISIBLE);
        SalaryListInterface salaryListInterface = APIClient.getClient().create(SalaryListInterface.class);
        retrofit2.Call<PayslipListResponse> responseCall = salaryListInterface.CallSalaryList(strStaffId,strBranchid, strDepartmentId, strDesignationId, strMonthId, strYear, PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<PayslipListResponse>() {
            @Override
            public void onResponse(Call<PayslipListResponse> call, Response<PayslipListResponse> response) {

                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            salaryFilterDialog.dismiss();
                            // The adapter's current list is emptied first, then replaced by the
                            // response list, which the adapter holds from then on.
                            salaryListAdapter.payslipListModels.clear();
                            salaryListAdapter.payslipListModels = response.body().getData();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            salaryFilterDialog.dismiss();
                            progressBar.setVisibility(View.GONE);
                            salaryListAdapter.payslipListModels.clear();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        salaryFilterDialog.dismiss();
                        progressBar.setVisibility(View.GONE);
                        salaryListAdapter.payslipListModels.clear();
                        salaryListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    salaryFilterDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    salaryListAdapter.payslipListModels.clear();
                    salaryListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);

                }
            }

            // A transport failure closes the dialog, keeps the current salary rows, and shows a
            // short toast.
            @Override
            public void onFailure(Call<PayslipListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                salaryFilterDialog.dismiss();
                Toast.makeText(StaffDetailActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Fetches staff names for the dialog's staff spinner. On a non-empty reply it rebuilds
     * strStaffList with "All Staffs" first, so staffListModels index i is at spinner position i +
     * 1. The spinner is hidden in every dialog that binds it.
     */
    private void CallStaffList(String strBranch,String  strDepartment) {

        // progressSalaryBar is the progress bar inside the salary dialog. It is bound only when
        // that dialog opens.
        progressSalaryBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClientUpdate().create(StaffProfileInterface.class);
        retrofit2.Call<StaffListResponse> responseCall = staffProfileInterface.CallStaffList("", "", "", "", "1", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {

                try {
                if (response.body().isStatus() == true)
                {
                    progressSalaryBar.setVisibility(View.GONE);
                    if (response.body().getData().size()>0)
                    {
                        progressSalaryBar.setVisibility(View.GONE);
                        // staffAdapter.clear() empties strStaffList, the list it wraps, and the
                        // list is then refilled in place so the same adapter shows the new names.
                        staffAdapter.clear();
                        strStaffList.clear();
                        staffListModels =response.body().getData();
                        strStaffList.add("All Staffs");
                        for (int j=0;j<staffListModels.size();j++) {
                            strStaffList.add(staffListModels.get(j).getStaffname());
                        }
                        staffAdapter.notifyDataSetChanged();
                    }
                    else {

                        progressSalaryBar.setVisibility(View.GONE);
                    }
                }
                else {

                    progressSalaryBar.setVisibility(View.GONE);
                }
            }catch (Exception e)
                {
                    progressSalaryBar.setVisibility(View.GONE);
                }
                }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                progressSalaryBar.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Loads salary rows for the current month and year. Calendar.MONTH is zero-based, so month + 1
     * is sent: in March MONTH is 2 and "3" goes out. Branch, department and designation are sent
     * empty.
     */
    private void CallSalaryList(String strStaffId) {
        progressBar.setVisibility(View.VISIBLE);
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        SalaryListInterface salaryListInterface = APIClient.getClient().create(SalaryListInterface.class);
        retrofit2.Call<PayslipListResponse> responseCall = salaryListInterface.CallSalaryList(strStaffId,"", "", "", String.valueOf(month+1), String.valueOf(year), PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<PayslipListResponse>() {
            @Override
            public void onResponse(Call<PayslipListResponse> call, Response<PayslipListResponse> response) {

                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // The adapter now holds the response list. CallSalaryFilter later
                            // clears this list before swapping in its own.
                            salaryListAdapter.payslipListModels = response.body().getData();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            salaryListAdapter.payslipListModels.clear();
                            salaryListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        salaryListAdapter.payslipListModels.clear();
                        salaryListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    salaryListAdapter.payslipListModels.clear();
                    salaryListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<PayslipListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the OT filter dialog with a department spinner and a status spinner. It has no branch
     * spinner, so the submit sends whatever strBranchid the last branch selection in another
     * dialog left, or null.
     */
    private void CallOtDialog(String strStaffId) {
        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        departmentList.clear();
        strDepartmentList.clear();
        otFilterDialog = new Dialog(StaffDetailActivity.this);
        otFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otFilterDialog.setContentView(R.layout.staff_ot_filter_dialog);
        otFilterDialog.show();
        tvOtFromDate = otFilterDialog.findViewById(R.id.tvOtFromDate);
        tvOtToDate = otFilterDialog.findViewById(R.id.tvOtToDate);
        spDepartment = otFilterDialog.findViewById(R.id.spOtDepartment);
        spOtApprovalStatus = otFilterDialog.findViewById(R.id.spOtApprovalStatus);
        btOtSubmit = otFilterDialog.findViewById(R.id.btOtSubmit);
        spOtStaff = otFilterDialog.findViewById(R.id.spOtStaff);
        tvOtStaffTag = otFilterDialog.findViewById(R.id.tvOtStaffTag);
        tvOtStaffTag.setVisibility(View.GONE);
        spOtStaff.setVisibility(View.GONE);

        // The statuses are All "3", Pending "0", Approved "1" and Rejected "2", with All at
        // position 0. An untouched spinner therefore sends "3", the same value CallOtListAPI sends
        // for the unfiltered list.
        AttendanceStatusListModel model7 = new AttendanceStatusListModel();
        model7.setId("3");
        model7.setName("All");
        attendanceStatusList.add(model7);

        AttendanceStatusListModel model = new AttendanceStatusListModel();
        model.setId("0");
        model.setName("Pending");
        attendanceStatusList.add(model);

        AttendanceStatusListModel model1 = new AttendanceStatusListModel();
        model1.setId("1");
        model1.setName("Approved");
        attendanceStatusList.add(model1);

        AttendanceStatusListModel model2 = new AttendanceStatusListModel();
        model2.setId("2");
        model2.setName("Rejected");
        attendanceStatusList.add(model2);


        for (int i = 0; i < attendanceStatusList.size(); i++) {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spOtApprovalStatus.setAdapter(attendanceStatusAdapter);

        // The department adapter is rebuilt around strDepartmentList, which was cleared above, so
        // the spinner starts empty until callDepartmentListAPI fills it.
        departmentAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);

        tvOtFromDate.setText(Utilies.getCurrentDate());
        tvOtToDate.setText(Utilies.getCurrentDate());

        // The department fetch starts only after departmentAdapter points at this dialog's
        // adapter. The callback clears and notifies that adapter.
        callDepartmentListAPI();
        // Here a department choice only sets strDepartmentId. Unlike the loan and salary dialogs,
        // it does not fetch staff.
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";
                    } else {
                        strDepartmentId = departmentList.get(position - 1).getId();
                    }
                }catch (Exception e)
                    {

                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spOtApprovalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Status positions map straight onto attendanceStatusList, with no placeholder
                    // offset.
                    strOtStatusId = attendanceStatusList.get(position).getId();
                }catch (Exception e)
                {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        tvOtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOtFromDate();
            }
        });
        tvOtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOtToDate();
            }
        });
        btOtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOtFilterSubmit(strStaffId,tvOtFromDate.getText().toString(), tvOtToDate.getText().toString(), strDepartmentId, strOtStatusId);
            }
        });
    }

    /**
     * Reloads the OT list from the dialog's criteria. The arguments go in the order from, to,
     * department, branch, staff, status. The dialog is dismissed in every response branch and on
     * failure.
     */
    private void CallOtFilterSubmit(String strStaffId, String strFromDate, String strToDate, String strDepartmentId, String strOtStatusId) {
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        retrofit2.Call<OTListResponse> responseCall = staffProfileInterface.CallOTList(strFromDate, strToDate, strDepartmentId, strBranchid,strStaffId, strOtStatusId, PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<OTListResponse>() {
            @Override
            public void onResponse(Call<OTListResponse> call, Response<OTListResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            otFilterDialog.dismiss();
                            progressBar.setVisibility(View.GONE);
                            // The adapter's current list is cleared, then replaced by the response
                            // list, which it holds from then on.
                            otAdapter.otListModels.clear();
                            otAdapter.otListModels = response.body().getData();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            otAdapter.otListModels.clear();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            otFilterDialog.dismiss();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        otAdapter.otListModels.clear();
                        otAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        otFilterDialog.dismiss();
                    }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        otAdapter.otListModels.clear();
                        otAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        otFilterDialog.dismiss();
                    }
            }

            @Override
            public void onFailure(Call<OTListResponse> call, Throwable t) {
                otFilterDialog.dismiss();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Date picker for the OT dialog's to-date. It opens on today and writes dd/MM/yyyy with the
     * same month and day padding as the loan pickers.
     */
    private void CallOtToDate() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvOtToDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * From-date picker for the OT dialog. It shares the formatting of CallOtToDate and writes
     * tvOtFromDate.
     */
    private void CallOtFromDate() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvOtFromDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Builds the permission filter dialog with branch, department, type and status spinners and a
     * date range defaulting to today. Submit calls CallPermissionFilterList. The progress bar must
     * be bound first, because CallPermissionTypeList shows it as soon as it runs.
     */
    private void CallPermissionDialog(String strStaffId) {
        tvNoData.setVisibility(View.GONE);
        permissionApprovalStatusModels.clear();
        strPermissionStatusModel.clear();
        permissionTypeModels.clear();
        strPermissionTypeList.clear();
        permissionFilterDialog = new Dialog(StaffDetailActivity.this);
        permissionFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionFilterDialog.setContentView(R.layout.staff_permission_filter_dialog);
        permissionFilterDialog.show();
        progresssPermissioStatusBar = permissionFilterDialog.findViewById(R.id.progresssPermissioStatusBar);

        ivPermissionFilterClose = permissionFilterDialog.findViewById(R.id.ivPermissionFilterClose);
        tvPermissionFromDate = permissionFilterDialog.findViewById(R.id.tvPermissionFromDate);
        tvPermissionToDate = permissionFilterDialog.findViewById(R.id.tvPermissionToDate);
        spBranch = permissionFilterDialog.findViewById(R.id.spPermissionBranch);
        spDepartment = permissionFilterDialog.findViewById(R.id.spPermissionDepartment);
        spPermissionType = permissionFilterDialog.findViewById(R.id.spPermissionType);
        spPermissioStatus = permissionFilterDialog.findViewById(R.id.spPermissionStatus);
        btPermissionSubmit = permissionFilterDialog.findViewById(R.id.btPermissionSubmit);
        tvPermissionStaffTag = permissionFilterDialog.findViewById(R.id.tvPermissionStaffTag);
        spPermissionStaff = permissionFilterDialog.findViewById(R.id.spPermissionStaff);
        spPermissionStaff.setVisibility(View.GONE);
        tvPermissionStaffTag.setVisibility(View.GONE);

        // The statuses are All "3", Pending "0", Allowable Permission "1" and Permission Deduction
        // "2". All is at position 0, so an untouched spinner sends "3", the value
        // CallPermissionList sends.
        PermissionApprovalStatusModel model1 = new PermissionApprovalStatusModel();
        model1.setId("3");
        model1.setName("All");
        permissionApprovalStatusModels.add(model1);

        PermissionApprovalStatusModel model2 = new PermissionApprovalStatusModel();
        model2.setId("0");
        model2.setName("Pending");
        permissionApprovalStatusModels.add(model2);

        PermissionApprovalStatusModel model3 = new PermissionApprovalStatusModel();
        model3.setId("1");
        model3.setName("Allowable Permission");
        permissionApprovalStatusModels.add(model3);

        PermissionApprovalStatusModel model4 = new PermissionApprovalStatusModel();
        model4.setId("2");
        model4.setName("Permission Deduction");
        permissionApprovalStatusModels.add(model4);

        for (int i = 0; i < permissionApprovalStatusModels.size(); i++) {
            strPermissionStatusModel.add(permissionApprovalStatusModels.get(i).getName());
        }
        permissionApprovalStatusAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strPermissionStatusModel);
        permissionApprovalStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermissioStatus.setAdapter(permissionApprovalStatusAdapter);

        tvPermissionFromDate.setText(Utilies.getCurrentDate());
        tvPermissionToDate.setText(Utilies.getCurrentDate());
        ivPermissionFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionFilterDialog.dismiss();
            }
        });

        // Both lookups reply on the main thread after this method returns. By then branchAdapter
        // and permissionAdapter point at the adapters assigned just below.
        CallBranchList();
        CallPermissionTypeList();
        permissionAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strPermissionTypeList);
        permissionAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermissionType.setAdapter(permissionAdapter);
        departmentAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);
        branchAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);

        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }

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

        // Choosing a department here only sets strDepartmentId. No staff fetch follows in this
        // dialog.
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";
                    } else {
                        strDepartmentId = departmentList.get(position - 1).getId();
                    }
                }catch (Exception e)
                    {

                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spPermissionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               try {
                    // Permission type names have no placeholder, so position p reads
                    // permissionTypeModels index p.
                    strPermissionTypeid = permissionTypeModels.get(position).getId();
               }catch (Exception e)
                   {

                   }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spPermissioStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    strPermissionStatusId = permissionApprovalStatusModels.get(position).getId();
                }catch (Exception e)
                {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvPermissionFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionFromPicker();
            }
        });
        tvPermissionToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionToPicker();
            }
        });
        btPermissionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionFilterList(strStaffId, tvPermissionFromDate.getText().toString(), tvPermissionToDate.getText().toString(), strPermissionTypeid, strPermissionStatusId, strBranchid, strDepartmentId);
            }
        });
    }

    /**
     * Reloads the permission list from the dialog's criteria. The designation id is read from the
     * strDesignationId field, not from a parameter, so it holds what the last designation spinner
     * set in another dialog, or null. The dialog is dismissed in every branch.
     */
    private void CallPermissionFilterList(String strStaffId, String strFromDate, String strToDate, String strPermissionTypeid, String strPermissionStatusId, String strBranchid, String strDepartmentId) {
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        retrofit2.Call<StaffPermissionListResponse> responseCall = staffProfileInterface.CallPermissionList(strFromDate, strToDate, strDepartmentId,strDesignationId,strBranchid, strStaffId, strPermissionTypeid, strPermissionStatusId, PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<StaffPermissionListResponse>() {
            @Override
            public void onResponse(Call<StaffPermissionListResponse> call, Response<StaffPermissionListResponse> response) {
               try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            permissionFilterDialog.dismiss();
                            permissionListAdapter.staffPermissionListModels.clear();
                            // The adapter now holds the response list, and the clear() just before
                            // it emptied the list the adapter held earlier.
                            permissionListAdapter.staffPermissionListModels = response.body().getData();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            permissionListAdapter.staffPermissionListModels.clear();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            permissionFilterDialog.dismiss();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        permissionListAdapter.staffPermissionListModels.clear();
                        permissionListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        permissionFilterDialog.dismiss();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    permissionListAdapter.staffPermissionListModels.clear();
                    permissionListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                    permissionFilterDialog.dismiss();
                }
            }

                    // On failure tvNoData is hidden and the dialog closes, while the permission
                    // rows shown before stay in place.
                    @Override
                    public void onFailure (Call < StaffPermissionListResponse > call, Throwable t){
                        progressBar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.GONE);
                        permissionFilterDialog.dismiss();
                    }
                });


    }

    /**
     * To-date picker for the permission dialog. It opens on today and writes tvPermissionToDate as
     * dd/MM/yyyy.
     */
    private void CallPermissionToPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvPermissionToDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * From-date picker for the permission dialog. It uses the same padding rules and writes
     * tvPermissionFromDate.
     */
    private void CallPermissionFromPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvPermissionFromDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Fetches permission types for the dialog's type spinner. permissionTypeModels is replaced by
     * the response list, while strPermissionTypeList is refilled in place because
     * permissionAdapter wraps that list.
     */
    private void CallPermissionTypeList() {
        progresssPermissioStatusBar.setVisibility(View.VISIBLE);
        PermissionTypeInterface permissionTypeInterface = APIClient.getClientUpdate().create(PermissionTypeInterface.class);
        retrofit2.Call<PermissionTypeResponse> responseCall = permissionTypeInterface.CallPermissionList("2", "", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<PermissionTypeResponse>() {
            @Override
            public void onResponse(Call<PermissionTypeResponse> call, Response<PermissionTypeResponse> response) {

                try {
                    if (response.body().isStatus() == true) {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                            // Clearing permissionTypeModels before reassigning it empties the list
                            // left from the previous load, and the next line drops it anyway.
                            permissionTypeModels.clear();
                            strPermissionTypeList.clear();
                            permissionTypeModels = response.body().getData();
                            for (int j = 0; j < permissionTypeModels.size(); j++) {
                                strPermissionTypeList.add(permissionTypeModels.get(j).getName());
                            }
                            permissionAdapter.notifyDataSetChanged();
                        } else {
                            progresssPermissioStatusBar.setVisibility(View.GONE);
                        }
                    } else {
                        progresssPermissioStatusBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progresssPermissioStatusBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<PermissionTypeResponse> call, Throwable t) {
                progresssPermissioStatusBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The loan dialog uses its own branch and department spinner fields, so opening another dialog
     * does not rebind them.
     */
    Spinner spLoanBranch, spLoanDepartment;

    /**
     * Builds the attendance filter dialog. It has a date range defaulting to today, branch,
     * department and designation spinners, and leave type and status spinners.
     * progressAttendanceBar must be bound before CallTypeLeaveList runs, because that method shows
     * the bar at once.
     */
    private void CallAttendanceDialog(String strStaffId) {
        tvNoData.setVisibility(View.GONE);
        attendanceStatusList.clear();
        strAttendanceStatusList.clear();
        leaveTypeModels.clear();
        attendanceFilterDialog = new Dialog(StaffDetailActivity.this);
        attendanceFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attendanceFilterDialog.setContentView(R.layout.staff_attendance_filter_dialog);
        attendanceFilterDialog.show();
        progressAttendanceBar = attendanceFilterDialog.findViewById(R.id.progressAttendanceBar);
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
        spStaff.setVisibility(View.GONE);
        tvStaffTag.setVisibility(View.GONE);

        tvAttendanceFromDate.setText(Utilies.getCurrentDate());
        tvAttendanceToDate.setText(Utilies.getCurrentDate());

        // Same four statuses and ids as the OT dialog, with All "3" at position 0 as the default.
        AttendanceStatusListModel model = new AttendanceStatusListModel();
        model.setId("3");
        model.setName("All");
        attendanceStatusList.add(model);

        AttendanceStatusListModel model1 = new AttendanceStatusListModel();
        model1.setId("0");
        model1.setName("Pending");
        attendanceStatusList.add(model1);

        AttendanceStatusListModel model2 = new AttendanceStatusListModel();
        model2.setId("1");
        model2.setName("Approved");
        attendanceStatusList.add(model2);

        AttendanceStatusListModel model3 = new AttendanceStatusListModel();
        model3.setId("2");
        model3.setName("Rejected");
        attendanceStatusList.add(model3);

        for (int i = 0; i < attendanceStatusList.size(); i++) {
            strAttendanceStatusList.add(attendanceStatusList.get(i).getName());
        }
        attendanceStatusAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strAttendanceStatusList);
        attendanceStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spStatusType.setAdapter(attendanceStatusAdapter);
        ivAttendanceFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceFilterDialog.dismiss();
            }
        });
        // The three lookups reply after this method returns. Each notifies the adapter the lines
        // below assign, and those adapters wrap the display lists that the callbacks refill in
        // place.
        CallBranchList();
        CallTypeLeaveList();
        CallDesignationList();
        departmentAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDepartment.setAdapter(departmentAdapter);
        branchAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strbranchmodellist);
        branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spBranch.setAdapter(branchAdapter);
        leaveTypeAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strLeaveTypeArraylist);
        leaveTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spLeaveType.setAdapter(leaveTypeAdapter);
        designationAdapter = new ArrayAdapter(StaffDetailActivity.this, R.layout.spinner_item, strDesignationList);
        designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spDesignation.setAdapter(designationAdapter);
        // This designation listener has no try block. Position minus one indexes
        // designationListModels, matching the "--Select--" entry CallDesignationList puts first.
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (spDesignation.getSelectedItem() == "--Select--") {
                    strDesignationId = "0";
                } else {
                    strDesignationId = designationListModels.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same branch handling as the other dialogs: "0" for the placeholder, position minus one
        // otherwise, then the department list is emptied and fetched again.
        spBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spBranch.getSelectedItem() == "--Select--") {
                        strBranchid = "0";
                    } else {
                        strBranchid = branchlistmodels.get(position - 1).getId();
                    }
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
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (spDepartment.getSelectedItem() == "--Select--") {
                        strDepartmentId = "0";
                    } else {
                        strDepartmentId = departmentList.get(position - 1).getId();
                    }
                }catch (Exception e)
                {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Leave types have no placeholder, so position p maps straight to leaveTypeModels index p.
        spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    strLeaveTypeId = leaveTypeModels.get(position).getId();
                }catch (Exception e)
                {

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
                    strStatusTypeId = attendanceStatusList.get(position).getId();
                }catch (Exception e)
                    {

                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvAttendanceFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallFromPicker();
            }
        });
        tvAttendanceToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallToPicker();
            }
        });
        // All criteria are read when the button is clicked, so the values from the last spinner
        // callbacks are sent.
        btAttendanceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAttendanceFilterAPI(strStaffId, strBranchid, strDepartmentId, strStatusTypeId, strLeaveTypeId, tvAttendanceFromDate.getText().toString(), tvAttendanceToDate.getText().toString(),strDesignationId);
            }
        });
    }
    /**
     * To-date picker for the attendance dialog. It opens on today and writes tvAttendanceToDate.
     */
    private void CallToPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvAttendanceToDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * From-date picker for the attendance dialog. It writes tvAttendanceFromDate with the same
     * dd/MM/yyyy padding.
     */
    private void CallFromPicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvAttendanceFromDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Reloads the attendance list from the dialog's criteria. The arguments go in the order from,
     * to, department, designation, branch, staff, an empty string, status.
     */
    private void CallAttendanceFilterAPI(String strStaffId, String strBranchid, String strDepartmentId, String strStatusTypeId, String strLeaveTypeId, String strFromDate, String strToDate,String strDesignationId) {

        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        retrofit2.Call<StaffAttendanceListResponse> responseCall = staffProfileInterface.CallStaffAttendanceList(strFromDate, strToDate,strDepartmentId, strDesignationId, strBranchid, strStaffId,"", strStatusTypeId, PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // The adapter's current list is cleared, then swapped for the response
                            // list, and the dialog is dismissed once the rows are set.
                            staffAttendanceListAdapter.staffAttendanceListModels.clear();
                            staffAttendanceListAdapter.staffAttendanceListModels = response.body().getData();
                            staffAttendanceListAdapter.notifyDataSetChanged();
                            attendanceFilterDialog.dismiss();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            staffAttendanceListAdapter.staffAttendanceListModels.clear();
                            staffAttendanceListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            attendanceFilterDialog.dismiss();

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        staffAttendanceListAdapter.staffAttendanceListModels.clear();
                        staffAttendanceListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        attendanceFilterDialog.dismiss();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    staffAttendanceListAdapter.staffAttendanceListModels.clear();
                    staffAttendanceListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            // On failure tvNoData is hidden, the dialog closes and a toast shows, while the old
            // attendance rows stay in place.
            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                tvNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                attendanceFilterDialog.dismiss();
                Toast.makeText(StaffDetailActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Fetches designations into designationListModels and refills strDesignationList in place
     * behind designationAdapter. Unlike the other lookups it checks only that the data is
     * non-empty, not the status flag.
     */
    private void CallDesignationList() {
        APIClient.getClientUpdate().create(DesignationInterface.class).CallDesignationList("4", "", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID()).enqueue(new retrofit2.Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        designationListModels.clear();
                        designationListModels =response.body().getData();
                        strDesignationList.clear();
                        // Placeholder first, so spinner positions are one ahead of the model list
                        strDesignationList.add("--Select--");
                        for(int j=0;j<designationListModels.size();j++)
                        {
                            strDesignationList.add(designationListModels.get(j).getName());
                        }

                        designationAdapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
                // progressAttendanceBar is bound only by the attendance dialog. The salary dialog
                // also calls this method, so the field can still be null here.
                if (progressAttendanceBar != null) {
                    progressAttendanceBar.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Fetches leave types into leaveTypeModels and appends their names to strLeaveTypeArraylist,
     * which leaveTypeAdapter wraps, so the spinner shows them after the notify.
     */
    private void CallTypeLeaveList() {
        progressAttendanceBar.setVisibility(View.VISIBLE);
        MarkAttendance markAttendance = APIClient.getClientUpdate().create(MarkAttendance.class);
        retrofit2.Call<LeaveTypeResponse> responseCall = markAttendance.CallLeaveType("1", "", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    if (response.body().isStatus() == true) {
                        progressAttendanceBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressAttendanceBar.setVisibility(View.GONE);
                            leaveTypeModels.clear();
                            // leaveTypeModels becomes the response list. Spinner positions index
                            // it directly, because the names were added in the same order.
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
     * strbranchmodellist is the display list the branch adapters wrap. CallBranchList refills it
     * in place with "--Select--" first, so the adapters in use see the new names once notified.
     */
    ArrayList<String> strbranchmodellist = new ArrayList<>();

    /**
     * Fetches branches and rebuilds strbranchmodellist with the placeholder first, then notifies
     * the current branchAdapter. Non-empty data is required, and an empty reply or a failure
     * leaves the spinner unchanged.
     */
    private void CallBranchList() {
        APIClient.getClientUpdate().create(BranchInterface.class).CallBranchList("6", "", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID()).enqueue(new retrofit2.Callback<BranchReponse>() {
            @Override
            public void onResponse(retrofit2.Call<BranchReponse> call, Response<BranchReponse> response) {
                try {
                    if (response.body().getData().size() > 0) {
                        branchlistmodels.clear();
                        branchlistmodels =response.body().getData();
                        strbranchmodellist.clear();
                        strbranchmodellist.add("--Select--");
                        for(int j=0;j<branchlistmodels.size();j++)
                        {
                            strbranchmodellist.add(branchlistmodels.get(j).getName());
                        }

                        branchAdapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<BranchReponse> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches departments and rebuilds strDepartmentList with "--Select--" first. The callback
     * updates whichever departmentAdapter is current when the reply arrives, so a dialog opened
     * meanwhile receives the list.
     */
    private void callDepartmentListAPI() {
        retrofit2.Call<DepartmentResponse> call = APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList("5", "", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    if (response.body().isStatus() == true) {

                        // departmentAdapter.clear() already empties strDepartmentList, the list it
                        // wraps. The rebuild then starts from an empty list, so repeated fetches
                        // do not duplicate entries.
                        departmentAdapter.clear();
                        strDepartmentList.clear();
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");
                        for (int j = 0; j < departmentList.size(); j++) {
                            strDepartmentList.add(departmentList.get(j).getDepartmentname());
                        }
                        departmentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DepartmentResponse> call, Throwable t) {

            }
        });
    }

    /**
     * The unfiltered OT load for this staff member. It reads the main range, sends empty
     * department and branch values, and sends status "3".
     */
    private void CallOtListAPI(String strStaffId) {

        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        retrofit2.Call<OTListResponse> responseCall = staffProfileInterface.CallOTList(tvFromDate.getText().toString(), tvDateTo.getText().toString(), "", "",strStaffId,"3", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<OTListResponse>() {
            @Override
            public void onResponse(Call<OTListResponse> call, Response<OTListResponse> response) {

                    try {
                        if (response.body().isStatus() == true) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body().getData().size() > 0) {
                                progressBar.setVisibility(View.GONE);

                                // The OT adapter now holds the response list. CallOtFilterSubmit
                                // later clears that same list before replacing it.
                                otAdapter.otListModels = response.body().getData();
                                otAdapter.notifyDataSetChanged();
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                otAdapter.otListModels.clear();
                                otAdapter.notifyDataSetChanged();
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            otAdapter.otListModels.clear();
                            otAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        otAdapter.otListModels.clear();
                        otAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                }



            @Override
            public void onFailure(Call<OTListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(StaffDetailActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the main range's end date. It opens on today, writes dd/MM/yyyy, and reloads nothing.
     */
    private void OpenToDatePicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvDateTo.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Sets the main range's start date, which initUI set to the first of the month. Loaders pick
     * up the new value the next time they run.
     */
    private void OpenFromDatePicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(StaffDetailActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {
                String strM;
                if (selectedmonth < 10) {
                    if (selectedmonth == 9) {
                        strM = String.valueOf(selectedmonth + 1);
                    } else {
                        strM = "0".concat(String.valueOf(selectedmonth + 1));
                    }
                } else {
                    strM = String.valueOf(selectedmonth + 1);
                }
                String strD;
                if (selectedDay < 10) {
                    strD = "0".concat(String.valueOf(selectedDay));
                } else {
                    strD = String.valueOf(selectedDay);
                }
                tvFromDate.setText(strD + "/" + strM + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * The unfiltered attendance load for this staff member. It reads the main range and sends
     * status "3", the value of the filter's All entry. initUI, the attendance tab and the sync
     * icon all call it.
     */
    private void CallAttendanceList(String strStaffId) {
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        retrofit2.Call<StaffAttendanceListResponse> responseCall = staffProfileInterface.CallStaffAttendanceList(tvFromDate.getText().toString(), tvDateTo.getText().toString(),"", "","",strStaffId,"", "3", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<StaffAttendanceListResponse>() {
            @Override
            public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                try
                {
                if (response.body().isStatus() == true) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        attendanceListModels = response.body().getData();
                        // The adapter now holds the response list, and attendanceListModels refers
                        // to the same response data.
                        staffAttendanceListAdapter.staffAttendanceListModels = response.body().getData();
                        staffAttendanceListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.GONE);
                        // A non-empty reply puts the screen back on the attendance tab with every
                        // filter icon hidden. A sync started from another tab therefore ends up
                        // showing attendance. An empty reply leaves the visible tab as it was.
                        rlOTLayout.setVisibility(View.GONE);
                        rlPermissionLayout.setVisibility(View.GONE);
                        rlAttendanceLayout.setVisibility(View.VISIBLE);
                        rlProfileLayout.setVisibility(View.GONE);
                        rlSalaryLayout.setVisibility(View.GONE);
                        rlShiftLayout.setVisibility(View.GONE);
                        rlLoanLayout.setVisibility(View.GONE);
                        PermissionView.setVisibility(View.GONE);
                        OtView.setVisibility(View.GONE);
                        AttendanceView.setVisibility(View.VISIBLE);
                        ProfileView.setVisibility(View.GONE);
                        SalaryView.setVisibility(View.GONE);
                        LoanView.setVisibility(View.GONE);
                        ShiftView.setVisibility(View.GONE);
                        ivPermissionfilter.setVisibility(View.GONE);
                        ivOTfilter.setVisibility(View.GONE);
                        ivSalaryilter.setVisibility(View.GONE);
                        ivAttendancefilter.setVisibility(View.GONE);
                        ivShiftFilter.setVisibility(View.GONE);
                        ivLoanFilter.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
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
                staffAttendanceListAdapter.staffAttendanceListModels.clear();
                staffAttendanceListAdapter.notifyDataSetChanged();
                tvNoData.setVisibility(View.VISIBLE);
            }
        }

            // On failure tvNoData is hidden and a toast shows, while the attendance rows shown
            // before are kept.
            @Override
            public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                tvNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(StaffDetailActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The unfiltered permission load for this staff member. It reads the main range, sends empty
     * department, designation, branch and type values, and sends status "3", the same as the
     * filter's All entry.
     */
    private void CallPermissionList(String strStaffId) {
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        retrofit2.Call<StaffPermissionListResponse> responseCall = staffProfileInterface.CallPermissionList(tvFromDate.getText().toString(), tvDateTo.getText().toString(), "","","",strStaffId, "", "3", PreferenceManager.getUserModelData(StaffDetailActivity.this).getSessionID());
        responseCall.enqueue(new Callback<StaffPermissionListResponse>() {
            @Override
            public void onResponse(Call<StaffPermissionListResponse> call, Response<StaffPermissionListResponse> response) {
               try {
                    if (response.body().isStatus() == true) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            permissionListAdapter.staffPermissionListModels = response.body().getData();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            permissionListAdapter.staffPermissionListModels.clear();
                            permissionListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        permissionListAdapter.staffPermissionListModels.clear();
                        permissionListAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    permissionListAdapter.staffPermissionListModels.clear();
                    permissionListAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);

                }
        }

            // A transport failure hides the progress bar and tvNoData but keeps the permission
            // rows from the previous load.
            @Override
            public void onFailure(Call<StaffPermissionListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);

            }
        });
    }
}
