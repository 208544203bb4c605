/*
 * Creates one StopService holder on first use and builds two Retrofit proxies with it. Both target
 * the same base URL and share a Gson converter from GsonAdapter, and they differ only in the
 * OkHttp client. RetrofitManager reads them through getStopService and getTimeOutStopService.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.StopService;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StopServiceRetrofit {

    private static StopServiceRetrofit mRetrofitManager;

    private StopService mStopservice = new Retrofit.Builder()
            .baseUrl("https://stopservice.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(StopService.class);

    /**
     * Relies on getTimeOutokHttpClient for its transport; everything else matches mStopservice, so
     * both proxies issue the same endpoint requests.
     */
    private StopService mTimeOutStopservice = new Retrofit.Builder()
            .baseUrl("https://stopservice.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(StopService.class);

    /**
     * The field is checked twice: once without the lock for the fast path after setup, and again
     * under the lock so a waiting thread reuses the holder already built.
     */
    public static StopServiceRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (StopServiceRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new StopServiceRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private StopServiceRetrofit() {
    }

    public StopService getTimeOutStopService(){
        return mTimeOutStopservice;
    }

    public StopService getStopService(){
        return mStopservice;
    }
}
