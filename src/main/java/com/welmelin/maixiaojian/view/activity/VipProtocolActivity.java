/*
 * Reuses the user agreement screen's layout but replaces its initView without calling it, so only
 * this title and this local HTML asset are set.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.welmelin.maixiaojian.R;

/**
 * VIP会员协议: 与用户协议同一页面, 内容不同
 */
public class VipProtocolActivity extends UserRegisterProtocolActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("VIP会员协议");
        ((WebView) findViewById(R.id.web_view)).loadUrl("file:///android_asset/vip_protocol.html");
    }
}
