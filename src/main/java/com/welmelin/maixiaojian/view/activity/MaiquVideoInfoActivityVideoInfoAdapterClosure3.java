package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;

class MaiquVideoInfoActivityVideoInfoAdapterClosure3 implements FollowUtil.IFollowCallback {
    final   com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoAdapter adapter;
    final   com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoViewHolder holder;
    final   MaiquInfoBean.ResultBean result;
    
     MaiquVideoInfoActivityVideoInfoAdapterClosure3( com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoAdapter adapter, com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoViewHolder holder, MaiquInfoBean.ResultBean resultBean) {
        this.adapter = adapter;
        this.holder = holder;
        result = resultBean;
    }
    
    public void onSuccess( FollowUserBean dataBean) {
        this.holder.mFollowTv.setText("已关注");
        this.result.setIsFriend(1);
    }
    
    public void onError() {
    }
}
