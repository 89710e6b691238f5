/*
 * Gson model for one loan: number, date, amount, amount repaid, balance, installment and status,
 * all as Strings, plus the schedule read from "scheduleList". Together with LoanScheduleListModel
 * and LoanPaidListModel it forms a three-level tree: loan, then schedule entries, then repayments.
 * This class computes nothing and checks nothing. The balance is stored as sent, not derived from
 * loanAmt and loanRePaid. Null keys stay null.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoanSubListModel {

    @SerializedName("loanID")
    public String loanID;

    public String getLoanID() {
        return loanID;
    }

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public String getLoanDt() {
        return loanDt;
    }

    public void setLoanDt(String loanDt) {
        this.loanDt = loanDt;
    }

    /**
     * Amounts are text, so any sum or comparison needs parsing first, and a null or malformed
     * value must be handled by the caller.
     */
    public String getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }

    public String getLoanRePaid() {
        return loanRePaid;
    }

    public void setLoanRePaid(String loanRePaid) {
        this.loanRePaid = loanRePaid;
    }

    public String getLoanBal() {
        return loanBal;
    }

    public void setLoanBal(String loanBal) {
        this.loanBal = loanBal;
    }

    public String getLoanInstallment() {
        return loanInstallment;
    }

    public void setLoanInstallment(String loanInstallment) {
        this.loanInstallment = loanInstallment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<LoanScheduleListModel> getLoanScheduleListModels() {
        return loanScheduleListModels;
    }

    public void setLoanScheduleListModels(ArrayList<LoanScheduleListModel> loanScheduleListModels) {
        this.loanScheduleListModels = loanScheduleListModels;
    }

    @SerializedName("loanNo")
    public String loanNo;

    @SerializedName("loanDt")
    public String loanDt;

    @SerializedName("loanAmt")
    public String loanAmt;

    @SerializedName("loanRePaid")
    public String loanRePaid;

    @SerializedName("loanBal")
    public String loanBal;

    @SerializedName("loanInstallment")
    public String loanInstallment;

    @SerializedName("status")
    public String status;

    /**
     * Maps the "scheduleList" array into LoanScheduleListModel objects. It stays null when the
     * JSON has no such key.
     */
    @SerializedName("scheduleList")
    public ArrayList<LoanScheduleListModel> loanScheduleListModels;
}
