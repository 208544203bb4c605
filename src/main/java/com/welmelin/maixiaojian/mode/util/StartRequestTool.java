/*
 * Fires the network requests needed at launch, all enqueued at once with no ordering between them,
 * and stores what comes back for later reads. Two image URLs and the activity type and amount go
 * into SpUtil, and the QR code response goes into CacheJsonTool. Failures are ignored, so
 * previously stored values stay in place.
 */
package com.welmelin.maixiaojian.mode.util;

import com.welmelin.maixiaojian.CacheJsonTool;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.bean.CourageTypeBean;
import com.welmelin.maixiaojian.mode.bean.ImgUrlBean;
import com.welmelin.maixiaojian.mode.bean.QrcodeBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import retrofit2.Call;

public class StartRequestTool
{
    /**
     * 应用一开启就要执行的网络请求
     */
    public static void start()
    {
        //系统公告标题
        SystemNotificationTool.request(null);
        // This call is passed null like the one above. With a null callback,
        // SystemNotificationTool drops its response, so that call only sends the request.
        DefualtAddressTool.request(null);

        //获取活动图片地址
        RetrofitManager.webApi(PartnersApplication.class).onesActionPicture().enqueue(new BaseRetrofitCallback<ImgUrlBean>()
        {
            @Override
            protected void onSuccess(Call<ImgUrlBean> call, ImgUrlBean imgUrlBean)
            {
                // The URLs are saved only when the response reports success and carries data;
                // otherwise the two keys keep their old values.
                if (imgUrlBean.isSuccess()) {
                    ImgUrlBean.DataBean data = imgUrlBean.getData();
                    if (data != null) {
                        SpUtil.putString("open_99_img_url", data.getAdPromotersProfitUrl());
                        SpUtil.putString("task_img_url", data.getTaskCompletionRuleUrl());
                    }
                }
            }

            @Override
            public void mxjFailure()
            {

            }
        });
        //获取活动的金额及类型 courageTypeAndMoney
        RetrofitManager.webApi(PartnersApplication.class).courageTypeAndMoney().enqueue(new BaseRetrofitCallback<CourageTypeBean>()
        {
            @Override
            protected void onSuccess(Call<CourageTypeBean> call, CourageTypeBean courageTypeBean)
            {
                // Only a null body is filtered out. The type and money are stored as they arrive,
                // with no success check.
                if (courageTypeBean != null) {
                    SpUtil.putInt("activity_type", courageTypeBean.getCourageType());
                    SpUtil.putInt("activity_money", courageTypeBean.getCourageMoney());
                }
            }

            @Override
            public void mxjFailure()
            {

            }
        });

        //获取公群二维码
        RetrofitManager.webApi(BasicApi.class).GQRCodeUrl().enqueue(new BaseRetrofitCallback<QrcodeBean>()
        {
            @Override
            protected void onSuccess(Call<QrcodeBean> call, QrcodeBean qrcodeBean)
            {
                // Saves the whole response under CacheJsonTool.txt11, with no success check.
                CacheJsonTool.save(qrcodeBean, CacheJsonTool.txt11);
            }

            @Override
            public void mxjFailure()
            {

            }
        });
    }
}
