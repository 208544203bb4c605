/*
 * Gathers a theme text, one scene tag, one age range and a set of constellations, then passes them
 * to MapFaQuanActivity. initView hides the content behind a loading view until the scene tags
 * arrive from the server, and only then attaches the three grids' adapters. Each onResume
 * refreshes the coupon count and the group id, and params checks both before going on. params
 * joins the chosen values with '#' into one string extra, and the tapped button decides the action
 * extra.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.QueryShengyuCouponCountUtil;
import com.welmelin.maixiaojian.mode.adapter.MultiAdapter;
import com.welmelin.maixiaojian.mode.adapter.RadioAdapter;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CouponFlagListBean;
import com.welmelin.maixiaojian.mode.bean.FaQuanGroupBean;
import com.welmelin.maixiaojian.mode.bean.FaquanshuBean;
import com.welmelin.maixiaojian.mode.bean.SelectBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ChooseBeanUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class FaQuanActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.vip_icon)
    ImageView mVipIcon;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.vip_tip_tv)
    LinearLayout mVipTipTv;
    @Bind(R.id.quan_shu_tv)
    TextView mQuanShuTv;
    @Bind(R.id.upgrade_tv)
    TextView mUpgradeTv;
    @Bind(R.id.theme_et)
    EditText mThemeEt;
    @Bind(R.id.vip_coupon_count_tv)
    TextView mVipCouponCountTv;
    @Bind(R.id.flag_recycler_view)
    RecyclerView mFlagRecyclerView;
    @Bind(R.id.age_recycler_view)
    RecyclerView mAgeRecyclerView;
    @Bind(R.id.xingzuo_recycler_view)
    RecyclerView mXingzuoRecyclerView;
    @Bind(R.id.common_btn)
    DrawableCenterTextView mCommonBtn;
    @Bind(R.id.red_package_btn)
    DrawableCenterTextView mRedPackageBtn;
    /**
     * Set to the running instance as soon as initView runs, so other code can reach it statically.
     */
    public static FaQuanActivity mFaQuanActivity=null;
    /**
     * Filled only by getGroupId's success callback; while it is empty, params stops with a toast.
     */
    private String mGroupId;
    RadioAdapter mAgeAdapter;
    /**
     * getSelectItem reads the first selected item from this adapter and from mAgeAdapter;
     * mFlagAdapter stays null until the scene tags load.
     */
    RadioAdapter mFlagAdapter;
    MultiAdapter mXingzuoAdapter;
    /**
     * Kept so that onDestroy can cancel the most recent group-id request.
     */
    private Call<FaQuanGroupBean> mGuidId;
    public static final String FAQUAN_PARAMS = "faquan_params";//主题#场景#星座#年龄#groupId#券数
    public static final String FAQUAN_ACTION = "faquan_action";//0红包发券,1普通发券

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fa_quan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("发起约会");
        mFaQuanActivity = this;
        // Content stays hidden and the loading view stays shown until the scene-tag request below
        // ends, whether it succeeds or fails.
        LinearLayout loading_ll = (LinearLayout) findViewById(R.id.loading_ll);
        ScrollView content_scrollView = (ScrollView) findViewById(R.id.content_scrollView);
        content_scrollView.setVisibility(View.GONE);
        loading_ll.setVisibility(View.VISIBLE);

        //判断是否开通vip
        boolean user_is_vip = SpUtil.getBoolean("user_is_vip");
        // For a VIP, the upgrade tip is hidden and the VIP icon shown; otherwise only the tip is
        // made visible.
        if (user_is_vip){
            mVipTipTv.setVisibility(View.GONE);
            mVipIcon.setVisibility(View.VISIBLE);
        }else {
            mVipTipTv.setVisibility(View.VISIBLE);
        }

        UIUtils.iosStyle(content_scrollView);
        // Each of the three grids shows four items per row.
        mFlagRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAgeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mXingzuoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // Age values and constellations come from string array resources; the scene tags come from
        // the server later.
        mAgeAdapter = new RadioAdapter(R.layout
                .shaixuan_item, ChooseBeanUtil.getList(Arrays.asList(UIUtils.getStringArr(R.array.age)), true));
        mXingzuoAdapter = new MultiAdapter(R.layout
                .shaixuan_item, ChooseBeanUtil.getList(Arrays.asList(UIUtils.getStringArr(R.array.xingzuo)), false));

        //升级VIP文字加下划线
        SpannableString spannableString = new SpannableString(UIUtils.getString(R.string.upgrade));
        // The underline covers the whole text, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUpgradeTv.setText(spannableString);

        // With nested scrolling off, the grids don't scroll on their own and the surrounding
        // ScrollView handles the drag.
        mXingzuoRecyclerView.setNestedScrollingEnabled(false);
        mAgeRecyclerView.setNestedScrollingEnabled(false);
        mFlagRecyclerView.setNestedScrollingEnabled(false);

        // This request drives the first display: failure only reveals the content, while success
        // also builds mFlagAdapter and attaches all three adapters.
        RetrofitManager.webApi(CouponQueryMS.class)
                .faquanFlag().enqueue(new BaseRetrofitCallback<CouponFlagListBean>() {
            @Override
            public void mxjFailure() {
                content_scrollView.setVisibility(View.VISIBLE);
                loading_ll.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(Call<CouponFlagListBean> call,
                                     CouponFlagListBean couponFlagListBean) {

                // Each tag's name becomes one grid item, in the order the server returns them.
                List<CouponFlagListBean.DataBean> data = couponFlagListBean.getData();
                content_scrollView.setVisibility(View.VISIBLE);
                loading_ll.setVisibility(View.GONE);
                List<String> strings = new ArrayList<>();
                for (CouponFlagListBean.DataBean dataBean : data) {
                    strings.add(dataBean.getName());
                }
                mFlagAdapter = new RadioAdapter(R.layout
                        .shaixuan_item, ChooseBeanUtil.getList(strings, false));
                mFlagRecyclerView.setAdapter(mFlagAdapter);

                // The age and constellation adapters were built in initView but are attached only
                // here, so those grids stay empty until this request succeeds.
                mAgeRecyclerView.setAdapter(mAgeAdapter);
                mXingzuoRecyclerView.setAdapter(mXingzuoAdapter);

                //情景提示条目点击事件
                mFlagAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The scene listener is set here and not in setListener because mFlagAdapter
                    // exists only after the tags arrive.
                    ChooseBeanUtil.notifyAdapter(mFlagAdapter, position);
                });
            }
        });
    }

    @Override
    protected void setListener() {
        // Dereferences adapters created in initView, so this must run after initView; each tap
        // passes the adapter and position to ChooseBeanUtil.notifyAdapter.
        mAgeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseBeanUtil.notifyAdapter(mAgeAdapter, position);
        });
        mXingzuoAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseBeanUtil.notifyAdapter(mXingzuoAdapter, position);
        });
        mUpgradeTv.setOnClickListener(v -> {
            startActivity(VipActivity.class);
        });
        // Both buttons go through the same checks in params; only the action value differs.
        mRedPackageBtn.setOnClickListener(v -> params(0));
        mCommonBtn.setOnClickListener(v -> params(1));
    }

    /**
     * Reads the form, validates it and starts MapFaQuanActivity; a failed check shows a toast and
     * returns without starting anything.
     */
    private void params(int action) {
        String themeText = mThemeEt.getText().toString().trim();//主题
        String scene = getSelectItem(mFlagAdapter);//场景

        String getAge = getSelectItem(mAgeAdapter);//年龄

        // Each selected constellation is appended with a trailing comma, e.g. picks X and Z give
        // "X,Z," before the last comma is removed.
        List<SelectBean> data = mXingzuoAdapter.getData();//星座
        StringBuilder xingzuo = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                xingzuo.append(data.get(i).getString()).append(",");
            }
        }
        // With no constellation selected the value falls back to "全选", so this field is never
        // empty and needs no check below.
        String s = "全选";
        if (!TextUtils.isEmpty(xingzuo))
            s = xingzuo.deleteCharAt(xingzuo.length() - 1).toString();

        // Checks run in this order, and only the first failing one shows its toast: theme, scene,
        // age, group id, then coupon count.
        if (TextUtils.isEmpty(themeText)){
            showShortToast("请输入你想说的话");
            return;
        }
        if (TextUtils.isEmpty(scene)){
            showShortToast("请选择情景提示");
            return;
        }
        if (TextUtils.isEmpty(getAge)){
            showShortToast("请选择年龄段");
            return;
        }
        if (TextUtils.isEmpty(mGroupId)){
            showShortToast("网络连接异常!");
            return;
        }
        // mCouponCount starts at 0 and is set only when the count query returns, so a tap before
        // that also reports that the coupons are gone.
        if (mCouponCount == 0){
            showShortToast("券已经发完了!");
            return;
        }
            Intent intent = new Intent(this, MapFaQuanActivity.class);
            // Example: theme "hi", scene "A", no constellation, age "B", group id "g1" and 3
            // coupons give "hi#A#全选#B#g1#3".
            intent.putExtra(FAQUAN_PARAMS.toString(), themeText + "#" + scene + "#" + s + "#" +
                    getAge
                    + "#" + mGroupId + "#"+mCouponCount);
            intent.putExtra(FAQUAN_ACTION.toString(),action);
            startActivity(intent);

    }

    //单选获取title
    private String getSelectItem(RadioAdapter adapter) {
        // A null adapter, as mFlagAdapter before the tags load, and an adapter with nothing
        // selected both yield "", which params treats as missing.
        if (adapter != null) {
            List<SelectBean> data1 = adapter.getData();
            for (int i = 0; i < data1.size(); i++) {
                if (data1.get(i).isSelect()) {
                    return data1.get(i).getString();
                }
            }
        }
        return "";
    }
    /**
     * Starts a new group-id request and stores its Call in mGuidId; on success the returned data
     * becomes mGroupId, and a failure leaves the previous value unchanged.
     */
    public void getGroupId() {
         mGuidId = RetrofitManager.webApi(CouponQueryMS.class)
                .getGuidId();
        mGuidId.enqueue(new BaseRetrofitCallback<FaQuanGroupBean>() {

            @Override
            protected void onSuccess(Call<FaQuanGroupBean> call, FaQuanGroupBean faQuanGroupBean) {
                mGroupId = faQuanGroupBean.getData();
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    @Override
    protected void onResume() {
        // Both values are reloaded every time the activity comes to the front, e.g. after
        // returning from MapFaQuanActivity.
        super.onResume();
        getDaquanShu();
        getGroupId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the request currently held in mGuidId, which is the one from the latest
        // onResume.
        if (mGuidId!=null)
            mGuidId.cancel();
    }

    private int mCouponCount=0;
    /**
     * Issues two independent queries: the owned coupon count, which is stored and shown, and the
     * VIP daily count, which is only shown.
     */
    public void getDaquanShu() {
        //当前拥有的券数
        QueryShengyuCouponCountUtil.query(0, bean -> {
            // This stored value is what params checks against zero and passes on as the last '#'
            // field.
            mCouponCount = bean.getData();
            mQuanShuTv.setText(mCouponCount + "");
        });
        //vip可领取券的数量
        RetrofitManager.webApi(OtherApi.class)
                .userDayGrantCouponNum().enqueue(new BaseRetrofitCallback<FaquanshuBean>() {
            @Override
            protected void onSuccess(Call<FaquanshuBean> call, FaquanshuBean faquanshuBean) {
                int couponCount = faquanshuBean.getData();
                // The shown VIP figure is twice the returned number, e.g. 5 becomes "10".
                mVipCouponCountTv.setText((couponCount * 2) + "");
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

}
