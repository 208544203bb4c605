/*
 * Base class for fragments that builds the view in onCreateView. The subclass returns its view, an
 * optional refresh list under fragment_list_fl is configured, and the whole view is wrapped by the
 * default LoadSir service, whose retry action calls reload. initView runs after that wrapping, so
 * mLoadService and the list fields are ready inside it. The activity-start helpers always go
 * through startActivityForResult, even when no result is wanted, and typed extras follow the same
 * setValueToIntent rules as in BaseActivity.
 */
package com.welmelin.maixiaojian.mode.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;

import java.util.Map;

/**
 * <p>Description  : Fragment封装。</p>
 *
 */


public abstract class BaseFragment extends Fragment {

    /**
     * Taken from getContext in onCreateView; the keyboard and inflate helpers use it, so they
     * depend on onCreateView having run.
     */
    protected Context mContext;

    /**
     * Must return a non-null view, because onCreateView searches it and hands it to LoadSir.
     */
    protected abstract View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Called when the user taps retry on a LoadSir state page.
     */
    protected abstract void reload();

    protected LoadService mLoadService;

    protected View mView;
    protected SmartRefreshLayout mSmart_refresh_layout;
    /**
     * Null unless the view contains fragment_list_fl with coupon_list inside it.
     */
    protected RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();

        mView = getContentViewId(inflater, savedInstanceState);

        FrameLayout fragmentListFl = (FrameLayout) mView.findViewById(R.id.fragment_list_fl);
        if (fragmentListFl != null) {
            mSmart_refresh_layout = (SmartRefreshLayout) fragmentListFl.findViewById(R.id.smart_refresh_layout);
            if (mSmart_refresh_layout != null) {
                // Same refresh settings as in BaseActivity: content follows the header, touches
                // are blocked while refreshing, and load-more starts automatically only when the
                // list fills the screen.
                mSmart_refresh_layout.setEnableHeaderTranslationContent(true);
                mSmart_refresh_layout.setDisableContentWhenRefresh(true);
                mSmart_refresh_layout.setEnableAutoLoadmore(true);
                mSmart_refresh_layout.setEnableScrollContentWhenLoaded(true);
                mSmart_refresh_layout.setEnableScrollContentWhenRefreshed(true);
                mSmart_refresh_layout.setEnableLoadmoreWhenContentNotFull(false);
                mSmart_refresh_layout.setEnableFooterFollowWhenLoadFinished(true);
            }
            mRecyclerView = (RecyclerView) fragmentListFl.findViewById(R.id.coupon_list);
        }
        // Registering wraps mView in LoadSir's load layout, and that layout, not mView, must be
        // what onCreateView returns.
        mLoadService = LoadSir.getDefault().register(mView, (Callback.OnReloadListener) v -> reload());
        initView(savedInstanceState);
        return mLoadService.getLoadLayout();
    }

    //通用显示toast.
    public void showToast(String message) {
        Context context = getContext();
        // getContext is null once the fragment is detached, so a late callback shows nothing
        // instead of crashing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 隐藏键盘
     *
     * @param editText
     */
    public void hideInputMethod(EditText editText) {
        SystemUtils.hideInputMethod(mContext, editText);
    }

    /**
     * 显示键盘
     *
     * @param editText
     */
    public void showInputMethod(EditText editText) {
        SystemUtils.showInputMethod(mContext, editText);
    }

    public View inflate(@LayoutRes int res) {
        return inflate(res, null);
    }

    protected View inflate(@LayoutRes int res, @Nullable ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(res, root);
    }

    /**
     * 跳转到某页面
     */
    public void startActivity(Class clazz) {
        // Request code 111 makes this fragment's onActivityResult fire when the target returns,
        // and lets it tell these starts apart from code 112.
        startActivityForResult(new Intent(mContext, clazz), 111);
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
     * 跳转到某页面，携带数据
     */
    public void startActivity(Class clazz, String key, Object value) {
        Intent intent = new Intent(mContext, clazz);
        intent = setValueToIntent(intent, key, value);
        // Request code 112 marks starts that carried a single extra.
        startActivityForResult(intent, 112);
    }

    /**
     * 跳转到其它Activity,携带数据
     *
     * @param clazz
     * @param map
     * @param requestCode
     */
    protected void startActivityForResult(Class clazz, Map<String, Object> map, int requestCode) {
        // map must not be null. Each entry is added by the type rules of setValueToIntent, and
        // unsupported values are skipped without an error.
        Intent intent = new Intent(mContext, clazz);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            setValueToIntent(intent, entry.getKey(), entry.getValue());
        }
        startActivityForResult(intent, requestCode);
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
        // Anything not listed below, including null, is ignored, and the intent comes back
        // unchanged.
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
