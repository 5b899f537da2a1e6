/*
 * Runs the launch path from the splash screen through its app-open ad to the start screen, with
 * AdService.fill deciding whether an ad is served. launch builds the splash, returnToForeground
 * sends the process stop and start events the manager observes, and nextStarted pops the next
 * started activity. A second nextStarted returning null therefore proves a single start. tearDown
 * resets the static ad flags and removes the manager from the process-wide lifecycle, which would
 * otherwise keep it across tests.
 */
package com.bralevex.world.birthdaymoviemaker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bralevex.world.birthdaymoviemaker.activities.ImagesActivity;
import com.bralevex.world.birthdaymoviemaker.activities.MyAlbumActivity;
import com.bralevex.world.birthdaymoviemaker.activities.SplashActivity;
import com.bralevex.world.birthdaymoviemaker.activities.StartActivity;
import com.google.android.gms.ads.AdService;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.AdHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Launch through the splash's app-open ad, the ad's rules, and the start screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Kept so tearDown can find the manager that was registered with the process lifecycle.
     */
    private SplashActivity splash;

    @After
    public void tearDown() {
        AdService.fill = false;
        AdHelper.shouldStartNext = false;
        if (splash != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(splash.appOpenManager);
        }
    }

    private AppOpenManager launch() {
        // setup takes the splash through create, start and resume, and idling the main looper runs
        // whatever it posted before the test inspects the result.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleMainLooper();
        return splash.appOpenManager;
    }

    /** The host moves the app's process to the background and back to the front. */
    private static void returnToForeground() {
        // The process lifecycle is cast to LifecycleRegistry so the test can drive it. ON_STOP
        // then ON_START reproduces leaving and reopening the app.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idleMainLooper();
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchWithoutAdOpensStartScreenOnce() {
        launch();
        assertEquals(StartActivity.class.getName(), nextStarted());
        returnToForeground();
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void launchWithAdShowsItThenOpensStartScreenOnce() {
        AdService.fill = true;
        launch();
        // With an ad served, nothing is started until the ad dialog is dismissed.
        assertNull(nextStarted());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idleMainLooper();
        assertEquals(StartActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void foregroundShowsCachedAdButNotAStaleOne() {
        AdService.fill = true;
        AppOpenManager manager = launch();
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        assertEquals(StartActivity.class.getName(), nextStarted());
        // A start screen is built so the manager has an activity to show the cached ad over, which
        // the currentActivity check confirms.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppOpenAd cached = manager.appOpenAd;
        assertNotNull(cached);
        returnToForeground();
        // The second shown dialog is the cached ad shown on return; dismissing it starts no
        // further activity.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertSame(start, manager.currentActivity);
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        assertNull(nextStarted());

        AppOpenAd stale = manager.appOpenAd;
        // Moving loadTime back makes the cached ad too old to show. The return then shows no new
        // dialog, and a new ad replaces the old one and counts as available.
        manager.loadTime -= 14400001L;
        returnToForeground();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertNotSame(stale, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void singleAdPreferenceShowsOnlyTheFirst() {
        // With this preference set, an ad is still cached after the first one, but returning to
        // the foreground shows nothing more.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_id", 0).edit().putBoolean("a_o_single", true).apply();
        AdService.fill = true;
        AppOpenManager manager = launch();
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        assertNotNull(manager.appOpenAd);
        returnToForeground();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startScreenOpensPhotosAlbumAndPrivacyPolicy() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each button starts one activity; the privacy button opens its policy page through an
        // ACTION_VIEW intent.
        start.findViewById(R.id.btn_create).performClick();
        assertEquals(ImagesActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btn_my_album).performClick();
        assertEquals(MyAlbumActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btn_privacy_policy).performClick();
        Intent policy = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse("https://apps-blog.example/p/privacy-policy.html"), policy.getData());
    }
}
