/*
 * Shows a map centred on the device's location, fetches nearby entries from two server queries,
 * draws them as markers, and lets a logged-in user pick an entry by tapping its marker or navigate
 * to it when it lies outside a pick radius. A second tab holds a ViewPager of four child
 * fragments, and the title bar carries a scrolling notice and a prize-wheel button. Each fix from
 * LocationUtil arrives in locatioin, which stores mLatLngLocation, redraws the range circle and
 * moves the camera. Camera-finish events then call loadMarkets, whose results pass through
 * addMakerList onto the map. Each marker's snippet packs its fields joined by splitTag, and
 * onMarkerClick splits them back apart. The "user_is_vip" flag in SpUtil switches the radius
 * between 500 and 2500 m and the zoom with it.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.base.ThreadPoolFactory;
import com.welmelin.maixiaojian.mode.bean.MapCouponListBean;
import com.welmelin.maixiaojian.mode.bean.MapUserListBean;
import com.welmelin.maixiaojian.mode.bean.PickCouponResultBean;
import com.welmelin.maixiaojian.mode.bean.RotaryBean;
import com.welmelin.maixiaojian.mode.bean.SystemTitleBean;
import com.welmelin.maixiaojian.mode.bean.TaskProgressBean;
import com.welmelin.maixiaojian.mode.bean.UploadTaskBean;
import com.welmelin.maixiaojian.mode.bean.UserIdentityBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.event.ChangeMapPickScope;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.uikit.api.NimUIKit;
import com.welmelin.maixiaojian.mode.uikit.api.model.location.LocationProvider;
import com.welmelin.maixiaojian.mode.util.RotaryUtil;
import com.welmelin.maixiaojian.mode.util.SystemNotificationTool;
import com.welmelin.maixiaojian.mode.util.mxj_util.CalenderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.LocationAnimUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.LocationUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.LoginUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.NavigationUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.other_util.ImageUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RxDeviceTool;
import com.welmelin.maixiaojian.view.activity.CouponChatInfoActivity;
import com.welmelin.maixiaojian.view.activity.MainActivity;
import com.welmelin.maixiaojian.view.activity.MapDetailsActivity;
import com.welmelin.maixiaojian.view.activity.MapMarketFiltrateActivity;
import com.welmelin.maixiaojian.view.activity.NotificationListActivity;
import com.welmelin.maixiaojian.view.activity.OpenUpSurpriseActivity;
import com.welmelin.maixiaojian.view.activity.OrderInfoActivity;
import com.welmelin.maixiaojian.view.activity.ShareExplainActivity;
import com.welmelin.maixiaojian.view.activity.SortActivity;
import com.welmelin.maixiaojian.view.custom.RxRunTextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class PickWheatFragment extends BaseFragment implements LocationSource, AMap
        .OnCameraChangeListener, AMap.OnMarkerClickListener, LocationUtil.LocationCallback {

    /**
     * Separator for the six fields packed into each marker snippet in addMakerList and split again
     * in onMarkerClick. A field value that contains this text would shift every later index of
     * that split.
     */
    private String splitTag = "AAAAA";
    /**
     * Intent extra keys that hand the last chosen filter back to MapMarketFiltrateActivity when it
     * is opened again.
     */
    public static final String MAIN_RESULT_FLAG = "main_result_flag";
    public static final String MAIN_RESULT_TRADE = "main_result_trade";
    /**
     * Filter values sent with every loadMapMarket query. onActivityResult resets both to "全部" and
     * then overwrites each one only with a non-empty result.
     */
    private String mPickTag = "全部";
    private String mPickType = "全部";
    /**
     * Extra keys read by MapDetailsActivity when openMap in addMapProvider launches it.
     */
    public static final String LAT_LNG_LOCATION_LATITUDE = "LatLngLocation_latitude";
    public static final String LAT_LNG_LOCATION_LONGITUDE = "LatLngLocation_longitude";
    public static final String LAT_LNG_LOCATION_ADDRESS = "LatLngLocation_address";
    /**
     * onActivityResult acts on this request code only when the result code is 103.
     */
    public static final int SHAIXUAN_REQUEST_CODE = 101;
    @Bind(R.id.map)
    TextureMapView mMapView;
    @Bind(R.id.me_location_action_button)
    ImageView mMeLocationActionButton;


    private Call<MapCouponListBean> mMapCouponBeanCall;
    /**
     * Screens with density 3.0 or more start half a zoom level closer. onCameraChangeFinish
     * overwrites the value with the camera's zoom, so after the first camera move it follows the
     * zoom the user chose.
     */
    private float pickOrgZoom = UIUtils.getDisplayMetrics().density >= 3.0 ? 15.5f : 15.0f;//地图初始缩放程度
    /**
     * Pick radius in metres, 500 by default and 2500 for VIP users. Markers farther than this from
     * mLatLngLocation lead to navigation instead of a pick.
     */
    private float mapLocationScope = 500f;
    /**
     * Last device fix. It stays null until the first locatioin callback, and loadMarkets and
     * onCameraChangeFinish do nothing while it is null.
     */
    LatLng mLatLngLocation;
    private ScaleAnimation mScaleAnimation;
    /**
     * mMarkers holds markers from loadMapMarket and mNewMarkers holds the radar markers from
     * loadMapCoupon. Each new result of one kind replaces the whole list of that kind.
     */
    private CopyOnWriteArrayList<Marker> mMarkers, mNewMarkers;
    private ArrayList<MarkerOptions> mOptions;
    /**
     * The pick-range overlay. changeMapPickScope removes it and adds a new one each time it runs.
     */
    Circle circle;
    private LoginUtil mLoginUtil;
    /**
     * Head bitmaps keyed by image URL, shared by all instances and read by pool threads under a
     * lock on the map itself. This file only ever adds entries.
     */
    static HashMap<String, Bitmap> mHashMapHeads = new HashMap<>();
    private Call<PickCouponResultBean> mPickCouponResultBeanCall;
    private Call<PickCouponResultBean> mPickCouponResultBeanCall1;
    /**
     * Supplied by AMap through activate. locatioin calls it without a null check, so activate must
     * run before the first fix arrives.
     */
    private OnLocationChangedListener listener;
    private AMap aMap;
    private LocationUtil mLocationUtil;
    private MainActivity mActivity;
    private List<MapCouponListBean.ResultBean> mRandomResult;

    private RxRunTextView mTv_RunTitle;
    private LinearLayout mRuntitleLl;

    public static final String NOTI_ITEM = "noti_item";
    public static final String NOTI_ITEM_DIALOG = "noti_item_dialog";
    public static final String SHOW_MAIN_ACTIVITY = CalenderUtil.getCalenderMain();
    /**
     * Counts camera-finish events that happened with a known location. At 1 the markers load
     * unconditionally, and after that only a move of more than 200 m reloads them.
     */
    private int moveCount = 1;
    /**
     * Camera target at the previous camera-finish event, the reference point for the 200 m reload
     * check.
     */
    private LatLng currentLatLng = null;
    private LocationAnimUtil mLocationAnimUtil;
    /**
     * Whether the device location was inside the visible region at the last check. isLeaveCenter
     * flips it only on transitions, starting or pausing the locate-button animation.
     */
    boolean isClickLocation = false;
    @Bind(R.id.replace_market_iv)
    ImageView mReplaceMarketIv;
    private RelativeLayout mTitleRl;
    private ImageView mShaixuan_iv;
    private TextView mMaidiTv;
    private TextView mMaiquTv;
    private ImageView mMaiquSortIv;
    private View mTab1;
    private View mTab2;
    /**
     * Number of loadMarkets calls, used only in the log line.
     */
    int count = 0;
    @Bind(R.id.img_button)
    ImageView mImgButton;
    private ExtendsDialog mLoadingDialog;
    /**
     * Raw results from the filter screen, kept so the next launch of that screen can pre-select
     * them.
     */
    private String mResultFlag;
    private String mResultTrade;
    private View mView;

    public PickWheatFragment() {
    }

    @Override
    protected View getContentViewId(LayoutInflater layoutInflate, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife binds the @Bind fields to this view here, and
        // initView relies on them, for example mMapView.
        mView = layoutInflate.inflate(R.layout.fragment_pw , null);
        ButterKnife.bind(this , mView);
        return mView;
    }

    /**
     * Position 0 shows the map tab with the filter icon over a transparent title bar. Any other
     * value shows the content tab with a white title bar. The sort icon is hidden in both cases.
     */
    public void selectPosition(int position) {
        if (position == 0) {
            mMaidiTv.setBackgroundColor(Color.TRANSPARENT);
            mMaiquTv.setBackgroundColor(Color.TRANSPARENT);
            mMaiquSortIv.setVisibility(View.GONE);
            mShaixuan_iv.setVisibility(View.VISIBLE);
            mTab1.setVisibility(View.VISIBLE);
            mTab2.setVisibility(View.GONE);
            mMaidiTv.setSelected(true);
            mMaiquTv.setSelected(false);
            mTitleRl.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mMaiquTv.setSelected(true);
            mMaidiTv.setSelected(false);
            mMaidiTv.setBackgroundColor(Color.WHITE);
            mMaiquTv.setBackgroundColor(Color.WHITE);
            mTitleRl.setBackgroundColor(Color.WHITE);
            mShaixuan_iv.setVisibility(View.GONE);
            mMaiquSortIv.setVisibility(View.GONE);
            mTab1.setVisibility(View.GONE);
            mTab2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Applies the VIP radius and zoom before mapInit so the first camera move uses them.
        // changeMapPickScope re-reads the same flag on every fix.
        if (SpUtil.getBoolean("user_is_vip")) {
            mapLocationScope = 2500f;
            pickOrgZoom = UIUtils.getDisplayMetrics().density >= 3.0 ? 13.5f : 13.0f;//地图初始缩放程度
        }
        //=============initView=================================================================
        mTv_RunTitle = mView.findViewById(R.id.tv_runtitle);
        mRuntitleLl = mView.findViewById(R.id.runtitle_Ll);
        mTitleRl = mView.findViewById(R.id.title_rl);
        mShaixuan_iv = mView.findViewById(R.id.shaixuan_iv);
        mMaidiTv = mView.findViewById(R.id.maidi_tv);
        mMaiquTv = mView.findViewById(R.id.maiqu_tv);
        mTab1 = mView.findViewById(R.id.main_tab_1);
        mTab2 = mView.findViewById(R.id.main_tab_2);
        mMaiquSortIv = mView.findViewById(R.id.maiqu_sort_iv);
        //=============others====================================================================
        mMarkers = new CopyOnWriteArrayList<>();
        mNewMarkers = new CopyOnWriteArrayList<>();
        // The TextureMapView must receive onCreate before mapInit calls getMap. The other
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        mLoginUtil = new LoginUtil(getActivity());
        mapInit();
        registerBroadcastMessages();
        maiquInit();
        selectPosition(0);
        mLoadService.showSuccess();
        mLocationAnimUtil = new LocationAnimUtil(mMeLocationActionButton);
        // Casts the host, so the fragment must sit in MainActivity. The isLogin checks in the
        // click handlers go through it.
        mActivity = ((MainActivity) getActivity());
        mOptions = new ArrayList<>();
        activityOffOn(); //检测当前活动是否开启
        systemNotification();
    }

    private void systemNotification() {
        // Runs only after the NIM login flag has been stored. It runs again on every
        // ChangeMapPickScope event, which sends another request and sets the click listener again.
        if (SpUtil.getBoolean("Nim_login_success") && mTv_RunTitle != null) {
            // Created fresh on each call, so a repeated call does not append to text from an
            // earlier one.
            StringBuffer buffer = new StringBuffer();
            SystemNotificationTool.request(new SystemNotificationTool
                    .ISystemNotificationCallback() {
                @Override
                public void onSuccess(SystemTitleBean titleBean) {
                    setRunTitleData(titleBean, buffer);
                }

                @Override
                public void onError() {
                    mRuntitleLl.setVisibility(View.GONE);
                }
            });
            mTv_RunTitle.setOnClickListener(v -> {
                if (mActivity.isLogin(mLoginUtil)) {
                    startActivity(NotificationListActivity.class);
                }
            });
        }
    }

    private void setRunTitleData(SystemTitleBean titleBean, StringBuffer buffer) {
        // Builds the text as ten copies of the title, each followed by a long run of spaces. The
        // notice row becomes visible only once this has run, and onError hides it instead.
        for (int i = 0; i < 10; i++) {
            buffer.append(titleBean.getTitle() + "                                          ");
        }
        mTv_RunTitle.setText(buffer);
        mTv_RunTitle.setSelected(true);
        mRuntitleLl.setVisibility(View.VISIBLE);
    }

    /**
     * 检测大转盘活动是否开启
     */
    private void activityOffOn() {
        // Shows the prize-wheel button only when the server reports the rotary status as true. It
        // is hidden when the status is false or the request fails.
        RetrofitManager.webApi(BasicApi.class)
                .rotary()
                .enqueue(new BaseRetrofitCallback<RotaryBean>() {
                    @Override
                    protected void onSuccess(Call<RotaryBean> call , RotaryBean rotaryBean) {
                        if (rotaryBean.isStatus()) {
                            UIUtils.setVisibility(mImgButton , View.VISIBLE);
                        } else {
                            UIUtils.setVisibility(mImgButton , View.GONE);
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        UIUtils.setVisibility(mImgButton , View.GONE);
                    }
                });
    }

    /**
     * Builds the second tab: four child fragments with matching titles at the same indices, served
     * by a state pager adapter on the child fragment manager.
     */
    private void maiquInit() {
        TabLayout tab_layout = mView.findViewById(R.id.tab_layout);
        ViewPager viewPager = mView.findViewById(R.id.viewpager);
        //准备数据源
        List<Fragment> fragments = new ArrayList<>();
        List<String> mStrings = new ArrayList<>();

        fragments.add(new MaiquChoicenessFragment());
        mStrings.add("精选");
        fragments.add(new MaiquPhotoFragment());
        mStrings.add("图片");
        fragments.add(new MaiquVideoFragment());
        mStrings.add("视频");
        fragments.add(new MaiquArticleFragment());
        mStrings.add("纯文");
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mStrings.get(position);
            }
        });
        // 保留两侧各3页缓存
        viewPager.setOffscreenPageLimit(3);
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * 监听系统消息
     */
    private void registerBroadcastMessages() {
        // Registers for broadcast messages with the NIM SDK. Only messages timestamped after a
        // cutoff parsed from a fixed literal, with non-empty content that splits on "@" into
        // exactly five parts, reach notification.
        NIMClient.getService(MsgServiceObserve.class)
                .observeBroadcastMessage(new Observer<BroadcastMessage>() {
                    @Override
                    public void onEvent(BroadcastMessage message) {    // 处理广播消息
                        String contents = message.getContent();
                        try {
                            // A ParseException can come only from this literal failing to parse
                            // against UIUtils' format. In that case the message is skipped.
                            Date dates = UIUtils.getSimpleDateFormat().parse("2018/05/30 00:00:00");
                            long l = dates.getTime();
                            if (message.getTime() > l && !TextUtils.isEmpty(contents)) {
                                String[] split = contents.split("@");
                                if (split.length == 5) {
                                    notification(split);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } , true);
    }

    private void notification(String[] split) {
        String[] cycle = split[0].split("=");
        String[] interval = split[1].split("=");
        String[] notiText = split[2].split("=");
        String[] title = split[3].split("=");
        if (cycle.length == 2 && interval.length == 2 && notiText.length == 2) {
            int length = title.length;
        }
    }

    /**
     * Sets up the map: no zoom buttons, no tilt, this fragment as location source and camera and
     * marker listener, and a custom location icon.
     */
    private void mapInit() {
        //初始化地图
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false); //地图烦人的放大缩小控件
        // 设置定位监听
        aMap.setLocationSource(this);
        // 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
        //设置禁止倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置定位圈不可见
        MyLocationStyle style;
        style = new MyLocationStyle();
        // The SDK's accuracy circle gets a transparent fill and stroke. The visible range ring is
        // the circle drawn in changeMapPickScope.
        style.radiusFillColor(Color.parseColor("#00000000"));
        style.strokeColor(Color.parseColor("#00000000"));
        style.strokeWidth(3.0f);// 设置圆形的边框粗细
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        aMap.setMyLocationStyle(style);

        aMap.setOnCameraChangeListener(this);//设置地图中心点移动监听
        aMap.setOnMarkerClickListener(this);
        // LocationUtil reports fixes back through locatioin, and startLocation requests one now.
        mLocationUtil = new LocationUtil(mContext , this);
        mLocationUtil.startLocation();
        //定义商家扫描动画
        mScaleAnimation = new ScaleAnimation(0.5f , 1 , 0.5f , 1); //放大缩小动画
        //使用Z布局动画插补器
        mScaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        //设置动画效果周期为300毫秒
        mScaleAnimation.setDuration(300);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * On becoming visible, the camera is reset to pickOrgZoom. A pending position stored in SpUtil
     * (x is longitude, y is latitude, -1 means none) is cleared first and then animated to, so it
     * is used only once. On hiding, the in-flight market call is cancelled.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Float firstX = SpUtil.getFloat("user_location_frist_x");
            Float firstY = SpUtil.getFloat("user_location_frist_y");
            aMap.moveCamera(CameraUpdateFactory.zoomTo(pickOrgZoom));
            if (firstX != -1 && firstY != -1) {
                SpUtil.putFloat("user_location_frist_x" , -1);
                SpUtil.putFloat("user_location_frist_y" , -1);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(firstY , firstX) , pickOrgZoom));
            }
        } else {
            if (mMapCouponBeanCall != null) {
                // isExecuted is true once the call has been enqueued, which is the only case in
                // which it needs cancelling.
                if (mMapCouponBeanCall.isExecuted()) {
                    mMapCouponBeanCall.cancel();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Most actions require login through MainActivity.isLogin. The locate, refresh and wheel
     * buttons also ignore rapid repeat taps.
     */
    @OnClick({R.id.shaixuan_iv , R.id.maidi_tv , R.id.maiqu_tv , R.id.me_location_action_button ,
            R.id.maiqu_sort_iv , R.id.img_button , R.id.replace_market_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shaixuan_iv:
                if (mActivity.isLogin(mLoginUtil)) {
                    //地图场景拾取筛选
                    Intent intent = new Intent(getContext() , MapMarketFiltrateActivity.class);
                    if (!TextUtils.isEmpty(mResultTrade)) {
                        intent.putExtra(MAIN_RESULT_TRADE , mResultTrade);
                    }
                    if (!TextUtils.isEmpty(mResultFlag)) {
                        intent.putExtra(MAIN_RESULT_FLAG , mResultFlag);
                    }
                    // The chosen filter comes back in onActivityResult under this request code
                    // with result code 103.
                    startActivityForResult(intent , SHAIXUAN_REQUEST_CODE);
                }
                break;
            case R.id.maidi_tv:
                if (mActivity.isLogin(mLoginUtil)) {
                    selectPosition(0);
                }
                break;
            case R.id.maiqu_tv:
                if (mActivity.isLogin(mLoginUtil)) {
                    selectPosition(1);
                }
                break;
            case R.id.me_location_action_button:   //我的地址
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Requests a new fix, and locatioin then re-centres the camera and redraws the
                // circle.
                mLocationUtil.startLocation();
                break;
            case R.id.maiqu_sort_iv:
                if (mActivity.isLogin(mLoginUtil)) {
                    startActivity(SortActivity.class);
                }
                break;
            case R.id.replace_market_iv:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mActivity.isLogin(mLoginUtil)) {
                    // Reloads around the device location rather than the camera target. Before the
                    // first fix this is null and loadMarkets returns early.
                    loadMarkets(mLatLngLocation);
                }
                break;
            case R.id.img_button: //大转盘抽奖
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mActivity.isLogin(mLoginUtil)) {
                    // A cached "user_is_surprise" or "pay_99_success" flag skips the server check.
                    // Otherwise a true userIdentity result is cached and leads to
                    // checkTaskProgress, a false result opens OpenUpSurpriseActivity, and a
                    // failure does nothing.
                    if (SpUtil.getBoolean("user_is_surprise") || SpUtil.getBoolean(
                            "pay_99_success")
                            ) {
                        checkTaskProgress();
                    } else {
                        RetrofitManager.webApi(BasicApi.class)
                                .userIdentity()
                                .enqueue(new BaseRetrofitCallback<UserIdentityBean>() {
                                    @Override
                                    protected void onSuccess(Call<UserIdentityBean> call ,
                                            UserIdentityBean userIdentityBean) {
                                        if (userIdentityBean.isData()) {
                                            SpUtil.putBoolean("user_is_surprise" ,
                                                    userIdentityBean.isData());
                                            checkTaskProgress();
                                        } else {
                                            startActivity(OpenUpSurpriseActivity.class);
                                        }
                                    }

                                    @Override
                                    public void mxjFailure() {

                                    }
                                });
                    }
                }
                break;
        }
    }

    /**
     * 显示进度条
     */
    void showProgress() {
        // Builds a new full-screen dialog on every call. The back key is consumed and outside
        // touches do not cancel it. mLoadingDialog refers only to the latest dialog, so callers
        // pair each show with a hideProgress before showing another.
        mLoadingDialog = new ExtendsDialog(mContext , R.layout.view_loading_pick) {
            @Override
            public void convert(DialogViewHolder holder) {
            }
        }.fullScreen()
                .backgroundLight(0.2)
                .setOnKeyListener((dialog , keyCode , event) -> {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {  //监听返回键

                        return true; //拦截事件
                    }

                    return false;
                })
                .setCanceledOnTouchOutside(false)
                .showDialog(false);
    }

    /**
     * 隐藏进度条
     */

    void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 检测当前任务进度
     */
    private void checkTaskProgress() {
        // The progress shown here is hidden in both callbacks.
        showProgress();
        RetrofitManager.webApi(PartnersApplication.class)
                .taskProgress(RxDeviceTool.getSerialNumber(mContext))
                .enqueue(new BaseRetrofitCallback<TaskProgressBean>() {
                    @Override
                    protected void onSuccess(Call<TaskProgressBean> call , TaskProgressBean
                            bean) {
                        hideProgress();
                        // Frequency 1 or 2 with step 0 runs the wheel in uploadTask when the
                        // device may take part, and otherwise shows the box dialog. Step 1 goes
                        // straight to the share page. Any other step does nothing. Any other
                        // frequency shows the box dialog. For example, frequency 2, step 0 and
                        // equipmentCanDo true lead to uploadTask.
                        if (bean.getFrequency() == 1 || bean.getFrequency() == 2) {
                            switch (bean.getStep()) {
                                case 0:
                                    if (bean.isEquipmentCanDo()) {  //判断当前设备是否可执行
                                        openBox(false , bean);
                                    } else {
                                        openBox(true , bean);
                                    }
                                    break;
                                case 1:  //页面跳转分享页面
                                    toSharePager(bean.getMoney() , bean.isUnit() , bean
                                            .getFrequency());
                                    break;
                            }
                        } else {
                            openBox(true , bean);
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        hideProgress();
                    }
                });
    }

    /**
     * 打开盒子
     *
     * @param showBoxDialog 是否显示提示弹出框
     */
    private void openBox(boolean showBoxDialog , TaskProgressBean bean) {
        // Skipped while hidden or detached, so a late response does not show UI over another tab.
        if (isHidden() || isDetached()) return;
        if (showBoxDialog) {
            new PickWheatOpenBoxDialog(this , mContext , R.layout.open_box).fullWidth()
                    .fromTopToMiddle()
                    .showDialog();
        } else {
            uploadTask(bean);
        }
    }

    /**
     * 上传运气值
     */
    private void uploadTask(TaskProgressBean itemBean) {
        // click shows the progress dialog, and success and error hide it. executeComplete closes
        // the wheel dialog and opens the share page with the upload result's money and unit, but
        // with the frequency from the earlier progress bean.
        RotaryUtil rotaryUtil = new RotaryUtil(mContext , new RotaryUtil.Callback() {
            @Override
            public void executeComplete(ExtendsDialog dialog , UploadTaskBean uploadTaskBean) {
                dialog.dismiss();
                toSharePager(uploadTaskBean.getMoney() , uploadTaskBean.isUnit() , itemBean
                        .getFrequency());
            }

            @Override
            public void error() {
                hideProgress();
            }

            @Override
            public void success() {
                hideProgress();
            }

            @Override
            public void click() {
                showProgress();
            }
        });
        rotaryUtil.show();

    }

    private void toSharePager(int money , boolean unit , int frequency) {
        // A response arriving while the fragment is hidden does not open the share page.
        if (isHidden()) return;
        Intent intent = new Intent(mContext , ShareExplainActivity.class);
        intent.putExtra("money" , money);
        intent.putExtra("unit" , unit);
        intent.putExtra("frequency" , frequency);
        startActivity(intent);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // AMap calls this after setLocationSource. locatioin passes every fix to this listener so
        // the map draws its location icon.
        this.listener = listener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void uploadLocation() {
        // Sends longitude before latitude, reading mLatLngLocation, which locatioin sets just
        // before calling this. The response is not read.
        RetrofitManager.webApi(OtherApi.class)
                .userCoordinate(mLatLngLocation.longitude , mLatLngLocation.latitude)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call , Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call , Response<ResponseBody> response) {

                    }
                });
    }

    /**
     * Re-reads the VIP flag: VIP gives 2500 m and zoom 13 (13.5 on dense screens), otherwise 500 m
     * and zoom 15 (15.5). It then replaces the circle around mLatLngLocation. Callers are
     * locatioin, after the fix is stored, and the ChangeMapPickScope event.
     */
    private void changeMapPickScope() {
        if (SpUtil.getBoolean("user_is_vip")) {
            mapLocationScope = 2500f;
            pickOrgZoom = UIUtils.getDisplayMetrics().density >= 3.0 ? 13.5f : 13.0f;//地图初始缩放程度
        } else {
            mapLocationScope = 500f;
            pickOrgZoom = UIUtils.getDisplayMetrics().density >= 3.0 ? 15.5f : 15.0f;//地图初始缩放程度
        }
        if (circle != null) {
            circle.remove();
        }
        // The zoom is set at once and then animated to the location at the same zoom.
        // onCameraChangeFinish later reads that zoom into pickOrgZoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(pickOrgZoom));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLngLocation , pickOrgZoom));
        // Only the fill colour shows, because the stroke colour has zero alpha.
        circle = aMap.addCircle(new CircleOptions()
                .center(mLatLngLocation)
                .radius(mapLocationScope)
                .fillColor(Color.parseColor("#324797f2"))
                .strokeColor(Color.parseColor("#00000000"))
                .strokeWidth(3));
    }

    /**
     * 改变地图的中心点了
     *
     * @param position
     */
    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /**
     * The map's centre point is re-pinned to the screen centre on every finish. Nothing loads
     * until a fix exists. Because currentLatLng moves on every finish, distance counts from the
     * previous finish and not from the last load: three 150 m pans never reload, while one 300 m
     * pan does.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        LatLng newlycameraTarget = position.target;
        aMap.setPointToCenter(UIUtils.getDisplay(getActivity()).getWidth() / 2 , UIUtils
                .getDisplay(getActivity()).getHeight() / 2);
        if (mLatLngLocation != null) {
            if (moveCount == 1) {
                //加载市场数据
                loadMarkets(newlycameraTarget);
            } else {
                //移动超过200米且缩放未变时重新加载市场数据
                float distance = AMapUtils.calculateLineDistance(currentLatLng , newlycameraTarget);
                if (distance > 200) {
                    if (position.zoom == pickOrgZoom) {
                        loadMarkets(newlycameraTarget);
                    }
                }
            }
            currentLatLng = newlycameraTarget;
            moveCount++;
            isLeaveCenter();
        }
        pickOrgZoom = position.zoom;
    }

    /**
     * Uses the visible bounds: when the device location leaves the view, the locate-button
     * animation starts and the flag drops. When it comes back, the animation pauses and the flag
     * is set. Only these transitions do anything.
     */
    private void isLeaveCenter() {
        VisibleRegion vr = aMap.getProjection().getVisibleRegion();
        if (isClickLocation) { //用户当前定位了,判断是否出了边界
            if (!vr.latLngBounds.contains(mLatLngLocation)) {
                mLocationAnimUtil.start();
                isClickLocation = false;
            }
        } else { //用户当前没有定位,判断是否定位了,停止动画
            if (vr.latLngBounds.contains(mLatLngLocation)) {
                isClickLocation = true;
                mLocationAnimUtil.pause();
            }
        }

    }

    /**
     * 加载市场
     *
     * @param newlycameraTarget
     */
    public void loadMarkets(final LatLng newlycameraTarget) {
        // The counter and log run even when the target is null and nothing is loaded.
        count++;
        Logger.e("mMapCouponBeanCall————————————————" + count);
        if (newlycameraTarget == null) {
            return;
        }
        if (mMapCouponBeanCall != null) {
            if (mMapCouponBeanCall.isExecuted()) {
                mMapCouponBeanCall.cancel();
            }
        }
        // The query radius follows the current zoom, for example 15.5 truncates to 15 and gives
        // 1000 m.
        int dispatcherDistance = dispatcherDistance(pickOrgZoom);
        // The first query returns ordinary entries filtered by mPickTag and mPickType. The second
        // returns radar entries, which go into the other marker list.
        mMapCouponBeanCall = RetrofitManager.webApi(CouponQueryMS.class)
                .loadMapMarket(newlycameraTarget.longitude ,
                        newlycameraTarget.latitude ,
                        10 ,
                        mPickTag ,
                        mPickType ,
                        dispatcherDistance);
        mMapCouponBeanCall.enqueue(new BaseRetrofitCallback<MapCouponListBean>() {
            @Override
            protected void onSuccess(Call<MapCouponListBean> call , MapCouponListBean mapMarketBean) {
                // A null result keeps the current ordinary markers, while an empty list clears
                // them, because addMapMarker clears first. The radar branch keeps its old markers
                // on both null and empty results.
                if (mapMarketBean.getResult() != null) {
                    addMakerList(mapMarketBean.getResult() , false);
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
        mMapCouponBeanCall = RetrofitManager.webApi(CouponQueryMS.class)
                .loadMapCoupon(newlycameraTarget.longitude , newlycameraTarget.latitude ,
                        dispatcherDistance); //加载雷达商家数据
        mMapCouponBeanCall.enqueue(new BaseRetrofitCallback<MapCouponListBean>() {
            @Override
            protected void onSuccess(Call<MapCouponListBean> call , MapCouponListBean mapMarketBean) {
                if (mapMarketBean.getResult() != null && mapMarketBean.getResult()
                                                                      .size() > 0) {
                    mRandomResult = mapMarketBean.getResult();
                    addMakerList(mapMarketBean.getResult() , true); //雷达商家
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    private List<MapCouponListBean.ResultBean> loadRandomMarket(List<MapCouponListBean
            .ResultBean> randomResult) {
        VisibleRegion vr = aMap.getProjection().getVisibleRegion();
        LatLng latLng1 = vr.farLeft;
        LatLng latLng2 = vr.nearRight;
        double x0 = latLng1.latitude;
        double y0 = latLng1.longitude;

        double x1 = latLng2.latitude;
        double y1 = latLng2.longitude;
        Logger.e(x0 + "___vv___" + y0 + "___vv___" + x1 + "___vv___" + y1);
        List<MapCouponListBean.ResultBean> listBeans = new ArrayList<>(randomResult);
        for (MapCouponListBean.ResultBean bean : listBeans) {
            String lat = randomLonLat(x1 , x0 , y0 , y1 , "Lat");
            String lon = randomLonLat(x1 , x0 , y0 , y1 , "Lon");
            Logger.e(lon + "___vv___" + lat + "___vv___" + Double.valueOf(lon) + "___vv___" +
                    Double.valueOf(lat));
            bean.setxCoordinates(Double.valueOf(lat));
            bean.setyCoordinates(Double.valueOf(lon));
        }
        return listBeans;
    }

    /**
     * 在给定范围内随机生成坐标，保留六位小数
     */
    public static String randomLonLat(double minLon , double maxLon , double minLat , double
            maxLat , String symbol) {
        // Each value is drawn uniformly between its two bounds and rounded half-up to six
        // decimals. Both are computed, but only the one named by symbol ("Lon", or anything else
        // for the latitude) is returned.
        BigDecimal db = new BigDecimal(Math.random() * (maxLon - minLon) + minLon);
        String lon = db.setScale(6 , BigDecimal.ROUND_HALF_UP)
                       .toString();//小数后6位
        db = new BigDecimal(Math.random() * (maxLat - minLat) + minLat);
        String lat = db.setScale(6 , BigDecimal.ROUND_HALF_UP)
                       .toString();
        return symbol.equals("Lon") ? lon : lat;
    }

    private synchronized void addMakerList(final List<MapCouponListBean.ResultBean> data , final boolean
            isLeiDaData) {
        // Does nothing once the fragment is detached. Otherwise icon creation, including any image
        // loading in createMarketBitmap, runs on a pool thread.
        if (isAdded()) {
            //子线程启动
            ThreadPoolFactory.createThreadPoolProxy()
                    .executor(new Runnable() {
                @Override
                public void run() {
                    int size = data.size();
                    ArrayList<MarkerOptions> mOptions = new ArrayList<>();
                    MapCouponListBean.ResultBean resultBean = null;
                    for (int i = 0; i < size; i++) {
                        MarkerOptions markerOption = new MarkerOptions();
                        MarkerOptions markerOptionTo = markerOption;
                        resultBean = data.get(i);
                        markerOptionTo.icon(BitmapDescriptorFactory.fromBitmap(setMarketIcon(resultBean)));
                        // The title holds the entry id, which onMarkerClick passes to the pick
                        // calls.
                        markerOption.title(data.get(i).getId());
                        // Field order fixes the indices read in onMarkerClick: 0 name, 1 image, 2
                        // type, 3 red-bag flag, 4 group id, 5 whether the entry came from the
                        // radar query ("true" or "false").
                        markerOption.snippet(resultBean.getName() + splitTag + resultBean.getImage() + splitTag + resultBean.getType() + splitTag + resultBean.isRedBag() + splitTag + resultBean
                                .getGroupID() + splitTag + isLeiDaData);
                        // yCoordinates is used as the latitude and xCoordinates as the longitude.
                        LatLng latLng = new LatLng(resultBean.getyCoordinates() , resultBean.getxCoordinates() ,
                                true);
                        markerOption.position(latLng);
                        mOptions.add(markerOption);
                    }
                    if (isLeiDaData) {
                        //雷达感应的商户
                        addMapMarker(mOptions , mNewMarkers);
                    } else {
                        //周边名片
                        addMapMarker(mOptions , mMarkers);
                    }
                }

                // Holds the fragment lock so clearing and refilling one list cannot interleave
                // with another batch. The other marker list is left alone. A null marker is still
                // stored, and clearMapMarket skips nulls.
                private void addMapMarker(final ArrayList<MarkerOptions> options , List<Marker> markers) {
                    synchronized (PickWheatFragment.this) {
                        clearMapMarket(markers);
                        for (int i = 0; i < options.size(); i++) {
                            MarkerOptions optionsData = options.get(i);
                            Marker marker = aMap.addMarker(optionsData);
                            if (marker != null) {
                                marker.setAnimation(mScaleAnimation);
                                marker.startAnimation();
                            }
                            markers.add(marker);
                        }
                    }
                }

                private void clearMapMarket(List<Marker> markers) {
                    for (Marker marker : markers) {
                        if (marker != null) {
                            marker.remove();
                        }
                    }
                    markers.clear();
                }
            });
        }
    }

    /**
     * Picks the badge by type. For type 2 the precedence is moldbaby, then import, then select,
     * then the plain badge. Type 3 has a red-bag variant. A type outside 0 to 4 leaves the bitmap
     * null.
     */
    private Bitmap setMarketIcon(MapCouponListBean.ResultBean resultBean) {
        String image = resultBean.getImage();
        Bitmap bitmap = null;
        switch (resultBean.getType()) {
            case 0: //折扣
                bitmap = createMarketBitmap(R.drawable.market_zhekou , image);
                break;
            case 1: //套餐
                bitmap = createMarketBitmap(R.drawable.market_taocan , image);
                break;
            case 2: //商品          商品    海外    保款    甄选
                if (resultBean.isMoldbaby()) {
                    bitmap = createMarketBitmap(R.drawable.market_baokuan , image);
                } else if (resultBean.isImport()) {
                    bitmap = createMarketBitmap(R.drawable.market_haiwai , image);
                } else if (resultBean.isSelect()) {
                    bitmap = createMarketBitmap(R.drawable.market_xiaomai_zhenxuan , image);
                } else {
                    bitmap = createMarketBitmap(R.drawable.market_shiwu , image);
                }
                break;
            case 3: //商家
                if (resultBean.isRedBag()) {
                    bitmap = createMarketBitmap(R.drawable.market_jiaoyou_redpackage , image);
                } else {
                    bitmap = createMarketBitmap(R.drawable.market_jiaoyou , image);
                }
                break;
            case 4:
                bitmap = createMarketBitmap(R.drawable.market_maiqu , image);
                break;
        }
        return bitmap;
    }

    /**
     * Renders market_layout with the badge and head image into a bitmap. The cache lock is held
     * during loading, so other threads wait. An empty or null URL uses the logo. A URL containing
     * "ico" is loaded as is, and any other gets a thumbnail query appended. Whatever ImageUtil
     * returns, null included, is cached under that URL.
     */
    Bitmap createMarketBitmap(int resId , String url) {
        View inflate = inflate(R.layout.market_layout);
        ImageView head_iv = ((ImageView) inflate.findViewById(R.id.head_iv));
        ImageView marketIv = ((ImageView) inflate.findViewById(R.id.market_iv));
        marketIv.setImageResource(resId);
        Bitmap bitmap;
        synchronized (mHashMapHeads) {
            if (mHashMapHeads.containsKey(url)) {
                bitmap = mHashMapHeads.get(url);
            } else {
                if (TextUtils.isEmpty(url)) {
                    bitmap = UIUtils.getBitmap(R.drawable.logo);
                } else {
                    if (url.contains("ico")) {
                        bitmap = ImageUtil.url2Bitmap(url);
                    } else {
                        bitmap = ImageUtil.url2Bitmap(url + "?imageView&thumbnail=200y200");
                    }
                }
                mHashMapHeads.put(url , bitmap);
            }
        }
        head_iv.setImageBitmap(bitmap);
        return convertViewToBitmap(inflate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Delivered on the main thread, where the map and views can be touched. It re-applies the VIP
     * scope and refreshes the notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMapPickScope scope) {
        changeMapPickScope();
        systemNotification();
    }

    //view  转为bitmap
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED) ,
                View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED));
        //利用layout函数，设置view的大小
        view.layout(0 , 0 , view.getMeasuredWidth() , view.getMeasuredHeight());
        view.buildDrawingCache();
        //生成bitmap
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // Both filters go back to "全部" first, so an empty extra clears an earlier choice. The raw
        // extras are kept for the next launch, and the markets reload around the device location.
        if (requestCode == SHAIXUAN_REQUEST_CODE && resultCode == 103) {
            mPickType = "全部";
            mPickTag = "全部";
            mResultTrade = data.getStringExtra("map_shai_xuan_trade");
            mResultFlag = data.getStringExtra("map_shai_xuan_flag");
            if (!TextUtils.isEmpty(mResultTrade)) {
                mPickType = mResultTrade;
            }
            if (!TextUtils.isEmpty(mResultFlag)) {
                mPickTag = mResultFlag;
            }
            loadMarkets(mLatLngLocation);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels whatever call the field holds when the view goes, before ButterKnife releases
        // the bound views.
        if (mMapCouponBeanCall != null) {
            mMapCouponBeanCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates and destroys the map with the fragment. The MapView is
        // null-checked and LocationUtil is not.
        mLocationUtil.destroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void reload() {

    }

    /**
     * monitor the click of marker
     * 1. judge whether the marker is within the pick range,
     * 2. judge coupon purchased
     * 3. judge type , group or no group
     *
     * @param marker
     * @return
     */
    @Override

    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        String snippet = marker.getSnippet();
        String title = marker.getTitle();
        String[] split = snippet.split(splitTag);
        String name = split[0];
        String imageUrl = split[1];
        String type = split[2];
        String isRedBao = split[3];
        String groupId = split[4];
        String isNewData = split[5];
        LatLng position = marker.getPosition();
        // mLatLngLocation is non-null here, because every loadMarkets caller passes either it or a
        // camera target reached only after it is set.
        float v = AMapUtils.calculateLineDistance(mLatLngLocation , position);
        if (mActivity.isLogin(mLoginUtil)) {
            if (v > mapLocationScope) {
                if (!type.equals("3")) {
                    showProgress();
                    loadMapUserList(name , imageUrl , type , groupId , position);
                } else {
                    NavigationUtil.navigation(position , getActivity() , name , imageUrl , null);
                }
            } else {
                showProgress();
                switch (Integer.valueOf(type)) {
                    case 0:
                    case 1:
                    case 2: //商品
                        if (isNewData.equals("true")) {
                            pickMerchant(title , type , groupId , marker);
                        } else {
                            pickMerchant(title , "" , "" , marker);
                        }
                        break;
                    case 3:
                    case 4:
                        pickIndividual(title , isRedBao , marker);
                        break;
                }
            }
        }
        return true;
    }

    private void loadMapUserList(String name , String image , String type , String groupId , LatLng
            position) {
        // The progress shown by onMarkerClick is hidden in both callbacks. On success the fetched
        // users go to NavigationUtil with the marker's position, name and image.
        RetrofitManager.webApi(CouponQueryMS.class)
                .mapUserList(groupId , SpUtil.getString("user_sex") , type ,
                        "20")
                .enqueue(new BaseRetrofitCallback<MapUserListBean>() {
                    @Override
                    protected void onSuccess(Call<MapUserListBean> call , MapUserListBean userListBean) {
                        hideProgress();
                        NavigationUtil.navigation(position , getActivity() , name , image ,
                                userListBean.getResult());
                    }

                    @Override
                    public void mxjFailure() {
                        hideProgress();
                    }
                });
    }

    /**
     * 获取份数
     */
    private void pickMerchant(String title , String type , String groupId , Marker marker) {
        // Non-radar markers arrive with both strings empty and use the id-only V1 query. Radar
        // markers send type and group id to V2.
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(groupId)) {
            mPickCouponResultBeanCall = RetrofitManager.webApi(CouponQueryMS.class)
                    .pickMerchantV1(title);
        } else {
            mPickCouponResultBeanCall = RetrofitManager.webApi(CouponQueryMS.class)
                    .pickMerchantV2(title , type , groupId);
        }
        mPickCouponResultBeanCall.enqueue(new BaseRetrofitCallback<PickCouponResultBean>() {
            @Override
            protected void onSuccess(Call<PickCouponResultBean> call , PickCouponResultBean bean) {
                hideProgress();
                // The tapped marker is removed from the map whatever the result.
                marker.remove();
                if (bean.isSuccess()) {
                    // The empty red-bag string makes toActivity pass false.
                    toActivity(bean , "");
                } else {
                    // Error code 602 leads to the existing-coupon page. Any other error shows its
                    // message.
                    if (bean.getError()
                            .getCode() == 602) {
                        couponExistToNextPage(bean);
                    } else {
                        showToast(bean.getError()
                                .getMessage());
                    }
                }
            }


            @Override
            public void mxjFailure() {
                hideProgress();
                // On failure the markets reload around the device location.
                loadMarkets(mLatLngLocation);
            }

        });
    }

    /**
     * 优惠券已拾取过时，根据返回的详情跳转到对应页面
     *
     * @param bean
     */
    final void couponExistToNextPage(PickCouponResultBean bean) {
        // Expects at least four comma-separated fields: coupon id, group id, type and red-bag
        // value. For example, "c1,g1,3,true" opens the chat page with red bag true. An
        // unrecognised type leaves mType at -1 and nothing opens.
        String details = bean.getError()
                .getDetails();
        if (!TextUtils.isEmpty(details)) {
            String[] split = details.split(",");
            String res1 = split[0]; //id
            String res2 = split[1];
            String res3 = split[2]; //type
            String res4 = split[3]; //isredbag
            int mType = -1;
            switch (res3) {
                case "0": //折扣
                    mType = 0;
                    break;
                case "1": //套餐
                    mType = 1;
                    break;
                case "2": //商品
                    mType = 2;
                    break;
                case "3": //商家
                    mType = 3;
                    break;
                case "4": //个人

                    mType = 4;
                    break;
            }
            switch (mType) {
                case 0:
                case 1:
                case 2:
                    // For types 0 to 2, a red-bag field of "11" opens the chat page marked as
                    // existing, and any other value opens the unpaid order page.
                    if (res4.equals("11")) {
                        Intent intent = new Intent(getContext() , CouponChatInfoActivity.class);
                        intent.putExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID , res1);
                        intent.putExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID , res2);
                        intent.putExtra(CouponPickFragment.COUPON_ITEM_EXIST , true);
                        intent.putExtra(CouponPickFragment.COUPON_ITEM_TYPE , Integer.valueOf(res3));
                        intent.putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG , false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext , OrderInfoActivity.class);
                        intent.putExtra("order_coupon_id" , res1);
                        intent.putExtra("order_pay_status" , false);
                        startActivity(intent);
                    }
                    break;
                case 3:
                case 4:
                    Intent intent = new Intent(getContext() , CouponChatInfoActivity.class);
                    intent.putExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID , res1);
                    intent.putExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID , res2);
                    intent.putExtra(CouponPickFragment.COUPON_ITEM_EXIST , true);
                    intent.putExtra(CouponPickFragment.COUPON_ITEM_TYPE , Integer.valueOf(res3));
                    intent.putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG , "true".equals(res4));
                    startActivity(intent);
                    break;
            }
        } else {
            showToast(bean.getError()
                    .getMessage());
        }
    }


    /**
     * 获取雷达消息
     */
    private void pickIndividual(String title , String isRedBao , Marker marker) {
        // Sends the VIP flag with the id. PickWheatPickCouponCallback receives this fragment, the
        // red-bag string and the marker.
        mPickCouponResultBeanCall1 = RetrofitManager.webApi(CouponQueryMS.class)
                .pickIndividual(title , SpUtil.getBoolean("user_is_vip"));
        mPickCouponResultBeanCall1.enqueue(new PickWheatPickCouponCallback(this , isRedBao , marker));
    }

    /**
     * 定位回调
     *
     * @param aMapLocation
     */
    @Override
    public void locatioin(AMapLocation aMapLocation) {
        // The fix is stored before changeMapPickScope and uploadLocation, which both read it. The
        // animation pauses and the flag is set because the camera is about to centre on the user.
        listener.onLocationChanged(aMapLocation);
        mLatLngLocation = new LatLng(aMapLocation.getLatitude() , aMapLocation.getLongitude());
        mLocationAnimUtil.pause();
        isClickLocation = true;
        addMapProvider(aMapLocation);
        changeMapPickScope();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(pickOrgZoom));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLngLocation ,
                pickOrgZoom));
        uploadLocation();
    }

    final void toActivity(PickCouponResultBean bean , String isRedBag) {
        // Reloads the markets before the null-activity check, so the refresh happens even if no
        // page opens. The red-bag flag is true only for the exact string "true".
        loadMarkets(mLatLngLocation);
        PickCouponResultBean.ResultBean result = bean.getResult();
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity() , CouponChatInfoActivity.class);
        intent.putExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID , result.getCouponID());
        intent.putExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID , result.getGroupID());
        intent.putExtra(CouponPickFragment.COUPON_ITEM_TYPE , result.getType());
        intent.putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG , isRedBag.equals("true"));
        startActivityForResult(intent , 103);
    }

    private void addMapProvider(final AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Each fix replaces the provider with one that captures that fix. requestLocation
            // answers at once from it, and openMap opens MapDetailsActivity with the given
            // coordinates only after this fragment has had a fix.
            NimUIKit.setLocationProvider(new LocationProvider() {
                @Override
                public void requestLocation(Context mContext , final Callback callback) {
                    callback.onSuccess(aMapLocation.getLongitude() ,
                            aMapLocation.getLatitude() , aMapLocation.getAddress());

                }

                @Override
                public void openMap(Context context , double longitude , double latitude
                        , String address) {
                    if (mLatLngLocation != null) {
                        Intent intent = new Intent(context , MapDetailsActivity.class);
                        intent.putExtra(LAT_LNG_LOCATION_LATITUDE , latitude);
                        intent.putExtra(LAT_LNG_LOCATION_LONGITUDE , longitude);
                        intent.putExtra(LAT_LNG_LOCATION_ADDRESS , address);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    //根据缩放级别计算加载数据的范围
    private int dispatcherDistance(float zoom) {
        // The zoom is truncated, so 15.5 and 15.0 both map to 1000 m and a VIP zoom of 13.5 maps
        // to 2000 m. Levels 14 and 13 share 2000, levels 4 and 3 share 2000000, and anything below
        // 3 gets 5000000.
        int zoom1 = (int) zoom;
        if ((zoom1) >= 19) {
            return 50;
        } else if ((zoom1) == 18) {
            return 100;
        } else if ((zoom1) == 17) {
            return 200;
        } else if ((zoom1) == 16) {
            return 500;
        } else if ((zoom1) == 15) {
            return 1000;
        } else if ((zoom1) == 14) {
            return 2000;
        } else if ((zoom1) == 13) {
            return 2000;
        } else if ((zoom1) == 12) {
            return 5000;
        } else if ((zoom1) == 11) {
            return 10000;
        } else if ((zoom1) == 10) {
            return 20000;
        } else if ((zoom1) == 9) {
            return 50000;
        } else if ((zoom1) == 8) {
            return 100000;
        } else if ((zoom1) == 7) {
            return 200000;
        } else if ((zoom1) == 6) {
            return 500000;
        } else if ((zoom1) == 5) {
            return 1000000;
        } else if ((zoom1) == 4) {
            return 2000000;
        } else if ((zoom1) == 3) {
            return 2000000;
        } else {
            return 5000000;
        }
    }
}
