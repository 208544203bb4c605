/*
 * Shows another user's profile page. initView reads the target from the intent, either a phone
 * account or a friend id, and hides the content behind a loading view. For an account, loadData
 * first resolves it to a user id through invitePeople; loadUserDetail then fires the detail, count
 * and recent-post requests. The detail response drives setData, which stores the accid, follow
 * flag and blacklist flag that the click handlers wired in setListener read later. Follow, remark,
 * blacklist and report actions call the server, then patch the same views and flags and set
 * App.isRefreshContact. Static nested classes hold an explicit reference to the activity and serve
 * as its menu dialog and request callbacks.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.AddBlackBean;
import com.welmelin.maixiaojian.mode.bean.BeizhuBean;
import com.welmelin.maixiaojian.mode.bean.ChatBackgroundBean;
import com.welmelin.maixiaojian.mode.bean.CommentZanResultBean;
import com.welmelin.maixiaojian.mode.bean.CountBean;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.FriendDetailsInfoBean;
import com.welmelin.maixiaojian.mode.bean.PhoneQueryUserBean;
import com.welmelin.maixiaojian.mode.bean.UserDistanceBean;
import com.welmelin.maixiaojian.mode.bean.UserMaiquImgBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.uikit.api.NimUIKit;
import com.welmelin.maixiaojian.mode.uikit.impl.NimUIKitImpl;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.NImCustomNotificationUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;
import com.welmelin.maixiaojian.view.custom.FlyBanner;
import com.welmelin.maixiaojian.view.custom.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/***
 * 好友详情页面
 */
public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.right_iv)
    ImageView mRightIv;
    @Bind(R.id.user_info_gb)
    FlyBanner mUserInfoGb;
    @Bind(R.id.age_tv)
    TextView mAgeTv;
    @Bind(R.id.gender_tv)
    TextView mGenderTv;
    @Bind(R.id.gender_iv)
    ImageView mGenderIv;
    @Bind(R.id.xingzuo_tv)
    TextView mXingzuoTv;
    @Bind(R.id.nickname_tv)
    TextView mNicknameTv;
    @Bind(R.id.sign_tv)
    TextView mSignTv;
    @Bind(R.id.gender_age_ll)
    LinearLayout mGenderAgeLl;
    @Bind(R.id.beizhu_tv)
    TextView mBeizhuTv;
    @Bind(R.id.beizhu_ll)
    LinearLayout mBeizhuLl;
    @Bind(R.id.online_juli_tv)
    TextView mOnlineJuliTv;
    @Bind(R.id.follow_tv)
    TextView mFollowTv;
    @Bind(R.id.follow_iv)
    ImageView mFollowIv;
    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @Bind(R.id.follow_count_tv)
    TextView mFollowCountTv;
    @Bind(R.id.friend_count_tv)
    TextView mFriendCountTv;
    @Bind(R.id.comment_count_tv)
    TextView mCommentCountTv;
    @Bind(R.id.zan_count_tv)
    TextView mZanCountTv;
    /**
     * Placeholder post image, made visible only when the recent-post request returns no models.
     */
    @Bind(R.id.maiqu_img_1)
    RoundImageView mRoundImageView;
    /**
     * Grid of the user's recent post images; UserMaiquImgCallback sets its layout manager and
     * adapter.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Same view that initView looks up again into mLoading_ll; every loading toggle goes through
     * that other field.
     */
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.nick_name_tv)
    TextView mNickNameTv;
    @Bind(R.id.user_age_tv)
    TextView mUserAgeTv;
    @Bind(R.id.user_xingzuo_tv)
    TextView mUserXingzuoTv;
    @Bind(R.id.user_qianming_tv)
    TextView mUserQianmingTv;
    @Bind(R.id.address_tv)
    TextView mAddressTv;
    @Bind(R.id.head_foot_ll)
    LinearLayout mHeadFootLl;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_rel)
    RelativeLayout mToolbarRel;
    @Bind(R.id.content_scroll)
    ScrollView mContentScroll;
    @Bind(R.id.vip_ll)
    LinearLayout mVipLl;
    @Bind(R.id.chakan_tequan_tv)
    TextView mChakanTequanTv;
    @Bind(R.id.card_view)
    CardView mCardView;
    //    跳转标志
    public static final String CHAT_COUPON_INFO = "chat_coupon_info";
    /**
     * Same text as the extra key the report menu passes to JuBaoUserActivity.
     */
    public static final String JUBAO_USER_ID = "jubao_user_id";
    /**
     * Same text as the extra key initView reads the friend id from when no account extra is
     * present.
     */
    public static final String FRIEND_ID = "friend_id";
    /**
     * Server user id used by the follow, remark, blacklist and report calls; it comes from the
     * intent or is replaced by the id that loadData resolves.
     */
    String mFriend_id;
    /**
     * Follow state from the details response, changed only in the addFollow and
     * CancelFollowCallback success paths; the follow button reads it to choose between adding and
     * cancelling.
     */
    boolean mFollow;
    /**
     * Messaging account id set by setData; it is null until details arrive, yet chat, theme
     * notification, notification settings and online state all use it.
     */
    private String mAccid;
    /**
     * Android background url of the coupon theme, fetched in setListener; while it is empty the
     * start-chat button skips the notification and the saved info.
     */
    private String mAndroidUrl;
    @Bind(R.id.vip_text_tv)
    TextView mVipTextTv;
    @Bind(R.id.start_chat_tv)
    DrawableCenterTextView mStartChatTv;
    /**
     * Blacklist flag from setData; it hides chat and follow and picks both the menu label and the
     * menu action.
     */
    boolean mBlack;
    LinearLayout mLoading_ll;
    /**
     * The currently shown menu dialog, kept so its own items can dismiss it.
     */
    ExtendsDialog mExtendsDialog;
    /**
     * Kept only so onDestroy can cancel the detail request.
     */
    private Call<FriendDetailsInfoBean> mFriendUserInfo;
    /**
     * Current remark, used to prefill the remark dialog; setData sets it only when the user is a
     * friend.
     */
    private String mRemark;
    /**
     * Signed-in user's phone from local storage; hideBottom compares it with mAccount.
     */
    private String mUserPhone;
    private String mAccount;
    /**
     * Theme key from the intent, expected to contain '@'; only the piece after the first '@' is
     * sent to chatBackgroundUrl, so "a@b" sends "b".
     */
    private String mCoupon_subtilte_theme;
    /**
     * Recent-post request, kept so onDestroy can cancel it.
     */
    private Call<UserMaiquImgBean> mUserMaiquImgBeanCall;

    /***
     * 启动方法
     *
     * @param context
     * @param account
     */
    public static void start(Context context, String account) {
        // Only the "account" extra is set, so initView takes the loadData path. SINGLE_TOP reuses
        // an instance already on top of the task instead of stacking a second one.
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void setListener() {
//        设置状态栏透明，布局不变换
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, mToolbarRel);
        // Reads the theme key that initView fills from the intent, so it is seen only if initView
        // ran first; only the first item's Android url is kept.
        if (!TextUtils.isEmpty(mCoupon_subtilte_theme)) {
//            获取随心券主题聊天背景
            RetrofitManager.webApi(OtherApi.class).chatBackgroundUrl(
                    mCoupon_subtilte_theme.split("@")[1]
            ).enqueue(new BaseRetrofitCallback<List<ChatBackgroundBean>>() {
                @Override
                protected void onSuccess(Call<List<ChatBackgroundBean>> call, List<ChatBackgroundBean> response) {
                    mAndroidUrl = response.get(0).getAndroidUrl();
                }

                @Override
                public void mxjFailure() {

                }
            });
        }
//        返回按钮点击
        mBackIv.setOnClickListener(view -> finish());
//        开始聊天按钮点击
        mStartChatTv.setOnClickListener(view -> {
            // The custom notification goes to mAccid before the chat opens; it is skipped while
            // the background request has not returned a url.
            if (!TextUtils.isEmpty(mAndroidUrl)) {
                //                发送自定义通知
                NImCustomNotificationUtil.sendCustomNotification(mAccid,mAndroidUrl);
            }
            if (!TextUtils.isEmpty(mAndroidUrl) && !TextUtils.isEmpty(mCoupon_subtilte_theme)) {
                // Saved as theme, '@', url: theme "k@t" with url "u" is stored as "k@t@u".
                SpUtil.putString(CHAT_COUPON_INFO, mCoupon_subtilte_theme + "@" + mAndroidUrl);
            }
            // Opens the one-to-one chat with mAccid, which stays null until setData has run.
            NimUIKit.startP2PSession(mContext, mAccid);
        });
//        关注按钮点击
        mFollowTv.setOnClickListener(view -> {
            // mFollow changes only inside the success callbacks, so the button switches action
            // only after the server confirms.
            if (mFollow) {
//                    取消关注
                cancelFollow();
            } else {
//                    添加关注
                addFollow();
            }
        });
//        添加备注点击
        mBeizhuTv.setOnClickListener(view -> new MaterialDialog.Builder(UserInfoActivity.this)
                .title("添加备注")
                .inputRangeRes(1, 10, R.color.mxj_text_black_49)
                .positiveText("确定")
                .input("1-10个字符", TextUtils.isEmpty(mRemark) ? "" : mRemark, (materialDialog, charSequence) -> addRemark(String.valueOf(charSequence)))
                .show());

//        更多点击
        mToolbarRightIcon.setOnClickListener(view -> mExtendsDialog = new ReportOrBlockMenuDialog(UserInfoActivity.this,
                mContext, R.layout.friend_item_menu).fromBottom().fullWidth().showDialog());


        // The scroll listener API exists only from Android M, so on older versions the status bar
        // keeps the translucent setting made above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContentScroll.setOnScrollChangeListener((View.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
                // i1 is the vertical scroll offset, used as the alpha of white and capped at 255:
                // a 100px scroll gives alpha 100, and 400px gives opaque white.
                StatusBarUtil.setColor(UserInfoActivity.this, Color.argb(i1 > 255 ? 255 : i1, 255, 255, 255), 255);
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Every loading toggle in the class uses this field, not the bound mLoadingLl.
        mLoading_ll = (LinearLayout) findViewById(R.id.loading_ll);
//        主题key
        mCoupon_subtilte_theme = getIntent().getStringExtra("coupon_subtilte_theme");
//        获取本地用户手机号
        mUserPhone = SpUtil.getString("mxj_user_phone");
//        获取通过手机、好友id
        mAccount = getIntent().getStringExtra("account");
        mFriend_id = getIntent().getStringExtra("friend_id");
//        显示初始化视图
        mLoading_ll.setVisibility(View.VISIBLE);
        // Content and the bottom bar stay hidden until a detail response or a failure arrives.
        mContentScroll.setVisibility(View.GONE);
        mBottomLl.setVisibility(View.GONE);
//        获取用户详情信息
        if (!TextUtils.isEmpty(mAccount)) {
            // The account path resolves the user id first; the id path queries details directly.
            loadData(mAccount);
        } else {
            loadUserDetail(mFriend_id);
        }

//        获取屏幕高度
        int heightPixels = UIUtils.getDisplayMetrics().heightPixels;
//        设置顶部banner高度 屏幕高度一半再加其1/8作为图片高度
        int bannerHeight = heightPixels / 2 + heightPixels / 2 / 8;
        // With integer division, a 1920px screen gives 960 + 120 = 1080px of banner height.
        ViewGroup.LayoutParams layoutParams = mUserInfoGb.getLayoutParams();
        layoutParams.height = bannerHeight;
        mUserInfoGb.setLayoutParams(layoutParams);
//        设置头部资料 的位置，露出1/2的资料卡片
//        卡片资料
        int cardHeight = unDisplayViewSize(mCardView)[1];

//        头部资料
        int allHeadHeight = unDisplayViewSize(mHeadFootLl)[1];
//        设置上边距，banner高度 - （头部资料高度 - 卡片高度/2） + 20dp
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHeadFootLl.getLayoutParams();
        // The top margin places the header block so half the card overlaps the banner. With banner
        // 1080, header 600 and card 400, the margin is 1080 - (600 - 200) = 680px plus 20dp.
        params.setMargins(0, bannerHeight - (allHeadHeight - cardHeight / 2) + UIUtils.dip2Px(20), 0, 0);
        mHeadFootLl.setLayoutParams(params);
    }

    /**
     * Measures with unspecified specs so a view not yet laid out reports the size it wants;
     * returns {width, height}. The view's measured size is overwritten until the next layout pass.
     */
    public int[] unDisplayViewSize(View view) {
        int[] width_height = new int[2];
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        width_height[0] = view.getMeasuredWidth();
        width_height[1] = view.getMeasuredHeight();
        return width_height;
    }

    /***
     * 加入黑名单
     */
    final void addBlackDialog() {
        // addBlack is passed as the confirm callback of the DialogUtil dialog, so it runs only
        // after the user agrees.
        new DialogUtil("确定要添加到黑名单吗?", this).createDialog(view -> addBlack());
    }

    /***
     * 加入黑名单
     */
    private void addBlack() {
        mLoading_ll.setVisibility(View.VISIBLE);
        FollowUtil.addBlackList(mFriend_id, new FollowUtil.IBackCallback() {
            @Override
            public void onSuccess(AddBlackBean response) {
                // On success, notifications for this account are turned off and its recent session
                // is deleted. Contacts are then flagged for refresh and the page closes, so mBlack
                // is never updated here.
                mLoading_ll.setVisibility(View.GONE);
//                关闭这个人的消息通知
                NIMClient.getService(FriendService.class).setMessageNotify(mAccid, false);
//                删除会话
                NIMClient.getService(MsgService.class).deleteRecentContact2(mAccid, SessionTypeEnum.P2P);
                App.isRefreshContact = true;
                showShortToast(response.getMessage());
                finish();
            }

            @Override
            public void onError() {
                mLoading_ll.setVisibility(View.GONE);
            }
        });
    }

    /***
     * 从黑名单移除
     */
    final void removeBlack() {
        // Runs without confirmation. On success it turns notifications back on and flags contacts
        // for refresh; mBlack and the views hidden for a blacklisted user are left as they are.
        mLoading_ll.setVisibility(View.VISIBLE);
        FollowUtil.removeBlackList(mFriend_id, new FollowUtil.IBackCallback() {
            @Override
            public void onSuccess(AddBlackBean response) {
//                打开消息通知
                NIMClient.getService(FriendService.class).setMessageNotify(mAccid, true);
                showShortToast(response.getMessage());
                mLoading_ll.setVisibility(View.GONE);
                App.isRefreshContact = true;
            }

            @Override
            public void onError() {
                mLoading_ll.setVisibility(View.GONE);
            }
        });
    }

    /***
     * 如果是好友可以添加备注
     * @param s 显示的名字
     */
    private void addRemark(String s) {
        // The dialog limits input to 1-10 characters. Only when the reply's isData is true do the
        // remark row and the title name both switch to the new text; otherwise only the loading
        // view is hidden.
        mLoading_ll.setVisibility(View.VISIBLE);
        RetrofitManager.webApi(OtherApi.class)
                .userRemark(mFriend_id, s)
                .enqueue(new BaseRetrofitCallback<BeizhuBean>() {
                    @Override
                    public void mxjFailure() {
                        mLoading_ll.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(Call<BeizhuBean> call, BeizhuBean response) {
                        mLoading_ll.setVisibility(View.GONE);
                        if (response.isData()) {
                            mBeizhuTv.setText(s);
                            mNicknameTv.setText(s);
                        }
                    }
                });
    }

    /***
     * 如果是有效用户可以添加关注
     */
    private void addFollow() {
        mLoading_ll.setVisibility(View.VISIBLE);
        FollowUtil.addFollow(mFriend_id, new FollowUtil.IFollowCallback() {
            @Override
            public void onSuccess(FollowUserBean response) {
                // Marks the user followed and hides the plus icon, matching what setData shows for
                // an existing follow.
                App.isRefreshContact = true;
                mLoading_ll.setVisibility(View.GONE);
                mFollowTv.setText("已关注");
                mFollowIv.setVisibility(View.GONE);
                mFollow = true;
            }

            @Override
            public void onError() {
                mLoading_ll.setVisibility(View.GONE);
            }
        });
    }

    /***
     * 取消关注
     */
    private void cancelFollow() {
        // The loading view appears only after confirmation; CancelFollowCallback restores the
        // unfollowed state on success.
        new DialogUtil("确定要取消关注吗?", this).createDialog(view -> {
            mLoading_ll.setVisibility(View.VISIBLE);

            FollowUtil.cancelFollow(mFriend_id, new CancelFollowCallback(UserInfoActivity.this));
        });
    }

    /***
     * 加载好友信息数据
     * @param account
     */
    private void loadData(String account) {
        // Resolves the phone account to a server user id. On failure the content shows without the
        // bottom bar, and mFriend_id and mAccid stay unset.
        RetrofitManager.webApi(BasicApi.class).invitePeople(account).enqueue(new BaseRetrofitCallback<PhoneQueryUserBean>() {

            @Override
            protected void onSuccess(Call<PhoneQueryUserBean> call, PhoneQueryUserBean response) {
                // Replaces any friend id taken from the intent, so later follow and blacklist
                // calls use the resolved id.
                mFriend_id = response.getData().getUserId();

                loadUserDetail(mFriend_id);
            }

            @Override
            public void mxjFailure() {
                mLoading_ll.setVisibility(View.GONE);
                mContentScroll.setVisibility(View.VISIBLE);
                mBottomLl.setVisibility(View.GONE);
            }
        });
    }

    /***
     * 请求网络，获取用户详情信息
     * @param id
     */
    private void loadUserDetail(String id) {
        // Six requests start in parallel here, and each fills its own views independently of the
        // others.
        mFriendUserInfo = RetrofitManager.webApi(OtherApi.class).getFriendUserInfo(id);
        mFriendUserInfo.enqueue(new BaseRetrofitCallback<FriendDetailsInfoBean>() {
            @Override
            public void mxjFailure() {
                mLoading_ll.setVisibility(View.GONE);
                mContentScroll.setVisibility(View.VISIBLE);
                mBottomLl.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(Call<FriendDetailsInfoBean> call, FriendDetailsInfoBean response) {
                mLoading_ll.setVisibility(View.GONE);
                mContentScroll.setVisibility(View.VISIBLE);
                // Content and the bottom bar show for any successful reply, but only code 200
                // fills them with data.
                mBottomLl.setVisibility(View.VISIBLE);
                if (response.getCode() == 200) {
                    setData(response.getData());
                    // setData runs first so mAccid is set before loadDistance's callback reads it.
                    // hideBottom runs last so it can re-hide the bar shown above.
                    loadDistance(id);
                    hideBottom();
                }
            }
        });

        RetrofitManager.webApi(OtherApi.class).followCount(id).enqueue(new BaseRetrofitCallback<CountBean>() {

            @Override
            protected void onSuccess(Call<CountBean> call, CountBean response) {
                // The count is shown as plain text, so 12 appears as "12".
                mFollowCountTv.setText(response.getData() + "");
            }

            @Override
            public void mxjFailure() {

            }
        });
//        获取粉丝数量
        RetrofitManager.webApi(OtherApi.class).fansCount(id).enqueue(new BaseRetrofitCallback<CountBean>() {

            @Override
            protected void onSuccess(Call<CountBean> call, CountBean response) {
                mFriendCountTv.setText(response.getData() + "");
            }

            @Override
            public void mxjFailure() {

            }
        });
//        评论数量
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .commentCount(id).enqueue(new BaseRetrofitCallback<CommentZanResultBean>() {
            @Override
            protected void onSuccess(Call<CommentZanResultBean> call, CommentZanResultBean response) {
                mCommentCountTv.setText(response.getResult() + "");
            }

            @Override
            public void mxjFailure() {

            }
        });
//        点赞数量
        RetrofitManager.webApi(OtherApi.class)
                .zanCount(id).enqueue(new BaseRetrofitCallback<CommentZanResultBean>() {
            @Override
            protected void onSuccess(Call<CommentZanResultBean> call, CommentZanResultBean response) {
                mZanCountTv.setText(response.getResult() + "");
            }

            @Override
            public void mxjFailure() {

            }
        });
//        获取用户最近使用卖趣
        mUserMaiquImgBeanCall = RetrofitManager.webApi(HappyWheatQueryMS.class)
                .userMaiquImg(id, 3);
        // Asked with 3 as its second argument; the callback sizes the grid to however many models
        // come back.
        mUserMaiquImgBeanCall.enqueue(new UserMaiquImgCallback(this));
    }

    /***
     * 获取附近用户的距离
     * @param userId
     */
    private void loadDistance(String userId) {
        // The stored coordinates are sent unchanged, along with the user id, for the server to
        // compute the distance.
        float x = SpUtil.getFloat("user_loaction_x");
        float y = SpUtil.getFloat("user_loaction_y");
        RetrofitManager.webApi(OtherApi.class)
                .userDistance(userId, x, y).enqueue(new BaseRetrofitCallback<UserDistanceBean>() {

            @Override
            protected void onSuccess(Call<UserDistanceBean> call, UserDistanceBean response) {
                // Square brackets are stripped from the provider's display text, so "[xyz]"
                // becomes "xyz".
                String onlineState = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(mAccid)
                        .replace("]", "").replace("[", "");
                if (!TextUtils.isEmpty(onlineState)) {
                    // A positive distance is formatted by UIUtils.getDistance; zero or below shows
                    // the fixed short-distance text. The last two characters of the online state
                    // are appended, so "abcd" adds "cd". Nothing is shown when the state is empty.
                    String distance = Double.valueOf(response.getData()) > 0 ? UIUtils.getDistance(response.getData()) : " 小于10m ";
                    mOnlineJuliTv.setText("距离您 " + distance + "," + onlineState.substring(onlineState.length() - 2, onlineState.length()));
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    /***
     * 是自己隐藏底部按钮
     */
    private void hideBottom() {
        // Only the account path can match: when the account equals the stored phone, the page is
        // the user's own, and both the bottom bar and the more icon are hidden.
        if (!TextUtils.isEmpty(mAccount))
            if (!TextUtils.isEmpty(mUserPhone))
                if (mAccount.equals(mUserPhone)) {
                    mBottomLl.setVisibility(View.GONE);
                    mToolbarRightIcon.setVisibility(View.GONE);
                }
    }

    /***
     * 设置数据
     *
     * @param data
     */
    private void setData(FriendDetailsInfoBean.DataBean data) {
        // Fills every profile view from one details object and sets the state flags the click
        // handlers read.
        mAccid = data.getAccid();
        mFollow = data.isFollow();
//        显示备注名或昵称
        String remark = data.getRemark();
        // A remark of "未设置" counts as no remark, so the trimmed nick name is shown instead.
        if (!TextUtils.isEmpty(remark) && !remark.equals("未设置")) {
            mNicknameTv.setText(remark);
        } else {
            mNicknameTv.setText(data.getNickName().trim());
        }
//        设置用户签名与星座
        mSignTv.setText(data.getPersonalitySignature().trim());
        setGender(data, mAgeTv, mGenderIv, mGenderAgeLl);
        mXingzuoTv.setText(data.getConstellation());

        mUserAgeTv.setText(data.getAge() + "");
        mUserXingzuoTv.setText(data.getConstellation() + "");
        mUserQianmingTv.setText(data.getPersonalitySignature() + "");
        mNickNameTv.setText(data.getNickName().trim());
        // Joins trimmed province, city and area with single spaces, for example "P C A".
        mAddressTv.setText(data.getProvince().trim() + " " + data.getCity().trim() + " " + data.getArea().trim());
        String sex = data.getSex().trim();
        // An empty trimmed sex is shown as "未知".
        if (!TextUtils.isEmpty(sex)) {
            mGenderTv.setText(sex);
        } else {
            mGenderTv.setText("未知");
        }

        if (mFollow) {
            mFollowIv.setVisibility(View.GONE);
            mFollowTv.setText("已关注");
        } else {
            mFollowIv.setVisibility(View.VISIBLE);
            mFollowTv.setText("未关注");
        }

        // The VIP row and its two listeners are set only for VIP users; non-VIP users keep the
        // layout's default visibility.
        if (data.isIsVip()) {
//            显示是vip
            mVipLl.setVisibility(View.VISIBLE);
//            图标，开通点击
            mVipLl.setOnClickListener(view -> {
                startActivity(VipActivity.class);
            });
//          查看权限按钮点击
            mChakanTequanTv.setOnClickListener(view -> {
                startActivity(VipActivity.class);
            });
        }

//        显示备注
        if (data.isFriend()) {
            mBeizhuLl.setVisibility(View.VISIBLE);
            mRemark = data.getRemark();
            // The remark row stays visible for a friend, but its text changes only when the remark
            // is non-empty.
            if (!TextUtils.isEmpty(mRemark)) {
                mBeizhuTv.setText(mRemark);
            }
        } else {
            mBeizhuLl.setVisibility(View.GONE);
        }
        mBlack = data.isBack();
//        判断是不是黑名单
        if (mBlack) {
            // A blacklisted user hides chat, follow and the whole bottom bar. Otherwise both
            // buttons are shown, but the bar's visibility is left alone.
            mStartChatTv.setVisibility(View.GONE);
            mFollowTv.setVisibility(View.GONE);
            mBottomLl.setVisibility(View.GONE);
        } else {
            mStartChatTv.setVisibility(View.VISIBLE);
            mFollowTv.setVisibility(View.VISIBLE);
        }

        // Empty urls are skipped. If no url remains, setDefaultAlbum shows the head portrait or a
        // placeholder instead.
        List<FriendDetailsInfoBean.DataBean.PhotoListBean> photoList = data.getPhotoList();
        if (photoList != null && photoList.size() > 0) {
            List<String> urlList = new ArrayList<>();
            for (FriendDetailsInfoBean.DataBean.PhotoListBean bean : photoList) {
                String url = bean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    urlList.add(url);
                }
            }
            if (urlList.size() > 0) {
                mUserInfoGb.setImagesUrl(urlList);
            } else {
                setDefaultAlbum(data);
            }
        } else {
            setDefaultAlbum(data);
        }
        // Page indicators are hidden for every album, including the single-image fallbacks.
        mUserInfoGb.setPointsIsVisible(false);

    }

    /***
     * textView 设置男女图标
     *
     * @param data
     * @param ageTv
     * @param genderIv
     * @param genderAgeLl
     */
    private void setGender(FriendDetailsInfoBean.DataBean data, TextView ageTv, ImageView genderIv, LinearLayout genderAgeLl) {
        // Only a trimmed sex of "男" selects the boy icon; empty or any other value gets the girl
        // icon.
        Drawable boyDrawable = UIUtils.getDrawable(R.drawable.gender_age_bg_1);
        Drawable girlDrawable = UIUtils.getDrawable(R.drawable.gender_age_bg_2);
//        设置年龄 和 背景
        String sex = data.getSex();
        if (!TextUtils.isEmpty(sex) && sex.trim().equals("男")) {
            genderAgeLl.setBackground(girlDrawable);
            genderIv.setImageResource(R.drawable.boy_white);
        } else {
            genderAgeLl.setBackground(boyDrawable);
            genderIv.setImageResource(R.drawable.girl_white);
        }
        // An age of "未知" is shown as "0"; any other value is shown as given.
        ageTv.setText(data.getAge().equals("未知") ? "0" : data.getAge());
    }

    /***
     * 跳转我的卖趣界面
     */
    final void toMaiqu() {
        //                进入我的卖趣
        Intent intent = new Intent(mContext, WodeMaiquActivity.class);
        // Action 5 and the viewed user's id tell WodeMaiquActivity whose posts to list.
        intent.putExtra("maiqu_action", 5);
        intent.putExtra("maiqu_user_id", mFriend_id);
        startActivity(intent);
    }

    /***
     * 设置默认相册
     *
     * @param data
     */
    private void setDefaultAlbum(FriendDetailsInfoBean.DataBean data) {
        // A non-empty head portrait becomes a one-image album; otherwise the not_album drawable is
        // used.
        if (!TextUtils.isEmpty(data.getHeadPortrait())) {
            List<String> list = new ArrayList<>();
            list.add(data.getHeadPortrait());
            mUserInfoGb.setImagesUrl(list);
        } else {
            List<Integer> integers = new ArrayList<>();
            integers.add(R.drawable.not_album);
            mUserInfoGb.setImages(integers);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the two stored requests so their callbacks do not touch this destroyed
        // activity's views.
        if (mFriendUserInfo != null) {
            mFriendUserInfo.cancel();
        }
        if (mUserMaiquImgBeanCall != null) {
            mUserMaiquImgBeanCall.cancel();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info_acticity;
    }

    /**
     * Bottom menu with report and blacklist items. It is static and reaches the page's state only
     * through the activity passed in.
     */
    static class ReportOrBlockMenuDialog extends ExtendsDialog {
        final UserInfoActivity activity;

        ReportOrBlockMenuDialog(UserInfoActivity activity,Context context, int themeResId) {
            super(context, themeResId);
            this.activity=activity;
        }

        @Override
        public void convert(DialogViewHolder holder) {
            // Dismisses through activity.mExtendsDialog, the field set when showDialog returned in
            // setListener.
            holder.getView(R.id.cancel_tv).setOnClickListener(v -> activity.mExtendsDialog.dismiss());
            TextView item_2_tv = holder.getView(R.id.item_2_tv);
            TextView item_1_tv = holder.getView(R.id.item_1_tv);
            item_1_tv.setVisibility(View.VISIBLE);
            item_1_tv.setText("举报");
            item_2_tv.setVisibility(View.VISIBLE);
            // The label follows mBlack as it stands when the menu is built.
            if (activity.mBlack)
                item_2_tv.setText("移除黑名单");
            else
                item_2_tv.setText("拉黑");
            item_1_tv.setOnClickListener(v -> {
                activity.mExtendsDialog.dismiss();
                // Opens the report page with the viewed user's id under the same key as
                // JUBAO_USER_ID.
                activity.startActivity(JuBaoUserActivity.class, "jubao_user_id", activity.mFriend_id);
            });
            item_2_tv.setOnClickListener(v -> {
                activity.mExtendsDialog.dismiss();
                // Adding asks for confirmation first; removing calls the server right away.
                if (!activity.mBlack)
                    activity.addBlackDialog();
                else
                    activity.removeBlack();
            });
        }
    }

    /**
     * Follow-cancel callback. It restores the unfollowed views and flag, so the next tap on the
     * follow button calls addFollow.
     */
    static class CancelFollowCallback implements FollowUtil.IFollowCallback {

        final UserInfoActivity activity;

        CancelFollowCallback(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(FollowUserBean bean) {
            App.isRefreshContact = true;
            // Sets the label to "关注", while setData uses "未关注" for the same state.
            activity.mFollowTv.setText("关注");
            activity.mFollowIv.setVisibility(View.VISIBLE);
            activity.mLoading_ll.setVisibility(View.GONE);
            activity.mFollow = false;
        }

        @Override
        public void onError() {
            activity.mLoading_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the recent-post area from the request started in loadUserDetail.
     */
    static class UserMaiquImgCallback extends BaseRetrofitCallback<UserMaiquImgBean> {

        final UserInfoActivity activity;

        UserMaiquImgCallback(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(Call<UserMaiquImgBean> call, UserMaiquImgBean bean) {
            List<UserMaiquImgBean.ResultBean.ModelsBean> models = bean.getResult().getModels();
            if (models != null && models.size() > 0) {
                activity.mRecyclerView.setVisibility(View.VISIBLE);
                // The span count equals the model count, so all returned posts fit in one row; 3
                // models give 3 columns.
                activity.mRecyclerView.setLayoutManager(new GridLayoutManager(activity.mContext, models.size()));
                activity.mRecyclerView.setAdapter(new BaseQuickAdapter<UserMaiquImgBean.ResultBean.ModelsBean, BaseViewHolder>(R.layout
                        .item_round_img, models) {
                    @Override
                    protected void convert(BaseViewHolder helper, UserMaiquImgBean.ResultBean.ModelsBean item) {
                        RoundImageView imageView = helper.getView(R.id.maiqu_img);
                        // Only the first comma-separated piece of content is loaded, so
                        // "a.jpg,b.jpg" shows "a.jpg".
                        ImageLoaderUtil.getInstance().display(activity, item.getContent().split(",")[0], imageView);
                        imageView.setOnClickListener(v -> activity.toMaiqu());
                    }
                });
            } else {
                // With no posts, the single placeholder image appears and opens the post list on
                // tap.
                activity.mRoundImageView.setVisibility(View.VISIBLE);
                activity.mRoundImageView.setOnClickListener(v -> activity.toMaiqu());
                ImageLoaderUtil.getInstance().displayDrawableImage(activity.mContext, R.drawable.maiqu_defualt_icon, activity
                        .mRoundImageView);
            }
            // The right icon opens the post list in both branches.
            activity.mRightIv.setOnClickListener(v -> activity.toMaiqu());

        }

        /**
         * On failure neither the grid nor the placeholder is made visible, and the right icon gets
         * no click listener.
         */
        @Override
        public void mxjFailure() {

        }
    }
}
