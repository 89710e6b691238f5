/*
 * Renders a list of LastTenDaysBiologListModel entries as RecyclerView rows. Each row shows the
 * staff name, a date, a combined branch, department and designation line, and a call icon. Rows
 * are inflated once in onCreateViewHolder, and their views are cached in ViewHolder. Each row is
 * then filled by onBindViewHolder for a position, and getItemCount limits positions to the list
 * size. The constructor's activity is used only to launch the dialer for the row's mobile number.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.LastTenDaysBiologListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LatestTendaysBiologAdapter extends RecyclerView.Adapter<LatestTendaysBiologAdapter.ViewHolder> {
    /**
     * Context for starting the dial intent when a row's call icon is tapped.
     */
    Activity activity;
    /**
     * Refers to the caller's own list rather than a copy, so the caller must notify the adapter
     * after changing it.
     */
    public ArrayList<LastTenDaysBiologListModel> lastTenDaysBiologListModels;
    @NonNull
    @Override
    public LatestTendaysBiologAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lastendays_biolog_adapter_layout, viewGroup, false);
        return new LatestTendaysBiologAdapter.ViewHolder(view);
    }

    /**
     * Stores both arguments unchanged; the list must be non-null, since getItemCount calls size()
     * on it.
     */
    public LatestTendaysBiologAdapter(Activity activity, ArrayList<LastTenDaysBiologListModel> lastTenDaysBiologListModels) {
        this.activity = activity;
        this.lastTenDaysBiologListModels = lastTenDaysBiologListModels;
    }

    @Override
    public void onBindViewHolder(@NonNull LatestTendaysBiologAdapter.ViewHolder holder, int position) {
        holder.tvStaffName.setText(lastTenDaysBiologListModels.get(position).getStaffname());

        holder.tvRefDate.setText(lastTenDaysBiologListModels.get(position).getDate());
        // One of the four branches always runs, since reaching the else chain means at least one
        // field is empty, so recycled rows always get fresh text. Branch, department and
        // designation must be non-null. Example: branch "", department "Sales", designation "Lead"
        // goes to the second branch and shows "Sales | Lead".
        if (!lastTenDaysBiologListModels.get(position).getBranch().isEmpty() && !lastTenDaysBiologListModels.get(position).getDepartment().isEmpty()
                && !lastTenDaysBiologListModels.get(position).getDesignation().isEmpty()) {


            holder.tvBranchDepDesignation.setText(lastTenDaysBiologListModels.get(position).getBranch() + " | "
                    + lastTenDaysBiologListModels.get(position).getDepartment() + " | "
                    + lastTenDaysBiologListModels.get(position).getDesignation());


        } else if (lastTenDaysBiologListModels.get(position).getBranch().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTenDaysBiologListModels.get(position).getDepartment() + " | "
                    + lastTenDaysBiologListModels.get(position).getDesignation());
        } else if (lastTenDaysBiologListModels.get(position).getDepartment().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTenDaysBiologListModels.get(position).getBranch() + " | "
                    + lastTenDaysBiologListModels.get(position).getDesignation());
        } else if (lastTenDaysBiologListModels.get(position).getDesignation().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTenDaysBiologListModels.get(position).getBranch() + " | "
                    + lastTenDaysBiologListModels.get(position).getDepartment());
        }

        // Both states are set explicitly because a recycled holder may still show the previous
        // row's state. INVISIBLE hides the icon but keeps its space in the layout.
        if (lastTenDaysBiologListModels.get(position).getMob().equalsIgnoreCase("")) {
            holder.ivCall.setVisibility(View.INVISIBLE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the number at tap time; an empty one leaves the tap with no effect.
                if (lastTenDaysBiologListModels.get(position).getMob().equalsIgnoreCase("")) {

                } else {
                    // ACTION_DIAL only prefills the dialer, so the user confirms the call and no
                    // call permission is required.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + lastTenDaysBiologListModels.get(position).getMob()));
                    activity.startActivity(callIntent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Bounds the positions RecyclerView asks for to the list size.
        return lastTenDaysBiologListModels.size();
    }

    /**
     * Holds references found once per inflated row, so onBindViewHolder can set them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaffName, tvBranchDepDesignation, tvRefDate;
        ImageView ivCall;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);

            tvBranchDepDesignation = itemView.findViewById(R.id.tvBranchDepDesignation);

            tvRefDate = itemView.findViewById(R.id.tvRefDate);

            ivCall = itemView.findViewById(R.id.ivCall);


        }
    }

}
