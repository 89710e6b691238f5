package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.PayslipDaysCountModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

/**
 * Inner list of one payslip: one row per entry of its day counts, with its name and value.
 */
public class PayslipDaysCountAdapter extends RecyclerView.Adapter<PayslipDaysCountAdapter.ViewHolder> {

    Activity activity;
    ArrayList<PayslipDaysCountModel> models;

    public PayslipDaysCountAdapter(ArrayList<PayslipDaysCountModel> models, Activity activity) {
        this.activity = activity;
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payslip_row_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(models.get(position).getName());
        holder.tvValue.setText(models.get(position).getDays());
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
