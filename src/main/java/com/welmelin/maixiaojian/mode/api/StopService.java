/*
 * Declares one Retrofit GET that fetches the service-availability status as a ServiceStatusBean,
 * returned as a Call the caller must execute or enqueue.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.ServiceStatusBean;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * @描述 获取服务可用状态的api
 */
public interface StopService {

    String Stopservice_url = "https://status.service.example/";

    //服务是否开启验证
    @GET("UserCacheApplication/api/v1/StopService/Configuration")
    Call<ServiceStatusBean> checkServiceStatus();

}
