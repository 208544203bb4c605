/*
 * Binds each consumption record to one list row. It fills in the business name, the gold amount,
 * the money figure formatted with a yen sign in front, and the creation date, each set by view id
 * through the row's holder.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.NewConsumrecordBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

public class ConsumptionAdapter extends BaseQuickAdapter<NewConsumrecordBean.ItemsBean, BaseViewHolder> {

    public ConsumptionAdapter(int layoutResId, @Nullable List<NewConsumrecordBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewConsumrecordBean.ItemsBean item) {
        helper.setText(R.id.name_tv,item.getBusinessName());
        // Appending an empty string turns the gold value into text. If the getter returns an int,
        // a bare value would pick the string-resource overload of setText instead.
        helper.setText(R.id.mai_tv,item.getGoldMoney()+"");
        helper.setText(R.id.money_tv,"¥ "+ UIUtils.getDecimalFormatString(Double.valueOf(item.getMoney())));
        helper.setText(R.id.date_time_tv,item.getCreatedDate());
    }
}
