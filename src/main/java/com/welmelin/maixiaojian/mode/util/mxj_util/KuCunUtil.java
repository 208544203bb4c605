/*
 * Requests a product's inventory as a KucunBean by product id and passes the bean or a failure to
 * a Callback.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.bean.KucunBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * 获取商品库存工具类
 */
public class KuCunUtil {

    /**
     * 开始请求
     * @param productId
     * @param callback
     */
    public static void enqueue(String productId,Callback callback) {
        // callback is used without a null check, so callers must pass a non-null one; onSuccess
        // receives the bean without any check of its contents.
        RetrofitManager.webApi(OtherApi.class).productInventory(productId).enqueue(new BaseRetrofitCallback<KucunBean>() {

            @Override
            protected void onSuccess(Call<KucunBean> call, KucunBean kucun) {
                callback.onSuccess(kucun);
            }

            @Override
            public void mxjFailure() {
                callback.onError();
            }
        });
    }

    public interface Callback{
        void onSuccess(KucunBean kucun);
        void onError();
    }
}
