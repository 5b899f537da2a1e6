// Stand-in for the Google Mobile Ads SDK's ad server link (not served): no ad service exists here.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Answers every ad load on the main looper. With fill off (always, unless a test sets it) each
 * load reports "No fill" (code 3), so the screens go on without ads.
 */
public final class AdService {
    /** Only a test's own call sets this, to make loads fill with a test ad. */
    public static boolean fill;

    public static void answer(Runnable loaded, Consumer<LoadAdError> failed) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(3, "No fill."));
            }
        });
    }

    /** Shows a full-screen ad as a dialog over the activity; a tap or back closes it. */
    public static void show(Activity activity, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(dialog.getContext());
        label.setText("Test Ad");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
