/*
 * Builds loan report rows, one per model in the list, each with text views for staff, loan amount,
 * repaid and balance. Binding attaches only a click listener to the staff text, and tapping it
 * starts the loan report detail screen from the adapter's activity.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.CommonModel;
import com.calvevia.payrolladmin.Activity.LoanReportDetailActivity;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LoanReportAdapter extends RecyclerView.Adapter<LoanReportAdapter.ViewHolder> {

    public ArrayList<CommonModel> commonModels;
    /**
     * Serves both as the context for the detail intent and as the caller that starts it, so it
     * must be a live activity while rows can be tapped.
     */
    Activity activity;

    public LoanReportAdapter(Activity activity, ArrayList<CommonModel> commonModels) {
        this.activity = activity;
        this.commonModels = commonModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflating recycle view item layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.loanreport_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so every row opens the same detail screen with
                // nothing that tells which row was tapped.
                Intent intent = new Intent(activity, LoanReportDetailActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commonModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStaff, tvLoanAmt, tvRepaid, tvBalance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up all four views once per holder so that later binds reuse them without
            // searching the layout again.
            tvStaff = itemView.findViewById(R.id.tvStaff);
            tvLoanAmt = itemView.findViewById(R.id.tvLoanAmt);
            tvRepaid = itemView.findViewById(R.id.tvRepaid);
            tvBalance = itemView.findViewById(R.id.tvBalance);

        }
    }
}
