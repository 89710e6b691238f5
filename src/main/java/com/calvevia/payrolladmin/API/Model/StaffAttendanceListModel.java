/*
 * Holds one staff attendance row, either filled by Gson from JSON or built by fromMarkAttendance
 * from a MarkAttendanceListModel row. Times, sessions and shiftID have setters, so a screen can
 * change a row in place after loading it. The other fields are set only by Gson, by that factory,
 * or through the public fields.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StaffAttendanceListModel {

    @SerializedName("id")
    public String id;

    @SerializedName("branch")
    public String branch;

    @SerializedName("dept")
    public String dept;

    @SerializedName("intime")
    public String intime;

    @SerializedName("name")
    public String name;

    @SerializedName("outtime")
    public String outtime;

    @SerializedName("refdt")
    public String refdt;

    @SerializedName("session1")
    public String session1;

    @SerializedName("session2")
    public String session2;

    @SerializedName("shift")
    public String shift;

    @SerializedName("shiftID")
    public String shiftID;

    @SerializedName("staffid")
    public String staffid;

    @SerializedName("status")
    public String status;

    /**
     * The rows of attendance/getMarkAttendanceList shown as attendance rows.
     */
    public static ArrayList<StaffAttendanceListModel> fromMarkAttendance(List<MarkAttendanceListModel> rows) {
        // Builds a new list on each call. An empty input gives an empty list, and a null input
        // throws NullPointerException at the loop.
        ArrayList<StaffAttendanceListModel> list = new ArrayList<>();
        for (MarkAttendanceListModel row : rows) {
            StaffAttendanceListModel model = new StaffAttendanceListModel();
            // Only id, staffid, name, refdt, the two sessions and the two times are copied.
            // Branch, dept, shift, shiftID and status stay null on every converted row.
            model.id = row.getId();
            model.staffid = row.getStaffID();
            model.name = row.getStaffName();
            // The source's leave date becomes refdt, the date field these rows use.
            model.refdt = row.getLeavedt();
            model.session1 = row.getSession1();
            model.session2 = row.getSession2();
            model.intime = row.getInTime();
            model.outtime = row.getOutTime();
            // Output order follows the input, one row per input row, so positions match between
            // the two lists.
            list.add(model);
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getBranch() {
        return branch;
    }

    public String getDept() {
        return dept;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getName() {
        return name;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getRefdt() {
        return refdt;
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

    public String getShift() {
        return shift;
    }

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    public String getStaffid() {
        return staffid;
    }

    public String getStatus() {
        return status;
    }
}
