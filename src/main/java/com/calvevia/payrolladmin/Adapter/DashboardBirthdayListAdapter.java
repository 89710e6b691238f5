/*
 * Lists staff birthdays in a RecyclerView, filling each row from one model: name, a
 * date-of-birth/age line, a branch/department/designation line and a call icon. Rows are read by
 * position from the list passed to the constructor, which stays shared with the caller. The call
 * icon is shown only for a non-empty mobile number and opens the dialer with it.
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

import com.calvevia.payrolladmin.API.Model.BirthdayCountListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class DashboardBirthdayListAdapter extends RecyclerView.Adapter<DashboardBirthdayListAdapter.ViewHolder> {

    /**
     * Shared with the caller; any change to it must be followed by a notify call so the
     * RecyclerView's item count stays in step.
     */
    public ArrayList<BirthdayCountListModel> birthdayCountListModels;
    Activity activity;

    public DashboardBirthdayListAdapter(Activity activity, ArrayList<BirthdayCountListModel> birthdayCountListModels) {
        this.activity = activity;
        this.birthdayCountListModels = birthdayCountListModels;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_birthday_list_adapter, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tvStaffName.setText(birthdayCountListModels.get(position).getStaffname());

        // Picks the label from which of date of birth and age are present: both give "D.O.B :
        // 12-05 | 34", only age gives "Age: 34", only the date gives "D.O.B :12-05". With both
        // empty the second branch runs and shows "Age: ".
        if (!birthdayCountListModels.get(position).getDob().isEmpty() && !birthdayCountListModels.get(position).getAge().isEmpty()) {
            holder.tvStaffBirthdayDate.setText("D.O.B : " + birthdayCountListModels.get(position).getDob() + " | " + birthdayCountListModels.get(position).getAge());

        } else if (birthdayCountListModels.get(position).getDob().isEmpty()) {
            holder.tvStaffBirthdayDate.setText("Age: " + birthdayCountListModels.get(position).getAge());
        } else if (birthdayCountListModels.get(position).getAge().isEmpty()) {
            holder.tvStaffBirthdayDate.setText("D.O.B :" + birthdayCountListModels.get(position).getDob());
        }

        // Drops one missing part from the three-part line, testing branch, then department, then
        // designation. Example: branch "North", department "", designation "Clerk" gives "North |
        // Clerk". When several parts are empty the first matching branch wins, so empty branch and
        // department give " | Clerk".
        if (!birthdayCountListModels.get(position).getBranch().isEmpty() && !birthdayCountListModels.get(position).getDepartment().isEmpty() && !birthdayCountListModels.get(position).getDesignation().isEmpty()) {
            holder.tvBranchDepDesignation.setText(birthdayCountListModels.get(position).getBranch() + " | " + birthdayCountListModels.get(position).getDepartment() + " | " + birthdayCountListModels.get(position).getDesignation());
        } else if (birthdayCountListModels.get(position).getBranch().isEmpty()) {
            holder.tvBranchDepDesignation.setText(birthdayCountListModels.get(position).getDepartment() + " | " + birthdayCountListModels.get(position).getDesignation());
        } else if (birthdayCountListModels.get(position).getDepartment().isEmpty()) {
            holder.tvBranchDepDesignation.setText(birthdayCountListModels.get(position).getBranch() + " | " + birthdayCountListModels.get(position).getDesignation());
        } else if (birthdayCountListModels.get(position).getDesignation().isEmpty()) {
            holder.tvBranchDepDesignation.setText(birthdayCountListModels.get(position).getBranch() + " | " + birthdayCountListModels.get(position).getDepartment());
        }

        // Set in both cases because recycled rows keep the visibility from the item they showed
        // before; INVISIBLE keeps the icon's space in the row.
        if (birthdayCountListModels.get(position).getMobile().equalsIgnoreCase("")) {
            holder.ivCall.setVisibility(View.INVISIBLE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }

        // Re-checks the number at click time before opening the dialer via ACTION_DIAL, which
        // fills in the number without placing the call.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!birthdayCountListModels.get(position).getMobile().equalsIgnoreCase("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + birthdayCountListModels.get(position).getMobile()));
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return birthdayCountListModels.size();
    }

    /**
     * Holds the row's views, found once at creation so binding does not search the layout each
     * time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaffName, tvStaffBirthdayDate, tvBranchDepDesignation;
        ImageView ivCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivCall = itemView.findViewById(R.id.ivCall);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);
            tvStaffBirthdayDate = itemView.findViewById(R.id.tvStaffBirthdayDate);
            tvBranchDepDesignation = itemView.findViewById(R.id.tvBranchDepDesignation);
        }
    }
}
