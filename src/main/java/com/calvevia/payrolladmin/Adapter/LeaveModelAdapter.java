/*
 * Lists leave type names inside a dialog and reports which one the user picks. Each row's text
 * comes from LeaveTypeModel.getName(). A tap shows a toast, passes the chosen model to
 * leaveInterface.getData, and then dismisses the dialog given to the constructor. As a result, the
 * caller's callback runs before the dialog closes.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.Common.LeaveInterface;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LeaveModelAdapter extends RecyclerView.Adapter<LeaveModelAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<LeaveTypeModel> leaveTypeModels;
    /**
     * The dialog that hosts this list; it is dismissed after a pick.
     */
    Dialog dialog;
    /**
     * Callback that receives the chosen leave type.
     */
    LeaveInterface leaveInterface;

    /**
     * The list, dialog and callback are stored as given and must be non-null, since each is used
     * without checks.
     */
    public LeaveModelAdapter(Activity activity, ArrayList<LeaveTypeModel> leaveTypeModels,
                             Dialog dialog, LeaveInterface leaveInterface) {
        this.activity = activity;
        this.leaveTypeModels = leaveTypeModels;
        this.dialog = dialog;
        this.leaveInterface = leaveInterface;
    }

    @NonNull
    @Override
    public LeaveModelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_adapter, viewGroup, false);

        return new LeaveModelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveModelAdapter.ViewHolder holder, int i) {
        holder.tvLeaveType1.setText(leaveTypeModels.get(i).getName());

        holder.tvLeaveType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The position is read with getAdapterPosition when tapped rather than taken from
                // the bound index, so the picked item matches the row's current place even if
                // items shifted after binding.
                Toast.makeText(activity, "Clicked" + leaveTypeModels.get(holder.getAdapterPosition()).getName(), Toast.LENGTH_SHORT).show();
                leaveInterface.getData(leaveTypeModels.get(holder.getAdapterPosition()));
                // Closing after the callback makes one tap end the selection; picking again needs
                // the dialog to be shown again.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of leave types passed in.
        return leaveTypeModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeaveType1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLeaveType1 = itemView.findViewById(R.id.tvLeaveType1);
        }
    }
}
