/*
 * Holds ten String fields that Gson reads from one JSON object: the staff fields shared with
 * LastTenDaysBiologListModel plus timefrom, timetill, duration and remarks.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LastTenDaysPermissionListModel {

    @SerializedName("branch")
    public String branch;

    @SerializedName("date")
    public String date;

    @SerializedName("department")
    public String department;

    @SerializedName("designation")
    public String designation;

    /**
     * duration comes from the reply as text and is not worked out from timefrom and timetill, so
     * the three can disagree.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("mob")
    public String mob;

    /**
     * remarks may be absent from the reply, which leaves this field null, so display code must
     * check it before calling methods on it.
     */
    @SerializedName("remarks")
    public String remarks;

    @SerializedName("staffname")
    public String staffname;

    @SerializedName("timefrom")
    public String timefrom;

    @SerializedName("timetill")
    public String timetill;

    public String getBranch() {
        return branch;
    }

    public String getDate() {
        return date;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDuration() {
        return duration;
    }

    public String getMob() {
        return mob;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStaffname() {
        return staffname;
    }

    public String getTimefrom() {
        return timefrom;
    }

    public String getTimetill() {
        return timetill;
    }
}
