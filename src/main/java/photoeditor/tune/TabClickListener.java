package photoeditor.tune;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.StartActivity;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

/**
 * One listener class serves several screens; mode selects how target is cast, and a wrong
 * pairing throws ClassCastException on click.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;

    // 0: brightness tab of the image tune screen, 1: privacy policy link, otherwise: first aspect ratio (1:1)
    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Any index other than 0 or 1 lands here and needs a RatioFragment target; the
            // first ratio box is marked selected and the other four unselected.
            default: {
                fragments.RatioFragment ratioFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) ratioFragment.callback).setAspectRatio(11);
                ratioFragment.layoutOne.setBackgroundResource(R.drawable.duration_sel);
                ratioFragment.layoutTwo.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutThree.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutFour.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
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
                startActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-blog.example/p/privacy-policy.html")));
                break;
        }
    }

    public TabClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

}
