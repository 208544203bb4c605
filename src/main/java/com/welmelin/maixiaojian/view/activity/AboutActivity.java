/*
 * Shows the installed version name. When the update row is tapped, it asks VersionCheckUtil for an
 * update check and writes the outcome into a second text view or a toast.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.VersionCheckUtil;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;

/**
 * 关于我们: 版本号与检查更新
 */
public class AboutActivity extends BaseActivity {

    /**
     * Status line that only the update-check callbacks fill in.
     */
    private TextView mNewVersionTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("关于我们");
        TextView versionTv = (TextView) findViewById(R.id.about_version_tv);
        versionTv.setText("v " + SystemUtils.getVersionName(mContext));
        mNewVersionTv = (TextView) findViewById(R.id.about_new_version_tv);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.about_check_update_ll).setOnClickListener(v ->
                VersionCheckUtil.check(AboutActivity.this, true, new VersionCheckUtil.VersionCheckCallback() {
                    @Override
                    public void newVersion(String updateusrexp, String version, boolean forceupdate, int vCode) {
                        mNewVersionTv.setText("发现新版本   v " + version);
                    }

                    @Override
                    public void cancel() {
                        mNewVersionTv.setText("已是最新版本");
                        showShortToast("已经是最新版本!");
                    }

                    @Override
                    public void error() {
                        showShortToast("检查更新失败!");
                    }
                }));
    }
}
