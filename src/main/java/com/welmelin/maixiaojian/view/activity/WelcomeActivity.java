/*
 * Passes straight through on launch: it records through SpUtil that the app was opened from a
 * notification, starts MainActivity and finishes itself.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {
    public final static String IS_CLICK_NOTIFICATION = "is_click_notification";
    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ArrayList mMessageInfos = (ArrayList) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        Intent intent = new Intent(this, MainActivity.class);
        SpUtil.putBoolean(IS_CLICK_NOTIFICATION, true);
        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already on the stack and
        // removes the activities above it, instead of creating a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        finish();
    }
}
