package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;

class UserInfoActivityClosure2 extends ExtendsDialog {
     final UserInfoActivity activity;

    UserInfoActivityClosure2(UserInfoActivity activity,Context context, int themeResId) {
        super(context, themeResId);
        this.activity=activity;
    }

    @Override
    public void convert(DialogViewHolder holder) {
        holder.getView(R.id.cancel_tv).setOnClickListener(v -> activity.mExtendsDialog.dismiss());
        TextView item_2_tv = holder.getView(R.id.item_2_tv);
        TextView item_1_tv = holder.getView(R.id.item_1_tv);
        item_1_tv.setVisibility(View.VISIBLE);
        item_1_tv.setText("举报");
        item_2_tv.setVisibility(View.VISIBLE);
        if (activity.mBlack)
            item_2_tv.setText("移除黑名单");
        else
            item_2_tv.setText("拉黑");
        item_1_tv.setOnClickListener(v -> {
            activity.mExtendsDialog.dismiss();
            activity.startActivity(JuBaoUserActivity.class, "jubao_user_id", activity.mFriend_id);
        });
        item_2_tv.setOnClickListener(v -> {
            activity.mExtendsDialog.dismiss();
            if (!activity.mBlack)
                activity.addBlackDialog();
            else
                activity.removeBlack();
        });
    }
}
