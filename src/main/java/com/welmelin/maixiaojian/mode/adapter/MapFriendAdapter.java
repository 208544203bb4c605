/*
 * Shows friend avatar URLs as circular images, loaded through ImageLoaderUtil with a fixed
 * thumbnail query suffix appended to each URL.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.view.custom.CircleImageView;

import java.util.List;

public class MapFriendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MapFriendAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        CircleImageView civ_iv = (CircleImageView) helper.itemView.findViewById(R.id.civ_iv);

        // A null or empty URL skips the loader and sets the bundled default icon, which also
        // replaces any image left on a recycled view.
        if (!TextUtils.isEmpty(item)) {
            ImageLoaderUtil.getInstance().display(mContext, item + "?imageView&thumbnail=100y100", civ_iv);
        } else {
            civ_iv.setImageResource(R.drawable.friend_default_icon);
        }

    }
}
