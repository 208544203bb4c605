package com.welmelin.maixiaojian;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.welmelin.maixiaojian.backend.Backend;
import com.welmelin.maixiaojian.mode.adapter.CouponAdapter;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.AddCouponBgActivity;
import com.welmelin.maixiaojian.view.activity.CouponChatInfoActivity;
import com.welmelin.maixiaojian.view.activity.FaQuanActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.MapFaQuanActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.PayCompleteActivity;
import com.welmelin.maixiaojian.view.activity.PayRedpackageActivity;
import com.welmelin.maixiaojian.view.activity.ScanActivity;
import com.welmelin.maixiaojian.view.activity.ShanghuHexiaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issuing coupons on the map (and others picking them), the coupon background and the merchant's write-off. */
public class CouponIssueTest extends CouponTestBase {

    /**
     * Keeps store order and skips rows without an issuerId, so coupons added after a baseline
     * count sit at indexes from that count onward.
     */
    private List<JsonObject> issuedBy(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.table("coupons")) {
            if (e.getAsJsonObject().has("issuerId") && e.getAsJsonObject().get("issuerId").getAsString().equals(userId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Composes a social coupon on FaQuanActivity, goes on with the given button and taps a place on the map. */
    private void composeAndChoosePlace(String button) {
        // Logs in u1, fills in the theme, interest and age, taps the given button, then waits for
        // the map with 5 coupons left for the day and taps latitude 22.55, longitude 113.96.
        loginAs("u1");
        openFromHome("main_fa_quan_tv", FaQuanActivity.class);
        assertTrue(driver.shown(), shows("看电影"));
        assertTrue(shows("5"));
        driver.type("theme_et", "周末看展");
        item("看电影").performClick();
        item("18-25岁").performClick();
        driver.tap(button);
        assertTrue(driver.waitForActivity(MapFaQuanActivity.class, 5000));
        // The remaining count is polled for up to 5 s rather than read once.
        assertTrue(driver.waitFor(() -> "5".equals(driver.<android.widget.TextView>view("surplus_coupon_count_tv").getText().toString()), 5000));
        driver.<MapView>view("mapView").getMap().clickMap(new LatLng(22.55, 113.96));
        driver.run(300);
    }

    @Test
    public void socialCouponsAreDroppedAtTheChosenPlaceAndTheDailyCountGoesDown() {
        // Counting before the run keeps the assertions independent of how many coupons the seed
        // already holds.
        int before = issuedBy("u1").size();
        composeAndChoosePlace("common_btn");
        driver.type("faquan_count_et", "2");
        driver.tap("submit_tv");
        assertTrue(toast("发券成功"));
        List<JsonObject> issued = issuedBy("u1");
        assertEquals(before + 2, issued.size());
        JsonObject c = issued.get(issued.size() - 1);
        assertEquals("周末看展", c.get("subtitle").getAsString());
        assertEquals("看电影", c.get("theme").getAsString());
        // The stored y is the latitude of the tapped point.
        assertEquals(22.55, c.get("y").getAsDouble(), 1e-6);
        // Issuing 2 of the 5 leaves 3.
        assertTrue(driver.waitFor(() -> "3".equals(driver.<android.widget.TextView>view("surplus_coupon_count_tv").getText().toString()), 5000));
    }

    @Test
    public void aRedPacketPaidByWeChatDropsOnceWeChatsServerConfirms() {
        int before = issuedBy("u1").size();
        composeAndChoosePlace("red_package_btn");
        driver.type("faquan_count_et", "3");
        driver.type("red_package_et", "5");
        driver.tap("submit_tv");
        assertTrue(driver.waitForActivity(PayRedpackageActivity.class, 5000));
        assertTrue(driver.texts().contains("约会红包"));
        // The order stores its count as the text "3".
        JsonObject order = backend.table("redbagOrders").get(0).getAsJsonObject();
        assertEquals("3", order.get("Count").getAsString());
        driver.tap("weixin_rl");
        driver.tap("pay_tv");
        // WeChat is reported as not installed at first, so the first tap only shows a toast.
        assertTrue(toast("您还没有安装微信"));
        WXAPIFactory.testInstalled = true;
        HomeTest.tapGuarded(driver, "pay_tv", () -> !WXAPIFactory.SENT.isEmpty());
        JsonObject pay = backend.find("payments", "orderNum", order.get("orderNum").getAsString());
        // The request sent to WeChat must carry the prepay id the backend recorded for this order,
        // for 5.0.
        assertEquals(pay.get("prepayid").getAsString(), ((PayReq) WXAPIFactory.SENT.get(0)).prepayId);
        assertEquals(5.0, pay.get("money").getAsDouble(), 0);
        // Until WeChat's server confirms, the order stays unpaid and no coupon is dropped.
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(before, issuedBy("u1").size());
        assertTrue(driver.current() instanceof PayRedpackageActivity);

        // errCode 0 is delivered to WXPayEntryActivity as WeChat's answer.
        wechatAnswers(0);
        assertTrue(driver.waitForActivity(PayCompleteActivity.class, 5000));
        assertEquals(before, issuedBy("u1").size());   // the app's word is not the payment: WeChat's server tells
        // Once the payment is confirmed by its prepay id, the order is paid, 3 coupons drop and a
        // consumption of 5.00 is recorded.
        backend.paid(pay.get("prepayid").getAsString());
        assertTrue(order.get("paid").getAsBoolean());
        assertEquals(before + 3, issuedBy("u1").size());
        assertEquals("5.00", backend.find("consumptions", "businessName", "发红包").get("money").getAsString());
    }

    @Test
    public void aRedPacketPaidFromTheBalanceIsDroppedAndLeadsToTheBasket() {
        // Gives u1 a wallet holding 20.0, creating one if the seed has none.
        JsonObject wallet = backend.find("wallets", "userId", "u1");
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", "u1");
            backend.table("wallets").add(wallet);
        }
        wallet.addProperty("cashSum", 20.0);
        for (int i = 0; i < 10; i++) {   // an earlier batch 555 m north, first in the store: more in range than the map asks for
            // These rows have no issuerId, so issuedBy leaves them out.
            backend.table("coupons").add(Backend.obj("id", "e" + i, "type", 3, "redBag", true, "x", 113.96, "y", 22.555));
        }
        int before = issuedBy("u1").size();
        composeAndChoosePlace("red_package_btn");
        driver.type("faquan_count_et", "3");
        driver.type("red_package_et", "5");
        driver.tap("submit_tv");
        assertTrue(driver.waitForActivity(PayRedpackageActivity.class, 5000));
        assertTrue(driver.shown(), shows("(20.0)"));
        driver.tap("yue_rl");
        driver.tap("pay_tv");
        assertTrue(driver.waitForActivity(PayCompleteActivity.class, 5000));
        List<JsonObject> issued = issuedBy("u1");
        assertEquals(before + 3, issued.size());
        assertTrue(issued.get(before).get("redBag").getAsBoolean());
        // The balance goes from 20.0 to 15.0 after the 5 paid.
        assertEquals(15.0, wallet.get("cashSum").getAsDouble(), 1e-6);
        // The record is looked up under the key "reamrk" as the backend stores it.
        assertEquals("-5.00", backend.find("walletRecords", "reamrk", "发红包").get("money").getAsString());
        driver.tap("btn_1");
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertTrue(driver.view("coupon_pager").isShown());

        // 小麦, standing where they lie, finds them on her map (the nearest ten), picks one and opens it
        loginAs("u2");
        SpUtil.putBoolean("Nim_login_success", true);
        // u2 is placed exactly where the new coupons lie.
        HomeTest.locate(22.55, 113.96);
        driver.launch(MainActivity.class, new Intent());
        // Ten markers are expected even though 13 red packets are in range, 10 earlier and 3 new.
        // The loop then proves the 3 new ones made it into those ten.
        assertTrue(HomeTest.markers(driver), driver.waitFor(() -> HomeTest.map(driver).getMapScreenMarkers().size() == 10, 10000));
        for (int i = before; i < before + 3; i++) {
            assertTrue(HomeTest.markers(driver), HomeTest.markers(driver).contains(issued.get(i).get("id").getAsString()));
        }
        // The middle of the three new coupons is picked through the marker whose title is its id.
        String id = issued.get(before + 1).get("id").getAsString();
        HomeTest.map(driver).clickMarker(HomeTest.map(driver).getMapScreenMarkers().stream().filter(m -> m.getTitle().equals(id)).findFirst().get());
        assertTrue(driver.waitForActivity(CouponChatInfoActivity.class, 5000));
        // 1.67 is 5 split over 3 packets, 1.666…, rounded to two decimals.
        HomeTest.tapGuarded(driver, "red_package_iv", () -> driver.texts().contains("1.67"));
        assertEquals("u2", backend.find("coupons", "id", id).get("holderId").getAsString());
    }

    @Test
    public void aChosenCouponBackgroundIsSavedAndDressesTheIssuedCoupons() {
        loginAs("u1");
        driver.launch(AddCouponBgActivity.class, new Intent());
        // Waits until the background list has been fetched with status 200 before reading the
        // list.
        assertTrue(driver.waitFor(() -> backend.log.contains("GET AppAuthorize/api/v1/Users/GChatBackgroud -> 200"), 5000));
        driver.run(300);
        android.support.v7.widget.RecyclerView list = driver.view("coupon_list");
        assertEquals(3, list.getAdapter().getItemCount());
        // The second of the three backgrounds is chosen, and it is saved with its url and type
        // "3".
        list.getChildAt(1).performClick();
        assertTrue(toast("设置成功"));
        JsonObject saved = backend.find("userBackgrounds", "userId", "u1");
        assertEquals("https://mxj.example/bg/movie.png", saved.get("url").getAsString());
        assertEquals("3", saved.get("type").getAsString());

        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_3");
        assertTrue(driver.shown(), shows("找人约饭 | 约饭"));   // u1's own social coupon, under 已发
        android.view.View card = item("找人约饭 | 约饭");
        android.support.v7.widget.RecyclerView cards = (android.support.v7.widget.RecyclerView) card.getParent();
        // The adapter item behind the card carries the chosen background's url.
        assertEquals("https://mxj.example/bg/movie.png", ((CouponAdapter) cards.getAdapter()).getItem(cards.getChildAdapterPosition(card)).getBackGroundPicture());
    }

    @Test
    public void aTypedWriteOffCodeIsCheckedAndWrittenOff() {
        loginAs("u1");
        driver.launch(ShanghuHexiaoActivity.class, new Intent());
        // The code is typed with spaces between its groups.
        driver.type("query_et", "7362 5194 0382");
        driver.tap("query_tv");
        assertTrue(driver.shown(), shows("全场8.5折"));
        assertTrue(driver.texts().contains("老王烧烤折扣券"));
        assertTrue(driver.texts().contains("138****0002"));
        driver.tap("hexiao_tv");
        driver.tap("sure_tv");
        assertTrue(shows("核销成功"));
        // The order's status goes to 10 on write-off, and the screen then finishes, leaving no
        // current activity.
        assertEquals(10, backend.find("orders", "id", "ow1").get("orderStatus").getAsInt());
        assertTrue(driver.waitFor(() -> driver.current() == null, 5000));
    }

    @Test
    public void aScannedUnknownCodeIsRefused() {
        loginAs("u1");
        driver.launch(ShanghuHexiaoActivity.class, new Intent());
        driver.tap("scan_iv");
        assertTrue(driver.waitForActivity(ScanActivity.class, 5000));
        // An unknown code is handed to the scanner view, which leads back to the write-off screen
        // with a refusal.
        assertTrue(driver.<ZXingView>view("zxingview").deliverResult("000011112222"));
        assertTrue(driver.waitForActivity(ShanghuHexiaoActivity.class, 5000));
        assertTrue(toast("核销码无效或已使用"));
        // A refused code leaves the order at status 1.
        assertEquals(1, backend.find("orders", "id", "ow1").get("orderStatus").getAsInt());
    }

    @Test
    public void theFirstScanAsksForTheCameraAndScansOnceGranted() {
        loginAs("u1");
        // Camera permission is denied, so the first tap on scan must ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ShanghuHexiaoActivity a = (ShanghuHexiaoActivity) driver.launch(ShanghuHexiaoActivity.class, new Intent());
        driver.view("scan_iv").performClick();
        // the system's permission screen
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the permission screen's intent off the started-activities queue before the grant
        // is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant result is delivered straight to the activity, and the test passes only if the
        // scanner then opens.
        a.onRequestPermissionsResult(0x99, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(driver.waitForActivity(ScanActivity.class, 5000));
    }
}
