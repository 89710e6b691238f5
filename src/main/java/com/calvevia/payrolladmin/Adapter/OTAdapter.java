/*
 * Lists overtime entries in one of two layouts, chosen by isFrom. One is a staff-detail card that
 * splits the reference date into day, month and year; the other is a menu card with name, date and
 * branch or department. The same flag picks the layout in onCreateViewHolder and the fields set in
 * onBindViewHolder, so the two always agree for a holder. The ViewHolder looks up the views of
 * both layouts, and any view not in the inflated layout is null.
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

import com.calvevia.payrolladmin.API.Model.OTListModel;
import com.calvevia.payrolladmin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OTAdapter extends RecyclerView.Adapter<OTAdapter.ViewHolder> {
    Activity activity;
    View itemView;
    public ArrayList<OTListModel> otListModels;
    /**
     * Compared to "FromStaffDetail" ignoring case. Any other value selects the menu layout, and a
     * null value throws in onCreateViewHolder.
     */
    String isFrom;

    public OTAdapter(Activity activity, ArrayList<OTListModel> otListModels, String isFrom) {
        this.activity = activity;
        this.otListModels = otListModels;
        this.isFrom = isFrom;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otlist_adapter, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_adapter_menu, parent, false);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception during binding is swallowed, so a row keeps only the fields that were set
        // before it.
        try {
            if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
                holder.tvAmount.setText("Per Hour Amt. : " + otListModels.get(position).getPerhramt() +" - Amt.  : "+ otListModels.get(position).getAmt());
                holder.tvDateFrom.setText(otListModels.get(position).getIntime() + " | " + otListModels.get(position).getOuttime());
                holder.tvTimeDuration.setText(otListModels.get(position).getDuration());
                holder.tvStatus.setText(otListModels.get(position).getStatus());
                String dtStart = otListModels.get(position).getRefdt();
                // Parses refdt as day/month/year separated by slashes. For example, day 05 of
                // month 03 shows "05" above "Mar" in tvDay and the year in tvYear, and the month
                // text follows the device locale. If parsing fails, date stays null and the stack
                // trace is printed.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try {
                    date = format.parse(dtStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formatc = "dd";
                String mnthText = (String) DateFormat.format("MMM", date);
                String dayText = (String) DateFormat.format(formatc, date);
                String yearText = (String) DateFormat.format("yyyy", date);
                holder.tvDay.setText(dayText + "\n" + mnthText);
                holder.tvYear.setText(yearText);
            } else {
                holder.tvOtAmount.setText("Per Hour Amt. : " + otListModels.get(position).getPerhramt() + " - Amt. : " + otListModels.get(position).getAmt());
                holder.tvOtDateTime.setText(otListModels.get(position).getIntime() + " | " + otListModels.get(position).getOuttime());
                holder.tvOtTimeDuration.setText(otListModels.get(position).getDuration());
                holder.tvOtStatus.setText(otListModels.get(position).getStatus());
                holder.tvOtName.setText(otListModels.get(position).getName());
                holder.tvOtDate.setText(otListModels.get(position).getRefdt());

                // Both non-empty gives "Branch | Dept". An empty department shows only the branch,
                // and when both are empty that text is "". An empty branch with a department shows
                // the department. A null value throws, and the outer catch leaves the text unset.
                if (!otListModels.get(position).getBranch().isEmpty() && !otListModels.get(position).getDept().isEmpty()) {
                    holder.tvOtDepartment.setText(otListModels.get(position).getBranch() + " | " + otListModels.get(position).getDept());
                } else if (otListModels.get(position).getDept().isEmpty()) {
                    holder.tvOtDepartment.setText(otListModels.get(position).getBranch());
                } else if (otListModels.get(position).getBranch().isEmpty()) {
                    holder.tvOtDepartment.setText(otListModels.get(position).getDept());
                }

                holder.ivOtCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public int getItemCount() {
        // The count is the size of the caller's list, so that list must be non-null.
        return otListModels.size();
    }

    /**
     * Every holder looks up the ids of both layouts. findViewById returns null for an id missing
     * from the inflated layout, so each bind branch may touch only its own layout's views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateTill, tvDateFrom, tvTimeDuration, tvStatus, tvAmount, tvDay, tvYear, tvOtName,
                tvOtDepartment, tvOtDate, tvOtAmount, tvOtDateTime, tvOtTimeDuration, tvOtStatus;
        ImageView ivOtCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDateFrom = itemView.findViewById(R.id.tvDateFrom);
            tvTimeDuration = itemView.findViewById(R.id.tvTimeDuration);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvOtName = itemView.findViewById(R.id.tvOtName);
            tvOtDepartment = itemView.findViewById(R.id.tvOtDepartment);
            tvOtDate = itemView.findViewById(R.id.tvOtDate);
            tvOtAmount = itemView.findViewById(R.id.tvOtAmount);
            tvOtDateTime = itemView.findViewById(R.id.tvOtDateTime);
            tvOtTimeDuration = itemView.findViewById(R.id.tvOtTimeDuration);
            tvOtStatus = itemView.findViewById(R.id.tvOtStatus);
            ivOtCall = itemView.findViewById(R.id.ivOtCall);

        }
    }
}
