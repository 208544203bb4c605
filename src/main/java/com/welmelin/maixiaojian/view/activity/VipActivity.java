/*
 * Shows the VIP membership screen: a list of benefit rows built from three parallel arrays, a
 * header with a back button, a title and the expiry time, and a button that places a yearly order.
 * The order goes through the web API. When the response code is 200, the returned order data is
 * handed to PayActivity. An OK result from that screen closes this one. The pending call is kept
 * in a field so onDestroy can cancel it.
 */
package com.welmelin.maixiaojian.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.VipItemBean;
import com.welmelin.maixiaojian.mode.bean.VipOrderBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VipActivity extends BaseActivity {
    /**
     * Request code that ties the PayActivity result back to onActivityResult.
     */
    public static final int PAY_VIP_CODE = 108;
    /**
     * Intent extra key under which the order data is passed to PayActivity.
     */
    public static final String VIP_PRICE = "vip_price";

    /**
     * icons, titles and subTitles are read by the same index in initView, so all three must keep
     * the same order and at least the length of icons. The loop runs to icons.length, so a shorter
     * titles or subTitles array would throw.
     */
    int icons[] = {R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a1, R.drawable.a2, R.drawable.a3,
            R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9};
    String titles[] = {"锁定推广用户", "赠送等值麦豆", "自购省,分享赚", "捡券范围5公里", "超值VIP商品价", "每天可发400张约会券", "高价值的惊喜券", "尊贵VIP标识", "VIP独有特权", "VIP视频特权", "VIP红包特权", "VIP回馈活动"};
    String subTitles[] = {"二维码锁定用户的终身消费分润（消费额1%）", "赠送12800麦豆,可消费抵现.", "抢到的商品券自购省钱,分享赚钱", "普通用户只可捡到1公里范围的券", "更低价的惊喜优惠", "普通用户每天只可发200张券", "VIP用户可享高额实物奖励", "专属身份标识,尊贵无处不在", "私人订制,开启您社交券的定制化", "VIP用户可以发布时长3分钟的视频", "VIP可以无限捡红包,不会受数量限制", "推荐好友成为VIP有现金奖励"};
    @Bind(R.id.submit_pay_tv)
    TextView mSubmitPayTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoading;

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 绑定视图与数据
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        String end_time = SpUtil.getString("user_vip_endtime");
        mSubmitPayTv.setText("立即开通");
        // The label switches to the renewal text when either stored flag says the user is already
        // VIP or a VIP payment has succeeded; otherwise the default text set above stays.
        if (SpUtil.getBoolean("user_is_vip") || SpUtil.getBoolean("vip_pay_success")) {
            mSubmitPayTv.setText("续费");
        }
        // Shows the loading overlay before sending the request, and both callback paths hide it
        // again. Price and duration are fixed at 128.0 and "Year".
        mSubmitPayTv.setOnClickListener(v -> {
            mLoading.setVisibility(View.VISIBLE);
            vipOrder(128.0, "Year");
        });
        List<VipItemBean> list = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            list.add(new VipItemBean(titles[i], subTitles[i], icons[i]));
        }
        VipAdapter adapter = new VipAdapter(R.layout.item_vip, list);
        View headerView = inflate(R.layout.vip_head);
        headerView.findViewById(R.id.back_iv).setOnClickListener(v -> this.finish());
        ((TextView) headerView.findViewById(R.id.toolbar_title)).setText("开通会员");
        TextView timeTv = (TextView) headerView.findViewById(R.id.end_time_tv);
        // 获取VIP到期时间 显示到期时间
        if (!TextUtils.isEmpty(end_time)) {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText("到期时间 :" + end_time);
        } else {
            timeTv.setVisibility(View.GONE);
        }
        adapter.addHeaderView(headerView);
        // 添加底部占位 view
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(80));
        TextView view = new TextView(this);
        view.setLayoutParams(params);
        adapter.addFooterView(view);
        recycler_view.setAdapter(adapter);

    }

    /**
     * Set only after the button is pressed, so it stays null if no order was ever placed.
     */
    private Call<VipOrderBean> mVipOrderBeanCall;

    /**
     * app内购买vip的方式
     *
     * @param money vip价格
     * @param vle   购买的vip时长
     */
    private void vipOrder(Double money, String vle) {
        mVipOrderBeanCall = RetrofitManager.webApi(BasicApi.class, true).payVipOrder(money, vle);
        mVipOrderBeanCall.enqueue(new BaseRetrofitCallback<VipOrderBean>() {
            @Override
            public void mxjFailure() {
                mLoading.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(Call<VipOrderBean> call, VipOrderBean bean) {
                mLoading.setVisibility(View.GONE);
                // Only code 200 opens the payment screen; any other code just hides the loading
                // view and leaves this screen as it is.
                if (bean.getCode() == 200) {
                    VipOrderBean.DataBean data = bean.getData();
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra(VIP_PRICE, data);
                    startActivityForResult(intent, PAY_VIP_CODE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when the payment screen returned RESULT_OK for this request code; a cancel
        // or any other result leaves the VIP screen open.
        if (PAY_VIP_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            this.finish();
        }
    }

    /**
     * Binds each VipItemBean to an item_vip row, putting the icon into img, the title into text1
     * and the subtitle into text2.
     */
    static class VipAdapter extends BaseQuickAdapter<VipItemBean, BaseViewHolder> {

        VipAdapter(int layoutResId, @Nullable List<VipItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipItemBean item) {
            ImageView iv = helper.getView(R.id.img);
            iv.setImageResource(item.getIcon());
            helper.setText(R.id.text1, item.getTitle())
                    .setText(R.id.text2, item.getSubTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the user never pressed the pay button.
        if (mVipOrderBeanCall != null) {
            mVipOrderBeanCall.cancel();
        }
    }
}
