package com.pelrerel.glasses.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command's walk on a phone of 360 by 740 dp with real layout: from the first screen,
 * signed out, into the sign-in screens, then signed in, into each part of the home screen and back
 * by touch. On every screen the walk reaches, each control the user can tap has a size, lies on
 * the screen (or in a list that scrolls), below the status bar where the window draws under it,
 * and takes a finger's touch at its middle; each tap is such a touch, given to the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPhoneWalkTest {

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        Walk signIn = walk("", "Agree and start,Start,Log in with a password,+86,#line_back,Log in with a code,User agreement");
        assertEquals(List.of("SplishActivity", "CodeLoginActivity", "PwsLoginActivity", "SelectContryActivity",
                "PwsLoginActivity", "CodeLoginActivity", "WebviewActivity"), signIn.screensSeen);
        Walk home = walk("13800000000", "Start,AI and notes,#line_back,Gallery,#line_back,Me,#line_back,Bind device");
        assertEquals(List.of("SplishActivity", "MainActivity", "AiAndNotActivity", "MainActivity", "MediaCloudActivity",
                "MainActivity", "SettingActivity", "MainActivity", "BindGlassOneActivity"), home.screensSeen);
    }

    /** The start, signed in as the user given or signed out, then the taps given. */
    public static Walk walk(String signin, String taps) throws Exception {
        Walk walk = new Walk();
        System.setProperty("signin", signin);
        System.setProperty("taps", taps);
        try {
            walk.start();
        } finally {
            System.clearProperty("signin");
            System.clearProperty("taps");
        }
        return walk;
    }

    /** The start, checking each screen it settles on and tapping as a finger does. */
    public static class Walk extends StartApp {
        public final List<String> screensSeen = new ArrayList<>();
        public int depth;

        /** A finger's touch at the view's middle, given to its window, must reach the view. */
        @Override
        public void tap(View view) {
            View root = view.getRootView();
            int[] at = checkOnScreen(view, root);
            assertTrue(describe(view) + " does not take a touch at its middle", takesTouch(root, view, at[0], at[1]));
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        }

        /** Follows the screen in front as the start does, then checks every control on it. */
        @Override
        public void follow() throws Exception {
            depth++;
            super.follow();
            if (--depth > 0) return;
            String name = front.getClass().getSimpleName();
            if (screensSeen.isEmpty() || !screensSeen.get(screensSeen.size() - 1).equals(name)) screensSeen.add(name);
            for (View root : roots()) checkControls(root, root);
        }

        /** "#id" finds a shown view by its id name; other texts as the start finds them. */
        @Override
        public View find(View[] roots, String text) {
            if (!text.startsWith("#")) return super.find(roots, text);
            for (View root : roots) {
                View found = root.findViewById(root.getResources().getIdentifier(text.substring(1), "id", root.getContext().getPackageName()));
                if (found != null && found.isShown()) return found;
            }
            return null;
        }
    }

    public static void checkControls(View root, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.isClickable() && !inScroller(view)) {
            int[] at = checkOnScreen(view, root);
            assertTrue(describe(view) + " is covered", takesTouch(root, view, at[0], at[1]));
        } else if (view.isClickable()) {
            assertTrue(describe(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(root, ((ViewGroup) view).getChildAt(i));
        }
    }

    /** The view's middle in its window, after checking that it has a size and lies on the window. */
    public static int[] checkOnScreen(View view, View root) {
        assertTrue(describe(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect();
        assertTrue(describe(view) + " is off the screen", view.getGlobalVisibleRect(shown)
                && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        if ((root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
            int statusBar = root.getResources().getDimensionPixelSize(root.getResources().getIdentifier("status_bar_height", "dimen", "android"));
            assertTrue(describe(view) + " lies under the status bar", at[1] >= statusBar);
        }
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    public static boolean inScroller(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof RecyclerView && !(((View) parent).getParent() instanceof ViewPager2)) return true;
        }
        return false;
    }

    /** Whether the topmost view under (x, y) that takes touches is the view, inside it, or around it. */
    public static boolean takesTouch(View root, View view, int x, int y) {
        View taker = taker(root, x, y);
        for (View v = taker; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return true;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == taker) return true;
        }
        return false;
    }

    public static View taker(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View taker = taker(children.get(i), x, y);
                if (taker != null) return taker;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    public static String describe(View view) {
        String id = view.getClass().getSimpleName();
        if (view.getId() > 0) {
            try {
                id += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException notAResource) {
                // an id made at run time
            }
        }
        return id + " on " + view.getContext().getClass().getSimpleName();
    }
}
