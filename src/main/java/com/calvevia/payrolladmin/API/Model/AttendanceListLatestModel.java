/*
 * Holds one entry of AttendanceListLatestMainModel's listData: a date with intime and outtime, all
 * kept as text exactly as the server sent them.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class AttendanceListLatestModel {

    @SerializedName("date")
    public String date;

    @SerializedName("intime")
    public String intime;

    @SerializedName("outtime")
    public String outtime;

    public String getDate() {
        return date;
    }

    public String getIntime() {
        return intime;
    }

    public String getOuttime() {
        return outtime;
    }
}
