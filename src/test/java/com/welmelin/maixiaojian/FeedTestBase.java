/*
 * Shared helpers for the feed and people tests: openFeed logs in and opens the feed tab of the
 * main screen, later clears ClickUtil's double-tap guard, and text, find and row locate views by
 * what they show. shown and icon read a view's text or drawable resource, and post and has read
 * the backend.
 */
package com.welmelin.maixiaojian;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.view.activity.MainActivity;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the feed and people tests share: a tall screen, the feed opened as the app does, finding views by their text. */
@Config(qualifiers = "w360dp-h1600dp")
abstract class FeedTestBase extends AppTestBase {

    protected void openFeed(String user) {
        loginAs(user);
        driver.launch(MainActivity.class, new Intent());
        driver.tap("maiqu_tv");
    }

    /** The 2 s guard of ClickUtil against double taps: as if the user waited. */
    protected void later() {
        try {
            // lastClickTime is a private static field, hence the null target; zero makes the next
            // tap look long after the last.
            Field f = ClickUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected TextView text(String text) {
        return text(driver.roots(), text);
    }

    protected TextView text(List<View> roots, String text) {
        for (View root : roots) {
            TextView t = find(root, text);
            if (t != null) {
                return t;
            }
        }
        throw new AssertionError("no '" + text + "' on " + driver.shown());
    }

    protected static TextView find(View v, String text) {
        // A hidden view hides its whole subtree, so nothing under it can match; the search is
        // depth first and returns the first match in child order.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The list row (child of a RecyclerView) holding a view. */
    protected static View row(View v) {
        // Climbs until the parent is a RecyclerView, so the row returned is the list's direct
        // child.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    protected String shown(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    protected boolean shows(String text) {
        return driver.waitFor(() -> driver.texts().contains(text), 5000);
    }

    protected int icon(String id) {
        // Robolectric's shadow gives the resource id the drawable was created from, which the
        // tests compare with a selected icon.
        return shadowOf(((ImageView) driver.view(id)).getDrawable()).getCreatedFromResId();
    }

    protected JsonObject post(String id) {
        return backend.find("posts", "id", id);
    }

    protected static boolean has(JsonArray a, String v) {
        // Matches the quoted value anywhere in the serialized array, so a user id in likes or
        // dislikes is found as a string element.
        return a.toString().contains("\"" + v + "\"");
    }
}
