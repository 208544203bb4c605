/*
 * Shows task records as four swipeable pages under a tab strip. initView builds the fragments and
 * wraps them in a pager adapter that also serves tab labels from the title array, then links the
 * tabs to the pager. setListener only sets the toolbar title.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.view.fragment.TaskFragment1;
import com.welmelin.maixiaojian.view.fragment.TaskFragment2;
import com.welmelin.maixiaojian.view.fragment.TaskFragment3;
import com.welmelin.maixiaojian.view.fragment.TaskFragment4;

import java.util.ArrayList;

public class TaskRecordActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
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

    /**
     * Tab labels by page index. The order must match the fragments added in initView, since
     * getPageTitle reads this array with the same position.
     */
    String [] title = new String[]{"待审核","审核通过","审核驳回","公益"};

    @Override
    protected void setListener() {
        setToolBarTitle("任务记录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getItem returns these same four instances every time, and the adapter keeps this list
        // for as long as the pager uses it.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TaskFragment1());
        fragments.add(new TaskFragment2());
        fragments.add(new TaskFragment3());
        fragments.add(new TaskFragment4());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // A fragment added without a matching title would throw
                // ArrayIndexOutOfBoundsException here; for example, position 4 in this four-entry
                // array.
                return title[position];
            }
        });

        // With four pages, a limit of 4 keeps every page other than the current one alive, so
        // swiping never rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(4);
        // Called after setAdapter so the tabs are built from the adapter's count and page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_task_record;
    }
}
