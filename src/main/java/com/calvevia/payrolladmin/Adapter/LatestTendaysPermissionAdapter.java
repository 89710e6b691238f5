/*
 * Binds LastTenDaysPermissionListModel entries into RecyclerView rows. Each row shows the staff
 * name, a labelled duration, a date, remarks, labelled start and end times, a joined branch,
 * department and designation line, and a call icon. onCreateViewHolder inflates the row layout and
 * caches its views in ViewHolder, and onBindViewHolder fills those views for one position.
 * getItemCount exposes the list size as the row count. The activity from the constructor launches
 * the dialer for a row's mobile number. Unlike the other row types, an empty number removes the
 * call icon from the layout entirely.
 */
package com.calvevia.payrolladmin.Adapter;

import android.annotation.SuppressLint;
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

import com.calvevia.payrolladmin.API.Model.LastTenDaysPermissionListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LatestTendaysPermissionAdapter extends RecyclerView.Adapter<LatestTendaysPermissionAdapter.ViewHolder> {
    /**
     * Context used to start the dial intent from each row's call icon.
     */
    Activity activity;
    /**
     * The caller's list is kept by reference, so changes to it need a notify call on this adapter
     * to show.
     */
    public ArrayList<LastTenDaysPermissionListModel> lastTenDaysPermissionListModels;


    /**
     * Stores both arguments unchanged; the list must be non-null because getItemCount reads its
     * size.
     */
    public LatestTendaysPermissionAdapter(Activity activity, ArrayList<LastTenDaysPermissionListModel> lastTenDaysPermissionListModels) {
        this.activity = activity;

        this.lastTenDaysPermissionListModels = lastTenDaysPermissionListModels;
    }

    @NonNull
    @Override
    public LatestTendaysPermissionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView can attach the row itself while still using the
        // parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.latesttendays_permission_adpater_layout, viewGroup, false);
        return new LatestTendaysPermissionAdapter.ViewHolder(view);
    }

    /**
     * SetTextI18n is suppressed because the labels below are joined in code instead of coming from
     * string resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LatestTendaysPermissionAdapter.ViewHolder holder, int position) {
        holder.tvStaffName.setText(lastTenDaysPermissionListModels.get(position).getStaffname());

        // Each labelled value is the fixed prefix plus the getter's text. For example, a duration
        // of "2 hrs" shows "Duration : 2 hrs".
        holder.tvDuration.setText("Duration : " + lastTenDaysPermissionListModels.get(position).getDuration());

        holder.tvRefDate.setText(lastTenDaysPermissionListModels.get(position).getDate());

        holder.tvRemarks.setText(lastTenDaysPermissionListModels.get(position).getRemarks());

        holder.tvTimeFrom.setText("Time From : " + lastTenDaysPermissionListModels.get(position).getTimefrom());

        holder.tvTimeTill.setText("Time Till : " + lastTenDaysPermissionListModels.get(position).getTimetill());

        // One of the four branches always runs: failing this test means at least one field is
        // empty, and each else-if tests one of them. Recycled rows therefore always get new text.
        // All three getters must return non-null strings. Example: branch "East", department "HR",
        // designation "" shows "East | HR".
        if (!lastTenDaysPermissionListModels.get(position).getBranch().isEmpty() && !lastTenDaysPermissionListModels.get(position).getDepartment().isEmpty()
                && !lastTenDaysPermissionListModels.get(position).getDesignation().isEmpty()) {


            holder.tvBranchDepDesignation.setText(lastTenDaysPermissionListModels.get(position).getBranch() + " | "
                    + lastTenDaysPermissionListModels.get(position).getDepartment() + " | "
                    + lastTenDaysPermissionListModels.get(position).getDesignation());


        } else if (lastTenDaysPermissionListModels.get(position).getBranch().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTenDaysPermissionListModels.get(position).getDepartment() + " | "
                    + lastTenDaysPermissionListModels.get(position).getDesignation());
        } else if (lastTenDaysPermissionListModels.get(position).getDepartment().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTenDaysPermissionListModels.get(position).getBranch() + " | "
                    + lastTenDaysPermissionListModels.get(position).getDesignation());
        } else if (lastTenDaysPermissionListModels.get(position).getDesignation().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTenDaysPermissionListModels.get(position).getBranch() + " | "
                    + lastTenDaysPermissionListModels.get(position).getDepartment());
        }
        // GONE removes the icon from layout, so a row without a number can reflow. Both states are
        // set because the holder may be recycled from a row with the other state.
        if (lastTenDaysPermissionListModels.get(position).getMob().equalsIgnoreCase("")) {
            holder.ivCall.setVisibility(View.GONE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is checked again when tapped, and the tap does nothing if it is
                // empty.
                if (lastTenDaysPermissionListModels.get(position).getMob().equalsIgnoreCase("")) {

                } else {
                    // ACTION_DIAL opens the dialer prefilled and does not place the call, so no
                    // call permission is needed.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + lastTenDaysPermissionListModels.get(position).getMob()));
                    activity.startActivity(callIntent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Positions passed to onBindViewHolder range over the list size.
        return lastTenDaysPermissionListModels.size();
    }

    /**
     * Caches all eight views of a row at creation so binding sets them without further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaffName, tvBranchDepDesignation, tvTimeFrom, tvTimeTill, tvDuration, tvRefDate,
                tvRemarks;
        ImageView ivCall;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);

            tvBranchDepDesignation = itemView.findViewById(R.id.tvBranchDepDesignation);
            tvTimeFrom = itemView.findViewById(R.id.tvTimeFrom);

            tvTimeTill = itemView.findViewById(R.id.tvTimeTill);

            tvDuration = itemView.findViewById(R.id.tvDuration);

            tvRefDate = itemView.findViewById(R.id.tvRefDate);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);

            ivCall = itemView.findViewById(R.id.ivCall);


        }
    }
}
