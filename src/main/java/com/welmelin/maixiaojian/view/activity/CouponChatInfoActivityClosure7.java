package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.OpenRedpackageResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.StringUtil;

import retrofit2.Call;

class CouponChatInfoActivityClosure7 extends BaseRetrofitCallback<OpenRedpackageResultBean> {
    final CouponChatInfoActivity activity;

    CouponChatInfoActivityClosure7(CouponChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Call<OpenRedpackageResultBean> call, OpenRedpackageResultBean response) {
        this.activity.dismissDialog();
        refreshRedPackageStatus(R.drawable.red_package_used);
        if (response.isSuccess()) {
            View view = this.activity.inflate(R.layout.open_red_package);
            ((TextView) view.findViewById(R.id.open_red_package_money_tv)).setText("" + StringUtil.getDecimal(Double.valueOf(response.getData())));
            view.findViewById(R.id.start_chat_tv).setOnClickListener(v -> this.activity.mCustomDialog.dismiss());
            this.activity.mCustomDialog = this.activity.mDialogUtil.createCustomDialog(view);
            return;
        }
        View view = this.activity.inflate(R.layout.open_red_package_past);
        view.findViewById(R.id.close_iv).setOnClickListener(v -> this.activity.mCustomDialog.dismiss());
        this.activity.mCustomDialog = this.activity.mDialogUtil.createCustomDialog(view);
    }

    private void refreshRedPackageStatus(int resId) {
        this.activity.mRedPackageIv.setImageResource(resId);
        this.activity.mRedPackageIv.setClickable(false);
    }

    @Override
    public void mxjFailure() {
        this.activity.dismissDialog();
    }
}
