/*
 * Sends coupon "throw" requests asynchronously through the CouponQueryMS web API, choosing between
 * two endpoints, and hands each result or failure to an optional ThrowCallback. Both static
 * methods enqueue one Retrofit call and return at once, so the callback fires later. A null
 * callback is allowed, and the response is then dropped.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.text.TextUtils;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.bean.CouponListBean;
import com.welmelin.maixiaojian.mode.bean.ThrowCouponBean;
import com.welmelin.maixiaojian.mode.bean.ThrowUserCouponBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

public class ThrowCoupon {
    /**
     * modelsBean must be non-null because its getters are called directly; only its coupon id,
     * plus the given coordinates, is sent to the server.
     */
    public static void throwCoupon(CouponListBean.ResultBean.ModelsBean modelsBean,
                                   double latitude, double longitude, final ThrowCallback<ThrowCouponBean> callback) {
        // The isEmpty checks run first and short-circuit, so equals is never reached with a null
        // group id; for example, group "a" with product "b" takes this branch, while "a" with "a"
        // falls to V2.
        if (TextUtils.isEmpty(modelsBean.getGroupId()) || TextUtils.isEmpty(modelsBean.getProductId()) ||
                !modelsBean.getGroupId().equals(modelsBean.getProductId())) {
            RetrofitManager.webApi(CouponQueryMS.class).throwCoupon(modelsBean.getCouponId(), latitude, longitude)
                    .enqueue(new BaseRetrofitCallback<ThrowCouponBean>() {
                        @Override
                        protected void onSuccess(Call<ThrowCouponBean> call, ThrowCouponBean throwCouponBean) {
                            if (callback != null)
                                callback.success(throwCouponBean);
                        }

                        @Override
                        public void mxjFailure() {
                            if (callback != null)
                                callback.error();
                        }
                    });
        } else {
            // Reached only when group id and product id are both non-empty and equal, sending the
            // same arguments to the V2 endpoint.
            RetrofitManager.webApi(CouponQueryMS.class).throwCouponV2(modelsBean.getCouponId(), latitude, longitude)
                    .enqueue(new BaseRetrofitCallback<ThrowCouponBean>() {
                        @Override
                        protected void onSuccess(Call<ThrowCouponBean> call, ThrowCouponBean result) {
                            if (callback != null)
                                callback.success(result);
                        }

                        @Override
                        public void mxjFailure() {
                            if (callback != null)
                                callback.error();
                        }
                    });
        }
    }

    /**
     * Needs only a coupon id, with no location and no endpoint choice.
     */
    public static void throwUserCoupon(String couponId, final ThrowCallback<ThrowUserCouponBean> callback) {
        RetrofitManager.webApi(CouponQueryMS.class).throwUserCoupon(couponId)
                .enqueue(new BaseRetrofitCallback<ThrowUserCouponBean>() {
                    @Override
                    protected void onSuccess(Call<ThrowUserCouponBean> call, ThrowUserCouponBean result) {
                        if (callback != null)
                            callback.success(result);
                    }

                    @Override
                    public void mxjFailure() {
                        if (callback != null)
                            callback.error();
                    }
                });
    }

    /**
     * error() carries no details, so callers cannot tell one failure from another.
     */
    public interface ThrowCallback<T> {
        void success(T result);

        void error();
    }
}
