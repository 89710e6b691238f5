/*
 * Gson model that holds four lists from one JSON object: the last 10 permissions, the last 10
 * biologs, today's absentees and today's week-offs. Each list is read from its own key into its
 * own element model. A key that is absent leaves its list null rather than empty, so callers
 * should null-check before iterating or reading the size.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BiologLastTendaysMainModel {

    /**
     * Filled from the "last_10_permissions" array. The list holds whatever the server sends; this
     * class does not cap it at ten or sort it.
     */
    @SerializedName("last_10_permissions")
    public ArrayList<LastTenDaysPermissionListModel> lastTenDaysPermissionListModels;

    @SerializedName("last_10_biologs")
    public ArrayList<LastTenDaysBiologListModel> lastTenDaysBiologListModels;

    /**
     * Read from "todays_absent" and typed as LastTendaysAbsentListModel, although the key names
     * today.
     */
    @SerializedName("todays_absent")
    public ArrayList<LastTendaysAbsentListModel> lastTendaysAbsentListModels;

    /**
     * Read from "todays_weekoff"; it follows the same rule as the others and stays null when the
     * key is missing.
     */
    @SerializedName("todays_weekoff")
    public ArrayList<TodaysWeekOffListModel> todaysWeekOffListModels;

    public ArrayList<LastTenDaysPermissionListModel> getLastTenDaysPermissionListModels() {
        return lastTenDaysPermissionListModels;
    }

    public void setLastTenDaysPermissionListModels(ArrayList<LastTenDaysPermissionListModel> lastTenDaysPermissionListModels) {
        this.lastTenDaysPermissionListModels = lastTenDaysPermissionListModels;
    }

    public ArrayList<LastTenDaysBiologListModel> getLastTenDaysBiologListModels() {
        return lastTenDaysBiologListModels;
    }

    public void setLastTenDaysBiologListModels(ArrayList<LastTenDaysBiologListModel> lastTenDaysBiologListModels) {
        this.lastTenDaysBiologListModels = lastTenDaysBiologListModels;
    }

    public ArrayList<LastTendaysAbsentListModel> getLastTendaysAbsentListModels() {
        return lastTendaysAbsentListModels;
    }

    public void setLastTendaysAbsentListModels(ArrayList<LastTendaysAbsentListModel> lastTendaysAbsentListModels) {
        this.lastTendaysAbsentListModels = lastTendaysAbsentListModels;
    }

    public ArrayList<TodaysWeekOffListModel> getTodaysWeekOffListModels() {
        return todaysWeekOffListModels;
    }

    public void setTodaysWeekOffListModels(ArrayList<TodaysWeekOffListModel> todaysWeekOffListModels) {
        this.todaysWeekOffListModels = todaysWeekOffListModels;
    }
}
