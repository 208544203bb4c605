/*
 * Shows a two-tab pager of referral records. The boolean intent extra isSurprise, false when
 * absent, chooses the toolbar title, the pair of fragments and the tab labels. The inner adapter
 * serves the fragments from mFragments and takes its labels from whichever title array matches the
 * flag. The flag and the list must both be set in initView before the adapter is attached.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.view.fragment.User2Fragment;
import com.welmelin.maixiaojian.view.fragment.User3Fragment;
import com.welmelin.maixiaojian.view.fragment.User4Fragment;
import com.welmelin.maixiaojian.view.fragment.UserFragment;

import java.util.ArrayList;

public class YaoQingInfoActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    /**
     * Not bound by annotation; initView assigns it, and it is null before then.
     */
    public TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    
    private ArrayList<Fragment> mFragments;
    /**
     * Read once in initView and read again by getPageTitle, so both the fragments and the labels
     * follow the same flag.
     */
    private boolean mIsSurprise;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yao_qing_info;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mFragments = new ArrayList<>();
        mIsSurprise = getIntent().getBooleanExtra("isSurprise",false);
        if (mIsSurprise){
            setToolBarTitle("推广记录");
            mFragments.add(new UserFragment());
            mFragments.add(new User2Fragment());
        }else {
            setToolBarTitle("推荐好友明细");
            mFragments.add(new User3Fragment());
            mFragments.add(new User4Fragment());
        }
        // The adapter is set before setupWithViewPager so that the tabs are built from its count
        // and page titles.
        mViewPager.setAdapter(new YaoqingAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Indexed by pager position; each array has two labels for the two fragments. For example,
     * with isSurprise true, position 1 gives "二级推广". Adding a fragment without a matching label
     * makes getPageTitle index past the end.
     */
    String[] titles1 = new String[]{"一级推广", "二级推广"};
    String[] titles2 = new String[]{"普通用户", "vip用户"};

    class YaoqingAdapter extends FragmentPagerAdapter {

        YaoqingAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances created in initView rather than building new ones.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Chooses the label set with the same flag that chose the fragments, so labels and
            // pages stay matched.
            if (mIsSurprise) {
                return titles1[position];
            }

            return titles2[position];
        }
    }
    @Override
    protected void setListener() {

    }
}
