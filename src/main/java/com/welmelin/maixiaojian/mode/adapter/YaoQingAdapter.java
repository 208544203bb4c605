/*
 * Binds invited-user rows: nickname, invitation time, a masked phone number, a surprise badge, and
 * an avatar loaded from the item's photo or a bundled default head image. clear empties the
 * adapter's own list and redraws every row.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.RefreshUserListBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;

import java.util.List;

public class YaoQingAdapter extends BaseQuickAdapter<RefreshUserListBean.ItemsBean, BaseViewHolder> {
    public YaoQingAdapter(int layoutResId, @Nullable List<RefreshUserListBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshUserListBean.ItemsBean item) {
        helper.setText(R.id.nickname_tv, item.getNickName());
        ImageView headImgIv = helper.itemView.findViewById(R.id.head_img_iv);
        helper.setText(R.id.add_time_tv, "邀请时间 " + item.getCreatedDate());
        String phone = item.getPhoneNo();
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and those at indexes 7 to 10, so 13812345678
            // becomes 138****5678; the number needs at least 11 characters for both substring
            // calls to succeed.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            helper.setText(R.id.phone_tv, phone);
        }
        // The surprise icon is visible only when the item is flagged as a surprise.
        helper.setGone(R.id.surprise_iv, item.isIsSurprise());
        String photo = item.getPhoto();
        // An empty photo URL falls back to the default head drawable.
        if (!TextUtils.isEmpty(photo)) {
            ImageLoaderUtil.getInstance().displaySmallImage(mContext, photo, headImgIv);
        } else {
            ImageLoaderUtil.getInstance().displayDrawableImage(mContext, R.drawable.mxj_default_head, headImgIv);
        }
    }

    /**
     * Empties the backing list in place, then refreshes the whole list.
     */
    public void clear() {
        this.mData.clear();
        notifyDataSetChanged();
    }
}
