/*
 * Holds one timesheet entry parsed by Gson: a details string, in and out times, lunch in and out
 * times, and a date, all as Strings with plain getters and setters over public fields.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class TimesheetDataListModel {

    @SerializedName("details")
    public String details;

    @SerializedName("intime")
    public String intime;

    @SerializedName("outtime")
    public String outtime;

    /**
     * Lunch times are separate keys. An entry without them in the JSON keeps these fields null,
     * while the main in and out times may still be set.
     */
    @SerializedName("lunchInTime")
    public String lunchInTime;

    @SerializedName("lunchOutTime")
    public String lunchOutTime;

    @SerializedName("date")
    public String date;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getLunchInTime() {
        return lunchInTime;
    }

    public void setLunchInTime(String lunchInTime) {
        this.lunchInTime = lunchInTime;
    }

    public String getLunchOutTime() {
        return lunchOutTime;
    }

    public void setLunchOutTime(String lunchOutTime) {
        this.lunchOutTime = lunchOutTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


}
