/*
 * Drives the app's store and payment screens through the test driver, then checks the rows they
 * left in the in-memory backend from MoneyTestBase. Each test logs in as u1 and relies on seeded
 * data such as product p1, coupon c1 and order o3. One test buys a store product using 麦豆, one
 * buys a held coupon and pays from the wallet, and one splits a payment between a 10.0 wallet
 * balance and WeChat. In the split payment, only the backend's paid call settles the order.
 */
package com.welmelin.maixiaojian;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmelin.maixiaojian.view.activity.CouponChatInfoActivity;
import com.welmelin.maixiaojian.view.activity.CouponInfoActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.OrderActivity;
import com.welmelin.maixiaojian.view.activity.PayOrderActivity;
import com.welmelin.maixiaojian.view.activity.PayActivity;
import com.welmelin.maixiaojian.view.activity.ProductInfoActivity;
import com.welmelin.maixiaojian.view.activity.StoreActivity;
import com.welmelin.maixiaojian.view.activity.StorePayOrderActivity;
import com.welmelin.maixiaojian.view.activity.StoreXianshiActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreTest extends MoneyTestBase {

    /**
     * The default list leaves out 限时牛肉干, which only the xianshi page shows. The 日用 filter removes
     * 坚果礼盒 and keeps 竹纤维毛巾.
     */
    @Test
    public void storeListsFiltersAndSellsAProduct() {
        loginAs("u1");
        openFromHome("main_store_tv", StoreActivity.class);
        waitText("坚果礼盒");
        assertFalse(shows("限时牛肉干"));

        driver.tap("shaixuan_tv");
        tapText("日用");
        driver.tap("sure_tv");
        // The list does not change at the moment sure_tv is tapped, so the test polls for up to 5
        // s instead of asserting at once.
        assertTrue(driver.waitFor(() -> !shows("坚果礼盒"), 5000));
        assertTrue(shows("竹纤维毛巾"));

        driver.tap("xianshi_iv");
        assertTrue(driver.waitForActivity(StoreXianshiActivity.class, 3000));
        waitText("限时牛肉干");
        assertTrue(shows("去抢购 >"));
        driver.current().onBackPressed();
        assertTrue(driver.waitForActivity(StoreActivity.class, 3000));
        waitText("坚果礼盒");

        tapText("坚果礼盒");
        assertTrue(driver.waitForActivity(ProductInfoActivity.class, 3000));
        waitText("可抵用麦豆数量: 200颗");
        driver.run(500);
        driver.tap("pay_tv");
        assertTrue(driver.waitForActivity(StorePayOrderActivity.class, 3000));
        waitText("张三");
        // Ticking zichan_cb applies the 200 麦豆 offered on the product page, and the total becomes
        // ¥ 57.90. The order row then records assets 200 and money 57.9.
        driver.tap("zichan_cb");
        waitText("¥ 57.90");
        driver.tap("submit_order_tv");
        assertTrue(driver.waitForActivity(PayActivity.class, 5000));
        // PayActivity shows the same amount without the trailing zero, 57.9 against the order
        // page's 57.90.
        waitText("¥ 57.9");
        JsonObject order = lastOrder();
        assertEquals("p1", order.get("productId").getAsString());
        assertEquals(57.9, order.get("money").getAsDouble(), 0.001);
        assertEquals(200, order.get("assets").getAsInt());
        assertEquals("张三", order.get("receivingName").getAsString());
        // p1's inventory is read straight from the backend row; 9 is the count this test expects
        // once the order exists.
        assertEquals(9, backend.find("products", "id", "p1").get("inventory").getAsInt());
    }

    /**
     * Goes from the basket tab (main_tab_3) through the coupon chat page and the coupon detail
     * page to the pay-order page.
     */
    @Test
    public void buyAHeldCouponFromTheBasketAndPayFromTheWallet() {
        loginAs("u1");
        driver.launch(MainActivity.class, new Intent());
        driver.tap("main_tab_3");
        tapText("全场8.5折");
        assertTrue(driver.waitForActivity(CouponChatInfoActivity.class, 5000));
        waitText("小麦");
        driver.tap("view_maiqu_info_iv");
        assertTrue(driver.waitForActivity(CouponInfoActivity.class, 5000));
        waitText("8.5折");
        driver.tap("pay_tv");
        assertTrue(driver.waitForActivity(PayOrderActivity.class, 5000));
        // With 8.5折 (15% off), a typed price of 100 gives 100 × 0.85 = 85.00, which is stored as
        // money on the VirtualOrder.
        driver.type("input_price_et", "100");
        waitText("85.00");
        payTap("submit_order_tv");
        assertTrue(driver.waitForActivity(PayActivity.class, 5000));
        waitText("¥ 85.0");
        JsonObject order = lastOrder();
        assertEquals("c1", order.get("couponId").getAsString());
        assertEquals("VirtualOrder", order.get("discriminator").getAsString());
        assertEquals(85.0, order.get("money").getAsDouble(), 0.001);
        // The order names coupon c1, but the stock checked is on the coupons row with id m1.
        assertEquals(19, backend.find("coupons", "id", "m1").get("inventory").getAsInt());

        // The pay page shows the wallet balance, 120.5, in brackets. Paying 85.0 from it leaves
        // 120.5 − 85.0 = 35.5.
        waitText("(120.5)");
        driver.tap("yue_rl");
        payTap("pay_tv");
        waitText("支付成功");
        assertTrue(driver.waitForActivity(OrderActivity.class, 5000));
        // order was fetched before paying and now reads status 1, so the backend changed that same
        // object rather than a copy.
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(35.5, wallet().get("cashSum").getAsDouble(), 0.001);
    }

    @Test
    public void aShortBalancePaysWhatItHoldsAndWeChatTheRest() {
        loginAs("u1");
        // A balance of 10.0 is too small for the 29.9 order, so the wallet covers 10.00 and WeChat
        // 29.90 − 10.00 = 19.90.
        wallet().addProperty("cashSum", 10.0);
        // Makes the app see WeChat as installed, so the remainder goes to WeChat as a PayReq
        // collected in WXAPIFactory.SENT.
        WXAPIFactory.testInstalled = true;
        // o3 is taken before paying; because the backend updates that object, the later status
        // reads see its changes.
        JsonObject o3 = backend.find("orders", "id", "o3");
        // as the order list's 去付款 opens it (OrderAdapter.toPay)
        driver.launch(PayActivity.class, new Intent().putExtra("order_pay_price", 29.9).putExtra("order_pay_order", "MXJ20240504001")
                .putExtra("pay_merchant_name", "麦小贱优选").putExtra("pay_merchant_coupon_name", "限时牛肉干").putExtra("store_order", true));
        waitText("(10.0)");
        driver.tap("yue_rl");
        waitText("微信支付19.90");
        payTap("pay_tv");
        // The wallet is debited before WeChat answers: the balance is already 0.0, and a -10.00
        // record with remark 限时牛肉干 exists.
        assertTrue(driver.waitFor(() -> !WXAPIFactory.SENT.isEmpty(), 5000));
        assertEquals(0.0, wallet().get("cashSum").getAsDouble(), 0.001);
        assertEquals("-10.00", backend.find("walletRecords", "reamrk", "限时牛肉干").get("money").getAsString());
        JsonObject pay = backend.find("payments", "orderNum", "MXJ20240504001");
        assertEquals(19.9, pay.get("money").getAsDouble(), 0.001);
        // The prepayid on the backend payment row must equal the one in the request sent to
        // WeChat. The same id later marks the payment paid.
        assertEquals(pay.get("prepayid").getAsString(), ((PayReq) WXAPIFactory.SENT.get(0)).prepayId);
        // After a further second of driver time, the order is still unpaid (status 0) and the pay
        // page stays open while WeChat has not answered.
        driver.run(1000);
        assertEquals(0, o3.get("orderStatus").getAsInt());
        assertTrue(driver.current() instanceof PayActivity);

        // A WeChat answer of -1 shows 支付失败; a following 0 shows 支付成功 and then the order list.
        wechatAnswers(-1);
        waitText("支付失败");
        wechatAnswers(0);
        waitText("支付成功");
        assertTrue(driver.waitForActivity(OrderActivity.class, 5000));
        assertEquals(0, o3.get("orderStatus").getAsInt());   // the app's word is not the payment: WeChat's server tells
        // backend.paid with that prepayid settles o3 with status 1 and payWay 3. The newest
        // consumption row carries the full 29.90, including the wallet part.
        backend.paid(pay.get("prepayid").getAsString());
        assertEquals(1, o3.get("orderStatus").getAsInt());
        assertEquals(3, o3.get("payWay").getAsInt());
        JsonArray lines = backend.table("consumptions");
        assertEquals("29.90", lines.get(lines.size() - 1).getAsJsonObject().get("money").getAsString());
    }

    /** The pay buttons ignore a second tap within 2 s (ClickUtil.isFastDoubleClick). */
    private void payTap(String id) {
        // Advancing the driver clock by 2000 ms first keeps an earlier tap inside the window from
        // causing this tap to be dropped.
        driver.run(2000);
        driver.tap(id);
    }
}
