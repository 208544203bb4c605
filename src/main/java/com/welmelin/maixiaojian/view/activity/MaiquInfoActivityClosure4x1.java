package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;

class MaiquInfoActivityClosure4x1 extends ExtendsDialog
{
    final MaiquInfoActivity activity;

    MaiquInfoActivityClosure4x1(final MaiquInfoActivity activity, final Context context, final int style) {
        super(context, style);
        this.activity = activity;
    }

    @Override
    public void convert(final DialogViewHolder dialogViewHolder) {
        dialogViewHolder.getView(R.id.cancel_tv).setOnClickListener(view -> activity.mExtendsDialog.dismiss());
        final TextView textView = (TextView)dialogViewHolder.getView(R.id.item_2_tv);
        ((TextView)dialogViewHolder.getView(R.id.item_1_tv)).setVisibility(8);
        textView.setVisibility(0);
        textView.setText("删除");
        textView.setOnClickListener(view -> {
            activity.mExtendsDialog.dismiss();
            activity.deleteMaiquRequest();
        });
    }
}
