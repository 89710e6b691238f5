/*
 * Lists staff entries from WeekOffListModel: name, designation, a combined branch and department
 * line, the entry's date, and a call icon. Tapping the icon opens the phone dialer with the staff
 * member's number prefilled through an ACTION_DIAL intent; that intent only opens the dialer and
 * needs no call permission. All row state is reset on each bind, so recycled rows do not keep
 * another entry's text or icon visibility.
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

import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.WeekOffListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class WeekOffAdapter extends RecyclerView.Adapter<WeekOffAdapter.ViewHolder> {

    /**
     * Held by reference from the caller; the row count and bound values follow it.
     */
    public ArrayList<WeekOffListModel> weekOffListModels;
    Activity activity;
    RefreshInterface refreshInterface;

    public WeekOffAdapter(Activity activity, ArrayList<WeekOffListModel> weekOffListModels,
                          RefreshInterface refreshInterface) {
        this.activity = activity;
        this.weekOffListModels = weekOffListModels;
        this.refreshInterface=refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_weekoff_list_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // If branch is "North" and department is "Sales", the line reads "North | Sales". If only
        // one is empty, the other is shown alone; if both are empty, the text becomes the empty
        // department. Every path sets the text, and a null field would throw on isEmpty.
        if (!weekOffListModels.get(position).getBranch().isEmpty() && !weekOffListModels.get(position).getDepartment().isEmpty()){
            holder.tvDepartment.setText(weekOffListModels.get(position).getBranch() + " | "+
                    weekOffListModels.get(position).getDepartment());
        }else{
            if (weekOffListModels.get(position).getBranch().isEmpty()) {
                holder.tvDepartment.setText(weekOffListModels.get(position).getDepartment());
            } else if (weekOffListModels.get(position).getDepartment().isEmpty()) {
                holder.tvDepartment.setText(weekOffListModels.get(position).getBranch());
            }
        }


        holder.tvStaffName.setText(weekOffListModels.get(position).getStaffname());
        holder.tvDesignation.setText(weekOffListModels.get(position).getDesignation());

        // INVISIBLE, not GONE, keeps the icon's space, so rows without a number keep the same
        // layout as rows with one.
        if (weekOffListModels.get(position).getMob().equalsIgnoreCase("")){
            holder.ivCall.setVisibility(View.INVISIBLE);
        }else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the icon is hidden. The click re-checks the number
        // and reads the entry at the position captured in this bind.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!weekOffListModels.get(position).getMob().equalsIgnoreCase("")) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // The number is appended to a "tel:" scheme URI, which ACTION_DIAL uses to
                    // prefill the dialer.
                    callIntent.setData(Uri.parse("tel:" + weekOffListModels.get(position).getMob()));
                    activity.startActivity(callIntent);

                }

            }
        });

        holder.tvDate.setVisibility(View.VISIBLE);
        holder.tvDate.setText(weekOffListModels.get(position).getDate());

    }

    @Override
    public int getItemCount() {
        return weekOffListModels.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaffName, tvDepartment, tvDate,tvDesignation;
        ImageView ivCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivCall = itemView.findViewById(R.id.ivCall);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDesignation=itemView.findViewById(R.id.tvDesignation);

        }
    }
}
