/*
 * Shows a fan list fetched by a Retrofit request for the user id stored under user_id, and moves
 * the page between loading, empty, error and content states through mLoadService. initView sets up
 * the toolbar, turns off refresh and load-more, and starts the first request; reload shows loading
 * and requests again. On success a new WodeFriendAdapter fills mRecyclerView, and its handlers
 * open a user profile or change following through FollowUtil according to each item's isFriend
 * value. The pending call is kept so onDestroy can cancel it.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.FriendListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.SearchFriendActivity;
import com.welmelin.maixiaojian.view.activity.UserInfoActivity;

import java.util.List;

import retrofit2.Call;

public class WodeFriendsFragment extends BaseFragment {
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
     * Holds only the latest request, because each loadData call overwrites it; onDestroy therefore
     * cancels just that one.
     */
    private Call<FriendListBean> mFriendListBeanCall;

    @Override
    protected void reload() {
        // The loading state is shown first, so the page does not keep showing its old state while
        // the new request is in flight.
        mLoadService.showCallback(UILoadingCallback.class);
        loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mErrorTv.setText("暂无粉丝");
        mBackIv.setOnClickListener(v -> getActivity().finish());
        mToolbarTitle.setText("粉丝");
        // With both refresh and load-more off, the list is fetched once per initView or reload and
        // is never paged.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setText("添加好友");
        mToolbarRightText.setOnClickListener(v -> startActivity(SearchFriendActivity.class));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLoadService.showCallback(UILoadingCallback.class);
        loadData();
    }

    private void loadData() {
        // The first argument is always the literal 1; the second is whatever SpUtil returns for
        // user_id.
        mFriendListBeanCall = RetrofitManager.webApi(OtherApi.class).friendList(1, SpUtil.getString("user_id"));
        mFriendListBeanCall.enqueue(new BaseRetrofitCallback<FriendListBean>() {
            @Override
            protected void onSuccess(Call<FriendListBean> call, FriendListBean bean) {
                List<FriendListBean.DataBean.ListBean> list = bean.getData().getList();
                // A null list and an empty list both lead to the empty state. Only a non-empty
                // list builds a fresh adapter, so every successful load rebuilds all rows.
                if (list != null && list.size() > 0) {
                    mLoadService.showSuccess();
                    WodeFriendAdapter friendAdapter = new WodeFriendAdapter(R.layout.wode_friend_item, list);
                    mRecyclerView.setAdapter(friendAdapter);
                    friendAdapter.setOnItemClickListener((adapter, view, position) -> {
                        FriendListBean.DataBean.ListBean listBean = friendAdapter.getData().get(position);
                        UserInfoActivity.start(mContext, listBean.getUserName());
                    });
                    friendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        FriendListBean.DataBean.ListBean listBean = friendAdapter.getData().get(position);
                        // follow_iv is the only child view that convert registers for clicks. An
                        // isFriend of 0 or 3 calls addFollowStatusFriend, 1 calls
                        // cancelFollowStatusFriend, and any other value does nothing.
                        if (view.getId() == R.id.follow_iv) {
                            ImageView followIv = (ImageView) view;
                            int isFriend = listBean.getIsFriend();
                            switch (isFriend) {
                                case 0:
                                case 3:
                                    FollowUtil.addFollowStatusFriend(listBean, followIv);
                                    break;
                                case 1:
                                    FollowUtil.cancelFollowStatusFriend(listBean, followIv);
                                    break;
                            }
                        }
                    });
                } else {
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            @Override
            public void mxjFailure() {
                // Any failure the base callback reports switches to the error state; the adapter
                // from an earlier load is left in place.
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated with a null parent and the fields are bound at once, so every
        // field is set before other code reads it.
        View view = inflater.inflate(R.layout.fragment_wode_follow, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Null only when loadData has never run; otherwise the most recent request is cancelled.
        if (mFriendListBeanCall != null) {
            mFriendListBeanCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fills one wode_friend_item row per entry: the nickname, a small head image loaded by
     * ImageLoaderUtil, and a follow icon picked from isFriend.
     */
    static class WodeFriendAdapter extends BaseQuickAdapter<FriendListBean.DataBean.ListBean, BaseViewHolder> {
        WodeFriendAdapter(int layoutResId, @Nullable List<FriendListBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendListBean.DataBean.ListBean item) {
            ImageView headIv = helper.itemView.findViewById(R.id.friend_headImg_iv);
            helper.setText(R.id.friend_name_tv, item.getNickName());
            ImageView followIv = helper.itemView.findViewById(R.id.follow_iv);
            ImageLoaderUtil.getInstance().displaySmallImage(mContext, item.getHeadPortrait(), headIv);
            // This matches the click handler in loadData: 0 or 3 shows un_follow, 1 shows
            // huxiang_guanzhu, and any other value leaves the icon unchanged.
            switch (item.getIsFriend()) {
                case 0:
                case 3:
                    followIv.setImageResource(R.drawable.un_follow);
                    break;
                case 1:
                    followIv.setImageResource(R.drawable.huxiang_guanzhu);
                    break;
            }
            // Taps on follow_iv go to the fragment's item-child listener instead of the row click
            // listener.
            helper.addOnClickListener(R.id.follow_iv);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed, because the fragment object
        // can outlive its view.
        ButterKnife.unbind(this);
    }
}
