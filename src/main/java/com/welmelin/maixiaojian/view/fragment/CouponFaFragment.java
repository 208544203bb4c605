/*
 * Shows a paged list of the current user's coupons, fetched with type argument 2, with
 * pull-to-refresh, load-more, tap-to-open and long-press-to-discard. netWork requests one page of
 * 15 rows for the stored user id. Its callback closes the refresh or load-more spinner through
 * finishLoad, then setAdapter either builds a fresh adapter for page 1 or appends to the existing
 * one. The callback and onLoadmore share mCount and currentPageCount to decide whether another
 * page exists. A RefreshFaCoupon event, received only between onStart and onStop, reloads from
 * page 1.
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
import com.welmelin.maixiaojian.mode.bean.ThrowUserCouponBean;
import com.welmelin.maixiaojian.mode.event.RefreshFaCoupon;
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

public class CouponFaFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private int mCount;//总条数
    /**
     * 1-based index of the last page requested; every page-1 request resets it, so refresh and
     * reload restart paging from the top.
     */
    private int currentPageCount = 1;
    private Call<CouponListBean> mCouponListBeanCall;
    public CouponAdapter mCouponAdapter;
    /**
     * Intent extra flag, always put as true when the detail screen is opened from this list.
     */
    public static final String COUPON_ISFA = "coupon_isfa";

    public static CouponFaFragment getInstance() {
        return new CouponFaFragment();
    }

    @Override
    protected void reload() {
        // Shows the loading view and refetches page 1; onMessageEvent also comes through here.
        mLoadService.showCallback(UILoadingCallback.class);
        netWork(1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mSmart_refresh_layout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadService.showCallback(UILoadingCallback.class);
        netWork(1);
    }

    private void netWork(final int indexPage) {
        // Resetting here keeps onLoadmore in step for callers that pass 1 directly, such as reload
        // and initView.
        if (indexPage == 1)
            currentPageCount = 1;
        // Arguments are the user id from SpUtil, type 2, the page index, page size 15 and an empty
        // string; the page size must match the 15 used in onLoadmore.
        mCouponListBeanCall = RetrofitManager.webApi(CouponQueryMS.class).couponList
                (SpUtil.getString("user_id"), 2, indexPage, 15, "");
        mCouponListBeanCall.enqueue(new BaseRetrofitCallback<CouponListBean>() {
            @Override
            protected void onSuccess(Call<CouponListBean> call, CouponListBean resultBean) {
                if (resultBean.isSuccess()) {
                    CouponListBean.ResultBean result = resultBean.getResult();
                    // Stored before setAdapter so the next onLoadmore test uses this response's
                    // total.
                    CouponFaFragment.this.mCount = result.getTotal();
                    // finishLoad runs on success, on a rejected reply and on failure, so the
                    // spinner for this page is closed in every case.
                    finishLoad(indexPage);
                    setAdapter(result.getModels(), indexPage);
                } else {
                    finishLoad(indexPage);
                    mLoadService.showCallback(UIErrorCallback.class);
                }
            }

            @Override
            public void mxjFailure() {
                finishLoad(indexPage);
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    private void setAdapter(List<CouponListBean.ResultBean.ModelsBean> models, int indexPage) {
        if (models.size() > 0) {
            mLoadService.showSuccess();
            // Page 1, or no adapter yet, replaces the adapter with one holding only these models;
            // later pages append. Example: a refresh after three pages drops all 45 rows and shows
            // the new first 15.
            if (mCouponAdapter != null && indexPage != 1) {
                mCouponAdapter.addData(models);
            } else {
                mCouponAdapter = new CouponAdapter(R.layout.coupon_item, models, true);
                mRecyclerView.setAdapter(mCouponAdapter);
            }

            // Listeners are attached again after each non-empty page so a newly created adapter
            // also gets them.
            mCouponAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));

            mCouponAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the adapter's data at press time, and its position is
                    // captured for removal once the confirmation dialog is accepted.
                    List<CouponListBean.ResultBean.ModelsBean> data = mCouponAdapter.getData();
                    CouponListBean.ResultBean.ModelsBean o = data.get(position);
                    new DialogUtil("确定要扔掉吗?", getActivity()).createDialog(dialog -> {
                        discardCoupon((o).getCouponId(), position);
                    });
                    return true;
                }

                private void discardCoupon(String o, int position) {
                    // Only a successful server reply removes the row at the captured position; a
                    // rejected reply or an error leaves the list as it is.
                    ThrowCoupon.throwUserCoupon(o, new ThrowCoupon.ThrowCallback<ThrowUserCouponBean>() {
                        @Override
                        public void success(ThrowUserCouponBean model) {
                            if (model.isSuccess()) {
                                showToast("扔掉成功");
                                mCouponAdapter.remove(position);
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                }
            });
        } else {
            // An empty models list shows the empty view whatever the page number.
            mLoadService.showCallback(UIEmptyCallback.class);
        }
    }

    private void adapterItemClick(int position) {
        List<CouponListBean.ResultBean.ModelsBean> data = mCouponAdapter.getData();
        CouponListBean.ResultBean.ModelsBean modelsBean = data.get(position);
        if (position != -1) {
            // Passes the coupon's id, group, type and red-bag flag under CouponPickFragment's
            // keys, plus its list position and COUPON_ISFA, and uses
            // CouponFragment.CHAT_DELETE_COUPON as the request code.
            Intent intent = new Intent(getContext(), CouponChatInfoActivity.class);
            intent.putExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID, modelsBean.getCouponId());
            intent.putExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID, modelsBean.getGroupId());
            intent.putExtra(CouponPickFragment.COUPON_ITEM_TYPE, modelsBean.getType());
            intent.putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, modelsBean.isRedBag());
            intent.putExtra(CouponFragment.COUPON_POSITION, position);
            intent.putExtra(COUPON_ISFA, true);
            startActivityForResult(intent, CouponFragment.CHAT_DELETE_COUPON);
        }
    }

    /**
     * Page 1 is started by a refresh and later pages by load-more, so the matching spinner is
     * closed.
     */
    private void finishLoad(int indexPage) {
        if (indexPage == 1)
            mSmart_refresh_layout.finishRefresh();
        else
            mSmart_refresh_layout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Another page exists only if the total exceeds the rows covered so far. Example: mCount
        // 40 with page 2 loaded gives 40 > 30, so page 3 is requested; after page 3, 40 > 45 fails
        // and the spinner just closes.
        if (mCount > currentPageCount * 15) {
            currentPageCount++;
            netWork(currentPageCount);
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPageCount = 1;
        netWork(currentPageCount);
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows the started lifetime, so RefreshFaCoupon events posted while
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //获取推送的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFaCoupon event) {
        // ThreadMode.MAIN delivers this on the main thread, where reload can update the load view
        // directly.
        reload();
    }
}
