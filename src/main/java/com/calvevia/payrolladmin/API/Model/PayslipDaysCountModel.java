package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One day count of a payslip (e.g. present days) and its number of days.
 */
public class PayslipDaysCountModel {

    @SerializedName("name")
    public String name;

    @SerializedName("days")
    public String days;

    public String getName() {
        return name;
    }

    public String getDays() {
        return days;
    }
}
