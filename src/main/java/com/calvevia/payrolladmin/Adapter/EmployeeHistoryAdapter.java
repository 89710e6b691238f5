/*
 * Binds employee history records to rows, one per EmployeeHistoryModel, showing the name,
 * location, reference date, a duration line and a start–end line. Binding only copies text into
 * views. There are no click handlers, and the row count follows the list's size.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.EmployeeHistoryModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class EmployeeHistoryAdapter extends RecyclerView.Adapter<EmployeeHistoryAdapter.ViewHolder> {

    public ArrayList<EmployeeHistoryModel> employeeHistoryModelArrayList;
    Activity activity;

    public EmployeeHistoryAdapter(Activity activity, ArrayList<EmployeeHistoryModel> employeeHistoryModelArrayList) {
        this.activity = activity;
        this.employeeHistoryModelArrayList = employeeHistoryModelArrayList;
    }

    @NonNull
    @Override
    public EmployeeHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_history_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final EmployeeHistoryAdapter.ViewHolder holder, final int position) {
        // Plain getter values go into their views unchanged. In the joined lines below, a null
        // value from a getter would appear as the word null.
        holder.tvEmpName.setText(employeeHistoryModelArrayList.get(position).getName());
        holder.tvLocation.setText(employeeHistoryModelArrayList.get(position).getLocation());
        // Example: a duration of 45 shows as "Duration:45 mins", with no space after the colon.
        holder.tvMinsTime.setText("Duration:" + employeeHistoryModelArrayList.get(position).getDuration() + " mins");
        holder.tvRefDate.setText(employeeHistoryModelArrayList.get(position).getRefdt());
        // Start and end are joined with " - ". For example, getters returning "09:00" and "17:30"
        // show "09:00 - 17:30".
        holder.tvStarTimeEndTime.setText(employeeHistoryModelArrayList.get(position).getStartdt() + " - " + employeeHistoryModelArrayList.get(position).getEnddt());
    }

    @Override
    public int getItemCount() {
        return employeeHistoryModelArrayList.size();
    }


    /**
     * Holds the five text views, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmpName, tvMinsTime, tvLocation, tvRefDate, tvStarTimeEndTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEmpName = itemView.findViewById(R.id.tvEmpName);
            tvMinsTime = itemView.findViewById(R.id.tvMinsTime);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvRefDate = itemView.findViewById(R.id.tvRefDate);
            tvStarTimeEndTime = itemView.findViewById(R.id.tvStarTimeEndTime);
        }
    }
}
