package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.LoanPaymentModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LoanListSubAdapter extends RecyclerView.Adapter<LoanListSubAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<LoanPaymentModel> loanPaymentModels;

    /**
     * Keeps the list by reference; getItemCount reads its current size, so after changing it the
     * owner must notify the adapter.
     */
    public LoanListSubAdapter(Activity activity, ArrayList<LoanPaymentModel> loanPaymentModels) {
        this.activity = activity;
        this.loanPaymentModels = loanPaymentModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loanlist_subadapter, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tvRepaidAmt.setText(" \u0930 "+loanPaymentModels.get(position).getRepaidAmt());
        viewHolder.tvMonth.setText(loanPaymentModels.get(position).getMonth());
        viewHolder.tvRepaidDate.setText(loanPaymentModels.get(position).getRepaidDt());
        viewHolder.tvYear.setText(loanPaymentModels.get(position).getYr());

    }

    @Override
    public int getItemCount() {
        return loanPaymentModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvRepaidDate, tvMonth, tvYear, tvRepaidAmt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRepaidDate = itemView.findViewById(R.id.tvRepaidDate);
            tvMonth = itemView.findViewById(R.id.tvMonth);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvRepaidAmt = itemView.findViewById(R.id.tvRepaidAmt);
        }
    }
}
