package com.welmelin.maixiaojian;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.MaiquInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1600dp")
public class FeedTest extends AppTestBase {

    private void openFeed(String user) {
        loginAs(user);
        driver.launch(MainActivity.class, new Intent());
        driver.tap("maiqu_tv");
    }

    /** The 2 s guard of ClickUtil against double taps: as if the user waited. */
    private void later() {
        try {
            Field f = ClickUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private TextView text(String text) {
        for (View root : driver.roots()) {
            TextView t = find(root, text);
            if (t != null) {
                return t;
            }
        }
        throw new AssertionError("no '" + text + "' on " + driver.shown());
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The list row (child of a RecyclerView) holding a view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private boolean shows(String text) {
        return driver.waitFor(() -> driver.texts().contains(text), 5000);
    }

    private int icon(String id) {
        return shadowOf(((ImageView) driver.view(id)).getDrawable()).getCreatedFromResId();
    }

    private JsonObject post(String id) {
        return backend.find("posts", "id", id);
    }

    private static boolean has(JsonArray a, String v) {
        return a.toString().contains("\"" + v + "\"");
    }

    @Test
    public void postDetailShowsItsContentAndTakesLikesCommentsAndReplies() {
        openFeed("u1");
        later();
        text("今天捡到一张免单券").performClick();
        assertTrue(driver.waitForActivity(MaiquInfoActivity.class, 5000));
        assertTrue(driver.shown(), shows("在哪捡的"));
        String html = shadowOf((WebView) driver.view("webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("今天捡到一张免单券") && html.contains("p1a.jpg") && html.contains("p1b.jpg"));
        assertTrue(driver.texts().contains("羡慕了"));
        assertTrue(driver.texts().contains("回复 : 公司楼下"));
        System.out.println("SHOWN " + driver.shown());

        later();
        driver.tap("maiqu_zan_iv");
        assertTrue(driver.waitFor(() -> ((TextView) driver.view("maiqu_zan_count_tv")).getText().toString().equals("2"), 5000));
        assertTrue(has(post("p1").getAsJsonArray("likes"), "u1"));
        assertEquals(R.drawable.zan_sel, icon("maiqu_zan_iv"));
        later();
        driver.tap("maiqu_cai_iv");
        assertTrue(driver.waitFor(() -> ((TextView) driver.view("maiqu_cai_count_tv")).getText().toString().equals("1"), 5000));
        assertTrue(has(post("p1").getAsJsonArray("dislikes"), "u1"));
        assertEquals(R.drawable.cai_sel, icon("maiqu_cai_iv"));

        later();
        driver.tap("input_content_ll");
        driver.type("comment_et", "我也想要");
        driver.tap("send_comment_tv");
        assertTrue(driver.shown(), shows("我也想要"));
        assertTrue(backend.find("comments", "content", "我也想要") != null);

        text("在哪捡的").performClick();
        driver.run(300);
        driver.type("comment_et", "具体几号楼");
        driver.tap("send_comment_tv");
        assertTrue(driver.shown(), shows("回复 : 具体几号楼"));
        assertEquals("c2", backend.find("comments", "content", "具体几号楼").get("parentId").getAsString());

        row(text("我也想要")).performLongClick();
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> !driver.texts().contains("我也想要"), 5000));
        assertTrue(backend.find("comments", "content", "我也想要") == null);
    }

    @Test
    public void ownerDeletesTheirPostFromItsDetail() {
        openFeed("u1");
        driver.page("viewpager", 3);
        assertTrue(shows("麦小贱的第一条麦趣"));
        later();
        text("麦小贱的第一条麦趣").performClick();
        assertTrue(driver.waitForActivity(MaiquInfoActivity.class, 5000));
        assertTrue(shows("沙发"));
        driver.tap("toolbar_right_icon");
        driver.tap("item_2_tv");
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertTrue(post("p3") == null && backend.find("comments", "postId", "p3") == null);
        assertTrue(driver.waitFor(() -> !driver.texts().contains("麦小贱的第一条麦趣"), 5000));
        System.out.println("SHOWN " + driver.shown());
    }
}
