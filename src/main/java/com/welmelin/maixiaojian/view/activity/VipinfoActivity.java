/*
 * Shows the member rights screen from activity_vip_info with a fixed toolbar title, finds the
 * textView2 view and passes it to loadData.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

public class VipinfoActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;

    private void loadData(TextView loadData) {

    }


    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("会员的权利及收益");

        TextView loadData;
        // The cast assumes textView2 is a TextView in activity_vip_info; any other view type under
        // that id would throw ClassCastException here.
        loadData = (TextView) findViewById(R.id.textView2);
        loadData(loadData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
