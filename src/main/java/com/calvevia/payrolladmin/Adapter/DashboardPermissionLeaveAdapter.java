/*
 * Lists staff with permissions in a RecyclerView, reusing the leave/attendance row layout and its
 * view ids. Each row shows a name and a branch/department line taken by position from the list
 * passed in, which the caller keeps and must notify the adapter about when changed. The call icon
 * from that shared layout is removed from every row.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class DashboardPermissionLeaveAdapter extends RecyclerView.Adapter<DashboardPermissionLeaveAdapter.ViewHolder> {

    public ArrayList<StaffPermissionListModel> permissionListModels;
    RefreshInterface refreshInterface;
    Activity activity;

    public DashboardPermissionLeaveAdapter(Activity activity, ArrayList<StaffPermissionListModel> permissionListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.permissionListModels = permissionListModels;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Same layout as DashboardLeaveAttendanceAdapter, so the holder below looks up the same
        // view ids.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_leave_attendance_adapter, viewGroup, false);

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // Example: branch "North", dept "Accounts" gives "North | Accounts"; an empty dept gives
        // "North"; with both empty the second branch runs and shows the empty branch.
        if (!permissionListModels.get(i).getBranch().isEmpty() && !permissionListModels.get(i).getDept().isEmpty()) {
            holder.tvAtndDepartment.setText(permissionListModels.get(i).getBranch() + " | " + permissionListModels.get(i).getDept());
        } else if (permissionListModels.get(i).getDept().isEmpty()) {
            holder.tvAtndDepartment.setText(permissionListModels.get(i).getBranch());
        } else if (permissionListModels.get(i).getBranch().isEmpty()) {
            holder.tvAtndDepartment.setText(permissionListModels.get(i).getDept());
        }

        holder.tvAtndName.setText(permissionListModels.get(i).getName());
        // GONE, unlike INVISIBLE, also frees the icon's space so the text can use the width; it is
        // set on every bind.
        holder.ivAtndCall.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return permissionListModels.size();
    }

    /**
     * Caches the views of the shared layout, including the call icon that binding hides.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAtndDepartment, tvAtndName;
        ImageView ivAtndCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAtndDepartment = itemView.findViewById(R.id.tvAtndDepartment);
            tvAtndName = itemView.findViewById(R.id.tvAtndName);
            ivAtndCall = itemView.findViewById(R.id.ivAtndCall);
        }
    }
}
