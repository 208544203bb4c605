/*
 * Builds a single TencentApi holder on first use, with two Retrofit proxies under a base URL that
 * ends in release/. Unlike the sibling holders, it takes its clients from getNotHeadOkHttpClient
 * and getNotHeadTimeOutOkHttpClient, so whatever those clients configure applies only to Tencent
 * calls.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.TencentApi;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TencentApiRetrofit {

    private static TencentApiRetrofit mRetrofitManager;

    /**
     * The trailing slash after release/ is required: Retrofit.Builder rejects a base URL whose
     * path lacks it, and relative endpoint paths are resolved beneath it.
     */
    private TencentApi mTencentApi = new Retrofit.Builder()
            .baseUrl("https://tencent-gateway.backend.example/release/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getNotHeadOkHttpClient())
            .build()
            .create(TencentApi.class);

    private TencentApi mTimeOutTencentApi = new Retrofit.Builder()
            .baseUrl("https://tencent-gateway.backend.example/release/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getNotHeadTimeOutOkHttpClient())
            .build()
            .create(TencentApi.class);

    /**
     * The outer null check avoids synchronizing on every call; the inner check prevents a second
     * construction by a thread that was blocked on the lock.
     */
    public static TencentApiRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (TencentApiRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new TencentApiRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private TencentApiRetrofit() {
    }


    public TencentApi getTimeOutTencentApi(){
        return mTimeOutTencentApi;
    }

    public TencentApi getTencentApi(){
        return mTencentApi;
    }
}
