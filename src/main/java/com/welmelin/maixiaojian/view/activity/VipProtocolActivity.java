package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

/**
 * VIP会员协议
 */
public class VipProtocolActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("VIP会员协议");
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/vip_protocol.html");
    }
}
