/*
 * Holds one lazily built instance carrying two StoreApi Retrofit proxies, stored in fields named
 * mOtherApi and mTimeOutOtherApi. Both proxies share a base URL that ends in a path segment, and
 * they differ only in their OkHttp client.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StoreApiRetrofit {

    private static StoreApiRetrofit mRetrofitManager;

    /**
     * Endpoint paths declared without a leading slash resolve under release/. A path that starts
     * with "/" resolves from the host root and drops the release/ segment.
     */
    private StoreApi mOtherApi = new Retrofit.Builder()
            .baseUrl("http://store-gateway.backend.example/release/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(StoreApi.class);

    private StoreApi mTimeOutOtherApi = new Retrofit.Builder()
            .baseUrl("http://store-gateway.backend.example/release/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(StoreApi.class);

    /**
     * Uses the same double null check as the other holders, so the two proxies are created once,
     * on the first call.
     */
    public static StoreApiRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (StoreApiRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new StoreApiRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private StoreApiRetrofit() {
    }

    public StoreApi getTimeOutStoreApi(){
        return mTimeOutOtherApi;
    }

    public StoreApi getStoreApi(){
        return mOtherApi;
    }

}
