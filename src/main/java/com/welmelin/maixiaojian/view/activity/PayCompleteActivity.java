/*
 * Screen shown after payment with two buttons that both close other screens and then this one.
 * Each button calls finishQuanbu, which finishes PayRedpackageActivity, MapFaQuanActivity and
 * FaQuanActivity through their static instance fields. The first button also stores true under
 * TO_COUPON in SpUtil before closing. The layout comes from getLayoutResId, and initView sets the
 * title and wires the buttons.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

public class PayCompleteActivity extends BaseActivity{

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
    @Bind(R.id.btn_1)
    Button mBtn1;
    @Bind(R.id.btn_2)
    Button mBtn2;

    /**
     * Key written by finishQuanbu when btn_1 is pressed. This class only ever writes true under it
     * and never clears it.
     */
    public static final String TO_COUPON = "to_coupon";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_complete;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("支付成功");

        // btn_1 passes true, so the flag is stored before closing. btn_2 passes false and only
        // closes the screens.
        mBtn1.setOnClickListener(view -> {
            finishQuanbu(true);
        });

        mBtn2.setOnClickListener(view -> {
            finishQuanbu(false);
        });
    }

    @Override
    protected void setListener() {

    }


    /**
     * Each static reference is null-checked before finish, so a screen whose field is not set is
     * skipped instead of throwing.
     */
    private void finishQuanbu(boolean isToCoupon){
        if(PayRedpackageActivity.mPayRedpackageActivity != null)
            PayRedpackageActivity.mPayRedpackageActivity.finish();
        if(MapFaQuanActivity.sMapFaQuanActivity != null)
            MapFaQuanActivity.sMapFaQuanActivity.finish();
        if(FaQuanActivity.mFaQuanActivity != null)
            FaQuanActivity.mFaQuanActivity.finish();
        if(isToCoupon)
            SpUtil.putBoolean(TO_COUPON,true);
        // This activity finishes last, after the other screens are closed and the flag is written.
        finish();
    }
}
