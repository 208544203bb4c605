/*
 * Robolectric tests of app start. SplashActivity queries the stop-service configuration, then
 * opens the guidance on first launch, or MainActivity once the guidance flag is stored. It shows
 * the stop message or a generic text when the service is stopped, and shows an error and stays put
 * without a network. The guidance's last page and WelcomeActivity are also checked to lead to
 * MainActivity. Tests start through launch(), except those that open an activity directly.
 */
package com.welmelin.maixiaojian;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.GuidanceActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.SplashActivity;
import com.welmelin.maixiaojian.view.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private void launch() {
        driver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void firstLaunchChecksTheServiceAndOpensTheGuidance() {
        launch();
        assertTrue(driver.screens.toString(), driver.waitForActivity(GuidanceActivity.class, 20000));
        // The backend log must record the configuration request with status 200.
        assertTrue(backend.log.toString(), backend.log.contains("GET UserCacheApplication/api/v1/StopService/Configuration -> 200"));
    }

    @Test
    public void launchAfterTheGuidanceOpensMain() {
        // Storing the flag the guidance sets, as the guidance test checks, makes the splash skip
        // the guidance.
        SpUtil.putBoolean("new_the_first_time_open_app", true);
        launch();
        assertTrue(driver.screens.toString(), driver.waitForActivity(MainActivity.class, 20000));
    }

    @Test
    public void stoppedServiceShowsItsMessageOrTheGenericText() {
        JsonObject status = backend.config().getAsJsonObject("stopService");
        // A stopped state with its own message should show that message.
        status.addProperty("state", true);
        status.addProperty("contents", "系统升级中，10点恢复");
        launch();
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("系统升级中，10点恢复"), 20000));

        // With empty contents the generic two-line text is expected instead. A fresh driver starts
        // a second launch with its own record of screens.
        status.addProperty("contents", "");
        driver = new AppDriver();
        launch();
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("麦小贱太火爆了"), 20000));
        assertTrue(driver.texts().contains("请稍后再试!"));
        assertFalse(driver.screens.contains("GuidanceActivity"));
    }

    @Test
    public void noNetworkShowsTheErrorAndGoesNoFurther() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info stands for no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("网络异常,请检查网络连接!"), 5000));
        // Runs on for 5000 more to show the splash stays the only screen and no request reaches
        // the backend.
        driver.run(5000);
        assertEquals("[SplashActivity]", driver.screens.toString());
        assertTrue(backend.log.isEmpty());
    }

    @Test
    public void guidanceLastPageButtonOpensMain() {
        driver.launch(GuidanceActivity.class, new Intent());
        // Pages to the guidance's last page, whose button opens main and stores the first-open
        // flag.
        driver.page("guide_viewPager", 3);
        driver.tap("open_app_btn");
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertTrue(SpUtil.getBoolean("new_the_first_time_open_app"));
    }

    @Test
    public void notificationEntryOpensMain() {
        driver.launch(WelcomeActivity.class, new Intent());
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
    }
}
