/*
 * Binds one order row, choosing its status text and actions from the status string that
 * OrderStatusUtil derives from the order's status code. Pending-payment rows offer cancel and pay,
 * awaiting-receipt rows offer confirm receipt, and awaiting-shipment rows offer a one-time
 * shipping reminder unless mIsShiyong turns them into "待使用". Cancel and confirm go through a
 * confirmation dialog, disable their button, call the API, and on success remove the row and raise
 * static refresh flags on order fragments. Paying opens PayActivity and closes the host activity.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.bean.CancelOrderBean;
import com.welmelin.maixiaojian.mode.bean.OrderListBean;
import com.welmelin.maixiaojian.mode.bean.ShouhuoBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.OrderStatusUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.activity.PayActivity;
import com.welmelin.maixiaojian.view.fragment.ProductAllOrderFragment;
import com.welmelin.maixiaojian.view.fragment.ProductOrder_1_Fragment;
import com.welmelin.maixiaojian.view.fragment.ProductOrder_4_Fragment;

import java.util.List;

import retrofit2.Call;

/**
 * Description:商品订单适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {
    /**
     * Fixed at construction; when true, awaiting-shipment orders are labelled "待使用" and the
     * shipping reminder is hidden.
     */
    private final boolean mIsShiyong;
    /**
     * Host activity that owns the confirmation dialogs and is finished once payment is launched.
     */
    private Activity mActivity;

    public OrderAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean> data, Activity activity, boolean isShiyong) {
        super(layoutResId, data);
        mActivity = activity;
        mIsShiyong = isShiyong;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        final ImageView merchant_img_iv = (ImageView) helper.itemView.findViewById(R.id.merchant_img_iv);
        final View shiwu_ll = helper.itemView.findViewById(R.id.shiwu_ll);
        final TextView merchandise_tv = (TextView) helper.itemView.findViewById(R.id.merchandise_tv);
        final View daifukuan_ll = helper.itemView.findViewById(R.id.daifukuan_ll);
        final View to_pay_tv = helper.itemView.findViewById(R.id.to_pay_tv);
        final TextView cancel_order_tv = (TextView) helper.itemView.findViewById(R.id.cancel_order_tv);
        final TextView tip_faguo_tv = helper.getView(R.id.tip_faguo_tv);
        helper.setText(R.id.merchant_name_tv, item.getBusinessName())//商家姓名
                .setText(R.id.order_name_tv, item.getCouponsName())//服务或商品名
                .setText(R.id.order_add_time, item.getOrderTime())//订单时间
                .setText(R.id.mxj_order_number_tv, item.getOrderNum())//订单号
                .setText(R.id.order_price_tv, item.getMoney() + "");//付款或退款价格
        String photo = item.getPhoto();//商家图片
        if (!TextUtils.isEmpty(photo)) {
            ImageLoaderUtil.getInstance().display(mContext, photo, merchant_img_iv);
        } else {
            merchant_img_iv.setImageResource(R.drawable.dingdan_empty);
        }
        // Each branch below compares this string with fixed status labels, so the labels returned
        // by OrderStatusUtil must match these literals exactly.
        String status = OrderStatusUtil.getStatus(item.getOrderStatus());
        if (status.equals("待发货")) {
            if (mIsShiyong) {
                helper.setGone(R.id.tip_faguo_tv, false);
                helper.setText(R.id.deal_status_tv, "待使用");
            } else {
                helper.setText(R.id.deal_status_tv, status);
                helper.setGone(R.id.tip_faguo_tv, true);
                // The reminder flag is stored under the calendar key plus the order id, so it is
                // kept per order. Once set, the text is greyed and no listener is attached.
                if (SpUtil.getBoolean(SpUtil.getCalenderKey() + item.getId()))
                    tip_faguo_tv.setTextColor(UIUtils.getColor(R.color.color_999));
                else {
                    tip_faguo_tv.setOnClickListener(v -> {
                        // The flag is checked again inside the click so that repeat taps after the
                        // first do nothing; the toast therefore shows once per order.
                        if (!SpUtil.getBoolean(SpUtil.getCalenderKey() + item.getId())) {
                            SpUtil.putBoolean(SpUtil.getCalenderKey() + item.getId(), true);
                            tip_faguo_tv.setTextColor(UIUtils.getColor(R.color.color_999));
                            UIUtils.showToast("提醒发货成功!");
                        }
                    });
                }
            }
        } else {
            helper.setGone(R.id.tip_faguo_tv, false);
            helper.setText(R.id.deal_status_tv, status);
        }
        if (status.equals("待付款")) {//显示
            daifukuan_ll.setVisibility(View.VISIBLE);
            // The button is disabled only after the user confirms and is re-enabled when the
            // request fails or returns, which blocks duplicate cancels while one is in flight.
            cancel_order_tv.setOnClickListener(v -> new DialogUtil("确定要取消订单", mActivity).createDialog(dialog -> {
                cancel_order_tv.setClickable(false);
                cancelOrder(helper, item, cancel_order_tv);
            }));
            to_pay_tv.setOnClickListener(v -> toPay(item));
        } else {//隐藏
            daifukuan_ll.setVisibility(View.GONE);
        }
        final View sure_shouhuo_tv = helper.itemView.findViewById(R.id.sure_shouhuo_tv);
        if (status.equals("待收货")) {
            sure_shouhuo_tv.setVisibility(View.VISIBLE);
            sure_shouhuo_tv.setOnClickListener(v ->
                    new DialogUtil("确定收货?", mActivity)
                            .createDialog(dialog ->{
                                        sure_shouhuo_tv.setClickable(false);
                                        sureShouhuo(helper, item, sure_shouhuo_tv);
                                    }
                            )
            );
        } else {
            sure_shouhuo_tv.setVisibility(View.GONE);
        }
        //判断购买的是否是商品
        if (!item.getDiscriminator().equals("VirtualOrder")) {
            shiwu_ll.setVisibility(View.VISIBLE);
            merchandise_tv.setText("共" + item.getCount() + "件商品" + "  实付:¥ ");
        } else {
            shiwu_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 去付款
     *
     * @param item
     */
    private void toPay(OrderListBean.DataBean item) {
        // The pay screen gets the price, order number, merchant name and item name as extras.
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("order_pay_price", item.getMoney());//订单价格
        intent.putExtra("order_pay_order", item.getOrderNum());//订单号
        intent.putExtra("pay_merchant_name", item.getBusinessName());//商家姓名
        intent.putExtra("pay_merchant_coupon_name", item.getCouponsName());//卡券or商品名字
        //判断是否是小商城的订单
        if (item.getDiscriminator().equals("MerchandiseOrders")) {
            // The store_order extra is added only for merchandise orders; for other orders it is
            // absent rather than false.
            intent.putExtra("store_order", true);
        }
        mContext.startActivity(intent);
        // The host activity is closed as soon as the payment screen is started.
        mActivity.finish();
    }

    /**
     * 确定收货
     *
     * @param helper
     * @param item
     */
    private void sureShouhuo(BaseViewHolder helper, OrderListBean.DataBean item, View sure_shouhuo_tv) {
        // Sends the order id to the confirm-receipt endpoint. The button is re-enabled on both
        // failure and response, and the row is removed only when the response's data flag is true.
        RetrofitManager.webApi(OtherApi.class)
                .congimcatiopnOrder(item.getId())
                .enqueue(new BaseRetrofitCallback<ShouhuoBean>() {
                    @Override
                    public void mxjFailure() {
                        sure_shouhuo_tv.setClickable(true);
                    }

                    @Override
                    protected void onSuccess(Call<ShouhuoBean> call, ShouhuoBean result) {
                        sure_shouhuo_tv.setClickable(true);
                        if (result.isData()) {
                            // Raises static refresh flags that other order fragments read.
                            ProductOrder_4_Fragment.isRefresh = true;
                            ProductAllOrderFragment.isRefreshAllOrder = true;
                            // The row removed is the one at the holder's position when the
                            // response arrives, not the position at the time of the tap.
                            OrderAdapter.this.remove(helper.getLayoutPosition());
                        }
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param helper
     * @param item
     */
    private void cancelOrder(BaseViewHolder helper, OrderListBean.DataBean item, TextView cancel_order_tv) {
        Call<CancelOrderBean> call = null;
        // Merchandise orders are cancelled through StoreApi and all other orders through OtherApi;
        // both calls take the order id.
        if (item.getDiscriminator().equals("MerchandiseOrders"))
            call = RetrofitManager.webApi(StoreApi.class).cancalStoreOrder(item.getId());
        else
            call = RetrofitManager.webApi(OtherApi.class).cancelOrder(item.getId());

        call.enqueue(new BaseRetrofitCallback<CancelOrderBean>() {
            @Override
            public void mxjFailure() {
                cancel_order_tv.setClickable(true);
            }

            @Override
            protected void onSuccess(Call<CancelOrderBean> call, CancelOrderBean result) {
                cancel_order_tv.setClickable(true);
                // A false data flag leaves the row in place with no message; only the button is
                // re-enabled.
                if (result.isData()) {
                    UIUtils.showToast("取消订单成功");
                    OrderAdapter.this.remove(helper.getLayoutPosition());
                    ProductAllOrderFragment.isRefreshAllOrder = true;
                    ProductOrder_1_Fragment.refresh_order_1 = true;
                }
            }
        });
    }
}
