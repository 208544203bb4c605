/*
 * Binds MaiquVideoInfoActivity's mPagerRecyclerView to its layout view through ButterKnife and
 * clears it on unbind.
 */
package com.welmelin.maixiaojian.view.activity;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class MaiquVideoInfoActivity$$ViewBinder<T extends MaiquVideoInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when pager_recycler_view is absent, naming the field in the
        // error.
        target.mPagerRecyclerView = finder.castView(finder.findRequiredView(source, R.id.pager_recycler_view, "field 'mPagerRecyclerView'"), R.id.pager_recycler_view, "field 'mPagerRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mPagerRecyclerView = null;
    }
}
