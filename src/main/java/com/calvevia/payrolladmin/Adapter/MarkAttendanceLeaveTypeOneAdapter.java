/*
 * Shows leave types as a list of tappable names; tapping a name passes that name, with an empty
 * second argument, to the refresh callback supplied by the owner. The list is held by reference,
 * so its size is the row count and an empty list shows nothing.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class MarkAttendanceLeaveTypeOneAdapter extends RecyclerView.Adapter<MarkAttendanceLeaveTypeOneAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<LeaveTypeModel> leaveTypeOneModelArrayList;
    /**
     * Called once per tap with the chosen name; what happens next is up to the owner that supplied
     * it.
     */
    RefreshInterface refreshInterface;

    public MarkAttendanceLeaveTypeOneAdapter(Activity activity, ArrayList<LeaveTypeModel> leaveTypeOneModelArrayList, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.leaveTypeOneModelArrayList = leaveTypeOneModelArrayList;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflating recycle view item layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.markattendance_leavetype_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row text comes from the bind position, while the click listener looks the row up
        // again when tapped.
        holder.tvLeaveName.setText(leaveTypeOneModelArrayList.get(position).getName());
        holder.tvLeaveName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the adapter position at click time, rather than keeping the bind-time
                // index, picks the item the row shows now even if the list shifted after binding.
                refreshInterface.refreshmethod(leaveTypeOneModelArrayList.get(holder.getAdapterPosition()).getName(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return leaveTypeOneModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeaveName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLeaveName = itemView.findViewById(R.id.tvLeaveName);

        }
    }
}
