/*
 * Holds one timesheet record parsed by Gson. It covers a staff id, date, name and code; punch
 * times; counts such as present, absent, overtime, late and early; leave, holiday, salary days and
 * "lop"; and averages, totals and a "logDetails" string. The fields are private, which Gson still
 * fills by reflection, so the getters and setters are the only way other code reaches them. Every
 * value is a String, leaving any parsing of times, counts or durations to the caller, and a key
 * missing from the JSON leaves its field null.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class TimeSheetModel {

    /**
     * The annotation strings, not the field names, decide which JSON keys are read; "staffid" here
     * is all lowercase and must match the server's key exactly.
     */
    @SerializedName("staffid")
    private String staffid;
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    @SerializedName("logTime")
    private String logTime;
    @SerializedName("intime")
    private String intime;
    @SerializedName("outtime")
    private String outtime;
    /**
     * These counts are Strings, so values such as "3" and "3.5" both survive parsing unchanged and
     * the caller decides which numeric type fits.
     */
    @SerializedName("presentCount")
    private String presentCount;
    @SerializedName("absentCount")
    private String absentCount;
    @SerializedName("otHrs")
    private String otHrs;
    /**
     * The key keeps the spelling "lateComming". Correcting it here without a matching server
     * change would leave this field null on every parse.
     */
    @SerializedName("lateComming")
    private String lateComming;
    @SerializedName("earlyGoing")
    private String earlyGoing;

    @SerializedName("permissionCount")
    private String permissionCount;
    @SerializedName("leaveWithWage")
    private String leaveWithWage;
    @SerializedName("holiday")
    private String holiday;
    @SerializedName("salaryDays")
    private String salaryDays;

    @SerializedName("lop")
    private String lop;

    /**
     * Averages and totals arrive already formatted as text; nothing in this class computes them
     * from the in and out times above.
     */
    @SerializedName("avgIn")
    private String avgIn;
    @SerializedName("avgOut")
    private String avgOut;
    @SerializedName("avgDuration")
    private String avgDuration;
    @SerializedName("totalDuration")
    private String totalDuration;
    @SerializedName("totalEntries")
    private String totalEntries;

    /**
     * A single string rather than a list; interpreting any structure inside it is left to the
     * caller.
     */
    @SerializedName("logDetails")
    private String logDetails;

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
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

    public String getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(String presentCount) {
        this.presentCount = presentCount;
    }

    public String getAbsentCount() {
        return absentCount;
    }

    public void setAbsentCount(String absentCount) {
        this.absentCount = absentCount;
    }

    public String getOtHrs() {
        return otHrs;
    }

    public void setOtHrs(String otHrs) {
        this.otHrs = otHrs;
    }

    public String getLateComming() {
        return lateComming;
    }

    public void setLateComming(String lateComming) {
        this.lateComming = lateComming;
    }

    public String getEarlyGoing() {
        return earlyGoing;
    }

    public void setEarlyGoing(String earlyGoing) {
        this.earlyGoing = earlyGoing;
    }

    public String getPermissionCount() {
        return permissionCount;
    }

    public void setPermissionCount(String permissionCount) {
        this.permissionCount = permissionCount;
    }

    public String getLeaveWithWage() {
        return leaveWithWage;
    }

    public void setLeaveWithWage(String leaveWithWage) {
        this.leaveWithWage = leaveWithWage;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getSalaryDays() {
        return salaryDays;
    }

    public void setSalaryDays(String salaryDays) {
        this.salaryDays = salaryDays;
    }

    public String getAvgIn() {
        return avgIn;
    }

    public void setAvgIn(String avgIn) {
        this.avgIn = avgIn;
    }

    public String getAvgOut() {
        return avgOut;
    }

    public void setAvgOut(String avgOut) {
        this.avgOut = avgOut;
    }

    public String getAvgDuration() {
        return avgDuration;
    }

    public void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getTotalEntries() {
        return totalEntries;
    }

    public void setTotalEntries(String totalEntries) {
        this.totalEntries = totalEntries;
    }

    /**
     * The accessors for "lop" sit after the totals even though the field is declared after
     * salaryDays; member order has no effect on Gson mapping.
     */
    public String getLop() {
        return lop;
    }

    public void setLop(String lop) {
        this.lop = lop;
    }

    public String getLogDetails() {
        return logDetails;
    }

    public void setLogDetails(String logDetails) {
        this.logDetails = logDetails;
    }
}
