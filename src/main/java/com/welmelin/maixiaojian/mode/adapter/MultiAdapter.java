/*
 * Renders SelectBean options as text rows whose selected state mirrors each bean's flag. The
 * adapter never changes the flags itself, so toggling them and refreshing the list are up to the
 * caller.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.SelectBean;

import java.util.List;

public class MultiAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    public MultiAdapter(int layoutResId, @Nullable List<SelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.text2,item.getString());
        View view = helper.itemView.findViewById(R.id.text2);
        view.setSelected(item.isSelect());
    }
}
