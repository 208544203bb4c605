/*
 * Shows the user's withdrawal records as a paged list of 15 per page, fetched with
 * BasicApi.appRecord, under a header with the total amount. Pull-to-refresh reloads page 1.
 * Load-more asks for the next page only while the server's total is larger than the rows already
 * requested. currentIndex is shared by onLoadmore, onRefresh and the failure callback, which rolls
 * it back when a later page fails. Tapping a record opens TixianItemInfoActivity, but only for
 * some status combinations, and onDestroy cancels the most recent request.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.welmelin.maixiaojian.mode.bean.TixianRecordBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

import retrofit2.Call;

public class TixianInfoActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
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
     * The header's total-amount text view, kept so that each successful load can update it.
     */
    private TextView mSumTv;
    private TixianRecordAdapter mTixianRecordAdapter;
    /**
     * Holds the request that loadData started most recently; each call overwrites it.
     */
    private Call<TixianRecordBean> tixianRecordBeanCall;
    /**
     * The page most recently requested, 1-based; page n covers rows 15(n-1)+1 to 15n.
     */
    int currentIndex = 1;
    /**
     * The record count from the last successful response; it is 0 until one arrives, so a
     * load-more before that just stops the indicator.
     */
    private int total;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tixian_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("提现明细");
        // The loading state stays visible until the first callback switches to content.
        mViewControlUtil.showLoading();
        mCouponList.setLayoutManager(new LinearLayoutManager(TixianInfoActivity.this));

        // Starts with no data; the first successful page fills it through setNewData.
        mTixianRecordAdapter = new TixianRecordAdapter(R.layout.cash_record_item, null);
        mCouponList.setAdapter(mTixianRecordAdapter);
        // Inflated once and added as the adapter's header, so it scrolls with the list.
        View head = inflate(R.layout.tixian_head);
        mSumTv = (TextView) head.findViewById(R.id.sumTv);
        mTixianRecordAdapter.addHeaderView(head);
        mSmartRefreshLayout.setOnLoadmoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // The first request starts before the click listener is set; the listener only matters
        // once rows exist.
        loadData(currentIndex);
        mTixianRecordAdapter.setOnItemClickListener((adapter, view, position) -> {

            TixianRecordBean.ItemsBean itemsBean = mTixianRecordAdapter.getData().get(position);
            // A record with isRepulse 0, or isRepulse 1 with orderStatus 0, has no detail to show,
            // so the tap is ignored; any other combination opens the detail screen.
            if (itemsBean.getIsRepulse() == 0) {
                //提现中,无详情
                return;
            } else if (itemsBean.getIsRepulse() == 1 && itemsBean.getOrderStatus() == 0) {
                //受理中,无详情
                return;
            }
            Intent intent = new Intent(mContext, TixianItemInfoActivity.class);
            intent.putExtra("item_bean", itemsBean);
            startActivity(intent);
        });
    }

    private void loadData(int currentIndex1) {
        // The page size of 15 must match the 15 used in onLoadmore, or the check for more pages
        // goes wrong.
        tixianRecordBeanCall = RetrofitManager.webApi(BasicApi.class).appRecord(currentIndex1, 15);
        tixianRecordBeanCall.enqueue(new BaseRetrofitCallback<TixianRecordBean>() {
            @Override
            protected void onSuccess(Call<TixianRecordBean> call, TixianRecordBean response) {
                // Content is shown first, and then replaced by the empty state when the total is 0
                // or less.
                mViewControlUtil.showContent();
                mSumTv.setText(response.getTotalMoney() + "");
                if (mSmartRefreshLayout != null) {
                    // Both indicators are finished, because the callback does not know whether a
                    // refresh or a load-more started it.
                    mSmartRefreshLayout.finishLoadmore();
                    mSmartRefreshLayout.finishRefresh();
                }
                total = response.getTotal();
                if (total > 0) {
                    // Page 1, whether from startup or a refresh, replaces the list; later pages
                    // are appended.
                    if (currentIndex1 == 1) {
                        mTixianRecordAdapter.setNewData(response.getItems());
                    } else {
                        mTixianRecordAdapter.addData(response.getItems());
                    }

                } else {
                    mViewControlUtil.showEmpty();
                }
            }

            @Override
            public void mxjFailure() {
                mViewControlUtil.showContent();
                showShortToast("网络异常!");
                // If a later page fails, currentIndex goes back so the next load-more asks for
                // that page again. For example, if page 2 fails while currentIndex is 2, it
                // becomes 1. If a refresh has already reset it to 1, it stays as it is.
                if (currentIndex1 > 1 && currentIndex == currentIndex1) {
                    currentIndex--;
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadmore();
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Empty because the listeners are set in initView.
     */
    @Override
    protected void setListener() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, with total 40 and currentIndex 2, 40 > 30 loads page 3; at currentIndex 3,
        // 40 > 45 fails and the indicator is stopped.
        if (total > 15 * currentIndex) {
            ++currentIndex;
            loadData(currentIndex);
        } else {
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so that the success callback replaces the list instead of appending to it.
        currentIndex = 1;
        loadData(currentIndex);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request before teardown, so its callback does not update the views
        // of a destroyed activity.
        if (tixianRecordBeanCall != null) {
            tixianRecordBeanCall.cancel();
        }
        super.onDestroy();
    }


    /**
     * Fills one cash_record_item row per record with the way, amount, date and a colored status
     * label.
     */
    static class TixianRecordAdapter extends BaseQuickAdapter<TixianRecordBean.ItemsBean, BaseViewHolder> {

        TixianRecordAdapter(int layoutResId, @Nullable List<TixianRecordBean.ItemsBean> items) {
            super(layoutResId, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, TixianRecordBean.ItemsBean item) {
            helper.setText(R.id.msg_tv, "零钱提现 - 到" + item.getWay());
            helper.setText(R.id.cash_record_money_tv, item.getMoney() + "");
            helper.setText(R.id.cash_record_time_tv, item.getCreatedDate());
            // isRepulse 0 gets the green status, 1 the black_69 color with a label chosen by
            // orderStatus, and 2 red; for any other value the status text and color are left
            // untouched.
            switch (item.getIsRepulse()) {
                case 0:
                    //提现中
                    helper.setText(R.id.status_tv, "提现中");
                    helper.setTextColor(R.id.status_tv, UIUtils.getColor(R.color.opacity_1_green));
                    break;
                case 1:
                    //受理中 / 提现成功
                    if (item.getOrderStatus() == 0) {
                        helper.setText(R.id.status_tv, "受理中");
                    } else {
                        helper.setText(R.id.status_tv, "提现成功");
                    }

                    helper.setTextColor(R.id.status_tv, UIUtils.getColor(R.color.mxj_text_black_69));
                    break;
                case 2:
                    //提现失败
                    helper.setText(R.id.status_tv, "提现失败");
                    helper.setTextColor(R.id.status_tv, UIUtils.getColor(R.color.liji_material_red_500));
                    break;
            }
        }
    }
}
