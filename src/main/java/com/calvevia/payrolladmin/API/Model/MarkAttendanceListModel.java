/*
 * Gson fills every field from one JSON object. Only three of the nine fields have setters, so the
 * other six change only if a caller writes the public field directly.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One staff row of the mark-attendance list. session1, session2 and selected are also changed
 * by the screen after parsing.
 */
public class MarkAttendanceListModel {

    @SerializedName("id")
    public String id;

    @SerializedName("inTime")
    public String inTime;

    @SerializedName("leavedt")
    public String leavedt;

    @SerializedName("outTime")
    public String outTime;

    /**
     * Not sent by the server: the row's check state, false after parsing.
     */
    @SerializedName("selected")
    public boolean selected;

    /**
     * session1 and session2 start as the server's text and are later overwritten through their
     * setters; a missing key leaves null until a setter runs.
     */
    @SerializedName("session1")
    public String session1;

    @SerializedName("session2")
    public String session2;

    /**
     * staffID and id are separate keys, and neither is derived from the other here.
     */
    @SerializedName("staffID")
    public String staffID;

    @SerializedName("staffName")
    public String staffName;

    public String getId() {
        return id;
    }

    public String getInTime() {
        return inTime;
    }

    public String getLeavedt() {
        return leavedt;
    }

    public String getOutTime() {
        return outTime;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * The flag is a primitive boolean, so unlike the String fields it is never null.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSession1() {
        return session1;
    }

    public void setSession1(String session1) {
        this.session1 = session1;
    }

    public String getSession2() {
        return session2;
    }

    public void setSession2(String session2) {
        this.session2 = session2;
    }

    public String getStaffID() {
        return staffID;
    }

    public String getStaffName() {
        return staffName;
    }
}
