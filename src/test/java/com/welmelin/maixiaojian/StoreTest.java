package com.welmelin.maixiaojian;

import android.content.Intent;

import com.google.gson.JsonObject;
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

    @Test
    public void storeListsFiltersAndSellsAProduct() {
        loginAs("u1");
        driver.launch(StoreActivity.class, new Intent());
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
}
