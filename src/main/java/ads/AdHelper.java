package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner, interstitial and native ads of one screen; ad unit ids come from the "ad_id"
 * preferences. A screen change through showInterstitial happens whether or not an ad is loaded.
 */
public final class AdHelper {

    /**
     * It must be an Activity for showInterstitial, which casts it to show the ad.
     */
    public final Context context;
    /** Set by the splash; whoever starts the screen after it clears it first. */
    public static boolean shouldStartNext;
    public InterstitialAd interstitialAd;

    public AdHelper(Context context) {
        this.context = context;
    }

    public static void setupActionBar(ActionBar actionBar, String title) {
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns an empty string when the key was never stored.
     */
    public String getAdId(String key) {
        return context.getSharedPreferences("ad_id", Context.MODE_PRIVATE).getString(key, "");
    }

    /** The container is hidden when no banner comes. */
    public void loadBanner(ViewGroup container, String adId) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adId);
        // The listener is attached before loading so that an early failure is still caught.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("AdHelper", "banner: " + error.getCode() + " " + error.getMessage());
                container.setVisibility(View.GONE);
            }
        });
        // Clears an earlier banner so a second load does not stack views.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitial(String adId) {
        InterstitialAd.load(context, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Kept for the next showInterstitial. A failed load sets nothing, so any earlier
                // unshown ad stays.
                interstitialAd = ad;
            }
        });
    }

    /** Shows the loaded ad and starts the intent when it closes; with no ad, starts it at once. */
    public void showInterstitial(Intent intent) {
        if (interstitialAd == null) {
            context.startActivity(intent);
            return;
        }
        // The callback goes on before show so the dismissal is not missed; the intent starts only
        // then.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                context.startActivity(intent);
            }
        });
        interstitialAd.show((Activity) context);
        // Cleared so the same ad is never shown twice. Another ad needs a new loadInterstitial.
        interstitialAd = null;
    }

    /** The shimmer runs until the ad comes or fails; on failure both views are hidden. */
    public void loadNative(FrameLayout container, ShimmerFrameLayout shimmer, String adId) {
        shimmer.startShimmer();
        // Only the headline of the native ad is shown.
        AdLoader loader = new AdLoader.Builder(context, adId).forNativeAd(ad -> {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            TextView headline = new TextView(context);
            headline.setText(ad.getHeadline());
            // Replaces whatever an earlier load put in the container.
            container.removeAllViews();
            container.addView(headline);
            container.setVisibility(View.VISIBLE);
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("AdHelper", "native: " + error.getCode() + " " + error.getMessage());
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
            }
        }).build();
        loader.loadAd(new AdRequest.Builder().build());
    }
}
