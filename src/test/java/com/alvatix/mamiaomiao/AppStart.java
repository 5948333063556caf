/*
 * Drives the app from its launch in Robolectric, printing every screen and replaying taps and
 * typing taken from system properties. The activities opened so far form a stack in screens, each
 * paired with the controller that moves it through its lifecycle, and open pushes a new one after
 * pausing and stopping the top. settle pumps the main looper, opens activities the app started and
 * destroys finishing ones, handing a finished top's result to the screen below before resuming it.
 * show settles and then prints, while roots and dialogs decide where each tap searches, with
 * dialogs before the screen.
 */
package com.alvatix.mamiaomiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start (README): the stand-in server, then MainActivity as Android launches it (launcher intent, or the
 * link in -Dlink); prints each screen (activity, visible texts, dialogs, toast) and taps the texts in -Dtaps
 * (comma-separated; "hint=value" types the value into the field showing that hint or text).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The top of the stack is peek(): open pushes, and settle removes finishing screens wherever
     * they sit.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Keyed by activity instance: every pushed screen gets an entry, which is dropped when settle
     * destroys that screen.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /**
     * The last toast text printed, so a toast that is still the latest on the next show is not
     * printed again.
     */
    private String toast;

    @Test
    public void start() {
        // Starting the server first sets the mmm.server property printed on the next line.
        Shop.store();
        System.out.println("stand-in server: " + System.getProperty("mmm.server"));
        // An empty link means the launcher intent for the app's own package.
        String link = System.getProperty("link", "");
        open(link.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        show();
        // An empty property splits into one empty entry, and "a,,b" gives an empty entry between
        // its two texts; both are skipped below.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) continue;
            // The limit of 2 keeps any later equals sign in the value, so "x=a=b" types "a=b" into
            // the field showing "x".
            String[] typed = text.split("=", 2);
            System.out.println((typed.length == 2 ? "> type " : "> tap ") + text);
            View v = null;
            // The first root with a match wins, and dialogs come before the screen, so a text on a
            // dialog hides the same text beneath it. When typing, the matching field itself is
            // returned; when tapping, the search climbs to its nearest clickable ancestor.
            for (View root : roots()) if (v == null) v = Shop.find(root, typed[0], typed.length == 2);
            // A miss is only printed, and the run goes on with the next entry.
            if (v == null) System.out.println("  (nothing to " + (typed.length == 2 ? "type into" : "tap") + " shows \"" + typed[0] + "\")");
            else if (typed.length == 2) ((TextView) v).setText(typed[1]);
            else Shop.click(v);
            show();
        }
    }

    private void open(Intent intent) {
        // An intent that no activity answers is printed and left alone, and nothing is pushed.
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null) {
            System.out.println("  (starts outside the app: " + intent + ")");
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
            // Only the current top is resumed, so only it is paused and stopped before the new
            // screen covers it.
            if (!screens.isEmpty()) controllers.get(screens.peek()).pause().stop();
            // setup takes the new activity through create, start and resume until it is visible,
            // so it may already have started other activities, which settle picks up.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(c.get(), c);
            screens.push(c.get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for two seconds of clock and real time: answers arrive, started screens open, ended ones close (the one below gets the result and comes back). */
    private void settle() throws InterruptedException {
        // Twenty rounds of 100 ms of looper clock; the sleep gives network threads time to post
        // their answers.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Drains every start the app recorded, including any made while open sets up a new
            // screen.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) open(next);
            // Iterates over a copy because screens changes inside the loop.
            for (Activity a : new ArrayList<>(screens)) {
                if (!a.isFinishing()) continue;
                // Only a finished top is still resumed; lower screens were already stopped by
                // open, so they go straight to destroy.
                boolean top = a == screens.peek();
                screens.remove(a);
                (top ? controllers.remove(a).pause().stop() : controllers.remove(a)).destroy();
                // A screen is exposed and gets a result only when the top one finished.
                if (!top || screens.isEmpty()) continue;
                try {
                    // Any RuntimeException thrown while handing over the result is ignored, and
                    // the exposed screen is brought back either way.
                    shadowOf(screens.peek()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                } catch (RuntimeException notForResult) {
                }
                controllers.get(screens.peek()).restart().resume();
            }
        }
    }

    private void show() {
        try {
            // Settling first makes the printout include the answers and screen changes caused by
            // the last step.
            settle();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        System.out.println("== " + (screens.isEmpty() ? "(no screen: the app ended)" : screens.peek().getClass().getName()));
        for (Dialog d : dialogs()) System.out.println("  [" + d.getClass().getSimpleName() + "] " + texts(d.getWindow().getDecorView()));
        if (!screens.isEmpty()) System.out.println("  " + texts(screens.peek().getWindow().getDecorView()));
        // A toast equal to the one last printed is skipped, so the same text shown twice in a row
        // prints once.
        if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast))
            System.out.println("  [toast] " + (toast = ShadowToast.getTextOfLatestToast()));
    }

    /** The dialogs showing over the top screen, latest first. */
    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // Inserting at index 0 reverses the shown order and puts the latest first; only
            // showing dialogs belonging to the top screen count.
            if (d.isShowing() && c == screens.peek()) out.add(0, d);
        }
        return out;
    }

    /** Where a tap lands: the showing dialogs, latest first, then the top screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        // The screen comes last, after every dialog.
        if (!screens.isEmpty()) roots.add(screens.peek().getWindow().getDecorView());
        return roots;
    }

    private static String texts(View root) {
        List<String> out = texts(root, new ArrayList<>());
        return out.isEmpty() ? "(no text)" : String.join(" | ", out);
    }

    private static List<String> texts(View v, List<String> out) {
        // A hidden view hides its whole subtree, because its children are never visited.
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) out.add(((TextView) v).getText().toString().trim());
        // Depth-first in child order, so the texts read in the order the layout nests them.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
