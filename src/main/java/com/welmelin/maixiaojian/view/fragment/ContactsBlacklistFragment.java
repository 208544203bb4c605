/*
 * Lists the blacklisted contacts of the stored user in one unpaged request and switches between
 * the loading, empty, error and list states through mLoadService. initView and reload show the
 * loading state and call loadData. onResume calls loadData again when the shared
 * App.isRefreshContact flag is set, then clears the flag. Tapping a row opens that user's profile.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.FriendAdapter;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.FriendListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.UserInfoActivity;
import com.welmelin.maixiaojian.view.custom.IndexLayout;

import java.util.List;

import retrofit2.Call;

/**
 * Blacklist
 */
public class ContactsBlacklistFragment extends BaseFragment {
    @Bind(R.id.coupon_list)
    RecyclerView mCouponList;
    @Bind(R.id.index_layout)
    IndexLayout mIndexLayout;
    @Bind(R.id.empty_tv)
    TextView mEmptyTv;
    @Bind(R.id.error_tv)
    TextView mErrorTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.fragment_list_fl)
    FrameLayout mFragmentListFl;

    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCouponList.setLayoutManager(new LinearLayoutManager(mContext));
        mLoadService.showCallback(UILoadingCallback.class);
        loadData();
    }

    private void loadData() {
        // Passes 2 together with the stored user_id; each success builds a fresh adapter, so the
        // list is replaced, not appended.
        RetrofitManager.webApi(OtherApi.class).friendList(2, SpUtil.getString("user_id")).enqueue(new BaseRetrofitCallback<FriendListBean>() {
            @Override
            protected void onSuccess(Call<FriendListBean> call, FriendListBean friendListBean) {
                List<FriendListBean.DataBean.ListBean> list = friendListBean.getData().getList();
                // A null or empty list shows the empty view instead.
                if (list != null && list.size() > 0) {
                    FriendAdapter adapter = new FriendAdapter(R.layout.friend_item, list);
                    mCouponList.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Reads the item from the adapter at click time and opens the profile by
                        // user name.
                        FriendListBean.DataBean.ListBean listBean = adapter.getData().get(position);
                        UserInfoActivity.start(mContext, listBean.getUserName());
                    });
                    mLoadService.showSuccess();
                } else {
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            @Override
            public void mxjFailure() {
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is shared through App and cleared after the request is sent, so one change
        // triggers one reload here; no loading view is shown, so the old list stays until the
        // response.
        if (App.isRefreshContact) {
            loadData();
            App.isRefreshContact = false;
        }
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_sort_list, null);
        // Binds the fields before the view is returned; ButterKnife.unbind in onDestroyView clears
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
