/*
 * Gson model for one loan schedule entry: its id, month, year and due amount as Strings, plus the
 * repayments made against it. The repayments are read from the "paidList" array into
 * LoanPaidListModel objects. If the key is absent, that list stays null rather than empty.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoanScheduleListModel {

    @SerializedName("scheduleID")
    public String scheduleID;

    public String getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDueamt() {
        return dueamt;
    }

    public void setDueamt(String dueamt) {
        this.dueamt = dueamt;
    }

    public ArrayList<LoanPaidListModel> getLoanPaidListModels() {
        return loanPaidListModels;
    }

    public void setLoanPaidListModels(ArrayList<LoanPaidListModel> loanPaidListModels) {
        this.loanPaidListModels = loanPaidListModels;
    }

    @SerializedName("month")
    public String month;

    @SerializedName("year")
    public String year;

    @SerializedName("dueamt")
    public String dueamt;

    @SerializedName("paidList")
    public ArrayList<LoanPaidListModel> loanPaidListModels;

}
