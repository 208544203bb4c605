/*
 * Builds the order-submission screen for one coupon product passed in the launching intent, and
 * sends the order. initView reads the intent extras and fills the header, then showView lays out
 * one of three product types (0, 1 or 2) and sets mDiscountValue, which refreshMoney needs before
 * it can run. For type 0 the user types an amount that is scaled by the discount; type 1 has a
 * fixed price; type 2 adds a quantity stepper, gold deduction from the wallet and delivery tabs
 * built by addressSett. On submit the path for the product type builds a Retrofit call,
 * enqueueOrder sends it, and toPayPage opens PayActivity with the returned order number and closes
 * this screen.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.CouponInfoResultBean;
import com.welmelin.maixiaojian.mode.bean.KucunBean;
import com.welmelin.maixiaojian.mode.bean.MyMoneyBean;
import com.welmelin.maixiaojian.mode.bean.OrderBean;
import com.welmelin.maixiaojian.mode.bean.PayOrderSelectBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.DefualtAddressTool;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.KuCunUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.StringUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UserInterfaceUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.WalletUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ZhekouUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 说明      提交订单（优惠券）
 */
public class PayOrderActivity extends BaseActivity {
    /**
     * Intent extra keys that toPayPage fills for PayActivity; PAY_ORDER_TYPE is put only in the
     * cases toPayPage checks and is absent otherwise.
     */
    public static final String PAY_ORDER_TYPE = "pay_order_type";
    public static final String ORDER_PAY_PRICE = "order_pay_price";
    public static final String ORDER_PAY_NUMBER = "order_pay_order";
    public static final String PAY_MERCHANT_NAME = "pay_merchant_name";
    public static final String PAY_MERCHANT_COUPON_NAME = "pay_merchant_coupon_name";
    public static final String CREATE_ORDER_TIME = "create_order_time";
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.coupon_img_iv)
    ImageView mCouponImgIv;
    @Bind(R.id.coupon_info_tv)
    TextView mCouponInfoTv;
    @Bind(R.id.end_time_tv)
    TextView mEndTimeTv;
    @Bind(R.id.coupon_tv)
    TextView mCouponTv;
    @Bind(R.id.count_tv)
    TextView mCountTv;
    @Bind(R.id.last_price_tv)
    TextView mLastPriceTv;
    @Bind(R.id.send_type_tv)
    TextView mSendTypeTv;
    @Bind(R.id.submit_order_tv)
    TextView mSubmitOrderTv;
    @Bind(R.id.add_count_iv)
    ImageView mAddCountIv;
    @Bind(R.id.jian_count_iv)
    ImageView mJianCountIv;
    @Bind(R.id.zichan_ll)
    LinearLayout mZichanLl;
    @Bind(R.id.zichan_tv)
    TextView mZichanTv;
    @Bind(R.id.zichan_cb)
    RadioButton mZichanCb;
    @Bind(R.id.dikou_jinbi_tv)
    TextView mDikouJinbiTv;
    @Bind(R.id.input_price_ll)
    LinearLayout mInputPriceLl;
    @Bind(R.id.input_price_et)
    EditText mInputPriceEt;
    @Bind(R.id.true_price_ll)
    LinearLayout mTruePriceLl;
    @Bind(R.id.count_ll)
    LinearLayout mCountLl;
    @Bind(R.id.send_type_ll)
    LinearLayout mSendTypeLl;
    @Bind(R.id.input_content_ll)
    LinearLayout mInputContentLl;
    @Bind(R.id.pay_money_tv)
    TextView mPayMoneyTv;
    @Bind(R.id.tl)
    TabLayout mTl;
    @Bind(R.id.tl_vp)
    ViewPager mTlVp;
    @Bind(R.id.loading_ll)
    LinearLayout loading_ll;
    @Bind(R.id.beizhu_ll)
    LinearLayout mBeizhuLl;
    @Bind(R.id.dingdan_head_line_iv)
    ImageView mDingdanHeadLineIv;
    @Bind(R.id.bezhu_et)
    EditText mBezhuEt;
    @Bind(R.id.price_layout)
    CardView price_card_layout;

    private String mCouponId;
    private String mKuaidi;
    private CouponInfoResultBean.ResultBean merchantInfoBean;
    /**
     * Read from preferences in initView; decides whether the VIP or the normal discount value is
     * used by showView and the type 0 price watcher.
     */
    private Boolean mIsVip;
    /**
     * Unit price as a string, set only by showView for product types 1 and 2; refreshMoney parses
     * it, so it is still null for type 0 and refreshMoney must not run for that type.
     */
    String mDiscountValue;
    /**
     * Minimum purchase count; mIsRevBatch is set only when it is above 1, and the count field then
     * starts at this value.
     */
    private int mRevBatchNumber;
    private boolean mIsRevBatch;
    /**
     * Purchase cap; mIsBuyLimit is set only when it is above 0, and then the add button checks
     * this cap instead of mKuncun.
     */
    private int mBuyLimit;
    private boolean mIsBuyLimit;
    /**
     * Stock count from the intent; when the extra is 0 it is fetched again asynchronously, so
     * until that returns the add button treats stock as 0.
     */
    private int mKuncun;
    /**
     * Gold needed per item; mGoldSum is the wallet's gold and stays 0 until the wallet callback
     * sets it, so no deduction applies before then.
     */
    private int mGoldMoney;
    private int mGoldSum = 0;
    /**
     * Deductible amount in yuan, worked out by refreshMoney as gold divided by 100; mJinbiDikou
     * holds the part actually applied, equal to mV when the radio button is checked and 0
     * otherwise.
     */
    private float mV;
    private float mJinbiDikou;
    private String mCouponMerchantId;
    private int mUseGoldSum = 0;
    /**
     * Tab labels, index-aligned with mBeans; the adapter titles, onPageSelected and
     * instantiateItem all look labels up by page position.
     */
    String[] sendType;
    private ArrayList<PayOrderSelectBean> mBeans;
    /**
     * Tracks the gold radio button's state by hand, because clicking a checked RadioButton leaves
     * it checked.
     */
    private Boolean mSelectRadio = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }


    @Override
    protected void setListener() {
        // Raising the count stops at mBuyLimit when a limit exists, otherwise at mKuncun; stock is
        // checked again in submitShiwuOrder before the order is sent.
        mAddCountIv.setOnClickListener(v -> {
            Integer valuecount = Integer.valueOf(mCountTv.getText().toString());
            if (mIsBuyLimit) {
                if (valuecount < mBuyLimit) {
                    mCountTv.setText(String.valueOf(valuecount + 1));
                    refreshMoney();
                } else {
                    showShortToast("此商品限购" + mBuyLimit + "件");
                }
            } else {
                if (valuecount < mKuncun) {
                    mCountTv.setText(String.valueOf(valuecount + 1));
                    refreshMoney();
                } else {
                    showShortToast("暂无更多商品");
                }
            }
        });
        // Lowering stops at exactly mRevBatchNumber (or at 1 without a minimum); the equality test
        // is enough because the count starts at that value and moves by one step.
        mJianCountIv.setOnClickListener(v -> {
            Integer valuecount = Integer.valueOf(mCountTv.getText().toString());
            if (mIsRevBatch) {
                if (valuecount != mRevBatchNumber) {
                    mCountTv.setText(String.valueOf(valuecount - 1));
                    refreshMoney();
                } else {
                    showShortToast("此商品起购" + mRevBatchNumber + "件");
                }
            } else {
                if (valuecount != 1) {
                    mCountTv.setText(String.valueOf(valuecount - 1));
                    refreshMoney();
                }
            }
        });
        // Toggles the check state manually so a second click can clear it, then recomputes the
        // total with or without the gold deduction.
        mZichanCb.setOnClickListener(v -> {
            if (!mSelectRadio) {
                mSelectRadio = true;
                mZichanCb.setChecked(true);
            } else {
                mSelectRadio = false;
                mZichanCb.setChecked(false);
            }
            refreshMoney();
        });
        mInputPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field or a lone "." cannot be parsed as a number, so the result shows
                // 0.00 instead.
                if (TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    mLastPriceTv.setText("0.00");
                } else {
                    Double aDouble = Double.valueOf(s.toString());
                    // Only type 0 shows this field; the typed amount is multiplied by the discount
                    // value, e.g. 100 with a discount of 0.8 shows 80.
                    if (merchantInfoBean.getProductType() == 0) {
                        double v;
                        if (mIsVip) {
                            v = aDouble * (Double.valueOf(merchantInfoBean.getVipDiscountValue()));
                        } else {
                            v = aDouble * (Double.valueOf(merchantInfoBean.getDiscountValue()));
                        }
                        mLastPriceTv.setText(StringUtil.getDecimal(v));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("提交订单");
        Intent intent = getIntent();
        mIsVip = SpUtil.getBoolean("user_is_vip");
        mCouponId = intent.getStringExtra("coupon_id");
        // getCharSequenceExtra can return null, and String.valueOf then gives the text "null",
        // which is what mSendTypeTv and the postage branch would display.
        mKuaidi = String.valueOf(intent.getCharSequenceExtra("coupon_merchant_kuaidi"));
        mKuncun = intent.getIntExtra("coupon_merchant_kuncun", 0);
        // Every later step reads this bean, so the screen relies on the launching intent always
        // supplying it.
        merchantInfoBean = (CouponInfoResultBean.ResultBean) intent.getSerializableExtra("coupon_merchant_info_bean");
        mCouponMerchantId = merchantInfoBean.getBusinessId();
        mGoldMoney = merchantInfoBean.getGoldMoney();
        mSendTypeTv.setText(mKuaidi);
        mRevBatchNumber = merchantInfoBean.getRevBatchNumber();
        //起购数量字段
        if (mRevBatchNumber > 1) {
            mIsRevBatch = true;
        }
        mBuyLimit = merchantInfoBean.getBuyLimit();
        //限购数量字段
        if (mBuyLimit > 0) {
            mIsBuyLimit = true;
        }

        // showView must run before anything calls refreshMoney, because it is what sets
        // mDiscountValue for types 1 and 2.
        couponInfo();
        showView();
        // The wallet reply matters only for type 2: it shows the gold row, hides the radio button
        // when the balance is 0, and recomputes the total now that mGoldSum is known.
        WalletUtil.enqueue(new WalletUtil.WalletCallBack() {
            @Override
            public void success(MyMoneyBean moneyBean) {
                if (merchantInfoBean.getProductType() == 2) {
                    mGoldSum = moneyBean.getGoldSum();
                    mZichanLl.setVisibility(View.VISIBLE);
                    if (mGoldSum > 0) {
                        mZichanTv.setText("共" + mGoldSum + "麦豆,可抵");
                    } else {
                        mZichanTv.setText("共0麦豆,不可抵扣");
                        mZichanCb.setVisibility(View.GONE);
                    }
                    refreshMoney();
                } else {
                    mZichanLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void error() {

            }
        });
        // A 0 from the intent means stock was not passed along, so it is fetched; failures are
        // ignored and mKuncun stays 0.
        if (mKuncun == 0) {
            KuCunUtil.enqueue(merchantInfoBean.getProductId(), new KuCunUtil.Callback() {
                @Override
                public void onSuccess(KucunBean bean) {
                    mKuncun = bean.getResult();
                }

                @Override
                public void onError() {

                }
            });
        }
        // Starts the count at the minimum purchase; type 0 is skipped because mDiscountValue is
        // null for it.
        if (mIsRevBatch) {
            mCountTv.setText(mRevBatchNumber + "");
            if (merchantInfoBean.getProductType() != 0) {
                refreshMoney();
            }
        }
    }

    /**
     * Recomputes the type 2 (and type 1 when called) total from the count, gold and delivery
     * choice, and shows it in mPayMoneyTv; click and shiwuquanPay later parse that text back into
     * the paid amount.
     */
    private void refreshMoney() {
        Integer buyCount = Integer.valueOf(mCountTv.getText().toString());
        // Item total before gold and postage, e.g. a unit price of "10.00" and a count of 3 give
        // 30.
        float oldPayMoney = Float.valueOf(mDiscountValue) * buyCount;
        //计算得出总共抵扣的金币钱数
        //金币钱数>=所需金币钱数
        if (mGoldSum >= mGoldMoney * buyCount) {
            mV = mGoldMoney / 100.0f * buyCount;
            mDikouJinbiTv.setText(mGoldMoney * buyCount + " ( ¥ " + mV + " )");
        } else {
            // With a minimum purchase, only whole items are covered: for the example
            // getLastCount(3) returns 2, giving 100 gold and ¥1.0.
            if (mIsRevBatch) {//金币钱数<所需金币钱数 && 起购数量>1
                int lastCount = getLastCount(buyCount);
                Logger.e("lastCount______" + lastCount);
                mV = mGoldMoney / 100.0f * lastCount;
                mDikouJinbiTv.setText(mGoldMoney * lastCount + " ( ¥ " + mV + " )");
            } else {//金币钱数<所需金币钱数
                mV = mGoldSum / 100.0f;
                mDikouJinbiTv.setText(mGoldSum + " ( ¥ " + mV + " )");
            }
        }
        //不使用金币
        if (!mZichanCb.isChecked()) {
            mJinbiDikou = 0;
        } else {//使用金币
            mJinbiDikou = mV;
        }
        float mPrice;
        // isShown is true only when the delivery row and all its parents are visible, so the
        // pickup tab or a pickup-only product never adds postage.
        if (mSendTypeLl.isShown()) {//快递配送
            if (merchantInfoBean.isIsExemption()) {//开启包邮
                mPrice = oldPayMoney - mJinbiDikou;
            } else {//关闭包邮
                // A package-mail number of 9999 always adds postage; any other value waives it
                // once the count reaches that number, and the delivery label is switched to match.
                if (merchantInfoBean.getPackageMailNumber() == 9999) {//未开启包邮(9999)
                    mPrice = oldPayMoney - mJinbiDikou + merchantInfoBean.getPostageMoney();
                } else {//开启包邮字段不为9999
                    // E.g. a package-mail number of 2 and a count of 3 waive postage, while a
                    // count of 1 adds getPostageMoney to the total.
                    if (merchantInfoBean.getPackageMailNumber() <= buyCount) {//包邮数量 <= 购买商品数量
                        mPrice = oldPayMoney - mJinbiDikou;
                        mSendTypeTv.setText("快递 包邮");
                    } else {
                        mSendTypeTv.setText(mKuaidi);
                        mPrice = oldPayMoney - mJinbiDikou + merchantInfoBean.getPostageMoney();
                    }
                }
            }
        } else {
            mPrice = oldPayMoney - mJinbiDikou;
        }
        mPayMoneyTv.setText("¥ " + UIUtils.getDecimalFormatString(mPrice));
    }

    //金币足够抵扣的最大件数
    private int getLastCount(Integer buyCount) {
        int i1 = -1;
        for (int i = 1; i <= buyCount; i++) {//[1,buyCount]
            if (mGoldSum < mGoldMoney * i) {
                i1 = i - 1;
                break;
            }
        }
        return i1;
    }

    private void couponInfo() {
        String materials = merchantInfoBean.getMaterials();
        if (!TextUtils.isEmpty(materials)) {
            // Materials is a comma-separated list; only the first entry is shown, and the logo is
            // the fallback when the list is empty.
            ImageLoaderUtil.getInstance().display(this, materials.split(",")[0], mCouponImgIv);
        } else {
            mCouponImgIv.setImageResource(R.drawable.logo);
        }
        mCouponInfoTv.setText(merchantInfoBean.getName());
        mEndTimeTv.setText("到期时间 " + merchantInfoBean.getEndTime());
    }

    //展示view
    private void showView() {
        // Sets which panels are visible for each product type and, for types 1 and 2, the unit
        // price that refreshMoney and submit read.
        switch (merchantInfoBean.getProductType()) {
            case 0:
                price_card_layout.setVisibility(View.VISIBLE);
                mTruePriceLl.setVisibility(View.VISIBLE);
                mInputPriceLl.setVisibility(View.VISIBLE);
                mTlVp.setVisibility(View.GONE);
                mTl.setVisibility(View.GONE);
                mPayMoneyTv.setVisibility(View.GONE);
                // Type 0 has no fixed price: the price card and input field are shown, the pay
                // total is hidden, and the discount is shown as a rate.
                Double discountValue = Double.valueOf(merchantInfoBean.getDiscountValue());
                Double vipDiscountValue = Double.valueOf(merchantInfoBean.getVipDiscountValue());
                if (mIsVip) {
                    mCouponTv.setText(ZhekouUtil.transform(vipDiscountValue) + " 折");
                } else {
                    mCouponTv.setText(ZhekouUtil.transform(discountValue) + " 折");
                }
                break;
            case 1:
                mInputPriceLl.setVisibility(View.GONE);
                price_card_layout.setVisibility(View.GONE);
                mTlVp.setVisibility(View.GONE);
                mTl.setVisibility(View.GONE);
                if (mIsVip) {
                    mDiscountValue = merchantInfoBean.getVipDiscountValue();
                } else {
                    mDiscountValue = merchantInfoBean.getDiscountValue();
                }
                mCouponTv.setText("¥ " + mDiscountValue + "元");
                mPayMoneyTv.setText("¥ " + mDiscountValue);
                break;
            case 2:
                // For VIPs the type 2 price is the discount value minus getShareMakeMoney, e.g.
                // 20.00 minus 2 gives 18.00; non-VIPs pay the discount value as it is.
                if (mIsVip) {//VIP判断
                    mDiscountValue = UIUtils.getDecimalFormatString(Float.valueOf(merchantInfoBean.getDiscountValue()) - (float) merchantInfoBean.getShareMakeMoney());
                } else {
                    mDiscountValue = merchantInfoBean.getDiscountValue();
                }
                mCouponTv.setText("¥ " + mDiscountValue + "元");
                mPayMoneyTv.setText("¥ " + mDiscountValue);
                mCountLl.setVisibility(View.VISIBLE);
                mDingdanHeadLineIv.setVisibility(View.VISIBLE);
                mTlVp.setVisibility(View.VISIBLE);
                mTl.setVisibility(View.VISIBLE);
                // addressSett also sets sendType and the tab visibility, so it must run before the
                // page listener below reads sendType.
                mTlVp.setAdapter(new OrderPagerAdapter(addressSett()));
                mTl.setupWithViewPager(mTlVp);
                mTlVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Switching tabs shows or hides the delivery row, and refreshMoney then
                        // adds or drops postage based on that visibility.
                        if (sendType[position].equals("快递配送")) {
                            mSendTypeLl.setVisibility(View.VISIBLE);
                        } else {
                            mSendTypeLl.setVisibility(View.GONE);
                        }
                        refreshMoney();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mInputPriceLl.setVisibility(View.GONE);
                mTruePriceLl.setVisibility(View.GONE);
                price_card_layout.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.submit_order_tv)
    public void click(View v) {
        // Ignores rapid repeat taps so the same order is not submitted twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.submit_order_tv) {//提交订单按钮
            switch (merchantInfoBean.getProductType()) {
                case 0:
                    // Only emptiness is checked here; a lone "." passes and zhekou then parses the
                    // 0.00 shown by the watcher.
                    if (!TextUtils.isEmpty(mInputPriceEt.getText().toString())) {
                        zhekou();
                    } else {
                        showShortToast("请输入支付金额");
                    }
                    break;
                case 1:
                    // The amount is read back from the displayed text by stripping the "¥ " prefix
                    // that showView and refreshMoney write.
                    Double payMoney = Double.valueOf(mPayMoneyTv.getText().toString().replace("¥ ", ""));
                    submitOrder(mUseGoldSum, 0.0, payMoney);
                    break;
                case 2:
                    shiwuquanPay();
                    break;
                default:
                    break;
            }
        }
    }

    private void zhekou() {
        // Sends the discounted amount shown by the price watcher, with no gold and a zero second
        // amount.
        double payTotalMoney = Double.valueOf(mLastPriceTv.getText().toString());
        submitOrder(0, 0, payTotalMoney);
    }

    /**
     * Picks the receive mode from the product's delivery setting: 0 needs an address, 1 is pickup
     * with receive 1 and an empty address id, and 2 follows the selected tab (index 0 is delivery,
     * 1 is pickup, matching the order in addressSett).
     */
    private void shiwuquanPay() {
        double payMoney = Double.valueOf(mPayMoneyTv.getText().toString().replace("¥ ", ""));
        switch (merchantInfoBean.getSendType()) {
            case 0://快递配送不包含到店自提
                panduanAddress(payMoney);
                break;
            case 1://到店自提
                submitShiwuOrder(mUseGoldSum, payMoney, 1, "");
                break;
            case 2://包含快递配送和到店自提
                switch (mTlVp.getCurrentItem()) {
                    case 0://快递配送
                        panduanAddress(payMoney);
                        break;
                    case 1://到店自提
                        submitShiwuOrder(mUseGoldSum, payMoney, 1, "");
                        break;
                }
                break;
        }
    }

    /**
     * Checks the delivery entry, which addressSett always puts first for send types 0 and 2; when
     * any of address, name or phone is empty the user is told to add one. The address id itself
     * comes from preferences, not from the bean.
     */
    private void panduanAddress(double payMoney) {
        if (mBeans.size() > 0) {
            PayOrderSelectBean payOrderSelectBean = mBeans.get(0);
            String address1 = payOrderSelectBean.getAddress();
            String name1 = payOrderSelectBean.getName();
            String phone1 = payOrderSelectBean.getPhone();
            if (!TextUtils.isEmpty(address1) && !TextUtils.isEmpty(name1) && !TextUtils.isEmpty(phone1)) {
                String address_id = SpUtil.getString("user_default_address_id");
                submitShiwuOrder(mUseGoldSum, payMoney, 0, address_id);
            } else {
                showShortToast("请填写配送地址");
            }
        }
    }

    /**
     * Returning from ContactAddressActivity lands here; for type 2 the default address is fetched
     * again, stored in preferences, and the adapter is rebuilt so addList1 picks up the new
     * values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (merchantInfoBean.getProductType() == 2) {
            UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
                @Override
                public void loadComplete(BaseUserInfoBean baseUserInfoBean) {

                }

                @Override
                public void onFailure() {

                }
            });
            DefualtAddressTool.request(defualtAddressBean -> {
                SpUtil.putString("user_default_address", defualtAddressBean.getProvinceCode() + defualtAddressBean.getCityCode() + defualtAddressBean.getAreaCode() + defualtAddressBean.getDetails());
                SpUtil.putString("user_default_address_name", defualtAddressBean.getName());
                SpUtil.putString("user_default_address_phone", defualtAddressBean.getPhone());
                // Rebuilding also recreates mBeans and sendType, which panduanAddress and the page
                // listener read afterwards.
                mTlVp.setAdapter(new OrderPagerAdapter(addressSett()));
                mTl.setupWithViewPager(mTlVp);
            });
        }
    }

    @NonNull
    private ArrayList<PayOrderSelectBean> addressSett() {
        mBeans = new ArrayList<>();
        switch (merchantInfoBean.getSendType()) {
            case 0://快递
                sendType = new String[]{"快递配送"};
                mBeans.add(addList1());
                mTl.setVisibility(View.GONE);
                mTl.setSelectedTabIndicatorHeight(0);
                mSendTypeLl.setVisibility(View.VISIBLE);
                mBeizhuLl.setVisibility(View.VISIBLE);
                break;
            case 1://自提
                sendType = new String[]{"到店自提"};
                mBeans.add(addList2());
                mTl.setVisibility(View.GONE);
                mTl.setSelectedTabIndicatorHeight(0);//tab下面线的高度
                mSendTypeLl.setVisibility(View.GONE);
                mBeizhuLl.setVisibility(View.GONE);
                break;
            case 2://都有
                sendType = new String[]{"快递配送", "到店自提"};
                mBeans.add(addList1());
                mBeans.add(addList2());
                break;
        }
        return mBeans;
    }

    @NonNull
    private PayOrderSelectBean addList2() {
        PayOrderSelectBean payOrderSelectBean1 = new PayOrderSelectBean();
        payOrderSelectBean1.setAddress(merchantInfoBean.getAddress());
        payOrderSelectBean1.setName(merchantInfoBean.getName());
        payOrderSelectBean1.setPhone(merchantInfoBean.getPhone());
        return payOrderSelectBean1;
    }

    @NonNull
    private PayOrderSelectBean addList1() {
        String detailAdd = SpUtil.getString("user_default_address");
        String name = SpUtil.getString("user_default_address_name");
        String phone = SpUtil.getString("user_default_address_phone");
        PayOrderSelectBean payOrderSelectBean = new PayOrderSelectBean();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(detailAdd) && !TextUtils.isEmpty(name)) {
            payOrderSelectBean.setAddress(detailAdd);
            payOrderSelectBean.setName(name);
            payOrderSelectBean.setPhone(phone);
        }
        return payOrderSelectBean;
    }

    /**
     * Used for types 0 and 1; gold is sent only when the radio button is checked, otherwise 0.0 is
     * passed. Note the API takes money before amount, the reverse of this method's parameters.
     */
    private void submitOrder(double goldAmount, double amount, double money) {
        Logger.e(goldAmount + "\n" + amount + "\n" + money);
        Call<OrderBean> orderBeanCall;
        if (mZichanCb.isChecked()) {//使用金币
            orderBeanCall = RetrofitManager.webApi(OtherApi.class).downOrder(mCouponId, mCouponMerchantId, goldAmount, money, amount);
        } else {
            orderBeanCall = RetrofitManager.webApi(OtherApi.class).downOrder(mCouponId, mCouponMerchantId, 0.0, money, amount);
        }
        enqueueOrder(orderBeanCall);
    }

    private void submitShiwuOrder(double goldAmount, double couponPrice, int receive, String addressId) {
        Logger.e(goldAmount + "\n" + 0.0 + "\n" + couponPrice + "\n" + receive + "\n" + addressId + "\n" + mCouponId + "\n" + mCouponMerchantId);
        final String goodCount = mCountTv.getText().toString();
        String remark = mBezhuEt.getText().toString();
        int jinbi = 0;
        // Converts the applied deduction from yuan back to gold units, e.g. ¥1.2 becomes 120.
        if (mJinbiDikou != 0) {
            jinbi = (int) (mJinbiDikou * 100);
        }
        Logger.e(mCouponId + "\n" + mCouponMerchantId + "\n" + jinbi + "\n" + couponPrice + "\n" + receive + "\n" + remark + "\n" + Integer.valueOf(goodCount)+ "\n" + addressId);
        // The call is built first but only enqueued after a fresh stock check; if stock is below
        // the count or the check fails, no order is sent.
        Call<OrderBean> orderBeanCall = RetrofitManager.webApi(OtherApi.class, true).downOrder(mCouponId, receive, addressId, remark, Integer.valueOf(goodCount), couponPrice, jinbi);
        KuCunUtil.enqueue(merchantInfoBean.getProductId(), new KuCunUtil.Callback() {
            @Override
            public void onSuccess(KucunBean bean) {
                if (bean.getResult() >= Integer.valueOf(goodCount)) {
                    enqueueOrder(orderBeanCall);
                } else {
                    showShortToast("库存不足");
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Shows the loading overlay until the call ends either way; an order number in the reply moves
     * on to payment, otherwise the server message is shown.
     */
    private void enqueueOrder(Call<OrderBean> orderBeanCall) {
        loading_ll.setVisibility(View.VISIBLE);
        orderBeanCall.enqueue(new BaseRetrofitCallback<OrderBean>() {
            @Override
            public void mxjFailure() {
                loading_ll.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(Call<OrderBean> call, OrderBean response) {
                loading_ll.setVisibility(View.GONE);
                if (response.getData() != null&&response.getData().getOrderNum()!=null) {
                    OrderBean.DataBean data = response.getData();
                    double money = data.getCashMoney();
                    String orderNum = data.getOrderNum();
                    toPayPage(money, orderNum);
                } else {
                    showShortToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Passes the server's cash amount and order number to PayActivity. PAY_ORDER_TYPE 2 is set for
     * types 0 and 1, for pickup-only type 2 products, and for type 2 with the pickup tab selected;
     * express delivery leaves it out.
     */
    private void toPayPage(double money, String orderNum) {
        Intent intent = new Intent(PayOrderActivity.this, PayActivity.class);
        intent.putExtra(ORDER_PAY_PRICE, money);
        intent.putExtra(ORDER_PAY_NUMBER, orderNum);
        intent.putExtra(PAY_MERCHANT_NAME, merchantInfoBean.getBusinessName());
        intent.putExtra(PAY_MERCHANT_COUPON_NAME, merchantInfoBean.getName());
        intent.putExtra(CREATE_ORDER_TIME, System.currentTimeMillis());
        if (merchantInfoBean.getProductType() == 2) {
            if (merchantInfoBean.getSendType() != 1) {
                if (mTlVp.getCurrentItem() == 1) {
                    intent.putExtra(PAY_ORDER_TYPE, 2);
                }
            } else {
                intent.putExtra(PAY_ORDER_TYPE, 2);
            }
        } else {
            intent.putExtra(PAY_ORDER_TYPE, 2);
        }
        startActivity(intent);
        // Closes the coupon detail screens held in static fields, if open, along with this one, so
        // going back does not return to them.
        if (CouponInfoActivity.mActivity != null) {
            CouponInfoActivity.mActivity.finish();
        }
        if (CouponChatInfoActivity.mActivity != null) {
            CouponChatInfoActivity.mActivity.finish();
        }
        PayOrderActivity.this.finish();
    }

    /**
     * Shows one address page per entry of mList, titled from sendType at the same position; both
     * arrays come from addressSett and must stay the same length.
     */
    class OrderPagerAdapter extends PagerAdapter {
        private List<PayOrderSelectBean> mList;

        OrderPagerAdapter(List<PayOrderSelectBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the inflated view itself, so the page key and its view are
            // the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = inflate(R.layout.order_address_select);
            LinearLayout contentLl = view.findViewById(R.id.content_ll);
            TextView tv = view.findViewById(R.id.empty_tv);
            TextView contactTv = view.findViewById(R.id.contact_address_tv);
            TextView nameTv = view.findViewById(R.id.name_tv);
            TextView phoneTv = view.findViewById(R.id.phone_tv);
            ImageView rightIv = view.findViewById(R.id.right_iv);
            PayOrderSelectBean payOrderSelectBean = mList.get(position);
            String address = payOrderSelectBean.getAddress();
            String name = payOrderSelectBean.getName();
            String phone = payOrderSelectBean.getPhone();
            contactTv.setText(payOrderSelectBean.getAddress());
            nameTv.setText(payOrderSelectBean.getName());
            phoneTv.setText(payOrderSelectBean.getPhone());
            // A complete entry shows its contact details; any missing field shows the add-address
            // prompt instead.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(name)) {
                tv.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
                contentLl.setVisibility(View.VISIBLE);
            } else {
                tv.setText("添加地址");
                contentLl.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.VISIBLE);

            }
            // Only the express page opens the address screen on tap; the pickup page hides the
            // prompt and arrow, since its data comes from the merchant.
            if ("快递配送".equals(sendType[position])) {
                rightIv.setVisibility(View.VISIBLE);
                contentLl.setOnClickListener(v -> startActivity(ContactAddressActivity.class));
                rightIv.setOnClickListener(v -> startActivity(ContactAddressActivity.class));
                tv.setOnClickListener(v -> startActivity(ContactAddressActivity.class));
            } else {
                tv.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return sendType[position];
        }
    }
}
