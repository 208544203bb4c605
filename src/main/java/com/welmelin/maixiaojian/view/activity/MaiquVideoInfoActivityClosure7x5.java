package com.welmelin.maixiaojian.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

class MaiquVideoInfoActivityClosure7x5 implements CanCaiUtil.ZanCaiCallback {
    final ImageView hotCommentCaiIv2;
    final TextView hotCommentCaiCountTv2;

    MaiquVideoInfoActivityClosure7x5(ImageView imageView, TextView textView) {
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
