// Stand-in for LoadSir (not served here): a FrameLayout that takes the target view's place and shows either the
// target (success) or one callback's state view.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {

    private final FrameLayout mLoadLayout;
    private final View mTarget;
    private final Map<Class<? extends Callback>, Callback> mCallbacks;
    private final Map<Class<? extends Callback>, View> mStateViews = new HashMap<>();
    private final Callback.OnReloadListener mOnReloadListener;

    LoadService(View target, Map<Class<? extends Callback>, Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        mTarget = target;
        mCallbacks = callbacks;
        mOnReloadListener = onReloadListener;
        mLoadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mLoadLayout, index, params);
        }
        mLoadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    public FrameLayout getLoadLayout() {
        return mLoadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        View view = mStateViews.get(callback);
        if (view == null) {
            // A callback class never added to the builder makes get return null, so this throws a
            // NullPointerException; LoadSir instead throws an IllegalArgumentException naming the
            // missing callback.
            view = mCallbacks.get(callback).createRootView(mLoadLayout.getContext(), mOnReloadListener);
            mStateViews.put(callback, view);
            mLoadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        show(view);
    }

    public void showSuccess() {
        show(mTarget);
    }

    private void show(View view) {
        for (int i = 0; i < mLoadLayout.getChildCount(); i++) {
            View child = mLoadLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }
}
