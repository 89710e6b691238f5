/*
 * Builds either the dashboard or a retry screen, depending on connectivity when its view is
 * created. Online, initUI gives seven lists empty adapters, stamps today's date and fires six
 * independent requests, whose callbacks each fill and reveal their own section; week-offs and
 * absentees come with the daily dashboard reply. refreshmethod, the RefreshInterface entry point,
 * sends a staff-list request chosen by tag and shows the result through ShowStaffDialog. The
 * spinner covers the daily dashboard and the staff-list requests, while the count requests run
 * without it.
 */
package com.calvevia.payrolladmin.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BioLogInterface;
import com.calvevia.payrolladmin.API.Interface.DashBoardInterface;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.ApporvalCountListModel;
import com.calvevia.payrolladmin.API.Model.AttendanceCountListModel;
import com.calvevia.payrolladmin.API.Model.BirthdayCountListModel;
import com.calvevia.payrolladmin.API.Model.DashboardAbsenteesListModel;
import com.calvevia.payrolladmin.API.Model.HRCountListModel;
import com.calvevia.payrolladmin.API.Model.LeaveCountListModel;
import com.calvevia.payrolladmin.API.Model.NewDashboardModel;
import com.calvevia.payrolladmin.API.Model.PermissionCountListModel;
import com.calvevia.payrolladmin.API.Model.WeekOffListModel;
import com.calvevia.payrolladmin.API.Response.ApprovalCountlistResponse;
import com.calvevia.payrolladmin.API.Response.AttendanceCountListResponse;
import com.calvevia.payrolladmin.API.Response.BioLogResponse;
import com.calvevia.payrolladmin.API.Response.BirthdayCountListResponse;
import com.calvevia.payrolladmin.API.Response.HRCountListResponse;
import com.calvevia.payrolladmin.API.Response.NewDashboardResponse;
import com.calvevia.payrolladmin.API.Response.PermissionCountListResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffPermissionListResponse;
import com.calvevia.payrolladmin.Adapter.ApprovalCountListAdapter;
import com.calvevia.payrolladmin.Adapter.AttendanceCountAdapter;
import com.calvevia.payrolladmin.Adapter.BioLogAdapter;
import com.calvevia.payrolladmin.Adapter.DashboardAbsenteesListAdapter;
import com.calvevia.payrolladmin.Adapter.DashboardBirthdayListAdapter;
import com.calvevia.payrolladmin.Adapter.DashboardLeaveAttendanceAdapter;
import com.calvevia.payrolladmin.Adapter.DashboardPermissionCountAdapter;
import com.calvevia.payrolladmin.Adapter.DashboardPermissionLeaveAdapter;
import com.calvevia.payrolladmin.Adapter.HRCountAdapter;
import com.calvevia.payrolladmin.Adapter.WeekOffAdapter;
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
 * The Dashboard tab: today's daily dashboard for all shifts and the count lists. Each section
 * stays hidden until its list arrives non-empty. A tapped attendance, permission or biolog count
 * lists that count's staff in a bottom sheet.
 */
public class DashboardNewFragment extends Fragment implements RefreshInterface {

    /**
     * Root view from onCreateView: the dashboard layout when online, otherwise the retry layout,
     * in which case the dashboard views below stay null.
     */
    View view;
    /**
     * Filled from the daily dashboard reply, except tvDay, which is set locally, and tvHeading,
     * which is re-pointed at each new bottom sheet's heading.
     */
    TextView tvDay, tvActiveStaffCount, tvJoinedCount, tvResignedCount, tvBiologCount, tvShiftStaffCount,
            tvBirthdayCount, tvLeaveCounts, tvPermissionCounts, tvHeading;
    /**
     * Section containers, each shown or hidden only by the callback that loads it; llToday,
     * llWeekOff and llAbsentees all follow the daily dashboard reply.
     */
    LinearLayout llToday, llAttendanceCount, llPermissionCount, llApprovalCount, llHRCount, llBirthday, llWeekOff, llAbsentees;
    /**
     * All but rvEmployeeName sit in the fragment layout; rvEmployeeName belongs to the latest
     * bottom sheet.
     */
    RecyclerView rvAttendanceCount, rvPermissionCount, rvApprovalCount, rvHRCount, rvBirthday, rvWeekOff, rvAbsentees, rvEmployeeName;
    ProgressBar progressBar;
    Button btTryagain;
    ImageView imgClose;
    /**
     * The sheet shown most recently; it is replaced on every tap, and nothing here dismisses the
     * previous one.
     */
    BottomSheetDialog dialog;
    /**
     * Kept so the retry button can check connectivity again.
     */
    ConnectionDetector connectionDetector;
    /**
     * Today as dd/MM/yyyy, sent as refdt/shiftDt and as the staff lists' date range.
     */
    String date;

    /**
     * Created with empty lists in initUI. Callbacks swap a new list into each adapter's field and
     * call notifyDataSetChanged, so the lists never need re-attaching.
     */
    AttendanceCountAdapter attendanceCountAdapter;
    DashboardPermissionCountAdapter dashboardPermissionCountAdapter;
    ApprovalCountListAdapter approvalCountListAdapter;
    HRCountAdapter hrCountAdapter;
    DashboardBirthdayListAdapter dashboardBirthdayListAdapter;
    WeekOffAdapter weekOffAdapter;
    DashboardAbsenteesListAdapter dashboardAbsenteesListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Connectivity is checked once; offline, only the retry layout is wired.
        connectionDetector = new ConnectionDetector(getActivity().getApplicationContext());
        if (connectionDetector.isConnectingToInternet()) {
            view = inflater.inflate(R.layout.fragment_dashboard_new, container, false);
            initUI(view);
        } else {
            view = inflater.inflate(R.layout.nointernetconnnection, container, false);
            // The retry layout only has its button looked up; none of the dashboard views exist
            // here.
            initElse(view);
        }
        return view;
    }

    private void initElse(View view) {
        btTryagain = view.findViewById(R.id.btTryagain);
        btTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once online, a fresh MainActivity is started; this fragment's view is not
                // re-inflated in place.
                if (connectionDetector.isConnectingToInternet()) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Message");
                    builder.setMessage("Please Check Your Internet Connection");
                    builder.setIcon(R.drawable.ic_nonet);
                    // Not cancelable, so only the OK button closes it; its listener does nothing
                    // beyond the automatic dismiss.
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

    private void initUI(View view) {
        tvDay = view.findViewById(R.id.tvDay);
        tvActiveStaffCount = view.findViewById(R.id.tvActiveStaffCount);
        tvJoinedCount = view.findViewById(R.id.tvJoinedCount);
        tvResignedCount = view.findViewById(R.id.tvResignedCount);
        tvBiologCount = view.findViewById(R.id.tvBiologCount);
        tvShiftStaffCount = view.findViewById(R.id.tvShiftStaffCount);
        tvBirthdayCount = view.findViewById(R.id.tvBirthdayCount);
        tvLeaveCounts = view.findViewById(R.id.tvLeaveCounts);
        tvPermissionCounts = view.findViewById(R.id.tvPermissionCounts);
        progressBar = view.findViewById(R.id.progressBar);

        llToday = view.findViewById(R.id.llToday);
        llAttendanceCount = view.findViewById(R.id.llAttendanceCount);
        llPermissionCount = view.findViewById(R.id.llPermissionCount);
        llApprovalCount = view.findViewById(R.id.llApprovalCount);
        llHRCount = view.findViewById(R.id.llHRCount);
        llBirthday = view.findViewById(R.id.llBirthday);
        llWeekOff = view.findViewById(R.id.llWeekOff);
        llAbsentees = view.findViewById(R.id.llAbsentees);

        rvAttendanceCount = view.findViewById(R.id.rvAttendanceCount);
        rvPermissionCount = view.findViewById(R.id.rvPermissionCount);
        rvApprovalCount = view.findViewById(R.id.rvApprovalCount);
        rvHRCount = view.findViewById(R.id.rvHRCount);
        rvBirthday = view.findViewById(R.id.rvBirthday);
        rvWeekOff = view.findViewById(R.id.rvWeekOff);
        rvAbsentees = view.findViewById(R.id.rvAbsentees);

        // Each RecyclerView gets an adapter with an empty list before any reply arrives; the
        // birthday adapter is the only one built without this fragment.
        attendanceCountAdapter = new AttendanceCountAdapter(getActivity(), new ArrayList<AttendanceCountListModel>(), this);
        setList(rvAttendanceCount, attendanceCountAdapter);
        dashboardPermissionCountAdapter = new DashboardPermissionCountAdapter(getActivity(), new ArrayList<PermissionCountListModel>(), this);
        setList(rvPermissionCount, dashboardPermissionCountAdapter);
        approvalCountListAdapter = new ApprovalCountListAdapter(getActivity(), new ArrayList<ApporvalCountListModel>(), this);
        setList(rvApprovalCount, approvalCountListAdapter);
        hrCountAdapter = new HRCountAdapter(getActivity(), new ArrayList<HRCountListModel>(), this);
        setList(rvHRCount, hrCountAdapter);
        dashboardBirthdayListAdapter = new DashboardBirthdayListAdapter(getActivity(), new ArrayList<BirthdayCountListModel>());
        setList(rvBirthday, dashboardBirthdayListAdapter);
        weekOffAdapter = new WeekOffAdapter(getActivity(), new ArrayList<WeekOffListModel>(), this);
        setList(rvWeekOff, weekOffAdapter);
        dashboardAbsenteesListAdapter = new DashboardAbsenteesListAdapter(getActivity(), new ArrayList<DashboardAbsenteesListModel>(), this);
        setList(rvAbsentees, dashboardAbsenteesListAdapter);

        // Day heading in the device's default locale: abbreviated weekday, full month name,
        // unpadded day and four-digit year.
        tvDay.setText(new SimpleDateFormat("EEE, MMMM d, yyyy").format(Calendar.getInstance().getTime()));
        // Must be set before the requests below, because the daily, attendance and permission
        // requests read it as they are built.
        date = Utilies.getCurrentDate();

        // Shown once for all six requests but hidden only by the daily dashboard callback, so it
        // tracks that request alone.
        progressBar.setVisibility(View.VISIBLE);
        // The six requests are enqueued back to back and may complete in any order; each callback
        // touches only its own views, so no order is required.
        CallDailyDashboardAPI();
        CallAttendanceCountAPI();
        CallPermissionCountAPI();
        CallApprovalCountAPI();
        CallHRCountAPI();
        CallBirthdayCountAPI();
    }

    /**
     * Vertical list with nested scrolling turned off, leaving scrolling to the parent layout so
     * the page scrolls as one.
     */
    private void setList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Read from the stored login model each time a request is built.
     */
    private String getSessionId() {
        return PreferenceManager.getUserModelData(getActivity()).getSessionID();
    }

    /**
     * The daily dashboard of today, all shifts (an empty shiftID). The call carries no session;
     * userIdStr is sent empty as the other dashboard calls do.
     */
    private void CallDailyDashboardAPI() {
        // The daily and count requests go through APIClient.getClientUpdate(), while the staff
        // lists and biolog use APIClient.getClient().
        APIClient.getClientUpdate().create(DashBoardInterface.class).callDashBoardList("", "", date)
                .enqueue(new Callback<NewDashboardResponse>() {
                    @Override
                    public void onResponse(Call<NewDashboardResponse> call, Response<NewDashboardResponse> response) {
                        // Hidden on any response, before the body is inspected.
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A null body throws here; the catch only prints the error, and every
                            // daily section stays as it was.
                            if (response.body().isStatus()) {
                                NewDashboardModel model = response.body().getData();
                                llToday.setVisibility(View.VISIBLE);
                                tvActiveStaffCount.setText(model.getActiveStaffCount());
                                tvJoinedCount.setText(model.getStaffJoinedLast30Days());
                                tvResignedCount.setText(model.getStaffResignedLast30Days());
                                tvBiologCount.setText(model.getBiologCount());
                                tvShiftStaffCount.setText(model.getShiftStaffCount());
                                // The birthday figure is the size of the daily model's own
                                // birthday list, independent of the list that CallBirthdayCountAPI
                                // loads.
                                tvBirthdayCount.setText(String.valueOf(model.getBirthdayCountListModels().size()));

                                String leaveCounts = "";
                                for (LeaveCountListModel leaveCount : model.getLeaveCountListModels()) {
                                    // The first entry gets the "Attendance - " prefix and each
                                    // later one " | ". Types Present with 12 and Absent with 3
                                    // give "Attendance - Present : 12 | Absent : 3", and an empty
                                    // list leaves the text empty.
                                    leaveCounts += (leaveCounts.isEmpty() ? "Attendance - " : " | ") + leaveCount.getTypeStr() + " : " + leaveCount.getCount();
                                }
                                tvLeaveCounts.setText(leaveCounts);

                                String permissionCounts = "";
                                for (PermissionCountListModel permissionCount : model.getPermissionCountListModels()) {
                                    // Joined the same way under a "Permission - " prefix; one
                                    // entry Late with 2 gives "Permission - Late : 2".
                                    permissionCounts += (permissionCounts.isEmpty() ? "Permission - " : " | ") + permissionCount.getTypeStr() + " : " + permissionCount.getCount();
                                }
                                tvPermissionCounts.setText(permissionCounts);

                                // The adapter's list is replaced by the model's list itself, and
                                // the section shows only if that list has rows.
                                weekOffAdapter.weekOffListModels = model.getWeekOffListModels();
                                weekOffAdapter.notifyDataSetChanged();
                                llWeekOff.setVisibility(model.getWeekOffListModels().size() > 0 ? View.VISIBLE : View.GONE);

                                // Absentees follow the same pattern; an exception on an earlier
                                // line of this block skips it and leaves the section as it was.
                                dashboardAbsenteesListAdapter.dashboardAbsenteesListModels = model.getDashboardAbsenteesListModels();
                                dashboardAbsenteesListAdapter.notifyDataSetChanged();
                                llAbsentees.setVisibility(model.getDashboardAbsenteesListModels().size() > 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // Status false: the server's error_msg is toasted, and the daily
                                // sections keep their state.
                                Toast.makeText(getActivity(), response.body().getError_msg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NewDashboardResponse> call, Throwable t) {
                        // A network failure only stops the spinner; no section changes and no
                        // message appears.
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void CallAttendanceCountAPI() {
        // Sends today's date, an empty second value and the session id.
        APIClient.getClientUpdate().create(DashBoardInterface.class).CallAttendanceCountAPI(date, "", getSessionId())
                .enqueue(new Callback<AttendanceCountListResponse>() {
                    @Override
                    public void onResponse(Call<AttendanceCountListResponse> call, Response<AttendanceCountListResponse> response) {
                        try {
                            // The section shows only for a true status with at least one row. A
                            // false status or an empty list hides it, while a null body throws and
                            // leaves it unchanged.
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                llAttendanceCount.setVisibility(View.VISIBLE);
                                attendanceCountAdapter.attendanceCountListModels = response.body().getData();
                                attendanceCountAdapter.notifyDataSetChanged();
                            } else {
                                llAttendanceCount.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AttendanceCountListResponse> call, Throwable t) {
                    }
                });
    }

    private void CallPermissionCountAPI() {
        // Sends today's date and the session id; the reply is handled the same way as the
        // attendance counts.
        APIClient.getClientUpdate().create(DashBoardInterface.class).CallPermissionCountAPI(date, getSessionId())
                .enqueue(new Callback<PermissionCountListResponse>() {
                    @Override
                    public void onResponse(Call<PermissionCountListResponse> call, Response<PermissionCountListResponse> response) {
                        try {
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                llPermissionCount.setVisibility(View.VISIBLE);
                                dashboardPermissionCountAdapter.permissionCountListModels = response.body().getData();
                                dashboardPermissionCountAdapter.notifyDataSetChanged();
                            } else {
                                llPermissionCount.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PermissionCountListResponse> call, Throwable t) {
                    }
                });
    }

    private void CallApprovalCountAPI() {
        // Only the session id is sent, so this list does not depend on today's date.
        APIClient.getClientUpdate().create(DashBoardInterface.class).CallApprovalCountAPI(getSessionId())
                .enqueue(new Callback<ApprovalCountlistResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalCountlistResponse> call, Response<ApprovalCountlistResponse> response) {
                        try {
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                llApprovalCount.setVisibility(View.VISIBLE);
                                approvalCountListAdapter.apporvalCountListModels = response.body().getData();
                                approvalCountListAdapter.notifyDataSetChanged();
                            } else {
                                llApprovalCount.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalCountlistResponse> call, Throwable t) {
                    }
                });
    }

    private void CallHRCountAPI() {
        // Session id only, like the approval counts.
        APIClient.getClientUpdate().create(DashBoardInterface.class).CallHRCountAPI(getSessionId())
                .enqueue(new Callback<HRCountListResponse>() {
                    @Override
                    public void onResponse(Call<HRCountListResponse> call, Response<HRCountListResponse> response) {
                        try {
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                llHRCount.setVisibility(View.VISIBLE);
                                hrCountAdapter.hrCountListModels = response.body().getData();
                                hrCountAdapter.notifyDataSetChanged();
                            } else {
                                llHRCount.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<HRCountListResponse> call, Throwable t) {
                    }
                });
    }

    private void CallBirthdayCountAPI() {
        // Session id only; fills the birthday section's list, separate from the birthday figure
        // set by the daily reply.
        APIClient.getClientUpdate().create(DashBoardInterface.class).CallBirthdayCountAPI(getSessionId())
                .enqueue(new Callback<BirthdayCountListResponse>() {
                    @Override
                    public void onResponse(Call<BirthdayCountListResponse> call, Response<BirthdayCountListResponse> response) {
                        try {
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                llBirthday.setVisibility(View.VISIBLE);
                                dashboardBirthdayListAdapter.birthdayCountListModels = response.body().getData();
                                dashboardBirthdayListAdapter.notifyDataSetChanged();
                            } else {
                                llBirthday.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BirthdayCountListResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * A tapped count: "Permission" with its permission type id, "Biolog", or an attendance type
     * name with its leave type id ("Staff" sends the id that lists every type).
     */
    @Override
    public void refreshmethod(String tagStr, String cntStr) {
        // Shown before the request is chosen; each staff-list callback hides it on response or on
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        // Tags are compared ignoring case, so "permission" or "BIOLOG" take the same branches.
        if (tagStr.equalsIgnoreCase("Permission")) {
            CallPermissionStaffList(cntStr);
        } else if (tagStr.equalsIgnoreCase("Biolog")) {
            CallBiologStaffList();
        } else {
            // Any other tag counts as an attendance type; it becomes the sheet heading, and cntStr
            // is sent as the leave type id.
            CallAttendanceStaffList(tagStr, cntStr);
        }
    }

    private void CallAttendanceStaffList(final String heading, String leaveTypeId) {
        // Today is both bounds; the five empty values and "3" are passed as they stand, followed
        // by the leave type id and the session id.
        APIClient.getClient().create(StaffProfileInterface.class).CallDashboardStaffAttendanceList(date, date,
                "", "", "", "", "", "3", leaveTypeId, getSessionId())
                .enqueue(new Callback<StaffAttendanceListResponse>() {
                    @Override
                    public void onResponse(Call<StaffAttendanceListResponse> call, Response<StaffAttendanceListResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A list with rows opens a new sheet and a false status or empty list
                            // toasts "Records not Found"; a null body throws into the catch, with
                            // the spinner already hidden.
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                ShowStaffDialog(heading, new DashboardLeaveAttendanceAdapter(getActivity(), response.body().getData(), DashboardNewFragment.this));
                            } else {
                                Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffAttendanceListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void CallPermissionStaffList(String permissionTypeId) {
        // Today as both bounds, four empty values, the permission type id, the same "3" as the
        // attendance list, then the session id.
        APIClient.getClient().create(StaffProfileInterface.class).CallPermissionList(date, date,
                "", "", "", "", permissionTypeId, "3", getSessionId())
                .enqueue(new Callback<StaffPermissionListResponse>() {
                    @Override
                    public void onResponse(Call<StaffPermissionListResponse> call, Response<StaffPermissionListResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                // The heading is always "Permission", whatever type was tapped.
                                ShowStaffDialog("Permission", new DashboardPermissionLeaveAdapter(getActivity(), response.body().getData(), DashboardNewFragment.this));
                            } else {
                                Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffPermissionListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Today's punches of every department and staff member, over the whole day.
     */
    private void CallBiologStaffList() {
        APIClient.getClient().create(BioLogInterface.class).CallBioLogList(date, date, "0", "", "00:00", "23:59", getSessionId())
                .enqueue(new Callback<BioLogResponse>() {
                    @Override
                    public void onResponse(Call<BioLogResponse> call, Response<BioLogResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.body().isStatus() && response.body().getData().size() > 0) {
                                // BioLogAdapter takes the list first and the activity second, plus
                                // a "DashboardBiolog" tag string.
                                ShowStaffDialog("Biolog", new BioLogAdapter(response.body().getData(), getActivity(), "DashboardBiolog"));
                            } else {
                                Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BioLogResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * A new bottom sheet per tap, listing the tapped count's staff under its heading.
     */
    private void ShowStaffDialog(String heading, RecyclerView.Adapter adapter) {
        final BottomSheetDialog sheet = new BottomSheetDialog(getContext());
        // The field is overwritten, and an earlier sheet that is still open stays open.
        dialog = sheet;
        dialog.setCanceledOnTouchOutside(true);
        // The content must be set before the lookups below, since a dialog without content finds
        // no views.
        dialog.setContentView(R.layout.dashboard_dialog_bottom);

        // These fields are re-pointed at the new sheet's views on every call.
        rvEmployeeName = dialog.findViewById(R.id.rvEmployeeNames);
        tvHeading = dialog.findViewById(R.id.tvHeading);
        imgClose = dialog.findViewById(R.id.imgClose);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEmployeeName.setLayoutManager(layoutManager);
        rvEmployeeName.setAdapter(adapter);
        tvHeading.setText(heading);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the local sheet captured above, not the dialog field, so each close icon
                // closes its own sheet even after a later tap replaces the field.
                sheet.cancel();
            }
        });
        dialog.show();
    }
}
