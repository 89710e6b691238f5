/*
 * Shows shift roster entries in a RecyclerView in one of two row styles, chosen by the isFrom
 * string given to the constructor. The same "FromStaffDetail" test runs in onCreateViewHolder to
 * pick the layout and in onBindViewHolder to pick which holder fields to fill, so the two must
 * stay in step or binding would touch views the inflated layout lacks. The list is kept by
 * reference and read by position, so a caller that changes it must notify the adapter. In the
 * general style the edit icon opens UpdateShiftRoasterctivity for the tapped entry.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.ShiftRoasterListModel;
import com.calvevia.payrolladmin.Activity.UpdateShiftRoasterctivity;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class ShiftRoasterAdapter extends RecyclerView.Adapter<ShiftRoasterAdapter.ViewHolder> {

    /**
     * Context used to build the Intent and start the edit screen when the edit icon is tapped.
     */
    Activity activity;
    /**
     * Rows are read straight from this list by position, and getItemCount returns its size, so it
     * must not be null.
     */
    public ArrayList<ShiftRoasterListModel> shiftRoasterListModels;
    /**
     * Row-style switch, compared ignoring case with "FromStaffDetail"; any other value selects the
     * general layout. It must be non-null because equalsIgnoreCase is called on it.
     */
    String isFrom;

    /**
     * Holds the view inflated last; each onCreateViewHolder call overwrites it before handing it
     * to the new holder.
     */
    View itemView;

    public ShiftRoasterAdapter(Activity activity, ArrayList<ShiftRoasterListModel> shiftRoasterListModels, String isFrom) {
        this.activity = activity;
        this.shiftRoasterListModels = shiftRoasterListModels;
        this.isFrom = isFrom;
    }

    @NonNull
    @Override
    public ShiftRoasterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates shift_roaster_staff_menu for the staff-detail style and shift_roaster_adapter
        // for every other value.
        if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shift_roaster_staff_menu, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shift_roaster_adapter, viewGroup, false);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShiftRoasterAdapter.ViewHolder holder, final int position) {
        // Any exception below is logged and stops binding this row. Views are recycled, so fields not
        // yet set keep the text of the row shown there before.
        try {
            // Staff-detail rows show only the date and shift, each with a label in front; for
            // example, shift "A" shows as "Shift  : A".
            if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
                holder.tvStaffEffectiveDate.setText("Shift Date : " +shiftRoasterListModels.get(position).getShiftdt());
                holder.tvStaffShift.setText("Shift  : " +shiftRoasterListModels.get(position).getShift());
            } else {
                holder.ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Builds the location line. Branch "North" with department "Sales" gives "North |
                // Sales", an empty department gives "North", and an empty branch gives "Sales".
                // TextUtils.isEmpty counts null as empty, so null values follow the same paths,
                // and when both are empty the second branch sets the branch value.
                if (!TextUtils.isEmpty(shiftRoasterListModels.get(position).getBranch()) && !TextUtils.isEmpty(shiftRoasterListModels.get(position).getDepartment())) {
                    holder.tvDepartment.setText(shiftRoasterListModels.get(position).getBranch() + " | " + shiftRoasterListModels.get(position).getDepartment());
                } else if (TextUtils.isEmpty(shiftRoasterListModels.get(position).getDepartment())) {
                    holder.tvDepartment.setText(shiftRoasterListModels.get(position).getBranch());
                } else if (TextUtils.isEmpty(shiftRoasterListModels.get(position).getBranch())) {
                    holder.tvDepartment.setText(shiftRoasterListModels.get(position).getDepartment());
                }
                holder.tvName.setText(shiftRoasterListModels.get(position).getName());
                holder.tvEffectiveDate.setText("Shift Date : " +shiftRoasterListModels.get(position).getShiftdt());
                holder.tvShift.setText("Shift  : " +shiftRoasterListModels.get(position).getShift());

                // Reads getAdapterPosition at tap time instead of the bound position, so the
                // extras come from the entry the row shows when it is tapped, even after items
                // move.
                holder.ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, UpdateShiftRoasterctivity.class);
                        // Sends the entry id and its staff id; these extra keys are the ones the
                        // edit screen must look up.
                        intent.putExtra("ShiftRoasterListId", shiftRoasterListModels.get(holder.getAdapterPosition()).getId());
                        intent.putExtra("StaffId", shiftRoasterListModels.get(holder.getAdapterPosition()).getStaffid());
                        activity.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            // Logs with the class tag and the row position so a failing row can be traced.
            Log.e("ShiftRoasterAdapter", "Failed to bind row " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return shiftRoasterListModels.size();
    }

    /**
     * One holder serves both layouts. findViewById returns null for ids missing from the inflated
     * layout, so only the set of fields that matches isFrom can be used.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDepartment, tvDutyDate, tvEffectiveDate, tvShift, tvSession1, tvSession2, tvInTime, tvOutTime;
        ImageView ivCall, ivEdit;
        RelativeLayout rlNameLayout;

        TextView tvStaffEffectiveDate, tvStaffDutyDate, tvStaffShift, tvStaffSession1, tvStaffSession2, tvStaffInTime, tvStaffOutTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDutyDate = itemView.findViewById(R.id.tvDutyDate);
            tvEffectiveDate = itemView.findViewById(R.id.tvEffectiveDate);
            tvShift = itemView.findViewById(R.id.tvShift);
            tvSession1 = itemView.findViewById(R.id.tvSession1);
            tvSession2 = itemView.findViewById(R.id.tvSession2);
            tvInTime = itemView.findViewById(R.id.tvInTime);
            tvOutTime = itemView.findViewById(R.id.tvOutTime);
            ivCall = itemView.findViewById(R.id.ivCall);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            rlNameLayout = itemView.findViewById(R.id.rlNameLayout);

            // Views of the staff-detail layout; they are null in holders made from the general
            // layout.
            tvStaffEffectiveDate = itemView.findViewById(R.id.tvStaffEffectiveDate);
            tvStaffDutyDate = itemView.findViewById(R.id.tvStaffDutyDate);
            tvStaffShift = itemView.findViewById(R.id.tvStaffShift);
            tvStaffSession1 = itemView.findViewById(R.id.tvStaffSession1);
            tvStaffSession2 = itemView.findViewById(R.id.tvStaffSession2);
            tvStaffInTime = itemView.findViewById(R.id.tvStaffInTime);
            tvStaffOutTime = itemView.findViewById(R.id.tvStaffOutTime);
        }
    }
}
