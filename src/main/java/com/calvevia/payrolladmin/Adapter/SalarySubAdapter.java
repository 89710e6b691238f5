/*
 * Lists the allowance entries of one salary record, showing the allowance name, allowance amount
 * and actual amount. Each value is shown only when its string is non-empty. SalaryListAdapter
 * builds one of these for each bound salary row and hosts it in a nested vertical list. Holders
 * are created from a single layout and bound by position.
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

public class SalarySubAdapter extends RecyclerView.Adapter<SalarySubAdapter.ViewHolder> {

    Activity activity;


    /**
     * The list must be non-null. For each entry, the allowance name, allowance amount and actual
     * amount must be non-null, because isEmpty is called on each during binding.
     */
    public ArrayList<SalaryAllowanceDeductionListModel> salaryAllowanceDeductionListModels;


    public SalarySubAdapter(Activity activity, ArrayList<SalaryAllowanceDeductionListModel> salaryAllowanceDeductionListModels) {

        this.activity = activity;
        this.salaryAllowanceDeductionListModels = salaryAllowanceDeductionListModels;

    }

    @NonNull
    @Override
    public SalarySubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // The row is inflated with attachToRoot false so that the RecyclerView can add it to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.salary_allowance_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SalarySubAdapter.ViewHolder holder, final int position) {


        // The three checks each toggle their own text view and also set the same six separator
        // views. A later check therefore overrides what an earlier one chose for the separators.
        if (!salaryAllowanceDeductionListModels.get(position).getAllowanceName().isEmpty()) {

            holder.tvAllowanceName.setText(salaryAllowanceDeductionListModels.get(position).getAllowanceName());
            holder.tvAllowanceName.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.view5.setVisibility(View.VISIBLE);
            holder.viewVertical1.setVisibility(View.VISIBLE);

        } else {
            holder.tvAllowanceName.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.view5.setVisibility(View.GONE);
            holder.viewVertical1.setVisibility(View.GONE);

        }

        // An empty allowance amount hides only this text view and sets the separators to gone. The
        // following actual-amount check can show the separators again.
        if (!salaryAllowanceDeductionListModels.get(position).getAllowanceAmt().isEmpty()) {

            holder.tvAllowanceAmt.setText(salaryAllowanceDeductionListModels.get(position).getAllowanceAmt());
            holder.tvAllowanceAmt.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.view5.setVisibility(View.VISIBLE);
            holder.viewVertical1.setVisibility(View.VISIBLE);

        } else {
            holder.tvAllowanceAmt.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.view5.setVisibility(View.GONE);
            holder.viewVertical1.setVisibility(View.GONE);

        }

        // This check runs last, so the actual amount alone decides the separators. For example,
        // name "HRA", amount "500" and actual "" leaves both texts visible but hides all six
        // separators. Name "" and actual "480" shows the separators beside a hidden name.
        if (!salaryAllowanceDeductionListModels.get(position).getActualAmt().isEmpty()) {

            holder.tvActualAmt.setText(salaryAllowanceDeductionListModels.get(position).getActualAmt());
            holder.tvActualAmt.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
            holder.view3.setVisibility(View.VISIBLE);
            holder.view4.setVisibility(View.VISIBLE);
            holder.view5.setVisibility(View.VISIBLE);
            holder.viewVertical1.setVisibility(View.VISIBLE);

        } else {
            holder.tvActualAmt.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
            holder.view3.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.view5.setVisibility(View.GONE);
            holder.viewVertical1.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return salaryAllowanceDeductionListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvAllowanceAmt, tvAllowanceName, tvDeductionAmt, tvDeductionName,tvActualAmt;

        /**
         * The separators are always switched together: all visible or all gone.
         */
        View viewVertical1, view1, view2, view3,view4,view5;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binding calls methods on the allowance-name, allowance-amount and actual-amount
            // views, as well as on the separators. The inflated layout must therefore contain
            // those ids, or the lookups return null.
            tvAllowanceName = itemView.findViewById(R.id.tvAllowanceName);
            tvAllowanceAmt = itemView.findViewById(R.id.tvAllowanceAmt);
            tvDeductionName = itemView.findViewById(R.id.tvDeductionName);
            tvDeductionAmt = itemView.findViewById(R.id.tvDeductionAmt);

            tvActualAmt = itemView.findViewById(R.id.tvActualAmt);

            viewVertical1 = itemView.findViewById(R.id.viewVertical1);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            view3 = itemView.findViewById(R.id.view3);
            view4 = itemView.findViewById(R.id.view4);
            view5 = itemView.findViewById(R.id.view5);


        }
    }
}
