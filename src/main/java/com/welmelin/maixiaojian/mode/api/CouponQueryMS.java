/*
 * Declares the Retrofit endpoints of the coupon services, relative to CouponQueryMS_url: coupon
 * details and lists, user lists around a coupon, and picking, stealing, gifting and discarding
 * coupons. It also covers posting personal coupons, map queries, tags, group ids, task counts and
 * stock. Each method returns an unexecuted Call typed with its result bean. All arguments are
 * query parameters except in loadMapMarket, which puts x, y and size in the path. Several methods
 * share one path and differ only by HTTP verb or parameters: AppCouponMS/api/v1/AppCoupon is PATCH
 * for touCoupon, POST for pickMerchant and pickMerchantV1, and DELETE for throwCoupon.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.CouponFlagListBean;
import com.welmelin.maixiaojian.mode.bean.CouponFriendListBean;
import com.welmelin.maixiaojian.mode.bean.CouponInfoResultBean;
import com.welmelin.maixiaojian.mode.bean.CouponListBean;
import com.welmelin.maixiaojian.mode.bean.FaQuanGroupBean;
import com.welmelin.maixiaojian.mode.bean.KucunBean;
import com.welmelin.maixiaojian.mode.bean.MapCouponListBean;
import com.welmelin.maixiaojian.mode.bean.MapSendMaiquResultBean;
import com.welmelin.maixiaojian.mode.bean.MapTradeListBean;
import com.welmelin.maixiaojian.mode.bean.MapUserListBean;
import com.welmelin.maixiaojian.mode.bean.OrderStatusBean;
import com.welmelin.maixiaojian.mode.bean.PickCouponResultBean;
import com.welmelin.maixiaojian.mode.bean.SendFriendCouponBean;
import com.welmelin.maixiaojian.mode.bean.TaskNumBean;
import com.welmelin.maixiaojian.mode.bean.ThrowCouponBean;
import com.welmelin.maixiaojian.mode.bean.ThrowUserCouponBean;
import com.welmelin.maixiaojian.mode.bean.TouCouponListBean;
import com.welmelin.maixiaojian.mode.bean.TouCouponResultBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 券查询服务
 */
public interface CouponQueryMS {
    /**
     * Retrofit appends each relative path to this base, which ends in "/" as Retrofit requires;
     * the paths begin with a service segment such as CouponQueryMS, AppCouponMS or
     * BusinessCouponMS, so one base reaches several services. In loadMapMarket, x, y and size fill
     * the {x}/{y}/{size} segments, so 116.4, 39.9 and 20 give Map/Coupons/116.4/39.9/20, while
     * Distance stays a query value. The paging arguments typed Integer and pickIndividual's
     * Boolean isVip are boxed, and Retrofit leaves a null query value out of the URL.
     * sendMaiquCoupon and sendPersonCoupon post to the same path with different parameter sets.
     */
    String CouponQueryMS_url = "https://couponquery.service.example/";


    /**
     * 券详情
     */
    @GET("CouponQuary/api/v1/BusinessDetails")
    Call<CouponInfoResultBean> couponDetails(@Query("couponId") String couponId);


    /**
     * 麦宿券列表
     *
     * @param couponState 券状态
     */
    @GET("CouponQueryMS/api/v1/WheatBasketList")
    Call<CouponListBean> couponList(@Query("userId") String userId, @Query("couponState") int couponState, @Query("page") int start, @Query("pageSize") int pageSize, @Query("search") String serach);



    /**
     * 偷取列表
     */
    @GET("CouponQueryMS/api/v1/WheatBasketStealList")
    Call<TouCouponListBean> touCouponList(@Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize);



    /**
     * 商家券用户列表
     */
    @GET("CouponQuary/api/v1/BusinessCouponUserList")
    Call<CouponFriendListBean> merchantCouponList(@Query("groupId") String couponId, @Query("userId") String userId, @Query("sex") String sex, @Query("ageSpan") int age, @Query("constellation") String constellation, @Query("x") double longitude, @Query("y") double latitude, @Query("page") Integer start, @Query("pageSize") Integer pageSize);


    /**
     * 个人券用户列表
     */
    @GET("CouponQuary/api/v1/PersonCouponUserList")
    Call<CouponFriendListBean> personCouponList(@Query("couponId") String couponId, @Query("userId") String userId, @Query("x") double longitude, @Query("y") double latitude, @Query("page") Integer start, @Query("pageSize") Integer pageSize);


    /**
     * 麦宿券用户列表
     */
    @GET("CouponQueryMS/api/v1/HappyWheatCouponUserList")
    Call<CouponFriendListBean> maiquFriendList(@Query("couponId") String couponId, @Query("userId") String userId, @Query("x") double longitude, @Query("y") double latitude, @Query("page") Integer start, @Query("pageSize") Integer pageSize);


    /**
     * 根据id查询券信息
     */
    @GET("CouponApplication/api/v1/Coupons/CouponInfoById")
    Call<OrderStatusBean> couponInfobyId(@Query("id") String id);


    /**
     * 偷券
     */
    @PATCH("AppCouponMS/api/v1/AppCoupon")
    Call<TouCouponResultBean> touCoupon(@Query("CouponId") String couponId);



    /**
     * 领取商家券
     */
    @POST("AppCouponMS/api/v1/AppCoupon")
    Call<PickCouponResultBean> pickMerchant(@Query("couponId") String couponId);

    /**
     * 领取公共券
     */
    @POST("AppCouponMS/api/v1/AppCoupon")
    Call<PickCouponResultBean> pickMerchantV1(@Query("couponId") String couponId);

    /**
     * 领取图券
     */
    @POST("AppCouponMS/api/v2/AppCoupon")
    Call<PickCouponResultBean> pickMerchantV2(@Query("couponId") String couponId, @Query("type") String type, @Query("groupId") String groupId);


    /**
     * 赠送券给好友
     */
    @PATCH("AppCouponMS/api/v1/AppCoupon/PresentCoupon")
    Call<SendFriendCouponBean> sendCouponList(@Query("couponId") String couponId, @Query("otherId") String receiveUserId);


    /*--------------------------------地图功能 start-----------------------------------------*/

    /**
     * 领取个人券
     */
    @POST("AppCouponMS/api/v1/AppCoupon/PersonalCoupon")
    Call<PickCouponResultBean> pickIndividual(@Query("couponId") String couponId, @Query("isVip") Boolean isVip);


    /**
     * 附近用户列表
     */
    @GET("CouponQueryMS/api/v1/MapUserList")
    Call<MapUserListBean> mapUserList(@Query("groupId") String groupId, @Query("sex") String sex, @Query("type") String type, @Query("size") String size);


    /**
     * 地图指定坐标周边数据
     *
     * @param x        中心经度
     * @param y        中心纬度
     * @param distance 范围,米为单位
     */
    @GET("CouponApplication/api/v3/Map/Coupons/{x}/{y}/{size}")
    Call<MapCouponListBean> loadMapMarket(@Path("x") double x,
                                          @Path("y") double y,
                                          @Path("size") int size,
                                          @Query("Tags") String tags,
                                          @Query("Types") String type, @Query("Distance") int distance);

    /**
     * 地图加载周边实体券
     */
    @POST("AppCouponMS/api/v2/AppCoupon/PhysicalCoupon")
    Call<MapCouponListBean> loadMapCoupon(@Query("Longitude") double x,
                                          @Query("Latitude") double y,
                                          @Query("Radius") int size);


    /**
     * 发送个人麦圈主信息
     */
    @POST("BusinessCouponMS/api/v1/BusinessCoupons/PersonCoupon")
    Call<MapSendMaiquResultBean> sendMaiquCoupon(@Query("IsAnonymous") boolean isAnonymous,
                                                 @Query("Type") int type,
                                                 @Query("HeadPortrait") String url,
                                                 @Query("Count") int count,
                                                 @Query("Coordinate") String coordinate,
                                                 @Query("HappyWheatId") String id,
                                                 @Query("GroupId") String groupId,
                                                 @Query("NickName") String username,
                                                 @Query("ObjectSex") String sex);


    /**
     * 添加父帖
     *
     * @param theme   --主题
     * @param tag     --星座
     * @param content --内容
     * @param age     --年龄
     * @param version --客户端版本号
     */
    @POST("BusinessCouponMS/api/v1/BusinessCoupons/PersonCoupon")
    Call<MapSendMaiquResultBean> sendPersonCoupon(@Query("Type") int type,
                                                  @Query("HeadPortrait") String url,
                                                  @Query("Count") int count,
                                                  @Query("Coordinate") String coordinate,
                                                  @Query("GroupId") String groupId,
                                                  @Query("NickName") String username,
                                                  @Query("ObjectSex") String sex,
                                                  @Query("Theme") String theme,
                                                  @Query("Constellation") String tag,
                                                  @Query("Contents") String content,
                                                  @Query("AgeSpan") int age, @Query("Versions") int version);

    /**
     * 地图获取行业列表
     */
    @GET("BusinessesApplication/api/v1/Businesses/GIndustry")
    Call<MapTradeListBean> getTrade();

    /**
     * 丢弃个人券
     */
    @DELETE("AppCouponMS/api/v1/AppCoupon/PersonalCoupon")
    Call<ThrowUserCouponBean> throwUserCoupon(@Query("id") String couponId);


    /**
     * 丢弃商户图券
     */
    @DELETE("AppCouponMS/api/v2/AppCoupon")
    Call<ThrowCouponBean> throwCouponV2(@Query("CouponId") String couponId, @Query("Longitude") double longitude, @Query("Latitude") double latitude);


    /**
     * 丢弃商家麦券
     */
    @DELETE("AppCouponMS/api/v1/AppCoupon")
    Call<ThrowCouponBean> throwCoupon(@Query("CouponId") String couponId, @Query("Longitude") double longitude, @Query("Latitude") double latitude);


    /*--------------------------------地图功能 end-----------------------------------------*/


    /**
     * 获取分组id
     */
    @GET("CouponApplication/api/v1/Coupons/GetGuidID")
    Call<FaQuanGroupBean> getGuidId();

    /**
     * 获取发券标签
     */
    @GET("CouponApplication/api/v1/Coupons/Lable")
    Call<CouponFlagListBean> faquanFlag();


    /**
     * 一天完成的任务数
     */
    @GET("CouponApplication/api/v1/Coupons/CompleteTaskNum")
    Call<TaskNumBean> completeTaskNum(@Query("userId") String userId, @Query("pickUpDate") String data);

    /**
     * 产品剩余库存
     */
    @GET("TenantCouponMS/api/v1/Products/GProductInventory")
    Call<KucunBean> productInventory(@Query("id") String id);
}
