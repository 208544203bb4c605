/*
 * Checks the wallet page, its records and consumption lists, and the bank withdrawal form against
 * the MoneyTestBase backend, logged in as u1. addRows adds enough rows that the lists load more
 * than one page, which scrollToCount then walks through. The withdrawal test passes each form
 * check in turn. It then verifies the stored withdrawal row, the lowered balance and the
 * once-a-day limit.
 */
package com.welmelin.maixiaojian;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.activity.ConsumptionActivity;
import com.welmelin.maixiaojian.view.activity.MoneyPackageActivity;
import com.welmelin.maixiaojian.view.activity.PropertyDetailsActivity;
import com.welmelin.maixiaojian.view.activity.TixianBankActivity;
import com.welmelin.maixiaojian.view.activity.TixianInfoActivity;
import com.welmelin.maixiaojian.view.activity.TixianItemInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletTest extends MoneyTestBase {

    /**
     * Appends n rows for u1 to a backend table, with every value stored as a JSON string. kv holds
     * key, value pairs, so an odd length makes kv[k + 1] throw on the last key.
     */
    private void addRows(String table, int n, String... kv) {
        for (int i = 0; i < n; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "u1");
            for (int k = 0; k < kv.length; k += 2) {
                row.addProperty(kv[k], kv[k + 1]);
            }
            // Day 10 + i gives each row its own date; with n = 20 the days run from 10 to 29.
            row.addProperty("createdDate", "2024-03-" + (10 + i) + " 08:00:00");
            backend.table(table).add(row);
        }
    }

    @Test
    public void walletShowsBalanceAndItsRecordsPage() {
        loginAs("u1");
        addRows("walletRecords", 20, "reamrk", "签到奖励", "money", "+1.00");
        addRows("consumptions", 20, "businessName", "便利店", "goldMoney", "0", "money", "3.50");
        driver.launch(MoneyPackageActivity.class, new Intent());
        waitText("120.5");
        // Besides the 120.5 balance, the seeded figures 123.5, 300 and 260.0 must all be on
        // screen.
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("123.5", "300", "260.0")));

        driver.tap("toolbar_right_text");
        assertTrue(driver.waitForActivity(PropertyDetailsActivity.class, 3000));
        waitText("好友拆红包");
        // The records list first holds 15 rows. Scrolling must load up to 23, which is the 20
        // added rows plus 3 the table already had.
        assertEquals(15, ((android.support.v7.widget.RecyclerView) driver.view("coupon_list")).getAdapter().getItemCount());
        scrollToCount("coupon_list", 23);

        // The consumption list must reach 22 rows: the 20 added plus 2 that were there before,
        // with the seeded 老王烧烤 row showing first.
        driver.launch(ConsumptionActivity.class, new Intent());
        waitText("老王烧烤");
        assertTrue(driver.texts().contains("¥ 39.90"));
        scrollToCount("coupon_list", 22);
    }

    @Test
    public void withdrawToABankCardIsRecordedButNotPaidOut() {
        loginAs("u1");
        // The withdrawal flow below expects the user_renzheng preference to be true before the
        // wallet opens.
        SpUtil.putBoolean("user_renzheng", true);
        driver.launch(MoneyPackageActivity.class, new Intent());
        waitText("120.5");
        driver.tap("yue_tixian_tv");
        tapText("银联");
        assertTrue(driver.waitForActivity(TixianBankActivity.class, 5000));
        // The bank page quotes the 120.5 balance and the 10% tax and fee note.
        waitText("当前余额为120.5元,代收个人所得税及手续费10%");

        // The form checks fire in this order, each with its own toast: no bank chosen, an amount
        // below 50 (30), an amount that is not a multiple of 10 (55), and an amount above the
        // balance (200 > 120.5).
        driver.tap("submit_btn");
        assertEquals("请选择提现银行!", driver.toast());
        driver.tap("bank_type_name_tv");
        tapText("工商银行");
        waitText("工商银行");
        driver.type("bank_account_tv", "6222020000000099");
        // The account field regroups digits in fours as they are typed, while the stored
        // withdrawal row keeps the bare 16 digits.
        assertEquals("6222 0200 0000 0099", driver.<android.widget.EditText>view("bank_account_tv").getText().toString());
        driver.type("bank_name_tv", "张三");
        driver.type("input_price", "30");
        driver.tap("submit_btn");
        assertEquals("提现最低50元起!", driver.toast());
        driver.type("input_price", "55");
        driver.tap("submit_btn");
        assertEquals("提现金额必须为10的倍数!", driver.toast());
        driver.type("input_price", "200");
        driver.tap("submit_btn");
        assertEquals("余额不足!", driver.toast());
        // 100 is picked from the offered amounts rather than typed. It passes all four checks: at
        // least 50, a multiple of 10, and no more than 120.5.
        tapText("100");
        driver.tap("submit_btn");
        // A wrong password gives 密码错误. Submitting again reopens the password entry so the right
        // password can be given.
        driver.type("pwd_et", "wrong");
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> "密码错误".equals(driver.toast()), 5000));
        driver.tap("submit_btn");
        driver.type("pwd_et", "mxj123456");
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> "申请提现成功!".equals(driver.toast()), 5000));
        assertTrue(driver.waitFor(() -> driver.current() instanceof MoneyPackageActivity, 5000));

        JsonObject w = backend.find("withdrawals", "account", "6222020000000099");
        assertEquals("工商银行", w.get("way").getAsString());
        assertEquals(100, w.get("money").getAsInt());
        assertEquals(0, w.get("isRepulse").getAsInt());
        // The balance drops by exactly the amount withdrawn, 120.5 − 100 = 20.5; the 10% note does
        // not change what is deducted.
        assertEquals(20.5, wallet().get("cashSum").getAsDouble(), 0.001);
        waitText("20.5");
        // A second request on the same day is refused with 提现仅限每天一次 before the bank form opens.
        driver.tap("yue_tixian_tv");
        tapText("银联");
        assertTrue(driver.waitFor(() -> "提现仅限每天一次!".equals(driver.toast()), 5000));

        driver.launch(TixianInfoActivity.class, new Intent());
        waitText("提现中");
        assertTrue(driver.texts().contains("100.0"));
        // Tapping an in-progress entry stays on the list. Tapping a failed entry opens its detail
        // page with the failure reason and its TX number.
        tapText("提现中");
        assertTrue(driver.current() instanceof TixianInfoActivity);
        tapText("提现失败");
        assertTrue(driver.waitForActivity(TixianItemInfoActivity.class, 3000));
        waitText("户名与卡号不符");
        assertTrue(driver.texts().contains("TX20240420001"));
    }
}
