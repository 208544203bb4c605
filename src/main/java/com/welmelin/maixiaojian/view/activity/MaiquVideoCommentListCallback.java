/*
 * Handles the reply to a comment-list request for a video and loads it into the activity's shared
 * comment adapter. On success it stores the server's total on the activity, shows or hides the
 * count label, appends the returned rows and then attaches click and long-click handlers to the
 * adapter. When commentIndex is 1, it also switches the activity's comment view state: 1 when rows
 * arrived, 2 when none did, and 3 on failure. The adapter, dialog and user id all come from the
 * activity, so this callback keeps no list state of its own.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;

import java.util.List;

import retrofit2.Call;

class MaiquVideoCommentListCallback extends BaseRetrofitCallback<MaiqiCommentListBean> {
    /**
     * Owner of the adapter, the list dialog, the total and the user id that every branch below
     * reads or writes.
     */
    final MaiquVideoInfoActivity activity;
    final TextView mCommentCountTv;
    final int commentIndex;
    /**
     * Video id, captured by the click handlers and passed on to the detail screen and the reply
     * dialog.
     */
    final String happyWheatId;

    MaiquVideoCommentListCallback(MaiquVideoInfoActivity activity, TextView textView, int i, String str) {
        this.activity = activity;
        this.mCommentCountTv = textView;
        this.commentIndex = i;
        this.happyWheatId = str;
    }

    @Override
    protected void onSuccess(Call<MaiqiCommentListBean> call, MaiqiCommentListBean bean) {
        MaiqiCommentListBean.ResultBean result = bean.getResult();
        // The total is stored before the empty check, so an empty page still updates it.
        this.activity.mCommentTotal = result.getTotal();
        List<MaiqiCommentListBean.ResultBean.ModelsBean> list = result.getModels();
        // A null or empty list hides the label and returns before any data is added or any handler
        // is attached.
        if (list == null || list.size() <= 0) {
            if (this.commentIndex == 1) {
                this.activity.showCommentView(2);
            }
            if (this.mCommentCountTv != null) {
                this.mCommentCountTv.setVisibility(View.GONE);
            }
            return;
        }
        if (this.mCommentCountTv != null) {
            this.mCommentCountTv.setVisibility(View.VISIBLE);
        }
        if (this.commentIndex == 1) {
            this.activity.showCommentView(1);
        }
        this.activity.mMaiquCommentAdapter.addData(list);
        // Runs after every non-empty page, so the listeners set here replace those from the
        // previous page.
        commentAdapterItemClick(this.happyWheatId);
    }

    @Override
    public void mxjFailure() {
        if (this.commentIndex == 1) {
            this.activity.showCommentView(3);
        }
    }

    private void commentAdapterItemClick(String value) {
        this.activity.mMaiquCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which includes rows appended by
            // earlier pages.
            MaiqiCommentListBean.ResultBean.ModelsBean resultBean = this.activity.mMaiquCommentAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.chakan_quanbu_comment_tv:
                    // The list dialog is dismissed before the comment screen is started.
                    this.activity.mCommentListDialog.dismiss();
                    Intent intent = new Intent(this.activity.mContext, MaiquCommentActivity.class);
                    intent.putExtra("maiqu_comment_bean", resultBean);
                    intent.putExtra("maiqu_id", value);
                    this.activity.startActivity(intent);
                    return;
                case R.id.comment_content_tv:
                    this.activity.showCommentCommentDialog(resultBean, value, this.activity.mMaiquCommentAdapter);
                    return;
                case R.id.comment_headImg_iv:
                    this.activity.mCommentListDialog.dismiss();
                    QueryAccountUtil.queryToInfo(this.activity.mContext, resultBean.getUserId());
                    return;
                default:
                    return;
            }
        });
        this.activity.mMaiquCommentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            MaiqiCommentListBean.ResultBean.ModelsBean resultBean = this.activity.mMaiquCommentAdapter.getData().get(position);
            // The delete confirmation is offered only when the comment's author id equals the
            // current user's id.
            if (resultBean.getUserId().equals(this.activity.mUserId)) {
                new DialogUtil("确定删除该条评论?", this.activity).createDialog(new DialogUtil.IDialogCallback() {
                    @Override
                    public void sureCallback(DialogInterface dialog) {
                        // The position is passed along with the comment id, which lets the
                        // activity locate the row to remove.
                        MaiquVideoCommentListCallback.this.activity.deleteComment(resultBean.getCommentId(), position);
                    }
                });
            }
            // Returns false whether or not the dialog was shown.
            return false;
        });
    }
}
