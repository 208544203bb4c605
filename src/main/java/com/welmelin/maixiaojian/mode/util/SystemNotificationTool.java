/*
 * Fetches the system notification title asynchronously. It passes the bean to the callback on
 * success and calls onError on failure. A null callback is allowed, and the response is then
 * discarded.
 */
package com.welmelin.maixiaojian.mode.util;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.bean.SystemTitleBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

public class SystemNotificationTool
{
    public static void request(ISystemNotificationCallback callback)
    {
        RetrofitManager.webApi(BasicApi.class).getNotificationTitle().enqueue(new BaseRetrofitCallback<SystemTitleBean>()
        {
            @Override
            protected void onSuccess(Call<SystemTitleBean> call, SystemTitleBean systemTitleBean)
            {
                if (callback != null) {
                    // The bean is forwarded without any success check.
                    callback.onSuccess(systemTitleBean);
                }
            }

            @Override
            public void mxjFailure()
            {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public interface ISystemNotificationCallback
    {
        void onSuccess(SystemTitleBean bean);

        void onError();
    }
}
