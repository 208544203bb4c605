/*
 * Robolectric tests of u1's orders screens. They cover the state tabs, confirming receipt,
 * cancelling an unpaid order, and the detail of a paid service order with its write-off code and
 * QR image. They also check what a map marker of an already-held coupon group opens, for u2 and
 * for u1. Each test logs in, launches an activity, waits on shown texts, and taps through the
 * MoneyTestBase helpers. The results are checked against the backend's orders and products tables.
 */
package com.welmelin.maixiaojian;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.welmelin.maixiaojian.view.activity.CouponChatInfoActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.OrderActivity;
import com.welmelin.maixiaojian.view.activity.OrderInfoActivity;
import com.welmelin.maixiaojian.view.fragment.ProductAllOrderFragment;
import com.welmelin.maixiaojian.view.fragment.ProductOrder_1_Fragment;
import com.welmelin.maixiaojian.view.fragment.ProductOrder_2_Fragment;
import com.welmelin.maixiaojian.view.fragment.ProductOrder_3_Fragment;
import com.welmelin.maixiaojian.view.fragment.ServiceAllOrderFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OrderTest extends MoneyTestBase {

    /** The view of one order list page (a state tab) of the orders screen. */
    private View page(Class<? extends Fragment> cls) {
        // Looks two levels deep, into the child fragments of each of the activity's fragments. A
        // missing page fails with the fragment class's name.
        for (Fragment outer : ((OrderActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            for (Fragment f : outer.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    return f.getView();
                }
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")   // the list's cards with their pictures: taller than the default screen
    public void ordersByStateConfirmReceiptAndCancelAnUnpaidOne() {
        loginAs("u1");
        driver.launch(OrderActivity.class, new Intent().putExtra("order_flag", 3));   // the me tab's 待收货 entry
        // Waits for three lists together, so the later checks of other pages can run without their
        // own wait.
        assertTrue(driver.waitFor(() -> texts(page(ProductOrder_1_Fragment.class)).contains("限时牛肉干")
                && texts(page(ServiceAllOrderFragment.class)).contains("待使用")
                && texts(page(ProductAllOrderFragment.class)).containsAll(Arrays.asList("坚果礼盒", "限时牛肉干")), 8000));
        // 坚果礼盒 appears in the all-products list and on page 3 with its 确认收货 action, but not on
        // pages 1 and 2.
        assertFalse(texts(page(ProductOrder_1_Fragment.class)).contains("坚果礼盒"));
        assertFalse(texts(page(ProductOrder_2_Fragment.class)).contains("坚果礼盒"));
        assertTrue(texts(page(ProductOrder_3_Fragment.class)).containsAll(Arrays.asList("坚果礼盒", "待收货", "确认收货")));
        assertTrue(texts(page(ServiceAllOrderFragment.class)).contains("双人烧烤套餐"));

        // Clicks the confirm-receipt view inside that order's row. The dialog's sure_tv then
        // confirms it, which should set order o2 to status 10 and drop it from page 3.
        tapInRow(page(ProductOrder_3_Fragment.class), "坚果礼盒", "sure_shouhuo_tv");
        waitText("确定收货?");
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> backend.find("orders", "id", "o2").get("orderStatus").getAsInt() == 10, 5000));
        assertTrue(driver.waitFor(() -> !texts(page(ProductOrder_3_Fragment.class)).contains("坚果礼盒"), 5000));

        // Cancelling the unpaid 限时牛肉干 order is checked three ways: by its toast, by status -1 on
        // o3, and by inventory 6 on product p3.
        tapInRow(page(ProductOrder_1_Fragment.class), "限时牛肉干", "cancel_order_tv");
        waitText("确定要取消订单");
        driver.tap("sure_tv");
        assertTrue(driver.waitFor(() -> "取消订单成功".equals(driver.toast()), 5000));
        assertEquals(-1, backend.find("orders", "id", "o3").get("orderStatus").getAsInt());
        assertEquals(6, backend.find("products", "id", "p3").get("inventory").getAsInt());
    }

    @Test
    public void paidServiceOrderShowsItsWriteOffCodeAndQr() {
        loginAs("u1");
        driver.launch(OrderActivity.class, new Intent().putExtra("pay_order_type", 2));   // as the cashier opens it
        // Tapping the service order's row opens its detail, where the spaced write-off code
        // appears once loaded.
        tapText("双人烧烤套餐");
        assertTrue(driver.waitForActivity(OrderInfoActivity.class, 3000));
        waitText("5839 2017 4625");
        assertTrue(driver.texts().containsAll(Arrays.asList("待使用", "套餐券", "到店出示核销码使用", "MXJ20240502001", "其他")));
        ImageView qr = driver.view("code_iv");
        // A non-null bitmap in code_iv shows the QR image was actually drawn.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // The cancel-payment area stays hidden for this paid order.
        assertFalse(driver.view("cancle_pay_ll").isShown());
    }

    /** The user taps marker c3 of the merchant coupon group m1, of which u1 and u2 each hold one. */
    private void tapMarkerC3As(String userId) {
        // The location is set before login and launch so the map opens around marker c3.
        HomeTest.locate(22.5400, 113.9500);
        loginAs(userId);
        driver.launch(MainActivity.class, new Intent());
        assertTrue(driver.waitFor(() -> HomeTest.markers(driver).contains("c3"), 10000));
        // Clicks every marker titled c3 that is on the map's screen.
        HomeTest.map(driver).getMapScreenMarkers().stream().filter(m -> m.getTitle().equals("c3")).forEach(HomeTest.map(driver)::clickMarker);
    }

    @Test
    public void aMarkerOfACouponGroupAlreadyHeldOpensItsOrderOrWhoElsePickedIt() {
        // u2 already has an order for the group, so the marker opens that order's detail with its
        // number.
        tapMarkerC3As("u2");
        assertTrue(driver.waitForActivity(OrderInfoActivity.class, 5000));
        waitText("MXJ20240506001");
        assertTrue(driver.texts().containsAll(Arrays.asList("全场8.5折", "老王烧烤")));

        tapMarkerC3As("u1");   // u1's coupon of the group has no order yet
        assertTrue(driver.waitForActivity(CouponChatInfoActivity.class, 5000));
        // The chat info shows 小麦, u2's nickname, who also holds a coupon of the group.
        waitText("小麦");
    }
}
