/*
 * Shows one maiqu item, identified by the "maiqu_bean_id" extra, together with its comments.
 * initView shows the loading view and calls maiquInfo. maiquInfo requests the item, which
 * MaiquInfoLoadCallback handles, and up to two hot comments. addData turns the item's content list
 * into HTML for a WebView, and taps on its images come back into Java to open ImgVideoActivity.
 * Comments load 15 per page as the scroll view moves, gated by the static loadmore flag and the
 * commentIndex/mCommentTotal pair. Zan, cai, follow, comment and delete actions call network
 * helpers and update views in place, and isRefreshData lets resultData report changed counts to
 * the caller on back.
 */
package com.welmelin.maixiaojian.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.MyUiListener;
import com.welmelin.maixiaojian.mode.adapter.MaiquCommentAdapter;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CommentResultBean;
import com.welmelin.maixiaojian.mode.bean.DeleteMaiquBean;
import com.welmelin.maixiaojian.mode.bean.DeleteMaiquCommentBean;
import com.welmelin.maixiaojian.mode.bean.HotCommentBean;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.uikit.common.util.sys.NetworkUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.CommentDialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.MaiquViewControlUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ShareUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;
import com.welmelin.maixiaojian.view.custom.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

import retrofit2.Call;

public class MaiquInfoActivity extends BaseActivity {
    /**
     * ITEM_ZAN through ITEM_COMMENT are the extra keys that resultData writes into the
     * REFRESH_COUNT_CODE result. The count values are parsed back from the on-screen text views.
     */
    public static final String ITEM_ZAN = "item_zan";//点赞
    public static final String ITEM_CAI = "item_cai";//踩
    public static final String ITEM_CAI_STATUS = "item_cai_status";//踩
    public static final String ITEM_ZAN_STATUS = "item_zan_status";//赞
    public static final String ITEM_FOLLOW_STATUS = "item_follow_status";
    public static final String ITEM_COMMENT = "item_comment";//评论数
    /**
     * Extras passed to MaiquCommentActivity when "view all" is tapped on a comment row.
     */
    public static final String MAIQU_COMMENT_BEAN = "maiqu_comment_bean";
    public static final String MAIQU_ID = "maiqu_id";
    /**
     * setData compares the item's commentId with this constant. When they are equal, the deity
     * comment block is left hidden.
     */
    public static final String EMPTY_ID = "00000000-0000-0000-0000-000000000000";

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * Built in initView from the loading, empty, error, content and delete views. It switches
     * which of them is visible.
     */
    MaiquViewControlUtil mViewControlUtil;
    /**
     * Total comment count from the latest page response. It stays 0 until the first page arrives,
     * so the scroll listener requests nothing before then.
     */
    private int mCommentTotal;
    private String maiquId;
    private MaiquCommentAdapter maiquCommentAdapter;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;

    @Bind(R.id.empty_ll)
    LinearLayout empty_ll;

    @Bind(R.id.error_tv)
    TextView error_tv;

    @Bind(R.id.delete_tv)
    TextView delete_tv;


    //用于控制是否刷新首页,是否刷新详情
    boolean isRefreshData = false;
    /**
     * Static, so its value is shared by every instance and survives between launches. It is
     * cleared before a page request and set true again on that request's success or failure, which
     * keeps scroll events from firing duplicate requests.
     */
    public static boolean loadmore = true;
    /**
     * 1-based number of the most recently requested comment page.
     */
    int commentIndex = 1;
    /**
     * Used as the result code instead of RESULT_OK, so the caller can tell a count refresh apart
     * from a deletion (deleteMaiquRequest returns RESULT_OK).
     */
    public static final int REFRESH_COUNT_CODE = 121;

    @Bind(R.id.content_sl)
    RelativeLayout mRelativeLayout;

    @Bind(R.id.maiqu_item_headImg_iv)
    ImageView mMaiquItemHeadImgIv;
    @Bind(R.id.maiqu_item_name_tv)
    TextView mMaiquItemNameTv;
    @Bind(R.id.maiqu_item_time_tv)
    TextView mMaiquItemTimeTv;
    @Bind(R.id.maiqu_content_ll)
    LinearLayout mMaiquContentLl;

    @Bind(R.id.maiqu_item_jingxuan_iv)
    ImageView mMaiquItemJingxuanTv;
    @Bind(R.id.maiqu_item_follow_iv)
    ImageView mMaiquItemFollowTv;
    /**
     * These five views are looked up with findViewById in initView rather than bound, so they are
     * null until initView runs.
     */
    ImageView mMaiquZanIv;
    ImageView mMaiquCaiIv;
    TextView mMaiquZanCountTv;
    TextView mMaiquCaiCountTv;
    TextView maiqu_comment_count_tv;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.share_iv)
    LinearLayout mShareIv;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    ExtendsDialog mExtendsDialog;

    @Bind(R.id.deity_comment_headImg_iv)
    ImageView mDeityCommentHeadImgIv;
    @Bind(R.id.deity_comment_name_tv)
    TextView mDeityCommentNameTv;
    @Bind(R.id.deity_comment_content_tv)
    TextView mDeityCommentContentTv;
    @Bind(R.id.deity_comment_time_tv)
    TextView mDeityCommentTimeTv;
    @Bind(R.id.deity_comment_zan_iv)
    ImageView mDeityCommentZanIv;
    @Bind(R.id.deity_comment_zan_count_tv)
    TextView mDeityCommentZanCountTv;
    @Bind(R.id.deity_comment_cai_iv)
    ImageView mDeityCommentCaiIv;
    @Bind(R.id.deity_comment_cai_count_tv)
    TextView mDeityCommentCaiCountTv;
    @Bind(R.id.deity_comment_count_tv)
    TextView mDeityCommentCountTv;
    @Bind(R.id.deity_comment_ll)
    LinearLayout mDeityCommentLl;

    @Bind(R.id.hot_comment_headImg_iv)
    ImageView mHotCommentHeadImgIv;
    @Bind(R.id.hot_comment_name_tv)
    TextView mHotCommentNameTv;
    @Bind(R.id.hot_comment_content_tv)
    TextView mHotCommentContentTv;
    @Bind(R.id.hot_comment_time_tv)
    TextView mHotCommentTimeTv;
    @Bind(R.id.hot_comment_zan_iv)
    ImageView mHotCommentZanIv;
    @Bind(R.id.hot_comment_zan_count_tv)
    TextView mHotCommentZanCountTv;
    @Bind(R.id.hot_comment_cai_iv)
    ImageView mHotCommentCaiIv;
    @Bind(R.id.hot_comment_cai_count_tv)
    TextView mHotCommentCaiCountTv;
    @Bind(R.id.hot_comment_count_tv)
    TextView mHotCommentCountTv;
    @Bind(R.id.hot_comment_ll)
    LinearLayout mHotCommentLl;


    @Bind(R.id.comment_recycler_view)
    RecyclerView mCommentRecyclerView;

    @Bind(R.id.scrollView)
    MyScrollView mScrollView;


    /**
     * Second hot comment row. It is made visible only when exactly two hot comments arrive.
     */
    @Bind(R.id.hot_comment_rl_2)
    RelativeLayout hot_comment_rl_2;

    @Bind(R.id.hot_comment_headImg_iv_2)
    ImageView mHotCommentHeadImgIv2;
    @Bind(R.id.hot_comment_name_tv_2)
    TextView mHotCommentNameTv2;
    @Bind(R.id.hot_comment_content_tv_2)
    TextView mHotCommentContentTv2;
    @Bind(R.id.hot_comment_time_tv_2)
    TextView mHotCommentTimeTv2;
    @Bind(R.id.hot_comment_zan_iv_2)
    ImageView mHotCommentZanIv2;
    @Bind(R.id.hot_comment_zan_count_tv_2)
    TextView mHotCommentZanCountTv2;
    @Bind(R.id.hot_comment_cai_iv_2)
    ImageView mHotCommentCaiIv2;
    @Bind(R.id.hot_comment_cai_count_tv_2)
    TextView mHotCommentCaiCountTv2;

    @Bind(R.id.hot_icon_iv)
    ImageView hot_icon_iv;

    private LinearLayoutManager mLayoutManager;
    /**
     * Kept so onDestroy can cancel the item request.
     */
    private Call<MaiquInfoBean> mMaiquInfoBeanCall;
    /**
     * Row position the caller passed in, or -1 when absent. It is echoed back in both the deletion
     * result and the refresh result.
     */
    private int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_maiqu_info;
    }

    String mCoverUrl;

    /**
     * initView appends the item id and user id. For maiquId "abc" and user id "u1", the result is
     * this base followed by "abc&userId=u1".
     */
    private String SHARE_URL = "https://customer.share.example/particulars?id=";
    String SHARE_TITLE = "麦趣";
    String SHARE_DESCRIBE = "";

    @Override
    protected void setListener() {
        // Created here so onActivityResult can hand Tencent share results to the same listener the
        // share dialog uses.
        mShareListener = new MyUiListener();
        //返回按钮
        mBackIv.setOnClickListener(v -> {
            // resultData must run before finish so the result is already set when the activity
            // closes.
            resultData();
            finish();
        });
        mToolbarRightIcon.setImageResource(R.drawable.black_point);
        // The share entry is hidden, although its click listener is still attached below.
        mShareIv.setVisibility(View.GONE);
        mShareIv.setOnClickListener(v -> shareDialog());
    }

    /**
     * Deletes the item on the server. On success it returns RESULT_OK with the row position so the
     * caller can drop that row. Failures are ignored without feedback.
     */
    final void deleteMaiquRequest() {
        //删除
        RetrofitManager.webApi(HappyWheatQueryMS.class).deleteMaiqu(maiquId).enqueue(new BaseRetrofitCallback<DeleteMaiquBean>() {
            @Override
            public void mxjFailure() {
            }

            @Override
            protected void onSuccess(Call<DeleteMaiquBean> call, DeleteMaiquBean deleteMaiquBean) {
                showShortToast("删除成功!");
                Intent intent = new Intent();
                intent.putExtra("maiqu_bean_position", position);
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }

    private void shareDialog() {
        // Shares the fixed title, the nickname-based description, mCoverUrl and the per-item URL
        // built in initView.
        ShareUtil.showDialog(this, this, SHARE_TITLE, SHARE_DESCRIBE, mCoverUrl, SHARE_URL, "", mShareListener);
    }

    IUiListener mShareListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //分享文案
        SHARE_DESCRIBE = SpUtil.getString("user_nickname") + "给你分享了一条超逗的麦趣,不笑算我输!";

        setToolBarTitle("正文");
        // If the extra is missing, maiquId is null and string concatenation puts the text "null"
        // into SHARE_URL.
        maiquId = getIntent().getStringExtra("maiqu_bean_id");
        SHARE_URL += maiquId + "&userId=" + SpUtil.getString("user_id");
        // Defaults to -1 when the caller supplied no position.
        position = getIntent().getIntExtra("maiqu_bean_position", -1);

        mLayoutManager = new LinearLayoutManager(this);
        mCommentRecyclerView.setLayoutManager(mLayoutManager);
        mMaiquZanIv = (ImageView) findViewById(R.id.maiqu_zan_iv);
        mMaiquCaiIv = (ImageView) findViewById(R.id.maiqu_cai_iv);
        mMaiquZanCountTv = (TextView) findViewById(R.id.maiqu_zan_count_tv);
        mMaiquCaiCountTv = (TextView) findViewById(R.id.maiqu_cai_count_tv);
        maiqu_comment_count_tv = (TextView) findViewById(R.id.maiqu_item_comment_count_tv);

        //赞
        findViewById(R.id.maiqu_zan_iv).setOnClickListener(v -> {
            // The zan request is delegated to CanCaiUtil with a callback object that holds this
            // activity.
            CanCaiUtil.maiquZan(maiquId, new MaiquInfoLikeCallback(this));
        });

        //踩
        findViewById(R.id.maiqu_cai_iv).setOnClickListener(v -> {
            CanCaiUtil.maiquCai(maiquId, new MaiquInfoDislikeCallback(this));
        });

        //评论
        findViewById(R.id.maiqu_comment_iv).setOnClickListener(v -> showCommentDialog());

        // Must be created before the showLoading calls below and before any click on error_tv,
        // which both use it.
        mViewControlUtil = new MaiquViewControlUtil(mLoadingLl, empty_ll, error_tv, mRelativeLayout, delete_tv);

        //滑动时分页加载评论,每页15条
        mScrollView.setOnScrollListener((scrollView, x, y, oldx, oldy) -> {
            // Paging check, run on every scroll event. With a total of 40: at index 1, 40 > 15
            // requests page 2; at index 2, 40 > 30 requests page 3; at index 3, 40 > 45 is false
            // and paging stops.
            if (mCommentTotal > commentIndex * 15) {
                if (loadmore) {
                    loadmore = false;
                    commentIndex += 1;
                    commentList(commentIndex);
                }
            }

        });
        //重新加载
        error_tv.setOnClickListener(v -> {
            // A retry shows the loading view again and repeats both the item request and the hot
            // comment request.
            mViewControlUtil.showLoading();
            maiquInfo();
        });
        //显示加载中界面
        mViewControlUtil.showLoading();
        maiquInfo();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mShareListener) {
            // Tencent.handleResultData routes the share activity's result to mShareListener.
            Tencent.handleResultData(data, mShareListener);
        }
    }

    /**
     * Fires two independent requests, and their responses may arrive in either order. The hot
     * comment request asks for 2 entries. A failure there is ignored and the hot section stays
     * hidden.
     */
    private void maiquInfo() {
        mMaiquInfoBeanCall = RetrofitManager.webApi(HappyWheatQueryMS.class)
                .maiquinfo(maiquId);
        mMaiquInfoBeanCall.enqueue(new MaiquInfoLoadCallback(this));
        //请求热门评论
        RetrofitManager.webApi(HappyWheatQueryMS.class).hotComment(maiquId, 2).enqueue(new BaseRetrofitCallback<HotCommentBean>() {

            @Override
            protected void onSuccess(Call<HotCommentBean> call, HotCommentBean hotCommentBean) {
                HotCommentBean.ResultBean result = hotCommentBean.getResult();

                // Stored for onClick, whose hot zan/cai cases read entries 0 and 1.
                mModels = result.getModels();

                // A null or empty list leaves the hot comment section hidden.
                if (mModels != null && mModels.size() > 0) {
                    mHotCommentLl.setVisibility(View.VISIBLE);
                    setHotCommentData(mModels);
                }

            }

            @Override
            public void mxjFailure() {
            }
        });
    }

    /**
     * 循环遍历内容,判断视频,如果是视频就返回true,否则返回false
     */
    final boolean isContentTypeVideo(MaiquInfoBean.ResultBean resultBean) {
        boolean isContentTypeVideo = false;
        List<MaiquInfoBean.ResultBean.ContentBean> content = resultBean.getContent();
        // Stops at the first item of type 2. An empty content list yields false.
        for (MaiquInfoBean.ResultBean.ContentBean contentBean : content) {
            int hwContentType = contentBean.getHwContentType();
            if (hwContentType == 2) {
                isContentTypeVideo = true;
                break;
            }
        }
        return isContentTypeVideo;
    }

    /**
     * Hot comments from the latest response. It is null before that response arrives.
     */
    private List<HotCommentBean.ResultBean.ModelsBean> mModels;


    /**
     * 循环遍历内容,找到视频封面,如果没有封面,就找视频url
     */
    final String getVideoCoverUrl(MaiquInfoBean.ResultBean resultBean) {
        String coverUrl = "";
        List<MaiquInfoBean.ResultBean.ContentBean> content = resultBean.getContent();
        for (MaiquInfoBean.ResultBean.ContentBean contentBean : content) {
            int hwContentType = contentBean.getHwContentType();
            // The item-level cover is preferred. When it is empty, the video item's own content
            // URL is returned instead. The result is "" when no item has type 2.
            if (hwContentType == 2) {
                coverUrl = resultBean.getCover();
                if (TextUtils.isEmpty(coverUrl)) {
                    String videoUrl = contentBean.getContents();
                    coverUrl = videoUrl;
                }
                break;
            }
        }
        return coverUrl;
    }

    /**
     * 循环遍历内容,找到图片第一张,然后返回url
     */
    final String getImgUrl(MaiquInfoBean.ResultBean resultBean) {
        String imgUrl = "";
        List<MaiquInfoBean.ResultBean.ContentBean> content = resultBean.getContent();
        for (MaiquInfoBean.ResultBean.ContentBean contentBean : content) {
            int hwContentType = contentBean.getHwContentType();
            // Only the first item of type 1 counts. The result is "" when there is none.
            if (hwContentType == 1) {
                imgUrl = contentBean.getContents();
                break;
            }
        }
        return imgUrl;
    }

    /**
     * 返回第一项内容的类型,没有内容时返回0
     */
    final int isContentType(MaiquInfoBean.ResultBean resultBean) {
        List<MaiquInfoBean.ResultBean.ContentBean> content = resultBean.getContent();
        int type = 0;
        // The loop reads only the first element and then breaks, so an empty list keeps the
        // default 0.
        for (MaiquInfoBean.ResultBean.ContentBean contentBean : content) {
            type = contentBean.getHwContentType();
            break;
        }
        return type;
    }

    /**
     * 从图文混排中查询文字
     */
    final String getMaiquText(MaiquInfoBean.ResultBean resultBean) {
        String maiquText = "";
        List<MaiquInfoBean.ResultBean.ContentBean> contentList = resultBean.getContent();
        // Only the first item that has type 0 and ends with "</p>" is used. Type-0 items not
        // ending in a paragraph tag are skipped, and each item's contents must be non-null for
        // endsWith.
        for (int i = 0; i < contentList.size(); i++) {
            MaiquInfoBean.ResultBean.ContentBean contentBean = contentList.get(i);
            String contents = contentBean.getContents();
            //判断是文字的
            if (contents.endsWith("</p>") && contentBean.getHwContentType() == 0) {
                //去除html标签
                maiquText = RegexUtil.delHTMLTag(contents);
                break;
            }
        }
        return maiquText;
    }

    /**
     * 设置热门评论,一条或两条
     */
    private void setHotCommentData(List<HotCommentBean.ResultBean.ModelsBean> models) {
        // Exactly one or two models fill the rows. Any other size fills neither row, even though
        // the caller has already made the section visible.
        if (models.size() == 1) {
            setHotCommentData(models.get(0));
        } else if (models.size() == 2) {
            // The second row and the hot icon appear only when two hot comments exist.
            hot_comment_rl_2.setVisibility(View.VISIBLE);
            hot_icon_iv.setVisibility(View.VISIBLE);
            setHotCommentData(models.get(0));
            //热门2
            HotCommentBean.ResultBean.ModelsBean modelsBean = models.get(1);
            mHotCommentNameTv2.setText(modelsBean.getNickName());
            mHotCommentContentTv2.setText(modelsBean.getComment());
            mHotCommentTimeTv2.setText(modelsBean.getCreationTime());
            // Prefixing "" turns the numeric count into text for setText.
            mHotCommentZanCountTv2.setText("" + modelsBean.getLikeCount());
            mHotCommentCaiCountTv2.setText("" + modelsBean.getDisLikeCount());
            if (modelsBean.isIsLike()) {
                ImageLoaderUtil.getInstance().displayDrawableImage(mContext, R.drawable.comment_zan_sel, mHotCommentZanIv2);
            } else {
                ImageLoaderUtil.getInstance().displayDrawableImage(mContext, R.drawable.comment_zan, mHotCommentZanIv2);
            }
            if (modelsBean.isIsDisLike()) {
                ImageLoaderUtil.getInstance().displayDrawableImage(this, R.drawable.comment_cai_sel, mHotCommentCaiIv2);
            } else {
                ImageLoaderUtil.getInstance().displayDrawableImage(this, R.drawable.comment_cai, mHotCommentCaiIv2);
            }
            String photo = modelsBean.getPhoto();
            // The avatar is loaded only for a non-empty photo URL. Otherwise the view is left
            // unchanged.
            if (!TextUtils.isEmpty(photo)) {
                ImageLoaderUtil.getInstance().displaySmallImage(this, photo, mHotCommentHeadImgIv2);
            }
            // The lambda captures this model, so a tap opens that commenter's profile.
            mHotCommentHeadImgIv2.setOnClickListener(v -> QueryAccountUtil.queryToInfo(mContext, modelsBean.getUserId()));
        }
    }

    /**
     * 设置第一条热门评论
     */
    private void setHotCommentData(HotCommentBean.ResultBean.ModelsBean modelsBean) {
        mHotCommentNameTv.setText(modelsBean.getNickName());
        mHotCommentContentTv.setText(modelsBean.getComment());
        mHotCommentTimeTv.setText(modelsBean.getCreationTime());
        mHotCommentZanCountTv.setText("" + modelsBean.getLikeCount());
        mHotCommentCaiCountTv.setText("" + modelsBean.getDisLikeCount());
        if (modelsBean.isIsLike()) {
            ImageLoaderUtil.getInstance().displayDrawableImage(mContext, R.drawable.comment_zan_sel, mHotCommentZanIv);
        } else {
            ImageLoaderUtil.getInstance().displayDrawableImage(mContext, R.drawable.comment_zan, mHotCommentZanIv);
        }
        if (modelsBean.isIsDisLike()) {
            ImageLoaderUtil.getInstance().displayDrawableImage(mContext, R.drawable.comment_cai_sel, mHotCommentCaiIv);
        } else {
            ImageLoaderUtil.getInstance().displayDrawableImage(mContext, R.drawable.comment_cai, mHotCommentCaiIv);
        }
        // Unlike row two, this avatar is loaded without an empty check.
        ImageLoaderUtil.getInstance().displaySmallImage(this, modelsBean.getPhoto(), mHotCommentHeadImgIv);
        mHotCommentHeadImgIv.setOnClickListener(v -> QueryAccountUtil.queryToInfo(mContext, modelsBean.getUserId()));
    }

    private interface JsCallJavaObj {
        void showBigImg(String path);
    }

    /**
     * resultData reports only when both this list and resultBean are non-null.
     */
    List<MaiquInfoBean.ResultBean.ContentBean> mResultList;
    /**
     * The loaded item. setData, the video case of addData, and the follow and deity comment clicks
     * in onClick all read it, so it must be set before they run.
     */
    MaiquInfoBean.ResultBean resultBean;

    /**
     * 合成html代码
     */
    final void addData(List<MaiquInfoBean.ResultBean.ContentBean> dataList) {
        // Each content item becomes an HTML fragment followed by two line breaks. The joined body
        // is then passed to initWebView.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            MaiquInfoBean.ResultBean.ContentBean itemBean = dataList.get(i);
            int hwContentType = itemBean.getHwContentType();
            switch (hwContentType) {
                case 0:
                    String contents = itemBean.getContents();
                    // Removes that inline margin rule and turns newline characters into <br/> so
                    // line breaks show in HTML.
                    contents = contents.replace("margin:4px 8px 0px 8px;", "");
                    contents = contents.replaceAll("\\n", "<br/>");
                    // Jsoup's relaxed safelist, extended to keep the style attribute on p, keeps
                    // basic formatting tags and drops everything else, such as scripts.
                    buffer.append(Jsoup.clean(contents, Safelist.relaxed().addAttributes("p", "style")));
                    buffer.append("<br/>");
                    buffer.append("<br/>");
                    break;
                case 1:
                    String coverImg = itemBean.getContents();
                    // The max-width style scales each image down to the page width.
                    buffer.append("<img   style=\"max-width:100%;\" src=");
                    buffer.append(coverImg);
                    buffer.append("  >");
                    buffer.append("<br/>");
                    buffer.append("<br/>");
                    break;
                case 2:
                    String videoImgCover = "";
                    // The poster is the item cover when set. Otherwise it is the video URL with
                    // "?vframe" appended, so ".../a.mp4" becomes ".../a.mp4?vframe".
                    if (!TextUtils.isEmpty(resultBean.getCover())) {
                        videoImgCover = resultBean.getCover();
                    } else {
                        videoImgCover = itemBean.getContents() + "?vframe";
                    }
                    String videoUrl;

                    // The high-definition URL is used only when it exists and the device is on
                    // Wi-Fi. Every other case plays the content URL.
                    if (!TextUtils.isEmpty(resultBean.getHighDefinition())) {
                        //判断网络类型
                        if (NetworkUtil.isWifi(this)) {
                            videoUrl = resultBean.getHighDefinition();
                        } else {
                            videoUrl = itemBean.getContents();
                        }
                    } else {
                        videoUrl = itemBean.getContents();
                    }
                    // The video is centred, limited to the page width, and given the browser's
                    // default playback controls.
                    buffer.append("<div   style=\"width:100%; text-align:center;\"> <video style=\"max-width:100%;\" controls poster=\"" + videoImgCover + "\" src=\"" + videoUrl + "\" ></video></div>");

                    buffer.append("<br/>");
                    buffer.append("<br/>");
                    break;
            }
        }
        initWebView(buffer.toString());
    }

    /**
     * 把合成的html代码加入体内
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView(String body) {
        // Wraps the generated body in a minimal HTML document.
        String html = "<html>\n" +
                " <head> \n" +
                "  <title>我的第一个 HTML 页面</title> \n" + " </head> \n" + " <body> " +
                body +
                " </body>\n" + "</html>";


        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);

        mWebView.setVerticalScrollBarEnabled(false);
        //水平滚动隐藏
        mWebView.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on because setWebImageClick injects click handlers once the page
        // loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Registered as window.jsCallJavaObj, the same name the injected script calls. It passes
        // the tapped image's src to ImgVideoActivity as "img_path".
        mWebView.addJavascriptInterface(new JsCallJavaObj() {
            @JavascriptInterface
            @Override
            public void showBigImg(String showBigImgUrl) {
                startActivity(ImgVideoActivity.class, "img_path", showBigImgUrl);
            }
        }, "jsCallJavaObj");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Handlers are attached after the page finishes loading. Running the script
                // earlier would find no img elements.
                setWebImageClick(view);
            }
        });
        // With a null base URL, the WebView loads the page as about:blank.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    /**
     * @param mCommentIndex 评论页码
     */
    final void commentList(int mCommentIndex) {
        // Requests 15 comments per page, the size the scroll listener's arithmetic assumes.
        RetrofitManager.webApi(HappyWheatQueryMS.class).maiquCommentList(maiquId, mCommentIndex, 15).enqueue(new BaseRetrofitCallback<MaiqiCommentListBean>() {
            @Override
            public void mxjFailure() {
                // Failure reopens loadmore so a later scroll can trigger another request.
                loadmore = true;
            }

            @Override
            protected void onSuccess(Call<MaiqiCommentListBean> call, MaiqiCommentListBean maiqiCommentListBean) {
                MaiqiCommentListBean.ResultBean result = maiqiCommentListBean.getResult();
                // Refreshed on every page, so the paging limit follows the server's latest total.
                mCommentTotal = result.getTotal();

                List<MaiqiCommentListBean.ResultBean.ModelsBean> models = result.getModels();
                if (models != null && models.size() > 0) {
                    // Page 1 creates the adapter with its header and later pages append to it. If
                    // page 1 has no models, the adapter stays null, and addCommentData handles
                    // that case.
                    if (mCommentIndex == 1) {
                        maiquCommentAdapter = new MaiquCommentAdapter(R.layout.maiqu_comment_item, models, maiquId);
                        // Turning nested scrolling off lets the outer scroll view do all the
                        // scrolling, which drives the paging listener.
                        mCommentRecyclerView.setNestedScrollingEnabled(false);
                        maiquCommentAdapter.addHeaderView(inflate(R.layout.maiqu_comment_head));

                        mCommentRecyclerView.setAdapter(maiquCommentAdapter);
                    } else {
                        maiquCommentAdapter.addData(models);
                    }

                    //评论点击
                    commentAdapterItemClick();
                }
                // The content view is shown even when the page has no comments.
                mViewControlUtil.showContent();
                loadmore = true;
            }
        });
    }

    /**
     * 评论点击
     */
    private void commentAdapterItemClick() {
        // Listeners are set again after each page. Setting them replaces the previous ones rather
        // than adding more.
        maiquCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点击哪一个Item
            MaiqiCommentListBean.ResultBean.ModelsBean modelsBean = maiquCommentAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.comment_headImg_iv:
                    QueryAccountUtil.queryToInfo(mContext, modelsBean.getUserId());
                    break;
                case R.id.comment_content_tv:
                    showCommentCommentDialog(modelsBean);
                    break;
                case R.id.chakan_quanbu_comment_tv:
                    //查看全部
                    Intent intent = new Intent(mContext, MaiquCommentActivity.class);
                    intent.putExtra(MAIQU_COMMENT_BEAN, modelsBean);
                    intent.putExtra(MAIQU_ID, maiquId);
                    startActivity(intent);
                    break;
            }
        });
        // Long press offers deletion only for the signed-in user's own comments. Returning false
        // leaves the event unconsumed.
        maiquCommentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            //点击哪一个Item
            MaiqiCommentListBean.ResultBean.ModelsBean modelsBean = maiquCommentAdapter.getData().get(position);
            String userId = modelsBean.getUserId();
            if (userId.equals(SpUtil.getString("user_id"))) {
                //删除
                DialogUtil dialogUtil = new DialogUtil("确定删除该条评论?", this);
                // The dialog callback receives the comment and its adapter position.
                dialogUtil.createDialog(new MaiquInfoDeleteCommentCallback(this, modelsBean, position));
            }
            return false;
        });
    }

    /**
     * @param modelsBean 要删除的评论
     * @param position   删除的位置
     */
    final void deleteCommentRequest(MaiqiCommentListBean.ResultBean.ModelsBean modelsBean, int position) {
        // The row is removed locally only when the server reports success. The comment count text
        // is not changed here.
        RetrofitManager.webApi(HappyWheatQueryMS.class).deleteComment(modelsBean.getCommentId()).enqueue(new BaseRetrofitCallback<DeleteMaiquCommentBean>() {
            @Override
            public void mxjFailure() {
            }

            @Override
            protected void onSuccess(Call<DeleteMaiquCommentBean> call, DeleteMaiquCommentBean deleteMaiquCommentBean) {
                if (deleteMaiquCommentBean.isSuccess()) {
                    //需要刷新麦趣首页 评论总数
                    isRefreshData = true;
                    showShortToast("删除成功");
                    maiquCommentAdapter.remove(position);
                }
            }
        });
    }


    /**
     * Copied from resultBean in setData and sent back to the caller by resultData.
     */
    boolean caiStatus;
    boolean zanStatus;

    /**
     * Requires resultBean and its commentId to be non-null. The five views come in as arguments.
     */
    final void setData(ImageView mMaiquZanIv, ImageView mMaiquCaiIv, TextView mMaiquZanCountTv, TextView mMaiquCaiCountTv, TextView maiquCommentCountTv) {
        //判断是否有神评
        boolean noDeityComment = resultBean.getCommentId().equals(EMPTY_ID);

        //设置神评
        if (!noDeityComment) {
            //有神评
            mDeityCommentLl.setVisibility(View.VISIBLE);
            // Fills the deity comment block from the comment fields carried on the item itself.
            ImageLoaderUtil.getInstance().displaySmallImage(this, resultBean.getCommentUserPhoto(), mDeityCommentHeadImgIv);
            mDeityCommentNameTv.setText(resultBean.getCommentUserNick());
            mDeityCommentContentTv.setText(resultBean.getCommentDetail());
            mDeityCommentTimeTv.setText(resultBean.getCommentTime());
            //zan
            mDeityCommentZanCountTv.setText("" + resultBean.getCommentLikeCount());
            //cai
            mDeityCommentCaiCountTv.setText("" + resultBean.getCommentDisLikeCount());
            if (resultBean.isCommentIsLike()) {
                mDeityCommentZanIv.setImageResource(R.drawable.comment_zan_sel);
            } else {
                mDeityCommentZanIv.setImageResource(R.drawable.comment_zan);
            }
            if (resultBean.isCommentDisLike()) {
                mDeityCommentCaiIv.setImageResource(R.drawable.comment_cai_sel);
            } else {
                mDeityCommentCaiIv.setImageResource(R.drawable.comment_cai);
            }
            // Opens the deity comment author's profile.
            mDeityCommentHeadImgIv.setOnClickListener(v -> {
                QueryAccountUtil.queryToInfo(mContext, resultBean.getCommentUserId());
            });
        }


        //判断是否是匿名
        if (resultBean.isIsAnonymous()) {
            //是匿名
            mMaiquItemFollowTv.setVisibility(View.GONE);
            // Anonymous items hide the follow button, use a fixed name and icon, and get no avatar
            // click handler.
            mMaiquItemNameTv.setText("匿名");
            mMaiquItemHeadImgIv.setImageResource(R.drawable.niming_icon);
        } else {
            //不是匿名的
            mMaiquItemFollowTv.setVisibility(View.VISIBLE);
            //如果是我,不显示
            if (resultBean.getUserId().equals(SpUtil.getString("user_id"))) {
                // The follow button is hidden on the user's own item.
                mMaiquItemFollowTv.setVisibility(View.GONE);
            } else {
                mMaiquItemFollowTv.setVisibility(View.VISIBLE);
                //判断是否关注了
                UIUtils.followStatusShow(resultBean.getIsFriend(), mMaiquItemFollowTv);
            }
            //设置数据
            mMaiquItemNameTv.setText(resultBean.getNickName());
            //设置头像
            String photo = resultBean.getPhoto();
            if (!TextUtils.isEmpty(photo)) {
                ImageLoaderUtil.getInstance().displaySmallImage(this, photo, mMaiquItemHeadImgIv);
            }
            mMaiquItemHeadImgIv.setOnClickListener(v -> {
                QueryAccountUtil.queryToInfo(mContext, resultBean.getUserId());
            });
        }
        // Keeps the first 19 characters and swaps T for a space, so yyyy-MM-ddTHH:mm:ss.fff
        // becomes yyyy-MM-dd HH:mm:ss. A shorter value throws StringIndexOutOfBoundsException.
        mMaiquItemTimeTv.setText("发布于 " + resultBean.getCreationTime().substring(0, 19).replace("T", " "));
        //没有精选也要隐藏
        mMaiquItemJingxuanTv.setVisibility(resultBean.isIsSelect() ? View.VISIBLE : View.GONE);
        // Counts are written as plain integers because resultData and addCommentData parse this
        // text back with Integer.valueOf.
        maiquCommentCountTv.setText(resultBean.getCommentCount() + "");
        mMaiquCaiCountTv.setText(resultBean.getDisLikeCount() + "");
        mMaiquZanCountTv.setText(resultBean.getLikeCount() + "");
        caiStatus = resultBean.isDisLike();
        zanStatus = resultBean.isLike();

        if (resultBean.isLike()) {
            //红色
            mMaiquZanIv.setImageResource(R.drawable.zan_sel);
        } else {
            //灰色
            mMaiquZanIv.setImageResource(R.drawable.zan_un_sel);
        }
        if (resultBean.isDisLike()) {
            mMaiquCaiIv.setImageResource(R.drawable.cai_sel);
        } else {
            mMaiquCaiIv.setImageResource(R.drawable.cai_un_sel);
        }
    }

    /**
     * ButterKnife routes clicks on all of these ids to this method.
     */
    @OnClick({R.id.maiqu_item_follow_iv, R.id.deity_comment_zan_iv, R.id.deity_comment_cai_iv, R.id.deity_comment_content_tv, R.id.hot_comment_zan_iv, R.id.hot_comment_cai_iv,
            R.id.hot_comment_zan_iv_2, R.id.hot_comment_cai_iv_2, R.id.hot_comment_content_tv, R.id.hot_comment_content_tv_2, R.id.input_content_ll})
    public void onClick(View view) {
        // 防止过快点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.maiqu_item_follow_iv:
                // Marks the page dirty so resultData sends the follow state back to the caller.
                isRefreshData = true;
                FollowUtil.followMaiquInfo(resultBean, mMaiquItemFollowTv);
                break;
            case R.id.deity_comment_cai_iv:
                // Inside success, resultBean is the callback parameter, which shadows the field.
                // The false flag marks a cai update and true marks a zan update.
                CanCaiUtil.commentCai(maiquId, resultBean.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_comment(mDeityCommentCaiIv, mDeityCommentCaiCountTv, resultBean.getCount() + "", resultBean.getOperat(), false);
                    }

                    @Override
                    public void error() {
                    }
                });
                break;
            case R.id.deity_comment_zan_iv:
                CanCaiUtil.commentZan(maiquId, resultBean.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_comment(mDeityCommentZanIv, mDeityCommentZanCountTv, resultBean.getCount() + "", resultBean.getOperat() + "", true);
                    }

                    @Override
                    public void error() {
                    }
                });
                break;
            // All four targets open the top-level comment dialog.
            case R.id.input_content_ll:
            case R.id.deity_comment_content_tv:
            case R.id.hot_comment_content_tv:
            case R.id.hot_comment_content_tv_2:
                showCommentDialog();
                break;
            // Hot comment buttons are visible only after mModels has arrived. Index 1 is used only
            // by the second row, which appears only when two entries exist.
            case R.id.hot_comment_cai_iv:
                //热门1
                CanCaiUtil.commentCai(maiquId, mModels.get(0).getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_comment(mHotCommentCaiIv, mHotCommentCaiCountTv, resultBean.getCount() + "", resultBean.getOperat(), false);

                    }

                    @Override
                    public void error() {
                    }
                });
                break;
            case R.id.hot_comment_cai_iv_2:
                //热门2
                CanCaiUtil.commentCai(maiquId, mModels.get(1).getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_comment(mHotCommentCaiIv2, mHotCommentCaiCountTv2, resultBean.getCount() + "", resultBean.getOperat(), false);
                    }

                    @Override
                    public void error() {
                    }
                });
                break;
            case R.id.hot_comment_zan_iv:
                //热门1
                CanCaiUtil.commentZan(maiquId, mModels.get(0).getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_comment(mHotCommentZanIv, mHotCommentZanCountTv, resultBean.getCount() + "", resultBean.getOperat() + "", true);
                    }

                    @Override
                    public void error() {
                    }
                });
                break;
            case R.id.hot_comment_zan_iv_2:
                //热门2
                CanCaiUtil.commentZan(maiquId, mModels.get(1).getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                    @Override
                    public void success(ZanCaiResultBean.ResultBean resultBean) {
                        UIUtils.zan_cai_status_comment(mHotCommentZanIv2, mHotCommentZanCountTv2, resultBean.getCount() + "", resultBean.getOperat() + "", true);
                    }

                    @Override
                    public void error() {
                    }
                });

                break;
            default:
                break;
        }
    }


    /**
     * 查找WebView里的所有Image,并给每个Image设置点击的JS
     *
     * @param view WebView
     */
    private void setWebImageClick(WebView view) {
        // An immediately invoked script gives every img an onclick that passes its src to
        // showBigImg through the bridge.
        String setImageClickListenerJs = "" +
                "javascript:" +
                "(" +
                "function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "}" +
                ")()";
        // Loading a javascript: URL runs the script in the current page without navigating away.
        mWebView.loadUrl(setImageClickListenerJs);
    }

    private void showCommentDialog() {
        // Text entered in the dialog goes to addComment.
        CommentDialogUtil.showDialog(this, "", s -> addComment(s));
    }

    private void addComment(String s) {
        // On success, this marks the page dirty, sends notification type "3" to the user id in the
        // response, and inserts the comment locally without reloading the list.
        RetrofitManager.webApi(HappyWheatQueryMS.class).maiquComment(s, maiquId).enqueue(new BaseRetrofitCallback<CommentResultBean>() {
            @Override
            protected void onSuccess(Call<CommentResultBean> call, CommentResultBean commentResultBean) {
                if (commentResultBean.isSuccess()) {
                    isRefreshData = true;
                    showShortToast("评论成功!");
                    //发送通知
                    String id = commentResultBean.getResult().getUserId();
                    QueryAccountUtil.queryToInfoSendNotification(id, "", "3", maiquId, "");
                    addCommentData(commentResultBean, s);
                }
            }

            @Override
            public void mxjFailure() {
            }
        });
    }

    private void showCommentCommentDialog(MaiqiCommentListBean.ResultBean.ModelsBean modelsBean) {
        // The dialog hint shows a reply prefix followed by the commenter's nickname.
        CommentDialogUtil.showDialog(this, "回复 " + modelsBean.getNickName(), s -> addCommentComment(modelsBean, s));
    }

    private void addCommentComment(MaiqiCommentListBean.ResultBean.ModelsBean modelsBean, String s) {
        // Posts a reply to the given comment.
        RetrofitManager.webApi(HappyWheatQueryMS.class).maiquCommentComment(s, maiquId, modelsBean.getCommentId()).enqueue(new BaseRetrofitCallback<CommentResultBean>() {
            @Override
            protected void onSuccess(Call<CommentResultBean> call, CommentResultBean commentResultBean) {
                if (commentResultBean.isSuccess()) {
                    showShortToast("评论成功!");
                    // A reply bean built from the stored nickname and user id is appended to the
                    // comment's reply list. A new list is created when the list is null or empty.
                    // Replies do not set isRefreshData.
                    MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean commentReplies = new MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean();
                    commentReplies.setNickName(SpUtil.getString("user_nickname"));
                    commentReplies.setReplys(s);
                    commentReplies.setUserId(SpUtil.getString("user_id"));
                    List<MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean> replyList = modelsBean.getCommentReplies();
                    if (replyList == null || replyList.size() == 0) {
                        ArrayList<MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean> comment = new ArrayList<>();
                        comment.add(commentReplies);
                        modelsBean.setCommentReplies(comment);
                    } else {
                        replyList.add(commentReplies);
                    }
                    //发送通知
                    String userId = commentResultBean.getResult().getUserId();
                    // Sends notification type "8" to the user id returned by the server, then
                    // redraws the list.
                    QueryAccountUtil.queryToInfoSendNotification(userId, "", "8", maiquId, "");
                    maiquCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void mxjFailure() {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void addCommentData(CommentResultBean commentResultBean, String s) {
        //本地添加一个
        MaiqiCommentListBean.ResultBean.ModelsBean modelsBean = buildCommentBean(commentResultBean, s);
        // The adapter is null when no comment page has delivered any models. It is built the same
        // way page 1 builds it, including the header and click listeners.
        if (maiquCommentAdapter == null) {
            //第一次评论
            ArrayList<MaiqiCommentListBean.ResultBean.ModelsBean> modelsBeen = new ArrayList<>();
            modelsBeen.add(modelsBean);
            maiquCommentAdapter = new MaiquCommentAdapter(R.layout.maiqu_comment_item, modelsBeen, maiquId);
            mCommentRecyclerView.setNestedScrollingEnabled(false);
            maiquCommentAdapter.addHeaderView(inflate(R.layout.maiqu_comment_head));
            mCommentRecyclerView.setAdapter(maiquCommentAdapter);
            commentAdapterItemClick();
        } else {
            //添加
            maiquCommentAdapter.addData(0, modelsBean);
        }
        //评论条数
        String trim = maiqu_comment_count_tv.getText().toString();
        // Parses the current count text and adds one, so "7" becomes "8". Non-numeric text throws
        // NumberFormatException.
        maiqu_comment_count_tv.setText(Integer.valueOf(trim) + 1 + "");
    }

    @NonNull
    private MaiqiCommentListBean.ResultBean.ModelsBean buildCommentBean(CommentResultBean commentResultBean, String s) {
        // The server's id becomes the commentId, so the new row can be deleted or replied to
        // later.
        String commentId = commentResultBean.getResult().getId();
        MaiqiCommentListBean.ResultBean.ModelsBean modelsBean = new MaiqiCommentListBean.ResultBean.ModelsBean();
        modelsBean.setComment(s);
        modelsBean.setCommentId(commentId);//评论id
        // The creation time is the local time from UIUtils.getDate, not a server time.
        modelsBean.setCreationTime(UIUtils.getDate());
        modelsBean.setPhoto(SpUtil.getString("user_head_img_url"));
        modelsBean.setNickName(SpUtil.getString("user_nickname"));
        modelsBean.setUserId(SpUtil.getString("user_id"));
        return modelsBean;
    }

    private void resultData() {
        // A result is set only when the item has loaded and something changed. Otherwise the
        // caller receives the default result.
        if (resultBean != null && mResultList != null && isRefreshData) {
            Intent intent = new Intent();
            // The counts are read back from the displayed text, so the local increments above are
            // included.
            intent.putExtra(ITEM_ZAN, Integer.valueOf(mMaiquZanCountTv.getText().toString()));
            intent.putExtra(ITEM_CAI, Integer.valueOf(mMaiquCaiCountTv.getText().toString()));
            intent.putExtra(ITEM_COMMENT, Integer.valueOf(maiqu_comment_count_tv.getText().toString()));
            intent.putExtra(ITEM_CAI_STATUS, caiStatus);
            intent.putExtra(ITEM_ZAN_STATUS, zanStatus);
            intent.putExtra(ITEM_FOLLOW_STATUS, resultBean.getIsFriend());
            intent.putExtra("maiqu_bean_position", position);
            setResult(REFRESH_COUNT_CODE, intent);
        }
    }


    @Override
    protected void onPause() {
        // pauseTimers pauses timers for every WebView in the process. onResume undoes it with
        // resumeTimers.
        mWebView.onPause();
        mWebView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only the item request is cancelled, so its callback is not run as a success after
        // destruction. The other requests keep running.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mMaiquInfoBeanCall != null) {
            mMaiquInfoBeanCall.cancel();
        }
    }
}
