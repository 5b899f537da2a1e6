/*
 * Builds the tune screen. It holds four tab layouts and one child container, and creates the four
 * slider fragments, making itself each one's callback. Each child casts that callback back to this
 * class to reach editor and write its value. Brightness is shown first. Tab clicks go to listener
 * classes that call showTuneFragment with the matching child and repaint the four tab backgrounds.
 * editor is not assigned here and must be set before any slider moves.
 */
package photoeditor.tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralevex.world.birthdaymoviemaker.R;

/**
 * Parent screen holding four slider tabs. It implements every callback interface so it can be
 * handed to each child, which then casts it back to reach editor.
 */
public class ImageTuneFragment extends Fragment implements BrightnessTuneFragment.BrightnessCallback, SaturationTuneFragment.SaturationCallback, HueTuneFragment.HueCallback, ContrastTuneFragment.ContrastCallback
{

    /**
     * Kept as fields so the tab listeners can swap the same instances back in; each is recreated
     * in onCreateView.
     */
    public BrightnessTuneFragment brightnessTune;
    public SaturationTuneFragment saturationTune;
    public HueTuneFragment hueTune;
    public ContrastTuneFragment contrastTune;

    /**
     * Tab buttons whose backgrounds toggle between the selected and unselected drawables; exactly
     * one is selected after onCreateView or any tab click.
     */
    public RelativeLayout brightnessLayout, saturationLayout, hueLayout, contrastLayout;

    /**
     * Every child casts this to EditPhotoActivity, so it must hold one when a slider changes.
     */
    public TuneCallback editor;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_image_tune, container, false);

        brightnessLayout = rootView.findViewById(R.id.rel_brightness);
        saturationLayout = rootView.findViewById(R.id.rel_saturation);
        hueLayout = rootView.findViewById(R.id.rel_hue);
        contrastLayout = rootView.findViewById(R.id.rel_constrast);

        // Fresh children are created on every onCreateView, and each gets its callback before it
        // can be shown.
        brightnessTune = new BrightnessTuneFragment();
        brightnessTune.callback = this;

        saturationTune = new SaturationTuneFragment();
        saturationTune.callback = this;

        hueTune = new HueTuneFragment();
        hueTune.callback = this;

        contrastTune = new ContrastTuneFragment();
        contrastTune.callback = this;

        // The brightness slider is the first one placed in the container, so its layout is the one
        // highlighted here.
        showTuneFragment(brightnessTune);
        brightnessLayout.setBackgroundResource(R.drawable.duration_sel);
        saturationLayout.setBackgroundResource(R.drawable.duration_unsel);
        hueLayout.setBackgroundResource(R.drawable.duration_unsel);
        contrastLayout.setBackgroundResource(R.drawable.duration_unsel);

        // Every listener gets mode 0, which selects the ImageTuneFragment branch of its onClick.
        brightnessLayout.setOnClickListener(new TabClickListener(0, this));
        saturationLayout.setOnClickListener(new SaturationTabClickListener(0, this));
        hueLayout.setOnClickListener(new HueTabClickListener(0, this));
        contrastLayout.setOnClickListener(new ContrastTabClickListener(0, this));

        return rootView;
    }

    public interface TuneCallback {
    }

    /**
     * Uses the child fragment manager, so R.id.frame_container is looked up inside this fragment's
     * view. replace removes whichever slider fragment is there and adds the given one with no tag.
     * commit only schedules the change, so the new child's view is created later, not before this
     * returns.
     */
    public final void showTuneFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.frame_container, fragment, null);

        fragmentTransaction.commit();
    }
}
