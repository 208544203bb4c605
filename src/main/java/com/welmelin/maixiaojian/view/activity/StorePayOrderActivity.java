/*
 * Runs the checkout screen for one store product. initView reads the product from the intent, sets
 * the unit price, quantity limits and the delivery-address page, and asynchronously loads the
 * user's bean balance and, if needed, the stock. The quantity buttons and the deduction radio all
 * call refreshMoney, which recomputes the cash total into mPayMoneyTv. The submit button reads
 * that text back, checks the address, re-queries stock and posts the order. On success it opens
 * PayActivity and finishes itself and the earlier product screens. mDiscountValue must be set
 * before refreshMoney runs, because refreshMoney parses it as the unit price.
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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.KucunBean;
import com.welmelin.maixiaojian.mode.bean.MyMoneyBean;
import com.welmelin.maixiaojian.mode.bean.PayOrderSelectBean;
import com.welmelin.maixiaojian.mode.bean.ProductInfoBean;
import com.welmelin.maixiaojian.mode.bean.StoreDownOrderBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.DefualtAddressTool;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.KuCunUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UserInterfaceUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.WalletUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 门店支付订单
 */
public class StorePayOrderActivity extends BaseActivity {
    /**
     * Extra key that toPay sets to true on the PayActivity intent to mark the order as a store
     * order.
     */
    public static final String STORE_ORDER = "store_order"; //门店订单标识
    @Bind(R.id.coupon_info_tv)
    TextView mCouponInfoTv;
    @Bind(R.id.coupon_tv)
    TextView mCouponTv;
    @Bind(R.id.count_tv)
    TextView mCountTv;
    @Bind(R.id.submit_order_tv)
    TextView mSubmitOrderTv;
    @Bind(R.id.tl)
    TabLayout mTl;
    @Bind(R.id.tl_vp)
    ViewPager mTlVp;
    @Bind(R.id.bezhu_et)
    EditText mBezhuEt;
    @Bind(R.id.end_time_tv)
    TextView mEndTimeTv;
    @Bind(R.id.count_ll)
    LinearLayout mCountLl;
    @Bind(R.id.dingdan_head_line_iv)
    ImageView mDingdanHeadLineIv;
    @Bind(R.id.last_price_tv)
    TextView mLastPriceTv;
    @Bind(R.id.pay_money_tv)
    TextView mPayMoneyTv;
    @Bind(R.id.coupon_img_iv)
    ImageView mCouponImgIv;
    @Bind(R.id.price_layout)
    CardView mPriceLayout;
    @Bind(R.id.jian_count_iv)
    ImageView mJianCountIv;
    @Bind(R.id.add_count_iv)
    ImageView mAddCountIv;
    @Bind(R.id.beizhu_ll)
    LinearLayout mBeizhuLl;
    @Bind(R.id.send_type_tv)
    TextView mSendTypeTv;
    @Bind(R.id.send_type_ll)
    LinearLayout mSendTypeLl;
    @Bind(R.id.zichan_tv)
    TextView mZichanTv;
    @Bind(R.id.zichan_cb)
    RadioButton mZichanCb;
    @Bind(R.id.zichan_ll)
    LinearLayout mZichanLl;
    @Bind(R.id.dikou_jinbi_tv)
    TextView mDikouJinbiTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.input_price_et)
    EditText mInputPriceEt;
    @Bind(R.id.input_price_ll)
    LinearLayout mInputPriceLl;
    @Bind(R.id.input_content_ll)
    LinearLayout mInputContentLl;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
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
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.true_price_ll)
    LinearLayout mTruePriceLl;
    /**
     * Product deserialized from the "product_bean" extra; initView, info, refreshMoney and toPay
     * all read from it.
     */
    ProductInfoBean.ResultBean.DataBean mProductBean; //商品
    private String mProductId;  //商品id
    /**
     * Maximum quantity; it is enforced only when it is at least 1, which sets mIsBuyLimit.
     */
    private int mBuyLimit;
    private Integer mRevBatchNumber; //起购件数
    private boolean mSelectRadio;  //用户是否已选择使用积分
    private boolean mIsBuyLimit;  //是否有限购
    private boolean mIsRevBatch;  //是否有起购件数
    private int mGoldMoney; //商家提供每件金币抵扣数
    private int mGoldSum;  //用户总共拥有的积分
    /**
     * Yuan amount actually deducted: 0 while the radio is unchecked, otherwise mV. submitOrder
     * sends it multiplied by 100.
     */
    private float mJinbiDikou;
    /**
     * Yuan value of the beans that can be deducted at the current quantity, recomputed on every
     * refreshMoney call.
     */
    private float mV;
    /**
     * Stock count; it caps the add button only when there is no buy limit. A value of 0 from the
     * intent triggers a refetch in initView.
     */
    private int mKuncun;
    private boolean mIsVip;  //当前用户是否为VIP
    private String mAddressId;
    /**
     * Unit price as a string, VIP-adjusted in initView; refreshMoney parses it with Float.valueOf,
     * so it must stay numeric.
     */
    private String mDiscountValue;
    private String mKuaidi;
    /**
     * Address pages rebuilt by addressSett; only the first entry is checked when the order is
     * submitted.
     */
    private ArrayList<PayOrderSelectBean> mBeans;
    private int mSendType;   //配送方式
    /**
     * Page titles kept index-aligned with mBeans, used by getPageTitle and the express-delivery
     * check.
     */
    private String[] sendType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void setListener() {
        // The quantity lives only in mCountTv's text. With a buy limit the cap is mBuyLimit and
        // stock is ignored, e.g. limit 3 and count 3 shows the limit toast instead of going to 4.
        mAddCountIv.setOnClickListener(v -> {
            Integer count = Integer.valueOf(mCountTv.getText().toString());
            if (mIsBuyLimit) {
                if (count < mBuyLimit) {
                    mCountTv.setText(String.valueOf(count + 1));
                    refreshMoney();
                } else {
                    showShortToast("此商品限购" + mBuyLimit + "件");
                }
            } else {
                if (count < mKuncun) {
                    mCountTv.setText(String.valueOf(count + 1));
                    refreshMoney();
                } else {
                    showShortToast("暂无更多商品");
                }

            }
        });
        // With a minimum purchase count the button stops when the count equals it; without one it
        // stops at 1 and does nothing further.
        mJianCountIv.setOnClickListener(v -> {
            Integer count = Integer.valueOf(mCountTv.getText().toString());
            if (mIsRevBatch) {
                if (count.intValue() != mRevBatchNumber) {
                    mCountTv.setText(String.valueOf(count - 1));
                    refreshMoney();
                } else {
                    showShortToast("此商品起购" + mRevBatchNumber + "件");
                }
            } else {
                if (count != 1) {
                    mCountTv.setText(String.valueOf(count - 1));
                    refreshMoney();
                }
            }
        });

        //使用积分抵扣的点击事件
        mZichanCb.setOnClickListener(v -> {
            // The checked state is toggled by hand through mSelectRadio, so a second tap unchecks
            // the RadioButton; refreshMoney then reads isChecked to apply or drop the deduction.
            if (!mSelectRadio) {
                mSelectRadio = true;
                mZichanCb.setChecked(true);
            } else {
                mSelectRadio = false;
                mZichanCb.setChecked(false);
            }
            refreshMoney();
        });



        //提交订单
        mSubmitOrderTv.setOnClickListener(v -> {
            // Ignores rapid repeat taps so one click cannot start two order submissions.
            if (ClickUtil.isFastDoubleClick()) return;
            shiwuquanPay();

        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("提交订单");
        mInputPriceLl.setVisibility(View.GONE);
        mTruePriceLl.setVisibility(View.GONE);
        mPriceLayout.setVisibility(View.GONE);
        Intent intent = getIntent();
        //商品信息
        mProductBean = ((ProductInfoBean) intent.getSerializableExtra("product_bean")).getResult().getData();
        mProductId = intent.getStringExtra("product_id");
        mKuaidi = String.valueOf(intent.getCharSequenceExtra("coupon_merchant_kuaidi"));
        mKuncun = intent.getIntExtra("coupon_merchant_kuncun", 0);
        mSendTypeTv.setText(mKuaidi);
        //初始化时判断用户是否为VIP
        mIsVip = SpUtil.getBoolean("user_is_vip");
        mAddressId = SpUtil.getString("user_default_address_id");
        mSendType = mProductBean.getSendType();
        //限购
        mBuyLimit = mProductBean.getBuyLimit();
        //每件抵扣的金币数量
        mGoldMoney = mProductBean.getGoldMoney();
        // A buy limit of 0 or less means unlimited.
        if (mBuyLimit >= 1) {
            mIsBuyLimit = true;
        }
        //起购件数
        mRevBatchNumber = mProductBean.getRevBatchNumber();
        // A minimum purchase count of 1 or less is treated as no minimum.
        if (mRevBatchNumber > 1) {
            mIsRevBatch = true;
        }
        info();     // 优惠卷的信息
        // VIPs pay the discount value minus the share amount, formatted by UIUtils; everyone else
        // gets the raw discount value as a string.
        if (mIsVip) {
            mDiscountValue = UIUtils.getDecimalFormatString(mProductBean.getDiscountValue() -
                    mProductBean.getShareMakeMoney());
        } else {
            mDiscountValue = (mProductBean.getDiscountValue()) + "";
        }
        mCouponTv.setText("¥ " + mDiscountValue + "元");
        mPayMoneyTv.setText("¥ " + mDiscountValue);
        mCountLl.setVisibility(View.VISIBLE);
        mDingdanHeadLineIv.setVisibility(View.VISIBLE);

        //TabLayout
        mTlVp.setVisibility(View.VISIBLE);
        mTl.setVisibility(View.VISIBLE);
        // First build of the address page from stored values; onResume rebuilds it after the
        // default address request returns.
        mTlVp.setAdapter(new OrderPagerAdapter(addressSett()));
        mTl.setupWithViewPager(mTlVp);
        mSendTypeLl.setVisibility(View.VISIBLE);

        // Only products of type 2 show the bean-deduction row. For other types mGoldSum stays 0
        // and no refresh happens here.
        WalletUtil.enqueue(new WalletUtil.WalletCallBack() {
            @Override
            public void success(MyMoneyBean bean) {
                if (mProductBean.getProductType() == 2) {
                    //用户总共拥有的积分
                    mGoldSum = bean.getGoldSum();
                    //判断用户是否有积分抵扣此商品的资格
                    mZichanLl.setVisibility(View.VISIBLE);
                    // With no beans the radio is hidden, so no deduction can be selected.
                    if (mGoldSum > 0) {
                        mZichanTv.setText("共" + mGoldSum + "麦豆,可抵");
                    }else {
                        mZichanTv.setText("共0麦豆,不可抵扣");
                        mZichanCb.setVisibility(View.GONE);
                    }
                    // Recomputes now that mGoldSum is known, since earlier refreshes ran with a
                    // balance of 0.
                    refreshMoney();
                }
            }

            @Override
            public void error() {

            }
        });

        //如果获取到商品的库存等于0时，重新获取一遍，然后调用回调赋值
        if (mKuncun == 0) {
            // Asynchronous stock refetch; until it returns, mKuncun stays 0, so the add button
            // shows "no more" when there is no buy limit.
            KuCunUtil.enqueue(mProductId, new KuCunUtil.Callback() {
                @Override
                public void onSuccess(KucunBean bean) {
                    mKuncun = bean.getResult();
                }

                @Override
                public void onError() {

                }
            });
        }
        // Starts the quantity at the minimum purchase count; otherwise the count text keeps the
        // layout's value.
        if (mIsRevBatch) {
            mCountTv.setText(mRevBatchNumber + "");
            refreshMoney();
        }

    }

    private void shiwuquanPay() {
        // The amount sent is parsed back from the displayed total by stripping the "¥ " prefix, so
        // that text must keep exactly the format written by initView or refreshMoney.
        String s = mPayMoneyTv.getText().toString().replace("¥ ", "");
        double v = Double.valueOf(s);
        panduanAddress(v);
    }

    private void panduanAddress(double money) {
        // Only the first page's address is validated; addressSett always adds exactly one entry.
        if (mBeans.size() > 0) {
            PayOrderSelectBean payOrderSelectBean = mBeans.get(0);
            String address = payOrderSelectBean.getAddress();
            String name = payOrderSelectBean.getName();
            String phone = payOrderSelectBean.getPhone();
            if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                // Re-reads the stored default address id right before ordering so the latest
                // stored value is sent.
                mAddressId = SpUtil.getString("user_default_address_id");
                downOrder(money);
            } else {
                showShortToast("请填写配送地址");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both callbacks are empty, so this screen does not use the loaded user details.
        UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
            @Override
            public void loadComplete(BaseUserInfoBean userInfoBean) {

            }

            @Override
            public void onFailure() {

            }
        });
        //添加默认地址
        DefualtAddressTool.request(addressBean -> {
            // The adapter is rebuilt before the new address is written to SpUtil, so the page
            // shows the values stored before this response; the new ones appear on the next
            // rebuild.
            OrderPagerAdapter ordetAdapter = new OrderPagerAdapter(addressSett());
            mTlVp.setAdapter(ordetAdapter);
            mTl.setupWithViewPager(mTlVp);
            // The stored address is province, city and area codes plus details, concatenated
            // without separators.
            SpUtil.putString("user_default_address",
                    addressBean.getProvinceCode() + addressBean.getCityCode() + addressBean.getAreaCode() +
                    addressBean.getDetails());
            SpUtil.putString("user_default_address_name", addressBean.getName());
            SpUtil.putString("user_default_address_phone", addressBean.getPhone());

        });
    }

    @NonNull
    private ArrayList<PayOrderSelectBean> addressSett() {
        // Builds a single express-delivery page; the tab strip and its indicator are hidden
        // because there is only one page.
        mBeans = new ArrayList<>();
        sendType = new String[]{"快递配送"};
        mBeans.add(addList1());
        mTl.setVisibility(View.GONE);
        mTl.setSelectedTabIndicatorHeight(0);
        mBeizhuLl.setVisibility(View.VISIBLE);
        return mBeans;
    }

    @NonNull
    private PayOrderSelectBean addList1() {
        String address = SpUtil.getString("user_default_address");
        String name = SpUtil.getString("user_default_address_name");
        String phone = SpUtil.getString("user_default_address_phone");
        PayOrderSelectBean payOrderSelectBean = new PayOrderSelectBean();
        // All three fields must be present; otherwise the bean keeps empty fields and the page
        // shows the "add address" prompt.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(name)) {
            payOrderSelectBean.setAddress(address);
            payOrderSelectBean.setName(name);
            payOrderSelectBean.setPhone(phone);
        }
        return payOrderSelectBean;
    }

    private void info() {
        //优惠卷的信息
        List<String> album = mProductBean.getAlbum();
        if (album != null && album.size() > 0) {
            // Uses the first album image as the thumbnail, falling back to the app logo when the
            // album is null or empty.
            ImageLoaderUtil.getInstance().display(this, album.get(0), mCouponImgIv);
        } else {
            mCouponImgIv.setImageResource(R.drawable.logo);
        }
        mCouponInfoTv.setText(mProductBean.getProcuctName() );
    }

    private void downOrder(double price) {
        // Quantity and note are captured before the asynchronous stock call, so later edits do not
        // change this submission.
        final String count = mCountTv.getText().toString();
        final String describe = mBezhuEt.getText().toString();
        KuCunUtil.enqueue(mProductId, new KuCunUtil.Callback() {
            @Override
            public void onSuccess(KucunBean bean) {
                // Rechecks live stock against the quantity at submit time; on failure only a toast
                // is shown, and the onError callback is empty.
                if (bean.getResult() >= Integer.valueOf(count)) {
                    submitOrder(price, count, describe);
                } else {
                    showShortToast("库存不足");
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void submitOrder(double price, String count, String describe) {
        int jinbiDikou = 0;
        if (mZichanCb.isChecked() && mJinbiDikou != 0) {
            // The deduction is sent in hundredths of a yuan, e.g. 1.5 becomes 150.
            jinbiDikou = (int) (mJinbiDikou * 100);
        }
        Call<StoreDownOrderBean> call = RetrofitManager.webApi(StoreApi.class).storeDownOrder(
                mProductId, mSendType, mAddressId, describe, Integer.valueOf(count), price, jinbiDikou);
        // Shows the loading overlay until the request either succeeds or fails.
        mLoadingLl.setVisibility(View.VISIBLE);
        call.enqueue(new BaseRetrofitCallback<StoreDownOrderBean>() {
            @Override
            protected void onSuccess(Call<StoreDownOrderBean> call, StoreDownOrderBean bean) {
                mLoadingLl.setVisibility(View.GONE);
                // Treats the order as created only when the code flag is set, data is present and
                // the order number is non-empty; otherwise the server's message is toasted.
                if (bean.isCode() && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getOrderNum())) {
                    toPay(bean.getData());
                } else {
                    showShortToast(bean.getMsg());
                }
            }

            @Override
            public void mxjFailure() {
                mLoadingLl.setVisibility(View.GONE);
            }
        });
    }

    private void toPay(StoreDownOrderBean.DataBean data) {
        Intent order = new Intent(this, PayActivity.class);
        // PayActivity is given the cash amount returned by the server, not the locally computed
        // price.
        order.putExtra("order_pay_price", data.getCashMoney());
        order.putExtra("order_pay_order", data.getOrderNum());
        order.putExtra("pay_merchant_name", mProductBean.getBusinessDetail().getName());
        order.putExtra("pay_merchant_coupon_name", mProductBean.getProcuctName());
        order.putExtra("create_order_time", System.currentTimeMillis());
        order.putExtra(STORE_ORDER, true);  //门店订单标识
        startActivity(order);
        // Finishes the earlier flow screens through their static references so that back
        // navigation from payment cannot return to them.
        if (null != StoreActivity.mActivity) {
            StoreActivity.mActivity.finish();
        }
        if (null != StoreXianshiActivity.mActivity) {
            StoreXianshiActivity.mActivity.finish();
        }
        if (null != ProductInfoActivity.mActivity) {
            ProductInfoActivity.mActivity.finish();
        }
        finish();
    }

    private void refreshMoney() {
        Float truePrice;
        Float useJinbi;
        // Worked example with mGoldMoney 50 per item and count 3 (150 beans needed): with a
        // balance of 200, everything is covered, mV = 50/100*3 = 1.5 and the text reads "150 ( ¥
        // 1.5 )". With a balance of 120 and no minimum, mV = 1.2. With a minimum, getLastCount
        // gives 2, so mV = 1.0.
        Integer count = Integer.valueOf(mCountTv.getText().toString());
        //计算商品未减去积分抵扣金额前的总价格
        truePrice = Float.valueOf(mDiscountValue) * count; //总价
        // Beans convert to yuan at 100 per yuan, hence the division by 100.
        if (mGoldSum >= (count * mGoldMoney)) {  //当积分总数大于等于需要的总积分时，所有商品都可以用积分进行抵扣
            mV = (float) mGoldMoney / 100 * count;
            mDikouJinbiTv.setText((mGoldMoney * count) + " ( ¥ " + mV + " )");
        } else {  //没有抵扣或者只可以抵扣部分
            // With a minimum purchase count, only whole items are covered; without one, the whole
            // balance is applied.
            if (mIsRevBatch) {
                //当有起购要求时
                int lastCount = getLastCount(count);
                Logger.e("lastCount______" + lastCount);
                mV = (float) mGoldMoney / 100 * lastCount;
                mDikouJinbiTv.setText((mGoldMoney * lastCount) + " ( ¥ " + mV + " )");
            } else {
                mV = (float) mGoldSum / 100;
                mDikouJinbiTv.setText(mGoldSum + " ( ¥ " + mV + " )");
            }
        }
        //如果radio没有选择的时候，积分抵扣为0，当radio被选择的时候，积分抵扣=可抵扣金额
        if (!mZichanCb.isChecked()) {
            // The applied deduction follows the radio's checked state, not mSelectRadio directly.
            mJinbiDikou = 0;
        } else {
            mJinbiDikou = mV;
        }
        //用户需要付出的现金额 = 商品总额-积分抵扣金额
        useJinbi = truePrice - mJinbiDikou;
        mPayMoneyTv.setText("¥ " + UIUtils.getDecimalFormatString(useJinbi));
    }

    //起购时 获取最后能被扣几件商品的积分
    private int getLastCount(Integer count) {
        // Returns how many whole items the balance covers. refreshMoney calls it only when the
        // balance is below count*mGoldMoney, so the loop returns by i = count at the latest.
        for (int i = 1; i <= count; i++) {
            if (mGoldSum < mGoldMoney * i) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * One page per PayOrderSelectBean, titled from sendType at the same index.
     */
    class OrderPagerAdapter extends PagerAdapter {
        private List<PayOrderSelectBean> mList;

        OrderPagerAdapter(List<PayOrderSelectBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = inflate(R.layout.order_address_select);
            LinearLayout mLl = (LinearLayout) view.findViewById(R.id.content_ll);
            TextView mTvHang = (TextView) view.findViewById(R.id.empty_tv);
            TextView addressTv = (TextView) view.findViewById(R.id.contact_address_tv);
            TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
            TextView phoneTv = (TextView) view.findViewById(R.id.phone_tv);
            ImageView rightIv = (ImageView) view.findViewById(R.id.right_iv);
            PayOrderSelectBean orderSelectBean = mList.get(position);
            String address = orderSelectBean.getAddress();
            String name = orderSelectBean.getName();
            String phone = orderSelectBean.getPhone();
            addressTv.setText(orderSelectBean.getAddress());
            nameTv.setText(orderSelectBean.getName());
            phoneTv.setText(orderSelectBean.getPhone());
            // If any of phone, address or name is empty, the details block is replaced by the "add
            // address" prompt and the arrow.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || TextUtils.isEmpty(name)) {
                mTvHang.setText("添加地址");
                mLl.setVisibility(View.GONE);
                mTvHang.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.VISIBLE);
            } else {
                mTvHang.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
                mLl.setVisibility(View.VISIBLE);
            }
            // Pages titled express delivery open the address screen from the details block, the
            // arrow and the prompt, and the arrow stays visible even when the address is complete.
            if ("快递配送".equals(sendType[position])) {
                rightIv.setVisibility(View.VISIBLE);
                mLl.setOnClickListener(v -> startActivity(ContactAddressActivity.class));
                rightIv.setOnClickListener(v -> startActivity(ContactAddressActivity.class));
                mTvHang.setOnClickListener(v -> startActivity(ContactAddressActivity.class));
            } else {
                mTvHang.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
            }
            // The inflated view itself is the page key, which is why isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);//删除页卡
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return sendType[position];   //页卡标题
        }
    }
}
