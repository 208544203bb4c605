/*
 * Shows the announcement list, fetched fifteen items per page, with pull-to-refresh and load-more.
 * currentIndex (the last requested page), mTotal (the server's item count) and mMyAdapter are
 * shared by the network callbacks, the refresh and load-more listeners, and setData. A page-1
 * response builds a new adapter, and later pages append to it. A failure puts the page counter
 * back. Tapping an item opens NotificationInfoActivity with that item's id and title.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ItemsBean;
import com.welmelin.maixiaojian.mode.bean.SystemNotificationListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import java.util.List;

import retrofit2.Call;

/**
 *
 *          通知列表界面
 */


public class NotificationListActivity extends BaseActivity  implements OnLoadmoreListener, OnRefreshListener {


    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.coupon_list)
    RecyclerView mCouponList;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.empty_tv)
    TextView mEmptyTv;
    @Bind(R.id.empty_iv)
    ImageView mEmptyIv;
    @Bind(R.id.empty_ll)
    LinearLayout mEmptyLl;
    @Bind(R.id.error_tv)
    TextView mErrorTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.fragment_list_fl)
    FrameLayout mFragmentListFl;
    /**
     * Replaced on every page-1 success. Load-more appends to it, so it must already exist before a
     * later page arrives.
     */
    private MyAdapter mMyAdapter;
    /**
     * Item total reported by the latest successful response. onLoadmore compares it with the items
     * requested so far.
     */
    private int mTotal;
    /**
     * Intent extra keys under which the tapped item's id and title are passed to
     * NotificationInfoActivity.
     */
    public static final String NOTI_ITEM_ID = "noti_item_id" ;
    public static final String NOTI_ITEM_TITLE = "noti_item_title" ;


    @Override
    protected void setListener() {
        mSmartRefreshLayout.setOnLoadmoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Retrying from the error view shows the loading state and restarts from page 1, like a
        // refresh.
        mError_tv.setOnClickListener(v -> {
            mViewControlUtil.showLoading();
            currentIndex =1;
            loadData(currentIndex);
        });
    }
    /**
     * One-based number of the most recently requested page. It goes up before a load-more request
     * and back down if that request fails.
     */
    int currentIndex =1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("公告");
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        mViewControlUtil.showLoading();
        loadData(currentIndex);

    }

    private void loadData(int index) {
        // Asks for page index with page size 15. onLoadmore also assumes 15 items per page, so the
        // two numbers must stay equal.
        RetrofitManager.webApi(BasicApi.class).getNotificationList(index,15).enqueue(new BaseRetrofitCallback<SystemNotificationListBean>() {
            @Override
            protected void onSuccess(Call<SystemNotificationListBean> call, SystemNotificationListBean notificationListBean) {
                List<ItemsBean> items = notificationListBean.getItems();
                mTotal = notificationListBean.getTotal();
                //数据处理
                setData(items, index);
                // Both spinners are stopped on success and on failure, whichever one started the
                // request.
                mSmartRefreshLayout.finishLoadmore();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void mxjFailure() {
                mViewControlUtil.showContent();
                showShortToast("网络异常");
                // Only a failed later page rolls the counter back, and only if no newer request
                // has changed it since. For example, page 3 fails while currentIndex is 3, so it
                // becomes 2 and the next load-more asks for page 3 again. After a refresh sets it
                // to 1, a late page-3 failure leaves it alone.
                if (index > 1 && currentIndex == index) {
                    currentIndex--;
                }
                mSmartRefreshLayout.finishLoadmore();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    private void setData(List<ItemsBean> list, int index) {
        // A null or empty list shows the empty state instead of touching the adapter.
        if (list != null && list.size() > 0) {
            mViewControlUtil.showContent();
            // Page 1 swaps in a fresh adapter, dropping items from earlier pages. Any other page
            // appends to the existing adapter.
            if (index == 1) {
                //refresh
                mMyAdapter =  new MyAdapter(R.layout.item_notification_text, list);
                mCouponList.setAdapter(mMyAdapter);
            }else {
                //loadmore
                mMyAdapter.addData(list);
            }
            //设置点击事件
            mMyAdapter.setOnItemClickListener((adapter, view, position) ->
            {
                Intent intent = new Intent(mContext, NotificationInfoActivity.class);
                // position indexes the adapter's whole data, including appended pages, so it
                // matches the row that was tapped.
                ItemsBean itemsBean = mMyAdapter.getData().get(position);
                intent.putExtra(NOTI_ITEM_ID,itemsBean.getId());
                intent.putExtra(NOTI_ITEM_TITLE,itemsBean.getTitle());
                startActivity(intent);
            });
        }else {
            mViewControlUtil.showEmpty();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Items requested so far equals pages times 15. For example, with currentIndex 2 this is
        // 30. A total of 37 leads to a request for page 3, while a total of 30 just stops the
        // spinner.
        int currentNum = currentIndex * 15;
        if (mTotal > currentNum) {
            currentIndex++;
            loadData(currentIndex);
        }else {
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to the first page, and its success replaces the adapter in setData.
        currentIndex =1;
        loadData(currentIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_list;
    }

    /**
     * Binds each item's title and updated date into the rows of item_notification_text.
     */
    static class MyAdapter extends BaseQuickAdapter<ItemsBean, BaseViewHolder> {


        MyAdapter(int layoutResId, @Nullable List<ItemsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemsBean item) {
            helper.setText(R.id.text_str,item.getTitle());
            helper.setText(R.id.time_tv,item.getUpdatedDate());
        }
    }


}
