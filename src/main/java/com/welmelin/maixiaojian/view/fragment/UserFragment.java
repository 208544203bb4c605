/*
 * Shows a paged list from BasicApi.userList in a pull-to-refresh RecyclerView and writes the
 * server's total into the host activity's first tab. onActivityCreated, reload, onRefresh and
 * onLoadmore all route into loadData, whose async callback fills YaoQingAdapter, stops the refresh
 * indicators and refreshes the tab label. currentPage and mTotal are the paging state these
 * methods share, with 15 items per page. Because the callback touches the adapter and refresh
 * layout, initView must have run before a response is processed.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.YaoQingAdapter;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.RefreshUserListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.view.activity.YaoQingInfoActivity;

import java.util.List;

import retrofit2.Call;

public class UserFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private YaoQingAdapter mAdapter;
    private Call<RefreshUserListBean> mYaoqingListBeanCall;
    /**
     * Total count from the last successful response; drives the load-more check and the tab text.
     */
    private int mTotal;
    int currentPage = 1;
    private YaoQingInfoActivity mActivity;


    @Override
    protected void reload() {

        // Shows the loading view, then fetches page one so the list is rebuilt from scratch.
        mLoadService.showCallback(UILoadingCallback.class);

        loadData(1);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Throws ClassCastException unless hosted by YaoQingInfoActivity; setTitle needs this
        // reference.
        mActivity = (YaoQingInfoActivity) getActivity();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSmart_refresh_layout.setOnRefreshListener(this);
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mAdapter = new YaoQingAdapter(R.layout.yaoqing_item, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadData(currentPage);
    }


    private void loadData(final int pageIndex) {
        if (pageIndex == 1) {
            currentPage = 1;
        }
        mYaoqingListBeanCall = RetrofitManager.webApi(BasicApi.class).userList(pageIndex, 15, true);
        mYaoqingListBeanCall.enqueue(new BaseRetrofitCallback<RefreshUserListBean>() {
            @Override
            public void mxjFailure() {
                // Returns currentPage to the previous page so the next load-more asks again; the
                // check avoids undoing a refresh that already reset it to 1.
                if (pageIndex > 1 && currentPage == pageIndex) {
                    currentPage = pageIndex - 1;
                }
                finishLoad();
                // Keeps the list on screen instead of the loading view while the toast reports the
                // network error.
                mLoadService.showSuccess();
                showToast("网络异常");
            }

            @Override
            protected void onSuccess(Call<RefreshUserListBean> call, RefreshUserListBean bean) {

                mLoadService.showSuccess();
                finishLoad();
                List<RefreshUserListBean.ItemsBean> items = bean.getItems();
                mTotal = bean.getTotal();
                if (items != null && items.size() > 0) {
                    // Page one replaces what the adapter holds; later pages append.
                    if (pageIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(items);
                } else {
                    // A null or empty item list shows the empty view.
                    mLoadService.showCallback(UIEmptyCallback.class);
                }


                setTitle();
            }

            // Both indicators are stopped because this callback serves refresh and load-more
            // alike.
            private void finishLoad() {
                mSmart_refresh_layout.finishLoadmore();
                mSmart_refresh_layout.finishRefresh();
            }
        });


    }

    private void setTitle() {

        // Checks activity, tab layout and tab in turn, as any may be missing when the response
        // arrives.
        if (mActivity != null && mActivity.mTabLayout != null && mActivity.mTabLayout.getTabAt(0) != null) {
            mActivity.mTabLayout.getTabAt(0).setText("一级推广 (" + mTotal + ")");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Loads on only while the total exceeds currentPage times 15: mTotal 15 at page 1 gives 15
        // > 15, false, so no page 2 is requested.
        if (mTotal > currentPage * 15) {
            currentPage++;
            loadData(currentPage);
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

}
