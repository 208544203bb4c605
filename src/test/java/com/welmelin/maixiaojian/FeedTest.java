/*
 * Robolectric tests drive the app's feed, post detail and compose screens end to end. They use the
 * driver and backend fields inherited from FeedTestBase. Each test seeds or reads backend tables,
 * opens a screen, taps and types through driver, then waits for the UI and checks what the backend
 * stored. The private helpers reach into pager pages, popups and the system picker, which the
 * driver does not cover. Waits are bounded: most use 5000 ms, and each publish step allows 10000
 * ms.
 */
package com.welmelin.maixiaojian;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmelin.maixiaojian.mode.bean.MaiquListBean;
import com.welmelin.maixiaojian.view.activity.EditTextMaiquActivity;
import com.welmelin.maixiaojian.view.activity.FaMaiquActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.PreViewActivity;
import com.welmelin.maixiaojian.view.activity.WodeMaiquActivity;
import com.welmelin.maixiaojian.view.activity.MaiquCommentActivity;
import com.welmelin.maixiaojian.view.activity.MaiquInfoActivity;
import com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends FeedTestBase {

    /** The list of the feed page the pager shows. */
    private RecyclerView feedList() {
        // Resolves the current page's fragment through the pager's adapter on every call, so after
        // a page change it returns the new page's list.
        ViewPager pager = driver.view("viewpager");
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(R.id.coupon_list);
    }

    /** Waits until the shown feed page lists these posts (ids), in this order. */
    private boolean feedLists(String... ids) {
        return driver.waitFor(() -> {
            List<String> listed = new ArrayList<>();
            try {
                // getData is found by reflection because the adapter's concrete class is not named
                // here. Any reflective failure becomes an IllegalStateException, which ends the
                // wait instead of polling on.
                Method getData = feedList().getAdapter().getClass().getMethod("getData");
                getData.setAccessible(true);
                for (Object post : (List<?>) getData.invoke(feedList().getAdapter())) {
                    listed.add(((MaiquListBean.ResultBean.ModelsBean) post).getId());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Order and count must match exactly: ["p2","p1"] does not satisfy
            // feedLists("p1","p2"), nor does a list with one extra post.
            return listed.equals(Arrays.asList(ids));
        }, 5000);
    }

    @Test
    public void theFourFeedsShowTheStoresPostsOfTheirKindAndPageOn() {
        // The expected fourth feed is p3, p6, then t25 down to t10, which is 18 entries. The first
        // page is its first 15 (p3, p6, t25…t13), and after scrolling all 18 must show.
        List<String> text = new ArrayList<>(Arrays.asList("p3", "p6"));
        for (int i = 25; i >= 10; i--) {
            text.add("t" + i);
            // Gson's parser is lenient, so the unquoted keys and single quotes parse. Minute i
            // goes into the time string, making t25 the newest of the added posts.
            backend.table("posts").add(JsonParser.parseString("{id: 't" + i + "', userId: 'u3', time: '2024-04-01 10:" + i
                    + ":00', content: [{t: 0, c: '<p>纯文第" + i + "条</p>'}], likes: [], dislikes: []}"));
        }
        openFeed("u1");
        assertTrue(feedLists("p1", "p2"));
        assertTrue(driver.texts().containsAll(Arrays.asList("今天捡到一张免单券", "猫咪跳舞")));
        // Pages 0 to 3 each list a different subset of the same seeded posts, checked by id and
        // order.
        driver.page("viewpager", 1);
        assertTrue(feedLists("p1", "p5"));
        driver.page("viewpager", 2);
        assertTrue(feedLists("p2", "p4"));
        assertTrue(driver.texts().contains("狗狗接飞盘"));
        driver.page("viewpager", 3);
        assertTrue(feedLists(text.subList(0, 15).toArray(new String[0])));
        // A large scroll reaches the end of the list so the next page of posts is loaded and
        // appended.
        feedList().scrollBy(0, 100000);
        assertTrue(feedLists(text.toArray(new String[0])));
    }

    /** A finger drag across a view, from (x1, y1) to (x2, y2) in its own coordinates. */
    private void swipe(View v, float x1, float y1, float x2, float y2) {
        // Sends DOWN, ten MOVEs 10 ms apart on the straight line, then UP at 110 ms. For x from
        // 300 to 20, step 5 is at 300 + (−280)·5/10 = 160. The 500 ms run afterwards lets the list
        // settle.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x2, y2, 0));
        driver.run(500);
    }

    @Test
    public void videoFeedSwipesBetweenTheStoresVideosWithLikesAndComments() {
        openFeed("u1");
        driver.page("viewpager", 2);
        assertTrue(feedLists("p2", "p4"));
        later();
        text(Arrays.asList(feedList()), "猫咪跳舞").performClick();
        assertTrue(driver.waitForActivity(MaiquVideoInfoActivity.class, 5000));
        RecyclerView pages = driver.view("pager_recycler_view");
        // The video detail pages through exactly the two video posts p2 and p4, so the adapter
        // must report 2 items.
        assertTrue(driver.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2, 5000));
        assertTrue(driver.texts().contains("猫咪跳舞"));
        later();
        ImageView like = (ImageView) pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.maiqu_zan_iv);
        like.performClick();
        // The like must reach p2's likes array in the backend before the icon is checked 300 ms
        // later.
        assertTrue(driver.waitFor(() -> has(post("p2").getAsJsonArray("likes"), "u1"), 5000));
        driver.run(300);
        assertEquals(R.drawable.maiqu_video_zan_sel, shadowOf(like.getDrawable()).getCreatedFromResId());

        // A right-to-left drag of 280 px moves to the second page, which holds p4.
        swipe(pages, 300, 400, 20, 400);
        assertTrue(driver.shown(), shows("狗狗接飞盘"));
        View page = pages.getLayoutManager().findViewByPosition(1);
        page.findViewById(R.id.maiqu_comment_iv).performClick();
        assertTrue(shows("暂无数据"));
        driver.tap("input_content_ll");
        driver.type("comment_et", "飞盘接得好");
        driver.tap("send_comment_tv");
        assertTrue(shows("飞盘接得好"));
        JsonObject comment = backend.find("comments", "content", "飞盘接得好");
        assertEquals("p4", comment.get("postId").getAsString());
        // The comment count on that page updates to "1" without reopening it.
        assertEquals("1", ((TextView) page.findViewById(R.id.maiqu_item_comment_count_tv)).getText().toString());
    }

    /** A picture file of the phone's gallery. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps a view of the shown popup menu. */
    private void tapPopup(String id) {
        // The view id is resolved from its resource name at run time, and the latest popup shown
        // is assumed to be the menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName())).performClick();
    }

    /** Answers the system picker the app just opened, as the gallery would: these files chosen. */
    private void pick(File... files) {
        Activity app = driver.current();
        // Also takes the matching entry from the application's started-activity queue, so later
        // checks of that queue do not see the picker.
        ShadowActivity.IntentForResult request = shadowOf(app).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The first file starts the ClipData with an empty label and the rest are added as items,
        // matching a multi-select gallery result delivered with RESULT_OK.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(app).receiveResult(request.intent, Activity.RESULT_OK, data);
        driver.run(300);
    }

    @Test
    public void composeTextAndPicturesPreviewAndPublish() throws Exception {
        loginAs("u1");
        openFromHome("main_fa_maiqu_tv", FaMaiquActivity.class);
        driver.tap("next_iv");
        // Going on with no content blocks shows this toast and stays on the compose screen.
        assertEquals("编辑内容不能为空", driver.toast());

        driver.tap("open_menu_iv");
        tapPopup("text_ll");
        assertTrue(driver.waitForActivity(EditTextMaiquActivity.class, 5000));
        driver.type("content_et", "周末去海边捡券");
        driver.tap("bold_tv");
        driver.tap("toolbar_right_text");
        assertTrue(driver.waitForActivity(FaMaiquActivity.class, 5000));
        assertTrue(shows("周末去海边捡券"));
        driver.tap("open_menu_iv");
        tapPopup("img_ll");
        pick(picture("sea1.jpg"), picture("sea2.jpg"));
        // Four list items here mean three content blocks, the text and two pictures, plus one more
        // item.
        assertEquals(3, ((RecyclerView) driver.view("recycler_view")).getAdapter().getItemCount() - 1);

        later();
        driver.tap("next_iv");
        assertTrue(driver.waitForActivity(PreViewActivity.class, 5000));
        assertTrue(shows("周末去海边捡券"));
        later();
        driver.tap("toolbar_right_text");
        assertTrue(driver.shown(), driver.waitForActivity(WodeMaiquActivity.class, 10000));
        assertTrue(shows("周末去海边捡券"));
        // p7 is the post id the new post gets. Its first block is the bold HTML text, and each
        // later block points to an uploaded file by the name in the files table, in upload order.
        JsonObject post = post("p7");
        assertEquals("u1", post.get("userId").getAsString());
        JsonArray content = post.getAsJsonArray("content");
        assertTrue(content.get(0).toString(), content.get(0).toString().contains("font-weight:bold;") && content.get(0).toString().contains("周末去海边捡券"));
        for (int i = 0; i < 2; i++) {
            String name = backend.table("files").get(i).getAsJsonObject().get("name").getAsString();
            assertEquals("http://uploads.example/" + name, content.get(i + 1).getAsJsonObject().get("c").getAsString());
        }
    }

    @Test
    public void composeAVideoPostUploadsTheVideoAndPublishes() throws Exception {
        loginAs("u1");
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "surf.mp4");
        // 4096 zero bytes act as the video, and one frame registered at time 1 gives the retriever
        // a picture for the cover.
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        openFromHome("main_fa_maiqu_tv", FaMaiquActivity.class);
        driver.tap("open_menu_iv");
        tapPopup("video_ll");
        pick(video);
        driver.tap("open_menu_iv");
        tapPopup("text_ll");
        assertTrue(driver.waitForActivity(EditTextMaiquActivity.class, 5000));
        // With a video in the post, the text editor hides its style controls.
        assertFalse(driver.view("style_ll").isShown());
        driver.type("content_et", "冲浪");
        driver.tap("toolbar_right_text");
        later();
        driver.tap("next_iv");
        assertTrue(driver.waitForActivity(PreViewActivity.class, 5000));
        later();
        driver.tap("toolbar_right_text");
        // A video post returns to MainActivity, where the picture post above ended on
        // WodeMaiquActivity.
        assertTrue(driver.waitForActivity(MainActivity.class, 10000));
        JsonArray content = post("p7").getAsJsonArray("content");
        // The first block holds the stored video's URL, and "high" repeats it. The size 4096
        // proves the whole file was sent.
        assertEquals(backend.table("videos").get(0).getAsJsonObject().get("videoURL").getAsString(),
                content.get(0).getAsJsonObject().get("c").getAsString());
        assertEquals(4096, backend.table("videos").get(0).getAsJsonObject().get("size").getAsInt());
        assertEquals("http://uploads.example/v1/videoThumbnail.png", post("p7").get("cover").getAsString());
        assertEquals(content.get(0).getAsJsonObject().get("c").getAsString(), post("p7").get("high").getAsString());
        assertTrue(content.get(1).toString().contains("冲浪"));
    }

    @Test
    public void postDetailShowsItsContentAndTakesLikesCommentsAndReplies() {
        openFeed("u1");
        later();
        text("今天捡到一张免单券").performClick();
        assertTrue(driver.waitForActivity(MaiquInfoActivity.class, 5000));
        assertTrue(driver.shown(), shows("在哪捡的"));
        String html = shadowOf((WebView) driver.view("webView")).getLastLoadDataWithBaseURL().data;
        // The post body is loaded into the WebView as HTML, so its text and both image names are
        // checked in that data.
        assertTrue(html, html.contains("今天捡到一张免单券") && html.contains("p1a.jpg") && html.contains("p1b.jpg"));
        assertTrue(shows("羡慕了"));
        assertTrue(driver.texts().contains("回复 : 公司楼下"));

        later();
        driver.tap("maiqu_zan_iv");
        // The like count moving to "2" means p1 starts with one like. The dislike then counts
        // separately, and both stay recorded.
        assertTrue(driver.waitFor(() -> shown("maiqu_zan_count_tv").equals("2"), 5000));
        assertTrue(has(post("p1").getAsJsonArray("likes"), "u1"));
        assertEquals(R.drawable.zan_sel, icon("maiqu_zan_iv"));
        later();
        driver.tap("maiqu_cai_iv");
        assertTrue(driver.waitFor(() -> shown("maiqu_cai_count_tv").equals("1"), 5000));
        assertTrue(has(post("p1").getAsJsonArray("dislikes"), "u1"));
        assertEquals(R.drawable.cai_sel, icon("maiqu_cai_iv"));

        later();
        driver.tap("input_content_ll");
        driver.type("comment_et", "我也想要");
        driver.tap("send_comment_tv");
        assertTrue(driver.shown(), shows("我也想要"));
        assertTrue(backend.find("comments", "content", "我也想要") != null);

        later();
        // Liking comment c2, the one reading "在哪捡的", is checked in that comment's own likes array.
        row(text("在哪捡的")).findViewById(R.id.comment_zan_iv).performClick();
        assertTrue(driver.waitFor(() -> has(backend.find("comments", "id", "c2").getAsJsonArray("likes"), "u1"), 5000));
        // Tapping a comment's text makes the next sent comment a reply to it, stored with parentId
        // c2 and shown with the "回复 : " prefix.
        text("在哪捡的").performClick();
        driver.run(300);
        driver.type("comment_et", "具体几号楼");
        driver.tap("send_comment_tv");
        assertTrue(driver.shown(), shows("回复 : 具体几号楼"));
        assertEquals("c2", backend.find("comments", "content", "具体几号楼").get("parentId").getAsString());
        // Finds the row again after the redraw so the like count and icon are read from the new
        // views.
        View asked = row(text("在哪捡的"));   // the reply redraws the list: the like stays
        assertEquals("1", ((TextView) asked.findViewById(R.id.comment_zan_count_tv)).getText().toString());
        assertEquals(R.drawable.comment_zan_sel, shadowOf(((ImageView) asked.findViewById(R.id.comment_zan_iv)).getDrawable()).getCreatedFromResId());
        // The reply summary opens the thread screen. A reply posted there also gets parentId c2.
        text("共2条回复 >").performClick();
        assertTrue(driver.waitForActivity(MaiquCommentActivity.class, 5000));
        assertTrue(shows("公司楼下"));
        assertTrue(driver.texts().contains("具体几号楼"));
        driver.tap("input_content_ll");
        driver.type("comment_et", "3号楼");
        driver.tap("send_comment_tv");
        assertTrue(shows("3号楼"));
        assertEquals("c2", backend.find("comments", "content", "3号楼").get("parentId").getAsString());
        driver.tap("back_iv");
        assertTrue(driver.waitForActivity(MaiquInfoActivity.class, 5000));

        // A long press on one's own comment, confirmed with sure_tv, removes it both from the
        // screen and from the backend.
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
        // The owner's menu deletes p3 together with its comments, then returns to the main screen,
        // whose feed drops the post.
        driver.tap("toolbar_right_icon");
        driver.tap("item_2_tv");
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertTrue(post("p3") == null && backend.find("comments", "postId", "p3") == null);
        assertTrue(driver.waitFor(() -> !driver.texts().contains("麦小贱的第一条麦趣"), 5000));
    }
}
