/*
 * Sends a task upload request asynchronously and reports the response bean, or a failure, to a
 * callback that may be null.
 */
package com.welmelin.maixiaojian.mode.util;

import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.bean.UploadTaskBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.other_util.RxDeviceTool;

import retrofit2.Call;

public class UploadTaskUtil
{
    //上传任务
    public static void upload(String imei, int courageType, String orderNumber, UploadTaskCallback callback)
    {
        // Adds the device serial number from RxDeviceTool, read through the application context,
        // to the three caller arguments, so callers never supply it.
        RetrofitManager.webApi(PartnersApplication.class)
                .uploadTask(imei, courageType, orderNumber, RxDeviceTool.getSerialNumber(App.getContext())).enqueue(new BaseRetrofitCallback<UploadTaskBean>()
        {
            @Override
            protected void onSuccess(Call<UploadTaskBean> call, UploadTaskBean uploadTaskBean)
            {
                if (callback != null) {
                    // The bean is forwarded without checking its ok flag; RotaryUtil checks isIsOk
                    // itself.
                    callback.onSuccess(uploadTaskBean);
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

    public interface UploadTaskCallback
    {
        void onSuccess(UploadTaskBean bean);

        void onError();
    }
}
