/*
 * Holds one dashboard payload as parsed by Gson. Each field is filled from the JSON key named in
 * its @SerializedName, so the Java names can change freely but the annotation strings must stay
 * spelled exactly as the server sends them. Headline figures arrive as strings, and the lists
 * arrive as ArrayLists of the sibling model classes. Fields are public and are also reachable
 * through getters and setters, which read and write the same fields with no copying or checks.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewDashboardModel {

    /**
     * The key is "weekOfflists" with a lowercase l, unlike the field name. A key absent from the
     * JSON leaves this list null rather than empty, so callers should check before iterating.
     */
    @SerializedName("weekOfflists")
    public ArrayList<WeekOffListModel> weekOffListModels;

    @SerializedName("absenteesLists")
    public ArrayList<DashboardAbsenteesListModel> dashboardAbsenteesListModels;

    /**
     * The counts below are kept as text, not numbers, so a caller must parse them and handle null
     * or non-numeric values; for example, "12" needs Integer.parseInt before it can be added to
     * anything.
     */
    @SerializedName("activeStaffCount")
    public String activeStaffCount;

    @SerializedName("staffJoinedLast30Days")
    public String staffJoinedLast30Days;

    @SerializedName("staffResignedLast30Days")
    public String staffResignedLast30Days;

    @SerializedName("biologCount")
    public String biologCount;

    @SerializedName("shiftStaffCount")
    public String shiftStaffCount;

    /**
     * Each element is a LeaveCountListModel. As with the other lists, an empty JSON array gives an
     * empty list, while a missing key gives null.
     */
    @SerializedName("leaveCountList")
    public ArrayList<LeaveCountListModel> leaveCountListModels;

    @SerializedName("permissionCountList")
    public ArrayList<PermissionCountListModel> permissionCountListModels;

    @SerializedName("birthDayCountList")
    public ArrayList<BirthdayCountListModel> birthdayCountListModels;

    /**
     * Returns the live list held by this object, so adding to or clearing the result changes the
     * model itself.
     */
    public ArrayList<WeekOffListModel> getWeekOffListModels() {
        return weekOffListModels;
    }

    public void setWeekOffListModels(ArrayList<WeekOffListModel> weekOffListModels) {
        this.weekOffListModels = weekOffListModels;
    }

    public ArrayList<DashboardAbsenteesListModel> getDashboardAbsenteesListModels() {
        return dashboardAbsenteesListModels;
    }

    public void setDashboardAbsenteesListModels(ArrayList<DashboardAbsenteesListModel> dashboardAbsenteesListModels) {
        this.dashboardAbsenteesListModels = dashboardAbsenteesListModels;
    }

    public String getActiveStaffCount() {
        return activeStaffCount;
    }

    public void setActiveStaffCount(String activeStaffCount) {
        this.activeStaffCount = activeStaffCount;
    }

    public String getStaffJoinedLast30Days() {
        return staffJoinedLast30Days;
    }

    public void setStaffJoinedLast30Days(String staffJoinedLast30Days) {
        this.staffJoinedLast30Days = staffJoinedLast30Days;
    }

    public String getStaffResignedLast30Days() {
        return staffResignedLast30Days;
    }

    public void setStaffResignedLast30Days(String staffResignedLast30Days) {
        this.staffResignedLast30Days = staffResignedLast30Days;
    }

    public String getBiologCount() {
        return biologCount;
    }

    public void setBiologCount(String biologCount) {
        this.biologCount = biologCount;
    }

    public String getShiftStaffCount() {
        return shiftStaffCount;
    }

    public void setShiftStaffCount(String shiftStaffCount) {
        this.shiftStaffCount = shiftStaffCount;
    }

    public ArrayList<LeaveCountListModel> getLeaveCountListModels() {
        return leaveCountListModels;
    }

    public void setLeaveCountListModels(ArrayList<LeaveCountListModel> leaveCountListModels) {
        this.leaveCountListModels = leaveCountListModels;
    }

    public ArrayList<PermissionCountListModel> getPermissionCountListModels() {
        return permissionCountListModels;
    }

    public void setPermissionCountListModels(ArrayList<PermissionCountListModel> permissionCountListModels) {
        this.permissionCountListModels = permissionCountListModels;
    }

    public ArrayList<BirthdayCountListModel> getBirthdayCountListModels() {
        return birthdayCountListModels;
    }

    public void setBirthdayCountListModels(ArrayList<BirthdayCountListModel> birthdayCountListModels) {
        this.birthdayCountListModels = birthdayCountListModels;
    }

}
