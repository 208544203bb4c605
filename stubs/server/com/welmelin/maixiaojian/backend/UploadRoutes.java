package com.welmelin.maixiaojian.backend;

import com.google.gson.JsonObject;

/** File uploads: NOS objects (PUT /nos/<bucket>/<object>), videos (POST /vod/upload?name=) and their covers
 * (POST /vod/cover?videoId=&name=); the app's apk (GET /<host>/<name>.apk) from the stored apks. */
class UploadRoutes {
    static void register(Backend b) {
        b.on("PUT", "([^/]+)/(.+)", r -> {
            JsonObject file = new JsonObject();
            file.addProperty("bucket", r.p(1));
            file.addProperty("name", r.p(2));
            file.addProperty("size", r.bytes.length);
            b.table("files").add(file);
            return new JsonObject();
        });
        b.on("POST", "upload", r -> {
            String id = "v" + (b.table("videos").size() + 1);
            JsonObject video = new JsonObject();
            video.addProperty("videoId", id);
            video.addProperty("videoURL", "http://uploads.example/" + id + "/" + r.q("name"));
            video.addProperty("size", r.bytes.length);
            b.table("videos").add(video);
            return video;
        });
        b.on("POST", "cover", r -> {
            JsonObject video = b.find("videos", "videoId", r.q("videoId"));
            if (video == null) {
                throw new Backend.Reply(404, "视频未上传");
            }
            video.addProperty("coverURL", "http://uploads.example/" + r.q("videoId") + "/" + r.q("name"));
            return video;
        });
        b.on("GET", "([^/]+\\.apk)", r -> {
            JsonObject file = b.find("apks", "name", r.p(1));
            if (file == null) {
                throw new Backend.Reply(404, "");
            }
            return Backend.str(file, "content").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
    }
}
