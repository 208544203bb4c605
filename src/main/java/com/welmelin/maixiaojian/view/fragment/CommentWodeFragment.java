/*
 * Shows a paged list of comment entries from the commentWodeMaiqu endpoint, fifteen per page, with
 * pull-to-refresh and load-more. initView and reload start at page 1. Each successful response
 * stores the server total and drops entries written by the current user. Page 1 then gets a new
 * adapter, and later pages are appended to the existing one. Load-more compares the total with the
 * pages already fetched before it asks for the next page. Tapping a row opens a video or non-video
 * detail screen, and tapping its avatar opens the commenter's account.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.WodeCommentListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.MaiquInfoActivity;
import com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CommentWodeFragment extends BaseFragment implements OnRefreshListener {

    @Bind(R.id.coupon_list)
    RecyclerView mCouponList;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private WodeCommentAdapter wodeCommentAdapter;
    /**
     * Total item count reported by the last successful response; load-more compares it with
     * currentPage * 15.
     */
    private int total;
    /**
     * Last page requested, counted from 1; reload and onRefresh reset it to 1, and it grows only
     * when load-more finds more items on the server.
     */
    private int currentPage = 1;

    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // With 15 items per page, total 40 at page 2 gives 40 > 30, so page 3 is requested; at
            // page 3 the test 40 > 45 fails and only the load-more spinner is stopped.
            if (total > (currentPage * 15)) {
                // Pre-increment so the field already holds the new page when the request is sent.
                loadData(++currentPage);
            } else {
                mSmartRefreshLayout.finishLoadmore();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mLoadService.showCallback(UILoadingCallback.class);
        loadData(currentPage);

    }

    /**
     * The parameter shadows the field, so each callback uses the page it was sent for, not
     * whatever currentPage holds when the response arrives.
     */
    private void loadData(final int currentPage) {
        RetrofitManager.webApi(HappyWheatQueryMS.class).commentWodeMaiqu(currentPage, 15).enqueue(new BaseRetrofitCallback<WodeCommentListBean>() {
            @Override
            protected void onSuccess(Call<WodeCommentListBean> call, WodeCommentListBean wodeCommentListBean) {
                // Stops both spinners first, whether or not the server reports success.
                finishLoad();
                // When isSuccess is false nothing else changes, so the current state view stays as
                // it was.
                if (wodeCommentListBean.isSuccess()) {
                    total = wodeCommentListBean.getResult().getTotal();

                    List<WodeCommentListBean.ResultBean.ModelsBean> models = wodeCommentListBean.getResult().getModels();
                    // An empty page shows the empty view even on later pages, replacing the list
                    // already on screen.
                    if (models == null || models.size() <= 0) {
                        mLoadService.showCallback(UIEmptyCallback.class);
                    } else {
                        mLoadService.showSuccess();
                        ArrayList<WodeCommentListBean.ResultBean.ModelsBean> data = new ArrayList<>();
                        for (WodeCommentListBean.ResultBean.ModelsBean modelsBean : models) {
                            // Entries whose commenting user id matches the stored user_id are left
                            // out; if every entry matches, the success view still shows, and page
                            // 1 gets an adapter with no rows.
                            if (!modelsBean.getCommentUserId().equals(SpUtil.getString("user_id"))) {
                                data.add(modelsBean);
                            }
                        }

                        // Page 1, whether from the first load, a refresh or a reload, replaces the
                        // adapter so old rows disappear; later pages append.
                        if (currentPage == 1) {
                            wodeCommentAdapter = new WodeCommentAdapter(R.layout.wode_comment_item, data);
                            mRecyclerView.setAdapter(wodeCommentAdapter);
                        } else {
                            wodeCommentAdapter.addData(data);
                        }
                        // Set again after every page; it reads the row from the adapter's data at
                        // click time, so rows from appended pages resolve too.
                        wodeCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                WodeCommentListBean.ResultBean.ModelsBean modelsBean = wodeCommentAdapter.getData().get(position);
                                Intent intent;
                                // A nonempty video field picks the video detail screen, which also
                                // gets action 3 and the item's user id; otherwise the plain detail
                                // screen is used.
                                if (!TextUtils.isEmpty(modelsBean.getHwForVideo())) {
                                    intent = new Intent(mContext, MaiquVideoInfoActivity.class);
                                    intent.putExtra("maiqu_action", 3);
                                    intent.putExtra("maiqu_item_user_id", modelsBean.getUserId());
                                } else {
                                    intent = new Intent(mContext, MaiquInfoActivity.class);
                                }
                                // Both screens receive the item's id under the same key.
                                intent.putExtra("maiqu_bean_id", modelsBean.getHappyWheatId());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            private void finishLoad() {
                // The null check covers a response that arrives after onDestroyView has unbound
                // the views.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadmore();
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void mxjFailure() {
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // Binds the @Bind fields from the inflated layout before the view is returned.
        View view = inflater.inflate(R.layout.fragment_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 without switching to the loading view, so the
        // current rows stay visible until the response replaces them.
        currentPage = 1;
        loadData(currentPage);
    }

    /**
     * Static, so rows hold no reference to the fragment; convert uses the adapter's own mContext.
     */
    static class WodeCommentAdapter extends BaseQuickAdapter<WodeCommentListBean.ResultBean.ModelsBean, BaseViewHolder> {

        WodeCommentAdapter(int layoutResId, @Nullable List<WodeCommentListBean.ResultBean.ModelsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WodeCommentListBean.ResultBean.ModelsBean item) {
            ImageView head_img = (ImageView) helper.itemView.findViewById(R.id.head_img);
            ImageView img_iv = (ImageView) helper.itemView.findViewById(R.id.img_iv);
            TextView text_tv = (TextView) helper.itemView.findViewById(R.id.text_tv);
            TextView comment_name_tv = (TextView) helper.itemView.findViewById(R.id.comment_name_tv);
            TextView comment_tv = (TextView) helper.itemView.findViewById(R.id.comment_tv);
            TextView comment_time_tv = (TextView) helper.itemView.findViewById(R.id.comment_time_tv);

            String photo = item.getPhoto();
            if (!TextUtils.isEmpty(photo)) {
                ImageLoaderUtil.getInstance().displaySmallImage(mContext, photo, head_img);
            }

            String hwForImg = item.getHwForImg();
            String hwForVideo = item.getHwForVideo();
            // Visibility is reset first because rows are recycled, and a row that last showed text
            // must show the image again.
            text_tv.setVisibility(View.GONE);
            img_iv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hwForImg)) {
                // Only the first of the comma-separated image addresses is shown.
                ImageLoaderUtil.getInstance().display(mContext, hwForImg.split(",")[0], img_iv);
            } else if (!TextUtils.isEmpty(hwForVideo)) {
                // Video posts prefer the cover; without one, the first comma-separated video entry
                // goes to the image loader.
                if (!TextUtils.isEmpty(item.getCover())) {
                    ImageLoaderUtil.getInstance().display(mContext, item.getCover(), img_iv);
                } else {
                    ImageLoaderUtil.getInstance().display(mContext, hwForVideo.split(",")[0], img_iv);
                }
            } else {
                // Posts with neither images nor video show their text in place of a thumbnail.
                text_tv.setVisibility(View.VISIBLE);
                img_iv.setVisibility(View.GONE);
                text_tv.setText(item.getHwForFont());
            }
            comment_name_tv.setVisibility(View.GONE);
            comment_name_tv.setText(item.getNickName());
            comment_tv.setText(item.getComment());
            comment_time_tv.setText(item.getCreationTime());

            // The avatar opens the account of the comment's author, taken from getCommentUserId.
            head_img.setOnClickListener(v -> {
                QueryAccountUtil.queryToInfo(mContext, item.getCommentUserId());
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so late callbacks find null, which finishLoad checks for.
        ButterKnife.unbind(this);
    }
}
