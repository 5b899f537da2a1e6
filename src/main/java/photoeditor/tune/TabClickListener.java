package photoeditor.tune;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.StartActivity;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

/**
 * One listener class serves several screens; tabIndex selects how target is cast, and a wrong
 * pairing throws ClassCastException on click.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int tabIndex;

    public final Object target;

    // 0: brightness tab of the image tune screen, 1: privacy policy link, otherwise: first aspect ratio (1:1)
    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            // Any index other than 0 or 1 lands here and needs a RatioFragment target; the
            // first ratio box is marked selected and the other four unselected.
            default: {
                fragments.RatioFragment durationFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) durationFragment.callback).setAspectRatio(11);
                durationFragment.layoutOne.setBackgroundResource(R.drawable.duration_sel);
                durationFragment.layoutTwo.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutThree.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutFour.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
            // Shows the brightness slider and highlights only its tab, matching the state
            // ImageTuneFragment sets when created.
            case 0: {
                ImageTuneFragment imageTuneFragment = (ImageTuneFragment) this.target;
                imageTuneFragment.showTuneFragment(imageTuneFragment.brightnessTune);
                imageTuneFragment.brightnessLayout.setBackgroundResource(R.drawable.duration_sel);
                imageTuneFragment.saturationLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.hueLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.contrastLayout.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
            // The target must be a StartActivity; the link opens with a generic VIEW intent.
            case 1:
                int i = StartActivity.code;
                StartActivity startActivity = (StartActivity) this.target;
                startActivity.getClass();
                startActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://apps-blog.example/p/privacy-policy.html")));
                break;
        }
    }

    public TabClickListener(int i, Object obj) {
        this.tabIndex = i;
        this.target = obj;
    }

}
