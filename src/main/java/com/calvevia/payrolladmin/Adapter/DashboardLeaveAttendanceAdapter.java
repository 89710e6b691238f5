/*
 * Shows staff on leave as a RecyclerView list where each row has a name and a branch/department
 * line built from the model at the same position. The list given to the constructor is kept by
 * reference and read in every bind and count, so the caller must notify the adapter after changing
 * it. The call icon is looked up in the holder, but this adapter sets neither its visibility nor a
 * click action.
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
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class DashboardLeaveAttendanceAdapter extends RecyclerView.Adapter<DashboardLeaveAttendanceAdapter.ViewHolder> {

    public ArrayList<StaffAttendanceListModel> attendanceListModels;
    RefreshInterface refreshInterface;
    Activity activity;

    public DashboardLeaveAttendanceAdapter(Activity activity, ArrayList<StaffAttendanceListModel> attendanceListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.attendanceListModels = attendanceListModels;
        this.refreshInterface = refreshInterface;
    }

    /**
     * Inflates the row layout also used by DashboardPermissionLeaveAdapter; attachToRoot is false
     * because RecyclerView adds the row itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_leave_attendance_adapter, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // Tests both-present first, then empty department, then empty branch. Example: branch "",
        // dept "Sales" gives "Sales"; with both empty the second branch runs and shows the empty
        // branch.
        if (!attendanceListModels.get(i).getBranch().isEmpty() && !attendanceListModels.get(i).getDept().isEmpty()) {
            holder.tvAtndDepartment.setText(attendanceListModels.get(i).getBranch() + " | " + attendanceListModels.get(i).getDept());
        } else if (attendanceListModels.get(i).getDept().isEmpty()) {
            holder.tvAtndDepartment.setText(attendanceListModels.get(i).getBranch());
        } else if (attendanceListModels.get(i).getBranch().isEmpty()) {
            holder.tvAtndDepartment.setText(attendanceListModels.get(i).getDept());
        }

        holder.tvAtndName.setText(attendanceListModels.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return attendanceListModels.size();
    }

    /**
     * Caches the row's text views and call icon once per created row.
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
