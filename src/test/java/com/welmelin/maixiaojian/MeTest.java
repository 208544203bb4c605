/*
 * Tests the Me tab and the profile, address, real-name, feedback, update, blacklist, offline map,
 * logout and guide screens. It also holds static helpers that InviteTest imports. The helpers walk
 * the shown view tree of every root window to find views by type or exact text, click the nearest
 * clickable ancestor, turn NumberPicker wheels through a private setter, and answer the system
 * image picker with a generated PNG. Tests act through AppDriver, then check both the on-screen
 * texts and the backend rows, usually reading u1's row through me().
 */
package com.welmelin.maixiaojian;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceStub;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.welmelin.maixiaojian.mode.bean.NotificationBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.*;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1600dp")
public class MeTest extends AppTestBase {

    /**
     * Builds a row from alternating key/value arguments. Numbers stay numeric; anything else,
     * booleans and null included, becomes its String.valueOf text. For example,
     * row("id","t9","step",1,"unit","true") gives id "t9", step 1 and unit "true". An odd count
     * throws on the last key, and a key that is not a String fails the cast.
     */
    static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) {
                o.addProperty((String) kv[i], (Number) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }

    /**
     * Depth-first in child order, it adds each view of the type that is shown. Children of a
     * hidden parent are still visited, but isShown is false for them, so nothing under a hidden
     * view is added. It appends to out and returns it so callers can gather across several roots.
     */
    static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v) && v.isShown()) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /**
     * Gathers matches from every root window in the order d.roots() returns them.
     */
    static <T extends View> List<T> shown(AppDriver d, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (View root : d.roots()) {
            all(root, type, out);
        }
        return out;
    }

    /** Taps the first shown view (dialogs first) showing exactly this text, or its clickable row. */
    static void tapText(AppDriver d, String text) {
        // The match is on the whole text, not a substring; the first match in gathering order
        // wins.
        for (TextView tv : shown(d, TextView.class)) {
            if (text.equals(tv.getText().toString())) {
                View v = tv;
                // Climbs parents until one has a click listener; if none has, the climb stops at
                // the top View and that view is clicked anyway. A 300 ms run follows so the
                // click's result settles.
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                d.run(300);
                return;
            }
        }
        // Fails with the driver's shown-state text when no shown view matches.
        throw new AssertionError("no '" + text + "' in " + d.shown());
    }

    /** The view with this id inside the shown list row that shows the text. */
    static View inRow(AppDriver d, String listId, String text, String id) {
        // Only the list's current children are searched, so the row must be laid out. The first
        // row with a shown TextView containing the text (a substring match) wins, and id is
        // resolved by name in the app package; findViewById gives null if that row lacks it.
        ViewGroup list = d.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            for (TextView tv : all(r, TextView.class, new ArrayList<>())) {
                if (tv.getText().toString().contains(text)) {
                    return r.findViewById(r.getResources().getIdentifier(id, "id", r.getContext().getPackageName()));
                }
            }
        }
        throw new AssertionError("no row '" + text + "' in " + d.shown());
    }

    /** Turns the n-th shown wheel to this index, as a user's scroll does (the wheel reports the change). */
    static void wheel(AppDriver d, int n, int index) throws Exception {
        // setValueInternal with notify true fires the value-change listener as a scroll would,
        // which setValue does not. n counts shown pickers in the order shown() finds them, and
        // index is passed as the value.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(shown(d, NumberPicker.class).get(n), index, true);
        d.run(100);
    }

    /** Answers the system picker that the activity just opened with a small PNG. */
    static File pickImage(AppDriver d, Activity a) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The next started activity must be the GET_CONTENT picker, so call this right after the
        // tap that opens it. A 40x40 PNG, named by nanoTime so repeated picks differ, is sent back
        // to a as RESULT_OK with a file Uri.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(app.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        d.run(300);
        return png;
    }

    static void at(AppDriver d, Class<? extends Activity> cls) {
        // Fails with the driver's screens text if cls is not current within 5 s.
        assertTrue(d.screens.toString(), d.waitForActivity(cls, 5000));
    }

    private void at(Class<? extends Activity> cls) {
        at(driver, cls);
    }

    private boolean toastIs(String text) {
        return text.equals(driver.toast());
    }

    private JsonObject me() {
        return backend.find("users", "id", "u1");
    }

    @Test
    public void meTabShowsTheStoreAndOpensEachEntry() {
        // The returned user row is edited before launch, so the tab must show the signature and
        // the member-center entry.
        JsonObject u = loginAs("u1");
        u.addProperty("signature", "捡券达人");
        u.addProperty("isVip", true);
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_4");
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("会员中心 >") && driver.texts().contains("捡券达人")
                && "2".equals(((TextView) driver.view("friends_tv")).getText().toString()), 10000));
        assertTrue(driver.texts().contains("麦小贱"));
        assertEquals("1", ((TextView) driver.view("maiqu_tv")).getText().toString());
        assertEquals("1", ((TextView) driver.view("comment_tv")).getText().toString());
        assertEquals("1", ((TextView) driver.view("follow_tv")).getText().toString());
        assertEquals("1", ((TextView) driver.view("unread_number_tip_1")).getText().toString());
        assertFalse(driver.view("unread_number_tip_2").isShown());   // the paid service order is no 商品订单 待发货
        assertEquals("1", ((TextView) driver.view("unread_number_tip_3")).getText().toString());

        // Each entry is id:Activity, and every click must start that activity, checked by full
        // class name. The Intents are kept in entry order, so index 10 below is daifahuo_tv, 16 is
        // friends_ll and 19 is dingdan_guanli_tv.
        String entries = "setting_iv:SettingActivity head_img:PcActivity right_iv:PcActivity yaoqing_haoyou_tv:ShareQrCodeActivity "
                + "xinshou_yindao_tv:NewGuideActivity opened_vip_iv:VipActivity money_package_tv:MoneyPackageActivity "
                + "xiaofei_jilu_tv:ConsumptionActivity order_tv:OrderActivity daifukaung_tv:OrderActivity daifahuo_tv:OrderActivity "
                + "daishouhuo_tv:OrderActivity yiwancheng_ll:OrderActivity maiqu_fl:WodeMaiquActivity comment_ll:WodeMaiquActivity "
                + "follow_ll:WodeMaiquActivity friends_ll:WodeMaiquActivity hexiao_tv:ShanghuHexiaoActivity "
                + "lianmeng_ll:ShanghuWebViewActivity dingdan_guanli_tv:ShanghuWebViewActivity jiezhang_tongji_ll:ShanghuWebViewActivity "
                + "coupon_tongji_ll:ShanghuWebViewActivity shoyi_mingxi_tv:ShanghuWebViewActivity coupon_bg_sett_ll:AddCouponBgActivity";
        List<Intent> started = new ArrayList<>();
        for (String e : entries.split(" ")) {
            driver.view(e.split(":")[0]).performClick();
            // Taking the next started intent consumes it, so each click is matched to its own
            // intent; idling the main looper runs any posted work before the next click.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(e, "com.welmelin.maixiaojian.view.activity." + e.split(":")[1], next.getComponent().getClassName());
            started.add(next);
        }
        assertEquals(2, started.get(10).getIntExtra("order_flag", 0));
        assertEquals(4, started.get(16).getIntExtra("maiqu_action", 0));
        assertTrue(started.get(19).getStringExtra("shanghu_url").endsWith("orderManagement.html?header="));
    }

    private void openProfile() {
        loginAs("u1");
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_4");
        driver.tap("head_img");
        at(PcActivity.class);
        // The profile is ready once the album counter reads 1/6.
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("相册(1/6)"), 10000));
    }

    @Test
    public void profileTextsBirthdayAndRegionAreSavedAndShownAgain() throws Exception {
        openProfile();
        driver.tap("name_rl");
        // The name dialog's first shown EditText is filled directly.
        shown(driver, EditText.class).get(0).setText("新麦子");
        tapText(driver, "确定");
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("新麦子"), 5000));
        assertEquals("新麦子", me().get("nickName").getAsString());

        driver.tap("sign_rl");
        tapText(driver, "确定");
        // Confirming an empty signature is refused by toast before the signature is typed.
        assertEquals("内容不能为空", driver.toast());
        driver.type("sign_et", "今天也要捡券");
        driver.tap("ok_tv");
        assertTrue(driver.waitFor(() -> driver.texts().contains("今天也要捡券"), 5000));
        assertEquals("今天也要捡券", me().get("signature").getAsString());

        driver.tap("birth_rl");
        // Wheel 0 of the birth dialog set to 45 must give a 1995 date; month and day keep their
        // defaults, so only their format is checked.
        wheel(driver, 0, 45);
        tapText(driver, "确定");
        assertTrue(driver.waitFor(() -> me().has("birth"), 5000));
        String birth = me().get("birth").getAsString();
        assertTrue(birth, birth.matches("1995-\\d\\d-\\d\\d"));
        assertTrue(driver.waitFor(() -> driver.texts().contains(birth), 5000));

        driver.tap("address_rl");
        // Wheel 0 to 2 and wheel 2 to 4; the backend keeps the three parts space-separated, while
        // the screen shows them joined.
        wheel(driver, 0, 2);
        wheel(driver, 2, 4);
        tapText(driver, "确定");
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("上海市上海市浦东新区"), 5000));
        assertEquals("上海市 上海市 浦东新区", me().get("address").getAsString());

        // A fresh driver relaunches the profile, so every value must come back from the backend,
        // not from the open screen.
        driver = new AppDriver();
        driver.launch(PcActivity.class, new Intent());
        assertTrue(driver.texts().containsAll(Arrays.asList("新麦子", "今天也要捡券", birth, "上海市上海市浦东新区")));
    }

    @Test
    public void avatarAndAlbumPhotosAreUploadedAddedAndDeleted() throws Exception {
        openProfile();
        Activity pc = driver.current();
        driver.tap("head_photo_ll");
        ListView items = shown(driver, ListView.class).get(0);
        // Position 1 of the avatar menu list opens the image picker.
        items.performItemClick(null, 1, 1);
        pickImage(driver, pc);
        // The new head URL must point at the uploads host, and its last segment must name a stored
        // file.
        assertTrue(driver.waitFor(() -> me().get("headImgUrl").getAsString().startsWith("http://uploads.example/"), 10000));
        String head = me().get("headImgUrl").getAsString();
        assertTrue(head, backend.find("files", "name", head.substring(head.lastIndexOf('/') + 1)) != null);

        // Grid child 1 is the cell after the one existing photo; its first child takes the click
        // that opens the picker.
        RecyclerView grid = driver.view("recyclerView_imgs");
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        pickImage(driver, pc);
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("相册(2/6)"), 10000));
        assertEquals(2, backend.table("albums").size());

        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        at(PhotoInfoActivity.class);
        assertTrue(driver.texts().contains("1/2"));
        driver.tap("toolbar_right_text");
        driver.tap("sure_tv");
        assertTrue(driver.shown(), driver.waitForActivity(PcActivity.class, 10000));
        assertTrue(driver.waitFor(() -> driver.texts().contains("相册(1/6)"), 5000));
        assertEquals(1, backend.table("albums").size());
        assertFalse(backend.table("albums").get(0).getAsJsonObject().get("url").getAsString().endsWith("album-1.jpg"));
    }

    @Test
    public void addressesListAddEditDefaultAndDelete() throws Exception {
        openProfile();
        driver.tap("address_ll");
        assertTrue(driver.waitFor(() -> driver.texts().contains("李四"), 10000));
        assertTrue(driver.texts().contains("广东省深圳市南山区科技园1号"));

        driver.tap("add_address_tv");
        at(EditContactAddressActivity.class);
        driver.type("contact_name_tv", "王五");
        driver.type("contact_phone_tv", "13700000005");
        driver.type("contact_address_info_tv", "人民路5号");
        driver.type("contact_youbian_tv", "200000");
        driver.tap("save_tv");
        // Saving without a region is refused; then wheel 0 is set to 2, the other wheels keep
        // their defaults, and the list shows that region before the street.
        assertEquals("地区不能为空", driver.toast());
        driver.tap("contact_address_tv");
        wheel(driver, 0, 2);
        tapText(driver, "确定");
        driver.tap("save_tv");
        at(ContactAddressActivity.class);
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("上海市上海市黄浦区人民路5号"), 5000));
        JsonObject added = backend.find("addresses", "name", "王五");
        assertEquals("200000", added.get("postalCode").getAsString());

        // inRow finds the row by contact name and clicks its edit button; a seven-digit phone is
        // refused before the new values are saved to a1.
        inRow(driver, "coupon_list", "张三", "edit_tv").performClick();
        at(EditContactAddressActivity.class);
        driver.type("contact_phone_tv", "1380000");
        driver.tap("save_tv");
        assertEquals("手机号不正确", driver.toast());
        driver.type("contact_address_info_tv", "科技园9号");
        driver.type("contact_phone_tv", "13800000009");
        driver.type("contact_youbian_tv", "518000");
        driver.tap("save_tv");
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("广东省深圳市南山区科技园9号"), 5000));
        assertEquals("13800000009", backend.find("addresses", "id", "a1").get("phone").getAsString());

        // Making a2 the default updates the stored default id and clears the flag on a1, so only
        // one address is default.
        inRow(driver, "coupon_list", "李四", "default_rb").performClick();
        assertTrue(driver.waitFor(() -> "a2".equals(SpUtil.getString("user_default_address_id")), 5000));
        assertTrue(backend.find("addresses", "id", "a2").get("isDefault").getAsBoolean());
        assertFalse(backend.find("addresses", "id", "a1").get("isDefault").getAsBoolean());

        // Delete asks for confirmation, and the row then leaves both the list and the addresses
        // table.
        inRow(driver, "coupon_list", "王五", "delete_tv").performClick();
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> !driver.texts().contains("王五"), 5000));
        assertNull(backend.find("addresses", "name", "王五"));
    }

    @Test
    public void realNameIsSentAndAMalformedIdIsRefused() {
        openProfile();
        driver.tap("shimingrenzheng_ll");
        at(ShimingRenzhengActivity.class);
        // A 2 s run comes before each guarded next_btn tap.
        driver.run(2000);
        driver.type("name_tv", "张麦麦");
        // An id differing from the accepted one only in its final character is refused; the one
        // ending in X is stored with the real name.
        driver.type("id_card_tv", "110105194912310021");
        driver.tap("next_btn");
        assertEquals("身份证号不正确", driver.toast());
        driver.run(2000);
        driver.type("id_card_tv", "11010519491231002X");
        driver.tap("next_btn");
        assertTrue(driver.waitFor(() -> toastIs("实名认证成功"), 5000));
        assertEquals("11010519491231002X", me().get("idCardNo").getAsString());
        assertEquals("张麦麦", me().get("realName").getAsString());
        // After success the submit button is hidden.
        assertFalse(driver.view("next_btn").isShown());
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsRefused() {
        loginAs("u1");
        driver.launch(SettingActivity.class, new Intent());
        driver.tap("setting_option_tv");
        at(OpinionActivity.class);
        // An empty submission is refused and stores nothing in feedback.
        driver.tap("next_btn");
        assertEquals("请输入反馈内容", driver.toast());
        assertEquals(0, backend.table("feedback").size());
        driver.type("opinion_et", "希望多一些附近的券");
        driver.tap("next_btn");
        assertTrue(driver.waitFor(() -> backend.table("feedback").size() == 1, 5000));
        assertEquals("希望多一些附近的券", backend.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aboutChecksTheVersionAgainstTheStore() {
        loginAs("u1");
        driver.launch(SettingActivity.class, new Intent());
        // SettingActivity checks the version on open; the store's android entry is newer than the
        // app's, so a new-version line appears there and again under About.
        assertTrue(driver.waitFor(() -> driver.texts().contains("发现新版本   v 1.1.0"), 5000));
        driver.tap("setting_aboutMe_tv");
        at(AboutActivity.class);
        assertTrue(driver.texts().contains("v 1.0.0"));
        driver.tap("about_check_update_ll");
        assertTrue(driver.waitFor(() -> driver.texts().contains("发现新版本   v 1.1.0"), 5000));
        assertTrue(driver.texts().contains("1.新增离线地图 2.修复已知问题"));
        driver.tap("cancel_tv");

        // Setting the store's android version to the app's own makes the next check report up to
        // date, by toast and label.
        backend.config().getAsJsonObject("appVersion").getAsJsonObject("android").addProperty("version", "1.0.0");
        driver.tap("about_check_update_ll");
        assertTrue(driver.waitFor(() -> toastIs("已经是最新版本!"), 5000));
        assertTrue(driver.texts().contains("已是最新版本"));
    }

    @Test
    public void updateDownloadsTheApkFromTheStore() throws Exception {
        loginAs("u1");
        driver.launch(SettingActivity.class, new Intent());
        assertTrue(driver.waitFor(() -> driver.texts().contains("发现新版本   v 1.1.0"), 5000));
        driver.tap("version_check_ll");
        assertTrue(driver.waitFor(() -> driver.texts().contains("1.新增离线地图 2.修复已知问题"), 5000));
        driver.tap("sure_tv");
        assertEquals("开始下载新版本...", driver.toast());
        // The download is complete when the file's byte length reaches the stored content's
        // length; the bytes are then compared as UTF-8 text.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "maixiaojian.apk");
        String stored = backend.find("apks", "name", "maixiaojian.apk").get("content").getAsString();
        assertTrue(driver.waitFor(() -> apk.length() == stored.length(), 5000));
        assertEquals(stored, new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void blacklistListsTheStoreAndRemovesThroughTheProfile() {
        loginAs("u1");
        driver.launch(SettingActivity.class, new Intent());
        driver.tap("setting_black_list_tv");
        at(BlackListActivity.class);
        assertTrue(driver.shown(), driver.waitFor(() -> driver.texts().contains("小麦"), 5000));
        tapText(driver, "小麦");
        at(UserInfoActivity.class);
        driver.run(1500);
        driver.tap("toolbar_right_icon");
        tapText(driver, "移除黑名单");
        assertTrue(driver.waitFor(() -> toastIs("已移出黑名单"), 5000));
        // Removing through the profile empties the blacklist table, and back on the list the entry
        // is gone.
        assertEquals(0, backend.table("blacklist").size());
        driver.current().finish();
        at(BlackListActivity.class);
        assertTrue(driver.shown(), driver.waitFor(() -> !driver.texts().contains("小麦"), 5000));
    }

    @Test
    public void offlineMapsListCitiesAndTheirDownloadState() {
        loginAs("u1");
        driver.launch(SettingActivity.class, new Intent());
        driver.tap("setting_offline_map_tv");
        at(OfflineMapActivity.class);
        assertTrue(driver.waitFor(() -> driver.texts().contains("暂无下载的离线地图"), 5000));
        driver.tap("city_list_text");
        ExpandableListView provinces = driver.view("province_download_list");
        // Group 3 of the province list is expanded directly and holds the cities checked below.
        provinces.expandGroup(3);
        driver.run(300);
        assertTrue(driver.shown(), driver.texts().containsAll(Arrays.asList("广州市", "深圳市", "下载")));
        tapText(driver, "广州市");
        // Starting a download ends paused with a network-error toast, yet the city still appears
        // under the downloaded-manager tab.
        assertTrue(driver.waitFor(() -> driver.texts().contains("已暂停"), 5000));
        assertEquals("网络错误，请检查网络", driver.toast());
        driver.tap("downloaded_manager_text");
        assertTrue(driver.shown(), driver.texts().contains("广州市") && !driver.texts().contains("暂无下载的离线地图"));
    }

    @Test
    public void logoutClearsTheSessionAndTheLocalNotices() {
        loginAs("u1");
        // Logs the NIM account in with no callback and saves one NotificationBean, so logout can
        // be seen clearing both, along with the txt1 cache file.
        NIMClient.getService(AuthService.class).login(new LoginInfo("13800000001", "nim-token")).setCallback(null);
        new NotificationBean().save();
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_4");
        assertTrue(driver.waitFor(() -> driver.texts().contains("麦小贱"), 5000));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), CacheJsonTool.txt1).exists());
        assertEquals("13800000001", AuthServiceStub.getAccount());
        driver.tap("setting_iv");
        at(SettingActivity.class);
        driver.tap("setting_exit_tv");
        driver.tap("sure_tv");
        at(MainActivity.class);
        // Logout empties the token and user_id but keeps the last phone under MXJ_LAST_USER_PHONE,
        // signs the NIM account out, and removes all NotificationBean rows and the txt1 file.
        assertEquals("", SpUtil.getString("mxj_login_token"));
        assertEquals("", SpUtil.getString("user_id"));
        assertEquals("13800000001", SpUtil.getString(SettingActivity.MXJ_LAST_USER_PHONE));
        assertNull(AuthServiceStub.getAccount());
        assertEquals(0, LitePal.findAll(NotificationBean.class).size());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), CacheJsonTool.txt1).exists());
    }

    @Test
    public void guideListOpensOneGuidesPage() {
        loginAs("u1");
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_4");
        driver.tap("xinshou_yindao_tv");
        at(NewGuideActivity.class);
        assertTrue(driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("怎么捡券?", "怎么提现?", "v1.0.0")), 5000));
        tapText(driver, "怎么提现?");
        at(GuideInfoActivity.class);
        assertTrue(driver.texts().contains("怎么提现?"));
        WebView web = driver.view("web_view");
        // The guide page receives its HTML through loadDataWithBaseURL, so its text is read from
        // the last loaded data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("1-3个工作日到账"));
    }
}
