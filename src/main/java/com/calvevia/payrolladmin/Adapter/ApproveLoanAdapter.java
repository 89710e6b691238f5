/*
 * Lists loan requests with their totals and lets an approver accept or decline the open ones.
 * Binding fills each card from the shared list and wires two buttons. Each button checks the
 * request ID and then calls CallApproveInsertAPI, which posts the decision through Retrofit with
 * the stored session ID. A positive reply removes the entry with that ID, notifies the
 * RecyclerView and asks the RefreshInterface to refresh "Loan". The list handed to the constructor
 * is the one that gets changed, so the caller sees the removals.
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
import com.calvevia.payrolladmin.API.Model.LoanPaymentModel;
import com.calvevia.payrolladmin.API.Model.LoanRequestListModel;
import com.calvevia.payrolladmin.API.Model.LoanSubListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveLoanAdapter extends RecyclerView.Adapter<ApproveLoanAdapter.ViewHolder> {

    /**
     * ID of the most recently clicked request, set just before each API call.
     */
    String strLoanId;
    String isFrom;
    LoanListSubModelAdapter loanListSubModelAdapter;
    LoanListSubAdapter loanListSubAdapter;
    public ArrayList<LoanPaymentModel> loanPaymentModels = new ArrayList<>();
    public ArrayList<LoanSubListModel> loanSubListModels = new ArrayList<>();
    /**
     * Shared with the caller by reference; a successful decision removes items from this same
     * list.
     */
    public ArrayList<LoanRequestListModel> loanRequestListModels;
    Activity activity;
    RefreshInterface refreshInterface;
    /**
     * Decision code of the last click, passed into CallApproveInsertAPI.
     */
    String statusId;
    /**
     * Holds the most recently inflated card and is overwritten by every onCreateViewHolder call,
     * so it is not tied to any particular row.
     */
    View itemView;

    public ApproveLoanAdapter(Activity loanRequestApprovalActivity,
                              ArrayList<LoanRequestListModel> loanRequestListModels,
                              RefreshInterface refreshInterface) {
        this.activity = loanRequestApprovalActivity;
        this.loanRequestListModels = loanRequestListModels;
        this.refreshInterface = refreshInterface;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The parent is passed with attachToRoot false, so the RecyclerView controls attachment.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.approve_loan_new_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        holder.tvStatus.setText(loanRequestListModels.get(position).getStatus());
        holder.tvName.setText(loanRequestListModels.get(position).getName());

        // The three totals share one prefix (a space, the escaped character, a space) followed by
        // the model's value unchanged.
        holder.tvTotalLoan.setText(" \u0930 " + loanRequestListModels.get(position).getTotalLoanAmt());
        holder.tvTotalLoanPaid.setText(" \u0930 " + loanRequestListModels.get(position).getTotalRepaidAmt());
        holder.tvTotalLoanBal.setText(" \u0930 " + loanRequestListModels.get(position).getTotalBal());
        holder.tvDate.setText(loanRequestListModels.get(position).getReqdt());
        // Two spaces come before the symbol and two after the colon, so an amount of 5000 ends in
        // ":  5000".
        holder.tvAmount.setText("Amount  \u0930 :  " + loanRequestListModels.get(position).getAmt());

        // The rule is the same as in the permission list, with the branch shown first. If both
        // values are empty, the branch-empty case sets the empty department and clears recycled
        // text.
        if (!loanRequestListModels.get(position).getBranch().isEmpty() && !loanRequestListModels.get(position).getDept().isEmpty()) {
            holder.tvDepartment.setText(loanRequestListModels.get(position).getBranch() + " | " + loanRequestListModels.get(position).getDept());
        } else if (loanRequestListModels.get(position).getBranch().isEmpty()) {
            holder.tvDepartment.setText(loanRequestListModels.get(position).getDept());
        } else if (loanRequestListModels.get(position).getDept().isEmpty()) {
            holder.tvDepartment.setText(loanRequestListModels.get(position).getBranch());
        }

        // Case-insensitive matching; any status other than Pending, Rejected or Approved leaves
        // the buttons showing in black.
        if (loanRequestListModels.get(position).getStatus().equalsIgnoreCase("Pending")) {
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorOrange));
        } else if (loanRequestListModels.get(position).getStatus().equalsIgnoreCase("Rejected")) {
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.present_tag));
        } else if (loanRequestListModels.get(position).getStatus().equalsIgnoreCase("Approved")) {
            holder.rlApproveRejectLayout.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorDarkGreen));
        } else {
            holder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorTextBlack));
        }

        // Listeners are rebuilt on every bind, so a recycled card acts on its new item.
        holder.tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" approves the loan request
                statusId = "1";

                // Skips clicks on a card that is being removed, so the list is never indexed with
                // -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // A null ID blocks the call and shows a toast instead; an empty string still
                // passes this check.
                if (loanRequestListModels.get(holder.getAdapterPosition()).getId() != null) {
                    strLoanId = loanRequestListModels.get(holder.getAdapterPosition()).getId();
                    // The bound position is passed along, but the success path finds the row again
                    // by ID.
                    CallApproveInsertAPI(strLoanId, holder, position, statusId);
                } else {
                    Toast.makeText(activity, "Insufficient Loan Amount, Please Try Again", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "2" rejects the loan request
                statusId = "2";
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reject applies the same null-ID check and toast as approve.
                if (loanRequestListModels.get(holder.getAdapterPosition()).getId() != null) {
                    strLoanId = loanRequestListModels.get(holder.getAdapterPosition()).getId();
                    CallApproveInsertAPI(strLoanId, holder, position, statusId);
                } else {
                    Toast.makeText(activity, "Insufficient Loan Amount, Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Shows the card's spinner and enqueues the decision. On Android, Retrofit delivers the
     * callbacks on the main thread, so views can be changed there.
     */
    private void CallApproveInsertAPI(String idItemId, final ViewHolder holder, final int position, String statusId) {

        holder.progressBar.setVisibility(View.VISIBLE);
        // Copied into a final local so the anonymous callback can read it.
        final String loanId = idItemId;

        // Sends the fixed "5", the loan request ID, the decision code and the stored user's
        // session ID.
        APIClient.getClient().create(StaffProfileInterface.class).CallApproveData("5",
                idItemId, statusId, PreferenceManager.getUserModelData(activity).getSessionID()).enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {

                try {
                    // A null body from a non-2xx reply throws here. The catch then hides the
                    // spinner and shows the failure message.
                    if (response.body().isStatus()) {

                        holder.progressBar.setVisibility(View.GONE);

                        Toast.makeText(activity, "Approval approved successfully", Toast.LENGTH_SHORT).show();

                        // Searches by ID because other rows may be removed while this call is
                        // pending. With [A,B,C], if A is removed while B's call is still open, B
                        // is found at index 0 rather than its bound position 1.
                        int index = -1;
                        for (int i = 0; i < loanRequestListModels.size(); i++) {
                            if (loanId.equals(loanRequestListModels.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        // If the ID is no longer present nothing is removed, but the refresh below
                        // still runs.
                        if (index >= 0) {
                            loanRequestListModels.remove(index);
                            notifyItemRemoved(index);
                            // Rebinds from the removal point onward, so shifted rows get fresh
                            // text and listeners.
                            notifyItemRangeChanged(index, loanRequestListModels.size());
                        }
                        refreshInterface.refreshmethod("Loan", "");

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

                // A network failure only hides the spinner; the card keeps its buttons and no
                // toast appears.
                holder.progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so any outside change to it must be reported to the
        // adapter.
        return loanRequestListModels.size();
    }

    /**
     * Looks up each loan card's views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDepartment, tvDesignation, tvTotalLoan, tvTotalLoanPaid, tvTotalLoanBal,tvDate,tvAmount;
        ImageView ivCall;
        RelativeLayout rlNameLayout, rlApproveRejectLayout;
        RecyclerView rlLoanSubList;
        View view1;
        TextView tvReject, tvApprove,tvStatus;
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvTotalLoan = itemView.findViewById(R.id.tvTotalLoan);
            tvTotalLoanPaid = itemView.findViewById(R.id.tvTotalLoanPaid);
            tvTotalLoanBal = itemView.findViewById(R.id.tvTotalLoanBal);
            ivCall = itemView.findViewById(R.id.ivCall);
            rlNameLayout = itemView.findViewById(R.id.rlNameLayout);
            view1 = itemView.findViewById(R.id.view1);
            tvReject = itemView.findViewById(R.id.tvReject);
            tvApprove = itemView.findViewById(R.id.tvApprove);
            progressBar = itemView.findViewById(R.id.progressBar);
            rlApproveRejectLayout = itemView.findViewById(R.id.rlApproveRejectLayout);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAmount = itemView.findViewById(R.id.tvAmount);

        }
    }
}
