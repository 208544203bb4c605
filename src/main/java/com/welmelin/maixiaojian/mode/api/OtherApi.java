/*
 * Collects Retrofit endpoint declarations for several back-end services under one base. They cover
 * coupon grant counts, notices and ads, reports and version checks, delivery addresses, orders and
 * payment, social relations, red-packet flows, order write-off, inventory, wallet records and a
 * package download. Each method returns a Call that does nothing until it is executed or enqueued.
 * Most arguments go as query parameters, even on POST, PATCH and DELETE. phoneContact alone sends
 * a serialized body, and the three Redbag lookups put couponId into the path, where Retrofit
 * URL-encodes it. Several names are overloaded, so the Java argument types decide which route is
 * requested.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.AddAddressBean;
import com.welmelin.maixiaojian.mode.bean.AddBlackBean;
import com.welmelin.maixiaojian.mode.bean.BeizhuBean;
import com.welmelin.maixiaojian.mode.bean.CancelOrderBean;
import com.welmelin.maixiaojian.mode.bean.ChatBackgroundBean;
import com.welmelin.maixiaojian.mode.bean.CommentZanResultBean;
import com.welmelin.maixiaojian.mode.bean.ContactListBean;
import com.welmelin.maixiaojian.mode.bean.CountBean;
import com.welmelin.maixiaojian.mode.bean.CouponBgBean;
import com.welmelin.maixiaojian.mode.bean.CouponOrderInfoBean;
import com.welmelin.maixiaojian.mode.bean.CouponRedPackageStatusBean;
import com.welmelin.maixiaojian.mode.bean.CouponbgResultBean;
import com.welmelin.maixiaojian.mode.bean.DeleteAddressBean;
import com.welmelin.maixiaojian.mode.bean.FaquanshuBean;
import com.welmelin.maixiaojian.mode.bean.FollowStatus;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.FriendDetailsInfoBean;
import com.welmelin.maixiaojian.mode.bean.FriendListBean;
import com.welmelin.maixiaojian.mode.bean.FriendRedMoneyBean;
import com.welmelin.maixiaojian.mode.bean.HeXiaoInfoBean;
import com.welmelin.maixiaojian.mode.bean.HexiaoBean;
import com.welmelin.maixiaojian.mode.bean.JubaoBean;
import com.welmelin.maixiaojian.mode.bean.KucunBean;
import com.welmelin.maixiaojian.mode.bean.MerchantImgBean;
import com.welmelin.maixiaojian.mode.bean.MxjAdBean;
import com.welmelin.maixiaojian.mode.bean.NewConsumrecordBean;
import com.welmelin.maixiaojian.mode.bean.NewGuideListBean;
import com.welmelin.maixiaojian.mode.bean.OpenRedpackageResultBean;
import com.welmelin.maixiaojian.mode.bean.OptionBean;
import com.welmelin.maixiaojian.mode.bean.OrderBean;
import com.welmelin.maixiaojian.mode.bean.OrderInfoBean;
import com.welmelin.maixiaojian.mode.bean.OrderListBean;
import com.welmelin.maixiaojian.mode.bean.OrderNumBean;
import com.welmelin.maixiaojian.mode.bean.PayResultBean;
import com.welmelin.maixiaojian.mode.bean.PhoneContactBean;
import com.welmelin.maixiaojian.mode.bean.RedPackageOrderBean;
import com.welmelin.maixiaojian.mode.bean.RedPackagePayResultBean;
import com.welmelin.maixiaojian.mode.bean.RedPackageXianjinPayResultBean;
import com.welmelin.maixiaojian.mode.bean.SearchFriendBean;
import com.welmelin.maixiaojian.mode.bean.SetDefaultAddress;
import com.welmelin.maixiaojian.mode.bean.ShouhuoBean;
import com.welmelin.maixiaojian.mode.bean.TencentSignBean;
import com.welmelin.maixiaojian.mode.bean.UpdateAddressBean;
import com.welmelin.maixiaojian.mode.bean.UseRedRecordBean;
import com.welmelin.maixiaojian.mode.bean.UserAddressListBean;
import com.welmelin.maixiaojian.mode.bean.UserDistanceBean;
import com.welmelin.maixiaojian.mode.bean.ValueBean;
import com.welmelin.maixiaojian.mode.bean.VersionCheckBean;
import com.welmelin.maixiaojian.mode.bean.VirtualOrderInfoBean;
import com.welmelin.maixiaojian.mode.bean.YaoqingListBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * @描述 其他模块的api
 */
public interface OtherApi {

    String OtherApi_url = "https://app.service.example/";

    /**
     * CouponApplication
     **/
    //发券数量     获取我在聊天界面发券的数量
    @GET("CouponApplication/api/v1.1/Coupons/UserDayGrantCouponNum")
    Call<FaquanshuBean> userDayGrantCouponNum();

    //发券数量(带使用次数)
    @GET("CouponApplication/api/v1/Coupons/UserDayGrantCouponNum")
    Call<FaquanshuBean> userDayGrantCouponNum(@Query("useCount") int code);


    /**
     * NoticeApplication
     **/
    //广告
    @GET("NoticeApplication/api/v1/BouncedAdvertising/DefaltBouced")
    Call<MxjAdBean> adDialog();

    //举报
    @POST("NoticeApplication/api/v1/Complaint")
    Call<JubaoBean> jubaoId(@Query("otherId") String otherId, @Query("content") String content, @Query("complaintUrl") String complaintUrl);

    //关于我们中的版本更新
    @GET("NoticeApplication/api/v1/AppVersion/AppBack")
    Call<VersionCheckBean> versionCheck(@Query("identity") String identity, @Query("ver") String ver);

    //手机通讯录中的麦小兼好友
    @POST("AppAuthorize/api/v1/Configuration/PhoneTongXunLu")
    Call<PhoneContactBean> phoneContact(@Body ValueBean v);
    //发送透传信息
    @POST("ExternalApplication/api/v1/SystemNotice/SendAttachMsg")
    Call<ResponseBody> sendNotification(@Query("From") String fromEm, @Query("MsgType") String msgType,//消息类型
                                        @Query("Attach.id") String goodsId, //消息对象的id
                                        @Query("Attach.action") String msgAction, //优惠券还是麦笔
                                        @Query("Attach.nickname") String msgTitle,//优惠券名或麦笔名
                                        @Query("Attach.sendTime") String timestamp, //点赞时间
                                        @Query("Attach.userId") String staffId, //点赞者的ID
                                        @Query("To") String receiverEm, //接受点赞的人
                                        @Query("Attach.happywheatId") String happywheatId, //麦笔id
                                        @Query("Attach.content") String msgContent,//评论内容
                                        @Query("Attach.couponId") String businessId //评论的对象
    );


    /**
     * OrdersApplication
     **/

    //地址列表
    @GET("OrdersApplication/api/v1/DeliveryAddress/DeliveryAddressList")
    Call<List<UserAddressListBean>> getAddressList();

    //添加地址
    @POST("OrdersApplication/api/v1/DeliveryAddress/DeliveryAddress")
    Call<AddAddressBean> addAddress(@Query("ProvinceCode") String provinceCode,
                                    @Query("CityCode") String cityCode, @Query("AreaCode") String areaCode,
                                    @Query("Details") String details, @Query("Name") String name,
                                    @Query("PostalCode") String postalCode, @Query("Phone") String phone);

    //删除地址
    @DELETE("OrdersApplication/api/v1/DeliveryAddress/DeliveryAddress")
    Call<DeleteAddressBean> deleteAddress(@Query("deliveryaddressId") String addressId);

    //设置默认地址
    @PATCH("OrdersApplication/api/v1/DeliveryAddress/DefaultDeliveryAddress")
    Call<SetDefaultAddress> updateDefaultAddress(@Query("id") String addressId);

    //更新地址
    @PATCH("OrdersApplication/api/v1/DeliveryAddress/DeliveryAddress")
    Call<UpdateAddressBean> updateAddress(@Query("Id") String addressId, @Query("ProvinceCode") String provinceCode,
                                          @Query("CityCode") String cityCode, @Query("AreaCode") String areaCode,
                                          @Query("Details") String details, @Query("Name") String name,
                                          @Query("PostalCode") String postalCode, @Query("Phone") String phone);

    //下单
    @POST("OrdersApplication/api/v2.5/Values")
    Call<OrderBean> downOrder(@Query("CouponId") String couponId, @Query("Type") int type,
                              @Query("DeliveryAddressId") String id, @Query("Describe") String desc,
                              @Query("BuyCount") int buyCount, @Query("OrderTotalMoney") double orderTotalMoney,
                              @Query("ToUseGoldSum") double toUseGoldSum);

    //下单
    @POST("OrdersApplication/api/v2.2/Values")
    Call<OrderBean> downOrder(@Query("CouponId") String couponId, @Query("BusinessId") String BusinessId,
                              @Query("MXJPropertyMoney") double usedMXJGold, @Query("ReducedMoney") double usedXianjin,
                              @Query("DiscountMoney") double payMoney);

    //下单
    @POST("OrdersApplication/api/v2.2/Values")
    Call<OrderBean> downOrder(@Query("CouponId") String couponId, @Query("BusinessId") String BusinessId,
                              @Query("MXJPropertyMoney") int usedMXJGold, @Query("ReducedMoney") double usedXianjin,
                              @Query("DiscountMoney") double payMoney, @Query("Type") int type,
                              @Query("DeliveryAddressId") String id, @Query("Describe") String desc,
                              @Query("BuyCount") int buyCount);

    //支付
    @PATCH("api/v2.4/Values/PayOrder")
    Call<PayResultBean> pay(@Query("OrderNum") String deviceId, @Query("CashMoney") double xianjin, @Query("PaymentType") int payType);

    //订单列表
    @GET("OrdersApplication/api/v1/Orders/UserOrderList")
    Call<OrderListBean> orderList(@Query("state") String orderState,
                                  @Query("page") String currentPage,
                                  @Query("pageSize") String pagerSize,
                                  @Query("type") String type);

    //订单详情(按优惠券id)
    @GET("OrdersApplication/api/v1.1/Orders/MaterialOrderDetail")
    Call<CouponOrderInfoBean> orderInfo(@Query("couponId") String couponId);

    //订单详情
    @GET("OrdersApplication/api/v1/Orders/MaterialOrderDetail")
    Call<OrderInfoBean> orderDetail(@Query("orderID") String orderId);

    //虚拟商品订单详情
    @GET("OrdersApplication/api/v1/Orders/FictitiousOrderDetail")
    Call<VirtualOrderInfoBean> virtualOrderDetail(@Query("orderID") String orderId);

    //取消订单
    @DELETE("OrdersApplication/api/v1/Orders/CancelOrder")
    Call<CancelOrderBean> cancelOrder(@Query("orderID") String orderId);

    //确认订单  收货
    @PATCH("OrdersApplication/api/v1/Orders/ConfirmationOrder")
    Call<ShouhuoBean> congimcatiopnOrder(@Query("orderID") String orderId);

    //订单数量
    @GET("OrdersApplication/api/v1/Orders/UserOrderNumber")
    Call<OrderNumBean> orderNum();

    //商家图片
    @GET("AppAuthorize/api/v1/Configuration/EnteringBrand")
    Call<MerchantImgBean> enteringBrand();


    /**
     * AppAuthorize
     **/

    //Url获取云通信sign
    @GET("ExternalApplication/api/v1/Signature")
    Call<TencentSignBean> tencentSign();

    //用户添加好友列表
    @GET("AppAuthorize/api/v1.1/UserInformation/Friends")
    Call<FriendListBean> friendList(@Query("type") int type, @Query("userId") String userId);

    //好友列表
    @GET("AppAuthorize/api/v1/UserInformation/Friends")
    Call<ContactListBean> getFriendList(@Query("userType") String userType);

    //用户的关注数
    @GET("AppAuthorize/api/v1/UserInformation/FollowCount")
    Call<CountBean> followCount(@Query("userId") String userId);

    //用户的粉丝数
    @GET("AppAuthorize/api/v1/UserInformation/FansCount")
    Call<CountBean> fansCount(@Query("userId") String userId);

    //搜索麦小兼用户
    @GET("AppAuthorize/api/V1/UserInformation/Strangers")
    Call<SearchFriendBean> searchMxjFriend(@Query("nickNameOrTel") String nickNameOrTel, @Query("page") int currentPage, @Query("pageSize") int pagerSize);

    //根据评论id获取发麦者的信息
    @GET("AppAuthorize/api/v1/UserInformation/UserDetails")
    Call<FriendDetailsInfoBean> getFriendUserInfo(@Query("coverID") String commentId);

    //聊天背景图
    @GET("AppAuthorize/api/v1/Users/GChatBackgroud")
    Call<List<ChatBackgroundBean>> chatBackgroundUrl(@Query("nameStr") String nameStr);

    //设置备注
    @PATCH("AppAuthorize/api/v1/UserInformation/UserRemark")
    Call<BeizhuBean> userRemark(@Query("coverUserID") String coverUserId, @Query("remark") String remark);

    //查询好友状态
    @GET("AppAuthorize/api/v1/UserInformation/UserRelation")
    Call<FollowStatus> firendStatus(@Query("otherId") String otherId);

    //拉黑
    @POST("AppAuthorize/api/v1/UserInformation/Blacklist")
    Call<AddBlackBean> addBlackList(@Query("FollowUserID") String userId);

    //移出黑名单
    @POST("AppAuthorize/api/v1/UserInformation/BlacklistMoving")
    Call<AddBlackBean> removeBlacklist(@Query("FollowUserID") String userId);

    //关注好友
    @POST("AppAuthorize/api/v1/UserInformation/AttentionAddition")
    Call<FollowUserBean> followFriend(@Query("FollowUserID") String commentId);

    //取消关注
    @DELETE("AppAuthorize/api/v1/UserInformation/AttentionCancellation")
    Call<FollowUserBean> cancelFollow(@Query("FollowUserID") String commentId);

    //用户反馈
    @POST("AppAuthorize/api/v1/UserInformation/UserFeedback")
    Call<OptionBean> feedback(@Query("Content") String followUserId);

    //点赞数量
    @GET("HappyWheatQueryMS/api/v1/HWLikeCount")
    Call<CommentZanResultBean> zanCount(@Query("userId") String userId);

    //个性背景url
    @GET("AppAuthorize/api/v1/Users/GIndividuality")
    Call<CouponbgResultBean> userCouponBg();

    //更新个性背景url
    @PATCH("AppAuthorize/api/v1/Users/AIndividuality")
    Call<CouponBgBean> userCouponBg(@Query("Url") String backgroundUrl, @Query("Type") int type);

    //获取好友的距离值
    @GET("AppAuthorize/api/v1/UserInformation/Distance")
    Call<UserDistanceBean> userDistance(@Query("userId") String friendUserId, @Query("x") double l, @Query("y") double l1);

    //更新用户坐标
    @PATCH("AppAuthorize/api/v1/UserInformation/UserCoordinate")
    Call<ResponseBody> userCoordinate(@Query("x") double l, @Query("y") double l1);

    /**
     * OrdersApplication
     **/
    //立即领取
    @POST("OrdersApplication/api/v1/Redbag/Wallets")
    Call<OpenRedpackageResultBean> openRedPackage(@Query("CouponId") String couponId);

    //拆红包
    //初始状态
    @GET("OrdersApplication/api/v1/Redbag/{couponId}/Status")
    Call<CouponRedPackageStatusBean> redStatus(@Path("couponId") String couponId);

    //好友拆的红包
    @GET("OrdersApplication/api/v1/Redbag/{couponId}/FriendOpenRedbagRecord")
    Call<FriendRedMoneyBean> friendOpenRedbagRecord(@Path("couponId") String couponId);

    //使用红包记录
    @GET("OrdersApplication/api/v1/Redbag/{couponId}/RedBagHistroyRecored")
    Call<UseRedRecordBean> redBagHistoryRecord(@Path("couponId") String couponId);

    //微信支付宝红包下单
    @POST("OrdersApplication/api/v1/Orders/RedBagOrder")
    Call<RedPackageOrderBean> redBadOrder(@Query("GroupId") String GroupId, @Query("Money") double Money, @Query("Count") int Count,
                                          @Query("Longitude") double Longitude, @Query("Latitude") double Latitude, @Query("Theme") String Theme,
                                          @Query("Constellation") String Constellation, @Query("AgeSpan") int AgeSpan, @Query("Content") String Content);

    //微信支付宝红包下单
    @POST("OrdersApplication/api/v1/Values/DownOrderForRedBack")
    Call<RedPackagePayResultBean> redBadOrderParams(@Query("orderNum") String orderNum, @Query("money") double money, @Query("paymentType") int paymentType);

    //麦小兼钱包支付
    @POST("OrdersApplication/api/v1/Values/PayOrder/Redbag")
    Call<RedPackageXianjinPayResultBean> yuePay(@Query("OrderId") String GroupId, @Query("WalletId") String WalletId);

    //下载安装包
    @Streaming
    @GET("/maixiaojian.apk")
    Call<ResponseBody> downloadApk();

    //待核销订单详情
    @GET("OrdersApplication/api/v1/Orders/OrderByWriteOffNum")
    Call<HeXiaoInfoBean> heixiaoOrderInfo(@Query("writeOffNum") String writeOffNum);

    //核销订单
    @PATCH("OrdersApplication/api/v1/Orders/ToExamineOrderByApp")
    Call<HexiaoBean> hexiao(@Query("writeOffNum") String writeOffNum);

    //商品库存
    @GET("TenantCouponMS/api/v1/Products/GProductInventory")
    Call<KucunBean> productInventory(@Query("id") String id);

    //消费记录
    @GET("AppAuthorize/api/v2/Wallet/ConsumRecords")
    Call<NewConsumrecordBean> newConsumRecords(@Query("page") int page, @Query("limit") int limit);

    //邀请用户列表
    @GET("AppAuthorize/api/v1/UserInformation/ReferenceUserList")
    Call<YaoqingListBean> referenceUserList(@Query("isVip") boolean isVip, @Query("page") int page, @Query("pageSize") int pageSize);

    //新手引导
    @GET("NoticeApplication/api/v1/NewGuidance/FirstGrade")
    Call<NewGuideListBean> newGuide();

}
