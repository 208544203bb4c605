/*
 * Builds the merchant's order screen as five swipeable pages under a tab bar. Titles and page
 * fragments sit in two parallel lists, and the pager adapter reads both by the same position. The
 * tabs are tied to the pager, all pages are kept loaded, and the screen opens on the page index
 * the hosting OrderActivity chose.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.view.activity.OrderActivity;

import java.util.ArrayList;

/**
 * 订单管理——>商户端
 */

public class MerchantOrderFragment extends BaseFragment {

    /**
     * Index i titles the page at index i of mFragments, so both must stay the same length and
     * order.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void reload() {

    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // a container.
        return inflater.inflate(R.layout.order_pager_item, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order must match the fragment list below: index 0 is all orders, 1 to 4 the status
        // pages.
        mTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};
        mFragments = new ArrayList<>();
        mFragments.add(new ProductAllOrderFragment());
        mFragments.add(new ProductOrder_1_Fragment());
        mFragments.add(new ProductOrder_2_Fragment());
        mFragments.add(new ProductOrder_3_Fragment());
        mFragments.add(new ProductOrder_4_Fragment());
        TabLayout tab = mView.findViewById(R.id.tab_layout);
        ViewPager viewPager = mView.findViewById(R.id.viewpager);
        for (String item : mTitles) {
            tab.addTab(tab.newTab().setText(item));
        }
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // setupWithViewPager rebuilds the tab list from the adapter's getPageTitle, so the visible
        // tab labels come from mTitles through the adapter.
        tab.setupWithViewPager(viewPager);
        // A limit of 5 covers the four pages beside the current one, so every page is created up
        // front and none is destroyed on swipe.
        viewPager.setOffscreenPageLimit(5);//预先加载数量
        mLoadService.showSuccess();

        //按 OrderActivity 传入的标记切换到对应的页
        int flag = ((OrderActivity) getActivity()).mFlag;
        // The cast throws if the host is not an OrderActivity; -1 keeps page 0, while for example
        // a flag of 2 opens the 待发货 tab.
        if (flag != -1)
            viewPager.setCurrentItem(flag);
    }
}
