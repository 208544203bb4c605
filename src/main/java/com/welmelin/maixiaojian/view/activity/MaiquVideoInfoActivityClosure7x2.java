package com.welmelin.maixiaojian.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

class MaiquVideoInfoActivityClosure7x2 implements CanCaiUtil.ZanCaiCallback {
    final ImageView hotCommentZanIv;
    final TextView hotCommentZanCountTv;

    MaiquVideoInfoActivityClosure7x2(ImageView imageView, TextView textView) {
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
