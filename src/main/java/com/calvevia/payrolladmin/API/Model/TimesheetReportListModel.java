/*
 * Holds one staff member's timesheet summary: averages of hours and in/out times, counts of late,
 * early and break events, day totals per kind of day, overtime, and the per-day rows in
 * dataListModels. Gson fills each field from the key in its annotation. Every scalar is a String,
 * so counts and hours must be parsed before arithmetic, and a missing key leaves null.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimesheetReportListModel {

    /**
     * The averages come precomputed from the server; nothing here derives them from
     * dataListModels.
     */
    @SerializedName("avgHours")
    public String avgHours;

    @SerializedName("avgInTime")
    public String avgInTime;

    @SerializedName("avgOutTime")
    public String avgOutTime;

    @SerializedName("breakCount")
    public String breakCount;

    @SerializedName("cl")
    public String cl;

    @SerializedName("coff")
    public String coff;

    /**
     * Per-day rows behind the summary: null when the key is absent, empty when the array is empty.
     * The getter returns this same list, so changes made to it show in the model.
     */
    @SerializedName("dataListModels")
    public ArrayList<TimesheetDataListModel> dataListModels;

    @SerializedName("dob")
    public String dob;

    /**
     * earlyCount, lateCount and breakCount are counts sent as text; a JSON number such as 3
     * arrives as "3".
     */
    @SerializedName("earlyCount")
    public String earlyCount;

    @SerializedName("holiday")
    public String holiday;

    /**
     * holidayworked, leavewithwage and leavewithoutwage keep their all-lower-case JSON keys. The
     * annotation string must match the server key exactly.
     */
    @SerializedName("holidayworked")
    public String holidayworked;

    @SerializedName("lateCount")
    public String lateCount;

    @SerializedName("leavewithoutwage")
    public String leavewithoutwage;

    @SerializedName("leavewithwage")
    public String leavewithwage;

    @SerializedName("lop")
    public String lop;

    @SerializedName("lunchInTime")
    public String lunchInTime;

    @SerializedName("lunchOutTime")
    public String lunchOutTime;

    @SerializedName("name")
    public String name;

    @SerializedName("od")
    public String od;

    @SerializedName("otamount")
    public String otamount;

    @SerializedName("othours")
    public String othours;

    /**
     * period is kept as the server's text and is not parsed.
     */
    @SerializedName("period")
    public String period;

    @SerializedName("present")
    public String present;

    @SerializedName("totalHours")
    public String totalHours;

    @SerializedName("weekoff")
    public String weekoff;

    public String getAvgHours() {
        return avgHours;
    }

    public String getAvgInTime() {
        return avgInTime;
    }

    public String getAvgOutTime() {
        return avgOutTime;
    }

    public String getBreakCount() {
        return breakCount;
    }

    public String getCl() {
        return cl;
    }

    public String getCoff() {
        return coff;
    }

    public ArrayList<TimesheetDataListModel> getDataListModels() {
        return dataListModels;
    }

    public String getDob() {
        return dob;
    }

    public String getEarlyCount() {
        return earlyCount;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getHolidayworked() {
        return holidayworked;
    }

    public String getLateCount() {
        return lateCount;
    }

    public String getLeavewithoutwage() {
        return leavewithoutwage;
    }

    public String getLeavewithwage() {
        return leavewithwage;
    }

    public String getLop() {
        return lop;
    }

    public String getLunchInTime() {
        return lunchInTime;
    }

    public String getLunchOutTime() {
        return lunchOutTime;
    }

    public String getName() {
        return name;
    }

    public String getOd() {
        return od;
    }

    public String getOtamount() {
        return otamount;
    }

    public String getOthours() {
        return othours;
    }

    public String getPeriod() {
        return period;
    }

    public String getPresent() {
        return present;
    }

    public String getTotalHours() {
        return totalHours;
    }

    public String getWeekoff() {
        return weekoff;
    }
}
