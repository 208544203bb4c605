/*
 * Fills the video screen's hot-comment area from the server reply and wires each shown row to user
 * actions. onSuccess reads the model list. With one model, it fills the first row. With two, it
 * also reveals the second row and the hot icon and fills them. In each filled row, tapping the
 * avatar dismisses the comment-list dialog and opens that user's info. Tapping the text opens the
 * activity's comment dialog. Tapping like or dislike calls CanCaiUtil with the video id and the
 * comment id, handing it a nested callback bound to that row's icon and count views. When that
 * request succeeds, the callback redraws the icon and the count through UIUtils. Failures of
 * either request change nothing on screen.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.HotCommentBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

import retrofit2.Call;

// Fills the hot comment area with one or two hot comments.
class MaiquVideoHotCommentCallback extends BaseRetrofitCallback<HotCommentBean> {
    /**
     * Supplies the context, the comment-list dialog, the comment adapter and showCommentDialog
     * used by the listeners below.
     */
    final MaiquVideoInfoActivity activity;
    final LinearLayout mHotCommentLl;
    final TextView mHotCommentNameTv;
    final TextView mHotCommentContentTv;
    final TextView mHotCommentTimeTv;
    final TextView mHotCommentZanCountTv;
    final TextView mHotCommentCaiCountTv;
    final ImageView mHotCommentZanIv;
    final ImageView mHotCommentCaiIv;
    final ImageView mHotCommentHeadImgIv;
    /**
     * Video id sent with every like and dislike request and passed to the comment dialog.
     */
    final String happyWheatId;
    /**
     * Count label handed to showCommentDialog, which is the only place this class uses it.
     */
    final TextView maiquItemCommentCountTv;
    /**
     * This field and the views after it belong to the second hot row. They are touched only when
     * exactly two models arrive.
     */
    final RelativeLayout mHotCommentRl2;
    final ImageView mHotIconIv;
    final TextView mHotCommentNameTv2;
    final TextView mHotCommentContentTv2;
    final TextView mHotCommentTimeTv2;
    final TextView mHotCommentZanCountTv2;
    final TextView mHotCommentCaiCountTv2;
    final ImageView mHotCommentZanIv2;
    final ImageView mHotCommentCaiIv2;
    final ImageView mHotCommentHeadImgIv2;

    /**
     * Receives every view from the activity, so this callback binds data into layout it does not
     * own.
     */
    MaiquVideoHotCommentCallback(MaiquVideoInfoActivity activity, LinearLayout hotCommentLl, TextView mHotCommentNameTv, TextView mHotCommentContentTv, TextView mHotCommentTimeTv, TextView mHotCommentZanCountTv, TextView mHotCommentCaiCountTv, ImageView mHotCommentZanIv, ImageView mHotCommentCaiIv, ImageView mHotCommentHeadImgIv, String happyWheatId, TextView maiquItemCommentCountTv, RelativeLayout mHotCommentRl2, ImageView mHotIconIv, TextView mHotCommentNameTv2, TextView mHotCommentContentTv2, TextView mHotCommentTimeTv2, TextView mHotCommentZanCountTv2, TextView mHotCommentCaiCountTv2, ImageView mHotCommentZanIv2, ImageView mHotCommentCaiIv2, ImageView mHotCommentHeadImgIv2) {
        this.activity = activity;
        this.mHotCommentLl = hotCommentLl;
        this.mHotCommentNameTv = mHotCommentNameTv;
        this.mHotCommentContentTv = mHotCommentContentTv;
        this.mHotCommentTimeTv = mHotCommentTimeTv;
        this.mHotCommentZanCountTv = mHotCommentZanCountTv;
        this.mHotCommentCaiCountTv = mHotCommentCaiCountTv;
        this.mHotCommentZanIv = mHotCommentZanIv;
        this.mHotCommentCaiIv = mHotCommentCaiIv;
        this.mHotCommentHeadImgIv = mHotCommentHeadImgIv;
        this.happyWheatId = happyWheatId;
        this.maiquItemCommentCountTv = maiquItemCommentCountTv;
        this.mHotCommentRl2 = mHotCommentRl2;
        this.mHotIconIv = mHotIconIv;
        this.mHotCommentNameTv2 = mHotCommentNameTv2;
        this.mHotCommentContentTv2 = mHotCommentContentTv2;
        this.mHotCommentTimeTv2 = mHotCommentTimeTv2;
        this.mHotCommentZanCountTv2 = mHotCommentZanCountTv2;
        this.mHotCommentCaiCountTv2 = mHotCommentCaiCountTv2;
        this.mHotCommentZanIv2 = mHotCommentZanIv2;
        this.mHotCommentCaiIv2 = mHotCommentCaiIv2;
        this.mHotCommentHeadImgIv2 = mHotCommentHeadImgIv2;
    }

    @Override
    protected void onSuccess(Call<HotCommentBean> call, HotCommentBean bean) {
        // The list is read from getResult() without a null check on the result itself.
        List<HotCommentBean.ResultBean.ModelsBean> list = bean.getResult().getModels();
        // A null or empty list leaves the whole hot-comment area as it was. With more than two
        // models, the container is made visible but neither branch below fills a row.
        if (list != null && list.size() > 0) {
            mHotCommentLl.setVisibility(View.VISIBLE);
            HotCommentBean.ResultBean.ModelsBean model1;
            // This branch does not touch the second row or the hot icon, so they keep whatever
            // visibility they already had.
            if (list.size() == 1) {
                model1 = list.get(0);
                mHotCommentNameTv.setText(model1.getNickName());
                mHotCommentContentTv.setText(model1.getComment());
                mHotCommentTimeTv.setText(model1.getCreationTime());
                // Concatenating with an empty string turns the numeric count into text, so a count
                // of 12 is shown as "12".
                mHotCommentZanCountTv.setText("" + model1.getLikeCount());
                mHotCommentCaiCountTv.setText("" + model1.getDisLikeCount());
                // The like icon shows its selected drawable when the current user has already
                // liked this comment. Otherwise it shows the plain drawable. The dislike icon
                // below follows the same rule.
                if (model1.isIsLike()) {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_zan_sel, mHotCommentZanIv);
                } else {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_zan, mHotCommentZanIv);
                }
                if (model1.isIsDisLike()) {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_cai_sel, mHotCommentCaiIv);
                } else {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_cai, mHotCommentCaiIv);
                }
                ImageLoaderUtil.getInstance().displaySmallImage(this.activity, model1.getPhoto(), mHotCommentHeadImgIv);
                // The lambda captures model1, so a later successful reply replaces this listener
                // and binds it to the new comment.
                mHotCommentHeadImgIv.setOnClickListener(v -> {
                    activity.mCommentListDialog.dismiss();
                    QueryAccountUtil.queryToInfo(activity.mContext, model1.getUserId());
                });
                // The text tap passes nothing from this comment, only the video id, the count
                // label and the adapter.
                mHotCommentContentTv.setOnClickListener(v -> activity.showCommentDialog(happyWheatId, maiquItemCommentCountTv, activity.mMaiquCommentAdapter));
                // Each tap creates a new callback holding this row's dislike icon and count, so
                // only these two views are updated when the request succeeds.
                mHotCommentCaiIv.setOnClickListener(v -> CanCaiUtil.commentCai(happyWheatId, model1.getCommentId(), new SingleHotCommentDislikeCallback(mHotCommentCaiIv, mHotCommentCaiCountTv)));
                mHotCommentZanIv.setOnClickListener(v -> CanCaiUtil.commentZan(happyWheatId, model1.getCommentId(), new SingleHotCommentLikeCallback(mHotCommentZanIv, mHotCommentZanCountTv)));
            } else if (list.size() == 2) {
                // These two are the only places where the second row and the hot icon are made
                // visible.
                mHotCommentRl2.setVisibility(View.VISIBLE);
                mHotIconIv.setVisibility(View.VISIBLE);
                model1 = list.get(0);
                mHotCommentNameTv.setText(model1.getNickName());
                mHotCommentContentTv.setText(model1.getComment());
                mHotCommentTimeTv.setText(model1.getCreationTime());
                mHotCommentZanCountTv.setText("" + model1.getLikeCount());
                mHotCommentCaiCountTv.setText("" + model1.getDisLikeCount());
                if (model1.isIsLike()) {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_zan_sel, mHotCommentZanIv);
                } else {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_zan, mHotCommentZanIv);
                }
                if (model1.isIsDisLike()) {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_cai_sel, mHotCommentCaiIv);
                } else {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_cai, mHotCommentCaiIv);
                }
                ImageLoaderUtil.getInstance().displaySmallImage(this.activity, model1.getPhoto(), mHotCommentHeadImgIv);
                mHotCommentHeadImgIv.setOnClickListener(v -> {
                    activity.mCommentListDialog.dismiss();
                    QueryAccountUtil.queryToInfo(activity.mContext, model1.getUserId());
                });
                mHotCommentContentTv.setOnClickListener(v -> activity.showCommentDialog(happyWheatId, maiquItemCommentCountTv, activity.mMaiquCommentAdapter));
                // The first row uses the First* callbacks here instead of the Single* ones,
                // although their bodies are identical.
                mHotCommentCaiIv.setOnClickListener(v -> CanCaiUtil.commentCai(happyWheatId, model1.getCommentId(), new FirstHotCommentDislikeCallback(mHotCommentCaiIv, mHotCommentCaiCountTv)));
                mHotCommentZanIv.setOnClickListener(v -> CanCaiUtil.commentZan(happyWheatId, model1.getCommentId(), new FirstHotCommentLikeCallback(mHotCommentZanIv, mHotCommentZanCountTv)));
                // The second model drives only the views suffixed with 2, so the two rows never
                // share a listener or a callback.
                HotCommentBean.ResultBean.ModelsBean model2 = list.get(1);
                mHotCommentNameTv2.setText(model2.getNickName());
                mHotCommentContentTv2.setText(model2.getComment());
                mHotCommentTimeTv2.setText(model2.getCreationTime());
                mHotCommentZanCountTv2.setText("" + model2.getLikeCount());
                mHotCommentCaiCountTv2.setText("" + model2.getDisLikeCount());
                if (model2.isIsLike()) {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_zan_sel, mHotCommentZanIv2);
                } else {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_zan, mHotCommentZanIv2);
                }
                if (model2.isIsDisLike()) {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_cai_sel, mHotCommentCaiIv2);
                } else {
                    ImageLoaderUtil.getInstance().displayDrawableImage(this.activity.mContext, R.drawable.comment_cai, mHotCommentCaiIv2);
                }
                ImageLoaderUtil.getInstance().displaySmallImage(this.activity, model2.getPhoto(), mHotCommentHeadImgIv2);
                // For this row, the content listener is set before the avatar listener, the
                // reverse of the first row. Each is attached to a different view, so the order has
                // no effect.
                mHotCommentContentTv2.setOnClickListener(v -> activity.showCommentDialog(happyWheatId, maiquItemCommentCountTv, activity.mMaiquCommentAdapter));
                mHotCommentHeadImgIv2.setOnClickListener(v -> {
                    activity.mCommentListDialog.dismiss();
                    QueryAccountUtil.queryToInfo(activity.mContext, model2.getUserId());
                });
                // Like and dislike for the second row target model2's comment id but still send
                // the same video id.
                mHotCommentCaiIv2.setOnClickListener(v -> CanCaiUtil.commentCai(happyWheatId, model2.getCommentId(), new SecondHotCommentDislikeCallback(mHotCommentCaiIv2, mHotCommentCaiCountTv2)));
                mHotCommentZanIv2.setOnClickListener(v -> CanCaiUtil.commentZan(happyWheatId, model2.getCommentId(), new SecondHotCommentLikeCallback(mHotCommentZanIv2, mHotCommentZanCountTv2)));
            }
        }
    }

    /**
     * A failed hot-comment request leaves the area unchanged.
     */
    @Override
    public void mxjFailure() {
    }

    /**
     * This class and the five after it share one shape: each holds an icon and a count label and
     * forwards the server's count and operation to UIUtils.zan_cai_status_comment. The final flag
     * is false for dislike and true for like. Being static, they keep no reference to the outer
     * callback or the activity.
     */
    static class SingleHotCommentDislikeCallback implements CanCaiUtil.ZanCaiCallback {
        final ImageView hotCommentCaiIv;
        final TextView hotCommentCaiCountTv;

        SingleHotCommentDislikeCallback(ImageView imageView, TextView textView) {
            this.hotCommentCaiIv = imageView;
            this.hotCommentCaiCountTv = textView;
        }

        @Override
        public void success(ZanCaiResultBean.ResultBean resultBean) {
            // The count from the server is turned into text here, and the operation value is
            // passed through unchanged for UIUtils to interpret.
            UIUtils.zan_cai_status_comment(this.hotCommentCaiIv, this.hotCommentCaiCountTv, "" + resultBean.getCount(), resultBean.getOperat(), false);
        }

        /**
         * On error nothing is redrawn, so the icon and count keep their previous state.
         */
        @Override
        public void error() {
        }
    }

    /**
     * Like counterpart for the single-row case. It passes true so UIUtils treats the views as a
     * like control.
     */
    static class SingleHotCommentLikeCallback implements CanCaiUtil.ZanCaiCallback {
        final ImageView hotCommentZanIv;
        final TextView hotCommentZanCountTv;

        SingleHotCommentLikeCallback(ImageView imageView, TextView textView) {
            this.hotCommentZanIv = imageView;
            this.hotCommentZanCountTv = textView;
        }

        @Override
        public void success(ZanCaiResultBean.ResultBean resultBean) {
            UIUtils.zan_cai_status_comment(this.hotCommentZanIv, this.hotCommentZanCountTv, "" + resultBean.getCount(), resultBean.getOperat(), true);
        }

        @Override
        public void error() {
        }
    }

    /**
     * Dislike callback for the first row when two hot comments are shown.
     */
    static class FirstHotCommentDislikeCallback implements CanCaiUtil.ZanCaiCallback {
        final ImageView hotCommentCaiIv;
        final TextView hotCommentCaiCountTv;

        FirstHotCommentDislikeCallback(ImageView imageView, TextView textView) {
            this.hotCommentCaiIv = imageView;
            this.hotCommentCaiCountTv = textView;
        }

        @Override
        public void success(ZanCaiResultBean.ResultBean resultBean) {
            UIUtils.zan_cai_status_comment(this.hotCommentCaiIv, this.hotCommentCaiCountTv, "" + resultBean.getCount(), resultBean.getOperat(), false);
        }

        @Override
        public void error() {
        }
    }

    /**
     * Like callback for the first row when two hot comments are shown.
     */
    static class FirstHotCommentLikeCallback implements CanCaiUtil.ZanCaiCallback {
        final ImageView hotCommentZanIv;
        final TextView hotCommentZanCountTv;

        FirstHotCommentLikeCallback(ImageView imageView, TextView textView) {
            this.hotCommentZanIv = imageView;
            this.hotCommentZanCountTv = textView;
        }

        @Override
        public void success(ZanCaiResultBean.ResultBean resultBean) {
            UIUtils.zan_cai_status_comment(this.hotCommentZanIv, this.hotCommentZanCountTv, "" + resultBean.getCount(), resultBean.getOperat(), true);
        }

        @Override
        public void error() {
        }
    }

    /**
     * Dislike callback bound to the second row's views.
     */
    static class SecondHotCommentDislikeCallback implements CanCaiUtil.ZanCaiCallback {
        final ImageView hotCommentCaiIv2;
        final TextView hotCommentCaiCountTv2;

        SecondHotCommentDislikeCallback(ImageView imageView, TextView textView) {
            this.hotCommentCaiIv2 = imageView;
            this.hotCommentCaiCountTv2 = textView;
        }

        @Override
        public void success(ZanCaiResultBean.ResultBean resultBean) {
            UIUtils.zan_cai_status_comment(this.hotCommentCaiIv2, this.hotCommentCaiCountTv2, "" + resultBean.getCount(), resultBean.getOperat(), false);
        }

        @Override
        public void error() {
        }
    }

    /**
     * Like callback bound to the second row's views.
     */
    static class SecondHotCommentLikeCallback implements CanCaiUtil.ZanCaiCallback {
        final ImageView hotCommentZanIv2;
        final TextView hotCommentZanCountTv2;

        SecondHotCommentLikeCallback(ImageView imageView, TextView textView) {
            this.hotCommentZanIv2 = imageView;
            this.hotCommentZanCountTv2 = textView;
        }

        @Override
        public void success(ZanCaiResultBean.ResultBean resultBean) {
            // The views updated here come from the constructor, so a tap only ever redraws the row
            // it came from.
            UIUtils.zan_cai_status_comment(this.hotCommentZanIv2, this.hotCommentZanCountTv2, "" + resultBean.getCount(), resultBean.getOperat(), true);
        }

        /**
         * Like the other error handlers, this one leaves the row untouched when the request fails.
         */
        @Override
        public void error() {
        }
    }
}
