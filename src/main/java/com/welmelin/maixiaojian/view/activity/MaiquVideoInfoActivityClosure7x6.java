package com.welmelin.maixiaojian.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

class MaiquVideoInfoActivityClosure7x6 implements CanCaiUtil.ZanCaiCallback {
    final ImageView hotCommentZanIv2;
    final TextView hotCommentZanCountTv2;

    MaiquVideoInfoActivityClosure7x6(ImageView imageView, TextView textView) {
        this.hotCommentZanIv2 = imageView;
        this.hotCommentZanCountTv2 = textView;
    }

    @Override
    public void success(ZanCaiResultBean.ResultBean resultBean) {
        UIUtils.zan_cai_status_comment(this.hotCommentZanIv2, this.hotCommentZanCountTv2, "" + resultBean.getCount(), resultBean.getOperat(), true);
    }

    @Override
    public void error() {
    }
}
