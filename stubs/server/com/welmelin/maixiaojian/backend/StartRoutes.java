package com.welmelin.maixiaojian.backend;

import com.google.gson.JsonObject;

/** What the app asks for at its start: service status, notice title, campaign settings, default address. */
class StartRoutes {
    static void register(Backend b) {
        b.on("GET", "UserCacheApplication/api/v1/StopService/Configuration", r -> b.config().get("stopService"));
        b.on("GET", "AppAuthorize/api/v1/Configuration/GNoticeTitle", r -> b.config().get("noticeTitle"));
        b.on("GET", "AppAuthorize/api/v1/Configuration/GQRCodeUrl", r -> b.config().get("groupQrCode"));
        b.on("GET", "PartnersApplication/api/v1/Extension/OnesActionPicture", r -> b.config().get("actionPicture"));
        b.on("GET", "PartnersApplication/api/v1/Extension/CourageTypeAndMoney", r -> b.config().get("courage"));
        b.on("GET", "api/v1/UserInformation/UserDefaultAddress", r -> {
            JsonObject user = b.requireUser(r);
            for (com.google.gson.JsonElement e : b.table("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").equals(user.get("id")) && a.get("isDefault").getAsBoolean()) {
                    return a;
                }
            }
            throw new Backend.Reply(404, "");
        });
    }
}
