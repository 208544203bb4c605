/*
 * Hosts four order list pages in a swipeable ViewPager under a TabLayout header. initView builds
 * the tab titles and the child fragments as two parallel lists. It hands them to a
 * FragmentPagerAdapter backed by the child fragment manager, then links the tabs to the pager so
 * each tab's text comes from getPageTitle.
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

import java.util.ArrayList;

public class ServiceOrderFragment extends BaseFragment {
    private ArrayList<Fragment> mFragments;
    //头标题
    private String[] mTitles;

    @Override
    protected void reload() {

    }

    @Override
    protected void initView(Bundle bundle) {
        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order, or getPageTitle and getItem disagree.
        mTitles = new String[]{"全部", "待付款", "待使用", "已完成"};
        mFragments = new ArrayList<>();
        mFragments.add(new ServiceAllOrderFragment());
        mFragments.add(new ServiceOrder_1_Fragment());
        mFragments.add(new ServiceOrder_2_Fragment());
        mFragments.add(new ServiceOrder_3_Fragment());
        TabLayout tabLayout = mView.findViewById(R.id.tab_layout);
        ViewPager viewPager = mView.findViewById(R.id.viewpager);

        //setupWithViewPager利用FragmentPager构造TabTitle tab的数目以viewPager的数目决定
        for (String title : mTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The child fragment manager is used because the pages live inside this fragment; getItem
        // hands back the prebuilt instances rather than creating new ones.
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
        // Linking repopulates the tabs from the adapter, one tab per page, with the text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // The four pages have at most three neighbours, so a limit of 5 keeps every page alive
        // once it is created.
        viewPager.setOffscreenPageLimit(5);
        // The container fetches nothing itself, so it switches straight to the content state.
        mLoadService.showSuccess();
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_pager_item, null);
    }

}
