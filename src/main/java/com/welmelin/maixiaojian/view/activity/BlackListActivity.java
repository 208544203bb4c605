/*
 * Screen that hosts ContactsBlacklistFragment under a blacklist title.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.view.fragment.ContactsBlacklistFragment;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("黑名单");
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.black_list_fl, new ContactsBlacklistFragment())
                    .commit();
        }
    }
}
