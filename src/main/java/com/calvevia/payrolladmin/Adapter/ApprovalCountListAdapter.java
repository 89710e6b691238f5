/*
 * Lists approval counts, one row per model, each showing a count next to its type label. The
 * adapter only reads the list passed to its constructor and makes no network calls; the caller's
 * changes to that list appear once the adapter is notified.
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
import com.calvevia.payrolladmin.API.Model.ApporvalCountListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class ApprovalCountListAdapter extends RecyclerView.Adapter<ApprovalCountListAdapter.ViewHolder> {

    Activity activity;
    /**
     * Held by reference, so it shares entries with the caller rather than copying them.
     */
    public ArrayList<ApporvalCountListModel> apporvalCountListModels;
    RefreshInterface refreshInterface;

    public ApprovalCountListAdapter(Activity activity, ArrayList<ApporvalCountListModel> apporvalCountListModels, RefreshInterface refreshInterface) {
        this.activity=activity;
        this.apporvalCountListModels=apporvalCountListModels;
        this.refreshInterface=refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.approvalcount_adapter_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The count goes into setText as returned by getCount, and the label comes from
        // getTypeStr.
        holder.tvApprovalCount.setText(apporvalCountListModels.get(i).getCount());
        holder.tvApprovalName.setText(apporvalCountListModels.get(i).getTypeStr());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; an empty list shows no rows.
        return apporvalCountListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvApprovalName,tvApprovalCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvApprovalName=itemView.findViewById(R.id.tvApprovalName);
            tvApprovalCount=itemView.findViewById(R.id.tvApprovalCount);
        }
    }
}
