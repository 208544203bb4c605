/*
 * Sets up a two-tab screen: a ViewPager of two child fragments under a TabLayout titled from
 * TITLES, plus a toolbar title and a back button that finishes the host activity. The page
 * fragments are created together with this fragment and handed out by position. TITLES and
 * mFragments must therefore keep the same order and length.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseFragment;

/**
 * 评论: "我的评论"和"评论我的"两页
 */
public class CommentListFragment extends BaseFragment {

    private static final String[] TITLES = {"我的评论", "评论我的"};
    private final Fragment[] mFragments = {new WodeCommentFragment(), new CommentWodeFragment()};

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // No request is made before showSuccess, and reload does nothing, because the content
        // lives in the child pages.
        mLoadService.showSuccess();
        ((TextView) mView.findViewById(R.id.toolbar_title)).setText("评论");
        mView.findViewById(R.id.back_iv).setOnClickListener(v -> getActivity().finish());
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new CommentPagerAdapter(getChildFragmentManager()));
        ((TabLayout) mView.findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void reload() {
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position that has no fragment in the manager
     * yet; getItem then returns the instance already built.
     */
    class CommentPagerAdapter extends FragmentPagerAdapter {

        CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
