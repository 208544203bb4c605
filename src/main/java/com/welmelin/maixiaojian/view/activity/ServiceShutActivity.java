/*
 * Shows a service-stop notice using the text from the "service_shut_details" intent extra. When
 * that extra is null or empty, a built-in message is shown in larger text instead. The toolbar
 * title is set in setListener.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

public class ServiceShutActivity extends BaseActivity {
    @Override
    protected void setListener() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("停服公告");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView textView = (TextView) findViewById(R.id.text_content);
        String server_shut_details = getIntent().getStringExtra("service_shut_details");
        if (!TextUtils.isEmpty(server_shut_details)) {
            textView.setText(server_shut_details);
        } else {
            textView.setTextSize(20);
            textView.setText("暂停服务,请稍后再试!");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_shut;
    }
}
