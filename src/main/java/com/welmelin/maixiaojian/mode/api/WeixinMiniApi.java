package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.MiniResultBean;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @描述 微信小程序码的api
 */
public interface WeixinMiniApi {

    //生成小程序码图片
    @POST("wxa/getwxacodeunlimit")
    Call<ResponseBody> generateMiniCode(@Query("access_token") String accessToken, @Body MiniResultBean body);

}
