/*
 * Keeps a stack of activity controllers, top last, beside a parallel list of the intents that
 * started them, so index i in one matches index i in the other. launch pushes a new screen and
 * waitFor drives everything else. Each pass of waitFor idles the main looper, then follow launches
 * activities the app has started and pops finished ones, returning each result to the caller
 * below. reached stamps lastChange and appends to screens, which settle relies on. The view
 * lookups search shown dialogs first and then the current activity.
 */
package com.welmelin.maixiaojian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the start and the tests: launches activities, follows each one the app starts,
 * hands results back, runs the main looper while real threads (network, timers) finish, and finds views.
 */
public class AppDriver {

    /**
     * Entries are added and removed together with starts, so a finished activity's start intent
     * can be handed back with its result.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> starts = new ArrayList<>();
    /**
     * Records each activity reached, in order, including a caller that is shown again after the
     * screen above it finishes.
     */
    public final List<String> screens = new ArrayList<>();
    public boolean print;
    private long lastChange;

    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        // frames only as the clock moves: else a running marquee draws frame after frame within one idle, for ever
        ShadowChoreographer.setPaused(true);
        // The screen below is paused before the new one is set up and stopped only after its first
        // frames, the order Android uses for a covering activity.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // its first frames: layout
        if (below != null) {
            below.stop();
        }
        stack.add(c);
        starts.add(intent);
        reached(c.get());
        return c.get();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for the given real milliseconds, following started and finished activities. */
    public void run(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the app until the condition holds; false when time ran out. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        // The deadline is real wall-clock time. Each pass idles 100 ms of the looper's clock plus
        // a 15 ms real sleep, so looper time and real time need not match.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once and reports false without checking the
                // condition again.
                return false;
            }
        }
        // A last check after the deadline lets a condition that became true during the final sleep
        // still count.
        return condition.getAsBoolean();
    }

    /** Runs the app until no new screen has come for 4 s (the screen waits for the user), 30 s at most. */
    public void settle() {
        // For example, if the last screen arrived at 2 s, this returns at about 6 s. If screens
        // keep arriving, it gives up at 30 s.
        waitFor(() -> System.currentTimeMillis() - lastChange > 4000, 30000);
    }

    public boolean waitForActivity(Class<? extends Activity> cls, long millis) {
        return waitFor(() -> cls.isInstance(current()), millis);
    }

    private void follow() {
        Intent next;
        // Drains every intent the app has started. launch may start further activities, so the
        // loop runs until the queue is empty.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;   // a system screen (permission request, picker): not the app's
            }
            try {
                launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                // A component naming a class that cannot be loaded stops the run instead of being
                // skipped.
                throw new IllegalStateException(e);
            }
        }
        // Walks from the top down, so removing index i never shifts an entry that has not been
        // visited yet.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                // Only the top screen is still resumed, so only it is paused and stopped. Lower
                // screens were already stopped by launch and are only destroyed.
                boolean top = i == stack.size() - 1;
                ActivityController<? extends Activity> c = stack.remove(i);
                Intent start = starts.remove(i);
                (top ? c.pause().stop() : c).destroy();
                // A result is delivered only when the removed screen was the top and a caller lies
                // beneath it. For example, with [Main, Pay], if Pay finishes then Main gets Pay's
                // result and is restarted. If Main finishes under Pay, nothing is delivered.
                if (i > 0 && i == stack.size()) {
                    Activity caller = stack.get(i - 1).get();
                    shadowOf(caller).receiveResult(start, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    stack.get(i - 1).restart().resume();
                    reached(caller);
                }
            }
        }
    }

    private void reached(Activity a) {
        lastChange = System.currentTimeMillis();
        if (print) {
            System.out.println("== " + a.getClass().getSimpleName() + " ==");
        }
        screens.add(a.getClass().getSimpleName());
    }

    // ---- what the screen shows ----

    public List<View> roots() {
        // Dialogs come first, so a shown dialog view wins over the activity behind it.
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        return out;
    }

    public String shown() {
        return String.join(" | ", texts());
    }

    private static void collect(View v, List<String> out) {
        // isShown fails for hidden views and for views under hidden parents, so a whole hidden
        // subtree is skipped.
        if (!v.isShown()) {
            return;
        }
        // Empty texts are left out, so shown() joins only visible, non-empty labels.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- acting as a user ----

    public <T extends View> T view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        // A shown match in any root wins. Otherwise the first root containing the id gives a
        // possibly hidden view, and if none does, the error lists what the screen shows.
        View any = null;
        for (View root : roots()) {
            View v = find(root, id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
            any = any == null ? root.findViewById(id) : any;
        }
        if (any != null) {
            return (T) any;
        }
        throw new AssertionError("no view '" + idName + "' on " + current() + ": " + shown());
    }

    /** The first shown view with this id. */
    private static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String idName) {
        View v = view(idName);
        if (!v.performClick()) {
            v.callOnClick();
        }
        // The click may start work or an activity, so the app runs for 300 ms to follow them.
        run(300);
    }

    public void type(String idName, String text) {
        EditText e = view(idName);
        e.setText(text);
        run(100);
    }

    public void page(String idName, int page) {
        ViewPager pager = view(idName);
        pager.setCurrentItem(page, false);
        run(300);
    }

    /** Steps of the form tap:ID, type:ID=TEXT, page:ID=N, wait:MILLIS. */
    public void step(String step) {
        // The text is split at the first ':' and the argument at the first '=', so
        // "type:query_et=a=b" types "a=b". A step without ':' makes indexOf return -1 and
        // substring throw.
        String kind = step.substring(0, step.indexOf(':'));
        String arg = step.substring(step.indexOf(':') + 1);
        String[] kv = arg.split("=", 2);
        switch (kind) {
            case "tap": tap(arg); break;
            case "type": type(kv[0], kv[1]); break;
            case "page": page(kv[0], Integer.parseInt(kv[1])); break;
            case "wait": run(Long.parseLong(arg)); break;
            default: throw new IllegalArgumentException(step);
        }
    }

    public void screenshot(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        // Each side is at least 1 pixel, because a view that was never laid out has size 0 and a
        // bitmap cannot be 0 wide or high.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
