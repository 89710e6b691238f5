/*
 * Generic RecyclerView adapter for two-column payslip rows. Subclasses only say which text of a
 * model goes in the name column and which in the value column. This class inflates
 * payslip_row_adapter for each holder and binds both texts by position.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

/**
 * Inner list of one payslip: one row per entry, with its name and value. The day count,
 * allowance and deduction lists differ only in which members they show.
 */
public abstract class PayslipRowAdapter<T> extends RecyclerView.Adapter<PayslipRowAdapter.ViewHolder> {

    Activity activity;
    ArrayList<T> models;

    PayslipRowAdapter(Activity activity, ArrayList<T> models) {
        this.activity = activity;
        this.models = models;
    }

    /**
     * Called on every bind for the row at hand; a null return shows an empty cell, since TextView
     * treats null text as empty.
     */
    abstract String name(T model);

    abstract String value(T model);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payslip_row_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts come from the row at this position, read live from models, so changes to the
        // list need a notify call before they appear.
        holder.tvName.setText(name(models.get(position)));
        holder.tvValue.setText(value(models.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return models == null ? 0 : models.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
