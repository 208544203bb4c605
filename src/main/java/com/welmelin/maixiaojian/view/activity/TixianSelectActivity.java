/*
 * Lets the user pick a withdrawal method. initView sets up the toolbar text as a link to
 * TixianInfoActivity and attaches handlers to the two option rows. The yilian row calls click,
 * which asks the server for a withdrawal count and only moves on when that count is zero. The sum
 * received in the intent is then passed to the next screen under the same key.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.TixianCount;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * 提现类型选择界面
 */

public class TixianSelectActivity extends BaseActivity {

    /**
     * Read from the "xianjin_sum" extra and forwarded unchanged. If the extra is absent, null is
     * forwarded.
     */
    private String mSum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("提现方式");
        //右侧文字
        mToolbarRightText.setText("提现明细");
        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setOnClickListener(v -> {
            startActivity(TixianInfoActivity.class);
        });
        mSum = getIntent().getStringExtra("xianjin_sum");

        // Tapping the ali row only shows a toast and never starts a request.
        mAliLl.setOnClickListener(v -> {
            showShortToast("请使用银行卡提现!");
        });

        mYilianLl.setOnClickListener(v -> {
            click(true);
        });
    }

    /**
     * isYilian picks which screen opens next. It can be read inside the anonymous callback because
     * the parameter is never reassigned.
     */
    private void click(boolean isYilian){
        //判断今天有没有提现记录
        RetrofitManager.webApi(BasicApi.class)
        .tixianCount()
        .enqueue(new BaseRetrofitCallback<TixianCount>() {
            @Override
            protected void onSuccess(Call<TixianCount> call, TixianCount tixianCount) {
                // A total of 0 opens the next screen. Any other count, for example 1, only shows
                // the toast and keeps this screen open.
                if(tixianCount.getTotal()==0){
                    if(isYilian){
                        // finish() after starting the next screen removes this one, so pressing
                        // back there skips past it.
                        startActivity(TixianBankActivity.class,"xianjin_sum",mSum);
                        finish();
                    }else{
                        startActivity(TixianActivity.class,"xianjin_sum",mSum);
                        finish();
                    }

                }else{
                    showShortToast("提现仅限每天一次!");
                }
            }

            // A failed count request does nothing: no toast and no navigation.
            @Override
            public void mxjFailure() {
            }
        });
    }

    @Override
    protected void setListener() {

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tixian_select;
    }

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
    @Bind(R.id.ali_ll)
    LinearLayout mAliLl;
    @Bind(R.id.yilian_ll)
    LinearLayout mYilianLl;
}
