/*
 * Shows staff attendance entries in a RecyclerView with approve and reject buttons.
 * onBindViewHolder fills each row from the shared list: name, date, shift, in/out time, status,
 * sessions and branch/department. A click sets statusId and calls CallApproveAPI. CallApproveAPI
 * captures the row's model before sending the decision through Retrofit. On a true status it
 * removes that same model from the list, notifies the adapter and asks refreshInterface to refresh
 * "Attendance". Every failure path hides the row's progress bar and shows one retry toast.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalAdaper extends RecyclerView.Adapter<ApprovalAdaper.ViewHolder> {

    Activity activity;
    /**
     * Public and held by reference from the caller; successful decisions remove entries from it,
     * and getItemCount follows its size.
     */
    public ArrayList<StaffAttendanceListModel> staffAttendanceListModels;
    /**
     * Set to "1" by approve and "2" by reject just before each call, so it always reflects the
     * last click.
     */
    String statusId;
    RefreshInterface refreshInterface;

    public ApprovalAdaper(Activity activity, ArrayList<StaffAttendanceListModel> staffAttendanceListModels, RefreshInterface refreshInterface) {
        this.activity=activity;
        this.staffAttendanceListModels=staffAttendanceListModels;
        this.refreshInterface=refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approval_attendance_apdatper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(staffAttendanceListModels.get(position).getName());
        holder.tvDate.setText(staffAttendanceListModels.get(position).getRefdt());
        holder.tvShift.setText(staffAttendanceListModels.get(position).getShift());
        holder.tvStatus.setText(staffAttendanceListModels.get(position).getStatus());
        // Shown as a range, e.g. "09:00 - 18:00".
        holder.tvTime.setText(staffAttendanceListModels.get(position).getIntime() + " - " + staffAttendanceListModels.get(position).getOuttime());
        // Replaces the plain shift text set above with a prefixed form, e.g. "Shift : A"; only
        // this later value is displayed.
        holder.tvShift.setText("Shift : " + staffAttendanceListModels.get(position).getShift());

        // Case-insensitive match. "Pending" and any unrecognised status keep the buttons visible;
        // "Rejected" and "Approved" hide them and color the status text.
        if (staffAttendanceListModels.get(position).getStatus().equalsIgnoreCase("Pending")){
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorOrange));
        }else if (staffAttendanceListModels.get(position).getStatus().equalsIgnoreCase("Rejected")){
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.present_tag));
        }else if (staffAttendanceListModels.get(position).getStatus().equalsIgnoreCase("Approved")){
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorDarkGreen));
        }else {
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorTextBlack));
        }

        // Both sessions present gives "s1 | s2". An empty session2 shows session1 alone, even if
        // that is empty too, and an empty session1 alone shows session2.
        if (!staffAttendanceListModels.get(position).getSession1().isEmpty() && !staffAttendanceListModels.get(position).getSession2().isEmpty()){
            holder.tvSession.setText(staffAttendanceListModels.get(position).getSession1() + " | " + staffAttendanceListModels.get(position).getSession2());
        }else if (staffAttendanceListModels.get(position).getSession2().isEmpty()){
            holder.tvSession.setText(staffAttendanceListModels.get(position).getSession1());
        }else if (staffAttendanceListModels.get(position).getSession1().isEmpty()){
            holder.tvSession.setText(staffAttendanceListModels.get(position).getSession2());
        }

        // Same rule as sessions, with branch first: "branch | dept" when both are present.
        if (!staffAttendanceListModels.get(position).getDept().isEmpty() && !staffAttendanceListModels.get(position).getBranch().isEmpty()){
            holder.tvDepartment.setText(staffAttendanceListModels.get(position).getBranch() + " | " + staffAttendanceListModels.get(position).getDept());
        }else if (staffAttendanceListModels.get(position).getDept().isEmpty()){
            holder.tvDepartment.setText(staffAttendanceListModels.get(position).getBranch());
        }else if (staffAttendanceListModels.get(position).getBranch().isEmpty()){
            holder.tvDepartment.setText(staffAttendanceListModels.get(position).getDept());
        }

        holder.tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusId="1";
                // Uses the live adapter position because removals shift rows; NO_POSITION means
                // the holder is detached, so the click does nothing.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(staffAttendanceListModels.get(holder.getAdapterPosition()).getId(),holder,position,statusId);
            }
        });

        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusId="2";
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(staffAttendanceListModels.get(holder.getAdapterPosition()).getId(),holder,position,statusId);
            }
        });
    }

    private void CallApproveAPI(String id, final ViewHolder holder, final int position, String status) {

        holder.progressBar.setVisibility(View.VISIBLE);
        // Captures the row's model object before the request. The caller has just checked that the
        // position is valid, so this is the row whose id was passed.
        final StaffAttendanceListModel item = staffAttendanceListModels.get(holder.getAdapterPosition());

        // The first argument is a fixed code for this adapter ("4" in the advance adapter); the
        // session id comes from stored user data.
        Call<CommonStatusResponse> call = APIClient.getClient().create(StaffProfileInterface.class).CallApproveData("1", id, status, PreferenceManager.getUserModelData(activity).getSessionID());
        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                // A non-2xx response leaves body() null in Retrofit, and the exception is handled
                // by the catch below as a failure.
                try {
                    if (response.body().isStatus()){
                        holder.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity,"Approval approved successfully",Toast.LENGTH_SHORT).show();

                        // Finds the captured object again with indexOf (which uses the model's
                        // equals), so the right row is removed even if positions moved during the
                        // request. For an item at index 2 of 5, the code runs remove(2),
                        // notifyItemRemoved(2) and notifyItemRangeChanged(2, 4). A result of -1
                        // means the item is already gone; then nothing is removed and only the
                        // refresh runs.
                        int index = staffAttendanceListModels.indexOf(item);
                        if (index != -1) {
                            staffAttendanceListModels.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index,staffAttendanceListModels.size());
                        }

                        // Asks the owner to reload attendance data after the local removal.
                        refreshInterface.refreshmethod("Attendance","");

                    }else {
                        holder.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity,"Failed, Please try again",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    holder.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity,"Failed, Please try again",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                // Network or conversion errors end here; the list is left unchanged.
                holder.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,"Failed, Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffAttendanceListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * All row views are looked up, including tvDuration, which onBindViewHolder does not set.
         */
        TextView tvName,tvStatus,tvDepartment,tvDate,tvTime,tvSession,tvDuration,tvApprove,tvReject;
        TextView tvShift;
        ProgressBar progressBar;
        RelativeLayout rlApproveRejectLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvSession = itemView.findViewById(R.id.tvSession);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvShift = itemView.findViewById(R.id.tvShift);
            tvApprove = itemView.findViewById(R.id.tvApprove);
            tvReject = itemView.findViewById(R.id.tvReject);
            progressBar = itemView.findViewById(R.id.progressBar);
            rlApproveRejectLayout = itemView.findViewById(R.id.rlApproveRejectLayout);
        }
    }
}
