/*
 * Pays for an order by first asking the server for payment parameters, then handing them to WeChat
 * (payType 3) or Alipay (payType 2). pay checks the type and whether WeChat is installed, shows a
 * cancelable progress dialog, and on success routes the returned data to weixin or aliPay. The
 * Alipay call blocks, so it runs on a pool thread and posts its status back to the main thread,
 * where the optional IAliPayCallback is told of success or error. This class receives no WeChat
 * payment result.
 */
package com.welmelin.maixiaojian.mode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.ThreadPoolFactory;
import com.welmelin.maixiaojian.mode.bean.AliPayResult;
import com.welmelin.maixiaojian.mode.bean.RedPackagePayResultBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.PayUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.Map;

import retrofit2.Call;

/**
 * 约会红包支付: 下单取支付参数后调起微信(3)或支付宝(2)
 */
public class RedPackagePayUtil {

    private final Activity mActivity;
    private final IWXAPI mWxapi;
    /**
     * Bound to the main looper explicitly, so posts made from the pool thread run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PayUtil.IAliPayCallback mIAliPayCallback;
    /**
     * Recreated on each pay call; the request callback dismisses whichever dialog is current.
     */
    private MaterialDialog mMaterialDialog;

    public RedPackagePayUtil(Activity activity, IWXAPI api) {
        mActivity = activity;
        mWxapi = api;
    }

    /**
     * Optional: if it is null, notification is skipped, but the error toast still shows.
     */
    public void setIAliPayCallback(PayUtil.IAliPayCallback callback) {
        mIAliPayCallback = callback;
    }

    public void pay(String orderNum, double money, int payType) {
        // Any type other than 2 or 3 stops here, before a network call is made.
        if (payType != 2 && payType != 3) {
            UIUtils.showToast("暂不支持该支付方式");
            return;
        }
        // The WeChat install check comes before ordering, so no payment parameters are requested
        // when WeChat is missing.
        if (payType == 3 && !mWxapi.isWXAppInstalled()) {
            UIUtils.showToast(UIUtils.getString(R.string.uninstalled_weixin));
            return;
        }
        Call<RedPackagePayResultBean> call = RetrofitManager.webApi(OtherApi.class).redBadOrderParams(orderNum, money, payType);
        // Pressing back cancels the dialog and the request, which then ends in mxjFailure and
        // dismisses the dialog; touching outside does nothing.
        mMaterialDialog = new MaterialDialog.Builder(mActivity)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelListener(dialog -> call.cancel())
                .show();
        call.enqueue(new BaseRetrofitCallback<RedPackagePayResultBean>() {
            @Override
            protected void onSuccess(Call<RedPackagePayResultBean> call, RedPackagePayResultBean response) {
                // The dialog is dismissed before the body is checked, so a false code or missing
                // data ends quietly with no toast.
                mMaterialDialog.dismiss();
                RedPackagePayResultBean.DataBean data = response.getData();
                if (!response.isCode() || data == null) {
                    return;
                }
                // Any payType that gets this far and is not 3 must be 2, so the else branch is the
                // Alipay path.
                if (payType == 3) {
                    weixin(data);
                } else {
                    aliPay(data.getOrderInfoToString());
                }
            }

            @Override
            public void mxjFailure() {
                mMaterialDialog.dismiss();
            }
        });
    }

    private void weixin(RedPackagePayResultBean.DataBean info) {
        mWxapi.registerApp(App.WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = App.WX_APP_ID;
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // WeChat app-pay requests expect the fixed package value Sign=WXPay.
        req.packageValue = "Sign=WXPay";
        mWxapi.sendReq(req);
    }

    private void aliPay(String orderInfo) {
        ThreadPoolFactory.createThreadPoolProxy().executor(() -> {
            // payV2 blocks until the Alipay flow finishes, so it must stay off the main thread;
            // true asks Alipay to show its loading UI.
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            mHandler.post(() -> {
                String status = new AliPayResult(result).getResultStatus();
                // Only status 9000 counts as success; every other status calls payError, and 8000
                // also skips the error toast. For example, an empty result map gives a null
                // status, which calls payError and then shows pay_error.
                if (TextUtils.equals(status, "9000")) {
                    if (mIAliPayCallback != null) {
                        mIAliPayCallback.paySuccess();
                    }
                } else {
                    if (mIAliPayCallback != null) {
                        mIAliPayCallback.payError();
                    }
                    if (!TextUtils.equals(status, "8000")) {
                        UIUtils.showToast(UIUtils.getString(R.string.pay_error));
                    }
                }
            });
        });
    }
}
