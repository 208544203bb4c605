/*
 * Asks the server how many coupons can still be issued today for the given useCount, and passes
 * the FaquanshuBean to the callback only on success.
 */
package com.welmelin.maixiaojian.mode;

import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.bean.FaquanshuBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * 查询今天还可以发的券数(useCount: 本次要使用的数量)
 */
public class QueryShengyuCouponCountUtil {

    public static void query(int useCount, QueryCallBack callBack) {
        // useCount is sent as given. mxjFailure is empty, so the callback is not invoked at all
        // when the request fails.
        RetrofitManager.webApi(OtherApi.class).userDayGrantCouponNum(useCount).enqueue(new BaseRetrofitCallback<FaquanshuBean>() {
            @Override
            protected void onSuccess(Call<FaquanshuBean> call, FaquanshuBean bean) {
                callBack.onSuccess(bean);
            }

            @Override
            public void mxjFailure() {
            }
        });
    }

    public interface QueryCallBack {
        void onSuccess(FaquanshuBean bean);
    }
}
