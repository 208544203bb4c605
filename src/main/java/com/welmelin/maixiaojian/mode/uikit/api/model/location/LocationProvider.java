package com.welmelin.maixiaojian.mode.uikit.api.model.location;

import android.content.Context;

/** Supplies the current location to the IM kit and shows a sent location on a map. */
public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
