/*
 * An id and logoPath pair from one JSON object; logoPath is kept as text, and nothing here fetches
 * it.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LoginCompanyModel {

    @SerializedName("id")
    public String id;

    @SerializedName("logoPath")
    public String logoPath;

    public String getId() {
        return id;
    }

    public String getLogoPath() {
        return logoPath;
    }
}
