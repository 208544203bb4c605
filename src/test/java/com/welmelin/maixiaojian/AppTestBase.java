package com.welmelin.maixiaojian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.MsgServiceStub;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.welmelin.maixiaojian.backend.Backend;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test: the backend stand-in freshly seeded, the app's permissions granted, a driver to act as the user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;
    protected AppDriver driver = new AppDriver();

    @Before
    public void startBackend() throws Exception {
        // Re-seeded for every test, so rows added by an earlier test are gone.
        backend = Backend.start();
        backend.reset();
        // These stubs are static and live across the tests in one JVM, so they are emptied for
        // each test.
        WXAPIFactory.testInstalled = false;
        WXAPIFactory.SENT.clear();
        Tencent.SHARED.clear();
        MsgServiceStub.SENT.clear();
        // ClickUtil's double-click guard is static: a tap of an earlier test must not swallow this test's first tap
        for (String name : new String[]{"lastClickTime", "lastClick100Time"}) {
            Field last = ClickUtil.class.getDeclaredField(name);
            last.setAccessible(true);
            // null because the fields are static. 0 makes the last click look long past.
            last.setLong(null, 0);
        }
        // Granted for every test, since each test gets a fresh application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
    }

    /** The state a password login leaves behind (LoginUtil/UserInterfaceUtil), for the seeded session of this user. */
    protected JsonObject loginAs(String userId) {
        // The user and a session for them must be seeded.
        JsonObject user = backend.find("users", "id", userId);
        String token = backend.find("sessions", "userId", userId).get("token").getAsString();
        // The token is stored with its "bearer " prefix.
        SpUtil.putString("mxj_login_token", "bearer " + token);
        SpUtil.putString("mxj_user_phone", user.get("phone").getAsString());
        SpUtil.putString("user_id", userId);
        SpUtil.putString("user_nickname", user.get("nickName").getAsString());
        SpUtil.putBoolean("new_the_first_time_open_app", true);
        return user;
    }

    /** WeChat hands its pay result to the app's entry activity. */
    protected void wechatAnswers(int errCode) {
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set. The
        // driver's run() picks the start up and launches it.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(WXAPIFactory.RESP_ERRCODE, errCode)
                .putExtra(WXAPIFactory.RESP_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX));
        driver.run(500);
    }

    /** Opens a screen as a user does: the home screen, then the screen's entry (a control of activity_main). */
    protected void openFromHome(String entry, Class<? extends Activity> screen) {
        driver.launch(MainActivity.class, new Intent());
        driver.tap(entry);
        assertTrue(driver.shown(), driver.waitForActivity(screen, 5000));
    }
}
