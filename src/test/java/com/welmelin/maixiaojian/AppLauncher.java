package com.welmelin.maixiaojian;

import android.Manifest;
import android.content.Intent;

import com.welmelin.maixiaojian.backend.Backend;
import com.welmelin.maixiaojian.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android's part, played under Robolectric. Starts the backend stand-in, grants the permissions
 * the app asks for, launches SplashActivity as the launcher would and follows the app, printing each screen
 * reached and its texts, then performs the steps given (tap:ID type:ID=TEXT page:ID=N wait:MS) and saves
 * a PNG of the last screen (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // JUnitCore creates the test itself and passes it nothing, so the steps travel in a system
        // property.
        System.setProperty("mxj.steps", String.join(" ", args));
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        AppDriver driver = new AppDriver();
        driver.print = true;
        driver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Lets the splash and whatever it leads to finish, so the printed texts belong to the
        // screen that waits for the user.
        driver.settle();
        System.out.println("   " + driver.shown());
        // With no steps the split gives one empty string, which the emptiness check skips.
        for (String step : System.getProperty("mxj.steps", "").split("\\s+")) {
            if (!step.trim().isEmpty()) {
                System.out.println("-> " + step);
                driver.step(step.trim());
                driver.settle();
                System.out.println("   " + driver.shown());
            }
        }
        // target/ must exist under the working directory, otherwise FileOutputStream throws.
        driver.screenshot("target/screen.png");
        System.out.println("screenshot: target/screen.png");
    }
}
