package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.MaiquCommentAdapter;
import com.welmelin.maixiaojian.mode.bean.CommentResultBean;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

class MaiquVideoInfoActivityClosure9 extends BaseRetrofitCallback<CommentResultBean> {
    final MaiquVideoInfoActivity activity;
    final String content;
    final MaiqiCommentListBean.ResultBean.ModelsBean resultBean;
    final MaiquCommentAdapter maiquCommentAdapter;

    MaiquVideoInfoActivityClosure9(MaiquVideoInfoActivity activity, String str, MaiqiCommentListBean.ResultBean.ModelsBean modelsBean, MaiquCommentAdapter maiquCommentAdapter) {
        this.activity = activity;
        this.content = str;
        this.resultBean = modelsBean;
        this.maiquCommentAdapter = maiquCommentAdapter;
    }

    @Override
    protected void onSuccess(Call<CommentResultBean> call, CommentResultBean bean) {
        if (bean.isSuccess()) {
            this.activity.showShortToast("评论成功!");
            MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean reply = new MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean();
            reply.setNickName(SpUtil.getString("user_nickname"));
            reply.setReplys(this.content);
            reply.setUserId(this.activity.mUserId);
            List<MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean> commentRepliesBean = this.resultBean.getCommentReplies();
            if (commentRepliesBean == null || commentRepliesBean.size() == 0) {
                ArrayList<MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean> list = new ArrayList<>();
                list.add(reply);
                this.resultBean.setCommentReplies(list);
            } else {
                commentRepliesBean.add(reply);
            }
            this.maiquCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void mxjFailure() {
    }
}
