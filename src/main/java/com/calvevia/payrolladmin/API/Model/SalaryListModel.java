/*
 * Holds one row of a salary listing as Gson fills it from JSON. Each field takes the value of the
 * key named in its @SerializedName, and a key absent from the JSON leaves its field null. Every
 * figure, including the day counts, is kept as a String, so a JSON number arrives as its text and
 * must be parsed before any sum or comparison. The getters return the public fields unchanged.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SalaryListModel {

    @SerializedName("actualTotal")
    public String actualTotal;

    @SerializedName("bankAccNumber")
    public String bankAccNumber;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("daysInMonth")
    public String daysInMonth;

    @SerializedName("dept")
    public String dept;

    @SerializedName("designation")
    public String designation;

    @SerializedName("grossSalary")
    public String grossSalary;

    @SerializedName("holiday")
    public String holiday;

    @SerializedName("ifsc")
    public String ifsc;

    @SerializedName("lopDays")
    public String lopDays;

    @SerializedName("mob")
    public String mob;

    @SerializedName("name")
    public String name;

    @SerializedName("netPay")
    public String netPay;

    /**
     * Nested array of allowance and deduction rows for this entry. A missing key leaves it null
     * and an empty array gives an empty list, so check for null before iterating.
     */
    @SerializedName("salaryAllowanceDeductionListModels")
    public ArrayList<SalaryAllowanceDeductionListModel> salaryAllowanceDeductionListModels;

    @SerializedName("salaryDays")
    public String salaryDays;

    /**
     * This JSON key is all lower case, unlike actualTotal and netPay. The annotation string must
     * match the server key exactly or Gson leaves the field null.
     */
    @SerializedName("totaldeduction")
    public String totaldeduction;

    public String getActualTotal() {
        return actualTotal;
    }

    public String getBankAccNumber() {
        return bankAccNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDaysInMonth() {
        return daysInMonth;
    }

    public String getDept() {
        return dept;
    }

    public String getDesignation() {
        return designation;
    }

    public String getGrossSalary() {
        return grossSalary;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getLopDays() {
        return lopDays;
    }

    public String getMob() {
        return mob;
    }

    public String getName() {
        return name;
    }

    public String getNetPay() {
        return netPay;
    }

    public ArrayList<SalaryAllowanceDeductionListModel> getSalaryAllowanceDeductionListModels() {
        return salaryAllowanceDeductionListModels;
    }

    public String getSalaryDays() {
        return salaryDays;
    }

    public String getTotaldeduction() {
        return totaldeduction;
    }
}
