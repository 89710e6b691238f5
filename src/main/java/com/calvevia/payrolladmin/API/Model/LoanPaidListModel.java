/*
 * Gson model for one repayment: the amount and date as Strings. Lists of these arrive under a
 * schedule's "paidList" key.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LoanPaidListModel {

    @SerializedName("repaidAmt")
    public String repaidAmt;

    public String getRepaidAmt() {
        return repaidAmt;
    }

    public void setRepaidAmt(String repaidAmt) {
        this.repaidAmt = repaidAmt;
    }

    public String getRepaidDt() {
        return repaidDt;
    }

    public void setRepaidDt(String repaidDt) {
        this.repaidDt = repaidDt;
    }

    @SerializedName("repaidDt")
    public String repaidDt;

}
