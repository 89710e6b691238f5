/*
 * Lists staff loan summaries: each card shows name, branch and department, total, paid and balance
 * amounts and a call icon, and embeds a vertical RecyclerView of that person's loans through
 * LoanListSubModelAdapter. isFrom equal to "FromStaffDetail", in any case, hides the name block
 * and its divider, since the staff is already known on that screen. Tapping the call icon opens
 * the dialer with the mobile number filled in; it does not place the call itself.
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

import com.calvevia.payrolladmin.API.Model.LoanListModel;
import com.calvevia.payrolladmin.API.Model.LoanSubListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class LoanListAdapter extends RecyclerView.Adapter<LoanListAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<LoanListModel> loanListModels;
    /**
     * Reassigned on every bind to the latest row's loans; each card keeps its own adapter, so
     * these two fields only hold the most recent one.
     */
    public ArrayList<LoanSubListModel> loanSubListModels=new ArrayList<>();
    LoanListSubModelAdapter loanListSubModelAdapter;
String isFrom;
    public LoanListAdapter(Activity activity, ArrayList<LoanListModel> loanListModels,String isFrom) {
        this.activity = activity;
        this.loanListModels = loanListModels;
        this.isFrom=isFrom;
    }
    /**
     * Holds the row inflated last; each new ViewHolder receives it straight after inflation.
     */
    View itemView;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {

            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loan_staff_menu_adapter, viewGroup, false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        if(isFrom.equalsIgnoreCase("FromStaffDetail")){
            viewHolder.rlNameLayout.setVisibility(View.GONE);
            viewHolder.view1.setVisibility(View.GONE);
        }else {
            viewHolder.rlNameLayout.setVisibility(View.VISIBLE);
            viewHolder.view1.setVisibility(View.VISIBLE);
        }

        // A fresh LoanListSubModelAdapter is set on every bind, so a recycled card shows the new
        // staff member's loans rather than the old ones.
        loanSubListModels = loanListModels.get(viewHolder.getAdapterPosition()).getLoanSubListModels();
        loanListSubModelAdapter = new LoanListSubModelAdapter(activity, loanSubListModels);
        viewHolder.rlLoanSubList.setAdapter(loanListSubModelAdapter);

        viewHolder.tvName.setText(loanListModels.get(position).getStaffName());
        viewHolder.tvTotalLoan.setText(" \u0930 "+loanListModels.get(position).getTotalLoan());
        viewHolder.tvTotalLoanPaid.setText(" \u0930 "+loanListModels.get(position).getTotalLoanPaid());
        viewHolder.tvTotalLoanBal.setText(" \u0930 "+loanListModels.get(position).getTotalLoanBal());

        // Same rule as elsewhere: both parts joined with " | ", or whichever one is non-empty.
        if (!loanListModels.get(position).getBranch().isEmpty() && !loanListModels.get(position).getDept().isEmpty()) {
            viewHolder.tvDepartment.setText(loanListModels.get(position).getBranch() + " | " + loanListModels.get(position).getDept());
        }
        else if (loanListModels.get(position).getBranch().isEmpty()){
            viewHolder.tvDepartment.setText(loanListModels.get(position).getDept());
        }
        else if (loanListModels.get(position).getDept().isEmpty()){
            viewHolder.tvDepartment.setText(loanListModels.get(position).getBranch());
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows without a number keep the
        // same layout.
        if (loanListModels.get(position).getMob().equalsIgnoreCase("")) {
            viewHolder.ivCall.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.ivCall.setVisibility(View.VISIBLE);
        }

        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is checked again at click time; ACTION_DIAL only opens the dialer, so
                // no call permission is needed.
                if (!loanListModels.get(position).getMob().equalsIgnoreCase("")) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + loanListModels.get(position).getMob()));
                    activity.startActivity(callIntent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return loanListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName,tvDepartment,tvDesignation,tvTotalLoan,tvTotalLoanPaid,tvTotalLoanBal;
        ImageView ivCall;
        RecyclerView rlLoanSubList;
        RelativeLayout rlNameLayout;
        View view1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName=itemView.findViewById(R.id.tvName);
            tvDepartment=itemView.findViewById(R.id.tvDepartment);
            tvDesignation=itemView.findViewById(R.id.tvDesignation);
            tvTotalLoan=itemView.findViewById(R.id.tvTotalLoan);
            tvTotalLoanPaid=itemView.findViewById(R.id.tvTotalLoanPaid);
            tvTotalLoanBal=itemView.findViewById(R.id.tvTotalLoanBal);
            ivCall=itemView.findViewById(R.id.ivCall);
            rlLoanSubList=itemView.findViewById(R.id.rlLoanSubList);
            rlNameLayout=itemView.findViewById(R.id.rlNameLayout);
            view1=itemView.findViewById(R.id.view1);

            // Each card's inner list gets its own vertical layout manager once, and nested
            // scrolling is turned off so the outer list handles the scroll.
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(activity);
            layoutManager
                    .setOrientation(RecyclerView.VERTICAL);
            rlLoanSubList.setLayoutManager(layoutManager);
            rlLoanSubList.setNestedScrollingEnabled(false);

        }
    }
}
