/*
 * The callback always runs on the main looper, whichever thread calls execute, and receives either
 * a non-empty province list or a failure.
 */
package com.welmelin.maixiaojian.mode.wheelpicker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmelin.maixiaojian.mode.wheelpicker.entity.Province;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/** Loads the province/city/county list from the asset city.json on a worker thread. */
public class AddressInitTask {

    public interface InitCallback {
        void onDataInitSuccess(ArrayList<Province> data);

        void onDataInitFailure();
    }

    private final Activity activity;
    private final InitCallback callback;

    public AddressInitTask(Activity activity, InitCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void execute() {
        // The handler is built from the main looper, so execute can be called from any thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<Province> data = null;
            try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
                // The TypeToken subclass keeps the generic list type that Gson needs in order to
                // build Province elements.
                data = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
                }.getType());
            } catch (Exception ignored) {
            }
            final ArrayList<Province> result = data;
            main.post(() -> {
                // A null result from a read or parse error and an empty list both go to
                // onDataInitFailure.
                if (result != null && !result.isEmpty()) {
                    callback.onDataInitSuccess(result);
                } else {
                    callback.onDataInitFailure();
                }
            });
        }).start();
    }
}
