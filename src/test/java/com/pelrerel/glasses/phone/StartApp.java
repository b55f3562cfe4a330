package com.pelrerel.glasses.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (README): runs the manifest's launcher activity under Robolectric with the
 * stand-ins up and prints each screen that comes up with its visible text.
 * <pre>
 *   mvn -B -q test -Dtest=StartApp [-Dsignin=13800000000] [-Dtaps="Agree and start,Start"]
 * </pre>
 * signin: a user the server stand-in registers and signs in before the start. taps: texts tapped
 * one after another on the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public Activity front;

    @Test
    public void start() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        String mobile = System.getProperty("signin", "");
        if (!mobile.isEmpty()) {
            AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", mobile, "secret1")));
        }
        Context app = RuntimeEnvironment.getApplication();
        show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isBlank()) continue;
            View view = find(roots(), text.trim());
            System.out.println("-- tap \"" + text.trim() + "\"" + (view == null ? ": not on screen" : ""));
            if (view == null) break;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            settle();
            follow();
        }
    }

    /** Starts the activity the intent names, prints it, and follows what it starts by itself. */
    public void show(Intent intent) throws Exception {
        System.out.println("== " + intent.getComponent().getShortClassName() + " ==");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        front = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        follow();
    }

    public void follow() throws Exception {
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null) {
            show(next);
        } else {
            for (View root : roots()) print(root);
        }
    }

    /** Runs the main looper for two seconds of clock time, letting network replies come in. */
    public void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The dialogs showing in front, then the activity's own window. */
    public View[] roots() {
        java.util.List<View> roots = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(front.getWindow().getDecorView());
        return roots.toArray(new View[0]);
    }

    public void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    public View find(View[] roots, String text) {
        for (View root : roots) {
            View found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    public View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
