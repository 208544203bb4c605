/*
 * Logs in with a phone and password and, on success, saves the session to shared preferences. The
 * callback branches on the HTTP status: 672 and 405 show a centred toast and report an error. A
 * 200 stores the token, account flags and credentials, then triggers the default address request
 * before reporting success. Any other status or a network failure reports an error.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.text.TextUtils;
import android.view.Gravity;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.api.TencentApi;
import com.welmelin.maixiaojian.mode.bean.LoginBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.DefualtAddressTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PwdLoginUtil {

    // 账户被冻结
    private static final int USER_FREEZE = 672;
    // 用户换号后更新小程序的码
    public static final String USER_UPDATA_MINI_CODE = "USER_UPDATA_MINI_CODE";

    /**
     * callback may be null in every branch. When isAutoLogin is true, the stored expiry and login
     * time from the earlier manual login are kept rather than reset.
     */
    public static void login(String phone, String pwd, boolean isAutoLogin, LoginCallback callback) {
        RetrofitManager.webApi(TencentApi.class)
                .phonePwdLogin(phone, pwd)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        Logger.e("获取code成功，" + response.headers().toString());
                        if (response.code() == USER_FREEZE) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("您的账户已被冻结!");
                            if (callback != null){
                                callback.onError();
                            }
                        } else if (response.code() == 405) {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("密码错误!");
                            if (callback != null){
                                callback.onError();
                            }
                        } else if (response.code() == 200) {
                            LoginBean loginBean = response.body();
                            if (!isAutoLogin) {
                                // Expiry and login time are written only on a manual login.
                                SpUtil.putLong("user_expires_time", loginBean.getToken().getExpires_in());
                                SpUtil.putLong("user_login_time", System.currentTimeMillis());
                            }
                            // Stored as the token type, a space, then the access token; for
                            // example, type Bearer and token abc give "Bearer abc".
                            SpUtil.putString("mxj_login_token", loginBean.getToken().getToken_type() + " " + loginBean.getToken().getAccess_token());
                            SpUtil.putString("mxj_user_phone", phone);
                            SpUtil.putString("mxj_user_pwd", pwd);
                            SpUtil.putBoolean("user_is_data_complete", loginBean.isDataIsComplete());
                            SpUtil.putBoolean("user_is_surprise", loginBean.isIsPromoter());
                            SpUtil.putString("user_nim_token", loginBean.getImToken());
                            String mLastUserPhone = SpUtil.getString("mxj_last_user_phone");
                            // The phone-changed flag is written only when a previous phone is on
                            // record, and with none stored it keeps its old value. The same phone
                            // writes false and a different phone writes true.
                            if (!TextUtils.isEmpty(mLastUserPhone)) {
                                SpUtil.putBoolean(USER_UPDATA_MINI_CODE, !phone.equals(mLastUserPhone));
                            }
                            // Runs after all session values are saved and before onSuccess is
                            // called.
                            DefualtAddressTool.request(null);
                            if (callback != null){
                                callback.onSuccess(loginBean);
                            }
                        } else {
                            if (callback != null){
                                callback.onError();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        if (callback != null){
                            callback.onError();
                        }

                        Logger.e(t.getMessage());
                    }
                });
    }

    public interface LoginCallback{
        void onSuccess(LoginBean loginBean);
        void onError();
    }
}
