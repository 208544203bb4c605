/*
 * Binds the sixteen views of a video-detail holder layout to the holder's fields and releases them
 * again, in the ButterKnife binder style. bind looks each view up by resource id inside the given
 * source, casts it to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. bind must run before the holder touches any of these fields, and unbind
 * only after the holder stops using them, or field access will hit null.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.jzvd.JzvdStd;

/**
 * The type bound T is the holder class, so one binder instance can fill any instance of that
 * holder.
 */
public class MaiquVideoInfoActivity$VideoInfoViewHolder$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails
     * during binding rather than leaving a null field; the quoted field name is the label used in
     * that failure message.
     */
    public void bind( ButterKnife.Finder finder, T target, Object source) {
        // The player view must really be a JzvdStd in the layout; castView fails on a plain View
        // with the same id.
        target.videoplayer = (JzvdStd) finder.castView((View) finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'"), R.id.videoplayer, "field 'videoplayer'");
        target.mBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'"), R.id.back_iv, "field 'mBackIv'");
        target.mShareIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv'"), R.id.share_iv, "field 'mShareIv'");
        target.mFollowTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.follow_tv, "field 'mFollowTv'"), R.id.follow_tv, "field 'mFollowTv'");
        target.mMaiquHeadImgIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_headImg_iv, "field 'mMaiquHeadImgIv'"), R.id.maiqu_headImg_iv, "field 'mMaiquHeadImgIv'");
        // The id R.id.text is stored in the field mTextWebView, so renaming either the id or the
        // field means changing both strings and ids on this line.
        target.mTextWebView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mTextWebView'"), R.id.text, "field 'mTextWebView'");
        target.mMaiquZanIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_zan_iv, "field 'mMaiquZanIv'"), R.id.maiqu_zan_iv, "field 'mMaiquZanIv'");
        target.mMaiquZanCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_zan_count_tv, "field 'mMaiquZanCountTv'"), R.id.maiqu_zan_count_tv, "field 'mMaiquZanCountTv'");
        target.mMaiquCaiIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_cai_iv, "field 'mMaiquCaiIv'"), R.id.maiqu_cai_iv, "field 'mMaiquCaiIv'");
        target.mMaiquCaiCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_cai_count_tv, "field 'mMaiquCaiCountTv'"), R.id.maiqu_cai_count_tv, "field 'mMaiquCaiCountTv'");
        target.mMaiquCommentIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_comment_iv, "field 'mMaiquCommentIv'"), R.id.maiqu_comment_iv, "field 'mMaiquCommentIv'");
        target.mMaiquItemCommentCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_item_comment_count_tv, "field 'mMaiquItemCommentCountTv'"), R.id.maiqu_item_comment_count_tv, "field 'mMaiquItemCommentCountTv'");
        // These four containers are bound like the other views, so the layout must declare them as
        // LinearLayout, ImageView, LinearLayout and RelativeLayout in that order of lines,
        // matching each cast.
        target.mShareLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_ll, "field 'mShareLl'"), R.id.share_ll, "field 'mShareLl'");
        target.mShareImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_img, "field 'mShareImg'"), R.id.share_img, "field 'mShareImg'");
        target.mZanCaiLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.zan_cai_ll, "field 'mZanCaiLl'"), R.id.zan_cai_ll, "field 'mZanCaiLl'");
        target.mZanCaiRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.zan_cai_rl, "field 'mZanCaiRl'"), R.id.zan_cai_rl, "field 'mZanCaiRl'");
    }
    
    /**
     * Clears exactly the fields set in bind, so the holder keeps no references to the old view
     * tree; any field added to bind needs a matching null here.
     */
    public void unbind(T target) {
        target.videoplayer = null;
        target.mBackIv = null;
        target.mShareIv = null;
        target.mFollowTv = null;
        target.mMaiquHeadImgIv = null;
        target.mTextWebView = null;
        target.mMaiquZanIv = null;
        target.mMaiquZanCountTv = null;
        target.mMaiquCaiIv = null;
        target.mMaiquCaiCountTv = null;
        target.mMaiquCommentIv = null;
        target.mMaiquItemCommentCountTv = null;
        target.mShareLl = null;
        target.mShareImg = null;
        target.mZanCaiLl = null;
        target.mZanCaiRl = null;
    }
}
