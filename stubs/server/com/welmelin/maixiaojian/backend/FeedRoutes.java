package com.welmelin.maixiaojian.backend;

import static com.welmelin.maixiaojian.backend.Backend.follows;
import static com.welmelin.maixiaojian.backend.Backend.meters;
import static com.welmelin.maixiaojian.backend.Backend.now;
import static com.welmelin.maixiaojian.backend.Backend.obj;
import static com.welmelin.maixiaojian.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The feed (麦趣: posts, comments, likes) and people (follows, fans, blacklist, search, reports). */
class FeedRoutes {
    static final String NONE = "00000000-0000-0000-0000-000000000000";

    static void register(Backend b) {
        // shared with other areas
        b.on("GET", "api/v1/GInvitePeople", r -> {
            JsonObject u = b.find("users", "phone", r.q("username"));
            if (u == null) {
                throw new Backend.Reply(404, "该用户不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("userId", id(u));
            d.addProperty("nickName", str(u, "nickName"));
            d.addProperty("userName", str(u, "phone"));
            return data(d);
        });
        b.on("POST", "AppAuthorize/api/v1/UserInformation/AttentionAddition", r -> {
            JsonObject me = b.requireUser(r), u = user(b, r.q("FollowUserID"));
            JsonObject o = new JsonObject();
            boolean ok = !id(me).equals(id(u)) && !follows(b, id(me), id(u));
            if (ok) {
                b.table("follows").add(obj("userId", id(me), "followId", id(u)));
            }
            o.addProperty("data", ok);
            o.addProperty("code", ok ? 200 : 400);
            o.addProperty("message", ok ? "关注成功" : id(me).equals(id(u)) ? "不能关注自己" : "已关注");
            return o;
        });
        b.on("DELETE", "AppAuthorize/api/v1/UserInformation/AttentionCancellation", r -> {
            JsonObject me = b.requireUser(r);
            boolean ok = remove(b.table("follows"), f -> str(f, "userId").equals(id(me)) && str(f, "followId").equals(r.q("FollowUserID"))) > 0;
            JsonObject o = new JsonObject();
            o.addProperty("data", ok);
            o.addProperty("code", ok ? 200 : 400);
            o.addProperty("message", ok ? "已取消关注" : "未关注");
            return o;
        });
        b.on("GET", "AppAuthorize/api/v1/UserInformation/UserRelation", r -> data(relation(b, id(b.requireUser(r)), r.q("otherId"))));
        b.on("GET", "AppAuthorize/api/v1/UserInformation/(Follow|Fans)Count", r -> {
            boolean fans = r.p(1).equals("Fans");
            int n = 0;
            for (JsonElement e : b.table("follows")) {
                n += str((JsonObject) e, fans ? "followId" : "userId").equals(r.q("userId")) ? 1 : 0;
            }
            return data(n);
        });
        b.on("GET", "HappyWheatQueryMS/api/v1/HWLikeCount", r -> {
            int n = 0;
            for (JsonObject p : posts(b, p -> str(p, "userId").equals(r.q("userId")))) {
                n += p.getAsJsonArray("likes").size();
            }
            return result(n);
        });
        b.on("POST", "FileManagementApplication/api/v1/File/Nostoken", r -> data("nos-" + r.q("bucket") + "-" + r.q("objname")));
        b.on("GET", "ExternalApplication/api/v1/Signature", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("signs", "vod-" + id(b.requireUser(r)) + "-" + System.currentTimeMillis());
            return o;
        });
        b.on("POST", "ExternalApplication/api/v1/SystemNotice/SendAttachMsg", r -> {
            JsonObject n = new JsonObject();
            for (String k : r.query.keySet()) {
                n.addProperty(k, r.q(k));
            }
            b.table("attachMsgs").add(n);
            return new JsonObject();
        });
        b.on("GET", "CouponApplication/api/v1/Coupons/CouponInfoById", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("strtrue", b.find("coupons", "id", r.q("id")) != null);
            o.addProperty("meg", "该券已失效");
            return o;
        });

        // posts
        b.on("GET", "HappyWheatQueryMS/api/v1.1/HappyWheatList", r -> {
            int type = r.qi("type");
            return page(b, r, posts(b, p -> type == 1 ? p.has("featured") && p.get("featured").getAsBoolean()
                    : type == 2 ? !kind(p, 1).isEmpty() && kind(p, 2).isEmpty() : type == 3 ? !kind(p, 2).isEmpty()
                    : kind(p, 1).isEmpty() && kind(p, 2).isEmpty()));
        });
        b.on("GET", "HappyWheatQueryMS/api/v1.1/MyHappyWheatList", r -> {
            String me = id(b.requireUser(r));
            return page(b, r, posts(b, p -> str(p, "userId").equals(r.q("userId")) && (me.equals(r.q("userId")) || !anonymous(p))));
        });
        b.on("GET", "HappyWheatQueryMS/api/v1/HWQueryFourList", r -> {
            JsonArray models = new JsonArray();
            for (JsonObject p : posts(b, p -> str(p, "userId").equals(r.q("userId")) && !anonymous(p) && !kind(p, 1).isEmpty())) {
                if (models.size() < r.qi("size")) {
                    models.add(obj("content", String.join(",", kind(p, 1))));
                }
            }
            JsonObject o = new JsonObject();
            o.add("result", obj("models", models));
            return o;
        });
        b.on("GET", "HappyWheatQueryMS/api/v1/HappyWheatDetails", r -> {
            JsonObject me = b.requireUser(r), p = b.find("posts", "id", r.q("happyId"));
            JsonObject d = new JsonObject();
            d.addProperty("HappyWheatId", r.q("happyId"));
            d.addProperty("UserId", p == null ? "" : str(p, "userId"));
            d.add("Content", new JsonArray());
            d.addProperty("CommentId", NONE);
            if (p == null) {
                return obj("Result", d);
            }
            JsonObject u = user(b, str(p, "userId"));
            d.addProperty("NickName", str(u, "nickName"));
            d.addProperty("Photo", str(u, "headImgUrl"));
            d.addProperty("CreationTime", str(p, "time").replace(' ', 'T'));
            d.addProperty("Cover", str(p, "cover"));
            d.addProperty("HighDefinition", str(p, "high"));
            d.addProperty("IsAnonymous", anonymous(p));
            d.addProperty("IsSelect", p.has("featured") && p.get("featured").getAsBoolean());
            d.addProperty("IsFriend", relation(b, id(me), str(p, "userId")));
            d.addProperty("CommentCount", comments(b, id(p), null).size());
            counts(d, p, id(me), "Like", "DisLike");
            JsonObject deity = deity(b, p);
            if (deity != null) {
                JsonObject cu = user(b, str(deity, "userId"));
                d.addProperty("CommentId", id(deity));
                d.addProperty("CommentUserId", id(cu));
                d.addProperty("CommentUserNick", str(cu, "nickName"));
                d.addProperty("CommentUserPhoto", str(cu, "headImgUrl"));
                d.addProperty("CommentDetail", str(deity, "content"));
                d.addProperty("CommentTime", str(deity, "time"));
                d.addProperty("CommentLikeCount", deity.getAsJsonArray("likes").size());
                d.addProperty("CommentDisLikeCount", deity.getAsJsonArray("dislikes").size());
                d.addProperty("CommentIsLike", has(deity.getAsJsonArray("likes"), id(me)));
                d.addProperty("CommentDisLike", has(deity.getAsJsonArray("dislikes"), id(me)));
            }
            JsonArray content = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("content")) {
                content.add(obj("HwContentType", e.getAsJsonObject().get("t").getAsInt(), "Contents", str(e.getAsJsonObject(), "c")));
            }
            d.add("Content", content);
            return obj("Result", d);
        });
        b.on("POST", "HappyWheatMS/api/v1/HappyWheat", r -> {
            JsonObject me = b.requireUser(r), in = r.json();
            JsonArray content = new JsonArray();
            String cover = "", high = "";
            for (JsonElement e : in.getAsJsonArray("CreateHWContentInputs")) {
                JsonObject c = e.getAsJsonObject();
                int t = c.get("HWContentType").getAsInt();
                String v = str(c, "Contents");
                JsonObject video = t == 2 ? b.find("videos", "videoId", v) : null;
                if (t == 2 && video == null) {
                    throw new Backend.Reply(400, "视频未上传");
                }
                if (video != null) {
                    v = str(video, "videoURL");
                    high = v;   // nothing is transcoded here: the uploaded video is its high-definition one
                    cover = str(video, "coverURL");
                }
                content.add(obj("t", t, "c", v));
            }
            if (content.size() == 0) {
                throw new Backend.Reply(400, "编辑内容不能为空");
            }
            JsonObject p = obj("id", nextId(b, "posts", "p"), "userId", id(me), "time", now(), "anonymous", in.has("Anonymous") && in.get("Anonymous").getAsBoolean());
            p.addProperty("cover", cover);
            p.addProperty("high", high);
            p.add("content", content);
            p.add("likes", new JsonArray());
            p.add("dislikes", new JsonArray());
            b.table("posts").add(p);
            return obj("Success", true);
        });
        b.on("DELETE", "HappyWheatMS/api/v1/HappyWheat", r -> {
            JsonObject p = own(b, r, b.find("posts", "id", r.q("Id")), null);
            remove(b.table("posts"), x -> x == p);
            remove(b.table("comments"), c -> str(c, "postId").equals(id(p)));
            return new JsonObject();
        });
        b.on("POST", "HappyWheatMS/api/v1/LikeOrDislike(/Commention)?", r -> {
            JsonObject me = b.requireUser(r);
            JsonObject target = b.find(r.p(1) == null ? "posts" : "comments", "id", r.q(r.p(1) == null ? "HappyWheatId" : "commentId"));
            if (target == null) {
                throw new Backend.Reply(404, "内容已删除");
            }
            JsonArray list = target.getAsJsonArray(r.qi("LikeOrDisLikeType") == 0 ? "likes" : "dislikes");
            boolean add = !has(list, id(me));
            if (add) {
                list.add(id(me));
            } else {
                list.remove(list.get(index(list, id(me))));
            }
            JsonObject o = obj("success", true);
            o.add("result", obj("count", list.size(), "operat", add ? "Add" : "Cancel", "userId", str(target, "userId")));
            return o;
        });

        // comments
        b.on("GET", "HappyWheatQueryMS/api/v1/CommentList", r -> {
            String me = id(b.requireUser(r));
            List<JsonObject> all = comments(b, r.q("happyWheatId"), null);
            JsonArray models = new JsonArray();
            for (JsonObject c : slice(all, r.qi("page"), r.qi("pageSize"))) {
                JsonObject m = comment(b, c, me);
                JsonArray replies = new JsonArray();
                for (JsonObject reply : comments(b, r.q("happyWheatId"), id(c))) {
                    replies.add(obj("UserId", str(reply, "userId"), "NickName", str(user(b, str(reply, "userId")), "nickName"), "Replys", str(reply, "content")));
                }
                m.add("CommentReplies", replies);
                models.add(m);
            }
            return models(all.size(), models);
        });
        b.on("GET", "HappyWheatQueryMS/api/v1/HotCommentList", r -> {
            String me = id(b.requireUser(r));
            List<JsonObject> hot = comments(b, r.q("happyWheatId"), null);
            hot.removeIf(c -> c.getAsJsonArray("likes").size() == 0);
            hot.sort((x, y) -> y.getAsJsonArray("likes").size() - x.getAsJsonArray("likes").size());
            JsonArray models = new JsonArray();
            for (JsonObject c : slice(hot, 1, r.qi("pageSize"))) {
                models.add(comment(b, c, me));
            }
            return obj("Result", obj("Models", models));
        });
        b.on("GET", "HappyWheatQueryMS/api/v1/CommentDetails", r -> {
            String me = id(b.requireUser(r));
            JsonObject parent = b.find("comments", "id", r.q("commentId"));
            JsonArray list = new JsonArray();
            for (JsonObject c : parent == null ? new ArrayList<JsonObject>() : comments(b, str(parent, "postId"), id(parent))) {
                JsonObject m = comment(b, c, me);
                m.remove("Comment");
                m.addProperty("ReplayContent", str(c, "content"));
                m.addProperty("ReplayNick", str(user(b, str(parent, "userId")), "nickName"));
                list.add(m);
            }
            return obj("Result", list);
        });
        b.on("POST", "HappyWheatMS/api/v1/Comment", r -> {
            JsonObject me = b.requireUser(r), p = b.find("posts", "id", r.q("HappyWheatId"));
            JsonObject parent = r.q("CommentedId").isEmpty() ? null : b.find("comments", "id", r.q("CommentedId"));
            if (p == null || r.q("Content").trim().isEmpty() || !r.q("CommentedId").isEmpty() && parent == null) {
                throw new Backend.Reply(400, p == null ? "麦趣已被作者删除" : "评论不能为空");
            }
            JsonObject c = obj("id", nextId(b, "comments", "c"), "postId", id(p), "userId", id(me), "content", r.q("Content"));
            c.addProperty("parentId", parent == null ? "" : id(parent));
            c.addProperty("time", now());
            c.add("likes", new JsonArray());
            c.add("dislikes", new JsonArray());
            b.table("comments").add(c);
            JsonObject o = obj("Success", true);
            o.add("Result", obj("Id", id(c), "UserId", str(parent == null ? p : parent, "userId")));
            return o;
        });
        b.on("DELETE", "HappyWheatMS/api/v1/Comment", r -> {
            JsonObject c = b.find("comments", "id", r.q("id"));
            own(b, r, c, c == null ? null : b.find("posts", "id", str(c, "postId")));
            remove(b.table("comments"), x -> x == c || str(x, "parentId").equals(id(c)));
            return obj("Success", true);
        });
        b.on("GET", "HappyWheatQueryMS/api/v1(\\.1)?/MyCommentList", r -> {
            String me = id(b.requireUser(r));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.table("comments")) {
                JsonObject c = e.getAsJsonObject(), p = b.find("posts", "id", str(c, "postId"));
                if (p != null && (r.p(1) != null ? str(c, "userId").equals(me) : str(p, "userId").equals(me))) {
                    list.add(0, c);
                }
            }
            JsonArray models = new JsonArray();
            for (JsonObject c : slice(list, r.qi("page"), r.qi("pageSize"))) {
                JsonObject p = b.find("posts", "id", str(c, "postId")), cu = user(b, str(c, "userId"));
                JsonObject m = obj("happyWheatId", id(p), "userId", str(p, "userId"), "commentUserId", id(cu), "nickName", str(cu, "nickName"));
                m.addProperty("photo", str(cu, "headImgUrl"));
                m.addProperty("comment", str(c, "content"));
                m.addProperty("creationTime", str(c, "time"));
                m.addProperty("hwForImg", String.join(",", kind(p, 1)));
                m.addProperty("hwForVideo", String.join(",", kind(p, 2)));
                m.addProperty("hwForFont", text(p));
                m.addProperty("cover", str(p, "cover"));
                models.add(m);
            }
            JsonObject o = obj("success", true);
            o.add("result", obj("total", list.size(), "models", models));
            return o;
        });
        b.on("GET", "HappyWheatQueryMS/api/v1/MyCommentCount", r -> {
            int n = 0;
            for (JsonElement e : b.table("comments")) {
                n += str((JsonObject) e, "userId").equals(r.q("userId")) ? 1 : 0;
            }
            return result(n);
        });
        b.on("GET", "HappyWheatQueryMS/api/v1\\.([34])/NextVideoIds", r -> {
            boolean user = r.p(1).equals("3");
            List<JsonObject> videos = posts(b, p -> !kind(p, 2).isEmpty() && (user ? str(p, "userId").equals(r.q("userId"))
                    : "0".equals(r.q("type")) || p.has("featured") && p.get("featured").getAsBoolean()));
            JsonArray models = new JsonArray();
            boolean after = false;
            for (JsonObject p : videos) {
                if (after && models.size() < r.qi("size")) {
                    models.add(obj("id", id(p)));
                }
                after |= id(p).equals(r.q("videoId"));
            }
            JsonObject o = obj("success", true);
            o.add("result", obj("total", videos.size(), "models", models));
            return o;
        });

        // people
        b.on("GET", "AppAuthorize/api/V1/UserInformation/Strangers", r -> {
            String me = id(b.requireUser(r)), key = r.q("nickNameOrTel");
            JsonArray items = new JsonArray();
            for (JsonElement e : b.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!id(u).equals(me) && (id(u).equals(key) || str(u, "phone").equals(key) || str(u, "nickName").contains(key))) {
                    JsonObject item = person(u);
                    item.addProperty("isFollow", follows(b, me, id(u)));
                    items.add(item);
                }
            }
            return obj("item", items);
        });
        b.on("POST", "AppAuthorize/api/v1/Configuration/PhoneTongXunLu", r -> {
            String me = id(b.requireUser(r));
            JsonArray list = new JsonArray();
            for (JsonElement phone : r.json().getAsJsonArray("value")) {
                JsonObject u = b.find("users", "phone", phone.getAsString());
                if (u != null && !id(u).equals(me)) {
                    JsonObject item = person(u);
                    item.addProperty("isFriend", follows(b, me, id(u)));
                    list.add(item);
                }
            }
            return data(list);
        });
        b.on("POST", "AppAuthorize/api/v1/UserInformation/Blacklist(Moving)?", r -> {
            JsonObject me = b.requireUser(r), u = user(b, r.q("FollowUserID"));
            remove(b.table("blacklist"), x -> str(x, "userId").equals(id(me)) && str(x, "otherId").equals(id(u)));
            if (r.p(1) == null) {
                b.table("blacklist").add(obj("userId", id(me), "otherId", id(u)));
                remove(b.table("follows"), f -> str(f, "userId").equals(id(me)) && str(f, "followId").equals(id(u)));
            }
            return obj("message", r.p(1) == null ? "已加入黑名单" : "已移出黑名单");
        });
        b.on("PATCH", "AppAuthorize/api/v1/UserInformation/UserRemark", r -> {
            JsonObject me = b.requireUser(r), u = user(b, r.q("coverUserID"));
            remove(b.table("remarks"), x -> str(x, "userId").equals(id(me)) && str(x, "otherId").equals(id(u)));
            b.table("remarks").add(obj("userId", id(me), "otherId", id(u), "remark", r.q("remark")));
            return data(true);
        });
        b.on("GET", "AppAuthorize/api/v1/UserInformation/Distance", r -> {
            JsonObject u = user(b, r.q("userId"));
            if (!u.has("x")) {
                return data("0");
            }
            // in km, as the profile shows it (UIUtils.getDistance)
            return data(String.format("%.2f", meters(Double.parseDouble(r.q("y")), Double.parseDouble(r.q("x")), u.get("y").getAsDouble(), u.get("x").getAsDouble()) / 1000));
        });
        b.on("POST", "NoticeApplication/api/v1/Complaint", r -> {
            JsonObject me = b.requireUser(r);
            user(b, r.q("otherId"));
            b.table("complaints").add(obj("userId", id(me), "otherId", r.q("otherId"), "content", r.q("content"), "urls", r.q("complaintUrl")));
            return obj("date", true);
        });
    }

    // ---- helpers ----

    static JsonObject data(Object v) {
        return obj("data", v);
    }

    static JsonObject result(Object v) {
        return obj("Result", v);
    }

    static String id(JsonObject o) {
        return str(o, "id");
    }

    static JsonObject user(Backend b, String id) {
        JsonObject u = b.find("users", "id", id);
        if (u == null) {
            throw new Backend.Reply(404, "该用户不存在");
        }
        return u;
    }

    static JsonObject person(JsonObject u) {
        return obj("id", id(u), "nickName", str(u, "nickName"), "headPortrait", str(u, "headImgUrl"));
    }

    static JsonObject pair(Backend b, String table, String userId, String otherId) {
        for (JsonElement e : b.table(table)) {
            if (str((JsonObject) e, "userId").equals(userId) && str((JsonObject) e, "otherId").equals(otherId)) {
                return (JsonObject) e;
            }
        }
        return null;
    }

    /** 1 each other, 0 I follow them, 3 they follow me, 4 neither. */
    static int relation(Backend b, String me, String other) {
        boolean mine = follows(b, me, other), theirs = follows(b, other, me);
        return mine && theirs ? 1 : mine ? 0 : theirs ? 3 : 4;
    }

    static boolean has(JsonArray a, String v) {
        return index(a, v) >= 0;
    }

    static int index(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(v)) {
                return i;
            }
        }
        return -1;
    }

    static int remove(JsonArray a, Predicate<JsonObject> which) {
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (which.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    static String nextId(Backend b, String table, String prefix) {
        int n = b.table(table).size() + 1;
        while (b.find(table, "id", prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }

    static boolean anonymous(JsonObject p) {
        return p.has("anonymous") && p.get("anonymous").getAsBoolean();
    }

    /** The contents of one type (0 text, 1 image, 2 video) of a post. */
    static List<String> kind(JsonObject p, int type) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("content")) {
            if (e.getAsJsonObject().get("t").getAsInt() == type) {
                out.add(str(e.getAsJsonObject(), "c"));
            }
        }
        return out;
    }

    static String text(JsonObject p) {
        return String.join("\n", kind(p, 0)).replaceAll("<[^>]*>", "");
    }

    /** Posts that match, newest first. */
    static List<JsonObject> posts(Backend b, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("posts")) {
            if (which.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
        return out;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject page(Backend b, Backend.Req r, List<JsonObject> all) {
        String me = id(b.requireUser(r));
        JsonArray models = new JsonArray();
        for (JsonObject p : slice(all, r.qi("page"), r.qi("pageSize"))) {
            JsonObject u = user(b, str(p, "userId"));
            JsonObject m = obj("Id", id(p), "UserId", id(u), "NickName", str(u, "nickName"), "Photo", str(u, "headImgUrl"), "CreationTime", str(p, "time"));
            m.addProperty("HwContentsForFont", text(p));
            m.addProperty("HwContentsForImg", String.join(",", kind(p, 1)));
            m.addProperty("HwContentsForVideo", String.join(",", kind(p, 2)));
            m.addProperty("Cover", str(p, "cover"));
            m.addProperty("HighDefinition", str(p, "high"));
            m.addProperty("IsAnonymous", anonymous(p));
            m.addProperty("IsFriend", relation(b, me, id(u)));
            m.addProperty("CommentCount", comments(b, id(p), null).size());
            counts(m, p, me, "Like", "DisLike");
            JsonObject deity = deity(b, p);
            m.addProperty("CommentId", deity == null ? NONE : id(deity));
            if (deity != null) {
                JsonObject cu = user(b, str(deity, "userId"));
                m.addProperty("CommentUserNick", str(cu, "nickName"));
                m.addProperty("CommentUserPhoto", str(cu, "headImgUrl"));
                m.addProperty("CommentDetail", str(deity, "content"));
            }
            models.add(m);
        }
        return obj("Result", obj("Total", all.size(), "Models", models));
    }

    static JsonObject models(int total, JsonArray models) {
        return obj("Result", obj("Total", total, "Models", models));
    }

    static void counts(JsonObject m, JsonObject o, String me, String like, String dislike) {
        m.addProperty("LikeCount", o.getAsJsonArray("likes").size());
        m.addProperty("DisLikeCount", o.getAsJsonArray("dislikes").size());
        m.addProperty(like, has(o.getAsJsonArray("likes"), me));
        m.addProperty(dislike, has(o.getAsJsonArray("dislikes"), me));
    }

    /** Comments of a post: top-level ones (parent null) newest first, or the replies to one comment oldest first. */
    static List<JsonObject> comments(Backend b, String postId, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "postId").equals(postId) && str(c, "parentId").equals(parent == null ? "" : parent)) {
                out.add(parent == null ? 0 : out.size(), c);
            }
        }
        return out;
    }

    /** The post's 神评: its most liked comment, once it has 3 likes. */
    static JsonObject deity(Backend b, JsonObject p) {
        JsonObject best = null;
        for (JsonObject c : comments(b, id(p), null)) {
            if (c.getAsJsonArray("likes").size() >= 3 && (best == null || c.getAsJsonArray("likes").size() > best.getAsJsonArray("likes").size())) {
                best = c;
            }
        }
        return best;
    }

    static JsonObject comment(Backend b, JsonObject c, String me) {
        JsonObject u = user(b, str(c, "userId"));
        JsonObject m = obj("CommentId", id(c), "UserId", id(u), "NickName", str(u, "nickName"), "Photo", str(u, "headImgUrl"), "Comment", str(c, "content"));
        m.addProperty("CreationTime", str(c, "time"));
        counts(m, c, me, "IsLike", "IsDisLike");
        return m;
    }

    /** The record if the current user owns it (or owns the post it belongs to); 404 or 403 otherwise. */
    static JsonObject own(Backend b, Backend.Req r, JsonObject o, JsonObject post) {
        if (o == null) {
            throw new Backend.Reply(404, "内容已删除");
        }
        String me = id(b.requireUser(r));
        if (!str(o, "userId").equals(me) && !str(post, "userId").equals(me)) {
            throw new Backend.Reply(403, "只能删除自己的内容");
        }
        return o;
    }
}
