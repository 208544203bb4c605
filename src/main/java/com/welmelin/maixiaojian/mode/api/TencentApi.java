/*
 * Declares the Retrofit requests for account handling: checking whether a phone number is
 * registered, logging in with number and password, sending a verification code, and registering
 * with a password plus that code. The {username} placeholders are filled from the @Path argument,
 * and the other values go out as query parameters. register2 hands back the raw ResponseBody, so
 * the caller must read and close it itself.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.LoginBean;
import com.welmelin.maixiaojian.mode.bean.SendVerificationBean;
import com.welmelin.maixiaojian.mode.bean.VerificationPhoneBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TencentApi {


    /**
     * Root that the relative paths below resolve against; Retrofit requires its trailing slash.
     */
    String Stopservice_url = "https://auth-api.example/release/";

    /**
     * 手机号码是否已注册
     *
     * @param username
     * @return
     */
    @GET("AppAuthorize/api/v1/users/{username}")
    Call<VerificationPhoneBean> phoneNumberVerification(@Path("username") String username);


    /**
     * 手机号,密码登录
     *
     * @param username
     * @param password
     * @return
     */
    @POST("authapi/login")
    Call<LoginBean> phonePwdLogin(@Query("username") String username,
                                  @Query("password") String password);


    /**
     * 发送验证码
     *
     * @param username
     * @return
     */
    @POST("AppAuthorize/api/v1/users/{username}/verificationcode")
    Call<SendVerificationBean> sendVerificationCode(@Path("username") String username);


    /**
     * 手机号,密码注册(校验验证码是否正确)
     *
     * @param username
     * @param password
     * @param verifidCode
     * @return
     */
    @POST("authapi/login/password2")
    Call<ResponseBody> register2(@Query("username") String username,
                                 @Query("password") String password,
                                 @Query("verifidCode") String verifidCode);
}
