/*
 * Shadow controls for the editor's text: a blur-radius slider, an offset slider, a color row and a
 * button that opens a color picker. Radius, offset and color are stored as fields on the editor
 * activity. Each handler updates its own field, then rebuilds the whole shadow with setShadowLayer
 * from all three, using the one offset for both dx and dy. editor must be set from outside and be
 * that activity; until then the controls do nothing.
 */
package app.text.style;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.bralevex.world.birthdaymoviemaker.R;

import adapters.ColorAdapter;
import callbacks.ShadowHost;

public class ShadowFragment extends Fragment implements ColorAdapter.ColorSelectListener {
    public SeekBar blurRadiusSeekBar;
    public SeekBar offsetSeekBar;
    /**
     * Null until assigned; every handler casts it to EditPhotoActivity.
     */
    public ShadowHost editor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle){
        View view = inflater.inflate(R.layout.fragment_text_shadow, group, false);
        this.offsetSeekBar = view.findViewById(R.id.sb_Dy_shadow);
        this.blurRadiusSeekBar = view.findViewById(R.id.sb_dRadius_shadow);
        RelativeLayout pickerButton = view.findViewById(R.id.btn_picker_color_shadow);
        pickerButton.setOnClickListener(new ShadowColorClickListener(this));
        // Progress runs from 0 to 100. The listener is attached afterwards, so this starting value
        // triggers no callback.
        this.blurRadiusSeekBar.setMax(100);
        this.blurRadiusSeekBar.setProgress(0);
        this.blurRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ShadowHost host = editor;
                if (host != null) {
                    // Integer division gives whole radii from 0 to 10; for example, 37 becomes 3.
                    // Any progress below 10 gives radius 0, and a zero radius removes the shadow
                    // layer.
                    int radius = progress / 10;
                    EditPhotoActivity activity = (EditPhotoActivity) host;
                    activity.shadowRadius = radius;
                    activity.textView.setStrokeWidth(0);
                    int offset = activity.shadowOffset;
                    TextView textView = activity.textView;
                    textView.setShadowLayer(activity.shadowRadius, offset, offset, activity.shadowColor);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Progress from 0 to 150 maps below to offsets from 0 to 15.
        this.offsetSeekBar.setMax(150);
        this.offsetSeekBar.setProgress(0);
        this.offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ShadowHost host = editor;
                if (host != null) {
                    // For example, progress 75 gives 7, applied as both dx and dy, so the shadow
                    // shifts diagonally by equal amounts.
                    int offset = progress / 10;
                    EditPhotoActivity activity = (EditPhotoActivity) host;
                    activity.shadowOffset = offset;
                    activity.textView.setStrokeWidth(0);
                    activity.textView.setShadowLayer(activity.shadowRadius, offset, offset, activity.shadowColor);
                }

            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    /**
     * Callback from ColorAdapter; it repeats ShadowColorCallback's steps for a color chosen in the
     * row.
     */
    @Override
    public final void onColorSelected(int color) {
        ShadowHost host = editor;
        if (host != null) {
            EditPhotoActivity activity = (EditPhotoActivity) host;
            activity.shadowColor = color;
            activity.textView.setStrokeWidth(0);
            int offset = activity.shadowOffset;
            TextView textView = activity.textView;
            textView.setShadowLayer(activity.shadowRadius, offset, offset, activity.shadowColor);
        }
    }

}
