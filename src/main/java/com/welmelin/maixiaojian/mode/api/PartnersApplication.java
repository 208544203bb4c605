/*
 * Declares Retrofit calls for the partner program: submitting a task step, paging task records by
 * state, and reading the activity switch, task progress by equipment number and several display
 * configs. Each method yields a Call that must be executed or enqueued. uploadTask sends its four
 * values as query parameters of the POST, with no request body.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.ActivityOnOffBean;
import com.welmelin.maixiaojian.mode.bean.CourageTypeBean;
import com.welmelin.maixiaojian.mode.bean.ImgTextBean;
import com.welmelin.maixiaojian.mode.bean.ImgUrlBean;
import com.welmelin.maixiaojian.mode.bean.TaskProgressBean;
import com.welmelin.maixiaojian.mode.bean.TaskStatusListBean;
import com.welmelin.maixiaojian.mode.bean.UploadTaskBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @描述 合伙人的API
 */
public interface PartnersApplication {
    /**
     * A compile-time constant whose trailing slash lets the relative paths append after it. The
     * TaskSchedul route serves both uploadTask as POST and taskProgress as GET; only the HTTP
     * method tells them apart.
     */
    String PartnersApplication_url = "https://partners.service.example/";

    //提交任务
    @POST("PartnersApplication/api/v2/Extension/TaskSchedul")
    Call<UploadTaskBean> uploadTask(@Query("Money") String money, @Query("Step") int step, @Query("File") String file,
                                    @Query("EquipmentNumber") String equipmentNumber);


    //任务列表展示
    @GET("PartnersApplication/api/v1/Extension/TaskSchedulList")
    Call<TaskStatusListBean> taskStatus(@Query("State") int state, @Query("Page") int page, @Query("PageSize") int size);

    //活动是否开启
    @GET("PartnersApplication/api/v1/Extension/ActivityOnOff")
    Call<ActivityOnOffBean> activityOnOff();

    //任务进度
    @GET("PartnersApplication/api/v1/Extension/TaskSchedul")
    Call<TaskProgressBean> taskProgress(@Query("equipmentNumber") String equipmentNumber);

    //一步操作图片
    @GET("PartnersApplication/api/v1/Extension/OnesActionPicture")
    Call<ImgUrlBean> onesActionPicture();

    //勇气赚钱类型
    @GET("PartnersApplication/api/v1/Extension/CourageTypeAndMoney")
    Call<CourageTypeBean> courageTypeAndMoney();

    //图片和文本
    @GET("PartnersApplication/api/v1/Extension/DaysTextAddImage")
    Call<ImgTextBean> imgConfig();
}
