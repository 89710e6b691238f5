/*
 * Shows one row per permission type with its count, and turns a tap on a row that has entries into
 * a callback to the host screen. The callback goes through RefreshInterface.refreshmethod with the
 * tag "Permission" and the type's id string. Rows are read by position from the list passed to the
 * constructor, which the caller keeps and must notify the adapter about when changed.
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
import com.calvevia.payrolladmin.API.Model.PermissionCountListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class DashboardPermissionCountAdapter extends RecyclerView.Adapter<DashboardPermissionCountAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<PermissionCountListModel> permissionCountListModels;
    RefreshInterface refreshInterface;

    public DashboardPermissionCountAdapter(Activity activity, ArrayList<PermissionCountListModel> permissionCountListModels, RefreshInterface refreshInterface) {

        this.activity = activity;
        this.permissionCountListModels = permissionCountListModels;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_permissioncount_list_adapter, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The count is a string here, since it is compared with equalsIgnoreCase below; "0" and ""
        // both mean no entries.
        holder.tvPermissionCount.setText(permissionCountListModels.get(position).getCount());
        holder.tvPermissionName.setText(permissionCountListModels.get(position).getTypeStr());

        // The listener covers the whole row. Example: count "3" calls refreshmethod("Permission",
        // typeId); count "0" or "" does nothing on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!permissionCountListModels.get(position).getCount().equalsIgnoreCase("0") && !permissionCountListModels.get(position).getCount().equalsIgnoreCase("")) {
                    refreshInterface.refreshmethod("Permission", permissionCountListModels.get(position).getTypeIDStr());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return permissionCountListModels.size();
    }

    /**
     * Finds the name and count views once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPermissionName, tvPermissionCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPermissionName = itemView.findViewById(R.id.tvPermissionName);
            tvPermissionCount = itemView.findViewById(R.id.tvPermissionCount);
        }
    }
}
