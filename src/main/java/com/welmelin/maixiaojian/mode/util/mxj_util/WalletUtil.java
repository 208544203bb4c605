/*
 * Requests the wallet balance through BasicApi and hands either the MyMoneyBean or the failure to
 * a WalletCallBack.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.bean.MyMoneyBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * 查询钱包(余额,麦豆)
 */
public class WalletUtil {

    /**
     * callBack must be non-null, because both outcomes call it without a check.
     */
    public static void enqueue(WalletCallBack callBack) {
        RetrofitManager.webApi(BasicApi.class).wallet().enqueue(new BaseRetrofitCallback<MyMoneyBean>() {
            @Override
            protected void onSuccess(Call<MyMoneyBean> call, MyMoneyBean bean) {
                callBack.success(bean);
            }

            @Override
            public void mxjFailure() {
                callBack.error();
            }
        });
    }

    /**
     * error is reached through mxjFailure and takes no arguments, so it carries no failure
     * details.
     */
    public interface WalletCallBack {
        void success(MyMoneyBean bean);

        void error();
    }
}
