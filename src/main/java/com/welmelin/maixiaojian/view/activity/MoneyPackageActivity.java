/*
 * Shows wallet totals and opens the detail and withdrawal screens. setListener wires the toolbar
 * text to PropertyDetailsActivity and the withdraw view to TixianSelectActivity. initView sets up
 * the toolbar. onResume fetches the wallet through WalletUtil each time the screen returns to the
 * front and writes four totals into the text views. Withdrawal opens only when the stored
 * user_renzheng flag is true; otherwise a dialog leads to ShimingRenzhengActivity.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.MyMoneyBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.WalletUtil;

import java.text.NumberFormat;

public class MoneyPackageActivity extends BaseActivity {

    public static final String XIANJIN_TYPE = "xianjin_type";
    /**
     * Extra key carrying the cash total, as shown on screen, to the withdrawal screen.
     */
    public static final String XIANJIN_SUM = "xianjin_sum";
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.sum_price_tv)
    TextView mSumPriceTv;
    @Bind(R.id.xianjin_tv)
    TextView mXianjinTv;
    @Bind(R.id.jinbi_tv)
    TextView mJinbiTv;
    @Bind(R.id.yue_tixian_tv)
    TextView mYueTixianTv;
    @Bind(R.id.sum_history_tv)
    TextView mSumHistoryTv;
    private NumberFormat mNf;

    @Override
    protected void setListener() {
        mNf = NumberFormat.getNumberInstance();
        mNf.setMaximumFractionDigits(2); //保留两位小数;
        // The toolbar text is made visible and labelled in initView; here it is only wired.
        mToolbarRightText.setOnClickListener(v -> {
            startActivity(PropertyDetailsActivity.class);
        });
        mYueTixianTv.setOnClickListener(v -> {
            // The cash value sent is whatever text the last onResume fetch wrote into mXianjinTv,
            // and 333 is the request code.
            if (SpUtil.getBoolean("user_renzheng"))
                startActivityForResult(new Intent(this, TixianSelectActivity.class)
                        .putExtra(XIANJIN_SUM, mXianjinTv.getText().toString())
                , 333);
            else {
                // Only the dialog's positive action opens the verification screen.
                new DialogUtil("请先完成实名认证", this).createPositiveDialog(dialog -> {
                    startActivity(ShimingRenzhengActivity.class);
                });
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setText("明细");
        setToolBarTitle("钱包");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_package;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the totals after returning from withdrawal or
        // verification.
        WalletUtil.enqueue(new WalletUtil.WalletCallBack() {
            @Override
            public void success(MyMoneyBean body) {
                setData(body);
            }

            // On error the text views keep whatever they showed before.
            @Override
            public void error() {

            }
        });
    }

    private void setData(MyMoneyBean body) {
        // Appending "" turns each value into its string form before UIUtils.setContent writes it.
        UIUtils.setContent(mSumHistoryTv, body.getHistoryGet() + "");
        UIUtils.setContent(mSumPriceTv, body.getSum() + "");
        UIUtils.setContent(mJinbiTv, body.getGoldSum() + "");
        UIUtils.setContent(mXianjinTv, body.getCashSum() + "");
    }
}
