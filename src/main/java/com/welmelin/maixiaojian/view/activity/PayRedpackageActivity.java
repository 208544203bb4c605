/*
 * Shows a payment screen for one of two flows, chosen by whether the launching intent carries a
 * red_package_order_bean. The order flow pays through RedPackagePayUtil or the yuePay balance
 * endpoint; the other flow pays mOrderNum99 and mMoney99 through PayUtil or a redirect page.
 * initView fills the header, creates the matching pay helper and asks WalletUtil for the balance,
 * which it keeps in mCashSum. onClick and onCheckedChanged keep the radio buttons exclusive and
 * refuse the Yue option when the amount exceeds mCashSum. pay() dispatches on the checked button,
 * and results come back through paySuccess or through SpUtil flags read in onResume.
 */
package com.welmelin.maixiaojian.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.RedPackagePayUtil;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.BankBean;
import com.welmelin.maixiaojian.mode.bean.MyMoneyBean;
import com.welmelin.maixiaojian.mode.bean.RedPackageOrderBean;
import com.welmelin.maixiaojian.mode.bean.RedPackageXianjinPayResultBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PayUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.WalletUtil;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * <p>功能说明 : 支付页面</p>
 */
public class PayRedpackageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PayUtil.IAliPayCallback {


    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.pay_price_tv)
    TextView mPayPriceTv;
    @Bind(R.id.pay_coupon_info_tv)
    TextView mPayCouponInfoTv;
    @Bind(R.id.pay_coupon_type_tv)
    TextView mPayCouponTypeTv;
    @Bind(R.id.pay_merchant_info_ll)
    LinearLayout mPayMerchantInfoLl;
    @Bind(R.id.pay_head_ll)
    LinearLayout mPayHeadLl;
    @Bind(R.id.yue_iv)
    ImageView mYueIv;
    @Bind(R.id.yue_text_tv)
    TextView mYueTextTv;
    @Bind(R.id.yue_tv)
    TextView mYueTv;
    @Bind(R.id.radio_botton_yue)
    RadioButton mRadioBottonYue;
    @Bind(R.id.yue_rl)
    RelativeLayout mYueRl;
    @Bind(R.id.wei_iv)
    ImageView mWeiIv;
    @Bind(R.id.radio_botton_wx)
    RadioButton mRadioBottonWx;
    @Bind(R.id.weixin_rl)
    RelativeLayout mWeixinRl;
    @Bind(R.id.yinlian_iv)
    ImageView mYinlianIv;
    @Bind(R.id.radio_botton_yinlian)
    RadioButton mRadioBottonYinlian;
    @Bind(R.id.yinlian_rl)
    RelativeLayout mYinlianRl;
    @Bind(R.id.pay_type_ll)
    LinearLayout mPayTypeLl;
    @Bind(R.id.vip_pay_radio)
    RadioButton mVipPayRadio;
    @Bind(R.id.vip_protocol_text)
    TextView mVipProtocolText;
    @Bind(R.id.vip_protocol_ll)
    LinearLayout mVipProtocolLl;
    @Bind(R.id.pay_tv)
    TextView mPayTv;


    /**
     * This field is non-null only when the intent supplied an order bean, and each branch between
     * the two flows tests it.
     */
    private RedPackageOrderBean mOrderBean;
    private String mMoney; //金额
    private PayUtil mPay99Util;
    private RedPackagePayUtil mPayUtil;
    /**
     * initView parses this from mMoney for the balance comparison. It stays null in the other
     * flow, where mMoney99 is compared instead.
     */
    private Double mDoubleMoney;
    private String mOrderNum99;
    private double mMoney99;
    /**
     * This is the wallet balance, clamped to at least 0. It stays 0.0 until the wallet callback
     * succeeds, so until then any positive amount is refused for Yue.
     */
    private double mCashSum;
    private MaterialDialog mMaterialDialog;
    /**
     * This is the key of an SpUtil boolean set to true after a successful payment, either by
     * paySuccess or by the success branch of onResume.
     */
    public static final String PAY_99_SUCCESS = "pay_99_success";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void setListener() {
        mPayRedpackageActivity = this;
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,mToolbarTitle);
        // setChecked calls made in onClick also pass through onCheckedChanged, so the two methods
        // have to agree on which buttons exclude each other.
        mRadioBottonWx.setOnCheckedChangeListener(this);
        mRadioBottonYue.setOnCheckedChangeListener(this);
        mRadioBottonYinlian.setOnCheckedChangeListener(this);
    }

    @Override
    public void payError() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Both result flags are cleared at start so that a flag left from an earlier payment does
        // not open a dialog in onResume.
        SpUtil.putBoolean("red_package_pay_success", false);
        SpUtil.putBoolean("red_package_pay_error", false);
        mOrderBean = (RedPackageOrderBean) intent.getSerializableExtra("red_package_order_bean");
        if (mOrderBean != null) {
            mPayUtil = new RedPackagePayUtil(this, iwxapi);
            mPayUtil.setIAliPayCallback(this);
            mMoney = intent.getStringExtra("red_package_money");
            String theme = intent.getStringExtra("red_package_theme");
            // Double.valueOf throws NumberFormatException for a non-numeric red_package_money
            // extra and NullPointerException when the extra is absent.
            mDoubleMoney = Double.valueOf(mMoney);
            mPayCouponInfoTv.setText(theme);
            mPayHeadLl.setBackground(UIUtils.getDrawable(R.drawable.pay_red_bg));
            mYueRl.setVisibility(View.VISIBLE);
            // The parsed Double is printed rather than the raw string. For example, an extra of
            // "10" shows as ¥ 10.0.
            mPayPriceTv.setText("¥ " + Double.valueOf(mMoney));
            mPayCouponTypeTv.setText("约会红包");
        } else {
            mPay99Util = new PayUtil(this, iwxapi);
            mPay99Util.setIAliPayCallback(this);
            mMoney99 = intent.getDoubleExtra("money_99", -1);
            mOrderNum99 = intent.getStringExtra("order_99_number");
            // The second flow hides the Yue and Yinlian rows, so weixin_rl is the only visible
            // payment row.
            mYueRl.setVisibility(View.GONE);
            mYinlianRl.setVisibility(View.GONE);
            mPayCouponInfoTv.setText("广告推广员活动");
            mPayCouponInfoTv.setTextSize(18);
            mPayPriceTv.setText("¥ "+mMoney99);
        }
        mPayTv.setOnClickListener(view -> {
            // A press that ClickUtil reports as a fast double click is dropped, so a quick second
            // tap does not start a second payment.
            if(ClickUtil.isFastDoubleClick()){
                return;
            }
            pay();
        });
        // The balance arrives asynchronously. On error, mCashSum keeps its current value, which is
        // 0 on first load.
        WalletUtil.enqueue(new WalletUtil.WalletCallBack() {
            @Override
            public void success(MyMoneyBean myMoneyBean) {
                mCashSum = myMoneyBean.getCashSum();
                // A zero or negative balance is stored as 0, but the label shows the raw
                // getCashSum value. So a balance of -3 is displayed as negative while every
                // comparison uses 0.
                if (mCashSum <= 0) {
                    mCashSum = 0;
                }
                mYueTv.setText("(" + myMoneyBean.getCashSum() + ")");
            }

            @Override
            public void error() {

            }
        });
    }
    @SuppressLint("StaticFieldLeak")
    public static PayRedpackageActivity mPayRedpackageActivity;
    @OnClick({R.id.yue_rl, R.id.vip_protocol_text, R.id.weixin_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin_rl:
                mRadioBottonWx.setChecked(true);
                mRadioBottonYue.setChecked(false);
                mRadioBottonYinlian.setChecked(false);
                break;
            case R.id.yinlian_rl:

                mRadioBottonWx.setChecked(false);
                mRadioBottonYue.setChecked(false);
                mRadioBottonYinlian.setChecked(true);
                break;
            case R.id.yue_rl:
                if (mOrderBean != null) {
                    if (mDoubleMoney > mCashSum) {
                        showShortToast("支付金额大于可使用余额!");
                    } else {
                        mRadioBottonWx.setChecked(false);
                        mRadioBottonYue.setChecked(true);
                    }
                } else {
                    if (mMoney99 > mCashSum) {
                        showShortToast("支付金额大于可使用余额!");
                    } else {
                        mRadioBottonWx.setChecked(false);
                        mRadioBottonYue.setChecked(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付动作
     */
    private void pay() {
        // With no button checked, a toast asks for a choice. Otherwise weixin goes to payType(3),
        // yue goes to toPayCompletePage, and the remaining case, yinlian, goes to payType(1).
        if (!mRadioBottonWx.isChecked() && !mRadioBottonYue.isChecked() && !mRadioBottonYinlian.isChecked()) {
            showShortToast("请选择支付方式!");
        } else {
            if (mRadioBottonWx.isChecked()) {
                payType(3);
            } else if (mRadioBottonYue.isChecked()) {
                toPayCompletePage();
            } else {
                payType(1);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is reset before its dialog opens, so a later resume does not show the same
        // dialog again. A success flag also raises PAY_99_SUCCESS.
        if (SpUtil.getBoolean("red_package_pay_success")) {
            SpUtil.putBoolean("red_package_pay_success", false);
            SpUtil.putBoolean(PAY_99_SUCCESS, true);
            payDialog(R.layout.dialog_pay_success, true);
        }
        if (SpUtil.getBoolean("red_package_pay_error")) {
            SpUtil.putBoolean("red_package_pay_error", false);
            payDialog(R.layout.dialog_pay_error, false);
        }
    }

    /**
     * Shows the given layout in a dialog and dismisses it 800 ms later from a Timer thread. When
     * isPay is true, the order flow then opens PayCompleteActivity. The other flow calls
     * finishPager, which finishes with RESULT_OK 500 ms later, about 1.3 s after the dialog
     * appeared.
     */
    private void payDialog(int layout, boolean isPay) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = inflate(layout);
        alertDialog.setView(view);
        alertDialog.show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                alertDialog.dismiss();
                if (isPay) {
                    if( mOrderBean !=null){
                        startActivity(PayCompleteActivity.class);
                    }
                    else{
                        finishPager();
                    }
                }
            }
        }, 800);
    }

    private void finishPager() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 500);

    }

    /**
     * Without an order bean this method does nothing. The Yue row is hidden in that flow anyway.
     */
    private void toPayCompletePage() {
        if (mOrderBean != null) {
            showProgress();
            RetrofitManager.webApi(OtherApi.class).yuePay(mOrderBean.getOrderId(), mOrderBean.getWalletId())
                    .enqueue(new BaseRetrofitCallback<RedPackageXianjinPayResultBean>() {
                        @Override
                        protected void onSuccess(Call<RedPackageXianjinPayResultBean> call, RedPackageXianjinPayResultBean response) {
                            hideProgress();
                            // If the response is not isSuccess, the progress dialog closes and the
                            // user stays on this screen with no message.
                            if (response.isSuccess()) {
                                startActivity(PayCompleteActivity.class);
                            }
                        }

                        @Override
                        public void mxjFailure() {
                            hideProgress();
                        }
                    });
        }
    }

    /**
     * Picks the helper by flow. With an order bean, every code goes to RedPackagePayUtil.pay with
     * mMoney parsed again. Without one, codes 2 and 3 go to aliPay99 and wxPay99, and any other
     * code, such as the 1 sent for yinlian, asks consume() for a redirect URL.
     */
    private void payType(int payType) {
        if (mOrderBean != null) {
            mPayUtil.pay(mOrderBean.getOrderNum(), Double.valueOf(mMoney), payType);
        } else {
            if (payType == 2) {
                //支付宝
                mPay99Util.aliPay99(mOrderNum99, mMoney99);
            } else if (payType == 3) {
                mPay99Util.wxPay99(mOrderNum99, mMoney99);
            } else {
                showProgress();
                RetrofitManager.webApi(BasicApi.class).consume().enqueue(new BaseRetrofitCallback<BankBean>() {
                    @Override
                    protected void onSuccess(Call<BankBean> call, BankBean response) {
                        hideProgress();
                        String url = response.getRedirectUrl();
                        // If the redirect URL is null or empty, the user stays here after the
                        // progress dialog closes.
                        if (!TextUtils.isEmpty(url)) {
                            startActivity(BankActivity.class, "redirectUrl", url);
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        hideProgress();
                    }
                });
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This runs for user taps and for setChecked calls, including the ones made in this
        // method. Unchecking another button re-enters here with isChecked false, which changes
        // nothing.
        switch (compoundButton.getId()) {
            case R.id.radio_botton_wx:
                if (isChecked) {
                    mRadioBottonYue.setChecked(false);
                    mRadioBottonYinlian.setChecked(false);
                }
                break;
            case R.id.radio_botton_yue:
                if (isChecked) {
                    if (mOrderBean != null) {
                        // A rejected Yue selection is undone at once, and the setChecked(false)
                        // re-enters this method with isChecked false.
                        if (mDoubleMoney > mCashSum) {
                            showShortToast("支付金额大于可使用余额!");
                            mRadioBottonYue.setChecked(false);
                        } else {
                            mRadioBottonWx.setChecked(false);
                        }
                    } else {
                        if (mMoney99 > mCashSum) {
                            showShortToast("支付金额大于可使用余额!");
                            mRadioBottonYue.setChecked(false);
                        } else {
                            mRadioBottonWx.setChecked(false);
                        }
                    }
                }
                break;
            case R.id.radio_botton_yinlian:
                if (isChecked) {
                    mRadioBottonYue.setChecked(false);
                    mRadioBottonWx.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void paySuccess() {
        if (mOrderBean != null) {
            //订单付款成功
            startActivity(PayCompleteActivity.class);
        } else {
            //推广员活动,支付成功
            SpUtil.putBoolean(PAY_99_SUCCESS, true);
            finishPager();
        }
    }
    /**
     * Each call builds a new indeterminate dialog that touches outside it do not cancel, and
     * replaces mMaterialDialog with it. So hideProgress closes only the most recent dialog.
     */
    void showProgress() {
        mMaterialDialog = new MaterialDialog.Builder(mContext)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    void hideProgress() {
        mMaterialDialog.dismiss();
    }
}
