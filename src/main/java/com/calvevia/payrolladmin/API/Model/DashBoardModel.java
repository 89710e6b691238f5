/*
 * Gson model for dashboard totals: present, absent, late coming, early going and other permission.
 * Each is a String, and Gson fills it through reflection even though the fields are private.
 * Values are not parsed here, so callers handle null or non-numeric text.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class DashBoardModel {

    @SerializedName("present")
    private String present;

    @SerializedName("absent")
    private String absent;

    @SerializedName("latecomming")
    private String latecomming;

    @SerializedName("earlygoing")
    private String earlygoing;

    @SerializedName("otherPermission")
    private String otherPermission;

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getLatecomming() {
        return latecomming;
    }

    public void setLatecomming(String latecomming) {
        this.latecomming = latecomming;
    }

    public String getEarlygoing() {
        return earlygoing;
    }

    public void setEarlygoing(String earlygoing) {
        this.earlygoing = earlygoing;
    }

    public String getOtherPermission() {
        return otherPermission;
    }

    public void setOtherPermission(String otherPermission) {
        this.otherPermission = otherPermission;
    }
}
