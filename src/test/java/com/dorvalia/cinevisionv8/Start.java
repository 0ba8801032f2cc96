/*
 * Holds the helpers the other tests share as well as the printing run. startServer points api.url
 * at a new server, launch resolves and starts the launcher activity, tapAndAwaitReply clicks and
 * waits for the stored reply, and texts collects the text on screen. start only prints, so it
 * fails only when a step throws.
 */
package com.dorvalia.cinevisionv8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.cinevisionv8.Provider.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import settingsserver.SettingsServer;

/**
 * The README's start, doing the host's part: with the stand-in settings server running, it
 * launches the manifest's launcher activity under Robolectric as Android does, prints what the
 * screen shows, taps watch-now and prints the screen reached and the settings stored.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        SettingsServer server = startServer();
        Activity activity = launch();
        // Starting from the decor view lists every TextView in the window.
        System.out.println(activity.getClass().getSimpleName() + " shows " + texts(activity.getWindow().getDecorView()));
        Intent next = tapAndAwaitReply(activity);
        System.out.println("Watch now asked the server " + server.lastRequest + " and opened " + next.getComponent().getShortClassName());
        // TreeMap sorts the keys so the printout has a stable order.
        System.out.println("Settings stored: " + new TreeMap<>(activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getAll()));
        server.http.stop(0);
    }

    // The stand-in settings server with its own settings file, on a free port that api.url names
    static SettingsServer startServer() throws IOException {
        // Port 0 lets the system pick a free port. The path is relative to the working directory,
        // which is the project root under mvn.
        SettingsServer server = new SettingsServer(0, Path.of("stubs/settingsserver/settings.txt"));
        // Retrofit requires the trailing slash on the base URL.
        System.setProperty("api.url", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        return server;
    }

    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // This finds the manifest's MAIN/LAUNCHER activity. If none exists, intent is null and
        // getComponent throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, as a real launch would.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    // Taps watch-now and returns the screen that the tap opens; waits until the reply has stored
    // the click count of settings.txt
    static Intent tapAndAwaitReply(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.watch_now_btn).performClick();
        // The next screen starts on the click itself, so it is read before waiting for the reply.
        Intent first = shadowOf(activity).getNextStartedActivity();
        // This polls up to 500 times at 10 ms, about 5 s. The reply arrives on a network thread
        // and is posted to the main looper, which Robolectric runs only when idled. On timeout the
        // loop returns quietly and the later assertions fail.
        for (int i = 0; i < 500 && new PrefManager(activity).getInt("ADMIN_INTERSTITIAL_CLICKS") != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return first;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Parents come before their children, depth first, so texts appear in layout order. The
        // loop condition skips views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
