/*
 * Shows a guide page: it reads a title and an HTML string from the launching intent, puts the
 * title on the toolbar (or a fixed default when the title is missing or empty), and renders the
 * HTML in a WebView.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

public class GuideInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_info;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        } else {
            setToolBarTitle("新手引导");
        }
        //加载文本
        WebView webView = (WebView) findViewById(R.id.web_view);
        // The HTML is loaded as a string rather than from a URL; with a null base URL, relative
        // links and resources in the content have no site to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

    }
}
