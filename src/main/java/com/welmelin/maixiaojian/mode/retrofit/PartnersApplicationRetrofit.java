/*
 * Provides PartnersApplication Retrofit proxies from a single lazily constructed holder. Both
 * proxies point at the same base URL and decode with the same Gson instance. They differ only in
 * the OkHttp client: getOkHttpClient backs one, getTimeOutokHttpClient the other.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PartnersApplicationRetrofit {

    private static PartnersApplicationRetrofit mRetrofitManager;


    /**
     * This initializer, like the next one, runs when the private constructor runs, so both proxies
     * exist as soon as the holder does.
     */
    private PartnersApplication mPartnersApplication = new Retrofit.Builder()
            .baseUrl("https://advertisement.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(PartnersApplication.class);

    private PartnersApplication mTimeOutPartnersApplication = new Retrofit.Builder()
            .baseUrl("https://advertisement.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(PartnersApplication.class);

    public static PartnersApplicationRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (PartnersApplicationRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new PartnersApplicationRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    /**
     * Being private, the constructor leaves getInstance as the only way to obtain the holder, so
     * each proxy is built at most once per holder.
     */
    private PartnersApplicationRetrofit() {
    }

    public PartnersApplication getTimeOutPartnersApplication(){
        return mTimeOutPartnersApplication;
    }

    public PartnersApplication getPartnersApplication(){
        return mPartnersApplication;
    }
}
