/*
 * Renders leave types as a single-choice list of tappable labels. Tapping one reports that type's
 * id through GetTypeIdInterface and highlights the row. The selection is kept only as a row index
 * in selectedPosition. Every tap redraws all rows with notifyDataSetChanged, which clears the
 * previous highlight. Because only an index is stored, replacing or reordering the list keeps the
 * highlight on the same position, not on the same type.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Interface.GetTypeIdInterface;
import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class TypeListAdapter extends RecyclerView.Adapter<TypeListAdapter.ViewHolder> {

    public ArrayList<LeaveTypeModel> leaveTypeModels;
    Activity activity;
    /**
     * -1 matches no row, so every label starts unhighlighted until the first tap.
     */
    int selectedPosition=-1;
    GetTypeIdInterface getTypeIdInterface;

    public TypeListAdapter(ArrayList<LeaveTypeModel> leaveTypeModels, Activity activity,
                           GetTypeIdInterface getTypeIdInterface) {
        this.leaveTypeModels = leaveTypeModels;
        this.activity = activity;
        this.getTypeIdInterface=getTypeIdInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tvType.setText(leaveTypeModels.get(position).getName());
        viewHolder.tvType.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
        viewHolder.tvType.setTextColor(activity.getResources().getColor(R.color.colorSlateBlue));

        // The selected row gets the dark background with white text. Every other row is reset to
        // white with slate-blue text, because recycled holders may still show an old highlight.
        if (selectedPosition==position){
            viewHolder.tvType.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.tvType.setTextColor(activity.getResources().getColor(R.color.colorWhite));

        }else
        {
            viewHolder.tvType.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvType.setTextColor(activity.getResources().getColor(R.color.colorSlateBlue));
        }

        viewHolder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id comes from the row's current adapter position, while the highlight stores
                // the position this bind received. notifyDataSetChanged rebinds every row, so each
                // listener is recreated with a fresh position.
                String branchId = leaveTypeModels.get(viewHolder.getAdapterPosition()).getId();
                // The callback runs before the redraw, so the receiver has the new id before the
                // highlight moves.
                getTypeIdInterface.getTypeId(branchId);
                selectedPosition = position;
                notifyDataSetChanged();

            }
        });
    }


    @Override
    public int getItemCount() {
        return leaveTypeModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvType = itemView.findViewById(R.id.tvType);
        }
    }
}
