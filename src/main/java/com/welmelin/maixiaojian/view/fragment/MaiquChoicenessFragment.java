/*
 * Shows a pull-to-refresh list, loaded page by page, of entries fetched with list type 1 and 15
 * items per page. initView wires the refresh layout and the adapter and shows the loading state.
 * The first load starts when the fragment first becomes visible, and refresh, reload and load-more
 * all go through loadData. On success, page 1 replaces the adapter's rows and later pages append
 * to them, while currentPage and total decide whether another page exists. A result from a
 * launched screen can remove one row by its position.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.MaiquAdapter;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.MaiquListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import java.util.List;

import retrofit2.Call;

public class MaiquChoicenessFragment extends BaseFragment implements OnRefreshListener {

    private MaiquAdapter maiquAdapter;
    private Call<MaiquListBean> mMaiquListBeanCall;
    /**
     * One-based index of the last page requested; refresh and reload set it back to 1.
     */
    private int currentPage = 1;
    /**
     * Item count the server reported on the last successful response. It stays 0 until then, so
     * load-more just stops before the first page arrives.
     */
    private int total;

    private LinearLayoutManager mLayoutManager;

    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        currentPage = 1;
        loadData(currentPage);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Bundle savedInstanceState) {
        mLayoutManager = new LinearLayoutManager(getContext());
        //设置RecyclerView 布局
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSmart_refresh_layout.setOnLoadmoreListener(refreshlayout -> {
            int total1 = total;
            int pageSize1 = 15;
            int pageNum1 = currentPage;
            // Another page exists only while the pages requested so far cover fewer than total
            // items. For example, with total 40, page 2 covers 30 so page 3 is requested, and page
            // 3 covers 45 so loading stops.
            if (total1 > pageSize1 * pageNum1) {
                currentPage = currentPage + 1;
                loadData(currentPage);
            } else {
                mSmart_refresh_layout.finishLoadmore();
            }
        });

        mSmart_refresh_layout.setOnRefreshListener(this);
        // The adapter starts with no data; rows arrive later through addData in loadData.
        maiquAdapter = new MaiquAdapter(R.layout.maiqu_item, null, this, 20);
        mRecyclerView.setAdapter(maiquAdapter);

        mLoadService.showCallback(UILoadingCallback.class);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The call field is set on the first loadData and never cleared, so only the first
            // time the fragment becomes visible starts a load.
            if (null == mMaiquListBeanCall) {
                loadData(currentPage);
            }
        }
    }


    private void loadData(int currentPage1) {
        // Storing the call before enqueuing it is what keeps setUserVisibleHint from loading a
        // second time.
        mMaiquListBeanCall = RetrofitManager.webApi(HappyWheatQueryMS.class).maiquList(1, currentPage1, 15);
        mMaiquListBeanCall.enqueue(new BaseRetrofitCallback<MaiquListBean>() {

            @Override
            protected void onSuccess(Call<MaiquListBean> call, MaiquListBean maiquListBean) {
                // Both spinners are stopped whichever gesture started this request, because the
                // callback can't tell which one did.
                finishLoad();
                MaiquListBean.ResultBean resultBean = maiquListBean.getResult();
                if (null != resultBean) {
                    total = resultBean.getTotal();
                    List<MaiquListBean.ResultBean.ModelsBean> models = resultBean.getModels();
                    if (null != models && models.size() > 0) {
                        mLoadService.showSuccess();
                        // This tests the page captured for this request, not the field. A refresh
                        // therefore replaces the rows, and a load-more appends to them.
                        if (currentPage1 == 1) {
                            maiquAdapter.clear();
                        }
                        maiquAdapter.addData(models);
                    } else {
                        // An empty page switches the whole view to the empty state, even when it
                        // is a later page.
                        mLoadService.showCallback(UIEmptyCallback.class);
                    }
                }
            }

            private void finishLoad() {
                mSmart_refresh_layout.finishLoadmore();
                mSmart_refresh_layout.finishRefresh();
            }

            @Override
            public void mxjFailure() {
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The launched screen passes back the position of the row to
        // drop, and a missing extra yields -1, which is ignored.
        if (resultCode == -1) {
            int maiqu_bean_position = data.getIntExtra("maiqu_bean_position", -1);
            if (maiqu_bean_position != -1) {
                maiquAdapter.remove(maiqu_bean_position);
            }
        }
    }
}
