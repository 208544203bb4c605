/*
 * Shows one coupon's detail screen for the id passed in the "coupon_id" extra. initView reads that
 * extra and the cached VIP flag, then loadCouponData fetches the details; setData fills the views
 * and setCouponType branches on product type. For physical goods (type 2), kucun first queries
 * stock, and only then does loading(false) reveal the content. The pay button's listener is set
 * either in setData or later by TaskProgressCallback once the completed-task count arrives.
 * toOrderPage checks stock for type 2 before toPayOrder opens the order screen; gifting, sharing
 * and calling the merchant are reached through click, the bottom dialog and the EasyPermissions
 * callbacks.
 */
package com.welmelin.maixiaojian.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.MyUiListener;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CouponInfoResultBean;
import com.welmelin.maixiaojian.mode.bean.KucunBean;
import com.welmelin.maixiaojian.mode.bean.MerchantImgBean;
import com.welmelin.maixiaojian.mode.bean.SendFriendCouponBean;
import com.welmelin.maixiaojian.mode.bean.TaskNumBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.CouponNameUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.KuCunUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PermissionUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SendFriendCouponUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ShareUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.ZhekouUtil;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;
import com.welmelin.maixiaojian.view.custom.FlyBanner;
import com.welmelin.maixiaojian.view.custom.RxRoundProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * 优惠券详情页
 */
public class CouponInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned this instance in initView; being static, it stays reachable from other classes and
     * keeps pointing at the last instance created.
     */
    public static Activity mActivity;
    /**
     * Compared with the loaded coupon's business id; only for this merchant is the extra brand
     * logo fetched by setImgLogo.
     */
    public static final String XIAOMAI_MERCHANT_ID = "00317927-a20a-424c-afbf-8e5da7dd3f81";
    /**
     * Extra keys under which toPayOrder hands the coupon bean, stock count and shipping label to
     * PayOrderActivity.
     */
    public static final String COUPON_MERCHANT_INFO_BEAN = "coupon_merchant_info_bean";
    public static final String COUPON_MERCHANT_KUNCUN = "coupon_merchant_kuncun";
    public static final String COUPON_MERCHANT_KUAIDI = "coupon_merchant_kuaidi";
    public static final String VIP_HONGJIU = "示例商户VIP红酒券";
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.cou_head_bg)
    FlyBanner mCouHeadBg;
    @Bind(R.id.address_tv)
    TextView mAddressTv;
    @Bind(R.id.coupon_info_tv)
    TextView mCouponInfoTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.pay_tv)
    TextView mPayTv;
    @Bind(R.id.maijia_tv)
    TextView mMaijiaTv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.yuanjia_tv)
    TextView mYuanjiaTv;
    @Bind(R.id.star_tv)
    TextView mStarTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    // 商家姓名
    @Bind(R.id.name_2_tv)
    TextView mName2Tv;
    @Bind(R.id.shichangjia_tv)
    TextView mShichangjiaTv;
    @Bind(R.id.pingtaijia_tv)
    TextView mPingtaijiaTv;
    @Bind(R.id.jinbi_diyong_tv)
    TextView mJinbiDiyongTv;
    @Bind(R.id.fenxiangzhuan_tv)
    TextView mFenxiangzhuanTv;
    @Bind(R.id.kuaidi_tv)
    TextView mKuaidiTv;
    @Bind(R.id.merchant_iv)
    ImageView mMerchantIv;
    @Bind(R.id.zigousheng_tv)
    TextView mZigoushengTv;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.zigou_sheng_rl)
    RelativeLayout mZigouShengRl;
    @Bind(R.id.share_zhuan_rl)
    RelativeLayout mShareZhuanRl;
    @Bind(R.id.shiwu_ll)
    LinearLayout mShiwuLl;
    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;
    @Bind(R.id.shiwu_pay_ll)
    LinearLayout mShiwuPayLl;
    @Bind(R.id.layout_3)
    LinearLayout mLayout3;
    @Bind(R.id.openVipTv)
    TextView mOpenVipTv;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.lijizhifu_tv)
    TextView mLijizhifuTv;
    @Bind(R.id.vipPriceTv)
    TextView mVipPriceTv;
    @Bind(R.id.vipDaoshoLl)
    LinearLayout mVipDaoshoLl;
    @Bind(R.id.vip_tv)
    TextView vip_tv;
    @Bind(R.id.open_vip_tv)
    TextView open_vip_tv;
    @Bind(R.id.rx_round_pd4)
    RxRoundProgressBar mRxRoundPd4;
    @Bind(R.id.task_line)
    TextView task_line;
    @Bind(R.id.task_count_tv)
    TextView mTaskCountTv;
    @Bind(R.id.task_ll)
    RelativeLayout task_ll;

    /**
     * Merchant phone from the loaded coupon; the call flow in click and onPermissionsGranted only
     * dials when it is non-empty.
     */
    private String mTel;
    private String mCoupId;
    /**
     * Read from SpUtil in initView and unboxed in every VIP check below, so it decides which price
     * and which bottom buttons are shown.
     */
    private Boolean mIsVip;
    /**
     * Must be set in setData before taskComplete runs, because the completed-task query sends it
     * as its start time.
     */
    private String mStartTime;
    private List<String> mM_Coupon_picture;
    /**
     * Null until the first successful detail response; shareCoupon, toOrderPage and toPayOrder
     * dereference it, so they are only reached after loading.
     */
    private CouponInfoResultBean.ResultBean mResult;
    /**
     * True only after a stock answer greater than zero; toOrderPage refuses physical goods while
     * it is false.
     */
    private boolean mIsKucun;
    private String mAddressDetail;
    /**
     * Whether the coupon allows use; when false, the pay buttons show a VIP-only toast instead of
     * ordering.
     */
    private boolean mVipUse;
    private String mUserId;
    private MyUiListener mMyUiListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMyUiListener = new MyUiListener();
        // Kept hidden until a detail result arrives, so the gift dialog cannot open and reach code
        // that needs the coupon data before mResult is set.
        mToolbarRightIcon2.setVisibility(View.GONE);
        mToolbarRightIcon2.setOnClickListener(v -> {
            new SendOrShareCouponDialog(CouponInfoActivity.this, mContext, R.layout.friend_item_menu)
                    .fromBottom()
                    .fullWidth()
                    .showDialog();
        });
        // JavaScript on and single-column layout let merchant HTML render inside the narrow view;
        // scroll bar style 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setScrollBarStyle(0);
        // The dialog lambda above reads mContext only when clicked, so assigning it here still
        // happens before any click can occur.
        mContext = this;
        mActivity = this;
        Intent intent = getIntent();
        mCoupId = intent.getStringExtra("coupon_id");
        // Defaults to -1 when the caller gives no position; the value is handed back unchanged in
        // finishActivity's result.
        coupon_position = intent.getIntExtra("coupon_position", -1);
        mIsVip = SpUtil.getBoolean("user_is_vip");
        mUserId = SpUtil.getString("user_id");
        // Non-VIP users see the open-VIP prompt; for VIP users it keeps its layout default.
        if (!mIsVip) {
            mOpenVipTv.setVisibility(View.VISIBLE);
        }
        loadCouponData(mCoupId);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Uses the first comma-separated material image as the share picture and builds the share link
     * from the coupon id and the current user id. For example, materials "a.jpg,b.jpg" share
     * a.jpg.
     */
    final void shareCoupon() {
        ShareUtil.showDialog(mContext, this, mResult.getName(), mResult.getSubtitle()
                , mResult.getMaterials().split(",")[0]
                , "https://customer.shop.example/couponShareDetails?id=" + mCoupId + "&userId=" + mUserId, ""
                , mMyUiListener);
    }

    /**
     * With true, hides content and pay button behind the loading layout. With false, shows the
     * content and picks the bottom bar: type 2 gets the physical-goods bar, where VIP users see
     * share-to-earn and self-buy and others see pay-now, while every other type gets mPayTv.
     */
    private void loading(boolean isLoading) {
        if (isLoading) {
            mPayTv.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
            mLoadingLl.setVisibility(View.GONE);
            if (mResult != null && mResult.getProductType() == 2) {
                mPayTv.setVisibility(View.GONE);
                mShiwuPayLl.setVisibility(View.VISIBLE);
                if (mIsVip) {
                    mLijizhifuTv.setVisibility(View.GONE);
                    mShareZhuanRl.setVisibility(View.VISIBLE);
                    mZigouShengRl.setVisibility(View.VISIBLE);
                } else {
                    mLijizhifuTv.setVisibility(View.VISIBLE);
                }
            } else {
                mPayTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadCouponData(String coupId) {
        // The loading view stays up until setCouponType (types 0 and 1), kucun (type 2) or the
        // failure path below calls loading(false).
        loading(true);
        RetrofitManager.webApi(CouponQueryMS.class)
                .couponDetails(coupId)
                .enqueue(new BaseRetrofitCallback<CouponInfoResultBean>() {
                    @Override
                    protected void onSuccess(Call<CouponInfoResultBean> call, CouponInfoResultBean response) {
                        // A null result leaves the toolbar icon hidden and the screen unchanged.
                        mResult = response.getResult();
                        if (mResult != null) {
                            mToolbarRightIcon2.setVisibility(View.VISIBLE);
                            setData(mResult);
                            if (mResult.getBusinessId().equals(XIAOMAI_MERCHANT_ID)) {
                                setImgLogo();
                            }
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        loading(false);
                    }
                });
    }

    /**
     * Fetches the brand image URL; a non-empty URL shows and loads it, an empty one hides the
     * view, and a failed request leaves the view as it was.
     */
    private void setImgLogo() {
        if (mResult.getBusinessId().equals(XIAOMAI_MERCHANT_ID)) {
            RetrofitManager.webApi(OtherApi.class).enteringBrand()
                    .enqueue(new BaseRetrofitCallback<MerchantImgBean>() {
                        @Override
                        protected void onSuccess(Call<MerchantImgBean> call, MerchantImgBean response) {
                            if (!TextUtils.isEmpty(response.getUrl())) {
                                mMerchantIv.setVisibility(View.VISIBLE);
                                ImageLoaderUtil.getInstance().display(CouponInfoActivity.this, response.getUrl(), mMerchantIv);
                            } else {
                                mMerchantIv.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void mxjFailure() {
                        }
                    });
        }
    }

    private void setData(CouponInfoResultBean.ResultBean resultBean) {
        mStartTime = resultBean.getStartTime();
        UIUtils.setContent(mName2Tv, resultBean.getBusinessName());
        mTel = resultBean.getPhone();
        int taskNum = resultBean.getTaskNum();
        mVipUse = resultBean.isVipUse();
        // 非vip用户点击去支付
        if(!mVipUse) {
            mPayTv.setBackgroundColor(UIUtils.getColor(R.color.gray_f2));
            mPayTv.setOnClickListener(v -> showShortToast("仅限VIP使用"));
        }
        // With a task requirement, the pay button's click is decided later by
        // TaskProgressCallback; the progress max becomes the task count and the text starts at
        // zero, e.g. taskNum 5 shows "0/5人".
        if (taskNum > 0) {
            task_line.setVisibility(View.VISIBLE);
            task_ll.setVisibility(View.VISIBLE);
            mRxRoundPd4.setMax(taskNum);
            UIUtils.setContent(mTaskCountTv, "0/" + taskNum + "人");
            taskComplete(taskNum);
        } else {
            // Without a task, the button turns yellow and goes straight to toOrderPage; this
            // listener replaces any VIP-only listener set just above.
            task_ll.setVisibility(View.GONE);
            task_line.setVisibility(View.GONE);
            mPayTv.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.item_selected_yellow));
            mPayTv.setOnClickListener(v -> toOrderPage());
        }
        mAddressDetail = resultBean.getAddress();
        UIUtils.setContent(mAddressTv, mAddressDetail);
        setToolBarTitle(CouponNameUtils.getCouponType(resultBean.getProductType()) + "详情");
        String content = resultBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Wraps the merchant HTML in a page whose style zeroes margins and padding and hides
            // overflow.
            String str = "<html>\n" +
                    "\n" +
                    "<head>\n" +
                    "\n" +
                    "<style type=\"text/css\">*{margin:0; padding:0;overflow: hidden}</style>" +
                    "</head>\n" +
                    "<body>";
            // Puts an inline max-width on every image tag so wide pictures fit the view, e.g.
            // "<img src=a>" becomes "<img style="max-width:100%;"  src=a>".
            String str2 = content.replace("<img", "<img style=\"max-width:100%;\" ");
            str = str + str2 + "</body>\n" +
                    "</html>";
            Logger.e("____str____" + str);
            mWebView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
        }
        // Materials are comma-separated image URLs for the banner; when empty, the banner shows
        // the single default merchant drawable instead.
        String pic = resultBean.getMaterials();
        if (!TextUtils.isEmpty(pic)) {
            mM_Coupon_picture = Arrays.asList(pic.split(","));
            mCouHeadBg.setImagesUrl(mM_Coupon_picture);
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.defualt_merchant_img);
            mCouHeadBg.setImages(list);
        }
        setCouponType(resultBean);
    }

    // 任务劵完成人数
    private void taskComplete(int taskCount) {
        // The count is of completions since mStartTime; TaskProgressCallback keeps taskCount so it
        // can compare the reply against it.
        RetrofitManager.webApi(CouponQueryMS.class)
                .completeTaskNum(mUserId, mStartTime)
                .enqueue(new TaskProgressCallback(this, taskCount));
    }

    private void setCouponType(CouponInfoResultBean.ResultBean resultBean) {
        vip_tv.setVisibility(View.VISIBLE);
        UIUtils.setContent(mNameTv, resultBean.getName());
        UIUtils.setContent(mStarTv, resultBean.getSubtitle());
        // Both values arrive as strings and are parsed by getDoubleValue, so an empty value shows
        // as 0.0.
        Double vipPrice = getDoubleValue(resultBean.getVipDiscountValue());
        Double discountValue = getDoubleValue(resultBean.getDiscountValue());
        switch (resultBean.getProductType()) {
            // Merchant coupons show discount rates: non-VIP users see the regular rate in the main
            // label plus an open-VIP link, and VIP users see the VIP rate highlighted.
            case 0:              // 商家劵
                mCouponInfoTv.setVisibility(View.VISIBLE);
                mMaijiaTv.setVisibility(View.GONE);
                mYuanjiaTv.setVisibility(View.GONE);
                vip_tv.setText("会员价:  ¥ " + ZhekouUtil.transform(vipPrice) + "折");
                if (!mIsVip) {
                    open_vip_tv.setVisibility(View.VISIBLE);
                    UIUtils.setContent(mCouponInfoTv, ZhekouUtil.transform(discountValue) + "折");
                } else {
                    vip_tv.setTextColor(UIUtils.getColor(R.color.colorAccent));
                    open_vip_tv.setVisibility(View.GONE);
                    UIUtils.setContent(mCouponInfoTv, ZhekouUtil.transform(vipPrice) + "折");
                }

                loading(false);
                break;
            // Cash coupons show a struck-through original price, the selling price and the VIP
            // price; the main label uses the selling price for non-VIP users and the VIP price for
            // VIP users.
            case 1:        // 购物现金券
                mCouponInfoTv.setVisibility(View.VISIBLE);
                mYuanjiaTv.setVisibility(View.VISIBLE);
                mMaijiaTv.setVisibility(View.VISIBLE);
                mYuanjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mYuanjiaTv.setText("原价:  ¥" + resultBean.getWhereValue());
                mMaijiaTv.setText("¥" + resultBean.getDiscountValue());
                vip_tv.setText("会员价:  ¥ " + vipPrice);
                if (!mIsVip) {
                    open_vip_tv.setVisibility(View.VISIBLE);
                    mMaijiaTv.setTextColor(UIUtils.getColor(R.color.colorAccent));
                    UIUtils.setContent(mCouponInfoTv, "¥ " + resultBean.getDiscountValue());
                } else {
                    vip_tv.setTextColor(UIUtils.getColor(R.color.colorAccent));
                    open_vip_tv.setVisibility(View.GONE);
                    UIUtils.setContent(mCouponInfoTv, "¥ " + vipPrice);
                }
                loading(false);
                break;
            case 2:        //---实物购物券
                mVipDaoshoLl.setVisibility(View.VISIBLE);
                mYuanjiaTv.setVisibility(View.GONE);
                mYuanjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mMaijiaTv.setVisibility(View.GONE);
                mShiwuLl.setVisibility(View.VISIBLE);
                mLayout3.setVisibility(View.GONE);
                mCouponInfoTv.setVisibility(View.GONE);
                mShichangjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mShichangjiaTv.setText("市场价: ¥ " + resultBean.getWhereValue());
                // 多少折 买价
                mPingtaijiaTv.setText(resultBean.getDiscountValue());
                // Gold money is divided by 100 before it is subtracted from the price.
                float mD = 0;
                if (resultBean.getGoldMoney() > 0) {                   // 金币抵用
                    mD = resultBean.getGoldMoney() / 100;
                }
                // VIP专属价格
                String vipDaoshoPrice = UIUtils.getDecimalFormatString((getDoubleValue(resultBean.getDiscountValue()) - resultBean.getShareMakeMoney()) - mD);
                mVipPriceTv.setText(vipDaoshoPrice);
                mJinbiDiyongTv.setText("可抵用麦豆数量: " + resultBean.getGoldMoney() + "颗");
                mFenxiangzhuanTv.setText("¥ " + UIUtils.getDecimalFormatString(resultBean.getShareMakeMoney()));
                mZigoushengTv.setText("¥ " + UIUtils.getDecimalFormatString(resultBean.getShareMakeMoney()));
                // Free shipping wins. Otherwise a package threshold of 9999 shows only the
                // postage, e.g. postage 8 gives "快递: 8.00", while a threshold of 3 gives "快递:
                // 满3件包邮 8.00". This text is later passed on by toPayOrder.
                if (resultBean.isIsExemption()) {
                    mKuaidiTv.setText("快递: 包邮");
                } else {
                    if (resultBean.getPackageMailNumber() == 9999) {
                        mKuaidiTv.setText("快递: " + resultBean.getPostageMoney() + ".00");
                    } else {
                        mKuaidiTv.setText("快递: 满" + resultBean.getPackageMailNumber() + "件包邮 " + resultBean.getPostageMoney() + ".00");
                    }
                }
                if (!mIsVip) {
                    mMaijiaTv.setTextColor(UIUtils.getColor(R.color.colorAccent));
                    UIUtils.setContent(mCouponInfoTv,"¥ " + resultBean.getDiscountValue());
                } else {
                    vip_tv.setTextColor(UIUtils.getColor(R.color.colorAccent));
                    open_vip_tv.setVisibility(View.GONE);
                    UIUtils.setContent(mCouponInfoTv,"¥ " + vipPrice);
                }
                // For this type, loading(false) happens in kucun, so the content stays hidden
                // until the stock query finishes or is skipped.
                kucun(resultBean);
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0.0 for null or empty strings; a non-numeric string makes Double.valueOf throw
     * NumberFormatException.
     */
    private Double getDoubleValue(String diffValue) {
        if (!TextUtils.isEmpty(diffValue)) {
            return Double.valueOf(diffValue);
        }
        return 0.0;
    }

    private int mKucunResult = 0;

    // 获取库存
    private void kucun(CouponInfoResultBean.ResultBean resultBean) {
        String productId = resultBean.getProductId();
        // Without a product id no stock request is sent, and mIsKucun stays false, so toOrderPage
        // will reject the order.
        if (TextUtils.isEmpty(productId)) {
            loading(false);
            return;
        }
        KuCunUtil.enqueue(productId, new KuCunUtil.Callback() {
            @Override
            public void onSuccess(KucunBean kucunBean) {
                // The raw count is kept for the order screen, while mIsKucun records only whether
                // it is positive, e.g. 0 blocks ordering and 3 allows it.
                mKucunResult = kucunBean.getResult();
                mIsKucun = kucunBean.getResult() > 0;
                loading(false);
            }

            @Override
            public void onError() {
                // An error leaves mIsKucun unchanged, false unless an earlier query set it, and
                // still reveals the content.
                loading(false);
            }
        });
    }

    final void toOrderPage() {
        // 进行支付的目标界面
        if (mResult.getProductType() == 2) {
            // Physical goods need both a product id and positive stock; all other types go
            // straight to the order screen.
            if (TextUtils.isEmpty(mResult.getProductId()) || !mIsKucun) {
                showShortToast("库存不足，请选择其他商品!");
            } else {
                toPayOrder();
            }
        } else {
            toPayOrder();
        }
    }

    private void toPayOrder() {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        intent.putExtra("coupon_id", mCoupId);
        intent.putExtra(COUPON_MERCHANT_INFO_BEAN, mResult);
        intent.putExtra(COUPON_MERCHANT_KUNCUN, mKucunResult);
        // Passes the shipping label text shown on screen rather than the raw postage values.
        intent.putExtra(COUPON_MERCHANT_KUAIDI, mKuaidiTv.getText());
        startActivity(intent);
    }

    private int coupon_position;

    @OnClick({R.id.call_phone_iv, R.id.share_iv, R.id.lijizhifu_tv, R.id.openVipTv, R.id.open_vip_tv, R.id.share_zhuan_rl, R.id.zigou_sheng_rl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.lijizhifu_tv:
                // The pay-now button honours the VIP-use flag before ordering.
                if (!mVipUse) {
                    showShortToast("该优惠券仅限Vip使用!");
                } else {
                    toOrderPage();
                }
                break;
            case R.id.openVipTv:
            case R.id.open_vip_tv:
                startActivity(VipActivity.class);
                break;
            case R.id.share_zhuan_rl:
                // Gifting and self-buy are VIP features; non-VIP users get the open-VIP dialog
                // instead.
                if (mIsVip) {
                    SendFriendCouponUtil sendFriendCouponUtil = new SendFriendCouponUtil(CouponInfoActivity.this);
                    sendFriendCouponUtil.showSendCouponDialog();
                    // The item chosen in the gift dialog shows the loading layout before sending;
                    // sendFriendCouponNetWork hides it again on both success and failure.
                    sendFriendCouponUtil.setIClickSendItem(canPerformEmpty -> {
                        showProgressBar();
                        sendFriendCouponNetWork(canPerformEmpty);
                    });
                } else {
                    showVipDialog();
                }
                break;
            case R.id.zigou_sheng_rl:
                if (mIsVip) {
                    toOrderPage();
                } else {
                    showVipDialog();
                }
                break;
            case R.id.call_phone_iv:
                // The confirm dialog only appears when a phone number was loaded; confirming
                // starts the phone permission request, whose result arrives through
                // onRequestPermissionsResult.
                if (!TextUtils.isEmpty(mTel)) {
                    new DialogUtil("确定联系该商家?", CouponInfoActivity.this)
                            .createDialog(dialogInterface -> {
                                requestPermissions();
                            });
                }
                break;
            case R.id.share_iv:
                startActivity(ShareQrCodeActivity.class);
                break;
            default:
                break;
        }
    }

    // 开通vip对话框
    private void showVipDialog() {
        View inflate = inflate(R.layout.vip_dialog);
        final AlertDialog alertDialog = new DialogUtil("", CouponInfoActivity.this)
                .createCustomDialog(inflate);
        // The dialog is dismissed before opening VipActivity so it does not stay on screen behind
        // it.
        inflate.findViewById(R.id.to_vip_iv).setOnClickListener(v -> {
            alertDialog.dismiss();
            startActivity(VipActivity.class);
        });
    }

    private void requestPermissions() {
        PermissionUtil.setCallPhone(this, mTel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    final void sendFriendCouponNetWork(String canPerformEmpty) {
        //调用好友赠送接口
        RetrofitManager.webApi(CouponQueryMS.class)
                .sendCouponList(mCoupId, canPerformEmpty)
                .enqueue(new BaseRetrofitCallback<SendFriendCouponBean>() {
                    @Override
                    protected void onSuccess(Call<SendFriendCouponBean> call, final SendFriendCouponBean result) {
                        hideProgressBar();
                        if (result.isSuccess()) {
                            QueryAccountUtil.queryToInfoSendNotification(result.getResult().getUserId()
                                    , "", "7", "", mCoupId);
                            sendSuccessTip();
                        } else {
                            showShortToast(result.getError().getMessage());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        hideProgressBar();
                    }
                });
    }

    private void sendSuccessTip() {
        showShortToast("赠送成功!");
        finishActivity();
    }

    private void finishActivity() {
        // Waits 500 ms so the success toast can appear, then returns RESULT_OK with
        // coupon_position to the starting screen and finishes.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("coupon_position", coupon_position);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        timer.schedule(task, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending toast so it does not linger over the next screen.
        cancelToast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Releases the WebView along with the activity.
            mWebView.destroy();
        }
    }

    private void hideProgressBar() {
        // The null checks cover calls that arrive after the views are no longer bound.
        if (mLoadingLl != null) {
            mLoadingLl.setVisibility(View.GONE);
        }
    }

    final void showProgressBar() {
        if (mLoadingLl != null) {
            mLoadingLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Dials only for request code 151 when exactly one permission was granted.
        if (151 == requestCode && perms.size() == 1) {
            SystemUtils.call(mContext, mTel);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (151 == requestCode && perms.size() > 0) {
            showShortToast("权限获取失败");
        }
    }

    /**
     * Static nested dialog that holds the activity explicitly and calls back into its
     * package-visible methods for gifting and sharing.
     */
    static class SendOrShareCouponDialog extends ExtendsDialog {
        final CouponInfoActivity activity;

        SendOrShareCouponDialog(CouponInfoActivity activity, Context context, int resId) {
            super(context, resId);
            this.activity = activity;
        }

        @Override
        public void convert(DialogViewHolder dialogViewHolder) {
            dialogViewHolder.getView(R.id.cancel_tv).setOnClickListener((v) -> {
                this.dismiss();
            });

            TextView view = dialogViewHolder.getView(R.id.item_2_tv);
            TextView view1 = dialogViewHolder.getView(R.id.item_1_tv);
            // As shown, only the gift item is visible; the share item is hidden, so its listener
            // below only runs if that visibility changes.
            view1.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);

            view1.setText("赠送");
            view.setText("分享");
            // Same gift flow as the share-to-earn button in click: pick a friend, show the loading
            // layout, then send.
            view1.setOnClickListener((v) -> {
                this.dismiss();
                SendFriendCouponUtil util = new SendFriendCouponUtil(this.activity);
                util.showSendCouponDialog();

                util.setIClickSendItem((item) ->{
                    this.activity.showProgressBar();
                    this.activity.sendFriendCouponNetWork(item);
                });

            });

            view.setOnClickListener((v) -> {
                this.dismiss();
                this.activity.shareCoupon();
            });
        }
    }

    /**
     * Handles the completed-task count reply; the task count is captured at construction because
     * the reply carries only the completed number.
     */
    static class TaskProgressCallback extends BaseRetrofitCallback<TaskNumBean> {
        final CouponInfoActivity activity;
        final int taskNum;

        TaskProgressCallback(CouponInfoActivity activity, int taskNum) {
            super();
            this.activity = activity;
            this.taskNum = taskNum;
        }

        @Override
        public void mxjFailure() {

        }

        @Override
        protected void onSuccess(Call<TaskNumBean> call, TaskNumBean response) {
            int doneNum = response.getCount();
            // The shown progress is capped at the required task count.
            if (doneNum < this.taskNum) {
                UIUtils.setContent(this.activity.mTaskCountTv, doneNum + "/" + this.taskNum + "人");
                this.activity.mRxRoundPd4.setProgress(doneNum);
            } else {
                UIUtils.setContent(this.activity.mTaskCountTv, this.taskNum + "/" + this.taskNum + "人");
                this.activity.mRxRoundPd4.setProgress(this.taskNum);
            }

            // Enables ordering once completions reach the requirement. For example, with taskNum
            // 5, a count of 3 shows "3/5人" and a grey button that only toasts, while a count of 7
            // shows "5/5人" and a yellow button that opens toOrderPage.
            if (doneNum >= this.taskNum) {
                this.activity.mPayTv.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.item_selected_yellow));
                this.activity.mPayTv.setOnClickListener((v) -> {
                    this.activity.toOrderPage();
                });
            } else {
                this.activity.mPayTv.setBackgroundColor(UIUtils.getColor(R.color.gray_f2));
                this.activity.mPayTv.setOnClickListener((v) -> {
                    this.activity.showShortToast("完成任务即可使用!");
                });
            }
        }
    }
}
