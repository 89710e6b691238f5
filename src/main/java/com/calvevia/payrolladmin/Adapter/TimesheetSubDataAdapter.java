/*
 * Lists the entries (TimesheetDataListModel) of one timesheet record. Each row shows a formatted
 * date, in, out and lunch times, and a details line. TimeSheetFullDataAdapter creates one instance
 * per bound card and attaches it to that card's nested RecyclerView. Each bind formats the date,
 * fills every label, then hides each of the four time labels whose value is an empty string.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.TimesheetDataListModel;
import com.calvevia.payrolladmin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimesheetSubDataAdapter extends RecyclerView.Adapter<TimesheetSubDataAdapter.ViewHolder> {

    Activity activity;
    /**
     * Kept by reference; the list comes from the parent record's getDataListModels.
     */
    public ArrayList<TimesheetDataListModel> dataListModels;

    public TimesheetSubDataAdapter(Activity activity, ArrayList<TimesheetDataListModel> dataListModels) {
        this.activity = activity;
        this.dataListModels = dataListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timesheet_sub_adpater, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Expected as dd/MM/yyyy. Unlike TimeSheetAdapter, an unparseable value is shown as-is
        // rather than cleared.
        String getDate = dataListModels.get(position).getDate();

        // A lenient parse, as in TimeSheetAdapter: an out-of-range day rolls forward instead of
        // throwing.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date date = format.parse(getDate);
            String day = (String) DateFormat.format("EEEE", date);
            String date1 = (String) DateFormat.format("dd", date);
            String monthName = (String) android.text.format.DateFormat.format("MMM", date);
            String monthNumber = (String) DateFormat.format("MM", date);
            String year = (String) DateFormat.format("yyyy", date);
            // For day 05 of month 03 this reads "Mar 05 ," followed by the year, a comma and the
            // weekday name.
            holder.tvDate.setText(monthName + " " + date1 + " ," + year + ", " + day);

        } catch (ParseException e) {
            // If parsing fails, tvDate shows the raw string, so a reused row does not keep an
            // earlier date.
            e.printStackTrace();
            holder.tvDate.setText(getDate);
        }

        // Labels are filled before their visibility is decided. The details label is never hidden,
        // so it shows "Details: " even when the details text is empty.
        holder.tvIntime.setText("In Time: " + dataListModels.get(position).getIntime());
        holder.tvOuttime.setText("Out Time: " + dataListModels.get(position).getOuttime());
        holder.tvRemarks.setText("Details: " + dataListModels.get(position).getDetails());
        holder.tvLunchIntime.setText("Lunch InTime : "+dataListModels.get(position).getLunchInTime());
        holder.tvLunchOuttime.setText("Lunch OutTime : "+dataListModels.get(position).getLunchOutTime());


        // Each of the four time labels gets its own check, and both branches set visibility,
        // because a recycled row may still carry the previous entry's hidden or shown state. A
        // null getter result would throw here.
        if (dataListModels.get(position).getIntime().equalsIgnoreCase("")) {
            holder.tvIntime.setVisibility(View.GONE);
        } else {
            holder.tvIntime.setVisibility(View.VISIBLE);
        }

        if (dataListModels.get(position).getOuttime().equalsIgnoreCase("")) {
            holder.tvOuttime.setVisibility(View.GONE);
        } else {
            holder.tvOuttime.setVisibility(View.VISIBLE);
        }

        if (dataListModels.get(position).getLunchInTime().equalsIgnoreCase("")) {
            holder.tvLunchIntime.setVisibility(View.GONE);
        } else {
            holder.tvLunchIntime.setVisibility(View.VISIBLE);
        }

        if (dataListModels.get(position).getLunchOutTime().equalsIgnoreCase("")) {
            holder.tvLunchOuttime.setVisibility(View.GONE);
        } else {
            holder.tvLunchOuttime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvRemarks, tvIntime, tvOuttime, tvLunchIntime, tvLunchOuttime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvIntime = itemView.findViewById(R.id.tvIntime);
            tvOuttime = itemView.findViewById(R.id.tvOuttime);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            tvLunchIntime = itemView.findViewById(R.id.tvLunchIntime);
            tvLunchOuttime = itemView.findViewById(R.id.tvLunchOuttime);
        }
    }
}
