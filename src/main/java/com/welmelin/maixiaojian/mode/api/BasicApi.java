/*
 * Declares the Retrofit endpoints of the main app service, resolved against BaseApi_base_url. Each
 * method returns an unexecuted Call that the caller executes or enqueues, typed with the bean the
 * response is read into. Every argument, including those of the POST and PATCH requests, travels
 * as a URL query parameter, so none of these requests carries a body. The endpoints cover IM and
 * upload tokens, user profile and identity, invitations, withdrawals, notices, the wallet, and
 * payment orders.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.BankBean;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.DefualtAddressBean;
import com.welmelin.maixiaojian.mode.bean.MiniBean;
import com.welmelin.maixiaojian.mode.bean.MoneyPackageDeteilBean;
import com.welmelin.maixiaojian.mode.bean.MyMoneyBean;
import com.welmelin.maixiaojian.mode.bean.NimTokenBean;
import com.welmelin.maixiaojian.mode.bean.NosBean;
import com.welmelin.maixiaojian.mode.bean.Order99Bean;
import com.welmelin.maixiaojian.mode.bean.PayResultBean;
import com.welmelin.maixiaojian.mode.bean.PayVipBean;
import com.welmelin.maixiaojian.mode.bean.PhoneQueryUserBean;
import com.welmelin.maixiaojian.mode.bean.QrcodeBean;
import com.welmelin.maixiaojian.mode.bean.RefreshUserListBean;
import com.welmelin.maixiaojian.mode.bean.ResetPwdBean;
import com.welmelin.maixiaojian.mode.bean.RotaryBean;
import com.welmelin.maixiaojian.mode.bean.ShimingRenzhengBean;
import com.welmelin.maixiaojian.mode.bean.SystemNotificationInfoBean;
import com.welmelin.maixiaojian.mode.bean.SystemNotificationListBean;
import com.welmelin.maixiaojian.mode.bean.SystemTitleBean;
import com.welmelin.maixiaojian.mode.bean.TixianCount;
import com.welmelin.maixiaojian.mode.bean.TixianItemInfoBean;
import com.welmelin.maixiaojian.mode.bean.TixianRecordBean;
import com.welmelin.maixiaojian.mode.bean.TixianResultBean;
import com.welmelin.maixiaojian.mode.bean.UpdateUserDateBean;
import com.welmelin.maixiaojian.mode.bean.UserIdentityBean;
import com.welmelin.maixiaojian.mode.bean.UserInfoBean;
import com.welmelin.maixiaojian.mode.bean.VipOrderBean;
import com.welmelin.maixiaojian.mode.bean.YaoqingStatusBean;
import com.welmelin.maixiaojian.mode.bean.YaoqingUserBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BasicApi {
    /**
     * Retrofit needs this base to end with "/" and appends each relative path below to it; the
     * paths start with different segments, such as AppAuthorize or api, so one host serves them
     * all.
     */
    String BaseApi_base_url = "https://keepalive.service.example/";

    /**
     * Fetches an IM token for the given username.
     */
    @GET("authapi/IMToken")
    Call<NimTokenBean> nimToken(@Query("username") String username);

    @GET("AppAuthorize/api/v1/Configuration/GQRCodeUrl")
    Call<QrcodeBean> GQRCodeUrl();


    @GET("api/v1/Settings/Rotary")
    Call<RotaryBean> rotary();


    @GET("api/v1/UserReferee")
    Call<YaoqingStatusBean> userReferee();


    /**
     * A POST without a body: the object name and bucket both go in the query string.
     */
    @POST("FileManagementApplication/api/v1/File/Nostoken")
    Call<NosBean> nosToken(@Query("objname") String file, @Query("bucket") String bucket);


    @GET("api/v1/UserInformation/UserDefaultAddress")
    Call<DefualtAddressBean> defualtAddredd();

    @GET("api/v1/Configuration/MiniProgramToken")
    Call<MiniBean> miniProgramToken();

    /* ---------------- 用户模块 --------------------- */
    @GET("api/v1/UserInformation/UserIdentity")
    Call<UserIdentityBean> userIdentity();

    /**
     * 获取用户信息
     */
    @GET("api/v1/UserInformation/UserBasicDetail")
    Call<UserInfoBean> userInfo();

    /**
     * Returns only the profile fields the user may edit, separate from the full detail of
     * userInfo.
     */
    @GET("api/v1/UserInformation/UserCanEditDetail")
    Call<BaseUserInfoBean> userCanEditDetail();

    /**
     * 重置密码
     */
    @PATCH("AppAuthorize/api/v1/Users/PasswordResetting")
    Call<ResetPwdBean> resetPwd(@Query("username") String username, @Query("verificationCode") String code, @Query("newPassword") String newPassword);


    /**
     * 根据手机号查询用户信息
     *
     * @param phone 手机号
     */
    @GET("api/v1/GInvitePeople")
    Call<PhoneQueryUserBean> invitePeople(@Query("username") String phone);

    /**
     * The v2 invite action; it sends the same username query as the v1 lookup invitePeople, but as
     * a POST.
     */
    @POST("api/v2/AInvitePeople")
    Call<YaoqingUserBean> aInvitePeople(@Query("username") String phone);

    /**
     * The Java parameter start is sent as page, and pageSize as limit.
     */
    @GET("api/v1/Withdraw/PersonalWinthdraw")
    Call<TixianRecordBean> appRecord(@Query("page") int start, @Query("limit") int pageSize);


    /**
     * The amount is an int here, and all six fields, the password included, go in the query
     * string.
     */
    @POST("api/v1/Withdraw/WindrawOrder")
    Call<TixianResultBean> sendRecord(@Query("money") int amount, @Query("payType") String payType, @Query("account") String account, @Query("accounName") String accountName, @Query("openBank") String openBank, @Query("password") String password);

    /**
     * Returns the current user's daily withdrawal count, with no parameters.
     */
    @GET("api/v1/Withdraw/PersonalDayWinthdraw")
    Call<TixianCount> tixianCount();

    /**
     * 实名认证
     *
     * @param cardNo   身份证
     * @param realName 真实姓名
     */
    @POST("api/v1/Users/RealNameAuthentication")
    Call<ShimingRenzhengBean> shimingRenzheng(@Query("cardNo") String cardNo, @Query("realName") String realName);

    /**
     * A POST with no parameters.
     */
    @POST("api/v1/Orders/Consume")
    Call<BankBean> consume();

    /**
     * 邀友列表
     */
    @GET("api/v2/UserInformation/ReferenceUserList")
    Call<RefreshUserListBean> userList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("isSurprise") boolean isSurprise);

    /**
     * Same parameters and result type as userList, but on the v1 indirect-referral path, so both
     * lists can fill the same row type.
     */
    @GET("api/v1/UserInformation/IndirectReferenceUserList")
    Call<RefreshUserListBean> jianjieUserList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("isSurprise") boolean isSurprise);

    /**
     * Loads one withdrawal record by its order id.
     */
    @GET("api/v1/Withdraw/PersonalWinthdrawDetails")
    Call<TixianItemInfoBean> personalWinthdrawInfo(@Query("orderId") String orderId);
    /**
     * 编辑用户信息
     */
    @PATCH("AppAuthorize/api/v1/UserInformation/UpdateUserDetail")
    Call<UpdateUserDateBean> updateUserDetail(@Query("HeadPortrait") String headPortrait, @Query("NickName") String nickName, @Query("PersonalitySignature") String personalitySignature, @Query("DeletePhotoUrl") String deletePhotoUrl, @Query("AddphotoUrl") String addphotoUrl, @Query("Birth") String birth, @Query("Sex") String Sex, @Query("address") String address);


    /* 公共系统通知 */
    @GET("AppAuthorize/api/v1/Configuration/GNoticeTitleList")
    Call<SystemNotificationListBean> getNotificationList(@Query("page") int start, @Query("pageSize") int pageSize);

    /**
     * 通知信息
     */
    @GET("AppAuthorize/api/v1/Configuration/GNoticeContent")
    Call<SystemNotificationInfoBean> getNotificationInfo(@Query("id") String id);

    /**
     * Fetches the current notice title, with no paging.
     */
    @GET("AppAuthorize/api/v1/Configuration/GNoticeTitle")
    Call<SystemTitleBean> getNotificationTitle();

    @GET("api/v1/Wallet/GetPersonalWalletSum")
    Call<MyMoneyBean> wallet();


    /**
     * Wallet records, paged by page and pageSize.
     */
    @GET("api/v1/Wallet/WalletRecords")
    Call<MoneyPackageDeteilBean> qianbaoMingxi(@Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * CashMoney is a double here, while the withdrawal amount in sendRecord is an int.
     */
    @POST("OrdersApplication/api/v4/Values")
    Call<Order99Bean> pay99(@Query("CashMoney") double amount);


    /**
     * Takes an order number, the amount and an int PaymentType, unlike the VIP calls, which pass
     * the type as a string.
     */
    @PATCH("api/v4/Values/PayOrder")
    Call<PayResultBean> order99pay(@Query("OrderNum") String orderNum, @Query("CashMoney") double amount, @Query("PaymentType") int type);

    /**
     * The Java parameter payType is sent under the name type.
     */
    @POST("api/v2/Wallet/VipOrder")
    Call<VipOrderBean> payVipOrder(@Query("money") double amount, @Query("type") String payType);

    /**
     * Parameters are renamed on the wire: goodsNum is sent as orderNum, payType as type, and
     * resultType as payType.
     */
    @POST("api/v2/Wallet/VipOrderPayment")
    Call<PayVipBean> payVip(@Query("orderNum") String goodsNum, @Query("money") double amount, @Query("type") String payType, @Query("payType") String resultType);



}
