/*
 * Binds a list of staff attendance records to rows that show name and department, the two session
 * labels and the in and out times, and opens an edit sheet when a row is tapped. The sheet's
 * views, the two session option lists and the chosen session ids live in adapter fields, so each
 * tap rebuilds them, and the most recently opened sheet is the one that later callbacks act on.
 * Opening the sheet starts two option-list requests whose responses fill the spinners and
 * preselect the row's current sessions. Submit sends the edited values and, on a true status,
 * closes the sheet and signals the owner through InsertMarkAttendance.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.InsertMarkAttendance;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkAttendanceNewAdapter extends RecyclerView.Adapter<MarkAttendanceNewAdapter.ViewHolder> {

    Activity activity;

    /**
     * Held by reference, not copied; row positions index into this list, and both binding and the
     * sheet handlers read from it.
     */
    public ArrayList<StaffAttendanceListModel> markAttendanceListModels;

    /**
     * Called once after a successful submit so the owner can react; the adapter does not change
     * its own list at that point.
     */
    InsertMarkAttendance insertMarkAttendance;

    /**
     * Replaced on every row tap; the close icon and the submit response dismiss whichever sheet
     * this field holds at that moment.
     */
    BottomSheetDialog updateMarkAttendanceBtmDialog;

    /**
     * Views of the currently open sheet, looked up again on each tap; the async session callbacks
     * and the submit call read them through these fields.
     */
    TextView tvStaffName, tvDepartmentName, tvInTime, tvOutTime, tvDate;
    ImageView ivClose;
    Spinner spSession1, spSession2;
    ArrayAdapter Session1ListAdapter, Session2ListAdapter;
    Button btSubmit;

    /**
     * Response entries backing spinner one after the first entry is dropped; index i here matches
     * index i in strSession1ListArraylist and in the spinner.
     */
    ArrayList<LeaveTypeModel> Session1ListModels = new ArrayList<>();
    /**
     * The same list instance is handed to each new spinner adapter and is cleared and refilled in
     * place, which is why notifyDataSetChanged on that adapter shows the new names.
     */
    ArrayList<String> strSession1ListArraylist = new ArrayList<>();
    /**
     * Set only by the spinner-one selection listener, and it keeps its last value across sheets
     * until a new selection fires.
     */
    String strSession1Id;

    /**
     * Same roles as the session-one fields, for the second spinner.
     */
    ArrayList<LeaveTypeModel> Session2ListModels = new ArrayList<>();
    ArrayList<String> strSession2ListArraylist = new ArrayList<>();
    String strSession2Id;

    public MarkAttendanceNewAdapter(ArrayList<StaffAttendanceListModel> markAttendanceListModels, Activity activity, InsertMarkAttendance insertMarkAttendance) {
        this.markAttendanceListModels = markAttendanceListModels;
        this.activity = activity;
        this.insertMarkAttendance = insertMarkAttendance;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_attendance_new_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // Name and department are joined by a tab, a bar and a tab.
        viewHolder.tvEmpName.setText(markAttendanceListModels.get(position).getName()
                + "\t|\t" + markAttendanceListModels.get(position).getDept());

        viewHolder.tvSession1Name.setText(markAttendanceListModels.get(position).getSession1());
        viewHolder.tvSession2Name.setText(markAttendanceListModels.get(position).getSession2());

        // An empty in-time is shown as a dash here, while the sheet fills the same empty case from
        // Utilies.getCurrentTime().
        if (markAttendanceListModels.get(position).getIntime().equalsIgnoreCase("")) {
            viewHolder.tvInTime.setText(" - ");
        } else {
            viewHolder.tvInTime.setText(markAttendanceListModels.get(position).getIntime());
        }
        if (markAttendanceListModels.get(position).getOuttime().equalsIgnoreCase("")) {
            viewHolder.tvOutTime.setText(" - ");
        } else {
            viewHolder.tvOutTime.setText(markAttendanceListModels.get(position).getOuttime());
        }

        // The handler reads getAdapterPosition() at click time rather than the captured position,
        // so it uses the row's current index even if items moved since binding.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMarkAttendanceBtmDialog = new BottomSheetDialog(activity);
                updateMarkAttendanceBtmDialog.setContentView(R.layout.markattendance_new_bottomdialog);
                // Touching outside the sheet does not dismiss it; the close icon or a successful
                // submit does.
                updateMarkAttendanceBtmDialog.setCanceledOnTouchOutside(false);
                updateMarkAttendanceBtmDialog.show();

                tvStaffName = updateMarkAttendanceBtmDialog.findViewById(R.id.tvStaffName);
                tvDepartmentName = updateMarkAttendanceBtmDialog.findViewById(R.id.tvDepartmentName);
                tvInTime = updateMarkAttendanceBtmDialog.findViewById(R.id.tvInTime);
                tvOutTime = updateMarkAttendanceBtmDialog.findViewById(R.id.tvOutTime);
                spSession1 = updateMarkAttendanceBtmDialog.findViewById(R.id.spSession1);
                spSession2 = updateMarkAttendanceBtmDialog.findViewById(R.id.spSession2);
                tvDate = updateMarkAttendanceBtmDialog.findViewById(R.id.tvDate);
                btSubmit = updateMarkAttendanceBtmDialog.findViewById(R.id.btSubmit);
                ivClose = updateMarkAttendanceBtmDialog.findViewById(R.id.ivClose);

                tvStaffName.setText(markAttendanceListModels.get(viewHolder.getAdapterPosition()).getName());
                tvDate.setText(markAttendanceListModels.get(viewHolder.getAdapterPosition()).getRefdt());

                // Empty in and out times are filled from Utilies.getCurrentTime(), so submitting
                // without touching them sends that value rather than an empty string.
                if (markAttendanceListModels.get(viewHolder.getAdapterPosition()).getIntime().equalsIgnoreCase("")) {
                    tvInTime.setText(Utilies.getCurrentTime());
                } else {
                    tvInTime.setText(markAttendanceListModels.get(viewHolder.getAdapterPosition()).getIntime());
                }
                if (markAttendanceListModels.get(viewHolder.getAdapterPosition()).getOuttime().equalsIgnoreCase("")) {
                    tvOutTime.setText(Utilies.getCurrentTime());
                } else {
                    tvOutTime.setText(markAttendanceListModels.get(viewHolder.getAdapterPosition()).getOuttime());
                }

                // Both requests are only enqueued here; Retrofit delivers their responses later on
                // the main thread, after the spinner adapters below exist, and those callbacks
                // refill the lists the adapters wrap.
                callSession1ListAPI(viewHolder);
                callSession2ListAPI(viewHolder);

                // On a second tap the backing list still holds the previous response's names until
                // the new response clears it.
                Session1ListAdapter = new ArrayAdapter(activity, R.layout.spinner_item, strSession1ListArraylist);
                Session1ListAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                spSession1.setAdapter(Session1ListAdapter);

                Session2ListAdapter = new ArrayAdapter(activity, R.layout.spinner_item, strSession2ListArraylist);
                Session2ListAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                spSession2.setAdapter(Session2ListAdapter);

                spSession1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the spinner index to the id of the same entry in the trimmed
                        // response list. Programmatic selections made by the session callbacks
                        // reach this listener too.
                        strSession1Id = Session1ListModels.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                spSession2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        strSession2Id = Session2ListModels.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Opens a date picker that starts at today; the chosen date replaces tvDate's
                // text, and that text is what submit sends.
                tvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Calendar c = Calendar.getInstance();
                        int mYear = c.get(Calendar.YEAR);
                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                        // monthOfYear is zero-based, so 1 is added: day 4 of month
                                        // index 2 becomes 4/3/ followed by the year, with no zero
                                        // padding.
                                        tvDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });

                // The false argument asks for a picker without 24-hour view, yet the callback
                // still receives hourOfDay from 0 to 23.
                tvInTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Calendar c = Calendar.getInstance();
                        int mHour = c.get(Calendar.HOUR_OF_DAY);
                        int mMinute = c.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        // Written without padding, so 9 hours 5 minutes gives 9:5,
                                        // while 21 hours 30 minutes gives 21:30.
                                        tvInTime.setText(hourOfDay + ":" + minute);
                                    }
                                }, mHour, mMinute, false);
                        timePickerDialog.show();
                    }
                });

                // Same picker as the in-time field, writing to tvOutTime.
                tvOutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Calendar c = Calendar.getInstance();
                        int mHour = c.get(Calendar.HOUR_OF_DAY);
                        int mMinute = c.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        tvOutTime.setText(hourOfDay + ":" + minute);
                                    }
                                }, mHour, mMinute, false);
                        timePickerDialog.show();
                    }
                });

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateMarkAttendanceBtmDialog.dismiss();

                    }
                });

                // Reads the row's ids again at click time, along with the session ids from the
                // last spinner selections and the current time texts; the date is read from tvDate
                // inside the call method.
                btSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CallMarkAttendaceInsertAPI(markAttendanceListModels.get(viewHolder.getAdapterPosition()).getId(),
                                markAttendanceListModels.get(viewHolder.getAdapterPosition()).getStaffid(),
                                markAttendanceListModels.get(viewHolder.getAdapterPosition()).getShiftID(),
                                strSession1Id,
                                strSession2Id,
                                tvInTime.getText().toString(),
                                tvOutTime.getText().toString());

                    }
                });

            }
        });
    }

    /**
     * Sends one update for the row. The API takes the date second and the shift id after the
     * out-time, not in this method's parameter order, and tvDate and the user's session id are
     * read here rather than passed in.
     */
    private void CallMarkAttendaceInsertAPI(String attID, String staffID, String shiftID, String strSession1Id,
                                            String strSession2Id, String strIntime, String strOutTime) {

        APIClient.getClient().create(MarkAttendance.class).CallInsertMarkAttendance(attID, tvDate.getText().toString(),
                staffID, strSession1Id, strSession2Id, strIntime, strOutTime, shiftID,
                PreferenceManager.getUserModelData(activity).getSessionID())
                .enqueue(new Callback<CommonStatusResponse>() {
                    @Override
                    public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                        try {
                            // A missing body throws inside the try and is reported as a failed
                            // update, leaving the sheet open.
                            if (response.body().isStatus()) {
                                // On success the sheet closes first and the owner is signalled
                                // after; the adapter's list is not refreshed here.
                                updateMarkAttendanceBtmDialog.dismiss();
                                Toast.makeText(activity, "Mark Attendance Updated Successfully", Toast.LENGTH_SHORT).show();
                                insertMarkAttendance.InsertMarkAttendance();

                            } else {
                                Toast.makeText(activity, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(activity, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                        // Network or conversion failures show the same message as a false status,
                        // and the sheet stays open so the user can submit again.
                        Toast.makeText(activity, "Mark Attendance Updation Failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the option list for spinner one; spinner two sends the same request with the same
     * arguments.
     */
    private void callSession1ListAPI(final ViewHolder markAttendanceViewHolder) {
        APIClient.getClient()
                .create(MarkAttendance.class)
                .CallLeaveType("1", "", PreferenceManager.getUserModelData(activity).getSessionID())
                .enqueue(new Callback<LeaveTypeResponse>() {
                    @Override
                    public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                        try {
                            // A false status or empty data leaves the current names untouched, and
                            // any exception ends the callback silently through the empty catch.
                            if (response.body().isStatus()) {
                                if (response.body().getData().size() > 0) {
                                    strSession1ListArraylist.clear();
                                    Session1ListModels = response.body().getData();
                                    // The first entry of the response is dropped before use, so a
                                    // response of n entries yields n-1 spinner items, and a
                                    // one-entry response leaves the spinner empty.
                                    Session1ListModels.remove(0);

                                    for (int init = 0; init < Session1ListModels.size(); init++) {
                                        strSession1ListArraylist.add(Session1ListModels.get(init).getName());

                                        // The row is read through getAdapterPosition() when the
                                        // response arrives, so the match uses the row's index at
                                        // that time.
                                        String strSession1 = markAttendanceListModels.get(markAttendanceViewHolder.getAdapterPosition()).getSession1();

                                        // Case-insensitive name match; if several names match, the
                                        // last setSelection call wins.
                                        if (strSession1.equalsIgnoreCase(Session1ListModels.get(init).getName())) {
                                            // Selects the spinner entry whose name matches the
                                            // row's current session. The entry is the one just
                                            // added at index init.
                                            int spinnerPosition = init;
                                            spSession1.setSelection(spinnerPosition);
                                        }

                                    }
                                    // Refreshes whichever ArrayAdapter the field holds now, which
                                    // is the one built on the latest tap.
                                    Session1ListAdapter.notifyDataSetChanged();

                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Same flow as callSession1ListAPI, but it fills the second spinner and matches against the
     * row's session2.
     */
    private void callSession2ListAPI(final ViewHolder markAttendanceViewHolder) {

        APIClient.getClient()
                .create(MarkAttendance.class)
                .CallLeaveType("1", "", PreferenceManager.getUserModelData(activity).getSessionID())
                .enqueue(new Callback<LeaveTypeResponse>() {
                    @Override
                    public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                        try {
                            if (response.body().isStatus()) {
                                if (response.body().getData().size() > 0) {
                                    strSession2ListArraylist.clear();
                                    Session2ListModels = response.body().getData();
                                    // Drops the first entry as for spinner one, keeping indices
                                    // aligned with strSession2ListArraylist and the spinner.
                                    Session2ListModels.remove(0);

                                    for (int init = 0; init < Session2ListModels.size(); init++) {
                                        strSession2ListArraylist.add(Session2ListModels.get(init).getName());

                                        String strSession2 = markAttendanceListModels.get(markAttendanceViewHolder.getAdapterPosition()).getSession2();

                                        if (strSession2.equalsIgnoreCase(Session2ListModels.get(init).getName())) {
                                            int spinnerPosition = init;
                                            spSession2.setSelection(spinnerPosition);
                                        }

                                    }
                                    Session2ListAdapter.notifyDataSetChanged();

                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One row per record in the shared list.
        return markAttendanceListModels.size();
    }

    /**
     * Caches the row's five text views so that onBindViewHolder sets them without looking them up
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmpName, tvSession1Name, tvSession2Name, tvInTime, tvOutTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvEmpName = itemView.findViewById(R.id.tvEmpName);
            tvSession1Name = itemView.findViewById(R.id.tvSession1Name);
            tvSession2Name = itemView.findViewById(R.id.tvSession2Name);
            tvInTime = itemView.findViewById(R.id.tvInTime);
            tvOutTime = itemView.findViewById(R.id.tvOutTime);

        }
    }
}
