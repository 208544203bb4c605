/*
 * Shows a vertically paged feed of short videos, starting from the item whose id arrives in the
 * launching intent and then appending further items fetched in batches of ids. initView sets up a
 * ViewPagerLayoutManager whose page callbacks start playback and trigger the next batch.
 * loadVideoInfo fetches the first item, loadMaiquIds fetches a batch of ids, and nextVideoInfo
 * fetches each id's details into VideoInfoAdapter. Each bound page handles like, dislike, follow,
 * share, comment and delete through small callback classes that update both the cached bean and
 * the page's views. On leaving, the activity reports the first item's counts and states to its
 * caller, or only its position when the item is deleted.
 */
package com.welmelin.maixiaojian.view.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.MyUiListener;
import com.welmelin.maixiaojian.mode.adapter.MaiquCommentAdapter;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CommentResultBean;
import com.welmelin.maixiaojian.mode.bean.DeleteMaiquBean;
import com.welmelin.maixiaojian.mode.bean.DeleteMaiquCommentBean;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.bean.VideoIdListBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.jzvd.Jzvd;
import com.welmelin.maixiaojian.mode.jzvd.JzvdStd;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.uikit.common.util.sys.NetworkUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.CommentDialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ShareUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;
import com.welmelin.maixiaojian.mode.video_pager.OnViewPagerListener;
import com.welmelin.maixiaojian.mode.video_pager.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MaiquVideoInfoActivity extends BaseActivity {

    /**
     * Number of ids requested per batch, and also the unit of the paging arithmetic in
     * onPageSelected.
     */
    public static int VIDEO_PAGE_SIZE = 10;
    @Bind(R.id.pager_recycler_view)
    RecyclerView mPagerRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Detail of the item opened from the intent, kept so resultData can return its counts when the
     * user leaves from page 0.
     */
    private MaiquInfoBean mResponse; //麦趣的详情
    private MyUiListener mShareListener;
    /**
     * The three share fields start as defaults and are overwritten by each share tap before
     * shareMaiqu reads them, so they hold the values of the last item shared.
     */
    private String SHARE_URL = "";
    private String SHARE_DESCRIBE = "";
    private String SHARE_TITLE = "麦趣";
    private VideoInfoAdapter mVideoInfoAdapter;
    /**
     * Total reported by the server for the id list; onPageSelected loads more only when it exceeds
     * VIDEO_PAGE_SIZE.
     */
    private int mMaiquIdListTotal = 0;
    /**
     * Ids received so far, batch after batch; its last element is the cursor for the next batch.
     * The opened item's own id is not in it.
     */
    private List<String> maiquIds;
    /**
     * Last page handed to playVideo by onPageSelected, so a repeated callback for the same page
     * does not restart it; resultData also reads it.
     */
    private int mSelectPosition = -1;
    /**
     * Last page released, so a repeated release callback for the same page is ignored.
     */
    private int mReleasePosition = -1;

    /**
     * The caller's list position, echoed back in every result intent so the caller can find its
     * row.
     */
    private int maiqu_bean_position;
    /**
     * Selects which id-list query loadMaiquIds uses; the switch there handles the values 1, 2 and
     * 3.
     */
    private int maiqu_action;
    private String maiqu_item_user_id;
    String mUserId;
    ExtendsDialog mCommentListDialog;
    RecyclerView mCommentRecyclerView;
    int mCommentTotal;
    MaiquCommentAdapter mMaiquCommentAdapter;
    String maiquId;
    /**
     * showCommentView keeps exactly one of these three layouts or mCommentRecyclerView visible;
     * they must be assigned before it is called.
     */
    LinearLayout mLoadingLl;
    LinearLayout mEmptyLl;
    LinearLayout mErrorLl;
    int commentIndex = 1;
    /**
     * Cursor ids whose following batch has already been requested; loadMaiquIds checks it so each
     * cursor is used once.
     */
    List<String> history = new ArrayList<>();
    /**
     * Number of distinct batches requested; onPageSelected uses it to compute the next page that
     * triggers a load.
     */
    int loadCount = 0;

    /**
     * Creates the share listener that every shareMaiqu call passes on, and makes the status bar
     * translucent over the pager.
     */
    @Override
    protected void setListener() {
        mShareListener = new MyUiListener();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, mPagerRecyclerView);
    }

    /**
     * Reads the intent, wires the page callbacks, and starts the first detail request; the pager
     * gets its adapter only when that request returns content.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Bundle savedInstanceState) {
        setFullScreen(false);
        // Default share text built from the cached nickname; a share tap on an item without text
        // restores the same string.
        SHARE_DESCRIBE = SpUtil.getString("user_nickname") + "给你分享了一条超逗的麦趣,不笑算我输!";
        mUserId = SpUtil.getString("user_id");
        Intent intent = getIntent();
        maiquId = intent.getStringExtra("maiqu_bean_id"); //item中麦趣的Id
        // Missing extras default to -1 for both the position and the action.
        maiqu_bean_position = intent.getIntExtra("maiqu_bean_position",-1);  //item中麦趣的所在位置
        maiqu_action = intent.getIntExtra("maiqu_action",-1);                     //麦趣的操作
        maiqu_item_user_id = intent.getStringExtra("maiqu_item_user_id");   //item中麦趣对应的UserId
        maiquIds = new ArrayList<>();
        mLayoutManager = new ViewPagerLayoutManager(this, 0);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // On first layout, plays page 0, which is the item opened from the intent.
            @Override
            public void onInitComplete() {
                //第一次进入调用
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                //除去第一次释放调用，其他情况每次释放调用
                //isNext：如果释放的是最底部，并且是滑动到下一页，则为true，否则为false
                //position：当前释放的view所在页面位置
                if (mReleasePosition != position) {
                    releaseVideo(position);
                }
                // Recorded after the check so the next release callback for the same page is
                // skipped.
                mReleasePosition = position;
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                //当页面选中，即滑动到了一个新的页面时调用
                //position：当前选中页面的pos位置
                //isBottom：当前选中页面是否为底部，true表示滑动到底部
                //滑到已加载的最后一页id的中间位置时，以最后一个id继续加载下一页
                if (mMaiquIdListTotal > VIDEO_PAGE_SIZE && (position - (VIDEO_PAGE_SIZE * loadCount - VIDEO_PAGE_SIZE / 2)) == 0) {
                    // Trace: after the first batch loadCount is 1, so the trigger page is 10*1 -
                    // 10/2 = 5; the request there raises loadCount to 2, moving the next trigger
                    // to 15, then 25, each the middle of the newest batch. The check runs only
                    // when the server total exceeds 10, and history stops a cursor id from being
                    // used twice.
                    loadMaiquIds(maiquIds.get(maiquIds.size() - 1));
                }
                // Playback starts only for a newly selected page, so a repeated callback for the
                // current page does not restart its video.
                if (mSelectPosition != position) {
                    playVideo(position);
                }
                mSelectPosition = position;
            }
        });
        mPagerRecyclerView.setLayoutManager(mLayoutManager);
        loadVideoInfo(maiquId);
    }

    /**
     * Looks up the holder of the released page; the lookup yields null when that page's view is no
     * longer laid out.
     */
    private void releaseVideo(int position) {
        VideoInfoViewHolder viewByPosition = mVideoInfoAdapter.getViewByPosition(position);
    }

    /**
     * Starts the player of the given page, returning quietly when no holder is laid out at that
     * position.
     */
    private void playVideo(int position) {
        VideoInfoViewHolder mCurViewHolder = mVideoInfoAdapter.getViewByPosition(position);
        if (mCurViewHolder == null) {
            return;
        }
        mCurViewHolder.videoplayer.startVideo();
    }

    /**
     * 加载麦趣的详细信息
     */
    private void loadVideoInfo(String maiqu_bean_id) {
        // A response with non-empty content makes this item page 0 and then requests the ids after
        // it; empty content means the item is gone, so the caller is told through deleteFinish.
        RetrofitManager.webApi(HappyWheatQueryMS.class).maiquinfo(maiqu_bean_id)
                .enqueue(new BaseRetrofitCallback<MaiquInfoBean>() {
                    @Override
                    protected void onSuccess(Call<MaiquInfoBean> call, MaiquInfoBean response) {
                        List<MaiquInfoBean.ResultBean.ContentBean> content = response.getResult().getContent();
                        if (content != null && content.size() > 0) {
                            mResponse = response;
                            setAdapter(response);
                            loadMaiquIds(maiqu_bean_id);
                        } else {
                            showShortToast("麦趣已被作者删除");
                            deleteFinish();
                        }
                    }

                    // Creates the adapter and adds the opened item as its first page; this runs
                    // only from the first item's response.
                    private void setAdapter(MaiquInfoBean response) {
                        mVideoInfoAdapter = new VideoInfoAdapter();
                        mPagerRecyclerView.setAdapter(mVideoInfoAdapter);
                        mVideoInfoAdapter.addData(response);
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    /**
     * The early return for a repeated cursor keeps loadCount equal to the number of distinct
     * batches, which the trigger arithmetic in onPageSelected relies on.
     */
    private void loadMaiquIds(String maiqu_bean_id) {
        if (history.contains(maiqu_bean_id)) {
            return;
        } else {
            history.add(maiqu_bean_id);
            loadCount++;
        }
        Call<VideoIdListBean> listCall = null;
        // Actions 1 and 2 use the same query with different flag strings; action 3 queries by the
        // item author's id together with the cursor.
        switch (maiqu_action) {
            case 1:
                listCall = RetrofitManager.webApi(HappyWheatQueryMS.class).videoIds(maiqu_bean_id, VIDEO_PAGE_SIZE, "0");
                break;
            case 2:
                listCall = RetrofitManager.webApi(HappyWheatQueryMS.class).videoIds(maiqu_bean_id, VIDEO_PAGE_SIZE, "1");
                break;
            case 3:
                listCall = RetrofitManager.webApi(HappyWheatQueryMS.class).videoIds(maiqu_item_user_id, maiqu_bean_id, VIDEO_PAGE_SIZE);
                break;
        }
        listCall.enqueue(new BaseRetrofitCallback<VideoIdListBean>() {
            @Override
            protected void onSuccess(Call<VideoIdListBean> call, VideoIdListBean response) {
                // Only a successful, non-empty batch updates the total and appends ids; otherwise
                // the state is left as it was.
                if (response.isSuccess()) {
                    VideoIdListBean.ResultBean videoIdListBeanResult = response.getResult();
                    if (videoIdListBeanResult != null) {
                        List<VideoIdListBean.ResultBean.ModelsBean> models = videoIdListBeanResult.getModels();
                        if (models != null && models.size() > 0) {
                            mMaiquIdListTotal = videoIdListBeanResult.getTotal();
                            List<String> ids = transformString(models);
                            maiquIds.addAll(ids);
                            nextVideoInfo(ids);
                        }
                    }
                }
            }

            // Keeps the ids in the order the server listed the models.
            private List<String> transformString(List<VideoIdListBean.ResultBean.ModelsBean> models) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    list.add(models.get(i).getId());
                }
                return list;
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * Sends one detail request per id, all at once; each item is appended when its own response
     * arrives, so pages follow response order, and a request that fails leaves that id without a
     * page.
     */
    private void nextVideoInfo(List<String> list) {
        for (String s : list) {
            RetrofitManager.webApi(HappyWheatQueryMS.class).maiquinfo(s)
                    .enqueue(new BaseRetrofitCallback<MaiquInfoBean>() {
                        @Override
                        protected void onSuccess(Call<MaiquInfoBean> call, MaiquInfoBean response) {
                            mVideoInfoAdapter.addData(response);
                        }

                        @Override
                        public void mxjFailure() {

                        }
                    });
        }
    }

    /**
     * 向上一界面返回麦趣的相关数据
     */
    private void resultData() {
        // Reports only while the user is on page 0, the item opened from the caller; on any other
        // page the result stays unset. Result code 121 carries the like, dislike and comment
        // counts, both status flags, the follow state and the caller's position.
        if (mResponse != null && mResponse.getResult() != null && mSelectPosition == 0) {
            Intent intent = new Intent();
            MaiquInfoBean.ResultBean result = mResponse.getResult();
            intent.putExtra("item_zan", result.getLikeCount());
            intent.putExtra("item_cai", result.getDisLikeCount());
            intent.putExtra("item_comment", result.getCommentCount());
            intent.putExtra("item_cai_status", result.isDisLike());
            intent.putExtra("item_zan_status", result.isLike());
            intent.putExtra("item_follow_status", result.getIsFriend());
            intent.putExtra("maiqu_bean_position",maiqu_bean_position);
            setResult(121, intent);
        }
    }

    /**
     * 当用户删除麦趣时，结束当前界面
     */
    private void deleteFinish() {
        // RESULT_OK with only the position tells the caller the item is gone; it is used both when
        // the server returns no content and after a delete succeeds.
        Intent intent = new Intent();
        intent.putExtra("maiqu_bean_position",maiqu_bean_position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 分享麦趣
     * @param userId 麦趣作者的Id
     * @param maiquBeanImageUrl 麦趣的缩略图
     */
    private void shareMaiqu(String userId, String maiquBeanImageUrl) {
        // Title, description and link come from the fields set by the latest share tap.
        ShareUtil.showDialog(mContext, this, SHARE_TITLE, SHARE_DESCRIBE, maiquBeanImageUrl, SHARE_URL, userId, mShareListener);
    }

    /**
     * Shrinks the view to half size over 150 ms, then grows it back over 150 ms; the end callback
     * sets scale 1 again so the view rests at full size.
     */
    private void clickAnim(View view) {
        view.animate().scaleX(0.5f).scaleY(0.5f).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setScaleX(1);
                        view.setScaleY(1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        }).start();
    }

    /**
     * Keeps the dialog so onDestroy can dismiss it, and passes the page's count TextView so a
     * posted comment can update that counter.
     */
    private void showCommentListDialog(String maiqu_bean_id, MaiquInfoBean.ResultBean maiquInfoBeanResult, TextView item_comment_count) {
        mCommentListDialog = new MaiquVideoCommentListDialog(this, mContext, R.layout.video_comment_dialog, maiqu_bean_id, item_comment_count, maiquInfoBeanResult)
                .fromBottom().fullWidth().showDialog();
    }

    /**
     * 加载麦趣的热评
     */
    final void loadHotComment(ImageView hot_comment_iv_like, TextView hot_comment_like_num_tv, TextView hot_comment_comment_num_tv, TextView hot_comment_time_tv, ImageView hot_comment_iv_comment, TextView hot_comment_content_tv, ImageView hot_comment_level_tv, TextView hot_comment_name_tv, ImageView hot_comment_iv_comment1, TextView hot_comment_comment_num_tv1, TextView hot_comment_time_tv1, TextView hot_comment_like_num_tv1, ImageView hot_comment_img, TextView hot_comment_content_tv1, ImageView hot_comment_iv_like1, TextView hot_comment_name_tv1, RelativeLayout hot_comment_rl, ImageView hot_comment_img1, LinearLayout recyclerLayout, String maiqu_bean_id, TextView notComment) {
        // All the hot-comment views are handed to MaiquVideoHotCommentCallback, which fills them
        // when the response arrives.
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .hotComment(maiqu_bean_id, 2).enqueue(new MaiquVideoHotCommentCallback(this, recyclerLayout,
                hot_comment_like_num_tv, hot_comment_comment_num_tv, hot_comment_time_tv, hot_comment_content_tv,
                hot_comment_name_tv, hot_comment_iv_comment, hot_comment_level_tv, hot_comment_iv_like,
                maiqu_bean_id, notComment, hot_comment_rl, hot_comment_img1, hot_comment_comment_num_tv1,
                hot_comment_time_tv1, hot_comment_like_num_tv1, hot_comment_content_tv1, hot_comment_name_tv1,
                hot_comment_img, hot_comment_iv_like1, hot_comment_iv_comment1));
    }

    /**
     * 展示当前评论界面
     *
     * @param i 0加载中，1评论列表，2空界面，3错误界面
     */
    final void showCommentView(int i) {
        // For 0 to 3 exactly one of the four views is visible; any other value changes nothing.
        switch (i) {
            case 0:
                mLoadingLl.setVisibility(View.VISIBLE);
                mCommentRecyclerView.setVisibility(View.GONE);
                mEmptyLl.setVisibility(View.GONE);
                mErrorLl.setVisibility(View.GONE);
                break;
            case 1:
                mLoadingLl.setVisibility(View.GONE);
                mCommentRecyclerView.setVisibility(View.VISIBLE);
                mEmptyLl.setVisibility(View.GONE);
                mErrorLl.setVisibility(View.GONE);
                break;
            case 2:
                mLoadingLl.setVisibility(View.GONE);
                mCommentRecyclerView.setVisibility(View.GONE);
                mEmptyLl.setVisibility(View.VISIBLE);
                mErrorLl.setVisibility(View.GONE);
                break;
            case 3:
                mLoadingLl.setVisibility(View.GONE);
                mCommentRecyclerView.setVisibility(View.GONE);
                mEmptyLl.setVisibility(View.GONE);
                mErrorLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 加载麦趣的评论列表
     */
    final void commentList(int commentIndex, String maiqu_bean_id, TextView hot_comment_content_tv) {
        // The requested page index is also passed to MaiquVideoCommentListCallback along with the
        // item id.
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .maiquCommentList(maiqu_bean_id, commentIndex, 15)
                .enqueue(new MaiquVideoCommentListCallback(this, hot_comment_content_tv, commentIndex, maiqu_bean_id));
    }

    /**
     * 显示评论的评论对话框
     */
    final void showCommentCommentDialog(MaiqiCommentListBean.ResultBean.ModelsBean modelsBean, String maiqu_bean_id, MaiquCommentAdapter mMaiquCommentAdapter) {
        // The dialog title names the comment's author; the typed text is posted as a reply to that
        // comment's id, and PostReplyCallback appends it locally on success.
        CommentDialogUtil.showDialog(this, "回复 " + modelsBean.getNickName(), content -> RetrofitManager.webApi(HappyWheatQueryMS.class)
                .maiquCommentComment(content, maiqu_bean_id, modelsBean.getCommentId())
                .enqueue(new PostReplyCallback(this, content, modelsBean, mMaiquCommentAdapter)));
    }

    /**
     * 显示麦趣界面的评论对话框
     */
    final void showCommentDialog(String maiqu_bean_id, TextView item_comment_count, MaiquCommentAdapter mMaiquCommentAdapter) {
        // Uses an empty title; the text is posted as a top-level comment on the item, and
        // PostCommentCallback inserts it at the top of the list on success.
        CommentDialogUtil.showDialog(this, "", content -> RetrofitManager.webApi(HappyWheatQueryMS.class)
                .maiquComment(content, maiqu_bean_id)
                .enqueue(new PostCommentCallback(this, content, mMaiquCommentAdapter, item_comment_count)));
    }

    /**
     * 构造评论bean，添加进adapter中
     */
    @NonNull
    final MaiqiCommentListBean.ResultBean.ModelsBean buildCommentBean(CommentResultBean response, String content) {
        // Only the new id comes from the server; time, photo, nickname and user id come from the
        // device and the cached profile, so the comment can be shown without reloading the list.
        String commentId = response.getResult().getId();
        MaiqiCommentListBean.ResultBean.ModelsBean modelsBean = new MaiqiCommentListBean.ResultBean.ModelsBean();
        modelsBean.setComment(content);
        modelsBean.setCommentId(commentId);
        modelsBean.setCreationTime(UIUtils.getDate());
        modelsBean.setPhoto(SpUtil.getString("user_head_img_url"));
        modelsBean.setNickName(SpUtil.getString("user_nickname"));
        modelsBean.setUserId(mUserId);
        return modelsBean;
    }

    /**
     * 删除当前麦趣
     */
    final void deleteMaiqu(String maiqu_bean_id) {
        // Any successful response shows a toast and closes the activity through deleteFinish.
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .deleteMaiqu(maiqu_bean_id).enqueue(new BaseRetrofitCallback<DeleteMaiquBean>() {
            @Override
            protected void onSuccess(Call<DeleteMaiquBean> call, DeleteMaiquBean response) {
                showShortToast("删除成功!");
                deleteFinish();
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * 删除麦趣的评论
     */
    final void deleteComment(String commentId, int position) {
        // Removes the row only when the body reports success; the position must index the
        // mMaiquCommentAdapter field, which is the adapter it removes from.
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .deleteComment(commentId).enqueue(new BaseRetrofitCallback<DeleteMaiquCommentBean>() {
            @Override
            protected void onSuccess(Call<DeleteMaiquCommentBean> call, DeleteMaiquCommentBean response) {
                if (response.isSuccess()) {
                    showShortToast("删除评论成功");
                    mMaiquCommentAdapter.remove(position);
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * Returns the first type 0 entry whose markup ends with "</p>", with tags removed; an item
     * without one yields "", which makes the share fall back to the default title and text.
     */
    private String getMaiquText(MaiquInfoBean.ResultBean maiquInfoBeanResult) {
        List<MaiquInfoBean.ResultBean.ContentBean> content = maiquInfoBeanResult.getContent();
        for (int i = 0; i < content.size(); i++) {
            MaiquInfoBean.ResultBean.ContentBean contentBean = content.get(i);
            String contents = contentBean.getContents();
            if (contents.endsWith("</p>") && contentBean.getHwContentType() == 0) {
                return RegexUtil.delHTMLTag(contents);
            }
        }
        return "";
    }

    /**
     * 获取麦趣的text文本
     */
    private String getTextStr(List<MaiquInfoBean.ResultBean.ContentBean> content) {
        // Concatenates every type 0 entry in order, markup included; onBindViewHolder strips tags
        // and entities afterwards.
        StringBuilder textB = new StringBuilder();
        for (int i = 0; i < content.size(); i++) {
            MaiquInfoBean.ResultBean.ContentBean contentBean = content.get(i);
            if (contentBean.getHwContentType() == 0) {
                textB.append(contentBean.getContents());
            }
        }
        return textB.toString();
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range, e.g. range
     * 1000, extent 400, offset 600 gives 1000 >= 1000; a null view counts as not at the bottom.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * 获取麦趣的视频url
     */
    private String getVideoUrl(List<MaiquInfoBean.ResultBean.ContentBean> content) {
        // Returns the first type 2 entry; a null list or no such entry gives "", so callers then
        // build a thumbnail URL of just "?vframe".
        if (content != null) {
            for (MaiquInfoBean.ResultBean.ContentBean bean : content) {
                if (bean.getHwContentType() == 2) {
                    return bean.getContents();
                }
            }
        }
        return "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen goes to the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the player consumes the back action, this returns before dismissing the comment
        // dialog.
        if (Jzvd.backPress()) {
            return ;
        }
        if (mCommentListDialog != null) {
            mCommentListDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        resultData();
        super.onBackPressed();
    }

    /**
     * Holder for one full-screen page; the constructor binds the annotated fields from the item
     * view.
     */
    class VideoInfoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.videoplayer)
        JzvdStd videoplayer;
        @Bind(R.id.text)
        TextView mTextWebView;
        @Bind(R.id.back_iv)
        ImageView mBackIv;
        @Bind(R.id.maiqu_zan_count_tv)
        TextView mMaiquZanCountTv;
        @Bind(R.id.maiqu_cai_count_tv)
        TextView mMaiquCaiCountTv;
        @Bind(R.id.maiqu_item_comment_count_tv)
        TextView mMaiquItemCommentCountTv;
        @Bind(R.id.maiqu_zan_iv)
        ImageView mMaiquZanIv;
        @Bind(R.id.zan_cai_rl)
        RelativeLayout mZanCaiRl;
        @Bind(R.id.maiqu_cai_iv)
        ImageView mMaiquCaiIv;
        @Bind(R.id.zan_cai_ll)
        LinearLayout mZanCaiLl;
        @Bind(R.id.share_img)
        ImageView mShareImg;
        @Bind(R.id.share_iv)
        ImageView mShareIv;
        @Bind(R.id.share_ll)
        LinearLayout mShareLl;
        @Bind(R.id.maiqu_headImg_iv)
        ImageView mMaiquHeadImgIv;
        @Bind(R.id.follow_tv)
        TextView mFollowTv;
        @Bind(R.id.maiqu_comment_iv)
        ImageView mMaiquCommentIv;
        private View mItemView;

        VideoInfoViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定数据,加载视频
         * @param cover 封面
         * @param videoUrl 视频地址
         * @param highDefinition 高清视频地址，wifi下优先使用
         */
        void bindData(String cover, String videoUrl, String highDefinition) {
            // Without a cover, the thumbnail is loaded from the video URL with "?vframe" appended.
            if (!TextUtils.isEmpty(cover)) {
                ImageLoaderUtil.getInstance().display(MaiquVideoInfoActivity.this, cover, videoplayer.thumbImageView);
            } else {
                ImageLoaderUtil.getInstance().display(MaiquVideoInfoActivity.this, videoUrl + "?vframe", videoplayer.thumbImageView);
            }
            videoplayer.setStyleUI(8);

            // The high-definition source is used only when it is present and the device is on
            // Wi-Fi; otherwise the regular video URL is played.
            if (!TextUtils.isEmpty(highDefinition) && NetworkUtil.isWifi(mContext)) {
                videoplayer.setUp(highDefinition, "", 0);
            } else {
                videoplayer.setUp(videoUrl, "", 0);
            }
        }

        /**
         * Looks up any child of this page's view by id.
         */
        public View getView(int viewId) {
            return mItemView.findViewById(viewId);
        }
    }

    /**
     * Holds one MaiquInfoBean per page; its nested callbacks and dialog change the page's
     * ResultBean and views directly.
     */
    class VideoInfoAdapter extends RecyclerView.Adapter<VideoInfoViewHolder> {
        ArrayList<MaiquInfoBean> mInfoBeans = new ArrayList<>();
        /**
         * Lets the nested delete dialog reach the activity's deleteMaiqu.
         */
        final MaiquVideoInfoActivity activity = MaiquVideoInfoActivity.this;

        @NonNull
        @Override
        public VideoInfoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.maiqu_video_info_item, viewGroup, false);
            VideoInfoViewHolder holder = new VideoInfoViewHolder(view);
            return holder;
        }

        VideoInfoViewHolder getViewByPosition(int position) {
            // Returns null when nothing is laid out at that position.
            return (VideoInfoViewHolder) mPagerRecyclerView.findViewHolderForLayoutPosition(position);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoInfoViewHolder holder, int position) {
            MaiquInfoBean maiquInfoBean = mInfoBeans.get(position);
            MaiquInfoBean.ResultBean maiquInfoBeanResult = maiquInfoBean.getResult();
            final String maiqu_bean_id = maiquInfoBeanResult.getHappyWheatId();

            // The back arrow finishes without calling resultData, so only the system back button
            // returns the counts to the caller.
            holder.mBackIv.setOnClickListener(v -> finish());

            holder.mMaiquItemCommentCountTv.setText(maiquInfoBeanResult.getCommentCount() + "");
            holder.mMaiquCaiCountTv.setText(maiquInfoBeanResult.getDisLikeCount() + "");
            holder.mMaiquZanCountTv.setText(maiquInfoBeanResult.getLikeCount() + "");

            if (maiquInfoBeanResult.isLike()) {
                holder.mMaiquZanIv.setImageResource(R.drawable.maiqu_video_zan_sel);
            } else {
                holder.mMaiquZanIv.setImageResource(R.drawable.maiqu_video_zan);
            }
            if (maiquInfoBeanResult.isDisLike()) {
                holder.mMaiquCaiIv.setImageResource(R.drawable.maiqu_video_cai_sel);
            } else {
                holder.mMaiquCaiIv.setImageResource(R.drawable.maiqu_video_cai);
            }

            String videoUrl = getVideoUrl(maiquInfoBeanResult.getContent());
            // Cover and high-definition URL are passed only when both are non-empty; if either is
            // missing both are blanked, so an item with a cover but no HD URL shows a video frame
            // instead of its cover.
            if (!TextUtils.isEmpty(maiquInfoBeanResult.getCover()) && !TextUtils.isEmpty(maiquInfoBeanResult.getHighDefinition())) {
                holder.bindData(maiquInfoBeanResult.getCover(), videoUrl, maiquInfoBeanResult.getHighDefinition());
            } else {
                holder.bindData("", videoUrl, "");
            }

            // Like and dislike callbacks receive this page's holder and bean, so the server reply
            // updates the page that was tapped.
            holder.mMaiquZanIv.setOnClickListener((v -> CanCaiUtil.maiquZan(maiqu_bean_id,
                    new MaiquLikeCallback(this, holder, maiquInfoBeanResult))));

            holder.mMaiquCaiIv.setOnClickListener((v -> CanCaiUtil.maiquCai(maiqu_bean_id,
                    new MaiquDislikeCallback(this, holder, maiquInfoBeanResult))));

            // Animates the comment icon and opens the comment list for this page's item.
            holder.mMaiquCommentIv.setOnClickListener((v -> {
                clickAnim(holder.mMaiquCommentIv);
                showCommentListDialog(maiqu_bean_id, maiquInfoBeanResult, holder.mMaiquItemCommentCountTv);
            }));

            holder.mShareLl.setOnClickListener((v) -> {
                clickAnim(holder.mShareImg); //点击时对imageView进行放缩动画
                String maiquBeanUserId = maiquInfoBean.getResult().getUserId();
                // The link combines this item's id with the current user's id.
                SHARE_URL = "https://share-host.example/particulars?id=" + maiquInfoBean.getResult().getHappyWheatId() + "&userId=" + mUserId;
                String maiquText = getMaiquText(maiquInfoBean.getResult());
                if (!TextUtils.isEmpty(maiquText)) {
                    // E.g. a 45-character text gives its first 30 characters as title and all 45
                    // as description; a 120-character text gives 30 and 100.
                    SHARE_TITLE = maiquText.length() > 30 ? maiquText.substring(0, 30) : maiquText;
                    SHARE_DESCRIBE = maiquText.length() > 100 ? maiquText.substring(0, 100) : maiquText;
                } else {
                    SHARE_TITLE = "麦趣";
                    SHARE_DESCRIBE = SpUtil.getString("user_nickname") + "给你分享了一条超逗的麦趣,不笑算我输!";
                }
                String maiquBeanImageUrl = maiquInfoBean.getResult().getCover();
                // Falls back to a frame from the video when the item has no cover.
                maiquBeanImageUrl = TextUtils.isEmpty(maiquBeanImageUrl) ? (getVideoUrl(maiquInfoBean.getResult().getContent()) + "?vframe") : maiquBeanImageUrl;
                shareMaiqu(maiquBeanUserId, maiquBeanImageUrl);
            });

            final List<MaiquInfoBean.ResultBean.ContentBean> content = maiquInfoBeanResult.getContent();
            if (content != null) {
                holder.mZanCaiLl.setVisibility(View.VISIBLE);
                holder.mShareIv.setVisibility(View.VISIBLE);
                String text = getTextStr(content);
                if (!TextUtils.isEmpty(text)) {
                    holder.mTextWebView.setVisibility(View.VISIBLE);
                    // Tags are stripped first, then the listed HTML space entities removed, and
                    // the result is shown as plain text.
                    text = RegexUtil.delHTMLTag(text).replace("&nbsp;", "").replace("&nbsp;", "")
                            .replace("&ensp;", "")
                            .replace("&emsp;", "")
                            .replace("&thinsp;", "");
                    holder.mTextWebView.setText(text);
                } else {
                    holder.mTextWebView.setVisibility(View.INVISIBLE);
                }
                //判断当前麦趣是不是登录用户发布的麦趣，
                //是则显示右上角删除按钮，否则不显示右上角删除按钮
                if (maiquInfoBeanResult.getUserId().equals(mUserId)) {
                    holder.mShareIv.setVisibility(View.VISIBLE);
                    // For the author the share icon serves as the delete entry, opening the delete
                    // menu.
                    holder.mShareIv.setOnClickListener(v -> deleteMaiquDialog(maiquInfoBeanResult));
                } else {
                    holder.mShareIv.setVisibility(View.GONE);
                }
            } else {
                // Without content the like and dislike row is hidden and the share icon keeps
                // whatever visibility it had.
                holder.mZanCaiLl.setVisibility(View.GONE);
            }

            // The author's own items hide the avatar and follow button; anonymous items show a
            // fixed icon that is not clickable and no follow button.
            if (SpUtil.getString("user_id").equals(maiquInfoBeanResult.getUserId())) {
                holder.mMaiquHeadImgIv.setVisibility(View.GONE);
                holder.mFollowTv.setVisibility(View.GONE);
            } else {
                holder.mMaiquHeadImgIv.setVisibility(View.VISIBLE);
                if (maiquInfoBeanResult.isIsAnonymous()) {
                    holder.mMaiquHeadImgIv.setImageResource(R.drawable.niming_icon);
                    holder.mMaiquHeadImgIv.setClickable(false);
                    holder.mFollowTv.setVisibility(View.GONE);
                } else {
                    holder.mMaiquHeadImgIv.setClickable(true);
                    holder.mFollowTv.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance().displaySmallImage(MaiquVideoInfoActivity.this, maiquInfoBeanResult.getPhoto(), holder.mMaiquHeadImgIv);
                    holder.mMaiquHeadImgIv.setOnClickListener(v -> {
                        QueryAccountUtil.queryToInfo(mContext, maiquInfoBeanResult.getUserId());
                    });
                    // Follow states 3 and 4 show the follow prompt and any other value shows the
                    // followed label; the callbacks set 1 after following and 3 after unfollowing,
                    // keeping label and state in step.
                    if (maiquInfoBeanResult.getIsFriend() == 3 || maiquInfoBeanResult.getIsFriend() == 4) {
                        holder.mFollowTv.setText(" + 关注");
                    } else {
                        holder.mFollowTv.setText("已关注");
                    }

                    holder.mFollowTv.setOnClickListener(v -> {
                        // Reads the bean at click time, so it reflects any change the follow
                        // callbacks made since binding.
                        if (maiquInfoBeanResult.getIsFriend() == 3 || maiquInfoBeanResult.getIsFriend() == 4) {
                            FollowUtil.addFollow(maiquInfoBeanResult.getUserId(),
                                    new FollowAuthorCallback(this, holder, maiquInfoBeanResult));
                        } else {
                            FollowUtil.cancelFollow(maiquInfoBeanResult.getUserId(),
                                    new UnfollowAuthorCallback(this, holder, maiquInfoBeanResult));
                        }
                    });
                }
            }
        }

        /**
         * Shows the bottom menu built by DeleteMaiquMenuDialog for this item.
         */
        private ExtendsDialog deleteMaiquDialog(MaiquInfoBean.ResultBean maiquInfoBeanResult) {
            return new DeleteMaiquMenuDialog(this, MaiquVideoInfoActivity.this.mContext, R.layout.friend_item_menu, maiquInfoBeanResult)
                    .fromBottom().fullWidth().showDialog();
        }

        @Override
        public int getItemCount() {
            return mInfoBeans.size();
        }

        /**
         * Appends at the end and notifies only the new position, so pages already shown are not
         * rebound.
         */
        public void addData(MaiquInfoBean infoBean) {
            int position = mInfoBeans.size();
            mInfoBeans.add(infoBean);
            notifyItemInserted(position);
        }

        /**
         * Returns the adapter's live list rather than a copy.
         */
        public List<MaiquInfoBean> getDate() {
            return mInfoBeans;
        }

        /**
         * Applies the server's like toggle to one page's icon, count text and cached bean.
         */
        class MaiquLikeCallback implements CanCaiUtil.ZanCaiCallback {
            final MaiquVideoInfoActivity.VideoInfoAdapter adapter;
            final MaiquVideoInfoActivity.VideoInfoViewHolder holder;
            final MaiquInfoBean.ResultBean result;

            MaiquLikeCallback(MaiquVideoInfoActivity.VideoInfoAdapter adapter, MaiquVideoInfoActivity.VideoInfoViewHolder videoInfoViewHolder, MaiquInfoBean.ResultBean resultBean) {
                this.adapter = adapter;
                this.holder = videoInfoViewHolder;
                this.result = resultBean;
            }

            @Override
            public void success(ZanCaiResultBean.ResultBean data) {
                // "Add" means the like was added: icon selected, animation played, cached count up
                // by one, e.g. 12 to 13; otherwise the reverse. The number shown is the server's
                // count, not the cached one.
                if ("Add".equals(data.getOperat())) {
                    this.holder.mMaiquZanIv.setImageResource(R.drawable.maiqu_video_zan_sel);
                    UIUtils.startAnim(this.holder.mMaiquZanIv);
                    this.result.setLikeCount(this.result.getLikeCount() + 1);
                    this.result.setLike(true);
                } else {
                    this.result.setLikeCount(this.result.getLikeCount() - 1);
                    this.holder.mMaiquZanIv.setImageResource(R.drawable.maiqu_video_zan);
                    this.result.setLike(false);
                }
                this.holder.mMaiquZanCountTv.setText("" + data.getCount());
            }

            @Override
            public void error() {
            }
        }

        /**
         * Same flow as the like callback for dislikes, without the animation.
         */
        class MaiquDislikeCallback implements CanCaiUtil.ZanCaiCallback {
            final MaiquVideoInfoActivity.VideoInfoAdapter adapter;
            final MaiquVideoInfoActivity.VideoInfoViewHolder holder;
            final MaiquInfoBean.ResultBean result;

            MaiquDislikeCallback(MaiquVideoInfoActivity.VideoInfoAdapter adapter, MaiquVideoInfoActivity.VideoInfoViewHolder videoInfoViewHolder, MaiquInfoBean.ResultBean resultBean) {
                this.adapter = adapter;
                this.holder = videoInfoViewHolder;
                this.result = resultBean;
            }

            @Override
            public void success(ZanCaiResultBean.ResultBean data) {
                // "Add" selects the icon and raises the cached count by one, otherwise the
                // reverse; the shown number comes from the server's count.
                if ("Add".equals(data.getOperat())) {
                    this.holder.mMaiquCaiIv.setImageResource(R.drawable.maiqu_video_cai_sel);
                    this.result.setDisLikeCount(this.result.getDisLikeCount() + 1);
                    this.result.setDisLike(true);
                } else {
                    this.holder.mMaiquCaiIv.setImageResource(R.drawable.maiqu_video_cai);
                    this.result.setDisLikeCount(this.result.getDisLikeCount() - 1);
                    this.result.setDisLike(false);
                }
                this.holder.mMaiquCaiCountTv.setText("" + data.getCount());
            }

            @Override
            public void error() {
            }
        }

        /**
         * Applies a successful follow to the page's label and cached bean.
         */
        class FollowAuthorCallback implements FollowUtil.IFollowCallback {
            final MaiquVideoInfoActivity.VideoInfoAdapter adapter;
            final MaiquVideoInfoActivity.VideoInfoViewHolder holder;
            final MaiquInfoBean.ResultBean result;

            FollowAuthorCallback(MaiquVideoInfoActivity.VideoInfoAdapter adapter, MaiquVideoInfoActivity.VideoInfoViewHolder holder, MaiquInfoBean.ResultBean resultBean) {
                this.adapter = adapter;
                this.holder = holder;
                result = resultBean;
            }

            /**
             * State 1 falls outside 3 and 4, so the next tap on the button unfollows.
             */
            public void onSuccess(FollowUserBean dataBean) {
                this.holder.mFollowTv.setText("已关注");
                this.result.setIsFriend(1);
            }

            public void onError() {
            }
        }

        /**
         * Applies a successful unfollow to the page's label and cached bean.
         */
        class UnfollowAuthorCallback implements FollowUtil.IFollowCallback {
            final MaiquVideoInfoActivity.VideoInfoAdapter adapter;
            final MaiquVideoInfoActivity.VideoInfoViewHolder holder;
            final MaiquInfoBean.ResultBean result;

            UnfollowAuthorCallback(MaiquVideoInfoActivity.VideoInfoAdapter adapter, MaiquVideoInfoActivity.VideoInfoViewHolder holder, MaiquInfoBean.ResultBean resultBean) {
                this.adapter = adapter;
                this.holder = holder;
                result = resultBean;
            }

            public void onSuccess(FollowUserBean dataBean) {
                this.holder.mFollowTv.setText(" + 关注");
                // State 3 puts the bean back into a follow-prompt state, so the next tap follows
                // again.
                this.result.setIsFriend(3);
            }

            public void onError() {
            }
        }

        /**
         * Bottom menu offering deletion of one item.
         */
        class DeleteMaiquMenuDialog extends ExtendsDialog {
            final MaiquVideoInfoActivity.VideoInfoAdapter adapter;
            final MaiquInfoBean.ResultBean result;

            DeleteMaiquMenuDialog(MaiquVideoInfoActivity.VideoInfoAdapter adapter, Context context, int i, MaiquInfoBean.ResultBean resultBean) {
                super(context, i);
                this.adapter = adapter;
                result = resultBean;
            }

            /**
             * Reuses a two-item menu layout: the first item is hidden and the second relabelled as
             * delete; the menu closes before the delete request is sent.
             */
            public void convert(DialogViewHolder holder) {
                TextView delete_tv;
                holder.getView(R.id.cancel_tv).setOnClickListener(v -> dismiss());
                delete_tv = holder.getView(R.id.item_2_tv);
                holder.getView(R.id.item_1_tv).setVisibility(View.GONE);
                delete_tv.setText("删除");
                delete_tv.setOnClickListener(v -> {
                    dismiss();
                    adapter.activity.deleteMaiqu(result.getHappyWheatId());
                });
            }
        }
    }

    /**
     * Adds a posted reply to its parent comment once the server accepts it.
     */
    static class PostReplyCallback extends BaseRetrofitCallback<CommentResultBean> {
        final MaiquVideoInfoActivity activity;
        final String content;
        final MaiqiCommentListBean.ResultBean.ModelsBean resultBean;
        final MaiquCommentAdapter maiquCommentAdapter;

        PostReplyCallback(MaiquVideoInfoActivity activity, String str, MaiqiCommentListBean.ResultBean.ModelsBean modelsBean, MaiquCommentAdapter maiquCommentAdapter) {
            this.activity = activity;
            this.content = str;
            this.resultBean = modelsBean;
            this.maiquCommentAdapter = maiquCommentAdapter;
        }

        @Override
        protected void onSuccess(Call<CommentResultBean> call, CommentResultBean bean) {
            // The reply is added locally only when the body reports success, with nickname and
            // user id taken from the cache.
            if (bean.isSuccess()) {
                this.activity.showShortToast("评论成功!");
                MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean reply = new MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean();
                reply.setNickName(SpUtil.getString("user_nickname"));
                reply.setReplys(this.content);
                reply.setUserId(this.activity.mUserId);
                List<MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean> commentRepliesBean = this.resultBean.getCommentReplies();
                // A null or empty replies list is replaced by a new list holding the reply;
                // otherwise the reply is appended to the existing list.
                if (commentRepliesBean == null || commentRepliesBean.size() == 0) {
                    ArrayList<MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean> list = new ArrayList<>();
                    list.add(reply);
                    this.resultBean.setCommentReplies(list);
                } else {
                    commentRepliesBean.add(reply);
                }
                // Refreshes the whole list, since the changed row's position is not known here.
                this.maiquCommentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void mxjFailure() {
        }
    }

    /**
     * Inserts a posted top-level comment into the list and raises the page's counter once the
     * server accepts it.
     */
    static class PostCommentCallback extends BaseRetrofitCallback<CommentResultBean> {
        final MaiquVideoInfoActivity activity;
        final String content;
        final MaiquCommentAdapter maiquCommentAdapter;
        final TextView commentCountTv;

        PostCommentCallback(MaiquVideoInfoActivity activity, String str, MaiquCommentAdapter maiquCommentAdapter, TextView textView) {
            this.activity = activity;
            this.content = str;
            this.maiquCommentAdapter = maiquCommentAdapter;
            this.commentCountTv = textView;
        }

        @Override
        protected void onSuccess(Call<CommentResultBean> call, CommentResultBean response) {
            if (response.isSuccess()) {
                this.activity.showShortToast("评论成功!");
                // Switches the comment panel to the list, so a first comment replaces the empty
                // view.
                this.activity.showCommentView(1);
                // Passes the returned user id and this item's id to queryToInfoSendNotification.
                QueryAccountUtil.queryToInfoSendNotification(response.getResult().getUserId(), "", "3", this.activity.maiquId, "");
                MaiqiCommentListBean.ResultBean.ModelsBean modelsBean = this.activity.buildCommentBean(response, this.content);
                // A footer is added only when the list was empty before this insertion, so posting
                // into a populated list adds no second footer.
                if (this.maiquCommentAdapter.getData().size() == 0) {
                    this.maiquCommentAdapter.addFooterView(this.activity.inflate(R.layout.maiqu_video_foot));
                }
                // The new comment goes to index 0, the top of the list.
                this.maiquCommentAdapter.addData(0, modelsBean);
                // The counter is parsed from its own text and incremented, e.g. "7" becomes "8";
                // it requires the TextView to hold a plain integer, as onBindViewHolder sets it.
                this.commentCountTv.setText("" + (Integer.valueOf(this.commentCountTv.getText().toString()).intValue() + 1));
            }
        }

        @Override
        public void mxjFailure() {
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout holding the paging RecyclerView.
        return R.layout.activity_maiqu_video_info;
    }
}
