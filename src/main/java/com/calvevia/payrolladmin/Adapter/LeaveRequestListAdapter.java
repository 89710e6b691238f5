/*
 * Shows each leave request as a card with its half-day sessions, dates, reason, type, requester,
 * branch and department, and a colored status, and lets the admin approve or reject it.
 * onBindViewHolder fills the card from the shared list and wires Approve and Reject to
 * CallApproveAPI with status "1" or "2". CallApproveAPI posts the decision through Retrofit, shows
 * the row's progress bar while the call runs, and on a true status removes the matching request by
 * Id and asks the RefreshInterface to refresh "LeaveRequest". The list passed in is changed in
 * place, so the caller's reference sees each removal.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.LeaveRequetListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveRequestListAdapter extends RecyclerView.Adapter<LeaveRequestListAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<LeaveRequetListModel> leaveRequestModels;
    /**
     * Set to "1" or "2" by the last Approve or Reject click just before it is passed to
     * CallApproveAPI; one field shared by all rows.
     */
    String statusId;
/**
 * Told after each successful decision so the host screen can reload its data.
 */
RefreshInterface refreshInterface;
    /**
     * Keeps the given list by reference, so removals made in CallApproveAPI also change the
     * caller's list.
     */
    public LeaveRequestListAdapter(ArrayList<LeaveRequetListModel> leaveRequetListModels,Activity activity,RefreshInterface refreshInterface) {
        this.leaveRequestModels = leaveRequetListModels;
        this.activity=activity;
        this.refreshInterface=refreshInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_request_list_adapter, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {


        // Mfrom and Efrom are string flags for the first day's halves: "1" shows its own Morning
        // or Evening label and hides the other, while "0" hides only its own label. Efrom is
        // checked after Mfrom, so when both are "1" only Evening stays visible.
        if (leaveRequestModels.get(position).getMfrom().equalsIgnoreCase("1")){
            viewHolder.tvMrngSession1.setVisibility(View.VISIBLE);
            viewHolder.tvEvngSession1.setVisibility(View.GONE);
            viewHolder.tvMrngSession1.setText("Morning");
        }
        else  if (leaveRequestModels.get(position).getMfrom().equalsIgnoreCase("0")){
            viewHolder.tvMrngSession1.setVisibility(View.GONE);
        }

        if (leaveRequestModels.get(position).getEfrom().equalsIgnoreCase("1")){
            viewHolder.tvMrngSession1.setVisibility(View.GONE);
            viewHolder.tvEvngSession1.setVisibility(View.VISIBLE);
            viewHolder.tvEvngSession1.setText("Evening");
        }
        else  if (leaveRequestModels.get(position).getEfrom().equalsIgnoreCase("0")){
            viewHolder.tvEvngSession1.setVisibility(View.GONE);
        }

        // Mtill and Etill follow the same rule for the last day's labels, so both at "1" likewise
        // leaves only Evening.
        if (leaveRequestModels.get(position).getMtill().equalsIgnoreCase("1")){
            viewHolder.tvMrngSession2.setVisibility(View.VISIBLE);
            viewHolder.tvEvngSession2.setVisibility(View.GONE);
            viewHolder.tvMrngSession2.setText("Morning");
        }
        else  if (leaveRequestModels.get(position).getMtill().equalsIgnoreCase("0")){
            viewHolder.tvMrngSession2.setVisibility(View.GONE);
        }

        if (leaveRequestModels.get(position).getEtill().equalsIgnoreCase("1")){
            viewHolder.tvMrngSession2.setVisibility(View.GONE);
            viewHolder.tvEvngSession2.setVisibility(View.VISIBLE);
            viewHolder.tvEvngSession2.setText("Evening");
        }
        else  if (leaveRequestModels.get(position).getEtill().equalsIgnoreCase("0")){
            viewHolder.tvEvngSession2.setVisibility(View.GONE);
        }

        viewHolder.tvFromDate.setText(leaveRequestModels.get(position).getDateFrom());
        viewHolder.tvToDate.setText(leaveRequestModels.get(position).getDateTill());
        viewHolder.tvLeaveReason.setText("Reason : \t"+leaveRequestModels.get(position).getReason());
        viewHolder.tvLeaveType.setText(leaveRequestModels.get(position).getLeaveType());
        // Refdt is read with the day/month/four-digit-year pattern and split into parts for the
        // date badge; for example day 5 of month 3 gives "05" and a short month name such as
        // "Mar".
        String dtStart = leaveRequestModels.get(position).getRefdt();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        // A ParseException is only printed, and date stays null.
        try {
            date = format.parse(dtStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String day = (String) DateFormat.format("dd",   date);
        String monthString = (String) DateFormat.format("MMM",  date);
        String year = (String) DateFormat.format("yyyy",   date);
        

        // Day and month are stacked on two lines in one view, with the year in its own view.
        viewHolder.tvDay.setText(day+"\n"+monthString);
        viewHolder.tvYear.setText(year);
        viewHolder.tvName.setText(leaveRequestModels.get(position).getName());
        viewHolder.tvStatus.setText(leaveRequestModels.get(position).getStatus());

        // Branch and department are joined with " | " when both are non-empty; if one is empty the
        // other is shown alone, and when both are empty the second branch runs and sets an empty
        // department.
        if (!leaveRequestModels.get(position).getBranch().isEmpty() && !leaveRequestModels.get(position).getDept().isEmpty()) {
            viewHolder.tvDepartment.setText(leaveRequestModels.get(position).getBranch() + " | " + leaveRequestModels.get(position).getDept());
        }
        else if (leaveRequestModels.get(position).getBranch().isEmpty()){
            viewHolder.tvDepartment.setText(leaveRequestModels.get(position).getDept());
        }
        else if (leaveRequestModels.get(position).getDept().isEmpty()){
            viewHolder.tvDepartment.setText(leaveRequestModels.get(position).getBranch());
        }



        // Status is matched ignoring case: Pending keeps Approve and Reject visible with orange
        // text, Rejected and Approved hide them, and any other status shows them with black text.
        if (leaveRequestModels.get(position).getStatus().equalsIgnoreCase("Pending")){
            viewHolder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorOrange));
        }
        else if (leaveRequestModels.get(position).getStatus().equalsIgnoreCase("Rejected")){
            viewHolder.rlApproveRejectLayout.setVisibility(View.GONE);
            viewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.present_tag));
        }
        else if (leaveRequestModels.get(position).getStatus().equalsIgnoreCase("Approved")){
            viewHolder.rlApproveRejectLayout.setVisibility(View.GONE);
            viewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorDarkGreen));
        }

        else
        {
            viewHolder.rlApproveRejectLayout.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.colorTextBlack));
        }

        // The adapter position is read at click time, so a row that moved up after earlier
        // removals still resolves to its own request; a click on a row no longer bound
        // (NO_POSITION) does nothing.
        viewHolder.tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusId="1";
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(leaveRequestModels.get(viewHolder.getAdapterPosition()).getId(),viewHolder,position,statusId);
            }
        });

        // Reject follows the same path as Approve, sending "2" as the status.
        viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusId="2";
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CallApproveAPI(leaveRequestModels.get(viewHolder.getAdapterPosition()).getId(),viewHolder,position,statusId);
            }
        });

    }

    /**
     * Sends statusValue for request Id and handles the reply in Retrofit's callback, which on
     * Android runs on the main thread, so the list and views can be changed there directly.
     */
    private void CallApproveAPI(final String Id,final ViewHolder   viewHolder,final int position, String statusValue) {

        final ProgressBar progressBar=viewHolder.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface apiInterface = APIClient.getClient().create(StaffProfileInterface.class);
        // The first argument is the fixed value "6"; the session ID comes from the user data
        // stored through PreferenceManager.
        Call<CommonStatusResponse> call1 = apiInterface.CallApproveData("6",Id,statusValue, PreferenceManager.getUserModelData(activity).getSessionID());


        call1.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {

                    // A null body, as Retrofit gives for a non-2xx reply, throws inside the try
                    // and lands in the catch, which shows the same failure toast as a false
                    // status.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Approval approved successfully", Toast.LENGTH_SHORT).show();
                        // The row is removed by looking up its current position from the request Id.
                        // notifyItemRangeChanged rebinds the rows below it so their click
                        // listeners capture their new positions.
                        int index = -1;
                        for (int i = 0; i < leaveRequestModels.size(); i++) {
                            if (Id.equals(leaveRequestModels.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        // If the Id is no longer in the list, for example after another reply
                        // already removed it, nothing is removed but the refresh still runs.
                        if (index != -1) {
                            leaveRequestModels.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, leaveRequestModels.size());
                        }
                        // Asks the host to reload the "LeaveRequest" data, with an empty second
                        // argument.
                        refreshInterface.refreshmethod("LeaveRequest","");

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            // A network failure only hides the progress bar; no toast is shown and the list is
            // left as it was.
            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return leaveRequestModels.size();
    }
    /**
     * Looks up every view once when a row is inflated, so binding only sets values and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFromDate,tvToDate,tvMrngSession1,tvEvngSession1,tvMrngSession2,tvEvngSession2,tvLeaveReason,tvLeaveType,tvStatus,tvDay,tvYear,tvApprove,tvReject,tvName,tvDepartment;
        ProgressBar progressBar;
        RelativeLayout rlApproveRejectLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFromDate = itemView.findViewById(R.id.tvFromDate);
            tvToDate = itemView.findViewById(R.id.tvToDate);
            tvMrngSession1 = itemView.findViewById(R.id.tvMrngSession1);
            tvEvngSession1 = itemView.findViewById(R.id.tvEvngSession1);
            tvMrngSession2 = itemView.findViewById(R.id.tvMrngSession2);
            tvEvngSession2 = itemView.findViewById(R.id.tvEvngSession2);
            tvLeaveReason = itemView.findViewById(R.id.tvLeaveReason);
            tvLeaveType = itemView.findViewById(R.id.tvLeaveType);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvApprove = itemView.findViewById(R.id.tvApprove);
            tvReject = itemView.findViewById(R.id.tvReject);
            progressBar=itemView.findViewById(R.id.progressBar);
            tvName=itemView.findViewById(R.id.tvName);
            tvDepartment=itemView.findViewById(R.id.tvDepartment);
            rlApproveRejectLayout = itemView.findViewById(R.id.rlApproveRejectLayout);
        }
    }
}
