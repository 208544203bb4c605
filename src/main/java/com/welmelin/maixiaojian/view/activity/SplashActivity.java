/*
 * Runs the launch sequence. It asks for five runtime permissions, checks the network, then after a
 * one-second delay cross-fades two cover images over two seconds while it starts location. When
 * the fade ends it asks the server whether the service is stopped. If not, it tries a login
 * through NimLoginUtil and then opens the guide or main screen after another 1.5 seconds. A
 * stopped service or a failed status request shows a blocking dialog whose OK button exits the
 * process. Steps hand off through callbacks and Timer tasks, so each step begins only when the one
 * before it finishes.
 */
package com.welmelin.maixiaojian.view.activity;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.StopService;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ServiceStatusBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.uikit.common.util.sys.NetworkUtil;
import com.welmelin.maixiaojian.mode.util.StartRequestTool;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.LocationUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.NimLoginUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PermissionUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Fades out from opaque while mSp2 fades in, and its view also posts the animation start back
     * to the UI thread.
     */
    ImageView      mSp1;
    private ImageView      mSp2;
    /**
     * The stop message from the server, or a fallback text that showStopDialog fills in when it is
     * empty.
     */
    String mContents;


    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String ACTIVITY_MONEY = "activity_money";

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setShowStatusBar(false);
        setFullScreen(true);
        mSp1 = (ImageView) findViewById(R.id.sp1);
        mSp2 = (ImageView) findViewById(R.id.sp2);
        //动态权限请求
        requestPermissions("需要开启必要权限");

    }

    private void requestPermissions(String rationale) {
        // LOCATION_REQUEST_CODE marks this request so that the EasyPermissions callbacks below can
        // tell it apart. The lambda gives PermissionUtil a way to go straight to login().
        PermissionUtil.requestPermission(this, rationale, new String[]{
                PermissionUtil.ACCESS_COARSE_LOCATION,
                PermissionUtil.ACCESS_FINE_LOCATION,
                PermissionUtil.READ_EXTERNAL_STORAGE,
                PermissionUtil.WRITE_EXTERNAL_STORAGE,
                PermissionUtil.READ_PHONE_STATE},
                LOCATION_REQUEST_CODE, () -> login());
    }


    //登录
    private void login() {
        //检查是否有网络
        if (!NetworkUtil.isNetAvailable(this)) {
            // With no network the launch stops here, and confirming the dialog closes the
            // activity.
            new DialogUtil("网络异常,请检查网络连接!", this)
                    .createPositiveDialog(dialog -> finish());
            return;
        }
        // Timer tasks run on a background thread, so the animation is posted to mSp1's UI thread.
        // With the 2000 ms fade, requestLogin starts about 3 seconds after login().
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mSp1.post(() -> anim());
            }
        }, 1000);

        // Called at once, in parallel with the delayed animation rather than after it.
        StartRequestTool.start();
    }

    /**
     * A false state means the service is running and login continues. A true state means the
     * service is stopped and its contents are shown in the dialog.
     */
    private void requestLogin() {
        RetrofitManager.webApi(StopService.class).checkServiceStatus()
                .enqueue(new BaseRetrofitCallback<ServiceStatusBean>() {

                    @Override
                    protected void onSuccess(Call<ServiceStatusBean> call, ServiceStatusBean response) {
                        if (!response.isState()) {
                            nimLogin();
                        } else {
                            mContents = response.getContents();
                            showStopDialog();
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        // A failed status check is treated the same as a stopped service, but with
                        // no contents, so the dialog shows its fallback text.
                        showStopDialog();
                    }
                });
    }

    /**
     * 渐变动画
     */
    final void anim() {
        //开始定位
        LocationUtil locationUtil = new LocationUtil(this, null);
        // Location starts at the same moment as the fade, so it runs while the status request and
        // the login are in progress.
        locationUtil.startLocation();
        //封面渐变
        mSp1.animate()
                .alpha(0f)
                .setDuration(2000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    // Only the end of mSp1's fade moves the flow forward. mSp2's animation has no
                    // listener.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        requestLogin();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
        // Both animations run for 2000 ms, so one image fades out as the other fades in.
        mSp2.animate()
                .alpha(1f)
                .setDuration(2000)
                .start();
    }

    /**
     * The login is tried only when both the stored token and the stored phone are non-empty.
     * Success, failure and exception all go on to isToPage, so the app never stops at this step.
     */
    private void nimLogin() {
        String nimToken = SpUtil.getString("user_nim_token");
        String accid = SpUtil.getString("mxj_user_phone");

        if (!TextUtils.isEmpty(nimToken) && !TextUtils.isEmpty(accid)) {
            NimLoginUtil.login(mContext, new NimLoginUtil.NimLoginCallback() {
                @Override
                public void onSuccess() {
                    isToPage();
                }

                @Override
                public void onFailed() {
                    isToPage();
                }

                @Override
                public void onException() {
                    isToPage();
                }
            });
        } else {
            isToPage();
        }
    }

    /**
     * The check on isDestroyed keeps the dialog from being shown for an activity that has already
     * been destroyed.
     */
    private void showStopDialog() {
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed()) {
                return;
            }
        } else {
            return;
        }
        new ExtendsDialog(mContext, R.layout.stop_service) {
            @Override
            public void convert(DialogViewHolder viewHolder) {
                TextView title = viewHolder.getView(R.id.text1);
                TextView content = viewHolder.getView(R.id.text2);
                // With no server text, the title gets the fallback message and the body gets fixed
                // text. With server text, only the title changes.
                if (TextUtils.isEmpty(mContents)){
                    mContents = "请稍后再试!";
                    content.setText("麦小贱太火爆了");
                }
                title.setText(mContents);
                title.setOnClickListener(v -> startActivity(ServiceShutActivity.class, SERVICE_SHUT_DETAILS, mContents));
                // OK dismisses the dialog, finishes the activity and ends the whole process, so
                // the user cannot go past a stopped service.
                viewHolder.getView(R.id.ok_tv).setOnClickListener((v) -> {
                    dismiss();
                    finish();
                    System.exit(0);
                });
            }
        }.fullWidth().setCanceledOnTouchOutside(false).showDialog(true);
    }


    /**
     * The guide screen opens until the "new_the_first_time_open_app" flag reads true, and after
     * that the main screen opens.
     */
    private void isToPage() {
        //如果是第一次启动应用
        if (!SpUtil.getBoolean("new_the_first_time_open_app")) {
            toPage(GuidanceActivity.class);
        } else {
            toPage(MainActivity.class);
        }

    }

    private void toPage(Class clz) {
        // Waits 1500 ms on a Timer thread before startActivityAndKill opens the target and closes
        // this screen.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                startActivityAndKill(clz);
            }
        }, 1500);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * Left empty so the back key cannot leave the launch sequence partway through.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Only LOCATION_REQUEST_CODE is used in this class. It tags the five-permission request that
     * the callbacks below check.
     */
    public static final int LOCATION_REQUEST_CODE = 150;
    public static final int CALL_PHONE_REQUEST_CODE = 151;
    public static final int CONTACT_REQUEST_CODE = 152;
    public static final int CAMERA_REQUEST_CODE = 153;
    public static final int AUDIO_REQUEST_CODE = 154;
    public static final int VIDEO_REQUEST_CODE = 155;

    public static final String SERVICE_SHUT_DETAILS = "service_shut_details";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which splits it into the granted and denied
        // callbacks of this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues only when all five requested permissions come back granted together for this
        // request code. A partial grant does not start login from here.
        if (perms.size() == 5 && LOCATION_REQUEST_CODE == requestCode) {
            //全都允许后再登陆
            login();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial for this request asks again, so the flow cannot go on until the permissions
        // are granted.
        if (perms.size() > 0 && LOCATION_REQUEST_CODE == requestCode) {
            String rationale = "需要使用存储权限";
            // Only the first denied permission chooses the text. A location permission gets the
            // location rationale, and anything else, READ_PHONE_STATE included, gets the storage
            // one.
            if (perms.get(0).equals("android.permission.ACCESS_COARSE_LOCATION") || perms.get(0).equals("android.permission.ACCESS_FINE_LOCATION")) {
                rationale = "需要使用位置权限";
            }
            requestPermissions(rationale);
        }
    }
}
