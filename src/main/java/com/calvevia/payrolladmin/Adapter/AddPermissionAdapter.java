/*
 * Lists staff permission records in a RecyclerView and lets the user file a permission entry for a
 * row through a modal dialog. Binding fills each row from its StaffPermissionListModel, and the
 * row's button opens CallPermissionDialog. That method builds the dialog, starts an async fetch of
 * permission types for a spinner, and wires time and date pickers that write back into the
 * dialog's text views. Submitting sends these values to the insert endpoint; a true status closes
 * the dialog and calls refreshInterface so the owner can reload the list. The dialog widgets and
 * type lists are adapter fields shared by these methods, so only one dialog's state is held, and
 * opening another overwrites it.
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
import com.calvevia.payrolladmin.API.Interface.MarkAttendanceInterface;
import com.calvevia.payrolladmin.API.Interface.PermissionTypeInterface;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.PermissionTypeModel;
import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.PermissionTypeResponse;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPermissionAdapter extends RecyclerView.Adapter<AddPermissionAdapter.ViewHolder> {
    Activity activity;
    /**
     * Public and held by reference, so the caller can change the rows; the adapter redraws only
     * after a notify call.
     */
    public ArrayList<StaffPermissionListModel> permissionListModels;
    /**
     * This and the dialog widgets below are reassigned each time CallPermissionDialog runs. The
     * picker and network callbacks reach them through these fields, so they act on the most
     * recently opened dialog.
     */
    Button btPermissionSubmit;
    Dialog permissionDialog;
    EditText edReason;
    Spinner spPermissionType;
    RefreshInterface refreshInterface;
    TextView tvPermissionDate, tvPermissionFromTime, tvPermissionToTime;
    ProgressBar progressstvPermissionBar;
    ArrayAdapter permissionAdapter;
    /**
     * Backing list of the spinner's ArrayAdapter. It is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged shows the new names.
     */
    ArrayList<String> strPermissionTypeList = new ArrayList<>();
    /**
     * Holds the type models in the same order as the names in strPermissionTypeList, so one
     * spinner position indexes both lists.
     */
    ArrayList<PermissionTypeModel> permissionTypeModels = new ArrayList<>();
    ImageView ivPermissionFilterClose;
    /**
     * Id of the chosen permission type; null means nothing has been selected in the current
     * dialog.
     */
    String strPermissionType;

    public AddPermissionAdapter(Activity activity, ArrayList<StaffPermissionListModel> permissionListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.permissionListModels = permissionListModels;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_permission_list_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(permissionListModels.get(position).getName());
        holder.tvDate.setText(permissionListModels.get(position).getRefdt());
        holder.tvTime.setText(permissionListModels.get(position).getIntime() + " - " + permissionListModels.get(position).getOuttime());
        holder.tvPermissionType.setText("Permission Type : " + permissionListModels.get(position).getPermissionType());
        holder.tvDuration.setText("Duration : " + permissionListModels.get(position).getDuration());
        holder.tvStatus.setText(permissionListModels.get(position).getStatus());
        holder.tvReason.setText("Reason " + permissionListModels.get(position).getReason());
        // Shown on every bind, so each row can open the dialog.
        holder.btAddPermission.setVisibility(View.VISIBLE);

        // When both are present the label is "Branch | Dept". When dept is empty the branch is
        // shown alone, even if it is also empty. Dept is shown alone only when branch is empty and
        // dept is not.
        if (!permissionListModels.get(position).getBranch().isEmpty() &&
                !permissionListModels.get(position).getDept().isEmpty()) {
            holder.tvDepartment.setText(permissionListModels.get(position).getBranch() + " | " + permissionListModels.get(position).getDept());
        } else if (permissionListModels.get(position).getDept().isEmpty()) {
            holder.tvDepartment.setText(permissionListModels.get(position).getBranch());
        } else if (permissionListModels.get(position).getBranch().isEmpty()) {
            holder.tvDepartment.setText(permissionListModels.get(position).getDept());
        }


        holder.btAddPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's record id and staff id are passed through the dialog unchanged and
                // become arguments of the insert call.
                CallPermissionDialog(permissionListModels.get(holder.getAdapterPosition()).getId(), permissionListModels.get(holder.getAdapterPosition()).getStaffid(), holder,permissionListModels.get(position).getPermissionTypeID());

            }
        });
    }

    /**
     * Clears the type lists and the selected id left by any earlier dialog, then builds a new
     * dialog and rebinds every widget field to it.
     */
    private void CallPermissionDialog(String id, String staffid, ViewHolder holder,String permissionTypeId) {

        permissionTypeModels.clear();
        strPermissionTypeList.clear();
        strPermissionType = null;
        permissionDialog = new Dialog(activity);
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

        ivPermissionFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });

        // This only enqueues the request. Retrofit delivers the reply later on the main thread,
        // after permissionAdapter has been assigned below, so the callback's notifyDataSetChanged
        // reaches this dialog's spinner.
        CallPermissionTypeList();
        permissionAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, strPermissionTypeList);
        permissionAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spPermissionType.setAdapter(permissionAdapter);
        // Starting values shown until the user picks others; submit sends whatever text these
        // views hold.
        tvPermissionFromTime.setText(Utilies.getCurrentTimeWithSeconds());
        tvPermissionToTime.setText(Utilies.getCurrentTimeWithSeconds());
        tvPermissionDate.setText(Utilies.getCurrentDate());

        tvPermissionFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionFromTime();
            }
        });

        tvPermissionToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPermissionToTime();
            }
        });

        tvPermissionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallOpenDatePicker();
            }
        });

        spPermissionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the spinner position into a type id through permissionTypeModels, whose
                // order matches the names the spinner shows.
                strPermissionType = permissionTypeModels.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btPermissionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submit while no type id is set, for example when the type list came back
                // empty or failed to load.
                if (strPermissionType == null) {
                    Toast.makeText(activity, "Please select a permission type", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The times and date are read from the text views at click time, so the values the
                // pickers wrote last are the ones sent.
                CallPermissionInsertAPI(id, staffid, tvPermissionFromTime.getText().toString(), tvPermissionToTime.getText().toString(), tvPermissionDate.getText().toString(), strPermissionType, edReason.getText().toString());
            }
        });
    }

    /**
     * Sends one permission entry with the logged-in user's session id. Every outcome closes the
     * dialog, and only a reply whose status is true triggers the list refresh.
     */
    private void CallPermissionInsertAPI(String id, String staffid, String permissionFromTime, String permissionToTime, String permissionDate, String permissionType, String reason) {
        MarkAttendanceInterface apiService = APIClient.getClient().create(MarkAttendanceInterface.class);
        Call<CommonStatusResponse> call = apiService.CallPermissionInsert(id, permissionType, staffid,
                permissionDate, permissionFromTime, permissionToTime,
                reason, PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        permissionDialog.dismiss();
                        Toast.makeText(activity, "Successfully Updated", Toast.LENGTH_SHORT).show();
                        // Asks the owner to reload its list; this adapter always passes two empty
                        // strings.
                        refreshInterface.refreshmethod("", "");
                    } else {
                        permissionDialog.dismiss();
                        Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A response with no body, such as a non-2xx reply, throws on isStatus() and
                    // ends up here. The dialog closes with a failure message.
                    permissionDialog.dismiss();
                    Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                // A network failure closes the dialog with a failure message.
                permissionDialog.dismiss();
                Toast.makeText(activity, "Failed to Updated, Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void CallOpenDatePicker() {
        // Create a Calendar instance
        Calendar calendar = Calendar.getInstance();

        // Get the current year, month, and day
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, which matches what DatePickerDialog expects for its
        // starting value.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // The picker's month is zero-based, so one is added for display. Nothing is
                // zero-padded: day 5 in month index 0 gives "5/1/" followed by the year.
                tvPermissionDate.setText(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
            }
        }, year, month, day);

        // Show the DatePickerDialog
        datePicker.show();
    }

    private void CallPermissionToTime() {
        // Create a Calendar instance
        Calendar calendar = Calendar.getInstance();

        // Get the current hour and minute
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The picker opens on the current hour and minute.
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                // Handle the selected time here
                tvPermissionToTime.setText(selectedHour + ":" + selectedMinute + ":00");

            }
        }, hour, minute, false); // false for 12-hour format, true for 24-hour format

        // Show the TimePickerDialog
        timePicker.show();
    }

    private void CallPermissionFromTime() {
        // Create a Calendar instance
        Calendar calendar = Calendar.getInstance();

        // Get the current hour and minute
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The picker opens on the current hour and minute.
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                // Handle the selected time here
                tvPermissionFromTime.setText(selectedHour + ":" + selectedMinute + ":00");

            }
        }, hour, minute, false); // false for 12-hour format, true for 24-hour format

        // Show the TimePickerDialog
        timePicker.show();
    }

    /**
     * Requests the permission types with the fixed arguments "2" and "" plus the session id. The
     * progress bar shows until a reply or failure arrives, and every path hides it again.
     */
    private void CallPermissionTypeList() {
        progressstvPermissionBar.setVisibility(View.VISIBLE);
        PermissionTypeInterface apiService = APIClient.getClient().create(PermissionTypeInterface.class);
        Call<PermissionTypeResponse> call = apiService.CallPermissionList("2", "", PreferenceManager.getUserModelData(activity).getSessionID());

        call.enqueue(new Callback<PermissionTypeResponse>() {
            @Override
            public void onResponse(Call<PermissionTypeResponse> call, Response<PermissionTypeResponse> response) {
                try {
                    if (response.body().isStatus()) {

                        progressstvPermissionBar.setVisibility(View.GONE);
                        // With an empty list the spinner stays empty, no type can be selected, and
                        // submit stays blocked.
                        if (response.body().getData().size() > 0) {
                            progressstvPermissionBar.setVisibility(View.GONE);
                            permissionTypeModels.clear();
                            strPermissionTypeList.clear();
                            // Swaps in the response's list and then rebuilds the names from it in
                            // the same order, so each spinner position still points to the right
                            // id.
                            permissionTypeModels = response.body().getData();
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
                // A network failure leaves the spinner empty, so submit stays blocked until the
                // dialog is opened again.
                progressstvPermissionBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the size of the shared list each time, so rows added or removed by the caller are
     * counted on the next layout.
     */
    @Override
    public int getItemCount() {
        return permissionListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDesignation, tvName, tvCode, tvDepartment, tvDate;
        TextView tvViewMore, tvStatus, tvTime, tvPermissionType;
        Button btAddPermission;
        ImageView ivCall;
        RelativeLayout rlShowLessLayout;
        TextView tvDuration, tvReason;

        /**
         * Each child view is looked up once per holder, so binding reuses these references instead
         * of searching the row again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCode = itemView.findViewById(R.id.tvCode);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvDate = itemView.findViewById(R.id.tvDate);
            btAddPermission = itemView.findViewById(R.id.btAddPermission);
            tvViewMore = itemView.findViewById(R.id.tvViewMore);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvPermissionType = itemView.findViewById(R.id.tvPermissionType);
            ivCall = itemView.findViewById(R.id.ivCall);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvReason = itemView.findViewById(R.id.tvReason);
        }
    }
}
