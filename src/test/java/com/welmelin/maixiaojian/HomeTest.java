package com.welmelin.maixiaojian;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceStub;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmelin.maixiaojian.backend.Backend;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.uikit.api.NimUIKit;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.KefuActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.MapDetailsActivity;
import com.welmelin.maixiaojian.view.activity.MapMarketFiltrateActivity;
import com.welmelin.maixiaojian.view.activity.NotificationInfoActivity;
import com.welmelin.maixiaojian.view.activity.NotificationListActivity;
import com.welmelin.maixiaojian.view.activity.OpenUpSurpriseActivity;
import com.welmelin.maixiaojian.view.activity.OrderActivity;
import com.welmelin.maixiaojian.view.activity.PayRedpackageActivity;
import com.welmelin.maixiaojian.view.activity.ShareExplainActivity;
import com.welmelin.maixiaojian.view.activity.WelcomeActivity;
import com.welmelin.maixiaojian.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Sets the GPS last known location on the shadow manager. Call it before the launch so the
     * app's first read already sees it.
     */
    static void locate(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static AMap map(AppDriver driver) {
        return ((TextureMapView) driver.view("map")).getMap();
    }

    /**
     * A TreeSet sorts and de-duplicates the titles, so the result compares to a fixed string
     * whatever order the map returns markers in, e.g. "[c3, h1]".
     */
    static String markers(AppDriver driver) {
        Set<String> ids = new TreeSet<>();
        for (Marker m : map(driver).getMapScreenMarkers()) {
            ids.add(m.getTitle());
        }
        return ids.toString();
    }

    /** Taps the shown view with this text, or its nearest clickable parent (a list item). */
    static void tapText(AppDriver driver, String text) {
        for (View root : driver.roots()) {
            View v = withText(root, text);
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (v != null) {
                v.performClick();
                // Lets the click's effects run before the caller checks the screen.
                driver.run(300);
                return;
            }
        }
        throw new AssertionError("no '" + text + "' on " + driver.shown());
    }

    /**
     * Same rules as the search in FeedTestBase: hidden subtrees are skipped, and the text must
     * match exactly.
     */
    private static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mapShowsTheCouponsAroundTheUserAndTheAnnouncementAndFilters() {
        // Set before the splash so the map's first query uses this position.
        locate(22.5400, 113.9500);
        loginAs("u1");
        SpUtil.putString("user_nim_token", "nim-u1");
        driver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(driver.waitForActivity(MainActivity.class, 20000));
        // The expected list is in the sorted form markers() returns.
        assertTrue(markers(driver), driver.waitFor(() -> markers(driver).equals("[c3, c5, c7, c9, h1, h2, h3, h4]"), 10000));
        assertTrue(driver.shown(), driver.waitFor(() -> driver.shown().contains("麦小贱新版上线，捡券领红包"), 5000));

        driver.tap("shaixuan_iv");
        assertTrue(driver.waitForActivity(MapMarketFiltrateActivity.class, 5000));
        assertTrue(driver.waitFor(() -> driver.texts().contains("丽人"), 5000));
        // Choosing 美食 narrows the markers from eight to h1 and h4.
        tapText(driver, "美食");
        driver.tap("submit_btn");
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertTrue(markers(driver), driver.waitFor(() -> markers(driver).equals("[h1, h4]"), 10000));
    }

    /** Taps a view guarded by ClickUtil (one tap per 2 s of real time) until the tap takes effect. */
    static void tapGuarded(AppDriver driver, String id, java.util.function.BooleanSupplier effect) {
        // Each wait of 2.5 s outlasts the 2 s guard, so a retry is never swallowed by it. After
        // three tries, about 7.5 s, the tap counts as having no effect.
        for (int i = 0; i < 3; i++) {
            driver.tap(id);
            if (driver.waitFor(effect, 2500)) {
                return;
            }
        }
        throw new AssertionError("tap on " + id + " had no effect: " + driver.shown());
    }

    private void home(String userId) {
        loginAs(userId);
        SpUtil.putBoolean("Nim_login_success", true);
        driver.launch(MainActivity.class, new Intent());
    }

    @Test
    public void aCouponBeyondThePickRangeShowsWhoPickedItOnTheWaySheet() {
        backend.find("coupons", "id", "c3").addProperty("y", 22.5465);   // about 720 m north: on the map, past the 500 m pick range
        locate(22.5400, 113.9500);
        home("u1");
        assertTrue(markers(driver), driver.waitFor(() -> markers(driver).contains("c3"), 10000));
        // get() cannot fail here: the wait above proved c3 is on screen.
        map(driver).clickMarker(map(driver).getMapScreenMarkers().stream().filter(m -> m.getTitle().equals("c3")).findFirst().get());
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("已有1人捡取"), 5000));   // u2 holds c2 of the group
        assertTrue(driver.texts().containsAll(Arrays.asList("全场8.5折", "超出捡券范围")));
    }

    @Test
    public void luckyWheelLandsOnThePrizeTheServerAwards() {
        // yesterday's two rounds are done: today the wheel turns again
        backend.table("wheelDraws").add(Backend.obj("userId", "u3", "frequency", 3, "step", 0, "money", 2, "unit", true, "date", "2020-01-01"));
        home("u3");
        assertTrue(driver.waitFor(() -> driver.view("img_button").isShown(), 5000));
        tapGuarded(driver, "img_button", () -> driver.texts().contains("中奖记录"));
        driver.tap("img5");
        assertTrue(driver.waitForActivity(ShareExplainActivity.class, 20000));
        JsonObject task = backend.find("wheelDraws", "userId", "u3");
        // The spin moves the draw from step 0 to step 1. The amount and unit shown must be the
        // server's, not chosen by the app.
        assertEquals(1, task.get("step").getAsInt());
        assertEquals(task.get("money").getAsString(), driver.<TextView>view("moneyTv").getText().toString());
        assertEquals(task.get("unit").getAsBoolean() ? "元" : "麦豆", driver.<TextView>view("yuanTv").getText().toString());
    }

    @Test
    public void announcementsPageThroughTheListAndOpenOne() {
        home("u1");
        assertTrue(driver.waitFor(() -> driver.shown().contains("麦小贱新版上线"), 5000));
        driver.tap("tv_runtitle");
        assertTrue(driver.waitForActivity(NotificationListActivity.class, 5000));
        assertTrue(driver.waitFor(() -> driver.texts().contains("麦小贱公告第17期"), 5000));
        RecyclerView list = driver.view("coupon_list");
        // The first page holds 15 of the 17 announcements. Each poll scrolls further until the
        // last 2 are loaded and 第1期 is shown.
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(driver.waitFor(() -> {
            // The scroll sits inside the condition so every poll repeats it; a single scroll could
            // run before the next page is added.
            list.scrollBy(0, 2000);
            return list.getAdapter().getItemCount() == 17 && driver.texts().contains("麦小贱公告第1期");
        }, 5000));
        tapText(driver, "麦小贱公告第1期");
        assertTrue(driver.waitForActivity(NotificationInfoActivity.class, 5000));
        assertTrue(driver.waitFor(() -> driver.texts().contains("第1期公告: 附近的麦券更新啦"), 5000));
        assertTrue(driver.texts().contains("麦小贱公告第1期"));
    }

    @Test
    public void chatTabAndKefuListTheRecentConversationsWithUnreadCounts() {
        MsgService msg = NIMClient.getService(MsgService.class);
        // Clears conversations left over from other tests so the badge counts only the two
        // delivered below.
        for (RecentContact c : msg.queryRecentContactsBlock()) {
            msg.deleteRecentContact2(c.getContactId(), SessionTypeEnum.P2P);
        }
        home("u1");
        MsgServiceStub.deliverRecentContact(new RecentContact("13800000002", "晚上一起去捡券?", 1000L, 3));
        MsgServiceStub.deliverRecentContact(new RecentContact("13800000003", "收到红包了", 2000L, 0));
        driver.run(300);
        TextView badge = driver.view("main_unread_tv");   // the 麦聊 tab's badge: the total of the unread counts, shown on home
        assertTrue(badge.isShown());
        // The total of the delivered counts is 3 + 0 = 3.
        assertEquals("3", badge.getText().toString());
        assertEquals(R.id.main_tab_2, ((View) badge.getParent()).getId());
        driver.tap("main_tab_2");
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("13800000002", "晚上一起去捡券?", "3", "13800000003", "收到红包了")));
        // The newer message (time 2000) lists above the older one (1000).
        assertTrue(texts.indexOf("13800000003") < texts.indexOf("13800000002"));
        // A conversation with no unread messages shows no count, not "0".
        assertFalse(texts.contains("0"));
        MsgServiceStub.deliverRecentContact(new RecentContact("13800000002", "晚上一起去捡券?", 1000L, 0));   // read: the server's count is 0
        driver.run(300);
        assertFalse(badge.isShown());

        driver.launch(WelcomeActivity.class, new Intent()); // a tapped IM notification opens home on the 麦聊 tab
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertTrue(driver.texts().containsAll(Arrays.asList("13800000002", "晚上一起去捡券?")));
        driver.launch(KefuActivity.class, new Intent());
        assertTrue(driver.texts().containsAll(Arrays.asList("13800000002", "13800000003")));
        MsgServiceStub.deliverRecentContact(new RecentContact("13800000002", "在吗", 3000L, 4));
        driver.run(300);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("在吗", "4")));
        // The new message at time 3000 moves 13800000002 above 13800000003.
        assertTrue(driver.texts().indexOf("13800000002") < driver.texts().indexOf("13800000003"));
    }

    @Test
    public void aMessageNotificationInTheBackgroundOpensTheChatTab() throws Exception {
        home("u1");
        driver.current().onBackPressed(); // the user leaves the app; it runs on in the background
        driver.run(300);
        MsgServiceStub.deliverRecentContact(new RecentContact("13800000002", "在吗", 3000L, 1));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The message must be the first notification posted in this test.
        PendingIntent tap = shadowOf(manager).getAllNotifications().get(0).contentIntent;
        // The extra marks the notification as posted by the IM client, which is how the launch
        // knows to open the 麦聊 tab.
        assertTrue(shadowOf(tap).getSavedIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
        tap.send();
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertTrue(driver.texts().containsAll(Arrays.asList("13800000002", "在吗")));
    }

    @Test
    public void promoterOfferPaidByWeChatMakesAPromoterOnceWeChatsServerConfirms() {
        home("u2");
        assertTrue(driver.waitFor(() -> driver.view("img_button").isShown(), 5000));
        tapGuarded(driver, "img_button", () -> driver.current() instanceof OpenUpSurpriseActivity);
        // The tap waits until the offer's picture request has been answered.
        assertTrue(driver.waitFor(() -> backend.log.contains("GET PartnersApplication/api/v1/Extension/OnesActionPicture -> 200"), 5000));
        driver.tap("open_vip");
        assertTrue(driver.waitForActivity(PayRedpackageActivity.class, 5000));
        assertTrue(driver.texts().containsAll(Arrays.asList("广告推广员活动", "¥ 99.0")));
        JsonObject order = backend.find("orders", "kind", "promoter99");
        assertEquals("u2", order.get("userId").getAsString());
        assertEquals(99.0, order.get("cashMoney").getAsDouble(), 0);

        driver.tap("weixin_rl");
        // With WeChat reported absent, paying only shows a toast. Only then is WeChat marked
        // installed, so the second attempt sends a PayReq.
        tapGuarded(driver, "pay_tv", () -> "您还没有安装微信".equals(driver.toast()));
        WXAPIFactory.testInstalled = true;
        tapGuarded(driver, "pay_tv", () -> !WXAPIFactory.SENT.isEmpty());
        JsonObject pay = backend.find("payments", "orderNum", order.get("orderNum").getAsString());
        // The request sent to WeChat carries the prepay id the server made for this order.
        assertEquals(pay.get("prepayid").getAsString(), ((PayReq) WXAPIFactory.SENT.get(0)).prepayId);
        assertEquals(99.0, pay.get("money").getAsDouble(), 0);
        assertTrue(driver.current() instanceof PayRedpackageActivity);
        wechatAnswers(0);
        assertTrue(driver.shown(), driver.waitFor(() -> !(driver.current() instanceof PayRedpackageActivity), 5000));
        assertEquals(0, order.get("orderStatus").getAsInt());   // the app's word is not the payment: WeChat's server tells
        backend.paid(pay.get("prepayid").getAsString());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertTrue(backend.find("users", "id", "u2").get("isPromoter").getAsBoolean());

        // the me tab counts what the 商品订单 lists show: neither the ¥99 order nor the paid service order is 待发货
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));   // the offer's screen closes on the paid result
        driver.tap("main_tab_4");
        assertTrue(driver.waitFor(() -> !driver.view("unread_number_tip_2").isShown(), 5000));
        driver.tap("order_tv");
        assertTrue(driver.waitForActivity(OrderActivity.class, 5000));
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("全场8.5折"), 5000));
    }

    @Test
    public void mapDetailsShowTheAddressAndTheChooserOffersOnlyInstalledMapApps() {
        locate(22.5400, 113.9500);
        home("u1");
        assertTrue(driver.waitFor(() -> NimUIKit.getLocationProvider() != null, 5000));
        // openMap takes the longitude before the latitude: 113.9510, then 22.5425, as the marker's
        // latitude below confirms.
        NimUIKit.getLocationProvider().openMap(driver.current(), 113.9510, 22.5425, "深圳市南山区科技园");
        assertTrue(driver.waitForActivity(MapDetailsActivity.class, 5000));
        assertTrue(driver.texts().contains("深圳市南山区科技园"));
        assertEquals(22.5425, ((MapView) driver.view("map")).getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);

        driver.tap("map_navi_iv");
        assertTrue(driver.texts().contains("取消"));
        // With no map app installed, the chooser offers only 取消.
        assertFalse(driver.texts().contains("高德地图") || driver.texts().contains("百度地图"));
        driver.tap("cancel_tv");

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Installing only the Gaode package must add its entry and no other.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        driver.tap("map_navi_iv");
        assertTrue(driver.texts().contains("高德地图"));
        assertFalse(driver.texts().contains("百度地图"));
        driver.view("item_2_tv").performClick();
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The double 113.9510 prints as 113.951, so the URI carries no trailing zero.
        assertTrue(navi.getDataString(), navi.getDataString().contains("lat=22.5425&lon=113.951"));
    }
}
