/*
 * Wraps the account calls to the app's Retrofit APIs and stores what they return in SpUtil.
 * pwdLogin and autoLogin send the same phone and password login. Both pass the result through
 * saveLogin, which writes the Authorization value read by OkhttpUtils, the phone and password that
 * autoLogin later reads back, and the profile flags, then requests the default address. Only
 * pwdLogin maps failures to toasts and splits them into error response, timeout and connection
 * cases. The other calls go through BaseRetrofitCallback and report a bare failure.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.CacheJsonTool;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.TencentApi;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.ErrorBean;
import com.welmelin.maixiaojian.mode.bean.LoginBean;
import com.welmelin.maixiaojian.mode.bean.NimTokenBean;
import com.welmelin.maixiaojian.mode.bean.UserInfoBean;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.DefualtAddressTool;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户相关接口: 密码登录, 自动登录, 云信token, 用户信息; 结果写入SpUtil供各页面读取
 */
public class UserInterfaceUtil {

    // 账户被冻结
    private static final int USER_FREEZE = 672;

    /**
     * 手机号+密码登录
     */
    public static void pwdLogin(String phone, String pwd, UserPwdLoginCallback callback) {
        RetrofitManager.webApi(TencentApi.class).phonePwdLogin(phone, pwd).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // Any successful status with a body counts as success. saveLogin runs before the
                // callback, so the caller already finds the new token stored.
                if (response.isSuccessful() && response.body() != null) {
                    saveLogin(phone, pwd, response.body(), true);
                    callback.onSuccess(response.body());
                    return;
                }
                ErrorBean errorBean = null;
                try {
                    // The error body is parsed as ErrorBean JSON. A missing body, an unreadable
                    // stream or bad JSON is logged and falls back to an empty ErrorBean, so
                    // onErrorResponse never receives null.
                    errorBean = GsonAdapter.buildGson().fromJson(response.errorBody().string(), ErrorBean.class);
                } catch (Exception e) {
                    Logger.e("pwdLogin " + response.code() + " " + e);
                }
                if (errorBean == null) {
                    errorBean = new ErrorBean();
                }
                // Status codes take priority over the body message. For example, a 405 shows the
                // wrong-password toast even when the body carries its own message.
                if (response.code() == USER_FREEZE) {
                    UIUtils.showToast("您的账户已被冻结!");
                } else if (response.code() == 405) {
                    UIUtils.showToast("密码错误!");
                } else if (!TextUtils.isEmpty(errorBean.getErrorMessage())) {
                    UIUtils.showToast(errorBean.getErrorMessage());
                } else {
                    UIUtils.showToast("登录失败,请重试!");
                }
                // Called for every unsuccessful response, after its toast.
                callback.onErrorResponse(errorBean);
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                Logger.e("pwdLogin " + t);
                // Only a socket timeout goes to onLinkTimeOut. Any other throwable, including a
                // cancelled call, is reported as a connection problem.
                if (t instanceof SocketTimeoutException) {
                    UIUtils.showToast("连接超时,请重试!");
                    callback.onLinkTimeOut();
                } else {
                    // ConnectException, UnknownHostException 等连不上的情况
                    UIUtils.showToast("网络连接异常!");
                    callback.onNetWorkConnectException();
                }
            }
        });
    }

    /**
     * 用本地保存的账号密码重新登录, 刷新token和资料完善状态
     */
    public static void autoLogin(LoginCallback callback) {
        // These are the keys saveLogin writes, so autoLogin depends on an earlier successful
        // login.
        String phone = SpUtil.getString("mxj_user_phone");
        String pwd = SpUtil.getString("mxj_user_pwd");
        RetrofitManager.webApi(TencentApi.class).phonePwdLogin(phone, pwd).enqueue(new BaseRetrofitCallback<LoginBean>() {
            @Override
            protected void onSuccess(Call<LoginBean> call, LoginBean loginBean) {
                // false leaves the stored expiry and login time unchanged, so this refresh does
                // not move them.
                saveLogin(phone, pwd, loginBean, false);
                callback.onSuccess(loginBean);
            }

            @Override
            public void mxjFailure() {
                callback.onFailure();
            }
        });
    }

    private static void saveLogin(String phone, String pwd, LoginBean loginBean, boolean isNewLogin) {
        if (isNewLogin) {
            SpUtil.putLong("user_expires_time", loginBean.getToken().getExpires_in());
            // The login time is in epoch milliseconds. expires_in is stored exactly as the server
            // sent it.
            SpUtil.putLong("user_login_time", System.currentTimeMillis());
        }
        // Stored as the token type, a space, then the access token, e.g. type T and token X give
        // "T X". OkhttpUtils sends this value unchanged as the Authorization header.
        SpUtil.putString("mxj_login_token", loginBean.getToken().getToken_type() + " " + loginBean.getToken().getAccess_token());
        SpUtil.putString("mxj_user_phone", phone);
        SpUtil.putString("mxj_user_pwd", pwd);
        SpUtil.putBoolean("user_is_data_complete", loginBean.isDataIsComplete());
        SpUtil.putBoolean("user_is_surprise", loginBean.isIsPromoter());
        // The IM token from login goes under the same key that nimToken later overwrites.
        SpUtil.putString("user_nim_token", loginBean.getImToken());
        String lastPhone = SpUtil.getString("mxj_last_user_phone");
        // The update flag is written only when an earlier phone is on record. It is true when this
        // login uses a different phone.
        if (!TextUtils.isEmpty(lastPhone)) {
            SpUtil.putBoolean(PwdLoginUtil.USER_UPDATA_MINI_CODE, !phone.equals(lastPhone));
        }
        // Runs after every login, with no callback.
        DefualtAddressTool.request(null);
    }

    /**
     * 获取云信token并保存
     */
    public static void nimToken(String phone, NimTokenCallback callback) {
        RetrofitManager.webApi(BasicApi.class).nimToken(phone).enqueue(new BaseRetrofitCallback<NimTokenBean>() {
            @Override
            protected void onSuccess(Call<NimTokenBean> call, NimTokenBean bean) {
                // An empty token counts as failure and leaves the stored one untouched.
                if (TextUtils.isEmpty(bean.getData())) {
                    callback.onFailure();
                    return;
                }
                SpUtil.putString("user_nim_token", bean.getData());
                callback.onSuccess(bean);
            }

            @Override
            public void mxjFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * 用户基本信息
     */
    public static void getUserInfo(UserInfoCallback callback) {
        RetrofitManager.webApi(BasicApi.class).userInfo().enqueue(new BaseRetrofitCallback<UserInfoBean>() {
            @Override
            protected void onSuccess(Call<UserInfoBean> call, UserInfoBean bean) {
                // These are the same four profile keys loadUserDetails writes, so whichever call
                // finishes last wins.
                SpUtil.putString("user_id", bean.getId());
                SpUtil.putString("user_nickname", bean.getNickName());
                SpUtil.putString("user_head_img_url", bean.getHeadPortrait());
                SpUtil.putString("user_sex", bean.getSex());
                callback.onSuccess(bean);
            }

            @Override
            public void mxjFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * 用户详细资料: 写入Sp, 缓存到CacheJsonTool.txt1, callback可为null
     */
    public static void loadUserDetails(IUserInfoCallback callback) {
        RetrofitManager.webApi(BasicApi.class).userCanEditDetail().enqueue(new BaseRetrofitCallback<BaseUserInfoBean>() {
            @Override
            protected void onSuccess(Call<BaseUserInfoBean> call, BaseUserInfoBean bean) {
                SpUtil.putString("user_id", bean.getId());
                SpUtil.putString("user_nickname", bean.getNickName());
                SpUtil.putString("user_head_img_url", bean.getHeadPortrait());
                SpUtil.putString("user_sex", bean.getSex());
                // Only this detailed call writes the VIP flag and its end time.
                SpUtil.putBoolean("user_is_vip", bean.isIsVip());
                SpUtil.putString("user_vip_endtime", bean.getVipEndTime());
                CacheJsonTool.save(bean, CacheJsonTool.txt1);
                if (callback != null) {
                    callback.loadComplete(bean);
                }
            }

            @Override
            public void mxjFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Used by pwdLogin. Its failure methods match the error response, timeout and other network
     * failure branches.
     */
    public interface UserPwdLoginCallback {
        void onSuccess(LoginBean loginBean);

        void onErrorResponse(ErrorBean errorBean);

        void onLinkTimeOut();

        void onNetWorkConnectException();
    }

    /**
     * Used by autoLogin. onFailure carries no detail because mxjFailure provides none.
     */
    public interface LoginCallback {
        void onSuccess(LoginBean loginBean);

        void onFailure();
    }

    public interface NimTokenCallback {
        void onSuccess(NimTokenBean bean);

        void onFailure();
    }

    public interface UserInfoCallback {
        void onSuccess(UserInfoBean bean);

        void onFailure();
    }

    public interface IUserInfoCallback {
        void loadComplete(BaseUserInfoBean userInfoBean);

        void onFailure();
    }
}
