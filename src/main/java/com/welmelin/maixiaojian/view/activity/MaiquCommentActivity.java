/*
 * Shows one comment passed in through the intent as a list header, loads its replies from the
 * server below it, and lets the user like or dislike the header and each reply, post a reply
 * through a dialog, and delete their own replies with a long press. initView reads the extras,
 * shows the loading state, starts loadCommentData and fills the header. loadCommentData builds the
 * adapter and attaches the header only after a non-empty response. showCommentCommentDialog posts
 * a reply and then either reloads everything or prepends a locally built row, depending on whether
 * the adapter exists yet.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CommentListInfoBean;
import com.welmelin.maixiaojian.mode.bean.CommentResultBean;
import com.welmelin.maixiaojian.mode.bean.DeleteMaiquCommentBean;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.CommentDialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.ViewControlUtil;

import java.util.List;

import retrofit2.Call;

public class MaiquCommentActivity extends BaseActivity {
    /**
     * Id of the header comment; loadCommentData sends it to the server to fetch that comment's
     * replies.
     */
    private String commentId;
    /**
     * Taken from the "maiqu_id" extra and sent with every request this screen makes.
     */
    private String maiquId;
    /**
     * Stays null until a load returns at least one reply; showCommentCommentDialog uses that null
     * to choose between a full reload and an in-place insert.
     */
    MaiquCommentAdapter maiquCommentAdapter;
    /**
     * Built once in initView and attached to each adapter that loadCommentData creates.
     */
    View mHeadView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("评论详情");
        // The "maiqu_comment_bean" extra is required: if it is missing this yields null and the
        // next line throws.
        MaiqiCommentListBean.ResultBean.ModelsBean maiquCommentBean = (MaiqiCommentListBean.ResultBean.ModelsBean) getIntent().getSerializableExtra("maiqu_comment_bean");
        commentId = maiquCommentBean.getCommentId();
        maiquId = getIntent().getStringExtra("maiqu_id");
        // Both gestures are off, so the list loads once here and reloads only from the reply path.
        mSmart_refresh_layout.setEnableLoadmore(false);
        mSmart_refresh_layout.setEnableRefresh(false);
        mCoupon_list.setLayoutManager(new LinearLayoutManager(this));
        FrameLayout content_fl = (FrameLayout) findViewById(R.id.content_fl);
        // Switches between the loading, empty, error and content views; the screen stays in
        // loading until the request answers.
        mViewControlUtil = new ViewControlUtil(mLoading_ll, mEmpty_ll, mError_tv, content_fl);
        mViewControlUtil.showLoading();
        // enqueue returns before the response arrives, so the success handler, which reads
        // mHeadView, runs after the lines below have inflated and filled it.
        loadCommentData();
        mHeadView = inflate(R.layout.comment_info_head_layout);
        ImageView comment_headImg_iv = mHeadView.findViewById(R.id.comment_headImg_iv);
        TextView comment_name_tv = mHeadView.findViewById(R.id.comment_name_tv);
        TextView comment_time_tv = mHeadView.findViewById(R.id.comment_time_tv);
        TextView comment_content_tv = mHeadView.findViewById(R.id.comment_content_tv);
        ImageView comment_zan_iv = mHeadView.findViewById(R.id.comment_zan_iv);
        ImageView comment_cai_iv = mHeadView.findViewById(R.id.comment_cai_iv);
        TextView comment_zan_count_tv = mHeadView.findViewById(R.id.comment_zan_count_tv);
        TextView comment_cai_count_tv = mHeadView.findViewById(R.id.comment_cai_count_tv);

        ImageLoaderUtil.getInstance().displaySmallImage(MaiquCommentActivity.this, maiquCommentBean.getPhoto(), comment_headImg_iv);
        comment_name_tv.setText(maiquCommentBean.getNickName());
        comment_time_tv.setText(maiquCommentBean.getCreationTime());
        comment_content_tv.setText(maiquCommentBean.getComment());
        // Appending "" passes a string to setText, so the count is not taken as a resource id.
        comment_zan_count_tv.setText(maiquCommentBean.getLikeCount() + "");
        comment_cai_count_tv.setText(maiquCommentBean.getDisLikeCount() + "");
        // The icons mirror the intent bean's state; header votes below update only the views,
        // never maiquCommentBean.
        if (maiquCommentBean.isIsDisLike()) {
            comment_cai_iv.setImageResource(R.drawable.comment_cai_sel);
        } else {
            comment_cai_iv.setImageResource(R.drawable.comment_cai);
        }
        if (maiquCommentBean.isIsLike()) {
            comment_zan_iv.setImageResource(R.drawable.comment_zan_sel);
        } else {
            comment_zan_iv.setImageResource(R.drawable.comment_zan);
        }
        // Both the header text and the input bar open the reply dialog aimed at the header
        // comment.
        comment_content_tv.setOnClickListener(v -> showCommentCommentDialog(maiquCommentBean.getCommentId()));
        findViewById(R.id.input_content_ll).setOnClickListener(v -> showCommentCommentDialog(maiquCommentBean.getCommentId()));
        // UIUtils redraws the icon and count from the server's new count and operation; the
        // trailing flag is true for the like pair and false for the dislike pair below.
        comment_zan_iv.setOnClickListener(v -> CanCaiUtil.commentZan(maiquId, maiquCommentBean.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
            @Override
            public void success(ZanCaiResultBean.ResultBean result) {
                UIUtils.zan_cai_status_comment(comment_zan_iv, comment_zan_count_tv, result.getCount() + "", result.getOperat(), true);
            }

            @Override
            public void error() {
            }
        }));
        comment_cai_iv.setOnClickListener(v -> CanCaiUtil.commentCai(maiquId, maiquCommentBean.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
            @Override
            public void success(ZanCaiResultBean.ResultBean result) {
                UIUtils.zan_cai_status_comment(comment_cai_iv, comment_cai_count_tv, result.getCount() + "", result.getOperat(), false);
            }

            @Override
            public void error() {
            }
        }));

    }

    private void loadCommentData() {
        RetrofitManager.webApi(HappyWheatQueryMS.class).commentInfo(commentId, maiquId).enqueue(new BaseRetrofitCallback<CommentListInfoBean>() {
            @Override
            protected void onSuccess(Call<CommentListInfoBean> call, CommentListInfoBean bean) {
                List<CommentListInfoBean.ResultBean> result = bean.getResult();
                // A null or empty list shows the empty view and creates no adapter, so a later
                // reply triggers a full reload.
                if (result != null && result.size() > 0) {
                    mViewControlUtil.showContent();
                    maiquCommentAdapter = new MaiquCommentAdapter(R.layout.maiqu_comment_item, result);
                    mCoupon_list.setAdapter(maiquCommentAdapter);
                    // The header is attached only once the adapter exists, so it appears only when
                    // there are replies.
                    maiquCommentAdapter.addHeaderView(mHeadView);
                    maiquCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        CommentListInfoBean.ResultBean item = maiquCommentAdapter.getData().get(position);
                        int id = view.getId();

                    });
                    maiquCommentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                        CommentListInfoBean.ResultBean item = maiquCommentAdapter.getData().get(position);
                        // only the author of a reply may delete it
                        if (item.getUserId().equals(SpUtil.getString("user_id"))) {
                            // The confirmation dialog is shown only for the current user's own
                            // replies; other long presses do nothing.
                            new DialogUtil("确定删除该条评论?", MaiquCommentActivity.this).createDialog(new DialogUtil.IDialogCallback() {
                                @Override
                                public void sureCallback(DialogInterface dialog) {
                                    deleteComment();
                                }

                                // Declared inside the dialog callback so it captures item and
                                // position from the long press.
                                private void deleteComment() {
                                    RetrofitManager.webApi(HappyWheatQueryMS.class).deleteComment(item.getCommentId()).enqueue(new BaseRetrofitCallback<DeleteMaiquCommentBean>() {
                                        @Override
                                        protected void onSuccess(Call<DeleteMaiquCommentBean> call, DeleteMaiquCommentBean bean) {
                                            if (bean.isSuccess()) {
                                                showShortToast("删除成功");
                                                // Removes the row at the data index captured at the
                                                // long press, and only after the server reports
                                                // success.
                                                maiquCommentAdapter.remove(position);
                                            }
                                        }

                                        @Override
                                        public void mxjFailure() {
                                        }
                                    });
                                }

                            });
                        }
                        // Returning false leaves the long click unconsumed.
                        return false;
                    });
                } else {
                    // Reached when the server answers with no replies.
                    mViewControlUtil.showEmpty();
                }


            }

            @Override
            public void mxjFailure() {
                // Any request failure replaces the loading view with the error view.
                mViewControlUtil.showError();

            }
        });
    }


    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_maiqu_comment;
    }

    /**
     * The parameter shadows the field; both callers pass the header comment's id, which is the
     * same value the field holds.
     */
    private void showCommentCommentDialog(String commentId) {
        CommentDialogUtil.showDialog(this, "", new CommentDialogUtil.CommentCallback() {
            @Override
            public void callback(String content) {
                // Sends the typed text with maiquId and the target comment id.
                RetrofitManager.webApi(HappyWheatQueryMS.class).maiquCommentComment(content, maiquId, commentId).enqueue(new BaseRetrofitCallback<CommentResultBean>() {
                    @Override
                    protected void onSuccess(Call<CommentResultBean> call, CommentResultBean bean) {
                        if (bean.isSuccess()) {
                            showShortToast("评论成功!");
                            // With no adapter (the first load was empty or failed), the whole list
                            // is fetched again so the header appears with the new reply. Otherwise
                            // the reply is inserted at data index 0, just under the header,
                            // without a fetch; three replies become four, with the new one on top.
                            if (maiquCommentAdapter == null) {
                                loadCommentData();
                            } else {
                                maiquCommentAdapter.addData(0, buildCommentBean(bean.getResult(), content));
                            }
                        }
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
            }
        });
    }

    @NonNull
    private CommentListInfoBean.ResultBean buildCommentBean(CommentResultBean.ResultBean result, String content) {
        String id = result.getId();
        CommentListInfoBean.ResultBean commentListInfoBean = new CommentListInfoBean.ResultBean();
        commentListInfoBean.setReplayContent(content);
        commentListInfoBean.setCommentId(id);
        commentListInfoBean.setCreationTime(UIUtils.getDate());
        commentListInfoBean.setPhoto(SpUtil.getString("user_head_img_url"));
        commentListInfoBean.setNickName(SpUtil.getString("user_nickname"));
        commentListInfoBean.setUserId(SpUtil.getString("user_id"));
        return commentListInfoBean;
    }

    /**
     * Binds each reply row, and keeps each row's vote state in its bean so the row redraws
     * correctly when rebound.
     */
    class MaiquCommentAdapter extends BaseQuickAdapter<CommentListInfoBean.ResultBean, BaseViewHolder> {


        public MaiquCommentAdapter(int layoutResId, @Nullable List<CommentListInfoBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListInfoBean.ResultBean bean) {
            // In this adapter the second argument means visible: the reply block is shown and the
            // multi-comment block is hidden.
            helper.setGone(R.id.huifu_ll,true);
            helper.setGone(R.id.multi_comment_ll, false);
            ImageView comment_headImg_iv = helper.itemView.findViewById(R.id.comment_headImg_iv);
            // Tapping the avatar opens the replier's account through QueryAccountUtil.
            comment_headImg_iv.setOnClickListener(v -> QueryAccountUtil.queryToInfo(mContext, bean.getUserId()));
            ImageLoaderUtil.getInstance().displaySmallImage(MaiquCommentActivity.this, bean.getPhoto(), comment_headImg_iv);
            helper.setText(R.id.huifu_name_tv, bean.getReplayNick());
            helper.setText(R.id.comment_name_tv, bean.getNickName());
            helper.setText(R.id.comment_time_tv, bean.getCreationTime());
            // Reply rows show replayContent, not the comment field used by the header.
            helper.setText(R.id.comment_content_tv, bean.getReplayContent());

            helper.setGone(R.id.multi_comment_ll, false);
            // Registers the text view so taps on it reach the adapter's item-child click listener.
            helper.addOnClickListener(R.id.comment_content_tv);
            ImageView comment_zan_iv = helper.itemView.findViewById(R.id.comment_zan_iv);
            ImageView comment_cai_iv = helper.itemView.findViewById(R.id.comment_cai_iv);
            TextView comment_zan_count_tv = helper.itemView.findViewById(R.id.comment_zan_count_tv);
            TextView comment_cai_count_tv = helper.itemView.findViewById(R.id.comment_cai_count_tv);
            // Views are recycled, so both branches set an icon; otherwise a reused row could keep
            // another reply's state.
            if (bean.isIsLike()) {
                comment_zan_iv.setImageResource(R.drawable.comment_zan_sel);
            } else {
                comment_zan_iv.setImageResource(R.drawable.comment_zan);

            }
            if (bean.isIsDisLike()) {
                comment_cai_iv.setImageResource(R.drawable.comment_cai_sel);
            } else {
                comment_cai_iv.setImageResource(R.drawable.comment_cai);

            }
            comment_zan_count_tv.setText(bean.getLikeCount() + "");
            comment_cai_count_tv.setText(bean.getDisLikeCount() + "");
            comment_zan_iv.setOnClickListener(v -> CanCaiUtil.commentZan(maiquId, bean.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean result) {
                    UIUtils.zan_cai_status_comment(comment_zan_iv, comment_zan_count_tv, result.getCount() + "", result.getOperat(), true);
                    // Unlike the header, the result is written back to the bean so the row redraws
                    // correctly after scrolling. For example, count 5 with operation "Add" stores
                    // likeCount 5 and isLike true; any other operation clears the flag.
                    bean.setLikeCount(result.getCount());
                    bean.setIsLike("Add".equals(result.getOperat()));
                }

                @Override
                public void error() {
                }
            }));
            comment_cai_iv.setOnClickListener(v -> CanCaiUtil.commentCai(maiquId, bean.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean result) {
                    UIUtils.zan_cai_status_comment(comment_cai_iv, comment_cai_count_tv, result.getCount() + "", result.getOperat(), false);
                    // Mirrors the like handler for dislikes, storing the new count and whether the
                    // operation was "Add".
                    bean.setDisLikeCount(result.getCount());
                    bean.setIsDisLike("Add".equals(result.getOperat()));
                }

                @Override
                public void error() {
                }
            }));

        }
    }
}
