/*
 * Lets the user set the edited text's color and transparency. A horizontal swatch list calls
 * onColorSelected, a picker button opens a color wheel through OptionClickListener, and a seek bar
 * sets the alpha. All three act on the activity callback, which must be an EditPhotoActivity;
 * while it is null, they change nothing.
 */
package photoeditor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.bralevex.world.birthdaymoviemaker.R;

import adapters.ColorAdapter;
import callbacks.PhotoEditorCallback;

public class TextColorFragment extends Fragment implements ColorAdapter.ColorSelectListener {

    public PhotoEditorCallback activity;
    public RecyclerView colorList;
    public SeekBar alphaSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate
                (R.layout.fragment_text_color, container, false);
        alphaSeekBar = view.findViewById(R.id.sbTranparencyText);

        colorList = view.findViewById(R.id.recycler_color_text);
        colorList.setHasFixedSize(true);

        colorList.setLayoutManager
                (new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports swatch taps back to this fragment through onColorSelected.
        colorList.setAdapter(new ColorAdapter(getActivity(), this));

        // Mode 0 makes the listener open the color picker for this fragment.
        view.findViewById(R.id.btn_picker_color_text).setOnClickListener(new OptionClickListener(0, this));
        // The bar spans 0 to 255 and starts at 255, fully opaque, so progress maps directly to
        // alpha: 128 gives about half transparency.
        alphaSeekBar.setMax(255);
        alphaSeekBar.setProgress(255);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only alpha changes; the color's RGB stays. textView must be set, or this
            // throws.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PhotoEditorCallback photoEditorCallback = TextColorFragment.this.activity;
                if (photoEditorCallback != null) {
                    EditPhotoActivity editPhotoActivity = (EditPhotoActivity) photoEditorCallback;
                    // The alpha is stored on the activity as well as applied to the view.
                    editPhotoActivity.textAlpha = progress;
                    TextView textView = editPhotoActivity.textView;
                    textView.setTextColor(textView.getTextColors().withAlpha(progress));
                }
            }
        });

        return view;
    }

    /**
     * Swatch taps take the same path as colors from the picker dialog.
     */
    @Override
    public void onColorSelected(final int color) {
        PhotoEditorCallback photoEditorCallback = this.activity;

        if (photoEditorCallback != null) {
            ((EditPhotoActivity) photoEditorCallback).applyTextColor(color);
        }
    }
}
