/*
 * Shows the current user's coupons as a paged list with pull-to-refresh and load-more, fetching 15
 * per page from the coupon query service. Each response stores the server's total, stops the
 * matching spinner, then either rebuilds the adapter for page 1 or appends later pages. Tapping a
 * coupon opens its chat screen for a result, and long-pressing asks for confirmation before
 * passing the coupon to ThrowCoupon and removing its row on success. A RefreshTouCoupon event
 * received between onStart and onStop reloads from page 1.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.CouponAdapter;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.CouponListBean;
import com.welmelin.maixiaojian.mode.bean.ThrowCouponBean;
import com.welmelin.maixiaojian.mode.event.RefreshTouCoupon;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ThrowCoupon;
import com.welmelin.maixiaojian.view.activity.CouponChatInfoActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CouponTouFragment extends BaseFragment implements
        OnLoadmoreListener,
        OnRefreshListener {
    /**
     * Total item count from the last successful response; onLoadmore compares it with the pages
     * loaded so far times 15.
     */
    private int mCount;
    public CouponAdapter mCouponAdapter;
    /**
     * Last page requested: reset to 1 by page-1 loads and incremented just before each load-more
     * request.
     */
    private int currentPageCount=1;

    public static CouponTouFragment getInstance(){
        return new CouponTouFragment();
    }

    @Override
    protected void reload() {
        // Reloading shows the loading overlay and fetches page 1, which replaces the adapter
        // rather than appending.
        mLoadService.showCallback(UILoadingCallback.class);
        netWork(1);
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mSmart_refresh_layout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadService.showCallback(UILoadingCallback.class);
        netWork(1);
    }

    private Call<CouponListBean> mCouponListBeanCall;
    /**
     * The page size of 15 passed below must match the 15 used in onLoadmore, or the has-more check
     * will skip or repeat items.
     */
    private void netWork(final int indexPage) {
        if(indexPage==1){
            currentPageCount=1;
        }
        mCouponListBeanCall = RetrofitManager.webApi(CouponQueryMS.class).couponList(
                SpUtil.getString("user_id"),
                0,
                indexPage,15, "");
        mCouponListBeanCall.enqueue(new BaseRetrofitCallback<CouponListBean>() {
            @Override
            protected void onSuccess(Call<CouponListBean> call, CouponListBean response) {
                CouponListBean.ResultBean resultBean=response.getResult();
                mCount = resultBean.getTotal();
                // The spinner is stopped before the list is updated, so it also stops when the
                // page comes back empty.
                finishLoad(indexPage);
                setAdapter(resultBean.getModels(),indexPage);
            }

            @Override
            public void mxjFailure() {
                // On failure the spinner for this page is closed and the error overlay covers the
                // list.
                finishLoad(indexPage);
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    private void setAdapter(List<CouponListBean.ResultBean.ModelsBean> models, int indexPage) {
        // An empty model list shows the empty overlay instead of the list.
        if(models.size()<=0){
            mLoadService.showCallback(UIEmptyCallback.class);
        }else {
            mLoadService.showSuccess();
            // Appends only when an adapter already exists and this is not page 1; otherwise a
            // fresh adapter replaces any earlier list.
            if(mCouponAdapter!=null&&indexPage!=1){
                mCouponAdapter.addData(models);
            }else {
                mCouponAdapter= new CouponAdapter(R.layout.coupon_item,models,false);
                mRecyclerView.setAdapter(mCouponAdapter);
            }
            // Listeners are set again on every call, replacing the ones already on the same
            // adapter.
            mCouponAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
            mCouponAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The coupon is read when the long press happens, and its position is kept for
                    // removing the row after the server replies.
                    CouponListBean.ResultBean.ModelsBean model = mCouponAdapter.getData().get(position);
                    new DialogUtil("确定要扔掉吗?",getActivity()).createDialog(dialog -> discardCoupon(model,position));
                    return true;
                }

                private void discardCoupon(CouponListBean.ResultBean.ModelsBean model, int position) {
                    ThrowCoupon.throwCoupon(model,
                            SpUtil.getFloat("user_loaction_x"),
                            SpUtil.getFloat("user_loaction_y"),
                            new ThrowCoupon.ThrowCallback<ThrowCouponBean>() {
                                @Override
                                public void success(ThrowCouponBean response) {
                                    if (response.isSuccess()){
                                        showToast("扔掉成功!");
                                        // Removes the row at the position captured at long-press
                                        // time.
                                        mCouponAdapter.remove(position);
                                    }else {
                                        // A failed response shows the server's error message and
                                        // leaves the row in place.
                                        showToast(response.getError().getMessage());
                                    }
                                }
                                @Override
                                public void error() {

                                }
                            });
                }
            });
        }
    }

    private void adapterItemClick(int position) {
        CouponListBean.ResultBean.ModelsBean model=mCouponAdapter.getData().get(position);
        Intent intent=new Intent(getContext(), CouponChatInfoActivity.class);
        // Extras use the keys defined in CouponPickFragment, plus the row position so the result
        // can refer back to this row.
        intent.putExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID,model.getCouponId());
        intent.putExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID,model.getGroupId());
        intent.putExtra(CouponPickFragment.COUPON_ITEM_TYPE,model.getType());
        intent.putExtra("coupon_position",position);
        startActivityForResult(intent,103);
    }

    /**
     * Picks which spinner to stop from the page number: page 1 came from a refresh, any later page
     * from load-more.
     */
    private void finishLoad(int indexPage) {
        if(indexPage==1){
            mSmart_refresh_layout.finishRefresh();
        }else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with mCount 40 after two pages, 40 > 30, so page 3 is requested; after page 3,
        // 40 > 45 fails and only the spinner stops.
        if(mCount > currentPageCount * 15){
            netWork(++currentPageCount);
        }else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPageCount = 1;
        netWork(currentPageCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the time the
        // fragment is started, and the reload runs on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTouCoupon refreshTouCoupon){
        reload();
    }
}
