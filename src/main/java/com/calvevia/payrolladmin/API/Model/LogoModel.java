/*
 * Holds address, email, imageurl and mob as Strings that Gson reads from one JSON object; none is
 * validated, so imageurl may be null or malformed.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LogoModel {

    @SerializedName("address")
    public String address;

    @SerializedName("email")
    public String email;

    @SerializedName("imageurl")
    public String imageurl;

    @SerializedName("mob")
    public String mob;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getMob() {
        return mob;
    }
}
