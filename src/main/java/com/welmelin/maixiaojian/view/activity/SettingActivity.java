/*
 * Settings screen that shows the app version, opens several other screens, checks for updates and
 * logs the user out. initView writes the installed version and starts a check. If that check finds
 * a newer version, its newVersion callback stores it in mNewVersion and rewrites the label. The
 * version row reruns the check only when that field is set. Logging out goes through a dialog to
 * clearData, which wipes stored user data with clearUserData and returns RESULT_OK.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.welmelin.maixiaojian.CacheJsonTool;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.NotificationBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.VersionCheckUtil;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;

import org.litepal.LitePal;

public class SettingActivity extends BaseActivity {
    public static final String MXJ_LAST_USER_PHONE = "mxj_last_user_phone";
    /**
     * Stays null until the first check reports a newer version, and onClick treats null or empty
     * as already up to date.
     */
    private String mNewVersion;

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle(getString(R.string.setting));
        TextView version_tv = (TextView) findViewById(R.id.version_tv);
        // Passes false here, while onClick passes true with a null callback, so only this first
        // call can change the label.
        isNewVersion(version_tv);
        String version = "v " + SystemUtils.getVersionName(mContext);
        version_tv.setText(version);
    }

    private void isNewVersion(final TextView version_tv) {

        VersionCheckUtil.check(SettingActivity.this, false, new VersionCheckUtil.VersionCheckCallback() {
            @Override
            public void newVersion(String updateusrexp, String version, boolean forceupdate, int vCode) {
                mNewVersion = version;
                String s = "发现新版本" + "   v " + version;
                version_tv.setText(s);
            }

            @Override
            public void cancel() {
            }

            @Override
            public void error() {
            }
        });

    }

    @OnClick({R.id.setting_exit_tv, R.id.setting_set_pwd_tv
            , R.id.setting_aboutMe_tv, R.id.setting_option_tv,
            R.id.setting_black_list_tv, R.id.version_check_ll, R.id.setting_offline_map_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_set_pwd_tv:
                // set password;
                startActivity(ResetPwdActivity.class);
                break;
            case R.id.setting_aboutMe_tv:
                // about me
                startActivity(AboutActivity.class);
                break;
            case R.id.setting_exit_tv:
                // clear setting
                showExitLoginDialog();
                break;
            case R.id.setting_option_tv:
                // opinion
                startActivity(OpinionActivity.class);
                break;
            case R.id.version_check_ll:
                // version check
                if (!TextUtils.isEmpty(mNewVersion)) {
                    VersionCheckUtil.check(SettingActivity.this, true, null);
                } else {
                    showShortToast("已经是最版本!");
                }
                break;
            case R.id.setting_black_list_tv:
                // black list
                startActivity(BlackListActivity.class);
                break;
            case R.id.setting_offline_map_tv:
                startActivity(OfflineMapActivity.class);
                break;
            default:
                break;
        }
    }

    private void showExitLoginDialog() {
        // clearData runs only through the callback given to createDialog.
        new DialogUtil(getString(R.string.exit_tip), SettingActivity.this).createDialog(dialog -> clearData());
    }

    /**
     * 清除设置
     */
    public void clearData() {
        clearUserData();
        //设置当前用户退出
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Static so code outside this screen can reset the stored state too. It logs out of the NIM
     * auth service, deletes every saved NotificationBean row, empties SpUtil and the cached JSON
     * file, then writes back a few values that must survive a logout.
     */
    public static void clearUserData() {
        NIMClient.getService(AuthService.class).logout();

        // These reads must come before SpUtil.clear, which would otherwise drop them. The phone
        // number is written back under MXJ_LAST_USER_PHONE, not its own key, so mxj_user_phone
        // itself stays cleared.
        String mxj_user_phone = SpUtil.getString("mxj_user_phone");
        int activity_type = SpUtil.getInt("activity_type");
        int activity_money = SpUtil.getInt("activity_money");
        String open_99_img_url = SpUtil.getString("open_99_img_url");
        String task_img_url = SpUtil.getString("task_img_url");

        LitePal.deleteAll(NotificationBean.class);

        SpUtil.clear();
        CacheJsonTool.clearFile();
        SpUtil.putString(MXJ_LAST_USER_PHONE, mxj_user_phone);
        SpUtil.putInt("activity_type", activity_type);
        SpUtil.putInt("activity_money", activity_money);
        SpUtil.putString("open_99_img_url", open_99_img_url);
        SpUtil.putString("task_img_url", task_img_url);

        // Both flags are written as true after the clear rather than left missing.
        SpUtil.putBoolean("new_the_first_time_open_app", true);
        SpUtil.putBoolean("new_guide", true);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.mxj_activity_setting;
    }
}
