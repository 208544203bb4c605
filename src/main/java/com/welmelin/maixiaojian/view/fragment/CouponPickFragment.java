/*
 * Shows a paged list of the user's coupons, fetched with type argument 1, using one adapter
 * created in initView that is cleared on page 1 and appended to for later pages. netWork fetches
 * 15 rows per page, and its callback closes the refresh or load-more spinner via finishLoad before
 * handing the rows to setAdapter. A long press asks for confirmation, then discards the coupon
 * through one of two ThrowCoupon calls chosen by its type, showing mLoading_ll while the request
 * runs. The list is refetched from page 1 on every onResume and on each RefreshPickCoupon event. A
 * detail screen returning RESULT_OK removes the row whose position it reports.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.welmelin.maixiaojian.mode.bean.ThrowUserCouponBean;
import com.welmelin.maixiaojian.mode.event.RefreshPickCoupon;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ThrowCoupon;
import com.welmelin.maixiaojian.view.activity.CouponChatInfoActivity;
import com.welmelin.maixiaojian.view.activity.CouponInfoActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CouponPickFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    private int mCount;//总条数
    private int currentPageCount = 1;
    private Call<CouponListBean> mCouponListBeanCall;
    /**
     * Static, so every instance of this class shares it; initView assigns a new adapter each time
     * the view is built.
     */
    public static CouponAdapter mCouponAdapter;
    /**
     * Overlay shown while a discard request is in flight and hidden again on both success and
     * error.
     */
    private LinearLayout mLoading_ll;
    /**
     * Intent extra keys, also used by CouponFaFragment when it opens the chat detail screen.
     */
    public static String COUPON_ITEM_COUPON_ID = "coupon_item_coupon_id";
    public static String COUPON_ITEM_GROUP_ID = "coupon_item_group_id";
    public static String COUPON_ITEM_TYPE = "coupon_item_type";
    public static String COUPON_ITEM_IS_REDBAG = "coupon_item_is_redbag";
    public static String COUPON_ITEM_EXIST = "coupon_item_is_exist";

    public static CouponPickFragment getInstance() {
        return new CouponPickFragment();
    }

    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        netWork(1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmart_refresh_layout.setOnLoadmoreListener(this);
        mSmart_refresh_layout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created empty up front, so setAdapter only clears and appends, and onActivityResult has
        // an adapter to remove from.
        mCouponAdapter = new CouponAdapter(R.layout.coupon_item, null, false);
        mRecyclerView.setAdapter(mCouponAdapter);
        mLoading_ll = mView.findViewById(R.id.loading_ll);
        mLoadService.showCallback(UILoadingCallback.class);
        netWork(1);
    }

    private void netWork(final int indexPage) {
        if (indexPage == 1)
            currentPageCount = 1;

        mCouponListBeanCall = RetrofitManager.webApi(CouponQueryMS.class).couponList
                (SpUtil.getString("user_id"), 1, indexPage, 15, "");
        mCouponListBeanCall.enqueue(new BaseRetrofitCallback<CouponListBean>() {
            @Override
            protected void onSuccess(Call<CouponListBean> call, CouponListBean resultBean) {
                CouponListBean.ResultBean result = resultBean.getResult();
                // Stored before setAdapter so the next load-more test uses this response's total.
                CouponPickFragment.this.mCount = result.getTotal();
                finishLoad(indexPage);
                setAdapter(result.getModels(), indexPage);
            }

            @Override
            public void mxjFailure() {
                finishLoad(indexPage);
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    private void setAdapter(List<CouponListBean.ResultBean.ModelsBean> models, int indexPage) {
        // clear() runs before the emptiness check, so every page-1 response calls it, including
        // one that then shows the empty view.
        if (indexPage == 1) {
            mCouponAdapter.clear();
        }
        if (models.size() > 0) {
            mLoadService.showSuccess();
            mCouponAdapter.addData(models);
            // Listeners are attached again on every non-empty page, after the new rows are added.
            mCouponAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
            mCouponAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                List<CouponListBean.ResultBean.ModelsBean> data = mCouponAdapter.getData();
                // The row and its position are captured at press time and used once the
                // confirmation dialog is accepted.
                CouponListBean.ResultBean.ModelsBean o = data.get(position);
                new DialogUtil("确定要扔掉吗?", getActivity()).createDialog(dialog -> {
                    // Types 3 and 4 go through throwUserCoupon with the coupon id only; every
                    // other type goes through throwCoupon with the whole coupon and the stored
                    // location.
                    if (o.getType() == 3 || o.getType() == 4) {
                        discardUserCoupon(o.getCouponId(), position);
                    } else {
                        discardCoupon(o, position);
                    }

                });
                return true;
            });
        } else {
            mLoadService.showCallback(UIEmptyCallback.class);
        }
    }

    private void discardUserCoupon(String couponId, int position) {
        mLoading_ll.setVisibility(View.VISIBLE);
        ThrowCoupon.throwUserCoupon(couponId, new ThrowCoupon.ThrowCallback<ThrowUserCouponBean>() {
            @Override
            public void success(ThrowUserCouponBean throwUserCouponBean) {
                mLoading_ll.setVisibility(View.GONE);
                if (throwUserCouponBean.isSuccess()) {
                    showToast("扔掉成功");
                    // Removes the row at the position captured at long-press time, and only when
                    // the server reports success.
                    mCouponAdapter.remove(position);
                }
            }

            @Override
            public void error() {
                mLoading_ll.setVisibility(View.GONE);
            }
        });
    }

    private void discardCoupon(CouponListBean.ResultBean.ModelsBean coupon, int position) {
        // Coordinates come from SpUtil under these keys as written and are sent along with the
        // coupon.
        float moxiuX = SpUtil.getFloat("user_loaction_x");
        float moxiuY = SpUtil.getFloat("user_loaction_y");
        mLoading_ll.setVisibility(View.VISIBLE);
        ThrowCoupon.throwCoupon(coupon, moxiuX, moxiuY, new ThrowCoupon.ThrowCallback<ThrowCouponBean>() {
            @Override
            public void success(ThrowCouponBean throwCouponBean) {
                mLoading_ll.setVisibility(View.GONE);
                if (throwCouponBean.isSuccess()) {
                    showToast("扔掉成功!");
                    mCouponAdapter.remove(position);
                } else {
                    // When the server rejects the request, its error message is shown and the row
                    // stays in the list.
                    showToast(throwCouponBean.getError().getMessage());
                }
            }

            @Override
            public void error() {
                mLoading_ll.setVisibility(View.GONE);
            }
        });
    }

    private void adapterItemClick(int position) {
        List<CouponListBean.ResultBean.ModelsBean> data = mCouponAdapter.getData();
        CouponListBean.ResultBean.ModelsBean modelsBean = data.get(position);
        // A coupon with this exact subtitle and type 2 opens CouponInfoActivity with only its id
        // and position; every other coupon opens the chat detail with its id, group, type and
        // red-bag flag. Both use the same request code and position extra.
        if (modelsBean.getSubtitle().equals("示例科技VIP红酒券") && modelsBean.getType() == 2) {
            Intent intent = new Intent(mContext, CouponInfoActivity.class);
            intent.putExtra("coupon_id", modelsBean.getCouponId());
            intent.putExtra(CouponFragment.COUPON_POSITION, position);
            startActivityForResult(intent, CouponFragment.CHAT_DELETE_COUPON);
        } else {
            Intent intent = new Intent(getContext(), CouponChatInfoActivity.class);
            intent.putExtra(COUPON_ITEM_COUPON_ID, modelsBean.getCouponId());
            intent.putExtra(COUPON_ITEM_GROUP_ID, modelsBean.getGroupId());
            intent.putExtra(COUPON_ITEM_TYPE, modelsBean.getType());
            intent.putExtra(COUPON_ITEM_IS_REDBAG, modelsBean.isRedBag());
            intent.putExtra(CouponFragment.COUPON_POSITION, position);
            startActivityForResult(intent, CouponFragment.CHAT_DELETE_COUPON);
        }
    }

    private void finishLoad(int indexPage) {
        if (indexPage == 1)
            mSmart_refresh_layout.finishRefresh();
        else
            mSmart_refresh_layout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: mCount 20 after page 1 gives 20 > 15, so page 2 loads; after that, 20 > 30
        // fails and only the spinner closes.
        if (mCount > currentPageCount * 15) {
            loadmore();
        } else {
            mSmart_refresh_layout.finishLoadmore();
        }
    }

    private void loadmore() {
        currentPageCount++;
        netWork(currentPageCount);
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
    public void onResume() {
        super.onResume();
        // Each resume shows the loading view and refetches page 1, so the list is rebuilt whenever
        // the fragment comes back to the foreground.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to CHAT_DELETE_COUPON removes a row; -1 is the default when the
        // position extra is absent, and nothing is removed then.
        if (requestCode == CouponFragment.CHAT_DELETE_COUPON && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra(CouponFragment.COUPON_POSITION, -1);
            if (position != -1) {
                if (mCouponAdapter != null) {
                    mCouponAdapter.remove(position);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so RefreshPickCoupon events reach this fragment between
        // onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //获取推送的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPickCoupon event) {
        // Delivered on the main thread, where reload can update the load view and start the page-1
        // request.
        reload();
    }
}
