/*
 * Shows the wallet details screen: the base activity inflates activity_account_price, this class
 * sets the toolbar title, and it registers no listeners.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

public class PropertyDetailsActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("钱包明细");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_price;
    }

    @Override
    protected void setListener() {

    }
}
