/*
 * Hosts three coupon list tabs in a ViewPager bound to a TabLayout, plus a toolbar search icon
 * that opens SearchCouponActivity with the index of the tab on screen. getContentViewId inflates
 * the layout, binds ButterKnife and keeps the root in mView. initView reads mView, so
 * getContentViewId has to run first.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.view.activity.SearchCouponActivity;

import java.util.ArrayList;

public class CouponFragment extends BaseFragment {
    /**
     * Request code the list fragments use when opening a coupon detail; CouponPickFragment removes
     * the row at COUPON_POSITION when this request returns RESULT_OK.
     */
    public static final int CHAT_DELETE_COUPON = 103;
    public static final String COUPON_POSITION = "coupon_position";
    public static final String CURRENT_PAGE = "current_page";

    public ViewPager mCouponViewPager;

    private View mView;

    /**
     * Left empty because each tab fragment loads its own data.
     */
    @Override
    protected void reload() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView toolbar_right_icon = mView.findViewById(R.id.toolbar_right_icon);
        toolbar_right_icon.setOnClickListener(v -> startActivity(SearchCouponActivity.class, CURRENT_PAGE,
                mCouponViewPager.getCurrentItem()));

        // Titles are indexed by page position and must stay in the same order as the fragments
        // added below.
        final String[] title = {"捡的", "发的", "偷的"};
        mCouponViewPager = mView.findViewById(R.id.coupon_pager);
        TabLayout tabLayout = mView.findViewById(R.id.tab_layout);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CouponPickFragment.getInstance());
        fragments.add(CouponFaFragment.getInstance());
        fragments.add(CouponTouFragment.getInstance());
        mCouponViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });
        // With three pages, a limit of 3 keeps every tab's fragment alive while switching, so
        // their lists are not rebuilt.
        mCouponViewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(mCouponViewPager);
        // Switches straight to the content view, since this container does no loading of its own.
        mLoadService.showSuccess();
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_coupon, null);
        ButterKnife.bind(this, mView);
        return mView;
    }
}
