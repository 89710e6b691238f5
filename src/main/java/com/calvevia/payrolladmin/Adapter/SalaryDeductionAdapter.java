/*
 * Shows one row per allowance/deduction entry, with a deduction name and an amount.
 * SalaryListAdapter creates one of these for each salary row and attaches it to a nested list.
 * Each bind shows or hides the name, the amount and a set of separator views, depending on whether
 * those strings are empty.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.SalaryAllowanceDeductionListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class SalaryDeductionAdapter extends RecyclerView.Adapter<SalaryDeductionAdapter.ViewHolder> {


    Activity activity;

    /**
     * Rows are read straight from this list, so the list must be non-null. Each entry's deduction
     * name and amount must also be non-null, because isEmpty is called on both during binding.
     */
    public ArrayList<SalaryAllowanceDeductionListModel> DeductionListModels;


    public SalaryDeductionAdapter(Activity activity, ArrayList<SalaryAllowanceDeductionListModel> DeductionListModels) {

        this.activity = activity;
        this.DeductionListModels = DeductionListModels;

    }

    @NonNull
    @Override
    public SalaryDeductionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // The row is inflated with attachToRoot false so that the RecyclerView can add it to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.salary_deduction_sub_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SalaryDeductionAdapter.ViewHolder holder, final int position) {


        // An empty name hides the name view and all five separators. Any non-empty name, even a
        // single space, shows them.
        if (!DeductionListModels.get(position).getDeductionName().isEmpty()) {

            holder.tvDeductionNameV.setText(DeductionListModels.get(position).getDeductionName());
            holder.tvDeductionNameV.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.viewVertical1.setVisibility(View.VISIBLE);

        } else {
            holder.tvDeductionNameV.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.viewVertical1.setVisibility(View.GONE);

        }

        // This block runs after the name block and sets the same separators, so they end up
        // following the amount alone. For example, name "PF" with amount "" hides every separator,
        // while name "" with amount "120" shows them next to a hidden name.
        if (!DeductionListModels.get(position).getDeductionAmt().isEmpty()) {

            holder.tvNetPayV.setText(DeductionListModels.get(position).getDeductionAmt());
            holder.tvNetPayV.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.viewVertical1.setVisibility(View.VISIBLE);

        } else {
            holder.tvNetPayV.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.viewVertical1.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return DeductionListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvNetPayV, tvDeductionNameV;

        View viewVertical1, view1, view2, view3, view4;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each lookup runs once per holder, and later binds reuse the found views.
            tvNetPayV = itemView.findViewById(R.id.tvNetPayV);
            tvDeductionNameV = itemView.findViewById(R.id.tvDeductionNameV);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            view3 = itemView.findViewById(R.id.view3);
            view4 = itemView.findViewById(R.id.view4);
            viewVertical1 = itemView.findViewById(R.id.viewVertical1);
        }
    }
}
