/*
 * Lists orders in pages of fifteen, fetched with the fixed arguments "7" and "2", and builds the
 * shared OrderAdapter with true as its last argument. initView, reload, onRefresh and onLoadmore
 * all call loadData. Its callback stops both spinners, stores the total, rebuilds or extends the
 * adapter, and wires row clicks to OrderInfoActivity. A static flag lets other code schedule a
 * page-1 reload for when this page next becomes visible. The page counter, the total, the adapter
 * and the latest Call are shared across these paths.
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
import com.welmelin.maixiaojian.mode.util.mxj_util.OrderStatusUtil;
import com.welmelin.maixiaojian.view.activity.OrderInfoActivity;

import java.util.List;

import retrofit2.Call;

/**
 * 发布服务全部订单
 */
public class ServiceAllOrderFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Only the newest request is kept; onDestroyView cancels that one.
     */
    private Call<OrderListBean> mOrderListBeanCall;
    /**
     * Server total from the last successful page; onLoadmore checks it before asking for more.
     */
    int mTotal;
    /**
     * Null until a non-empty page arrives; replaced on page 1 and appended to afterwards.
     */
    OrderAdapter mOrderAdapter;

    @Override
    protected void reload() {
        //点击重试
        mLoadService.showCallback(UILoadingCallback.class);
        // Resets the counter alongside the request so that paging restarts from 1.
        currentPageIndex = 1;
        loadData(1);
    }

    /**
     * 页码
     */
    private int currentPageIndex = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //列表和适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //下拉刷新上啦加载
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mSmart_refresh_layout.setOnRefreshListener(this);

        // Shows loading before the first request; the callback replaces it with success, error or
        // empty.
        mLoadService.showCallback(UILoadingCallback.class);
        loadData(currentPageIndex);
    }

    /**
     * 加载数据
     */
    private void loadData(final int pageIndex) {
        // The "15" page size must stay equal to the 15 in onLoadmore.
        mOrderListBeanCall = RetrofitManager.webApi(OtherApi.class).orderList("7", pageIndex + "", "15", "2");
        mOrderListBeanCall.enqueue(new BaseRetrofitCallback<OrderListBean>() {
            @Override
            public void mxjFailure() {
                // Ends both spinners before the error state, from which reload can retry.
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }

            @Override
            protected void onSuccess(Call<OrderListBean> call, OrderListBean orderListBean) {
                finishLoad();
                mLoadService.showSuccess();
                mTotal = orderListBean.getTotal();
                List<OrderListBean.DataBean> list = orderListBean.getData();
                if (list != null && list.size() > 0) {
                    // Page 1 replaces the list with a new adapter; a later page with no adapter
                    // yet also builds one.
                    if (pageIndex == 1 || mOrderAdapter == null) {
                        mOrderAdapter = new OrderAdapter(R.layout.order_item, list, getActivity(),true);
                        mOrderAdapter.bindToRecyclerView(mRecyclerView);
                        mOrderAdapter.setEmptyView(R.layout.order_empty_layout);
                        mRecyclerView.setAdapter(mOrderAdapter);
                    } else {
                        mOrderAdapter.addData(list);
                    }
                    //适配器item点击
                    mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
                        OrderListBean.DataBean item = mOrderAdapter.getData().get(position);
                        Intent intent = new Intent(mContext, OrderInfoActivity.class);
                        intent.putExtra(ORDER_LIST_BEAN, item);
                        // Only when OrderStatusUtil maps the order's status to the text "待付款" is
                        // the extra "order_pay_status" added, with the value false; all other
                        // orders open with just the item.
                        if (OrderStatusUtil.getStatus(item.getOrderStatus()).equals("待付款")){
                            intent.putExtra("order_pay_status", false);
                        }
                        startActivity(intent);
                    });
                } else {
                    // A null or zero-length list shows the empty state.
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            // One callback serves both refresh and load-more, so both are finished here.
            private void finishLoad() {
                mSmart_refresh_layout.finishLoadmore();
                mSmart_refresh_layout.finishRefresh();
            }
        });
    }

    /**
     * Same key string that the other order fragments pass as a literal, so every list hands the
     * clicked item over under one name.
     */
    public static final String ORDER_LIST_BEAN = "OrderListBean";

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    /**
     * 为true时，页面可见后重新加载第一页
     */
    public static boolean isRefreshAllOrder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload runs only when the page is visible and the flag is set; the flag is then
        // cleared so it fires once.
        if (isVisibleToUser && isRefreshAllOrder) {
            currentPageIndex = 1;
            loadData(1);
            isRefreshAllOrder = false;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with a total of 16 on page 1, 16 > 15, so page 2 is requested; on page 2, 16 >
        // 30 fails and only the spinner stops.
        if (mTotal > currentPageIndex * 15) {
            currentPageIndex++;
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
        // Cancels the pending request so its callback does not reach views that have been
        // destroyed.
        if (mOrderListBeanCall != null)
            mOrderListBeanCall.cancel();
    }

}
