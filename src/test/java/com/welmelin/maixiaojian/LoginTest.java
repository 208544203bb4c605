/*
 * Tests the phone-first login. A known phone leads to a password screen, a new phone to SMS-code
 * sign-up followed by profile completion and an avatar upload, and the password screen offers a
 * reset by code. Issued codes are read from the backend smsCodes table through lastCode. Sent
 * requests are checked in backend.log through logged, and SpUtil shows which session values the
 * app kept.
 */
package com.welmelin.maixiaojian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.CompleteDataActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.ResetPwdActivity;
import com.welmelin.maixiaojian.view.activity.UpLoadHeadImgActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.welmelin.maixiaojian.HomeTest.map;
import static com.welmelin.maixiaojian.HomeTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Opens MainActivity logged out and taps the filter icon, which must show the phone input;
     * every test but the first starts here.
     */
    private void openLoginFromTheFilter() {
        driver.launch(MainActivity.class, new Intent());
        driver.tap("shaixuan_iv");
        assertTrue(driver.view("input_phone_et").isShown());
    }

    /**
     * Scans every smsCodes row and keeps the last code sent to this phone, so a resent code wins;
     * it is null until one is issued, which the waits poll for.
     */
    private String lastCode(String phone) {
        String code = null;
        for (JsonElement e : backend.table("smsCodes")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                code = e.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    /**
     * True when backend.log contains the text anywhere; "users/" matches any user lookup.
     */
    private boolean logged(String text) {
        return backend.log.toString().contains(text);
    }

    @Test
    public void tappingACouponLoggedOutAsksToLogInAndThePasswordLoginSetsTheSession() {
        // After setting a location, the test waits up to 10 s for a map marker; tapping it while
        // logged out must bring up the phone input.
        HomeTest.locate(22.5400, 113.9500);
        driver.launch(MainActivity.class, new Intent());
        assertTrue(driver.waitFor(() -> !map(driver).getMapScreenMarkers().isEmpty(), 10000));
        map(driver).clickMarker(map(driver).getMapScreenMarkers().get(0));
        driver.run(300);
        assertTrue(driver.shown(), driver.view("input_phone_et").isShown());

        driver.type("input_phone_et", "13800000001");
        driver.tap("input_phone_next_tv");
        assertTrue(driver.waitFor(() -> driver.view("input_pwd_login_pwd_et").isShown(), 5000));
        // The password screen carries the typed phone over, prefilled.
        assertEquals("13800000001", driver.<android.widget.EditText>view("input_pwd_login_phone_number_et").getText().toString());
        driver.type("input_pwd_login_pwd_et", "mxj123456");
        driver.tap("input_pwd_login_tv");
        assertTrue(driver.toast() + backend.log, driver.waitFor(() -> "登录成功!".equals(driver.toast()), 5000));

        // The newest sessions row is the one this login made, and the app keeps its token with a
        // "bearer " prefix.
        JsonObject session = backend.table("sessions").get(backend.table("sessions").size() - 1).getAsJsonObject();
        assertEquals("u1", session.get("userId").getAsString());
        assertEquals("bearer " + session.get("token").getAsString(), SpUtil.getString("mxj_login_token"));
        // The user-detail request is awaited before user_id is checked, and a single root window
        // must remain afterwards.
        assertTrue(backend.log.toString(), driver.waitFor(() -> logged("GET api/v1/UserInformation/UserCanEditDetail -> 200"), 5000));
        assertEquals("u1", SpUtil.getString("user_id"));
        assertEquals(1, driver.roots().size());
    }

    @Test
    public void aMalformedPhoneIsRefusedByTheAppAndAWrongPasswordShowsTheServersMessage() {
        openLoginFromTheFilter();
        // A seven-digit phone is refused locally by toast, and no users/ request is logged.
        driver.type("input_phone_et", "1380000");
        driver.tap("input_phone_next_tv");
        assertEquals("手机号格式不正确", driver.toast());
        assertFalse(backend.log.toString(), logged("users/"));

        driver.type("input_phone_et", "13800000002");
        driver.tap("input_phone_next_tv");
        assertTrue(driver.waitFor(() -> driver.view("input_pwd_login_pwd_et").isShown(), 5000));
        driver.type("input_pwd_login_pwd_et", "wrong-pass");
        driver.tap("input_pwd_login_tv");
        // A wrong password shows the server's message as a toast, stores no token (the empty
        // string) and leaves the login button shown.
        assertTrue(driver.toast() + backend.log, driver.waitFor(() -> "账号或密码错误,请重新输入".equals(driver.toast()), 5000));
        assertEquals("", SpUtil.getString("mxj_login_token"));
        assertTrue(driver.view("input_pwd_login_tv").isShown());
    }

    @Test
    public void signUpBySmsCodeThenCompleteTheProfileAndUploadTheAvatar() throws Exception {
        openLoginFromTheFilter();
        driver.type("input_phone_et", "13900000009");
        driver.tap("input_phone_next_tv");
        // A new phone is sent a code; the wait needs both the code row and the code field before
        // the issued code is typed.
        assertTrue(driver.waitFor(() -> lastCode("13900000009") != null && driver.view("verificationCodeInput").isShown(), 5000));
        driver.type("verificationCodeInput", lastCode("13900000009"));
        driver.type("input_pwd_et", "newpass123");
        driver.tap("setting_pwd_sure_tv");
        assertTrue(driver.toast() + backend.log, driver.waitForActivity(CompleteDataActivity.class, 5000));
        JsonObject user = backend.find("users", "phone", "13900000009");
        // Sign-up stores the typed password and a token beginning "bearer tok-" followed by the
        // new user's id.
        assertEquals("newpass123", user.get("password").getAsString());
        assertTrue(SpUtil.getString("mxj_login_token").startsWith("bearer tok-" + user.get("id").getAsString()));

        driver.type("name_tv", "新麦友");
        driver.tap("birth_rl");
        // The birth and address dialogs are confirmed with their preset values.
        tapText(driver, "确定");
        driver.tap("address_rl");
        tapText(driver, "确定");
        driver.tap("man_rb");
        driver.tap("sure_tv");
        driver.tap("next_tv");
        assertTrue(driver.waitForActivity(UpLoadHeadImgActivity.class, 5000));

        // The upload activity is held before the click so receiveResult can answer it; the picker
        // intent gets a 64x64 PNG written to that activity's cache dir.
        Activity upload = driver.current();
        driver.view("upload_iv").performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(upload.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        driver.run(2500);
        driver.tap("complete_tv");
        assertTrue(driver.screens.toString(), driver.waitForActivity(MainActivity.class, 10000));
        assertEquals("新麦友", user.get("nickName").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertTrue(user.get("dataComplete").getAsBoolean());
        String object = backend.table("files").get(0).getAsJsonObject().get("name").getAsString();
        // The avatar URL must end with the name of the first stored file, the uploaded PNG.
        assertTrue(user.get("headImgUrl").getAsString(), user.get("headImgUrl").getAsString().endsWith("/" + object));
    }

    @Test
    public void resetThePasswordWithTheIssuedCodeAfterAWrongOneIsRefused() {
        openLoginFromTheFilter();
        driver.type("input_phone_et", "13800000002");
        driver.tap("input_phone_next_tv");
        assertTrue(driver.waitFor(() -> driver.view("input_pwd_login_reset_pwd_et").isShown(), 5000));
        driver.tap("input_pwd_login_reset_pwd_et");
        assertTrue(driver.waitForActivity(ResetPwdActivity.class, 5000));

        driver.type("phone_et", "13800000002");
        driver.tap("verification_code_tv");
        assertTrue(driver.waitFor(() -> lastCode("13800000002") != null, 5000));
        String code = lastCode("13800000002");
        // Builds a wrong code of the same length by swapping the first digit for 9, or for 0 when
        // it is already 9; for example, 4821 becomes 9821 and 9821 becomes 0821.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        driver.type("code_et", wrong);
        driver.type("pwd_et", "newpass888");
        driver.run(2000); // ClickUtil lets one guarded tap through per 2 s of real time
        driver.tap("confirm");
        assertTrue(driver.toast() + backend.log, driver.waitFor(() -> "验证码错误".equals(driver.toast()), 5000));
        // The refused code leaves u2's password unchanged.
        assertEquals("mxj123456", backend.find("users", "id", "u2").get("password").getAsString());

        driver.type("code_et", code);
        // The same 2 s wait again before the second confirm tap.
        driver.run(2000);
        driver.tap("confirm");
        assertTrue(driver.toast() + backend.log, driver.waitFor(() -> "密码修改成功".equals(driver.toast()), 5000));
        assertEquals("newpass888", backend.find("users", "id", "u2").get("password").getAsString());
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
    }
}
