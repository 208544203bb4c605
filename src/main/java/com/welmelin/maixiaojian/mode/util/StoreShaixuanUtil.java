/*
 * Builds a full-height filter dialog that slides in from the right. It lists the given store names
 * as a three-column grid of selectable items above minimum and maximum price fields. Confirming
 * dismisses the dialog and passes SureCallback the selection as one string from ChooseBeanUtil,
 * plus both prices parsed to doubles. Reset clears the selection and both fields. The views and
 * adapter are assigned in convert, and clearData relies on them.
 */
package com.welmelin.maixiaojian.mode.util;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.adapter.RadioAdapter;
import com.welmelin.maixiaojian.mode.bean.StoreListNameBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.mxj_util.ChooseBeanUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreShaixuanUtil
{
    /**
     * These are set in convert, so they stay null until the dialog content is built.
     */
    EditText mNim, mMax;
    Activity mActivity;
    RadioAdapter mMultiAdapter;
    private ExtendsDialog mExtendsDialog;

    public void show()
    {
        if (mExtendsDialog != null) {
            mExtendsDialog.showDialog();
        }
    }

    public StoreShaixuanUtil(Activity context, List<StoreListNameBean.ResultBean> mNames, boolean isXianshi, SureCallback callback)
    {
        mActivity = context;

        mExtendsDialog = new ExtendsDialog(mActivity, R.layout.shaixuan_layout) {
            @Override
            public void convert(DialogViewHolder holder)
            {
                // When isXianshi is true the price section and its label are hidden. The confirm
                // handler still reads both fields, which then give 0 if left empty.
                if (isXianshi) {
                    holder.getView(R.id.section_ll).setVisibility(View.GONE);
                    holder.getView(R.id.price_tv).setVisibility(View.GONE);

                }

                mNim = holder.getView(R.id.min_et);
                mMax = holder.getView(R.id.max_et);

                RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);

                mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                // mNames must be non-null, since asList iterates it. The names keep their list
                // order.
                mMultiAdapter = new RadioAdapter(R.layout.store_shaixuan_item, ChooseBeanUtil.getList(asList(mNames), false));
                mRecyclerView.setAdapter(mMultiAdapter);
                ExtendsDialog dialog = this;
                holder.getView(R.id.sure_tv).setOnClickListener(v -> {
                    dialog.dismiss();
                    String multiSelectedString = ChooseBeanUtil.getSelectedString(mMultiAdapter);
                    String nim = mNim.getText().toString();
                    String max = mMax.getText().toString();

                    //multiSelectedString 选择项
                    if (callback != null) {
                        // Empty or non-numeric price text arrives as 0, so the callback sees no
                        // difference between an empty field and an entered 0.
                        callback.sure(multiSelectedString,
                                parsePrice(nim),
                                parsePrice(max)
                        );
                    }
                });

                holder.getView(R.id.reset_tv).setOnClickListener(v -> clearData());

                mMultiAdapter.setOnItemClickListener((adapter, view, position) -> ChooseBeanUtil.notifyAdapter(mMultiAdapter, position));
            }
        }.fullHeight().fromRightToMiddle();
    }

    /**
     * Uses the adapter and fields assigned in convert, so the dialog content must be built first.
     */
    public void clearData()
    {
        ChooseBeanUtil.resetAdapter(mMultiAdapter);
        mNim.setText("");
        mMax.setText("");
    }

    /**
     * Examples: "12.5" gives 12.5, an empty string gives 0, and "abc" gives 0 through the caught
     * NumberFormatException.
     */
    private static double parsePrice(String text)
    {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Copies each bean's name in order, one string per bean; duplicates are kept.
     */
    public List<String> asList(List<StoreListNameBean.ResultBean> resultBeans)
    {
        List<String> result = new ArrayList<>();

        for (StoreListNameBean.ResultBean resultBean : resultBeans) {
            result.add(resultBean.getName());
        }

        return result;
    }

    public interface SureCallback
    {
        void sure(String multiSelectedString, double min, double max);
    }
}
