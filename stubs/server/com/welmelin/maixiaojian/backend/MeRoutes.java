package com.welmelin.maixiaojian.backend;

import static com.welmelin.maixiaojian.backend.Backend.follows;
import static com.welmelin.maixiaojian.backend.Backend.now;
import static com.welmelin.maixiaojian.backend.Backend.obj;
import static com.welmelin.maixiaojian.backend.Backend.prepay;
import static com.welmelin.maixiaojian.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.function.Predicate;

/** The me tab: profile, addresses, real name, feedback, version, guides, invitations, tasks, VIP orders. */
class MeRoutes {
    static void register(Backend b) {
        // shared with other areas
        b.on("GET", "api/v1/UserInformation/UserCanEditDetail", r -> details(b, b.requireUser(r)));
        b.on("PATCH", "AppAuthorize/api/v1/UserInformation/UpdateUserDetail", r -> {
            JsonObject u = b.requireUser(r);
            set(u, "headImgUrl", r.q("HeadPortrait"));
            set(u, "nickName", r.q("NickName"));
            set(u, "signature", r.q("PersonalitySignature"));
            set(u, "birth", r.q("Birth"));
            set(u, "address", r.q("address"));
            u.addProperty("dataComplete", !str(u, "nickName").isEmpty() && !str(u, "birth").isEmpty());
            if (!r.q("Sex").isEmpty()) {
                u.addProperty("sex", "男".equals(r.q("Sex")) ? 1 : 2);
            }
            JsonArray album = b.table("albums");
            if (!r.q("DeletePhotoUrl").isEmpty()) {
                JsonObject photo = first(album, p -> owned(p, u) && str(p, "url").equals(r.q("DeletePhotoUrl")));
                if (photo == null) {
                    throw new Backend.Reply(404, "图片不存在");
                }
                album.remove(photo);
            }
            if (!r.q("AddphotoUrl").isEmpty()) {
                if (count(album, p -> owned(p, u)) >= 6) {
                    throw new Backend.Reply(400, "相册最多6张");
                }
                long id = 0;
                for (JsonElement e : album) {
                    id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
                }
                JsonObject photo = obj("id", id + 1, "userId", str(u, "id"), "url", r.q("AddphotoUrl"));
                album.add(photo);
            }
            return data(true);
        });
        b.on("GET", "OrdersApplication/api/v1/Orders/UserOrderNumber", r -> {
            JsonObject u = b.requireUser(r);
            int[] n = new int[3];
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                int s = o.get("orderStatus").getAsInt();
                if (owned(o, u) && o.get("type").getAsInt() == 1 && s >= 0 && s < 3) {   // as the 商品订单 lists show them
                    n[s]++;
                }
            }
            return obj("pendingPayment", n[0], "waitPost", n[1], "waitReceive", n[2]);
        });
        b.on("GET", "HappyWheatQueryMS/api/v1/MyHappyWheatCount", r -> {
            JsonObject u = b.requireUser(r);
            return obj("success", true, "result", count(b.table("posts"), p -> owned(p, u)));
        });
        b.on("GET", "AppAuthorize/api/v1.1/UserInformation/Friends", r -> {
            String me = r.q("userId");
            int type = r.qi("type");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table(type == 2 ? "blacklist" : "follows")) {
                JsonObject f = e.getAsJsonObject();
                String other = type == 2 ? (str(f, "userId").equals(me) ? str(f, "otherId") : null)
                        : type == 0 ? (str(f, "userId").equals(me) ? str(f, "followId") : null)
                        : (str(f, "followId").equals(me) ? str(f, "userId") : null);
                JsonObject o = other == null ? null : b.find("users", "id", other);
                if (o != null) {
                    boolean mutual = follows(b, me, other) && follows(b, other, me);
                    list.add(obj("id", other, "userName", str(o, "phone"), "nickName", str(o, "nickName"),
                            "headPortrait", str(o, "headImgUrl"), "isFriend", mutual ? 1 : 0));
                }
            }
            return obj("data", obj("list", list));
        });
        b.on("GET", "AppAuthorize/api/v1/UserInformation/UserDetails", r -> {
            JsonObject me = b.requireUser(r);
            JsonObject u = b.find("users", "id", r.q("coverID"));
            if (u == null) {
                throw new Backend.Reply(404, "用户不存在");
            }
            JsonObject d = details(b, u), remark = FeedRoutes.pair(b, "remarks", str(me, "id"), str(u, "id"));
            String[] place = (str(u, "address") + "  ").split(" ", -1);
            String id = str(u, "id");
            JsonArray photos = new JsonArray();
            for (JsonElement p : d.getAsJsonArray("album")) {
                photos.add(obj("url", str(p.getAsJsonObject(), "url")));
            }
            JsonObject data = obj("accid", str(u, "phone"), "nickName", str(u, "nickName"), "headPortrait", str(u, "headImgUrl"),
                    "remark", remark == null ? "" : str(remark, "remark"), "personalitySignature", str(d, "personalitySignature"), "constellation", str(u, "constellation"), "age", str(d, "age"),
                    "sex", str(d, "sex"), "province", place[0], "city", place[1], "area", place[2], "isVip", d.get("isVip").getAsBoolean(),
                    "follow", follows(b, str(me, "id"), id), "friend", follows(b, str(me, "id"), id) && follows(b, id, str(me, "id")),
                    "back", first(b.table("blacklist"), x -> owned(x, me) && str(x, "otherId").equals(id)) != null);
            data.add("photoList", photos);
            return obj("code", 200, "data", data);
        });
        b.on("GET", "api/v1/UserReferee", r -> {
            JsonObject ref = b.find("referrals", "userId", str(b.requireUser(r), "id"));
            JsonObject by = ref == null ? null : b.find("users", "id", str(ref, "refereeId"));
            return by == null ? obj("msg", "未被邀请", "data", null)
                    : obj("msg", "已被邀请!", "data", obj("nickName", str(by, "nickName"), "userName", str(by, "phone")));
        });

        // addresses
        b.on("GET", "OrdersApplication/api/v1/DeliveryAddress/DeliveryAddressList", r -> {
            JsonObject u = b.requireUser(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (owned(a, u)) {
                    out.add(obj("id", str(a, "id"), "name", str(a, "name"), "phone", str(a, "phone"), "province", str(a, "provinceCode"),
                            "city", str(a, "cityCode"), "area", str(a, "areaCode"), "addressDetail", str(a, "details"),
                            "postalCode", str(a, "postalCode"), "default", a.get("isDefault").getAsBoolean()));
                }
            }
            return out;
        });
        b.on("POST", "OrdersApplication/api/v1/DeliveryAddress/DeliveryAddress", r -> {
            JsonObject u = b.requireUser(r);
            int n = b.table("addresses").size() + 1;
            while (b.find("addresses", "id", "a" + n) != null) {
                n++;
            }
            JsonObject a = obj("id", "a" + n, "userId", str(u, "id"),
                    "isDefault", count(b.table("addresses"), x -> owned(x, u)) == 0);
            b.table("addresses").add(fillAddress(a, r));
            return data(true);
        });
        b.on("PATCH", "OrdersApplication/api/v1/DeliveryAddress/DeliveryAddress", r -> {
            fillAddress(address(b, r, r.q("Id")), r);
            return data(true);
        });
        b.on("DELETE", "OrdersApplication/api/v1/DeliveryAddress/DeliveryAddress", r -> {
            b.table("addresses").remove(address(b, r, r.q("deliveryaddressId")));
            return data(true);
        });
        b.on("PATCH", "OrdersApplication/api/v1/DeliveryAddress/DefaultDeliveryAddress", r -> {
            JsonObject chosen = address(b, r, r.q("id"));
            for (JsonElement e : b.table("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "userId").equals(str(chosen, "userId"))) {
                    a.addProperty("isDefault", a == chosen);
                }
            }
            return new JsonObject();
        });

        // real name, feedback, version, guides
        b.on("POST", "api/v1/Users/RealNameAuthentication", r -> {
            JsonObject u = b.requireUser(r);
            if (u.has("realName")) {
                return obj("state", false, "msg", "已实名认证", "realName", str(u, "realName"), "idCardNo", str(u, "idCardNo"));
            }
            u.addProperty("realName", r.q("realName"));
            u.addProperty("idCardNo", r.q("cardNo"));
            return obj("state", true, "msg", "认证成功", "realName", r.q("realName"), "idCardNo", r.q("cardNo"));
        });
        b.on("POST", "AppAuthorize/api/v1/UserInformation/UserFeedback", r -> {
            JsonObject u = b.requireUser(r);
            b.table("feedback").add(obj("userId", str(u, "id"), "content", r.q("Content"), "time", now()));
            return data(true);
        });
        b.on("GET", "NoticeApplication/api/v1/AppVersion/AppBack", r -> {
            JsonObject v = b.config().getAsJsonObject("appVersion").getAsJsonObject(r.q("identity"));
            if (v == null) {
                throw new Backend.Reply(404, "未知的客户端");
            }
            return v;
        });
        b.on("GET", "NoticeApplication/api/v1/NewGuidance/FirstGrade", r -> obj("data", b.table("guides")));

        // invitations
        b.on("POST", "api/v2/AInvitePeople", r -> {
            JsonObject u = b.requireUser(r);
            JsonObject by = b.find("users", "phone", r.q("username"));
            if (by == null) {
                return obj("code", false, "msg", "推荐人不存在");
            }
            if (by == u) {
                return obj("code", false, "msg", "不能填写自己");
            }
            if (b.find("referrals", "userId", str(u, "id")) != null) {
                return obj("code", false, "msg", "已填写过推荐人");
            }
            b.table("referrals").add(obj("userId", str(u, "id"), "refereeId", str(by, "id"), "time", now()));
            return obj("code", true, "msg", "绑定成功");
        });
        b.on("GET", "api/v2/UserInformation/ReferenceUserList", r -> invited(b, r, false, null));
        b.on("GET", "api/v1/UserInformation/IndirectReferenceUserList", r -> invited(b, r, true, null));
        b.on("GET", "AppAuthorize/api/v1/UserInformation/ReferenceUserList", r -> invited(b, r, false, "true".equals(r.q("isVip"))));

        // share task and its records
        b.on("GET", "PartnersApplication/api/v1/Extension/DaysTextAddImage", r -> b.config().get("shareTexts"));
        b.on("GET", "PartnersApplication/api/v1/Extension/TaskSchedulList", r -> {
            JsonObject u = b.requireUser(r);
            JsonArray mine = new JsonArray();
            for (JsonElement e : b.table("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (owned(t, u) && t.get("state").getAsInt() == r.qi("State")) {
                    mine.add(obj("Frequency", t.get("frequency").getAsInt(), "ReceiveTime", str(t, "receiveTime"),
                            "Reason", str(t, "reason"), "Money", t.get("money").getAsInt(), "Unit", t.get("unit").getAsBoolean()));
                }
            }
            return page(mine, r.qi("Page"), r.qi("PageSize"));
        });

        // VIP
        b.on("POST", "api/v2/Wallet/VipOrder", r -> {
            JsonObject u = b.requireUser(r);
            JsonElement price = b.config().getAsJsonObject("vipPlans").get(r.q("type"));
            if (price == null || price.getAsDouble() != Double.parseDouble(r.q("money"))) {
                throw new Backend.Reply(400, "会员套餐不存在");
            }
            String num = "VIP" + (100001 + b.table("vipOrders").size());
            b.table("vipOrders").add(obj("orderNum", num, "userId", str(u, "id"), "money", price.getAsDouble(), "type", r.q("type"), "paid", false));
            return obj("code", 200, "data", obj("orderNum", num, "money", price.getAsDouble(), "type", r.q("type")));
        });
        b.on("POST", "api/v2/Wallet/VipOrderPayment", r -> {
            JsonObject o = b.find("vipOrders", "orderNum", r.q("orderNum"));
            if (o == null || o.get("paid").getAsBoolean()) {
                throw new Backend.Reply(400, "订单不存在或已支付");
            }
            return obj("code", true, "data", prepay(b, r.q("orderNum"), o.get("money").getAsDouble(), r.qi("payType")));
        });
    }

    /** A paid VIP order: the user is a VIP for the plan's year. */
    static void vip(Backend b, JsonObject order) {
        JsonObject u = b.find("users", "id", str(order, "userId"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        order.addProperty("paid", true);
        u.addProperty("isVip", true);
        u.addProperty("vipEndTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
    }

    private static JsonObject details(Backend b, JsonObject u) {
        JsonArray album = new JsonArray();
        for (JsonElement e : b.table("albums")) {
            if (owned(e.getAsJsonObject(), u)) {
                album.add(e);
            }
        }
        String birth = str(u, "birth");
        String age = "未知";
        if (!birth.isEmpty()) {
            age = String.valueOf(Backend.age(birth));
        }
        int sex = u.has("sex") ? u.get("sex").getAsInt() : 0;
        JsonObject d = obj("id", str(u, "id"), "headPortrait", str(u, "headImgUrl"), "nickName", str(u, "nickName"), "age", age,
                "sex", sex == 1 ? "男" : sex == 2 ? "女" : "", "personalitySignature", str(u, "signature"), "constellation", "",
                "address", str(u, "address"), "birth", birth, "isVip", u.get("isVip").getAsBoolean(), "vipEndTime", str(u, "vipEndTime"));
        d.add("album", album);
        return d;
    }

    /** Users the current user invited (indirect: invited by those), optionally only the VIP or the ordinary ones. */
    private static JsonObject invited(Backend b, Backend.Req r, boolean indirect, Boolean vip) {
        String me = str(b.requireUser(r), "id");
        JsonArray items = new JsonArray();
        for (JsonElement e : b.table("referrals")) {
            JsonObject ref = e.getAsJsonObject();
            JsonObject by = b.find("referrals", "userId", str(ref, "refereeId"));
            boolean mine = indirect ? by != null && str(by, "refereeId").equals(me) : str(ref, "refereeId").equals(me);
            JsonObject u = b.find("users", "id", str(ref, "userId"));
            if (!mine || vip != null && u.get("isVip").getAsBoolean() != vip) {
                continue;
            }
            JsonObject item = obj("nickName", str(u, "nickName"), "phoneNo", str(u, "phone"), "photo", str(u, "headImgUrl"));
            if (vip == null) {
                item.addProperty("createdDate", str(ref, "time"));
                item.addProperty("isSurprise", u.has("isPromoter") && u.get("isPromoter").getAsBoolean());
            } else {
                item.addProperty("time", str(ref, "time"));
            }
            items.add(item);
        }
        return page(items, r.qi("page"), r.qi("pageSize"));
    }

    private static JsonObject address(Backend b, Backend.Req r, String id) {
        JsonObject a = b.find("addresses", "id", id);
        if (a == null || !owned(a, b.requireUser(r))) {
            throw new Backend.Reply(404, "地址不存在");
        }
        return a;
    }

    private static JsonObject fillAddress(JsonObject a, Backend.Req r) {
        String[][] keys = {{"provinceCode", "ProvinceCode"}, {"cityCode", "CityCode"}, {"areaCode", "AreaCode"}, {"details", "Details"},
                {"name", "Name"}, {"postalCode", "PostalCode"}, {"phone", "Phone"}};
        for (String[] k : keys) {
            a.addProperty(k[0], r.q(k[1]));
        }
        return a;
    }

    private static JsonObject page(JsonArray all, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && items.size() < size; i++) {
            items.add(all.get(i));
        }
        JsonObject o = obj("total", all.size());
        o.add("items", items);
        return o;
    }

    private static JsonObject first(JsonArray table, Predicate<JsonObject> p) {
        for (JsonElement e : table) {
            if (p.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(JsonArray table, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonElement e : table) {
            n += p.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    private static boolean owned(JsonObject row, JsonObject user) {
        return str(row, "userId").equals(str(user, "id"));
    }

    private static void set(JsonObject o, String key, String value) {
        if (!value.isEmpty()) {
            o.addProperty(key, value);
        }
    }

    private static JsonObject data(Object value) {
        return obj("data", value);
    }

    /** A task step other than the lucky wheel (1: the Moments share), with its screenshot. */
    static Object shareTask(Backend b, Backend.Req r) {
        JsonObject u = b.requireUser(r);
        JsonObject courage = b.config().getAsJsonObject("courage");
        int done = count(b.table("tasks"), t -> owned(t, u) && t.get("step").getAsInt() == r.qi("Step") && t.get("state").getAsInt() < 2
                && str(t, "receiveTime").startsWith(now().substring(0, 10)));
        if (r.qi("Step") == 1 && done >= 2) {
            return obj("IsOk", false, "Msg", "分享任务已完成", "Money", 0, "Unit", false);
        }
        int money = courage.get("courageMoney").getAsInt();
        boolean unit = courage.get("courageType").getAsInt() == 1;
        b.table("tasks").add(obj("id", "t" + (b.table("tasks").size() + 1), "userId", str(u, "id"), "step", r.qi("Step"),
                "file", r.q("File"), "equipment", r.q("EquipmentNumber"), "state", 0, "frequency", done + 1,
                "money", money, "unit", unit, "receiveTime", now(), "reason", ""));
        JsonObject wheel = b.find("wheelDraws", "userId", str(u, "id"));
        if (wheel != null && wheel.get("step").getAsInt() == 1) {   // the wheel's round is shared: on to the next one
            wheel.addProperty("frequency", wheel.get("frequency").getAsInt() + 1);
            wheel.addProperty("step", 0);
        }
        return obj("IsOk", true, "Msg", "上传成功", "Money", money, "Unit", unit);
    }
}
