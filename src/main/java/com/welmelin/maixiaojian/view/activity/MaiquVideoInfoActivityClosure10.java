package com.welmelin.maixiaojian.view.activity;

import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.MaiquCommentAdapter;
import com.welmelin.maixiaojian.mode.bean.CommentResultBean;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;

import retrofit2.Call;

class MaiquVideoInfoActivityClosure10 extends BaseRetrofitCallback<CommentResultBean> {
    final MaiquVideoInfoActivity activity;
    final String content;
    final MaiquCommentAdapter maiquCommentAdapter;
    final TextView commentCountTv;

    MaiquVideoInfoActivityClosure10(MaiquVideoInfoActivity activity, String str, MaiquCommentAdapter maiquCommentAdapter, TextView textView) {
        this.activity = activity;
        this.content = str;
        this.maiquCommentAdapter = maiquCommentAdapter;
        this.commentCountTv = textView;
    }

    @Override
    protected void onSuccess(Call<CommentResultBean> call, CommentResultBean response) {
        if (response.isSuccess()) {
            this.activity.showShortToast("评论成功!");
            this.activity.showCommentView(1);
            QueryAccountUtil.queryToInfoSendNotification(response.getResult().getUserId(), "", "3", this.activity.maiquId, "");
            MaiqiCommentListBean.ResultBean.ModelsBean modelsBean = this.activity.buildCommentBean(response, this.content);
            if (this.maiquCommentAdapter.getData().size() == 0) {
                this.maiquCommentAdapter.addFooterView(this.activity.inflate(R.layout.maiqu_video_foot));
            }
            this.maiquCommentAdapter.addData(0, modelsBean);
            this.commentCountTv.setText("" + (Integer.valueOf(this.commentCountTv.getText().toString()).intValue() + 1));
        }
    }

    @Override
    public void mxjFailure() {
    }
}
