/*
 * Builds the "me" tab: a profile header, social and order counters, and shortcuts to account,
 * order and merchant screens. The header is filled by refreshInfo, from UserInterfaceUtil on each
 * resume and from the cached profile JSON when the fragment is shown again after being hidden.
 * Counters come from Retrofit requests started in onResume and refreshCount, and their Call
 * handles are kept in fields so that onPause and onHiddenChanged can cancel them. Click handling
 * maps each view id to an activity start, and returning from settings with RESULT_OK posts a
 * ShowUnreadNum event on EventBus.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmelin.maixiaojian.CacheJsonTool;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.CommentZanResultBean;
import com.welmelin.maixiaojian.mode.bean.CountBean;
import com.welmelin.maixiaojian.mode.bean.OrderNumBean;
import com.welmelin.maixiaojian.mode.bean.ResultMaiquSizeBean;
import com.welmelin.maixiaojian.mode.event.ShowUnreadNum;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.uikit.common.ui.drop.DropFake;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UserInterfaceUtil;
import com.welmelin.maixiaojian.view.activity.AddCouponBgActivity;
import com.welmelin.maixiaojian.view.activity.ConsumptionActivity;
import com.welmelin.maixiaojian.view.activity.MoneyPackageActivity;
import com.welmelin.maixiaojian.view.activity.NewGuideActivity;
import com.welmelin.maixiaojian.view.activity.OrderActivity;
import com.welmelin.maixiaojian.view.activity.PcActivity;
import com.welmelin.maixiaojian.view.activity.SettingActivity;
import com.welmelin.maixiaojian.view.activity.ShanghuHexiaoActivity;
import com.welmelin.maixiaojian.view.activity.ShanghuWebViewActivity;
import com.welmelin.maixiaojian.view.activity.ShareQrCodeActivity;
import com.welmelin.maixiaojian.view.activity.VipActivity;
import com.welmelin.maixiaojian.view.activity.WodeMaiquActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MeFragment extends BaseFragment {

    /**
     * Extra key passed to OrderActivity; the click handler sends 1 for pending payment, 2 for
     * awaiting shipment, 3 for awaiting receipt and 4 for completed, and the full order list sends
     * no value.
     */
    public static final String ORDER_FLAG = "order_flag";

    /**
     * Base address for the merchant web pages; each page path appended in click ends with an empty
     * "header=" query parameter before going to ShanghuWebViewActivity under "shanghu_url".
     */
    public static final String HTTP_ADMIN = "https://portal.example/";

    @Bind(R.id.shanghu_ll)
    LinearLayout mShanghuLl;

    @Bind(R.id.me_scroll_view)
    ScrollView mMeScrollView;

    /**
     * Badge counts for the order shortcuts, in order: pending payment, awaiting shipment, awaiting
     * receipt; each is hidden when its count is zero or below.
     */
    @Bind(R.id.unread_number_tip_1)
    DropFake mUnreadNumberTip1;
    @Bind(R.id.unread_number_tip_2)
    DropFake mUnreadNumberTip2;
    @Bind(R.id.unread_number_tip_3)
    DropFake mUnreadNumberTip3;

    @Bind(R.id.maiqu_tv)
    TextView mMaiquTv;

    @Bind(R.id.comment_tv)
    TextView mCommentTv;

    @Bind(R.id.follow_tv)
    TextView mFollowTv;

    @Bind(R.id.friends_tv)
    TextView mFriendsTv;

    @Bind(R.id.opened_vip_iv)
    TextView mOpenedVipIv;

    @Bind(R.id.sign_tv)
    TextView mSignTv;

    @Bind(R.id.level_tv)
    ImageView mLevelTv;

    @Bind(R.id.nickname_tv)
    TextView mNicknameTv;

    @Bind(R.id.head_img)
    ImageView mHeadImg;

    /**
     * Handles of the in-flight requests. Each refresh replaces the stored handle, so a cancel
     * reaches only the most recent request of each kind.
     */
    private Call<ResultMaiquSizeBean> mResultMaiquSizeBeanCall;
    private Call<CommentZanResultBean> mCommentZanResultBeanCall;
    private Call<CountBean> mCountBeanCall;
    private Call<CountBean> mCountBeanCall1;
    private Call<OrderNumBean> mOrderNumBeanCall;

    /**
     * Request code for SettingActivity; onActivityResult reacts to it only when the result is
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_EXIT_LOGIN = 105;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content is shown at once, and the counters and profile fill in later when their
        // requests return.
        mLoadService.showSuccess();
        UIUtils.iosStyle(mMeScrollView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The counters are refreshed after any returning activity, whatever the request or result
        // code, because a child screen may have changed follows, fans or posts.
        super.onActivityResult(requestCode, resultCode, data);
        refreshCount();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EXIT_LOGIN:
                    // Returning OK from settings broadcasts a ShowUnreadNum event to other
                    // EventBus subscribers.
                    EventBus.getDefault().post(new ShowUnreadNum(false, true, 0));
                    break;
            }
        }
    }


    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent, and the view is then returned to BaseFragment for placement.
        View view = inflater.inflate(R.layout.fragment_me, null);
        // Fills every @Bind field from this view. The callbacks below test those fields for null
        // because ButterKnife.unbind in onDestroyView clears them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty, so a retry request from the load layer does nothing here.
     */
    @Override
    protected void reload() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh profile data goes to refreshInfo, and a failed load leaves the header unchanged.
        UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
            @Override
            public void loadComplete(BaseUserInfoBean userInfoBean) {
                refreshInfo(userInfoBean);
            }

            @Override
            public void onFailure() {

            }
        });
        // The order badge request runs on every resume. Its handle is stored so that onPause can
        // cancel it.
        mOrderNumBeanCall = RetrofitManager
                .webApi(OtherApi.class)
                .orderNum();
        mOrderNumBeanCall.enqueue(new BaseRetrofitCallback<OrderNumBean>() {
            @Override
            protected void onSuccess(Call<OrderNumBean> call, OrderNumBean response) {
                // Example: a response with 3 pending payments, 0 awaiting shipment and 2 awaiting
                // receipt shows "3" on the first badge, hides the second and shows "2" on the
                // third.
                if (response.getPendingPayment() > 0) {
                    mUnreadNumberTip1.setVisibility(View.VISIBLE);
                    mUnreadNumberTip1.setText(response.getPendingPayment() + "");
                } else {
                    mUnreadNumberTip1.setVisibility(View.GONE);
                }
                if (response.getWaitPost() > 0) {
                    mUnreadNumberTip2.setVisibility(View.VISIBLE);
                    mUnreadNumberTip2.setText(response.getWaitPost() + "");
                } else {
                    mUnreadNumberTip2.setVisibility(View.GONE);
                }
                if (response.getWaitReceive() > 0) {
                    mUnreadNumberTip3.setVisibility(View.VISIBLE);
                    mUnreadNumberTip3.setText(response.getWaitReceive() + "");
                } else {
                    mUnreadNumberTip3.setVisibility(View.GONE);
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
        // The four social counters are requested separately after the order request is queued, and
        // each one updates its own TextView when it returns.
        refreshCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reads the cached profile, with no network call, and then
        // refetches the counters.
        if (!hidden) {
            updateView();
            refreshCount();
        } else {
            // Hiding the fragment cancels the same five requests that onPause cancels, so no
            // callback writes into views that are not visible.
            if (null != mOrderNumBeanCall) {
                mOrderNumBeanCall.cancel();
            }
            if (null != mResultMaiquSizeBeanCall) {
                mResultMaiquSizeBeanCall.cancel();
            }
            if (null != mCommentZanResultBeanCall) {
                mCommentZanResultBeanCall.cancel();
            }
            if (null != mCountBeanCall) {
                mCountBeanCall.cancel();
            }
            if (null != mCountBeanCall1) {
                mCountBeanCall1.cancel();
            }
        }
    }

    /**
     * Starts four independent requests with no ordering between their replies. It is called from
     * onResume, onHiddenChanged and onActivityResult.
     */
    private void refreshCount() {
        maiquCount();
        maiquCommentCount();
        followSize();
        friendSize();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The requests are cancelled when the fragment pauses, and onResume queues them all again.
        if (null != mOrderNumBeanCall) {
            mOrderNumBeanCall.cancel();
        }
        if (null != mResultMaiquSizeBeanCall) {
            mResultMaiquSizeBeanCall.cancel();
        }
        if (null != mCommentZanResultBeanCall) {
            mCommentZanResultBeanCall.cancel();
        }
        if (null != mCountBeanCall) {
            mCountBeanCall.cancel();
        }
        if (null != mCountBeanCall1) {
            mCountBeanCall1.cancel();
        }
    }

    private void friendSize() {
        // The request uses the user id saved under "user_id" and puts the server's count into the
        // friends counter.
        mCountBeanCall1 = RetrofitManager
                .webApi(OtherApi.class)
                .fansCount(SpUtil.getString("user_id"));
        mCountBeanCall1.enqueue(new BaseRetrofitCallback<CountBean>() {
            @Override
            protected void onSuccess(Call<CountBean> call, CountBean response) {
                // The null check skips the update when the reply arrives after the view was
                // unbound.
                if (null != mFriendsTv) {
                    mFriendsTv.setText(response.getData() + "");
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    private void followSize() {
        // The follow count uses the same saved user id and the same CountBean reply shape as
        // friendSize, but it keeps a separate handle.
        mCountBeanCall = RetrofitManager
                .webApi(OtherApi.class)
                .followCount(SpUtil.getString("user_id"));
        mCountBeanCall.enqueue(new BaseRetrofitCallback<CountBean>() {
            @Override
            protected void onSuccess(Call<CountBean> call, CountBean response) {
                if (null != mFollowTv) {
                    mFollowTv.setText(response.getData() + "");
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    private void maiquCommentCount() {
        // The comment count comes from the HappyWheatQueryMS service and shows the reply's result
        // value.
        mCommentZanResultBeanCall = RetrofitManager
                .webApi(HappyWheatQueryMS.class)
                .commentCount(SpUtil.getString("user_id"));
        mCommentZanResultBeanCall.enqueue(new BaseRetrofitCallback<CommentZanResultBean>() {
            @Override
            protected void onSuccess(Call<CommentZanResultBean> call, CommentZanResultBean response) {
                if (null != mCommentTv) {
                    mCommentTv.setText(response.getResult() + "");
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    private void maiquCount() {
        // This request sends no user id argument, unlike the other three counters.
        mResultMaiquSizeBeanCall = RetrofitManager
                .webApi(HappyWheatQueryMS.class)
                .wodeMaiquSize();
        mResultMaiquSizeBeanCall.enqueue(new BaseRetrofitCallback<ResultMaiquSizeBean>() {
            @Override
            protected void onSuccess(Call<ResultMaiquSizeBean> call, ResultMaiquSizeBean response) {
                // Only this counter checks isSuccess, so a reply that is not successful leaves the
                // previous number on screen.
                if (response.isSuccess() && null != mMaiquTv) {
                    mMaiquTv.setText(response.getResult() + "");
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }


    /**
     * Every listed id is dispatched through the switch below. An id added here without a case does
     * nothing when tapped.
     */
    @OnClick({R.id.xiaofei_jilu_tv, R.id.money_package_tv, R.id.xinshou_yindao_tv, R.id.daifukaung_tv, R.id.daifahuo_tv, R.id.daishouhuo_tv, R.id.yiwancheng_ll, R.id.order_tv, R.id.yaoqing_haoyou_tv, R.id.hexiao_tv, R.id.lianmeng_ll, R.id.dingdan_guanli_tv, R.id.jiezhang_tongji_ll, R.id.coupon_tongji_ll, R.id.shoyi_mingxi_tv, R.id.coupon_bg_sett_ll, R.id.maiqu_fl, R.id.friends_ll, R.id.follow_ll, R.id.comment_ll, R.id.opened_vip_iv, R.id.setting_iv, R.id.head_img, R.id.right_iv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.xiaofei_jilu_tv:
                startActivity(ConsumptionActivity.class);
                break;
            case R.id.money_package_tv:
                startActivity(MoneyPackageActivity.class);
                break;
            case R.id.xinshou_yindao_tv:
                startActivity(NewGuideActivity.class);
                break;
            case R.id.yaoqing_haoyou_tv:
                startActivity(ShareQrCodeActivity.class);
                break;
            // The avatar and the arrow beside it open the same profile screen.
            case R.id.right_iv:
            case R.id.head_img:
                startActivity(PcActivity.class);
                break;
            case R.id.daifahuo_tv:
                startActivity(OrderActivity.class, ORDER_FLAG, 2);
                break;
            case R.id.daifukaung_tv:
                startActivity(OrderActivity.class, ORDER_FLAG, 1);
                break;
            case R.id.daishouhuo_tv:
                startActivity(OrderActivity.class, ORDER_FLAG, 3);
                break;
            case R.id.yiwancheng_ll:
                startActivity(OrderActivity.class, ORDER_FLAG, 4);
                break;
            // Opens OrderActivity with no ORDER_FLAG extra, unlike the four status shortcuts above
            // it.
            case R.id.order_tv:
                startActivity(OrderActivity.class);
                break;
            // WodeMaiquActivity is selected with "maiqu_action": 1 for the user's posts, 2 for
            // comments, 3 for follows and 4 for friends, matching the four counters.
            case R.id.follow_ll:
                startActivity(WodeMaiquActivity.class, "maiqu_action", 3);
                break;
            case R.id.friends_ll:
                startActivity(WodeMaiquActivity.class, "maiqu_action", 4);
                break;
            case R.id.maiqu_fl:
                startActivity(WodeMaiquActivity.class, "maiqu_action", 1);
                break;
            case R.id.comment_ll:
                startActivity(WodeMaiquActivity.class, "maiqu_action", 2);
                break;
            case R.id.opened_vip_iv:
                startActivity(VipActivity.class);
                break;
            case R.id.setting_iv:
                // This is the only screen started for a result; its RESULT_OK reply is handled in
                // onActivityResult.
                startActivityForResult(SettingActivity.class,REQUEST_CODE_EXIT_LOGIN);
                break;
            case R.id.hexiao_tv:
                startActivity(ShanghuHexiaoActivity.class);
                break;
            case R.id.lianmeng_ll:
                // The five merchant web entries differ only in the page path added to HTTP_ADMIN.
                startActivity(ShanghuWebViewActivity.class, "shanghu_url", HTTP_ADMIN + "business/MyAlliance.html?header=");
                break;
            case R.id.dingdan_guanli_tv:
                startActivity(ShanghuWebViewActivity.class, "shanghu_url", HTTP_ADMIN + "business/orderManagement.html?header=");
                break;
            case R.id.jiezhang_tongji_ll:
                startActivity(ShanghuWebViewActivity.class, "shanghu_url", HTTP_ADMIN + "business/settleAccounts.html?header=");
                break;
            case R.id.coupon_tongji_ll:
                startActivity(ShanghuWebViewActivity.class, "shanghu_url", HTTP_ADMIN + "business/statistics.html?header=");
                break;
            case R.id.shoyi_mingxi_tv:
                startActivity(ShanghuWebViewActivity.class, "shanghu_url", HTTP_ADMIN + "business/transactionDetail.html?header=");
                break;
            case R.id.coupon_bg_sett_ll:
                startActivity(AddCouponBgActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so late Retrofit callbacks find null views and skip their
        // updates.
        ButterKnife.unbind(this);
    }

    /**
     * Bound in getContentViewId like the fields above, even though they are declared after the
     * methods.
     */
    @Bind(R.id.gender_age_ll)
    LinearLayout gender_age_ll;
    @Bind(R.id.gender_iv)
    ImageView genderIv;
    @Bind(R.id.age_tv)
    TextView mAgeTv;

    /**
     * Picks the badge background and the white gender icon, then the age text. The icon set
     * earlier in refreshInfo is replaced by the icon chosen here.
     */
    private void setGender(BaseUserInfoBean userInfoBean) {
        Drawable girlDrawable = UIUtils.getDrawable(R.drawable.gender_age_bg_1);
        Drawable boyDrawable = UIUtils.getDrawable(R.drawable.gender_age_bg_2);
        String gender = userInfoBean.getSex();
        // Any value other than the trimmed "男" literal gets the girl style, and a null or empty
        // sex does too.
        if (TextUtils.isEmpty(gender) || !"男".equals(gender.trim())) {//判断女性
            gender_age_ll.setBackground(girlDrawable);
            genderIv.setImageResource(R.drawable.girl_white);
        } else {
            gender_age_ll.setBackground(boyDrawable);
            genderIv.setImageResource(R.drawable.boy_white);
        }

        String userAge = userInfoBean.getAge();
        // The "未知" age placeholder is shown as "0", and any other value is shown unchanged.
        if ("未知".equals(userAge)) {
            userAge = "0";
        }
        mAgeTv.setText(userAge);
    }

    private void updateView() {
        // Reads the profile cached as JSON. When the read returns null, the header keeps its
        // current contents.
        BaseUserInfoBean baseUserInfoBean = CacheJsonTool.readJson2Bean(CacheJsonTool.txt1, BaseUserInfoBean.class);
        if (null == baseUserInfoBean) {
            return;
        }
        refreshInfo(baseUserInfoBean);
    }

    private void refreshInfo(BaseUserInfoBean baseUserInfoBean) {
        // Either saved flag switches the label to the member-centre text, and the label is never
        // switched back when both flags are false.
        if (SpUtil.getBoolean("user_is_vip") || SpUtil.getBoolean("vip_pay_success")) {
            if (null != mOpenedVipIv) {
                mOpenedVipIv.setText("会员中心 >");
            }
        }
        // The gender branch runs only while the views are bound, and setGender also writes
        // gender_age_ll and mAgeTv.
        if (null != genderIv) {
            String userGender = baseUserInfoBean.getSex();
            if ("女".equals(userGender)) {
                genderIv.setImageResource(R.drawable.girl);
            } else {
                genderIv.setImageResource(R.drawable.boy);
            }
            setGender(baseUserInfoBean);
        }

        // The level icon is vip_1 for VIP users and vip_0 for others, unless the next check
        // overrides it.
        if (null != mLevelTv) {
            if (baseUserInfoBean.isIsVip()) {
                mLevelTv.setImageResource(R.drawable.vip_1);
            } else {
                mLevelTv.setImageResource(R.drawable.vip_0);
            }
            if (baseUserInfoBean.isIsVip()) {
                mLevelTv.setImageResource(R.drawable.vip_1);
            } else {
                mLevelTv.setImageResource(R.drawable.vip_0);
            }
            // When the phone saved under "mxj_user_phone" equals this fixed string, the icon
            // becomes vip_7 whatever the VIP status is.
            if ("13800000000".equals(SpUtil.getString("mxj_user_phone"))) {
                mLevelTv.setImageResource(R.drawable.vip_7);
            }
        }

        // The nickname is set through UIUtils.setContent rather than setText directly.
        UIUtils.setContent(mNicknameTv, baseUserInfoBean.getNickName());
        if (null != mSignTv) {
            String signature = baseUserInfoBean.getPersonalitySignature();
            mSignTv.setText(signature);
        }
        // The avatar is loaded through the image loader, which is given this fragment along with
        // the image view.
        String headImg = baseUserInfoBean.getHeadPortrait();
        ImageLoaderUtil.getInstance().displaySmallImage(this, headImg, mHeadImg);
    }
}
