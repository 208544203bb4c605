/*
 * Lays out one city row in code and holds the city logic that both offline list adapters share.
 * That logic is a status label for each download state, a test for an active download, and a tap
 * action that pauses or starts a download through the OfflineMapManager. Adapters reuse rows, so
 * bind rewrites all three labels every time.
 */
package com.welmelin.maixiaojian.mode.offlinemap;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;

import java.util.Locale;

/** One city row of the offline lists: name, size and download state. */
class OfflineCityRow extends LinearLayout {
    private final TextView name;
    private final TextView size;
    private final TextView state;

    OfflineCityRow(Context context, int indent) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The indent is added to the left padding only, so rows built with an indent sit further
        // right than province headers.
        setPadding(pad + indent, pad, pad, pad);
        name = text(context, Color.BLACK);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        size = text(context, Color.GRAY);
        addView(size);
        state = text(context, 0xFF2196F3);
        state.setPadding(pad, 0, 0, 0);
        addView(state);
    }

    private static TextView text(Context context, int color) {
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        return tv;
    }

    void bind(OfflineMapCity city) {
        name.setText(city.getCity());
        // getSize is in bytes, e.g. 52,428,800 gives 50.0M. Locale.US keeps a dot as the decimal
        // mark.
        size.setText(String.format(Locale.US, "%.1fM", city.getSize() / 1024f / 1024f));
        state.setText(stateText(city));
    }

    static String stateText(OfflineMapCity city) {
        switch (city.getState()) {
            case OfflineMapStatus.SUCCESS:
                return "已下载";
            case OfflineMapStatus.LOADING:
                // getcompleteCode is shown as a percentage both while downloading and while
                // unzipping.
                return "下载中 " + city.getcompleteCode() + "%";
            case OfflineMapStatus.UNZIP:
                return "解压中 " + city.getcompleteCode() + "%";
            case OfflineMapStatus.WAITING:
                return "等待中";
            case OfflineMapStatus.PAUSE:
            // Paused and stopped read the same to the user.
            case OfflineMapStatus.STOP:
                return "已暂停";
            case OfflineMapStatus.ERROR:
            case OfflineMapStatus.EXCEPTION_AMAP:
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
            case OfflineMapStatus.EXCEPTION_SDCARD:
                return "下载出错";
            default:
                // Any other state, such as a city never started, offers the download action.
                return "下载";
        }
    }

    /** Pauses a running download; starts or resumes any other not yet downloaded city. */
    static void toggleDownload(OfflineMapManager manager, OfflineMapCity city) {
        // The manager's pause takes no city argument.
        if (isRunning(city)) {
            manager.pause();
        } else if (city.getState() != OfflineMapStatus.SUCCESS) {
            try {
                manager.downloadByCityName(city.getCity());
            } catch (AMapException e) {
                // A failed start is only printed, and the city's state is not changed here.
                e.printStackTrace();
            }
        }
    }

    static boolean isRunning(OfflineMapCity city) {
        int s = city.getState();
        // Waiting and unzipping count as running too, so a tap on them also pauses.
        return s == OfflineMapStatus.LOADING || s == OfflineMapStatus.WAITING || s == OfflineMapStatus.UNZIP;
    }
}
