package com.welmelin.maixiaojian.backend;

import static com.welmelin.maixiaojian.backend.Backend.follows;
import static com.welmelin.maixiaojian.backend.Backend.meters;
import static com.welmelin.maixiaojian.backend.Backend.now;
import static com.welmelin.maixiaojian.backend.Backend.obj;
import static com.welmelin.maixiaojian.backend.Backend.round;
import static com.welmelin.maixiaojian.backend.Backend.str;
import static com.welmelin.maixiaojian.backend.Backend.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Coupons (麦券): picking from the map, the basket (picked / issued / stolen), detail, giving, stealing, issuing
 * social coupons and red-packet orders, the coupon background, merchant write-off.
 * Table coupons: merchant templates (id = groupId of their instances, productType, businessName, name, prices,
 * inventory) and instances (groupId, type, issuerId, holderId, how = pick|steal|gift, x/y when on the map).
 */
class CouponRoutes {
    static void register(Backend b) {
        // shared with other areas
        b.on("POST", "AppCouponMS/api/v[12]/AppCoupon(/PersonalCoupon)?", r -> pick(b, r));
        b.on("GET", "AppAuthorize/api/v1/UserInformation/Friends", r -> {
            String me = id(b.requireUser(r));
            JsonArray list = new JsonArray();
            // Friends are the users the caller follows; the follow need not be mutual.
            for (JsonObject u : rows(b, "users", u -> follows(b, me, id(u)))) {
                list.add(obj("id", id(u), "userName", str(u, "phone"), "nickName", str(u, "nickName"), "headPortrait", str(u, "headImgUrl")));
            }
            return obj("data", obj("list", list));
        });
        b.on("GET", "AppAuthorize/api/v1/Users/GChatBackgroud", r -> {
            JsonArray out = new JsonArray();
            // An empty nameStr lists every background. The bare array is not wrapped by ok().
            for (JsonObject g : rows(b, "chatBackgrounds", g -> r.q("nameStr").isEmpty() || str(g, "name").equals(r.q("nameStr")))) {
                out.add(obj("androidUrl", str(g, "androidUrl")));
            }
            return out;
        });

        // the basket
        b.on("GET", "CouponQueryMS/api/v1/WheatBasketList", r -> {
            String me = id(b.requireUser(r)), key = r.q("search");
            int state = r.qi("couponState");
            Set<String> groups = new HashSet<>();
            List<JsonObject> list = new ArrayList<>();
            // couponState 2 lists the caller's issued coupons nobody holds yet. 0 lists coupons
            // the caller stole, and any other value those picked or given.
            for (JsonObject c : rows(b, "coupons", c -> state == 2 ? me.equals(str(c, "issuerId")) && str(c, "holderId").isEmpty()
                    : me.equals(str(c, "holderId")) && str(c, "how").equals("steal") == (state == 0))) {
                JsonObject card = card(b, c);
                String text = str(card, "title") + str(card, "subtitle") + str(card, "theme");
                // Only state 2 shows one card per group. An empty search matches everything, since
                // any text contains "".
                if ((state != 2 || groups.add(str(c, "groupId"))) && text.contains(key)) {
                    list.add(card);
                }
            }
            return ok(page(list, r));
        });
        // The holder deletes just that coupon. The issuer deletes every still-unheld coupon of its
        // group. Anyone else gets success false with no error.
        b.on("DELETE", "AppCouponMS/api/v1/AppCoupon/PersonalCoupon", r -> {
            String me = id(b.requireUser(r));
            JsonObject c = b.find("coupons", "id", r.q("id"));
            boolean ok = c != null && (me.equals(str(c, "holderId")) || me.equals(str(c, "issuerId")));
            if (ok && me.equals(str(c, "holderId"))) {
                b.table("coupons").remove(c);
            } else if (ok) {
                // rows() collects the matches first, so the table is not changed while it is being
                // iterated.
                rows(b, "coupons", o -> str(o, "groupId").equals(str(c, "groupId")) && str(o, "holderId").isEmpty()).forEach(b.table("coupons")::remove);
            }
            return obj("success", ok);
        });
        // Puts a held coupon back on the map: x is the Longitude and y the Latitude. A missing
        // coordinate throws, which answers 500.
        b.on("DELETE", "AppCouponMS/api/v[12]/AppCoupon", r -> {
            JsonObject c = held(b, r, r.q("CouponId"));
            if (c == null) {
                return obj("success", false, "error", obj("message", "该券不在你的麦筐中"));
            }
            c.remove("holderId");
            c.remove("how");
            c.addProperty("x", Double.valueOf(r.q("Longitude")));
            c.addProperty("y", Double.valueOf(r.q("Latitude")));
            return obj("success", true);
        });
        b.on("PATCH", "AppCouponMS/api/v1/AppCoupon/PresentCoupon", r -> {
            JsonObject c = held(b, r, r.q("couponId")), friend = b.find("users", "id", r.q("otherId"));
            if (c == null || friend == null) {
                return obj("success", false, "error", obj("message", c == null ? "该券不在你的麦筐中" : "好友不存在"));
            }
            c.addProperty("holderId", id(friend));
            c.addProperty("how", "gift");
            // The receiver's pickUpTime starts now, not at the giver's pick.
            c.addProperty("pickUpTime", now());
            return ok(obj("userId", id(friend)));
        });

        // who else picked the coupon
        b.on("GET", "CouponQuary/api/v1/(BusinessCouponUserList|PersonCouponUserList)|CouponQueryMS/api/v1/HappyWheatCouponUserList", r -> {
            String me = id(b.requireUser(r)), sex = r.q("sex"), conste = r.q("constellation");
            int span = r.qi("ageSpan");
            // A groupId, when given, wins over couponId and finds the group's first row.
            JsonObject c = r.q("groupId").isEmpty() ? b.find("coupons", "id", r.q("couponId")) : b.find("coupons", "groupId", r.q("groupId"));
            if (c == null) {
                throw new Backend.Reply(404, "券不存在");
            }
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject o : rows(b, "coupons", o -> str(o, "groupId").equals(str(c, "groupId")) && !str(o, "holderId").isEmpty() && !me.equals(str(o, "holderId")))) {
                JsonObject u = user(b, str(o, "holderId"));
                String birth = str(u, "birth");
                // An unknown birth counts as age 0, which no ageSpan band admits.
                int age = birth.isEmpty() ? 0 : Backend.age(birth);
                // ageSpan 1 is 18–25, 2 is 26–35 and 3 is 36–200. 0 or less filters nothing, and a
                // value above 3 throws, which answers 500.
                if ((sex.isEmpty() || sex.equals(sex(u))) && (span <= 0 || age >= new int[]{0, 18, 26, 36}[span] && age <= new int[]{0, 25, 35, 200}[span])
                        && (conste.isEmpty() || Arrays.asList(conste.split(",")).contains(constellation(birth)))) {
                    // Kilometres with two decimals from the caller's query x/y to the user's
                    // stored x/y; "0" when the user has none. meters takes the latitude first, so
                    // y goes first.
                    String km = !u.has("x") ? "0" : String.format("%.2f", meters(Double.parseDouble(r.q("y")), Double.parseDouble(r.q("x")),
                            u.get("y").getAsDouble(), u.get("x").getAsDouble()) / 1000);
                    people.add(obj("userId", id(u), "couponId", id(o), "userName", str(u, "phone"), "nickName", str(u, "nickName"),
                            "photo", str(u, "headImgUrl"), "sex", sex(u), "userAge", age,
                            "personalitySignature", str(u, "signature"), "distance", km, "isFriend", follows(b, me, id(u))));
                }
            }
            JsonObject card = card(b, c), res = page(people, r);
            // page() names its list "models"; this endpoint sends it as couponUserListModels.
            res.add("couponUserListModels", res.remove("models"));
            res.add("title", card.get("title"));
            res.addProperty("subTitle", str(card, "subtitle"));
            res.add("theme", card.get("theme"));
            res.add("logo", card.get("describe"));
            res.add("isAnonymous", card.get("isAnonymous"));
            return ok(res);
        });
        b.on("GET", "CouponQueryMS/api/v1/MapUserList", r -> {
            String me = id(b.requireUser(r));
            JsonArray photos = new JsonArray();
            for (JsonObject o : rows(b, "coupons", o -> str(o, "groupId").equals(r.q("groupId")) && !str(o, "holderId").isEmpty() && !me.equals(str(o, "holderId")))) {
                // At most `size` photos; a missing size gives an empty list.
                if (photos.size() < r.qi("size")) {
                    photos.add(str(user(b, str(o, "holderId")), "headImgUrl"));
                }
            }
            return ok(obj("userPhoto", photos));
        });

        // red packets: each coupon of a paid batch carries its share (redMoney) until opened
        b.on("GET", "OrdersApplication/api/v1/Redbag/([^/]+)/(Status|FriendOpenRedbagRecord|RedBagHistroyRecored)", r -> {
            JsonObject c = b.find("coupons", "id", r.p(1));
            if (c == null) {
                throw new Backend.Reply(404, "券不存在");
            }
            // Status and FriendOpenRedbagRecord answer alike: the packet's own share once it is
            // opened, else 0.
            if (r.p(2).equals("Status") || r.p(2).equals("FriendOpenRedbagRecord")) {
                return obj("status", c.has("redOpened") ? 1 : 0, "data", c.has("redOpened") ? c.get("redMoney").getAsDouble() : 0);
            }
            // The history sums every share of the group, and what is still unopened.
            double money = 0, left = 0;
            for (JsonObject o : rows(b, "coupons", o -> str(o, "groupId").equals(str(c, "groupId")) && o.has("redMoney"))) {
                money += o.get("redMoney").getAsDouble();
                left += o.has("redOpened") ? 0 : o.get("redMoney").getAsDouble();
            }
            return obj("money", money, "leaveMoney", left);
        });
        b.on("POST", "OrdersApplication/api/v1/Redbag/Wallets", r -> {
            JsonObject c = held(b, r, r.q("CouponId")), w = wallet(b, b.requireUser(r));
            // Only the holder may open it, and only once.
            if (c == null || !c.has("redMoney") || c.has("redOpened")) {
                return obj("success", false, "data", 0);
            }
            c.addProperty("redOpened", true);
            // Kept to cents so repeated sums don't drift.
            w.addProperty("cashSum", round(w.get("cashSum").getAsDouble() + c.get("redMoney").getAsDouble()));
            b.table("walletRecords").add(obj("userId", str(w, "userId"), "reamrk", "拆红包", "money", String.format("+%.2f", c.get("redMoney").getAsDouble()), "createdDate", now()));
            return obj("success", true, "data", c.get("redMoney"));
        });

        // detail
        b.on("GET", "CouponQuary/api/v1/BusinessDetails", r -> {
            JsonObject c = b.find("coupons", "id", r.q("couponId"));
            JsonObject t = c == null ? null : b.find("coupons", "id", str(c, "groupId"));
            if (t == null) {
                throw new Backend.Reply(404, "券不存在");
            }
            // A deep copy, so setting the instance's id leaves the template row as it is.
            JsonObject d = t.deepCopy();
            d.addProperty("id", id(c));
            return obj("result", d);
        });
        // a task coupon's task: users the holder has invited since the coupon's start
        b.on("GET", "CouponApplication/api/v1/Coupons/CompleteTaskNum", r -> obj("count",
                rows(b, "referrals", f -> str(f, "refereeId").equals(r.q("userId")) && str(f, "time").compareTo(r.q("pickUpDate")) >= 0).size()));

        // stealing
        b.on("GET", "CouponQueryMS/api/v1/WheatBasketStealList", r -> {
            String me = id(b.requireUser(r));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(b, "coupons", c -> str(c, "how").equals("pick") && !me.equals(str(c, "holderId")))) {
                JsonObject card = card(b, c);
                // Types above 2, such as the type-3 red packets, can't be stolen.
                if (card.get("type").getAsInt() <= 2) {
                    list.add(card);
                }
            }
            return ok(page(list, r));
        });
        b.on("PATCH", "AppCouponMS/api/v1/AppCoupon", r -> {
            String me = id(b.requireUser(r));
            JsonObject c = b.find("coupons", "id", r.q("CouponId"));
            // Only a coupon someone picked can be stolen. A stolen or given one can't be, and
            // neither can one the caller holds.
            if (c == null || !str(c, "how").equals("pick") || me.equals(str(c, "holderId"))) {
                return obj("success", false, "error", obj("message", "手慢了, 券已被拿走"));
            }
            String from = str(c, "holderId");
            c.addProperty("holderId", me);
            c.addProperty("how", "steal");
            c.addProperty("pickUpTime", now());
            return ok(obj("message", "偷券成功", "userId", from));
        });

        // issuing
        b.on("GET", "CouponApplication/api/v1/Coupons/GetGuidID", r -> obj("data", "grp-" + System.nanoTime()));
        // v1.1 answers the plain daily limit; v1 below answers what this user has left today.
        b.on("GET", "CouponApplication/api/v1\\.1/Coupons/UserDayGrantCouponNum", r -> obj("data", b.config().get("couponDayLimit")));
        b.on("GET", "CouponApplication/api/v1/Coupons/UserDayGrantCouponNum", r -> obj("data", left(b, b.requireUser(r))));
        b.on("POST", "BusinessCouponMS/api/v1/BusinessCoupons/PersonCoupon", r -> {
            JsonObject me = b.requireUser(r);
            int count = r.qi("Count");
            // A missing Count reads as 0 and is refused like one over the limit.
            if (count <= 0 || count > left(b, me)) {
                throw new Backend.Reply(400, "今日可发券数量不足");
            }
            String[] at = r.q("Coordinate").split(",");
            JsonArray out = new JsonArray();
            for (int i = 0; i < count; i++) {
                // Each coupon sits 0.001 further along x so they don't stack. Three at
                // "116.0,39.0" land at x 116.000, 116.001 and 116.002.
                double x = Double.parseDouble(at[0]) + 0.001 * i, y = Double.parseDouble(at[1]);
                JsonObject c = obj("id", "c" + System.nanoTime(), "groupId", r.q("GroupId"), "type", r.qi("Type"), "issuerId", id(me),
                        "subtitle", r.q("Contents"), "theme", r.q("Theme"), "constellation", r.q("Constellation"), "ageSpan", r.qi("AgeSpan"),
                        "isAnonymous", Boolean.parseBoolean(r.q("IsAnonymous")), "happyWheatId", r.q("HappyWheatId"), "x", x, "y", y, "startTime", now());
                b.table("coupons").add(c);
                out.add(obj("xCoordinates", x, "yCoordinates", y));
            }
            return obj("result", out);
        });
        b.on("POST", "OrdersApplication/api/v1/Orders/RedBagOrder", r -> {
            JsonObject o = obj("orderId", "rb" + System.nanoTime(), "orderNum", "RB" + System.currentTimeMillis(), "walletId", "",
                    "userId", id(b.requireUser(r)), "paid", false);
            // Every query parameter is copied in as text, which is where drop() reads Money,
            // Count, GroupId, Content, Theme, Longitude and Latitude. A parameter named like a
            // field above replaces it.
            r.query.forEach(o::addProperty);
            b.table("redbagOrders").add(o);
            return o;
        });

        b.on("POST", "OrdersApplication/api/v1/Values/PayOrder/Redbag", r -> {
            JsonObject me = b.requireUser(r), o = b.find("redbagOrders", "orderId", r.q("OrderId")), w = wallet(b, me);
            // Money was stored as text from the query.
            double money = o == null ? 0 : Double.parseDouble(str(o, "Money"));
            // Everything is checked before the balance changes, so a refusal leaves the wallet as
            // it was.
            if (o == null || o.get("paid").getAsBoolean() || w.get("cashSum").getAsDouble() < money) {
                throw new Backend.Reply(400, o == null || o.get("paid").getAsBoolean() ? "订单不存在或已支付" : "余额不足");
            }
            w.addProperty("cashSum", round(w.get("cashSum").getAsDouble() - money));
            b.table("walletRecords").add(obj("userId", id(me), "reamrk", "发红包", "money", String.format("-%.2f", money), "createdDate", now()));
            drop(b, o);
            return obj("success", true);
        });

        // coupon background
        b.on("PATCH", "AppAuthorize/api/v1/Users/AIndividuality", r -> {
            String me = id(b.requireUser(r));
            rows(b, "userBackgrounds", g -> str(g, "userId").equals(me) && str(g, "type").equals(r.q("Type"))).forEach(b.table("userBackgrounds")::remove);
            b.table("userBackgrounds").add(obj("userId", me, "type", r.q("Type"), "url", r.q("Url")));
            return new JsonObject();
        });

        // merchant write-off
        b.on("GET", "OrdersApplication/api/v1/Orders/OrderByWriteOffNum", r -> {
            b.requireUser(r);
            // The user lookup is harmless when no order is found: str(null, …) gives "" and user()
            // gives an empty object.
            JsonObject o = writeOff(b, r), u = user(b, str(o, "userId"));
            if (o == null) {
                return obj("data", obj("state", false, "msg", "核销码无效或已使用"));
            }
            JsonObject d = obj("businessName", str(o, "businessName"), "couponType", str(o, "couponType"), "couponsName", str(o, "couponsName"),
                    "orderTime", str(o, "orderTime"), "payType", o.get("payWay"), "orderNum", str(o, "orderNum"),
                    "reallyMoney", o.get("reallyPayMoney"), "writeOffNum", str(o, "writeOffNum"),
                    "userInfo", obj("userName", str(u, "nickName"), "phoneNumber", str(u, "phone")));
            return obj("data", obj("state", true, "msg", "", "data", d));
        });
        b.on("PATCH", "OrdersApplication/api/v1/Orders/ToExamineOrderByApp", r -> {
            b.requireUser(r);
            JsonObject o = writeOff(b, r);
            if (o != null) {
                // Only orderStatus 1 can be written off, so after this the code is refused.
                o.addProperty("orderStatus", 10);
            }
            return obj("data", obj("state", o != null, "msg", o != null ? "" : "核销码无效或已使用"));
        });
    }

    /** A paid red-packet order: its consumption line, and its packets dropped on the map. */
    static void drop(Backend b, JsonObject o) {
        double money = Double.parseDouble(str(o, "Money"));
        int count = Integer.parseInt(str(o, "Count"));
        b.table("consumptions").add(obj("userId", str(o, "userId"), "businessName", "发红包", "goldMoney", 0, "money", String.format("%.2f", money), "createdDate", now()));
        o.addProperty("paid", true);
        for (int i = 0; i < count; i++) {
            b.table("coupons").add(obj("id", "c" + System.nanoTime(), "groupId", str(o, "GroupId"), "type", 3, "issuerId", str(o, "userId"), "redBag", true,
                    "redMoney", Math.round(money * 100 / count) / 100.0,
                    "subtitle", str(o, "Content"), "theme", str(o, "Theme"), "x", Double.parseDouble(str(o, "Longitude")) + 0.001 * i,
                    "y", Double.parseDouble(str(o, "Latitude")), "startTime", now()));
        }
    }

    private static Object pick(Backend b, Backend.Req r) {
        String me = id(b.requireUser(r));
        JsonObject c = b.find("coupons", "id", r.q("couponId"));
        // A missing coupon and one already held both answer code 601.
        if (c == null || !str(c, "holderId").isEmpty()) {
            return obj("success", false, "error", obj("code", 601, "message", "券已被捡走了", "details", ""));
        }
        // Holding any coupon of the same group answers 602 on the first match. Its details are
        // "id,groupId,type," then "11", or else whether it is a red packet.
        for (JsonObject o : rows(b, "coupons", o -> me.equals(str(o, "holderId")) && str(o, "groupId").equals(str(c, "groupId")))) {
            int type = card(b, o).get("type").getAsInt();   // a merchant coupon with no order yet: "11", its co-pickers open
            return obj("success", false, "error", obj("code", 602, "message", "已经捡过此券", "details", id(o) + "," + str(o, "groupId") + "," + type + ","
                    + (type <= 2 && b.find("orders", "couponId", id(o)) == null ? "11" : o.has("redBag") && o.get("redBag").getAsBoolean())));
        }
        c.addProperty("holderId", me);
        c.addProperty("how", "pick");
        c.addProperty("pickUpTime", now());
        return ok(obj("userId", str(c, "issuerId"), "couponID", id(c), "groupID", str(c, "groupId"), "type", card(b, c).get("type")));
    }

    /** A coupon as the basket lists it: merchant coupons take their template's texts, social ones their issuer's. */
    private static JsonObject card(Backend b, JsonObject c) {
        JsonObject t = b.find("coupons", "id", str(c, "groupId")), u = user(b, str(c, "issuerId"));
        JsonObject m = obj("couponId", id(c), "groupId", str(c, "groupId"), "type", c.has("type") ? c.get("type").getAsInt() : t.get("productType").getAsInt());
        for (String k : new String[]{"theme", "backGroundPicture", "safeTime", "startTime", "endTime", "pickUpTime", "redBag", "moldbaby", "isAnonymous", "subtitle"}) {
            if (c.has(k)) {
                m.add(k, c.get(k));
            }
        }
        // The issuer's background for this type overrides the coupon's; when there are several,
        // the last one wins.
        for (JsonObject g : rows(b, "userBackgrounds", g -> str(g, "userId").equals(str(c, "issuerId")) && str(g, "type").equals(str(m, "type")))) {
            m.addProperty("backGroundPicture", str(g, "url"));   // the issuer's chosen background (券背景设置)
        }
        if (t != null) {
            m.addProperty("productId", str(t, "productId"));
            m.addProperty("title", str(t, "businessName"));
            m.addProperty("subtitle", str(t, "name"));
            m.addProperty("price", str(t, "discountValue"));
            m.addProperty("vipDiscountValue", str(t, "vipDiscountValue"));
            m.addProperty("startTime", str(t, "startTime"));
            m.addProperty("endTime", str(t, "endTime"));
            m.addProperty("describe", str(t, "logo"));
        } else {
            m.addProperty("title", str(u, "nickName"));
            m.addProperty("describe", str(u, "headImgUrl"));
            m.addProperty("sex", sex(u));
            // A social coupon's endTime is its own startTime.
            m.addProperty("endTime", str(c, "startTime"));
        }
        // An unpicked coupon shows its startTime as pickUpTime, which for a merchant coupon is the
        // template's.
        if (!c.has("pickUpTime")) {
            m.add("pickUpTime", m.get("startTime"));
        }
        return m;
    }

    /** Social coupons the user may still issue today: the daily limit (twice for VIP) less those issued today. */
    private static int left(Backend b, JsonObject me) {
        String today = now().substring(0, 10);
        int limit = b.config().get("couponDayLimit").getAsInt() * (me.has("isVip") && me.get("isVip").getAsBoolean() ? 2 : 1);
        return limit - rows(b, "coupons", c -> id(me).equals(str(c, "issuerId")) && str(c, "startTime").startsWith(today)).size();
    }

    /** The constellation of a birth date (y-M-d), "" when unknown. */
    private static String constellation(String birth) {
        // Splits on "-" only, so a date written with other separators gives "".
        String[] d = birth.split("-");
        if (d.length < 3) {
            return "";
        }
        int m = Integer.parseInt(d[1]), day = Integer.parseInt(d[2]);
        // Before the month's cut-off day the sign is the one starting the previous month. Month 1
        // day 19 is index 0 (摩羯座) and day 20 is index 1 (水瓶座). 摩羯座 sits at both ends so month 12
        // past its cut-off wraps to it.
        return "摩羯座,水瓶座,双鱼座,白羊座,金牛座,双子座,巨蟹座,狮子座,处女座,天秤座,天蝎座,射手座,摩羯座".split(",")[day < new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22}[m - 1] ? m - 1 : m];
    }

    private static JsonObject held(Backend b, Backend.Req r, String couponId) {
        JsonObject c = b.find("coupons", "id", couponId);
        // With no such coupon, null comes back without checking the token.
        return c != null && id(b.requireUser(r)).equals(str(c, "holderId")) ? c : null;
    }

    private static JsonObject writeOff(Backend b, Backend.Req r) {
        JsonObject o = b.find("orders", "writeOffNum", r.q("writeOffNum"));
        return o != null && o.get("orderStatus").getAsInt() == 1 ? o : null;
    }

    private static JsonObject page(List<JsonObject> all, Backend.Req r) {
        // page is 1-based; missing or 0 means the first page, and the size defaults to 15. Page 3
        // of size 10 takes items 20–29. A page past the end is empty but still reports the full
        // total.
        int size = r.qi("pageSize") > 0 ? r.qi("pageSize") : 15, from = Math.max(r.qi("page") - 1, 0) * size;
        JsonArray models = new JsonArray();
        all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).forEach(models::add);
        return obj("total", all.size(), "models", models);
    }

    private static List<JsonObject> rows(Backend b, String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject user(Backend b, String id) {
        JsonObject u = b.find("users", "id", id);
        // An unknown id gives an empty object, so str() on it reads "".
        return u != null ? u : new JsonObject();
    }

    private static String sex(JsonObject u) {
        // 1 is 男 and any other number 女; an absent sex gives "".
        return !u.has("sex") ? "" : u.get("sex").getAsInt() == 1 ? "男" : "女";
    }

    private static String id(JsonObject o) {
        return str(o, "id");
    }

    private static JsonObject ok(JsonObject result) {
        return obj("success", true, "result", result);
    }
}
