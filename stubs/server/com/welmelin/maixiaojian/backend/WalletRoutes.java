package com.welmelin.maixiaojian.backend;

import static com.welmelin.maixiaojian.backend.Backend.now;
import static com.welmelin.maixiaojian.backend.Backend.obj;
import static com.welmelin.maixiaojian.backend.Backend.prepay;
import static com.welmelin.maixiaojian.backend.Backend.round;
import static com.welmelin.maixiaojian.backend.Backend.str;
import static com.welmelin.maixiaojian.backend.Backend.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Wallet (a ledger: balance, 麦豆, records), withdrawals (recorded, never paid out), the store, orders and payment. */
class WalletRoutes {
    static final String ORDERS = "OrdersApplication/api/v1/Orders/";
    static final String SHOP = "release/TenantCouponMS/api/v1/Products/";

    static void register(Backend b) {
        // shared with other areas
        b.on("GET", "api/v1/Wallet/GetPersonalWalletSum", r -> {
            JsonObject w = wallet(b, b.requireUser(r)), o = new JsonObject();
            o.add("historyGet", w.get("historyGet"));
            o.addProperty("sum", round(w.get("cashSum").getAsDouble() + w.get("goldSum").getAsInt() / 100.0));
            o.add("goldSum", w.get("goldSum"));
            o.add("cashSum", w.get("cashSum"));
            return o;
        });
        b.on("GET", "TenantCouponMS/api/v1/Products/GProductInventory", r -> {
            JsonObject p = b.find("products", "id", r.q("id"));
            p = p != null ? p : b.find("coupons", "productId", r.q("id"));
            return obj("result", p == null ? 0 : p.get("inventory").getAsInt());
        });

        // wallet records
        b.on("GET", "api/v1/Wallet/WalletRecords", r -> paged(newest(mine(b, r, "walletRecords"), "createdDate"), r.qi("page"), r.qi("pageSize"), "items"));
        b.on("GET", "AppAuthorize/api/v2/Wallet/ConsumRecords", r -> paged(newest(mine(b, r, "consumptions"), "createdDate"), r.qi("page"), r.qi("limit"), "items"));

        // withdrawals
        b.on("GET", "api/v1/Withdraw/PersonalDayWinthdraw", r -> {
            String today = now().substring(0, 10);
            return obj("total", mine(b, r, "withdrawals").stream().filter(w -> w.get("createdDate").getAsString().startsWith(today)).count());
        });
        b.on("POST", "api/v1/Withdraw/WindrawOrder", r -> {
            JsonObject u = b.requireUser(r), w = wallet(b, b.requireUser(r));
            int money = r.qi("money");
            if (!r.q("password").equals(u.get("password").getAsString())) {
                return withdrawn(false, "密码错误");
            }
            if (money <= 0 || money > w.get("cashSum").getAsDouble()) {
                return withdrawn(false, "余额不足");
            }
            spend(b, u, w, money, 0, "提现");
            JsonObject o = new JsonObject();
            o.addProperty("orderId", "w" + (b.table("withdrawals").size() + 1));
            o.add("userId", u.get("id"));
            o.addProperty("money", money);
            o.addProperty("way", r.q("payType").equals("1") ? "支付宝" : r.q("openBank"));
            o.addProperty("account", r.q("account"));
            o.addProperty("accountName", r.q("accounName"));
            o.addProperty("isRepulse", 0);
            o.addProperty("orderStatus", 0);
            o.addProperty("createdDate", now());
            o.addProperty("updatedDate", now());
            o.addProperty("orderNum", "TX" + System.currentTimeMillis());
            o.addProperty("remark", "");
            b.table("withdrawals").add(o);
            return withdrawn(true, "");
        });
        b.on("GET", "api/v1/Withdraw/PersonalWinthdraw", r -> {
            List<JsonObject> list = newest(mine(b, r, "withdrawals"), "createdDate");
            JsonObject o = paged(list, r.qi("page"), r.qi("limit"), "items");
            o.addProperty("totalMoney", list.stream().filter(w -> w.get("isRepulse").getAsInt() != 2).mapToDouble(w -> w.get("money").getAsDouble()).sum());
            return o;
        });
        b.on("GET", "api/v1/Withdraw/PersonalWinthdrawDetails", r -> {
            JsonObject w = mine(b, r, "withdrawals").stream().filter(x -> x.get("orderId").getAsString().equals(r.q("orderId"))).findFirst()
                    .orElseThrow(() -> new Backend.Reply(404, "没有此提现记录")).deepCopy();
            int repulse = w.get("isRepulse").getAsInt();
            w.addProperty("orderStatus", repulse == 2 ? "提现失败" : repulse == 0 ? "提现中" : w.get("orderStatus").getAsInt() == 0 ? "受理中" : "提现成功");
            JsonObject o = obj("code", true);
            o.add("data", w);
            return o;
        });

        // store
        b.on("GET", SHOP + "GCommodityCategoriesListToShopp", r -> {
            JsonObject o = new JsonObject();
            o.add("result", b.table("storeCategories"));
            return o;
        });
        b.on("GET", SHOP + "GShopProductList", r -> products(b, r, false));
        b.on("GET", SHOP + "GetShopProductListByTimeLimit", r -> products(b, r, true));
        b.on("GET", SHOP + "GShopProductInfo", r -> {
            JsonObject p = b.find("products", "id", r.q("productId"));
            if (p == null) {
                throw new Backend.Reply(404, "商品不存在");
            }
            JsonObject d = p.deepCopy();
            d.add("procuctName", p.get("name"));
            JsonObject res = new JsonObject(), o = new JsonObject();
            res.add("data", d);
            o.add("result", res);
            return o;
        });
        b.on("POST", "release/OrdersApplication/api/v2.4/Values", r -> {
            JsonObject u = b.requireUser(r), p = b.find("products", "id", r.q("ProductId"));
            if (p == null) {
                return result(false, "商品不存在");
            }
            JsonObject o = newOrder(b, u, r, p, r.qi("BuyCount"), (int) num(r, "ToUseGoldSum"), r.q("OrderTotalMoney"));
            if (o.has("msg")) {
                return o;
            }
            o.addProperty("discriminator", "MerchandiseOrders");
            o.addProperty("type", 1);
            o.add("productId", p.get("id"));
            o.add("couponsName", p.get("name"));
            o.add("businessName", p.getAsJsonObject("businessDetail").get("name"));
            o.add("productPrice", p.get("discountValue"));
            return created(b, o);
        });

        // merchant coupons: the 5-/9-parameter form (v2.2) and the physical coupon form (v2.5); the app sends the held
        // coupon, whose template (its groupId) has the price, limit and stock
        b.on("POST", "OrdersApplication/api/v2\\.[25]/Values", r -> {
            JsonObject u = b.requireUser(r), held = b.find("coupons", "id", r.q("CouponId"));
            JsonObject c = held == null ? null : b.find("coupons", "id", str(held, "groupId"));
            if (c == null) {
                return obj("msg", "优惠券不存在");
            }
            boolean material = r.path.contains("v2.5");
            int count = material ? r.qi("BuyCount") : 1;
            double gold = num(r, material ? "ToUseGoldSum" : "MXJPropertyMoney");
            JsonObject o = newOrder(b, u, r, c, count, (int) gold, material ? r.q("OrderTotalMoney") : r.q("ReducedMoney"));
            if (o.has("msg")) {
                return o;
            }
            int giveWay = material ? r.qi("Type") : 1;
            o.addProperty("discriminator", material ? "MaterialOrder" : "VirtualOrder");
            o.addProperty("type", material && giveWay == 0 ? 1 : 2);
            o.addProperty("giveWay", giveWay);
            o.add("couponId", held.get("id"));
            o.add("couponsName", c.get("name"));
            o.add("businessName", c.get("businessName"));
            o.add("businessTel", c.get("phone"));
            o.add("businessAddress", c.get("address"));
            o.addProperty("couponType", new String[]{"DiscountCoupon", "PackageCoupon", "BusinessPhysicalCoupon"}[c.get("productType").getAsInt()]);
            o.add("couponDiscountValue", c.get("discountValue"));
            o.add("couponRoule", c.get("content"));
            o.add("productPrice", c.get("discountValue"));
            return created(b, o);
        });

        // orders
        b.on("GET", ORDERS + "UserOrderList", r -> {
            int state = Integer.parseInt(r.q("state")), type = Integer.parseInt(r.q("type"));
            List<JsonObject> list = mine(b, r, "orders");
            list.removeIf(o -> o.get("type").getAsInt() != type || o.get("orderStatus").getAsInt() < 0
                    || state != 7 && o.get("orderStatus").getAsInt() != state);
            return paged(newest(list, "orderTime"), Integer.parseInt(r.q("page")), Integer.parseInt(r.q("pageSize")), "data");
        });
        b.on("GET", "OrdersApplication/api/v1(\\.1)?/Orders/(MaterialOrderDetail|FictitiousOrderDetail)", r -> {
            JsonObject d = (r.query.containsKey("couponId") ? order(b, r, "couponId", r.q("couponId")) : order(b, r, "id", r.q("orderID"))).deepCopy();
            d.addProperty("couponName", d.get("couponsName").getAsString());
            d.addProperty("orderCreatDate", d.get("orderTime").getAsString());
            d.addProperty("orderStatus", d.get("orderStatus").getAsString());
            return data(d);
        });
        b.on("DELETE", "(release/)?" + ORDERS + "(CancelOrder|DShopOrder)", r -> {
            JsonObject o = order(b, r, "id", r.q("orderID"));
            if (o.get("orderStatus").getAsInt() != 0) {
                return obj("data", false);
            }
            o.addProperty("orderStatus", -1);
            JsonObject goods = goods(b, o);
            goods.addProperty("inventory", goods.get("inventory").getAsInt() + o.get("count").getAsInt());
            return obj("data", true);
        });
        b.on("PATCH", ORDERS + "ConfirmationOrder", r -> {
            JsonObject o = order(b, r, "id", r.q("orderID"));
            boolean ok = o.get("orderStatus").getAsInt() == 2;
            if (ok) {
                o.addProperty("orderStatus", 10);
            }
            return obj("data", ok);
        });

        // the cashier: 4 = 麦小贱 wallet, 3 = WeChat, 2 = Alipay (outside payment stays unpaid)
        b.on("PATCH", "(release/)?api/v2\\.4/Values/PayOrder", r -> {
            JsonObject u = b.requireUser(r), o = order(b, r, "orderNum", r.q("OrderNum"));
            if (o.get("orderStatus").getAsInt() != 0) {
                return result(false, "订单状态已改变");
            }
            double money = round(o.get("money").getAsDouble() - o.get("reallyPayMoney").getAsDouble());
            int type = r.qi("PaymentType");
            JsonObject res = result(true, ""), data = new JsonObject();
            data.add("orderNum", o.get("orderNum"));
            data.addProperty("cashMoney", money);
            res.add("data", data);
            if (type == 4) {
                JsonObject w = wallet(b, b.requireUser(r));
                double cash = Math.min(money, w.get("cashSum").getAsDouble());
                if (o.get("assets").getAsInt() > w.get("goldSum").getAsInt()) {
                    return result(false, "余额不足");
                }
                spend(b, u, w, cash, o.get("assets").getAsInt(), o.get("couponsName").getAsString());
                if (cash < money) {
                    // the balance pays what it holds, WeChat the rest
                    o.addProperty("reallyPayMoney", cash);
                    data.addProperty("cashMoney", round(money - cash));
                    res.addProperty("payrusult", 2);
                    return res;
                }
                settle(b, o, 4);
                res.addProperty("payrusult", 1);
                return res;
            }
            res.add("data", prepay(b, o.get("orderNum").getAsString(), money, type));
            return res;
        });
        // a red-packet order paid from outside (WeChat, Alipay)
        b.on("POST", "OrdersApplication/api/v1/Values/DownOrderForRedBack", r -> {
            JsonObject o = b.find("redbagOrders", "orderNum", r.q("orderNum"));
            if (o == null || o.get("paid").getAsBoolean()) {
                throw new Backend.Reply(400, "订单不存在或已支付");
            }
            return obj("code", true, "data", prepay(b, r.q("orderNum"), Double.parseDouble(str(o, "Money")), r.qi("paymentType")));
        });
    }

    /** A paid order (payWay 4 the balance, 3 WeChat, 2 Alipay): its consumption line, paid in full, its write-off number. */
    static void settle(Backend b, JsonObject o, int payWay) {
        JsonObject c = new JsonObject();
        c.add("userId", o.get("userId"));
        c.add("businessName", o.get("businessName"));
        c.add("goldMoney", o.get("assets"));
        c.addProperty("money", String.format("%.2f", o.get("money").getAsDouble()));
        c.addProperty("createdDate", now());
        b.table("consumptions").add(c);
        o.addProperty("orderStatus", 1);
        o.addProperty("payWay", payWay);
        o.add("reallyPayMoney", o.get("money"));
        o.addProperty("writeOffNum", String.format("%012d", Math.abs(o.get("orderNum").getAsString().hashCode()) * 1000L % 1000000000000L));
    }

    /** Checks stock, limits and 麦豆 and fills a new unpaid order from the goods (product or coupon) row. */
    private static JsonObject newOrder(Backend b, JsonObject u, Backend.Req r, JsonObject goods, int count, int gold, String total) {
        int limit = goods.get("buyLimit").getAsInt();
        if (count < 1 || count > goods.get("inventory").getAsInt()) {
            return result(false, "库存不足");
        }
        if (limit > 0 && count > limit || count < goods.get("revBatchNumber").getAsInt()) {
            return result(false, "购买数量不符合要求");
        }
        if (gold > wallet(b, b.requireUser(r)).get("goldSum").getAsInt() || gold > goods.get("goldMoney").getAsInt() * count) {
            return result(false, "麦豆不足");
        }
        JsonObject o = new JsonObject();
        String addressId = r.q("DeliveryAddressId");
        JsonObject a = b.find("addresses", "id", addressId);
        if (a != null && a.get("userId").equals(u.get("id"))) {
            o.addProperty("receivingAddress", a.get("provinceCode").getAsString() + a.get("cityCode").getAsString()
                    + a.get("areaCode").getAsString() + a.get("details").getAsString());
            o.add("receivingName", a.get("name"));
            o.add("receivingTel", a.get("phone"));
        } else if (r.qi("Type") == 0 && r.query.containsKey("DeliveryAddressId")) {
            return result(false, "请填写配送地址");
        }
        goods.addProperty("inventory", goods.get("inventory").getAsInt() - count);
        o.addProperty("id", "o" + (b.table("orders").size() + 1));
        o.add("userId", u.get("id"));
        o.addProperty("orderNum", "MXJ" + System.currentTimeMillis() + b.table("orders").size());
        o.addProperty("orderTime", now());
        o.addProperty("orderStatus", 0);
        o.addProperty("count", count);
        o.addProperty("money", round(Double.parseDouble(total)));
        o.addProperty("assets", gold);
        o.addProperty("giveWay", r.qi("Type"));
        o.addProperty("remark", r.q("Describe"));
        o.addProperty("photo", "");
        o.addProperty("payWay", 0);
        o.addProperty("reallyPayMoney", 0);
        o.addProperty("postageMoney", 0);
        o.addProperty("writeOffNum", "");
        o.addProperty("logisticsName", "");
        o.addProperty("logisticsNumber", "");
        return o;
    }

    private static JsonObject created(Backend b, JsonObject o) {
        b.table("orders").add(o);
        JsonObject res = result(true, ""), data = new JsonObject();
        data.add("orderNum", o.get("orderNum"));
        data.add("cashMoney", o.get("money"));
        res.add("data", data);
        return res;
    }

    private static JsonObject goods(Backend b, JsonObject order) {
        return order.has("productId") ? b.find("products", "id", order.get("productId").getAsString())
                : b.find("coupons", "id", str(b.find("coupons", "id", order.get("couponId").getAsString()), "groupId"));
    }

    private static JsonObject order(Backend b, Backend.Req r, String key, String value) {
        return mine(b, r, "orders").stream().filter(o -> str(o, key).equals(value)).findFirst()
                .orElseThrow(() -> new Backend.Reply(404, "订单不存在"));
    }

    private static JsonObject products(Backend b, Backend.Req r, boolean timeLimit) {
        double min = num(r, "MinMoney"), max = num(r, "MaxMoney");
        String category = r.q("CommodityCategoriesId");
        Predicate<JsonObject> keep = p -> p.get("timeLimit").getAsBoolean() == timeLimit
                && (category.isEmpty() || p.get("categoryId").getAsString().equals(category))
                && p.get("discountValue").getAsDouble() >= min && (max <= 0 || p.get("discountValue").getAsDouble() <= max);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("products")) {
            if (keep.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        int gold = r.qi("GoldMoneyOrderByType"), money = r.qi("DiscountValueOrderByType");
        if (gold + money > 0) {
            Comparator<JsonObject> c = Comparator.comparingDouble(p -> p.get(gold > 0 ? "goldMoney" : "discountValue").getAsDouble());
            list.sort((gold > 0 ? gold : money) == 2 ? c.reversed() : c);
        }
        JsonObject o = new JsonObject();
        o.add("result", paged(list, r.qi("Page"), r.qi("PageSize"), "items"));
        return o;
    }

    /** Takes money (and 麦豆) from the wallet and writes the ledger line. */
    private static void spend(Backend b, JsonObject u, JsonObject w, double money, int gold, String remark) {
        w.addProperty("cashSum", round(w.get("cashSum").getAsDouble() - money));
        w.addProperty("goldSum", w.get("goldSum").getAsInt() - gold);
        JsonObject rec = new JsonObject();
        rec.add("userId", u.get("id"));
        rec.addProperty("reamrk", remark);
        rec.addProperty("money", String.format("-%.2f", money));
        rec.addProperty("createdDate", now());
        b.table("walletRecords").add(rec);
    }

    private static List<JsonObject> mine(Backend b, Backend.Req r, String table) {
        JsonElement id = b.requireUser(r).get("id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (e.getAsJsonObject().get("userId").equals(id)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> newest(List<JsonObject> list, String key) {
        list.sort(Comparator.comparing((JsonObject o) -> o.get(key).getAsString()).reversed());
        return list;
    }

    private static JsonObject paged(List<JsonObject> list, int page, int size, String key) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            items.add(list.get(i));
        }
        JsonObject o = obj("total", list.size());
        o.add(key, items);
        return o;
    }

    private static JsonObject result(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", ok);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject withdrawn(boolean ok, String msg) {
        JsonObject o = obj("data", ok);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject data(JsonObject d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static double num(Backend.Req r, String name) {
        return r.q(name).isEmpty() ? 0 : Double.parseDouble(r.q(name));
    }
}
