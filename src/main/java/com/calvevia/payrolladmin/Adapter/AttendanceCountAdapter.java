/*
 * Shows dashboard tiles, each with a count and a type label. Tapping a tile passes a type name and
 * the tile's type id to RefreshInterface.refreshmethod so the host can open the matching list.
 * Whether a tap fires, and which name it sends, depends on the label, and for most labels also on
 * the count.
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
import com.calvevia.payrolladmin.API.Model.AttendanceCountListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class AttendanceCountAdapter extends RecyclerView.Adapter<AttendanceCountAdapter.ViewHolder> {
    public ArrayList<AttendanceCountListModel> attendanceCountListModels;
    Activity activity;
    RefreshInterface refreshInterface;


    /**
     * Stores the list and the callback by reference; the host owns both.
     */
    public AttendanceCountAdapter(Activity activity, ArrayList<AttendanceCountListModel> attendanceCountListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.attendanceCountListModels = attendanceCountListModels;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.dashboard_leave_count_adapter, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getCount returns a String (equalsIgnoreCase is called on it below), so setText shows it
        // as text rather than treating it as a resource id.
        holder.tvLeaveTypeCount.setText(attendanceCountListModels.get(position).getCount());
        holder.tvLeaveTypeName.setText(attendanceCountListModels.get(position).getTypeStr());
        // The whole tile is the tap target; every bind sets a new listener, replacing the one from
        // the previous bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(attendanceCountListModels.get(position).getTypeStr().equalsIgnoreCase("Biolog")){
                    // Any casing of "Biolog" sends the literal "Biolog", so a label "BIOLOG" still
                    // arrives as "Biolog"; this fires even when the count is zero.
                    refreshInterface.refreshmethod("Biolog",attendanceCountListModels.get(holder.getAdapterPosition()).getTypeIDStr());
                }else if(attendanceCountListModels.get(position).getTypeStr().equalsIgnoreCase("Shift Staff")){
                    // Shift Staff entries do not open a list
                }else if(attendanceCountListModels.get(position).getTypeStr().equalsIgnoreCase("Staff")){
                    // Staff sends its label as it stands, so "staff" arrives in lowercase, and it
                    // fires at any count.
                    refreshInterface.refreshmethod(attendanceCountListModels.get(position).getTypeStr(),attendanceCountListModels.get(holder.getAdapterPosition()).getTypeIDStr());
                }else {
                    // The count is compared as text: "0" blocks the tap and "3" passes, while "00"
                    // or " 0" would also pass.
                    if(!attendanceCountListModels.get(position).getCount().equalsIgnoreCase("0")){
                        refreshInterface.refreshmethod(attendanceCountListModels.get(position).getTypeStr(),attendanceCountListModels.get(holder.getAdapterPosition()).getTypeIDStr());
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return attendanceCountListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeaveTypeCount, tvLeaveTypeName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLeaveTypeCount = itemView.findViewById(R.id.tvLeaveTypeCount);
            tvLeaveTypeName = itemView.findViewById(R.id.tvLeaveTypeName);
        }
    }
}
