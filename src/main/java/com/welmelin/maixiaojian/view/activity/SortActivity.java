/*
 * Hosts a ranking web page inside an AgentWeb container and sends the stored login token as a
 * query parameter of the page address. A custom WebChromeClient copies each page title into the
 * toolbar. The toolbar back icon and the hardware back key both step back through the WebView
 * history before they close the screen.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

public class SortActivity extends BaseActivity {
    private AgentWeb mAgentWeb;
    private WebView mWebView;

    @Override
    protected void setListener() {
        // Uses mWebView, which initView assigns, so this listener only works correctly when
        // initView has run before the first tap.
        findViewById(R.id.back_iv).setOnClickListener(view -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayout mainLl = (LinearLayout) findViewById(R.id.container_ll);
        // The token is appended to the URL without encoding. If the key was never stored, the URL
        // gets whatever SpUtil returns for a missing string.
        String token = SpUtil.getString("mxj_login_token");
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mainLl, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go("https://customer.example/rankingList/?header=" + token);
        // The WebView is taken from AgentWeb so that this screen can set its own chrome client and
        // use the back history directly.
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        mWebView = webView;
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Replaces the default chrome client so that page titles reach the toolbar.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Runs each time the loaded page reports a title, so the toolbar follows page
            // navigation.
            setToolBarTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while there is history to go back to. On the first page it
        // goes to the default handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web cache is cleared and the WebView destroyed in onDestroy, and each step is
        // skipped if initView never created it.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }


}
