package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One deduction of a payslip with its amount.
 */
public class PayslipDaysDeductionModel {

    @SerializedName("name")
    public String name;

    @SerializedName("amount")
    public String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
