/*
 * Shows one row per employee: the name plus a nested vertical RecyclerView of that employee's
 * daily entries. Each bind attaches a new AttendanceListAdapter built over the employee's
 * getListData() list, while the inner layout manager is set up only once, when the holder is
 * created.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.AttendanceListLatestMainModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class AttendanceAdapterLatestVersion extends RecyclerView.Adapter<AttendanceAdapterLatestVersion.ViewHolder> {

    public ArrayList<AttendanceListLatestMainModel> attendanceListLatestMainModels;
    Activity activity;

    public AttendanceAdapterLatestVersion(ArrayList<AttendanceListLatestMainModel> attendanceListLatestMainModels, Activity activity) {
        this.attendanceListLatestMainModels = attendanceListLatestMainModels;
        this.activity = activity;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.attendance_adapter_latest_version_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvEmpName.setText(attendanceListLatestMainModels.get(position).getName());
        // A fresh inner adapter on every bind means a recycled row shows the newly bound
        // employee's entries, not those of the employee it held before.
        holder.attendanceListAdapter = new AttendanceListAdapter(activity, attendanceListLatestMainModels.get(position).getListData());
        holder.rvTimeSheetData.setAdapter(holder.attendanceListAdapter);

    }


    @Override
    public int getItemCount() {
        // Counts employees, not their daily entries.
        return attendanceListLatestMainModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmpName, tvStatusTag, tvInTimeTag, tvoutTimeTag, tvDate, tvInTime, tvOutTime, tvStatus;
        RecyclerView rvTimeSheetData;
        /**
         * Holds the inner adapter currently attached to rvTimeSheetData.
         */
        AttendanceListAdapter attendanceListAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEmpName = itemView.findViewById(R.id.tvEmpName);
            rvTimeSheetData = itemView.findViewById(R.id.rvTimeSheetData);
            // The inner list needs a layout manager before it can lay anything out, and each row
            // gets its own because one manager cannot serve two RecyclerViews. The holder is an
            // inner class, so it can use the adapter's activity as the context.
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
            layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            rvTimeSheetData.setLayoutManager(layoutManager1);
        }
    }
}
