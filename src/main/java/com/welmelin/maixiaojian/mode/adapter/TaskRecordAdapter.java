/*
 * Renders task-record rows for a list in which every row shares one status, fixed by the action
 * passed to the constructor. The constructor builds four colored status labels once, and convert
 * picks one of them by mAction for each row, then fills in the attempt count, amount, start time
 * and review reason from the item. mAction also sets three visibility rules: the reason line shows
 * only for status 3, the settlement image only for status 2, and the amount is hidden for status
 * 4.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.TaskStatusListBean;

import java.util.List;

public class TaskRecordAdapter extends BaseQuickAdapter<TaskStatusListBean.ItemsBean, BaseViewHolder> {

    /**
     * Set once in the constructor; values 1 to 4 select a status label, and with any other value
     * convert sets no status text.
     */
    private int mAction;
    private SpannableString mStr1;
    private SpannableString mStr2;
    private SpannableString mStr3;
    private SpannableString mStr4;

    public TaskRecordAdapter(int layoutResId, @Nullable List<TaskStatusListBean.ItemsBean> data, int action) {
        super(layoutResId, data);
        mAction = action;
        // The labels are built once, and the same instances are handed to every row, so binding a
        // row creates no new spans.
        mStr1 = new SpannableString("任务状态:  待审核");
        mStr2 = new SpannableString("任务状态:  已结算");
        mStr3 = new SpannableString("任务状态:  未通过");
        mStr4 = new SpannableString("任务状态:  公益活动");

        // Offset 7 skips the prefix "任务状态:" plus two spaces (5 + 2 characters), so only the status
        // word is colored; in mStr1 the span covers 待审核.
        mStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),7, mStr1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#fbcf38")),7, mStr2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mStr3.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),7, mStr3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mStr4.setSpan(new ForegroundColorSpan(Color.parseColor("#33cb50")),7, mStr4.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStatusListBean.ItemsBean item) {

        // Only a frequency of exactly 1 reads as the first attempt; 0, 2 or any other value shows
        // the second.
        String frequency = item.getFrequency() == 1 ? "第一次" : "第二次";
        helper.setText(R.id.taskCountTv, "任务次数:  " + frequency);
        switch (mAction) {
            case 1:
                helper.setText(R.id.taskStatusTv, mStr1);
                break;
            case 2:
                helper.setText(R.id.taskStatusTv, mStr2);
                break;
            case 3:
                helper.setText(R.id.taskStatusTv, mStr3);
                break;
            case 4:
                helper.setText(R.id.taskStatusTv, mStr4);
                break;
        }
        boolean unit = item.isUnit();
        // isUnit true formats the amount as yuan with a currency sign, so 5 becomes "¥ 5元"; false
        // shows it in 麦豆, as "5麦豆".
        if (unit) {
            helper.setText(R.id.moneyTv, "¥ " + item.getMoney() + "元");
        } else {
            helper.setText(R.id.moneyTv, item.getMoney() + "麦豆");
        }
        // setGone(id, true) makes the view visible and false hides it, so the start line appears
        // only when a receive time exists.
        if (!TextUtils.isEmpty(item.getReceiveTime())) {
            helper.setText(R.id.taskStartTv, "开始时间:  " + item.getReceiveTime());
            helper.setGone(R.id.taskStartTv, true);
        } else {
            helper.setGone(R.id.taskStartTv, false);
        }
        // The review reason shows only on rejected records (action 3) that carry a non-empty
        // reason.
        if (TextUtils.isEmpty(item.getReason()) || mAction != 3) {
            helper.setGone(R.id.taskResultTv, false);
        } else {
            helper.setText(R.id.taskResultTv, "审核结果:  " + item.getReason());
            helper.setGone(R.id.taskResultTv, true);
        }
        if (mAction == 2) {
            helper.setGone(R.id.jiesuanIv, true);
        } else {
            helper.setGone(R.id.jiesuanIv, false);
        }
        // Status 4 rows show no amount at all.
        if (mAction == 4) {
            helper.setGone(R.id.moneyTv, false);
        } else {
            helper.setGone(R.id.moneyTv, true);
        }
    }

}
