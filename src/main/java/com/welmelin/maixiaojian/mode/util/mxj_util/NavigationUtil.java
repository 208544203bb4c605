/*
 * Provides dialogs and a helper used around map navigation. One dialog is a card telling the user
 * a shop's coupon is out of pickup range, optionally with a horizontal list of user photos.
 * Another asks whether to download and install Amap. The helper converts GCJ-02 coordinates to
 * BD-09 for Baidu Maps. The conversion is pure arithmetic, while the dialog methods build their
 * views on the given Activity.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.adapter.MapFriendAdapter;
import com.welmelin.maixiaojian.mode.base.ThreadPoolFactory;
import com.welmelin.maixiaojian.mode.bean.MapUserListBean;
import com.welmelin.maixiaojian.mode.util.other_util.RxAppTool;
import com.welmelin.maixiaojian.view.custom.CircleImageView;

import java.io.File;
import java.util.List;

public class NavigationUtil {

    public static void navigation(LatLng latLng, Activity context, String shopName, String logo, MapUserListBean.ResultBean resultBean) {
        // A null Activity returns without showing anything.
        if(context==null){
            return;
        }
        View view = View.inflate(context, R.layout.beyond_distance_dialog, null);
        TextView mNameTv = (TextView) view.findViewById(R.id.name_tv);
        TextView mTextTv = (TextView) view.findViewById(R.id.text_tv);
        LinearLayout mFriendListLl = (LinearLayout) view.findViewById(R.id.friend_list_ll);
        TextView mJianTv = (TextView) view.findViewById(R.id.jian_tv);

        RecyclerView mFriendList = (RecyclerView) view.findViewById(R.id.friend_list);
        CircleImageView mCouponImageView = (CircleImageView) view.findViewById(R.id.coupon_logo_iv);

        ImageView mImageView = (ImageView) view.findViewById(R.id.back_iv);
        mNameTv.setText(shopName);
        mTextTv.setText("超出捡券范围");
        // The card has three looks. With no result bean it uses background 3 and hides the pickup
        // count. With a non-empty photo list it uses background 2 and shows the horizontal photo
        // list plus a count, so 3 photos gives 已有3人捡取. With an empty or null list it uses
        // background 1 and says nobody has picked it yet.
        if (resultBean == null) {
            mImageView.setImageResource(R.drawable.beyond_distance_dialog_bg_3);
            mJianTv.setVisibility(View.INVISIBLE);
        } else {
            List userPhoto = resultBean.getUserPhoto();
            if (userPhoto != null && userPhoto.size() > 0) {
                mImageView.setImageResource(R.drawable.beyond_distance_dialog_bg_2);
                mFriendListLl.setVisibility(View.VISIBLE);
                mFriendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                MapFriendAdapter mapFriendAdapter = new MapFriendAdapter(R.layout.pick_coupon_friend_list_item, userPhoto);
                mFriendList.setAdapter(mapFriendAdapter);
                mJianTv.setText("已有" + userPhoto.size() + "人捡取");
            } else {
                mJianTv.setText("还没有人捡取");
                mImageView.setImageResource(R.drawable.beyond_distance_dialog_bg_1);
            }


        }
        // A non-empty logo is passed to ImageLoaderUtil; otherwise the app's default logo drawable
        // is shown.
        if (!TextUtils.isEmpty(logo)) {
            ImageLoaderUtil.getInstance().display(context, logo, mCouponImageView);
        } else {
            mCouponImageView.setImageResource(R.drawable.logo);
        }


        // The dialog is created before the listeners below so their lambdas can capture it;
        // tapping the close icon or the range text dismisses it.
        AlertDialog dialog = new DialogUtil("", context).createCustomDialog(view);

        View view1 = view.findViewById(R.id.close_iv);
        view1.setOnClickListener(v -> dialog.dismiss());
        mTextTv.setOnClickListener(v -> dialog.dismiss());

    }


    /**
     * 火星坐标系 (GCJ-02) 转百度坐标系 (BD-09坐标)   用于百度地图转化激励
     *
     * @param gg_lat latitude
     * @param gg_lon longitude
     * @return {latitude, longitude}
     */

    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lon) {
        // PI * 3000 / 180
        double xPi = 52.35987755982988;
        // Treats the GCJ-02 pair as a point with x as longitude and y as latitude, and nudges its
        // radius and angle by small sine and cosine terms. It then converts back and adds fixed
        // offsets of 0.0065 to longitude and 0.006 to latitude.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }


    public static void mapIsExist_Tip(Activity context) {
        String tip = "本机没有安装高德地图,是否立即下载？";
        new DialogUtil(tip, context).createPositiveDialog(new DialogUtil.IDialogCallback() {
            @Override
            public void sureCallback(DialogInterface dialogInterface) {
                // Download and install run in that order inside one task given to the thread pool
                // proxy, and only after the user confirms.
                ThreadPoolFactory.createThreadPoolProxy().executor(() -> {
                    GaodeMapUtil.downloadMap(context, "https://mapdownload.autonavi.com/mobileapk/apk/Amap_Android_V8.0.4.2099_GuanWang.apk");
                    File file = new File(context.getCacheDir().getPath() + "Amap.apk");
                    openFile(file, context);
                });
            }
        });
    }

    private static void openFile(File file, Activity context) {
        String path = file.getAbsolutePath();
        RxAppTool.installApp(context,path);
    }
}
