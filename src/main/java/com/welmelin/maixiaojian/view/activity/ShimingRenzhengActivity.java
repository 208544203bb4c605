/*
 * Shows a real-name verification form with a name and an 18-digit ID card number, validates the
 * input, and submits it through a Retrofit call while a modal progress dialog is shown. Verified
 * state lives in SpUtil under "user_renzheng", "user_true_name" and "user_id_card". initView reads
 * these keys to lock the form, and a successful response writes them. onDestroy cancels the
 * in-flight call so its callback does not touch the form after the screen closes.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ErrorBean;
import com.welmelin.maixiaojian.mode.bean.ShimingRenzhengBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.other_util.GsonUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShimingRenzhengActivity extends BaseActivity {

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
    @Bind(R.id.true_name_ll)
    RelativeLayout mTrueNameLl;
    @Bind(R.id.id_card_ll)
    RelativeLayout mIdCardLl;
    @Bind(R.id.name_tv)
    EditText name_tv;
    @Bind(R.id.id_card_tv)
    EditText id_card_tv;
    @Bind(R.id.next_btn)
    Button mButton;
    /**
     * Created anew by each showProgress and dismissed by hideProgress, so showProgress has to run
     * before the response or failure callback calls hideProgress.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Kept so that onDestroy can cancel a request still in flight, and it stays null until the
     * first submit.
     */
    private Call<ShimingRenzhengBean> mShimingRenzhengBeanCall;


    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shiming_renzheng;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("实名认证");
        //已经实名认证的话，不允许编辑
        if (SpUtil.getBoolean("user_renzheng")){
            name_tv.setText(SpUtil.getString("user_true_name"));
            id_card_tv.setText(SpUtil.getString("user_id_card"));
            name_tv.setClickable(false);
            id_card_tv.setClickable(false);
            name_tv.setFocusable(false);
            id_card_tv.setFocusable(false);
            mButton.setVisibility(View.GONE);
        }else {
            mButton.setVisibility(View.VISIBLE);
        }
        // The checks run in order and stop at the first failure with a toast: empty name, then
        // empty ID, then an ID that fails RegexUtil.isIDCard18. Only input that passes all three
        // is sent.
        mButton.setOnClickListener(view -> {
            // Ignores a tap that ClickUtil counts as too close to the previous one, which keeps
            // one press from sending two requests.
            if (ClickUtil.isFastDoubleClick()) return;
            String name = name_tv.getText().toString();
            String idCard = id_card_tv.getText().toString();
            if (TextUtils.isEmpty(name)){
                showShortToast("姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(idCard)){
                showShortToast("身份证号不能为空");
                return;
            }
            if (!RegexUtil.isIDCard18(idCard)){
                showShortToast("身份证号不正确");
                return;
            }
            // The keyboard is closed before the progress dialog opens, so it does not stay over
            // the dialog.
            closeKeyboard();
            renzheng(name,idCard);
        });
    }

    /**
     * Opens the progress dialog, then sends the request asynchronously. Both callbacks dismiss the
     * dialog before they do anything else.
     */
    private void renzheng(String name,String idCard) {
        showProgress();
        // The API method takes the ID card number first and the name second, the reverse of this
        // method's parameters.
        mShimingRenzhengBeanCall = RetrofitManager.webApi(BasicApi.class).shimingRenzheng(idCard, name);
        mShimingRenzhengBeanCall.enqueue(new Callback<ShimingRenzhengBean>() {

            @Override
            public void onResponse(Call<ShimingRenzhengBean> call, Response<ShimingRenzhengBean> response) {
                hideProgress();
                try{
                    // Only HTTP codes 200, 600 and 612 are handled. Any other code closes the
                    // dialog and shows nothing.
                    switch (response.code()) {
                        case 200:
                            ShimingRenzhengBean body = response.body();
                            Logger.e(response.body().toString());
                            // On a 200 the body's state flag decides the outcome. True locks the
                            // form with the server's name and ID and saves them, and false shows
                            // the server's message.
                            if (body.isState()){
                                showShortToast("实名认证成功");
                                name_tv.setText(body.getRealName());
                                id_card_tv.setText(body.getIdCardNo());
                                name_tv.setClickable(false);
                                id_card_tv.setClickable(false);
                                name_tv.setFocusable(false);
                                id_card_tv.setFocusable(false);
                                mButton.setVisibility(View.GONE);
                                // These three keys are the same ones initView reads, so the next
                                // time the screen opens it starts locked.
                                SpUtil.putBoolean("user_renzheng",true);
                                SpUtil.putString("user_id_card",body.getIdCardNo());
                                SpUtil.putString("user_true_name",body.getRealName());
                            }else {
                                showShortToast(body.getMsg());
                            }
                            break;
                        // For 600 the raw error body text is shown to the user as it is.
                        case 600:
                            String string = response.errorBody().string();
                            Logger.e(string);
                            showShortToast(string);
                            break;
                        // For 612 the error body is parsed as JSON into ErrorBean, and only its
                        // error message is shown.
                        case 612:
                            string = response.errorBody().string();
                            Logger.e(string);
                            ErrorBean errorBean = GsonUtil.GsonToBean(string, ErrorBean.class);
                            showShortToast(errorBean.getErrorMessage());
                            break;
                    }
                }catch (IOException ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ShimingRenzhengBean> call, Throwable t) {
                // Called when the request could not be completed, for example with no network or
                // after cancel(). It shows a generic network-error toast.
                hideProgress();
                showShortToast("网络异常!");
            }
        });
    }

    /**
     * progress(true, 0) gives an indeterminate spinner, and canceledOnTouchOutside(false) keeps a
     * tap outside from closing the dialog while the request runs.
     */
    void showProgress() {
        mMaterialDialog = new MaterialDialog.Builder(mContext)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Dismisses the dialog made by the latest showProgress.
     */
    void hideProgress() {
        mMaterialDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before any submit. Cancelling an active call stops
        // its response from reaching onResponse.
        if (mShimingRenzhengBeanCall != null){
            mShimingRenzhengBeanCall.cancel();
        }
    }
}
