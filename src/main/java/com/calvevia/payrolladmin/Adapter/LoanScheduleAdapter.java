/*
 * Shows a loan's repayment schedule, one row per month with year, month and due amount, and nests
 * inside each row a second list of the payments made against it. Each bind builds a fresh
 * paid-list adapter over that row's own payments and hands it to the row's inner list. The inner
 * list's vertical layout is set up once, when the holder is created.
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

import com.calvevia.payrolladmin.API.Model.LoanPaidListModel;
import com.calvevia.payrolladmin.API.Model.LoanScheduleListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LoanScheduleAdapter extends RecyclerView.Adapter<LoanScheduleAdapter.ViewHolder> {

    public ArrayList<LoanScheduleListModel> loanScheduleListModels;
    /**
     * Overwritten on each bind, so after scrolling it points at the adapter of whichever row was
     * bound last, not at any one row.
     */
    LoanPaidListAdapter loanPaidListAdapter;
    Activity activity;
    ArrayList<LoanPaidListModel> loanPaidListModels = new ArrayList<>();

    public LoanScheduleAdapter(Activity activity, ArrayList<LoanScheduleListModel> loanScheduleListModels) {
        this.activity = activity;
        this.loanScheduleListModels = loanScheduleListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflating recycle view item layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.loan_schedule_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvYear.setText(loanScheduleListModels.get(position).getYear());
        holder.tvMonth.setText(loanScheduleListModels.get(position).getMonth());
        holder.tvDueAmt.setText(loanScheduleListModels.get(position).getDueamt());

        // Uses the holder's adapter position, which equals position during the bind, to fetch that
        // row's payments. A new adapter is built each time because a recycled holder may have
        // shown another month before.
        loanPaidListModels = loanScheduleListModels.get(holder.getAdapterPosition()).getLoanPaidListModels();
        loanPaidListAdapter = new LoanPaidListAdapter(activity, loanPaidListModels);
        holder.rlPaidList.setAdapter(loanPaidListAdapter);
    }

    @Override
    public int getItemCount() {
        return loanScheduleListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rlPaidList;
        TextView tvMonth, tvYear, tvDueAmt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlPaidList = itemView.findViewById(R.id.rvLoanPaymentList);
            tvMonth = itemView.findViewById(R.id.tvMonth);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvDueAmt = itemView.findViewById(R.id.tvDueAmt);

            // The holder is an inner class, so it can use the outer adapter's activity as the
            // layout manager's context.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            rlPaidList.setLayoutManager(mLayoutManager);
            // Turning nested scrolling off lets the outer list take the scroll gesture instead of
            // the inner one.
            rlPaidList.setNestedScrollingEnabled(false);
        }
    }

}
