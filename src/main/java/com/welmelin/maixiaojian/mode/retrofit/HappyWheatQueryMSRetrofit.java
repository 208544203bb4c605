/*
 * Lazily creates one holder whose construction builds two HappyWheatQueryMS Retrofit proxies. The
 * proxies share the base URL and the Gson converter from GsonAdapter.buildGson, and they differ
 * only in their OkHttp client. RetrofitManager caches whichever proxy it is asked for.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HappyWheatQueryMSRetrofit {

    private static HappyWheatQueryMSRetrofit mRetrofitManager;

    /**
     * Retrofit.Builder rejects a base URL whose path does not end in a slash, so the trailing
     * slash here is required.
     */
    private HappyWheatQueryMS mHappyWheatQueryMS = new Retrofit.Builder()
            .baseUrl("https://happywheatquery.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(HappyWheatQueryMS.class);

    private HappyWheatQueryMS mTimeOutHappyWheatQueryMS = new Retrofit.Builder()
            .baseUrl("https://happywheatquery.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(HappyWheatQueryMS.class);

    /**
     * The second check inside the lock covers two threads that both saw null; only the first one
     * to enter constructs the holder.
     */
    public static HappyWheatQueryMSRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (HappyWheatQueryMSRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new HappyWheatQueryMSRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private HappyWheatQueryMSRetrofit() {
    }


    public HappyWheatQueryMS getTimeOutHappyWheatQueryMS(){
        return mTimeOutHappyWheatQueryMS;
    }

    public HappyWheatQueryMS getHappyWheatQueryMS(){
        return mHappyWheatQueryMS;
    }

}
