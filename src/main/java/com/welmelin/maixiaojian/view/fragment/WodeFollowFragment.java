/*
 * Shows the friends the current user follows as a list that can be searched, with a button to add
 * friends and one to open a friend's profile. One request fetches the whole list and keeps it in
 * mSrcList. Each search keystroke builds a filtered copy from that list and swaps it into the
 * adapter. Clearing the search restores the full list. The views exist only after ButterKnife.bind
 * in getContentViewId, so initView and the request callbacks rely on that call having run first.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.FriendListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.activity.SearchFriendActivity;
import com.welmelin.maixiaojian.view.activity.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/****
 *文件介绍：关注的好友界面
 *****/

public class WodeFollowFragment extends BaseFragment {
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
    @Bind(R.id.head_ll)
    LinearLayout head_ll;
    @Bind(R.id.fragment_list_fl)
    FrameLayout mFragmentListFl;

    /**
     * Holds the request in flight so that onDestroyView can cancel it.
     */
    private Call<FriendListBean> mFriendListBeanCall;
    /**
     * The full list from the last successful load. Filtering always starts from this list and
     * never shrinks it.
     */
    List<FriendListBean.DataBean.ListBean> mSrcList;
    /**
     * Stays null until the first non-empty load. Both search paths check for null so that typing
     * before then does nothing.
     */
    WodeFollowAdapter wodeFollowAdapter;

    /**
     * Shows the loading state first and then repeats the same request that initView starts.
     */
    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBackIv.setOnClickListener(v -> getActivity().finish());
        mToolbarTitle.setText("关注");
        // With pull-to-refresh and load-more both off, the list changes only through loadData and
        // the search filter.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(false);

        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setText("添加好友");
        mToolbarRightText.setOnClickListener(v -> startActivity(SearchFriendActivity.class));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        loadData();
    }

    /**
     * Keeps each entry whose nick name contains filterStr as a case-sensitive substring. For
     * example, with "Anna", "Ben" and "Hanna", the filter "nna" leaves Anna and Hanna. The result
     * is a new list, so mSrcList stays whole for later searches.
     */
    private void filterFriend(String filterStr) {
        if (wodeFollowAdapter == null) return;
        List<FriendListBean.DataBean.ListBean> dataSrcList = mSrcList;
        List<FriendListBean.DataBean.ListBean> filterDataList = new ArrayList<>();
        for (int i = 0; i < dataSrcList.size(); i++) {
            String nick_name = dataSrcList.get(i).getNickName();
            if (nick_name.contains(filterStr))
                filterDataList.add(dataSrcList.get(i));
        }
        wodeFollowAdapter.setNewData(filterDataList);
    }

    private void loadData() {
        // The user id comes from stored preferences, and the result replaces both the adapter and
        // mSrcList.
        mFriendListBeanCall = RetrofitManager.webApi(OtherApi.class).friendList(0, SpUtil.getString("user_id"));
        mFriendListBeanCall.enqueue(new BaseRetrofitCallback<FriendListBean>() {
            @Override
            protected void onSuccess(Call<FriendListBean> call, FriendListBean friendListBean) {
                FriendListBean.DataBean dataBean = friendListBean.getData();
                List<FriendListBean.DataBean.ListBean> mData = dataBean.getList();
                mSrcList = dataBean.getList();
                // An empty list hides the header row and shows the empty state instead of an empty
                // adapter. In that case wodeFollowAdapter keeps its earlier value, which is null
                // on the first load.
                if (mData.size() > 0) {
                    mLoadService.showSuccess();
                    head_ll.setVisibility(View.VISIBLE);
                    wodeFollowAdapter = new WodeFollowAdapter(R.layout.wode_friend_item, mData);
                    mRecyclerView.setAdapter(wodeFollowAdapter);

                    // Reads the adapter's current data, not mSrcList, so the position points into
                    // the filtered list while a search is active.
                    wodeFollowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        List<FriendListBean.DataBean.ListBean> mData1 = wodeFollowAdapter.getData();
                        FriendListBean.DataBean.ListBean listBean = mData1.get(position);
                        UserInfoActivity.start(mContext, listBean.getUserName());
                    });
                } else {
                    head_ll.setVisibility(View.GONE);
                    mLoadService.showCallback(UIEmptyCallback.class);
                }
            }

            // Any failure of the request switches the page to the error state. Reload through
            // reload() from there brings back the loading state.
            @Override
            public void mxjFailure() {
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated without a parent. The search field is wired here, before binding,
        // because it has no bound field.
        View view = inflater.inflate(R.layout.fragment_wode_follow, null);

        EditText search_et = view.findViewById(R.id.search_et);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                // Non-empty text filters the list. Empty text puts back the full list saved in
                // mSrcList.
                if (!TextUtils.isEmpty(str)) {
                    // 光标移动最后
                    search_et.setSelection(str.length());
                    filterFriend(str);
                } else {
                    if (wodeFollowAdapter == null) return;
                    wodeFollowAdapter.setNewData(mSrcList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Draws one followed friend per row: the avatar, the nick name and a follow toggle.
     */
    static class WodeFollowAdapter extends BaseQuickAdapter<FriendListBean.DataBean.ListBean, BaseViewHolder> {

        public WodeFollowAdapter(int layoutResId, @Nullable List<FriendListBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendListBean.DataBean.ListBean item) {
            ImageView friendHeadImgIv = helper.itemView.findViewById(R.id.friend_headImg_iv);
            String head_portrait_url = item.getHeadPortrait();
            // The avatar is loaded only when a URL is present. Otherwise the image view is left
            // unchanged.
            if (!TextUtils.isEmpty(head_portrait_url)) {
                ImageLoaderUtil.getInstance().displaySmallImage(mContext, head_portrait_url, friendHeadImgIv);

            }
            helper.setText(R.id.friend_name_tv, item.getNickName());

            ImageView followIv = helper.itemView.findViewById(R.id.follow_iv);
            // The follow icon comes from the item's friend flag. A tap passes the same item and
            // icon to FollowUtil.followFriend.
            UIUtils.followStatusShow(item.getIsFriend(), followIv);
            followIv.setOnClickListener(view -> {
                FollowUtil.followFriend(item, followIv);
            });
        }
    }

    /**
     * Cancels a pending list request before unbind clears the view fields that onSuccess writes
     * to, so a late response does not reach released views.
     */
    @Override
    public void onDestroyView() {
        if (mFriendListBeanCall != null)
            mFriendListBeanCall.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
