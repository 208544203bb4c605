package com.welmelin.maixiaojian;

import android.content.Intent;

import android.text.SpannableString;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmelin.maixiaojian.mode.bean.CouponInfoResultBean;
import com.welmelin.maixiaojian.view.activity.OrderActivity;
import com.welmelin.maixiaojian.view.activity.PayOrderActivity;
import com.welmelin.maixiaojian.wxapi.WXPayEntryActivity;
import com.welmelin.maixiaojian.view.activity.PayActivity;
import com.welmelin.maixiaojian.view.activity.ProductInfoActivity;
import com.welmelin.maixiaojian.view.activity.StoreActivity;
import com.welmelin.maixiaojian.view.activity.StorePayOrderActivity;
import com.welmelin.maixiaojian.view.activity.StoreXianshiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreTest extends MoneyTestBase {

    @Test
    public void storeListsFiltersAndSellsAProduct() {
        loginAs("u1");
        openFromHome("main_store_tv", StoreActivity.class);
        waitText("坚果礼盒");
        assertFalse(shows("限时牛肉干"));

        driver.tap("shaixuan_tv");
        tapText("日用");
        driver.tap("sure_tv");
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
        driver.tap("zichan_cb");
        waitText("¥ 57.90");
        driver.tap("submit_order_tv");
        assertTrue(driver.waitForActivity(PayActivity.class, 5000));
        waitText("¥ 57.9");
        JsonObject order = lastOrder();
        assertEquals("p1", order.get("productId").getAsString());
        assertEquals(57.9, order.get("money").getAsDouble(), 0.001);
        assertEquals(200, order.get("assets").getAsInt());
        assertEquals("张三", order.get("receivingName").getAsString());
        assertEquals(9, backend.find("products", "id", "p1").get("inventory").getAsInt());
    }

    /** Opens the order confirmation as the coupon detail does (CouponInfoActivity.toPayOrder). */
    private void openPayOrder(String couponId) {
        JsonObject coupon = backend.find("coupons", "id", couponId);
        Intent intent = new Intent()
                .putExtra("coupon_id", couponId)
                .putExtra("coupon_merchant_info_bean", new Gson().fromJson(coupon, CouponInfoResultBean.ResultBean.class))
                .putExtra("coupon_merchant_kuncun", coupon.get("inventory").getAsInt())
                .putExtra("coupon_merchant_kuaidi", new SpannableString("快递: 包邮"));
        driver.launch(PayOrderActivity.class, intent);
    }

    @Test
    public void buyACouponWithBeansAndPayFromTheWallet() {
        loginAs("u1");
        openPayOrder("k2");
        waitText("张三");
        waitText("共300麦豆,可抵");
        assertTrue(shows("快递: 包邮"));
        driver.tap("add_count_iv");
        driver.tap("add_count_iv");
        driver.tap("add_count_iv");
        assertEquals("此商品限购3件", driver.toast());
        waitText("¥ 75.00");
        driver.tap("zichan_cb");
        driver.tap("zichan_cb");
        waitText("¥ 72.00");
        assertTrue(shows("300 ( ¥ 3.0 )"));
        driver.tap("submit_order_tv");
        assertTrue(driver.waitForActivity(PayActivity.class, 5000));
        JsonObject order = lastOrder();
        assertEquals("MaterialOrder", order.get("discriminator").getAsString());
        assertEquals(3, order.get("count").getAsInt());
        assertEquals(300, order.get("assets").getAsInt());
        assertEquals(72.0, order.get("money").getAsDouble(), 0.001);
        assertEquals(2, backend.find("coupons", "id", "k2").get("inventory").getAsInt());

        waitText("(120.5)");
        driver.tap("yue_rl");
        payTap();
        waitText("支付成功");
        assertTrue(driver.waitForActivity(OrderActivity.class, 5000));
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(48.5, wallet().get("cashSum").getAsDouble(), 0.001);
        assertEquals(0, wallet().get("goldSum").getAsInt());
        assertEquals("72.00", backend.find("consumptions", "goldMoney", "300").get("money").getAsString());
    }

    @Test
    public void couponOrderChecksStockAndAPackageCouponIsAServiceOrder() {
        loginAs("u1");
        openPayOrder("k2");
        waitText("张三");
        driver.tap("add_count_iv");
        driver.tap("add_count_iv");
        backend.find("coupons", "id", "k2").addProperty("inventory", 2);
        int orders = backend.table("orders").size();
        driver.tap("submit_order_tv");
        assertTrue(driver.waitFor(() -> "库存不足".equals(driver.toast()), 5000));
        assertEquals(orders, backend.table("orders").size());

        openPayOrder("k1");
        waitText("¥ 39.9元");
        assertFalse(driver.view("zichan_ll").isShown());
        driver.run(2000);
        driver.tap("submit_order_tv");
        assertTrue(driver.waitForActivity(PayActivity.class, 5000));
        assertEquals("VirtualOrder", lastOrder().get("discriminator").getAsString());
        assertEquals(2, lastOrder().get("type").getAsInt());
        assertEquals(39.9, lastOrder().get("money").getAsDouble(), 0.001);
    }

    @Test
    public void cashierRefusesAShortBalanceAndWeChatStaysUnpaidUntilItAnswers() {
        loginAs("u1");
        wallet().addProperty("cashSum", 10.0);
        JsonObject o3 = backend.find("orders", "id", "o3");
        // as the order list's 去付款 opens it (OrderAdapter.toPay)
        driver.launch(PayActivity.class, new Intent().putExtra("order_pay_price", 29.9).putExtra("order_pay_order", "MXJ20240504001")
                .putExtra("pay_merchant_name", "麦小贱优选").putExtra("pay_merchant_coupon_name", "限时牛肉干").putExtra("store_order", true));
        waitText("(10.0)");
        driver.tap("yue_rl");
        waitText("微信支付19.90");
        payTap();
        assertTrue(driver.waitFor(() -> "余额不足".equals(driver.toast()), 5000));
        assertEquals(0, o3.get("orderStatus").getAsInt());
        assertEquals(10.0, wallet().get("cashSum").getAsDouble(), 0.001);

        driver.tap("weixin_rl");
        payTap();
        assertEquals("您还没有安装微信", driver.toast());
        WXAPIFactory.testInstalled = true;
        payTap();
        assertTrue(driver.waitFor(() -> !WXAPIFactory.SENT.isEmpty(), 5000));
        PayReq req = (PayReq) WXAPIFactory.SENT.get(0);
        assertEquals(backend.find("payments", "orderNum", "MXJ20240504001").get("prepayid").getAsString(), req.prepayId);
        driver.run(1000);
        assertEquals(0, o3.get("orderStatus").getAsInt());
        assertTrue(driver.current() instanceof PayActivity);

        wechatAnswers(-1);
        waitText("支付失败");
        wechatAnswers(0);
        waitText("支付成功");
        assertTrue(driver.waitForActivity(OrderActivity.class, 5000));
    }

    /** The pay buttons ignore a second tap within 2 s (ClickUtil.isFastDoubleClick). */
    private void payTap() {
        driver.run(2000);
        driver.tap("pay_tv");
    }

    /** WeChat hands its pay result to the app's entry activity. */
    private void wechatAnswers(int errCode) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(WXAPIFactory.RESP_ERRCODE, errCode)
                .putExtra(WXAPIFactory.RESP_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX));
        driver.run(500);
    }
}
