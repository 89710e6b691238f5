/*
 * Binds a list of salary records in one of two layouts, chosen by the isFrom string. One is a
 * staff-detail layout; the other is a main list layout that adds name, department and a dial
 * button. For each row it builds two nested vertical lists, one through SalarySubAdapter and one
 * through SalaryDeductionAdapter, each fed the row's allowance/deduction entries, and then fills
 * the text fields. The holder looks up ids from both layouts, so only the fields of the inflated
 * layout are non-null, and binding must take the branch that matches the layout. Errors while
 * binding are printed and the row is left as far as binding got.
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
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.SalaryAllowanceDeductionListModel;
import com.calvevia.payrolladmin.API.Model.SalaryListModel;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class SalaryListAdapter extends RecyclerView.Adapter<SalaryListAdapter.ViewHolder> {

    /**
     * Compared case-insensitively to "FromStaffDetail" in both create and bind. It must be
     * non-null, because onCreateViewHolder calls equalsIgnoreCase on it outside any try.
     */
    String isFrom;

    /**
     * Holds the nested adapters made for the most recently bound row. Each bind replaces them,
     * while each nested list keeps the adapter it was given.
     */
    SalarySubAdapter salarySubAdapter;
    SalaryDeductionAdapter salaryDeductionAdapter;

    Activity activity;
    /**
     * Shared by every created holder. Each onCreateViewHolder overwrites it before passing it to
     * the new holder, so it refers only to the last inflated row.
     */
    View itemView;
    public ArrayList<SalaryListModel> salaryListModels;
    /**
     * Overwritten on every bind with the bound row's entries, so the initial empty lists last only
     * until the first bind.
     */
    public ArrayList<SalaryAllowanceDeductionListModel> salaryAllowanceDeductionListModels = new ArrayList<>();
    public ArrayList<SalaryAllowanceDeductionListModel> DeductionListModels = new ArrayList<>();


    public SalaryListAdapter(Activity activity, ArrayList<SalaryListModel> salaryListModels, String isFrom) {

        this.activity = activity;
        this.salaryListModels = salaryListModels;
        this.isFrom = isFrom;

    }

    @NonNull
    @Override
    public SalaryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The layout is chosen per adapter, not per row, and viewType is not consulted, so all
        // rows of one adapter share a layout.
        if (isFrom.equalsIgnoreCase("FromStaffDetail")){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_salary_list_adapter, parent, false);

        }else{

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.salary_list_main_adapter, parent, false);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final SalaryListAdapter.ViewHolder holder, final int position) {

        // Any exception while binding is printed and swallowed, such as a null string in the
        // record or a null view from an id absent in the inflated layout. The rest of that row
        // then keeps whatever it already showed, which may be a recycled row's values.
        try {
            // Binding tests the same value used for the layout. Every other value takes the
            // second branch, which binds the main-layout ids.
            if (isFrom.equalsIgnoreCase("FromStaffDetail")){



                // The nested lists are read through holder.getAdapterPosition(), while the text
                // fields use the position argument. During a normal bind both refer to the same
                // row.
                salaryAllowanceDeductionListModels = salaryListModels.get(holder.getAdapterPosition()).getSalaryAllowanceDeductionListModels();
                salarySubAdapter = new SalarySubAdapter(activity, salaryAllowanceDeductionListModels);

                LinearLayoutManager llm = new LinearLayoutManager(activity);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rvSalaryAllowanceList.setLayoutManager(llm);
                // Nested scrolling is turned off so that the inner list does not scroll on its own
                // inside the outer scrolling list.
                holder.rvSalaryAllowanceList.setNestedScrollingEnabled(false);
                holder.rvSalaryAllowanceList.setAdapter(salarySubAdapter);

                // SalaryDeductionAdapter reads only the deduction name and amount of each entry in
                // this list.
                DeductionListModels = salaryListModels.get(holder.getAdapterPosition()).getSalaryAllowanceDeductionListModels();
                salaryDeductionAdapter = new SalaryDeductionAdapter(activity, DeductionListModels);

                LinearLayoutManager llm1 = new LinearLayoutManager(activity);
                llm1.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rvSalaryDeductionList.setLayoutManager(llm1);
                holder.rvSalaryDeductionList.setNestedScrollingEnabled(false);
                holder.rvSalaryDeductionList.setAdapter(salaryDeductionAdapter);

                // The tvSalary* ids used here exist in the staff-detail layout that this branch
                // inflated.
                holder.tvSalaryAccountNumber.setText(salaryListModels.get(position).getBankAccNumber());
                holder.tvSalaryBankName.setText(salaryListModels.get(position).getBankName());
                holder.tvSalaryIfsc.setText(salaryListModels.get(position).getIfsc());
                holder.tvSalaryHoliday.setText(salaryListModels.get(position).getHoliday());
                // Money fields get the literal " र " prepended, so a net pay of "25000" shows as "
                // र 25000". String concatenation turns a null value into "null".
                holder.tvSalaryNetPay.setText(" र " + salaryListModels.get(position).getNetPay());
                holder.tvSalaryLOP.setText(salaryListModels.get(position).getLopDays());
                holder.tvSalaryDaysinMonth.setText(salaryListModels.get(position).getDaysInMonth());
                holder.tvSalaryGrossSalary.setText(" र " + salaryListModels.get(position).getGrossSalary());
                holder.tvSalaryActualAmt.setText(" र " + salaryListModels.get(position).getActualTotal());
                holder.tvSalaryTotalDeduction.setText(" र " + salaryListModels.get(position).getTotaldeduction());
                holder.tvSalarySalaryDay.setText(salaryListModels.get(position).getSalaryDays());

            }

            else {

                salaryAllowanceDeductionListModels = salaryListModels.get(holder.getAdapterPosition()).getSalaryAllowanceDeductionListModels();
                salarySubAdapter = new SalarySubAdapter(activity, salaryAllowanceDeductionListModels);
                holder.rvAllowanceList.setAdapter(salarySubAdapter);
                LinearLayoutManager llm = new LinearLayoutManager(activity);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rvAllowanceList.setLayoutManager(llm);
                holder.rvAllowanceList.setNestedScrollingEnabled(false);


                DeductionListModels = salaryListModels.get(holder.getAdapterPosition()).getSalaryAllowanceDeductionListModels();
                salaryDeductionAdapter = new SalaryDeductionAdapter(activity, DeductionListModels);

                LinearLayoutManager llm1 = new LinearLayoutManager(activity);
                llm1.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rvDeductionList.setLayoutManager(llm1);
                holder.rvDeductionList.setNestedScrollingEnabled(false);
                holder.rvDeductionList.setAdapter(salaryDeductionAdapter);

                // The ids used in this branch come from the main layout.
                holder.tvAccountNumber.setText(salaryListModels.get(position).getBankAccNumber());
                holder.tvBankName.setText(salaryListModels.get(position).getBankName());
                holder.tvIfsc.setText(salaryListModels.get(position).getIfsc());
                holder.tvHoliday.setText(salaryListModels.get(position).getHoliday());
                // A later call in this branch overwrites this text with the prefixed form, and
                // only that form is seen.
                holder.tvNetPay.setText(salaryListModels.get(position).getNetPay());
                holder.tvLOP.setText(salaryListModels.get(position).getLopDays());
                holder.tvDaysinMonth.setText(salaryListModels.get(position).getDaysInMonth());
                holder.tvGrossSalary.setText(" र " + salaryListModels.get(position).getGrossSalary());
                // In this layout the total deduction is shown in tvGrossDebitAmt.
                holder.tvGrossDebitAmt.setText(" र " + salaryListModels.get(position).getTotaldeduction());
                holder.tvNetPay.setText(" र " + salaryListModels.get(position).getNetPay());
                holder.tvActualAmt.setText(" र " + salaryListModels.get(position).getActualTotal());
                holder.tvName.setText(salaryListModels.get(position).getName());
                holder.tvSalaryDay.setText(salaryListModels.get(position).getSalaryDays());

                // Dept "Sales" with designation "Clerk" gives "Sales | Clerk". An empty dept gives
                // the designation alone, and an empty designation gives the dept alone. When both
                // are empty, the second test matches and the text becomes empty. Both getters must
                // return non-null.
                if (!salaryListModels.get(position).getDept().isEmpty() && !salaryListModels.get(position).getDesignation().isEmpty()) {

                    holder.tvDepartment.setText(salaryListModels.get(position).getDept() + " | " + salaryListModels.get(position).getDesignation());

                } else if (salaryListModels.get(position).getDept().isEmpty()) {

                    holder.tvDepartment.setText(salaryListModels.get(position).getDesignation());
                } else if (salaryListModels.get(position).getDesignation().isEmpty()) {
                    holder.tvDepartment.setText(salaryListModels.get(position).getDept());
                }

                // An empty mobile number hides the dial icon with INVISIBLE, so the icon keeps its
                // space and the row does not shift.
                if (salaryListModels.get(position).getMob().equalsIgnoreCase("")) {
                    holder.ivCall.setVisibility(View.INVISIBLE);
                } else {
                    holder.ivCall.setVisibility(View.VISIBLE);
                }
                // A new listener is set on each bind and replaces the old one, so a recycled
                // holder dials only the row it currently shows.
                holder.ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The record is read again at click time using the position captured at
                        // bind, and the dialer opens only if the number is still non-empty.
                        if (!salaryListModels.get(position).getMob().equalsIgnoreCase("")) {
                            // ACTION_DIAL opens the dialer with the number filled in and needs no
                            // call permission; the user still places the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + salaryListModels.get(position).getMob()));
                            activity.startActivity(callIntent);
                        }

                    }
                });
            }



        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so salaryListModels must be non-null.
        return salaryListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields for both layouts live in one holder. For any id missing from the inflated layout,
         * findViewById returns null and the field stays null.
         */
        TextView tvName, tvDepartment, tvDesignation, tvDate, tvHoliday, tvSalaryDay, tvLOP, tvDaysinMonth, tvBankName, tvAccountNumber, tvIfsc,
                tvGrossSalary, tvTotalDeduction, tvNetPay, tvActualAmt, tvDeductionAmt,tvSalaryHoliday,tvSalarySalaryDay,
                tvSalaryLOP,tvSalaryDaysinMonth,tvSalaryBankName,tvSalaryAccountNumber,tvSalaryIfsc,tvSalaryGrossSalary,tvSalaryTotalDeduction,
                tvSalaryNetPay,tvSalaryActualAmt,tvGrossDebitAmt;


        TextView tvSalaryGrossDebit;

        ImageView ivCall;

        RecyclerView rvAllowanceList,rvDeductionList,rvSalaryDeductionList,rvSalaryAllowanceList;

        TextView tvCode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            tvName = itemView.findViewById(R.id.tvName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvHoliday = itemView.findViewById(R.id.tvHoliday);
            tvSalaryDay = itemView.findViewById(R.id.tvSalaryDay);
            tvLOP = itemView.findViewById(R.id.tvLOP);
            tvDaysinMonth = itemView.findViewById(R.id.tvDaysinMonth);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvAccountNumber = itemView.findViewById(R.id.tvAccountNumber);
            tvIfsc = itemView.findViewById(R.id.tvIfsc);
            tvGrossSalary = itemView.findViewById(R.id.tvGrossSalary);
            tvTotalDeduction = itemView.findViewById(R.id.tvTotalDeduction);
            tvNetPay = itemView.findViewById(R.id.tvNetPay);
            rvAllowanceList = itemView.findViewById(R.id.rvAllowanceList);
            tvActualAmt = itemView.findViewById(R.id.tvActualAmt);
            ivCall = itemView.findViewById(R.id.ivCall);
            rvDeductionList = itemView.findViewById(R.id.rvDeductionList);
            tvDeductionAmt = itemView.findViewById(R.id.tvDeductionAmt);
            tvGrossDebitAmt = itemView.findViewById(R.id.tvGrossDebitAmt);
            rvSalaryDeductionList = itemView.findViewById(R.id.rvSalaryDeductionList);
            //salary List

            tvSalaryHoliday = itemView.findViewById(R.id.tvSalaryHoliday);
            // These lookups only find views when the staff-detail layout was inflated.
            tvSalarySalaryDay = itemView.findViewById(R.id.tvSalarySalaryDay);
            tvSalaryLOP = itemView.findViewById(R.id.tvSalaryLOP);
            tvSalaryDaysinMonth = itemView.findViewById(R.id.tvSalaryDaysinMonth);
            tvSalaryBankName = itemView.findViewById(R.id.tvSalaryBankName);
            tvSalaryAccountNumber = itemView.findViewById(R.id.tvSalaryAccountNumber);
            tvSalaryIfsc = itemView.findViewById(R.id.tvSalaryIfsc);
            tvSalaryGrossSalary = itemView.findViewById(R.id.tvSalaryGrossSalary);
            tvSalaryTotalDeduction = itemView.findViewById(R.id.tvSalaryTotalDeduction);
            tvSalaryNetPay = itemView.findViewById(R.id.tvSalaryNetPay);
            rvSalaryAllowanceList = itemView.findViewById(R.id.rvSalaryAllowanceList);
            tvSalaryActualAmt = itemView.findViewById(R.id.tvSalaryActualAmt);

        }
    }
}
