/*
 * Holds five text fields that Gson copies by key from one JSON object; nothing is validated, so
 * any of them may be null or empty.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class DashboardAbsenteesListModel {

    @SerializedName("branch")
    public String branch;

    @SerializedName("department")
    public String department;

    @SerializedName("designation")
    public String designation;

    /**
     * mob is kept as text, so a leading zero or plus sign survives parsing.
     */
    @SerializedName("mob")
    public String mob;

    @SerializedName("staffname")
    public String staffname;

    public String getBranch() {
        return branch;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getMob() {
        return mob;
    }

    public String getStaffname() {
        return staffname;
    }
}
