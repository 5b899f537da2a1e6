/*
 * Handles the answer to a review-info request. On success, the result goes to the activity's
 * review manager to launch the review flow over that activity, and the flow's completion is handed
 * to a DisplayTypes listener.
 */
package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import com.bralevex.world.birthdaymoviemaker.activities.ShareActivity;

import share.display.DisplayTypes;

/**
 * Once the review request succeeds, launches the in-app review flow over the share screen.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final ShareActivity activity;

    public ReviewRequestListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A failed request is dropped without notice. getResult is only reached after success is
        // known, because on a failed task it throws.
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(new DisplayTypes());
        }
    }
}
