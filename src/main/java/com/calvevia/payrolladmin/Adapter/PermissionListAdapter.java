/*
 * Lists staff permission records in one of two layouts, picked by the isFrom string:
 * "FromStaffDetail" in any case, or anything else. The staff-detail layout shows the in/out time
 * range, type, duration and status, and splits the reference date into day with month over year.
 * The other layout shows the staff name, the raw date text, branch and department, and hides the
 * call icon. In both layouts a status of "Rejected", in any case, is shown as "Deducted" followed
 * by a non-breaking space; other statuses are shown as given.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;
import com.calvevia.payrolladmin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<StaffPermissionListModel> staffPermissionListModels;
    /**
     * Must not be null, because onCreateViewHolder calls equalsIgnoreCase on it outside any try
     * block, so a null value throws there.
     */
    String isFrom;
    View itemView;
    public PermissionListAdapter(Activity activity, ArrayList<StaffPermissionListModel> staffPermissionListModels, String isFrom) {
        this.activity = activity;
        this.staffPermissionListModels = staffPermissionListModels;
        this.isFrom = isFrom;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The chosen layout fixes which ViewHolder views exist. onBindViewHolder repeats the same
        // test so it writes only to those views.
        if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.permission_adapter, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.permission_adapter_menu, viewGroup, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // The whole bind is in one try block. An unexpected failure stops binding at that
        // point, and the remaining views keep the text of the row previously bound to this holder.
        try {
            if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
                // A null in or out time shows as the word "null" on its side of the dash, through
                // string concatenation.
                viewHolder.tvDateFrom.setText(staffPermissionListModels.get(i).getIntime() + " - " + staffPermissionListModels.get(i).getOuttime());
                viewHolder.tvPermissionType.setText("Permission Type :" + staffPermissionListModels.get(i).getPermissionType());
                viewHolder.tvTimeDuration.setText(staffPermissionListModels.get(i).getDuration());
                // The constant is on the left, so a null status does not throw here and falls to
                // the else branch.
                if ("Rejected".equalsIgnoreCase(staffPermissionListModels.get(i).getStatus())) {
                    viewHolder.tvStatus.setText("Deducted\u00a0");
                } else {
                    viewHolder.tvStatus.setText(staffPermissionListModels.get(i).getStatus());
                }

                Date strDate = null;
                // refdt must be dd/MM/yyyy. For example, "05/03/2021" gives tvDay "05" over "Mar"
                // and tvYear "2021". A missing or failed parse leaves strDate null, and tvDay and
                // tvYear are then cleared.
                String refdt = staffPermissionListModels.get(i).getRefdt();
                // SimpleDateFormat is lenient by default, so an out-of-range day such as
                // "32/01/2021" parses as 1 February 2021 instead of failing. Text with the wrong
                // shape throws ParseException and is cleared below.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    strDate = refdt == null ? null : sdf.parse(refdt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (strDate == null) {
                    viewHolder.tvDay.setText("");
                    viewHolder.tvYear.setText("");
                } else {
                // MMM gives the abbreviated month name in the device's default locale.
                String Day = (String) DateFormat.format("dd", strDate);
                String Month = (String) DateFormat.format("MMM", strDate);
                String Year = (String) DateFormat.format("yyyy", strDate);
                viewHolder.tvDay.setText(Day + "\n" + Month);
                viewHolder.tvYear.setText(Year);
                }
            } else {
                // Unlike the staff-detail branch, the date here is shown as the raw refdt text.
                viewHolder.tvPermDateTime.setText(staffPermissionListModels.get(i).getIntime() + " - " + staffPermissionListModels.get(i).getOuttime());
                viewHolder.tvPermTimeDuration.setText(staffPermissionListModels.get(i).getDuration());
                viewHolder.tvPermName.setText(staffPermissionListModels.get(i).getName());
                viewHolder.tvPermDate.setText(staffPermissionListModels.get(i).getRefdt());
                if ("Rejected".equalsIgnoreCase(staffPermissionListModels.get(i).getStatus())) {
                    viewHolder.tvPermStatus.setText("Deducted\u00a0");
                } else {
                    viewHolder.tvPermStatus.setText(staffPermissionListModels.get(i).getStatus());
                }
                // TextUtils.isEmpty counts null as empty, so missing values do not throw. Both
                // present gives "Branch | Dept". An empty department shows the branch alone;
                // otherwise the branch must be empty and the department is shown, so the text is
                // always set.
                if (!TextUtils.isEmpty(staffPermissionListModels.get(i).getDept()) && !TextUtils.isEmpty(staffPermissionListModels.get(i).getBranch())) {
                    viewHolder.tvPermDepartment.setText(staffPermissionListModels.get(i).getBranch() + " | " +staffPermissionListModels.get(i).getDept());
                } else if (TextUtils.isEmpty(staffPermissionListModels.get(i).getDept())) {
                    viewHolder.tvPermDepartment.setText(staffPermissionListModels.get(i).getBranch());
                }else if (TextUtils.isEmpty(staffPermissionListModels.get(i).getBranch())) {
                    viewHolder.tvPermDepartment.setText(staffPermissionListModels.get(i).getDept());
                }
                viewHolder.tvPermPermissionType.setText("Permission type:" + staffPermissionListModels.get(i).getPermissionType());

                // GONE removes the icon and its space, and this adapter sets no click listener on
                // it.
                viewHolder.ivPermCall.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts the public list directly, so callers that change it must notify the adapter.
        return staffPermissionListModels.size();
    }

    /**
     * Holds views from both layouts. Ids not in the inflated layout stay null and are not touched
     * by the branch that matches isFrom.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateFrom, tvDateTill, tvTimeDuration, tvStatus, tvPermissionType, tvDay, tvYear, tvPermName, tvPermDepartment, tvPermDate, tvPermPermissionType, tvPermDateTime, tvPermTimeDuration, tvPermStatus;
        ImageView ivPermCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDateFrom = itemView.findViewById(R.id.tvDateFrom);
            tvDateTill = itemView.findViewById(R.id.tvDateTill);
            tvTimeDuration = itemView.findViewById(R.id.tvTimeDuration);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvPermissionType = itemView.findViewById(R.id.tvPermissionType);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvPermName = itemView.findViewById(R.id.tvPermName);
            tvPermDepartment = itemView.findViewById(R.id.tvPermDepartment);
            tvPermDate = itemView.findViewById(R.id.tvPermDate);
            tvPermPermissionType = itemView.findViewById(R.id.tvPermPermissionType);
            tvPermDateTime = itemView.findViewById(R.id.tvPermDateTime);
            tvPermTimeDuration = itemView.findViewById(R.id.tvPermTimeDuration);
            tvPermStatus = itemView.findViewById(R.id.tvPermStatus);
            ivPermCall = itemView.findViewById(R.id.ivPermCall);
        }
    }
}
