/*
 * Fetches the user's default address from the server and stores its fields in preferences under
 * the user_default_address keys. It then passes the bean to an optional callback.
 */
package com.welmelin.maixiaojian.mode.util;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.bean.DefualtAddressBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import retrofit2.Call;

public class DefualtAddressTool {

    public static void request(ICallback callback) {
        RetrofitManager.webApi(BasicApi.class)
                .defualtAddredd()
                .enqueue(new BaseRetrofitCallback<DefualtAddressBean>() {
                    @Override
                    protected void onSuccess(Call<DefualtAddressBean> call, DefualtAddressBean response) {
                        // A null body stores nothing and skips the callback.
                        if (response != null) {
                            // The parts are joined with no separator: province A, city B, area C
                            // and details D are stored as ABCD.
                            SpUtil.putString("user_default_address", response.getProvinceCode() + response.getCityCode() + response.getAreaCode() + response.getDetails());
                            SpUtil.putString("user_default_address_name", response.getName());
                            SpUtil.putString("user_default_address_phone", response.getPhone());
                            SpUtil.putString("user_default_address_id", response.getId());
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void mxjFailure() {
                    }
                });
    }


    public interface ICallback {
        void onSuccess(DefualtAddressBean response);
    }
}
