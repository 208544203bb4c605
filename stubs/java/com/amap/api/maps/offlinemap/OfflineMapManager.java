// Stand-in for the AMap Android SDK (offline maps): no AMap map server is reachable here, so the manager holds a small
// built-in province/city list; a download is queued (WAITING) and then reported as failing for want of a network.
// Reports come on the main looper.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;

public class OfflineMapManager {
    private static final String[][] BUILT_IN = { // province, then city:size in bytes
            {"广东省", "广州市:52000000", "深圳市:38000000"},
            {"浙江省", "杭州市:41000000", "宁波市:30000000"},
            {"全国概要图", "全国概要图:9000000"},
            {"北京市", "北京市:60000000"},
            {"上海市", "上海市:55000000"},
            {"香港特别行政区", "香港特别行政区:8000000"},
    };
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayList<OfflineMapProvince> provinces = new ArrayList<>();
    private final OfflineMapDownloadListener listener;
    private OfflineLoadedListener loadedListener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        for (String[] row : BUILT_IN) {
            OfflineMapProvince province = new OfflineMapProvince();
            province.setProvinceName(row[0]);
            for (int i = 1; i < row.length; i++) {
                String[] city = row[i].split(":");
                province.getCityList().add(new OfflineMapCity(city[0], Long.parseLong(city[1])));
            }
            provinces.add(province);
        }
    }

    public void setOnOfflineLoadedListener(OfflineLoadedListener listener) {
        loadedListener = listener;
        main.post(() -> {
            if (loadedListener != null) loadedListener.onVerifyComplete();
        });
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return provinces;
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapCity c : cities()) if (c.state == OfflineMapStatus.SUCCESS) list.add(c);
        return list;
    }

    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        ArrayList<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapCity c : cities()) {
            if (c.state != OfflineMapStatus.SUCCESS && c.state != OfflineMapStatus.CHECKUPDATES) list.add(c);
        }
        return list;
    }

    public void downloadByCityName(String name) throws AMapException {
        OfflineMapCity city = find(name);
        if (city == null) throw new AMapException("unknown city: " + name);
        city.state = OfflineMapStatus.WAITING;
        report(OfflineMapStatus.WAITING, city);
        report(OfflineMapStatus.EXCEPTION_NETWORK_LOADING, city);
    }

    public void updateOfflineCityByName(String name) throws AMapException {
        if (find(name) == null) throw new AMapException("unknown city: " + name);
        // Always reports that no newer version exists, without checking anything; the AMap SDK
        // asks its server whether the city's offline map has an update.
        main.post(() -> listener.onCheckUpdate(false, name));
    }

    public void pause() {
        for (OfflineMapCity c : cities()) {
            if (c.state == OfflineMapStatus.WAITING || c.state == OfflineMapStatus.LOADING) {
                c.state = OfflineMapStatus.PAUSE;
                report(OfflineMapStatus.PAUSE, c);
            }
        }
    }

    public void stop() {
        for (OfflineMapCity c : getDownloadingCityList()) {
            c.state = OfflineMapStatus.STOP;
            report(OfflineMapStatus.STOP, c);
        }
    }

    public void remove(String name) {
        OfflineMapCity city = find(name);
        boolean had = city != null && city.state != OfflineMapStatus.CHECKUPDATES;
        if (had) {
            city.state = OfflineMapStatus.CHECKUPDATES;
            city.completeCode = 0;
        }
        main.post(() -> listener.onRemove(had, name, had ? "" : "no such offline map"));
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        loadedListener = null;
    }

    private void report(int status, OfflineMapCity city) {
        main.post(() -> listener.onDownload(status, city.completeCode, city.getCity()));
    }

    private OfflineMapCity find(String name) {
        for (OfflineMapCity c : cities()) if (c.getCity().equals(name)) return c;
        return null;
    }

    private ArrayList<OfflineMapCity> cities() {
        ArrayList<OfflineMapCity> all = new ArrayList<>();
        for (OfflineMapProvince p : provinces) all.addAll(p.getCityList());
        return all;
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String downName);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }
}
