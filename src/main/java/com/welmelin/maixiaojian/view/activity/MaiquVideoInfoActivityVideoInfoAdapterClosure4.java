package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;

class MaiquVideoInfoActivityVideoInfoAdapterClosure4 implements FollowUtil.IFollowCallback {
    final   com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoAdapter adapter;
    final   com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoViewHolder holder;
    final   MaiquInfoBean.ResultBean result;
    
     MaiquVideoInfoActivityVideoInfoAdapterClosure4( com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoAdapter adapter, com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoViewHolder holder, MaiquInfoBean.ResultBean resultBean) {
        this.adapter = adapter;
        this.holder = holder;
        result = resultBean;
    }
    
    public void onSuccess( FollowUserBean dataBean) {
        this.holder.mFollowTv.setText(" + 关注");
        this.result.setIsFriend(3);
    }
    
    public void onError() {
    }
}
