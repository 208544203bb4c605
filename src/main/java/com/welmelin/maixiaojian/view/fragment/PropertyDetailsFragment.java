/*
 * Shows wallet detail entries page by page, fifteen at a time, in a pull-to-refresh list drawn by
 * the nested adapter. loadData requests a page. On success it rebuilds the adapter for page 1 or
 * appends later pages, and an empty result shows the empty state. On failure it rolls back the
 * page counter that onLoadmore advanced, keeps the list visible and shows a toast. onRefresh
 * restarts at page 1, and onLoadmore continues only while the stored total exceeds the rows
 * covered.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.MoneyPackageDeteilBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 钱包明细
 */
public class PropertyDetailsFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    /**
     * The latest request only; each loadData replaces it, and onDestroyView cancels it.
     */
    private Call<MoneyPackageDeteilBean> mMoneyPackageDeteilBeanCall;
    /**
     * Total entries reported by the last successful page; used by the has-more check.
     */
    private int mTotal;
    /**
     * Null until the first non-empty page arrives; page 1 always replaces it.
     */
    private PropertyDetailsAdapter mPropertyDetailsAdapter;

    @Override
    protected void reload() {
        //点击重试
        mLoadService.showCallback(UILoadingCallback.class);
        // Requests page 1 without touching currentPage.
        loadData(1);
    }

    /**
     * 页码
     */
    private int currentPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //列表和适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //下拉刷新上啦加载
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mSmart_refresh_layout.setOnRefreshListener(this);
        // Loading state first; the callback moves it to success or empty.
        mLoadService.showCallback(UILoadingCallback.class);
        loadData(1);
    }

    /**
     * 加载数据
     */
    private void loadData(final int pageIndex) {
        // The page size 15 here matches the multiplier in onLoadmore.
        mMoneyPackageDeteilBeanCall = RetrofitManager.webApi(BasicApi.class).qianbaoMingxi(pageIndex, 15);
        mMoneyPackageDeteilBeanCall.enqueue(new BaseRetrofitCallback<MoneyPackageDeteilBean>() {
            @Override
            public void mxjFailure() {
                // onLoadmore increments currentPage before sending, so a failed later page steps
                // it back. Example: page 3 fails while currentPage is 3, so it returns to 2 and
                // the next load-more retries page 3. The equality check skips the rollback when a
                // different page has been requested since.
                if (pageIndex > 1 && pageIndex == currentPage) {
                    currentPage--;
                }
                finishLoad();
                // Unlike the order lists, a failure keeps the current list shown and reports
                // through a toast instead of an error page.
                mLoadService.showSuccess();
                showToast("网络异常");
            }

            @Override
            protected void onSuccess(Call<MoneyPackageDeteilBean> call, MoneyPackageDeteilBean detailsBean) {
                finishLoad();
                mLoadService.showSuccess();
                mTotal = detailsBean.getTotal();
                List<MoneyPackageDeteilBean.ItemsBean> list = detailsBean.getItems();
                if (list != null && list.size() > 0)  {
                    // Page 1 or a missing adapter builds a fresh adapter through setData;
                    // otherwise rows are appended.
                    if (mPropertyDetailsAdapter == null || pageIndex == 1) {
                        setData(list);
                    } else {
                        mPropertyDetailsAdapter.addData(list);
                    }
                } else {
                    // A null or zero-length list shows the empty state.
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }
        });
    }

    private void setData(List<MoneyPackageDeteilBean.ItemsBean> list) {
        // A new adapter is attached each time, discarding the previous rows.
        mPropertyDetailsAdapter = new PropertyDetailsAdapter(R.layout.property_details_item, list);
        mRecyclerView.setAdapter(mPropertyDetailsAdapter);
    }

    /**
     * Called by both outcomes of both gestures so neither spinner stays active.
     */
    private void finishLoad() {
        mSmart_refresh_layout.finishRefresh();
        mSmart_refresh_layout.finishLoadmore();
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets the counter before loading so that later load-more continues from page 1.
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: a total of 20 on page 1 gives 20 > 15, so page 2 is fetched; on page 2, 20 > 30
        // fails and only the spinner stops.
        if (mTotal > currentPage * 15) {
            currentPage++;
            loadData(currentPage);
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so its callback does not run against views that are gone.
        if (mMoneyPackageDeteilBeanCall != null)
            mMoneyPackageDeteilBeanCall.cancel();
    }

    /**
     * Static nested, so it holds no reference to the fragment; each row shows the remark, the
     * creation date and the amount.
     */
    static class PropertyDetailsAdapter extends BaseQuickAdapter<MoneyPackageDeteilBean.ItemsBean, BaseViewHolder> {
        PropertyDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<MoneyPackageDeteilBean.ItemsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyPackageDeteilBean.ItemsBean item) {
            helper.setText(R.id.name_tv, item.getReamrk());
            helper.setText(R.id.time_tv, item.getCreatedDate());
            TextView price_tv = helper.itemView.findViewById(R.id.price_tv);
            String money = item.getMoney();
            if(!TextUtils.isEmpty(money)){
                // An amount beginning with "+" uses the main color; any other non-empty amount is
                // black. An empty or null amount leaves the price view unchanged.
                if (money.startsWith("+")) {
                    price_tv.setTextColor(UIUtils.getColor(R.color.mxj_main_color));
                } else {
                    price_tv.setTextColor(UIUtils.getColor(R.color.black));
                }
                price_tv.setText(money);
            }

        }

        /**
         * Empties the backing list and redraws every row.
         */
        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
