/*
 * Shows a read-only list of overtime records in a RecyclerView, one row per OTListModel. The
 * adapter keeps a reference to the list it is given, so the caller can change that list and then
 * ask the adapter to redraw, and getItemCount reads its current size. Each row is inflated from
 * one layout, ViewHolder looks up its views once, and onBindViewHolder fills them from the model
 * at that position. The row's add button is kept hidden.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.OTListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class AddOTAdapter extends RecyclerView.Adapter<AddOTAdapter.ViewHolder> {
    Activity activity;
    /**
     * Public so the caller can change the shown rows directly; a RecyclerView only redraws after a
     * notify call on the adapter.
     */
    public ArrayList<OTListModel> otListModels;
    RefreshInterface refreshInterface;

    public AddOTAdapter(Activity activity, ArrayList<OTListModel> otListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.otListModels = otListModels;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_ot_layout_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both amounts go into one label; for a per-hour value of 100 and an amount of 250 it
        // reads "Per Hour Amt. : 100 - Amt. : 250".
        holder.tvOtAmount.setText("Per Hour Amt. : " + otListModels.get(position).getPerhramt() + " - Amt. : " + otListModels.get(position).getAmt());
        holder.tvOtDateTime.setText(otListModels.get(position).getIntime() + " | " + otListModels.get(position).getOuttime());
        holder.tvOtTimeDuration.setText(otListModels.get(position).getDuration());
        holder.tvOtStatus.setText(otListModels.get(position).getStatus());
        holder.tvOtName.setText(otListModels.get(position).getName());
        holder.tvOtDate.setText(otListModels.get(position).getRefdt());

        // When both are present the label is "Branch | Dept". When dept is empty the branch is
        // shown alone, even if it is empty too. Dept is shown alone only when branch is empty and
        // dept is not.
        if (!otListModels.get(position).getBranch().isEmpty() &&
                !otListModels.get(position).getDept().isEmpty()) {
            holder.tvOtDepartment.setText(otListModels.get(position).getBranch() + " | " + otListModels.get(position).getDept());
        } else if (otListModels.get(position).getDept().isEmpty()) {
            holder.tvOtDepartment.setText(otListModels.get(position).getBranch());
        } else if (otListModels.get(position).getBranch().isEmpty()) {
            holder.tvOtDepartment.setText(otListModels.get(position).getDept());
        }

        // Set on every bind, so the button stays hidden in this list and its click listener is
        // never reached.
        holder.btAddOT.setVisibility(View.GONE);
        holder.btAddOT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    @Override
    public int getItemCount() {
        return otListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateFrom, tvDateTill, tvDay, tvStatus,
                tvYear, tvAmount, tvOtName, tvOtDepartment, tvOtDate, tvOtAmount, tvOtDateTime, tvOtTimeDuration, tvOtStatus, tvTimeDuration;
        ImageView ivOtCall;
        Button btAddOT;

        /**
         * Each child view is looked up once per holder, so later binds reuse these references and
         * do not search the row again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDateFrom = itemView.findViewById(R.id.tvDateFrom);

            tvTimeDuration = itemView.findViewById(R.id.tvTimeDuration);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDay = itemView.findViewById(R.id.tvDay);

            tvYear = itemView.findViewById(R.id.tvYear);

            tvOtName = itemView.findViewById(R.id.tvOtName);
            tvOtDepartment = itemView.findViewById(R.id.tvOtDepartment);
            tvOtDate = itemView.findViewById(R.id.tvOtDate);
            tvOtAmount = itemView.findViewById(R.id.tvOtAmount);
            tvOtDateTime = itemView.findViewById(R.id.tvOtDateTime);
            tvOtTimeDuration = itemView.findViewById(R.id.tvOtTimeDuration);
            tvOtStatus = itemView.findViewById(R.id.tvOtStatus);

            ivOtCall = itemView.findViewById(R.id.ivOtCall);
            btAddOT = itemView.findViewById(R.id.btAddOT);
        }
    }
}
