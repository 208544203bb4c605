package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;

class MapFaQuanActivityClosure3 extends ExtendsDialog {
    final MapFaQuanActivity activity;

    MapFaQuanActivityClosure3(MapFaQuanActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    public void convert(DialogViewHolder holder) {
        EditText faquan_count_et = (EditText) holder.getView(R.id.faquan_count_et);
        EditText red_package_et = (EditText) holder.getView(R.id.red_package_et);
        this.activity.mShengyu_quanshu_tv1_red_package = (TextView) holder.getView(R.id.shengyu_quanshu_tv);
        holder.getView(R.id.close_iv).setOnClickListener(v -> this.activity.mRedPackageExtendsDialog.dismiss());
        // Shows how many coupons remain after the entered amount
        faquan_count_et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                Integer zhangshu = Integer.valueOf(activity.mSurplusCouponCountTv.getText().toString());
                if (editable.length() > 0) {
                    Integer quanshu = Integer.valueOf(editable.toString());
                    if (quanshu.intValue() <= zhangshu.intValue()) {
                        activity.mShengyu_quanshu_tv1_red_package.setText("" + (zhangshu.intValue() - quanshu.intValue()));
                        return;
                    } else {
                        activity.mShengyu_quanshu_tv1_red_package.setText("" + zhangshu);
                        return;
                    }
                }
                activity.mShengyu_quanshu_tv1_red_package.setText("" + zhangshu);
            }
        });
        holder.getView(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String quanshushuliang = faquan_count_et.getText().toString();
                if (TextUtils.isEmpty(quanshushuliang)) {
                    activity.showShortToast("请输入发券数量");
                } else if (Integer.valueOf(quanshushuliang).intValue() <= 0) {
                    activity.showShortToast("发券数量必须大于0");
                } else if (Integer.valueOf(quanshushuliang).intValue() > Integer.valueOf(activity.mSurplusCouponCountTv.getText().toString()).intValue()) {
                    activity.showShortToast("发券数量超过剩余可发数量");
                } else if (Integer.valueOf(quanshushuliang).intValue() > 100) {
                    activity.showShortToast("发券数量最多为100");
                } else {
                    String redPackage = red_package_et.getText().toString();
                    if (TextUtils.isEmpty(redPackage)) {
                        activity.showShortToast("请输入红包金额");
                    } else if (!".".equals(redPackage) && Double.valueOf(redPackage) >= 1.0) {
                        activity.createOrder(quanshushuliang, redPackage);
                    } else {
                        activity.showShortToast("红包金额最少1元");
                    }
                }
            }
        });
    }
}
