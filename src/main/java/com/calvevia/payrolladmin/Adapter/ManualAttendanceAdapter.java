/*
 * Lists staff for manual attendance marking: each row shows a staff name, in and out times, a
 * check box and two leave-type spinners. Every holder, as it is built, asks the server twice for
 * leave types and fills its two spinners from the replies, keeping the picked leave-type ids on
 * the holder. Ticking an unticked box marks that row's model as selected and hands the model, with
 * the holder's two picked ids, to the callback passed in; unticking only clears the flag. The
 * leave-type lists and spinner adapters live on the adapter, so every holder's replies write into
 * the same shared fields.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.API.Model.MarkAttendanceListModel;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.Common.ManualAttendanceInterface;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class ManualAttendanceAdapter extends RecyclerView.Adapter<ManualAttendanceAdapter.ViewHolder> {
    public ArrayList<MarkAttendanceListModel> markAttendanceListModels;
    /**
     * Receives the row model and both picked leave-type ids each time a box goes from unticked to
     * ticked.
     */
    ManualAttendanceInterface manualAttendanceInterface;
    Activity activity;
    /**
     * Filled by the first spinner's reply and read by every row's first-spinner listener to turn a
     * picked index into an id; each reply replaces it, so it holds the latest list.
     */
    public ArrayList<LeaveTypeModel> leaveTypeModels = new ArrayList<>();
    /**
     * Names shown by every first spinner, refilled in the same order as leaveTypeModels so that a
     * spinner index points to the same entry in both lists.
     */
    public ArrayList<String> strleaveTypeModels = new ArrayList<>();
    String strLeaveID, strInTime, strOutTime;
    public ArrayList<LeaveTypeModel> leaveTypeModels1 = new ArrayList<>();
    public ArrayList<String> strleaveTypeModels1 = new ArrayList<>();
    public ArrayAdapter leaveAdapter, leaveAdapter1;
    /**
     * Not read by the rows. Each holder keeps the ids last picked in its own spinners.
     */
    String strSession1, strSession2;
    private int selectedPosition = 0;

    public ManualAttendanceAdapter(Activity activity, ArrayList<MarkAttendanceListModel> markAttendanceListModels, ManualAttendanceInterface manualAttendanceInterface) {
        this.activity = activity;
        this.markAttendanceListModels = markAttendanceListModels;
        this.manualAttendanceInterface = manualAttendanceInterface;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflating recycle view item layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.manualattendance_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvStaff.setText(markAttendanceListModels.get(position).getStaffName());
        // Check state comes from the model, not the box, so a rebound row shows the flag kept in
        // the list.
        holder.cbClick.setChecked((markAttendanceListModels.get(position).getSelected()));
        // The tag stores the row's position for the click listener, which reads it back when the
        // box is tapped.
        holder.cbClick.setTag(holder.getAdapterPosition());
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

        // Captured at bind time, this model is what the click listener hands to the callback.
        MarkAttendanceListModel myHomeDataObject = markAttendanceListModels.get(holder.getAdapterPosition());
        holder.cbClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer pos = (Integer) holder.cbClick.getTag();

                // Toggles the stored flag; the callback fires only on the move to selected, with
                // the ids the holder's spinners last reported, which stay null until a spinner
                // reports a pick.
                if (markAttendanceListModels.get(pos).getSelected()) {
                    markAttendanceListModels.get(pos).setSelected(false);
                } else {
                    markAttendanceListModels.get(pos).setSelected(true);
                    manualAttendanceInterface.getData(myHomeDataObject, holder.strSession1, holder.strSession2);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return markAttendanceListModels.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView reuses holders only within a view
        // type, so every row gets its own holder and each new holder starts its own two leave-type
        // requests.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaff, tvInTime, tvOutTime;
        CheckBox cbClick;
        ImageView ivRight;
        ProgressBar progressBar;
        Spinner spLeaveType, spLeaveType1;
        String strSession1, strSession2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The requests start before the views are looked up; their replies arrive later on the
            // main thread, after the constructor has assigned the spinners.
            CallLeaveTypeAPI1();
            CallLeaveTypeAPI2();
            tvStaff = itemView.findViewById(R.id.tvStaff);
            tvOutTime = itemView.findViewById(R.id.tvOutTime);
            tvInTime = itemView.findViewById(R.id.tvInTime);
            spLeaveType = itemView.findViewById(R.id.spLeaveType);
            spLeaveType1 = itemView.findViewById(R.id.spLeaveType1);

            ivRight = itemView.findViewById(R.id.ivRight);
            progressBar = itemView.findViewById(R.id.progressBar);
            cbClick = itemView.findViewById(R.id.cbClick);

            spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Maps the picked index to an id through the adapter-level list, so it reads
                    // whatever list the latest first-spinner reply stored.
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

        /**
         * Asks for leave types with the same arguments as CallLeaveTypeAPI1, using the session id
         * from the user model stored by PreferenceManager, and fills the second spinner from the
         * reply.
         */
        private void CallLeaveTypeAPI2() {
            MarkAttendance apiInterface = APIClient.getClientUpdate().create(MarkAttendance.class);
            Call<LeaveTypeResponse> call = apiInterface.CallLeaveType("1", "", PreferenceManager.getUserModelData(activity).getSessionID());
            call.enqueue(new Callback<LeaveTypeResponse>() {
                @Override
                public void onResponse(Call<LeaveTypeResponse> call, retrofit2.Response<LeaveTypeResponse> response) {
                    // Any exception while reading the reply, such as a missing body, is swallowed
                    // here and the spinner is left as it was.
                    try {
                        // The spinner is filled only when the reply reports success and holds at
                        // least one entry; otherwise it keeps whatever adapter it had.
                        if (response.body().isStatus()) {
                            if (response.body().getData().size() > 0) {

                                strleaveTypeModels1.clear();
                                leaveTypeModels1 = response.body().getData();

                                for (int i = 0; i < leaveTypeModels1.size(); i++) {
                                    strleaveTypeModels1.add(leaveTypeModels1.get(i).getName());
                                }

                                // Each reply builds a new adapter over the shared name list and
                                // sets it only on this holder's spinner.
                                leaveAdapter1 = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, strleaveTypeModels1);
                                spLeaveType1.setAdapter(leaveAdapter1);
                                leaveAdapter1.notifyDataSetChanged();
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
         * Fills the first spinner; unlike CallLeaveTypeAPI2, an exception while reading the reply
         * shows a short toast.
         */
        private void CallLeaveTypeAPI1() {
            MarkAttendance apiInterface = APIClient.getClientUpdate().create(MarkAttendance.class);
            Call<LeaveTypeResponse> call = apiInterface.CallLeaveType("1", "", PreferenceManager.getUserModelData(activity).getSessionID());
            call.enqueue(new Callback<LeaveTypeResponse>() {
                @Override
                public void onResponse(Call<LeaveTypeResponse> call, retrofit2.Response<LeaveTypeResponse> response) {
                    try {
                        if (response.body().isStatus()) {
                            if (response.body().getData().size() > 0) {

                                strleaveTypeModels.clear();
                                leaveTypeModels = response.body().getData();

                                for (int i = 0; i < leaveTypeModels.size(); i++) {
                                    strleaveTypeModels.add(leaveTypeModels.get(i).getName());
                                }

                                leaveAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, strleaveTypeModels);
                                spLeaveType.setAdapter(leaveAdapter);
                                leaveAdapter.notifyDataSetChanged();

                            }

                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "Unable to load leave types", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LeaveTypeResponse> call, Throwable t) {
                }
            });
        }
    }
}
