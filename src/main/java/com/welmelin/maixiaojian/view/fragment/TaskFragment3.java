/*
 * Shows a paged list of task records fetched with 2 as the first taskStatus argument, fifteen rows
 * per page, and rendered by a TaskRecordAdapter built with 3. initView wires the refresh and
 * load-more listeners and asks for page 1. Refresh and reload go back to page 1, while load-more
 * moves forward only while the server total exceeds the rows already paged. Each response is
 * handled asynchronously: page 1 replaces the adapter, later pages append to it, and mLoadService
 * switches between the loading, content, empty and error views.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.TaskRecordAdapter;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.TaskStatusListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import java.util.List;

import retrofit2.Call;

public class TaskFragment3 extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * 1-based number of the last page requested; refresh, reload and load-more all read or reset
     * it.
     */
    int currentIndex=1;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mCouponList;
    /**
     * Total row count from the latest successful response; onLoadmore compares it with the rows
     * already paged.
     */
    private int mTotal;
    /**
     * The field is overwritten by every request, so only the most recent call can be cancelled in
     * onDestroy.
     */
    private Call<TaskStatusListBean> mTaskStatusListBeanCall;
    /**
     * Created by each page-1 response; later pages append to it, so it must exist before a
     * load-more response arrives.
     */
    private TaskRecordAdapter mTaskRecordAdapter;

    @Override
    protected void reload() {
        // The loading view goes up first so it replaces the error or empty view while page 1 is
        // fetched again.
        mLoadService.showCallback(UILoadingCallback.class);
        currentIndex=1;
        loadData(currentIndex);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmartRefreshLayout = this.mView.findViewById(R.id.smart_refresh_layout);
        mCouponList = this.mView.findViewById(R.id.coupon_list);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadmoreListener(this);
        mCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        loadData(currentIndex);
    }

    /**
     * The parameter shadows the field, so the callback checks the page this request asked for,
     * even if the field has moved since.
     */
    private void loadData(int currentIndex){
        mTaskStatusListBeanCall = RetrofitManager.webApi(PartnersApplication.class).taskStatus(2, currentIndex, 15);
        mTaskStatusListBeanCall.enqueue(new BaseRetrofitCallback<TaskStatusListBean>() {
            @Override
            protected void onSuccess(Call<TaskStatusListBean> call, TaskStatusListBean taskStatusListBean) {

                // Both are finished because the callback cannot tell whether a refresh or a
                // load-more started the request.
                if (mSmartRefreshLayout != null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadmore();
                }

                mTotal = taskStatusListBean.getTotal();

                List<TaskStatusListBean.ItemsBean> items = taskStatusListBean.getItems();

                if (items!= null && items.size()>0){
                    mLoadService.showSuccess();
                    // Page 1 builds a new adapter and drops earlier rows; for example, a refresh
                    // after three pages leaves only the 15 new rows.
                    if (currentIndex==1){
                        mTaskRecordAdapter = new TaskRecordAdapter(R.layout.task_record_item, items,3);
                        mCouponList.setAdapter(mTaskRecordAdapter);
                    }else {
                        mTaskRecordAdapter.addData(items);
                    }

                }else {
                    // Any response without items shows the empty view, whichever page was
                    // requested.
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            @Override
            public void mxjFailure() {
                if (mSmartRefreshLayout != null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadmore();
                }
                mLoadService.showCallback(UIErrorCallback.class);
                showToast("网络异常!");
            }

        });
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's own layout params are not applied.
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before the load makes the response take the page-1 branch and rebuild the
        // adapter.
        currentIndex = 1;
        loadData(currentIndex);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest request is cancelled; earlier calls were replaced in the field.
        if (mTaskStatusListBeanCall != null){
            mTaskStatusListBeanCall.cancel();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With mTotal 40 after page 2, 40 > 30, so page 3 is fetched. After page 3, 40 > 45 fails
        // and the footer is closed.
        if (mTotal > currentIndex*15){
            // The pre-increment advances the field before the call, so it always names the page in
            // flight.
            loadData(++currentIndex);
        }else {
            mSmartRefreshLayout.finishLoadmore();
        }
    }

}
