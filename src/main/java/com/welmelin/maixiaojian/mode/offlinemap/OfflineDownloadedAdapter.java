/*
 * Feeds the downloaded-maps page with a flat list: the manager's in-progress cities followed by
 * its finished ones, each shown as an OfflineCityRow. Tapping a row opens a two-item dialog. Its
 * first action depends on the city's state and its second removes the city. After any choice the
 * list is reread from the manager, so rows reflect the new state.
 */
package com.welmelin.maixiaojian.mode.offlinemap;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;

import java.util.ArrayList;
import java.util.List;

/** Cities being downloaded followed by the downloaded ones; tapping one offers pause/resume or update, and delete. */
public class OfflineDownloadedAdapter extends BaseAdapter {
    private final Context context;
    private final OfflineMapManager manager;
    private final List<OfflineMapCity> cities = new ArrayList<>();

    public OfflineDownloadedAdapter(Context context, OfflineMapManager manager) {
        this.context = context;
        this.manager = manager;
        load();
    }

    private void load() {
        cities.clear();
        // Downloading cities are added first, so the order is in-progress, then finished.
        cities.addAll(manager.getDownloadingCityList());
        cities.addAll(manager.getDownloadOfflineMapCityList());
    }

    /** Reads the lists from the manager again and redraws. */
    public void notifyDataChange() {
        load();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public OfflineMapCity getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever load changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row if the list passes one, otherwise builds a new row with no indent.
        OfflineCityRow row = convertView instanceof OfflineCityRow ? (OfflineCityRow) convertView : new OfflineCityRow(context, 0);
        OfflineMapCity city = getItem(position);
        row.bind(city);
        // The listener is set again on every bind, so a recycled row acts on its current city.
        row.setOnClickListener(v -> showActions(city));
        return row;
    }

    private void showActions(OfflineMapCity city) {
        boolean done = city.getState() == OfflineMapStatus.SUCCESS;
        // The first item is update for finished cities, pause for running ones, and resume for the
        // rest.
        String first = done ? "检查更新" : (OfflineCityRow.isRunning(city) ? "暂停" : "继续下载");
        new AlertDialog.Builder(context)
                .setTitle(city.getCity())
                .setItems(new String[]{first, "删除"}, (dialog, which) -> {
                    // Index 1 is delete. Index 0 is the state-dependent first item.
                    if (which == 1) {
                        manager.remove(city.getCity());
                    } else if (done) {
                        try {
                            manager.updateOfflineCityByName(city.getCity());
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    } else {
                        OfflineCityRow.toggleDownload(manager, city);
                    }
                    // Runs after every choice, including a failed update, to pick up the manager's
                    // changed lists.
                    notifyDataChange();
                })
                .show();
    }
}
