/*
 * One entry of PayslipListModel's allowance list: a name with earned and actual values, both kept
 * as text, so any difference between them must be computed by the caller.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class PayslipDaysAllowanceModel {

    @SerializedName("name")
    public String name;

    @SerializedName("earned")
    public String earned;

    @SerializedName("actual")
    public String actual;

    public String getName() {
        return name;
    }

    public String getEarned() {
        return earned;
    }

    public String getActual() {
        return actual;
    }
}
