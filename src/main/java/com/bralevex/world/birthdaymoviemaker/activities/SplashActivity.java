/*
 * Sets AdHelper.shouldStartNext and copies the "app_open" id from the ad preferences into
 * AppOpenManager's static field. It then builds the manager with an intent for StartActivity,
 * registers it for lifecycle callbacks and starts loading the ad.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.world.birthdaymoviemaker.AppOpenManager;
import com.bralevex.world.birthdaymoviemaker.R;

import ads.AdHelper;

/**
 * Launcher: loads the app-open ad and reaches StartActivity after it closes, or at once when no
 * ad loads.
 */
public class SplashActivity extends AppCompatActivity {

    public AppOpenManager appOpenManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdHelper.shouldStartNext = true;
        AdHelper adHelper = new AdHelper(this);
        AppOpenManager.adUnitId = adHelper.getAdId("app_open");
        appOpenManager = new AppOpenManager(this, new Intent(this, StartActivity.class));
        // It is registered on the Application, so it keeps receiving callbacks for every activity
        // started later, not just this one.
        getApplication().registerActivityLifecycleCallbacks(appOpenManager);
        appOpenManager.loadAd();
    }
}
