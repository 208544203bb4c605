package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.event.ShowUnreadNum;
import com.welmelin.maixiaojian.mode.uikit.business.recent.RecentContactsFragment;
import com.welmelin.maixiaojian.mode.util.mxj_util.LoginUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.MainTabUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.fragment.CouponFragment;
import com.welmelin.maixiaojian.view.fragment.MeFragment;
import com.welmelin.maixiaojian.view.fragment.PickWheatFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 主页: 首页, 麦聊, 麦筐, 我的 四个标签页
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4};
    private static final int[] ENTRY_IDS = {R.id.main_fa_maiqu_tv, R.id.main_fa_quan_tv, R.id.main_tou_quan_tv, R.id.main_store_tv, R.id.main_notification_tv};
    private static final Class[] ENTRY_SCREENS = {FaMaiquActivity.class, FaQuanActivity.class, TouQuanActivity.class, StoreActivity.class, NotificationActivity.class};
    private final Fragment[] mFragments = new Fragment[4];
    private MainTabUtil mMainTabUtil;
    private int mCurrent = -1;
    private LoginUtil mLoginUtil;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ArrayList<ImageView> imageViews = new ArrayList<>();
        ArrayList<TextView> textViews = new ArrayList<>();
        int[] iconIds = {R.id.main_tab_iv_1, R.id.main_tab_iv_2, R.id.main_tab_iv_3, R.id.main_tab_iv_4};
        int[] textIds = {R.id.main_tab_tv_1, R.id.main_tab_tv_2, R.id.main_tab_tv_3, R.id.main_tab_tv_4};
        for (int i = 0; i < 4; i++) {
            imageViews.add((ImageView) findViewById(iconIds[i]));
            textViews.add((TextView) findViewById(textIds[i]));
        }
        mMainTabUtil = new MainTabUtil(imageViews, textViews);
        //麦聊随主页创建(隐藏), 未读数从一开始就显示在麦聊标签上
        mFragments[1] = createFragment(1);
        getSupportFragmentManager().beginTransaction().add(R.id.main_fl, mFragments[1]).hide(mFragments[1]).commitAllowingStateLoss();
        selectTab(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //麦聊未读消息数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowUnreadNum event) {
        TextView unreadTv = (TextView) findViewById(R.id.main_unread_tv);
        unreadTv.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
        unreadTv.setText(event.isReset() ? "" : String.valueOf(event.getNum()));
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int position = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(position));
        }
        mLoginUtil = new LoginUtil(this);
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            final Class screen = ENTRY_SCREENS[i];
            findViewById(ENTRY_IDS[i]).setOnClickListener(v -> {
                if (isLogin(mLoginUtil)) {
                    startActivity(screen);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //支付完成后去麦筐
        if (SpUtil.getBoolean(PayCompleteActivity.TO_COUPON)) {
            SpUtil.putBoolean(PayCompleteActivity.TO_COUPON, false);
            selectTab(2);
        }
        //点击通知栏消息进入麦聊
        if (SpUtil.getBoolean(WelcomeActivity.IS_CLICK_NOTIFICATION)) {
            SpUtil.putBoolean(WelcomeActivity.IS_CLICK_NOTIFICATION, false);
            selectTab(1);
        }
    }

    public void selectTab(int position) {
        if (position == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        if (mFragments[position] == null) {
            mFragments[position] = createFragment(position);
            transaction.add(R.id.main_fl, mFragments[position]);
        } else {
            transaction.show(mFragments[position]);
        }
        transaction.commitAllowingStateLoss();
        mCurrent = position;
        mMainTabUtil.select(position);
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new PickWheatFragment();
            case 1:
                return new RecentContactsFragment();
            case 2:
                return new CouponFragment();
            default:
                return new MeFragment();
        }
    }

    /**
     * 已登录返回true, 未登录时弹出登录框
     */
    public boolean isLogin(LoginUtil loginUtil) {
        if (!TextUtils.isEmpty(SpUtil.getString("mxj_login_token"))) {
            return true;
        }
        loginUtil.show();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //由Activity发起的请求(非Fragment发起)转给各标签页
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
