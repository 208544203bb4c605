package com.welmelin.maixiaojian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the coupon tests share: waiting for a text or a toast, finding a list item by its text. */
public abstract class CouponTestBase extends AppTestBase {

    /**
     * Polls for up to 8 s and returns false on timeout, so callers must assert the result.
     */
    boolean shows(String text) {
        return driver.waitFor(() -> driver.texts().contains(text), 8000);
    }

    boolean toast(String text) {
        // Matches only the latest toast, and only on exact text.
        return driver.waitFor(() -> text.equals(driver.toast()), 8000);
    }

    /** The list item (a RecyclerView child) showing this text. */
    View item(String text) {
        for (View root : driver.roots()) {
            View v = find(root, text);
            // Climbs from the matching text to the direct child of a RecyclerView, so the click
            // reaches the item's own listener.
            while (v != null && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no item '" + text + "': " + driver.shown());
    }

    private static View find(View v, String text) {
        // Depth-first search: the first visible TextView with exactly this text wins, and hidden
        // views are skipped.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
