package com.welmelin.maixiaojian.backend;

import static com.welmelin.maixiaojian.backend.Backend.meters;
import static com.welmelin.maixiaojian.backend.Backend.now;
import static com.welmelin.maixiaojian.backend.Backend.obj;
import static com.welmelin.maixiaojian.backend.Backend.prepay;
import static com.welmelin.maixiaojian.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/** Home: map coupons and filter, sign-in / sign-up / password reset by SMS code, announcements, lucky wheel, ¥99 offer. */
class HomeRoutes {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        // shared with other areas
        b.on("GET", "CouponApplication/api/v1/Coupons/Lable", r -> list(b.table("couponTags")));
        b.on("GET", "api/v1/UserInformation/UserIdentity", r -> data(promoter(b.requireUser(r))));

        // map
        b.on("GET", "api/v1/Settings/Rotary", r -> b.config().get("rotary"));
        b.on("PATCH", "AppAuthorize/api/v1/UserInformation/UserCoordinate", r -> {
            JsonObject u = b.requireUser(r);
            u.addProperty("x", Double.parseDouble(r.q("x")));
            u.addProperty("y", Double.parseDouble(r.q("y")));
            return new JsonObject();
        });
        b.on("GET", "CouponApplication/api/v3/Map/Coupons/([^/]+)/([^/]+)/(\\d+)", r -> coupons(b, false,
                Double.parseDouble(r.p(1)), Double.parseDouble(r.p(2)), r.qi("Distance"), Integer.parseInt(r.p(3)), r.q("Tags"), r.q("Types")));
        b.on("POST", "AppCouponMS/api/v2/AppCoupon/PhysicalCoupon", r -> coupons(b, true,
                Double.parseDouble(r.q("Longitude")), Double.parseDouble(r.q("Latitude")), r.qi("Radius"), 100, "全部", "全部"));
        b.on("GET", "BusinessesApplication/api/v1/Businesses/GIndustry", r -> {
            JsonObject o = list(b.table("industries"));
            o.addProperty("code", true);
            return o;
        });

        // sign-in, sign-up, password
        b.on("GET", "release/AppAuthorize/api/v1/users/([^/]+)", r -> data(b.find("users", "phone", r.p(1)) != null));
        b.on("POST", "release/AppAuthorize/api/v1/users/([^/]+)/verificationcode", r -> {
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", r.p(1));
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            b.table("smsCodes").add(sms);
            JsonObject o = new JsonObject();
            o.addProperty("message", "验证码已发送至" + r.p(1));
            return o;
        });
        b.on("POST", "release/authapi/login", r -> {
            JsonObject u = b.find("users", "phone", r.q("username"));
            if (u == null) throw new Backend.Reply(400, "该手机号未注册");
            if (!u.get("password").getAsString().equals(r.q("password"))) throw new Backend.Reply(400, "账号或密码错误,请重新输入");
            return login(b, u);
        });
        b.on("POST", "release/authapi/login/password2", r -> {
            String phone = r.q("username");
            useCode(b, phone, r.q("verifidCode"));
            if (b.find("users", "phone", phone) != null) throw new Backend.Reply(400, "该手机号已注册");
            JsonObject u = new JsonObject();
            u.addProperty("id", "u" + (b.table("users").size() + 1));
            u.addProperty("phone", phone);
            u.addProperty("password", r.q("password"));
            u.addProperty("nickName", "");
            u.addProperty("sex", 0);
            u.addProperty("headImgUrl", "");
            u.addProperty("isVip", false);
            u.addProperty("dataComplete", false);
            b.table("users").add(u);
            return login(b, u);
        });
        b.on("PATCH", "AppAuthorize/api/v1/Users/PasswordResetting", r -> {
            JsonObject o = new JsonObject();
            JsonObject u = b.find("users", "phone", r.q("username"));
            if (u == null) throw new Backend.Reply(400, "手机号码不存在!");
            try {
                useCode(b, r.q("username"), r.q("verificationCode"));
            } catch (Backend.Reply e) {
                o.addProperty("data", false);
                o.addProperty("message", e.getMessage());
                return o;
            }
            u.addProperty("password", r.q("newPassword"));
            o.addProperty("data", true);
            o.addProperty("message", "密码修改成功");
            return o;
        });
        b.on("GET", "authapi/IMToken", r -> {
            JsonObject u = b.find("users", "phone", r.q("username"));
            return data(u == null ? "" : "nim-" + u.get("id").getAsString());
        });
        b.on("GET", "api/v1/UserInformation/UserBasicDetail", r -> userInfo(b.requireUser(r)));

        // announcements
        b.on("GET", "AppAuthorize/api/v1/Configuration/GNoticeTitleList", r -> {
            JsonArray all = b.table("notices"), items = new JsonArray();
            int size = r.qi("pageSize"), from = (r.qi("page") - 1) * size;
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject n = all.get(i).getAsJsonObject(), item = new JsonObject();
                for (String k : Arrays.asList("id", "title", "updatedDate")) item.add(k, n.get(k));
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            o.add("items", items);
            return o;
        });
        b.on("GET", "AppAuthorize/api/v1/Configuration/GNoticeContent", r -> {
            JsonObject n = b.find("notices", "id", r.q("id"));
            if (n == null) throw new Backend.Reply(404, "公告不存在");
            JsonObject o = data(n.get("content").getAsString());
            o.addProperty("code", true);
            return o;
        });

        // lucky wheel: two rounds a day per promoter (the share task moves the round on), the prize drawn from config.wheelPrizes
        b.on("GET", "PartnersApplication/api/v1/Extension/TaskSchedul", r -> {
            JsonObject t = task(b, b.requireUser(r));
            JsonObject o = new JsonObject();
            o.add("Frequency", t.get("frequency"));
            o.add("Step", t.get("step"));
            o.add("Money", t.get("money"));
            o.add("Unit", t.get("unit"));
            JsonObject device = b.find("wheelDraws", "equipment", r.q("equipmentNumber"));
            o.addProperty("EquipmentCanDo", device == null || device == t);
            return o;
        });
        b.on("POST", "PartnersApplication/api/v2/Extension/TaskSchedul", r -> {
            if (r.qi("Step") != 0) {
                return MeRoutes.shareTask(b, r);
            }
            JsonObject t = task(b, b.requireUser(r)), o = new JsonObject();
            if (t.get("step").getAsInt() != 0 || t.get("frequency").getAsInt() > 2) {
                o.addProperty("IsOk", false);
                o.addProperty("Msg", "今天已经抽过奖了");
                return o;
            }
            JsonArray prizes = b.config().getAsJsonArray("wheelPrizes");
            JsonObject prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject();
            t.addProperty("step", 1);
            t.add("money", prize.get("money"));
            t.add("unit", prize.get("unit"));
            t.addProperty("equipment", r.q("EquipmentNumber"));
            o.addProperty("IsOk", true);
            o.add("Money", prize.get("money"));
            o.add("Unit", prize.get("unit"));
            return o;
        });

        // ¥99 promoter offer: needs a referee, makes an unpaid order (type 3: in neither the product nor the service list)
        b.on("POST", "OrdersApplication/api/v4/Values", r -> {
            JsonObject u = b.requireUser(r), o = new JsonObject(), order = new JsonObject();
            if (promoter(u)) {
                o.addProperty("code", false);
                o.addProperty("msg", "您已经是推广员了");
                return o;
            }
            order.addProperty("id", "o" + (b.table("orders").size() + 1));
            order.addProperty("orderNum", "P99" + (100000 + b.table("orders").size()));
            order.add("userId", u.get("id"));
            order.addProperty("kind", "promoter99");
            order.addProperty("type", 3);
            order.addProperty("orderStatus", 0);
            order.addProperty("orderTime", now());
            order.addProperty("cashMoney", Double.parseDouble(r.q("CashMoney")));
            b.table("orders").add(order);
            o.addProperty("code", true);
            o.add("data", order);
            return o;
        });
        b.on("PATCH", "api/v4/Values/PayOrder", r -> {
            JsonObject order = b.find("orders", "orderNum", r.q("OrderNum"));
            if (order == null || order.get("orderStatus").getAsInt() != 0) {
                throw new Backend.Reply(400, "订单不存在或已支付");
            }
            return obj("code", true, "data", prepay(b, r.q("OrderNum"), order.get("cashMoney").getAsDouble(), r.qi("PaymentType")));
        });
    }

    /** A paid ¥99 order: the user is a promoter. */
    static void promote(Backend b, JsonObject order) {
        order.addProperty("orderStatus", 1);
        b.find("users", "id", str(order, "userId")).addProperty("isPromoter", true);
    }

    private static JsonObject coupons(Backend b, boolean physical, double lon, double lat, int distance, int size, String tags, String types) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : b.table("coupons")) {
            // a coupon on the map: placed (x, y) and held by nobody; its name from itself or its group's template
            JsonObject c = e.getAsJsonObject(), t = b.find("coupons", "id", str(c, "groupId"));
            boolean tagOk = tags.equals("全部") || Arrays.asList(tags.split(",")).contains(str(c, "tag"));
            boolean typeOk = types.equals("全部") || Arrays.asList(types.split(",")).contains(str(c, "industryId"));
            if (c.has("x") && str(c, "holderId").isEmpty() && (c.has("physical") && c.get("physical").getAsBoolean()) == physical && tagOk && typeOk
                    && meters(lat, lon, c.get("y").getAsDouble(), c.get("x").getAsDouble()) <= distance) {
                JsonObject m = new JsonObject();
                m.add("id", c.get("id"));
                m.addProperty("groupID", str(c, "groupId"));
                m.addProperty("name", !str(c, "name").isEmpty() ? str(c, "name") : t != null ? str(t, "name") : str(c, "subtitle"));
                m.addProperty("image", str(c, "image"));
                m.addProperty("type", c.has("type") ? c.get("type").getAsInt() : 0);
                m.addProperty("redBag", c.has("redBag") && c.get("redBag").getAsBoolean());
                m.add("xCoordinates", c.get("x"));
                m.add("yCoordinates", c.get("y"));
                near.add(m);
            }
        }
        // the size nearest the asked point
        near.sort(Comparator.comparingDouble(m -> meters(lat, lon, m.get("yCoordinates").getAsDouble(), m.get("xCoordinates").getAsDouble())));
        JsonArray result = new JsonArray();
        near.stream().limit(size).forEach(result::add);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private static JsonObject login(Backend b, JsonObject u) {
        JsonObject session = new JsonObject(), token = new JsonObject(), o = new JsonObject();
        String id = u.get("id").getAsString();
        session.addProperty("token", "tok-" + id + "-" + Long.toHexString(RANDOM.nextLong()));
        session.addProperty("userId", id);
        b.table("sessions").add(session);
        token.add("access_token", session.get("token"));
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 7200);
        o.add("token", token);
        o.addProperty("imToken", "nim-" + id);
        o.addProperty("dataIsComplete", !u.has("dataComplete") || u.get("dataComplete").getAsBoolean());
        o.addProperty("isPromoter", promoter(u));
        return o;
    }

    /** Takes the last code issued to the phone; a wrong or missing one is refused. */
    private static void useCode(Backend b, String phone, String code) {
        JsonArray codes = b.table("smsCodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (c.get("phone").getAsString().equals(phone)) {
                if (!c.get("code").getAsString().equals(code)) break;
                codes.remove(i);
                return;
            }
        }
        throw new Backend.Reply(400, "验证码错误");
    }

    private static JsonObject task(Backend b, JsonObject u) {
        String today = now().substring(0, 10);
        for (Iterator<JsonElement> i = b.table("wheelDraws").iterator(); i.hasNext(); ) {
            if (!str(i.next().getAsJsonObject(), "date").equals(today)) {
                i.remove();
            }
        }
        JsonObject t = b.find("wheelDraws", "userId", u.get("id").getAsString());
        if (t == null) {
            t = new JsonObject();
            t.add("userId", u.get("id"));
            t.addProperty("frequency", 1);
            t.addProperty("step", 0);
            t.addProperty("money", 0);
            t.addProperty("unit", false);
            t.addProperty("date", today);
            b.table("wheelDraws").add(t);
        }
        return t;
    }

    private static boolean promoter(JsonObject u) {
        return u.has("isPromoter") && u.get("isPromoter").getAsBoolean();
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        o.add("nickName", u.get("nickName"));
        o.add("headPortrait", u.get("headImgUrl"));
        o.addProperty("sex", str(u, "sex"));
        return o;
    }

    private static JsonObject data(Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty("data", (Boolean) value);
        else o.addProperty("data", (String) value);
        return o;
    }

    private static JsonObject list(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("data", rows);
        return o;
    }
}
