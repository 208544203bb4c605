/*
 * Helpers for the wallet, store and order tests. They read u1's wallet and the newest order
 * directly from the backend tables. They also wait for and tap views by their trimmed text,
 * collect the shown texts of a view tree, and scroll a list until its adapter holds a given row
 * count. Lookups walk the view tree depth first and take the first shown TextView whose trimmed
 * text matches. tapText and tapInRow then climb from that view to a clickable view or a list row,
 * click it, and call driver.run(300) before the test goes on.
 */
package com.welmelin.maixiaojian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Wallet/store tests: rows of lists tapped by their text, lists scrolled to their end, the user's wallet. */
abstract class MoneyTestBase extends AppTestBase {

    JsonObject wallet() {
        return backend.find("wallets", "userId", "u1");
    }

    JsonObject lastOrder() {
        // Takes the last element of the orders table, so "latest" means the one appended last. An
        // empty table makes the index -1, and the get fails.
        return backend.table("orders").get(backend.table("orders").size() - 1).getAsJsonObject();
    }

    void waitText(String text) {
        // The failure message carries driver.shown(), so a timeout reports what was on screen
        // instead.
        assertTrue(text + " not in: " + driver.shown(), driver.waitFor(() -> shows(text), 8000));
    }

    boolean shows(String text) {
        // The match is exact after trimming, not a substring, so "待使用" does not match "待使用中".
        return driver.texts().stream().anyMatch(t -> t.trim().equals(text));
    }

    /** Taps the list row (or other clickable) showing this text. */
    void tapText(String text) {
        // Waiting first means the text has appeared before the view tree is searched for it.
        waitText(text);
        View v = find(driver.roots(), text);
        // Climbs until it reaches a clickable view or a direct child of a RecyclerView. A label
        // inside a list row therefore clicks its row, or a clickable container inside that row.
        while (!v.isClickable() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        driver.run(300);
    }

    /** Taps the view with this id inside the list row showing this text. */
    void tapInRow(View root, String text, String idName) {
        View row = find(root, text);
        // Stops at the direct child of the RecyclerView, which is the whole row that holds the
        // text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The id is resolved from its name at run time. Searching only inside the row means the
        // same id in other rows is not hit.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        row.findViewById(id).performClick();
        driver.run(300);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Keeps only shown, non-empty TextViews, adding each before its children. The list
        // therefore follows layout order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.isShown()) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View find(Iterable<View> roots, String text) {
        for (View root : roots) {
            View v = find(root, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        // Unlike texts, a hidden TextView with the text is skipped here. The first match in
        // depth-first order wins.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to its end (the load-more gesture) and waits until it holds this many rows. */
    void scrollToCount(String listId, int count) {
        RecyclerView list = driver.view(listId);
        // The large offset pushes past the last row in one call.
        list.scrollBy(0, 100000);
        // The count must be exact, so a page that loads more rows than expected fails too.
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() == count, 8000));
    }
}
