/*
 * Holds a staffName with branch, dept and mob, three loan totals as text, and loanSubListModels, a
 * nested JSON array that Gson turns into LoanSubListModel objects.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoanListModel {

    @SerializedName("branch")
    public String branch;

    @SerializedName("dept")
    public String dept;

    /**
     * The list is null when the key is missing and empty when the JSON array is empty.
     */
    @SerializedName("loanSubListModels")
    public ArrayList<LoanSubListModel> loanSubListModels;

    @SerializedName("mob")
    public String mob;

    @SerializedName("staffName")
    public String staffName;

    /**
     * The three totals are kept as the server's text and are not checked against each other or
     * against the sub-list.
     */
    @SerializedName("totalLoan")
    public String totalLoan;

    @SerializedName("totalLoanBal")
    public String totalLoanBal;

    @SerializedName("totalLoanPaid")
    public String totalLoanPaid;

    public String getBranch() {
        return branch;
    }

    public String getDept() {
        return dept;
    }

    public ArrayList<LoanSubListModel> getLoanSubListModels() {
        return loanSubListModels;
    }

    public String getMob() {
        return mob;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTotalLoan() {
        return totalLoan;
    }

    public String getTotalLoanBal() {
        return totalLoanBal;
    }

    public String getTotalLoanPaid() {
        return totalLoanPaid;
    }
}
