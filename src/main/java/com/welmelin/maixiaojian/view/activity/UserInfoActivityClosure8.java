package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;

class UserInfoActivityClosure8 implements FollowUtil.IFollowCallback {

    final UserInfoActivity activity;

    UserInfoActivityClosure8(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FollowUserBean bean) {
        App.isRefreshContact = true;
        activity.mFollowTv.setText("关注");
        activity.mFollowIv.setVisibility(View.VISIBLE);
        activity.mLoading_ll.setVisibility(View.GONE);
        activity.mFollow = false;
    }

    @Override
    public void onError() {
        activity.mLoading_ll.setVisibility(View.GONE);
    }
}
