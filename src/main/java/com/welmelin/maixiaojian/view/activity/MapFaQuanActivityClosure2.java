package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.QueryShengyuCouponCountUtil;
import com.welmelin.maixiaojian.mode.bean.FaquanshuBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;

class MapFaQuanActivityClosure2 extends ExtendsDialog {
    final MapFaQuanActivity activity;

    MapFaQuanActivityClosure2(MapFaQuanActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    public void convert(DialogViewHolder holder) {
        this.activity.mTitleDialog = (TextView) holder.getView(R.id.title_tv);
        this.activity.mFaquan_count_et = (EditText) holder.getView(R.id.faquan_count_et);
        TextView submit_tv = (TextView) holder.getView(R.id.submit_tv);
        holder.getView(R.id.close_iv).setOnClickListener(v -> this.activity.mCommonExtendsDialog.dismiss());
        this.activity.mShengyu_quanshu_tv = (TextView) holder.getView(R.id.shengyu_quanshu_tv);
        // Shows how many coupons remain after the entered amount
        this.activity.mFaquan_count_et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                Integer zhangshu = Integer.valueOf(activity.mSurplusCouponCountTv.getText().toString());
                if (editable.length() > 0) {
                    Integer quanshu = Integer.valueOf(editable.toString());
                    if (quanshu.intValue() <= zhangshu.intValue()) {
                        activity.mShengyu_quanshu_tv.setText("" + (zhangshu.intValue() - quanshu.intValue()));
                        return;
                    } else {
                        activity.mShengyu_quanshu_tv.setText("" + zhangshu);
                        return;
                    }
                }
                activity.mShengyu_quanshu_tv.setText("" + zhangshu);
            }
        });
        faquan(this.activity.mFaquan_count_et, submit_tv);
    }

    private void faquan(final EditText faquan_count_et, TextView submit_tv) {
        submit_tv.setOnClickListener(v -> {
            String quanshu = faquan_count_et.getText().toString();
            if (TextUtils.isEmpty(quanshu)) {
                this.activity.showShortToast("请输入发券数量");
            } else if (Integer.valueOf(quanshu).intValue() <= Integer.valueOf(this.activity.mSurplusCouponCountTv.getText().toString()).intValue()) {
                this.activity.mCommonExtendsDialog.dismiss();
                isKefa(quanshu);
            } else {
                this.activity.showShortToast("发券数量超过可发券数量");
            }
        });
    }

    private void isKefa(String quanshu) {
        QueryShengyuCouponCountUtil.query(0, new QueryShengyuCouponCountUtil.QueryCallBack() {
            public void onSuccess(FaquanshuBean bean) {
                if (Integer.valueOf(quanshu).intValue() <= bean.getData()) {
                    activity.mLoading_ll.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(activity.mJiaoyouParams)) {
                        activity.sendMaiqu(quanshu);
                        return;
                    } else {
                        activity.sendPerson(activity.mTheme, activity.mFlag, activity.mXingzuo, activity.AgeSpan, Integer.valueOf(quanshu), activity.mGroupId);
                        return;
                    }
                }
                activity.showShortToast("发券数量超过可发券数量");
            }
        });
    }
}
