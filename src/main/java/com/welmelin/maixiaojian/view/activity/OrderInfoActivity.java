/*
 * Shows the detail of one order. It picks one of two layouts, a coupon layout or a goods layout
 * with shipping. The order comes either as a list item passed in the Intent or, when that is
 * absent, as an id that is looked up over the network. `initView` chooses the source and starts
 * the request, and the callbacks or the two `...OrderType` helpers fill the views. Unpaid orders
 * (status 0) get a cancel/pay bar from `visCanclePay`. The cancel button goes through
 * `cancelOrder`, and calling the merchant goes through `callMerchant`, `requestPermissions` and
 * the EasyPermissions callbacks, which share the phone number in `mTel`.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CancelOrderBean;
import com.welmelin.maixiaojian.mode.bean.CouponOrderInfoBean;
import com.welmelin.maixiaojian.mode.bean.OrderInfoBean;
import com.welmelin.maixiaojian.mode.bean.OrderListBean;
import com.welmelin.maixiaojian.mode.bean.VirtualOrderInfoBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.QRCodeUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.CouponNameUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PermissionUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;
import com.welmelin.maixiaojian.view.fragment.ProductAllOrderFragment;
import com.welmelin.maixiaojian.view.fragment.ProductOrder_1_Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

public class OrderInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra key for the order id. It is read only when no list item was passed, and then
     * the order is fetched by this id instead.
     */
    public static final String ORDER_COUPON_ID = "order_coupon_id";
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.merchant_name_tv)
    TextView mMerchantNameTv;
    @Bind(R.id.merchant_address_tv)
    TextView mMerchantAddressTv;
    @Bind(R.id.img_iv)
    ImageView mImgIv;
    @Bind(R.id.order_name_tv)
    TextView mOrderNameTv;
    @Bind(R.id.order_price_tv)
    TextView mOrderPriceTv;
    @Bind(R.id.order_wuliu_info_ll)
    LinearLayout mOrderWuliuInfoLl;
    @Bind(R.id.order_date_tv)
    TextView mOrderDateTv;
    @Bind(R.id.order_pay_type_tv)
    TextView mOrderPayTypeTv;
    @Bind(R.id.order_mxj_zichan_tv)
    TextView mOrderMxjZichanTv;
    @Bind(R.id.order_true_pay_price_tv)
    TextView mOrderTruePayPriceTv;
    @Bind(R.id.order_number_tv)
    TextView mOrderNumberTv;

    @Bind(R.id.merchant_contact_ll)
    LinearLayout mMerchantContactLl;
    @Bind(R.id.call_merchant_iv)
    ImageView mCallMerchantIv;
    @Bind(R.id.shiwuquan_info_ll)
    LinearLayout mShiwuquanInfoLl;
    @Bind(R.id.shiwuquan_name_tv)
    TextView mShiwuquanNameTv;
    @Bind(R.id.wuliu_info_ll)
    LinearLayout mWuliuInfoLl;
    @Bind(R.id.wuliu_info_address_tv)
    TextView mWuliuInfoAddressTv;
    @Bind(R.id.wuliu_info_shoujianren_tv)
    TextView mWuliuInfoShoujianrenTv;
    @Bind(R.id.wuliu_info_phone_tv)
    TextView mWuliuInfoPhoneTv;

    @Bind(R.id.cancle_tv)
    TextView mCancleTv;
    @Bind(R.id.pay_tv)
    TextView mPayTv;
    @Bind(R.id.cancle_pay_ll)
    LinearLayout mCanclePayLl;
    @Bind(R.id.wuliu_info_peisong_fangshi_tv)
    TextView mWuliuInfoPeisongFangshiTv;
    @Bind(R.id.wuliu_info_peisong_danhao_tv)
    TextView mWuliuInfoPeisongDanhaoTv;
    @Bind(R.id.yiban_info_ll)
    LinearLayout mYibanInfoLl;
    @Bind(R.id.yiban_type_tv)
    TextView mYibanTypeTv;
    @Bind(R.id.yiban_shuoming_tv)
    TextView mYibanShuomingTv;
    @Bind(R.id.yiban_jiazhi_tv)
    TextView mYibanJiazhiTv;
    /**
     * Together with `content_ll`, only one of the pair is visible at a time; `showLoading` swaps
     * them.
     */
    @Bind(R.id.loading_ll)
    LinearLayout loading_ll;
    @Bind(R.id.content_ll)
    ScrollView content_ll;
    @Bind(R.id.order_status_tv)
    TextView order_status_tv;
    @Bind(R.id.code_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.youfei_ll)
    LinearLayout mYoufeiLl;
    @Bind(R.id.youfei_tv)
    TextView mYoufeiTv;
    @Bind(R.id.beizhu_ll)
    LinearLayout mBeizhuLl;
    @Bind(R.id.beizhu_tv)
    TextView mBeizhuTv;
    @Bind(R.id.count_tv)
    TextView mCountTv;
    @Bind(R.id.shiwuquan_jiazhi_tv)
    TextView mShiwuquanJiazhiTv;
    /**
     * Container for the write-off code text and its QR image. It is shown only for coupon orders
     * and pick-up goods orders, and only when `mPayStatus` is true.
     */
    @Bind(R.id.hexiaoma_ll)
    LinearLayout hexiaoma_ll;
    @Bind(R.id.hexiaoma_tv)
    TextView hexiaoma_tv;

    /**
     * Read from the "order_pay_status" extra and true when the extra is absent. When false, the
     * write-off block is hidden on every path.
     */
    private boolean mPayStatus;

    /**
     * List item passed by the caller. Null means the id path is used, and the store-order checks
     * in `visCanclePay` and `cancelOrder` then fail.
     */
    private OrderListBean.DataBean mDataBean;
    /**
     * Phone number saved by `callMerchant` so it is still there after the confirm dialog and the
     * permission round trip, when `onPermissionsGranted` dials it.
     */
    private String mTel;

    /**
     * Kept so `onDestroy` can cancel whichever detail request was started. At most one of the two
     * is set.
     */
    private Call<OrderInfoBean> mOrderInfoBeanCall;
    private Call<VirtualOrderInfoBean> mVirtualOrderInfoBeanCall;
    /**
     * Filled only when the coupon detail response arrives. Until then the call button passes null,
     * and `callMerchant` ignores an empty number.
     */
    private String mBusinessTel;

    /**
     * Left empty because the click listeners depend on the loaded order and are set in `initView`
     * and `visCanclePay`.
     */
    @Override
    protected void setListener() {
    }

    /**
     * Both callbacks of every detail request call this with false, so the content appears after a
     * failure too, with its fields left unfilled.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            loading_ll.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        } else {
            loading_ll.setVisibility(View.GONE);
            content_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the Intent and shows the loader. It then starts one of three asynchronous requests:
     * coupon detail or goods detail when a list item is present, or the id lookup otherwise. All
     * view filling happens later in callbacks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //0未支付 待付款
        setToolBarTitle("订单详情");
        Intent intent = getIntent();
        mDataBean = (OrderListBean.DataBean) intent.getSerializableExtra("OrderListBean");
        // Missing extra defaults to true, so callers that don't pass it get the write-off code
        // shown.
        mPayStatus = intent.getBooleanExtra("order_pay_status", true);
        String order_coupon_id = intent.getStringExtra(ORDER_COUPON_ID);

        // Content stays hidden until the request below reports back, either way.
        showLoading(true);
        if (mDataBean != null) {
            // `isXuNi` is true for any discriminator other than the two goods kinds, so unknown
            // kinds get the coupon layout.
            if (isXuNi(mDataBean)) {
                mOrderWuliuInfoLl.setVisibility(View.GONE);
                mYibanInfoLl.setVisibility(View.VISIBLE);
                mShiwuquanInfoLl.setVisibility(View.GONE);
                mMerchantContactLl.setVisibility(View.VISIBLE);

                // The listener reads the `mBusinessTel` field when the button is clicked, not now,
                // so it uses the number from the response once that has arrived.
                mCallMerchantIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callMerchant(mBusinessTel);
                    }
                });

                // Both branches send the list item's id; the response type decides which fields
                // exist.
                mVirtualOrderInfoBeanCall = RetrofitManager.webApi(OtherApi.class).virtualOrderDetail(mDataBean.getId());
                mVirtualOrderInfoBeanCall.enqueue(new BaseRetrofitCallback<VirtualOrderInfoBean>() {

                    @Override
                    public void mxjFailure() {
                        showLoading(false);
                    }

                    @Override
                    protected void onSuccess(Call<VirtualOrderInfoBean> call, VirtualOrderInfoBean body) {
                        showLoading(false);
                        VirtualOrderInfoBean.DataBean dataBean = body.getData();

                        mMerchantNameTv.setText(dataBean.getBusinessName());
                        mOrderNameTv.setText(dataBean.getCouponName());
                        // For coupon orders the price line shows the amount actually paid, while
                        // the goods branch shows the product price there.
                        mOrderPriceTv.setText("¥ " + dataBean.getReallyPayMoney());
                        mOrderNumberTv.setText(dataBean.getOrderNum());
                        mBusinessTel = dataBean.getBusinessTel();

                        // The same type label drives the value suffix on the next line. For
                        // example, a value of 8 becomes "8折" when the label equals "折扣券", and a
                        // value of 20 with any other label becomes "20元".
                        mYibanTypeTv.setText(CouponNameUtils.getCouponType(dataBean.getCouponType()));
                        mYibanJiazhiTv.setText(CouponNameUtils.getCouponType(dataBean.getCouponType()).equals("折扣券") ? dataBean.getCouponDiscountValue() + "折" : dataBean.getCouponDiscountValue() + "元");
                        mYibanShuomingTv.setText(dataBean.getCouponRoule());
                        mMerchantAddressTv.setText(dataBean.getBusinessAddress());
                        mOrderDateTv.setText(dataBean.getOrderCreatDate());
                        mOrderPayTypeTv.setText(payType(dataBean.getPayWay()));
                        mOrderMxjZichanTv.setText("" + dataBean.getAssets());
                        mOrderTruePayPriceTv.setText("" + dataBean.getReallyPayMoney());

                        // Write-off code shown both as text and as a QR bitmap built synchronously
                        // on the UI thread.
                        String hexiaoma = dataBean.getWriteOffNum();

                        if (mPayStatus) {
                            if (!TextUtils.isEmpty(hexiaoma)) {
                                hexiaoma_ll.setVisibility(View.VISIBLE);
                                // Splits the code into three groups of four, so it needs at least
                                // 12 characters, and any characters past 12 are not shown. For
                                // example, "123456789012" becomes "1234 5678 9012".
                                hexiaoma_tv.setText(hexiaoma.subSequence(0, 4) + " " + hexiaoma.subSequence(4, 8) + " " + hexiaoma.subSequence(8, 12));

                                Bitmap qrcode = QRCodeUtil.syncEncodeQRCode(dataBean.getWriteOffNum());
                                mQrcodeIv.setImageBitmap(qrcode);
                            } else {
                                hexiaoma_ll.setVisibility(View.GONE);
                            }

                            // In this response the status is a String: "10" gets one label and
                            // every other value gets the other.
                            order_status_tv.setText(dataBean.getOrderStatus().equals("10") ? "已使用" : "待使用");
                        } else {
                            hexiaoma_ll.setVisibility(View.GONE);

                        }

                        // Only status "0" shows the cancel/pay bar. It passes the list item's id
                        // as the order id for cancelling.
                        if (dataBean.getOrderStatus().equals("0")) {
                            visCanclePay(mDataBean.getId(), dataBean.getReallyPayMoney(), dataBean.getCouponName(), dataBean.getOrderNum(), dataBean.getBusinessName());
                        }
                    }
                });
            } else {
                // Goods layout. It is the mirror image of the coupon branch's visibility settings.
                mMerchantContactLl.setVisibility(View.GONE);
                mShiwuquanInfoLl.setVisibility(View.VISIBLE);
                mYibanInfoLl.setVisibility(View.GONE);
                mOrderWuliuInfoLl.setVisibility(View.VISIBLE);
                mOrderInfoBeanCall = RetrofitManager.webApi(OtherApi.class)
                        .orderDetail(mDataBean.getId());
                mOrderInfoBeanCall.enqueue(new BaseRetrofitCallback<OrderInfoBean>() {

                    @Override
                    public void mxjFailure() {
                        showLoading(false);
                    }

                    @Override
                    protected void onSuccess(Call<OrderInfoBean> call, OrderInfoBean body) {
                        showLoading(false);
                        OrderInfoBean.DataBean data = body.getData();
                        mMerchantNameTv.setText(data.getBusinessName());
                        mOrderNameTv.setText(data.getCouponName());
                        // The price line shows the product price, not the paid amount; the paid
                        // amount goes to `mOrderTruePayPriceTv` below.
                        mOrderPriceTv.setText("¥ " + data.getProductPrice());
                        mOrderNumberTv.setText(data.getOrderNum());

                        mShiwuquanNameTv.setText(data.getCouponName());
                        mShiwuquanJiazhiTv.setText("" + data.getProductPrice());
                        mCountTv.setText(data.getCount() + "");
                        // A give-way of 0 maps to express delivery and any other value to in-store
                        // pick-up. The same test below chooses between the shipping block and the
                        // write-off block.
                        mWuliuInfoPeisongFangshiTv.setText(data.getGiveWay() == 0 ? "快递派送" : "到店自取");
                        // Carrier name and tracking number separated by two spaces. The id path
                        // shows only the number.
                        mWuliuInfoPeisongDanhaoTv.setText(data.getLogisticsName() + "  " + data.getLogisticsNumber());
                        mWuliuInfoAddressTv.setText(data.getReceivingAddress());
                        mWuliuInfoShoujianrenTv.setText(data.getReceivingName());
                        mWuliuInfoPhoneTv.setText(data.getReceivingTel());
                        mOrderDateTv.setText(data.getOrderCreatDate());
                        mOrderPayTypeTv.setText(payType(data.getPayWay()));
                        mOrderMxjZichanTv.setText("" + data.getAssets());

                        mOrderTruePayPriceTv.setText("" + data.getReallyPayMoney());

                        // Delivered goods show address, postage and remark, and hide the write-off
                        // block.
                        if (data.getGiveWay() == 0) {
                            hexiaoma_ll.setVisibility(View.GONE);
                            mWuliuInfoLl.setVisibility(View.VISIBLE);
                            mYoufeiLl.setVisibility(View.VISIBLE);
                            mBeizhuLl.setVisibility(View.VISIBLE);
                            mBeizhuTv.setText(data.getRemark());
                            // Postage goes through `UIUtils.getDecimalFormatString` before
                            // display.
                            mYoufeiTv.setText(UIUtils.getDecimalFormatString(data.getPostageMoney()));
                        } else {
                            mWuliuInfoLl.setVisibility(View.GONE);
                            hexiaoma_ll.setVisibility(View.VISIBLE);
                            // The status label is set before the pay check, so it shows even when
                            // `mPayStatus` is false.
                            order_status_tv.setText(data.getOrderStatus().equals("10") ? "已使用" : "待使用");
                            String  hexiaoma =data.getWriteOffNum();
                            if (mPayStatus) {
                                if (!TextUtils.isEmpty(hexiaoma)) {
                                    hexiaoma_tv.setText(hexiaoma.subSequence(0, 4) + " " + hexiaoma.subSequence(4, 8) + " " + hexiaoma.subSequence(8, 12));

                                    Bitmap qrcode = QRCodeUtil.syncEncodeQRCode(data.getWriteOffNum());
                                    mQrcodeIv.setImageBitmap(qrcode);
                                } else {
                                    // With no code the text is blanked and the QR image is hidden
                                    // rather than left empty.
                                    hexiaoma_tv.setText("");
                                    mQrcodeIv.setVisibility(View.GONE);
                                }
                            } else {
                                hexiaoma_ll.setVisibility(View.GONE);
                            }
                        }

                        // As in the coupon branch, status "0" as a String opens the cancel/pay
                        // bar.
                        if (data.getOrderStatus().equals("0")) {
                            visCanclePay(mDataBean.getId(), data.getReallyPayMoney(), data.getCouponName(), data.getOrderNum(), data.getBusinessName());
                        }
                    }
                });
            }

            // The list item's photo loads right away, alongside the detail request. The id path
            // instead waits for the response and uses `displaySmallImage`.
            String photo = mDataBean.getPhoto();
            if (!TextUtils.isEmpty(photo)) {
                ImageLoaderUtil.getInstance().display(this, photo, mImgIv);
            } else {
                // Empty or null photo falls back to the placeholder drawable.
                mImgIv.setImageResource(R.drawable.dingdan_empty);
            }
        } else {
            // This request is not kept in a field, so `onDestroy` does not cancel it.
            RetrofitManager.webApi(OtherApi.class)
                    .orderInfo(order_coupon_id).enqueue(new BaseRetrofitCallback<CouponOrderInfoBean>() {
                @Override
                protected void onSuccess(Call<CouponOrderInfoBean> call, CouponOrderInfoBean body) {
                    showLoading(false);
                    CouponOrderInfoBean.DataBean dataBean = body.getData();
                    // Only the exact discriminator "VirtualOrder" takes the coupon layout here;
                    // every other value takes the goods layout. The list path uses a different
                    // test in `isXuNi`.
                    if (dataBean.getDiscriminator().equals("VirtualOrder")) {
                        virtualOrderType(dataBean);
                    } else {
                        materialOrderOrderType(dataBean);
                    }

                    String photo = dataBean.getPhoto();
                    if (!TextUtils.isEmpty(photo)) {
                        ImageLoaderUtil.getInstance().displaySmallImage(OrderInfoActivity.this, photo, mImgIv);
                    } else {
                        mImgIv.setImageResource(R.drawable.dingdan_empty);
                    }

                }

                @Override
                public void mxjFailure() {
                    showLoading(false);
                }
            });
        }
    }

    /**
     * True unless the discriminator is "MaterialOrder" or "MerchandiseOrders".
     */
    private boolean isXuNi(OrderListBean.DataBean dataBean) {
        return !(dataBean.getDiscriminator().equals("MaterialOrder") || dataBean.getDiscriminator().equals("MerchandiseOrders"));
    }

    /**
     * Goods layout for the id path, matching the goods branch of `initView`. Here the status is an
     * int, so it compares against 10 and 0.
     */
    private void materialOrderOrderType(CouponOrderInfoBean.DataBean dataBean) {
        mMerchantContactLl.setVisibility(View.GONE);
        mShiwuquanInfoLl.setVisibility(View.VISIBLE);
        mYibanInfoLl.setVisibility(View.GONE);
        mOrderWuliuInfoLl.setVisibility(View.VISIBLE);

        mMerchantNameTv.setText(dataBean.getBusinessName());
        mOrderNameTv.setText(dataBean.getCouponName());
        mOrderPriceTv.setText("¥ " + dataBean.getProductPrice());
        mOrderNumberTv.setText(dataBean.getOrderNum());

        mShiwuquanNameTv.setText(dataBean.getCouponName());
        mShiwuquanJiazhiTv.setText("" + dataBean.getProductPrice());
        mCountTv.setText("" + dataBean.getCount());
        mWuliuInfoPeisongFangshiTv.setText(dataBean.getGiveWay() == 0 ? "快递派送" : "到店自取");
        // Only the tracking number is shown, without the carrier name.
        mWuliuInfoPeisongDanhaoTv.setText(dataBean.getLogisticsNumber());
        mWuliuInfoAddressTv.setText(dataBean.getReceivingAddress());
        mWuliuInfoShoujianrenTv.setText(dataBean.getReceivingName());
        mWuliuInfoPhoneTv.setText(dataBean.getReceivingTel());
        mOrderDateTv.setText(dataBean.getOrderCreatDate());
        mOrderPayTypeTv.setText(payType(dataBean.getPayWay()));
        mOrderMxjZichanTv.setText("" + dataBean.getAssets());

        mOrderTruePayPriceTv.setText("" + dataBean.getReallyPayMoney());

        // A give-way of 0 shows shipping, postage and remark; any other value shows the write-off
        // block.
        if (dataBean.getGiveWay() == 0) {
            mYoufeiLl.setVisibility(View.VISIBLE);
            mBeizhuLl.setVisibility(View.VISIBLE);
            hexiaoma_ll.setVisibility(View.GONE);
            mWuliuInfoLl.setVisibility(View.VISIBLE);
            mBeizhuTv.setText(dataBean.getRemark());
            mYoufeiTv.setText(UIUtils.getDecimalFormatString(dataBean.getPostageMoney()));
        } else {
            mWuliuInfoLl.setVisibility(View.GONE);
            hexiaoma_ll.setVisibility(View.VISIBLE);
            // Status 10 gets one label and every other status gets the other.
            order_status_tv.setText(dataBean.getOrderStatus() == 10 ? "已使用" : "待使用");
            String  hexiaoma =dataBean.getWriteOffNum();
            if (mPayStatus) {
                if (!TextUtils.isEmpty(hexiaoma)) {
                    hexiaoma_tv.setText(hexiaoma.subSequence(0, 4) + " " + hexiaoma.subSequence(4, 8) + " " + hexiaoma.subSequence(8, 12));

                    Bitmap qrcode = QRCodeUtil.syncEncodeQRCode(dataBean.getWriteOffNum());
                    mQrcodeIv.setImageBitmap(qrcode);
                } else {
                    hexiaoma_tv.setText("");
                    mQrcodeIv.setVisibility(View.GONE);
                }
            } else {
                hexiaoma_ll.setVisibility(View.GONE);
            }
        }

        // The response's own id is passed for cancelling, because `mDataBean` is null on this
        // path.
        if (dataBean.getOrderStatus() == 0) {
            visCanclePay(dataBean.getId(), dataBean.getReallyPayMoney(), dataBean.getCouponName(), dataBean.getOrderNum(), dataBean.getBusinessName());
        }
    }

    /**
     * Coupon layout for the id path, matching the coupon branch of `initView` with int status
     * values.
     */
    private void virtualOrderType(CouponOrderInfoBean.DataBean dataBean) {
        mOrderWuliuInfoLl.setVisibility(View.GONE);
        mYibanInfoLl.setVisibility(View.VISIBLE);
        mShiwuquanInfoLl.setVisibility(View.GONE);
        mMerchantContactLl.setVisibility(View.VISIBLE);

        // The lambda captures `dataBean`, so the number is fixed at bind time rather than read
        // from `mBusinessTel`.
        mCallMerchantIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMerchant(dataBean.getBusinessTel());
            }
        });

        mMerchantNameTv.setText(dataBean.getBusinessName());
        mOrderNameTv.setText(dataBean.getCouponName());
        // The paid amount is used as the displayed price, as in the list-path coupon branch.
        mOrderPriceTv.setText("¥ " + dataBean.getReallyPayMoney());
        mOrderNumberTv.setText(dataBean.getOrderNum());

        mYibanTypeTv.setText(CouponNameUtils.getCouponType(dataBean.getCouponType()));
        mYibanJiazhiTv.setText(CouponNameUtils.getCouponType(dataBean.getCouponType()).equals("折扣券") ? dataBean.getCouponDiscountValue() + "折" : dataBean.getCouponDiscountValue() + "元");
        mYibanShuomingTv.setText(dataBean.getCouponRoule());
        mMerchantAddressTv.setText(dataBean.getBusinessAddress());
        mOrderDateTv.setText(dataBean.getOrderCreatDate());
        mOrderPayTypeTv.setText(payType(dataBean.getPayWay()));
        mOrderMxjZichanTv.setText("" + dataBean.getAssets());
        mOrderTruePayPriceTv.setText("" + dataBean.getReallyPayMoney());

        String hexiaoma = dataBean.getWriteOffNum();

        if (mPayStatus) {
            if (!TextUtils.isEmpty(hexiaoma)) {
                // Needs at least 12 characters, split as 4+4+4 with spaces.
                hexiaoma_tv.setText(hexiaoma.subSequence(0, 4) + " " + hexiaoma.subSequence(4, 8) + " " + hexiaoma.subSequence(8, 12));

                Bitmap qrcode = QRCodeUtil.syncEncodeQRCode(dataBean.getWriteOffNum());
                mQrcodeIv.setImageBitmap(qrcode);
            } else {
                hexiaoma_tv.setText("");
                mQrcodeIv.setVisibility(View.GONE);
            }

            // Status text is set only inside the paid branch here, unlike the goods layout.
            order_status_tv.setText(dataBean.getOrderStatus() == 10 ? "已使用" : "待使用");
        } else {
            hexiaoma_ll.setVisibility(View.GONE);
        }

        // An int status of 0 opens the cancel/pay bar.
        if (dataBean.getOrderStatus() == 0) {
            visCanclePay(dataBean.getId(), dataBean.getReallyPayMoney(), dataBean.getCouponName(), dataBean.getOrderNum(), dataBean.getBusinessName());
        }
    }

    /**
     * Shows the cancel/pay bar and binds its buttons. `payId` is the id sent to the cancel
     * request, and `orderId` is the order number sent to the pay screen.
     */
    private void visCanclePay(String payId, double money, String orderName, String orderId, String merchantName) {
        mCanclePayLl.setVisibility(View.VISIBLE);
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs the user to confirm in a dialog first; the callback passed to
                // the dialog runs `cancelOrder`.
                new DialogUtil("确定取消订单?", OrderInfoActivity.this).createDialog(dialog -> cancelOrder(payId));
            }
        });
        mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price, name, order number and merchant go to the pay screen as extras.
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("order_pay_price", money);
                intent.putExtra("pay_merchant_coupon_name", orderName);
                intent.putExtra("order_pay_order", orderId);
                intent.putExtra("pay_merchant_name", merchantName);
                // The "store_order" flag is added only for a passed list item of kind
                // "MerchandiseOrders". The id path never sets it, because `mDataBean` is null
                // there.
                if (mDataBean != null && mDataBean.getDiscriminator().equals("MerchandiseOrders")) {
                    intent.putExtra("store_order", true);
                }
                startActivity(intent);
                // This screen closes once the pay screen is started.
                finish();
            }
        });
    }

    /**
     * Picks the store cancel endpoint for "MerchandiseOrders" list items and the general endpoint
     * otherwise, including the id path. It closes the screen only when the server reports true.
     */
    private void cancelOrder(String id) {
        Call<CancelOrderBean> call;

        if(mDataBean != null && mDataBean.getDiscriminator().equals("MerchandiseOrders")){
            call =RetrofitManager.webApi(StoreApi.class)
                    .cancalStoreOrder(id);
        }else{
            call = RetrofitManager.webApi(OtherApi.class)
                    .cancelOrder(id);
        }

        call.enqueue(new BaseRetrofitCallback<CancelOrderBean>() {
            @Override
            protected void onSuccess(Call<CancelOrderBean> call, CancelOrderBean body) {
                // When `isData()` is false the screen stays open with no message.
                if (body.isData()) {
                    UIUtils.showToast("取消订单成功");
                    //让之前界面刷新订单
                    ProductAllOrderFragment.isRefreshAllOrder = true;
                    // Static flags on two fragment classes, set before `finish()` so they are
                    // already set when those screens show again.
                    ProductOrder_1_Fragment.refresh_order_1 = true;
                    finish();
                }
            }

            // Failures are ignored, leaving the screen and the bar unchanged.
            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * Stores the number before the check, so `mTel` is overwritten even with an empty number. Only
     * a non-empty number opens the confirm dialog that leads to the permission request.
     */
    private void callMerchant(final String tel) {
        mTel = tel;
        if (!TextUtils.isEmpty(tel)) {
            new DialogUtil("确定联系该商家?", this).createDialog(dialog -> requestPermissions());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the stored detail call, if one was made. The id lookup and cancel requests are
        // not stored, so they are not cancelled.
        if (mOrderInfoBeanCall != null) mOrderInfoBeanCall.cancel();
        if (mVirtualOrderInfoBeanCall != null) mVirtualOrderInfoBeanCall.cancel();
    }

    /**
     * Hands off to `PermissionUtil.setCallPhone` with the saved number. The outcome comes back
     * through the EasyPermissions callbacks below.
     */
    private void requestPermissions() {
        PermissionUtil.setCallPhone(this, mTel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call `onPermissionsGranted` or
        // `onPermissionsDenied` on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Dials `mTel` only for request code 151 and only when exactly one permission was granted; any
     * other code or count does nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (151 == requestCode) {
            if (perms.size() == 1) {
                SystemUtils.call(mContext, mTel);
            }
        }
    }

    /**
     * For request code 151, shows a toast if at least one permission was denied.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (151 == requestCode) {
            if (perms.size() > 0) {
                showShortToast("权限获取失败");
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_info;
    }

    /**
     * Maps the numeric pay way to a label: 1 through 4 each return their own text, and any other
     * value, such as 0 or 5, returns an empty string, so the pay-type field is blank.
     */
    public String payType(int payType) {
        switch (payType) {
            case 1:
                return "银联";
            case 2:
                return "支付宝";
            case 3:
                return "微信";
            case 4:
                return "其他";
            default:
                return "";
        }
    }


}
