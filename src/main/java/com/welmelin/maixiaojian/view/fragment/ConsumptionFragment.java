/*
 * Shows the consumption records in pages of fifteen, with pull-to-refresh and load-more on the
 * layout's refresh view. Every load goes through loadConsumption, which keeps the last Call so
 * onDestroyView can cancel it. A response stores the server total, then either replaces the
 * adapter for page 1 or appends its items for later pages. onLoadmore compares that total with
 * currentPage * 15 to decide whether another page exists.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.ConsumptionAdapter;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.NewConsumrecordBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import java.util.List;

import retrofit2.Call;

/**
 * 消费记录
 */
public class ConsumptionFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private ConsumptionAdapter mConsumptionAdapter;
    private int currentPage = 1;
    private Call<NewConsumrecordBean> mConsumrecordBeanCall;
    /**
     * Server-reported record count from the latest response.
     */
    private int mTotal;

    @Override
    protected void reload() {
        // Shows the loading state and restarts from page 1, so the reloaded list replaces any
        // earlier one.
        mLoadService.showCallback(UILoadingCallback.class);
        currentPage = 1;
        loadConsumption(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmart_refresh_layout.setOnRefreshListener(this);
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadConsumption(currentPage);
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consumption, null);
    }

    public void loadConsumption(int index) {
        mConsumrecordBeanCall = RetrofitManager.webApi(OtherApi.class).newConsumRecords(index, 15);
        mConsumrecordBeanCall.enqueue(new BaseRetrofitCallback<NewConsumrecordBean>() {
            @Override
            protected void onSuccess(Call<NewConsumrecordBean> call, NewConsumrecordBean newConsumrecordBean) {
                finishLoad();
                // Success is shown first and then overridden by the empty view when the page has
                // no items, even when earlier pages were loaded.
                mLoadService.showSuccess();
                mTotal = newConsumrecordBean.getTotal();
                List<NewConsumrecordBean.ItemsBean> items = newConsumrecordBean.getItems();
                if (items == null || items.size() <= 0) {
                    mLoadService.showCallback(UIEmptyCallback.class);
                } else {
                    // The null check also covers a later page that arrives before any adapter
                    // exists, so it still gets one.
                    if (index == 1 || mConsumptionAdapter == null) {
                        mConsumptionAdapter = new ConsumptionAdapter(R.layout.item_consumption, items);
                        mRecyclerView.setAdapter(mConsumptionAdapter);
                    } else {
                        // Later pages are appended, so rows already shown keep their positions.
                        mConsumptionAdapter.addData(items);
                    }
                }
            }

            private void finishLoad() {
                mSmart_refresh_layout.finishRefresh();
                mSmart_refresh_layout.finishLoadmore();
            }

            @Override
            public void mxjFailure() {
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh resets paging without the loading view, so old rows stay visible until
        // page 1 arrives.
        currentPage = 1;
        loadConsumption(currentPage);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With total 30, page 1 gives 15 < 30, so page 2 loads; at page 2 the test 30 < 30 fails
        // and only the spinner stops.
        if (currentPage * 15 < mTotal) {
            currentPage += 1;
            loadConsumption(currentPage);
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the most recent request is stored, so only that one is cancelled.
        if (mConsumrecordBeanCall != null) {
            mConsumrecordBeanCall.cancel();
        }
    }
}
