// Stand-in for the Google Mobile Ads SDK's banner AdView (not served).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * This stub drops the unit id (empty body), while the SDK keeps it and needs it set before
     * loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** A filled banner shows a test label. */
    public void loadAd(AdRequest request) {
        AdService.answer(() -> {
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            removeAllViews();
            addView(label);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
