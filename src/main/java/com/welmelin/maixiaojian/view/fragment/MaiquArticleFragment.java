/*
 * Shows a paged list of posts fetched with the Retrofit call maiquList(4, page, 15), with
 * pull-to-refresh, load-more and loading, empty and error views through the inherited
 * mSmart_refresh_layout and mLoadService. The first load runs when the fragment first becomes
 * visible; refresh and reload restart at page 1, and later pages are appended. The inner adapter
 * binds each post, sends like and dislike requests, and opens the detail activity for a result.
 * When that activity returns RESULT_OK with a position, the fragment removes that row. The fields
 * currentPage, total and mMaiquListBeanCall carry paging state between these callbacks.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.MaiquListBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.activity.MaiquInfoActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MaiquArticleFragment extends BaseFragment implements OnRefreshListener {

    /**
     * One-based page number sent with every request; the page size is fixed at 15, which the
     * load-more check also assumes.
     */
    private int currentPage = 1;
    private MaiquTextAdapter maiquAdapter;
    /**
     * Most recent request; while it is null no load has started, which is how setUserVisibleHint
     * tells the first visible moment apart.
     */
    private Call<MaiquListBean> mMaiquListBeanCall;
    /**
     * Total item count reported by the last successful response, compared against currentPage * 15
     * to decide whether another page exists.
     */
    private int total;

    /**
     * Shows the loading view and restarts from page 1; the success path clears the adapter for
     * page 1, so the old rows are replaced rather than kept.
     */
    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads the next page only while the server reports more items than fetched so far. For
        // example, with total 40 and currentPage 2, 40 > 30 loads page 3; at page 3, 40 > 45 fails
        // and the footer just stops.
        mSmart_refresh_layout.setOnLoadmoreListener(refreshLayout -> {
            if (total > currentPage * 15) {
                currentPage++;
                loadData(currentPage);
            } else {
                mSmart_refresh_layout.finishLoadmore();
            }
        });

        mLoadService.showCallback(UILoadingCallback.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing null makes the adapter own a fresh empty list; passing this fragment routes
        // startActivityForResult back to this fragment's onActivityResult.
        maiquAdapter = new MaiquTextAdapter(null, this);
        mRecyclerView.setAdapter(maiquAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mMaiquListBeanCall == null) {
                loadData(currentPage);
            }
        }
    }

    /**
     * index is the page to fetch. Page 1 replaces the list and any other page appends, so the same
     * method serves first load, refresh, reload and load-more.
     */
    private void loadData(final int index) {
        mMaiquListBeanCall = RetrofitManager.webApi(HappyWheatQueryMS.class).maiquList(4, index, 15);
        mMaiquListBeanCall.enqueue(new BaseRetrofitCallback<MaiquListBean>() {
            @Override
            protected void onSuccess(Call<MaiquListBean> call, MaiquListBean queryMSBean) {
                // Stops both refresh and load-more spinners before looking at the body, so they
                // end even when the result is missing.
                finishLoad();
                MaiquListBean.ResultBean result = queryMSBean.getResult();
                // A null result leaves the list, the total and the state view unchanged.
                if (result != null) {
                    total = result.getTotal();
                    List<MaiquListBean.ResultBean.ModelsBean> models = result.getModels();
                    // An empty or missing model list shows the empty view on any page, without
                    // clearing rows already in the adapter.
                    if (models != null && models.size() > 0) {
                        mLoadService.showSuccess();
                        if (index == 1) {
                            maiquAdapter.clear();
                        }
                        maiquAdapter.addData(models);
                    } else {
                        mLoadService.showCallback(UIEmptyCallback.class);
                    }
                }
            }

            @Override
            public void mxjFailure() {
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }

            private void finishLoad() {
                mSmart_refresh_layout.finishLoadmore();
                mSmart_refresh_layout.finishRefresh();
            }
        });
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent; the inherited base decides where the view is attached.
        View inflate = inflater.inflate(R.layout.fragment_list, null);
        return inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("maiqu_bean_position", -1);
            if (position != -1) {
                maiquAdapter.remove(position);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        loadData(currentPage);
    }

    /**
     * Binds post models to rows and keeps the list that paging appends to and that removals
     * shrink.
     */
    class MaiquTextAdapter extends RecyclerView.Adapter<MaiquTextAdapter.VideoViewHolder> {

        /**
         * Intent extra key under which the post id is sent to the detail activity.
         */
        public static final String MAIQU_BEAN_ID = "maiqu_bean_id";
        private final Context mContext;
        private final List<MaiquListBean.ResultBean.ModelsBean> mData;
        private Fragment fragment;
        /**
         * A single color span, built once, that is reused for every truncated text.
         */
        private ForegroundColorSpan foregroundColorSpan;


        /**
         * A non-null list is used as is, not copied, so later add, remove and clear calls change
         * the caller's list.
         */
        public MaiquTextAdapter(@Nullable List<MaiquListBean.ResultBean.ModelsBean> data, Fragment fragment) {
            this.fragment = fragment;
            this.mContext = this.fragment.getContext();
            if (data == null) {
                this.mData = new ArrayList<>();
            } else {
                this.mData = data;
            }
            foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.colorAccent));

        }

        @NonNull
        private SpannableString getSpannableString(String hwContentsForFont) {
            SpannableString spannableString = new SpannableString(hwContentsForFont.substring(0, 100) + "... 查看更多");
            spannableString.setSpan(foregroundColorSpan, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return spannableString;
        }

        private void toInfo(MaiquListBean.ResultBean.ModelsBean bean, int position) {
            // Request code 120 is sent, and the adapter position travels along so the returned
            // result can remove the matching row.
            Intent intent = new Intent(fragment.getContext(), MaiquInfoActivity.class);
            intent.putExtra(MAIQU_BEAN_ID, bean.getId());
            intent.putExtra("maiqu_bean_position", position);
            fragment.startActivityForResult(intent, 120);
        }

        /**
         * Returns the live backing list, not a copy.
         */
        public List<MaiquListBean.ResultBean.ModelsBean> getData() {
            return mData;
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maiqu_item, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position) {
            final MaiquListBean.ResultBean.ModelsBean bean = mData.get(position);

            holder.mMaiquItemCommentCountTv.setText(bean.getCommentCount() + "");
            holder.mMaiquCaiCountTv.setText(bean.getDisLikeCount() + "");
            holder.mMaiquZanCountTv.setText(bean.getLikeCount() + "");
            holder.mMaiquItemTimeTv.setText("发布于 " + bean.getCreationTime());

            // The special, image and video sections stay hidden for every row in this text-only
            // list.
            holder.mDeityRl.setVisibility(View.GONE);

            holder.mMaiquItemImgRl.setVisibility(View.GONE);
            holder.mAiquItemVideoRl.setVisibility(View.GONE);

            String hwContentsForFont = bean.getHwContentsForFont();

            if (!TextUtils.isEmpty(hwContentsForFont)) {
                // Line breaks are stripped before the length test, so only the remaining
                // characters count toward the 120 limit.
                hwContentsForFont = hwContentsForFont.replace("\r", "").replace("\n", "");
                holder.mMaiquItemTextTv.setVisibility(View.VISIBLE);
                holder.mMaiquItemTextTv.setTextSize(16F);
                // Text of 101 to 120 characters is shown whole; only longer text is cut to 100
                // characters plus the colored suffix.
                if (hwContentsForFont.length() > 120) {
                    holder.mMaiquItemTextTv.setText(getSpannableString(hwContentsForFont));
                } else {
                    holder.mMaiquItemTextTv.setText(hwContentsForFont);
                }
            } else {
                holder.mMaiquItemTextTv.setVisibility(View.GONE);
            }

            //设置关注
            if (bean.getUserId().equals(SpUtil.getString("user_id"))) {
                // The user's own posts hide both the follow icon and map_faquan_tv; other posts
                // show the follow icon in the state given by getIsFriend.
                holder.mMaiquItemFollowIv.setVisibility(View.GONE);
                holder.mMapFaquanTv.setVisibility(View.GONE);
            } else {
                holder.mMaiquItemFollowIv.setVisibility(View.VISIBLE);
                UIUtils.followStatusShow(bean.getIsFriend(), holder.mMaiquItemFollowIv);
            }

            // Runs after the follow block, so anonymous posts hide the follow icon even when the
            // block above showed it. The click listener is cleared so a recycled row cannot open
            // another user's profile.
            if (bean.isIsAnonymous()) {
                holder.mMaiquItemHeadImgIv.setImageResource(R.drawable.niming_icon);
                holder.mMaiquItemNameTv.setText("匿名");
                holder.mMaiquItemHeadImgIv.setOnClickListener(null);
                holder.mMaiquItemFollowIv.setVisibility(View.GONE);
            } else {
                String headImag = bean.getPhoto();
                // The avatar loads only when a photo URL is present.
                if (!TextUtils.isEmpty(headImag)) {
                    ImageLoaderUtil.getInstance().displaySmallImage(MaiquArticleFragment.this, headImag, holder.mMaiquItemHeadImgIv);
                }
                holder.mMaiquItemNameTv.setText(bean.getNickName());
                holder.mMaiquItemHeadImgIv.setOnClickListener((v) -> QueryAccountUtil.queryToInfo(mContext, bean.getUserId()));
            }

            //设置是否点赞踩
            if (bean.isLike()) {
                holder.mMaiquZanIv.setImageResource(R.drawable.zan_sel);
            } else {
                holder.mMaiquZanIv.setImageResource(R.drawable.zan_un_sel);
            }

            if (bean.isDisLike()) {
                holder.mMaiquCaiIv.setImageResource(R.drawable.cai_sel);
            } else {
                holder.mMaiquCaiIv.setImageResource(R.drawable.cai_un_sel);
            }

            // The server returns the new count and an operation; "Add" means the post is now
            // liked. Writing both back into the bean keeps a later rebind consistent with what is
            // shown.
            holder.mMaiquZanIv.setOnClickListener((v) -> {
                CanCaiUtil.maiquZan(bean.getId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_maiqu(holder.mMaiquZanIv, holder.mMaiquZanCountTv, resultBean.getCount() + "", resultBean.getOperat(), true);
                        bean.setLikeCount(resultBean.getCount());
                        bean.setLike(resultBean.getOperat().equals("Add"));
                    }

                    @Override
                    public void error() {

                    }
                });
            });
            // Same flow as the like button, with false telling the status helper that this is the
            // dislike icon.
            holder.mMaiquCaiIv.setOnClickListener((v) -> {
                CanCaiUtil.maiquCai(bean.getId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_maiqu(holder.mMaiquCaiIv, holder.mMaiquCaiCountTv, resultBean.getCount() + "", resultBean.getOperat(), false);
                        bean.setDisLikeCount(resultBean.getCount());
                        bean.setDisLike(resultBean.getOperat().equals("Add"));
                    }

                    @Override
                    public void error() {
                    }
                });
            });

            // The position is captured at bind time; remove() rebinds later rows so these captured
            // positions stay current.
            holder.mMaiquCommentIv.setOnClickListener((v) -> toInfo(bean,position));
            holder.mMaiquItemTextTv.setOnClickListener((v) -> toInfo(bean,position));
            holder.mMaiquItemLl.setOnClickListener((v) -> toInfo(bean,position));

            // The bean and the icon go to the follow helper, which shows the outcome on the icon.
            holder.mMaiquItemFollowIv.setOnClickListener((v) -> FollowUtil.followAdapter(bean, holder.mMaiquItemFollowIv));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        /**
         * Removes one row with an animation. If the list is now empty, a full refresh follows. The
         * range call then rebinds the rows after it so their captured positions shift. Example:
         * removing index 2 of 5 leaves 4 rows and rebinds positions 2 and 3.
         */
        public void remove(int position) {
            mData.remove(position);
            notifyItemRemoved(position);
            compatibilityDataSizeChanged(0);
            notifyItemRangeChanged(position, mData.size() - position);
        }

        /**
         * Refreshes everything only when the list size equals the given size; remove passes 0, so
         * this fires once the list is empty.
         */
        private void compatibilityDataSizeChanged(int size) {
            final int dataSize = mData == null ? 0 : mData.size();
            if (dataSize == size) {
                notifyDataSetChanged();
            }
        }

        /**
         * Appends a page and refreshes the whole list.
         */
        public void addData(List<MaiquListBean.ResultBean.ModelsBean> data) {
            mData.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Sends no change notice; loadData always calls addData right after, and its
         * notifyDataSetChanged covers the cleared rows.
         */
        public void clear() {
            mData.clear();
        }


        /**
         * Holds the row views looked up by id from the maiqu_item layout.
         */
        class VideoViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.maiqu_item_ll)
            LinearLayout mMaiquItemLl;
            @Bind(R.id.maiqu_item_jingxuan_iv)
            ImageView mMaiquItemJingxuanIv;
            @Bind(R.id.deity_rl)
            RelativeLayout mDeityRl;
            @Bind(R.id.maiqu_item_headImg_iv)
            ImageView mMaiquItemHeadImgIv;
            @Bind(R.id.maiqu_item_img_iv)
            ImageView mMaiquItemImgIv;
            @Bind(R.id.maiqu_item_img_rl)
            View mMaiquItemImgRl;
            @Bind(R.id.maiqu_item_text_tv)
            TextView mMaiquItemTextTv;
            @Bind(R.id.maiqu_item_name_tv)
            TextView mMaiquItemNameTv;
            @Bind(R.id.maiqu_item_time_tv)
            TextView mMaiquItemTimeTv;
            @Bind(R.id.maiqu_item_follow_iv)
            ImageView mMaiquItemFollowIv;
            @Bind(R.id.maiqu_zan_count_tv)
            TextView mMaiquZanCountTv;
            @Bind(R.id.maiqu_zan_iv)
            ImageView mMaiquZanIv;
            @Bind(R.id.maiqu_cai_count_tv)
            TextView mMaiquCaiCountTv;
            @Bind(R.id.maiqu_cai_iv)
            ImageView mMaiquCaiIv;
            @Bind(R.id.maiqu_item_comment_count_tv)
            TextView mMaiquItemCommentCountTv;
            @Bind(R.id.maiqu_comment_iv)
            ImageView mMaiquCommentIv;
            @Bind(R.id.maiqu_item_video_rl)
            View mAiquItemVideoRl;
            @Bind(R.id.maiqu_item_comment_headimg_iv)
            ImageView mMaiquItemCommentHeadimgIv;
            @Bind(R.id.maiqu_item_comment_name_tv)
            TextView mMaiquItemCommentNameTv;
            @Bind(R.id.maiqu_item_comment_content_tv)
            TextView mMaiquItemCommentContentTv;
            @Bind(R.id.map_faquan_tv)
            TextView mMapFaquanTv;

            VideoViewHolder(View itemView) {
                super(itemView);
                // Binding must finish in the constructor, because onBindViewHolder reads these
                // fields immediately.
                ButterKnife.bind(this, itemView);
            }

        }
    }

}
