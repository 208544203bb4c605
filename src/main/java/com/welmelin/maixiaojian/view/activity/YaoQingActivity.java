/*
 * Shows and sets the user's referrer. On start it asks the server for the referrer status; if a
 * referrer exists, it fills in their nickname and phone and locks the input row. Otherwise,
 * tapping the row opens a dialog for a phone number. A valid number is sent to bindUser, and when
 * that succeeds the code sends a notification and then calls setText to fetch and show the
 * referrer's details. A loading layout is shown only while the bind request is pending.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.PhoneQueryUserBean;
import com.welmelin.maixiaojian.mode.bean.YaoqingStatusBean;
import com.welmelin.maixiaojian.mode.bean.YaoqingUserBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;

import retrofit2.Call;

public class YaoQingActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;

    @Bind(R.id.nick_name_tv)
    TextView mNickNameTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.input_ll)
    LinearLayout mInputLl;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    private TextView mYaoqing_text;
    private ImageView mRight_iv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yaoqing;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        mYaoqing_text = (TextView) findViewById(R.id.yaoqing_text);
        mRight_iv = (ImageView) findViewById(R.id.right_iv);

        setToolBarTitle("我的推荐人");

        final YaoQingActivity activity = this;
        // Each tap inflates a new dialog layout, so the phone field starts empty every time; the
        // listener stops firing once a referrer is shown and the row is made unclickable.
        mInputLl.setOnClickListener(view->{
            final View view1 = activity.inflate(R.layout.activity_me_yaoqingren);
            final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .title("填写推荐人")
                    .canceledOnTouchOutside(false)
                    .customView(view1, false)
                    .show();

            final EditText editText = (EditText) view1.findViewById(R.id.phone_et);

            view1.findViewById(R.id.ok_tv)
                    .setOnClickListener(view2->{
                        String phone = editText.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            if (RegexUtil.isMobileExact(phone)) {
                              dialog.dismiss();
                                // Both bindUser callbacks hide this loading layout again, so it
                                // never stays up after a reply or a failure.
                                mLoadingLl.setVisibility(View.VISIBLE);
                                bindUser(phone);
                            } else {
                                activity.showShortToast(getString(R.string.phone_format_error));
                            }
                        } else {
                            activity.showShortToast(getString(R.string.input_phone_empty));
                        }
                    });
        });

        // Called last, after mYaoqing_text and mRight_iv are set, because its success callback
        // writes to both.
        isYaoqing();
    }

    
    @Override
    protected void setListener() {

    }

    /**
     * Asks userReferee for the current status and, on success, chooses between showing the
     * existing referrer and prompting for one.
     */
    private void isYaoqing(){
        RetrofitManager.webApi(BasicApi.class)
                .userReferee()
                .enqueue(new BaseRetrofitCallback<YaoqingStatusBean>() {
                    @Override
                    protected void onSuccess(Call<YaoqingStatusBean> call, YaoqingStatusBean yaoqingUserBean) {

                        mInputLl.setVisibility(View.VISIBLE);
                        // The choice rests on an exact match with the server message; any other
                        // text, even with different punctuation, takes the prompt branch.
                        if (yaoqingUserBean.getMsg().equals("已被邀请!")){
                            mYaoqing_text.setText("已被推荐");
                            mNickNameTv.setText(yaoqingUserBean.getData().getNickName());
                            // Adding "" turns the user name into a String for setText, whatever
                            // type the getter returns.
                            mPhoneTv.setText(yaoqingUserBean.getData().getUserName()+"");
                            mPhoneTv.setClickable(false);
                            mInputLl.setClickable(false);
                            mRight_iv.setVisibility(View.GONE);

                        }else {
                            mYaoqing_text.setText("填写推荐人账号");
                        }
                    }

                    // On failure nothing changes, so the input row keeps whatever visibility the
                    // layout gave it.
                    @Override
                    public void mxjFailure() {

                    }
                });
    }


    /**
     * Sends the typed phone number to aInvitePeople; a true code continues with a notification and
     * a details lookup, a false code shows the server's message.
     */
    private void bindUser(String mInvitePhone) {
        RetrofitManager.webApi(BasicApi.class)
                .aInvitePeople(mInvitePhone)
                .enqueue(new BaseRetrofitCallback<YaoqingUserBean>() {

                    @Override
                    public void mxjFailure() {
                        mLoadingLl.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(Call<YaoqingUserBean> call, YaoqingUserBean yaoqingUserBean) {
                       mLoadingLl.setVisibility(View.GONE);
                        Boolean code = yaoqingUserBean.isCode();
                        if (code){
                            String isScannCode = "";
                            String i = "5";
                            String shareUserId = "";
                            String s1 = "";
                            // Passes the invited phone with the fixed value "5" and empty strings
                            // for the other three arguments.
                            QueryAccountUtil.queryToInfoSendNotification(isScannCode, mInvitePhone, i, shareUserId, s1);
                            // The bind has succeeded, so this fetches the referrer's nickname and
                            // phone for display.
                            setText(mInvitePhone);
                        }else {
                            showShortToast(yaoqingUserBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Despite its name, this runs a network lookup with invitePeople and, on success, fills in the
     * nickname and phone and makes the nickname, phone and input row unclickable.
     */
    private void setText(String s) {
        RetrofitManager.webApi(BasicApi.class)
                .invitePeople(s)
                .enqueue(new BaseRetrofitCallback<PhoneQueryUserBean>() {
                    @Override
                    protected void onSuccess(Call<PhoneQueryUserBean> call, PhoneQueryUserBean yaoqingUserBean) {

                        mInputLl.setVisibility(View.VISIBLE);
                        mNickNameTv.setText(yaoqingUserBean.getData().getNickName());
                        mPhoneTv.setText(yaoqingUserBean.getData().getUserName());
                        mNickNameTv.setClickable(false);
                        mPhoneTv.setClickable(false);
                        mInputLl.setClickable(false);
                    }

                    // A failure leaves the input row clickable, so the user can open the dialog
                    // again.
                    @Override
                    public void mxjFailure() {

                    }
                });
    }

}
