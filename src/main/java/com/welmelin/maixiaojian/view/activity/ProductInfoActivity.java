/*
 * Shows one product's detail screen and lets the user call the shop, open the VIP screen, or go on
 * to order. initView reads the product id from the launching intent, configures the WebView, and
 * starts the product request. A loading panel replaces the content until that request answers. On
 * success, setData fills the name, star, prices, album banner, shop and HTML description views,
 * and one particular shop also gets brand images. setListener separately fetches a stock count
 * with the same product id. The response bean, shop phone and stock count are kept in fields, and
 * the click handlers later read them. Calling the shop goes through a confirmation dialog and a
 * runtime permission whose result comes back through EasyPermissions.
 */
package com.welmelin.maixiaojian.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.KucunBean;
import com.welmelin.maixiaojian.mode.bean.MerchantImgBean;
import com.welmelin.maixiaojian.mode.bean.ProductInfoBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.KuCunUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PermissionUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;
import com.welmelin.maixiaojian.view.custom.FlyBanner;
import com.welmelin.maixiaojian.view.custom.RxRoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report granted or denied results back
 * to this activity.
 */
public class ProductInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.cou_head_bg)
    FlyBanner mCouHeadBg;
    @Bind(R.id.vipPriceTv)
    TextView mVipPriceTv;
    @Bind(R.id.priceTv)
    TextView mPriceTv;
    @Bind(R.id.openVipTv)
    TextView mOpenVipTv;
    @Bind(R.id.vipDaoshoLl)
    LinearLayout mVipDaoshoLl;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.star_tv)
    TextView mStarTv;
    @Bind(R.id.shichangjia_tv)
    TextView mShichangjiaTv;
    @Bind(R.id.jinbi_diyong_tv)
    TextView mJinbiDiyongTv;
    @Bind(R.id.kuaidi_tv)
    TextView mKuaidiTv;
    @Bind(R.id.shiwu_ll)
    LinearLayout mShiwuLl;
    @Bind(R.id.task_text_1)
    TextView mTaskText1;
    @Bind(R.id.task_text_2)
    TextView mTaskText2;
    @Bind(R.id.rx_round_pd4)
    RxRoundProgressBar mRxRoundPd4;
    @Bind(R.id.task_count_tv)
    TextView mTaskCountTv;
    @Bind(R.id.share_iv)
    ImageView mShareIv;
    @Bind(R.id.task_ll)
    RelativeLayout mTaskLl;
    @Bind(R.id.task_line)
    TextView mTaskLine;
    @Bind(R.id.name_2_tv)
    TextView mName2Tv;
    @Bind(R.id.address_tv)
    TextView mAddressTv;
    @Bind(R.id.call_phone_iv)
    ImageView mCallPhoneIv;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.merchant_iv)
    ImageView mMerchantIv;
    @Bind(R.id.temp_iv)
    ImageView mTemp_iv;
    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;
    @Bind(R.id.pay_tv)
    TextView mPayTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;

    /**
     * Holds the shop phone taken from the product response. It is null until that response
     * arrives, so the call button does nothing before then.
     */
    private String mTel;
    /**
     * Set true by the stock callback when the count is above zero.
     */
    private boolean mIsKucun;
    private Boolean mIsVip;
    private String mUserId;
    private String mProductId;
    private String mBusinessId;
    /**
     * Holds the full product response, which toPayOrder hands to the order screen. It stays null
     * until a successful response arrives.
     */
    private ProductInfoBean mResultBean;

    /**
     * Intent extra key for the product bean. The receiving screen has to read the bean under this
     * same key.
     */
    public static final String PRODUCT_BEAN = "product_bean";
    /**
     * Stock count from KuCunUtil. It stays 0 until that callback succeeds and is forwarded to the
     * order screen as coupon_merchant_kuncun.
     */
    private int mKucunResult = 0;
    /**
     * Set in initView to the instance most recently created.
     */
    public static ProductInfoActivity mActivity;

    /**
     * Starts the stock request with mProductId, so mProductId must already be set when this runs.
     * A result of 3 sets mKucunResult to 3 and mIsKucun to true, and a result of 0 gives false. On
     * error both keep their previous values.
     */
    @Override
    protected void setListener() {
        KuCunUtil.enqueue(mProductId, new KuCunUtil.Callback() {
            @Override
            public void onSuccess(KucunBean bean) {
                mKucunResult = bean.getResult();
                mIsKucun = bean.getResult() > 0;
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * mProductId is read before loadData needs it. The WebView is configured here, before setData
     * can load HTML into it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mActivity = this;
        setToolBarTitle("商品详情");

        // If the extra is missing, this is null and is passed on to both requests unchanged.
        mProductId = getIntent().getStringExtra("product_id");

        mWebView.setWebChromeClient(new WebChromeClient());
        //设置WebView属性，能够执行Javascript脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        //滚动条覆盖在内容区域内
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Read from shared preferences and unboxed in the check below. VIP users do not see the
        // row that offers to open VIP.
        mIsVip = SpUtil.getBoolean("user_is_vip");
        mUserId = SpUtil.getString("user_id");

        if (mIsVip) {
            mVipDaoshoLl.setVisibility(View.GONE);
        } else {
            mVipDaoshoLl.setVisibility(View.VISIBLE);
        }

        loadData(mProductId);
    }

    /**
     * loading(true) hides the content and pay button, and the success and failure paths each call
     * loading(false) to show them again.
     */
    private void loadData(String productId) {
        loading(true);
        RetrofitManager.webApi(StoreApi.class).productInfo(productId)
                .enqueue(new BaseRetrofitCallback<ProductInfoBean>() {
                    @Override
                    protected void onSuccess(Call<ProductInfoBean> call, ProductInfoBean bean) {
                        loading(false);

                        mResultBean = bean;
                        if (mResultBean != null) {
                            // Assumes the response has a result, data and business detail. The
                            // shop id and phone are stored before setData so the click handlers
                            // can use them.
                            ProductInfoBean.ResultBean.DataBean dataBean = bean.getResult().getData();
                            ProductInfoBean.ResultBean.DataBean.BusinessDetailBean businessDetail = dataBean.getBusinessDetail();
                            mBusinessId = businessDetail.getBusinessId();
                            mTel = businessDetail.getTel();

                            setData(dataBean);
                            //仅该商家显示品牌图片
                            if (businessDetail.getBusinessId().equals("00317927-a20a-424c-afbf-8e5da7dd3f81")) {
                                setImgLogo();
                            }
                        } else {
                            loading(false);
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        loading(false);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setData(ProductInfoBean.ResultBean.DataBean dataBean) {
        UIUtils.setContent(mNameTv, dataBean.getProcuctName());
        UIUtils.setContent(mStarTv, dataBean.getStar());
        UIUtils.setContent(mName2Tv, dataBean.getBusinessDetail().getName());
        UIUtils.setContent(mAddressTv, dataBean.getBusinessDetail().getAddressDetail());

        //商品详情
        String details = dataBean.getDetails();
        // Wraps the description in a full HTML page whose CSS zeroes margins and padding. Every
        // <img tag gets a max-width style so pictures scale to the WebView's width, for example
        // <img src=a> becomes <img style="max-width:100%;"  src=a>.
        if (!TextUtils.isEmpty(details)) {
            String s22 = "" +
                    "<html>\n" +
                    "\n" +
                    "<head>\n" +
                    "\n" +
                    "<style type=\"text/css\">*{margin:0; padding:0;overflow: hidden}</style>" +
                    "</head>\n" +
                    "<body>" +
                    details.replace("<img", "<img style=\"max-width:100%;\" ") +
                    "</body>\n" +
                    "</html>";

            Logger.e("____str____" + s22);
            // With a null base URL, relative links inside the description have no base to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, s22, "text/html", "UTF-8", null);
        }

        //设置 轮播数据
        List<String> list = dataBean.getAlbum();
        // A non-empty album shows its URLs in the banner. A null or empty album shows a single
        // local placeholder drawable instead.
        if (list != null && list.size() > 0) {
            mCouHeadBg.setImagesUrl(list);
        } else {
            ArrayList<Integer> tempList = new ArrayList<>();
            tempList.add(R.drawable.defualt_merchant_img);
            mCouHeadBg.setImages(tempList);
        }

        //市场价
        mShichangjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mShichangjiaTv.setText("市场价: ¥ " + dataBean.getWhereValue());

        //VIP 商品价格
        String decimalFormatString = UIUtils.getDecimalFormatString(dataBean.getDiscountValue() - dataBean.getShareMakeMoney());
        setTextSize(mVipPriceTv, decimalFormatString);

        //非VIP显示
        setTextSize(mPriceTv, UIUtils.getDecimalFormatString(dataBean.getDiscountValue()));

        mJinbiDiyongTv.setText("可抵用麦豆数量: " + dataBean.getGoldMoney() + "颗");

        // The delivery text changes only when exemption is true. Otherwise it keeps the layout's
        // text, which toPayOrder also forwards.
        if (dataBean.isIsExemption()) {
            mKuaidiTv.setText("快递: 包邮");
        }

    }

    /**
     * Prefixes the currency sign and a space, then shrinks only character 0 to 70% size. For
     * example, 49.9 is shown as ¥ 49.9 with a smaller ¥.
     */
    private void setTextSize(TextView tv, String str) {
        SpannableString spannableString = new SpannableString("¥ " + str);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Sends two independent requests, one on StoreApi and one on OtherApi, and each fills its own
     * ImageView. An empty URL hides that view, and a failure leaves it as the layout had it.
     */
    private void setImgLogo() {

        String businessId = mBusinessId;

        // Returns early for any other shop, so the method also works correctly if called from
        // somewhere other than loadData.
        if (!businessId.equals("00317927-a20a-424c-afbf-8e5da7dd3f81")) {
            return;
        }

        RetrofitManager.webApi(StoreApi.class).enteringBrand()
                .enqueue(new BaseRetrofitCallback<MerchantImgBean>() {
                    @Override
                    protected void onSuccess(Call<MerchantImgBean> call, MerchantImgBean bean) {

                        // Assumes the response bean is non-null and reads its URL to decide
                        // between showing and hiding the image.
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            mTemp_iv.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.getInstance().display(ProductInfoActivity.this, bean.getUrl(), mTemp_iv);
                        } else {
                            mTemp_iv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });

        RetrofitManager.webApi(OtherApi.class).enteringBrand()
                .enqueue(new BaseRetrofitCallback<MerchantImgBean>() {
                    @Override
                    protected void onSuccess(Call<MerchantImgBean> call, MerchantImgBean bean) {

                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            mMerchantIv.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.getInstance().display(ProductInfoActivity.this, bean.getUrl(), mMerchantIv);
                        } else {
                            mMerchantIv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_info;
    }

    /**
     * The three ids here match the listeners set up in the binder, and any other id falls through
     * the switch doing nothing.
     */
    @OnClick({R.id.call_phone_iv, R.id.openVipTv, R.id.pay_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.call_phone_iv:

                // The dialog appears only once a phone number is known. Confirming it starts the
                // call permission request.
                if (!TextUtils.isEmpty(mTel)) {
                    new DialogUtil("确定联系该商家?", this)
                            .createDialog(dialog -> requestPermissions());
                }

                break;
            case R.id.openVipTv:
                startActivity(VipActivity.class);
                break;

            case R.id.pay_tv:
                toPayOrder();
                break;

        }
    }

    /**
     * The pay button is hidden while loading, so an order cannot start before the product response
     * has been handled.
     */
    private void loading(boolean isLoading) {
        if (isLoading) {
            mPayTv.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
            mLoadingLl.setVisibility(View.GONE);
            mPayTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Forwards the bean, product id, stock count and the delivery label's current text to the
     * order screen. The bean and count may still be null or 0 if their requests have not
     * succeeded.
     */
    private void toPayOrder() {

        Intent intent = new Intent(mContext, StorePayOrderActivity.class);
        intent.putExtra(PRODUCT_BEAN, mResultBean);
        intent.putExtra("product_id", mProductId);
        intent.putExtra("coupon_merchant_kuncun", mKucunResult);
        intent.putExtra("coupon_merchant_kuaidi", mKuaidiTv.getText());
        startActivity(intent);
    }

    /**
     * PermissionUtil receives the phone number along with the activity.
     */
    private void requestPermissions() {
        PermissionUtil.setCallPhone(this, mTel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // run at all.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Acts only on request code 151 and dials only when exactly one permission came back
        // granted.
        if (151 == requestCode) {
            if (perms.size() == 1) {

                SystemUtils.call(mContext, mTel);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shows a failure toast when any permission under code 151 is denied.
        if (151 == requestCode) {
            if (perms.size() > 0) {

                showShortToast("权限获取失败");
            }
        }
    }
}
