/*
 * Each row is one day of attendance: the date rebuilt into a readable form, plus optional in and
 * out times. A date that does not parse is shown as the raw string, and an empty time hides its
 * view.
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

import com.calvevia.payrolladmin.API.Model.AttendanceListLatestModel;
import com.calvevia.payrolladmin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AttendanceListAdapter extends RecyclerView.Adapter<AttendanceListAdapter.ViewHolder> {

    public ArrayList<AttendanceListLatestModel> attendanceListLatestModels;
    Activity activity;


    public AttendanceListAdapter(Activity activity, ArrayList<AttendanceListLatestModel> attendanceListLatestModels) {
        this.activity = activity;
        this.attendanceListLatestModels = attendanceListLatestModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.attendance_adapter_details, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        String DateStr = attendanceListLatestModels.get(i).getDate();
        // Expects day, month and year separated by slashes, read in the device's default locale; a
        // new formatter is made on each bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // parse reads from the start of the text and may ignore anything after a match, and
            // the formatter is lenient by default, so a day out of range rolls into the next month
            // instead of failing.
            Date date = simpleDateFormat.parse(DateStr);
            String Day = (String) DateFormat.format("EEEE", date);
            String dd = (String) DateFormat.format("dd", date);
            String MMM = (String) DateFormat.format("MMM", date);
            String yy = (String) DateFormat.format("yyyy", date);
            // The output is the abbreviated month, the two-digit day, a space before the first
            // comma, the four-digit year, and then the full weekday name.
            holder.tvDate.setText(MMM + " " + dd + " ," + yy + ", " + Day);
        } catch (ParseException e) {
            holder.tvDate.setText(DateStr);
            e.printStackTrace();
        }

        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier bind; a null in time would throw here, since nothing catches it.
        if (attendanceListLatestModels.get(i).getIntime().equalsIgnoreCase("")) {
            holder.tvIntime.setVisibility(View.GONE);
        } else {
            holder.tvIntime.setVisibility(View.VISIBLE);
            // " am" is appended to whatever text the model holds, and " pm" is appended to the out
            // time in the same way.
            holder.tvIntime.setText("In: " + attendanceListLatestModels.get(i).getIntime()+ " am");
        }

        if (attendanceListLatestModels.get(i).getOuttime().equalsIgnoreCase("")) {
            holder.tvOuttime.setVisibility(View.GONE);
        } else {
            holder.tvOuttime.setVisibility(View.VISIBLE);
            holder.tvOuttime.setText("Out: " + attendanceListLatestModels.get(i).getOuttime()+ " pm");
        }
    }

    @Override
    public int getItemCount() {
        return attendanceListLatestModels.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvIntime, tvOuttime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tvDate);

            tvIntime = itemView.findViewById(R.id.tvIntime);

            tvOuttime = itemView.findViewById(R.id.tvOuttime);
        }

    }
}
