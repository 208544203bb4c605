/*
 * Shows a paged product list for the store and lets the user change its sort order and filters,
 * each change restarting from page 1. initView fires two independent requests. One fetches the
 * category names and then builds the filter dialog; the other loads the first product page. Every
 * product request goes through loadData, which reads the shared query state (category id, price
 * bounds, two sort flags) and replaces or appends adapter data. Sort clicks, the filter callback,
 * reset, refresh and returning from the limited-time screen set that state first and then reload;
 * load-more advances the page instead.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.StoreAdapter;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ProductListBean;
import com.welmelin.maixiaojian.mode.bean.StoreListNameBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.StoreShaixuanUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;

import java.util.List;

import retrofit2.Call;

public class StoreActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Set to the running instance in initView; nothing in this class clears it.
     */
    public static StoreActivity mActivity;
    public static final String PRODUCT_ID = "product_id";
    /**
     * Request code for the limited-time screen; onActivityResult reacts to it whatever the
     * resultCode is.
     */
    public static final int REQUEST_CODE = 1111;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.default_sort_tv)
    TextView mDefaultSortTv;
    @Bind(R.id.money_tv)
    DrawableCenterTextView mMoneyTv;
    @Bind(R.id.maidou_tv)
    DrawableCenterTextView mMaidouTv;
    @Bind(R.id.shaixuan_tv)
    DrawableCenterTextView mShaixuanTv;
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

    StoreAdapter mStoreAdapter;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.xianshi_iv)
    ImageView mXianshiIv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    /**
     * Query state sent with every product request. An empty type id and 0/0 bounds are the
     * defaults that resetList restores. goldSort and moneySort take 0 (off), 1 or 2, and each sort
     * handler zeroes the other flag, so at most one is non-zero after a sort click.
     */
    String productTypeId = "";
    double selectMin = 0d;
    double selectMax = 0d;
    int goldSort = 0;
    int moneySort = 0;
    /**
     * currentIndex is the 1-based page last requested. mTotal is the total taken from the latest
     * non-empty response. For the two click counters, only their parity is used.
     */
    int currentIndex = 1;
    int mTotal;
    int moneyCount = 0;
    int maidouCount = 0;
    /**
     * Category list. It is assigned before the filter dialog is built, so queryTypeId never runs
     * while it is null.
     */
    private List<StoreListNameBean.ResultBean> mResult;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_store;
    }

    private StoreShaixuanUtil mStoreShaixuanUtil;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mActivity = this;
        setToolBarTitle("商城");
        // Categories arrive asynchronously and independently of the first product page. Until they
        // do, mStoreShaixuanUtil stays null and the filter button does nothing; on failure it is
        // never built.
        RetrofitManager.webApi(StoreApi.class).storeListName()
                .enqueue(new BaseRetrofitCallback<StoreListNameBean>() {
                    @Override
                    protected void onSuccess(Call<StoreListNameBean> call, StoreListNameBean back) {
                        mResult = back.getResult();
                        dialog(back);
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
        Glide.with(this).load(R.drawable.xianshi_qianggou).into(mXianshiIv);
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; loadData fills it page by page.
        mStoreAdapter = new StoreAdapter(R.layout.store_item, null, false);
        mCouponList.setAdapter(mStoreAdapter);
        mViewControlUtil.showLoading();
        loadData(currentIndex);
        //Listener
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mSmart_refresh_layout.setOnRefreshListener((OnRefreshListener) this);
    }

    private void dialog(StoreListNameBean back) {
        // The callback only overwrites what was supplied. An empty type string keeps the previous
        // category, and a negative min or max keeps the previous bound. For example, min -1 and
        // max 100 keep the old min and set max to 100. In every case the list reloads from page 1.
        mStoreShaixuanUtil = new StoreShaixuanUtil(StoreActivity.this, back.getResult(), false, (typeStr, min, max) -> {
            if (!TextUtils.isEmpty(typeStr)) {
                productTypeId = queryTypeId(typeStr);
            }
            if (min >= 0) {
                selectMin = min;
            }
            if (max >= 0) {
                selectMax = max;
            }
            mViewControlUtil.showLoading();
            currentIndex = 1;
            loadData(currentIndex);
        });
    }

    /**
     * Linear search by display name that returns the first matching id. When nothing matches it
     * returns "", the same value resetList uses for no category.
     */
    private String queryTypeId(String typeStr) {
        for (StoreListNameBean.ResultBean resultBean : mResult) {
            if (resultBean.getName().equals(typeStr)) {
                return resultBean.getId();
            }
        }
        return "";
    }

    /**
     * The parameter shadows the field, so the callback tests the page this request asked for, not
     * whatever the field holds when the response lands. Page size is fixed at 15, matching the
     * arithmetic in onLoadmore.
     */
    private void loadData(int currentIndex) {
        RetrofitManager.webApi(StoreApi.class).productList(productTypeId, selectMin, selectMax, currentIndex, 15, goldSort, moneySort)
                .enqueue(new BaseRetrofitCallback<ProductListBean>() {
                    @Override
                    protected void onSuccess(Call<ProductListBean> call, ProductListBean back) {
                        mViewControlUtil.showContent();
                        ProductListBean.ResultBean result = back.getResult();
                        // Both indicators are finished on every response, so whichever gesture
                        // started the request stops spinning.
                        mSmart_refresh_layout.finishLoadmore();
                        mSmart_refresh_layout.finishRefresh();
                        // A null result or zero items shows the empty state and leaves mTotal and
                        // the adapter data as they were.
                        if (result != null && result.getItems().size() > 0) {
                            mTotal = result.getTotal();
                            // Page 1 replaces the list by clearing existing rows before appending
                            // the new items; later pages only append.
                            if (currentIndex == 1 && mStoreAdapter.getData().size() > 0) {//刷新
                                mStoreAdapter.getData().clear();
                                mStoreAdapter.notifyDataSetChanged();
                            }
                            mStoreAdapter.addData(result.getItems());
                        } else {
                            mViewControlUtil.showEmpty();
                        }
                        // Looks up the tapped row in the adapter's current data and opens the
                        // product detail screen with its id under PRODUCT_ID.
                        mStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
                            ProductListBean.ResultBean.ItemsBean itemsBean = (ProductListBean.ResultBean.ItemsBean) mStoreAdapter.getData().get(position);
                            startActivity(ProductInfoActivity.class, PRODUCT_ID, itemsBean.getId());
                        });
                    }

                    @Override
                    public void mxjFailure() {
                        mSmart_refresh_layout.finishLoadmore();
                        mSmart_refresh_layout.finishRefresh();
                        mViewControlUtil.showError();
                    }
                });
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.default_sort_tv)
    public void onMDefaultSortTvClicked() {
        resetList();
    }

    /**
     * Returns every query field to its default, highlights default sort, sets both sort icons to
     * neutral, then reloads page 1.
     */
    private void resetList() {
        mDefaultSortTv.setTextColor(UIUtils.getColor(R.color.red));
        UIUtils.setDrawable(mMaidouTv, R.drawable.sort_top_down, true);
        UIUtils.setDrawable(mMoneyTv, R.drawable.sort_top_down, true);
        goldSort = 0;
        moneySort = 0;
        productTypeId = "";
        selectMin = 0d;
        selectMax = 0d;
        mViewControlUtil.showLoading();
        currentIndex = 1;
        loadData(currentIndex);
    }

    @OnClick(R.id.money_tv)
    public void onMMoneyTvClicked() {
        mDefaultSortTv.setTextColor(UIUtils.getColor(R.color.color_666));
        UIUtils.setDrawable(mMaidouTv, R.drawable.sort_top_down, true);
        // Odd counts mean ascending (1) and even counts descending (2). The first click gives
        // count 1 and ascending; the second gives 2 and descending. Neither the other sort button
        // nor resetList resets this counter, so after switching, the next click continues the old
        // parity.
        moneyCount++;
        if (moneyCount % 2 == 0) {
            //降序
            moneySort = 2;
            UIUtils.setDrawable(mMoneyTv, R.drawable.sort_down, false);
        } else {
            //升序
            moneySort = 1;
            UIUtils.setDrawable(mMoneyTv, R.drawable.sort_top, false);
        }
        // Money and gold sorting are exclusive, so the other flag is cleared.
        goldSort = 0;
        mViewControlUtil.showLoading();
        currentIndex = 1;
        loadData(currentIndex);
    }

    @OnClick(R.id.maidou_tv)
    public void onMMaidouTvClicked() {
        mDefaultSortTv.setTextColor(UIUtils.getColor(R.color.color_666));
        UIUtils.setDrawable(mMoneyTv, R.drawable.sort_top_down, true);
        // Same parity toggle as the money sort, applied to goldSort; the money sort icon goes back
        // to neutral.
        maidouCount++;
        if (maidouCount % 2 == 0) {
            //降序
            goldSort = 2;
            UIUtils.setDrawable(mMaidouTv, R.drawable.sort_down, false);
        } else {
            //升序
            goldSort = 1;
            UIUtils.setDrawable(mMaidouTv, R.drawable.sort_top, false);
        }
        moneySort = 0;
        mViewControlUtil.showLoading();
        currentIndex = 1;
        loadData(currentIndex);
    }

    @OnClick(R.id.shaixuan_tv)
    public void onMShaixuanTvClicked() {
        // the filter dialog exists only after the category list has loaded
        if (mStoreShaixuanUtil != null) {
            mStoreShaixuanUtil.show();
        }
    }

    @OnClick(R.id.xianshi_iv)
    public void onMXianshiIvClicked() {
        startActivityForResult(StoreXianshiActivity.class, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, including a cancel. Only once the filter dialog exists does it
        // clear the dialog's selection and reset the list.
        if (REQUEST_CODE == requestCode) {
            if (mStoreShaixuanUtil != null) {
                mStoreShaixuanUtil.clearData();
                resetList();
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // More pages exist while the total exceeds the items requested so far. With a total of 40
        // at page 2, 40 > 30, so page 3 loads. At page 3, 40 > 45 fails and the footer just
        // finishes.
        if (mTotal > currentIndex * 15) {//有更多数据
            currentIndex++;
            loadData(currentIndex);
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads page 1 and keeps the current filters and sort, unlike resetList.
        currentIndex=1;
        loadData(currentIndex);
    }
}
