/*
 * Lists orders fetched with first orderList argument "0", fifteen per page, with pull-to-refresh
 * and load-more, and opens OrderInfoActivity for a tapped row with ORDER_PAY_STATUS always false.
 * initView, reload, onRefresh and the refresh flag all restart at page 1 through loadData.
 * onLoadmore steps currentPageIndex forward until mTotal is reached. The callback in loadData
 * builds a new adapter for page 1 and appends for later pages. The public static refresh_order_1
 * flag lets other classes ask for a reload at the next onResume or visibility change.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.OrderAdapter;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.OrderListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.view.activity.OrderInfoActivity;

import java.util.List;

import retrofit2.Call;

public class ProductOrder_1_Fragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Shared by all instances; the first of onResume and setUserVisibleHint(true) that sees it set
     * reloads page 1 and clears it.
     */
    public static boolean refresh_order_1 = false;
    private int currentPageIndex = 1;

    int mTotal;
    OrderAdapter mOrderAdapter;
    private Call<OrderListBean> mOrderListBeanCall;
    /**
     * Intent extra key; ProductAllOrderFragment also uses this constant when it passes false for a
     * matching status.
     */
    public static final String ORDER_PAY_STATUS = "order_pay_status";

    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        currentPageIndex = 1;
        loadData(currentPageIndex);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mSmart_refresh_layout.setOnRefreshListener(this);
        mLoadService.showCallback(UILoadingCallback.class);
        // currentPageIndex is still 1 here, so the first request fetches page 1 behind the loading
        // view.
        loadData(currentPageIndex);
    }

    /**
     * The callback captures the final pageIndex. A response for page 1 rebuilds the list, and any
     * other page appends, unless no adapter exists yet.
     */
    private void loadData(final int pageIndex) {
        mOrderListBeanCall = RetrofitManager.webApi(OtherApi.class).orderList("0", pageIndex + "", "15", "1");
        mOrderListBeanCall.enqueue(new BaseRetrofitCallback<OrderListBean>() {

            @Override
            public void mxjFailure() {
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }

            @Override
            protected void onSuccess(Call<OrderListBean> call, OrderListBean response) {
                finishLoad();
                mLoadService.showSuccess();
                // Updated on every success, refreshes included, so later load-more checks use the
                // newest total.
                mTotal = response.getTotal();
                List<OrderListBean.DataBean> data = response.getData();
                if (data != null && data.size() > 0) {
                    if (pageIndex == 1 || mOrderAdapter == null) {
                        mOrderAdapter = new OrderAdapter(R.layout.order_item, data, getActivity(), false);
                        mOrderAdapter.bindToRecyclerView(mRecyclerView);
                        mOrderAdapter.setEmptyView(R.layout.order_empty_layout);
                        mRecyclerView.setAdapter(mOrderAdapter);
                    } else {
                        mOrderAdapter.addData(data);
                    }
                    // Reads from getData() rather than the first page's list, so taps on appended
                    // rows map to the right order.
                    mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
                        OrderListBean.DataBean dataBean = mOrderAdapter.getData().get(position);
                        Intent intent = new Intent(mContext, OrderInfoActivity.class);
                        // Same key as ProductAllOrderFragment.ORDER_LIST_BEAN, written as a
                        // literal.
                        intent.putExtra("OrderListBean", dataBean);
                        // Unlike the all-orders list, every order here carries false, without
                        // checking its status.
                        intent.putExtra(ORDER_PAY_STATUS, false);
                        startActivity(intent);
                    });
                } else {
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            // Stops both indicators, since this callback serves both the refresh and the load-more
            // gesture.
            private void finishLoad() {
                mSmart_refresh_layout.finishLoadmore();
                mSmart_refresh_layout.finishRefresh();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && refresh_order_1) {
            currentPageIndex = 1;
            loadData(1);
            refresh_order_1 = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refresh_order_1) {
            currentPageIndex = 1;
            loadData(1);
            refresh_order_1 = false;
        }
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The rows requested so far are currentPageIndex * 15. With mTotal 15, page 1 gives 15 >
        // 15, which is false, so no second request is made.
        if (mTotal > (currentPageIndex * 15)) {
            loadData(++currentPageIndex);
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPageIndex = 1;
        loadData(currentPageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the latest enqueued call is held, so that is the one cancelled.
        if (mOrderListBeanCall != null) {
            mOrderListBeanCall.cancel();
        }
    }
}
