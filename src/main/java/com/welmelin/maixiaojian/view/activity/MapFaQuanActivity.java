/*
 * Lets the user drop a pin on a map, by tapping the map or a marker or by picking a place search
 * result, and then send coupons, or create a red-packet order, at that point. addMarker stores the
 * pin in mLatLng and opens one of two reusable dialogs. The dialogs' convert methods write their
 * views into this activity's fields, and the submit handlers call back into sendMaiqu, sendPerson
 * or createOrder, all of which read mLatLng. The remaining-coupon TextView acts as the shared
 * limit: dialogs and addMarker parse it, and server queries rewrite it. A non-empty
 * "faquan_params" extra switches from the maiqu mode to the person mode.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.QueryShengyuCouponCountUtil;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.FaQuanGroupBean;
import com.welmelin.maixiaojian.mode.bean.FaquanshuBean;
import com.welmelin.maixiaojian.mode.bean.MapSendMaiquResultBean;
import com.welmelin.maixiaojian.mode.bean.RedPackageOrderBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.CouponNaviUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Implements LocationSource so the map's location layer gets its fixes from this activity's own
 * location client. It also receives place-search results through SearchPointRecordListener.
 */
public class MapFaQuanActivity extends BaseActivity implements LocationSource, AMapLocationListener, CouponNaviUtil.SearchPointRecordListener {
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.me_location_action_button)
    ImageView mMeLocationActionButton;
    @Bind(R.id.surplus_coupon_count_tv)
    TextView mSurplusCouponCountTv;
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.map_search_et)
    EditText mMapSearchEt;
    @Bind(R.id.search_record_recycler_view)
    RecyclerView mSearchRecordRecyclerview;

    @Override
    protected void setListener() {
        // Static handle to the running instance, so other screens can reach it.
        sMapFaQuanActivity = this;
        mToolbarRightText.setText("完成");
        mToolbarRightText.setVisibility(View.VISIBLE);
        // "完成" closes FaQuanActivity as well when its static reference is set, then closes this
        // screen.
        mToolbarRightText.setOnClickListener(v -> {
            if (FaQuanActivity.mFaQuanActivity != null) FaQuanActivity.mFaQuanActivity.finish();
            finish();
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUser_nickname = SpUtil.getString("user_nickname");
        mUser_sex = SpUtil.getString("user_sex");
        setToolBarTitle("地图发券");
        // Pan mode shifts the window when the keyboard opens instead of resizing the map layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mSearchRecordRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        // The maiqu id and the anonymous flag are read only by sendMaiqu.
        mMaiquId = intent.getStringExtra("map_maiqu_id");
        mMaiqu_niming = intent.getBooleanExtra("map_maiqu_is_niming", false);
        // The map must exist before the search and marker listeners can act on mAMap, and the
        // dialogs must exist before addMarker can show one.
        mapSet(savedInstanceState);
        dialogSett();
        serachAddress();
        mAction = intent.getIntExtra("faquan_action", -1);
        mJiaoyouParams = intent.getStringExtra("faquan_params");
        // The params are "#"-separated and need at least six parts: theme, flag, xingzuo, age
        // label, group id and remaining count. For example, "t#f#x#a#g#5" gives mGroupId "g" and
        // shows "5" as the remaining count.
        if (!TextUtils.isEmpty(mJiaoyouParams)) {
            String[] infos = mJiaoyouParams.split("#");
            mTheme = infos[0];
            mFlag = infos[1];
            mXingzuo = infos[2];
            String age = infos[3];
            mGroupId = infos[4];
            mSurplusCount = infos[5];
            setAgeSpan(age);
            mSurplusCouponCountTv.setText(mSurplusCount);
        }
        mLoading_ll = (LinearLayout) findViewById(R.id.loading_ll);
        mHeadImg = SpUtil.getString("user_head_img_url");
        // The location client is set to one fix per start, so each tap asks again and
        // onLocationChanged recentres the camera.
        mMeLocationActionButton.setOnClickListener(v -> {
            if (mLocationClient != null) mLocationClient.startLocation();
        });
    }

    private void serachAddress() {
        // A single search helper serves this screen; its results arrive asynchronously in
        // searchPointRecord.
        CouponNaviUtil couponNaviUtil = new CouponNaviUtil();
        couponNaviUtil.setSearchPointRecordListener(this);
        final String user_location_city_code = SpUtil.getString("user_location_city_code");
        // Enter key-down with non-empty text searches within the city code saved in preferences.
        // Returning false lets the event continue to the view's default handling.
        mMapSearchEt.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String s = mMapSearchEt.getText().toString();
                if (!TextUtils.isEmpty(s)) couponNaviUtil.searchPoint(s, user_location_city_code, mContext);
                closeKeyboard();
            }
            return false;
        });
        mMapSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text empties the result list but leaves the RecyclerView visible;
                // it is hidden only after a result is picked.
                if (s.length() == 0 && mSearchRecordAdapter != null) mSearchRecordAdapter.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void dialogSett() {
        // Both dialogs are built once and reused for every pin; addMarker picks one by mAction.
        mCommonExtendsDialog = new SendCouponDialog(this, this, R.layout.map_faquan_dialog).fromTopToMiddle();
        mRedPackageExtendsDialog = new SendRedPackageDialog(this, this, R.layout.map_faquan_red_package_dialog).fromTopToMiddle();
    }

    /**
     * Parses count as Integer and money as Double, then sends them with the pin location from
     * addMarker and the person filters from the intent params. On success it closes the red-packet
     * dialog and opens the payment screen with the keys below.
     */
    final void createOrder(final String count, final String money) {
        OtherApi otherApi = RetrofitManager.webApi(OtherApi.class);
        otherApi.redBadOrder(mGroupId, Double.valueOf(money), Integer.valueOf(count), mLatLng.longitude, mLatLng.latitude, mFlag, mXingzuo, AgeSpan, mTheme).enqueue(new BaseRetrofitCallback<RedPackageOrderBean>() {
            @Override
            protected void onSuccess(Call<RedPackageOrderBean> call, RedPackageOrderBean rsponse) {
                mRedPackageExtendsDialog.dismiss();
                Intent intent = new Intent(MapFaQuanActivity.this, PayRedpackageActivity.class);
                intent.putExtra(RED_PACKAGE_MONEY, money);//拼手气红包总金额
                intent.putExtra(RED_PACKAGE_THEME, mTheme);
                intent.putExtra(RED_PACKAGE_ORDER_BEAN, rsponse);
                startActivity(intent);
            }

            @Override
            public void mxjFailure() {
                showShortToast("订单创建失败!");
            }
        });

    }

    /**
     * Extra keys shared with PayRedpackageActivity, which reads the values back under these names.
     */
    public static final String RED_PACKAGE_MONEY = "red_package_money";
    public static final String RED_PACKAGE_THEME = "red_package_theme";
    public static final String RED_PACKAGE_ORDER_BEAN = "red_package_order_bean";

    /**
     * Sends type 4 with the location packed as "longitude,latitude", e.g. 116.4 and 39.9 become
     * "116.4,39.9". mMaiquGroupId comes from the request made in onResume.
     */
    final void sendMaiqu(String faquan_count_et) {
        CouponQueryMS couponQueryMS = RetrofitManager.webApi(CouponQueryMS.class);
        Call<MapSendMaiquResultBean> call = couponQueryMS.sendMaiquCoupon(mMaiqu_niming, 4, mHeadImg, Integer.valueOf(faquan_count_et), mLatLng.longitude + "," + mLatLng.latitude, mMaiquId, mMaiquGroupId, mUser_nickname, mUser_sex);
        call.enqueue(new BaseRetrofitCallback<MapSendMaiquResultBean>() {
            @Override
            protected void onSuccess(Call<MapSendMaiquResultBean> call, MapSendMaiquResultBean response) {
                // The loading overlay shown by isKefa is hidden on both success and failure. Only
                // a non-empty result refreshes the count and draws markers.
                mLoading_ll.setVisibility(View.GONE);
                List<MapSendMaiquResultBean.ResultBean> result = response.getResult();
                if (result != null && result.size() > 0) {
                    showShortToast("发券成功");
                    int count = Integer.valueOf(faquan_count_et);
                    refreshFaquanShu(count);
                    loadToMap(result, true);
                }
            }

            @Override
            public void mxjFailure() {
                mLoading_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picks the marker frame by mode, loads the user's avatar thumbnail with Glide, and composites
     * it into one icon. That icon is then reused for a marker at each returned coordinate.
     */
    private void loadToMap(List<MapSendMaiquResultBean.ResultBean> result, boolean isMaiqu) {
        final MarkerOptions markerOptions = new MarkerOptions();
        final Bitmap markerBitmap;
        if (isMaiqu) {
            markerBitmap = UIUtils.getBitmap(R.drawable.market_maiqu);
        } else {
            markerBitmap = UIUtils.getBitmap(R.drawable.market_jiaoyou);
        }
        // SDK>=17的调用此方法
        //绘制Marker
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Activity.isDestroyed needs API 17, hence the version guard. Drawing is skipped once
            // the activity is gone, so below API 17 no markers are drawn at all.
            if (mContext != null && !isDestroyed()) {
                Glide.with(mContext).load(SpUtil.getString("user_head_img_url") + "?imageView&thumbnail=200y200").into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Paint paint = new Paint();
                        int width = markerBitmap.getWidth();
                        int height = markerBitmap.getHeight();
                        Bitmap desBitmap = Bitmap.createBitmap(width, height, markerBitmap
                                .getConfig());
                        Canvas canvas = new Canvas(desBitmap);
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        //获取头像图
                        canvas.save();
                        Path path = new Path();
                        // The avatar is clipped to a circle inside the frame. For an 80x100 frame
                        // the centre is (37, 55) and the radius is 23.2.
                        path.addCircle((float) (width * 0.4625), (float) (height * 0.55), (float) (width * 0.29), Path.Direction.CCW);
                        canvas.clipPath(path);
                        Rect rect = new Rect();
                        // Destination box for the scaled avatar; for 80x100 it spans left 10, top
                        // 25, right 64 and bottom 86 before the circle clip trims it.
                        rect.left = (int) (width * 0.13);
                        rect.top = (int) (height * 0.25);
                        rect.right = (int) (width * 0.8);
                        rect.bottom = (int) (height * 0.86);
                        canvas.drawBitmap(bitmapDrawable.getBitmap(), null, rect, paint);
                        // Restoring drops the clip so the frame is drawn whole on top of the
                        // avatar, not cut to the circle.
                        canvas.restore();
                        canvas.drawBitmap(markerBitmap, 0, 0, paint);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(desBitmap));
                        // One MarkerOptions is reused; each addMarker call takes the position set
                        // just before it. YCoordinates is used as latitude and XCoordinates as
                        // longitude.
                        for (MapSendMaiquResultBean.ResultBean bean : result) {
                            markerOptions.position(new LatLng(bean.getYCoordinates(), bean.getXCoordinates()));
                            mAMap.addMarker(markerOptions);
                        }
                    }
                });
            }
        }
    }

    private void mapSet(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap; the other lifecycle calls are
        // forwarded in onResume, onPause, onDestroy and onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        // Tapping any marker, including drawn coupon markers, re-places the pin there and opens a
        // send dialog. Returning true consumes the click so the map's default marker handling does
        // not run.
        mAMap.setOnMarkerClickListener(marker -> {
            marker.hideInfoWindow();
            addMarker(marker.getPosition());
            return true;
        });
        // 定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A transparent fill and stroke hide the accuracy circle, leaving only the gps_point icon.
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.strokeWidth(3f);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        mAMap.setMyLocationStyle(myLocationStyle);
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // One fix per startLocation call; the locate button restarts it.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

        // Tapping empty map places the pin and opens a dialog in the same way as a marker tap.
        mAMap.setOnMapClickListener(this::addMarker);
    }

    /**
     * Maps the age label to its index 0 to 3 in R.array.age. A label matching none of the first
     * four leaves AgeSpan unchanged, which is 0 unless set earlier.
     */
    private void setAgeSpan(String age) {
        String[] stringArr = UIUtils.getStringArr(R.array.age);
        String s = stringArr[0];
        String s1 = stringArr[1];
        String s2 = stringArr[2];
        String s3 = stringArr[3];
        if (age.equals(s)) {
            AgeSpan = 0;
        } else if (age.equals(s1)) {
            AgeSpan = 1;
        } else if (age.equals(s2)) {
            AgeSpan = 2;
        } else if (age.equals(s3)) {
            AgeSpan = 3;
        }
    }

    /**
     * Sends type 3 with the person filters and group id. It follows the same success path as
     * sendMaiqu but draws markers with the jiaoyou frame.
     */
    final void sendPerson(String flag, String theme, String xingzuo, int ageSpan, int faquan_count_et, String groupId) {
        CouponQueryMS couponQueryMS = RetrofitManager.webApi(CouponQueryMS.class);
        Call<MapSendMaiquResultBean> call = couponQueryMS.sendPersonCoupon(3, mHeadImg, faquan_count_et, mLatLng.longitude + "," + mLatLng.latitude, groupId, mUser_nickname, mUser_sex, theme, xingzuo, flag, ageSpan, faVersoin);
        call.enqueue(new BaseRetrofitCallback<MapSendMaiquResultBean>() {
            @Override
            protected void onSuccess(Call<MapSendMaiquResultBean> call, MapSendMaiquResultBean response) {
                mLoading_ll.setVisibility(View.GONE);
                List<MapSendMaiquResultBean.ResultBean> result = response.getResult();
                if (result != null && result.size() > 0) {
                    showShortToast("发券成功");
                    refreshFaquanShu(faquan_count_et);
                    loadToMap(result, false);
                }
            }

            @Override
            public void mxjFailure() {
                mLoading_ll.setVisibility(View.GONE);
            }

        });
        // Incremented right after enqueue rather than in a callback, so every request, including
        // failed ones, gets the next number, starting from 1.
        faVersoin++;
    }


    //剩余券张数
    public void refreshFaquanShu(int faQuan_count) {
        // Passes the number just sent to the server-side count query and writes the returned
        // number into the TextView that every limit check reads.
        QueryShengyuCouponCountUtil.query(faQuan_count, bean -> mSurplusCouponCountTv.setText(bean.getData() + ""));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_fa_quan;
    }

    //加Marker
    private void addMarker(LatLng target) {
        // Only the single pin titled "main" is replaced, so at most one pin exists while coupon
        // markers stay.
        if (mMarker != null && mMarker.getTitle().equals("main")) {
            mMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(UIUtils.getBitmap(R.drawable.gps_location)));
        markerOptions.title("main");
        markerOptions.position(target);
        mMarker = mAMap.addMarker(markerOptions);
        // Pop-in from 30% to full size over 200 ms; the overshoot makes it briefly exceed full
        // size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f);
        //设置动画时间
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        mMarker.setAnimation(scaleAnimation);
        mMarker.startAnimation();
        // The pin location is stored before the count check, so it updates even when no dialog
        // opens.
        mLatLng = target;
        // The displayed remaining count is the gate: zero shows a toast and no dialog.
        Integer integer = Integer.valueOf(mSurplusCouponCountTv.getText().toString());
        if (integer == 0) {
            showShortToast("可用券已经发完了");
            return;
        } else {
            // Clears the previous entry and resets both dialogs' remaining labels to the current
            // count.
            mFaquan_count_et.setText("");
            mShengyu_quanshu_tv.setText(integer + "");
            mShengyu_quanshu_tv1_red_package.setText(integer + "");
        }
        // The title is set only in maiqu mode, meaning no intent params.
        if (TextUtils.isEmpty(mJiaoyouParams))
            mTitleDialog.setText("麦趣券");
        // mAction 0 opens the red-packet dialog; any other value, including the default -1, opens
        // the coupon dialog.
        if (mAction == 0) {
            mRedPackageExtendsDialog.showDialog();
        } else {
            mCommonExtendsDialog.showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Each resume fetches the group id used by sendMaiqu. It also refreshes the remaining
        // count with a query for 0.
        CouponQueryMS couponQueryMS = RetrofitManager.webApi(CouponQueryMS.class);
        Call<FaQuanGroupBean> faquanGroupId = couponQueryMS.getGuidId();
        faquanGroupId.enqueue(new BaseRetrofitCallback<FaQuanGroupBean>() {
            @Override
            protected void onSuccess(Call<FaQuanGroupBean> call, FaQuanGroupBean response) {
                mMaiquGroupId = response.getData();
            }

            @Override
            public void mxjFailure() {
            }
        });
        QueryShengyuCouponCountUtil.query(0, bean -> mSurplusCouponCountTv.setText(bean.getData() + ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    //激活定位
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map hands over its listener here; onLocationChanged forwards fixes to it to draw the
        // location dot.
        listener = onLocationChangedListener;
    }

    //停止定位
    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 counts as a fix. The camera zooms to 13.5, then animates to the
        // location at the same zoom.
        if (listener != null && aMapLocation.getErrorCode() == 0) {
            listener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13.5f));
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.5f));
        }
    }

    //地点搜索结果回调
    @Override
    public void searchPointRecord(PoiResult result) {
        // Only a non-empty result shows the list; each search replaces the adapter with a new one.
        ArrayList<PoiItem> pois = result.getPois();
        if (pois.size() > 0) {
            mSearchRecordRecyclerview.setVisibility(View.VISIBLE);
            mSearchRecordAdapter = new SearchRecordAdapter(R.layout.map_faquan_item, pois);
            mSearchRecordRecyclerview.setAdapter(mSearchRecordAdapter);
            // Picking a place hides the list, moves the camera there and places the pin, which
            // opens a send dialog.
            mSearchRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<PoiItem> data = mSearchRecordAdapter.getData();
                PoiItem poiItem = data.get(position);
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                mSearchRecordRecyclerview.setVisibility(View.GONE);
                double latitude = latLonPoint.getLatitude();
                double longitude = latLonPoint.getLongitude();
                LatLng latLng = new LatLng(latitude, longitude);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.5f));
                addMarker(latLng);
            });
        }
    }

    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;

    private String mMaiquGroupId;
    private AMap mAMap;
    private AMapLocationClient mLocationClient;
    private LatLng mLatLng;
    ExtendsDialog mCommonExtendsDialog;
    private Marker mMarker;
    TextView mShengyu_quanshu_tv;
    private String mMaiquId;
    private boolean mMaiqu_niming;
    int AgeSpan;
    EditText mFaquan_count_et;
    TextView mShengyu_quanshu_tv1_red_package;
    String mFlag;
    String mTheme;
    String mXingzuo;
    String mGroupId;
    private String mSurplusCount;
    private String mUser_nickname;
    private String mUser_sex;
    ExtendsDialog mRedPackageExtendsDialog;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;

    LinearLayout mLoading_ll;
    /**
     * Request counter sent by sendPerson.
     */
    int faVersoin = 1;
    private SearchRecordAdapter mSearchRecordAdapter;
    /**
     * 暂存监听器
     */
    private OnLocationChangedListener listener;
    private String mHeadImg;

    TextView mTitleDialog;
    /**
     * 0 红包
     */
    private int mAction;
    String mJiaoyouParams;

    /**
     * Lists place-search results by title; clear empties the adapter's own list so the view
     * updates at once.
     */
    class SearchRecordAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        SearchRecordAdapter(int layoutResId, @Nullable List<PoiItem> data) {
            super(layoutResId, data);
        }

        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            helper.setText(R.id.text2, item.getTitle());
        }
    }

    public static MapFaQuanActivity sMapFaQuanActivity;

    /**
     * Coupon-count dialog. Its convert stores its views in the activity and previews what would
     * remain. Submit checks the number against the displayed count, then rechecks against a fresh
     * server count before sending.
     */
    static class SendCouponDialog extends ExtendsDialog {
        final MapFaQuanActivity activity;

        SendCouponDialog(MapFaQuanActivity activity, Context context, int layoutId) {
            super(context, layoutId);
            this.activity = activity;
        }

        public void convert(DialogViewHolder holder) {
            this.activity.mTitleDialog = holder.getView(R.id.title_tv);
            this.activity.mFaquan_count_et = holder.getView(R.id.faquan_count_et);
            TextView submit_tv = holder.getView(R.id.submit_tv);
            holder.getView(R.id.close_iv).setOnClickListener(v -> this.activity.mCommonExtendsDialog.dismiss());
            this.activity.mShengyu_quanshu_tv = holder.getView(R.id.shengyu_quanshu_tv);
            // Shows how many coupons remain after the entered amount
            this.activity.mFaquan_count_et.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                public void afterTextChanged(Editable editable) {
                    // With 10 remaining, typing 3 shows 7; typing 12 or clearing the field shows
                    // 10.
                    Integer zhangshu = Integer.valueOf(activity.mSurplusCouponCountTv.getText().toString());
                    if (editable.length() > 0) {
                        Integer quanshu = Integer.valueOf(editable.toString());
                        if (quanshu.intValue() <= zhangshu.intValue()) {
                            activity.mShengyu_quanshu_tv.setText("" + (zhangshu.intValue() - quanshu.intValue()));
                            return;
                        } else {
                            activity.mShengyu_quanshu_tv.setText("" + zhangshu);
                            return;
                        }
                    }
                    activity.mShengyu_quanshu_tv.setText("" + zhangshu);
                }
            });
            faquan(this.activity.mFaquan_count_et, submit_tv);
        }

        private void faquan(final EditText faquan_count_et, TextView submit_tv) {
            submit_tv.setOnClickListener(v -> {
                String quanshu = faquan_count_et.getText().toString();
                if (TextUtils.isEmpty(quanshu)) {
                    this.activity.showShortToast("请输入发券数量");
                } else if (Integer.valueOf(quanshu).intValue() <= Integer.valueOf(this.activity.mSurplusCouponCountTv.getText().toString()).intValue()) {
                    this.activity.mCommonExtendsDialog.dismiss();
                    isKefa(quanshu);
                } else {
                    this.activity.showShortToast("发券数量超过可发券数量");
                }
            });
        }

        /**
         * Queries with 0 to get the current server count. If the number still fits, it shows the
         * loading overlay and sends in maiqu mode when there are no params, or in person mode
         * otherwise.
         */
        private void isKefa(String quanshu) {
            QueryShengyuCouponCountUtil.query(0, new QueryShengyuCouponCountUtil.QueryCallBack() {
                public void onSuccess(FaquanshuBean bean) {
                    if (Integer.valueOf(quanshu).intValue() <= bean.getData()) {
                        activity.mLoading_ll.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(activity.mJiaoyouParams)) {
                            activity.sendMaiqu(quanshu);
                            return;
                        } else {
                            activity.sendPerson(activity.mTheme, activity.mFlag, activity.mXingzuo, activity.AgeSpan, Integer.valueOf(quanshu), activity.mGroupId);
                            return;
                        }
                    }
                    activity.showShortToast("发券数量超过可发券数量");
                }
            });
        }
    }

    /**
     * Red-packet dialog. The count must be at least 1, within the displayed remaining count and at
     * most 100. The amount must be at least 1 before createOrder runs.
     */
    static class SendRedPackageDialog extends ExtendsDialog {
        final MapFaQuanActivity activity;

        SendRedPackageDialog(MapFaQuanActivity activity, Context context, int layoutId) {
            super(context, layoutId);
            this.activity = activity;
        }

        public void convert(DialogViewHolder holder) {
            EditText faquan_count_et = holder.getView(R.id.faquan_count_et);
            EditText red_package_et = holder.getView(R.id.red_package_et);
            this.activity.mShengyu_quanshu_tv1_red_package = holder.getView(R.id.shengyu_quanshu_tv);
            holder.getView(R.id.close_iv).setOnClickListener(v -> this.activity.mRedPackageExtendsDialog.dismiss());
            // Shows how many coupons remain after the entered amount
            faquan_count_et.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                public void afterTextChanged(Editable editable) {
                    // Same preview as the coupon dialog: 10 remaining and 4 typed shows 6.
                    Integer zhangshu = Integer.valueOf(activity.mSurplusCouponCountTv.getText().toString());
                    if (editable.length() > 0) {
                        Integer quanshu = Integer.valueOf(editable.toString());
                        if (quanshu.intValue() <= zhangshu.intValue()) {
                            activity.mShengyu_quanshu_tv1_red_package.setText("" + (zhangshu.intValue() - quanshu.intValue()));
                            return;
                        } else {
                            activity.mShengyu_quanshu_tv1_red_package.setText("" + zhangshu);
                            return;
                        }
                    }
                    activity.mShengyu_quanshu_tv1_red_package.setText("" + zhangshu);
                }
            });
            holder.getView(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String quanshushuliang = faquan_count_et.getText().toString();
                    if (TextUtils.isEmpty(quanshushuliang)) {
                        activity.showShortToast("请输入发券数量");
                    } else if (Integer.valueOf(quanshushuliang).intValue() <= 0) {
                        activity.showShortToast("发券数量必须大于0");
                    } else if (Integer.valueOf(quanshushuliang).intValue() > Integer.valueOf(activity.mSurplusCouponCountTv.getText().toString()).intValue()) {
                        activity.showShortToast("发券数量超过剩余可发数量");
                    } else if (Integer.valueOf(quanshushuliang).intValue() > 100) {
                        activity.showShortToast("发券数量最多为100");
                    } else {
                        String redPackage = red_package_et.getText().toString();
                        if (TextUtils.isEmpty(redPackage)) {
                            activity.showShortToast("请输入红包金额");
                        } else if (!".".equals(redPackage) && Double.valueOf(redPackage) >= 1.0) {
                            activity.createOrder(quanshushuliang, redPackage);
                        } else {
                            activity.showShortToast("红包金额最少1元");
                        }
                    }
                }
            });
        }
    }
}
