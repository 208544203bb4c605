/*
 * Takes the result WeChat sends back after a payment, turns it into SpUtil flags and closes.
 * onCreate and onNewIntent both pass the Intent to handleIntent, which calls onResp. Every
 * response finishes the activity, whatever its type.
 */
package com.welmelin.maixiaojian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

/**
 * 微信支付结果回调: 写入收银台(PayActivity / PayRedpackageActivity)在 onResume 读取的标记。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in line with the newest callback.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses set flags. Code 0 sets both success flags and -1 sets both error
        // flags. Any other code, such as -2 for a user cancel, writes nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                SpUtil.putBoolean("wx_pay_success", true);
                SpUtil.putBoolean("red_package_pay_success", true);
            } else if (resp.errCode == -1) {
                SpUtil.putString("wx_pay_error", "error");
                SpUtil.putBoolean("red_package_pay_error", true);
            }
        }
        finish();
    }
}
