/*
 * Shows one card per TimesheetReportListModel with the employee name and summary figures (present,
 * leave, holiday, late, early, overtime and similar), each copied from a model getter into its
 * TextView. Each card holds a nested vertical RecyclerView whose rows come from a
 * TimesheetSubDataAdapter over that record's getDataListModels list. The ViewHolder gives the
 * nested list its layout manager once, when the card is inflated. onBindViewHolder then attaches a
 * new sub-adapter on every bind, so a recycled card always shows the rows of the record it is now
 * bound to.
 */
package com.calvevia.payrolladmin.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.TimesheetReportListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class TimeSheetFullDataAdapter extends RecyclerView.Adapter<TimeSheetFullDataAdapter.ViewHolder> {

    String month;
    /**
     * Holds the caller's list object itself; the row count and card contents track it.
     */
    public ArrayList<TimesheetReportListModel> timeSheetModelList;
    Activity activity;
    /**
     * Overwritten on every bind, so it only refers to the most recently created sub-adapter, not
     * to any particular card.
     */
    TimesheetSubDataAdapter timesheetSubDataAdapter;

    public TimeSheetFullDataAdapter(ArrayList<TimesheetReportListModel> timeSheetModelList, Activity activity) {
        this.timeSheetModelList = timeSheetModelList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_sheet_full_adpater, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every summary label is set on each bind, so a recycled card keeps no values from its
        // earlier record.
        holder.tvEmpName.setText(timeSheetModelList.get(position).getName());
        holder.tvPresent.setText(timeSheetModelList.get(position).getPresent());
        holder.tvLeavewithwage.setText(timeSheetModelList.get(position).getLeavewithwage());
        holder.tvHoliday.setText(timeSheetModelList.get(position).getHoliday());
        holder.tvLeaveWithoutWage.setText(timeSheetModelList.get(position).getLeavewithoutwage());
        holder.tvleaveDeduction.setText(timeSheetModelList.get(position).getLop());
        holder.tvLateComing.setText(timeSheetModelList.get(position).getLateCount());
        holder.tvEarlyGoing.setText(timeSheetModelList.get(position).getEarlyCount());
        holder.tvPermission.setText(timeSheetModelList.get(position).getBreakCount());
        holder.tvAvgInTime.setText(timeSheetModelList.get(position).getAvgInTime());
        holder.tvAvgOutTime.setText(timeSheetModelList.get(position).getAvgOutTime());
        holder.tvAvgHours.setText(timeSheetModelList.get(position).getAvgHours());
        holder.tvTotalHours.setText(timeSheetModelList.get(position).getTotalHours());
        holder.tvOtAmt.setText(timeSheetModelList.get(position).getOtamount());
        holder.tvOtHrs.setText(timeSheetModelList.get(position).getOthours());
        holder.tvCOFF.setText(timeSheetModelList.get(position).getCoff());
        holder.tvWeekoff.setText(timeSheetModelList.get(position).getWeekoff());
        holder.tvCl.setText(timeSheetModelList.get(position).getCl());
        holder.tvOD.setText(timeSheetModelList.get(position).getOd());
        holder.tvLogDetails.setText(timeSheetModelList.get(position).getPeriod());
        holder.tvHolidayWorked.setText(timeSheetModelList.get(position).getHolidayworked());

        // setAdapter replaces whatever adapter the recycled card's nested list had. The card
        // therefore lists only this record's entries.
        timesheetSubDataAdapter = new TimesheetSubDataAdapter(activity, timeSheetModelList.get(position).getDataListModels());
        holder.rvDataList.setAdapter(timesheetSubDataAdapter);
    }

    @Override
    public int getItemCount() {
        return timeSheetModelList.size();
    }

    /**
     * Inner, not static, so it can read the adapter's activity field when building the nested
     * list's layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmpName, tvPresent, tvLeavewithwage, tvHoliday, tvTotalDays,
                tvleaveDeduction, tvLateComing, tvEarlyGoing, tvPermission,
                tvAvgInTime, tvAvgOutTime, tvAvgHours, tvLogDetails, tvLeaveWithoutWage, tvTotalHours,
                tvOtAmt, tvOtHrs, tvCOFF, tvCl, tvOD, tvWeekoff, tvHolidayWorked;

        RecyclerView rvDataList;

        public ViewHolder(View itemView) {
            super(itemView);

            tvEmpName = itemView.findViewById(R.id.tvEmpName);
            tvPresent = itemView.findViewById(R.id.tvPresent);
            tvLeavewithwage = itemView.findViewById(R.id.tvLeavewithwage);
            tvHoliday = itemView.findViewById(R.id.tvHoliday);
            tvTotalDays = itemView.findViewById(R.id.tvTotalDays);
            tvleaveDeduction = itemView.findViewById(R.id.tvleaveDeduction);
            tvLateComing = itemView.findViewById(R.id.tvLateComing);
            tvEarlyGoing = itemView.findViewById(R.id.tvEarlyGoing);
            tvPermission = itemView.findViewById(R.id.tvPermission);
            tvAvgInTime = itemView.findViewById(R.id.tvAvgInTime);
            tvAvgOutTime = itemView.findViewById(R.id.tvAvgOutTime);
            tvAvgHours = itemView.findViewById(R.id.tvAvgHours);
            tvLogDetails = itemView.findViewById(R.id.tvLogDetails);
            // The nested list lives inside the card layout; it gets its layout manager below and
            // its adapter on each bind.
            rvDataList = itemView.findViewById(R.id.rvDataList);
            tvLeaveWithoutWage = itemView.findViewById(R.id.tvLeaveWithoutWage);
            tvTotalHours = itemView.findViewById(R.id.tvTotalHours);
            tvOtAmt = itemView.findViewById(R.id.tvOtAmt);
            tvOtHrs = itemView.findViewById(R.id.tvOtHrs);
            tvCOFF = itemView.findViewById(R.id.tvCOFF);
            tvCl = itemView.findViewById(R.id.tvCl);
            tvOD = itemView.findViewById(R.id.tvOD);
            tvWeekoff = itemView.findViewById(R.id.tvWeekoff);
            tvHolidayWorked = itemView.findViewById(R.id.tvHolidayWorked);


            // A RecyclerView lays out no items without a LayoutManager, so this is set once here,
            // before any bind attaches an adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDataList.setLayoutManager(layoutManager);
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with its parent, so its rows move with the outer list rather than scrolling on their
            // own.
            rvDataList.setNestedScrollingEnabled(false);

        }
    }
}
