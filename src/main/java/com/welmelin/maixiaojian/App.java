/*
 * Sets up process-wide services once, when the application starts, and hands them out through
 * static getters to code that has no Context of its own. onCreate stores the application context,
 * a Handler and the id of the thread running onCreate. It then sets up logging, the LitePal
 * database, the LoadSir page states, the QQ and WeChat entry objects and NIMClient. The getters
 * return null or zero until onCreate has run. A custom-notification observer turns incoming
 * payloads into NotificationBean rows stored locally.
 */
package com.welmelin.maixiaojian;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.kingja.loadsir.core.LoadSir;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.welmelin.maixiaojian.mode.bean.NotificationBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.util.other_util.GsonUtil;
import com.welmelin.maixiaojian.view.activity.WelcomeActivity;

import org.litepal.LitePal;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class App extends Application {

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //联系人列表是否需要刷新
    public static boolean isRefreshContact = false;
    public static DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    /**
     * Holds the application context, not an Activity, so keeping it in a static field does not
     * keep any screen alive.
     */
    private static Context mContext;
    private static Handler mHandler;
    private static long mMainThreadId;
    private static Tencent mTencent;
    private static IWXAPI mIwxapi;
    /**
     * Formats as year/month/day then hour:minute:second on a 24-hour clock.
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // new Handler() binds to the looper of the calling thread, and Application.onCreate runs
        // on the main thread, so work posted through getHandler runs there.
        mHandler = new Handler();
        // Saves the thread id of the main thread, since onCreate runs there, so getMainThreadId
        // can report it.
        mMainThreadId = Process.myTid();
        Logger.addLogAdapter(new AndroidLogAdapter());
        LitePal.initialize(this);
        // LoadSir is configured for the whole app, with the loading state as the default a
        // registered view starts in.
        LoadSir.beginBuilder()
                .addCallback(new UILoadingCallback())
                .addCallback(new UIEmptyCallback())
                .addCallback(new UIErrorCallback())
                .setDefaultCallback(UILoadingCallback.class)
                .commit();
        mTencent = Tencent.createInstance(QQ_APP_ID, mContext);
        mIwxapi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        // Registers the app id with the WeChat client before any share or pay request is sent.
        mIwxapi.registerApp(WX_APP_ID);
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        //点击通知栏消息进入WelcomeActivity
        options.statusBarNotificationConfig.notificationEntrance = WelcomeActivity.class;
        // Must run before the getService call below; no login info is passed at startup.
        NIMClient.init(this, null, options);
        //互动消息: 收到的透传通知(SendAttachMsg)存入本地
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notification -> {
            NotificationBean bean = GsonUtil.GsonToBean(notification.getContent(), NotificationBean.class);
            if (bean.getAction() != null) {
                bean.save();
            }
        }, true);
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    public static Tencent getmTencent() {
        return mTencent;
    }

    public static IWXAPI getmIwxapi() {
        return mIwxapi;
    }

    public static SimpleDateFormat getSimpleDateFormat() {
        return mSimpleDateFormat;
    }
}
