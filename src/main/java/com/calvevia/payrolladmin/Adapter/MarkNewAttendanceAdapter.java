/*
 * Shows one attendance row per staff member, with in and out times picked from time dialogs and
 * two leave-type spinners, one for each session. Each bind starts two asynchronous leave-type
 * requests. Their callbacks replace adapter-wide model and name lists, then select in that row's
 * spinners the entry whose name matches the row's stored session value. A spinner index maps
 * straight into its model list because the names and the models are filled in the same loop.
 * CallWithData reads a row's views and these lists to build the values it passes to
 * CallMarkAttendanceInsertAPI.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.MarkAttendanceListModel;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkNewAttendanceAdapter extends RecyclerView.Adapter<MarkNewAttendanceAdapter.ViewHolder> {
    Activity activity;
    /**
     * The constructor replaces this list with the caller's own list object, and it is not copied,
     * so changes made elsewhere show up only after a notify call on this adapter.
     */
    public ArrayList<MarkAttendanceListModel> markAttendanceListModels = new ArrayList<>();
    /**
     * Each successful leave-type response replaces this list as a whole. Index i here matches name
     * i in strleaveTypeModels, and the session1 spinner listener relies on that.
     */
    public ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    /**
     * A single list object serves all rows, because every session1 spinner's ArrayAdapter wraps
     * this same list. Clearing and refilling it changes the choices shown in every bound row.
     */
    public ArrayList<String> strleaveTypeModels = new ArrayList<>();
    /**
     * Each bind overwrites this field, so it holds only the spinner adapter of the last bound row.
     */
    public ArrayAdapter leaveAdapter;
    /**
     * Plays the same role as leaveTypeModels for the session2 spinner, and its own request fills
     * it.
     */
    public ArrayList<LeaveTypeModel> leaveTypeModels1 = new ArrayList<>();
    public ArrayList<String> strleaveTypeModels1 = new ArrayList<>();
    public ArrayAdapter leaveAdapter1;
    /**
     * These selection values belong to the adapter, not to a row. The last spinner selection in
     * any row overwrites them, and CallWithData sets the session values again from the spinners
     * of the row it is called with.
     */
    String strInTime, strOutTime, strLeaveID, strSession1, strSession2;

    public MarkNewAttendanceAdapter(Activity activity, ArrayList<MarkAttendanceListModel> markAttendanceListModels) {
        this.activity = activity;
        this.markAttendanceListModels = markAttendanceListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.markattendance_new_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sends both requests again, even for a recycled holder. A response can arrive
        // after a later bind has reused the holder for another position.
        CallLeaveType(holder);
        CallLeaveType1(holder);
        holder.tvStaff.setText(markAttendanceListModels.get(position).getStaffName());

        // When the model time is null, no text is set and a hint shows instead. CallWithData
        // treats an empty in-time text as no time chosen.
        if (markAttendanceListModels.get(position).getInTime() != null) {
            holder.tvInTime.setText(markAttendanceListModels.get(position).getInTime());
        } else {
            holder.tvInTime.setHint("InTime");
        }
        if (markAttendanceListModels.get(position).getOutTime() != null) {
            holder.tvOutTime.setText(markAttendanceListModels.get(position).getOutTime());
        } else {
            holder.tvOutTime.setHint("OutTime");
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The spinner adapter wraps the shared name list, which may still be empty at this point.
        // The leave-type callbacks fill the list later and call notifyDataSetChanged.
        leaveAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, strleaveTypeModels);
        leaveAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

        holder.spLeaveType.setAdapter(leaveAdapter);
        leaveAdapter1 = new ArrayAdapter<>(activity, R.layout.spinner_item, strleaveTypeModels1);
        leaveAdapter1.setDropDownViewResource(R.layout.spinner_dropdown);
        holder.spLeaveType1.setAdapter(leaveAdapter1);

        // Tapping a time shows ivRight and opens a picker. The chosen time is written only to the
        // TextView, never back to the row's model.
        holder.tvInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ivRight.setVisibility(View.VISIBLE);
                OpenIntimePicker(holder);
            }
        });
        holder.tvOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ivRight.setVisibility(View.VISIBLE);
                OpenOuttimePicker(holder);

            }
        });
    }


    /**
     * Needs a non-empty in-time text; without one it only shows a toast and sends nothing. The out
     * time may be empty and is passed unchanged. A row model with no id sends "0" as strLeaveID.
     */
    private void CallWithData(ViewHolder holder) {
        strInTime = holder.tvInTime.getText().toString();
        strOutTime = holder.tvOutTime.getText().toString();
        if (!holder.tvInTime.getText().toString().isEmpty()) {
            if (markAttendanceListModels.get(holder.getAdapterPosition()).getId() != null) {
                strLeaveID = markAttendanceListModels.get(holder.getAdapterPosition()).getId();
            } else {
                strLeaveID = "0";
            }
            // A selection in this row's spinner keeps priority. The row's stored session values
            // fill in only while that spinner has no selection.
            int session1Position = holder.spLeaveType.getSelectedItemPosition();
            int session2Position = holder.spLeaveType1.getSelectedItemPosition();
            if (session1Position != AdapterView.INVALID_POSITION) {
                strSession1 = leaveTypeModels.get(session1Position).getId();
            } else {
                strSession1 = markAttendanceListModels.get(holder.getAdapterPosition()).getSession1();
            }
            if (session2Position != AdapterView.INVALID_POSITION) {
                strSession2 = leaveTypeModels1.get(session2Position).getId();
            } else {
                strSession2 = markAttendanceListModels.get(holder.getAdapterPosition()).getSession2();
            }
            CallMarkAttendanceInsertAPI(holder, strLeaveID, strInTime, strOutTime, strSession1, strSession2);
        } else {
            Toast.makeText(activity, "Please select intime", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Opens a dialog that starts at the current time. The false flag makes the dialog show a
     * 12-hour clock, but the listener receives the hour in 24-hour form and writes hour and minute
     * unpadded, so 21 and 5 become "21:5".
     */
    private void OpenOuttimePicker(ViewHolder holder) {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog timePicker;

        timePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                holder.tvOutTime.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, false);
        timePicker.show();
    }

    /**
     * Works like OpenOuttimePicker but writes to tvInTime; for example, 9 and 30 become "9:30".
     */
    private void OpenIntimePicker(ViewHolder holder) {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog timePicker;
        timePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                holder.tvInTime.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, false);
        timePicker.show();
    }

    @Override
    public int getItemCount() {
        return markAttendanceListModels.size();
    }

    /**
     * The spinner listeners are set once per holder. Picking position i stores the id of model i
     * in the adapter-wide session fields, so the last selection made in any row wins.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStaff, tvInTime, tvOutTime;
        Spinner spLeaveType, spLeaveType1;
        ImageView ivRight;
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStaff = itemView.findViewById(R.id.tvStaff);
            tvOutTime = itemView.findViewById(R.id.tvOutTime);
            tvInTime = itemView.findViewById(R.id.tvInTime);
            spLeaveType = itemView.findViewById(R.id.spLeaveType);
            spLeaveType1 = itemView.findViewById(R.id.spLeaveType1);
            ivRight = itemView.findViewById(R.id.ivRight);
            progressBar = itemView.findViewById(R.id.progressBar);
            spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The spinner also reports a selection once it first has items and after the
                    // callbacks call setSelection. So this field can change without the user
                    // touching the spinner.
                    strSession1 = leaveTypeModels.get(i).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            spLeaveType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    strSession2 = leaveTypeModels1.get(i).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


        }
    }

    /**
     * Fetches the leave types for the session1 spinner, using the fixed arguments "1" and "" plus
     * the stored session id. The response replaces leaveTypeModels and the shared names, then
     * selects the entry whose name equals the row's session1, ignoring case.
     */
    private void CallLeaveType(ViewHolder holder) {
        Call<LeaveTypeResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).CallLeaveType("1", "",
                PreferenceManager.getUserModelData(activity).getSessionID());
        call.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    // Only a successful, non-empty response replaces the names. Any exception,
                    // such as one from a null body, ends the update and is logged, and whatever
                    // was added up to that point stays in the list.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        strleaveTypeModels.clear();
                        leaveTypeModels = response.body().getData();
                        for (int i = 0; i < leaveTypeModels.size(); i++) {
                            strleaveTypeModels.add(leaveTypeModels.get(i).getName());
                            // The row is looked up on every pass through getAdapterPosition. If
                            // the holder is no longer bound, that returns NO_POSITION, get(-1)
                            // throws, and the catch ends the update with the names added so far.
                            String strSession1 = markAttendanceListModels.get(holder.getAdapterPosition()).getSession1();

                            // Matching is by name and ignores case, so a stored "ABC" selects
                            // "abc". If several names match, the last one wins, because each match
                            // calls setSelection again.
                            if (strSession1 != null && strSession1.equalsIgnoreCase(leaveTypeModels.get(i).getName())) {
                                int spinnerPosition = i;
                                holder.spLeaveType.setSelection(spinnerPosition);
                            }

                        }
                        ((ArrayAdapter) holder.spLeaveType.getAdapter()).notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    Log.e("MarkNewAttendanceAdapter", "Leave type update failed", ex);
                }
            }

            // A failed request changes nothing, so the spinners keep the names from an earlier
            // response or stay empty.
            @Override
            public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Mirrors CallLeaveType for session2: it fills leaveTypeModels1 and strleaveTypeModels1 and
     * matches names against the row's session2.
     */
    private void CallLeaveType1(ViewHolder holder) {
        Call<LeaveTypeResponse> call = APIClient.getClientUpdate().create(MarkAttendance.class).CallLeaveType("1", "",
                PreferenceManager.getUserModelData(activity).getSessionID());
        call.enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        strleaveTypeModels1.clear();
                        leaveTypeModels1 = response.body().getData();
                        for (int i = 0; i < leaveTypeModels1.size(); i++) {
                            strleaveTypeModels1.add(leaveTypeModels1.get(i).getName());
                            String strSession2 = markAttendanceListModels.get(holder.getAdapterPosition()).getSession2();

                            if (strSession2 != null && strSession2.equalsIgnoreCase(leaveTypeModels1.get(i).getName())) {
                                int spinnerPosition = i;
                                holder.spLeaveType1.setSelection(spinnerPosition);
                            }

                        }
                        ((ArrayAdapter) holder.spLeaveType1.getAdapter()).notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    Log.e("MarkNewAttendanceAdapter", "Leave type update failed", ex);
                }
            }

            @Override
            public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {

            }
        });
    }

    private void CallMarkAttendanceInsertAPI(ViewHolder holder, String strLeaveID, String strInTime, String strOutTime, String strSession1, String strSession2) {
    }
}
