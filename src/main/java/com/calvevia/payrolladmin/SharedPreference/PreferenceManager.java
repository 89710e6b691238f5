/*
 * Static helpers that keep the login flag, the logged-in user as Gson JSON, and a logo string in
 * one private SharedPreferences file named "SETTINGS". Each setter uses apply(), which writes to
 * disk in the background while later reads through the same preferences see the new value at once.
 */
package com.calvevia.payrolladmin.SharedPreference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calvevia.payrolladmin.API.Model.LoginModel;

public class PreferenceManager {

    private static final String PREFERENCE = "SETTINGS";
    private static final String IS_LOGGED_STATUS = "IS_LOGGED_STATUS";
    private static final String USER_DATA = "USER_DATA";
    private static final String LOGO= "LOGO";


    public static void setLoggedStatus(Activity activity, boolean valye) {

        activity.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_LOGGED_STATUS, valye)
                .apply();

    }

    /**
     * Returns false until setLoggedStatus has stored a value.
     */
    public static boolean isLogged(Activity activity) {
        return activity.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(IS_LOGGED_STATUS, false);
    }


    //Set UserModel
    public static void setUserModelData(Activity activity, LoginModel user_data) {

        // The whole LoginModel is serialized, so getUserModelData can rebuild every field Gson
        // maps, including the session ID the fragment sends.
        String user_data_str = new Gson().toJson(user_data);

        activity.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
                .edit()
                .putString(USER_DATA, user_data_str)
                .apply();

    }

    //Get UserModel
    public static LoginModel getUserModelData(Activity activity) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // If nothing was saved, the empty default goes to Gson; callers that dereference the
        // result, such as CallBiologList, need setUserModelData to have run first.
        String studentModelData = sharedPreferences.getString(USER_DATA, "");
        return new Gson().fromJson(studentModelData, LoginModel.class);

    }

    //Set Logo
    public static void setLogoData(Activity activity, String valye) {

        activity.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
                .edit()
                .putString(LOGO, valye)
                .apply();

    }

    //Get Logo
    public static String getLogoData(Activity activity) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // Returns the empty default when no logo was ever stored.
        String studentModelData = sharedPreferences.getString(LOGO, "");
        return studentModelData;

    }



}
