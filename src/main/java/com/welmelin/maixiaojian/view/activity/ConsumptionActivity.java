/*
 * Shows the user's consumption-records screen: the layout comes from getLayoutResId, the toolbar
 * title is set from a string resource, and the back icon closes the activity.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

//我的消费记录界面
public class ConsumptionActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consumption;
    }

    @Override
    protected void setListener() {
        setToolBarTitle(getString(R.string.myConsumption));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Tapping the back icon only finishes this activity; unlike the profile-completion screen,
        // it clears no user data on the way out.
        mBackIv.setOnClickListener(v -> {
            finish();
        });

    }
}
