/*
 * Base class for screens: it sets up a portrait layout, an optional title bar with a back button,
 * an optional pull-to-refresh list area and status-bar styling, registers with ActivityController,
 * and then hands off to the subclass. onCreate fixes the order of these steps: the subclass layout
 * is set, standard view ids are looked up, ButterKnife binds, initView runs, and only then are the
 * full-screen and status-bar flags applied and setListener called. The list views found under
 * fragment_list_fl go into one ViewControlUtil that subclasses share. Toast throttling keeps
 * static state, so it spans all activities in the process. The loading dialog, keyboard helpers
 * and startActivity overloads work per instance.
 */
package com.welmelin.maixiaojian.mode.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.ActivityController;
import com.welmelin.maixiaojian.mode.MxjStatusBarUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.ViewControlUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>Description  : Activity基类，统一初始化布局、标题栏、列表刷新控件及状态栏。</p>
 *
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the savedInstanceState passed to onCreate, null on a first launch.
     */
    protected Bundle mBundle;

    /**
     * Layout id given to setContentView; returning 0 skips the content view and with it every
     * toolbar and list lookup in onCreate.
     */
    protected abstract int getLayoutResId();              //设置视图

    /**
     * Called once from onCreate after the layout, ButterKnife and toolbar are ready, but before
     * the full-screen and status-bar flags are read, so it may still change those two flags.
     */
    protected abstract void initView(Bundle savedInstanceState);   //初始化

    /**
     * Called last in onCreate, after initView, so views prepared there can receive their
     * listeners.
     */
    protected abstract void setListener();              //监听器

    /**
     * Both list fields stay null unless the layout contains fragment_list_fl with these child ids.
     */
    protected SmartRefreshLayout mSmart_refresh_layout;
    public RecyclerView mCoupon_list;


    //是否需要显示状态栏
    protected boolean isShowStatusBar = true;
    //是否全屏
    protected boolean isFullScreen = false;
    //是否显示返回按钮
    protected boolean isShowBack = true;

    /**
     * This flag and the full-screen flag are read after initView returns, so setting them from
     * initView still takes effect.
     */
    public void setShowStatusBar(boolean showStatusBar) {
        isShowStatusBar = showStatusBar;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * The back flag is read before initView, so this must run before super.onCreate to have any
     * effect.
     */
    public void setShowBack(boolean showBack) {
        isShowBack = showBack;
    }


    protected View mLoading_ll;
    protected View mError_tv;
    protected TextView mEmpty_tv;
    protected View mEmpty_ll;
    protected ImageView mEmpty_iv;
    /**
     * Null when the layout has no fragment_list_fl; otherwise built in onCreate from the loading,
     * empty, error and list views.
     */
    public ViewControlUtil mViewControlUtil;

    //Toolbar
    protected TextView mToolTextView;
    private RelativeLayout mToolbarLl;


    /**
     * Set to this at the start of onCreate; inflate and the startActivity overloads build from it.
     */
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mBundle = savedInstanceState;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
            mToolbarLl = (RelativeLayout) findViewById(R.id.toolbar_rl);
            FrameLayout fragmentListFl = (FrameLayout) findViewById(R.id.fragment_list_fl);
            if (fragmentListFl != null) {
                mSmart_refresh_layout = (SmartRefreshLayout) fragmentListFl.findViewById(R.id.smart_refresh_layout);
                if (mSmart_refresh_layout != null) {
                    // The content moves with the header, touches are blocked while refreshing,
                    // load-more starts automatically at the list end but not while the list is
                    // shorter than the screen, and the content scrolls after refresh and load
                    // finish.
                    mSmart_refresh_layout.setEnableHeaderTranslationContent(true);
                    mSmart_refresh_layout.setDisableContentWhenRefresh(true);
                    mSmart_refresh_layout.setEnableAutoLoadmore(true);
                    mSmart_refresh_layout.setEnableScrollContentWhenLoaded(true);
                    mSmart_refresh_layout.setEnableScrollContentWhenRefreshed(true);
                    mSmart_refresh_layout.setEnableLoadmoreWhenContentNotFull(false);
                    mSmart_refresh_layout.setEnableFooterFollowWhenLoadFinished(true);
                }

                mCoupon_list = (RecyclerView) fragmentListFl.findViewById(R.id.coupon_list);
                mEmpty_ll = fragmentListFl.findViewById(R.id.empty_ll);
                mEmpty_tv = (TextView) fragmentListFl.findViewById(R.id.empty_tv);
                mEmpty_iv = (ImageView) fragmentListFl.findViewById(R.id.empty_iv);
                mError_tv = fragmentListFl.findViewById(R.id.error_tv);
                mLoading_ll = fragmentListFl.findViewById(R.id.loading_ll);
                // Any of these views is null if its id is missing, since findViewById returns null
                // for an absent id.
                mViewControlUtil = new ViewControlUtil(mLoading_ll, mEmpty_ll, mError_tv, mCoupon_list);
            }

        }
        // Binds after setContentView so annotated view fields find the inflated views.
        ButterKnife.bind(this);
        // When toolbar_rl is present, the layout must also contain back_iv, because both branches
        // below call it without a null check.
        if (mToolbarLl != null) {
            mToolTextView = (TextView) findViewById(R.id.toolbar_title);
            if (isShowBack) {
                findViewById(R.id.back_iv).setOnClickListener(v -> finish());
            } else {
                findViewById(R.id.back_iv).setVisibility(View.GONE);
            }
        }
        initView(savedInstanceState);
        //全屏设置，隐藏窗口所有装饰
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Uses MxjStatusBarUtil light mode where it reports that the status-bar font can change;
        // otherwise it falls back to a white status-bar colour.
        if (isShowStatusBar) {
            if (MxjStatusBarUtil.isSupportStatusBarFontChange()) {
                MxjStatusBarUtil.setStatusBarLightMode(this);
            } else {
                StatusBarUtil.setColor(this, Color.WHITE);
            }
        }
        setListener();

        // Registered after all setup and removed again in onDestroy.
        ActivityController.addActivity(this);
    }

    protected void setToolBarTitle(String title) {
        // Does nothing before onCreate has found toolbar_title, and does nothing for null or empty
        // titles.
        if (mToolTextView != null && !TextUtils.isEmpty(title)) {
            mToolTextView.setText(title);
        }
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call before returning, which pins the font
        // scale at 1, so text sizes ignore the system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
    }

    /**
     * 严格按照该方法对应名称的在onResume方法里面调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tells Glide's request manager for this activity to pause its loads while the activity is
        // stopped.
        Glide.with(this).onStop();
    }

    //通用显示toast.
    public void showShortToast(final String message) {
        // The emptiness check and the toast both run inside the task handed to
        // UIUtils.postTaskSafely; null or empty messages show nothing.
        UIUtils.postTaskSafely(() -> {
            if (!TextUtils.isEmpty(message)) {
                showToast(message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Holds only the dialog from the latest showLoading call, so an earlier dialog can no longer
     * be reached by dismissLoading.
     */
    private MaterialDialog mLoadingDialog;

    /**
     * show加载dialog
     */
    protected void showLoading() {
        // isDestroyed exists only from API 17, so older devices never get a loading dialog. A
        // destroyed activity gets none either, because showing a window for it would fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
            mLoadingDialog = new MaterialDialog.Builder(this).canceledOnTouchOutside(false).content("正在加载...")
                    .progress(true, 0).show();
        }
    }

    /**
     * 隐藏加载dialog
     */
    protected void dismissLoading() {
        // Does nothing if showLoading never built a dialog; the reference is kept after
        // dismissing.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Window in milliseconds within which repeating the same toast text is suppressed.
     */
    public static final int DOUBLE_CLICK_TIME = 2000;
    /**
     * These fields are static, so the throttling is shared by all activities. oneTime is the time
     * of the previous call and twoTime the time of the current one.
     */
    private static long twoTime = 0;
    private static long oneTime = 0;
    private static String oldMsg;
    private static Toast mToast;

    /**
     * 避免toast在短时间多次弹出
     *
     * @param msg
     * @param duration
     */
    private void showToast(String msg, int duration) {

        if (mToast == null) {//只有mToast==null时才重新创建，否则只需更改提示文字
            mToast = Toast.makeText(getApplicationContext(), msg, duration);
            mToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // Example: the previous call was at 5000 ms and the same text comes again at 6500 ms,
            // a gap of 1500 ms, not above 2000, so nothing shows. A further call at 7100 ms is
            // only 600 ms after 6500 and is suppressed as well, because oneTime moves forward on
            // every call, whether or not a toast was shown.
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > DOUBLE_CLICK_TIME) {
                    mToast = Toast.makeText(getApplicationContext(), msg, duration);
                    mToast.show();
                }
            } else {
                // A different text always shows at once and becomes the text later calls are
                // compared against.
                oldMsg = msg;
                mToast = Toast.makeText(getApplicationContext(), msg, duration);
                mToast.show();
            }
        }
        oneTime = twoTime;
    }


    /**
     * 退出登录时或判断联网失败时需要取消提示
     */
    protected void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            // Clearing the reference makes the next showToast take the create branch.
            mToast = null;
        }
    }

    /**
     * 关闭键盘事件
     */
    public void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 自动打开键盘
     *
     * @param mEtSearch
     */
    public void autoKeyboard(final EditText mEtSearch) {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        //请求焦点
        mEtSearch.requestFocus();
        //开启延时任务，打开软键盘
        Timer timer = new Timer();
        // The 300 ms delay lets the focus request settle before the keyboard is asked for. The
        // task runs on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtSearch, 0);
            }
        }, 300);
    }


    public View inflate(@LayoutRes int res) {
        // With a null root, the layout's root LayoutParams are not applied and the view is not
        // attached to anything.
        return inflate(res, null);
    }

    protected View inflate(@LayoutRes int res, @Nullable ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(res, root);
    }

    /**
     * 跳转到其它Activity
     *
     * @param clazz 目标Activity Class
     */
    public void startActivity(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    /**
     *
     * 跳转到某页面,关闭当前activity
     */
    protected void startActivityAndKill(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        // finish comes after startActivity, so the current screen leaves the back stack while the
        // new one opens.
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到其它Activity,并获取返回值
     *
     * @param clazz
     * @param requestCode
     */
    protected void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到其它Activity,携带数据
     *
     * @param clazz
     * @param key
     * @param value
     */
    public void startActivity(Class clazz, String key, Object value) {
        Intent intent = new Intent(mContext, clazz);
        // For unsupported value types, and for null, the intent is sent without this extra.
        intent = setValueToIntent(intent, key, value);
        startActivity(intent);
    }


    /**
     * 设置支持类型参数
     * 考虑可拓展性
     *
     * @param intent
     * @param key
     * @param value
     */
    private Intent setValueToIntent(Intent intent, String key, Object value) {
        // Types are checked in order. Boxed arrays such as Integer[] have no typed putExtra
        // overload and are stored through the Serializable one, so the receiver must read them
        // with getSerializableExtra rather than with the primitive-array getters.
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Boolean[]) {
            intent.putExtra(key, (Boolean[]) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof String[]) {
            intent.putExtra(key, (String[]) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Integer[]) {
            intent.putExtra(key, (Integer[]) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Long[]) {
            intent.putExtra(key, (Long[]) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Double[]) {
            intent.putExtra(key, (Double[]) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Float[]) {
            intent.putExtra(key, (Float[]) value);
        }
        return intent;
    }

}
