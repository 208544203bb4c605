/*
 * Binds phone contacts to rows that show a nickname, an optional avatar and a follow button. For a
 * contact who is not yet followed, tapping the button calls FollowUtil.addFollow. If the
 * response's data is true, the item's friend flag is set, App.isRefreshContact is raised and the
 * row is rebound, so it redraws in the followed style. A false response shows the server message
 * as a toast, and an error callback does nothing.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.PhoneContactBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<PhoneContactBean.DataBean, BaseViewHolder> {

    public ContactAdapter(int layoutResId, @Nullable List<PhoneContactBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneContactBean.DataBean item) {
        ImageView iconIv = null;
        View parent = helper.itemView;
        iconIv = parent.findViewById(R.id.friend_icon_iv);
        Button btn = parent.findViewById(R.id.add_btn);

        helper.setText(R.id.name_tv,item.getNickName());
        // With no portrait URL, no image request is made for this row.
        if(!TextUtils.isEmpty(item .getHeadPortrait())){
            ImageLoaderUtil.getInstance().displaySmallImage(mContext,item.getHeadPortrait(),iconIv);
        }

        if(item.isIsFriend()){
            btn.setText("已关注");
            // A listener left from an earlier binding of this recycled button is not removed here,
            // so turning clickability off is what stops taps in the followed state.
            btn.setClickable(false);
            btn.setBackgroundResource(R.drawable.btn_3);
            btn.setTextColor(Color.BLACK);
        }else{
            btn.setClickable(true);
            btn.setBackgroundResource(R.drawable.btn_4);
            btn.setTextColor(Color.WHITE);
            btn.setText("关  注");
            // The listener captures this item and holder, so the callback changes the same bean
            // object the list holds.
            btn.setOnClickListener(v -> {
				FollowUtil.addFollow(item.getId(), new FollowUtil.IFollowCallback() {
				    @Override
				    public void onSuccess(FollowUserBean bean) {
				        if(bean.isData()){
				            item.setIsFriend(true);
				            App.isRefreshContact = true;
				            // Reads the holder's current layout position at callback time. The
				            // rebind then runs convert again, where isIsFriend() is now true.
				            notifyItemChanged(helper.getLayoutPosition());
				        }else {
				            UIUtils.showToast(bean.getMessage());
				        }
				    }

				    @Override
				    public void onError() {

				    }
				});
			});
        }
    }
}
