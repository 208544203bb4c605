// Stand-in for WeChat open SDK's WXAPIFactory (WeChat app is not available here): the API reports WeChat as not
// installed (unless a test sets testInstalled) and only records each request in SENT (read by tests); nothing is
// ever shared or paid. A result reaches the app only when a test starts its entry activity with an Intent carrying
// it as WeChat would (extras RESP_ERRCODE, RESP_TYPE), read back by handleIntent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static final List<BaseReq> SENT = new ArrayList<>();
    public static final String RESP_ERRCODE = "_wxapi_baseresp_errcode";
    public static final String RESP_TYPE = "_wxapi_command_type";
    public static boolean testInstalled;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return testInstalled;
            }

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                synchronized (SENT) {
                    SENT.add(req);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(RESP_ERRCODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(RESP_ERRCODE, 0);
                resp.type = intent.getIntExtra(RESP_TYPE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
