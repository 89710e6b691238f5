/*
 * Lists staff attendance rows and lets an admin act on one row through a popup: mark its
 * attendance, add a permission, or add overtime, depending on the mode string passed in. Each
 * button opens a Dialog whose widgets are stored in fields. Spinner, time-picker and date-picker
 * callbacks then read and write those fields. Option lists (leave types, permission types) and
 * overtime figures are fetched with Retrofit after the dialog is shown and filled in when the
 * replies arrive. Submitting posts the dialog's text values with the logged-in user's session ID;
 * on success the owner is told through RefreshInterface so it can reload the list.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.MarkAttendanceInterface;
import com.calvevia.payrolladmin.API.Interface.PermissionTypeInterface;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.PermissionTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.API.Response.OTDurationInHourResponse;
import com.calvevia.payrolladmin.API.Response.PermissionTypeResponse;
import com.calvevia.payrolladmin.API.Response.StaffOTDetailsResponse;
import com.calvevia.payrolladmin.Common.GetMarkAttendanceInterface;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves a whole screen, so every dialog field below is shared by all rows and always
 * refers to the dialog of that kind opened most recently.
 */
public class MarkattendanceAdapter extends RecyclerView.Adapter<MarkattendanceAdapter.ViewHolder> {
    /**
     * Rows are read by position on bind and on click, so replacing or reordering this list needs a
     * matching notify call from the owner.
     */
    public ArrayList<StaffAttendanceListModel> markAttendanceList;
    Activity activity;
    RefreshInterface refreshInterface;
    GetMarkAttendanceInterface getMarkAttendanceInterface;
    /**
     * Each field is reassigned with a new Dialog every time its button is tapped; the network
     * callbacks dismiss whatever dialog the field holds when the reply lands.
     */
    Dialog markattendanceDialog, permissionDialog,otDialog;
    /**
     * Widgets are looked up from the current dialog's layout; the picker and network callbacks
     * write through these fields rather than through locals.
     */
    Spinner spSession1, spSession2,spPermissionType;
    /**
     * Spinner display names, kept in the same order as SessionOneModels so spinner position i maps
     * to model i. The ArrayAdapter holds this exact list object, so it must be cleared and
     * refilled, never reassigned.
     */
    ArrayList<String> strSessionOneArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> SessionOneModels = new ArrayList<>();
    /**
     * Holds the id (not the display name) of the leave type picked in the first session spinner;
     * it keeps its last value across dialogs until a new selection is reported.
     */
    String strSessionOne;
    ArrayAdapter sessionOneAdapter;
    String strSessionTwo;
    ArrayAdapter sessionTwoAdapter,permissionAdapter;
    ArrayList<String> strSessionTwoArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> SessionTwoModels = new ArrayList<>();
    ArrayList<String> strPermissionTypeList = new ArrayList<>();
    /**
     * Replaced wholesale by the API reply, while strPermissionTypeList is refilled in the same
     * order, keeping index i of both lists in step for the selection listener.
     */
    ArrayList<PermissionTypeModel> permissionTypeModels = new ArrayList<>();
    TextView tvFromTime, tvToTime,tvPermissionFromTime,tvPermissionToTime,tvPermissionDate,tvOtFromTime,tvOtToTime,tvDuration,tvFactor,tvPerhrAmt,tvAmt
            ,tvOtDate;
    ImageView ivMarkAttendanceClose, ivPermissionFilterClose,ivOtFilterClose;
    Button btAttendanceSubmit,btPermissionSubmit,btOtSubmit;
    ProgressBar progresssMarkattendanceBar, progressstvPermissionBar,progresssOtBar;
    EditText edReason,edOtReason;
    /**
     * Mode string compared case-insensitively to "AddPermission" and "AddOt" in onBindViewHolder
     * to choose which row button is visible.
     */
    String isFrom;
    /**
     * Id of the chosen permission type; reset to null each time the permission dialog opens and
     * sent as is on submit.
     */
    String strPermissionType;
    /**
     * Scratch values for the overtime amount, parsed from the dialog text views in
     * CallStaffOTDetails and used nowhere else.
     */
    double dDuration, dPerhramt, dFactor, dAmt;
    /**
     * Staff id the overtime date and time pickers recalculate for; CallOtDialog sets it to the
     * tapped row, while binding in "AddOt" mode overwrites it with each row bound.
     */
    String staffId;
    /**
     * Keeps references only; the list is not copied, so changes the owner makes to it show on the
     * next bind.
     */
    public MarkattendanceAdapter(Activity activity, ArrayList<StaffAttendanceListModel> markAttendanceList, RefreshInterface refreshInterface,
                                 String isFrom) {
        this.activity = activity;
        this.markAttendanceList = markAttendanceList;
        this.refreshInterface = refreshInterface;
        this.isFrom = isFrom;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_attendance_adapter, parent, false);
        return new MarkattendanceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {

        // Every text field is set on each bind so a recycled holder never shows a previous row's
        // values.
        holder.tvName.setText(markAttendanceList.get(i).getName());

        holder.tvDate.setText(markAttendanceList.get(i).getRefdt());
        holder.tvShift.setText(markAttendanceList.get(i).getShift());
        holder.tvStatus.setText(markAttendanceList.get(i).getStatus());
        holder.tvTime.setText(markAttendanceList.get(i).getIntime() + " - " + markAttendanceList.get(i).getOuttime());

        // Session text rule: both non-empty gives "S1 | S2", for example "Present | Leave". If
        // session 2 is empty, session 1 is shown, which is an empty string when both are empty.
        // Otherwise session 2 is shown alone.
        if (!markAttendanceList.get(i).getSession1().isEmpty() && !markAttendanceList.get(i).getSession2().isEmpty()) {
            holder.tvSessionOne.setText(markAttendanceList.get(i).getSession1() + " | " + markAttendanceList.get(i).getSession2());

        } else {
            if (markAttendanceList.get(i).getSession2().isEmpty()) {
                holder.tvSessionOne.setText(markAttendanceList.get(i).getSession1());
            } else if (markAttendanceList.get(i).getSession1().isEmpty()) {
                holder.tvSessionOne.setText(markAttendanceList.get(i).getSession2());
            }
        }

        // Only the two known modes change visibility; any other value leaves the buttons as the
        // layout declares them. A null isFrom throws inside the try and is swallowed, with the
        // same result.
        try {
            if (isFrom.equalsIgnoreCase("AddPermission")) {
                holder.btAddPermission.setVisibility(View.VISIBLE);
                holder.btAddOT.setVisibility(View.GONE);
                holder.btMarkAttendance.setVisibility(View.GONE);
            } else {
                if (isFrom.equalsIgnoreCase("AddOt")) {
                    // Overwritten on every bind in this mode, so before an OT dialog opens it
                    // holds whichever row was bound last.
                    staffId = markAttendanceList.get(i).getStaffid();
                    holder.btAddPermission.setVisibility(View.GONE);
                    holder.btAddOT.setVisibility(View.VISIBLE);
                    holder.btMarkAttendance.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }

        // The listener captures the bound position i, so it reads the row that was at that index
        // when bound, not necessarily the current adapter position.
        holder.btMarkAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's getId value is passed along as leaveId and sent as the first field of
                // the insert request.
                CallMarkAttendanceDialog(markAttendanceList.get(i).getShiftID(), markAttendanceList.get(i).getId(), holder,markAttendanceList.get(i).getStaffid());
            }
        });

        holder.btAddPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPermissionDialog(markAttendanceList.get(i).getShiftID(), markAttendanceList.get(i).getId(), holder,markAttendanceList.get(i).getStaffid());
            }
        });

        holder.btAddOT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallOtDialog(markAttendanceList.get(i).getShiftID(), markAttendanceList.get(i).getId(), holder,markAttendanceList.get(i).getStaffid());
            }
        });

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Builds and shows the attendance dialog, starts both leave-type fetches, wires the spinners
     * and time pickers, and on submit posts the selection. Widgets must be looked up before the
     * fetches start because their callbacks touch the progress bar and adapters.
     */
    private void CallMarkAttendanceDialog(String shiftID, String leaveId, ViewHolder holder, String staffID) {
        // A fresh Dialog per tap; the previous dialog object is dropped from the field but not
        // dismissed here.
        markattendanceDialog = new Dialog(activity);
        markattendanceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        markattendanceDialog.setContentView(R.layout.markattendance_insert_dialog);
        markattendanceDialog.show();


        // findViewById on the dialog only works after setContentView above; before that these
        // would be null.
        spSession1 = markattendanceDialog.findViewById(R.id.spSession1);
        spSession2 = markattendanceDialog.findViewById(R.id.spSession2);
        tvFromTime = markattendanceDialog.findViewById(R.id.tvFromTime);
        tvToTime = markattendanceDialog.findViewById(R.id.tvToTime);
        btAttendanceSubmit = markattendanceDialog.findViewById(R.id.btAttendanceSubmit);
        progresssMarkattendanceBar = markattendanceDialog.findViewById(R.id.progresssMarkattendanceBar);
        ivMarkAttendanceClose = markattendanceDialog.findViewById(R.id.ivMarkAttendanceClose);

        ivMarkAttendanceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markattendanceDialog.dismiss();
            }
        });

        // The fetches run before the adapters below are created. That still works because Retrofit
        // delivers callbacks on the Android main thread after this click handler returns, by which
        // time sessionOneAdapter and sessionTwoAdapter are assigned.
        CallSessionOne();
        CallSessionTwo();

        // The adapter wraps the shared name list, so names left from an earlier dialog appear
        // until the new reply clears and refills it.
        sessionOneAdapter = new ArrayAdapter(activity, R.layout.spinner_item, strSessionOneArraylist);
        sessionOneAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spSession1.setAdapter(sessionOneAdapter);

        sessionTwoAdapter = new ArrayAdapter(activity, R.layout.spinner_item, strSessionTwoArraylist);
        sessionTwoAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spSession2.setAdapter(sessionTwoAdapter);

        // Both times start at the current time as formatted by Utilies; picking a time later
        // replaces this with an unpadded "H:M" string.
        tvFromTime.setText(Utilies.getCurrentTimeWithSeconds());
        tvToTime.setText(Utilies.getCurrentTimeWithSeconds());

        tvFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallMarkFromTime();
            }
        });

        tvToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallMarkToTime();
            }
        });

        // Maps the picked position back to a model id; this relies on SessionOneModels and
        // strSessionOneArraylist having the same order and length.
        spSession1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strSessionOne = SessionOneModels.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spSession2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strSessionTwo = SessionTwoModels.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btAttendanceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date comes from holder.getAdapterPosition() at submit time, while the ids
                // came from the bound position i, so both must point at the same row for a
                // consistent request.
                CallMarkAttendanceInsertAPI(shiftID, leaveId, staffID, markAttendanceList.get(holder.getAdapterPosition()).getRefdt());
            }
        });
    }

    /**
     * Posts the row's attendance for its date with the dialog's sessions and times, as the
     * permission dialog posts its entry.
     */
    private void CallMarkAttendanceInsertAPI(String shiftID, String leaveId, String staffID, String date) {
        // Sends the row id, date, staff id, both selected session ids, both time strings, shift id
        // and session ID. strSessionOne and strSessionTwo are whatever the spinners last reported,
        // possibly from an earlier dialog.
        Call<CommonStatusResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).CallInsertMarkAttendance(leaveId, date, staffID,
                strSessionOne, strSessionTwo, tvFromTime.getText().toString(), tvToTime.getText().toString(), shiftID,
                PreferenceManager.getUserModelData(activity).getSessionID());
        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {
                    // Only a true status closes the dialog and refreshes; a false status shows a
                    // failure toast but leaves the dialog open so the user can change values and
                    // resubmit.
                    if (response.body().isStatus()) {
                        markattendanceDialog.dismiss();
                        Toast.makeText(activity, "Successfully Updated", Toast.LENGTH_SHORT).show();
                        refreshInterface.refreshmethod("", "");
                    } else {
                        Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body (non-2xx reply) throws on isStatus and lands here, closing the
                    // dialog with no toast.
                    markattendanceDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                // Network or conversion failures also close the dialog silently, unlike the
                // permission and OT paths, which show a failure toast.
                markattendanceDialog.dismiss();
            }
        });
    }

    /**
     * Opens the permission dialog for a row. Earlier permission types and the selected type are
     * cleared first, so the spinner starts empty and nothing from a previous dialog is submitted
     * by mistake.
     */
    private void CallPermissionDialog(String shiftID, String leaveId, ViewHolder holder, String staffID) {

        // Clearing in place keeps the list object that any earlier permissionAdapter wrapped; a
        // new adapter is built below on the same object.
        strPermissionTypeList.clear();
        permissionTypeModels.clear();
        strPermissionType = null;

        permissionDialog  = new Dialog(activity);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.premission_insert_dialog);
        permissionDialog.show();

        spPermissionType = permissionDialog.findViewById(R.id.spPermissionType);
        tvPermissionFromTime = permissionDialog.findViewById(R.id.tvPermissionFromTime);
        tvPermissionToTime = permissionDialog.findViewById(R.id.tvPermissionToTime);
        edReason = permissionDialog.findViewById(R.id.edReason);
        btPermissionSubmit = permissionDialog.findViewById(R.id.btPermissionSubmit);
        progressstvPermissionBar = permissionDialog.findViewById(R.id.progressstvPermissionBar);
        ivPermissionFilterClose = permissionDialog.findViewById(R.id.ivPermissionFilterClose);
        tvPermissionDate = permissionDialog.findViewById(R.id.tvPermissionDate);

        // The date starts as today's date from Utilies; CallFromPicker replaces it with a
        // dd/MM/yyyy string.
        tvPermissionDate.setText(Utilies.getCurrentDate());

        ivPermissionFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
            }
        });

        tvPermissionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallFromPicker();
            }
        });

        // Like the session fetches, the reply is handled on the main thread after this method
        // returns, so permissionAdapter assigned below is ready for notifyDataSetChanged.
        CallPermissionTypeList();

        // Wraps strPermissionTypeList, which CallPermissionTypeList fills in place when the reply
        // arrives.
        permissionAdapter = new ArrayAdapter(activity, R.layout.spinner_item, strPermissionTypeList);
        permissionAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermissionType.setAdapter(permissionAdapter);


        tvPermissionFromTime.setText(Utilies.getCurrentTimeWithSeconds());
        tvPermissionToTime.setText(Utilies.getCurrentTimeWithSeconds());

        tvPermissionFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPermissionFromTime();
            }
        });

        tvPermissionToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPermissionToTime();
            }
        });

        spPermissionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes permissionTypeModels directly; the names list was built from
                // those models in order, so the two stay aligned.
                strPermissionType = permissionTypeModels.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btPermissionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Times and reason are read from the widgets at tap time; strPermissionType is
                // null if no selection was reported yet.
                CallPermissionInsertAPI(shiftID, leaveId, tvPermissionFromTime.getText().toString(), tvPermissionToTime.getText().toString(),
                        strPermissionType, edReason.getText().toString(),staffID);
            }
        });

    }

    /**
     * Posts one permission entry; the date is read from tvPermissionDate, so it uses whatever the
     * date picker last set.
     */
    private void CallPermissionInsertAPI(String shiftID, String leaveId, String fromTime, String toTime, String permissionType, String reason, String staffID) {
        MarkAttendanceInterface attendanceInterface = APIClient.getClient().create(MarkAttendanceInterface.class);
        // Uses getClient, while the mark attendance insert and leave-type fetches use
        // getClientUpdate.
        Call<CommonStatusResponse> call = attendanceInterface.CallPermissionInsert(leaveId, permissionType, staffID, tvPermissionDate.getText().toString()
                , fromTime, toTime, reason
                , PreferenceManager.getUserModelData(activity).getSessionID());
        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {
                    // A non-2xx reply has a null body, so this throws and the catch closes the
                    // dialog with a failure toast. The list is refreshed only when status is true.
                    if (response.body().isStatus()){
                        permissionDialog.dismiss();
                        Toast.makeText(activity, "Successfully Updated", Toast.LENGTH_SHORT).show();
                        refreshInterface.refreshmethod("","");
                    }else{
                        permissionDialog.dismiss();
                        Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    permissionDialog.dismiss();
                    Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                // Network or conversion failures close the dialog with a failure message.
                permissionDialog.dismiss();
                Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the overtime dialog for one row, fills date and times with now, and at once asks the
     * server for the duration, which in turn loads factor and hourly amount and computes the
     * total. Later picker changes repeat that chain for the same staff.
     */
    private void CallOtDialog(String shiftID, String leaveId, ViewHolder holder, String staffID) {
        // time pickers recalculate the duration for this row's staff
        staffId = staffID;

        // The OT dialog widgets must be assigned before CallOtDuration below, because its
        // callbacks write into tvDuration, tvFactor, tvPerhrAmt, tvAmt and the progress bar.
        otDialog  = new Dialog(activity);
        otDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otDialog.setContentView(R.layout.ot_insert_dialog);
        otDialog.show();

        tvOtFromTime = otDialog.findViewById(R.id.tvOtFromTime);
        tvOtToTime = otDialog.findViewById(R.id.tvOtToTime);
        edOtReason = otDialog.findViewById(R.id.edOtReason);
        btOtSubmit = otDialog.findViewById(R.id.btOtSubmit);
        ivOtFilterClose = otDialog.findViewById(R.id.ivOtFilterClose);
        progresssOtBar = otDialog.findViewById(R.id.progresssOtBar);
        tvOtDate = otDialog.findViewById(R.id.tvOtDate);
        tvDuration = otDialog.findViewById(R.id.tvDuration);
        tvFactor = otDialog.findViewById(R.id.tvFactor);
        tvPerhrAmt = otDialog.findViewById(R.id.tvPerhrAmt);
        tvAmt = otDialog.findViewById(R.id.tvAmt);

        // Today's date from Utilies; CallStaffOTDetails is sent this text, so its format must be
        // one the server accepts.
        tvOtDate.setText(Utilies.getCurrentDate());

        ivOtFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otDialog.dismiss();
            }
        });

        // From and to start equal, so the first duration request covers an interval of zero
        // length.
        tvOtFromTime.setText(Utilies.getCurrentTimeWithSeconds());
        tvOtToTime.setText(Utilies.getCurrentTimeWithSeconds());

        // Starts the duration → details → amount chain so the dialog shows figures without any
        // user input.
        CallOtDuration(tvOtFromTime.getText().toString(), tvOtToTime.getText().toString(),staffID);

        tvOtFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallOtFromTime();
            }
        });

        tvOtToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallOtToTime();
            }
        });

        tvOtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenDatePicker();
            }
        });

        btOtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits the displayed text of each field, so the values sent are whatever the
                // last completed server reply and calculation left in the views, including blanks
                // if a step failed.
                CallUpdateOT(leaveId,tvOtDate.getText().toString(),staffID,tvOtFromTime.getText().toString(),tvOtToTime.getText().toString()
                ,tvDuration.getText().toString(),tvFactor.getText().toString(),tvPerhrAmt.getText().toString(),tvAmt.getText().toString());
            }
        });

    }

    /**
     * Posts an overtime entry. All numeric values travel as the text shown in the dialog, not as
     * the double fields.
     */
    private void CallUpdateOT(String leaveId, String date, String staffID, String fromTime, String toTime, String duration, String factor, String perHrAmt, String amt) {
        MarkAttendanceInterface attendanceInterface = APIClient.getClient().create(MarkAttendanceInterface.class);
        // Arguments are passed in the order leaveId, date, staff, from, to, duration, factor,
        // hourly amount, amount, then session ID.
        Call<CommonStatusResponse> call = attendanceInterface.CallOtInsert(leaveId,date,staffID,fromTime,toTime,duration,factor,perHrAmt,amt
                ,PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {
                    // The outcomes match the permission insert: success toasts and refreshes, a
                    // false status, a null body or a network failure closes the dialog with a
                    // failure toast.
                    if (response.body().isStatus()){
                        otDialog.dismiss();
                        Toast.makeText(activity, "Successfully Updated", Toast.LENGTH_SHORT).show();
                        refreshInterface.refreshmethod("","");
                    }else{
                        otDialog.dismiss();
                        Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    otDialog.dismiss();
                    Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                otDialog.dismiss();
                Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * First step of the amount chain: asks the server for the hours between two time strings. Only
     * a true status continues to CallStaffOTDetails; every other outcome just hides the progress
     * bar.
     */
    private void CallOtDuration(String fromTime, String toTime, String staffID) {
        progresssOtBar.setVisibility(View.VISIBLE);
        StaffProfileInterface profileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call<OTDurationInHourResponse> call = profileInterface.CallOTDurationinHourAPI(fromTime, toTime
                , PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<OTDurationInHourResponse>() {
            @Override
            public void onResponse(Call<OTDurationInHourResponse> call, Response<OTDurationInHourResponse> response) {
                try {
                    // A null body throws here and is caught; duration then keeps its previous
                    // text.
                    if (response.body().isStatus()){
                        progresssOtBar.setVisibility(View.GONE);
                        tvDuration.setText(response.body().getData().getDuration());
                        // The date comes from tvOtDate at reply time, so a date picked while this
                        // request was pending is used.
                        CallStaffOTDetails(staffID,tvOtDate.getText().toString());
                    }else{
                        // Clearing the duration means a following details call fails to parse it,
                        // so the amount is left unchanged.
                        tvDuration.setText("");
                        progresssOtBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    progresssOtBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<OTDurationInHourResponse> call, Throwable t) {
                progresssOtBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Loads the staff member's default OT factor and hourly amount for a date and computes the
     * amount. It is called after a duration reply and directly after a date change, reusing the
     * duration already shown.
     */
    private void CallStaffOTDetails(String staffID, String date) {
        progresssOtBar.setVisibility(View.VISIBLE);
        StaffProfileInterface profileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call<StaffOTDetailsResponse> call = profileInterface.CallStaffOtDetails(staffID, date
                , PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<StaffOTDetailsResponse>() {
            @Override
            public void onResponse(Call<StaffOTDetailsResponse> call, Response<StaffOTDetailsResponse> response) {
                try {
                    if (response.body().isStatus()){
                        progresssOtBar.setVisibility(View.GONE);
                        // Factor and hourly amount are written to the views before parsing, so
                        // they show even if the amount calculation below throws.
                        tvFactor.setText(response.body().getData().getDefaultOTFactor());
                        tvPerhrAmt.setText(response.body().getData().getPerHrAmt());

                        // All three values are parsed back from the views, so each must be plain
                        // numeric text. An empty or non-numeric value throws
                        // NumberFormatException; the catch hides the progress bar and tvAmt keeps
                        // its old text.
                        dDuration = Double.parseDouble(tvDuration.getText().toString());
                        dPerhramt = Double.parseDouble(tvPerhrAmt.getText().toString());
                        dFactor = Double.parseDouble(tvFactor.getText().toString());
                        dAmt = dDuration * dPerhramt * dFactor;

                        // Example: duration 2.5, hourly amount 100 and factor 1.5 give 2.5 × 100 ×
                        // 1.5 = 375.0, displayed as "375.0" by String.valueOf.
                        tvAmt.setText(String.valueOf(dAmt));
                    }else{
                        tvFactor.setText("");
                        tvPerhrAmt.setText("");
                        progresssOtBar.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    progresssOtBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StaffOTDetailsResponse> call, Throwable t) {
                progresssOtBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Date picker for the OT dialog, opening on today. On a pick it writes a dd/MM/yyyy string and
     * reloads factor and hourly amount for that date.
     */
    private void OpenDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String strMonth;
                String strDay;
                // DatePicker months are zero-based. Indexes 0–8 become "01"–"09", index 9 becomes
                // "10", and 10–11 become "11" and "12", so the month is always two digits.
                if (month < 10) {
                    if (month == 9) {
                        strMonth = String.valueOf(month + 1);
                    } else {
                        strMonth = "0" + String.valueOf(month + 1);
                    }
                } else {
                    strMonth = String.valueOf(month + 1);
                }
                // Days under 10 get a leading zero, for example 7 becomes "07".
                if (day < 10) {
                    strDay = "0" + String.valueOf(day);
                } else {
                    strDay = String.valueOf(day);
                }
                // Example: day 7 with month index 2 is written as "07/03/" followed by the
                // four-digit year.
                tvOtDate.setText(strDay + "/" + strMonth + "/" + year);
                // Uses the staffId field, which CallOtDialog set to the row that opened this
                // dialog.
                CallStaffOTDetails(staffId, tvOtDate.getText().toString());
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * The picker opens at the current time. The 12-hour display does not change the callback,
     * which still receives hour 0–23.
     */
    private void CallOtToTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hour and minute are not zero-padded, so 2:05 PM becomes "14:5:00"; the duration
                // API receives exactly this text.
                tvOtToTime.setText(selectedHour + ":" + selectedMinute + ":00");
                // Each change starts a new duration request, which then reloads details and
                // recomputes the amount.
                CallOtDuration(tvOtFromTime.getText().toString(),tvOtToTime.getText().toString(),staffId);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    private void CallOtDurationAPI(String fromtime,String toTime) {
    }


    /**
     * Same as CallOtToTime but for the start time; both pass the current text of both views, so
     * the interval always uses the latest from and to values.
     */
    private void CallOtFromTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                tvOtFromTime.setText(selectedHour + ":" + selectedMinute + ":00");
                CallOtDuration(tvOtFromTime.getText().toString(),tvOtToTime.getText().toString(),staffId);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    /**
     * Sets the permission end time in the same unpadded "H:M:00" form; unlike the OT pickers it
     * triggers no server call.
     */
    private void CallPermissionToTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Example: 9:30 AM is stored as "9:30:00" and sent unchanged on submit.
                tvPermissionToTime.setText(selectedHour + ":" + selectedMinute + ":00");
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    private void CallPermissionFromTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                tvPermissionFromTime.setText(selectedHour + ":" + selectedMinute + ":00");
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    /**
     * Fetches permission types and fills the spinner. Names are added to the list object the
     * adapter already wraps, then the adapter is notified.
     */
    private void CallPermissionTypeList() {
        progressstvPermissionBar.setVisibility(View.VISIBLE);
        PermissionTypeInterface typeInterface = APIClient.getClient().create(PermissionTypeInterface.class);
        // The literal arguments are passed through unchanged; their meaning is defined by the
        // server.
        Call<PermissionTypeResponse> call = typeInterface.CallPermissionList("2", "", PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<PermissionTypeResponse>() {
            @Override
            public void onResponse(Call<PermissionTypeResponse> call, Response<PermissionTypeResponse> response) {
                try {
                    // Every branch hides the progress bar; only a true status with at least one
                    // item changes the lists, so an empty reply leaves the spinner empty.
                    if (response.body().isStatus()) {
                        progressstvPermissionBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressstvPermissionBar.setVisibility(View.GONE);
                            permissionTypeModels.clear();
                            strPermissionTypeList.clear();
                            // Reassigning the models reference is safe because the selection
                            // listener reads the field at selection time, not a captured copy.
                            permissionTypeModels = response.body().getData();

                            // Names are added in model order; that keeps the spinner position
                            // equal to the model index.
                            for (int i = 0; i < permissionTypeModels.size(); i++) {
                                strPermissionTypeList.add(permissionTypeModels.get(i).getName());
                            }

                            permissionAdapter.notifyDataSetChanged();

                        } else {
                            progressstvPermissionBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressstvPermissionBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressstvPermissionBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PermissionTypeResponse> call, Throwable t) {
                progressstvPermissionBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the attendance end time as "H:M" with no seconds and no padding, for example 14:05
     * becomes "14:5", unlike the ":00" suffix the permission and OT pickers add.
     */
    private void CallMarkToTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // This text is sent as is by CallMarkAttendanceInsertAPI.
                tvToTime.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    private void CallMarkFromTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                tvFromTime.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }


    /**
     * Loads leave types into the second session spinner. It sends the same request as
     * CallSessionOne, but fills its own lists so each spinner has independent data and selection.
     */
    private void CallSessionTwo() {
        progresssMarkattendanceBar.setVisibility(View.VISIBLE);
        MarkAttendance mark = APIClient.getClientUpdate().create(MarkAttendance.class);
        // The arguments match CallSessionOne exactly.
        retrofit2.Call<LeaveTypeResponse> call = mark.CallLeaveType("1", "", PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {

                try {
                    if (response.body().isStatus()) {
                        // The progress bar is shared with CallSessionOne, so whichever reply
                        // arrives first hides it while the other may still be loading.
                        progresssMarkattendanceBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progresssMarkattendanceBar.setVisibility(View.GONE);
                            SessionTwoModels.clear();
                            strSessionTwoArraylist.clear();

                            // The names list is cleared and refilled in place because
                            // sessionTwoAdapter holds that object; the models list can be swapped
                            // because it is read by index at selection time.
                            SessionTwoModels = response.body().getData();
                            for (int i = 0; i < SessionTwoModels.size(); i++) {
                                strSessionTwoArraylist.add(SessionTwoModels.get(i).getName());
                            }

                            sessionTwoAdapter.notifyDataSetChanged();
                        } else {
                            progresssMarkattendanceBar.setVisibility(View.GONE);
                        }
                    } else {
                        progresssMarkattendanceBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progresssMarkattendanceBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LeaveTypeResponse> call, Throwable t) {
                progresssMarkattendanceBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads leave types into the first session spinner, following the same clear, refill and
     * notify pattern as CallSessionTwo.
     */
    private void CallSessionOne() {
        progresssMarkattendanceBar.setVisibility(View.VISIBLE);
        MarkAttendance mark = APIClient.getClientUpdate().create(MarkAttendance.class);
        retrofit2.Call<LeaveTypeResponse> call = mark.CallLeaveType("1", "", PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {

                try {
                    if (response.body().isStatus()) {
                        progresssMarkattendanceBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progresssMarkattendanceBar.setVisibility(View.GONE);
                            SessionOneModels.clear();
                            strSessionOneArraylist.clear();

                            // After this, SessionOneModels and strSessionOneArraylist have the
                            // same size and order, which the spinner listener relies on.
                            SessionOneModels = response.body().getData();
                            for (int i = 0; i < SessionOneModels.size(); i++) {
                                strSessionOneArraylist.add(SessionOneModels.get(i).getName());
                            }

                            // Must run after the names are added so the spinner redraws with the
                            // new entries.
                            sessionOneAdapter.notifyDataSetChanged();
                        } else {
                            progresssMarkattendanceBar.setVisibility(View.GONE);
                        }
                    } else {
                        progresssMarkattendanceBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progresssMarkattendanceBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LeaveTypeResponse> call, Throwable t) {
                progresssMarkattendanceBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One row per list entry; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return markAttendanceList.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding only sets text, visibility and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlShowLessLayout;
        TextView tvShowLess;
        TextView tvName, tvCode, tvDepartment, tvDesignation, tvDate;
        Button btMarkAttendance, btAddPermission, btAddOT;
        TextView tvViewMore, tvSessionOne,tvTime , tvShift;
        ImageView ivCall;
        TextView tvStatus;


        /**
         * Every id must exist in mark_attendance_adapter; a missing one leaves the field null and
         * fails on first use in onBindViewHolder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCode = itemView.findViewById(R.id.tvCode);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvDate = itemView.findViewById(R.id.tvDate);
            btMarkAttendance = itemView.findViewById(R.id.btMarkAttendance);
            btAddPermission = itemView.findViewById(R.id.btAddPermission);
            btAddOT = itemView.findViewById(R.id.btAddOT);
            tvViewMore = itemView.findViewById(R.id.tvViewMore);
            tvSessionOne = itemView.findViewById(R.id.tvSessionOne);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvShift = itemView.findViewById(R.id.tvShift);
            ivCall = itemView.findViewById(R.id.ivCall);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }

    /**
     * Date picker for the permission dialog, opening on today. It uses the same two-digit day and
     * month formatting as OpenDatePicker but only updates the text, with no server call.
     */
    private void CallFromPicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String strMonth;
                String strDay;
                if (month < 10) {
                    if (month == 9) {
                        strMonth = String.valueOf(month + 1);
                    } else {
                        strMonth = "0" + String.valueOf(month + 1);
                    }
                } else {
                    strMonth = String.valueOf(month + 1);
                }
                if (day < 10) {
                    strDay = "0" + String.valueOf(day);
                } else {
                    strDay = String.valueOf(day);
                }
                // The permission insert reads this text at submit time as the permission date.
                tvPermissionDate.setText(strDay + "/" + strMonth + "/" + year);
            }
        }, year, month, day);
        datePickerDialog.show();
    }
}
