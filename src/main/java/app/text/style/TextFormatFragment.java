/*
 * Text formatting panel for the editor activity: alignment buttons, bold, italic and all-caps
 * toggles, a text-size slider and a padding slider. Alignment clicks go to onClick, which sends an
 * alignment code and swaps the three button icons. Each toggle has its own listener class that
 * turns the button states into a format code. Both sliders write directly to the activity's text
 * view or text container. editor must be set from outside and be an EditPhotoActivity; while it is
 * null, no control changes the text.
 */
package app.text.style;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.storymaker.photoeditor.view.ToggleImageButton;
import com.bralevex.world.birthdaymoviemaker.R;

import callbacks.TextFormatHost;

public class TextFormatFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared with BoldToggleListener, ItalicToggleListener and AllCapsToggleListener, which read
     * it through this fragment.
     */
    public TextFormatHost editor;

    // khai báo view
    public ImageView alignLeftButton;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;

    /**
     * Read directly by the bold and italic listeners; each checks the other button to build a
     * combined format code.
     */
    public ToggleImageButton boldButton;
    public ToggleImageButton italicButton;
    public ToggleImageButton allCapsButton;

    public SeekBar textSizeSeekBar;
    public SeekBar paddingSeekBar;
    /**
     * Starting text size within the slider's 0 to 60 range. It is set before the listener is
     * attached, so this setup does not apply it to the text view.
     */
    private static final int TEXT_SIZE_PROGRESS = 15;

    // phương pháp khởi
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_text_format, group, false);
        //ánh xạ
        this.alignLeftButton = view.findViewById(R.id.btn_align_left);
        this.alignCenterButton = view.findViewById(R.id.btn_align_center);
        this.alignRightButton = view.findViewById(R.id.btn_align_right);
        this.alignLeftButton.setOnClickListener(this);
        this.alignRightButton.setOnClickListener(this);
        this.alignCenterButton.setOnClickListener(this);
        // Khai báo view
        this.boldButton = view.findViewById(R.id.btn_bold);
        this.italicButton = view.findViewById(R.id.btn_italic);
        this.allCapsButton = view.findViewById(R.id.btn_all_caps);
        // Khai báo kích thước văn bản
        this.textSizeSeekBar = view.findViewById(R.id.seebar_text_size);
        this.textSizeSeekBar.setMax(60);
        this.textSizeSeekBar.setProgress(TEXT_SIZE_PROGRESS);
        this.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (editor != null) {
                    ((EditPhotoActivity) editor).textView.setTextSize(progress);
                    Log.d("TEXTTTTT", "onTextSize " + progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // kích thước phần đệm
        paddingSeekBar = view.findViewById(R.id.sbPadding);
        // Padding ranges from 0 to 100 pixels. The starting 5 is set before the listener is
        // attached, so the container's padding stays unchanged until the slider moves.
        paddingSeekBar.setMax(100);
        paddingSeekBar.setProgress(5);
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One value sets all four sides equally; for example, progress 20 gives 20 px of
                // padding around the text.
                if (editor != null) {
                    ((EditPhotoActivity) editor).textContainer.setPadding(progress, progress, progress, progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // thiết lập
        this.boldButton.setOnCheckedChangeListener(new BoldToggleListener(this));
        this.italicButton.setOnCheckedChangeListener(new ItalicToggleListener(this));
        this.allCapsButton.setOnCheckedChangeListener(new AllCapsToggleListener(this));
        return view;
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public final void onClick(View view) {
        if (this.editor != null) {
            switch (view.getId()) {
                case R.id.btn_align_center:
                    ((EditPhotoActivity) editor).applyTextAlign(2);
                    alignCenterButton.setImageResource(R.drawable.ic_align_centeron);
                    alignLeftButton.setImageResource(R.drawable.ic_align_leftoff);
                    alignRightButton.setImageResource(R.drawable.ic_align_right);
                    break;
                case R.id.btn_align_left:
                    ((EditPhotoActivity) editor).applyTextAlign(1);
                    alignCenterButton.setImageResource(R.drawable.ic_align_center);
                    alignLeftButton.setImageResource(R.drawable.ic_align_left);
                    alignRightButton.setImageResource(R.drawable.ic_align_right);
                    break;
                case R.id.btn_align_right:
                    ((EditPhotoActivity) editor).applyTextAlign(3);
                    alignCenterButton.setImageResource(R.drawable.ic_align_center);
                    alignLeftButton.setImageResource(R.drawable.ic_align_leftoff);
                    alignRightButton.setImageResource(R.drawable.ic_align_righton);
                    break;
            }
        }
    }
}
