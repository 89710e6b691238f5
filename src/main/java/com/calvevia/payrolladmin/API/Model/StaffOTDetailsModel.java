/*
 * Holds a staff member's overtime settings as parsed by Gson: a show flag, a default factor and a
 * per-hour amount, all as Strings behind plain accessors.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class StaffOTDetailsModel {

    /**
     * A flag held as text rather than a boolean, so callers must compare its string value instead
     * of testing it directly.
     */
    @SerializedName("isShowOTFactor")
    public String isShowOTFactor;

    @SerializedName("defaultOTFactor")
    public String defaultOTFactor;

    @SerializedName("perHrAmt")
    public String perHrAmt;

    public String getIsShowOTFactor() {
        return isShowOTFactor;
    }

    public void setIsShowOTFactor(String isShowOTFactor) {
        this.isShowOTFactor = isShowOTFactor;
    }

    public String getDefaultOTFactor() {
        return defaultOTFactor;
    }

    public void setDefaultOTFactor(String defaultOTFactor) {
        this.defaultOTFactor = defaultOTFactor;
    }

    public String getPerHrAmt() {
        return perHrAmt;
    }

    public void setPerHrAmt(String perHrAmt) {
        this.perHrAmt = perHrAmt;
    }
}
