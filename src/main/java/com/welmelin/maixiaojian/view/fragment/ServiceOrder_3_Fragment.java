/*
 * Lists service orders for another status code, 15 at a time, with pull-to-refresh and load-more.
 * loadData is the single fetch path. It is called for page 1 by initView, reload, onRefresh and
 * the visibility-triggered refresh, and for the next page by onLoadmore. Its callback stops both
 * refresh spinners, then rebuilds or appends to the adapter and shows the content state, or shows
 * the empty or error state instead. Tapping a row opens OrderInfoActivity with that order as an
 * extra.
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

public class ServiceOrder_3_Fragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Extra key for the order passed to OrderInfoActivity.
     */
    public static final String ORDER_LIST_BEAN = "OrderListBean";
    /**
     * Shared by all instances through the class; a true value triggers one reload on the next
     * visibility change.
     */
    public static boolean isRefreshAllOrder;
    OrderAdapter mOrderAdapter;
    /**
     * Total count reported by the server, compared against 15 times the current page in
     * onLoadmore.
     */
    int mTotal;
    private int currentPageIndex = 1;
    /**
     * Holds the newest request so it can be cancelled when the view is destroyed.
     */
    private Call<OrderListBean> mOrderListBeanCall;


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
        // Shows the loading state before the first fetch resolves.
        mLoadService.showCallback(UILoadingCallback.class);
        loadData(currentPageIndex);
    }

    private void loadData(final int pageIndex) {
        //按状态分页查询订单，每页15条
        mOrderListBeanCall = RetrofitManager.webApi(OtherApi.class).orderList("10", pageIndex + "", "15", "2");
        mOrderListBeanCall.enqueue(new BaseRetrofitCallback<OrderListBean>() {
            @Override
            protected void onSuccess(Call<OrderListBean> call, OrderListBean orderListBean) {
                finishLoad();
                mLoadService.showSuccess();
                mTotal = orderListBean.getTotal();

                List<OrderListBean.DataBean> data = orderListBean.getData();

                if (null != data && data.size() > 0) {
                    // Page 1 starts over with a new adapter bound to the RecyclerView; other pages
                    // add rows to the existing adapter.
                    if (pageIndex == 1 || mOrderAdapter == null) {
                        mOrderAdapter = new OrderAdapter(R.layout.order_item, data, getActivity(), false);
                        mOrderAdapter.bindToRecyclerView(mRecyclerView);
                        // This empty view belongs to the adapter, separate from the
                        // UIEmptyCallback state set below.
                        mOrderAdapter.setEmptyView(R.layout.order_empty_layout);
                        mRecyclerView.setAdapter(mOrderAdapter);
                    } else {
                        mOrderAdapter.addData(data);
                    }

                    // It is reset on each success and indexes the adapter's current data, so
                    // appended rows open the right order.
                    mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
                        OrderListBean.DataBean dataBean = mOrderAdapter.getData().get(position);
                        Intent intent = new Intent(mContext, OrderInfoActivity.class);
                        intent.putExtra(ORDER_LIST_BEAN, dataBean);
                        startActivity(intent);
                    });
                } else {
                    // An empty or null result, on page 1 or a later one, shows the empty state.
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            @Override
            public void mxjFailure() {
                // The spinners are finished on failure too, otherwise the refresh header or footer
                // would keep spinning.
                finishLoad();

                mLoadService.showCallback(UIErrorCallback.class);
            }

            private void finishLoad() {
                mSmart_refresh_layout.finishLoadmore();
                mSmart_refresh_layout.finishRefresh();
            }
        });
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // For example, with the flag set and this tab swiped into view, page 1 reloads once and
        // the flag goes back to false.
        if (isVisibleToUser && isRefreshAllOrder) {
            currentPageIndex = 1;
            loadData(currentPageIndex);
            isRefreshAllOrder = false;//刷新一次之后 不再刷新了 如果想刷新再次赋值
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // For example, with mTotal 31, pages 1 (31>15) and 2 (31>30) each fetch the next page, and
        // at page 3 (31>45 is false) the spinner just stops.
        if (mTotal > 15 * currentPageIndex) {

            currentPageIndex += 1;//即将加载下一页故+1
            loadData(currentPageIndex);
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPageIndex = 1;
        loadData(currentPageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mOrderListBeanCall != null) {
            // Cancels the latest request as the list's views are torn down.
            mOrderListBeanCall.cancel();
        }

    }
}
