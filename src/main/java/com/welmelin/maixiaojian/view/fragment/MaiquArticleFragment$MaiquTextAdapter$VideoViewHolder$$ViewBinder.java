/*
 * Binds the views of one video row in the list to the holder's fields, and clears them again. bind
 * looks up each field's view by resource id in source through the ButterKnife finder, and unbind
 * nulls the same fields. A holder must be bound before its fields are read. Any field added to one
 * method needs a matching line in the other.
 */
package com.welmelin.maixiaojian.view.fragment;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class MaiquArticleFragment$MaiquTextAdapter$VideoViewHolder$$ViewBinder<T extends MaiquArticleFragment.MaiquTextAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout that lacks any of these ids makes bind
   * throw instead of leaving a field null. The quoted field text only names the field in that
   * error. castView then casts the view it found to the field's declared type, and a type mismatch
   * fails the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMaiquItemHeadImgIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_headImg_iv, "field 'mMaiquItemHeadImgIv'"), R.id.maiqu_item_headImg_iv, "field 'mMaiquItemHeadImgIv'");
    target.mMaiquItemNameTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_name_tv, "field 'mMaiquItemNameTv'"), R.id.maiqu_item_name_tv, "field 'mMaiquItemNameTv'");
    target.mMaiquItemTimeTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_time_tv, "field 'mMaiquItemTimeTv'"), R.id.maiqu_item_time_tv, "field 'mMaiquItemTimeTv'");
    target.mMaiquItemJingxuanIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_jingxuan_iv, "field 'mMaiquItemJingxuanIv'"), R.id.maiqu_item_jingxuan_iv, "field 'mMaiquItemJingxuanIv'");
    target.mMaiquItemFollowIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_follow_iv, "field 'mMaiquItemFollowIv'"), R.id.maiqu_item_follow_iv, "field 'mMaiquItemFollowIv'");
    target.mMapFaquanTv = finder.castView(finder.findRequiredView(source, R.id.map_faquan_tv, "field 'mMapFaquanTv'"), R.id.map_faquan_tv, "field 'mMapFaquanTv'");
    // There is no castView here, unlike most lines: the view is stored as found, which fits a
    // field declared as a plain View. Giving this field a narrower type would require the castView
    // wrapper.
    target.mMaiquItemImgRl = finder.findRequiredView(source, R.id.maiqu_item_img_rl, "field 'mMaiquItemImgRl'");
    target.mMaiquItemTextTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_text_tv, "field 'mMaiquItemTextTv'"), R.id.maiqu_item_text_tv, "field 'mMaiquItemTextTv'");
    target.mMaiquItemImgIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_img_iv, "field 'mMaiquItemImgIv'"), R.id.maiqu_item_img_iv, "field 'mMaiquItemImgIv'");
    target.mMaiquZanIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_zan_iv, "field 'mMaiquZanIv'"), R.id.maiqu_zan_iv, "field 'mMaiquZanIv'");
    target.mMaiquZanCountTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_zan_count_tv, "field 'mMaiquZanCountTv'"), R.id.maiqu_zan_count_tv, "field 'mMaiquZanCountTv'");
    target.mMaiquCaiIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_cai_iv, "field 'mMaiquCaiIv'"), R.id.maiqu_cai_iv, "field 'mMaiquCaiIv'");
    // This view is also stored uncast, like the image container above. The field name must match
    // the holder's declaration exactly, because the binder assigns it directly.
    target.mAiquItemVideoRl = finder.findRequiredView(source, R.id.maiqu_item_video_rl, "field 'mAiquItemVideoRl'");
    target.mMaiquCaiCountTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_cai_count_tv, "field 'mMaiquCaiCountTv'"), R.id.maiqu_cai_count_tv, "field 'mMaiquCaiCountTv'");
    target.mMaiquCommentIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_comment_iv, "field 'mMaiquCommentIv'"), R.id.maiqu_comment_iv, "field 'mMaiquCommentIv'");
    target.mMaiquItemCommentCountTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_comment_count_tv, "field 'mMaiquItemCommentCountTv'"), R.id.maiqu_item_comment_count_tv, "field 'mMaiquItemCommentCountTv'");
    target.mMaiquItemCommentHeadimgIv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_comment_headimg_iv, "field 'mMaiquItemCommentHeadimgIv'"), R.id.maiqu_item_comment_headimg_iv, "field 'mMaiquItemCommentHeadimgIv'");
    target.mMaiquItemCommentNameTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_comment_name_tv, "field 'mMaiquItemCommentNameTv'"), R.id.maiqu_item_comment_name_tv, "field 'mMaiquItemCommentNameTv'");
    target.mMaiquItemCommentContentTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_comment_content_tv, "field 'mMaiquItemCommentContentTv'"), R.id.maiqu_item_comment_content_tv, "field 'mMaiquItemCommentContentTv'");
    target.mDeityRl = finder.castView(finder.findRequiredView(source, R.id.deity_rl, "field 'mDeityRl'"), R.id.deity_rl, "field 'mDeityRl'");
    target.mMaiquItemLl = finder.castView(finder.findRequiredView(source, R.id.maiqu_item_ll, "field 'mMaiquItemLl'"), R.id.maiqu_item_ll, "field 'mMaiquItemLl'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder no longer refers to the
   * row's views. A field added to bind but left out here would keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.mMaiquItemHeadImgIv = null;
    target.mMaiquItemNameTv = null;
    target.mMaiquItemTimeTv = null;
    target.mMaiquItemJingxuanIv = null;
    target.mMaiquItemFollowIv = null;
    target.mMapFaquanTv = null;
    target.mMaiquItemImgRl = null;
    target.mMaiquItemTextTv = null;
    target.mMaiquItemImgIv = null;
    target.mMaiquZanIv = null;
    target.mMaiquZanCountTv = null;
    target.mMaiquCaiIv = null;
    target.mAiquItemVideoRl = null;
    target.mMaiquCaiCountTv = null;
    target.mMaiquCommentIv = null;
    target.mMaiquItemCommentCountTv = null;
    target.mMaiquItemCommentHeadimgIv = null;
    target.mMaiquItemCommentNameTv = null;
    target.mMaiquItemCommentContentTv = null;
    target.mDeityRl = null;
    target.mMaiquItemLl = null;
  }
}
