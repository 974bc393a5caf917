/*
 * Keeps its own back stack of activity controllers; after every command it lets the main looper
 * run, then follows any activity the top screen started or finished before printing. A screen
 * prints as the visible text of the topmost shown dialog, or else of the top activity, with each
 * list or banner pager on one line; tap and type find their targets among those same visible
 * views. The qualifier on the class gives a 1200 by 2400 dp screen, so lists lay out more rows to
 * print. main runs it through JUnitCore so Robolectric's runner builds the environment.
 */
package com.raldalia.danceapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * README's start (./start), not part of the test run: opens the manifest's launcher activity on
 * Robolectric, prints what each screen shows, and takes a person's commands from standard input:
 * "tap TEXT" (or "tap TEXT #N" for the Nth match), "type HINT=TEXT", "back", "quit".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2400dp")
public class StartApp {
    /**
     * The top of the deque is the screen shown; each push pauses and stops the one below.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Remembers the toast already printed so that it is printed only once.
     */
    private Toast lastToast;

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code is 0 only when run passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        push(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Repeats until a pass neither opens nor closes a screen, so a screen that starts another
        // right away is followed through.
        do {
            settle();
        } while (follow());
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // Ends when the last screen has finished, input ends or "quit" is read.
        while (!stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit")) {
            line = line.trim();
            System.out.println("> " + line);
            if (line.equals("back")) {
                Dialog dialog = dialog();
                // As on a device, back closes an open dialog before it reaches the activity.
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    stack.peek().get().onBackPressed();
                }
            } else if (line.startsWith("tap ")) {
                tap(line.substring(4));
            } else if (line.startsWith("type ") && line.contains("=")) {
                // The split limit of 2 keeps any further "=" in the text; every visible field
                // whose hint matches, ignoring case, gets that text.
                String[] parts = line.substring(5).split("=", 2);
                for (View view : find(root(), parts[0].trim())) {
                    ((EditText) view).setText(parts[1].trim());
                }
            } else {
                System.out.println("commands: tap TEXT [#N] | type HINT=TEXT | back | quit");
            }
            do {
                settle();
            } while (follow());
            // Back or a finish can empty the stack, leaving nothing to print.
            if (!stack.isEmpty()) {
                print();
            }
        }
    }

    private void push(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The current screen is paused and stopped before the new one is set up, the lifecycle
            // order a device uses.
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Opens what the top screen started and closes it if it finished, as the system would. */
    private boolean follow() throws ClassNotFoundException {
        // Read before any pop, since the started intent is recorded on the activity that was on
        // top.
        Intent next = shadowOf(stack.peek().get()).getNextStartedActivity();
        boolean finishing = stack.peek().get().isFinishing();
        if (finishing) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                // The screen beneath comes back through restart and resume.
                stack.peek().restart().resume();
            }
        }
        if (next != null) {
            push(next);
        }
        // True when the stack changed and a screen is left, so the caller settles again; a last
        // screen finishing with nothing started gives false.
        return (finishing && !stack.isEmpty()) || next != null;
    }

    /** Lets the main looper run until the replies are in and no progress dialog shows. */
    private void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        // Always runs at least 1 s, and up to 8 s while a progress dialog shows; a dialog gone at
        // 2.3 s ends the wait within one 10 ms step.
        while (System.currentTimeMillis() - start < 1000
                || (progressShowing() && System.currentTimeMillis() - start < 8000)) {
            // idleFor runs tasks on the looper's clock, and the real sleep lets network threads
            // deliver replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private Dialog dialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                // Keeps the last match, which is the most recently shown dialog.
                shown = dialog;
            }
        }
        return shown;
    }

    private View root() {
        Dialog dialog = dialog();
        // An open dialog takes the place of the screen for printing and for finding views.
        return dialog != null ? dialog.getWindow().getDecorView() : stack.peek().get().getWindow().getDecorView();
    }

    private void print() {
        System.out.println("== " + stack.peek().get().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : "") + " ==");
        print(root());
        Toast toast = ShadowToast.getLatestToast();
        // Compared by identity, so a toast is printed only the first time it is seen.
        if (toast != null && toast != lastToast) {
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        }
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Lists and pagers print as one line, with each laid-out child's text joined by " | ".
        if (view instanceof RecyclerView || view instanceof ViewPager) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                items.add(texts(((ViewGroup) view).getChildAt(i)));
            }
            System.out.println((view instanceof ViewPager ? "  banner: " : "  row: ") + String.join("  |  ", items));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (!texts(view).isEmpty()) {
            System.out.println("  " + texts(view));
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Checked before TextView, since EditText is a TextView; fields show as [hint: text].
        if (view instanceof EditText) {
            return "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null ? "[image]" : "";
        }
        List<String> parts = new ArrayList<>();
        // Any other view gathers its visible children's texts joined by " / "; a view with no
        // children gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                parts.add(text);
            }
        }
        return String.join(" / ", parts);
    }

    private static List<View> find(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Fields match by hint, ignoring case; other text views match by exact trimmed text.
        if (view instanceof EditText ? text.equalsIgnoreCase("" + ((EditText) view).getHint())
                : view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            found.add(view);
        }
        // Children are searched after the view itself, depth first, which sets the order that #N
        // counts in.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** Taps the view showing text, or the nearest tappable view of the row or group it stands in. */
    private void tap(String text) {
        int index = 1;
        // "Play #2" gives index 2 and text "Play"; without a suffix the first match is used.
        if (text.matches(".* #\\d+")) {
            index = Integer.parseInt(text.substring(text.lastIndexOf('#') + 1));
            text = text.substring(0, text.lastIndexOf(" #"));
        }
        List<View> found = find(root(), text);
        if (found.size() < index) {
            System.out.println("nothing shows \"" + text + "\"");
            return;
        }
        // Walks from the match up through its parents to the first clickable view.
        for (View view = found.get(index - 1); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable()) {
                view.performClick();
                return;
            }
            // In a list row or a banner page, the row's tappable view (its image) stands for it.
            if (view.getParent() instanceof RecyclerView || view.getParent() instanceof ViewPager) {
                View clickable = view instanceof ViewGroup ? clickable((ViewGroup) view) : null;
                if (clickable != null) {
                    clickable.performClick();
                    return;
                }
                // Stops at the row or page, so the list itself is never tapped.
                break;
            }
        }
        System.out.println("\"" + text + "\" can't be tapped");
    }

    private static View clickable(ViewGroup group) {
        // Searches depth first in child order; the first visible clickable view wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.isClickable()) {
                return child;
            }
            View inner = child instanceof ViewGroup ? clickable((ViewGroup) child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
