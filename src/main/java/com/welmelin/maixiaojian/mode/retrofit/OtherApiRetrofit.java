/*
 * Supplies the OtherApi Retrofit proxies through one lazily created holder. Two proxies share a
 * base URL and a Gson converter, and they differ only in which OkHttp client from OkhttpUtils
 * sends their calls.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OtherApiRetrofit {

    private static OtherApiRetrofit mRetrofitManager;

    /**
     * Built during construction of the holder, so the first getInstance call also pays for
     * building both Retrofit instances.
     */
    private OtherApi mOtherApi = new Retrofit.Builder()
            .baseUrl("https://appservices.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(OtherApi.class);

    private OtherApi mTimeOutOtherApi = new Retrofit.Builder()
            .baseUrl("https://appservices.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(OtherApi.class);

    /**
     * Both null checks are needed: the outer one avoids the lock after setup, and the inner one
     * prevents a duplicate construction by a thread that waited.
     */
    public static OtherApiRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (OtherApiRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new OtherApiRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private OtherApiRetrofit() {
    }

    public OtherApi getTimeOutOtherApi(){
        return mTimeOutOtherApi;
    }

    public OtherApi getOtherApi(){
        return mOtherApi;
    }

}
