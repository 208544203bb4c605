/*
 * Shows a full-screen promotion image and an open button that starts a paid sign-up. A click shows
 * a progress dialog and asks the server whether the account has an inviter. Only a message exactly
 * equal to "已被邀请!" leads on to downOrder, which creates a 99.0 order and starts
 * PayRedpackageActivity for a result, passing the returned amount and order number. Any other
 * answer offers to open YaoQingActivity instead. A RESULT_OK back from the payment closes this
 * screen, and the image comes from a URL cached under OPEN_99_IMG_URL or, when none is cached,
 * from the server.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ImgUrlBean;
import com.welmelin.maixiaojian.mode.bean.Order99Bean;
import com.welmelin.maixiaojian.mode.bean.YaoqingStatusBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import retrofit2.Call;

public class OpenUpSurpriseActivity extends BaseActivity {

  /**
   * Preference key read in setListener to find a cached promotion image URL.
   */
  public static final String OPEN_99_IMG_URL = "open_99_img_url";
  public static final String TASK_IMG_URL = "task_img_url";
  @Bind(R.id.img)
  ImageView mImg;
  @Bind(R.id.open_vip)
  TextView mOpenVip;
  // 订单编号
  public static final String ORDER_99_NUMBER = "order_99_number";
  // 订单金额
  public static final String MONEY_99 = "money_99";
  /**
   * Kept so the progress dialog's cancel listener can cancel the order request; it stays null
   * until downOrder runs, so cancelling during the inviter check does not cancel that request.
   */
  private Call<Order99Bean> mOrder99BeanCall;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_openup_surprise;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setFullScreen(true);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 999 is the request code downOrder uses when it opens the payment screen.
    if (requestCode == 999 && resultCode == RESULT_OK) {
      finish();
    }
  }

  @Override
  protected void setListener() {

    mOpenVip.setOnClickListener(v -> {
      showProgress();
      RetrofitManager.webApi(BasicApi.class, true)
          .userReferee()
          .enqueue(new BaseRetrofitCallback<YaoqingStatusBean>() {

            @Override
            public void mxjFailure() {
              showShortToast("网络异常,请稍后再试!");

            }

            @Override
            protected void onSuccess(
                Call<YaoqingStatusBean> call, YaoqingStatusBean bean) {
              // The comparison is on the exact message text; the progress dialog stays up on this
              // path because downOrder hides it when its own request finishes.
              if (bean.getMsg().equals("已被邀请!")) {
                downOrder();
              } else {
                hideProgress();
                new DialogUtil("当前账号没有绑定邀请人,是否立即绑定?", OpenUpSurpriseActivity.this)
                    .createPositiveDialog(materialDialog -> startActivity(YaoQingActivity.class));
              }
            }
          });
    });

    // An empty or missing cached URL falls back to asking the server; a failed or unsuccessful
    // fetch leaves the image unset.
    String imgUrl = SpUtil.getString(OPEN_99_IMG_URL);
    if (!TextUtils.isEmpty(imgUrl)) {
      ImageLoaderUtil.getInstance().display(this, imgUrl, mImg);

    } else {
      RetrofitManager.webApi(PartnersApplication.class)
          .onesActionPicture()
          .enqueue(new BaseRetrofitCallback<ImgUrlBean>() {
            @Override
            public void mxjFailure() {

            }

            @Override
            protected void onSuccess(Call<ImgUrlBean> call, ImgUrlBean bean) {
              if (bean.isSuccess()) {
                ImgUrlBean.DataBean data = bean.getData();
                if (data != null) {
                  ImageLoaderUtil.getInstance()
                      .display(OpenUpSurpriseActivity.this, data.getAdPromotersProfitUrl(), mImg);
                }
              }
            }
          });
    }
  }

  /**
   * 下单
   */
  final void downOrder() {
    mOrder99BeanCall = RetrofitManager.webApi(BasicApi.class)
        .pay99(99.0);
    mOrder99BeanCall.enqueue(new BaseRetrofitCallback<Order99Bean>() {
      @Override
      public void mxjFailure() {
        hideProgress();
        showShortToast("网络异常,请稍后再试!");
      }

      @Override
      protected void onSuccess(Call<Order99Bean> call, Order99Bean bean) {
        hideProgress();
        // A usable order needs the success flag and a non-empty order number; otherwise the
        // server's message is shown in a dialog.
        if (bean.isCode() && !TextUtils.isEmpty(bean.getData().getOrderNum())) {
          Intent intent = new Intent(mContext, PayRedpackageActivity.class);
          intent.putExtra(MONEY_99, bean.getData().getCashMoney());
          intent.putExtra(ORDER_99_NUMBER, bean.getData().getOrderNum());
          startActivityForResult(intent, 999);
        } else {
          new DialogUtil(bean.getMsg(), OpenUpSurpriseActivity.this).create99PositiveDialog();
        }
      }
    });
  }

  private MaterialDialog mMaterialDialog;

  void showProgress() {
    // Touching outside cannot dismiss the dialog, so the cancel listener runs only on an actual
    // cancel, such as the back key.
    mMaterialDialog = new MaterialDialog.Builder(mContext).content("请稍后")
        .progress(true, 0)
        .cancelListener(dialogInterface -> {
          if (mOrder99BeanCall != null) {
            mOrder99BeanCall.cancel();
          }
        })
        .canceledOnTouchOutside(false)
        .show();
  }

  void hideProgress() {
    // The null check covers a call made before showProgress has created a dialog.
    if (mMaterialDialog != null) {
      mMaterialDialog.dismiss();
    }
  }
}
