/*
 * Binds NotificationInfoActivity's ten view fields to views found by id in the given source, and
 * clears them again on unbind. Each lookup passes the field name as a description, so a missing or
 * mistyped view is reported against the field it was meant for. The activity's fields must be
 * non-private for these direct assignments to compile.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * The type parameter lets the same binder fill the fields of NotificationInfoActivity or any
 * subclass of it.
 */
public class NotificationInfoActivity$$ViewBinder<T extends NotificationInfoActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so an id missing from the layout fails the
   * whole bind. castView then checks the view against the field's declared type.
   */
  @Override
  public void bind(
       ButterKnife.Finder finder,
       T target,
      Object source) {
    target.mBackIv = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'"),
        R.id.back_iv,
        "field 'mBackIv'"
    );
    target.mToolbarTitle = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"),
        R.id.toolbar_title,
        "field 'mToolbarTitle'"
    );
    target.mToolbarLeftIcon = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'"),
        R.id.toolbar_left_icon,
        "field 'mToolbarLeftIcon'"
    );
    target.mToolbarRightIcon = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'"),
        R.id.toolbar_right_icon,
        "field 'mToolbarRightIcon'"
    );
    target.mToolbarRightIcon1 = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'"),
        R.id.toolbar_right_icon_1,
        "field 'mToolbarRightIcon1'"
    );
    target.mToolbarRightIcon2 = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'"),
        R.id.toolbar_right_icon_2,
        "field 'mToolbarRightIcon2'"
    );
    target.mToolbarRightText = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'"),
        R.id.toolbar_right_text,
        "field 'mToolbarRightText'"
    );
    target.mToolbarRl = (RelativeLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'"),
        R.id.toolbar_rl,
        "field 'mToolbarRl'"
    );
    // The view with id web_view is bound as a TextView, so the layout must declare it as one or
    // the cast fails.
    target.mWebView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"),
        R.id.web_view,
        "field 'mWebView'"
    );
    target.mTitleTv = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"),
        R.id.title_tv,
        "field 'mTitleTv'"
    );
  }

  /**
   * Sets all ten fields back to null so the activity no longer holds references to its views.
   */
  @Override
  public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightIcon1 = null;
    target.mToolbarRightIcon2 = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mWebView = null;
    target.mTitleTv = null;
  }
}
