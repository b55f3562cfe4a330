package com.pelrerel.glasses.phone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.GlassesStandIn;

/**
 * The start command (README): runs the manifest's launcher activity under Robolectric with the
 * stand-ins up and prints each screen that comes up with its visible text. The phone is online
 * over Wi-Fi, its Bluetooth on and the app's permissions granted; the screen in front is paused
 * and stopped when another starts, destroyed when it finishes; services the app starts run.
 * <pre>
 *   mvn -B -q test -Dtest=StartApp [-Dsignin=13800000000] [-Dglasses="PG Glasses"] [-Dtaps="Agree and start,Start"]
 * </pre>
 * signin: a user the server stand-in registers and signs in before the start. glasses: the glasses
 * stand-in in range under that name, switched on, unbound, on the phone's Wi-Fi, holding two files
 * to sync. taps: texts
 * tapped one after another on the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public Activity front;
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        String mobile = System.getProperty("signin", "");
        if (!mobile.isEmpty()) {
            AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", mobile, "secret1")));
        }
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES);
        String name = System.getProperty("glasses", "");
        if (!name.isEmpty()) {
            GlassesStandIn glasses = new GlassesStandIn("AA:BB:CC:DD:EE:01", name, "SJ0001");
            glasses.addNetwork("HomeNet", "secret99", 2412);
            glasses.connectedSsid = "HomeNet";
            glasses.files.files.put("1700000000000_Home_x.mp3", new byte[3000]);
            glasses.files.files.put("IMG_1700000200000.jpg", new byte[5000]);
            glasses.fileCount = glasses.files.files.size();
            glasses.powerOn();
        }
        show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isBlank()) continue;
            View view = find(roots(), text.trim());
            System.out.println("-- tap \"" + text.trim() + "\"" + (view == null ? ": not on screen" : ""));
            if (view == null) break;
            tap(view);
            settle();
            follow();
        }
    }

    /**
     * A finger's tap at the middle of the view, taken by the view or else by the nearest parent
     * that takes it (a row around its word, a touch listener's view).
     */
    public void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        while (!view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)) && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            x += view.getLeft() - parent.getScrollX();
            y += view.getTop() - parent.getScrollY();
            view = parent;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Starts the activity the intent names in front of the last (paused, then stopped, and
     * destroyed if it finished), prints it, and follows what it starts by itself.
     */
    public void show(Intent intent) throws Exception {
        System.out.println("== " + intent.getComponent().getShortClassName() + " ==");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> last = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (last != null) last.pause();
        screens.add(Robolectric.buildActivity(type, intent).setup());
        front = screens.get(screens.size() - 1).get();
        if (last != null) leave(last.stop());
        settle();
        follow();
    }

    /** Destroys a stopped screen that finished. */
    public void leave(ActivityController<? extends Activity> screen) {
        if (screen.get().isFinishing()) screens.remove(screen.destroy());
    }

    /** Runs a service the app started, then follows the screen in front. */
    public void follow() throws Exception {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
            settle();
        }
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null) {
            show(next);
        } else if (front.isFinishing() && screens.size() > 1) {
            leave(screens.get(screens.size() - 1).pause().stop());
            front = screens.get(screens.size() - 1).restart().resume().get();
            System.out.println("== " + front.getComponentName().getShortClassName() + " ==");
            settle();
            follow();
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
