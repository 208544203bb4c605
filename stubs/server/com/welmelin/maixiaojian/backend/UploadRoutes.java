package com.welmelin.maixiaojian.backend;

import com.google.gson.JsonObject;

/** File uploads: NOS objects (PUT /nos/<bucket>/<object>) and videos (POST /vod/upload?name=). */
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
    }
}
