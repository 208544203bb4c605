/*
 * Holds a single lazily built instance with two CouponQueryMS Retrofit proxies aimed at one base
 * URL and using one Gson setup. Callers choose which OkHttp client carries the requests by picking
 * a getter.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CouponQueryMSRetrofit {

    private static CouponQueryMSRetrofit mRetrofitManager;

    private CouponQueryMS mCouponQueryMS = new Retrofit.Builder()
            .baseUrl("https://couponquery.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(CouponQueryMS.class);

    /**
     * This proxy is identical to the one above except for the client returned by
     * getTimeOutokHttpClient, so the choice between the two proxies is made by getter, not by URL.
     */
    private CouponQueryMS mTimeOutCouponQueryMS = new Retrofit.Builder()
            .baseUrl("https://couponquery.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(CouponQueryMS.class);

    /**
     * The double null check creates the holder, and with it both proxies, only on first use; later
     * calls return the stored instance without locking.
     */
    public static CouponQueryMSRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (CouponQueryMSRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new CouponQueryMSRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private CouponQueryMSRetrofit() {
    }

    public CouponQueryMS getTimeOutCouponQueryMS(){
        return mTimeOutCouponQueryMS;
    }

    public CouponQueryMS getCouponQueryMS(){
        return mCouponQueryMS;
    }


}
