/*
 * Shows a list of loan repayments, one row per entry, each row giving the repaid date and repaid
 * amount from the matching model. The list is kept by reference, so its size at any moment is the
 * row count, and an empty list shows no rows.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.LoanPaidListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LoanPaidListAdapter extends RecyclerView.Adapter<LoanPaidListAdapter.ViewHolder> {

    /**
     * Held as passed in, not copied, so the adapter and its owner share the same list object.
     */
    public ArrayList<LoanPaidListModel> loanPaidListModels;
    Activity activity;

    public LoanPaidListAdapter(Activity activity, ArrayList<LoanPaidListModel> loanPaidListModels) {
        this.activity = activity;
        this.loanPaidListModels = loanPaidListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflating recycle view item layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.loan_paid_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes straight into the list, so it must lie below the size reported by
        // getItemCount.
        holder.tvRepaidDate.setText(loanPaidListModels.get(position).getRepaidDt());
        holder.tvLoanRepaid.setText(loanPaidListModels.get(position).getRepaidAmt());
    }

    @Override
    public int getItemCount() {
        return loanPaidListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRepaidDate, tvLoanRepaid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLoanRepaid = itemView.findViewById(R.id.tvLoanRepaid);
            tvRepaidDate = itemView.findViewById(R.id.tvRepaidDate);
        }
    }
}
