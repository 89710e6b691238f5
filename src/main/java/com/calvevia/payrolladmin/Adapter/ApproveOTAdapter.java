/*
 * Binds a list of overtime entries into rows showing the amounts, the in and out times, the
 * duration, the name, the date, the branch and department, and a status whose text colour follows
 * the status text. The approve and reject controls are visible for "Pending" and for any status
 * that is not recognised. Tapping approve or reject shows the row's progress bar and sends the
 * entry id, with status "1" or "2" and the stored session id, through
 * StaffProfileInterface.CallApproveData. When the response status is true, the entry is removed
 * from the shared list by id and RefreshInterface is told "OT" so the host can reload. Any other
 * outcome hides the progress bar and leaves the list as it was.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.OTListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveOTAdapter extends RecyclerView.Adapter<ApproveOTAdapter.ViewHolder> {
    /**
     * Public and held by reference, so removals made after an approval also change the caller's
     * list, and getItemCount reads its live size.
     */
    public ArrayList<OTListModel> otListModels;
    Activity activity;
    View itemView;
    /**
     * statusId is overwritten by each tap just before the request is sent: "1" for approve and "2"
     * for reject.
     */
    String isFrom, statusId;
    RefreshInterface refreshInterface;

    public ApproveOTAdapter(Activity activity, ArrayList<OTListModel> otListModels, String isFrom, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.otListModels = otListModels;
        this.isFrom = isFrom;
        this.refreshInterface = refreshInterface;


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the same layout is
        // inflated for every row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.approve_ot_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // All text binding sits in one try, so an exception from any getter, such as a null status
        // or branch, leaves the rest of that row's text unset, while the tap listeners below are
        // still attached.
        try {
            holder.tvOtAmount.setText("Per Hour Amt. : " + otListModels.get(position).getPerhramt() + " - Amt. : " + otListModels.get(position).getAmt());
            holder.tvOtDateTime.setText(otListModels.get(position).getIntime() + " | " + otListModels.get(position).getOuttime());
            holder.tvOtTimeDuration.setText(otListModels.get(position).getDuration());
            holder.tvOtStatus.setText(otListModels.get(position).getStatus());
            holder.tvOtName.setText(otListModels.get(position).getName());
            holder.tvOtDate.setText(otListModels.get(position).getRefdt());
            // Statuses are matched ignoring case, so "pending" and "PENDING" both show the approve
            // and reject controls in orange.
            if (otListModels.get(position).getStatus().equalsIgnoreCase("Pending")) {
                holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
                holder.tvOtStatus.setTextColor(activity.getResources().getColor(R.color.colorOrange));
            } else if (otListModels.get(position).getStatus().equalsIgnoreCase("Rejected")) {
                holder.rlApproveRejectLayout.setVisibility(View.GONE);
                holder.tvOtStatus.setTextColor(activity.getResources().getColor(R.color.present_tag));
            } else if (otListModels.get(position).getStatus().equalsIgnoreCase("Approved")) {
                holder.rlApproveRejectLayout.setVisibility(View.GONE);
                holder.tvOtStatus.setTextColor(activity.getResources().getColor(R.color.colorDarkGreen));
            }else {
                holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
                holder.tvOtStatus.setTextColor(activity.getResources().getColor(R.color.colorTextBlack));
            }

            // With branch "North" and department "Sales" the line reads "North | Sales"; when only
            // one of them is empty, the other is shown alone.
            if(!otListModels.get(position).getBranch().isEmpty() && !otListModels.get(position).getDept().isEmpty()){
                holder.tvOtDepartment.setText(otListModels.get(position).getBranch() + " | " + otListModels.get(position).getDept());
            }else{
                // When both are empty this check comes first and sets the empty branch, so the
                // line is blank.
                if(otListModels.get(position).getDept().isEmpty()){
                    holder.tvOtDepartment.setText(otListModels.get(position).getBranch());
                }else if(otListModels.get(position).getBranch().isEmpty()){
                    holder.tvOtDepartment.setText(otListModels.get(position).getDept());
                }

            }


        } catch (Exception w) {

        }


        holder.tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusId = "1";
                // A holder whose row has been removed reports NO_POSITION; returning here stops a
                // list lookup at index -1 during a removal animation.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The id is read at the holder's current adapter position so that it names the
                // entry now shown, after earlier removals have shifted the indexes.
                CallApproveAPI(otListModels.get(holder.getAdapterPosition()).getId(), holder, position, statusId);
            }
        });

        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusId = "2";
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(otListModels.get(holder.getAdapterPosition()).getId(), holder, position, statusId);
            }
        });

    }

    /**
     * leaveID carries the overtime entry id; the list is changed only later, in the callback.
     */
    private void CallApproveAPI(final String leaveID, final ViewHolder holder, final int position, final String statusId) {
        holder.progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface service = APIClient.getClient().create(StaffProfileInterface.class);
        // The fixed "3", the entry id, the status and the stored session id are passed to
        // CallApproveData as they are.
        Call<CommonStatusResponse> call = service.CallApproveData("3", leaveID, statusId, PreferenceManager.getUserModelData(activity).getSessionID());
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so they may touch views and the adapter.
        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {
                    // A null body throws here and lands in the catch, which hides the
                    // progress bar and shows the failure message.
                    if (response.body().isStatus()) {
                        holder.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Approval approved successfully", Toast.LENGTH_SHORT).show();
                        // Removing and then notifying the range after it rebinds the later rows.
                        // The entry is looked up by id when the response arrives, since an
                        // earlier removal may have shifted its index.
                        int index = indexOfId(leaveID);
                        // indexOfId gives -1 when the entry is already gone, for example when a
                        // second tap's response arrives after the first one removed it; nothing is
                        // then removed, but the refresh below still runs.
                        if (index != -1) {
                            otListModels.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, otListModels.size());
                        }
                        // Runs after every successful response, whether or not a row was removed,
                        // with "OT" and an empty second argument.
                        refreshInterface.refreshmethod("OT", "");
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ww) {
                    holder.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                holder.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Linear scan that returns the first entry whose id equals the given one; entries with a null
     * id never match, but a null argument throws.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < otListModels.size(); i++) {
            if (id.equals(otListModels.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return otListModels.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateFrom, tvTimeDuration, tvStatus, tvAmount, tvDay, tvYear, tvDateTill;
        TextView tvOtAmount, tvOtDateTime, tvOtTimeDuration, tvOtStatus, tvOtDate, tvOtDepartment, tvOtName;
        TextView tvApprove, tvReject;
        ImageView ivOtCall;
        RelativeLayout rlApproveRejectLayout;
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDateFrom = itemView.findViewById(R.id.tvDateFrom);
            tvTimeDuration = itemView.findViewById(R.id.tvTimeDuration);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvOtName = itemView.findViewById(R.id.tvOtName);
            tvOtDepartment = itemView.findViewById(R.id.tvOtDepartment);
            tvOtDate = itemView.findViewById(R.id.tvOtDate);
            tvOtAmount = itemView.findViewById(R.id.tvOtAmount);
            tvOtDateTime = itemView.findViewById(R.id.tvOtDateTime);
            tvOtTimeDuration = itemView.findViewById(R.id.tvOtTimeDuration);
            tvOtStatus = itemView.findViewById(R.id.tvOtStatus);
            ivOtCall = itemView.findViewById(R.id.ivOtCall);
            tvApprove = itemView.findViewById(R.id.tvApprove);
            tvReject = itemView.findViewById(R.id.tvReject);
            progressBar = itemView.findViewById(R.id.progressBar);
            rlApproveRejectLayout = itemView.findViewById(R.id.rlApproveRejectLayout);
        }
    }
}
