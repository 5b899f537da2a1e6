package app.text.style;

import com.storymaker.photoeditor.view.PickerLayoutManager;

/**
 * Scroll-stop callback for the font picker; holds the fragment so a stopped position can be mapped
 * back to its font list.
 */
public final class PickerSelectionListener implements PickerLayoutManager.OnScrollStopListener {
    public final FontFragment fragment;

    public PickerSelectionListener(FontFragment fragment){
        this.fragment = fragment;
    }
}
