/*
 * Shows a list of staff permission requests as cards and lets an approver accept or decline the
 * ones still open. onBindViewHolder fills each card from the shared model list and wires two
 * buttons. Both buttons lead to CallApproveAPI, which sends the decision through Retrofit together
 * with the session ID kept by PreferenceManager. On a positive reply the entry with that ID is
 * removed from the list, the RecyclerView is notified, and the supplied RefreshInterface is asked
 * to refresh "Permission". The constructor keeps a reference to the caller's list, so removals
 * change the caller's list object too.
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
import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalPermissionAdapter extends RecyclerView.Adapter<ApprovalPermissionAdapter.ViewHolder> {

    /**
     * Host activity, used for colour lookups, toasts and reading the stored user session.
     */
    Activity activity;
    /**
     * Public and shared with the caller by reference; a successful decision removes entries from
     * this same list.
     */
    public ArrayList<StaffPermissionListModel> staffPermissionListModels;
    /**
     * Decision code of the most recent click; each listener writes it just before passing it into
     * CallApproveAPI.
     */
    String statusId;
    /**
     * Called after each successful decision so the owner can reload other data.
     */
    RefreshInterface refreshInterface;

    public ApprovalPermissionAdapter(Activity activity, ArrayList<StaffPermissionListModel> staffPermissionListModels,
                                     RefreshInterface refreshInterface) {
        this.activity = activity;
        this.staffPermissionListModels = staffPermissionListModels;
        this.refreshInterface = refreshInterface;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the RecyclerView itself attaches the card to the parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.approve_permission_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The time range is in-time, a spaced dash, then out-time, e.g. "09:00 - 11:00".
        holder.tvPermDateTime.setText(staffPermissionListModels.get(position).getIntime() + " - " + staffPermissionListModels.get(position).getOuttime());
        holder.tvPermTimeDuration.setText(staffPermissionListModels.get(position).getDuration());
        holder.tvPermStatus.setText(staffPermissionListModels.get(position).getStatus());
        holder.tvPermName.setText(staffPermissionListModels.get(position).getName());
        holder.tvPermDate.setText(staffPermissionListModels.get(position).getRefdt());


        // Status comparisons ignore case, so "pending" and "PENDING" both keep the approve and
        // reject buttons showing.
        if (staffPermissionListModels.get(position).getStatus().equalsIgnoreCase("Pending")) {
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvPermStatus.setTextColor(activity.getResources().getColor(R.color.colorOrange));
        } else if (staffPermissionListModels.get(position).getStatus().equalsIgnoreCase("Rejected")) {
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvPermStatus.setTextColor(activity.getResources().getColor(R.color.present_tag));
        } else if (staffPermissionListModels.get(position).getStatus().equalsIgnoreCase("Approved")) {
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvPermStatus.setTextColor(activity.getResources().getColor(R.color.colorDarkGreen));
        } else {
            // Any status other than the three above keeps the buttons visible, with the status in
            // plain black.
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvPermStatus.setTextColor(activity.getResources().getColor(R.color.colorTextBlack));
        }

        // show branch and department, or whichever of them is not empty
        if (!staffPermissionListModels.get(position).getDept().isEmpty() && !staffPermissionListModels.get(position).getBranch().isEmpty()) {
            holder.tvPermDepartment.setText(staffPermissionListModels.get(position).getBranch() + " | " + staffPermissionListModels.get(position).getDept());
        } else if (staffPermissionListModels.get(position).getDept().isEmpty()) {
            // This branch also runs when both values are empty; it sets an empty branch, which
            // clears text left from a recycled card.
            holder.tvPermDepartment.setText(staffPermissionListModels.get(position).getBranch());
        } else if (staffPermissionListModels.get(position).getBranch().isEmpty()) {
            holder.tvPermDepartment.setText(staffPermissionListModels.get(position).getDept());
        }

        // No space follows the colon, so the type "Half day" shows as "Permission type:Half day".
        holder.tvPermPermissionType.setText("Permission type:" + staffPermissionListModels.get(position).getPermissionType());


        // Listeners are created again on every bind and replace those set for the card's previous
        // item.
        holder.tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "1" approves the request
                statusId = "1";

                // getAdapterPosition() is the row's current place, which can differ from the bound
                // position after earlier removals. NO_POSITION means the row is being removed or
                // not yet laid out, and the click is then ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The request ID is read at the current adapter position rather than the bound
                // one, so it belongs to the card that was tapped.
                CallApproveAPI(staffPermissionListModels.get(holder.getAdapterPosition()).getId(), holder, position, statusId);
            }
        });

        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "2" rejects the request
                statusId = "2";

                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(staffPermissionListModels.get(holder.getAdapterPosition()).getId(), holder, position, statusId);
            }
        });


    }

    /**
     * Shows the card's spinner, then enqueues the call asynchronously. On Android, Retrofit runs
     * these callbacks on the main thread, so they update views directly.
     */
    private void CallApproveAPI(String idItemId, final ViewHolder holder, final int position, String statusId) {

        holder.progressBar.setVisibility(View.VISIBLE);

        // Sends the fixed "2", the request ID, the decision code and the stored user's session ID.
        APIClient.getClient().create(StaffProfileInterface.class).CallApproveData("2",
                idItemId, statusId, PreferenceManager.getUserModelData(activity).getSessionID()).enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {

                try {

                    // Retrofit gives a null body for non-2xx replies. The resulting exception
                    // lands in the catch, which hides the spinner and shows the failure message.
                    if (response.body().isStatus()) {

                        holder.progressBar.setVisibility(View.GONE);

                        Toast.makeText(activity, "Approval approved successfully", Toast.LENGTH_SHORT).show();

                        // Finds the entry by ID rather than by position, because the list may have
                        // shifted while the call was pending. If the entry is already gone, index
                        // stays -1 and nothing is removed.
                        int index = -1;
                        for (int i = 0; i < staffPermissionListModels.size(); i++) {
                            if (idItemId.equals(staffPermissionListModels.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            staffPermissionListModels.remove(index);
                            notifyItemRemoved(index);
                            // Rebinds the rows from the removed index onward, so their bound
                            // positions and listeners match the shifted list.
                            notifyItemRangeChanged(index, staffPermissionListModels.size());
                        }
                        // The refresh runs even when no matching entry was found in the list.
                        refreshInterface.refreshmethod("Permission", "");


                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    holder.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {

                // A network failure only hides the spinner; no message appears and the card keeps
                // its buttons.
                holder.progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so a caller that changes the list must notify
        // the adapter.
        return staffPermissionListModels.size();
    }

    /**
     * Looks up each card's views once per holder, so binding does not repeat the findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPermName, tvPermDepartment, tvPermDate, tvPermPermissionType;
        TextView tvPermDateTime, tvPermTimeDuration, tvPermStatus, tvApprove, tvReject;
        ImageView ivPermCall;
        ProgressBar progressBar;
        RelativeLayout rlApproveRejectLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPermName = itemView.findViewById(R.id.tvPermName);
            tvPermDepartment = itemView.findViewById(R.id.tvPermDepartment);
            tvPermDate = itemView.findViewById(R.id.tvPermDate);
            tvPermPermissionType = itemView.findViewById(R.id.tvPermPermissionType);
            tvPermDateTime = itemView.findViewById(R.id.tvPermDateTime);
            tvPermTimeDuration = itemView.findViewById(R.id.tvPermTimeDuration);
            tvPermStatus = itemView.findViewById(R.id.tvPermStatus);
            ivPermCall = itemView.findViewById(R.id.ivPermCall);
            tvApprove = itemView.findViewById(R.id.tvApprove);
            tvReject = itemView.findViewById(R.id.tvReject);
            progressBar = itemView.findViewById(R.id.progressBar);
            rlApproveRejectLayout = itemView.findViewById(R.id.rlApproveRejectLayout);
        }
    }
}
