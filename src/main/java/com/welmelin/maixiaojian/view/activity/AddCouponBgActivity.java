/*
 * Lists the server's background images in a three-column grid and lets the user pick one as their
 * coupon background. The current choice is read from SpUtil under COUPON_BG_URL and kept on the
 * adapter as mSelectedUrl, which decides which cell shows the check mark. Tapping a cell sends its
 * URL to the server; only on success is it saved locally and the grid redrawn.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ChatBackgroundBean;
import com.welmelin.maixiaojian.mode.bean.CouponBgBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 麦券背景: 服务器提供的背景图, 点击一张即设为自己的麦券背景
 */
public class AddCouponBgActivity extends BaseActivity {

    /**
     * Preference key holding the last background URL the server accepted.
     */
    public static final String COUPON_BG_URL = "coupon_bg_url";
    //个人券(发券类型3)的背景
    private static final int BG_TYPE = 3;

    private BgAdapter mBgAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_coupon_bg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("麦券背景");
        // The list is loaded once, with pull-to-refresh and load-more both off; tapping the error
        // view is the only way to retry.
        mSmart_refresh_layout.setEnableRefresh(false);
        mSmart_refresh_layout.setEnableLoadmore(false);
        mCoupon_list.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with no data; loadData fills it later through setNewData.
        mBgAdapter = new BgAdapter(R.layout.add_coupon_bg_item, null);
        mBgAdapter.mSelectedUrl = SpUtil.getString(COUPON_BG_URL);
        mBgAdapter.bindToRecyclerView(mCoupon_list);
        loadData();
    }

    @Override
    protected void setListener() {
        mError_tv.setOnClickListener(v -> loadData());
        // The tapped item's Android image URL is the background that gets sent.
        mBgAdapter.setOnItemClickListener((adapter, view, position) -> setCouponBg(mBgAdapter.getItem(position).getAndroidUrl()));
    }

    private void loadData() {
        mViewControlUtil.showLoading();
        //不传名称: 全部背景图
        RetrofitManager.webApi(OtherApi.class).chatBackgroundUrl(null).enqueue(new BaseRetrofitCallback<List<ChatBackgroundBean>>() {
            @Override
            protected void onSuccess(Call<List<ChatBackgroundBean>> call, List<ChatBackgroundBean> response) {
                if (response.isEmpty()) {
                    mViewControlUtil.showEmpty();
                } else {
                    mViewControlUtil.showContent();
                    mBgAdapter.setNewData(response);
                }
            }

            @Override
            public void mxjFailure() {
                mViewControlUtil.showError();
            }
        });
    }

    private void setCouponBg(String url) {
        // Nothing is sent for a blank URL or for the one already selected.
        if (TextUtils.isEmpty(url) || url.equals(mBgAdapter.mSelectedUrl)) return;
        showLoading();
        RetrofitManager.webApi(OtherApi.class).userCouponBg(url, BG_TYPE).enqueue(new BaseRetrofitCallback<CouponBgBean>() {
            @Override
            protected void onSuccess(Call<CouponBgBean> call, CouponBgBean response) {
                dismissLoading();
                // Local state changes only after the server accepts, so a failed request leaves
                // the old check mark in place.
                SpUtil.putString(COUPON_BG_URL, url);
                mBgAdapter.mSelectedUrl = url;
                mBgAdapter.notifyDataSetChanged();
                showShortToast("设置成功");
            }

            @Override
            public void mxjFailure() {
                dismissLoading();
                showShortToast("设置失败");
            }
        });
    }

    static class BgAdapter extends BaseQuickAdapter<ChatBackgroundBean, BaseViewHolder> {

        String mSelectedUrl;

        BgAdapter(int layoutResId, List<ChatBackgroundBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatBackgroundBean item) {
            ImageLoaderUtil.getInstance().display(mContext, item.getAndroidUrl(), helper.getView(R.id.bg_iv));
            // setGone with true makes the check mark visible, so it appears only on the cell whose
            // URL matches the selection.
            helper.setGone(R.id.bg_selected_iv, TextUtils.equals(item.getAndroidUrl(), mSelectedUrl));
        }
    }
}
