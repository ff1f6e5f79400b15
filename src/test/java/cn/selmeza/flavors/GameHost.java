package cn.selmeza.flavors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmeza.ads.AdsMgr;
import cn.selmeza.common.CommonApp;
import cn.selmeza.common.GameJni;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The start command's host, left out of the normal test run: Android starts CommonApp and the
 * launcher activity, then this plays the game engine's part, making the calls named in -Dcalls
 * (name or name:arg[:arg]) on GameJni, or on AdsMgr for the feed ad; initAds takes -Dconfig.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /**
     * This is static so it persists from call to call in a run. It starts as null, so the first
     * screen always prints.
     */
    private static String lastShown = null;

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Without -Dcalls the run makes a single initAds call.
        for (String call : System.getProperty("calls", "initAds").split(",")) {
            System.out.println("GameHost> " + call);
            // The split happens at most once, so "name:a:b" keeps "a:b" together for invoke, which
            // splits it per parameter.
            String[] parts = call.split(":", 2);
            // A call with no argument part gets -Dconfig, which defaults to "{}". Methods without
            // parameters ignore it.
            Object result = invoke(parts[0], parts.length > 1 ? parts[1] : System.getProperty("config", "{}"));
            if (result != null) {
                System.out.println("GameHost< " + result);
            }
            ShadowVibrator vibrator = shadowOf((Vibrator) main.get().getSystemService(Vibrator.class));
            if (vibrator.isVibrating()) {
                System.out.println("GameHost: vibrating for " + vibrator.getMilliseconds() + " ms");
            }
            settle(main.get());
            if (main.get().isFinishing()) {
                main.pause().stop().destroy();
                System.out.println("GameHost: the activity finished and was destroyed");
                return;
            }
        }
    }

    /**
     * Searches GameJni first, then AdsMgr, and takes the first public method with the name.
     * Overloads are therefore not told apart, and a GameJni name hides an AdsMgr one.
     */
    private static Object invoke(String name, String args) throws Exception {
        for (Class<?> type : new Class<?>[] {GameJni.class, AdsMgr.class}) {
            for (Method method : type.getMethods()) {
                if (!method.getName().equals(name)) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                // The limit keeps the last argument whole even if it holds colons. For example,
                // "shareLink:Invite:Play with me" gives "Invite" and "Play with me". Too few parts
                // makes values[i] throw.
                String[] values = params.length == 0 ? new String[0] : args.split(":", params.length);
                Object[] converted = new Object[params.length];
                for (int i = 0; i < params.length; i++) {
                    // Only int and boolean are converted; every other parameter gets the raw
                    // string. A non-numeric int argument throws NumberFormatException.
                    converted[i] = params[i] == int.class ? Integer.valueOf(values[i])
                            : params[i] == boolean.class ? Boolean.valueOf(values[i]) : values[i];
                }
                // GameJni methods are called statically with a null receiver. AdsMgr methods run
                // on the app's AdsMgr.
                return method.invoke(type == GameJni.class ? null : CommonApp.getApp().getAds(), converted);
            }
        }
        throw new IllegalArgumentException("no call named " + name);
    }

    /** Lets 0.8 s pass: the main looper runs what the call left, and the SDK threads answer. */
    private static void settle(Activity activity) throws Exception {
        // Advancing Robolectric's clock alone does not wait for SDK threads. Each of the eight 100
        // ms steps therefore also sleeps 100 ms of real time, 0.8 s in total.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Intent started;
        // Drains every recorded start. A chooser carries its target in EXTRA_INTENT, which is
        // printed alongside.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("GameHost: started " + started.toUri(0) + (inner == null ? "" : " with " + inner.toUri(0)));
            // Only intents naming a component are built and run, so a chooser is printed but not
            // opened.
            if (started.getComponent() != null) {
                Activity next = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                System.out.println("GameHost: shows " + screen(next.getWindow().getDecorView()));
                // Three seconds of looper time covers the splash's 1500 ms close.
                shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
                System.out.println("GameHost: " + next.getLocalClassName() + (next.isFinishing() ? " closed" : " still open"));
            }
        }
        String shown = "GameHost: screen " + screen(activity.getWindow().getDecorView());
        if (!shown.equals(lastShown)) {
            System.out.println(shown);
            lastShown = shown;
        }
    }

    /** The texts and pictures that show, with their resource names where they have one. */
    private static List<String> screen(View view) {
        List<String> shown = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children.
        if (!view.isShown()) {
            return shown;
        }
        // Ids of 0 or less, such as View.NO_ID, have no resource name to print.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + "=" : "";
        if (view instanceof TextView) {
            shown.add(name + "'" + ((TextView) view).getText() + "'");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            shown.add(name + "picture");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.addAll(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown;
    }
}
