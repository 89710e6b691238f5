/*
 * Shows one row per staff member with a name, two session leave types and in/out times, and
 * reports each edit of a row through GetMarkAttendanceInterface.getData. Each ViewHolder fetches
 * the leave-type list twice when it is created, once per session spinner, and writes the results
 * into adapter-wide lists that every row's spinners draw from. Tapping a session label swaps it
 * for its spinner, and tapping a time opens a TimePickerDialog. A spinner pick or a chosen time
 * calls reportRow, which sends the row's model, both session IDs, both shown times and the shift
 * ID to the callback.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.PermissionTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.Common.GetMarkAttendanceInterface;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One row per staff member, with the leave type of each of two sessions and in/out times. Spinner
 * changes and picked times are reported through getMarkAttendanceInterface.getData rather than
 * saved here.
 */
public class AttendanceMarkAdapter extends RecyclerView.Adapter<AttendanceMarkAdapter.ViewHolder> {
    Activity activity;
    /**
     * The caller's list is kept by reference, not copied, so row positions here are the caller's
     * list positions.
     */
    public ArrayList<StaffAttendanceListModel> markAttendanceList;
    RefreshInterface refreshInterface;
    /**
     * Receives every row edit; the adapter stores no edited values on the models itself.
     */
    GetMarkAttendanceInterface getMarkAttendanceInterface;

    Spinner spSession1, spSession2, spPermissionType;
    Button btAttendanceSubmit, btOtSubmit, btPermissionSubmit;
    ImageView ivMarkAttendanceClose, ivOtFilterClose, ivPermissionFilterClose;
    ProgressBar progresssMarkattendanceBar, progresssOtBar, progressstvPermissionBar;
    TextView tvToTime, tvFromTime, tvPermissionFromTime, tvPermissionToTime, tvOtFromTime, tvOtToTime;
    EditText edOtReason, edReason;
    ArrayList<String> strSessionOneArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> SessionOneModels = new ArrayList<>();
    ArrayList<String> strSessionTwoArraylist = new ArrayList<>();
    ArrayList<LeaveTypeModel> SessionTwoModels = new ArrayList<>();
    ArrayList<String> strPermissionTypeList = new ArrayList<>();
    ArrayList<PermissionTypeModel> permissionTypeModels = new ArrayList<>();
    /**
     * Written by each first-session response; the spinner listener indexes these models by the
     * picked position, which lines up with the names in strleaveTypeModels because both are filled
     * in the same loop.
     */
    public ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    public ArrayList<String> strleaveTypeModels = new ArrayList<>();

    /**
     * The same pairing as above, for the second-session spinners.
     */
    public ArrayList<LeaveTypeModel> leaveTypeModels1 = new ArrayList<>();
    public ArrayList<String> strleaveTypeModels1 = new ArrayList<>();
    public ArrayList<String> strmarkAttendanceList;
    public ArrayList<StaffAttendanceListModel> tempMarkAttendanceList;
    ArrayAdapter sessionOneAdapter, sessionTwoAdapter;
    ArrayAdapter permissionAdapter;
    /**
     * Reassigned on every bind, so these refer to the adapter of the most recently bound row,
     * though all of them wrap the same shared name lists.
     */
    public ArrayAdapter leaveAdapter, leaveAdapter1;
    String strSessionOne, strSessionTwo, strPermissionType, isFrom, strInTime, strOutTime;
    Dialog otDialog;
    Dialog markattendanceDialog;
    Dialog permissionDialog;
    String strLeaveID;

    /**
     * All four references are stored as given; markAttendanceList must be non-null because
     * getItemCount reads its size.
     */
    public AttendanceMarkAdapter(Activity activity, ArrayList<StaffAttendanceListModel> markAttendanceList, RefreshInterface refreshInterface, GetMarkAttendanceInterface getMarkAttendanceInterface) {
        this.activity = activity;
        this.markAttendanceList = markAttendanceList;
        this.refreshInterface = refreshInterface;
        this.getMarkAttendanceInterface = getMarkAttendanceInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.attendance_mark_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvStaff.setText(markAttendanceList.get(position).getName());
        holder.tvLeaveType.setText(markAttendanceList.get(position).getSession1());
        holder.tvLeaveType1.setText(markAttendanceList.get(position).getSession2());
        // Tapping the session text hides it and shows the spinner in its place, so the user can
        // change the session value.
        holder.tvLeaveType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.spLeaveType.setVisibility(View.VISIBLE);
                holder.tvLeaveType.setVisibility(View.GONE);
            }
        });
        holder.tvLeaveType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.spLeaveType1.setVisibility(View.VISIBLE);
                holder.tvLeaveType1.setVisibility(View.GONE);
            }
        });
        // A null time leaves the text unset and shows a hint, so reportRow then reads an empty
        // string for that time.
        if (markAttendanceList.get(position).getIntime() != null) {
            holder.tvInTime.setText(markAttendanceList.get(position).getIntime());
        } else {
            holder.tvInTime.setHint("InTime");
        }
        if (markAttendanceList.get(position).getOuttime() != null) {
            holder.tvOutTime.setText(markAttendanceList.get(position).getOuttime());
        } else {
            holder.tvOutTime.setHint("OutTime");
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Each row gets a new ArrayAdapter over the one shared name list, so names loaded by any
        // holder's request appear in every row's spinner.
        leaveAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, strleaveTypeModels);
        leaveAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        holder.spLeaveType.setAdapter(leaveAdapter);

        leaveAdapter1 = new ArrayAdapter<String>(activity, R.layout.spinner_item, strleaveTypeModels1);
        leaveAdapter1.setDropDownViewResource(R.layout.spinner_dropdown);
        holder.spLeaveType1.setAdapter(leaveAdapter1);

        holder.tvInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenIntimePicker(holder);
            }
        });

        holder.tvOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenOuttimePicker(holder);
            }
        });
    }

    /**
     * The picker opens at the current time in 12-hour display, but onTimeSet still gives a 0–23
     * hour; the text is written without zero padding, so 2:05 PM becomes "14:5".
     */
    private void OpenOuttimePicker(final ViewHolder holder) {

        Calendar mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);


        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // The text is set before reportRow so that the report reads the newly chosen time.
                holder.tvOutTime.setText(selectedHour + ":" + selectedMinute);
                holder.reportRow();
            }
        }, hour, minute, false);
        mTimePicker.show();

    }

    /**
     * Works the same as the out-time picker, but for tvInTime; for example, 9:30 AM is written as
     * "9:30".
     */
    private void OpenIntimePicker(final ViewHolder holder) {

        Calendar mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);


        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                holder.tvInTime.setText(selectedHour + ":" + selectedMinute);
                holder.reportRow();
            }
        }, hour, minute, false);
        mTimePicker.show();

    }

    @Override
    public int getItemCount() {
        return markAttendanceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Keeps a row's views and its own session IDs, and starts both leave-type requests as soon as
     * it is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStaff, tvInTime, tvOutTime, tvLeaveType, tvLeaveType1;
        Spinner spLeaveType, spLeaveType1;
        // Each row's own session picks, so one row never reports another's
        String strSession1, strSession2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            spLeaveType = itemView.findViewById(R.id.spLeaveType);
            spLeaveType1 = itemView.findViewById(R.id.spLeaveType1);
            tvStaff = itemView.findViewById(R.id.tvStaff);
            tvInTime = itemView.findViewById(R.id.tvInTime);
            tvOutTime = itemView.findViewById(R.id.tvOutTime);
            tvLeaveType1 = itemView.findViewById(R.id.tvLeaveType1);
            tvLeaveType = itemView.findViewById(R.id.tvLeaveType);
            // Two requests go out for every ViewHolder created, and each response overwrites the
            // adapter-wide lists that all rows share.
            CallLeaveType();
            CallLeaveType1();
            spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // The ID is taken from the models of the latest first-session response;
                    // strSession1 stays null until a selection fires.
                    strSession1 = leaveTypeModels.get(position).getId();
                    reportRow();

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            spLeaveType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Like the first spinner, but for leaveTypeModels1; strSession2 is null until
                    // this fires.
                    strSession2 = leaveTypeModels1.get(position).getId();
                    reportRow();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }

        /** Reports this row's session picks and shown times through getData. */
        private void reportRow() {
            // getAdapterPosition picks the model the holder currently shows, so a recycled holder
            // reports its new row; the shift ID is read from that same model.
            getMarkAttendanceInterface.getData(markAttendanceList.get(getAdapterPosition()), strSession1, strSession2, tvInTime.getText().toString(), tvOutTime.getText().toString(), markAttendanceList.get(getAdapterPosition()).getShiftID());
        }

        // Loads the leave types for the second session and preselects the row's current value
        private void CallLeaveType1() {
            // The request carries the session ID from the stored user model; on Android, Retrofit
            // runs enqueue callbacks on the main thread, so the spinner can be updated directly.
            Call<LeaveTypeResponse> call = APIClient.getClient().create(MarkAttendance.class).CallLeaveType("1", "",
                    PreferenceManager.getUserModelData(activity).getSessionID());
            call.enqueue(new Callback<LeaveTypeResponse>() {
                @Override
                public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                    try {
                        // A false status or an empty list leaves the spinner as it was, and any
                        // exception while handling the response is caught and dropped.
                        if (response.body().isStatus() && response.body().getData().size() > 0) {
                            strleaveTypeModels1.clear();
                            leaveTypeModels1 = response.body().getData();
                            // valueId stays 0 when no name matches, so the first leave type is
                            // selected. For example, if the row holds "Present" and the names are
                            // ["Absent", "Present"], the match at i = 1 gives getPosition = 1.
                            int valueId = 0;
                            for (int i = 0; i < leaveTypeModels1.size(); i++) {
                                strleaveTypeModels1.add(leaveTypeModels1.get(i).getName());
                                String value = markAttendanceList.get(getAdapterPosition()).getSession2();
                                // The match ignores case, but getPosition looks up the row's own
                                // string in the adapter's list.
                                if (value.equalsIgnoreCase(leaveTypeModels1.get(i).getName())) {
                                    valueId = leaveAdapter1.getPosition(value);
                                }
                            }
                            // This adapter replaces the one set in onBindViewHolder, with the
                            // platform dropdown layout over the same list. Setting it selects the
                            // first item, so the row's value is selected after it.
                            spLeaveType1.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, strleaveTypeModels1));
                            spLeaveType1.setSelection(valueId);
                            // This refreshes the adapter that spinners of other rows may still
                            // use, so they pick up the new names.
                            leaveAdapter1.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                }
            });
        }

        // Loads the leave types for the first session
        private void CallLeaveType() {
            // The same request as CallLeaveType1, handled the same way, but it does not preselect
            // the row's value, so the spinner shows the first type once its adapter is replaced.
            Call<LeaveTypeResponse> call = APIClient.getClient().create(MarkAttendance.class).CallLeaveType("1", "",
                    PreferenceManager.getUserModelData(activity).getSessionID());
            call.enqueue(new Callback<LeaveTypeResponse>() {
                @Override
                public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                    try {
                        if (response.body().isStatus() && response.body().getData().size() > 0) {
                            strleaveTypeModels.clear();
                            // Reassigning this field changes which models the first-session
                            // listener of every row reads IDs from.
                            leaveTypeModels = response.body().getData();
                            for (int i = 0; i < leaveTypeModels.size(); i++) {
                                strleaveTypeModels.add(leaveTypeModels.get(i).getName());
                            }
                            // This replaces the adapter set in onBindViewHolder, using the
                            // platform dropdown layout over the shared name list.
                            spLeaveType.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, strleaveTypeModels));
                            // Redraws any spinner still bound to the last-bound row's adapter over
                            // the refilled list.
                            leaveAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                }
            });
        }
    }
}
