/*
 * Shows staff members in a RecyclerView with a dial icon and a tap that opens a detail screen, and
 * supports searching by name. staffListModels is the displayed list. searchAdapter keeps a full
 * copy in tempStaffListModels and a parallel list of names in staffSearchArray, and filter
 * rebuilds the displayed list from those two. searchAdapter must run before filter, otherwise
 * filter has nothing to copy from and leaves the list empty. Tapping a row packs the record's
 * fields into extras for StaffDetailActivity.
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
import com.calvevia.payrolladmin.Activity.StaffDetailActivity;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.ViewHolder> {

    Activity activity;
    /**
     * The displayed list. filter clears and refills this same object, so the list passed to the
     * constructor changes with it.
     */
    public ArrayList<StaffListModel> staffListModels;

    /**
     * Full copy used for search and restore. It is kept in the same order as staffSearchArray, so
     * index j in one matches index j in the other.
     */
    ArrayList<StaffListModel> tempStaffListModels = new ArrayList<>();
    /**
     * Staff names in the order of tempStaffListModels, rebuilt on each searchAdapter call.
     */
    ArrayList<String> staffSearchArray = new ArrayList<>();

    public StaffListAdapter(Activity activity, ArrayList<StaffListModel> staffListModels) {
        this.activity = activity;
        this.staffListModels = staffListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staff_list_adapter_new, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // An empty mobile hides the icon with INVISIBLE, which keeps its space in the row.
        if (staffListModels.get(position).getMobile().equalsIgnoreCase("")) {
            holder.ivCall.setVisibility(View.INVISIBLE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }
        // The listener checks the number again, so a tap never dials an empty number. It reads the
        // position captured at bind time.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!staffListModels.get(position).getMobile().equalsIgnoreCase("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Builds a URI of "tel:" followed by the raw mobile string. ACTION_DIAL opens
                    // the dialer with the number filled in and does not place the call.
                    intent.setData(Uri.parse("tel:" + staffListModels.get(position).getMobile()));
                    activity.startActivity(intent);
                }
            }
        });

        // Name "Asha" with code "E101" gives "Asha | E101"; if either is empty, only the name
        // shows. Both getters must return non-null strings because isEmpty is called on them.
        if (!staffListModels.get(position).getStaffname().isEmpty() && !staffListModels.get(position).getStaffcode().isEmpty()) {
            holder.tvStaffName.setText(staffListModels.get(position).getStaffname() + " | " + staffListModels.get(position).getStaffcode());
        } else if (staffListModels.get(position).getStaffcode().isEmpty()) {
            holder.tvStaffName.setText(staffListModels.get(position).getStaffname());
        } else {
            holder.tvStaffName.setText(staffListModels.get(position).getStaffname());
        }

        holder.tvStaffDesignation.setText(staffListModels.get(position).getDesignation());

        holder.rlStaffLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StaffDetailActivity.class);
                // Reads getAdapterPosition at tap time, so the extras come from the record the row
                // shows when tapped. The key strings here are the ones the detail screen must
                // read.
                intent.putExtra("StaffId", staffListModels.get(holder.getAdapterPosition()).getId());
                intent.putExtra("StaffCode", staffListModels.get(holder.getAdapterPosition()).getStaffcode());
                intent.putExtra("StaffName", staffListModels.get(holder.getAdapterPosition()).getStaffname());
                intent.putExtra("StaffMobile", staffListModels.get(holder.getAdapterPosition()).getMobile());
                intent.putExtra("Branch", staffListModels.get(holder.getAdapterPosition()).getBranch());
                intent.putExtra("Designation", staffListModels.get(holder.getAdapterPosition()).getDesignation());
                intent.putExtra("Department", staffListModels.get(holder.getAdapterPosition()).getDepartment());
                intent.putExtra("Biometricno", staffListModels.get(holder.getAdapterPosition()).getDwenrollnumber());
                intent.putExtra("DOB", staffListModels.get(holder.getAdapterPosition()).getDob());
                intent.putExtra("DOJ", staffListModels.get(holder.getAdapterPosition()).getDoj());
                intent.putExtra("Age", staffListModels.get(holder.getAdapterPosition()).getAge());
                intent.putExtra("Gender", staffListModels.get(holder.getAdapterPosition()).getGender());
                intent.putExtra("MaritalStatus", staffListModels.get(holder.getAdapterPosition()).getMarriedstatus());
                intent.putExtra("Email", staffListModels.get(holder.getAdapterPosition()).getEmail());
                intent.putExtra("FatherName", staffListModels.get(holder.getAdapterPosition()).getFathername());
                intent.putExtra("MotherName", staffListModels.get(holder.getAdapterPosition()).getMothername());
                intent.putExtra("ImagePath", staffListModels.get(holder.getAdapterPosition()).getImagePath());
                intent.putExtra("Address1", staffListModels.get(holder.getAdapterPosition()).getAddress1());
                intent.putExtra("Address2", staffListModels.get(holder.getAdapterPosition()).getAddress2());
                intent.putExtra("PanNo", staffListModels.get(holder.getAdapterPosition()).getPan());
                intent.putExtra("AadharNo", staffListModels.get(holder.getAdapterPosition()).getAadhar());
                intent.putExtra("Bank", staffListModels.get(holder.getAdapterPosition()).getBank());
                intent.putExtra("BankBranch", staffListModels.get(holder.getAdapterPosition()).getBankbranch());
                intent.putExtra("AccNo", staffListModels.get(holder.getAdapterPosition()).getAccno());
                intent.putExtra("IFSC", staffListModels.get(holder.getAdapterPosition()).getIfsc());
                intent.putExtra("Bloodgroup", staffListModels.get(holder.getAdapterPosition()).getBloodgroup());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaffName;
        TextView tvAssignedTaG;
        TextView tvStaffDesignation;
        ImageView ivCall;
        RelativeLayout rlStaffLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);
            tvStaffDesignation = itemView.findViewById(R.id.tvStaffDesignation);
            ivCall = itemView.findViewById(R.id.ivCall);
            rlStaffLayout = itemView.findViewById(R.id.rlStaffLayout);
        }
    }

    // Search Filter Adapter
    public void filter(String charText) {
        // Lowercased once here and compared with lowercased names below, so the search ignores
        // case.
        charText = charText.toLowerCase();

        // Cleared first, so if the full copy is empty, nothing is shown.
        staffListModels.clear();
        // An empty query restores the whole full copy in its original order.
        if (charText.length() == 0) {
            staffListModels.addAll(tempStaffListModels);
        } else {
            // Results follow the order of staffSearchArray, which is the original list order. When
            // names are duplicated, each occurrence adds its own record.
            for (int j = 0; j < staffSearchArray.size(); j++) {
                String strSearch = staffSearchArray.get(j);
                // With names "Asha", "Ravi", "Ashwin" and query "ASH", j=0 and j=2 match, so
                // records 0 and 2 are added in that order. The inner loop starts at j, and
                // staffSearchArray[j] is record j's own name, so it stops at record j itself.
                if (strSearch.toLowerCase().contains(charText)) {
                    for (int i = j; i < tempStaffListModels.size(); i++) {
                        if (tempStaffListModels.get(i).getStaffname().equalsIgnoreCase(strSearch)) {
                            staffListModels.add(tempStaffListModels.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // Rebinds everything, because the displayed list may have changed at any position.
        notifyDataSetChanged();
    }

    // Stores the full list and the staff names used by the search filter
    public void searchAdapter(ArrayList<StaffListModel> tempStaffLists) {
        // Appends to tempStaffListModels, then rebuilds staffSearchArray from the whole copy so
        // the names stay aligned with the records by index.
        tempStaffListModels.addAll(tempStaffLists);

        staffSearchArray.clear();
        for (int i = 0; i < tempStaffListModels.size(); i++) {
            staffSearchArray.add(tempStaffListModels.get(i).getStaffname());
        }
        notifyDataSetChanged();
    }

}
