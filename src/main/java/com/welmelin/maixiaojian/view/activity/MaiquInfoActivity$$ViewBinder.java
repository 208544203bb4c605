/*
 * Binds the activity's layout views to its fields and wires click handling, in the shape
 * ButterKnife expects of a ViewBinder. bind looks up each view by resource id through the Finder,
 * casts it to the field's declared type and stores it on the target. Some views also get a
 * debouncing listener that forwards every click to the target's single onClick method. unbind sets
 * each bound field back to null. bind needs the target's view hierarchy to exist already, and
 * after unbind the target holds only nulls in these fields.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.view.custom.MyScrollView;

/**
 * Generic over T so the same binder also serves subclasses of the activity; the fields it writes
 * must not be private, since this class assigns them directly from the same package.
 */
public class MaiquInfoActivity$$ViewBinder<T extends MaiquInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched and finder decides how to search it. Every lookup here is
   * required: findRequiredView throws when the id is absent, and the quoted description names the
   * field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView or setOnClickListener must stay right
    // after its own findRequiredView.
    View view;
    // Lookups run top to bottom and stop at the first failure, so a missing or mistyped view
    // leaves the fields above it assigned and every later field and click listener unset.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    // castView checks the found view against the field's type and fails with the same description
    // if the layout holds a different widget class.
    target.mBackIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = (ImageView) finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    // The toolbar right icons and text are all required, so a layout that leaves one of them out
    // fails binding even if the activity never uses it.
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = (ImageView) finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    target.mToolbarRightIcon1 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    target.mToolbarRightIcon2 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = (RelativeLayout) finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    // The maiqu_item_* views below hold the main item's header: head image, name, time and the
    // jingxuan and follow images.
    view = finder.findRequiredView(source, R.id.maiqu_item_headImg_iv, "field 'mMaiquItemHeadImgIv'");
    target.mMaiquItemHeadImgIv = (ImageView) finder.castView(view, R.id.maiqu_item_headImg_iv, "field 'mMaiquItemHeadImgIv'");
    view = finder.findRequiredView(source, R.id.maiqu_item_name_tv, "field 'mMaiquItemNameTv'");
    target.mMaiquItemNameTv = (TextView) finder.castView(view, R.id.maiqu_item_name_tv, "field 'mMaiquItemNameTv'");
    view = finder.findRequiredView(source, R.id.maiqu_item_time_tv, "field 'mMaiquItemTimeTv'");
    target.mMaiquItemTimeTv = (TextView) finder.castView(view, R.id.maiqu_item_time_tv, "field 'mMaiquItemTimeTv'");
    // The field is named like a TextView but the id is cast to ImageView; the field's declared
    // type, not its suffix, decides what castView accepts.
    view = finder.findRequiredView(source, R.id.maiqu_item_jingxuan_iv, "field 'mMaiquItemJingxuanTv'");
    target.mMaiquItemJingxuanTv = (ImageView) finder.castView(view, R.id.maiqu_item_jingxuan_iv, "field 'mMaiquItemJingxuanTv'");
    // This description names both the field and onClick, so a missing view is reported for both
    // bindings at once; the field is assigned before the listener, so a failed cast also skips the
    // listener.
    view = finder.findRequiredView(source, R.id.maiqu_item_follow_iv, "field 'mMaiquItemFollowTv' and method 'onClick'");
    target.mMaiquItemFollowTv = (ImageView) finder.castView(view, R.id.maiqu_item_follow_iv, "field 'mMaiquItemFollowTv'");
    // DebouncingOnClickListener runs doClick only while a shared flag is set, clears it and posts
    // a re-enable to the view, so a second tap in the same frame is dropped, including a tap on
    // another debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same target.onClick, which has to tell them apart
        // from the view it is passed, for example by its id.
        target.onClick(p0);
      }
    });
    // The deity_comment_* views form one fixed comment block; its content, zan and cai views
    // forward clicks, while count, head image, name and time are plain fields.
    view = finder.findRequiredView(source, R.id.deity_comment_count_tv, "field 'mDeityCommentCountTv'");
    target.mDeityCommentCountTv = (TextView) finder.castView(view, R.id.deity_comment_count_tv, "field 'mDeityCommentCountTv'");
    view = finder.findRequiredView(source, R.id.deity_comment_headImg_iv, "field 'mDeityCommentHeadImgIv'");
    target.mDeityCommentHeadImgIv = (ImageView) finder.castView(view, R.id.deity_comment_headImg_iv, "field 'mDeityCommentHeadImgIv'");
    view = finder.findRequiredView(source, R.id.deity_comment_name_tv, "field 'mDeityCommentNameTv'");
    target.mDeityCommentNameTv = (TextView) finder.castView(view, R.id.deity_comment_name_tv, "field 'mDeityCommentNameTv'");
    view = finder.findRequiredView(source, R.id.deity_comment_content_tv, "field 'mDeityCommentContentTv' and method 'onClick'");
    target.mDeityCommentContentTv = (TextView) finder.castView(view, R.id.deity_comment_content_tv, "field 'mDeityCommentContentTv'");
    // Same forwarding as the follow view; the listener captures target, so it keeps calling this
    // activity instance for as long as the view holds it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deity_comment_time_tv, "field 'mDeityCommentTimeTv'");
    target.mDeityCommentTimeTv = (TextView) finder.castView(view, R.id.deity_comment_time_tv, "field 'mDeityCommentTimeTv'");
    view = finder.findRequiredView(source, R.id.deity_comment_zan_iv, "field 'mDeityCommentZanIv' and method 'onClick'");
    target.mDeityCommentZanIv = (ImageView) finder.castView(view, R.id.deity_comment_zan_iv, "field 'mDeityCommentZanIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deity_comment_zan_count_tv, "field 'mDeityCommentZanCountTv'");
    target.mDeityCommentZanCountTv = (TextView) finder.castView(view, R.id.deity_comment_zan_count_tv, "field 'mDeityCommentZanCountTv'");
    view = finder.findRequiredView(source, R.id.deity_comment_cai_iv, "field 'mDeityCommentCaiIv' and method 'onClick'");
    target.mDeityCommentCaiIv = (ImageView) finder.castView(view, R.id.deity_comment_cai_iv, "field 'mDeityCommentCaiIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deity_comment_cai_count_tv, "field 'mDeityCommentCaiCountTv'");
    target.mDeityCommentCaiCountTv = (TextView) finder.castView(view, R.id.deity_comment_cai_count_tv, "field 'mDeityCommentCaiCountTv'");
    // The block's container is bound as a LinearLayout, so the target can work on the whole block
    // through this one field.
    view = finder.findRequiredView(source, R.id.deity_comment_ll, "field 'mDeityCommentLl'");
    target.mDeityCommentLl = (LinearLayout) finder.castView(view, R.id.deity_comment_ll, "field 'mDeityCommentLl'");
    // The unsuffixed hot_comment_* ids and the _2 ids further down bind two comment slots with the
    // same structure, each with clickable content, zan and cai views.
    view = finder.findRequiredView(source, R.id.hot_comment_count_tv, "field 'mHotCommentCountTv'");
    target.mHotCommentCountTv = (TextView) finder.castView(view, R.id.hot_comment_count_tv, "field 'mHotCommentCountTv'");
    view = finder.findRequiredView(source, R.id.hot_comment_headImg_iv, "field 'mHotCommentHeadImgIv'");
    target.mHotCommentHeadImgIv = (ImageView) finder.castView(view, R.id.hot_comment_headImg_iv, "field 'mHotCommentHeadImgIv'");
    view = finder.findRequiredView(source, R.id.hot_comment_name_tv, "field 'mHotCommentNameTv'");
    target.mHotCommentNameTv = (TextView) finder.castView(view, R.id.hot_comment_name_tv, "field 'mHotCommentNameTv'");
    view = finder.findRequiredView(source, R.id.hot_comment_content_tv, "field 'mHotCommentContentTv' and method 'onClick'");
    target.mHotCommentContentTv = (TextView) finder.castView(view, R.id.hot_comment_content_tv, "field 'mHotCommentContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_comment_time_tv, "field 'mHotCommentTimeTv'");
    target.mHotCommentTimeTv = (TextView) finder.castView(view, R.id.hot_comment_time_tv, "field 'mHotCommentTimeTv'");
    view = finder.findRequiredView(source, R.id.hot_comment_zan_iv, "field 'mHotCommentZanIv' and method 'onClick'");
    target.mHotCommentZanIv = (ImageView) finder.castView(view, R.id.hot_comment_zan_iv, "field 'mHotCommentZanIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_comment_zan_count_tv, "field 'mHotCommentZanCountTv'");
    target.mHotCommentZanCountTv = (TextView) finder.castView(view, R.id.hot_comment_zan_count_tv, "field 'mHotCommentZanCountTv'");
    view = finder.findRequiredView(source, R.id.hot_comment_cai_iv, "field 'mHotCommentCaiIv' and method 'onClick'");
    target.mHotCommentCaiIv = (ImageView) finder.castView(view, R.id.hot_comment_cai_iv, "field 'mHotCommentCaiIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_comment_cai_count_tv, "field 'mHotCommentCaiCountTv'");
    target.mHotCommentCaiCountTv = (TextView) finder.castView(view, R.id.hot_comment_cai_count_tv, "field 'mHotCommentCaiCountTv'");
    // Second hot comment slot; it has no count field of its own, the shared count is the one bound
    // above.
    view = finder.findRequiredView(source, R.id.hot_comment_headImg_iv_2, "field 'mHotCommentHeadImgIv2'");
    target.mHotCommentHeadImgIv2 = (ImageView) finder.castView(view, R.id.hot_comment_headImg_iv_2, "field 'mHotCommentHeadImgIv2'");
    view = finder.findRequiredView(source, R.id.hot_comment_name_tv_2, "field 'mHotCommentNameTv2'");
    target.mHotCommentNameTv2 = (TextView) finder.castView(view, R.id.hot_comment_name_tv_2, "field 'mHotCommentNameTv2'");
    view = finder.findRequiredView(source, R.id.hot_comment_content_tv_2, "field 'mHotCommentContentTv2' and method 'onClick'");
    target.mHotCommentContentTv2 = (TextView) finder.castView(view, R.id.hot_comment_content_tv_2, "field 'mHotCommentContentTv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_comment_time_tv_2, "field 'mHotCommentTimeTv2'");
    target.mHotCommentTimeTv2 = (TextView) finder.castView(view, R.id.hot_comment_time_tv_2, "field 'mHotCommentTimeTv2'");
    view = finder.findRequiredView(source, R.id.hot_comment_zan_iv_2, "field 'mHotCommentZanIv2' and method 'onClick'");
    target.mHotCommentZanIv2 = (ImageView) finder.castView(view, R.id.hot_comment_zan_iv_2, "field 'mHotCommentZanIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hot_icon_iv sits among the second slot's lookups; its place only matters for which fields
    // are already set when an earlier lookup throws.
    view = finder.findRequiredView(source, R.id.hot_icon_iv, "field 'hot_icon_iv'");
    target.hot_icon_iv = (ImageView) finder.castView(view, R.id.hot_icon_iv, "field 'hot_icon_iv'");
    view = finder.findRequiredView(source, R.id.hot_comment_zan_count_tv_2, "field 'mHotCommentZanCountTv2'");
    target.mHotCommentZanCountTv2 = (TextView) finder.castView(view, R.id.hot_comment_zan_count_tv_2, "field 'mHotCommentZanCountTv2'");
    view = finder.findRequiredView(source, R.id.hot_comment_cai_iv_2, "field 'mHotCommentCaiIv2' and method 'onClick'");
    target.mHotCommentCaiIv2 = (ImageView) finder.castView(view, R.id.hot_comment_cai_iv_2, "field 'mHotCommentCaiIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_comment_cai_count_tv_2, "field 'mHotCommentCaiCountTv2'");
    target.mHotCommentCaiCountTv2 = (TextView) finder.castView(view, R.id.hot_comment_cai_count_tv_2, "field 'mHotCommentCaiCountTv2'");
    // Container for both hot comment slots, bound after all of their child views.
    view = finder.findRequiredView(source, R.id.hot_comment_ll, "field 'mHotCommentLl'");
    target.mHotCommentLl = (LinearLayout) finder.castView(view, R.id.hot_comment_ll, "field 'mHotCommentLl'");
    // The comment list is a support-library RecyclerView, so the layout must use that class for
    // comment_recycler_view.
    view = finder.findRequiredView(source, R.id.comment_recycler_view, "field 'mCommentRecyclerView'");
    target.mCommentRecyclerView = (RecyclerView) finder.castView(view, R.id.comment_recycler_view, "field 'mCommentRecyclerView'");
    view = finder.findRequiredView(source, R.id.maiqu_content_ll, "field 'mMaiquContentLl'");
    target.mMaiquContentLl = (LinearLayout) finder.castView(view, R.id.maiqu_content_ll, "field 'mMaiquContentLl'");
    // The WebView is held as a field like the others and is cleared in unbind along with them.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    // hot_comment_rl_2 is the second slot's own container, bound separately from the outer hot
    // comment container.
    view = finder.findRequiredView(source, R.id.hot_comment_rl_2, "field 'hot_comment_rl_2'");
    target.hot_comment_rl_2 = (RelativeLayout) finder.castView(view, R.id.hot_comment_rl_2, "field 'hot_comment_rl_2'");
    // The scroll container must be the project's MyScrollView; a plain ScrollView under this id
    // would fail castView.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (MyScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The loading, empty, error and delete views are all required, so the layout must contain each
    // of them even when they start hidden.
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = (LinearLayout) finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
    // share_iv is cast to LinearLayout, so the layout must declare that id on a LinearLayout
    // despite the _iv suffix.
    view = finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv'");
    target.mShareIv = (LinearLayout) finder.castView(view, R.id.share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.empty_ll = (LinearLayout) finder.castView(view, R.id.empty_ll, "field 'empty_ll'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'error_tv'");
    target.error_tv = (TextView) finder.castView(view, R.id.error_tv, "field 'error_tv'");
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'delete_tv'");
    target.delete_tv = (TextView) finder.castView(view, R.id.delete_tv, "field 'delete_tv'");
    // The id content_sl is stored in a field named mRelativeLayout, so a search for either name
    // alone will not turn up the other.
    view = finder.findRequiredView(source, R.id.content_sl, "field 'mRelativeLayout'");
    target.mRelativeLayout = (RelativeLayout) finder.castView(view, R.id.content_sl, "field 'mRelativeLayout'");
    // input_content_ll is bound for its click only, so there is no field to assign here and
    // nothing to clear in unbind; the description names just the method.
    view = finder.findRequiredView(source, R.id.input_content_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field bind assigned back to null, in the same order; code that reads these fields
   * after unbind gets null.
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
    target.mMaiquItemHeadImgIv = null;
    target.mMaiquItemNameTv = null;
    target.mMaiquItemTimeTv = null;
    target.mMaiquItemJingxuanTv = null;
    target.mMaiquItemFollowTv = null;
    target.mDeityCommentCountTv = null;
    target.mDeityCommentHeadImgIv = null;
    target.mDeityCommentNameTv = null;
    target.mDeityCommentContentTv = null;
    target.mDeityCommentTimeTv = null;
    target.mDeityCommentZanIv = null;
    target.mDeityCommentZanCountTv = null;
    target.mDeityCommentCaiIv = null;
    target.mDeityCommentCaiCountTv = null;
    target.mDeityCommentLl = null;
    target.mHotCommentCountTv = null;
    target.mHotCommentHeadImgIv = null;
    target.mHotCommentNameTv = null;
    target.mHotCommentContentTv = null;
    target.mHotCommentTimeTv = null;
    target.mHotCommentZanIv = null;
    target.mHotCommentZanCountTv = null;
    target.mHotCommentCaiIv = null;
    target.mHotCommentCaiCountTv = null;
    target.mHotCommentHeadImgIv2 = null;
    target.mHotCommentNameTv2 = null;
    target.mHotCommentContentTv2 = null;
    target.mHotCommentTimeTv2 = null;
    target.mHotCommentZanIv2 = null;
    target.hot_icon_iv = null;
    target.mHotCommentZanCountTv2 = null;
    target.mHotCommentCaiIv2 = null;
    target.mHotCommentCaiCountTv2 = null;
    target.mHotCommentLl = null;
    target.mCommentRecyclerView = null;
    target.mMaiquContentLl = null;
    target.mWebView = null;
    target.hot_comment_rl_2 = null;
    target.mScrollView = null;
    target.mLoadingLl = null;
    target.mShareIv = null;
    target.empty_ll = null;
    target.error_tv = null;
    target.delete_tv = null;
    target.mRelativeLayout = null;
  }
}
