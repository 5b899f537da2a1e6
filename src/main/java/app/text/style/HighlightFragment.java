/*
 * Controls for the highlight behind the editor's text: a color row, a transparency slider, a
 * radius slider and a button that opens a color picker. The transparency slider keeps the alpha as
 * a two-digit hex string in alphaHex and stores it on the activity. It then rebuilds the
 * delegate's ARGB highlight color from that alpha and the activity's current RGB. The radius
 * slider converts dp to pixels. Every change is written to the activity's TextStyleDelegate and
 * followed by update(). editor must be set from outside; until then every control does nothing.
 */
package app.text.style;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.bralevex.world.birthdaymoviemaker.R;

import adapters.ColorAdapter;
import callbacks.HighlightHost;
import delegate.TextStyleDelegate;

public class HighlightFragment extends Fragment implements ColorAdapter.ColorSelectListener {
    /**
     * Two hex digits placed before the RGB when the highlight color is built; replaced on every
     * transparency change.
     */
    public String alphaHex = "28";
    /**
     * Set from outside and cast to EditPhotoActivity wherever it is used, so it must be that
     * activity.
     */
    public HighlightHost editor;
    public SeekBar transparencySeekBar;
    public SeekBar radiusSeekBar;
    public RecyclerView colorRecycler;

    public HighlightFragment(){
        // đang rỗng

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstance){
        View view = inflater.inflate(R.layout.fragment_text_highlight, group, false);
        transparencySeekBar = view.findViewById(R.id.sbTranparencyHighlight);
        radiusSeekBar = view.findViewById(R.id.sbRadius);
        this.colorRecycler = view.findViewById(R.id.recycler_color_highlight);
        this.colorRecycler.setHasFixedSize(true);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.colorRecycler.setAdapter(new ColorAdapter(getActivity(), this));
        // Max 255 lets progress span every one-byte alpha value. The listener is attached
        // afterwards, so this setup triggers no callback and alphaHex keeps its initial value.
        transparencySeekBar.setProgress(0);
        transparencySeekBar.setMax(255);
        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer.toHexString gives a single digit below 16, so the switch zero-pads those
                // values; for example, 10 becomes 0A.
                if (progress < 16) {

                    String hex = null;

                    switch(progress) {
                        case 0:
                            hex = "00";
                            break;
                        case 1:
                            hex = "01";
                            break;
                        case 2:
                            hex = "02";
                            break;
                        case 3:
                            hex = "03";
                            break;
                        case 4:
                            hex = "04";
                            break;
                        case 5:
                            hex = "05";
                            break;
                        case 6:
                            hex = "06";
                            break;
                        case 7:
                            hex = "07";
                            break;
                        case 8:
                            hex = "08";
                            break;
                        case 9:
                            hex = "09";
                            break;
                        case 10:
                            hex = "0A";
                            break;
                        case 11:
                            hex = "0B";
                            break;
                        case 12:
                            hex = "0C";
                            break;
                        case 13:
                            hex = "0D";
                            break;
                        case 14:
                            hex = "0E";
                            break;
                        case 15:
                            hex = "0F";
                            break;
                    }
                    HighlightFragment.this.alphaHex = hex;
                } else {
                    // Values from 16 to 255 already give two digits, in lower case; for example,
                    // 200 gives c8.
                    HighlightFragment.this.alphaHex = Integer.toHexString(progress);
                }

                HighlightHost host = editor;
                if (host != null) {
                    String alpha = HighlightFragment.this.alphaHex;
                    EditPhotoActivity activity = (EditPhotoActivity)host;
                    // Masking with 0xFFFFFF keeps only the RGB bytes, and %06X pads them to six
                    // digits. So color 0xFF0000FF with progress 200 gives #c80000FF, which is
                    // parsed as ARGB.
                    String rgb = String.format("%06X", 16777215 & activity.highlightColor);
                    // The alpha is also stored on the activity, and the color string reads it back
                    // from there.
                    activity.highlightAlpha = alpha;
                    TextStyleDelegate delegate = activity.textContainer.getDelegate();
                    delegate.highlightColor = Color.parseColor("#" + activity.highlightAlpha + rgb);
                    delegate.update();
                }

            }


            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Max is 100 dp. setProgress runs before the listener is attached, so the starting value
        // is not pushed to the delegate.
        radiusSeekBar.setMax(100);
        radiusSeekBar.setProgress(0);
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HighlightHost host = editor;
                if (host != null) {
                    TextStyleDelegate delegate = ((EditPhotoActivity)host).textContainer.getDelegate();
                    // Converts the progress from dp to pixels.
                    delegate.highlightRadius = (int) (progress * delegate.context.getResources().getDisplayMetrics().density + 0.5F);
                    // The +0.5 rounds before truncation; at density 1.5, progress 5 gives 7.5 +
                    // 0.5 = 8 pixels.
                    delegate.update();
                }

            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        RelativeLayout pickerButton = view.findViewById(R.id.btn_picker_color_highlight);
        // Kind 0 makes DialogActionListener open the highlight color picker for this fragment.
        pickerButton.setOnClickListener(new DialogActionListener(this,0));
        return view;
    }

    /**
     * Callback from ColorAdapter. The color takes the same path as a color from the picker dialog:
     * applyHighlightColor on the activity.
     */
    @Override
    public final void onColorSelected(int color) {
        HighlightHost host = editor;
        if (host != null) {
            ((EditPhotoActivity) host).applyHighlightColor(color);
        }

    }
}
