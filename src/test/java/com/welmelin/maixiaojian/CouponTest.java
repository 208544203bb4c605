/*
 * Robolectric tests of the coupon screens: each logs in as a user, launches or taps through
 * activities with the driver, and waits for texts, toasts or list cards to appear. The backend's
 * rows are live JsonObjects, so a test can edit a row before launching a screen and read rows
 * afterwards to see what the app's requests changed. The helpers cover the rest: holder reads
 * ownership straight from the backend, pick calls the pick endpoint directly, chat builds the
 * extras the coupon chat page reads, and search types a keyword and presses Enter.
 */
package com.welmelin.maixiaojian;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.bean.PickCouponResultBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.CouponChatInfoActivity;
import com.welmelin.maixiaojian.view.activity.CouponInfoActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.PayOrderActivity;
import com.welmelin.maixiaojian.view.activity.SearchCouponActivity;
import com.welmelin.maixiaojian.view.activity.TouQuanActivity;
import com.welmelin.maixiaojian.view.fragment.CouponPickFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The coupons a user picks, holds, throws, gives and steals. */
public class CouponTest extends CouponTestBase {

    /**
     * Reads ownership from the backend row itself, so the result reflects the server side rather
     * than the screen.
     */
    private String holder(String couponId) {
        JsonObject c = backend.find("coupons", "id", couponId);
        // Null covers both a deleted row and a row without holderId, such as a coupon whose pick
        // failed.
        return c == null || !c.has("holderId") ? null : c.get("holderId").getAsString();
    }

    /** Picks as PickWheatFragment does for a social coupon marker (pickIndividual). */
    private PickCouponResultBean pick(String couponId) throws Exception {
        // execute() runs the call synchronously, so the backend has already applied the pick when
        // the bean is returned.
        return RetrofitManager.webApi(CouponQueryMS.class).pickIndividual(couponId, false).execute().body();
    }

    /**
     * Holds only the coupon id, group id and type; each caller adds the red-bag flag and any
     * further extras the case needs.
     */
    private Intent chat(String couponId, String groupId, int type) {
        return new Intent().putExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID, couponId)
                .putExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID, groupId).putExtra(CouponPickFragment.COUPON_ITEM_TYPE, type);
    }

    @Test
    public void pickFromTheMapShowsWhoElsePickedItAndFollowsOne() throws Exception {
        loginAs("u1");
        PickCouponResultBean bean = pick("c5");
        assertTrue(bean.isSuccess());
        // A successful pick makes u1 the holder at once, before any screen opens.
        assertEquals("u1", holder("c5"));
        PickCouponResultBean.ResultBean r = bean.getResult();
        // as PickWheatFragment.toActivity puts them after a successful pick
        driver.launch(CouponChatInfoActivity.class, chat(r.getCouponID(), r.getGroupID(), r.getType())
                .putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, "false".equals("true")));
        // The first argument of assertTrue is only the failure message, here the screen's texts,
        // so a failed wait prints what was shown.
        assertTrue(driver.shown(), shows("阿贱"));
        assertTrue(driver.texts().contains("周末一起爬山 | 运动"));
        assertTrue(driver.texts().contains("1  /  1 一起捡券的有缘人"));
        assertTrue(driver.texts().contains("关注"));
        // Following the other picker turns the button into its followed state and stores one
        // follow row from u1 to u3.
        driver.tap("follow_ll");
        assertTrue(shows("已关注"));
        assertTrue(backend.table("follows").toString().contains("{\"userId\":\"u1\",\"followId\":\"u3\"}"));
    }

    @Test
    public void pickingACouponOfAGroupAlreadyHeldOpensTheHeldOne() throws Exception {
        loginAs("u1");
        PickCouponResultBean bean = pick("c7");
        assertFalse(bean.isSuccess());
        // c7 belongs to a group u1 already holds a coupon of, so the pick fails with code 602 and
        // leaves c7 without a holder.
        assertEquals(602, bean.getError().getCode());
        assertNull(holder("c7"));
        // as PickWheatFragment.couponExistToNextPage puts them for a social coupon (details: id,groupId,type,isRedBag)
        String[] d = bean.getError().getDetails().split(",");
        // COUPON_ITEM_EXIST makes the page toast that the coupon was already picked and show the
        // held group's coupon instead.
        driver.launch(CouponChatInfoActivity.class, chat(d[0], d[1], Integer.valueOf(d[2]))
                .putExtra(CouponPickFragment.COUPON_ITEM_EXIST, true).putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, d[3]));
        assertEquals("已经捡过此券，可在麦筐中查看", driver.toast());
        assertTrue(driver.shown(), shows("一起看电影 | 看电影"));
    }

    @Test
    public void aPickedRedPacketIsOpenedIntoTheWallet() {
        loginAs("u1");
        JsonObject w = backend.find("wallets", "userId", "u1");
        // The wallet row is live, so the 0.28 set here is the balance the packet adds to: 0.28 +
        // 2.50 = 2.78.
        w.addProperty("cashSum", 0.28);
        driver.launch(CouponChatInfoActivity.class, chat("c13", "s4", 3).putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, true));
        assertTrue(driver.shown(), shows("红包约饭 | 约饭"));
        // The packet image gets its click listener only after the page has loaded, so the tap
        // waits for it; tapping earlier would do nothing.
        assertTrue(driver.waitFor(() -> driver.view("red_package_iv").hasOnClickListeners(), 5000));
        driver.tap("red_package_iv");
        assertTrue(driver.shown(), shows("2.50"));
        assertTrue(backend.find("coupons", "id", "c13").has("redOpened"));
        assertEquals(2.78, w.get("cashSum").getAsDouble(), 0);   // kept to cents
        // The record is looked up by the field name reamrk, exactly as the backend stores it.
        assertEquals("+2.50", backend.find("walletRecords", "reamrk", "拆红包").get("money").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")   // the list's cards with their pictures: taller than the default screen
    public void basketTabListsPickedIssuedAndStolenAndThrowsOneAway() {
        loginAs("u1");
        driver.launch(MainActivity.class, new Intent());
        // Index 3 is the basket tab; the hiking coupon, which u1 does not hold, must not be
        // listed.
        driver.tap("main_tab_3");
        assertTrue(driver.shown(), shows("全场8.5折"));
        assertTrue(driver.texts().contains("一起看电影 | 看电影"));
        assertTrue(driver.texts().contains("找人约饭 | 约饭"));
        assertTrue(driver.texts().contains("双人烧烤套餐"));
        assertFalse(driver.texts().contains("周末一起爬山 | 运动"));

        // item() climbs from the title to its RecyclerView card; long-pressing asks for
        // confirmation, and confirming deletes the c6 row outright before the card leaves the
        // list.
        item("一起看电影 | 看电影").performLongClick();
        driver.tap("sure_tv");
        assertTrue(toast("扔掉成功"));
        assertNull(backend.find("coupons", "id", "c6"));
        assertTrue(driver.waitFor(() -> !driver.texts().contains("一起看电影 | 看电影"), 5000));
    }

    @Test
    public void theGenderFilterNarrowsWhoElsePickedAMerchantCoupon() {
        loginAs("u1");
        JsonObject u2 = backend.find("users", "id", "u2");
        // Born 20 years ago plus one day, u2 is still 19 today. The 0.01 degree offsets in each
        // axis come to about 1.11 km north and 1.03 km east at this latitude, giving the 1.51km
        // shown.
        u2.addProperty("birth", LocalDate.now().minusYears(20).plusDays(1).toString());   // 20 tomorrow
        u2.addProperty("x", 113.96);
        u2.addProperty("y", 22.55);
        SpUtil.putFloat("user_loaction_x", 113.95f);
        SpUtil.putFloat("user_loaction_y", 22.54f);
        driver.launch(CouponChatInfoActivity.class, chat("c1", "m1", 0).putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, false));
        assertTrue(driver.shown(), shows("小麦"));
        assertTrue(driver.texts().containsAll(Arrays.asList("19", "1.51km")));
        // Changing the birth date only affects the next query, the one the filter's ok triggers
        // below.
        u2.addProperty("birth", (LocalDate.now().getYear() - 20) + "-3-25");   // 19 or 20, 白羊座
        driver.tap("toolbar_right_text");
        driver.tap("gender_man");
        driver.tap("ok_tv");
        assertTrue(driver.waitFor(() -> !driver.texts().contains("小麦"), 5000));
        // The chosen gender is stored under sex, and choosing men empties the list.
        assertEquals("男", SpUtil.getString("sex"));
        assertTrue(driver.<View>view("empty_rl").isShown());
        driver.launch(CouponChatInfoActivity.class, chat("c1", "m1", 0).putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, false));
        driver.tap("toolbar_right_text");
        driver.tap("ok_tv");
        // Reopened and confirmed untouched, the filter keeps the stored choice.
        assertEquals("男", SpUtil.getString("sex"));
        driver.tap("toolbar_right_text");
        driver.tap("gender_girl");
        driver.tap("age_1");
        driver.tap("xingzuo_1");
        driver.tap("ok_tv");
        // With women, the first age option and the first constellation option, u2 is listed again;
        // switching only the age to the second option empties it.
        assertTrue(shows("小麦"));
        driver.tap("toolbar_right_text");
        driver.tap("age_2");
        driver.tap("ok_tv");
        assertTrue(driver.waitFor(() -> driver.<View>view("empty_rl").isShown(), 5000));
    }

    @Test
    public void theOrderPageKeepsABatchCountALimitOfOneAndPostageToItsTab() {
        loginAs("u1");
        // revBatchNumber on the m1 row, read through c1's detail, becomes the starting count of 2
        // on the order page.
        backend.find("coupons", "id", "m1").addProperty("revBatchNumber", 2);
        driver.launch(CouponInfoActivity.class, new Intent().putExtra("coupon_id", "c1"));
        assertTrue(driver.shown(), shows("老王烧烤"));
        driver.tap("pay_tv");
        assertTrue(driver.waitForActivity(PayOrderActivity.class, 5000));
        assertEquals("2", driver.<TextView>view("count_tv").getText().toString());

        JsonObject m2 = backend.find("coupons", "id", "m2");
        // m2 backs the wine coupon c12: stock 5, a limit of one, send type 2, no exemption,
        // postage 10, and a packageMailNumber far above the single item allowed.
        m2.addProperty("inventory", 5);
        m2.addProperty("buyLimit", 1);
        m2.addProperty("sendType", 2);
        m2.addProperty("isExemption", false);
        m2.addProperty("packageMailNumber", 9999);
        m2.addProperty("postageMoney", 10);
        driver.launch(CouponInfoActivity.class, new Intent().putExtra("coupon_id", "c12"));
        assertTrue(driver.shown(), shows("进口红酒"));
        driver.tap("pay_tv");
        assertTrue(driver.waitForActivity(PayOrderActivity.class, 5000));
        driver.tap("add_count_iv");
        // Adding past the limit only toasts; the count stays at 1.
        assertTrue(toast("此商品限购1件"));
        assertEquals("1", driver.<TextView>view("count_tv").getText().toString());
        driver.page("tl_vp", 1);
        // Tab 1 shows the bare 99.00; tab 0 adds the postage: 99 + 10 = 109.00.
        assertEquals("¥ 99.00", driver.<TextView>view("pay_money_tv").getText().toString());
        driver.page("tl_vp", 0);
        assertEquals("¥ 109.00", driver.<TextView>view("pay_money_tv").getText().toString());
    }

    @Test
    public void detailOfATaskCouponCountsTheFriendsInvitedSinceItsStart() {
        loginAs("u1");
        // taskNum 3 makes c1 a task coupon; paying is refused until the count is reached.
        backend.find("coupons", "id", "m1").addProperty("taskNum", 3);
        driver.launch(CouponInfoActivity.class, new Intent().putExtra("coupon_id", "c1"));
        assertTrue(driver.shown(), shows("2/3人"));   // u2 and u3 signed up with u1 as referee
        driver.tap("pay_tv");
        assertTrue(toast("完成任务即可使用!"));
    }

    @Test
    public void detailShowsTheCouponAndGivesItToAFriend() {
        loginAs("u1");
        driver.launch(CouponChatInfoActivity.class, chat("c1", "m1", 0).putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, false)
                .putExtra("coupon_position", 0));
        assertTrue(driver.shown(), shows("小麦"));
        driver.tap("view_maiqu_info_iv");
        assertTrue(driver.waitForActivity(CouponInfoActivity.class, 5000));
        assertTrue(driver.shown(), shows("8.5折"));
        assertTrue(driver.texts().contains("老王烧烤"));
        assertTrue(driver.texts().contains("会员价:  ¥ 8折"));

        // The share menu's first item lists friends; picking one asks to confirm, and confirming
        // moves c1 to u2 and leaves the driver with no current activity.
        driver.tap("toolbar_right_icon_2");
        driver.tap("item_1_tv");
        assertTrue(driver.shown(), shows("小麦"));
        item("小麦").performClick();
        assertTrue(shows("确定要赠送给小麦?"));
        driver.tap("sure_tv");
        assertTrue(toast("赠送成功!"));
        assertEquals("u2", holder("c1"));
        assertTrue(driver.waitFor(() -> driver.current() == null, 5000));
    }

    @Test
    public void stockOfAProductCouponComesFromTheStore() {
        loginAs("u1");
        // c12's store stock is left as seeded here, so buying at once is refused with the stock
        // toast.
        driver.launch(CouponInfoActivity.class, new Intent().putExtra("coupon_id", "c12"));
        assertTrue(driver.shown(), shows("进口红酒"));
        driver.tap("lijizhifu_tv");
        assertTrue(toast("库存不足，请选择其他商品!"));
    }

    /**
     * The page searches on Enter, so a key-down is dispatched after typing; the 300 ms run lets
     * the request and list update land.
     */
    private void search(String key) {
        driver.type("et_search", key);
        android.widget.TextView et = driver.view("et_search");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.run(300);
    }

    @Test
    public void searchShowsTheMatchingCouponsAndRefusesAnEmptyKeyword() {
        loginAs("u1");
        driver.launch(SearchCouponActivity.class, new Intent().putExtra("current_page", 0));
        search("");
        assertEquals("输入内容不能为空", driver.toast());
        // An empty keyword is refused on the screen alone: no request reaches the backend log.
        assertTrue(backend.log.isEmpty());
        search("烧烤");
        assertTrue(driver.shown(), shows("全场8.5折"));
        assertFalse(driver.texts().contains("一起看电影 | 看电影"));
        assertFalse(driver.texts().contains("进口红酒"));
    }

    @Test
    public void searchOfStolenCouponsUsesTheKeyword() {
        loginAs("u1");
        // current_page 2 opens the search on the stolen tab, whose searches go to WheatBasketList.
        driver.launch(SearchCouponActivity.class, new Intent().putExtra("current_page", 2));
        search("红酒");
        assertTrue(driver.waitFor(() -> backend.log.contains("GET CouponQueryMS/api/v1/WheatBasketList -> 200"), 5000));
        // Waiting for the logged 200 and a further 500 ms keeps the next negative check from
        // passing before any result could have arrived.
        driver.run(500);
        assertFalse(driver.shown(), driver.texts().contains("双人烧烤套餐"));
        search("烧烤");
        assertTrue(driver.shown(), shows("双人烧烤套餐"));
    }

    @Test
    public void stealingTakesAnotherUsersCoupon() {
        loginAs("u1");
        openFromHome("main_tou_quan_tv", TouQuanActivity.class);
        assertTrue(driver.shown(), shows("进口红酒"));
        assertTrue(driver.texts().contains("全场8.5折"));
        // Confirming a steal makes u1 the holder of c11, records how as steal, and drops the card
        // from the list.
        item("进口红酒").performClick();
        driver.tap("sure_tv");
        assertTrue(toast("偷券成功"));
        assertEquals("u1", holder("c11"));
        assertEquals("steal", backend.find("coupons", "id", "c11").get("how").getAsString());
        assertFalse(driver.texts().contains("进口红酒"));
    }
}
