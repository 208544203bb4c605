/*
 * Shows a bottom-anchored, full-width menu offering navigation to a location in Baidu Maps or
 * Amap, and hides each option whose app package is not installed. Choosing Baidu converts both the
 * stored user position and the destination from GCJ-02 to BD-09 before launching MapUtil's Baidu
 * route. Choosing Amap passes the destination coordinates unconverted.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;

public class NaviDialogUtil {

    public static void show(Context mContext,LatLng mLatLng,String locationName) {
             ExtendsDialog extendsDialog = new ExtendsDialog(mContext,R.layout.friend_item_menu) {
            @Override
            public void convert(DialogViewHolder holder) {
                View cancel_tv = holder.getView(R.id.cancel_tv);
                cancel_tv.setOnClickListener(v -> dismiss());
                TextView item_2_tv = (TextView) holder.getView(R.id.item_2_tv);
                TextView item_1_tv = (TextView) holder.getView(R.id.item_1_tv);
                item_1_tv.setVisibility(View.VISIBLE);
                item_2_tv.setVisibility(View.VISIBLE);
                item_1_tv.setText("百度地图");
                item_2_tv.setText("高德地图");
                // Both items are first made visible and then hidden one by one, so with neither
                // app installed only the cancel entry remains.
                if (!MapUtil.isInstallByRead("com.autonavi.minimap")) {
                    item_2_tv.setVisibility(View.GONE);
                }
                if (!MapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                    item_1_tv.setVisibility(View.GONE);
                }


                item_1_tv.setOnClickListener(v -> {
                    // The dialog is dismissed before the map app is launched, in both handlers.
                    dismiss();

                    // The user's position is read from floats saved in SpUtil under these keys;
                    // below, y is passed as latitude and x as longitude.
                    double x = SpUtil.getFloat("user_loaction_x");
                    double y = SpUtil.getFloat("user_loaction_y");

                    //用户位置转百度
                    double[] resultBDZY = NavigationUtil.gcj02_To_Bd09(y, x);
                    String userLocDetail = SpUtil.getString("user_location_derail");
                    // Each converted pair comes back as latitude then longitude, which matches
                    // indexes 0 and 1 in the launch call.
                    double[] bdStore = NavigationUtil.gcj02_To_Bd09(mLatLng.latitude,mLatLng.longitude);
                    MapUtil.goToNavi_Baidu_Activity(mContext, resultBDZY[0] + "", resultBDZY[1] + "",
                            userLocDetail, bdStore[0] + "", bdStore[1]+ "", locationName);
                });

                item_2_tv.setOnClickListener(v -> {
                    dismiss();
                    MapUtil.goToNavi_Gaode(mContext,mLatLng.latitude, mLatLng.longitude);
                });
            }
        };
        extendsDialog.fromBottom().fullWidth().showDialog();

    }
}
