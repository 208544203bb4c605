/*
 * Runs a login dialog with three pages inside one inflated layout: phone entry, verification code
 * with password setup for new users, and password login for existing ones. show() always opens on
 * the phone page. The Next button asks the server whether the number is registered, then opens the
 * password page or sends a code and opens the code page. Password login and registration both
 * finish with a NIM login that gets one token-refresh retry. Successful registration also saves
 * the returned session data to SpUtil. A main-thread Handler runs the resend countdown and
 * dismisses the dialog, so it and the view fields are shared state across every callback.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.TencentApi;
import com.welmelin.maixiaojian.mode.bean.ErrorBean;
import com.welmelin.maixiaojian.mode.bean.LoginBean;
import com.welmelin.maixiaojian.mode.bean.NimTokenBean;
import com.welmelin.maixiaojian.mode.bean.SendVerificationBean;
import com.welmelin.maixiaojian.mode.bean.UserInfoBean;
import com.welmelin.maixiaojian.mode.bean.VerificationPhoneBean;
import com.welmelin.maixiaojian.mode.event.ChangeMapPickScope;
import com.welmelin.maixiaojian.mode.event.RefreshContactList;
import com.welmelin.maixiaojian.mode.event.RefreshFaCoupon;
import com.welmelin.maixiaojian.mode.event.RefreshPickCoupon;
import com.welmelin.maixiaojian.mode.event.RefreshTouCoupon;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.other_util.GsonUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;
import com.welmelin.maixiaojian.view.activity.CompleteDataActivity;
import com.welmelin.maixiaojian.view.activity.ResetPwdActivity;
import com.welmelin.maixiaojian.view.activity.UserRegisterProtocolActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginUtil {

    /**
     * The Activity passed to the constructor, used to start activities, show toasts and run the
     * NIM login.
     */
    private final Context mContext;

    /**
     * The single dialog that hosts all three pages; it is created once and reused by every show()
     * call.
     */
    private final AlertDialog mAlertDialog;

    /**
     * Intent extra key passed as true to ResetPwdActivity when the forgotten-password link is
     * tapped.
     */
    public static final String WANGJI_PWD = "wangji_pwd";

    /**
     * Container of the phone entry page; it and the two other page containers are shown one at a
     * time.
     */
    private final RelativeLayout mInputPhoneRl;

    /**
     * Container of the verification code and new password page used for registration.
     */
    private final RelativeLayout mInputCodeRl;

    /**
     * Holds the number a code was last sent to; the resend and confirm buttons read the phone
     * number back from here.
     */
    private TextView mPhoneTv;

    private EditText mInput;

    private ProgressBar mEndTimeProgress;
    private ProgressBar mLoading;

    /**
     * Message code for one countdown tick of the resend button.
     */
    private static final int WHAT = 100;

    private EditText mInputPhoneEt;

    private ProgressBar mInputPhoneProgress;
    private LinearLayout mInputLl;

    private EditText mPhoneNumber, mInputPwd;
    private ImageView mVisible_pwd;
    private EditText mSettingInputPwd;
    private LinearLayout mInput_pwd_ll;
    private ImageView mSet_pwd_visible_pwd;
    private View mInput_pwd_progressbar;
    private View mSetting_pwd_sure_tv;
    TextView mInput_pwd_login_tv;

    /**
     * Message code that dismisses the dialog from the handler queue.
     */
    private static final int WHAT_DISMISS_DIALOG = 101;

    /**
     * Whether the new-password field on the code page currently shows plain text; toggled by its
     * eye icon.
     */
    private boolean mIsSetShowPwd;

    /**
     * Password login page container, plus the spinner and button row that isShowLoginLoading swaps
     * between.
     */
    private final RelativeLayout mInputPwdLoginRl;
    private final ProgressBar mPwd_login_progressbar;
    private final LinearLayout mPwd_login_ll;

    /**
     * Must be given an Activity, because mContext is used to start activities. The handler and
     * sumTime are field initializers, so they are already set when the page setup methods run
     * here.
     */
    public LoginUtil(Activity context) {
        mContext = context;
        mAlertDialog = new AlertDialog.Builder(mContext).create();

        // A no-argument ColorDrawable is transparent, so only the inflated layout's own background
        // is visible.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_dialog, null);
        mInputPhoneRl = view.findViewById(R.id.input_phone_rl);
        mInputCodeRl = view.findViewById(R.id.input_code_rl);
        // These containers must be found before addPhonePage, because its first call, next(0),
        // toggles mInputPhoneRl and mInputCodeRl.
        mPwd_login_ll = view.findViewById(R.id.pwd_login_ll);
        mPwd_login_progressbar = view.findViewById(R.id.pwd_login_progressbar);
        mInputPwdLoginRl = view.findViewById(R.id.input_pwd_login_rl);
        addPhonePage(view);
        inputCodePage(view);
        pwdLoginPage(view);
        // Tapping outside does not close the dialog; only the close icons on each page dismiss it.
        mAlertDialog.setCanceledOnTouchOutside(false);

        mAlertDialog.setView(view);
    }

    /**
     * Binds the password login page: a show/hide toggle, a forgotten-password link, and a login
     * button that runs UserInterfaceUtil.pwdLogin followed by nimLogin.
     */
    private void pwdLoginPage(View view) {
        mPhoneNumber = view.findViewById(R.id.input_pwd_login_phone_number_et);
        mInputPwd = view.findViewById(R.id.input_pwd_login_pwd_et);
        mVisible_pwd = view.findViewById(R.id.visible_pwd);
        mInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The eye icon appears only while the password field has text, and hides again when it
            // is cleared.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text) && text.length() > 0) {
                    mVisible_pwd.setVisibility(View.VISIBLE);
                } else {
                    mVisible_pwd.setVisibility(View.GONE);
                }
            }
        });
        // Switches the field between plain and masked text, then moves the cursor back to the end
        // of the text after the swap.
        mVisible_pwd.setOnClickListener(v -> {
            if (!isShowPwd) {
                mVisible_pwd.setImageResource(R.drawable.ic_visibility_grey_600_24dp);
                isShowPwd = true;
                mInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mInputPwd.setSelection(mInputPwd.getText().length());
            } else {
                isShowPwd = false;
                mVisible_pwd.setImageResource(R.drawable.ic_visibility_off_grey_600_24dp);
                mInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mInputPwd.setSelection(mInputPwd.getText().length());
            }
        });

        view.findViewById(R.id.input_pwd_login_close_iv).setOnClickListener(v -> this.mAlertDialog.dismiss());

        view.findViewById(R.id.input_pwd_login_reset_pwd_et).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ResetPwdActivity.class);
            intent.putExtra(WANGJI_PWD, true);
            mContext.startActivity(intent);
        });

        mInput_pwd_login_tv = view.findViewById(R.id.input_pwd_login_tv);
        // Empty phone or password only shows a toast. Otherwise the page shows a spinner and the
        // button is disabled so a second tap cannot start a parallel login. Each failure callback
        // undoes both, while success continues into the NIM login.
        mInput_pwd_login_tv.setOnClickListener(v -> {
            String phone = mPhoneNumber.getText().toString();
            String pwd = mInputPwd.getText().toString();
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(phone)) {
                UIUtils.showToast("账号或密码不能为空!");
            } else {
                isShowLoginLoading(false);
                mInput_pwd_login_tv.setClickable(false);
                UserInterfaceUtil.pwdLogin(phone, pwd, new UserInterfaceUtil.UserPwdLoginCallback() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        nimLogin(phone);
                    }

                    @Override
                    public void onErrorResponse(ErrorBean errorBean) {
                        isShowLoginLoading(true);
                        mInput_pwd_login_tv.setClickable(true);
                    }

                    @Override
                    public void onLinkTimeOut() {
                        isShowLoginLoading(true);
                        mInput_pwd_login_tv.setClickable(true);
                    }

                    @Override
                    public void onNetWorkConnectException() {
                        isShowLoginLoading(true);
                        mInput_pwd_login_tv.setClickable(true);
                    }
                });
            }
        });
    }

    /**
     * Entry point for the NIM login after a server login; it allows one retry.
     */
    final void nimLogin(final String tel) {
        nimLogin(tel, true);
    }

    /**
     * Tries the NIM login at most twice. On a first failure or exception it fetches a fresh NIM
     * token and calls itself with retry=false. Example: fail, then token fetched, then fail again,
     * which shows the network error toast and restores the login button.
     */
    private void nimLogin(final String tel, final boolean retry) {
        NimLoginUtil.login(mContext, new NimLoginUtil.NimLoginCallback() {
            @Override
            public void onSuccess() {
                // Success restores the login layout, tells other screens through EventBus to
                // reload contacts and the three coupon lists, and closes the dialog.
                isShowLoginLoading(true);
                UIUtils.showToast("登录成功!");
                EventBus.getDefault().post(new RefreshContactList());
                EventBus.getDefault().post(new RefreshPickCoupon());
                EventBus.getDefault().post(new RefreshFaCoupon());
                EventBus.getDefault().post(new RefreshTouCoupon());
                // Dismissal is posted to the handler with zero delay rather than called inline, so
                // it runs on the handler's thread after the current callback returns.
                mHandler.sendEmptyMessageDelayed(WHAT_DISMISS_DIALOG, 0);
                // An incomplete profile flag in SpUtil sends the user to CompleteDataActivity;
                // otherwise the map pick scope is refreshed instead.
                if (!SpUtil.getBoolean("user_is_data_complete")) {
                    Intent intent = new Intent(mContext, CompleteDataActivity.class);
                    mContext.startActivity(intent);
                } else {
                    EventBus.getDefault().post(new ChangeMapPickScope());
                }

            }

            @Override
            public void onFailed() {
                if (retry) {
                    getNimTokenAndLogin(tel);
                } else {
                    isShowLoginLoading(true);
                    mInput_pwd_login_tv.setClickable(true);
                    UIUtils.showToast("网络连接异常!");
                }
            }

            @Override
            public void onException() {
                // An exception is handled exactly like a failure, so it also gets the single
                // token-refresh retry.
                onFailed();
            }
        });
    }

    /**
     * Requests a new NIM token for the phone number; the returned bean is not read here. The
     * follow-up login passes retry=false, so this cannot loop.
     */
    private void getNimTokenAndLogin(final String tel) {
        UserInterfaceUtil.nimToken(tel, new UserInterfaceUtil.NimTokenCallback() {
            @Override
            public void onSuccess(NimTokenBean bean) {
                nimLogin(tel, false);
            }

            @Override
            public void onFailure() {
                isShowLoginLoading(true);
                mInput_pwd_login_tv.setClickable(true);
                UIUtils.showToast("网络连接异常!");
            }
        });
    }

    /**
     * 登录回调类
     */
    static class LoginThenNimLoginCallback implements UserInterfaceUtil.LoginCallback {

        /**
         * The dialog whose views this callback restores, and the phone number used for the NIM
         * login.
         */
        final LoginUtil loginUtil;
        final String tel;

        LoginThenNimLoginCallback(LoginUtil loginUtil, String tel) {
            this.loginUtil = loginUtil;
            this.tel = tel;
        }

        /**
         * Loads user details with a null callback, then joins the same NIM login path as password
         * login.
         */
        @Override
        public void onSuccess(LoginBean loginBean) {
            UserInterfaceUtil.loadUserDetails(null);
            loginUtil.nimLogin(tel);
        }

        /**
         * Puts the login button row back and makes the button tappable again.
         */
        @Override
        public void onFailure() {
            loginUtil.isShowLoginLoading(true);
            loginUtil.mInput_pwd_login_tv.setClickable(true);
        }
    }

    /**
     * Binds the code page, where an unregistered number enters the SMS code and picks a password;
     * confirming calls addUserPwd.
     */
    private void inputCodePage(View view) {
        // Removing pending WHAT messages stops the countdown before closing, and the resend text
        // is made tappable again. sumTime itself is reset only on the next successful send.
        view.findViewById(R.id.input_code_close_iv).setOnClickListener(v -> {
            this.mEndTimeTv.setClickable(true);
            if (mHandler != null) {
                mHandler.removeMessages(WHAT);
            }
            this.mAlertDialog.dismiss();
        });

        mPhoneTv = view.findViewById(R.id.phone_number_tv);

        mEndTimeTv = view.findViewById(R.id.end_time_tv);

        mSettingInputPwd = view.findViewById(R.id.input_pwd_et);

        mInput_pwd_ll = view.findViewById(R.id.input_pwd_ll);

        mSet_pwd_visible_pwd = view.findViewById(R.id.set_pwd_visible_pwd);

        mInput = view.findViewById(R.id.verificationCodeInput);

        mEndTimeProgress = view.findViewById(R.id.end_time_progress);
        mLoading = view.findViewById(R.id.loading_progress_bar);
        mLoading.setVisibility(View.GONE);
        mInput.setVisibility(View.VISIBLE);
        // Same rule as the login page: the eye icon is visible only while the new password field
        // has text.
        mSettingInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text) && text.length() > 0) {
                    mSet_pwd_visible_pwd.setVisibility(View.VISIBLE);
                } else {
                    mSet_pwd_visible_pwd.setVisibility(View.GONE);
                }
            }
        });

        mSet_pwd_visible_pwd.setOnClickListener(v -> {
            if (!mIsSetShowPwd) {
                mSet_pwd_visible_pwd.setImageResource(R.drawable.ic_visibility_grey_600_24dp);
                mIsSetShowPwd = true;
                mSettingInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mSettingInputPwd.setSelection(mSettingInputPwd.getText().length());
            } else {
                mIsSetShowPwd = false;
                mSet_pwd_visible_pwd.setImageResource(R.drawable.ic_visibility_off_grey_600_24dp);
                mSettingInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mSettingInputPwd.setSelection(mSettingInputPwd.getText().length());
            }
        });

        // Shows the spinner in place of the resend text. sendVerificationCode(..., false) swaps
        // them back as soon as it issues the request.
        mEndTimeTv.setOnClickListener(v -> {
            mEndTimeProgress.setVisibility(View.VISIBLE);
            mEndTimeTv.setVisibility(View.GONE);
            sendVerificationCode(mPhoneTv.getText().toString(), false);
        });

        // Same view id as mLoading, so both fields refer to one progress bar.
        mInput_pwd_progressbar = view.findViewById(R.id.loading_progress_bar);

        mSetting_pwd_sure_tv = view.findViewById(R.id.setting_pwd_sure_tv);
        // Checks run in order: empty code, empty password, then length must be 8 to 16 inclusive.
        // Example: a 7-character password gets the toast; 8 or 16 characters proceed to
        // registration.
        mSetting_pwd_sure_tv.setOnClickListener(v -> {
            final String code = mInput.getText().toString();
            final String phone = mPhoneTv.getText().toString();
            final String pwd = mSettingInputPwd.getText().toString();
            if (TextUtils.isEmpty(code)) {
                UIUtils.showToast("验证码不能为空!");
            } else if (TextUtils.isEmpty(pwd)) {
                UIUtils.showToast("密码不能为空");
            } else {
                if (pwd.length() < 8 || pwd.length() > 16) {
                    UIUtils.showToast("请输入8~16位密码");
                } else {
                    mInput_pwd_ll.setVisibility(View.GONE);
                    mInput_pwd_progressbar.setVisibility(View.VISIBLE);
                    addUserPwd(phone, pwd, code);
                }
            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so messages
     * are handled there. WHAT drives the resend countdown and WHAT_DISMISS_DIALOG closes the
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT:
                    // Each tick shows sumTime, schedules the next tick one second later, then
                    // decrements. Trace from a send that sets 59: the tick at 1s shows 59s, the
                    // tick at 60s shows 0s, and at 61s sumTime is -1, so the button text resets
                    // and it becomes tappable.
                    if (sumTime >= 0) {
                        mEndTimeProgress.setVisibility(View.GONE);
                        mEndTimeTv.setVisibility(View.VISIBLE);
                        mEndTimeTv.setText(sumTime + "s 后重发");
                        mEndTimeTv.setClickable(false);
                        sendEmptyMessageDelayed(WHAT, 1000);
                        sumTime--;
                    } else {
                        removeMessages(WHAT);
                        mEndTimeTv.setClickable(true);
                        mEndTimeTv.setText("发送验证码");
                    }
                    break;
                case WHAT_DISMISS_DIALOG:
                    mAlertDialog.dismiss();
                    break;
            }
        }
    };

    private TextView mEndTimeTv;
    /**
     * Seconds left before a resend is allowed; sendVerificationCode sets it back to 59 after each
     * successful send.
     */
    private int sumTime = 59;

    /**
     * Registers the number with the chosen password and SMS code through register2. The confirm
     * button stays disabled until any response or failure arrives.
     */
    private void addUserPwd(final String tel, String pwd, String code) {
        mSetting_pwd_sure_tv.setClickable(false);
        TencentApi tencentApp = RetrofitManager.webApi(TencentApi.class, true);
        Call<ResponseBody> call = tencentApp.register2(tel, pwd, code);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every HTTP response, successful or not, first restores the password row and
                // hides the spinner.
                mSetting_pwd_sure_tv.setClickable(true);
                mInput_pwd_ll.setVisibility(View.VISIBLE);
                mInput_pwd_progressbar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    try {
                        // The body is parsed into a LoginBean. The token is stored as token type,
                        // a space, then the access token, together with its expiry and the current
                        // time in milliseconds as the login time.
                        LoginBean bean = GsonUtil.GsonToBean(response.body().string(), LoginBean.class);
                        if (bean != null) {
                            SpUtil.putLong("user_expires_time", bean.getToken().getExpires_in());
                            SpUtil.putLong("user_login_time", System.currentTimeMillis());
                            SpUtil.putString("mxj_login_token",
                                    bean.getToken().getToken_type() + " " + bean.getToken().getAccess_token());

                            SpUtil.putString("mxj_user_phone", tel);
                            SpUtil.putString("mxj_user_pwd", pwd);
                            SpUtil.putBoolean("user_is_data_complete", bean.isDataIsComplete());
                            SpUtil.putBoolean("user_is_surprise", bean.isIsPromoter());
                            SpUtil.putString("user_nim_token", bean.getImToken());

                            // The mini-code flag is written only when a previous phone is stored:
                            // true if it differs from this one. Example: last number A, new number
                            // B gives true; with no stored number the flag is left as it was.
                            String lastPhone = SpUtil.getString("mxj_last_user_phone");
                            if(!TextUtils.isEmpty(lastPhone)){
                                SpUtil.putBoolean("USER_UPDATA_MINI_CODE", !tel.equals(lastPhone));
                            }
                            // Closes the dialog, then either opens CompleteDataActivity for an
                            // incomplete profile or toasts success. In both cases it goes on to
                            // load user info and log in to NIM.
                            mHandler.sendEmptyMessageDelayed(WHAT_DISMISS_DIALOG, 0);
                            if (!bean.isDataIsComplete()) {
                                mContext.startActivity(new Intent(mContext, CompleteDataActivity.class));
                            } else {
                                UIUtils.showToast("注册成功!");
                            }
                            loadUserInfo(tel);
                        } else {
                            mHandler.sendEmptyMessageDelayed(WHAT_DISMISS_DIALOG, 0);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500 || response.code() == 504) {
                    //超时或者服务异常
                    UIUtils.showToast("连接超时,请重试!");
                } else {
                    // Any other status is expected to carry an ErrorBean in the error body, and
                    // its message is shown to the user.
                    try {
                        ErrorBean bean = GsonUtil.GsonToBean(response.errorBody().string(), ErrorBean.class);
                        UIUtils.showToast(bean.getErrorMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                mSetting_pwd_sure_tv.setClickable(true);
                mInput_pwd_ll.setVisibility(View.VISIBLE);
                mInput_pwd_progressbar.setVisibility(View.GONE);
                Logger.e(call.request().url().toString() + "\n" + e.getMessage() + "\n" + e.getLocalizedMessage() + "\n");
            }
        });
    }

    /**
     * Runs after registration. Once user info loads it does a NIM login with the same single-retry
     * scheme, but only posts RefreshContactList and touches no dialog views. A user-info failure
     * does nothing.
     */
    private void loadUserInfo(final String tel) {
        UserInterfaceUtil.getUserInfo(new UserInterfaceUtil.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                nimLogin(true);
            }


            // Shadows the outer nimLogin and captures tel from loadUserInfo. After the second
            // failure it stays silent; only a failed token fetch shows a toast.
            private void nimLogin(final boolean retry) {
                NimLoginUtil.login(mContext, new NimLoginUtil.NimLoginCallback() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new RefreshContactList());
                    }

                    @Override
                    public void onFailed() {
                        if (retry) {
                            getNimTokenAndLogin();
                        }
                    }

                    @Override
                    public void onException() {
                        onFailed();
                    }

                    private void getNimTokenAndLogin() {
                        UserInterfaceUtil.nimToken(tel, new UserInterfaceUtil.NimTokenCallback() {
                            @Override
                            public void onSuccess(NimTokenBean bean) {
                                nimLogin(false);
                            }

                            @Override
                            public void onFailure() {
                                UIUtils.showToast("网络连接异常!");
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Binds the phone page. next(0) runs first and depends only on the page containers already set
     * in the constructor.
     */
    private void addPhonePage(View view) {
        next(0);

        mInputPhoneEt = view.findViewById(R.id.input_phone_et);
        mInputPhoneProgress = view.findViewById(R.id.input_phone_progressbar);
        mInputLl = view.findViewById(R.id.input_ll);

        view.findViewById(R.id.input_phone_close_iv).setOnClickListener(v -> mAlertDialog.dismiss());
        view.findViewById(R.id.user_xieyi_ll).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserRegisterProtocolActivity.class)));
        mInput_phone_next_tv = view.findViewById(R.id.input_phone_next_tv);
        // An empty field and a number that fails RegexUtil.isMobileExact each get their own toast.
        // A valid number disables Next until the server check returns.
        mInput_phone_next_tv.setOnClickListener(v -> {
            String input_phone = mInputPhoneEt.getText().toString();
            if (!TextUtils.isEmpty(input_phone)) {
                if (RegexUtil.isMobileExact(input_phone)) {
                    mInput_phone_next_tv.setClickable(false);
                    //验证手机号,并且决定是否发送验证码
                    verificationPhone(input_phone);

                } else {
                    UIUtils.showToast("手机号格式不正确");
                }
            } else {
                UIUtils.showToast("请填写手机号");
            }

        });
    }

    private TextView mInput_phone_next_tv;

    /**
     * Hides the input row behind a spinner while the server checks the number. On failure the page
     * is restored so Next can be tapped again.
     */
    private void verificationPhone(String mInputPhone) {
        mInputPhoneProgress.setVisibility(View.VISIBLE);
        mInputLl.setVisibility(View.GONE);
        TencentApi tencentApi = RetrofitManager.webApi(TencentApi.class);
        Call<VerificationPhoneBean> call = tencentApi.phoneNumberVerification(mInputPhone);
        call.enqueue(new BaseRetrofitCallback<VerificationPhoneBean>() {
            @Override
            public void mxjFailure() {
                mInputPhoneProgress.setVisibility(View.GONE);
                mInputLl.setVisibility(View.VISIBLE);
                mInput_phone_next_tv.setClickable(true);
            }

            @Override
            public void onSuccess(Call<VerificationPhoneBean> call, VerificationPhoneBean verificationPhoneBean) {
                mInput_phone_next_tv.setClickable(true);
                // A true result means the number is already registered: it is copied into the
                // password login page, which is then opened. Otherwise a code is sent and the code
                // page opens.
                if (verificationPhoneBean.isData()) {
                    //已注册
                    mInputPhoneProgress.setVisibility(View.GONE);
                    mInputLl.setVisibility(View.VISIBLE);
                    mPhoneNumber.setText(mInputPhone);
                    pwdLogin(true);
                } else {
                    //未注册
                    sendVerificationCode(mInputPhone, true);
                }
            }
        });
    }

    /**
     * From the phone page it switches to the code page immediately, before the send finishes; from
     * the resend button it only restores the resend text. The request is the same in both cases.
     */
    private void sendVerificationCode(String mInputPhone, boolean isFromPhonePage) {
        if (isFromPhonePage) {
            mInputPhoneProgress.setVisibility(View.GONE);
            mInputLl.setVisibility(View.VISIBLE);
            next(1);
        } else {
            mEndTimeProgress.setVisibility(View.GONE);
            mEndTimeTv.setVisibility(View.VISIBLE);
        }

        TencentApi tencentApi = RetrofitManager.webApi(TencentApi.class);
        Call<SendVerificationBean> call = tencentApi.sendVerificationCode(mInputPhone);
        call.enqueue(new BaseRetrofitCallback<SendVerificationBean>() {
            @Override
            public void onSuccess(Call<SendVerificationBean> call, SendVerificationBean sendVerificationBean) {
                Toast.makeText(mContext, sendVerificationBean.getMessage(), Toast.LENGTH_SHORT).show();
                mPhoneTv.setText(mInputPhone);
                sumTime = 59;
                mEndTimeTv.setClickable(false);
                mHandler.sendEmptyMessageDelayed(WHAT, 1000);
            }

            // A failed send starts no countdown, so the resend text stays as it was.
            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * 对密码进行登录状态判断
     *
     * @param isToPwdLogin true  跳转到密码登录页面
     *                     false 跳转到手机号页面
     */
    private void pwdLogin(boolean isToPwdLogin) {
        // The password page is reset each time it opens: the password is cleared and masked, and
        // the button row is restored. The phone field is left as set by verificationPhone.
        if (isToPwdLogin) {
            mInputPwdLoginRl.setVisibility(View.VISIBLE);
            mInputPhoneRl.setVisibility(View.GONE);
            mInputCodeRl.setVisibility(View.GONE);
            //初始化状态
            isShowLoginLoading(true);
            mInputPwd.setFocusable(true);
            mInputPwd.setFocusableInTouchMode(true);
            mInputPwd.requestFocus();
            mInputPwd.setText("");
            mInput_pwd_login_tv.setClickable(true);
            mInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mVisible_pwd.setImageResource(R.drawable.ic_visibility_off_grey_600_24dp);
        } else {
            //初始化下
            mInputPwdLoginRl.setVisibility(View.GONE);
            mInputPhoneRl.setVisibility(View.VISIBLE);
            mInputCodeRl.setVisibility(View.GONE);
            mInputPhoneEt.setText("");
            mInputPhoneEt.setFocusable(true);
            mInputPhoneEt.setFocusableInTouchMode(true);
            mInputPhoneEt.requestFocus();
            mInput_phone_next_tv.setClickable(true);
        }
    }

    /**
     * 这里主要用于页面切换
     *
     * @param ITEM 0 表示输入手机号页面  1 表示输入验证码页面
     */
    private void next(int ITEM) {
        // Only 0 and 1 change anything; other values leave the pages as they are.
        switch (ITEM) {
            case 0:
                mInputPhoneRl.setVisibility(View.VISIBLE);
                mInputCodeRl.setVisibility(View.GONE);
                break;
            // Clears the code and new password fields, so a code page opened again starts empty.
            case 1:
                mInputPhoneRl.setVisibility(View.GONE);
                mInputCodeRl.setVisibility(View.VISIBLE);
                mInput.setFocusable(true);
                mInput.setText("");
                mSettingInputPwd.setText("");
                mInput.setFocusableInTouchMode(true);
                mInput.requestFocus();
                break;
        }
    }

    /**
     * Always resets to the phone page. It shows the dialog only when it is not already visible, so
     * repeated calls do not stack.
     */
    public void show() {
        //除了密码登录以外的
        pwdLogin(false);
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Whether the password login field currently shows plain text; flipped by its eye icon.
     */
    boolean isShowPwd = false;

    /**
     * 显示登录加载界面
     * 默认显示登录界面
     *
     * @param isShow true 显示登录按钮界面
     *               false 显示加载界面
     */
    final void isShowLoginLoading(boolean isShow) {
        // Only swaps the spinner and button row; callers re-enable the login button themselves.
        if (isShow) {
            mPwd_login_progressbar.setVisibility(View.GONE);
            mPwd_login_ll.setVisibility(View.VISIBLE);
        } else {
            mPwd_login_ll.setVisibility(View.GONE);
            mPwd_login_progressbar.setVisibility(View.VISIBLE);
        }
    }
}
