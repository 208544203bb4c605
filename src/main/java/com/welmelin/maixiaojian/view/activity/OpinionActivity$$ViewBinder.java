/*
 * Wires OpinionActivity's four view fields to their layout views and clears them again. bind looks
 * up each required view by id in the source and casts it into the matching target field. unbind
 * nulls the same four fields so the activity stops holding the views.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class OpinionActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.OpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the given text, when the id is absent, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.opinion_et, "field 'mOpinionEt'");
    target.mOpinionEt = finder.castView(view, R.id.opinion_et, "field 'mOpinionEt'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mNextBtn'");
    target.mNextBtn = finder.castView(view, R.id.next_btn, "field 'mNextBtn'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mBackIv = null;
    target.mOpinionEt = null;
    target.mNextBtn = null;
    target.mToolbarTitle = null;
  }
}
