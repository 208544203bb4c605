package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.mxj_util.SendFriendCouponUtil;

class CouponInfoActivityClosure extends ExtendsDialog {
    final CouponInfoActivity activity;

    CouponInfoActivityClosure(CouponInfoActivity activity, Context context, int resId) {
        super(context, resId);
        this.activity = activity;
    }

    @Override
    public void convert(DialogViewHolder dialogViewHolder) {
        dialogViewHolder.getView(R.id.cancel_tv).setOnClickListener((v) -> {
            this.dismiss();
        });

        TextView view = (TextView) dialogViewHolder.getView(R.id.item_2_tv);
        TextView view1 = (TextView) dialogViewHolder.getView(R.id.item_1_tv);
        view1.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);

        view1.setText("赠送");
        view.setText("分享");
        view1.setOnClickListener((v) -> {
            this.dismiss();
            SendFriendCouponUtil util = new SendFriendCouponUtil(this.activity);
            util.showSendCouponDialog();

            util.setIClickSendItem((item) ->{
                this.activity.showProgressBar();
                this.activity.sendFriendCouponNetWork(item);
            });

        });

        view.setOnClickListener((v) -> {
            this.dismiss();
            this.activity.shareCoupon();
        });
    }
}
