/*
 * Customer-service screen that only places a RecentContactsFragment into the layout's container,
 * using one fragment transaction when the view is set up.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.uikit.business.recent.RecentContactsFragment;

public class KefuActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes whatever fragment is in container_fl before adding the new one.
        transaction.replace(R.id.container_fl, new RecentContactsFragment());
        // commit schedules the transaction, so the fragment attaches shortly after this returns
        // rather than immediately.
        transaction.commit();
    }
}
