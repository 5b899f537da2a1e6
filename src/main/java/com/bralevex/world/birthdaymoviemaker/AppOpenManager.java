/*
 * Shows an app-open ad when the process comes to the foreground, and from the splash screen moves
 * on to a given next activity once the ad is dismissed or fails to load. The constructor registers
 * this object with the process lifecycle, and each ON_START calls showAdIfAvailable, which either
 * shows a cached ad or calls loadAd. The first ad that loads is shown at once; ads loaded after
 * that are only cached for the next foreground. The static AdHelper.shouldStartNext flag is
 * cleared just before nextIntent is started, so the intent starts once per time the flag is set.
 * The activity callbacks keep currentActivity up to date, and it is used to load ads, show them
 * and start the next screen.
 */
package com.bralevex.world.birthdaymoviemaker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bralevex.world.birthdaymoviemaker.activities.SplashActivity;

import java.util.Date;

import ads.AdHelper;

public class AppOpenManager
		implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

	/**
	 * Static and read by loadAd, so it must be assigned before the first load.
	 */
	public static String adUnitId;

	public AppOpenAd appOpenAd = null;
	public AppOpenAd.AppOpenAdLoadCallback loadCallback;
	public Activity currentActivity;
	public AdHelper adHelper;
	public Intent nextIntent;

	public boolean isShowingAd = false;
	public long loadTime = 0;
	/**
	 * True only until the first successful load has been shown; later loads just cache the ad.
	 */
	public boolean showOnLoad = true;

	public AppOpenManager(SplashActivity activity, Intent intent) {
		currentActivity = activity;
		nextIntent = intent;
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		adHelper = new AdHelper(currentActivity);
	}

	public final void loadAd() {
		// A cached ad that is still fresh is kept, so no second request is made.
		if (isAdAvailable()) {
			return;
		}

		loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(AppOpenAd ad) {
				AppOpenManager.this.appOpenAd = ad;
				AppOpenManager.this.loadTime = (new Date()).getTime();

				if (showOnLoad) {
					AppOpenManager.this.showAdIfAvailable();
					// Cleared after the first show, so the reload that follows a dismissal only
					// caches the ad.
					showOnLoad = false;
				}
			}


			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// A failed load still moves on from the splash screen, provided the next screen
				// has not already been started.
				if (AdHelper.shouldStartNext) {
					AdHelper.shouldStartNext = false;
					currentActivity.startActivity(nextIntent);
				}
			}
		};

		AdRequest request = new AdRequest.Builder().build();
		AppOpenAd.load(
				currentActivity, adUnitId, request, loadCallback);

		Log.v("App_______", adUnitId + "");
	}


	/**
	 * An ad counts as available when it was loaded less than four hours ago.
	 */
	public final boolean isAdAvailable() {
		// 14,400,000 ms is four hours. For example, checked exactly 14,400,000 ms after loadTime,
		// the test fails, so showAdIfAvailable falls through to a reload.
		return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
	}


	/**
	 * Shows the ad if one isn't already showing.
	 */
	public final void showAdIfAvailable() {
		if (!isShowingAd && isAdAvailable()) {
			Log.d("AppOpenManager", "Will show ad.");

			FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

				@Override
				public void onAdDismissedFullScreenContent() {
					// Clearing the reference makes isAdAvailable false, so the loadAd call below
					// really requests a new ad instead of returning early.
					appOpenAd = null;
					// Read from the "a_o_single" preference, defaulting to false; when that
					// preference is true, isShowingAd stays true and every later showAdIfAvailable
					// call skips showing.
					isShowingAd = adHelper.context.getSharedPreferences("ad_id", Context.MODE_PRIVATE).getBoolean("a_o_single", false);
					loadAd();
					if (AdHelper.shouldStartNext) {
						AdHelper.shouldStartNext = false;
						currentActivity.startActivity(nextIntent);
					}
				}

				@Override
				public void onAdShowedFullScreenContent() {
					isShowingAd = true;
				}

				@Override
				public void onAdImpression() {
				}
			};

			// The callback is attached before show, so the showed and dismissed events reach it.
			appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
			appOpenAd.show(currentActivity);

		} else {
			Log.d("AppOpenManager", "Can not show ad.");
			// If showOnLoad is still true, the ad that loads is shown as soon as it arrives;
			// otherwise it waits for the next ON_START.
			loadAd();
		}
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public final void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public final void onActivityPaused(Activity activity) {

	}

	@Override
	public final void onActivityStopped(Activity activity) {

	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		// Cleared on any activity's destruction, and set again by the next start or resume.
		currentActivity = null;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		// Runs on the whole process's ON_START, that is, each time the app returns to the
		// foreground.
		showAdIfAvailable();
		Log.d("AppOpenManager", "onStart");
	}
}
