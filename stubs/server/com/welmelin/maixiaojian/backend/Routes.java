package com.welmelin.maixiaojian.backend;

/** Registers each area's endpoints on the backend stand-in. */
class Routes {
    static void register(Backend b) {
        StartRoutes.register(b);
        UploadRoutes.register(b);
        MeRoutes.register(b);
    }
}
