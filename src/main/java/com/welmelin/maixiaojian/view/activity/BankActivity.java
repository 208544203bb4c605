/*
 * Hosts a card-payment web page in a WebView, loading the URL passed as the redirectUrl extra.
 * Both the toolbar back icon and the hardware back key step back through the page history first.
 * They only leave the activity when there is no earlier page.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

/**
 * 银行卡支付: 打开银联支付页面(redirectUrl), 支付在页面内完成
 */
public class BankActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_iv).setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("银行卡支付");
        mWebView = (WebView) findViewById(R.id.web_view);
        // JavaScript and DOM storage are switched on for the payment page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("redirectUrl"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }
}
