/*
 * Backs the all-cities page as an expandable list. Provinces are the groups and their city lists
 * are the children, each child an indented OfflineCityRow. It also serves as the list's expand and
 * collapse listener. It keeps the set of open group positions so headers draw a down or right
 * arrow, which is only accurate when it is registered for both events. A child tap starts, pauses
 * or resumes that city through OfflineCityRow, then redraws.
 */
package com.welmelin.maixiaojian.mode.offlinemap;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** All offline cities grouped by province; tapping a city starts, pauses or resumes its download. */
public class OfflineListAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    private final List<OfflineMapProvince> provinces;
    private final OfflineMapManager manager;
    private final Context context;
    /**
     * Positions of expanded groups, changed only by onGroupExpand and onGroupCollapse. It starts
     * empty, so every header first shows the closed arrow.
     */
    private final Set<Integer> expanded = new HashSet<>();

    public OfflineListAdapter(List<OfflineMapProvince> provinces, OfflineMapManager manager, Context context) {
        // The province list is kept as given, not copied, so group and child counts read from it
        // live.
        this.provinces = provinces;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return provinces.get(groupPosition).getCityList().size();
    }

    @Override
    public OfflineMapProvince getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public OfflineMapCity getChild(int groupPosition, int childPosition) {
        return provinces.get(groupPosition).getCityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group. hasStableIds returning false tells the
        // list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled headers are reused, but padding, colour and text are set again each time.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp in pixels, e.g. 36 px at density 3.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.BLACK);
        tv.setText((expanded.contains(groupPosition) ? "▾ " : "▸ ") + getGroup(groupPosition).getProvinceName());
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OfflineCityRow row = convertView instanceof OfflineCityRow ? (OfflineCityRow) convertView
                : new OfflineCityRow(context, (int) (16 * context.getResources().getDisplayMetrics().density));
        OfflineMapCity city = getChild(groupPosition, childPosition);
        row.bind(city);
        row.setOnClickListener(v -> {
            OfflineCityRow.toggleDownload(manager, city);
            // Redraws all visible rows so the tapped one rebinds with the state the city now
            // reports.
            notifyDataSetChanged();
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        expanded.remove(groupPosition);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        expanded.add(groupPosition);
    }
}
