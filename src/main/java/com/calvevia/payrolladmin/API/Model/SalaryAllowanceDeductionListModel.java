/*
 * Holds one row of a salary breakdown parsed by Gson. It pairs an allowance name and amount with a
 * deduction name and amount and adds an "actualAmt" value. All amounts are Strings, so formatting
 * and any sums are left to the caller; the accessors only read and write the public fields.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class SalaryAllowanceDeductionListModel {

    @SerializedName("allowanceName")
    public String allowanceName;

    @SerializedName("allowanceAmt")
    public String allowanceAmt;

    @SerializedName("deductionName")
    public String deductionName;

    @SerializedName("deductionAmt")
    public String deductionAmt;

    /**
     * Read from its own JSON key; nothing in this class derives it from the allowance or deduction
     * amounts.
     */
    @SerializedName("actualAmt")
    public String actualAmt;

    public String getAllowanceName() {
        return allowanceName;
    }

    public void setAllowanceName(String allowanceName) {
        this.allowanceName = allowanceName;
    }

    public String getAllowanceAmt() {
        return allowanceAmt;
    }

    public void setAllowanceAmt(String allowanceAmt) {
        this.allowanceAmt = allowanceAmt;
    }

    public String getDeductionName() {
        return deductionName;
    }

    public void setDeductionName(String deductionName) {
        this.deductionName = deductionName;
    }

    public String getDeductionAmt() {
        return deductionAmt;
    }

    public void setDeductionAmt(String deductionAmt) {
        this.deductionAmt = deductionAmt;
    }

    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

}
