/*
 * Fills each RecyclerView row from a list of LastTendaysAbsentListModel entries. A row shows the
 * staff name, a date, one line joining branch, department and designation, and a call icon.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its views in a ViewHolder. It
 * then calls onBindViewHolder to fill that row for a position, and getItemCount gives the number
 * of rows. The activity passed to the constructor is used only to open the dialer when the call
 * icon is tapped.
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

import com.calvevia.payrolladmin.API.Model.LastTendaysAbsentListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LastTendaysAbsentAdapter extends RecyclerView.Adapter<LastTendaysAbsentAdapter.ViewHolder> {
    /**
     * Used as the context that starts the dial intent from the call icon's click listener.
     */
    Activity activity;
    /**
     * Holds the caller's list itself rather than a copy, so changes made elsewhere appear only
     * after the caller notifies the adapter.
     */
    public ArrayList<LastTendaysAbsentListModel> lastTendaysAbsentListModels;

    @NonNull
    @Override
    public LastTendaysAbsentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lasttendays_absent_adapter_list, viewGroup, false);
        return new LastTendaysAbsentAdapter.ViewHolder(view);
    }

    /**
     * Both arguments are stored as given; the list must not be null, because getItemCount calls
     * size() on it.
     */
    public LastTendaysAbsentAdapter(Activity activity, ArrayList<LastTendaysAbsentListModel> lastTendaysAbsentListModels) {
        this.activity = activity;
        this.lastTendaysAbsentListModels = lastTendaysAbsentListModels;
    }


    @Override
    public void onBindViewHolder(@NonNull LastTendaysAbsentAdapter.ViewHolder holder, int position) {
        holder.tvStaffName.setText(lastTendaysAbsentListModels.get(position).getStaffname());
        holder.tvRefDate.setText(lastTendaysAbsentListModels.get(position).getDate());
        // Exactly one of the four branches always runs, because failing this test means at least
        // one field is empty, so a recycled row never keeps old text. Every getter must return a
        // non-null string, since isEmpty is called on each. Example: branch "North", department
        // "", designation "Clerk" fails this test and the next one, then shows "North | Clerk".
        if (!lastTendaysAbsentListModels.get(position).getBranch().isEmpty() && !lastTendaysAbsentListModels.get(position).getDepartment().isEmpty()
                && !lastTendaysAbsentListModels.get(position).getDesignation().isEmpty()) {


            holder.tvBranchDepDesignation.setText(lastTendaysAbsentListModels.get(position).getBranch() + " | "
                    + lastTendaysAbsentListModels.get(position).getDepartment() + " | "
                    + lastTendaysAbsentListModels.get(position).getDesignation());


        } else if (lastTendaysAbsentListModels.get(position).getBranch().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTendaysAbsentListModels.get(position).getDepartment() + " | "
                    + lastTendaysAbsentListModels.get(position).getDesignation());
        } else if (lastTendaysAbsentListModels.get(position).getDepartment().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTendaysAbsentListModels.get(position).getBranch() + " | "
                    + lastTendaysAbsentListModels.get(position).getDesignation());
        } else if (lastTendaysAbsentListModels.get(position).getDesignation().isEmpty()) {
            holder.tvBranchDepDesignation.setText(lastTendaysAbsentListModels.get(position).getBranch() + " | "
                    + lastTendaysAbsentListModels.get(position).getDepartment());
        }

        // Visibility is set in both cases because the holder may be reused from a row in the other
        // state. INVISIBLE keeps the icon's space, so rows stay aligned.
        if (lastTendaysAbsentListModels.get(position).getMob().equalsIgnoreCase("")) {
            holder.ivCall.setVisibility(View.INVISIBLE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read again at tap time, and an empty number makes the tap do
                // nothing.
                if (lastTendaysAbsentListModels.get(position).getMob().equalsIgnoreCase("")) {

                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user, so no call permission is needed.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + lastTendaysAbsentListModels.get(position).getMob()));
                    activity.startActivity(callIntent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count always equals the list size, so an empty list shows no rows.
        return lastTendaysAbsentListModels.size();
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the layout each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStaffName, tvBranchDepDesignation, tvRefDate;
        ImageView ivCall;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);
            tvBranchDepDesignation = itemView.findViewById(R.id.tvBranchDepDesignation);
            tvRefDate = itemView.findViewById(R.id.tvRefDate);
            ivCall = itemView.findViewById(R.id.ivCall);


        }
    }
}
