/*
 * Keeps one lazily created holder that builds two BasicApi Retrofit proxies. Both proxies share
 * the same base URL and Gson converter, and they differ only in the OkHttp client each one uses.
 * RetrofitManager chooses between them through the two getters.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BasicApiRetrofit {

    private static BasicApiRetrofit mRetrofitManager;

    /**
     * Field initializers run inside the private constructor, so both proxies are built exactly
     * once, on the first getInstance call.
     */
    private BasicApi mBasicApi = new Retrofit.Builder()
            .baseUrl("https://keepalive.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(BasicApi.class);

    private BasicApi mTimeOutBasicApi = new Retrofit.Builder()
            .baseUrl("https://keepalive.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(BasicApi.class);

    /**
     * The outer null check skips locking once the holder exists; the inner check stops a thread
     * that waited on the lock from building a second holder.
     */
    public static BasicApiRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (BasicApiRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new BasicApiRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private BasicApiRetrofit() {
    }

    public BasicApi getTimeOutBasicApi(){
        return mTimeOutBasicApi;
    }

    public BasicApi getBasicApi(){
        return mBasicApi;
    }


}
