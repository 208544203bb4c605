// Stand-in for LoadSir (not served here): holds the registered state callbacks and wraps target views in a LoadService.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadSir {

    private static LoadSir sDefault;
    private final Map<Class<? extends Callback>, Callback> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = builder.mCallbacks;
        mDefaultCallback = builder.mDefaultCallback;
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            sDefault = new LoadSir(new Builder());
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        // The target is cast straight to View, so passing an Activity throws a ClassCastException;
        // LoadSir accepts an Activity as well as a View.
        return new LoadService((View) target, mCallbacks, mDefaultCallback, onReloadListener);
    }

    public static class Builder {
        private final Map<Class<? extends Callback>, Callback> mCallbacks = new LinkedHashMap<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            sDefault = new LoadSir(this);
        }
    }
}
