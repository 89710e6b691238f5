/*
 * Gson model for a login reply: company entries read from "company", a sessionID string, and user
 * entries read from "user". The company and user lists are Lists even when a single record is
 * expected. Any missing key leaves its field null.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginModel {

    /**
     * The Java name differs from the JSON key "company"; the annotation binds them.
     */
    @SerializedName("company")
    public ArrayList<LoginCompanyModel> loginCompanyModels;

    @SerializedName("sessionID")
    public String sessionID;

    @SerializedName("user")
    public ArrayList<LoginUserModel> user;

    public ArrayList<LoginCompanyModel> getLoginCompanyModels() {
        return loginCompanyModels;
    }

    public void setLoginCompanyModels(ArrayList<LoginCompanyModel> loginCompanyModels) {
        this.loginCompanyModels = loginCompanyModels;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public ArrayList<LoginUserModel> getUser() {
        return user;
    }

    public void setUser(ArrayList<LoginUserModel> user) {
        this.user = user;
    }
}
