/*
 * Binds friend rows to a nickname, an online-state label and an avatar. The label comes from
 * NimUIKitImpl's online state provider, keyed by the friend's user name, and its colour depends on
 * whether it equals the offline label. A missing portrait URL falls back to a default icon.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.FriendListBean;
import com.welmelin.maixiaojian.mode.uikit.impl.NimUIKitImpl;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendListBean.DataBean.ListBean, BaseViewHolder> {

    public FriendAdapter(int layoutResId, @Nullable List<FriendListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListBean.DataBean.ListBean item) {
        ImageView imageView = null;
        View parent = null;
        parent = helper.itemView;
        imageView = parent.findViewById(R.id.head_img);
        helper.setText(R.id.name_tv, item.getNickName());
        // The provider maps the user name to a short display string, which is shown as is.
        String onlineState = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(item.getUserName());
        helper.setText(R.id.tv_online_state, onlineState);
        // Only the exact offline label turns the text grey; every other string is drawn black.
        if (onlineState.equals("[离线]")) {
            helper.setTextColor(R.id.tv_online_state, UIUtils.getColor(R.color.opacity_7_5_mid_gray));
        } else {
            helper.setTextColor(R.id.tv_online_state, UIUtils.getColor(R.color.black));
        }
        // Both branches set the image view, so a recycled row never keeps the previous friend's
        // avatar.
        if (!TextUtils.isEmpty(item.getHeadPortrait())) {
            ImageLoaderUtil.getInstance().displaySmallImage(mContext, item.getHeadPortrait(), imageView);
        } else {
            // The default icon is set synchronously from resources, with no loader call.
            imageView.setImageResource(R.drawable.friend_default_icon);
        }
    }
}
