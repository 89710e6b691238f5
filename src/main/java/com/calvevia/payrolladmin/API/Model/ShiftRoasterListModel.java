/*
 * Holds one roster entry that ties a staff member, by staffid and name, to a shift on a date, with
 * branch and department as text. Gson fills every field from the key in its annotation, and a
 * missing key leaves null.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class ShiftRoasterListModel {

    @SerializedName("id")
    public String id;

    @SerializedName("branch")
    public String branch;

    @SerializedName("department")
    public String department;

    @SerializedName("name")
    public String name;

    @SerializedName("shift")
    public String shift;

    /**
     * The date stays as the server's text; nothing here parses it.
     */
    @SerializedName("shiftdt")
    public String shiftdt;

    @SerializedName("staffid")
    public String staffid;

    public String getId() {
        return id;
    }

    public String getBranch() {
        return branch;
    }

    public String getDepartment() {
        return department;
    }

    public String getName() {
        return name;
    }

    public String getShift() {
        return shift;
    }

    public String getShiftdt() {
        return shiftdt;
    }

    public String getStaffid() {
        return staffid;
    }
}
