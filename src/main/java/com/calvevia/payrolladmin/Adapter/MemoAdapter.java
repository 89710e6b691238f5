/*
 * Lists memos as one card per MemoListModel. Each card shows the labelled memo type, points, claim
 * cost and both notes, plus a combined branch and department line. An edit icon opens
 * UpdateMemoActivity for that memo. Besides the caller's list, the adapter keeps only the last
 * inflated row view.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.MemoListModel;
import com.calvevia.payrolladmin.Activity.UpdateMemoActivity;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class MemoAdapter extends RecyclerView.Adapter<MemoAdapter.ViewHolder> {
    Activity activity;
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    View itemView;
    public ArrayList<MemoListModel> memoListModels;

    public MemoAdapter(Activity activity, ArrayList<MemoListModel> memoListModels) {
        this.activity = activity;
        this.memoListModels = memoListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.memo_list_adapter_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(memoListModels.get(position).getName());
        holder.tvDate.setText(memoListModels.get(position).getRefdt());
        // Each label is prefixed as plain text, so a null value shows as "null" after the label.
        holder.tvMemoType.setText("Memo Type :"+memoListModels.get(position).getMemoType());
        holder.tvPoints.setText("Points :"+memoListModels.get(position).getPoints());
        holder.tvCostOfClaim.setText("Cost of Claim Type :"+memoListModels.get(position).getCostOfClaim());
        holder.tvEmployerNotes.setText("Employer Notes :"+memoListModels.get(position).getEmployerNotes());
        holder.tvEmployeeNotes.setText("Employee Notes :"+memoListModels.get(position).getEmployeeNotes());

        // Branch and department must be non-null. Both non-empty gives "Branch | Dept". An empty
        // branch shows only the department, and when both are empty that text is "". An empty
        // department with a branch shows the branch. So every case sets the text.
        if (!memoListModels.get(position).getBranch().isEmpty() && !memoListModels.get(position).getDept().isEmpty()) {
            holder.tvDepartment.setText(memoListModels.get(position).getBranch() + " | " + memoListModels.get(position).getDept());
        } else if (memoListModels.get(position).getBranch().isEmpty()) {
            holder.tvDepartment.setText(memoListModels.get(position).getDept());
        } else if (memoListModels.get(position).getDept().isEmpty()) {
            holder.tvDepartment.setText(memoListModels.get(position).getBranch());
        }

        // The position is read when the click happens, through getAdapterPosition. The extras
        // therefore match the memo the row shows at that moment, not the position it was bound at.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(activity, UpdateMemoActivity.class);
                // The extra keys are plain strings, so the receiving activity has to read exactly
                // these names.
                in.putExtra("MemoId",memoListModels.get(holder.getAdapterPosition()).getId());
                in.putExtra("StaffId",memoListModels.get(holder.getAdapterPosition()).getStaffID());
                in.putExtra("Points",memoListModels.get(holder.getAdapterPosition()).getPoints());
                in.putExtra("CostOfClaim",memoListModels.get(holder.getAdapterPosition()).getCostOfClaim());
                in.putExtra("EmployeeNotes",memoListModels.get(holder.getAdapterPosition()).getEmployeeNotes());
                in.putExtra("EmployerNotes",memoListModels.get(holder.getAdapterPosition()).getEmployerNotes());
                activity.startActivity(in);
            }
        });

    }

    @Override
    public int getItemCount() {
        return memoListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDepartment, tvDate,tvMemoType,tvPoints,tvCostOfClaim,tvEmployerNotes,tvEmployeeNotes;
        ImageView ivEdit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMemoType = itemView.findViewById(R.id.tvMemoType);
            tvPoints = itemView.findViewById(R.id.tvPoints);
            tvCostOfClaim = itemView.findViewById(R.id.tvCostOfClaim);
            tvEmployerNotes = itemView.findViewById(R.id.tvEmployerNotes);
            tvEmployeeNotes = itemView.findViewById(R.id.tvEmployeeNotes);
            ivEdit = itemView.findViewById(R.id.ivEdit);



        }
    }
}
