/*
 * Shows a paged list of coupons fetched for the stored user and lets the user take one by tapping
 * it. initView reads the user id and requests page 1. loadData asks for 15 items per page, either
 * builds a new CouponAdapter or appends to the existing one, and switches the screen between
 * content, empty and error states. Pull-to-refresh resets the page to 1, and load-more advances it
 * only while earlier pages cover less than the server's total. A confirmed tap calls touquan,
 * which removes the row on success, while CouponAdapter fills each row by coupon type and animates
 * rows shown for the first time.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.TouCouponListBean;
import com.welmelin.maixiaojian.mode.bean.TouCouponResultBean;
import com.welmelin.maixiaojian.mode.bean.WbCouponListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ZhekouUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TouQuanActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Last page requested. onRefresh resets it to 1 and onLoadmore increments it before fetching.
     */
    int currentPage = 1;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbar_right_text;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.coupon_list)
    RecyclerView mCouponList;
    /**
     * Stays null until the first non-empty page arrives, and is replaced with a new adapter
     * whenever page 1 loads.
     */
    CouponAdapter mCouponAdapter;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.empty_tv)
    TextView mEmptyTv;
    @Bind(R.id.error_tv)
    TextView mErrorTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.fragment_list_fl)
    FrameLayout mFragmentListFl;
    /**
     * Read once in initView and sent with every list request.
     */
    private String mUser_id;
    /**
     * Holds only the most recent list request, so onDestroy can cancel it.
     */
    private Call<TouCouponListBean> mTouCouponListBeanCall;
    /**
     * Total item count from the last successful response. Until one arrives it is 0, so onLoadmore
     * fetches nothing.
     */
    int mTotal;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tou_quan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("偷券");
        mToolbar_right_text.setText("规则");
        mEmpty_tv.setVisibility(View.GONE);
        mEmpty_iv.setVisibility(View.VISIBLE);
        mEmpty_iv.setImageResource(R.drawable.coupon_list_empty_touquan);
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        List<WbCouponListBean.DataBean.ListBean> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(new WbCouponListBean.DataBean.ListBean());
        }
        // The loading state is shown before the first request, and onSuccess or mxjFailure
        // replaces it.
        mViewControlUtil.showLoading();
        mSmartRefreshLayout.setOnLoadmoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Must be read before loadData, because the request sends it as the user id.
        mUser_id = SpUtil.getString("user_id");
        loadData(1);
    }

    @Override
    protected void setListener() {
    }

    private void loadData(int pageIndex) {
        // The page size of 15 must match the 15 used in onLoadmore, or the end-of-list check will
        // be wrong.
        mTouCouponListBeanCall = RetrofitManager.webApi(CouponQueryMS.class)
                .touCouponList(mUser_id, pageIndex, 15);
        mTouCouponListBeanCall.enqueue(new BaseRetrofitCallback<TouCouponListBean>() {
            @Override
            protected void onSuccess(Call<TouCouponListBean> call, TouCouponListBean bean) {
                // Content is shown and both refresh indicators are stopped before isSuccess is
                // checked, so the indicators also stop when the error view follows.
                mViewControlUtil.showContent();
                finishLoad();
                if (bean.isSuccess()) {
                    TouCouponListBean.ResultBean resultBean = bean.getResult();
                    List<TouCouponListBean.ResultBean.ModelsBean> models = resultBean.getModels();
                    mTotal = resultBean.getTotal();
                    // A missing or empty models list shows the empty state on whatever page was
                    // requested.
                    if (models == null || models.size() <= 0) {
                        mViewControlUtil.showEmpty();
                    } else {
                        // Page 1 builds a new adapter, which discards the old rows and resets the
                        // animation position. Later pages append to the existing rows.
                        if (pageIndex == 1 || mCouponAdapter == null) {
                            mCouponAdapter = new CouponAdapter(R.layout.coupon_item, models);
                            mCouponList.setAdapter(mCouponAdapter);
                        } else {
                            mCouponAdapter.addData(models);
                        }
                        // The listener is set again after every page. It reads the tapped row from
                        // the adapter's current data, so appended rows are found by their
                        // position.
                        mCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
                            TouCouponListBean.ResultBean.ModelsBean bean1 = (TouCouponListBean.ResultBean.ModelsBean)
                                    mCouponAdapter.getData().get(position);
                            // Confirming the dialog passes the row's coupon id and list position
                            // to touquan.
                            new DialogUtil("确定要拿走吗?", TouQuanActivity.this)
                                    .createDialog(dialog -> touquan(bean1.getCouponId(), position));
                        });
                    }
                } else {
                    // A response that arrives but reports failure shows the error view instead of
                    // the list.
                    mViewControlUtil.showError();
                }
            }

            @Override
            public void mxjFailure() {
                mViewControlUtil.showError();
                finishLoad();
            }
        });
    }

    /**
     * Both indicators are stopped because loadData serves both refresh and load-more, and the
     * caller is not tracked.
     */
    final void finishLoad() {
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * Sends the take request for one coupon. On success it toasts the server's message and sends a
     * notification through QueryAccountUtil with the result's user id and type "2". It then
     * removes the row at position and shows the empty state once no rows are left. On failure it
     * toasts the server's error message.
     */
    public void touquan(String couponId, final int position) {
        RetrofitManager.webApi(CouponQueryMS.class)
                .touCoupon(couponId)
                .enqueue(new BaseRetrofitCallback<TouCouponResultBean>() {
                    @Override
                    protected void onSuccess(Call<TouCouponResultBean> call, TouCouponResultBean bean) {
                        if (bean.isSuccess()) {
                            TouCouponResultBean.ResultBean resultBean = bean.getResult();
                            showShortToast(resultBean.getMessage());
                            QueryAccountUtil.queryToInfoSendNotification(resultBean.getUserId(), "", "2", "", "");
                            // position comes from the time of the tap, so the removed row is
                            // whichever row sits at that index when the response arrives.
                            mCouponAdapter.remove(position);
                            if (mCouponAdapter.getData().size() == 0) {
                                mViewControlUtil.showEmpty();
                            }
                        } else {
                            showShortToast(bean.getError().getMessage());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example with mTotal 40: 1*15=15 < 40 fetches page 2, 2*15=30 < 40 fetches page 3, and
        // 3*15=45 is not below 40, so the list stops growing.
        if (currentPage * 15 < mTotal) {
            currentPage++;
            loadData(currentPage);
        } else {
            // With nothing left to fetch, the load-more indicator is stopped at once instead of
            // waiting on a request.
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets the counter so the next load-more continues from page 2.
        currentPage = 1;
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the latest list request. A take request from touquan is not stored and is
        // not cancelled here.
        if (mTouCouponListBeanCall != null) {
            mTouCouponListBeanCall.cancel();
        }
    }

    /**
     * Binds ModelsBean rows to the coupon_item layout and animates each position the first time it
     * is bound.
     */
    static class CouponAdapter extends BaseQuickAdapter<TouCouponListBean.ResultBean.ModelsBean, BaseViewHolder> {
        /**
         * Highest layout position animated so far. Starting at -1 lets row 0 animate.
         */
        private int lastPosition = -1;

        CouponAdapter(int layoutResId, @Nullable List<TouCouponListBean.ResultBean.ModelsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TouCouponListBean.ResultBean.ModelsBean item) {
            // The layout position drives the animation check, so rows that are already animated do
            // not replay when rebound.
            int adapterPositon = helper.getLayoutPosition();
            FrameLayout coupon_fl = helper.itemView.findViewById(R.id.coupon_fl);
            setCoupon(helper.itemView, item);
            setAnimation(coupon_fl, adapterPositon);
        }

        //设置条目的出现动画
        private void setAnimation(View viewToAnimate, int position) {
            // 如果当前的 position 大于最后出现动画的位置，那么需要出现动画
            if (position > lastPosition) {
                // 出现的动画是从上飞入
                Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_in_top_anim);

                // Example: with rows 0 to 4 animated, lastPosition is 4. Scrolling back to row 2
                // shows no animation, but row 5 animates and raises lastPosition to 5.
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }
        }

        /**
         * Fills one recycled row. The shared views are reset first, then the switch sets the
         * price, unit word, background, icon, validity text and titles for the coupon type.
         */
        void setCoupon(View convertView, TouCouponListBean.ResultBean.ModelsBean dataLjtBean) {
            TextView coupon_limit_number_tv = convertView.findViewById(R.id.outTime_tv);
            TextView coupon_type_info_tv = convertView.findViewById(R.id.coupon_type_info_tv);
            TextView word_tv = convertView.findViewById(R.id.word_tv);
            ImageView top_ll = convertView.findViewById(R.id.top_ll);
            LinearLayout info_ll = convertView.findViewById(R.id.info_ll);
            RelativeLayout circleImageView_rl = convertView.findViewById(R.id.circleImageView_rl);
            circleImageView_rl.setVisibility(View.GONE);
            info_ll.setVisibility(View.VISIBLE);
            ImageView coupon_type_extra_iv = convertView.findViewById(R.id.coupon_type_iv);
            View shengyu_shijian_ll = convertView.findViewById(R.id.shengyu_shijian_ll);
            // Keeps characters 2 to 9 and turns dashes into slashes, so a value shaped
            // "YYYY-MM-DD…" becomes "YY/MM/DD". Each time string must have at least ten
            // characters, or substring throws.
            String startTime = dataLjtBean.getStartTime().substring(2, 10).replace
                    ("-", "/");
            String endTime = dataLjtBean.getEndTime().substring(2, 10).replace("-", "/");
            TextView title_tv = convertView.findViewById(R.id.title_tv);
            TextView subtitle_tv = convertView.findViewById(R.id.subtitle_tv);
            String backGroundPicture = dataLjtBean.getBackGroundPicture();

            // Remaining-time views are hidden for every row on this screen.
            shengyu_shijian_ll.setVisibility(View.GONE);

            // Only types 0, 1 and 2 set the type-specific views. Any other value leaves them as
            // the recycled row last had them.
            switch (dataLjtBean.getType()) {
                case 0:
                    word_tv.setText("折");
                    word_tv.setVisibility(View.VISIBLE);
                    coupon_type_info_tv.setVisibility(View.VISIBLE);
                    // The price string is parsed as a double and shown through
                    // ZhekouUtil.transform. Text that is not a number throws
                    // NumberFormatException.
                    coupon_type_info_tv.setText(ZhekouUtil.transform(Double.valueOf(dataLjtBean.getPrice())));
                    // A non-empty background URL is loaded with ImageLoaderUtil. Otherwise the
                    // built-in drawable for the coupon type is used, and the same rule applies in
                    // every case.
                    if (!TextUtils.isEmpty(backGroundPicture)) {
                        ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, top_ll);
                    } else {
                        top_ll.setImageResource(R.drawable.coupon_bg_zhekou);
                    }
                    circleImageView_rl.setVisibility(View.GONE);
                    info_ll.setVisibility(View.VISIBLE);
                    coupon_limit_number_tv.setText("有效期 :" + startTime + "至" + endTime);
                    coupon_type_extra_iv.setImageResource(R.drawable.coupon_icon_zhekou);

                    title_tv.setText(dataLjtBean.getTitle());
                    subtitle_tv.setText(dataLjtBean.getSubtitle());

                    break;
                case 1:
                    // 套餐券
                    coupon_type_info_tv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(backGroundPicture)) {
                        ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, top_ll);
                    } else {
                        top_ll.setImageResource(R.drawable.coupon_bg_taocan);
                    }
                    word_tv.setText("元");
                    word_tv.setVisibility(View.VISIBLE);
                    // Types 1 and 2 show the price string as-is, followed by the unit word.
                    coupon_type_info_tv.setText(dataLjtBean.getPrice());
                    circleImageView_rl.setVisibility(View.GONE);
                    info_ll.setVisibility(View.VISIBLE);
                    coupon_limit_number_tv.setText("有效期 :" + startTime + "至" + endTime);
                    coupon_type_extra_iv.setImageResource(R.drawable.coupon_icon_taocan);
                    title_tv.setText(dataLjtBean.getTitle());
                    subtitle_tv.setText(dataLjtBean.getSubtitle());
                    break;
                case 2:
                    // 实物券
                    coupon_type_info_tv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(backGroundPicture)) {
                        ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, top_ll);
                    } else {
                        top_ll.setImageResource(R.drawable.coupon_bg_shiwu);
                    }
                    // Type 2 uses the same steps as type 1 with its own background and icon
                    // drawables.
                    coupon_type_info_tv.setText(dataLjtBean.getPrice());
                    word_tv.setText("元");
                    word_tv.setVisibility(View.VISIBLE);

                    coupon_limit_number_tv.setText("有效期 :" + startTime + "至" + endTime);
                    circleImageView_rl.setVisibility(View.GONE);
                    info_ll.setVisibility(View.VISIBLE);
                    coupon_type_extra_iv.setImageResource(R.drawable.coupon_icon_shiwu);
                    title_tv.setText(dataLjtBean.getTitle());
                    subtitle_tv.setText(dataLjtBean.getSubtitle());
                    break;
            }
        }

        public void clear() {
            // mData is the adapter's backing list. Emptying it and then refreshing all rows leaves
            // the list blank.
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
