/*
 * Lists attendance rows with each staff name and date. Tapping a row opens a bottom sheet where
 * that staff member's attendance can be edited and submitted. The sheet's views, the two session
 * spinners and their backing lists are adapter fields rather than per-row state, so each tap
 * rebuilds them and every callback acts on the latest sheet. Session choices come from two
 * asynchronous leave-type requests that fill the spinner lists, and a spinner pick stores the
 * chosen item's id. Submit sends the ids, date and times, and on success asks the host through
 * RefreshInterface to reload.
 */
package com.calvevia.payrolladmin.Adapter;

import android.annotation.SuppressLint;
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
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.AttendenceModel;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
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

public class AttendenceAdapter extends RecyclerView.Adapter<AttendenceAdapter.ViewHolder>{
    /**
     * Rows shown by the list. Indexes from onBindViewHolder and getAdapterPosition point into it,
     * and getItemCount returns its size.
     */
    public ArrayList<AttendenceModel> attendenceModelList;
    Activity activity;
    RefreshInterface refreshInterface;

    /**
     * Views of the currently open sheet. They are reassigned on every row tap, so submit and the
     * request callbacks work on whichever sheet was opened last.
     */
    BottomSheetDialog updateMarkAttendanceBtmDialog;
    TextView tvStaffName,tvDepartmentName,tvInTime,tvOutTime,tvDate;
    Spinner spSession1,spSession2;
    Button btSubmit;
    ImageView ivClose;
    ArrayAdapter Session1ListAdapter;
    /**
     * Session1ListModels holds the leave types that remain after the first is dropped, and
     * strSession1ListArraylist holds their names at the same indexes, so spinner position pos maps
     * to Session1ListModels.get(pos). The names list is the one handed to the ArrayAdapter, so it
     * is cleared and refilled in place.
     */
    ArrayList<LeaveTypeModel> Session1ListModels = new ArrayList<>();
    ArrayList<String> strSession1ListArraylist = new ArrayList<String>();
    /**
     * Id of the last item picked in the first spinner. It is null until a selection fires, and as
     * a field it keeps its value from one sheet to the next.
     */
    String strSession1Id;

    /**
     * Same pairing as the first session: the names list feeds the spinner and the model list gives
     * the id for a position.
     */
    ArrayAdapter Session2ListAdapter;
    ArrayList<LeaveTypeModel> Session2ListModels = new ArrayList<>();
    ArrayList<String> strSession2ListArraylist = new ArrayList<String>();
    String strSession2Id;


    /**
     * Stores the caller's list by reference, so changes the caller makes appear after a notify
     * call.
     */
    public AttendenceAdapter(ArrayList<AttendenceModel> attendenceModelList, Activity activity,RefreshInterface refreshInterface) {
        this.attendenceModelList= attendenceModelList;
        this.activity = activity;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendence_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only name and date are bound here. The click listener below is set again on each bind
        // and replaces the one left on a recycled view.
        holder.tvEmployeename.setText(attendenceModelList.get(position).getName());
        holder.tvDate.setText(attendenceModelList.get(position).getDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new sheet is built on each tap. Touching outside does not dismiss it, and the
                // code closes it from ivClose and after a successful submit.
                updateMarkAttendanceBtmDialog = new BottomSheetDialog(activity);
                updateMarkAttendanceBtmDialog.setContentView(R.layout.markattendance_new_bottomdialog);
                updateMarkAttendanceBtmDialog.setCanceledOnTouchOutside(false);
                updateMarkAttendanceBtmDialog.show();


                // These lookups work only after setContentView, and they overwrite the adapter
                // fields that the listeners below read.
                tvStaffName  = updateMarkAttendanceBtmDialog.findViewById(R.id.tvStaffName);
                tvDepartmentName  = updateMarkAttendanceBtmDialog.findViewById(R.id.tvDepartmentName);
                tvInTime  = updateMarkAttendanceBtmDialog.findViewById(R.id.tvInTime);
                tvOutTime  = updateMarkAttendanceBtmDialog.findViewById(R.id.tvOutTime);
                spSession1  = updateMarkAttendanceBtmDialog.findViewById(R.id.spSession1);
                spSession2  = updateMarkAttendanceBtmDialog.findViewById(R.id.spSession2);
                tvDate  = updateMarkAttendanceBtmDialog.findViewById(R.id.tvDate);
                btSubmit  = updateMarkAttendanceBtmDialog.findViewById(R.id.btSubmit);
                ivClose = updateMarkAttendanceBtmDialog.findViewById(R.id.ivClose);

                // getAdapterPosition is read at tap time, so the row's current index is used even
                // if items moved since binding.
                tvStaffName.setText(attendenceModelList.get(holder.getAdapterPosition()).getName());
                tvDate.setText(attendenceModelList.get(holder.getAdapterPosition()).getDate());


                // An empty stored in-time is replaced by Utilies.getCurrentTime() so the sheet
                // opens with a default. The out-time below follows the same rule.
                if(attendenceModelList.get(holder.getAdapterPosition()).getIntime().equalsIgnoreCase("")){
                    tvInTime.setText(Utilies.getCurrentTime());
                }else {
                    tvInTime.setText(attendenceModelList.get(holder.getAdapterPosition()).getIntime());
                }

                if(attendenceModelList.get(holder.getAdapterPosition()).getOuttime().equalsIgnoreCase("")){
                    tvOutTime.setText(Utilies.getCurrentTime());
                }else {
                    tvOutTime.setText(attendenceModelList.get(holder.getAdapterPosition()).getOuttime());
                }


                // Both requests are asynchronous. The spinner adapters created just below are
                // assigned before either callback can run, because Retrofit delivers enqueue
                // callbacks on the Android main thread, which is busy running this click handler.
                callSession1ListAPI(holder);
                callSession2ListAPI(holder);

                // The adapter wraps the shared names list itself, so the callback refills that
                // list and calls notifyDataSetChanged instead of building a new adapter. On the
                // first tap the list is empty until the reply arrives, and on later taps it still
                // holds the previous names.
                Session1ListAdapter = new ArrayAdapter(activity, R.layout.spinner_item, strSession1ListArraylist);
                Session1ListAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                spSession1.setAdapter(Session1ListAdapter);

                Session2ListAdapter = new ArrayAdapter(activity, R.layout.spinner_item, strSession2ListArraylist);
                Session2ListAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                spSession2.setAdapter(Session2ListAdapter);

                spSession1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Positions line up because names were added in the same order as
                        // Session1ListModels after its first entry was removed. For example, pos 0
                        // is the second entry of the server's list.
                        strSession1Id = Session1ListModels.get(pos).getId();
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }

                });

                spSession2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        strSession2Id = Session2ListModels.get(pos).getId();

                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }

                });



                tvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens on today's date, not on the date already shown in
                        // tvDate.
                        final Calendar cldr = Calendar.getInstance();
                        int day = cldr.get(Calendar.DAY_OF_MONTH);
                        int month = cldr.get(Calendar.MONTH);
                        int year = cldr.get(Calendar.YEAR);
                        DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1, and nothing is
                                // zero-padded. Day 7 of the third month arrives as monthOfYear 2
                                // and is written as 7/3/ followed by the year. This text is the
                                // date that submit sends.
                                tvDate.setText( dayOfMonth + "/" + (monthOfYear + 1)+ "/" + year);

                            }
                        }, year, month, day);
                        picker.show();

                    }
                });



                tvInTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar cldr = Calendar.getInstance();
                        int hour = cldr.get(Calendar.HOUR_OF_DAY);
                        int minutes = cldr.get(Calendar.MINUTE);
                        // The final false gives a 12-hour picker, but onTimeSet still reports the
                        // hour as 0 to 23.
                        TimePickerDialog picker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                // Hour and minute are joined as plain integers, so 2:05 pm becomes
                                // 14:5. This text is what submit sends as the in-time.
                                tvInTime.setText(sHour + ":" + sMinute);
                            }
                        }, hour, minutes, false);

                        picker.show();
                    }
                });


                tvOutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar cldr = Calendar.getInstance();
                        int hour = cldr.get(Calendar.HOUR_OF_DAY);
                        int minutes = cldr.get(Calendar.MINUTE);
                        TimePickerDialog picker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                // Same format as the in-time, and sent as the out-time.
                                tvOutTime.setText(sHour + ":" + sMinute);
                            }
                        }, hour, minutes, false);
                        picker.show();

                    }
                });

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateMarkAttendanceBtmDialog.dismiss();
                    }
                });

                btSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Values are read at click time: the tapped row's staff id, the last
                        // picked session ids, and the text now shown in the time views. The date
                        // is read later, inside the request method, from the tvDate field.
                        CallMarkAttendaceInsertAPI(attendenceModelList.get(holder.getAdapterPosition()).getStaffid(),strSession1Id,strSession2Id,tvInTime.getText().toString(),tvOutTime.getText().toString());
                    }
                });

            }
        });


    }

    /**
     * Fetches leave types for the second session spinner. On a true status with data, the names
     * list is rebuilt from the returned list after its first entry is removed; a reply of four
     * types yields three spinner items. A false status, empty data or any exception leaves both
     * lists as they were.
     */
    private void callSession2ListAPI(final ViewHolder holder) {
        APIClient.getClient().create(MarkAttendance.class).CallLeaveType("1","",PreferenceManager.getUserModelData(activity).getSessionID()).enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    // Retrofit gives a null body for non-2xx replies, which throws here and lands
                    // in the empty catch.
                    if(response.body().isStatus()&&response.body().getData().size()>0){
                        strSession2ListArraylist.clear();
                        // The model field now refers to the response's own list, so the remove
                        // below changes that list.
                        Session2ListModels = response.body().getData();

                        // the first entry is not offered as a session choice
                        Session2ListModels.remove(0);

                        for (int i=0; i<Session2ListModels.size();i++){
                            strSession2ListArraylist.add(Session2ListModels.get(i).getName());
                        }

                        // Needed because the ArrayAdapter reads strSession2ListArraylist directly
                        // and redraws only when notified.
                        Session2ListAdapter.notifyDataSetChanged();
                    }
                }catch (Exception ex){

                }
            }

            @Override
            public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Same request and handling as callSession2ListAPI, filling the first spinner's lists instead.
     */
    private void callSession1ListAPI(final ViewHolder holder) {
        APIClient.getClient().create(MarkAttendance.class).CallLeaveType("1","",PreferenceManager.getUserModelData(activity).getSessionID()).enqueue(new Callback<LeaveTypeResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeResponse> call, Response<LeaveTypeResponse> response) {
                try {
                    if(response.body().isStatus()&&response.body().getData().size()>0){
                        strSession1ListArraylist.clear();
                        Session1ListModels = response.body().getData();

                        // the first entry is not offered as a session choice
                        Session1ListModels.remove(0);

                        for (int i=0; i<Session1ListModels.size();i++){
                            strSession1ListArraylist.add(Session1ListModels.get(i).getName());
                        }

                        Session1ListAdapter.notifyDataSetChanged();
                    }
                }catch (Exception ex){

                }
            }

            @Override
            public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends one attendance record: the date from the current sheet's tvDate, the staff id, both
     * session ids, both times and the user's session id from PreferenceManager. On a true status
     * the sheet closes, a success toast appears and refreshInterface.refreshmethod runs so the
     * host can reload. A false status, a null body caught by the try, or a network failure each
     * show the failure toast and leave the sheet open.
     */
    private void CallMarkAttendaceInsertAPI(String strStaffId,String strSessionId,String strSessionId2,String strInTime,String strOutTime) {
        APIClient.getClient().create(MarkAttendance.class).CallInsertMarkAttendance(
                "0",tvDate.getText().toString(),strStaffId,strSessionId,strSessionId2,strInTime,strOutTime,"0",PreferenceManager.getUserModelData(activity).getSessionID())
                .enqueue(new Callback<CommonStatusResponse>() {
                    @Override
                    public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                        try {

                            if(response.body().isStatus()){
                                updateMarkAttendanceBtmDialog.dismiss();
                                Toast.makeText(activity,"Mark Attendance Updated Successfully",Toast.LENGTH_SHORT).show();
                                refreshInterface.refreshmethod("","");

                            }else {
                                Toast.makeText(activity,"Mark Attendance Updation Failed",Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception ex){
                            Toast.makeText(activity,"Mark Attendance Updation Failed",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                        Toast.makeText(activity,"Mark Attendance Updation Failed",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public int getItemCount() {
        return attendenceModelList.size();
    }


    /**
     * Looks up the row views once per holder, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInTime,tvStatus,tvStatusTag,tvInTimeTag,tvEmployeename,tvoutTimeTag,tvDate,tvOutTime;
        public ViewHolder(View itemView) {
            super(itemView);
            tvEmployeename = itemView.findViewById(R.id.tvEmpName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvInTime = itemView.findViewById(R.id.tvIntime);
            tvOutTime = itemView.findViewById(R.id.tvOuttime);

        }
    }
}
