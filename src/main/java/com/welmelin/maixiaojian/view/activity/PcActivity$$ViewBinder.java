/*
 * Binds PcActivity's layout to the activity: each required view is looked up by resource id, cast
 * to the type of its field and stored in the activity, and click listeners are attached that all
 * forward to PcActivity.onClick. bind must run after the activity's content view exists, because
 * every lookup is required. unbind later clears the same fields. The description string passed
 * with each lookup names the field or method the view is needed for, so a missing id can be
 * reported by name.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

public class PcActivity$$ViewBinder<T extends PcActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder searches source for each id and target receives the results. Every lookup uses
   * findRequiredView, so a layout that lacks one of these ids fails binding instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView returns a plain View, and castView converts it
    // to the field's declared type (ImageView for mBackIv).
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.head_img_iv, "field 'mHeadImgIv'");
    target.mHeadImgIv = finder.castView(view, R.id.head_img_iv, "field 'mHeadImgIv'");
    // head_photo_ll is needed both as a field and as a click source, so its description mentions
    // both and the same view gets a listener right after the cast.
    view = finder.findRequiredView(source, R.id.head_photo_ll, "field 'mHeadPhotoLl' and method 'onClick'");
    target.mHeadPhotoLl = finder.castView(view, R.id.head_photo_ll, "field 'mHeadPhotoLl'");
    // Uses ButterKnife's debouncing listener, which drops a repeated click that arrives in quick
    // succession and otherwise passes the view to onClick, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.name_rl, "field 'mNameRl' and method 'onClick'");
    target.mNameRl = finder.castView(view, R.id.name_rl, "field 'mNameRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.age_tv, "field 'mAgeTv'");
    target.mAgeTv = finder.castView(view, R.id.age_tv, "field 'mAgeTv'");
    // age_rl and sex_rl only fill fields; no listener is attached to them here, so taps on them
    // never reach onClick.
    view = finder.findRequiredView(source, R.id.age_rl, "field 'mAgeRl'");
    target.mAgeRl = finder.castView(view, R.id.age_rl, "field 'mAgeRl'");
    view = finder.findRequiredView(source, R.id.sex_iv, "field 'mSexIv'");
    target.mSexIv = finder.castView(view, R.id.sex_iv, "field 'mSexIv'");
    view = finder.findRequiredView(source, R.id.sex_rl, "field 'mSexRl'");
    target.mSexRl = finder.castView(view, R.id.sex_rl, "field 'mSexRl'");
    view = finder.findRequiredView(source, R.id.xingzuo_rl, "field 'mXingzuoRl'");
    target.mXingzuoRl = finder.castView(view, R.id.xingzuo_rl, "field 'mXingzuoRl'");
    view = finder.findRequiredView(source, R.id.xingzuo_tv, "field 'mXingzuoTv'");
    target.mXingzuoTv = finder.castView(view, R.id.xingzuo_tv, "field 'mXingzuoTv'");
    view = finder.findRequiredView(source, R.id.sign_iv, "field 'mSignIv'");
    target.mSignIv = finder.castView(view, R.id.sign_iv, "field 'mSignIv'");
    view = finder.findRequiredView(source, R.id.birth_tv, "field 'mBirthTv'");
    target.mBirthTv = finder.castView(view, R.id.birth_tv, "field 'mBirthTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.address_tv, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.select_img_count_tv, "field 'mSelect_img_count_tv'");
    target.mSelect_img_count_tv = finder.castView(view, R.id.select_img_count_tv, "field 'mSelect_img_count_tv'");
    view = finder.findRequiredView(source, R.id.recyclerView_imgs, "field 'mRecyclerView_imgs'");
    target.mRecyclerView_imgs = finder.castView(view, R.id.recyclerView_imgs, "field 'mRecyclerView_imgs'");
    // From here on views are only given listeners and no field. The shared `view` local is
    // reassigned for each, and each listener passes the clicked view on, so onClick can tell the
    // views apart by id.
    view = finder.findRequiredView(source, R.id.address_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.address_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.shimingrenzheng_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls the same 19 fields that bind assigned, so the activity stops referencing its views; the
   * listeners attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mHeadImgIv = null;
    target.mHeadPhotoLl = null;
    target.mNameTv = null;
    target.mNameRl = null;
    target.mAgeTv = null;
    target.mAgeRl = null;
    target.mSexIv = null;
    target.mSexRl = null;
    target.mXingzuoRl = null;
    target.mXingzuoTv = null;
    target.mSignIv = null;
    target.mBirthTv = null;
    target.mAddressTv = null;
    target.mSelect_img_count_tv = null;
    target.mRecyclerView_imgs = null;
  }
}
