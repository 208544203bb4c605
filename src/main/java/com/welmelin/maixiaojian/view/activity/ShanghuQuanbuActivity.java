/*
 * Shows the merchant menu with a fixed toolbar title and six tappable rows. Five rows open
 * ShanghuWebViewActivity with a page URL under the SHANGHU_URL extra, and one opens
 * ShanghuHexiaoActivity without extras. Views and clicks are wired by the matching view binder,
 * not by setListener.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

public class ShanghuQuanbuActivity extends BaseActivity {


    /**
     * Bound fields stay package-private because the view binder assigns them directly.
     */
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.dingdan_guanli_ll)
    LinearLayout mDingdanGuanliLl;
    @Bind(R.id.shoyi_mingxi_ll)
    LinearLayout mShoyiMingxiLl;
    @Bind(R.id.lianmeng_ll)
    LinearLayout mLianmengLl;
    @Bind(R.id.coupon_tongji_ll)
    LinearLayout mCouponTongjiLl;
    @Bind(R.id.jiezhang_tongji_ll)
    LinearLayout mJiezhangTongjiLl;


    /**
     * ShanghuWebViewActivity reads the extra with the literal "shanghu_url", so this value and
     * that literal must stay equal.
     */
    public static final String SHANGHU_URL = "shanghu_url";

    /**
     * The layout must hold every id the binder looks up, or binding fails.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shanghu_quanbu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("商户");
    }

    /**
     * Left empty because the binder already attaches the row listeners.
     */
    @Override
    protected void setListener() {

    }



    /**
     * The ids listed here must match those the binder wires; an id with no case does nothing.
     * Every URL ends in "header=", and the web screen appends the saved login token, so a token
     * "abc" loads "...orderManagement.html?header=abc".
     */
    @OnClick({R.id.coupon_tongji_ll, R.id.dingdan_guanli_ll, R.id.lianmeng_ll, R.id.hexiao_ll, R.id.shoyi_mingxi_ll, R.id.jiezhang_tongji_ll})
    public void click(View view){
        switch (view.getId()){
            case R.id.dingdan_guanli_ll:
                //订单管理
                startActivity(ShanghuWebViewActivity.class,SHANGHU_URL,"https://portal.shop.example/business/orderManagement.html?header=");
                break;
            case R.id.lianmeng_ll:
                //我的联盟
                startActivity(ShanghuWebViewActivity.class,SHANGHU_URL,"https://portal.shop.example/business/MyAlliance.html?header=");
                break;
            case R.id.hexiao_ll:
                //核销
                startActivity(ShanghuHexiaoActivity.class);
                break;
            case R.id.shoyi_mingxi_ll:
                //收益明细
                startActivity(ShanghuWebViewActivity.class,SHANGHU_URL,"https://portal.shop.example/business/transactionDetail.html?header=");
                break;
            case R.id.coupon_tongji_ll:
                //返券统计
                startActivity(ShanghuWebViewActivity.class,SHANGHU_URL,"https://portal.shop.example/business/statistics.html?header=");
                break;
            case R.id.jiezhang_tongji_ll:
                //结转统计
                startActivity(ShanghuWebViewActivity.class,SHANGHU_URL,"https://portal.shop.example/business/settleAccounts.html?header=");
                break;
        }
    }
}
