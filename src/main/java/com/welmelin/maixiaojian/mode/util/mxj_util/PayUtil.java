/*
 * Starts WeChat and Alipay payments for several kinds of orders. Each public entry point asks a
 * backend endpoint to prepare the order. WeChat paths pass 3 as the pay type and Alipay paths pass
 * 2. The returned data goes to the matching SDK: WeChat through weixinResult or weixin, which send
 * a PayReq via the injected IWXAPI. Alipay goes through zhifubao, which runs the blocking pay call
 * on a pool thread and posts the result map back to mHandler. The WeChat paths and aliPay99 show a
 * cancellable loading dialog while the request is pending, and Alipay outcomes reach callers only
 * through the optional IAliPayCallback.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.base.ThreadPoolFactory;
import com.welmelin.maixiaojian.mode.bean.AliPayResult;
import com.welmelin.maixiaojian.mode.bean.PayResultBean;
import com.welmelin.maixiaojian.mode.bean.PayVipBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

public class PayUtil {

    /**
     * Message what-code that marks Alipay results posted from zhifubao; handleMessage ignores
     * messages with any other code.
     */
    public static final int SDK_PAY_FLAG = 11;
    /**
     * Latest loading dialog; each showLoadingDialog call replaces the reference, and dismisDialog
     * closes whichever one it currently points to.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Used for dialogs and toasts, and cast to Activity for the Alipay task, so the Alipay paths
     * need an Activity here.
     */
    private Context mContext;
    private IWXAPI mWxapi;
    /**
     * Set by wxPay, wxPay99, wxPayStore, aliPay and aliPay99 so the dialog's cancel listener can
     * abort the pending request.
     */
    private Call<PayResultBean> mPayResultBeanCall;
    /**
     * Optional listener for Alipay outcomes; when null, results are only handled inside
     * handleMessage through the stored flag and the toast.
     */
    private IAliPayCallback mIAliPayCallback;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the raw map returned by PayTask.payV2 in zhifubao; AliPayResult reads
                // the status out of it.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Only the status string "9000" counts as success, and pay_success_order is stored
                // in preferences before the listener is notified.
                if (TextUtils.equals(resultStatus, "9000")) {
                    SpUtil.putBoolean("pay_success_order", true);
                    if (mIAliPayCallback != null) {
                        mIAliPayCallback.paySuccess();
                    }
                } else {
                    if (mIAliPayCallback != null) {
                        mIAliPayCallback.payError();
                    }
                    // Every non-success status calls payError, but the generic failure toast is
                    // skipped when the status is exactly "8000".
                    if (!TextUtils.equals(resultStatus, "8000")) {
                        UIUtils.showToast(UIUtils.getString(R.string.pay_error));
                    }
                }
            }
        }
    };
    /**
     * Pending VIP order request from wxPayVip, kept apart because it returns PayVipBean; the
     * dialog's cancel listener aborts it too.
     */
    private Call<PayVipBean> mPayVipBeanCall;

    /**
     * api must support isWXAppInstalled, registerApp and sendReq; it is stored as given and used
     * by every WeChat path.
     */
    public PayUtil(Context context, IWXAPI api) {
        mContext = context;
        mWxapi = api;
    }

    /**
     * Builds a fresh indeterminate dialog that touching outside can't close. Cancelling it aborts
     * both stored requests when present, since the listener can't tell which kind is pending.
     */
    private void showLoadingDialog() {
        mMaterialDialog = new MaterialDialog.Builder(mContext)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelListener(di -> {
                    if (mPayResultBeanCall != null) {
                        mPayResultBeanCall.cancel();
                    }
                    if (mPayVipBeanCall != null) {
                        mPayVipBeanCall.cancel();
                    }
                }).show();
    }

    /**
     * Does nothing before the first dialog exists; the WeChat flow calls it in the response
     * callback and again in weixin.
     */
    private void dismisDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
    }

    /**
     * WeChat payment for an ordinary order through OtherApi.pay with type 3. The dialog closes on
     * either outcome, and a response whose code is false ends without any message.
     */
    public void wxPay(String orderNumber, Double money) {
        Logger.e(orderNumber + "___________" + money);
        // Checked before the dialog is shown, so a missing WeChat app never leaves a spinner on
        // screen.
        if (!mWxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, UIUtils.getString(R.string.uninstalled_weixin), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        mPayResultBeanCall = RetrofitManager.webApi(OtherApi.class).pay(orderNumber, money, 3);
        mPayResultBeanCall.enqueue(new BaseRetrofitCallback<PayResultBean>() {
            @Override
            protected void onSuccess(Call<PayResultBean> call, PayResultBean response) {
                dismisDialog();
                if (response.isCode()) {
                    weixinResult(response);
                }
            }

            @Override
            public void mxjFailure() {
                dismisDialog();
            }
        });
    }

    /**
     * Forwards the server-signed prepay fields to weixin; a null data block ends the flow
     * silently.
     */
    private void weixinResult(PayResultBean response) {
        PayResultBean.DataBean info = response.getData();
        if (info != null) {
            Logger.e("partnerId     ==========      " + info.getPartnerid() +
                    "\nprepayId       ==========      " + info.getPrepayid() +
                    "\nnonceStr       ==========      " + info.getNoncestr() +
                    "\ntimeStamp      ==========      " + info.getTimestamp() +
                    "\nsign   ==========      " + info.getSign());

            weixin(info.getPartnerid(), info.getPrepayid(), info.getNoncestr(), info.getTimestamp(), info.getSign());
        }

    }

    /**
     * Same flow as wxPay, but the prepay request goes to BasicApi.order99pay.
     */
    public void wxPay99(String orderNumber, Double money) {
        Logger.e(orderNumber + "___________" + money);
        if (!mWxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, UIUtils.getString(R.string.uninstalled_weixin), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        mPayResultBeanCall = RetrofitManager.webApi(BasicApi.class).order99pay(orderNumber, money, 3);
        mPayResultBeanCall.enqueue(new BaseRetrofitCallback<PayResultBean>() {
            @Override
            protected void onSuccess(Call<PayResultBean> call, PayResultBean response) {
                dismisDialog();
                if (response.isCode()) {
                    weixinResult(response);
                }
            }

            @Override
            public void mxjFailure() {
                dismisDialog();
            }
        });
    }

    /**
     * Same flow as wxPay, against StoreApi.storePay.
     */
    public void wxPayStore(String orderNumber, Double money) {
        Logger.e(orderNumber + "___________" + money);
        if (!mWxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, UIUtils.getString(R.string.uninstalled_weixin), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        mPayResultBeanCall = RetrofitManager.webApi(StoreApi.class).storePay(orderNumber, money, 3);
        mPayResultBeanCall.enqueue(new BaseRetrofitCallback<PayResultBean>() {
            @Override
            protected void onSuccess(Call<PayResultBean> call, PayResultBean response) {
                dismisDialog();
                if (response.isCode()) {
                    weixinResult(response);
                }
            }

            @Override
            public void mxjFailure() {
                dismisDialog();
            }
        });
    }

    /**
     * VIP variant: sends the member id and passes the type as the string "3". Its call is kept in
     * mPayVipBeanCall, and it reads the prepay fields inline because PayVipBean has its own
     * DataBean.
     */
    public void wxPayVip(String orderNumber, Double money, String vipMemberId) {
        Logger.e(orderNumber + "___________" + money);
        if (!mWxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, UIUtils.getString(R.string.uninstalled_weixin), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        mPayVipBeanCall = RetrofitManager.webApi(BasicApi.class).payVip(orderNumber, money, vipMemberId, "3");
        mPayVipBeanCall.enqueue(new BaseRetrofitCallback<PayVipBean>() {
            @Override
            protected void onSuccess(Call<PayVipBean> call, PayVipBean response) {
                dismisDialog();
                if (response.isCode() && response.getData() != null) {
                    PayVipBean.DataBean info = response.getData();
                    Logger.e("partnerId     ==========      " + info.getPartnerid() +
                            "\nprepayId       ==========      " + info.getPrepayid() +
                            "\nnonceStr       ==========      " + info.getNoncestr() +
                            "\ntimeStamp      ==========      " + info.getTimestamp() +
                            "\nsign   ==========      " + info.getSign());

                    weixin(info.getPartnerid(), info.getPrepayid(), info.getNoncestr(), info.getTimestamp(), info.getSign());
                }
            }

            @Override
            public void mxjFailure() {
                dismisDialog();
            }
        });
    }

    /**
     * Builds the WeChat PayReq from the server fields passed through unchanged, with packageValue
     * fixed to "Sign=WXPay" and the app registered under the same id before sending. sendReq only
     * hands over to WeChat; no result comes back through this class.
     */
    private void weixin(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        dismisDialog();

        mWxapi.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.packageValue = "Sign=WXPay";
        mWxapi.sendReq(req);
    }

    /**
     * Alipay for ordinary orders via OtherApi.pay with type 2. No loading dialog is shown, a
     * failed request is ignored, and success leads to zhifubao with the server-built order string.
     */
    public void aliPay(String orderNum, Double money) {
        mPayResultBeanCall = RetrofitManager.webApi(OtherApi.class).pay(orderNum, money, 2);
        mPayResultBeanCall.enqueue(new BaseRetrofitCallback<PayResultBean>() {
            @Override
            protected void onSuccess(Call<PayResultBean> call, PayResultBean response) {
                if (response.isCode()) {
                    PayResultBean.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        zhifubao(dataBean.getOrderInfoToString());
                    }
                }
            }

            @Override
            public void mxjFailure() {
            }
        });


    }

    /**
     * Like aliPay but against BasicApi.order99pay and with the loading dialog, which closes before
     * the Alipay flow starts.
     */
    public void aliPay99(String orderNum, Double money) {
        showLoadingDialog();
        mPayResultBeanCall = RetrofitManager.webApi(BasicApi.class).order99pay(orderNum, money, 2);
        mPayResultBeanCall.enqueue(new BaseRetrofitCallback<PayResultBean>() {
            @Override
            protected void onSuccess(Call<PayResultBean> call, PayResultBean response) {
                dismisDialog();
                if (response.isCode()) {
                    PayResultBean.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        zhifubao(dataBean.getOrderInfoToString());
                    }
                }
            }

            @Override
            public void mxjFailure() {
                dismisDialog();
            }
        });


    }

    /**
     * VIP Alipay with the type as the string "2"; the call isn't stored, so cancelling a dialog
     * can't reach it.
     */
    public void aliPayVip(String orderNumber, Double money, String vipMemberId) {
        Logger.e(orderNumber + "----" + money + "----" + vipMemberId);
        RetrofitManager.webApi(BasicApi.class).payVip(orderNumber, money, vipMemberId, "2").enqueue(new BaseRetrofitCallback<PayVipBean>() {
            @Override
            protected void onSuccess(Call<PayVipBean> call, PayVipBean response) {
                if (response.isCode()) {
                    PayVipBean.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        zhifubao(dataBean.getOrderInfoToString());
                    }
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * Store Alipay through StoreApi.storePay with type 2; failures and false codes end silently.
     */
    public void aliPayStore(String orderNumber, Double money) {
        Logger.e(orderNumber + "----" + money + "----");
        RetrofitManager.webApi(StoreApi.class).storePay(orderNumber, money, 2).enqueue(new BaseRetrofitCallback<PayResultBean>() {
            @Override
            protected void onSuccess(Call<PayResultBean> call, PayResultBean response) {
                if (response.isCode()) {
                    PayResultBean.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        zhifubao(dataBean.getOrderInfoToString());
                    }
                }
            }

            @Override
            public void mxjFailure() {
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a pool thread. The result
     * map is then posted to mHandler under SDK_PAY_FLAG so status handling runs on the handler's
     * thread. mContext must be an Activity, or the cast throws on the worker thread.
     */
    private void zhifubao(String orderInfo) {
        Logger.e(orderInfo);
        ThreadPoolFactory.createThreadPoolProxy().executor(() -> {
                    PayTask alipay = new PayTask((Activity) mContext);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = mHandler.obtainMessage();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
        );

    }

    /**
     * Replaces any earlier listener; handleMessage reads the field when a result arrives, so the
     * listener must be set before then.
     */
    public void setIAliPayCallback(IAliPayCallback iAliPayCallback) {
        this.mIAliPayCallback = iAliPayCallback;
    }

    /**
     * Receives Alipay outcomes only; WeChat results don't pass through it.
     */
    public interface IAliPayCallback {
        void paySuccess();

        void payError();
    }
}
