/*
 * Shows one row per staff member with average in-time, out-time and hours, above a nested vertical
 * list of that member's individual log entries drawn by BioLogAllStaffAdapter. Each bind gives the
 * nested RecyclerView a fresh adapter over the row's getBioLogdata list. The isFrom string passed
 * at construction decides whether the time section is visible. A dial icon appears when the row
 * has a mobile number.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.BioLogFullDataModel;
import com.calvevia.payrolladmin.API.Model.BioLogFullModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class BioLogAdapter extends RecyclerView.Adapter<BioLogAdapter.ViewHolder>{
    public ArrayList<BioLogFullDataModel> bioLogModelList;
    public Activity activity;
    String isFrom;

    public BioLogAdapter(ArrayList<BioLogFullDataModel> bioLogModelList, Activity activity,String isFrom) {
        this.bioLogModelList = bioLogModelList;
        this.activity = activity;
        this.isFrom = isFrom;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.biolog_full_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BioLogAdapter.ViewHolder holder, final int position) {

        // Only the text DashboardBiolog, in any letter case, hides the time section; any other
        // value shows it.
        if(isFrom.equalsIgnoreCase("DashboardBiolog")){
            holder.rlTimeLimit.setVisibility(View.GONE);
        }else {
            holder.rlTimeLimit.setVisibility(View.VISIBLE);
        }

        holder.tvInTime.setText(bioLogModelList.get(position).getAvgInTime());
        holder.tvOutTime.setText(bioLogModelList.get(position).getAvgOutTime());
        holder.tvWorkHours.setText(bioLogModelList.get(position).getAvgHour());


        holder.tvEmployeename.setVisibility(View.VISIBLE);
        holder.tvEmployeename.setText(bioLogModelList.get(position).getName());


        // A new nested adapter is built on every bind, so the inner list always reflects this
        // row's entries. Because each position has its own view type, a holder is only ever
        // rebound to the same position.
        holder.bioLogAllStaffAdapter = new BioLogAllStaffAdapter(bioLogModelList.get(position).getBioLogdata(),activity);
        holder.rvBiolog.setAdapter(holder.bioLogAllStaffAdapter);

      // An empty mobile string hides the icon, so a row without a number offers no call action.
      if(!bioLogModelList.get(position).getMob().isEmpty()){
          holder.ivCall.setVisibility(View.VISIBLE);
      }else {
          holder.ivCall.setVisibility(View.GONE);
      }

      holder.ivCall.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // ACTION_DIAL opens the dialer with the number filled in and needs no call
              // permission. The user still has to place the call.
              Intent intent = new Intent(Intent.ACTION_DIAL);
              intent.setData(Uri.parse("tel:"+bioLogModelList.get(position).getMob()));
              activity.startActivity(intent);
          }
      });

    }



    @Override
    public int getItemCount() {
        return bioLogModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, in line with the per-position view types below.
        return position;
    }

    // each row gets its own view type so nested lists are not recycled across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCall;
        BioLogAllStaffAdapter bioLogAllStaffAdapter;
        ArrayList<BioLogFullModel> bioLogFullModels = new ArrayList<>();
        TextView tvEmployeename,tvWorkHours,tvInTime,tvOutTime;
        RecyclerView rvBiolog;
        RelativeLayout rlTimeLimit;

        public ViewHolder(View itemView) {
            super(itemView);

            tvEmployeename = itemView.findViewById(R.id.tvEmpName);
            rvBiolog = itemView.findViewById(R.id.rvBioLogFullData);
            ivCall = itemView.findViewById(R.id.ivCall);
            tvWorkHours = itemView.findViewById(R.id.tvWorkHours);
            tvInTime = itemView.findViewById(R.id.tvInTime);
            tvOutTime = itemView.findViewById(R.id.tvOutTime);
            rlTimeLimit = itemView.findViewById(R.id.rlTimeLimit);

            // Each holder sets its own layout manager once. A RecyclerView lays out no children
            // without one, and one manager cannot serve two lists.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvBiolog.setLayoutManager(linearLayoutManager);

        }

    }


}
