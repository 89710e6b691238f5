/*
 * Holds month, yr, repaidAmt and repaidDt as Strings from one JSON object; month and yr are
 * separate text values, not a parsed date.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LoanPaymentModel {

    @SerializedName("month")
    public String month;

    /**
     * repaidAmt must be parsed before any sum.
     */
    @SerializedName("repaidAmt")
    public String repaidAmt;

    @SerializedName("repaidDt")
    public String repaidDt;

    @SerializedName("yr")
    public String yr;

    public String getMonth() {
        return month;
    }

    public String getRepaidAmt() {
        return repaidAmt;
    }

    public String getRepaidDt() {
        return repaidDt;
    }

    public String getYr() {
        return yr;
    }
}
