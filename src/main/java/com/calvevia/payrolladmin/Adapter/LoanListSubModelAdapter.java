/*
 * Binds each loan of one staff member, showing installment, status, loan date, amount, repaid and
 * balance text, and beneath it a vertical list of its schedule built by LoanScheduleAdapter. It is
 * the middle level of the loan screen: LoanListAdapter creates one per staff card, and each bind
 * here creates one schedule adapter per loan.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.LoanScheduleListModel;
import com.calvevia.payrolladmin.API.Model.LoanSubListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LoanListSubModelAdapter extends RecyclerView.Adapter<LoanListSubModelAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<LoanSubListModel> loanSubListModels;
    /**
     * Reassigned on every bind, so these fields only hold the schedule and adapter of the loan
     * bound last.
     */
    ArrayList<LoanScheduleListModel> loanScheduleListModels = new ArrayList<>();
    String statusId;
    String isFrom;
    LoanScheduleAdapter loanScheduleAdapter;
    public LoanListSubModelAdapter(Activity activity, ArrayList<LoanSubListModel> loanSubListModels) {
        this.activity = activity;
        this.loanSubListModels = loanSubListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loan_sub_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Loan values are shown as the strings received, without the currency prefix the outer
        // card adds to its totals.
        viewHolder.tvLoanInstallment.setText(loanSubListModels.get(position).getLoanInstallment());

        viewHolder.tvLoanStatus.setText(loanSubListModels.get(position).getStatus());
        viewHolder.tvLoanDate.setText(loanSubListModels.get(position).getLoanDt());
        viewHolder.tvLoanAmt.setText(loanSubListModels.get(position).getLoanAmt());
        viewHolder.tvLoanRepaid.setText(loanSubListModels.get(position).getLoanRePaid());
        viewHolder.tvLoanBal.setText(loanSubListModels.get(position).getLoanBal());

        // A new LoanScheduleAdapter on each bind replaces whatever schedule a recycled row showed
        // before.
        loanScheduleListModels = loanSubListModels.get(viewHolder.getAdapterPosition()).getLoanScheduleListModels();
        loanScheduleAdapter = new LoanScheduleAdapter(activity, loanScheduleListModels);
        viewHolder.rlLoanScheduleList.setAdapter(loanScheduleAdapter);



    }

    @Override
    public int getItemCount() {
        return loanSubListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLoanID, tvLoanNo, tvLoanInstallment, tvLoanStatus, tvLoanDate, tvLoanAmt, tvLoanRepaid, tvLoanBal;
        RecyclerView rlLoanScheduleList;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLoanNo = itemView.findViewById(R.id.tvLoanNo);
            tvLoanInstallment = itemView.findViewById(R.id.tvLoanInstallment);
            tvLoanStatus = itemView.findViewById(R.id.tvLoanStatus);
            tvLoanDate = itemView.findViewById(R.id.tvLoanDate);
            tvLoanAmt = itemView.findViewById(R.id.tvLoanAmt);
            tvLoanRepaid = itemView.findViewById(R.id.tvLoanRepaid);
            tvLoanBal = itemView.findViewById(R.id.tvLoanBal);
            rlLoanScheduleList = itemView.findViewById(R.id.rlLoanScheduleList);
            // The layout manager is set once per holder, since a RecyclerView lays out no rows
            // without one; nested scrolling is off, as in the outer card.
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(activity);
            layoutManager
                    .setOrientation(RecyclerView.VERTICAL);
            rlLoanScheduleList.setLayoutManager(layoutManager);
            rlLoanScheduleList.setNestedScrollingEnabled(false);
        }
    }
}
