package com.welmelin.maixiaojian.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

class MaiquVideoInfoActivityClosure7x1 implements CanCaiUtil.ZanCaiCallback {
    final ImageView hotCommentCaiIv;
    final TextView hotCommentCaiCountTv;

    MaiquVideoInfoActivityClosure7x1(ImageView imageView, TextView textView) {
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
