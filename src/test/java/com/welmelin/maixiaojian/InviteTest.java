/*
 * Drives the invite, referrer, poster sharing, screenshot task, task record and VIP payment
 * screens through AppDriver, and checks the backend tables that AppTestBase provides. Each test
 * starts with loginAs. Small helpers open the share screen's menu, collect the texts of one hosted
 * fragment, and decode a QR code from a bitmap, so a shared image can be checked for the user's
 * link. Some tests build a fresh AppDriver partway through to launch a second screen, while the
 * backend rows keep what the first part left.
 */
package com.welmelin.maixiaojian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.welmelin.maixiaojian.mode.bean.QrcodeBean;
import com.welmelin.maixiaojian.view.activity.*;
import com.welmelin.maixiaojian.view.fragment.*;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.welmelin.maixiaojian.MeTest.all;
import static com.welmelin.maixiaojian.MeTest.at;
import static com.welmelin.maixiaojian.MeTest.pickImage;
import static com.welmelin.maixiaojian.MeTest.row;
import static com.welmelin.maixiaojian.MeTest.tapText;
import static org.junit.Assert.*;

/**
 * Native graphics mode gives Bitmaps real drawn pixels, which decodeQr reads back from the shared
 * posters; the qualifier sets a tall 360x1600 dp screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class InviteTest extends AppTestBase {

    /** The group QR link the start caches (StartRequestTool saves GQRCodeUrl's answer). */
    private void startCachedTheQrLink() {
        // Parses the backend config's groupQrCode element as a QrcodeBean and writes it to cache
        // slot txt11; both poster tests call it before launching the screen that draws the poster.
        CacheJsonTool.save(new Gson().fromJson(backend.config().get("groupQrCode"), QrcodeBean.class), CacheJsonTool.txt11);
    }

    /**
     * Opens the share screen from a blank intent, taps the toolbar icon, then taps the menu entry
     * whose text matches exactly; callers then assert which activity came up.
     */
    private void openInviteMenuItem(String item) {
        driver.launch(ShareQrCodeActivity.class, new Intent());
        driver.tap("toolbar_right_icon");
        tapText(driver, item);
    }

    /** Texts shown by the hosted fragment of this class. */
    private String texts(Class<? extends Fragment> cls) {
        // Walks the fragments of the current activity, which must be a FragmentActivity or the
        // cast throws, and uses the first instance of cls. Its shown TextViews are joined in tree
        // order with " | " after each, so one contains check can span neighbouring views, such as
        // a name, a time and a phone.
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                StringBuilder sb = new StringBuilder();
                for (TextView tv : all(f.getView(), TextView.class, new ArrayList<>())) {
                    sb.append(tv.getText()).append(" | ");
                }
                return sb.toString();
            }
        }
        // An empty string when no such fragment is attached, so a contains check fails instead of
        // throwing.
        return "";
    }

    /**
     * Copies the ARGB pixels row by row, with stride equal to the width, into one array and wraps
     * them as a luminance source. HybridBinarizer thresholds them and QRCodeReader decodes a
     * single code; the reader throws when it finds none, which fails the test.
     */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void referrerIsBoundByPhoneAndAnUnknownOneIsRefused() {
        loginAs("u1");
        openInviteMenuItem("我的推荐人");
        at(driver, YaoQingActivity.class);
        assertTrue(driver.waitFor(() -> driver.texts().contains("填写推荐人账号"), 5000));
        driver.tap("input_ll");
        // An unknown phone must be refused by toast before a known one is tried on the same input
        // row.
        driver.type("phone_et", "13900000009");
        driver.tap("ok_tv");
        assertTrue(driver.waitFor(() -> "推荐人不存在".equals(driver.toast()), 5000));
        driver.tap("input_ll");
        driver.type("phone_et", "13800000004");
        driver.tap("ok_tv");
        // After binding, the screen shows the referrer's nickname and phone, and u1's referrals
        // row points at u4.
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("麦穗", "13800000004")), 5000));
        assertEquals("u4", backend.find("referrals", "userId", "u1").get("refereeId").getAsString());

        // A fresh driver for u2, whose screen must open already referred and show u1's name and
        // phone instead of the input.
        driver = new AppDriver();
        loginAs("u2");
        driver.launch(YaoQingActivity.class, new Intent());
        assertTrue(driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("已被推荐", "麦小贱", "13800000001")), 5000));
    }

    @Test
    public void inviteRecordsShowInTheirFourTabs() {
        loginAs("u1");
        openInviteMenuItem("推荐好友明细");
        at(driver, YaoQingInfoActivity.class);
        // The default view titles its two tabs with counts; rows show the invitee, the invite time
        // and a phone masked to its first three and last four digits.
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("普通用户 (1)", "vip用户(1)")), 5000));
        assertTrue(texts(User3Fragment.class), texts(User3Fragment.class).contains("小麦 | 邀请时间 2026-11-02 10:00:00 | 138****0002"));
        // Unlike the User3Fragment row, the User4Fragment row is polled for up to 3 s.
        assertTrue(texts(User4Fragment.class), driver.waitFor(() -> texts(User4Fragment.class).contains("阿贱"), 3000));

        driver = new AppDriver();
        // With isSurprise true the same activity shows level-one and level-two tabs: level one
        // lists both direct invitees, and level two lists the one further row.
        driver.launch(YaoQingInfoActivity.class, new Intent().putExtra("isSurprise", true));
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("一级推广 (2)", "二级推广 (1)")), 5000));
        assertTrue(texts(UserFragment.class), driver.waitFor(() -> texts(UserFragment.class).contains("小麦") && texts(UserFragment.class).contains("阿贱"), 3000));
        assertTrue(texts(User2Fragment.class), texts(User2Fragment.class).contains("麦穗 | 邀请时间 2026-11-20 09:15:00 | 138****0004"));
    }

    @Test
    public void invitePosterCarriesTheUsersLinkAndIsShared() throws Exception {
        loginAs("u1");
        startCachedTheQrLink();
        // Both send lists are cleared so that index 0 below is the request this test makes.
        WXAPIFactory.SENT.clear();
        Tencent.SHARED.clear();
        driver.launch(ShareQrCodeActivity.class, new Intent());
        ViewPager posters = driver.view("viewpager");
        assertTrue(driver.waitFor(() -> posters.getAdapter() != null, 5000));
        // The poster pager must hold five pages once its adapter is set.
        assertEquals(5, posters.getAdapter().getCount());

        driver.tap("share_iv");
        // Sharing to the friends circle must send a timeline-scene image message whose PNG bytes
        // decode to the group link, with the user's phone appended as id.
        driver.tap("weixin_friend_tv");
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        byte[] png = ((WXImageObject) req.message.mediaObject).imageData;
        assertEquals("https://mxj.example/group-qrcode.png?id=13800000001", decodeQr(BitmapFactory.decodeByteArray(png, 0, png.length)));

        driver.tap("share_iv");
        driver.tap("qq_tv");
        // The QQ path passes a local file path in the share bundle instead of bytes, and that file
        // must decode to the same link.
        File shared = new File(Tencent.SHARED.get(0).getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
        assertEquals("https://mxj.example/group-qrcode.png?id=13800000001", decodeQr(BitmapFactory.decodeFile(shared.getPath())));
    }

    @Test
    public void momentsShareTaskUploadsItsScreenshot() throws Exception {
        loginAs("u1");
        startCachedTheQrLink();
        JsonObject wheel = row("userId", "u1", "frequency", 1, "step", 1);   // the wheel's first round is spun
        backend.table("wheelDraws").add(wheel);
        // money 5 with unit true is shown as the figure and a yuan unit; frequency 1 is passed
        // through to the task.
        driver.launch(ShareExplainActivity.class, new Intent().putExtra("money", 5).putExtra("unit", true).putExtra("frequency", 1));
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("麦小贱捡券领红包,快来一起玩!"), 5000));
        assertTrue(driver.texts().containsAll(Arrays.asList("5", "元")));
        assertTrue(((ImageView) driver.view("img_2")).getDrawable() != null);
        driver.tap("copy_text");
        assertEquals("复制成功", driver.toast());

        driver.tap("nextTv");
        at(driver, UploadScreenshotActivity.class);
        // Uploading with no image is refused by toast; addImg opens the system picker, which
        // pickImage answers.
        driver.tap("uploadTv");
        assertEquals("请先上传截图!", driver.toast());
        driver.view("addImg").performClick();
        pickImage(driver, driver.current());
        driver.tap("uploadTv");
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("上传成功,等待审核中!"), 10000));
        driver.tap("sure_tv");
        // Confirming closes both the upload screen and the explanation screen, leaving no current
        // activity.
        assertTrue("both screens close", driver.waitFor(() -> driver.current() == null, 5000));
        // Task t4 is left pending (state 0) with frequency 1, and the wheel row moves to round 2
        // with step back at 0. Joining both numbers as "2/0" reports them in one failure message.
        JsonObject task = backend.find("tasks", "id", "t4");
        assertEquals(0, task.get("state").getAsInt());
        assertEquals("today's first share", 1, task.get("frequency").getAsInt());
        assertEquals("the wheel's second round", "2/0", wheel.get("frequency").getAsInt() + "/" + wheel.get("step").getAsInt());
        String file = task.get("file").getAsString();
        // The task's file field is a path whose last segment must name a row in files.
        assertTrue(file, backend.find("files", "name", file.substring(file.lastIndexOf('/') + 1)) != null);
    }

    @Test
    public void taskRecordsShowByStateInFourTabs() {
        loginAs("u1");
        // An extra pending row of 5 yuan is seeded so the first tab has an entry to show alongside
        // the backend's own rows.
        backend.table("tasks").add(row("id", "t9", "userId", "u1", "step", 1, "file", "", "state", 0, "frequency", 1,
                "money", 5, "unit", "true", "receiveTime", "2026-12-01 09:00:00", "reason", ""));
        driver.launch(TaskRecordActivity.class, new Intent());
        // Waits until the fourth tab's list is filled before reading the other tabs once.
        assertTrue(driver.waitFor(() -> texts(TaskFragment4.class).contains("公益活动"), 5000));
        assertTrue(texts(TaskFragment1.class), texts(TaskFragment1.class).contains("任务次数:  第一次 | 任务状态:  待审核 | ¥ 5元 | 开始时间:  2026-12-01 09:00:00"));
        assertTrue(texts(TaskFragment2.class).contains("任务状态:  已结算"));
        assertTrue(texts(TaskFragment3.class), texts(TaskFragment3.class).contains("审核结果:  截图不清晰"));
        // Each tab must hold only its own state: the settled tab has no pending label, and tab
        // four lacks the text checked here.
        assertFalse(texts(TaskFragment4.class).contains("麦豆"));
        assertFalse(texts(TaskFragment2.class).contains("待审核"));
    }

    @Test
    public void vipPurchasedByWeChatMakesAVipOnceWeChatsServerConfirms() {
        loginAs("u1");
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_4");
        driver.tap("opened_vip_iv");
        at(driver, VipActivity.class);
        assertTrue(driver.texts().containsAll(Arrays.asList("开通会员", "锁定推广用户", "二维码锁定用户的终身消费分润（消费额1%）", "立即开通")));
        driver.tap("submit_pay_tv");
        at(driver, PayActivity.class);
        // Entering payment already creates u1's vipOrders row at 128.0, before any payment is
        // made.
        assertTrue(driver.shown(), driver.texts().contains("¥ 128.0"));
        JsonObject order = backend.table("vipOrders").get(0).getAsJsonObject();
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals(128.0, order.get("money").getAsDouble(), 0);
        driver.tap("vip_protocol_text");
        at(driver, VipProtocolActivity.class);
        WebView web = driver.view("web_view");
        // The protocol screen loads a bundled asset page; going back returns to payment.
        assertEquals("file:///android_asset/vip_protocol.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        driver.current().onBackPressed();
        at(driver, PayActivity.class);

        // testInstalled is set before choosing the WeChat row; the pay tap goes through
        // HomeTest.tapGuarded with the condition that a request reaches SENT.
        WXAPIFactory.testInstalled = true;
        driver.tap("weixin_rl");
        HomeTest.tapGuarded(driver, "pay_tv", () -> !WXAPIFactory.SENT.isEmpty());
        // The payments row for this order carries the prepay id that the sent PayReq must carry,
        // and the same amount.
        JsonObject pay = backend.find("payments", "orderNum", order.get("orderNum").getAsString());
        assertEquals(pay.get("prepayid").getAsString(), ((PayReq) WXAPIFactory.SENT.get(0)).prepayId);
        assertEquals(128.0, pay.get("money").getAsDouble(), 0);
        // After wechatAnswers(0) the app returns to MainActivity, yet the order stays unpaid; only
        // backend.paid sets paid and then isVip on u1.
        wechatAnswers(0);
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));   // the VIP screen closes on the paid result
        assertFalse(order.get("paid").getAsBoolean());   // the app's word is not the payment: WeChat's server tells
        backend.paid(order.get("orderNum").getAsString());
        assertTrue(order.get("paid").getAsBoolean());
        assertTrue(backend.find("users", "id", "u1").get("isVip").getAsBoolean());
    }
}
