/*
 * Retrofit definitions for the login session: signing in, signing out, changing the admin password
 * and requesting a forgotten password. Signing in and changing the password are form-encoded
 * POSTs, so their values travel in the request body rather than the URL. Logout and forgot
 * password are GETs that use query parameters.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.ChangePasswordResponse;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.ForgotPasswordResponse;
import com.calvevia.payrolladmin.API.Response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginInterface {

    /**
     * FormUrlEncoded requires every parameter to be a Field, so the credentials and device details
     * are encoded into the body.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> Calldologin(@Field("username") String usernameStr,
                                    @Field("password") String passwordStr,
                                    @Field("deviceID") String deviceIDStr,
                                    @Field("deviceName") String deviceNameStr,
                                    @Field("deviceToken") String deviceTokenStr
    );



    /**
     * Ends the session named by sessionID.
     */
    @GET("logout")
    Call<CommonStatusResponse> CallLogoutResponse(@Query("sessionID") String sessionIDStr);

    /**
     * Identifies the user by userIDStr and sends the old and new passwords as body fields.
     */
    @FormUrlEncoded
    @POST("employeetracking/changeAdminPassword")
    Call<ChangePasswordResponse> callChangePasswordAPI(@Field("userIDStr") String userIDStr,
                                                       @Field("oldPassword") String oldPasswordStr,
                                                       @Field("newPassword") String newPasswordStr
                                                       );

    /**
     * Takes only the mob query value.
     */
    @GET("login/forgotpassword")
    Call<ForgotPasswordResponse> callForgotPasswordAPI(@Query("mob") String mobStr );
}
