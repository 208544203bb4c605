/*
 * Lets a user type or scan a code, looks up the matching order through OtherApi.heixiaoOrderInfo,
 * and shows its coupon, payment and masked user details. After a confirmation dialog, it submits a
 * code through OtherApi.hexiao. Click listeners set in setListener start asynchronous Retrofit
 * calls whose callbacks hide the mLoading_ll overlay and update the views. setData stores the code
 * returned by the server in mWriteOffNum, and the hexiao button later sends that value, so a
 * successful query is expected before that button is used. The call button and the scanner go
 * through PermissionUtil and the EasyPermissions callbacks, with mNumber carrying the dialed
 * number across the request.
 */
package com.welmelin.maixiaojian.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.HeXiaoInfoBean;
import com.welmelin.maixiaojian.mode.bean.HexiaoBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.CouponNameUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PermissionUtil;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;
import com.welmelin.maixiaojian.view.custom.SpaceEditText;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * 功能描述：商户核销界面
 */
public class ShanghuHexiaoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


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
    @Bind(R.id.query_et)
    SpaceEditText mQueryEt;
    @Bind(R.id.query_tv)
    TextView mQueryTv;
    @Bind(R.id.coupon_type)
    TextView mCouponType;
    @Bind(R.id.coupon_name)
    TextView mCouponName;
    @Bind(R.id.order_time_tv)
    TextView mOrderTimeTv;
    @Bind(R.id.pay_type_tv)
    TextView mPayTypeTv;
    @Bind(R.id.order_number_tv)
    TextView mOrderNumberTv;
    @Bind(R.id.pay_price_tv)
    TextView mPayPriceTv;
    @Bind(R.id.user_nickname_tv)
    TextView mUserNicknameTv;
    @Bind(R.id.user_phone_tv)
    TextView mUserPhoneTv;
    @Bind(R.id.call_mxj_tv)
    TextView mCallMxjTv;
    @Bind(R.id.hexiao_tv)
    TextView mHexiaoTv;
    @Bind(R.id.delete_iv)
    ImageView mDelete_iv;
    @Bind(R.id.content_ll)
    LinearLayout mContentLl;

    @Bind(R.id.loading_ll)
    LinearLayout mLoading_ll;

    /**
     * The result dialog's root view and its three children are looked up once in initView and
     * reused by every result dialog.
     */
    private View mHexiao_dialog;
    private TextView mHexiao_tv;
    private TextView mHexiao_error_tv;
    private ImageView mHexiao_iv;


    @Bind(R.id.scan_iv)
    ImageView scan_iv;//扫码

    /**
     * Filled by setData from the server reply, not from the typed text, and sent by the hexiao
     * button; it stays null until a query succeeds.
     */
    private String mWriteOffNum;//核销码
    /**
     * Passed to startActivityForResult when opening the scanner and matched in onActivityResult to
     * pick out the scan result.
     */
    private int REQUEST_CODE = 0x6d;//请求码
    /**
     * Set when the call button is pressed and read later by requestPermissions and
     * onPermissionsGranted, so it carries the number across the permission request.
     */
    private String mNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shanghu_hexiao;
    }


    @Override
    protected void setListener() {
        //查询
        mQueryTv.setOnClickListener(view -> {
            // Spaces are stripped before the emptiness check, e.g. "1234 5678" becomes "12345678",
            // so a field holding only spaces counts as empty.
            String number = mQueryEt.getText().toString().replace(" ", "");
            if (!TextUtils.isEmpty(number)) {
                // Either callback in queryHexiaoInfo hides the overlay again.
                mLoading_ll.setVisibility(View.VISIBLE);
                queryHexiaoInfo(number);
            } else {
                showShortToast("核销码不能为空!");
            }

        });
        //扫码
        scan_iv.setOnClickListener(view1 -> {
            // The scanner opens through the callback given to PermissionUtil.setCamera;
            // onPermissionsGranted can also open it.
            PermissionUtil.setCamera(this, () ->
                    toScanPager());
        });
        //输入框监听
        mQueryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon while text is present. Clearing sets empty text, which
                // re-enters this method and hides the icon. The click listener is reassigned on
                // every edit but always does the same thing.
                if (editable.length() > 0) {
                    mDelete_iv.setVisibility(View.VISIBLE);
                    mDelete_iv.setOnClickListener(view -> {
                        mQueryEt.setText("");
                    });
                } else {
                    mDelete_iv.setVisibility(View.GONE);
                }
            }
        });
        //核销点击
        mHexiaoTv.setOnClickListener(view -> {
            // Sends whatever mWriteOffNum holds at click time, which is the code from the last
            // successful query.
            hexiaoDialog(mWriteOffNum);
        });
        //拨打麦小兼电话
        mCallMxjTv.setOnClickListener(view -> {
            // Dashes and outer spaces are removed from the shown number, e.g. "400-123-4567"
            // becomes "4001234567". The permission request starts only after the user confirms.
            mNumber = mCallMxjTv.getText().toString().trim().replace("-", "");
            new DialogUtil("确定拨打电话?", this).createDialog(dialogInterface -> {
                requestPermissions();
            });
        });
        //键盘监听
        autoKeyboard(mQueryEt);
    }

    private void toScanPager() {
        startActivityForResult(ScanActivity.class, REQUEST_CODE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("商户核销");
        // Inflated once here; hexiaoDialog(boolean, String) overwrites these four references'
        // contents on each call.
        mHexiao_dialog = inflate(R.layout.hexiao_dialog);
        mHexiao_iv = (ImageView) mHexiao_dialog.findViewById(R.id.hexiao_iv);
        mHexiao_tv = (TextView) mHexiao_dialog.findViewById(R.id.hexiao_tv);
        mHexiao_error_tv = (TextView) mHexiao_dialog.findViewById(R.id.hexiao_error_tv);
    }

    /**
     * 查询核销码信息
     *
     * @param number 核销码
     */
    private void queryHexiaoInfo(String number) {
        RetrofitManager.webApi(OtherApi.class).heixiaoOrderInfo(number).enqueue(
                new BaseRetrofitCallback<HeXiaoInfoBean>() {
                    @Override
                    protected void onSuccess(Call<HeXiaoInfoBean> call, HeXiaoInfoBean infoBean) {
                        // getData() is used without a null check, so the reply must carry a data
                        // object. The overlay is hidden in both branches, and a false state shows
                        // the server message while leaving the content panel as it was.
                        com.welmelin.maixiaojian.mode.bean.HeXiaoInfoBean.DataBeanX bean = infoBean.getData();
                        mLoading_ll.setVisibility(View.GONE);
                        if (bean.isState()) {
                            mContentLl.setVisibility(View.VISIBLE);
                            setData(bean);
                        } else {
                            showShortToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        mLoading_ll.setVisibility(View.GONE);
                    }
                }
        );
    }

    //设置数据
    private void setData(HeXiaoInfoBean.DataBeanX bean) {
        // Fills the order panel from the nested data object and keeps its write-off code for the
        // later hexiao request.
        com.welmelin.maixiaojian.mode.bean.HeXiaoInfoBean.DataBeanX.DataBean dataBean = bean.getData();
        // The coupon type line is the business name directly followed by the label that
        // CouponNameUtils.getCouponType returns.
        mCouponType.setText(dataBean.getBusinessName() + CouponNameUtils.getCouponType(dataBean.getCouponType()));
        mCouponName.setText(dataBean.getCouponsName());
        mOrderTimeTv.setText(dataBean.getOrderTime());
        // Pay types 1 to 4 map to fixed labels; any other value leaves the previous text in
        // mPayTypeTv.
        switch (dataBean.getPayType()) {
            case 1:
                mPayTypeTv.setText("银联支付");
                break;

            case 2:
                mPayTypeTv.setText("支付宝支付");
                break;

            case 3:
                mPayTypeTv.setText("微信支付");
                break;

            case 4:
                mPayTypeTv.setText("其他支付");
                break;
        }
        mOrderNumberTv.setText(dataBean.getOrderNum());//订单编号
        mPayPriceTv.setText("¥ " + dataBean.getReallyMoney());//实付款
        /*记录核销码 用来核销*/
        mWriteOffNum = dataBean.getWriteOffNum();//核销码
        /*用户信息*/
        com.welmelin.maixiaojian.mode.bean.HeXiaoInfoBean.DataBeanX.DataBean.UserInfoBean userInfoBean = dataBean.getUserInfo();
        // Keeps characters 0-2 and 7-10 of the number and masks the middle, e.g. "13812345678"
        // shows as "138****5678". A non-empty number needs at least 11 characters, or substring
        // throws StringIndexOutOfBoundsException.
        String phone_number = userInfoBean.getPhoneNumber();
        if (!TextUtils.isEmpty(phone_number)) {
            mUserPhoneTv.setText(phone_number.substring(0, 3) + "****" + phone_number.substring(7, 11));//手机号
        } else {
            mUserPhoneTv.setText("");
        }
        mUserNicknameTv.setText(userInfoBean.getUserName() + "");//姓名

    }


    //核销dialog
    private void hexiaoDialog(String writeOffNum) {
        // The confirm callback captures the code passed in, so the request uses the value held
        // when the dialog was opened.
        new DialogUtil("确定要核销吗?", this).createDialog(dialogInterface -> {
            hexiao(writeOffNum);// 核销
        });
    }

    /**
     * 核销
     *
     * @param writeOffNum
     */
    private void hexiao(String writeOffNum) {
        // Both callbacks below hide this overlay.
        mLoading_ll.setVisibility(View.VISIBLE);
        RetrofitManager.webApi(OtherApi.class).hexiao(writeOffNum).enqueue(new BaseRetrofitCallback<HexiaoBean>() {
            @Override
            protected void onSuccess(Call<HexiaoBean> call, HexiaoBean hexiaoBean) {
                mLoading_ll.setVisibility(View.GONE);
                HexiaoBean.DataBean dataBean = hexiaoBean.getData();
                // A false state shows the failure dialog with the server's message; success shows
                // the success dialog, which then closes the screen.
                if (dataBean.isState()) {
                    hexiaoDialog(true, "");
                } else {
                    hexiaoDialog(false, dataBean.getMsg());
                }
            }

            @Override
            public void mxjFailure() {
                mLoading_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 核销结果dialog
     *
     * @param isSuccess
     * @param msg
     */
    public void hexiaoDialog(boolean isSuccess, String msg) {
        // Both branches set the icon, the text and the error line's visibility, because the same
        // dialog view carries state over between calls.
        AlertDialog customDialog;
        if (isSuccess) {
            /*成功*/
            mHexiao_iv.setImageResource(R.drawable.hexiao_success);
            mHexiao_tv.setText("核销成功");
            mHexiao_error_tv.setVisibility(View.GONE);
            customDialog = new DialogUtil("", this).createCustomDialog(mHexiao_dialog);
            // The Timer runs its task on its own background thread 800 ms later, dismissing the
            // dialog and finishing the activity.
            Timer timer = new Timer();
            // Copied into a final local so the anonymous TimerTask can capture it.
            AlertDialog finalCustomDialog = customDialog;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    finalCustomDialog.dismiss();
                    finish();
                }
            }, 800);

        } else {
            /*失败*/
            mHexiao_iv.setImageResource(R.drawable.hexiao_error);
            mHexiao_tv.setText("核销失败");
            mHexiao_error_tv.setVisibility(View.VISIBLE);
            mHexiao_error_tv.setText(msg);
            customDialog = new DialogUtil("", this).createCustomDialog(mHexiao_dialog);
        }
    }

    /*扫码返回*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of extras decide whether to query; resultCode is
        // not checked. The "result_string" extra goes to queryHexiaoInfo without the space
        // stripping or loading overlay that the query button applies.
        if (requestCode == REQUEST_CODE) {
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            String number = bundle.getString("result_string");
            queryHexiaoInfo(number);
        }
    }

    private void requestPermissions() {/*拨打电话权限*/
        // mNumber must already have been set by the call button's listener.
        PermissionUtil.setCallPhone(this, mNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, perms, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request codes 0x99 and 151 share one branch. A single granted CALL_PHONE permission
        // dials mNumber, any other single permission opens the scanner, and grants of more than
        // one permission do nothing.
        switch (requestCode) {
            case 0x99:
            case 151:
                if (perms.size() == 1) {
                    String str = perms.get(0);
                    if (str.equals(Manifest.permission.CALL_PHONE)) {
                        //跳转到拨打电话页面
                        SystemUtils.call(mContext, mNumber);
                        return;
                    }
                    toScanPager();//扫码
                }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 151 reports a denial, and only when the denied list is non-empty;
        // other codes are ignored.
        switch (requestCode) {
            case 151:
                if (perms.size() > 0) {
                    showShortToast("权限获取失败");
                }
        }
    }


}
