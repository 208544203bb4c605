/*
 * Shows a paged list of Maiqu entries for a user, with pull-to-refresh and load-more, inside the
 * hosting WodeMaiquActivity. initView wires the refresh layout and adapter, then starts page 1.
 * loadData requests 15 items per page; each successful response sorts that page by creation time
 * and appends it. refresh, reload and load-more all go through loadData, sharing currentPage and
 * total. onDestroyView cancels the latest call before the views are unbound.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.WodeMaiquActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class UserMaiquFragment extends BaseFragment implements OnRefreshListener {

    /**
     * These fields are filled by UserMaiquFragment$$ViewBinder when getContentViewId binds the
     * inflated layout.
     */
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
     * Item count reported by the last successful response; load-more compares it with currentPage
     * times the page size of 15.
     */
    private int total;
    /**
     * 1-based page index of the last requested page, reset to 1 on every refresh or reload.
     */
    private int currentPage = 1;
    private MaiquAdapter maiquAdapter;
    /**
     * Holds only the most recent request, which is the one onDestroyView cancels.
     */
    private Call<MaiquListBean> mMaiquListBeanCall;
    /**
     * The comparator in loadData reads this when it sorts a response, so it is set up in initView.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private WodeMaiquActivity mActivity;

    @Override
    protected void reload() {
        // Unlike onRefresh, a reload also switches the page to the loading state before clearing
        // the list and refetching page 1.
        mLoadService.showCallback(UILoadingCallback.class);
        if (maiquAdapter != null) {
            maiquAdapter.clear();
        }
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBackIv.setOnClickListener(view -> getActivity().finish());
        // The cast assumes the fragment is hosted by WodeMaiquActivity, whose mAction and mUserid
        // are read here and in loadData.
        mActivity = (WodeMaiquActivity) getActivity();

        // mAction 1 and 5 choose the title; any other value leaves the title from the layout.
        if (mActivity.mAction == 1) {
            mToolbarTitle.setText("我的麦趣");
        }
        if (mActivity.mAction == 5) {
            mToolbarTitle.setText("麦趣");
        }


        mSmartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // More pages exist while fewer than total items have been requested. With total 32: on
            // page 2, 32 > 30 loads page 3; on page 3, 32 > 45 is false, so the spinner just
            // stops.
            if (total > currentPage * 15) {
                currentPage++;
                loadData(currentPage);
            } else {
                mSmartRefreshLayout.finishLoadmore();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(this);
        mCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty (null data); rows arrive through addData in loadData.
        maiquAdapter = new MaiquAdapter(R.layout.maiqu_item, null, this, mActivity.mAction);
        mCouponList.setAdapter(maiquAdapter);
        mLoadService.showCallback(UILoadingCallback.class);
        loadData(currentPage);

        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    }

    private void loadData(int pageIndex) {
        // An empty or null mUserid falls back to the user id stored under "user_id", so the
        // signed-in user's list is shown by default.
        String userId = TextUtils.isEmpty(mActivity.mUserid) ? SpUtil.getString("user_id") : mActivity.mUserid;
        mMaiquListBeanCall = RetrofitManager.webApi(HappyWheatQueryMS.class).wodeMaiqu(pageIndex, 15, userId);
        mMaiquListBeanCall.enqueue(new BaseRetrofitCallback<MaiquListBean>() {

            @Override
            protected void onSuccess(Call<MaiquListBean> call, MaiquListBean response) {
                // The success state is shown first; an empty page then replaces it with the empty
                // state below.
                mLoadService.showSuccess();
                finishLoad();
                MaiquListBean.ResultBean result = response.getResult();
                // Updated on every page, so the load-more check always uses the latest count.
                total = result.getTotal();
                List<MaiquListBean.ResultBean.ModelsBean> models = result.getModels();
                if (models != null && models.size() > 0) {
                    // Only the page just received is sorted, newest first, before it is appended.
                    // Items already in the adapter are not reordered.
                    Collections.sort(models, new Comparator<MaiquListBean.ResultBean.ModelsBean>() {
                        Date mParseO1;
                        Date mParseO2;

                        @Override
                        public int compare(MaiquListBean.ResultBean.ModelsBean o1, MaiquListBean.ResultBean.ModelsBean o2) {
                            try {
                                mParseO1 = mSimpleDateFormat.parse(o1.getCreationTime());
                                mParseO2 = mSimpleDateFormat.parse(o2.getCreationTime());
                                boolean before = mParseO1.before(mParseO2);
                                // An earlier o1 returns 1, which places it after o2, so later
                                // creation times come first.
                                if (before) {
                                    return 1;
                                } else {
                                    return -1;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Reached only when a creation time cannot be parsed; such a pair is
                            // treated as equal.
                            return 0;
                        }
                    });
                    maiquAdapter.addData(models);

                } else {
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            @Override
            public void mxjFailure() {
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }

            // Stops both refresh and load-more spinners, since the same callback serves both kinds
            // of request. The null check skips this once ButterKnife.unbind has cleared the view
            // fields.
            private void finishLoad() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadmore();
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, then bound right away so the @Bind fields exist before
        // initView uses them.
        View inflate = inflater.inflate(R.layout.fragment_wode, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // -1 is the default when the extra is absent, so only an explicit position removes a
            // row from the adapter.
            int position = data.getIntExtra("maiqu_bean_position", -1);
            if (position != -1) {
                maiquAdapter.remove(position);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps a late response from running its callback against views
        // that are being torn down.
        if (mMaiquListBeanCall != null) {
            mMaiquListBeanCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the list and restarts at page 1, so the refreshed data replaces the old rows
        // instead of being appended.
        if (maiquAdapter != null) {
            maiquAdapter.clear();
        }
        currentPage = 1;
        loadData(currentPage);
    }
}
