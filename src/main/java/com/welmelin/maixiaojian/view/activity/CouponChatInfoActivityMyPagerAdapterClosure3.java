package com.welmelin.maixiaojian.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.CouponFriendListBean;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;

class CouponChatInfoActivityMyPagerAdapterClosure3 implements FollowUtil.IFollowCallback {
    final CouponChatInfoActivity.MyPagerAdapter adapter;
    final CouponFriendListBean.ResultBean.CouponUserListModelsBean friendBean;
    final ImageView followImg;
    final TextView followText;

    CouponChatInfoActivityMyPagerAdapterClosure3(CouponChatInfoActivity.MyPagerAdapter adapter, TextView textView, CouponFriendListBean.ResultBean.CouponUserListModelsBean couponUserListModelsBean, ImageView imageView) {
        this.adapter = adapter;
        this.followText = textView;
        this.friendBean = couponUserListModelsBean;
        this.followImg = imageView;
    }

    @Override
    public void onSuccess(FollowUserBean followUserBean) {
        this.adapter.getOuter().hideProgressBar();
        App.isRefreshContact = true;
        this.followText.setText("已关注");
        this.friendBean.setIsFriend(true);
        this.followImg.setImageResource(R.drawable.follow_sel);
    }

    @Override
    public void onError() {
        this.adapter.getOuter().hideProgressBar();
    }
}
