/*
 * Shows comment records from the web API in a list, 15 per page, with pull-to-refresh and
 * load-more. initView installs the listeners and requests page 1. reload, onRefresh and the
 * load-more listener all call loadData, which replaces the adapter for page 1 and appends for
 * later pages. The fields total and currentPage are shared between the load-more check and the
 * response handler. Tapping an avatar opens that commenter's account info, and tapping the content
 * opens a detail screen chosen by whether the item has a video.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welmelin.maixiaojian.view.activity.MaiquInfoActivity;
import com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity;

import java.util.List;

import retrofit2.Call;

public class WodeCommentFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Item count from the most recent successful response; it stays 0 until then, so load-more
     * before the first reply only stops its spinner.
     */
    int total;
    /**
     * One-based page index; set back to 1 by reload and onRefresh before page 1 is requested.
     */
    private int currentPage = 1;

    /**
     * Replaced by a new instance on every page-1 response, so a refresh swaps the list rather than
     * appending to it.
     */
    WodeCommentAdapter wodeCommentAdapter;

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


    @Override
    protected void reload() {
        // Unlike onRefresh, this switches the whole view to the loading state before restarting
        // from page 1.
        mLoadService.showCallback(UILoadingCallback.class);
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmartRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // pages hold 15 items; load the next one only while more remain
            if (total > (currentPage * 15)) {
                currentPage++;
                loadData(currentPage);

            } else {
                // No request is made on this branch, so the spinner must be stopped here or it
                // would keep spinning.
                mSmartRefreshLayout.finishLoadmore();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mLoadService.showCallback(UILoadingCallback.class);
        loadData(currentPage);
    }

    /**
     * Always asks for 15 items per page, the same size as the load-more check; the two numbers
     * must change together.
     */
    private void loadData(final int page) {
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .wodeCommentMaiqu(page, 15)
                .enqueue(new BaseRetrofitCallback<WodeCommentListBean>() {
                    @Override
                    protected void onSuccess(Call<WodeCommentListBean> call, WodeCommentListBean wodeCommentListBean) {

                        // Runs before any branch, so both spinners stop whether the page succeeds,
                        // is empty or reports failure.
                        finishLoad();
                        if (wodeCommentListBean.isSuccess()) {
                            total = wodeCommentListBean.getResult().getTotal();
                            List<WodeCommentListBean.ResultBean.ModelsBean> models = wodeCommentListBean.getResult().getModels();
                            // An empty page shows the empty state for any page number, not only
                            // page 1.
                            if (models != null && models.size() > 0) {
                                mLoadService.showSuccess();
                                if (page == 1) {
                                    wodeCommentAdapter = new WodeCommentAdapter(R.layout.wode_comment_item, models);
                                    mRecyclerView.setAdapter(wodeCommentAdapter);
                                } else {
                                    wodeCommentAdapter.addData(models);

                                }
                                // Set again after every successful page. It reads the item by
                                // position from the adapter's current data at tap time, so
                                // appended rows resolve correctly.
                                wodeCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                    WodeCommentListBean.ResultBean.ModelsBean modelsBean = wodeCommentAdapter.getData().get(position);
                                    switch (view.getId()) {
                                        case R.id.head_img:
                                            QueryAccountUtil.queryToInfo(mContext,modelsBean.getCommentUserId());
                                            break;
                                        case R.id.img_iv:
                                        // Tapping the preview image and tapping the text both lead
                                        // to the same detail screen.
                                        case R.id.text_tv:
                                            toMaiquInfo(modelsBean);
                                            break;
                                        default:
                                            break;

                                    }
                                });
                            } else {
                                mLoadService.showCallback(UIEmptyCallback.class);
                            }
                        } else {
                            mLoadService.showCallback(UIErrorCallback.class);
                        }
                    }

                    private void finishLoad() {
                        // The fields are null once onDestroyView has unbound them, so a reply that
                        // arrives later skips the spinners.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadmore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    // Failure path of the callback: stops the spinners and shows the error state,
                    // just as an unsuccessful response does.
                    @Override
                    public void mxjFailure() {
                        finishLoad();
                        mLoadService.showCallback(UIErrorCallback.class);
                    }
                });
    }

    /**
     * 麦趣详情
     */
    final void toMaiquInfo(WodeCommentListBean.ResultBean.ModelsBean modelsBean) {

        Intent intent;
        // Items with an empty video field open the plain detail screen with only the item id;
        // items with a video also pass action 3 and the item's user id.
        if (TextUtils.isEmpty(modelsBean.getHwForVideo())) {
            intent = new Intent(mContext, MaiquInfoActivity.class);
        } else {
            intent = new Intent(mContext, MaiquVideoInfoActivity.class);
            intent.putExtra("maiqu_action", 3);
            intent.putExtra("maiqu_item_user_id", modelsBean.getUserId());
        }
        intent.putExtra("maiqu_bean_id", modelsBean.getHappyWheatId());
        startActivity(intent);
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, and the fields are bound right away so initView can use them.
        View inflate = inflater.inflate(R.layout.fragment_list, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown; see the null check in finishLoad.
        ButterKnife.unbind(this);
    }

    /**
     * Static, so it holds no reference to the fragment; clicks reach the fragment only through the
     * listener set in loadData.
     */
    static
    class WodeCommentAdapter extends BaseQuickAdapter<WodeCommentListBean.ResultBean.ModelsBean, BaseViewHolder> {
        WodeCommentAdapter(int layoutResId, @Nullable List<WodeCommentListBean.ResultBean.ModelsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WodeCommentListBean.ResultBean.ModelsBean item) {
            ImageView headImg = helper.itemView.findViewById(R.id.head_img);
            ImageView imgIv = helper.itemView.findViewById(R.id.img_iv);
            TextView textTv = helper.itemView.findViewById(R.id.text_tv);
            TextView commentNameTv = helper.itemView.findViewById(R.id.comment_name_tv);
            TextView commentTv = helper.itemView.findViewById(R.id.comment_tv);
            TextView commentTimePv = helper.itemView.findViewById(R.id.comment_time_tv);

            // Registers these three children so the item-child listener in loadData receives their
            // clicks.
            helper.addOnClickListener(R.id.head_img);
            helper.addOnClickListener(R.id.img_iv);
            helper.addOnClickListener(R.id.text_tv);
            String photo = item.getPhoto();
            ImageLoaderUtil.getInstance().displaySmallImage(mContext, photo, headImg);
            String hwForImg = item.getHwForImg();
            String hwForVideo = item.getHwForVideo();
            // Rows are recycled, so visibility is reset on every bind; otherwise a row reused from
            // a text item would keep its image hidden.
            textTv.setVisibility(View.GONE);
            imgIv.setVisibility(View.VISIBLE);
            // Preview priority: the first image, then the video cover, then the first video entry,
            // and otherwise the text. For "a.gif,b.gif" the split shows a.gif.
            if (!TextUtils.isEmpty(hwForImg)) {
                ImageLoaderUtil.getInstance().displayImageGif(mContext, hwForImg.split(",")[0], imgIv);
            } else if (!TextUtils.isEmpty(hwForVideo)) {
                if (!TextUtils.isEmpty(item.getCover())) {
                    ImageLoaderUtil.getInstance().display(mContext, item.getCover(), imgIv);
                } else {
                    ImageLoaderUtil.getInstance().display(mContext, hwForVideo.split(",")[0], imgIv);
                }

            } else {
                textTv.setVisibility(View.VISIBLE);
                imgIv.setVisibility(View.GONE);
                textTv.setText(item.getHwForFont());
            }
            // The name is hidden but still set, so showing it again only needs a visibility
            // change.
            commentNameTv.setVisibility(View.GONE);
            commentNameTv.setText(item.getNickName());
            commentTv.setText(item.getComment());
            commentTimePv.setText(item.getCreationTime());
        }
    }
}
