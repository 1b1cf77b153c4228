/*
 * Drives the app on a small phone screen by real touches. Each step checks the window on top,
 * finds a control by resource id name, text or tab title, and scrolls it into view. It then checks
 * that a finger at the control's centre lands on it, and sends a down and an up event through the
 * window's decor view. The check, the lookup and the hit test walk the view tree by the same rule:
 * a view that is not seen hides its whole subtree.
 */
package com.bt.btserviceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.AppRun;
import stubs.SignInServer;

/**
 * The app on a phone of 360 x 740 dp, from its start, by touch (a finger's down and up at the control's middle): on each
 * screen on the way, every control and text shown has a size and lies on the screen (or in a part that scrolls to it),
 * and a finger reaches the control it touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {
    /**
     * Null until launch returns, so stop() must also handle a test that failed before that.
     */
    private AppRun run;

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void theWayInWorksByTouch() throws Exception {
        AppRun.newProcess();
        run = AppRun.launch(System.out);
        touch("onboarding_next_btn");
        touch("onboarding_prev_btn");
        touch("onboarding_close_icon");
        run.signIn(SignInServer.USER, SignInServer.PASSWORD);
        // Eight key touches: pin_key_1, pin_key_3, pin_key_5 and pin_key_7, then the same four
        // again.
        for (char digit : "13571357".toCharArray()) {
            touch("pin_key_" + digit);
        }
        touch("Maybe later");
        touch("Package");
        touch("Your offers");
        touch("Bill");
        touch("More");
        touch("Check your service");
        // touch checks the screen only before its tap, so the screen that the last tap opened is
        // checked here.
        check();
        assertEquals("Your services are working", ((TextView) run.activity().findViewById(R.id.check_service_title_text_view)).getText().toString());
    }

    /** Checks the screen shown, then a finger touches the control of that id name or text, and the app settles. */
    private void touch(String idNameOrText) {
        check();
        View window = window();
        View target = find(window, idNameOrText);
        assertNotNull("no control " + idNameOrText + " on " + run.activity().getClass().getSimpleName(), target);
        // a control in a part that scrolls: the user scrolls to it first
        target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
        // Lets the scroll take effect before the position is read; otherwise the centre would be
        // taken from where the control was before scrolling.
        run.waitFor(0);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Centre in window coordinates: a control at (16, 200) that is 100 x 48 px gives x 66, y
        // 224.
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View hit = hit(window, x, y);
        // The hit may be an ancestor, such as the clickable row around a text matched by its
        // words, or a view inside the target. Any other view means something covers the control.
        assertTrue(idNameOrText + " isn't reached by a finger at " + x + "," + y + " (" + describe(hit) + " takes it)",
                hit != null && (hit == target || isInside(hit, target) || isInside(target, hit)));
        long now = SystemClock.uptimeMillis();
        // Both events go to the decor view, so the framework's own dispatch decides which view
        // takes the tap, not performClick. They share one down time, and the up comes 50 ms after
        // it.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run.settle();
    }

    /** The window a finger reaches: the open dialog's, else the screen's. */
    private View window() {
        // Popup windows are not considered, so a touch here always goes to the dialog or the
        // activity.
        return run.dialog() != null ? run.dialog().getWindow().getDecorView() : run.activity().getWindow().getDecorView();
    }

    /** Every control (a view that takes a tap) and text shown has a size and lies on the screen or in a part that scrolls. */
    private void check() {
        View window = window();
        List<String> faults = new ArrayList<>();
        // The window's bounds at origin 0, 0, in the same coordinates that getLocationInWindow
        // gives below.
        check(window, new Rect(0, 0, window.getWidth(), window.getHeight()), faults);
        assertTrue("on " + run.activity().getClass().getSimpleName() + ": " + String.join("; ", faults), faults.isEmpty());
    }

    private static void check(View view, Rect screen, List<String> faults) {
        if (!AppRun.seen(view)) {
            return;
        }
        // && binds before ||, so a view counts when it is clickable, or when it is a TextView with
        // non-empty text.
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add(describe(view) + " is 0 px");
        } else if (control && !scrolls(view)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The control must lie wholly inside. In a window 1000 px high, one at y 980 that is
            // 40 px high ends at 1020 and is reported.
            if (!screen.contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()))) {
                faults.add(describe(view) + " is off the screen");
            }
        }
        // Children are checked even after a fault, so one message lists every fault on the screen.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(((ViewGroup) view).getChildAt(i), screen, faults);
        }
    }

    /** Whether a part the view lies in scrolls. */
    private static boolean scrolls(View view) {
        // Stops at the root, whose parent is not a View.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View part = (View) parent;
            if (part.canScrollVertically(1) || part.canScrollVertically(-1) || part.canScrollHorizontally(1)
                    || part.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view of that id name, else the one that shows that text or the tab of that title. */
    private View find(View view, String idNameOrText) {
        if (!AppRun.seen(view)) {
            return null;
        }
        // An id with no resource entry gives null through entryName, so then only the text or
        // title can match.
        String name = view.getId() > 0 && view.getResources() != null ? entryName(view) : null;
        // Preorder, depth first: a parent matches before its children, and earlier children before
        // later ones. The first match anywhere wins, so an id name gets no priority over a
        // matching text earlier in the tree.
        if (idNameOrText.equals(name) || view instanceof TextView && idNameOrText.equals(((TextView) view).getText().toString())
                || view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData() != null
                && idNameOrText.equals(String.valueOf(((MenuView.ItemView) view).getItemData().getTitle()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), idNameOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view that takes a finger at that point of the window: the top one there that takes a tap, or a list. */
    private static View hit(View view, float x, float y) {
        if (!AppRun.seen(view)) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: x equal to the left edge is inside, x equal to left plus width is
        // not.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Later children are drawn over earlier ones, so they are tried first. A view that is not
        // a group starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (child != null) {
                return child;
            }
        }
        // A list takes the point even when it is not clickable, since it handles taps on its rows.
        // Any other non-clickable view gives null, and the search falls back to its parent.
        return view.isClickable() || view instanceof android.widget.AdapterView ? view : null;
    }

    /**
     * Strict: a view never counts as inside itself.
     */
    private static boolean isInside(View view, View parent) {
        for (Object up = view.getParent(); up instanceof View; up = ((View) up).getParent()) {
            if (up == parent) {
                return true;
            }
        }
        return false;
    }

    private static String entryName(View view) {
        try {
            // A failed lookup throws Resources.NotFoundException, a RuntimeException, and the name
            // becomes null.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        String name = view.getId() > 0 ? entryName(view) : null;
        // For example, a Button with id ok_button and text OK gives Button ok_button "OK".
        return view.getClass().getSimpleName() + (name != null ? " " + name : "")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
