/*
 * Holds only the menuName String that Gson reads from each JSON object.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class DynamicMenuModel {

    @SerializedName("menuName")
    public String menuName;

    public String getMenuName() {
        return menuName;
    }
}
