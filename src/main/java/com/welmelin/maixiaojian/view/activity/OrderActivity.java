/*
 * Order screen with two tabs, each backed by a fragment in a view pager. initView builds the
 * fragment list, hands it to OrderPagerAdapter and links the tab layout to the pager, so tab
 * labels come from the adapter's getPageTitle. An intent extra pay_order_type of 2 opens the
 * second tab instead of the first.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.view.fragment.MerchantOrderFragment;
import com.welmelin.maixiaojian.view.fragment.ServiceOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    @Bind(R.id.main_tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> mFragments;

    /**
     * Indexed by page position, so its order must match mFragments: index 0 pairs with
     * MerchantOrderFragment and 1 with ServiceOrderFragment.
     */
    private String titles[] = new String[]{"商品订单", "服务订单"};
    public int mFlag;


    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to -1 when the intent lacks order_flag; the field is public and not read within
        // this class.
        mFlag = getIntent().getIntExtra("order_flag", -1);
        int pay_order_type = getIntent().getIntExtra("pay_order_type", -1);
        mFragments = new ArrayList<>();
        mFragments.add(new MerchantOrderFragment());
        mFragments.add(new ServiceOrderFragment());

        mViewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), mFragments));

        // Must come after setAdapter, since the tabs are created from the adapter's pages and
        // getTabAt(1) below exists only then.
        mTabLayout.setupWithViewPager(mViewPager);
        // Any other value, including the -1 default, leaves the first tab selected.
        if (pay_order_type == 2) {
            TabLayout.Tab tab = mTabLayout.getTabAt(1);
            tab.select();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order;
    }

    class OrderPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mList;

        OrderPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mList = list;
        }

        @Override
        public int getCount() {
            // Two here, as initView adds two fragments; the count must not exceed the titles
            // length or getPageTitle indexes past it.
            return mList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
