package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;

class MaiquVideoInfoActivityVideoInfoAdapterClosure5 extends ExtendsDialog {
    final   com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoAdapter adapter;
    final   MaiquInfoBean.ResultBean result;
    
     MaiquVideoInfoActivityVideoInfoAdapterClosure5( com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity.VideoInfoAdapter adapter, Context context, int i, MaiquInfoBean.ResultBean resultBean) {
        super(context, i);
        this.adapter = adapter;
        result = resultBean;
    }
    
    public void convert(  DialogViewHolder holder) {
         TextView delete_tv;
        holder.getView(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        delete_tv = (TextView) holder.getView(R.id.item_2_tv);
        holder.getView(R.id.item_1_tv).setVisibility(View.GONE);
        delete_tv.setText("删除");
        delete_tv.setOnClickListener(v -> {
            dismiss();
            adapter.activity.deleteMaiqu(result.getHappyWheatId());
        });
    }
}
