/*
 * Hands out cached Retrofit service proxies keyed by interface type and by whether the timeout
 * client is wanted. webApi compares the requested class name against eight known interfaces. On
 * the first request for a pair, it fetches that holder's singleton and copies the chosen proxy
 * into a static field here, and later requests return the field directly. Any class that matches
 * none of the eight names falls through to the OtherApi holder.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.api.StopService;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.api.TencentApi;
import com.welmelin.maixiaojian.mode.api.WeixinMiniApi;

public class RetrofitManager {


    /**
     * Static caches in pairs: the first field of each pair holds the proxy on the default client,
     * the second the proxy on the timeout client. A null value means that combination has not yet
     * been requested.
     */
    private static BasicApi mBasicApi;
    private static BasicApi mBasicTimeoutApi;

    private static CouponQueryMS mCouponQueryApi;
    private static CouponQueryMS mCouponQueryTimeoutApi;

    private static HappyWheatQueryMS mHappyWheatApi;
    private static HappyWheatQueryMS mHappyWheatTimeoutApi;

    private static WeixinMiniApi mWeixinMiniApi;
    private static WeixinMiniApi mWeixinMiniTimeoutApi;

    private static PartnersApplication mPartnersApi;
    private static PartnersApplication mPartnersTimeoutApi;

    private static StopService mStopServiceApi;
    private static StopService mStopServiceTimeoutApi;

    private static TencentApi mTencentApi;
    private static TencentApi mTencentTiemoutApi;

    private static StoreApi mStoreApi;
    private static StoreApi mStoreTimeoutApi;

    private static OtherApi mOtherApi;
    private static OtherApi mOtherTimeoutApi;


    /**
     * Shorthand for webApi(clazz, false), which returns the proxy built on the client from
     * getOkHttpClient.
     */
    public static <T> T webApi(Class<T> clazz) {
        return webApi(clazz, false);
    }

    /**
     * Runs a chain of name tests in a fixed order, and each matching branch returns, so at most
     * one branch runs per call. A null clazz fails at the first getName call. The (T) casts are
     * unchecked because of erasure; only the name test ties T to the proxy's type.
     */
    public static <T> T webApi(Class<T> clazz, boolean isTimeout) {

        // Classes are compared by fully qualified name, so two distinct Class objects with the
        // same name both match this branch.
        if (clazz.getName().equals(BasicApi.class.getName())) {
            if (isTimeout) {
                if (mBasicTimeoutApi == null) {
                    // Fetching the holder here builds both of BasicApiRetrofit's proxies, even
                    // though only the timeout one is cached by this branch.
                    mBasicTimeoutApi = BasicApiRetrofit.getInstance().getTimeOutBasicApi();
                }
                return (T) mBasicTimeoutApi;
            } else {
                if (mBasicApi == null) {
                    mBasicApi = BasicApiRetrofit.getInstance().getBasicApi();
                }
                return (T) mBasicApi;
            }
        }

        if (clazz.getName().equals(CouponQueryMS.class.getName())) {
            if (isTimeout) {
                if (mCouponQueryTimeoutApi == null) {
                    mCouponQueryTimeoutApi = CouponQueryMSRetrofit.getInstance().getTimeOutCouponQueryMS();
                }
                return (T) mCouponQueryTimeoutApi;
            } else {
                if (mCouponQueryApi == null) {
                    mCouponQueryApi = CouponQueryMSRetrofit.getInstance().getCouponQueryMS();
                }
                return (T) mCouponQueryApi;
            }
        }

        if (clazz.getName().equals(HappyWheatQueryMS.class.getName())) {
            if (isTimeout) {
                if (mHappyWheatTimeoutApi == null) {
                    mHappyWheatTimeoutApi = HappyWheatQueryMSRetrofit.getInstance().getTimeOutHappyWheatQueryMS();
                }
                return (T) mHappyWheatTimeoutApi;
            } else {
                if (mHappyWheatApi == null) {
                    mHappyWheatApi = HappyWheatQueryMSRetrofit.getInstance().getHappyWheatQueryMS();
                }
                return (T) mHappyWheatApi;
            }
        }

        // Each of these branches follows the same pattern: the isTimeout flag picks the cache
        // field, and an empty field is filled from the holder's matching getter.
        if (clazz.getName().equals(WeixinMiniApi.class.getName())) {
            if (isTimeout) {
                if (mWeixinMiniTimeoutApi == null) {
                    mWeixinMiniTimeoutApi = WeixinMiniApiRetrofit.getInstance().getTimeOutWeixinMiniApi();
                }
                return (T) mWeixinMiniTimeoutApi;
            } else {
                if (mWeixinMiniApi == null) {
                    mWeixinMiniApi = WeixinMiniApiRetrofit.getInstance().getWeixinMiniApi();
                }
                return (T) mWeixinMiniApi;
            }
        }

        if (clazz.getName().equals(PartnersApplication.class.getName())) {
            if (isTimeout) {
                if (mPartnersTimeoutApi == null) {
                    mPartnersTimeoutApi = PartnersApplicationRetrofit.getInstance().getTimeOutPartnersApplication();
                }
                return (T) mPartnersTimeoutApi;
            } else {
                if (mPartnersApi == null) {
                    mPartnersApi = PartnersApplicationRetrofit.getInstance().getPartnersApplication();
                }
                return (T) mPartnersApi;
            }
        }

        if (clazz.getName().equals(StopService.class.getName())) {
            if (isTimeout) {
                if (mStopServiceTimeoutApi == null) {
                    mStopServiceTimeoutApi = StopServiceRetrofit.getInstance().getTimeOutStopService();
                }
                return (T) mStopServiceTimeoutApi;
            } else {
                if (mStopServiceApi == null) {
                    mStopServiceApi = StopServiceRetrofit.getInstance().getStopService();
                }
                return (T) mStopServiceApi;
            }
        }


        // This branch draws from TencentApiRetrofit, whose two proxies use the getNotHead client
        // variants rather than the clients the other holders use.
        if (clazz.getName().equals(TencentApi.class.getName())) {
            if (isTimeout) {
                if (mTencentTiemoutApi == null) {
                    mTencentTiemoutApi = TencentApiRetrofit.getInstance().getTimeOutTencentApi();
                }
                return (T) mTencentTiemoutApi;
            } else {
                if (mTencentApi == null) {
                    mTencentApi = TencentApiRetrofit.getInstance().getTencentApi();
                }
                return (T) mTencentApi;
            }
        }

        // Example: webApi(StoreApi.class, true) fails the seven earlier name tests and lands here.
        // The first call stores StoreApiRetrofit.getInstance().getTimeOutStoreApi() in
        // mStoreTimeoutApi, and a repeat call returns that same object without touching the
        // holder.
        if (clazz.getName().equals(StoreApi.class.getName())) {
            if (isTimeout) {
                if (mStoreTimeoutApi == null) {
                    mStoreTimeoutApi = StoreApiRetrofit.getInstance().getTimeOutStoreApi();
                }
                return (T) mStoreTimeoutApi;
            } else {
                if (mStoreApi == null) {
                    mStoreApi = StoreApiRetrofit.getInstance().getStoreApi();
                }
                return (T) mStoreApi;
            }
        }

        // Reached when none of the eight name tests above matched, which is the path taken for
        // OtherApi.
        if (isTimeout) {
            if (mOtherTimeoutApi == null) {
                mOtherTimeoutApi = OtherApiRetrofit.getInstance().getTimeOutOtherApi();
            }
            return (T) mOtherTimeoutApi;
        } else {
            if (mOtherApi == null) {
                mOtherApi = OtherApiRetrofit.getInstance().getOtherApi();
            }
            return (T) mOtherApi;
        }
    }


}
