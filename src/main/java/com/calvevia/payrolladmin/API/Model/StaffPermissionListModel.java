/*
 * Holds one staff permission entry: who asked, the date, the out and in times, the reason, its
 * type and its status. Each is a String filled by Gson from the key in its annotation, with null
 * for any missing key.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class StaffPermissionListModel {

    @SerializedName("id")
    public String id;

    @SerializedName("branch")
    public String branch;

    @SerializedName("dept")
    public String dept;

    /**
     * duration is kept as sent. Nothing here derives it from intime and outtime, so the values can
     * disagree.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("intime")
    public String intime;

    @SerializedName("name")
    public String name;

    @SerializedName("outtime")
    public String outtime;

    /**
     * permissionType and permissionTypeID come from separate keys. The class keeps both and does
     * not check that they agree.
     */
    @SerializedName("permissionType")
    public String permissionType;

    @SerializedName("permissionTypeID")
    public String permissionTypeID;

    @SerializedName("reason")
    public String reason;

    @SerializedName("refdt")
    public String refdt;

    @SerializedName("staffid")
    public String staffid;

    @SerializedName("status")
    public String status;

    public String getId() {
        return id;
    }

    public String getBranch() {
        return branch;
    }

    public String getDept() {
        return dept;
    }

    public String getDuration() {
        return duration;
    }

    public String getIntime() {
        return intime;
    }

    public String getName() {
        return name;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public String getPermissionTypeID() {
        return permissionTypeID;
    }

    public String getReason() {
        return reason;
    }

    public String getRefdt() {
        return refdt;
    }

    public String getStaffid() {
        return staffid;
    }

    public String getStatus() {
        return status;
    }
}
