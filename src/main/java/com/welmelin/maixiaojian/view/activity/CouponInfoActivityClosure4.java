package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.TaskNumBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import retrofit2.Call;

class CouponInfoActivityClosure4 extends BaseRetrofitCallback<TaskNumBean> {
    final CouponInfoActivity activity;
    final int taskNum;

    CouponInfoActivityClosure4(CouponInfoActivity activity, int taskNum) {
        super();
        this.activity = activity;
        this.taskNum = taskNum;
    }

    @Override
    public void mxjFailure() {

    }

    @Override
    protected void onSuccess(Call<TaskNumBean> call, TaskNumBean response) {
        int doneNum = response.getCount();
        // The shown progress is capped at the required task count.
        if (doneNum < this.taskNum) {
            UIUtils.setContent(this.activity.mTaskCountTv, doneNum + "/" + this.taskNum + "人");
            this.activity.mRxRoundPd4.setProgress(doneNum);
        } else {
            UIUtils.setContent(this.activity.mTaskCountTv, this.taskNum + "/" + this.taskNum + "人");
            this.activity.mRxRoundPd4.setProgress(this.taskNum);
        }

        if (doneNum >= this.taskNum) {
            this.activity.mPayTv.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.item_selected_yellow));
            this.activity.mPayTv.setOnClickListener((v) -> {
                this.activity.toOrderPage();
            });
        } else {
            this.activity.mPayTv.setBackgroundColor(UIUtils.getColor(R.color.gray_f2));
            this.activity.mPayTv.setOnClickListener((v) -> {
                this.activity.showShortToast("完成任务即可使用!");
            });
        }
    }
}
