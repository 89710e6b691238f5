/*
 * Pairs a count with a typeStr, both kept as Strings, so any number in count must be parsed by the
 * caller.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class ApporvalCountListModel {

    @SerializedName("count")
    public String count;

    @SerializedName("typeStr")
    public String typeStr;

    public String getCount() {
        return count;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
