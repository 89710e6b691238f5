/*
 * Shows advance requests in a RecyclerView and lets an admin approve or reject them.
 * onBindViewHolder fills each row from the shared list and wires two buttons; each button sets the
 * statusId field and calls CallApproveAPI with the row's id. CallApproveAPI sends the decision
 * through Retrofit along with the stored session id. When the response status is true, it removes
 * the matching entry from the list, notifies the adapter and asks refreshInterface to refresh the
 * "Advance" data. Every failure path hides the row's progress bar and shows the same retry toast.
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
import com.calvevia.payrolladmin.API.Model.AdvanceListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvanceApproveAdapter extends RecyclerView.Adapter<AdvanceApproveAdapter.ViewHolder> {

    Activity activity;
    /**
     * Public and held by reference from the caller; a successful decision removes entries from
     * this same list, and getItemCount reads its size.
     */
    public ArrayList<AdvanceListModel> advanceListModels;
    /**
     * Holds the decision code set by the last click, "1" for approve and "2" for reject; each
     * click overwrites it before passing it to CallApproveAPI.
     */
    String statusId;
    /**
     * Called after a successful decision so the owning screen can reload its data.
     */
    RefreshInterface refreshInterface;

    public AdvanceApproveAdapter(Activity activity, ArrayList<AdvanceListModel> advanceListModels, RefreshInterface refreshInterface) {
        this.activity=activity;
        this.advanceListModels=advanceListModels;
        this.refreshInterface=refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Name and amount share one line, joined by a fixed literal separator.
        holder.tvName.setText(advanceListModels.get(position).getName() + "| \u0930 " + advanceListModels.get(position).getAmt());
        holder.tvDate.setText(advanceListModels.get(position).getRefdt());
        holder.tvStatus.setText(advanceListModels.get(position).getStatus());

        // Matching is case-insensitive. Only "Pending" and any unrecognised status keep the
        // approve/reject buttons visible; "Rejected" and "Approved" hide them, and the text color
        // marks the status.
        if (advanceListModels.get(position).getStatus().equalsIgnoreCase("Pending")){
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorOrange));
        }else if (advanceListModels.get(position).getStatus().equalsIgnoreCase("Rejected")){
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.present_tag));
        }else if (advanceListModels.get(position).getStatus().equalsIgnoreCase("Approved")){
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorDarkGreen));
        }else {
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorTextBlack));
        }

        // Both present gives "branch | dept", e.g. "North | Sales". An empty dept shows the branch
        // alone, even when that is empty too, and an empty branch alone shows the dept.
        if (!advanceListModels.get(position).getDept().isEmpty() && !advanceListModels.get(position).getBranch().isEmpty()){
            holder.tvDepartment.setText(advanceListModels.get(position).getBranch() + " | " + advanceListModels.get(position).getDept());
        }else if (advanceListModels.get(position).getDept().isEmpty()){
            holder.tvDepartment.setText(advanceListModels.get(position).getBranch());
        }else if (advanceListModels.get(position).getBranch().isEmpty()){
            holder.tvDepartment.setText(advanceListModels.get(position).getDept());
        }

        holder.tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusId="1";
                // The position is read at click time because earlier removals shift rows;
                // NO_POSITION means the holder is no longer tied to a row, so the click is
                // ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(advanceListModels.get(holder.getAdapterPosition()).getId(),holder,position,statusId);
            }
        });

        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusId="2";
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(advanceListModels.get(holder.getAdapterPosition()).getId(),holder,position,statusId);
            }
        });
    }

    private void CallApproveAPI(final String id, final ViewHolder holder, final int position, String status) {

        // The spinner belongs to the clicked holder and is hidden again in each of the three
        // outcome paths below.
        holder.progressBar.setVisibility(View.VISIBLE);

        // The first argument is a fixed code for this adapter ("1" in the attendance adapter); the
        // session id comes from the stored user data.
        Call<CommonStatusResponse> call = APIClient.getClient().create(StaffProfileInterface.class).CallApproveData("4", id, status, PreferenceManager.getUserModelData(activity).getSessionID());
        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses, so the resulting
                // exception falls into the catch block and is reported like any other failure.
                try {
                    if (response.body().isStatus()){
                        holder.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity,"Approval approved successfully", Toast.LENGTH_SHORT).show();

                        // Searches by id rather than position, since the list may change while the
                        // request is pending. With ids [a, b, c] and id b, index 1 is removed,
                        // then notifyItemRemoved(1) and notifyItemRangeChanged(1, 2) rebind the
                        // rows after it, and the loop stops at the first match. If no entry has
                        // the id, nothing is removed.
                        for (int i = 0; i < advanceListModels.size(); i++) {
                            if (id.equals(advanceListModels.get(i).getId())) {
                                advanceListModels.remove(i);
                                notifyItemRemoved(i);
                                notifyItemRangeChanged(i,advanceListModels.size());
                                break;
                            }
                        }

                        // Runs after the local removal, tagged "Advance" with an empty second
                        // argument.
                        refreshInterface.refreshmethod("Advance","");

                    }else {
                        holder.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity,"Failed, Please try again", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    holder.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity,"Failed, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                holder.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity,"Failed, Please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return advanceListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the views looked up in the constructor are assigned; the others stay null.
         */
        TextView tvName, tvStatus, tvDepartment, tvDate, tvTime, tvSession, tvDuration, tvApprove, tvReject;
        TextView tvShift;
        ProgressBar progressBar;
        RelativeLayout rlApproveRejectLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvApprove = itemView.findViewById(R.id.tvApprove);
            tvReject = itemView.findViewById(R.id.tvReject);
            progressBar = itemView.findViewById(R.id.progressBar);
            rlApproveRejectLayout = itemView.findViewById(R.id.rlApproveRejectLayout);
        }
    }
}
