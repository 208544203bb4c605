/*
 * Runs a checkout screen for either a VIP membership order, passed as a serialized bean, or an
 * ordinary or store order, passed as price and order-number extras. The user picks WeChat payment
 * or account balance. pay() then either hands the order to PayUtil or posts it to the backend pay
 * call, which may return a remainder to be paid through WeChat. Results come back through
 * PayUtil's paySuccess callback and through the shared-preference flags "wx_pay_success" and
 * "wx_pay_error", which onResume reads. The wallet balance is loaded asynchronously into mCashSum
 * and decides whether balance can be chosen. On success the screen either returns the VIP price as
 * its result or opens OrderActivity.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.MyMoneyBean;
import com.welmelin.maixiaojian.mode.bean.PayResultBean;
import com.welmelin.maixiaojian.mode.bean.VipOrderBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PayUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.StringUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.WalletUtil;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 支付页面.
 */
public class PayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PayUtil.IAliPayCallback {

    /**
     * These fields are filled by the generated view binder, so they must stay non-private and keep
     * their types in line with the layout.
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.pay_price_tv)
    TextView mPayPriceTv;
    @Bind(R.id.pay_coupon_info_tv)
    TextView mPayCouponInfoTv;
    @Bind(R.id.pay_coupon_type_tv)
    TextView mPayCouponTypeTv;
    @Bind(R.id.wei_iv)
    ImageView mWeiIv;
    @Bind(R.id.radio_botton_wx)
    RadioButton mRadioBottonWx;
    @Bind(R.id.weixin_rl)
    RelativeLayout mWeixinRl;
    @Bind(R.id.radio_botton_yue)
    RadioButton mRadioBottonYue;
    @Bind(R.id.pay_tv)
    TextView mPayTv;
    @Bind(R.id.pay_merchant_info_ll)
    LinearLayout mPayMerchantInfoLl;
    @Bind(R.id.vip_protocol_ll)
    LinearLayout vip_protocol_ll;
    @Bind(R.id.yue_rl)
    RelativeLayout mYueRl;
    @Bind(R.id.vip_pay_radio)
    RadioButton vip_pay_radio;
    @Bind(R.id.pay_head_ll)
    LinearLayout pay_head_ll;
    @Bind(R.id.yue_tv)
    TextView mYueTv;
    @Bind(R.id.yue_text_tv)
    TextView mYueTextTv;

    /**
     * Holds -1 when the extra is missing. A value of exactly 0 hides WeChat payment and preselects
     * balance.
     */
    private double mOrder_pay_price;
    private String mOrder_pay_number;
    /**
     * Passed on unchanged to OrderActivity as "pay_order_type".
     */
    private int mOrder_pay_type;
    /**
     * Holds -1 when the extra is missing. It is read only in onBackPressed to choose between a
     * confirmation dialog and leaving at once.
     */
    private long mCreateOrderTime;
    /**
     * Chooses wxPayStore instead of wxPay, both in the first payment and for any WeChat remainder
     * after a balance payment.
     */
    private boolean mIsStore;

    /**
     * Dialog shown by onBackPressed. Its two buttons dismiss it through this field.
     */
    private AlertDialog mCustomDialog;
    private PayUtil mPayUtil;
    /**
     * Stays 0 until the wallet request returns and is never negative. Balance can be selected only
     * while it is above 0.
     */
    private double mCashSum = 0;
    /**
     * When this is non-null the whole screen runs in VIP mode: its own price text, the protocol
     * row, no balance row, and a result intent instead of OrderActivity.
     */
    VipOrderBean.DataBean mVipBean;
    /**
     * Extra key under which the VIP price is returned to the caller.
     */
    public static final String MONEY = "vip_money";
    public static final String VIP_PAY_SUCCESS = "vip_pay_success";
    /**
     * Tracks the protocol button's intended state. It starts true to match a button that is
     * checked at first.
     */
    boolean isCheckedVip=true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void setListener() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0, mToolbarTitle);
        mRadioBottonWx.setOnCheckedChangeListener(this);
        mRadioBottonYue.setOnCheckedChangeListener(this);
        // The flag decides the outcome, not the button: from true, one tap unchecks the button and
        // sets false, and the next tap checks it again. This lets a radio button act like a
        // toggle.
        vip_pay_radio.setOnClickListener(v -> {
            if(isCheckedVip){
                vip_pay_radio.setChecked(false);
                isCheckedVip=false;

            }else{
                vip_pay_radio.setChecked(true);
                isCheckedVip=true;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("支付");
        Intent intent = getIntent();
        // The -1 defaults mark missing extras. mCreateOrderTime relies on this in onBackPressed.
        mOrder_pay_price = intent.getDoubleExtra("order_pay_price", -1);
        mOrder_pay_type = intent.getIntExtra("pay_order_type", -1);
        mOrder_pay_number = intent.getStringExtra("order_pay_order");
        mCreateOrderTime = intent.getLongExtra("create_order_time", -1);
        String pay_merchant_name = intent.getStringExtra("pay_merchant_name");
        String pay_merchant_coupon_name = intent.getStringExtra("pay_merchant_coupon_name");
        mIsStore = intent.getBooleanExtra("store_order", false);
        // A present bean switches the screen to VIP mode. In that mode mOrder_pay_price is used
        // only for the zero-price check below.
        mVipBean = (VipOrderBean.DataBean) intent.getSerializableExtra("vip_price");
        if (mVipBean != null) {
            mPayPriceTv.setText("¥ " + mVipBean.getMoney());
            mPayMerchantInfoLl.setVisibility(View.VISIBLE);
            vip_protocol_ll.setVisibility(View.VISIBLE);
            mYueRl.setVisibility(View.GONE);
            String order_coupon_info = "VIP";
            String type = mVipBean.getType();
            //季卡；年卡；月卡
            switch (type) {
                case "Year":
                    order_coupon_info += "年卡";
                    break;
                case "Quarter":
                    order_coupon_info += "季卡";
                    break;
                case "Month":
                    order_coupon_info += "月卡";
                    break;
            }
            mPayCouponInfoTv.setText(order_coupon_info);
        } else {
            vip_protocol_ll.setVisibility(View.GONE);
            mPayPriceTv.setText("¥ " + mOrder_pay_price);
            mPayCouponInfoTv.setText(pay_merchant_name);
            mPayCouponTypeTv.setText(pay_merchant_coupon_name);
        }
        // A zero-price order hides the WeChat row and the balance amount, relabels the balance
        // row, and preselects balance.
        if (mOrder_pay_price == 0) {
            mWeixinRl.setVisibility(View.GONE);
            mYueTv.setVisibility(View.GONE);
            mYueTextTv.setText("麦小贱支付");
            mRadioBottonYue.setChecked(true);
        }
        // Clearing both flags before any payment stops onResume from acting on a result left over
        // from an earlier payment.
        SpUtil.putBoolean("wx_pay_success", false);
        SpUtil.putString("wx_pay_error", "");
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mPayUtil = new PayUtil(this, api);
        mPayUtil.setIAliPayCallback(this);
        // The balance arrives after the screen is shown. Until then mCashSum is 0, so the balance
        // option stays blocked.
        WalletUtil.enqueue(new WalletUtil.WalletCallBack() {
            @Override
            public void success(MyMoneyBean myMoneyBean) {
                mCashSum = myMoneyBean.getCashSum();
                // Zero or negative balances are stored as 0, so the label shows, for example,
                // "(0.0)" and balance stays unselectable.
                if (mCashSum <= 0) {
                    mCashSum = 0;
                }
                PayActivity.this.mYueTv.setText("(" + mCashSum + ")");
            }

            @Override
            public void error() {

            }
        });
    }


    @OnClick({R.id.weixin_rl, R.id.pay_tv, R.id.yue_rl , R.id.vip_protocol_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_protocol_text:
                startActivity(VipProtocolActivity.class);
                break;
            case R.id.weixin_rl:
                mRadioBottonWx.setChecked(true);
                mRadioBottonYue.setChecked(false);
                mPayTv.setText("微信支付");
                break;
            case R.id.yue_rl:
                // The balance row is refused with an "insufficient balance" toast while no
                // positive balance has been loaded.
                if (mCashSum > 0) {
                    mRadioBottonYue.setChecked(true);
                    mRadioBottonWx.setChecked(false);
                    setPayText();
                } else {
                    showShortToast("余额不足");
                }
                break;
            case R.id.pay_tv:
                // 调支付接口
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                pay();
                break;
        }
    }

    /**
     * Shown only when the balance does not cover the price. For example, a price of 30 with 12.5
     * in balance shows WeChat payment plus the formatted 17.5 still due. If the balance is enough,
     * the label is left as it is.
     */
    private void setPayText() {
        if (mOrder_pay_price > mCashSum) {
            mPayTv.setText("微信支付"+StringUtil.getDecimal(mOrder_pay_price - mCashSum));
        }
    }

    /**
     * 支付.
     */
    private void pay() {
        // A VIP order needs the protocol button checked, and it is paid only through WeChat using
        // the bean's order number, price and type.
        if (mVipBean != null) {
            if(vip_pay_radio.isChecked()){
                if (mRadioBottonWx.isChecked()) {
                    //调微信支付
                    mPayUtil.wxPayVip(mVipBean.getOrderNum(), mVipBean.getMoney(), mVipBean.getType());
                }
            }else{
                showShortToast("请选择VIP协议");
            }
        } else {
            // Ordinary and store orders differ only in which PayUtil WeChat method is used.
            if (mIsStore) {
                payStore(mOrder_pay_number, mOrder_pay_price);
            } else {
                pay(mOrder_pay_number, mOrder_pay_price);
            }
        }
    }

    /**
     * If both buttons are checked, WeChat is tried first. With neither checked, the user is asked
     * to choose a method.
     */
    private void payStore(String mOrder_pay_number, double mOrder_pay_price) {
        if (mRadioBottonWx.isChecked()) {
            mPayUtil.wxPayStore(mOrder_pay_number, mOrder_pay_price);
        }
        else if (mRadioBottonYue.isChecked()) {
            mxjPay();
        } else {
            showShortToast("请选择支付方式");
        }
    }

    /**
     * Posts the order number, price and the fixed method code 4 to the backend. A true code with
     * payment result 1 means the balance covered the order: a success dialog shows, then
     * OrderActivity opens.
     */
    private void mxjPay() {
        RetrofitManager.webApi(OtherApi.class)
                .pay(mOrder_pay_number, mOrder_pay_price, 4)
                .enqueue(new BaseRetrofitCallback<PayResultBean>() {
                    @Override
                    protected void onSuccess(Call<PayResultBean> call, PayResultBean payResultBean) {
                        // When the code is false or the payment result is 0, the server's message
                        // is shown. Other non-zero results besides 1 and 2 do nothing.
                        if (payResultBean.isCode() && payResultBean.isPayrusult() != 0) {
                            switch (payResultBean.isPayrusult()) {
                                case 1:
                                    payDialog(R.layout.dialog_pay_success, OrderActivity.class);
                                    break;
                                case 2:
                                    // Result 2 means a remainder is still due. Every payment
                                    // choice is locked, and mIsPayPause changes the back-dialog's
                                    // wording.
                                    mIsPayPause = true;
                                    mYueRl.setClickable(false);
                                    mWeixinRl.setClickable(false);
                                    mRadioBottonYue.setClickable(false);
                                    mRadioBottonWx.setClickable(false);
                                    mPayTv.setClickable(false);
                                    //调微信支付
                                    PayResultBean.DataBean dataBean = payResultBean.getData();
                                    if (mIsStore) {
                                        // The remainder is paid under the order number and cash
                                        // amount the server returned, not the original price.
                                        mPayUtil.wxPayStore(dataBean.getOrderNum(), dataBean.getCashMoney());
                                    } else {
                                        mPayUtil.wxPay(dataBean.getOrderNum(), dataBean.getCashMoney());
                                    }
                                    break;
                            }
                        } else {
                            showShortToast(payResultBean.getMsg());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                    }
                });
    }

    /**
     * Same selection rules as payStore, but it uses wxPay for ordinary orders.
     */
    private void pay(String orderNum, double price) {
        if (mRadioBottonWx.isChecked()) {
            //调微信支付
            mPayUtil.wxPay(orderNum, price);
        }
        else if (mRadioBottonYue.isChecked()) {
            //调用余额
            mxjPay();
        } else {
            showShortToast("请选择支付方式");
        }
    }

    @Override
    protected void onResume() {
        // WeChat payment returns to this activity, so every resume checks the preference flags
        // that record its outcome.
        super.onResume();
        payCallback();
    }

    private void payCallback() {
        // The success flag is cleared as soon as it is read, so a later resume does not show the
        // success dialog again. "pay_success_order" is left set for other screens to read.
        if (SpUtil.getBoolean("wx_pay_success")) {
            SpUtil.putBoolean("pay_success_order", true);
            Logger.e("支付是否成功==" + SpUtil.getBoolean("wx_pay_success"));
            SpUtil.putBoolean("wx_pay_success", false);
            if (mVipBean != null) {
                SpUtil.putBoolean(VIP_PAY_SUCCESS, true);
                paySuccessTip();
            } else {
                payDialog(R.layout.dialog_pay_success, OrderActivity.class);
            }
        } else {
            // An error is acted on only when the stored string is exactly "error". It is cleared
            // after use, and the error dialog is shown without leaving the screen.
            String payError = SpUtil.getString("wx_pay_error");
            if (!TextUtils.isEmpty(payError) && payError.equals("error")) {
                SpUtil.putString("wx_pay_error", "");
                payDialog(R.layout.dialog_pay_error, null);
            }
        }
    }

    /**
     * Shows the success layout and dismisses it after 500 ms. It then waits another 1000 ms before
     * returning the VIP price as the result and finishing, so the activity closes about 1.5 s
     * after payment.
     */
    private void paySuccessTip() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = inflate(R.layout.dialog_pay_success);
        dialog.setView(view);
        dialog.show();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                // The second timer is scheduled from a task posted through UIUtils.postTaskSafely
                // rather than straight from the first timer's thread.
                UIUtils.postTaskSafely(() -> {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            double money = mVipBean.getMoney();
                            Intent intent = new Intent();
                            intent.putExtra(MONEY, money);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 1000);
                });
            }
        }, 500);
    }

    /**
     * Dismisses the dialog after 800 ms. With a null class the user stays on this screen.
     * Otherwise the target activity opens with the order type and this screen finishes.
     */
    private void payDialog(int layoutId, Class clzz) {
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        AlertDialog mBuilder = new AlertDialog.Builder(this).create();
        mBuilder.setView(view);
        mBuilder.show();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mBuilder.dismiss();
                if (clzz != null) {
                    Intent intent = new Intent(PayActivity.this, clzz);
                    intent.putExtra("pay_order_type", mOrder_pay_type);
                    startActivity(intent);
                    finish();
                }
            }
        }, 800);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.radio_botton_wx:
                if (isChecked) {
                    // Only a newly checked WeChat button clears balance, but the label goes back
                    // to plain WeChat payment on any change to it.
                    mRadioBottonYue.setChecked(false);

                }
                mPayTv.setText("微信支付");
                break;

            case R.id.radio_botton_yue:
                // With no positive balance, every change to the balance button forces it off and
                // shows the insufficient-balance toast.
                if (mCashSum > 0) {
                    if (isChecked) {
                        mRadioBottonWx.setChecked(false);
                        setPayText();
                    }
                } else {
                    mRadioBottonYue.setChecked(false);
                    showShortToast("余额不足");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelToast();
    }

    /**
     * Set only when a balance payment still leaves a WeChat remainder. It switches the back dialog
     * to the "continue payment" wording.
     */
    private boolean mIsPayPause = false;

    @Override
    public void payError() {
    }

    @Override
    public void paySuccess() {
        if (mVipBean != null) {
            SpUtil.putBoolean(VIP_PAY_SUCCESS, true);
            double money = mVipBean.getMoney();
            Intent intent = new Intent();
            intent.putExtra(MONEY, money);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            backOrderInfo();
        }
    }

    /**
     * Opens OrderActivity with the order type and closes this screen, so back navigation does not
     * return to the payment page.
     */
    private void backOrderInfo() {
        Intent intent1 = new Intent(PayActivity.this, OrderActivity.class);
        intent1.putExtra("pay_order_type", mOrder_pay_type);
        startActivity(intent1);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mVipBean != null) {
            finish();
        } else {
            if (mCreateOrderTime != -1) {
                View view = inflate(R.layout.pay_back_dialog);
                TextView view1 = (TextView) view.findViewById(R.id.pay_dialog_msg_tv);
                view.findViewById(R.id.pay_tv).setOnClickListener(v -> {
                    if (mCustomDialog != null) {
                        mCustomDialog.dismiss();
                    }
                });
                view.findViewById(R.id.exit_tv).setOnClickListener(v -> {
                    if (mCustomDialog != null) {
                        mCustomDialog.dismiss();
                        backOrderInfo();
                    }
                });
                view1.setText(mIsPayPause ? "支付尚未完成,是否继续支付" : "您的订单在30分钟内未支付将被取消,请尽快完成支付.");
                DialogUtil dialogUtil = new DialogUtil("", this);
                mCustomDialog = dialogUtil.createCustomDialog(view);
            } else {
                backOrderInfo();
            }
        }
    }
}
