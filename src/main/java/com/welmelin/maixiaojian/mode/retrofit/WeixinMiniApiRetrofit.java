/*
 * Creates one holder lazily, and that holder builds two WeixinMiniApi Retrofit proxies against a
 * base URL on the public WeChat API host. Both proxies use GsonAdapter's Gson and differ only in
 * the OkHttp client. RetrofitManager caches whichever getter it calls.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.WeixinMiniApi;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeixinMiniApiRetrofit {

    private static WeixinMiniApiRetrofit mRetrofitManager;

    /**
     * Because this initializer runs inside the private constructor, the proxy is created the
     * moment getInstance first constructs the holder.
     */
    private WeixinMiniApi mWeixinMiniApi = new Retrofit.Builder()
            .baseUrl("https://api.weixin.qq.com/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getOkHttpClient())
            .build()
            .create(WeixinMiniApi.class);

    private WeixinMiniApi mTimeOutWeixinMiniApi = new Retrofit.Builder()
            .baseUrl("https://api.weixin.qq.com/")
            .addConverterFactory(GsonConverterFactory.create(GsonAdapter.buildGson()))
            .client(OkhttpUtils.getTimeOutokHttpClient())
            .build()
            .create(WeixinMiniApi.class);

    /**
     * The check is repeated under the class lock so that two first callers racing here still end
     * up sharing a single holder and its proxies.
     */
    public static WeixinMiniApiRetrofit getInstance() {
        if (mRetrofitManager == null) {
            synchronized (WeixinMiniApiRetrofit.class) {
                if (mRetrofitManager == null) {
                    mRetrofitManager = new WeixinMiniApiRetrofit();
                }
            }
        }
        return mRetrofitManager;
    }

    private WeixinMiniApiRetrofit() {
    }

    public WeixinMiniApi getTimeOutWeixinMiniApi(){
        return mTimeOutWeixinMiniApi;
    }

    public WeixinMiniApi getWeixinMiniApi(){
        return mWeixinMiniApi;
    }

}
