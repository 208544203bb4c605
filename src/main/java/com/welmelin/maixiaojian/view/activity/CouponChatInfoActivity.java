/*
 * Shows a swipeable deck of user cards, fetched five at a time from one of three list endpoints
 * chosen by the coupon type in the launching Intent. initView reads the extras and stored filter
 * values and requests page 1. Each response goes through setFriendList, which fills the header,
 * may start red-package requests, and passes the users to fillViewPager; its page listener fetches
 * later pages as the user swipes. Follow toggles on the cards write the new state back into the
 * shared user bean. When a detail screen opened from the header returns OK, the coupon position
 * goes back to this screen's caller and this screen closes.
 */
package com.welmelin.maixiaojian.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.AlphaAndScalePageTransformer;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CouponFriendListBean;
import com.welmelin.maixiaojian.mode.bean.CouponRedPackageStatusBean;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.FriendRedMoneyBean;
import com.welmelin.maixiaojian.mode.bean.OpenRedpackageResultBean;
import com.welmelin.maixiaojian.mode.bean.UseRedRecordBean;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.uikit.impl.NimUIKitImpl;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.StringUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ToastUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.custom.CircleImageView;
import com.welmelin.maixiaojian.view.fragment.CouponPickFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CouponChatInfoActivity extends BaseActivity {

    /**
     * Keys under which SpUtil holds the sex, age code and constellation filter values; initView
     * reads all three to build the first request.
     */
    public static final String SEX = "sex";
    public static final String AGE = "age";
    public static final String CONSTE = "conste";

    /**
     * Intent extra key for UserInfoActivity, set only for type 3 coupons that have a theme,
     * holding subtitle and theme joined by "@".
     */
    public static final String COUPON_SUBTILTE_THEME = "coupon_subtilte_theme";
    /**
     * Same value as the literal 105 that toMaiquInfo, toCouponInfo and onActivityResult use as
     * their request code, so they only match while the two stay equal.
     */
    public static final int CHAT_TO_INFO = 105;

    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.friend_headImg_iv)
    CircleImageView mFriendHeadImgIv;
    @Bind(R.id.friend_publish_time_tv)
    TextView mFriendPublishTimeTv;
    @Bind(R.id.friend_name_tv)
    TextView mFriendNameTv;
    @Bind(R.id.view_maiqu_info_iv)
    TextView mViewMaiquInfoIv;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.current_count_tv)
    TextView mCurrentCountTv;
    @Bind(R.id.friend_content_ll)
    LinearLayout mFriendContentLl;
    @Bind(R.id.red_package_iv)
    ImageView mRedPackageIv;
    @Bind(R.id.red_package_money_tv)
    TextView mRedPackageMoneyTv;
    @Bind(R.id.wode_red_package_ll)
    LinearLayout mWodeRedPackageLl;
    @Bind(R.id.empty_iv)
    ImageView mEmptyIv;
    @Bind(R.id.exist_tv)
    TextView mExistTv;
    @Bind(R.id.empty_rl)
    RelativeLayout mEmptyRl;
    @Bind(R.id.maiqu_title_ll)
    LinearLayout mMaiquTitleLl;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.chat_page_layout)
    LinearLayout mChatPageLayout;

    /**
     * mCoupId keys the person, maiqu and red-package requests and the coupon detail extra;
     * mGroupId keys only the merchant list request.
     */
    private String mCoupId;
    private String mGroupId;

    /**
     * Holds the most recent page returned by the server. After page 1 the adapter keeps its own
     * list, which grows as pages are appended.
     */
    private List<CouponFriendListBean.ResultBean.CouponUserListModelsBean> mChatList;
    private MyPagerAdapter mMyPagerAdapter;
    /**
     * Set when a list request fails, and cleared by the next successful response through
     * showContent; while set, toMaiquInfo and toCouponInfo ignore taps.
     */
    private boolean mIsError;
    /**
     * Server-reported total of matching users, used by the "n / total" indicator and by the paging
     * listener to decide whether another page exists.
     */
    private int mTotal;
    /**
     * Theme and subtitle of a type 3 result with line breaks removed, combined into the extra
     * passed to UserInfoActivity.
     */
    private String mTheme;
    private String mSubTitle;
    /**
     * Boxed, but filled from getBooleanExtra with default false, so it is not null once initView
     * has run. It chooses between showing the red-package record and querying its status, and
     * hides the filter button.
     */
    private Boolean mIsFa;
    /**
     * Only when this is set does a type 3 result start any red-package request.
     */
    private boolean mIsRedbag;
    /**
     * Each new list request overwrites this, so it always holds the latest one, which is the only
     * request onDestroy can cancel.
     */
    private Call<CouponFriendListBean> mCouponFriendListBeanCall;
    private boolean mIsExist;
    /**
     * Selects the endpoint: 0–2 merchant list with filters, 3 person list, 4 maiqu list. The
     * default -1, used when the extra is missing, makes loadData send nothing, so the loading
     * layout stays up.
     */
    private int mCouponType;
    /**
     * Position handed over by the caller and forwarded to CouponInfoActivity.
     */
    private int coupon_position;
    /**
     * Last successful result; toMaiquInfo needs it non-null because it sends its subtitle.
     */
    private CouponFriendListBean.ResultBean mResult;

    /**
     * Current filter values. initView replaces them from SpUtil, and the paging listener reuses
     * them so later pages are fetched with the same filter as page 1.
     */
    String sex = "";
    String conste = "";
    int age = 0;
    /**
     * Defaults that initView replaces with the floats stored under user_loaction_x and
     * user_loaction_y; both are sent with every list request.
     */
    private float mX = 116.397865f;
    private float mY = 39.924213f;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_chat_info;
    }

    /**
     * Static reference to the most recently created instance, assigned at the start of initView.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;


    /**
     * Builds the dialogs shown after opening a red package; mCustomDialog holds the one on screen
     * so its buttons can dismiss it.
     */
    DialogUtil mDialogUtil;
    AlertDialog mCustomDialog;


    @Override
    protected void setListener() {
        // The lambda reads mExtendsDialog only when tapped, so it works even though the field is
        // assigned on the next statement.
        mToolbarRightText.setOnClickListener((v) -> mExtendsDialog.showDialog());
        mToolbarRightText.setText("筛选");
        mExtendsDialog = new CouponChatInfoFilterDialog(CouponChatInfoActivity.this, mContext, R.layout.maiqu_shaixuan_dialog)
                .backgroundLight(0)
                .fromTop()
                .fullWidth();


        // mIsExist is filled in initView, so this toast only appears if initView has already run
        // by this point.
        if (mIsExist) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("已经捡过此券，可在麦筐中查看");
        }

    }


    /**
     * Turns a string built by getSb back into the request value. The last character, the trailing
     * comma, is dropped; then "不限" maps to "", "男性" to "男", and anything else to "女". Example:
     * "男性," gives "男性" and then "男". Null or empty input gives "".
     */
    final String getTextSex(String s) {
        String text = "";
        if (!TextUtils.isEmpty(s)) {
            String substring = s.substring(0, s.length() - 1);
            switch (substring) {
                case "不限":
                    text = "";
                    break;
                case "男性":
                    text = "男";
                    break;
                default:
                    text = "女";
                    break;
            }

        }
        return text;
    }

    /**
     * Reverse of getTextSex, for showing a stored value as a label: "" gives "不限", "男" gives "男性",
     * any other value gives "女性". A null argument throws, as a switch on a null String does.
     */
    final String getSexText(String sex) {
        String text = "";

        switch (sex) {
            case "":
                text = "不限";
                break;
            case "男":
                text = "男性";
                break;
            default:
                text = "女性";
                break;
        }


        return text;
    }


    /**
     * Strips the trailing comma getSb appends, so "A," becomes "A"; null or empty input gives "".
     */
    final String getTextConste(String s) {
        String text = "";

        if (!TextUtils.isEmpty(s)) {
            String substring = s.substring(0, s.length() - 1);
            text = substring;
        }
        return text;
    }


    /**
     * Maps an age label from getSb to the code sent in requests: "不限," gives 0, "18-25岁," gives 1,
     * "26-35岁," gives 2, and any other non-empty string gives 3. Null or empty input gives 0.
     * getAgeText maps the codes back to labels.
     */
    final int getTextAge(String s) {
        int age = 0;
        if (!TextUtils.isEmpty(s)) {
            String substring = s.substring(0, s.length() - 1);
            switch (substring) {
                case "不限":
                    age = 0;
                    break;
                case "18-25岁":
                    age = 1;
                    break;
                case "26-35岁":
                    age = 2;
                    break;
                default:
                    age = 3;
                    break;
            }
        }
        return age;
    }

    /**
     * Joins the text of every selected TextView in list order, each followed by a comma, and
     * returns "" when none is selected. With two selected the result holds both, e.g. "A,B,", and
     * the getText methods above strip only the final comma.
     */
    final String getSb(List<TextView> arrayList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arrayList.size(); i++) {
            TextView textView = arrayList.get(i);
            if (textView.isSelected()) {
                sb.append(textView.getText().toString() + ",");
            }
        }
        return sb.toString();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initView(Bundle savedInstanceState) {

        mActivity = CouponChatInfoActivity.this;

        // Stored coordinates replace the field defaults before the first request uses them.
        mX = SpUtil.getFloat("user_loaction_x");
        mY = SpUtil.getFloat("user_loaction_y");

        mDialogUtil = new DialogUtil("", CouponChatInfoActivity.this);

        // Shows the loading layout until the first list response arrives.
        showContent(false, false);
        setToolBarTitle("一起捡券的人");

        Intent intent = getIntent();
        mCoupId = intent.getStringExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID);
        mGroupId = intent.getStringExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID);
        // Missing extras fall back to: not a red bag, not already picked, type -1 (no request),
        // not fa, position -1.
        mIsRedbag = intent.getBooleanExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, false);
        mIsExist = intent.getBooleanExtra(CouponPickFragment.COUPON_ITEM_EXIST, false);
        mCouponType = intent.getIntExtra(CouponPickFragment.COUPON_ITEM_TYPE, -1);
        mIsFa = intent.getBooleanExtra("coupon_isfa", false);
        coupon_position = intent.getIntExtra("coupon_position", -1);


        sex = SpUtil.getString(SEX);
        age = SpUtil.getInt(AGE);
        conste = SpUtil.getString(CONSTE);


        // Page 1 with shaoxuan false, so an empty first page also hides the filter button.
        loadData(1, sex, age, conste, false);


        // Type 4 links the title row and info link to the maiqu detail, and types 0–2 link them to
        // the coupon detail. Type 3 gets neither listener.
        switch (mCouponType) {
            case 4:
                mViewMaiquInfoIv.setVisibility(View.VISIBLE);
                mMaiquTitleLl.setOnClickListener((v) -> toMaiquInfo());
                mViewMaiquInfoIv.setOnClickListener((v) -> toMaiquInfo());
                break;
            default:
                break;
        }

        switch (mCouponType) {
            case 0:
            case 1:
            case 2:
                mViewMaiquInfoIv.setVisibility(View.VISIBLE);
                mMaiquTitleLl.setOnClickListener((v) -> toCouponInfo());
                mViewMaiquInfoIv.setOnClickListener((v) -> toCouponInfo());
                break;
        }


    }


    /**
     * Ignores fast double taps and taps after a failed load. It also does nothing until a result
     * is loaded, because the result's subtitle is sent as the maiqu id.
     */
    private void toMaiquInfo() {
        if (ClickUtil.isFastDoubleClick() || mIsError) return;
        if (mResult != null) {
            Intent intentMaiqu = new Intent(mContext, MaiquInfoActivity.class);
            intentMaiqu.putExtra("maiqu_bean_id", mResult.getSubTitle());
            CouponChatInfoActivity.this.startActivityForResult(intentMaiqu, 105);
        }
    }


    /**
     * Unlike toMaiquInfo this does not wait for a loaded result, since it only sends the coupon id
     * and position taken from the Intent.
     */
    private void toCouponInfo() {
        if (ClickUtil.isFastDoubleClick() || mIsError) return;
        Intent intent = new Intent(mContext, CouponInfoActivity.class);
        intent.putExtra("coupon_id", mCoupId);
        intent.putExtra("coupon_position", coupon_position);
        CouponChatInfoActivity.this.startActivityForResult(intent, 105);
    }


    /**
     * showSuccess picks which of the content and loading layouts is visible, and error is stored
     * for the detail links. The failure callbacks pass (true, true), so the content layout is
     * shown even when the load failed.
     */
    public void showContent(boolean showSuccess, boolean error) {
        mIsError = error;
        if (showSuccess) {
            mLoadingLl.setVisibility(View.GONE);
            mChatPageLayout.setVisibility(View.VISIBLE);
        } else {
            mChatPageLayout.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * All page requests go through here, and user_id is read afresh on each call. Only the
     * merchant types 0–2 send sex, age and conste. shaoxuan is passed on to setFriendList, where
     * it decides whether an empty list hides the filter button.
     */
    final void loadData(int page, String sex, int age, String conste, boolean shaoxuan) {
        String user_id = SpUtil.getString("user_id");
        switch (mCouponType) {
            case 0:
            case 1:
            case 2:
                merchantUser(page, user_id, sex, age, conste, shaoxuan);
                break;

            case 3:
                personUser(page, user_id, shaoxuan);
                break;

            case 4:
                maiquUser(page, user_id, shaoxuan);
                break;

            default:
                break;
        }
    }


    /**
     * The page size 5 here and in the two other loaders must match the 5 used by the paging
     * listener, both in its trigger positions and in its mTotal check.
     */
    private void maiquUser(final int page, String user_id, boolean shaoxuan) {
        mCouponFriendListBeanCall = RetrofitManager.webApi(CouponQueryMS.class).maiquFriendList(mCoupId, user_id, mX, mY, page, 5);
        mCouponFriendListBeanCall.enqueue(new BaseRetrofitCallback<CouponFriendListBean>() {

            @Override
            protected void onSuccess(Call<CouponFriendListBean> call, CouponFriendListBean couponFriendListBean) {
                showContent(true, false);
                setFriendList(couponFriendListBean, page, shaoxuan);
            }

            // On failure the content layout is shown with mIsError set, and the info link is
            // hidden.
            @Override
            public void mxjFailure() {
                showContent(true, true);
                mViewMaiquInfoIv.setVisibility(View.GONE);
            }
        });
    }

    private void merchantUser(final int page, String user_id, String sex, int age, String conste, boolean shaoxuan) {
        mCouponFriendListBeanCall = RetrofitManager.webApi(CouponQueryMS.class).merchantCouponList(mGroupId, user_id, sex, age, conste, mX, mY, page, 5);
        mCouponFriendListBeanCall.enqueue(new BaseRetrofitCallback<CouponFriendListBean>() {

            @Override
            protected void onSuccess(Call<CouponFriendListBean> call, CouponFriendListBean couponFriendListBean) {
                showContent(true, false);
                setFriendList(couponFriendListBean, page, shaoxuan);
            }

            @Override
            public void mxjFailure() {
                showContent(true, true);
                mViewMaiquInfoIv.setVisibility(View.GONE);
            }
        });
    }

    private void personUser(final int page, String user_id, boolean shaoxuan) {
        mCouponFriendListBeanCall = RetrofitManager.webApi(CouponQueryMS.class).personCouponList(mCoupId, user_id, mX, mY, page, 5);
        mCouponFriendListBeanCall.enqueue(new BaseRetrofitCallback<CouponFriendListBean>() {

            @Override
            protected void onSuccess(Call<CouponFriendListBean> call, CouponFriendListBean couponFriendListBean) {
                showContent(true, false);
                setFriendList(couponFriendListBean, page, shaoxuan);
            }

            @Override
            public void mxjFailure() {

                // Unlike the other two loaders, failure here leaves the info link's visibility as
                // it is.
                showContent(true, true);
            }
        });
    }

    /**
     * Cancels only the latest list request; red-package, per-card and follow requests are not
     * cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCouponFriendListBeanCall != null) {
            mCouponFriendListBeanCall.cancel();
        }
    }

    /**
     * Runs for every page, so the header text and, for type 3, the red-package requests are
     * repeated whenever a later page arrives. A response whose isSuccess is false changes nothing,
     * leaving the layout state the caller set with showContent. Titles have CR and LF removed so
     * they stay on one line.
     */
    private void setFriendList(CouponFriendListBean couponFriendListBean, int page, boolean shaoxuan) {
        if (couponFriendListBean.isSuccess()) {
            mResult = couponFriendListBean.getResult();
            String logo = mResult.getLogo();
            mFriendNameTv.setText(mResult.getTitle().replaceAll("\r|\n", ""));
            mChatList = mResult.getCouponUserListModels();
            mTotal = mResult.getTotal();
            switch (mCouponType) {
                case 0:
                case 1:
                case 2:
                    mFriendPublishTimeTv.setText(mResult.getSubTitle().replaceAll("\r|\n", ""));
                    loadLogo(logo);
                    break;
                case 3:
                    mTheme = mResult.getTheme().replaceAll("\r|\n", "");
                    mSubTitle = (mResult.getSubTitle()).replaceAll("\r|\n", "");
                    mFriendPublishTimeTv.setText(mSubTitle + " | " + mTheme);
                    loadLogo(logo);
                    // Only red-bag coupons: with mIsFa the user's own record is shown, otherwise
                    // its status is queried so that it can be opened.
                    if (mIsRedbag) {
                        if (mIsFa) {
                            useHistroyRecored();
                        } else {
                            redPackageStatus();
                        }
                    }
                    break;
                case 4:
                    if (mResult.isIsAnonymous()) {
                        mFriendHeadImgIv.setImageResource(R.drawable.niming_icon);
                        mFriendNameTv.setText("匿名");
                    } else {
                        loadLogo(logo);
                    }
                    break;
                default:
                    break;
            }
            // The filter button is visible only for types 0–2 when mIsFa is false.
            if (mIsFa || mCouponType == 3 || mCouponType == 4) {
                mToolbarRightText.setVisibility(View.GONE);
            } else {
                mToolbarRightText.setVisibility(View.VISIBLE);
            }

            // An empty list shows the empty layout instead of the cards. During a filtered load
            // (shaoxuan true) the filter button stays visible so the filter can be changed again.
            if (mChatList != null && mChatList.size() > 0) {
                mEmptyRl.setVisibility(View.GONE);
                mFriendContentLl.setVisibility(View.VISIBLE);
                fillViewPager(mChatList, page);
            } else {
                mEmptyRl.setVisibility(View.VISIBLE);
                mFriendContentLl.setVisibility(View.GONE);
                if (!shaoxuan) {
                    mToolbarRightText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isDestroyed exists only from API 17, so below that the logo is never loaded. The check also
     * skips loading once the activity is destroyed, since Glide rejects loads tied to a destroyed
     * Activity.
     */
    private void loadLogo(String logo) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (!isDestroyed()) {
                Glide.with(this).load(logo).into(mFriendHeadImgIv);

            }
        }
    }

    //获取我的红包记录
    private void useHistroyRecored() {
        // On success the section is shown with remaining over total amount, each formatted by
        // StringUtil.getDecimal, followed by 元. Failures change nothing.
        RetrofitManager.webApi(OtherApi.class).redBagHistoryRecord(mCoupId).enqueue(new BaseRetrofitCallback<UseRedRecordBean>() {
            @Override
            protected void onSuccess(Call<UseRedRecordBean> call, UseRedRecordBean response) {
                mWodeRedPackageLl.setVisibility(View.VISIBLE);
                mRedPackageMoneyTv.setText(StringUtil.getDecimal(response.getLeaveMoney()) + "/" + StringUtil.getDecimal(response.getMoney()) + "元");
            }

            @Override
            public void mxjFailure() {
            }
        });
    }

    //获取我的红包状态
    private void redPackageStatus() {
        // The callback keeps a reference to the activity so it can update the red-package image.
        RetrofitManager.webApi(OtherApi.class).redStatus(mCoupId).enqueue(new RedPackageStatusCallback(this));
    }


    //打开红包
    final void openRedPackage() {
        // Shows a spinner that OpenRedPackageCallback dismisses on both success and failure.
        showLoadingDialog();
        RetrofitManager.webApi(OtherApi.class).openRedPackage(mCoupId).enqueue(new OpenRedPackageCallback(this));
    }


    /**
     * Status 0 shows open_red_package_select and makes the image open the package on tap. Statuses
     * 1 and 2 show red_package_used and red_package_past and turn clicks off. Any other status
     * leaves the image as it is.
     */
    static class RedPackageStatusCallback extends BaseRetrofitCallback<CouponRedPackageStatusBean> {
        final CouponChatInfoActivity activity;

        RedPackageStatusCallback(CouponChatInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(Call<CouponRedPackageStatusBean> call, CouponRedPackageStatusBean response) {
            switch (response.getStatus()) {
                case 0:
                    this.activity.mRedPackageIv.setImageResource(R.drawable.open_red_package_select);
                    this.activity.mRedPackageIv.setOnClickListener(v -> {
                        if (!ClickUtil.isFastDoubleClick()) {
                            this.activity.openRedPackage();
                        }
                    });
                    return;
                case 1:
                    this.activity.mRedPackageIv.setImageResource(R.drawable.red_package_used);
                    this.activity.mRedPackageIv.setClickable(false);
                    return;
                case 2:
                    this.activity.mRedPackageIv.setImageResource(R.drawable.red_package_past);
                    this.activity.mRedPackageIv.setClickable(false);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void mxjFailure() {
        }
    }


    static class OpenRedPackageCallback extends BaseRetrofitCallback<OpenRedpackageResultBean> {
        final CouponChatInfoActivity activity;

        OpenRedPackageCallback(CouponChatInfoActivity activity) {
            this.activity = activity;
        }

        /**
         * The image is switched to red_package_used whether or not the open succeeded. A
         * successful response shows a dialog with the amount parsed from its data; otherwise the
         * open_red_package_past layout is shown.
         */
        @Override
        protected void onSuccess(Call<OpenRedpackageResultBean> call, OpenRedpackageResultBean response) {
            this.activity.dismissDialog();
            refreshRedPackageStatus(R.drawable.red_package_used);
            if (response.isSuccess()) {
                View view = this.activity.inflate(R.layout.open_red_package);
                ((TextView) view.findViewById(R.id.open_red_package_money_tv)).setText("" + StringUtil.getDecimal(Double.valueOf(response.getData())));
                // The lambda reads mCustomDialog when tapped, after the next line has stored the
                // new dialog, so it dismisses this dialog and not an earlier one.
                view.findViewById(R.id.start_chat_tv).setOnClickListener(v -> this.activity.mCustomDialog.dismiss());
                this.activity.mCustomDialog = this.activity.mDialogUtil.createCustomDialog(view);
                return;
            }
            View view = this.activity.inflate(R.layout.open_red_package_past);
            view.findViewById(R.id.close_iv).setOnClickListener(v -> this.activity.mCustomDialog.dismiss());
            this.activity.mCustomDialog = this.activity.mDialogUtil.createCustomDialog(view);
        }

        /**
         * Clears clicks as well as swapping the image, so this image can no longer send the open
         * request.
         */
        private void refreshRedPackageStatus(int resId) {
            this.activity.mRedPackageIv.setImageResource(resId);
            this.activity.mRedPackageIv.setClickable(false);
        }

        @Override
        public void mxjFailure() {
            this.activity.dismissDialog();
        }
    }


    /**
     * Closes the spinner from showLoadingDialog, and does nothing if that method never ran.
     */
    final void dismissDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
    }


    /**
     * Page 1 builds a new adapter around the response list and resets currentPage, replacing any
     * earlier adapter, for instance after a new filter. Later pages are appended to the existing
     * adapter. Pager settings and the listener are reapplied on each call; clearing listeners
     * first keeps exactly one page listener attached.
     */
    private void fillViewPager(List<CouponFriendListBean.ResultBean.CouponUserListModelsBean> list, int page) {
        if (page == 1) {
            currentPage = 1;
            mMyPagerAdapter = new MyPagerAdapter(list);
            mViewpager.setAdapter(mMyPagerAdapter);
        } else {
            mMyPagerAdapter.addData(list);
        }
        // Up to four cards on each side stay instantiated, so their per-card requests are not
        // resent on each swipe.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setPageMargin(20);
        mViewpager.setPageTransformer(true, new AlphaAndScalePageTransformer());


        mViewpager.clearOnPageChangeListeners();
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicatorTv();
                //每页滑到第4张时加载下一页
                if ((position - 3) % 5 == 0) {
                    if (mTotal > (currentPage * 5)) {
                        currentPage++;
                        loadData(currentPage, sex, age, conste, false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Also refreshed here, because onPageSelected does not run for the item shown when the
        // adapter is first set.
        updateIndicatorTv();
    }

    /**
     * Page most recently requested by the paging listener; fillViewPager resets it to 1 whenever
     * page 1 arrives.
     */
    int currentPage = 1;

    /**
     * Shows the one-based position against mTotal; item 0 of 12 reads "1  /  12" followed by the
     * fixed label.
     */
    private void updateIndicatorTv() {
        int position = mViewpager.getCurrentItem();
        int current = position + 1;
        mCurrentCountTv.setText(current + "  /  " + mTotal + " 一起捡券的有缘人");
    }


    /**
     * Inner, not static, so instantiateItem can read mCouponType and call the activity's inflate.
     * getOuter gives the static follow callbacks a path back to the activity.
     */
    class MyPagerAdapter extends PagerAdapter {

        /**
         * On page 1 this is the response's own list object, and addData appends later pages into
         * it.
         */
        List<CouponFriendListBean.ResultBean.CouponUserListModelsBean> mList;

        MyPagerAdapter(List<CouponFriendListBean.ResultBean.CouponUserListModelsBean> list) {
            mList = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root view of activity_chat_card to be a FrameLayout; any other
            // root type throws here.
            container.removeView((FrameLayout) object);
        }

        /**
         * Appends and notifies so that getCount grows. Pages already built are kept, because
         * PagerAdapter's default getItemPosition reports them unchanged.
         */
        public void addData(List<CouponFriendListBean.ResultBean.CouponUserListModelsBean> data) {
            if (mList != null) {
                mList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds one card for the user at position, adds it to the container, and returns the
            // view itself as the page key, which isViewFromObject compares by identity.
            final CouponFriendListBean.ResultBean.CouponUserListModelsBean mListBean = mList.get(position);
            View view = inflate(R.layout.activity_chat_card);
            TextView nicknameTv = (TextView) view.findViewById(R.id.nickname_tv);
            TextView ageTv = (TextView) view.findViewById(R.id.age_tv);
            TextView onLineTv = (TextView) view.findViewById(R.id.onLine_tv);
            TextView signTv = (TextView) view.findViewById(R.id.sign_tv);
            TextView followText = (TextView) view.findViewById(R.id.follow_text);
            TextView distanceTv = (TextView) view.findViewById(R.id.distance_tv);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            CardView cardView = (CardView) view.findViewById(R.id.card_view);
            ImageView followImg = (ImageView) view.findViewById(R.id.follow_img);
            ImageView genderIv = (ImageView) view.findViewById(R.id.gender_iv);
            LinearLayout gender_age_ll = (LinearLayout) view.findViewById(R.id.gender_age_ll);
            LinearLayout red_package_ll = (LinearLayout) view.findViewById(R.id.red_package_ll);
            TextView red_package_money_tv = (TextView) view.findViewById(R.id.red_package_money_tv);

            // Only type 3 cards ask how much this user received. A positive amount shows the row,
            // zero or less hides it, and a failure leaves the layout default.
            if (mCouponType == 3) {
                RetrofitManager.webApi(OtherApi.class).friendOpenRedbagRecord(mListBean.getCouponId()).enqueue(new BaseRetrofitCallback<FriendRedMoneyBean>() {
                    @Override
                    protected void onSuccess(Call<FriendRedMoneyBean> call, FriendRedMoneyBean friendRedMoneyBean) {
                        double data = friendRedMoneyBean.getData();
                        if (data > 0) {
                            red_package_ll.setVisibility(View.VISIBLE);
                            red_package_money_tv.setText(" ¥ " + UIUtils.getDecimalFormatString(data));
                        } else {
                            red_package_ll.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void mxjFailure() {

                    }
                });


            }


            String userName = mListBean.getUserName();
            // The provider's display text has its square brackets removed; "离线" gets the gray
            // background, and only the last two characters are shown.
            String content = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(userName);

            content = content.replace("]", "").replace("[", "");
            if (!TextUtils.isEmpty(content)) {

                if (content.equals("离线")) {
                    onLineTv.setBackground(UIUtils.getDrawable(R.drawable.online_bg_gray));
                }
                String sub = content.substring(content.length() - 2, content.length());

                onLineTv.setText(sub);
            }


            String dis;
            // A missing or non-numeric distance, caught as an exception, and any distance of zero
            // or less both show "小于10m". Positive values are formatted by UIUtils.getDistance from
            // the original string.
            try {
                Double distance = Double.valueOf(mListBean.getDistance());
                if (distance > 0) {
                    dis = UIUtils.getDistance(mListBean.getDistance());
                } else {
                    dis = "小于10m";
                }
            } catch (Exception e) {

                dis = "小于10m";
            }
            distanceTv.setText(dis);

            if (mListBean.isIsFriend()) {
                followText.setText("已关注");
                followImg.setImageResource(R.drawable.follow_sel);
            } else {
                followText.setText("关注");
                followImg.setImageResource(R.drawable.follow_un_sel);
            }
            // The choice follows the bean's current isFriend, which the callbacks update on
            // success, so consecutive taps alternate between cancel and add. showProgressBar
            // reuses the loading layout as the busy indicator, and both callbacks hide it on
            // success and on error.
            view.findViewById(R.id.follow_ll).setOnClickListener((v) -> {
                getOuter().showProgressBar();
                if (mListBean.isIsFriend()) {
                    FollowUtil.cancelFollow(mListBean.getUserId(),
                            new CancelFollowCallback(MyPagerAdapter.this, mListBean, followText, followImg));
                } else {
                    FollowUtil.addFollow(mListBean.getUserId(),
                            new AddFollowCallback(MyPagerAdapter.this, followText, mListBean, followImg));
                }
            });

            // Opens the user's profile; type 3 coupons with a theme also pass the subtitle@theme
            // extra.
            cardView.setOnClickListener((v) -> {
                Intent intent = new Intent(getOuter().mContext, UserInfoActivity.class);
                if (getOuter().mCouponType == 3 && !TextUtils.isEmpty(getOuter().mTheme))
                    intent.putExtra(COUPON_SUBTILTE_THEME, getOuter().mSubTitle + "@" + getOuter().mTheme);
                intent.putExtra("friend_id", mListBean.getUserId());
                getOuter().startActivity(intent);
            });

            String imgUrl = mListBean.getPhoto();

            // Picks the thumbnail query from the screen's width-to-height ratio: below 0.5 asks
            // for 300y500, anything else for 400y400. Example: 1080×2400 gives 0.45 and 300y500;
            // 1080×1920 gives 0.5625 and 400y400. An empty photo URL uses the default head image
            // instead.
            if (!TextUtils.isEmpty(imgUrl)) {
                int widthPixels = UIUtils.getDisplayMetrics().widthPixels;
                int heightPixels = UIUtils.getDisplayMetrics().heightPixels;
                float imgScale = (float) widthPixels / (float) heightPixels;
                if ((imgScale > 0) && (imgScale < 0.5)) {
                    ImageLoaderUtil.getInstance().display(CouponChatInfoActivity.this, imgUrl + "?imageView&thumbnail=300y500&quality=70", image);
                } else {
                    ImageLoaderUtil.getInstance().display(CouponChatInfoActivity.this, imgUrl + "?imageView&thumbnail=400y400&quality=70", image);
                }
            } else {
                image.setImageResource(R.drawable.chat_defualt_head_2);
            }
            nicknameTv.setText(mListBean.getNickName());


            setGender(mListBean, ageTv, genderIv, gender_age_ll);

            String sign = mListBean.getPersonalitySignature();
            // An empty or null signature is replaced by a placeholder line.
            if (TextUtils.isEmpty(sign)) {
                sign = "这家伙很懒,什么都没留下";
            }

            signTv.setText(sign);
            container.addView(view);
            return view;
        }


        /**
         * Only "男" after trimming gets the boy icon and gender_age_bg_2. Every other value,
         * including empty or null, gets the girl icon and gender_age_bg_1.
         */
        private void setGender(CouponFriendListBean.ResultBean.CouponUserListModelsBean mListBean, TextView ageTv, ImageView genderIv, LinearLayout gender_age_ll) {
            String gender;
            Drawable draw_g = UIUtils.getDrawable(R.drawable.gender_age_bg_1);
            Drawable draw_b = UIUtils.getDrawable(R.drawable.gender_age_bg_2);
            gender = mListBean.getSex();
            if (!TextUtils.isEmpty(gender) && gender.trim().equals("男")) {
                gender_age_ll.setBackground(draw_b);
                genderIv.setImageResource(R.drawable.boy_white);
            } else {
                gender_age_ll.setBackground(draw_g);
                genderIv.setImageResource(R.drawable.girl_white);

            }
            ageTv.setText(mListBean.getUserAge() + "");
        }


        /**
         * Grows as addData appends; the ViewPager rereads it after notifyDataSetChanged.
         */
        @Override
        public int getCount() {

            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        /**
         * Lets the static follow callbacks reach the activity through the adapter they hold.
         */
        CouponChatInfoActivity getOuter() {
            return CouponChatInfoActivity.this;
        }

    }


    /**
     * On success marks the bean as not followed, so the next tap follows again, resets the card's
     * text and icon, hides the loading layout and sets App.isRefreshContact. On error it only
     * hides the loading layout, and the card keeps its old state.
     */
    static class CancelFollowCallback implements FollowUtil.IFollowCallback {
        final CouponChatInfoActivity.MyPagerAdapter adapter;
        final CouponFriendListBean.ResultBean.CouponUserListModelsBean friendBean;
        final ImageView followImg;
        final TextView followText;

        CancelFollowCallback(CouponChatInfoActivity.MyPagerAdapter adapter, CouponFriendListBean.ResultBean.CouponUserListModelsBean couponUserListModelsBean, TextView textView, ImageView imageView) {
            this.adapter = adapter;
            this.friendBean = couponUserListModelsBean;
            this.followText = textView;
            this.followImg = imageView;
        }

        @Override
        public void onSuccess(FollowUserBean followUserBean) {
            App.isRefreshContact = true;
            this.adapter.getOuter().hideProgressBar();
            this.friendBean.setIsFriend(false);
            this.followText.setText("关注");
            this.followImg.setImageResource(R.drawable.follow_un_sel);
        }

        @Override
        public void onError() {
            this.adapter.getOuter().hideProgressBar();
        }
    }


    /**
     * Counterpart of CancelFollowCallback: on success marks the bean as followed and shows "已关注"
     * with follow_sel, and on error only hides the loading layout.
     */
    static class AddFollowCallback implements FollowUtil.IFollowCallback {
        final CouponChatInfoActivity.MyPagerAdapter adapter;
        final CouponFriendListBean.ResultBean.CouponUserListModelsBean friendBean;
        final ImageView followImg;
        final TextView followText;

        AddFollowCallback(CouponChatInfoActivity.MyPagerAdapter adapter, TextView textView, CouponFriendListBean.ResultBean.CouponUserListModelsBean couponUserListModelsBean, ImageView imageView) {
            this.adapter = adapter;
            this.followText = textView;
            this.friendBean = couponUserListModelsBean;
            this.followImg = imageView;
        }

        @Override
        public void onSuccess(FollowUserBean followUserBean) {
            this.adapter.getOuter().hideProgressBar();
            App.isRefreshContact = true;
            this.followText.setText("已关注");
            this.friendBean.setIsFriend(true);
            this.followImg.setImageResource(R.drawable.follow_sel);
        }

        @Override
        public void onError() {
            this.adapter.getOuter().hideProgressBar();
        }
    }

    /**
     * Spinner created by showLoadingDialog and closed by dismissDialog; it stays null until a red
     * package is first opened.
     */
    private MaterialDialog mMaterialDialog;


    /**
     * Touching outside does not cancel it, so it normally stays until the open-package callback
     * dismisses it.
     */
    private void showLoadingDialog() {
        mMaterialDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }


    /**
     * Hides the loading layout, which the follow actions also use as their busy indicator.
     */
    final void hideProgressBar() {
        if (mLoadingLl != null)
            mLoadingLl.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        if (mLoadingLl != null)
            mLoadingLl.setVisibility(View.VISIBLE);
    }

    /**
     * Filter dialog built in setListener and opened by the toolbar text.
     */
    ExtendsDialog mExtendsDialog;


    /**
     * When either detail screen opened with 105 reports OK, its coupon_position (-1 if absent) is
     * passed on as this screen's OK result and this screen finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            //从详情页返回,并返回coupon的位置
            int position = data.getIntExtra("coupon_position", -1);
            Intent intent = new Intent();
            intent.putExtra("coupon_position", position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Reverse of getTextAge, without the trailing comma: 0 gives "不限", 1 gives "18-25岁", 2 gives
     * "26-35岁", and any other code gives "35岁以上".
     */
    final String getAgeText(int i) {
        String text = "";

        switch (i) {
            case 0:
                text = "不限";
                break;
            case 1:
                text = "18-25岁";
                break;
            case 2:
                text = "26-35岁";
                break;
            default:
                text = "35岁以上";
                break;
        }
        return text;
    }
}
