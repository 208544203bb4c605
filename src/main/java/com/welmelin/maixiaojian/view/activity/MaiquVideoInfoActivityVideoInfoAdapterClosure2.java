package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;

class MaiquVideoInfoActivityVideoInfoAdapterClosure2 implements CanCaiUtil.ZanCaiCallback {
    final MaiquVideoInfoActivity.VideoInfoAdapter adapter;
    final MaiquVideoInfoActivity.VideoInfoViewHolder holder;
    final MaiquInfoBean.ResultBean result;

    MaiquVideoInfoActivityVideoInfoAdapterClosure2(MaiquVideoInfoActivity.VideoInfoAdapter adapter, MaiquVideoInfoActivity.VideoInfoViewHolder videoInfoViewHolder, MaiquInfoBean.ResultBean resultBean) {
        this.adapter = adapter;
        this.holder = videoInfoViewHolder;
        this.result = resultBean;
    }

    @Override
    public void success(ZanCaiResultBean.ResultBean data) {
        if ("Add".equals(data.getOperat())) {
            this.holder.mMaiquCaiIv.setImageResource(R.drawable.maiqu_video_cai_sel);
            int disLikeCount = this.result.getDisLikeCount();
            this.result.setDisLikeCount(disLikeCount + 1);
            this.result.setDisLike(true);
        } else {
            this.holder.mMaiquCaiIv.setImageResource(R.drawable.maiqu_video_cai);
            int disLikeCount = this.result.getDisLikeCount();
            this.result.setDisLikeCount(disLikeCount - 1);
            this.result.setDisLike(false);
        }
        this.holder.mMaiquCaiCountTv.setText("" + data.getCount());
    }

    @Override
    public void error() {
    }
}
