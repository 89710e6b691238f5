/*
 * Holds the header fields of one JSON object as Strings, plus three nested JSON arrays that Gson
 * turns into PayslipDaysAllowanceModel, PayslipDaysCountModel and PayslipDaysDeductionModel lists.
 * The getters return those lists themselves, so any change made through them is seen by every
 * holder of this object.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayslipListModel {

    /**
     * accno and ifsc stay text, so leading zeros are kept when the server sends them as strings.
     */
    @SerializedName("accno")
    public String accno;

    @SerializedName("bank")
    public String bank;

    @SerializedName("branch")
    public String branch;

    @SerializedName("dept")
    public String dept;

    /**
     * grosscr, grossdr and netpay are read as sent; the class does not add up the allowance or
     * deduction lists, so none of these values is checked against them.
     */
    @SerializedName("grosscr")
    public String grosscr;

    @SerializedName("grossdr")
    public String grossdr;

    @SerializedName("ifsc")
    public String ifsc;

    @SerializedName("mob")
    public String mob;

    @SerializedName("name")
    public String name;

    @SerializedName("netpay")
    public String netpay;

    /**
     * Each list is null when its key is missing, so callers must check for null before iterating.
     */
    @SerializedName("payslipDaysAllowanceModels")
    public ArrayList<PayslipDaysAllowanceModel> payslipDaysAllowanceModels;

    @SerializedName("payslipDaysCountModels")
    public ArrayList<PayslipDaysCountModel> payslipDaysCountModels;

    @SerializedName("payslipDaysDeductionModels")
    public ArrayList<PayslipDaysDeductionModel> payslipDaysDeductionModels;

    public String getAccno() {
        return accno;
    }

    public String getBank() {
        return bank;
    }

    public String getBranch() {
        return branch;
    }

    public String getDept() {
        return dept;
    }

    public String getGrosscr() {
        return grosscr;
    }

    public String getGrossdr() {
        return grossdr;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMob() {
        return mob;
    }

    public String getName() {
        return name;
    }

    public String getNetpay() {
        return netpay;
    }

    public ArrayList<PayslipDaysAllowanceModel> getPayslipDaysAllowanceModels() {
        return payslipDaysAllowanceModels;
    }

    public ArrayList<PayslipDaysCountModel> getPayslipDaysCountModels() {
        return payslipDaysCountModels;
    }

    public ArrayList<PayslipDaysDeductionModel> getPayslipDaysDeductionModels() {
        return payslipDaysDeductionModels;
    }
}
