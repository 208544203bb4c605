package com.welmelin.maixiaojian.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.CouponFriendListBean;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;

class CouponChatInfoActivityMyPagerAdapterClosure2 implements FollowUtil.IFollowCallback {
    final CouponChatInfoActivity.MyPagerAdapter adapter;
    final CouponFriendListBean.ResultBean.CouponUserListModelsBean friendBean;
    final ImageView followImg;
    final TextView followText;

    CouponChatInfoActivityMyPagerAdapterClosure2(CouponChatInfoActivity.MyPagerAdapter adapter, CouponFriendListBean.ResultBean.CouponUserListModelsBean couponUserListModelsBean, TextView textView, ImageView imageView) {
        this.adapter = adapter;
        this.friendBean = couponUserListModelsBean;
        this.followText = textView;
        this.followImg = imageView;
    }

    @Override
    public void onSuccess(FollowUserBean followUserBean) {
        App.isRefreshContact = true;
        this.adapter.getOuter().hideProgressBar();
        this.friendBean.setIsFriend(false);
        this.followText.setText("关注");
        this.followImg.setImageResource(R.drawable.follow_un_sel);
    }

    @Override
    public void onError() {
        this.adapter.getOuter().hideProgressBar();
    }
}
