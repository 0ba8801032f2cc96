/*
 * Robolectric tests of the launcher screen Main_v8 against a local settings server, which is
 * started before each test and stopped after it. launch opens the launcher activity and
 * tapAndAwaitReply taps watch-now, then waits until the reply is stored. The assertions read the
 * stored settings through PrefManager and the screen through Robolectric shadows.
 */
package com.dorvalia.cinevisionv8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvalia.cinevisionv8.Provider.PrefManager;
import com.dorvalia.cinevisionv8.ui.activities.HomeMovies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import settingsserver.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class MainV8Test {
    private SettingsServer server;

    @Before
    public void startServer() throws Exception {
        server = Start.startServer();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges, which frees its port
        // for the next test.
        server.http.stop(0);
    }

    @Test
    public void startsWithWatchNowAndDefaults() throws Exception {
        Activity activity = Start.launch();
        PrefManager prefs = new PrefManager(activity);
        assertTrue(activity instanceof Main_v8);
        assertTrue(activity.findViewById(R.id.watch_now_btn).isShown());
        // These defaults are already stored before any reply arrives. The click count is 1 here
        // and becomes 2 only once the reply is stored.
        assertEquals("FALSE", prefs.getString("ADMIN_INTERSTITIAL_TYPE"));
        assertEquals(1, prefs.getInt("ADMIN_INTERSTITIAL_CLICKS"));
        assertEquals("6", prefs.getString("ADMIN_NATIVE_LINES"));
        assertEquals("FALSE", prefs.getString("APP_LOGIN_REQUIRED"));
    }

    @Test
    public void watchNowStoresTheSettingsAndOpensHomeMovies() throws Exception {
        Activity activity = Start.launch();
        PrefManager prefs = new PrefManager(activity);
        // A value set before the tap must survive the reply, as the assertion below checks.
        prefs.setString("ADMIN_NATIVE_ADMOB_ID", "stored");
        Intent next = Start.tapAndAwaitReply(activity);
        assertEquals(HomeMovies.class.getName(), next.getComponent().getClassName());
        // The queue is empty once HomeMovies has been taken from it, so the tap started only one
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.anim.enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertTrue(activity.isFinishing());
        // The path carries the app version 8, and user 0 because nobody is logged in.
        assertEquals("/check/8/0", server.lastRequest);
        assertEquals("TRUE", prefs.getString("NEW_SUBSCRIBE_ENABLED"));
        // tapAndAwaitReply waits for exactly this value, so seeing it proves the reply was stored.
        assertEquals(2, prefs.getInt("ADMIN_INTERSTITIAL_CLICKS"));
        assertEquals("banner-admob-1", prefs.getString("ADMIN_BANNER_ADMOB_ID"));
        assertEquals("stored", prefs.getString("ADMIN_NATIVE_ADMOB_ID"));
        // No toast is shown here, unlike the disabled-account case below.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDisabledAccountIsLoggedOut() throws Exception {
        Activity activity = Start.launch();
        PrefManager prefs = new PrefManager(activity);
        prefs.setString("LOGGED", "TRUE");
        prefs.setString("ID_USER", "7");
        prefs.setString("NAME_USER", "Ann");
        Start.tapAndAwaitReply(activity);
        // ID_USER 7 goes into the path. The test relies on the settings file listing user 7 as
        // disabled, which makes the account entry 403.
        assertEquals("/check/8/7", server.lastRequest);
        // Logging out removes the login keys, so they read back as never set, and the subscription
        // flag stays unset.
        assertEquals("", prefs.getString("LOGGED"));
        assertEquals("", prefs.getString("ID_USER"));
        assertEquals("", prefs.getString("NAME_USER"));
        assertEquals("", prefs.getString("NEW_SUBSCRIBE_ENABLED"));
        assertEquals(activity.getString(R.string.account_disabled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkStoresNotSubscribed() throws Exception {
        Main_v8 activity = (Main_v8) Start.launch();
        // check is called directly. BillingSubs as built here calls onNotPurchase from its
        // constructor, so SUBSCRIBED becomes FALSE.
        activity.check();
        assertEquals("FALSE", new PrefManager(activity).getString("SUBSCRIBED"));
    }
}
