package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.ChangePasswordResponse;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.ForgotPasswordResponse;
import com.calvevia.payrolladmin.API.Response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginInterface {

    @GET("login")
    Call<LoginResponse> Calldologin(@Query("username") String usernameStr,
                                    @Query("password") String passwordStr,
                                    @Query("deviceID") String deviceIDStr,
                                    @Query("deviceName") String deviceNameStr,
                                    @Query("deviceToken") String deviceTokenStr
    );



    @GET("logout")
    Call<CommonStatusResponse> CallLogoutResponse(@Query("sessionID") String sessionIDStr);

    @GET("employeetracking/changeAdminPassword")
    Call<ChangePasswordResponse> callChangePasswordAPI(@Query("userIDStr") String userIDStr,
                                                       @Query("oldPassword") String oldPasswordStr,
                                                       @Query("newPassword") String newPasswordStr
                                                       );

    @GET("login/forgotpassword")
    Call<ForgotPasswordResponse> callForgotPasswordAPI(@Query("mob") String mobStr );
}
