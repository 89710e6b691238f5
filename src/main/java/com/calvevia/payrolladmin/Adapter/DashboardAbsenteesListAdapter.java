/*
 * Shows absent staff as a RecyclerView list, one row per model in the supplied list, with name,
 * designation, a combined branch/department line and a call icon. The list is held by reference,
 * so the caller changes its contents and then notifies the adapter, while getItemCount and each
 * bind read that same list by position. Tapping the call icon hands the row's mobile number to the
 * phone dialer, started through the activity passed to the constructor.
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

import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.DashboardAbsenteesListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class DashboardAbsenteesListAdapter extends RecyclerView.Adapter<DashboardAbsenteesListAdapter.ViewHolder> {

    /**
     * Public so the owning screen can replace or edit the rows; every callback reads it by
     * position, so its size must match what the RecyclerView was last told.
     */
    public ArrayList<DashboardAbsenteesListModel> dashboardAbsenteesListModels;
    RefreshInterface refreshInterface;
    /**
     * Used here only to start the dialer intent from a row's call icon.
     */
    Activity activity;

    /**
     * Finds the row's views once when the row is created, so rebinding a recycled row does not
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDepartment, tvStaffName, tvDesignation;
        ImageView ivCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivCall = itemView.findViewById(R.id.ivCall);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
        }
    }

    public DashboardAbsenteesListAdapter(Activity activity, ArrayList<DashboardAbsenteesListModel> dashboardAbsenteesListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.dashboardAbsenteesListModels = dashboardAbsenteesListModels;
        this.refreshInterface = refreshInterface;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; passing
     * parent still lets the layout params from the XML apply.
     */
    @NonNull
    @Override
    public DashboardAbsenteesListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dashboard_absenteeslist_adpater, parent, false);

        return new DashboardAbsenteesListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DashboardAbsenteesListAdapter.ViewHolder holder, final int position) {

        // Joins branch and department with " | " when both are present, otherwise shows whichever
        // one is set. Example: branch "North", department "" gives "North"; with both empty the
        // second branch runs and shows "".
        if (!dashboardAbsenteesListModels.get(position).getBranch().isEmpty() && !dashboardAbsenteesListModels.get(position).getDepartment().isEmpty()) {
            holder.tvDepartment.setText(dashboardAbsenteesListModels.get(position).getBranch() + " | " + dashboardAbsenteesListModels.get(position).getDepartment());
        } else if (dashboardAbsenteesListModels.get(position).getBranch().isEmpty()) {
            holder.tvDepartment.setText(dashboardAbsenteesListModels.get(position).getDepartment());

        } else if (dashboardAbsenteesListModels.get(position).getDepartment().isEmpty()) {
            holder.tvDepartment.setText(dashboardAbsenteesListModels.get(position).getBranch());
        }

        holder.tvStaffName.setText(dashboardAbsenteesListModels.get(position).getStaffname());
        holder.tvDesignation.setText(dashboardAbsenteesListModels.get(position).getDesignation());

        // Visibility is set in both cases because a recycled row keeps whatever visibility it had
        // for its previous item; INVISIBLE keeps the icon's space so rows stay aligned.
        if (dashboardAbsenteesListModels.get(position).getMob().equalsIgnoreCase("")) {
            holder.ivCall.setVisibility(View.INVISIBLE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }


        // The number is checked again at click time; ACTION_DIAL only opens the dialer with the
        // number filled in and does not place the call, so no call permission is needed.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dashboardAbsenteesListModels.get(position).getMob().equalsIgnoreCase("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + dashboardAbsenteesListModels.get(position).getMob()));
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashboardAbsenteesListModels.size();
    }
}
