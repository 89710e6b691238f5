/*
 * Lists attendance records in a RecyclerView in one of two row styles chosen by the isFrom string.
 * The staff-detail style shows in and out times, sessions, and a day/month/year badge parsed from
 * the record date. The general style shows the date, name, times, sessions and a branch/department
 * line. onCreateViewHolder and onBindViewHolder test isFrom the same way, so the layout and the
 * bound fields match, and each path blanks its own text views through clearText before filling
 * them.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StaffAttendanceListAdapter extends RecyclerView.Adapter<StaffAttendanceListAdapter.ViewHolder> {

    Activity activity;
    /**
     * Read by position in onBindViewHolder; its size is the row count.
     */
    public ArrayList<StaffAttendanceListModel> staffAttendanceListModels;
    /**
     * Matched ignoring case against "FromStaffDetail"; any other value picks the general layout,
     * and a null value would throw.
     */
    String isFrom;

    /**
     * Last inflated view, overwritten on each onCreateViewHolder call.
     */
    View itemView;

    public StaffAttendanceListAdapter(Activity activity, ArrayList<StaffAttendanceListModel> staffAttendanceListModels, String isFrom) {
        this.activity = activity;
        this.staffAttendanceListModels = staffAttendanceListModels;
        this.isFrom = isFrom;
    }

    @NonNull
    @Override
    public StaffAttendanceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        // Inflates staff_attendance_list_adapter for the staff-detail style and
        // attendance_list_adapter for all other values.
        if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staff_attendance_list_adapter, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.attendance_list_adapter, viewGroup, false);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final StaffAttendanceListAdapter.ViewHolder holder, final int position) {
        // Any exception here ends binding for this row and is logged. Fields the row did not
        // reach are left blank rather than showing the previous row's text.
        try {
            if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
                // Clears only the four views this path fills, which all exist in the staff-detail
                // layout.
                clearText(holder.tvDateFrom, holder.tvSession, holder.tvDay, holder.tvYear);
                // Times are joined with " | " and sessions with " - ", so "09:00" and "18:00" give
                // "09:00 | 18:00". A null getter value prints as "null" through string
                // concatenation.
                holder.tvDateFrom.setText(staffAttendanceListModels.get(position).getIntime() + " | " + staffAttendanceListModels.get(position).getOuttime());
                holder.tvSession.setText(staffAttendanceListModels.get(position).getSession1() + " - " + staffAttendanceListModels.get(position).getSession2());

                String refdt = staffAttendanceListModels.get(position).getRefdt();
                // Expects refdt as day, month and year separated by slashes, for example two-digit
                // day and month and a four-digit year.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date dt = null;
                // A ParseException is only printed, and dt then stays null for the format calls
                // below.
                try {
                    dt = simpleDateFormat.parse(refdt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Splits the parsed date into day of month, short month name and year. The badge
                // shows the day above the month, and the year goes in its own view. The month name
                // follows the default locale.
                String date = (String) DateFormat.format("dd", dt);
                String month = (String) DateFormat.format("MMM", dt);
                String year = (String) DateFormat.format("yyyy", dt);

                holder.tvDay.setText(date + "\n" + month);
                holder.tvYear.setText(year);
            } else {
                // Clears the five views this general-style path fills.
                clearText(holder.tvAtndDate, holder.tvAtndName, holder.tvAtndTime, holder.tvAtndSession, holder.tvAtndDepartment);
                holder.tvAtndDate.setText(staffAttendanceListModels.get(position).getRefdt());
                holder.tvAtndName.setText(staffAttendanceListModels.get(position).getName());
                holder.tvAtndTime.setText(staffAttendanceListModels.get(position).getIntime() + " | " + staffAttendanceListModels.get(position).getOuttime());
                holder.tvAtndSession.setText(staffAttendanceListModels.get(position).getSession1() + " - " + staffAttendanceListModels.get(position).getSession2());

                // The location rule: when both are present the line reads "Branch | Dept", an
                // empty department gives the branch alone, and an empty branch gives the
                // department alone. isEmpty needs non-null strings, so a null value throws and the
                // outer catch ends this row.
                if (!staffAttendanceListModels.get(position).getBranch().isEmpty() && !staffAttendanceListModels.get(position).getDept().isEmpty()) {
                    holder.tvAtndDepartment.setText(staffAttendanceListModels.get(position).getBranch() + " | " + staffAttendanceListModels.get(position).getDept());
                } else if (staffAttendanceListModels.get(position).getDept().isEmpty()) {
                    holder.tvAtndDepartment.setText(staffAttendanceListModels.get(position).getBranch());
                } else if (staffAttendanceListModels.get(position).getBranch().isEmpty()) {
                    holder.tvAtndDepartment.setText(staffAttendanceListModels.get(position).getDept());
                }

                holder.ivAtndCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        } catch (Exception e) {
            // Prints the stack trace only; unlike the shift adapter, the row position is not
            // recorded.
            e.printStackTrace();
        }
    }

    /**
     * Sets each given view to empty text. A null view would throw, so callers pass only views that
     * exist in the current layout.
     */
    private static void clearText(TextView... views) {
        for (TextView view : views) {
            view.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return staffAttendanceListModels.size();
    }

    /**
     * One holder type serves both layouts; fields whose ids are absent from the inflated layout
     * stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateFrom, tvSession, tvStatus, tvAttendanceType, tvDateTill, tvDay, tvYear;
        TextView tvAtndName, tvAtndDepartment, tvAtndDate, tvAtndAttendanceType, tvAtndTime, tvAtndSession;
        ImageView ivAtndCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDateFrom = itemView.findViewById(R.id.tvDateFrom);
            tvSession = itemView.findViewById(R.id.tvSession);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAttendanceType = itemView.findViewById(R.id.tvAttendanceType);

            tvDay = itemView.findViewById(R.id.tvDay);
            tvYear = itemView.findViewById(R.id.tvYear);

            tvAtndName = itemView.findViewById(R.id.tvAtndName);
            tvAtndDepartment = itemView.findViewById(R.id.tvAtndDepartment);
            tvAtndDate = itemView.findViewById(R.id.tvAtndDate);
            tvAtndAttendanceType = itemView.findViewById(R.id.tvAtndAttendanceType);
            tvAtndTime = itemView.findViewById(R.id.tvAtndTime);
            tvAtndSession = itemView.findViewById(R.id.tvAtndSession);
            ivAtndCall = itemView.findViewById(R.id.ivAtndCall);

        }
    }
}
