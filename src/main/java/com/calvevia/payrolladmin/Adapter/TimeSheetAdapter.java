/*
 * Binds a list of TimesheetReportListModel records to RecyclerView rows inflated from
 * time_sheet_adapter, one row per list element. Each bind reparses the record's getDob string as
 * day/month/year into a readable date label, then fills the in, out and lunch time labels and
 * hides the in or out label when its value is empty. The adapter keeps the caller's list reference
 * rather than a copy, so the row count and bound data follow whatever that list holds when
 * RecyclerView asks.
 */
package com.calvevia.payrolladmin.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.TimesheetReportListModel;
import com.calvevia.payrolladmin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimeSheetAdapter extends RecyclerView.Adapter<TimeSheetAdapter.ViewHolder> {

    /**
     * Shared with the caller: the assignment stores the same list object, so changes made
     * elsewhere show up here once the adapter is notified.
     */
    public ArrayList<TimesheetReportListModel> timesheetReportListModels;
    Activity activity;

    public TimeSheetAdapter(ArrayList<TimesheetReportListModel> timesheetReportListModels, Activity activity) {
        this.timesheetReportListModels = timesheetReportListModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_sheet_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Expected in dd/MM/yyyy form; only ParseException is caught below, so a null value is not
        // handled by that catch.
        String getDate = timesheetReportListModels.get(position).getDob();

        // A default SimpleDateFormat is lenient, so a day past the end of its month rolls into the
        // next month instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date date = format.parse(getDate);
            // Android's DateFormat.format returns a CharSequence, hence the casts. For day 05 of
            // month 03, the label reads "Mar 05 ," then the four-digit year, a comma and the
            // weekday name.
            String day = (String) DateFormat.format("EEEE", date);
            String date1 = (String) DateFormat.format("dd", date);
            String monthName = (String) android.text.format.DateFormat.format("MMM", date);
            String monthNumber = (String) DateFormat.format("MM", date);
            String year = (String) DateFormat.format("yyyy", date);
            holder.tvDate.setText(monthName + " " + date1 + " ," + year + ", " + day);

        } catch (ParseException e) {
            // If parsing fails, tvDate is cleared so a recycled row does not keep the date it
            // showed before.
            holder.tvDate.setText("");
            e.printStackTrace();
        }

        // Visibility is set in both branches because rows are recycled; a label hidden for one
        // record must be shown again for the next.
        if (timesheetReportListModels.get(position).getAvgInTime().equalsIgnoreCase("")) {
            holder.tvIntime.setVisibility(View.GONE);
        } else {
            holder.tvIntime.setVisibility(View.VISIBLE);
        }
        if (timesheetReportListModels.get(position).getAvgOutTime().equalsIgnoreCase("")) {
            holder.tvOuttime.setVisibility(View.GONE);
        } else {
            holder.tvOuttime.setVisibility(View.VISIBLE);
        }
        // Text is set even on hidden labels. The lunch labels are never hidden here, unlike in
        // TimesheetSubDataAdapter.
        holder.tvIntime.setText("In Time: " + timesheetReportListModels.get(position).getAvgInTime());
        holder.tvOuttime.setText("Out Time:" + timesheetReportListModels.get(position).getAvgOutTime());
        holder.tvLunchIntime.setText("Lunch InTime:" + timesheetReportListModels.get(position).getLunchInTime());
        holder.tvLunchOuttime.setText("Lunch  OutTime:" + timesheetReportListModels.get(position).getLunchOutTime());
    }

    @Override
    public int getItemCount() {
        return timesheetReportListModels.size();
    }

    /**
     * Looks up the row's labels once per inflated view, so each bind only sets text and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvIntime, tvOuttime, tvDate, tvLunchIntime, tvLunchOuttime;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvIntime = itemView.findViewById(R.id.tvIntime);
            tvOuttime = itemView.findViewById(R.id.tvOuttime);
            tvLunchOuttime = itemView.findViewById(R.id.tvLunchOuttime);
            tvLunchIntime = itemView.findViewById(R.id.tvLunchIntime);
        }
    }
}
