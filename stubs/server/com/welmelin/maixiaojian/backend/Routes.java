package com.welmelin.maixiaojian.backend;

/** Registers each area's endpoints on the backend stand-in. */
class Routes {
    static void register(Backend b) {
        StartRoutes.register(b);
        UploadRoutes.register(b);
        WalletRoutes.register(b);
        CouponRoutes.register(b);
        FeedRoutes.register(b);
        HomeRoutes.register(b);
        MeRoutes.register(b);
    }
}
