/*
 * Binds HR count entries to rows, each showing a count and its type label from an
 * HRCountListModel. The rows have no click handling.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.HRCountListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class HRCountAdapter extends RecyclerView.Adapter<HRCountAdapter.ViewHolder> {
    Activity activity;
    /**
     * Kept by reference. A caller that changes the list must notify the adapter so the row count
     * and contents stay in step.
     */
    public ArrayList<HRCountListModel> hrCountListModels;
    RefreshInterface refreshInterface;
    public HRCountAdapter(Activity activity, ArrayList<HRCountListModel> hrCountListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.hrCountListModels = hrCountListModels;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public HRCountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrcount_adapter_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HRCountAdapter.ViewHolder holder, final int position) {

        // Count and label are both set on every bind, so a recycled row shows the current entry's
        // values.
        holder.tvHRCount.setText(hrCountListModels.get(position).getCount());
        holder.tvHRName.setText(hrCountListModels.get(position).getTypeStr());

    }

    @Override
    public int getItemCount() {
        // Follows the list's current size, so an empty list shows no rows.
        return hrCountListModels.size();
    }


    /**
     * Finds the label and count views once per inflated row, for reuse on later binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHRName,tvHRCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHRName = itemView.findViewById(R.id.tvHRName);
            tvHRCount = itemView.findViewById(R.id.tvHRCount);

        }
    }
}
