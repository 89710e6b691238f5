package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.PayslipDaysAllowanceModel;
import com.calvevia.payrolladmin.API.Model.PayslipDaysCountModel;
import com.calvevia.payrolladmin.API.Model.PayslipDaysDeductionModel;
import com.calvevia.payrolladmin.API.Model.PayslipListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class PayslipSalaryListAdapter extends RecyclerView.Adapter<PayslipSalaryListAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<PayslipListModel> payslipListModels;
    /**
     * Must not be null, because both onCreateViewHolder and onBindViewHolder call equalsIgnoreCase
     * on it. It must also stay the same once rows exist, or a holder would be bound against the
     * other layout's views.
     */
    String isFrom;
    /**
     * Replaced on each bind. Every nested RecyclerView keeps the adapter it was given, and these
     * fields only point at the one created last.
     */
    PayslipDaysCountAdapter payslipDaysCountAdapter;
    PayslipAllowanceAdapter payslipAllowanceAdapter;
    PayslipDeductionAdapter payslipDeductionAdapter;
    /**
     * Set by onCreateViewHolder and passed to the new ViewHolder at once; after that it only
     * refers to the last row inflated.
     */
    View itemView;
    /**
     * Starts empty and is then replaced by the list reference from whichever row was bound last;
     * the allowance and deduction lists below behave the same way.
     */
    public ArrayList<PayslipDaysCountModel> payslipDaysCountModels = new ArrayList<>();

    public PayslipSalaryListAdapter(Activity activity, ArrayList<PayslipListModel> payslipListModels, String isFrom) {
        this.activity = activity;
        this.payslipListModels = payslipListModels;
        this.isFrom = isFrom;
    }

    public ArrayList<PayslipDaysAllowanceModel> payslipDaysAllowanceModels = new ArrayList<>();
    public ArrayList<PayslipDaysDeductionModel> payslipDaysDeductionModels = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The check is case-insensitive. The layout picked here decides which view ids the
        // ViewHolder finds, and findViewById gives null for ids the layout lacks, so
        // onBindViewHolder must take the matching branch.
        if (isFrom.equalsIgnoreCase("FromStaffDetail")) {
             itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_salary_list_adapter, parent, false);
        } else {
             itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_menu_salary_list_adapter, parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Same test as in onCreateViewHolder, so this branch only touches views that exist in the
        // staff-detail layout.
        if (isFrom.equalsIgnoreCase("FromStaffDetail")) {

            // Rows are read by position in some places and by getAdapterPosition in others; during
            // an ordinary bind both give the same index.
            payslipDaysCountModels = payslipListModels.get(position).getPayslipDaysCountModels();
            payslipDaysCountAdapter = new PayslipDaysCountAdapter(payslipDaysCountModels, activity);
            holder.rvLeaveCountList.setAdapter(payslipDaysCountAdapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            // Three spans lay the day-count entries out three to a line, so seven entries take
            // three lines of 3, 3 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            holder.rvLeaveCountList.setLayoutManager(gridLayoutManager);
            // With nested scrolling off, the inner list does not scroll on its own and moves with
            // the outer list instead.
            holder.rvLeaveCountList.setNestedScrollingEnabled(false);

            payslipDaysAllowanceModels = payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysAllowanceModels();
            payslipAllowanceAdapter = new PayslipAllowanceAdapter(activity, payslipDaysAllowanceModels);
            holder.rvSalaryAllowanceList.setAdapter(payslipAllowanceAdapter);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rvSalaryAllowanceList.setLayoutManager(linearLayoutManager2);
            holder.rvSalaryAllowanceList.setNestedScrollingEnabled(false);


            payslipDaysDeductionModels = payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysDeductionModels();
            payslipDeductionAdapter = new PayslipDeductionAdapter(activity, payslipDaysDeductionModels);
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity);
            linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rvSalaryDeductionList.setLayoutManager(linearLayoutManager3);
            holder.rvSalaryDeductionList.setNestedScrollingEnabled(false);
            holder.rvSalaryDeductionList.setAdapter(payslipDeductionAdapter);
            holder.tvSalaryAccountNumber.setText(payslipListModels.get(position).getAccno());
            holder.tvSalaryBankName.setText(payslipListModels.get(position).getBank());
            holder.tvSalaryIfsc.setText(payslipListModels.get(position).getIfsc());
            // Amounts are shown as the model gives them, with the rupee sign in front and no
            // number formatting. A null getter result shows as "₹ null" through string
            // concatenation.
            holder.tvSalaryGrossSalary.setText("₹ " +payslipListModels.get(position).getGrosscr());
            holder.tvSalaryDeductionAmt.setText("₹ " +payslipListModels.get(position).getGrossdr());
            holder.tvSalaryNetPay.setText("₹ " +payslipListModels.get(position).getNetpay());
            try {


                // Sums the actual amount of every allowance as a double. For "1500" and "250.50"
                // the total is 1750.5, shown as "₹ 1750.5". A whole total such as 2000 shows as "₹
                // 2000.0", and an empty allowance list shows "₹ 0.0".
                double addactual = 0;

                for (int i = 0; i < payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysAllowanceModels().size(); i++) {

                    PayslipDaysAllowanceModel bom = payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysAllowanceModels().get(i);
                    // A null or non-numeric actual makes parseDouble throw, which ends the loop
                    // and lands in the catch below.
                    addactual = addactual + Double.parseDouble(bom.getActual());

                }

                String maddactual = String.valueOf(addactual);
                holder.tvSalaryActualAmt.setText("₹ " + maddactual);
            } catch (Exception e) {
                // Any failure clears the field instead of showing a partial sum.
                holder.tvSalaryActualAmt.setText("");
            }
        } else {

            // Mirrors the staff-detail branch step for step, but on the menu layout's views.
            payslipDaysCountModels = payslipListModels.get(position).getPayslipDaysCountModels();
            payslipDaysCountAdapter = new PayslipDaysCountAdapter(payslipDaysCountModels, activity);
            holder.rvMenuLeaveCountList.setAdapter(payslipDaysCountAdapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            holder.rvMenuLeaveCountList.setLayoutManager(gridLayoutManager);
            holder.rvMenuLeaveCountList.setNestedScrollingEnabled(false);

            payslipDaysAllowanceModels = payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysAllowanceModels();
            payslipAllowanceAdapter = new PayslipAllowanceAdapter(activity, payslipDaysAllowanceModels);
            holder.rvMenuSalaryAllowanceList.setAdapter(payslipAllowanceAdapter);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rvMenuSalaryAllowanceList.setLayoutManager(linearLayoutManager2);
            holder.rvMenuSalaryAllowanceList.setNestedScrollingEnabled(false);


            payslipDaysDeductionModels = payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysDeductionModels();
            payslipDeductionAdapter = new PayslipDeductionAdapter(activity, payslipDaysDeductionModels);
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity);
            linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rvMenuSalaryDeductionList.setLayoutManager(linearLayoutManager3);
            holder.rvMenuSalaryDeductionList.setNestedScrollingEnabled(false);
            holder.rvMenuSalaryDeductionList.setAdapter(payslipDeductionAdapter);
            holder.tvMenuSalaryAccountNumber.setText(payslipListModels.get(position).getAccno());
            holder.tvMenuSalaryBankName.setText(payslipListModels.get(position).getBank());
            holder.tvMenuSalaryIfsc.setText(payslipListModels.get(position).getIfsc());
            holder.tvMenuSalaryGrossSalary.setText("₹ " +payslipListModels.get(position).getGrosscr());
            holder.tvMenuSalaryDeductionAmt.setText("₹ " +payslipListModels.get(position).getGrossdr());
            holder.tvMenuSalaryNetPay.setText("₹ " +payslipListModels.get(position).getNetpay());

            try {


                double addactual = 0;

                for (int i = 0; i < payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysAllowanceModels().size(); i++) {

                    PayslipDaysAllowanceModel bom = payslipListModels.get(holder.getAdapterPosition()).getPayslipDaysAllowanceModels().get(i);
                    addactual = addactual + Double.parseDouble(bom.getActual());

                }

                String maddactual = String.valueOf(addactual);
                holder.tvMenuSalaryActualAmt.setText("₹ " + maddactual);
            } catch (Exception e) {
                holder.tvMenuSalaryActualAmt.setText("");
            }
            // Name, branch, department and the call icon exist only in the menu layout.
            holder.tvName.setText(payslipListModels.get(position).getName());
            // getBranch and getDept must not be null, since isEmpty is called on them. Branch
            // "North" and department "Accounts" give "North | Accounts". An empty branch shows the
            // department alone; otherwise the department must be empty and the branch is shown, so
            // every case sets the text.
            if (!payslipListModels.get(position).getBranch().isEmpty() && !payslipListModels.get(position).getDept().isEmpty()) {
                holder.tvDepartment.setText(payslipListModels.get(position).getBranch() + " | " + payslipListModels.get(position).getDept());
            } else if (payslipListModels.get(position).getBranch().isEmpty()) {
                holder.tvDepartment.setText(payslipListModels.get(position).getDept());
            } else if (payslipListModels.get(position).getDept().isEmpty()) {
                holder.tvDepartment.setText(payslipListModels.get(position).getBranch());
            }
            // getMob must not be null here. INVISIBLE hides the icon but keeps its space, so the
            // row layout does not shift between rows with and without a number.
            if (payslipListModels.get(position).getMob().equalsIgnoreCase("")) {
                holder.ivCall.setVisibility(View.INVISIBLE);
            } else {
                holder.ivCall.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, replacing the one left by the previous row on
            // this recycled holder. It reads the row at the position captured during this bind.
            holder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number is checked again when the icon is clicked, and an empty one does
                    // nothing.
                    if (!payslipListModels.get(position).getMob().equalsIgnoreCase("")) {
                        // ACTION_DIAL opens the dialer with the number filled in from the tel: URI
                        // and leaves placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + payslipListModels.get(position).getMob()));
                        activity.startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count reads the public list directly, so a caller that changes payslipListModels has
        // to notify the adapter for the rows to update.
        return payslipListModels.size();
    }

    /**
     * Looks up the views of both layouts at once. Those missing from the inflated layout stay
     * null, and onBindViewHolder only uses the set that matches isFrom.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode, tvName, tvDepartment, tvDesignation, tvDate, tvHoliday, tvSalaryDay, tvLOP, tvDaysinMonth, tvBankName, tvAccountNumber, tvIfsc, tvActualAmt, tvGrossSalary, tvTotalDeduction, tvGrossDebitAmt, tvNetPay,tvSalaryHoliday,tvSalarySalaryDay,tvSalaryLOP,tvSalaryDaysinMonth,tvSalaryBankName,tvSalaryAccountNumber,tvSalaryIfsc,tvSalaryActualAmt,tvSalaryGrossSalary,tvSalaryTotalDeduction,tvSalaryDeductionAmt,tvSalaryNetPay,tvMenuSalaryBankName,tvMenuSalaryAccountNumber,tvMenuSalaryIfsc,tvMenuSalaryActualAmt,tvMenuSalaryGrossSalary,tvMenuSalaryDeductionAmt,tvMenuSalaryNetPay;
        ImageView ivCall;
        RecyclerView rvAllowanceList, rvDeductionList,rvLeaveCountList,rvSalaryAllowanceList,rvSalaryDeductionList,rvMenuSalaryAllowanceList,rvMenuSalaryDeductionList,rvMenuLeaveCountList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            ivCall = itemView.findViewById(R.id.ivCall);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvHoliday = itemView.findViewById(R.id.tvHoliday);
            tvSalaryDay = itemView.findViewById(R.id.tvSalaryDay);
            tvLOP = itemView.findViewById(R.id.tvLOP);
            tvDaysinMonth = itemView.findViewById(R.id.tvDaysinMonth);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvAccountNumber = itemView.findViewById(R.id.tvAccountNumber);
            tvIfsc = itemView.findViewById(R.id.tvIfsc);
            tvActualAmt = itemView.findViewById(R.id.tvActualAmt);
            tvGrossSalary = itemView.findViewById(R.id.tvGrossSalary);
            tvTotalDeduction = itemView.findViewById(R.id.tvTotalDeduction);
            tvGrossDebitAmt = itemView.findViewById(R.id.tvGrossDebitAmt);
            tvNetPay = itemView.findViewById(R.id.tvNetPay);
            rvAllowanceList = itemView.findViewById(R.id.rvAllowanceList);
            rvDeductionList = itemView.findViewById(R.id.rvDeductionList);
            rvLeaveCountList = itemView.findViewById(R.id.rvLeaveCountList);

            tvSalaryHoliday = itemView.findViewById(R.id.tvSalaryHoliday);
            tvSalarySalaryDay = itemView.findViewById(R.id.tvSalarySalaryDay);
            tvSalaryLOP = itemView.findViewById(R.id.tvSalaryLOP);
            tvSalaryDaysinMonth = itemView.findViewById(R.id.tvSalaryDaysinMonth);
            tvSalaryBankName = itemView.findViewById(R.id.tvSalaryBankName);
            tvSalaryAccountNumber = itemView.findViewById(R.id.tvSalaryAccountNumber);
            tvSalaryIfsc = itemView.findViewById(R.id.tvSalaryIfsc);
            tvSalaryActualAmt = itemView.findViewById(R.id.tvSalaryActualAmt);
            tvSalaryGrossSalary = itemView.findViewById(R.id.tvSalaryGrossSalary);
            tvSalaryTotalDeduction = itemView.findViewById(R.id.tvSalaryTotalDeduction);
            tvSalaryDeductionAmt = itemView.findViewById(R.id.tvSalaryDeductionAmt);
            tvSalaryNetPay = itemView.findViewById(R.id.tvSalaryNetPay);
            rvSalaryAllowanceList = itemView.findViewById(R.id.rvSalaryAllowanceList);
            rvSalaryDeductionList = itemView.findViewById(R.id.rvSalaryDeductionList);


            tvMenuSalaryBankName = itemView.findViewById(R.id.tvMenuSalaryBankName);
            tvMenuSalaryAccountNumber = itemView.findViewById(R.id.tvMenuSalaryAccountNumber);
            tvMenuSalaryIfsc = itemView.findViewById(R.id.tvMenuSalaryIfsc);
            tvMenuSalaryActualAmt = itemView.findViewById(R.id.tvMenuSalaryActualAmt);
            tvMenuSalaryGrossSalary = itemView.findViewById(R.id.tvMenuSalaryGrossSalary);
            tvMenuSalaryDeductionAmt = itemView.findViewById(R.id.tvMenuSalaryDeductionAmt);
            tvMenuSalaryNetPay = itemView.findViewById(R.id.tvMenuSalaryNetPay);
            rvMenuSalaryAllowanceList = itemView.findViewById(R.id.rvMenuSalaryAllowanceList);
            rvMenuSalaryDeductionList = itemView.findViewById(R.id.rvMenuSalaryDeductionList);


            rvMenuLeaveCountList = itemView.findViewById(R.id.rvMenuLeaveCountList);
        }
    }
}
