/*
 * Holds ten String fields that Gson reads from one JSON object: request values such as amt, reqdt
 * and status, and three totals.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LoanRequestListModel {

    @SerializedName("id")
    public String id;

    @SerializedName("amt")
    public String amt;

    @SerializedName("branch")
    public String branch;

    @SerializedName("dept")
    public String dept;

    @SerializedName("name")
    public String name;

    @SerializedName("reqdt")
    public String reqdt;

    /**
     * status is free text here; no set of allowed values is enforced, so comparisons must match
     * the server's exact spelling.
     */
    @SerializedName("status")
    public String status;

    /**
     * totalBal, totalLoanAmt and totalRepaidAmt are taken as sent and never recomputed, and no
     * relation between them is kept here.
     */
    @SerializedName("totalBal")
    public String totalBal;

    @SerializedName("totalLoanAmt")
    public String totalLoanAmt;

    @SerializedName("totalRepaidAmt")
    public String totalRepaidAmt;

    public String getId() {
        return id;
    }

    public String getAmt() {
        return amt;
    }

    public String getBranch() {
        return branch;
    }

    public String getDept() {
        return dept;
    }

    public String getName() {
        return name;
    }

    public String getReqdt() {
        return reqdt;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalBal() {
        return totalBal;
    }

    public String getTotalLoanAmt() {
        return totalLoanAmt;
    }

    public String getTotalRepaidAmt() {
        return totalRepaidAmt;
    }
}
