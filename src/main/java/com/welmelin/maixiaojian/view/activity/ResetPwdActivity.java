/*
 * Lets the user reset a forgotten password or change the current one using phone number, SMS code
 * and new password. Tapping the code button validates the phone, asks TencentApi whether the
 * number exists, then requests an SMS. On success, ResetPwdHandler drives a once-per-second
 * countdown through getCode and timerEnd, which share the now field. Tapping confirm validates the
 * three inputs and sends them through BasicApi.resetPwd; on success the password is saved under
 * mxj_user_pwd and the screen closes after half a second. onDestroy cancels the reset call and any
 * pending countdown messages.
 */
package com.welmelin.maixiaojian.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.TencentApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ResetPwdBean;
import com.welmelin.maixiaojian.mode.bean.SendVerificationBean;
import com.welmelin.maixiaojian.mode.bean.VerificationPhoneBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.phone_et)
    EditText mPhoneEt;
    @Bind(R.id.code_et)
    EditText mCodeEt;
    @Bind(R.id.verification_code_tv)
    TextView mVerificationCode_tv;
    @Bind(R.id.pwd_et)
    EditText mPwdEt;
    @Bind(R.id.pwd_iv)
    ImageView mPwd_iv;
    @Bind(R.id.confirm)
    TextView mConfirm;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.loading_ll)
    LinearLayout mLoading_ll;
    /**
     * Kept so onDestroy can cancel an in-flight reset request.
     */
    private Call<ResetPwdBean> mResetPwdBeanCall;
    /**
     * True while the password is masked. The pwd_iv tap handler flips it together with the
     * transformation method and icon, so the first tap reveals the text.
     */
    private boolean isShowPwd = true;
    /**
     * Seconds left on the code countdown. getCode shows it and then decrements it, running from 59
     * down to 0, and timerEnd puts it back to 59.
     */
    private int now = 59;
    /**
     * Created in initView; sendSMS and onDestroy dereference it, so initView must have run before
     * either.
     */
    private ResetPwdHandler mResetPwdHandler;
    /**
     * Message what-code for a countdown tick; onDestroy removes queued messages with this code.
     */
    private static final int SEND_PHONE_RESETPWD_CODE = 222;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset;
    }

    @Override
    protected void setListener() {
        //设置密码文本监听
        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // pwd_iv, the show/hide toggle, is visible only while the field holds at least one
                // character, spaces included.
                if (s.toString().length() > 0) {
                    mPwd_iv.setVisibility(View.VISIBLE);
                } else {
                    mPwd_iv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelToast();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With the wangji_pwd extra set to true the phone field stays editable; when the extra is
        // absent it defaults to false and the stored phone is used.
        boolean isWanji = getIntent().getBooleanExtra("wangji_pwd", false);
        if (isWanji) {//如果是忘记密码,就需要输入手机号
            setToolBarTitle(getString(R.string.reset_pwd));
        } else {
            // Change-password mode: the phone comes from SpUtil under mxj_user_phone and is put
            // into a field the user cannot click or focus.
            String phone = SpUtil.getString("mxj_user_phone");
            setToolBarTitle("修改密码");
            mPhoneEt.setText(phone);
            mPhoneEt.setClickable(false);
            mPhoneEt.setFocusable(false);//修改密码的手机号是不可以修改的
        }
        mResetPwdHandler = new ResetPwdHandler(ResetPwdActivity.this);
    }

    private void hideProgressBar() {
        mLoading_ll.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        mLoading_ll.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.confirm, R.id.pwd_iv, R.id.verification_code_tv})
    public void onClick(View v) {
        // One guard for all three buttons, checked before the id switch, so a fast second tap on
        // any of them is ignored.
        if (ClickUtil.isFastDoubleClick()) {//防止多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.confirm:
                //提交
                submit();
                break;
            case R.id.pwd_iv://点击显示密码
                if (isShowPwd) {//如果密码处于隐藏状态
                    isShowPwd = false;
                    mPwd_iv.setImageResource(R.drawable.ic_visibility_grey_600_24dp);
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置光标的位置
                    mPwdEt.setSelection(mPwdEt.getText().length());
                } else {//如果密码处于显示状态
                    isShowPwd = true;
                    mPwd_iv.setImageResource(R.drawable.ic_visibility_off_grey_600_24dp);
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置光标的位置
                    mPwdEt.setSelection(mPwdEt.getText().length());
                }
                break;
            case R.id.verification_code_tv://获取验证码
                getVerificationCode();
                break;
        }
    }

    /**
     * 提交信息
     */
    private void submit() {
        // Phone and password are trimmed, so leading or trailing spaces are neither validated nor
        // sent.
        final String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        final String pwd = mPwdEt.getText().toString().trim();
        // Checks run in order and only the first failure is toasted: empty phone, empty code,
        // empty password, then length. Example: a 7-character password hits the under-8 branch, a
        // 17-character one the over-16 branch, and lengths 8 to 16 pass.
        if (TextUtils.isEmpty(phone)) {
            showShortToast(getString(R.string.input_phone_empty));
        } else if (TextUtils.isEmpty(code)) {
            showShortToast(getString(R.string.verification_not_empty));
        } else if (TextUtils.isEmpty(pwd)) {
            showShortToast(getString(R.string.please_input_pwd_not_empty));
        } else if (pwd.length() < 8) {
            showShortToast(getString(R.string.pwd_least_8_char));
        } else if (pwd.length() > 16) {
            showShortToast(getString(R.string.pwd_least_16_char));
        } else {
            // The loading overlay stays up until the callback in resetPwdNet hides it on success
            // or failure.
            showProgressBar();
            resetPwdNet(phone, pwd, code);
        }
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param pwd
     * @param code
     */
    private void resetPwdNet(String phone, final String pwd, String code) {
        // Each submit overwrites this reference, so only the latest request can be cancelled from
        // onDestroy.
        mResetPwdBeanCall = RetrofitManager.webApi(BasicApi.class).resetPwd(phone, code, pwd);
        mResetPwdBeanCall.enqueue(new BaseRetrofitCallback<ResetPwdBean>() {
            @Override
            protected void onSuccess(Call<ResetPwdBean> call, ResetPwdBean response) {
                hideProgressBar();
                // isData tells whether the server accepted the reset; both branches toast the
                // server's message.
                if (response.isData()) {
                    updatePwdSuccess();//修改密码成功
                    //存储密码到SP中去
                    SpUtil.putString("mxj_user_pwd", pwd);
                    showShortToast(response.getMessage());
                } else {
                    showShortToast(response.getMessage());
                }
            }

            @Override
            public void mxjFailure() {
                hideProgressBar();
            }
        });
    }

    //修改密码成功,然后关闭当前界面
    private void updatePwdSuccess() {
        //定时器,0.5秒之后关闭当前界面
        Timer timer = new Timer();
        // The success toast is shown right after this is scheduled, so it appears during the 500
        // ms before finish runs.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //销毁activity
                finish();
            }
        }, 500);
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showShortToast(getString(R.string.input_phone_empty));
        } else if (RegexUtil.isMobileExact(phone)) {//验证手机号的格式
            isPhone(phone);
        } else {
            showShortToast(getString(R.string.phone_format_error));
        }
    }

    /**
     * 判断手机号码是否还存在
     *
     * @param phone
     */
    private void isPhone(final String phone) {
        RetrofitManager.webApi(TencentApi.class)
                .phoneNumberVerification(phone)
                .enqueue(new BaseRetrofitCallback<VerificationPhoneBean>() {
                    @Override
                    public void onSuccess(Call<VerificationPhoneBean> call, VerificationPhoneBean response) {
                        // An SMS is requested only when the server reports the number exists; a
                        // failed check shows nothing, because mxjFailure is empty.
                        if (response.isData()) {//手机号存在
                            sendSMS(phone);
                        } else {//手机号不存在
                            showShortToast("手机号码不存在!");
                        }
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    private void sendSMS(String phone) {
        RetrofitManager.webApi(TencentApi.class)
                .sendVerificationCode(phone)
                .enqueue(new BaseRetrofitCallback<SendVerificationBean>() {
                    @Override
                    protected void onSuccess(Call<SendVerificationBean> call, SendVerificationBean response) {
                        showShortToast(response.getMessage());
                        //模拟读秒
                        mResetPwdHandler.sendEmptyMessage(SEND_PHONE_RESETPWD_CODE);
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    /**
     * 取消请求并移除读秒消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when submit never passed validation, because the call is created only in
        // resetPwdNet.
        if (mResetPwdBeanCall != null) {
            mResetPwdBeanCall.cancel();
        }
        // Drops queued countdown ticks so handleMessage does not run for a destroyed screen.
        mResetPwdHandler.removeMessages(SEND_PHONE_RESETPWD_CODE);
    }

    /**
     * handler防止内存泄漏
     */
    private static class ResetPwdHandler extends Handler {
        /**
         * 弱引用
         */
        WeakReference<Activity> mActivityWeakReference;

        /**
         * The handler is static, so it keeps no implicit reference to the outer activity, and it
         * holds the activity only weakly; queued messages do not keep the activity alive.
         */
        ResetPwdHandler(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected, in which case the tick is dropped.
            ResetPwdActivity resetPwdActivity = (ResetPwdActivity) mActivityWeakReference.get();
            if (resetPwdActivity != null) {
                switch (msg.what) {
                    case SEND_PHONE_RESETPWD_CODE:
                        // Example: after sendSMS the ticks show 59s, 58s and so on down to 0s.
                        // Then now becomes -1, and the next tick, about 60 seconds after the
                        // first, calls timerEnd instead.
                        if (resetPwdActivity.now >= 0) {
                            resetPwdActivity.getCode();
                        } else {
                            resetPwdActivity.timerEnd();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * 读秒方法
     */
    private void getCode() {
        // now is attached as obj, but handleMessage reads the activity field instead. The next
        // tick is queued before the label changes.
        Message msg = mResetPwdHandler.obtainMessage(SEND_PHONE_RESETPWD_CODE, now);
        mResetPwdHandler.sendMessageDelayed(msg, 1000);
        mVerificationCode_tv.setText(now + "s");
        // The button stays unclickable for the whole countdown, so another SMS cannot be requested
        // until timerEnd runs.
        mVerificationCode_tv.setClickable(false);
        now--;
    }

    /**
     * 读秒结束方法
     */
    public void timerEnd() {
        mVerificationCode_tv.setClickable(true);
        mVerificationCode_tv.setText("发送验证码");
        // Resetting to 59 lets the next successful SMS request start a full countdown again.
        now = 59;
    }
}
