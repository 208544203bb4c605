package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.CouponRedPackageStatusBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;

import retrofit2.Call;

class CouponChatInfoActivityClosure6 extends BaseRetrofitCallback<CouponRedPackageStatusBean> {
    final CouponChatInfoActivity activity;

    CouponChatInfoActivityClosure6(CouponChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Call<CouponRedPackageStatusBean> call, CouponRedPackageStatusBean response) {
        switch (response.getStatus()) {
            case 0:
                this.activity.mRedPackageIv.setImageResource(R.drawable.open_red_package_select);
                this.activity.mRedPackageIv.setOnClickListener(v -> {
                    if (!ClickUtil.isFastDoubleClick()) {
                        this.activity.openRedPackage();
                    }
                });
                return;
            case 1:
                this.activity.mRedPackageIv.setImageResource(R.drawable.red_package_used);
                this.activity.mRedPackageIv.setClickable(false);
                return;
            case 2:
                this.activity.mRedPackageIv.setImageResource(R.drawable.red_package_past);
                this.activity.mRedPackageIv.setClickable(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void mxjFailure() {
    }
}
