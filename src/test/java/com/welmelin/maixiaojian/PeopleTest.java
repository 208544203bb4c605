/*
 * Robolectric tests of the social screens. They cover a user's profile with its counts, following,
 * reporting and blacklisting; reporting a video; the lists of own posts, comments, follows and
 * fans; friend search by phone number, by id and among contacts; and the notice inbox filtered by
 * type. Tests drive the UI through the driver and FeedTestBase's row and text helpers. Results are
 * checked in the backend's follows, complaints and blacklist tables. The Contacts provider
 * supplies a fixed address book. notice pushes custom notifications through MsgServiceStub, the
 * way server pushes would arrive.
 */
package com.welmelin.maixiaojian;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.MsgServiceStub;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.welmelin.maixiaojian.view.activity.CouponInfoActivity;
import com.welmelin.maixiaojian.view.activity.JuBaoUserActivity;
import com.welmelin.maixiaojian.view.activity.MaiquInfoActivity;
import com.welmelin.maixiaojian.view.activity.NotificationActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity;
import com.welmelin.maixiaojian.view.activity.PhoneContactsActivity;
import com.welmelin.maixiaojian.view.activity.SearchFriendActivity;
import com.welmelin.maixiaojian.view.activity.UserInfoActivity;
import com.welmelin.maixiaojian.view.activity.VideoJubaoActivity;
import com.welmelin.maixiaojian.view.activity.WodeMaiquActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeopleTest extends FeedTestBase {

    private boolean follows(String user, String other) {
        // Matches on the table's JSON text, so a follow counts only if stored as an object with
        // exactly userId then followId, in that key order.
        return backend.table("follows").toString().contains("{\"userId\":\"" + user + "\",\"followId\":\"" + other + "\"}");
    }

    @Test
    public void profileShowsPostsAndCountsFollowsReportsAndBlacklists() {
        openFeed("u1");
        later();
        // The head image in the row of u3's post 猫咪跳舞 opens u3's profile.
        row(text("猫咪跳舞")).findViewById(R.id.maiqu_item_headImg_iv).performClick();
        assertTrue(driver.waitForActivity(UserInfoActivity.class, 5000));
        // Waits for the nickname and all four counts at once, reporting the screen on failure.
        assertTrue(driver.shown(), driver.waitFor(() -> shown("nickname_tv").equals("阿贱") && shown("comment_count_tv").equals("1")
                && shown("follow_count_tv").equals("1") && shown("friend_count_tv").equals("0") && shown("zan_count_tv").equals("0"), 5000));
        RecyclerView album = driver.view("recycler_view");
        // u3's album holds a single post, and its image opens that post in WodeMaiquActivity.
        assertTrue(driver.waitFor(() -> album.getChildCount() == 1, 5000));
        album.getChildAt(0).findViewById(R.id.maiqu_img).performClick();
        assertTrue(driver.waitForActivity(WodeMaiquActivity.class, 5000));
        assertTrue(shows("猫咪跳舞"));
        driver.tap("back_iv");
        assertTrue(driver.waitForActivity(UserInfoActivity.class, 5000));

        // The label runs 未关注, then 已关注 after following, then 关注 after unfollowing. The last is not
        // the starting text.
        assertEquals("未关注", shown("follow_tv"));
        driver.tap("follow_tv");
        assertTrue(driver.waitFor(() -> shown("follow_tv").equals("已关注"), 5000));
        assertTrue(follows("u1", "u3"));
        driver.tap("follow_tv");
        // Unfollowing asks for confirmation, answered by sure_tv.
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> shown("follow_tv").equals("关注"), 5000));
        assertFalse(follows("u1", "u3"));

        // The toolbar menu's first item reports the user; the complaint is stored with otherId u3.
        driver.tap("toolbar_right_icon");
        driver.tap("item_1_tv");
        assertTrue(driver.waitForActivity(JuBaoUserActivity.class, 5000));
        driver.type("jubao_et", "冒充客服发广告");
        driver.tap("sure_tv");
        assertTrue(driver.waitForActivity(UserInfoActivity.class, 5000));
        assertEquals("u3", backend.find("complaints", "content", "冒充客服发广告").get("otherId").getAsString());

        // The second item blacklists u3 after confirmation, and the app then returns to
        // MainActivity.
        driver.tap("toolbar_right_icon");
        driver.tap("item_2_tv");
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> driver.current() instanceof MainActivity, 5000));
        assertNotNull(backend.find("blacklist", "otherId", "u3"));
    }

    @Test
    public void reportAVideoFromItsShareMenu() {
        openFeed("u1");
        later();
        // Tapping the post's text opens its video detail. The share menu's report entry leads to a
        // list of reasons, and 垃圾广告 is chosen.
        text("猫咪跳舞").performClick();
        assertTrue(driver.waitForActivity(MaiquVideoInfoActivity.class, 5000));
        assertTrue(shows("猫咪跳舞"));
        driver.tap("share_ll");
        driver.tap("jubao_tv");
        assertTrue(driver.waitForActivity(VideoJubaoActivity.class, 5000));
        row(text("垃圾广告")).performClick();
        driver.tap("sure_tv");
        assertTrue(driver.waitForActivity(MaiquVideoInfoActivity.class, 5000));
        assertEquals("u3", backend.find("complaints", "content", "垃圾广告").get("otherId").getAsString());
    }

    private View page(int position) {
        ViewPager pager = driver.view("viewPager");
        // Asks the pager's adapter for the fragment at that position and returns its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private int followIcon(String name) {
        ImageView icon = (ImageView) row(text(name)).findViewById(R.id.follow_iv);
        // The shadow gives the drawable resource the icon was loaded from, so it can be compared
        // with R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myPostsCommentsFollowsAndFans() {
        loginAs("u1");
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_4");
        driver.tap("maiqu_fl");
        assertTrue(driver.waitForActivity(WodeMaiquActivity.class, 5000));
        assertTrue(shows("麦小贱的第一条麦趣"));
        // The own-posts list holds u1's post but not 今天捡到一张免单券.
        assertFalse(driver.texts().contains("今天捡到一张免单券"));
        driver.tap("back_iv");

        driver.tap("comment_ll");
        assertTrue(driver.waitForActivity(WodeMaiquActivity.class, 5000));
        assertTrue(shows("在哪捡的"));
        text(Arrays.asList(page(0)), "在哪捡的");
        // The second page of this screen holds the comment 沙发.
        driver.page("viewPager", 1);
        assertTrue(shows("沙发"));
        text(Arrays.asList(page(1)), "沙发");
        driver.tap("back_iv");

        driver.tap("follow_ll");
        assertTrue(driver.waitForActivity(WodeMaiquActivity.class, 5000));
        assertTrue(shows("小麦"));
        // A followed user shows huxiang_guanzhu. Tapping it switches the icon to un_follow and
        // removes the u1 to u2 follow.
        assertEquals(R.drawable.huxiang_guanzhu, followIcon("小麦"));
        row(text("小麦")).findViewById(R.id.follow_iv).performClick();
        assertTrue(driver.waitFor(() -> followIcon("小麦") == R.drawable.un_follow, 5000));
        assertFalse(follows("u1", "u2"));
        driver.tap("back_iv");

        driver.tap("friends_ll");
        assertTrue(driver.waitForActivity(WodeMaiquActivity.class, 5000));
        assertTrue(shows("阿贱"));
        assertTrue(driver.texts().contains("小麦"));
        // In the fans list 阿贱 shows un_follow. Following back turns the icon to huxiang_guanzhu
        // and stores u1 to u3.
        assertEquals(R.drawable.un_follow, followIcon("阿贱"));
        row(text("阿贱")).findViewById(R.id.follow_iv).performClick();
        assertTrue(driver.waitFor(() -> followIcon("阿贱") == R.drawable.huxiang_guanzhu, 5000));
        assertTrue(follows("u1", "u3"));
    }

    /** The phone's address book. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String number : new String[]{"+86 138-0000-0002", "138 0000 0003", "13912345678"}) {
                cursor.addRow(new Object[]{number});
            }
            return cursor;
        }

        /**
         * Only query is needed; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private void search(String key) {
        driver.type("et_search", key);
        EditText field = driver.view("et_search");
        // Sends only a key-down ENTER, as the keyboard's search key would, then lets the driver
        // run 300.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.run(300);
    }

    private String button(String name) {
        // Reads the follow button label of the row showing that name.
        return ((TextView) row(text(name)).findViewById(R.id.add_btn)).getText().toString();
    }

    @Test
    public void findFriendsByPhoneOrIdAndAmongContactsAndFollowThem() {
        // Registering under the contacts authority makes the app's contacts queries reach
        // Contacts.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        loginAs("u1");
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_4");
        driver.tap("follow_ll");
        assertTrue(driver.waitForActivity(WodeMaiquActivity.class, 5000));
        driver.tap("toolbar_right_text");
        assertTrue(driver.waitForActivity(SearchFriendActivity.class, 5000));

        search("138");
        // A three-digit key is refused with the least_4_int toast before any search.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.least_4_int), driver.toast());
        search("13800000003");
        assertTrue(shows("阿贱"));
        // The label has two spaces, and the comparison is exact.
        assertEquals("关  注", button("阿贱"));
        row(text("阿贱")).findViewById(R.id.add_btn).performClick();
        assertTrue(driver.waitFor(() -> button("阿贱").equals("已关注"), 5000));
        assertTrue(follows("u1", "u3"));
        // Searching by id u2 lists only 小麦, who u1 already follows, so tapping unfollows.
        search("u2");
        assertTrue(shows("小麦"));
        assertFalse(driver.texts().contains("阿贱"));
        assertEquals("已关注", button("小麦"));
        row(text("小麦")).findViewById(R.id.add_btn).performClick();
        assertTrue(driver.waitFor(() -> button("小麦").equals("关  注"), 5000));
        assertFalse(follows("u1", "u2"));

        // The third page's contacts entry opens the phone contacts screen. There 阿贱 is still
        // followed from above, and 小麦 is followed again.
        driver.page("viewPager", 2);
        driver.tap("phone_contact_rl");
        assertTrue(driver.waitForActivity(PhoneContactsActivity.class, 5000));
        assertTrue(shows("小麦"));
        assertEquals("已关注", button("阿贱"));
        row(text("小麦")).findViewById(R.id.add_btn).performClick();
        assertTrue(driver.waitFor(() -> button("小麦").equals("已关注"), 5000));
        assertTrue(follows("u1", "u2"));
    }

    /** A notice as the server pushes it: the attachment the sender's app sent (SendAttachMsg), as a NIM custom notification. */
    private static void notice(String action, String userId, String nickname, String post, String coupon, String time) {
        JsonObject attach = new JsonObject();
        attach.addProperty("action", action);
        attach.addProperty("userId", userId);
        attach.addProperty("nickname", nickname);
        attach.addProperty("happywheatId", post);
        // Unused links are sent as empty strings.
        attach.addProperty("couponId", coupon);
        attach.addProperty("sendTime", time);
        CustomNotification notification = new CustomNotification();
        notification.setContent(attach.toString());
        MsgServiceStub.deliverCustomNotification(notification);
    }

    @Test
    public void inboxShowsTheKeptNoticesByTypeAndOpensTheirPostCouponOrUser() {
        loginAs("u1");
        // Three notices with different actions and times. The expected order below runs newest
        // first: action 6 on 05-03 gives 关注了您, action 4 on 05-02 gives 点赞了您的作品, and action 7 on
        // 05-01 gives 赠送了一张优惠券.
        notice("4", "u2", "小麦", "p3", "", "2024-05-02 10:00:00");
        notice("6", "u3", "阿贱", "", "", "2024-05-03 10:00:00");
        notice("7", "u2", "小麦", "", "cp1", "2024-05-01 10:00:00");
        // Adds coupon cp1 so the coupon notice's preview has a coupon to open.
        backend.table("coupons").add(JsonParser.parseString("{id: 'cp1'}"));
        openFromHome("main_notification_tv", NotificationActivity.class);
        assertTrue(shows("关注了您"));
        assertEquals(Arrays.asList("关注了您", "点赞了您的作品", "赠送了一张优惠券"), contents());

        Spinner types = driver.view("notificationTypeSpinner");
        // Spinner positions used here: 1 follows, 2 likes, 3 coupons, 0 all three again.
        types.setSelection(2);
        assertTrue(driver.waitFor(() -> contents().equals(Arrays.asList("点赞了您的作品")), 5000));
        types.setSelection(1);
        assertTrue(driver.waitFor(() -> contents().equals(Arrays.asList("关注了您")), 5000));
        types.setSelection(3);
        assertTrue(driver.waitFor(() -> contents().equals(Arrays.asList("赠送了一张优惠券")), 5000));
        later();
        row(text("赠送了一张优惠券")).findViewById(R.id.preview_tv).performClick();
        assertTrue(driver.waitForActivity(CouponInfoActivity.class, 5000));
        // Going back to the inbox keeps the spinner, so it is reset to 0 to show all notices
        // again.
        driver.current().onBackPressed();
        assertTrue(driver.waitForActivity(NotificationActivity.class, 5000));
        types.setSelection(0);
        assertTrue(driver.waitFor(() -> contents().size() == 3, 5000));
        later();
        // The like notice's preview opens post p3, whose comment 沙发 shows.
        row(text("点赞了您的作品")).findViewById(R.id.preview_tv).performClick();
        assertTrue(driver.waitForActivity(MaiquInfoActivity.class, 5000));
        assertTrue(shows("沙发"));
        driver.tap("back_iv");
        later();
        // Tapping the follower's name opens that sender's profile, u3.
        row(text("关注了您")).findViewById(R.id.name_tv).performClick();
        assertTrue(driver.waitForActivity(UserInfoActivity.class, 5000));
        assertTrue(driver.waitFor(() -> shown("nickname_tv").equals("阿贱"), 5000));
    }

    private List<String> contents() {
        RecyclerView list = driver.view("recycler_list");
        List<String> out = new ArrayList<>();
        // Reads only the rows currently attached to the list, in screen order, not every adapter
        // item.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.content_tv)).getText().toString());
        }
        return out;
    }
}
