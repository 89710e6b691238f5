/*
 * Shows staff profile cards in a RecyclerView with name, department, father's name and mobile,
 * plus a call icon that opens the phone dialer. The list passed to the constructor is read
 * directly by position. The icon is removed from the layout when the mobile number is empty.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class StaffProfileAdapter extends RecyclerView.Adapter<StaffProfileAdapter.ViewHolder> {

    /**
     * Used only to start the dial intent.
     */
    Activity activity;


    public ArrayList<StaffListModel> staffProfileModelList;

    public StaffProfileAdapter(ArrayList<StaffListModel> staffProfileModelList, Activity activity) {
        this.staffProfileModelList = staffProfileModelList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staff_profile_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Getter values go straight into the views. The mobile getter must return a non-null
        // string because isEmpty is called on it.
        viewHolder.tvEmployeename.setText(staffProfileModelList.get(i).getStaffname());
        viewHolder.tvDepartmentname.setText(staffProfileModelList.get(i).getDepartment());
        viewHolder.tvFathername.setText(staffProfileModelList.get(i).getFathername());
        viewHolder.tvMobile.setText(staffProfileModelList.get(i).getMobile());
        if (staffProfileModelList.get(i).getMobile().isEmpty()) {
            // GONE removes the icon from the layout, unlike INVISIBLE, so an empty number leaves
            // no gap and no tap target.
            viewHolder.imgCall.setVisibility(View.GONE);
        } else {
            viewHolder.imgCall.setVisibility(View.VISIBLE);
        }
        viewHolder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position captured at bind time. Uri.fromParts encodes the number as
                // the scheme-specific part of a tel: URI, and ACTION_DIAL fills in the dialer
                // without placing the call.
                String mobile = staffProfileModelList.get(i).getMobile();
                activity.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", mobile, null)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffProfileModelList.size();
    }

    /**
     * Looks up the views by id once per inflated card, so binding only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivStaff, imgCall, imgViewDetails;
        TextView tvEmployeename;
        TextView tvDepartmentname;
        TextView tvFathername;
        TextView tvMobile;
        TextView tvEmpId;
        RelativeLayout rlHead, rlExtra;


        public ViewHolder(View itemView) {
            super(itemView);

            tvEmployeename = itemView.findViewById(R.id.tvEmpName);
            tvDepartmentname = itemView.findViewById(R.id.tvDepartmentName);
            tvFathername = itemView.findViewById(R.id.tvFatherName);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            ivStaff = itemView.findViewById(R.id.imgstaff);
            imgCall = itemView.findViewById(R.id.imgCall);
            imgViewDetails = itemView.findViewById(R.id.imgAdddetails);
            rlExtra = itemView.findViewById(R.id.rlExtra);

        }
    }
}
