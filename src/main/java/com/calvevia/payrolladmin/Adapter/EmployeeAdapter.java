/*
 * Binds dashboard employee records to rows that show a name, an optional in-time line and a call
 * button. The record's type string decides the in-time line, and the presence of a mobile number
 * decides the call button. Tapping the button opens the phone dialer with that number filled in.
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

import com.calvevia.payrolladmin.API.Model.DashBoardResultModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder>{

    public ArrayList<DashBoardResultModel> dashboardGetValueModels;
    Activity activity;

    /**
     * Takes the list first and the host activity second, the reverse order of the other adapters
     * here. The list is kept by reference.
     */
    public EmployeeAdapter(ArrayList<DashBoardResultModel> dashboardGetValueModels, Activity activity) {
        this.dashboardGetValueModels = dashboardGetValueModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public EmployeeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_employee_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeAdapter.ViewHolder viewHolder, int i) {

        viewHolder.tvEmployeename.setText(dashboardGetValueModels.get(i).getName());
        // Type "2" hides the time line. All other types, including "1", "3" and "Late Comming",
        // set the text and make the time line visible. getType must not be null.
        if (dashboardGetValueModels.get(i).getType().equals("1"))
        {
            // Each branch sets visibility explicitly, because a recycled row may still be GONE
            // from a type "2" record it showed before.
            viewHolder.tvTime.setText("In Time: " + dashboardGetValueModels.get(i).getTime());
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        }
        else if (dashboardGetValueModels.get(i).getType().equals("2"))
        {
            viewHolder.tvTime.setVisibility(View.GONE);
        }
        else if (dashboardGetValueModels.get(i).getType().equals("3") || dashboardGetValueModels.get(i).getType().equalsIgnoreCase( "Late Comming"))
        {
            viewHolder.tvTime.setText("In Time: " + dashboardGetValueModels.get(i).getTime());
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvTime.setText("In Time: " + dashboardGetValueModels.get(i).getTime());
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        }

        // An empty mobile string hides the call button, and a null one would throw here.
        // Visibility is set in both branches for the same recycling reason as above.
        if (dashboardGetValueModels.get(i).getMob().isEmpty()) {
            viewHolder.imgCall.setVisibility(View.GONE);
        } else {
            viewHolder.imgCall.setVisibility(View.VISIBLE);
        }

        viewHolder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in. It places no call
                // and needs no call permission. The number is read at click time, from the
                // position captured at bind.
                String number = dashboardGetValueModels.get(i).getMob();
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashboardGetValueModels.size();
    }

    /**
     * Returns the default, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmployeename, tvTime;
        ImageView imgCall;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEmployeename = itemView.findViewById(R.id.tvEmployee);
            tvTime = itemView.findViewById(R.id.tvTime);
            imgCall = itemView.findViewById(R.id.imgCall);
        }
    }
}
