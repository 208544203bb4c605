package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

class MaiquVideoInfoActivityVideoInfoAdapterClosure implements CanCaiUtil.ZanCaiCallback {
    final MaiquVideoInfoActivity.VideoInfoAdapter adapter;
    final MaiquVideoInfoActivity.VideoInfoViewHolder holder;
    final MaiquInfoBean.ResultBean result;

    MaiquVideoInfoActivityVideoInfoAdapterClosure(MaiquVideoInfoActivity.VideoInfoAdapter adapter, MaiquVideoInfoActivity.VideoInfoViewHolder videoInfoViewHolder, MaiquInfoBean.ResultBean resultBean) {
        this.adapter = adapter;
        this.holder = videoInfoViewHolder;
        this.result = resultBean;
    }

    @Override
    public void success(ZanCaiResultBean.ResultBean data) {
        if ("Add".equals(data.getOperat())) {
            this.holder.mMaiquZanIv.setImageResource(R.drawable.maiqu_video_zan_sel);
            UIUtils.startAnim(this.holder.mMaiquZanIv);
            int likeCount = this.result.getLikeCount();
            this.result.setLikeCount(likeCount + 1);
            this.result.setLike(true);
        } else {
            int likeCount = this.result.getLikeCount();
            this.result.setLikeCount(likeCount - 1);
            this.holder.mMaiquZanIv.setImageResource(R.drawable.maiqu_video_zan);
            this.result.setLike(false);
        }
        this.holder.mMaiquZanCountTv.setText("" + data.getCount());
    }

    @Override
    public void error() {
    }
}
