/*
 * Requests the image configuration and reports the outcome to the callback, through onSuccess for
 * a response and onError for a failure; nothing is cached.
 */
package com.welmelin.maixiaojian.mode.util;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.bean.ImgTextBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

public class ImgConfigTool {

    public static void request(ImgConfigCallback callback) {
        RetrofitManager.webApi(PartnersApplication.class)
                .imgConfig()
                .enqueue(new BaseRetrofitCallback<ImgTextBean>() {
                    @Override
                    protected void onSuccess(Call<ImgTextBean> call, ImgTextBean response) {
                        // The callback may be null; the bean is forwarded without any null check.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }


    public interface ImgConfigCallback {
        void onError();

        void onSuccess(ImgTextBean response);
    }
}
