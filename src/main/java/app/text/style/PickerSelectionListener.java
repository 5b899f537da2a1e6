/*
 * Applies the font the user scrolled to. When the picker stops, it looks up the centred view's
 * adapter position in the fragment's fontNames and sets that font on the editor activity's text
 * view.
 */
package app.text.style;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.storymaker.photoeditor.view.PickerLayoutManager;

public final class PickerSelectionListener implements PickerLayoutManager.OnScrollStopListener {
    public final FontFragment fragment;

    public PickerSelectionListener(FontFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void selectedView(View view) {
        int position = this.fragment.fontRecycler.getChildAdapterPosition(view);
        // NO_POSITION is returned for a view that is not bound to an adapter item. Without a
        // listener, there is no activity to apply the font to.
        if (this.fragment.fontSelectionListener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // The editor's text view takes the centred font from assets/fonts/, keeping its bold and italic.
        EditPhotoActivity editor = (EditPhotoActivity) this.fragment.fontSelectionListener;
        String name = String.valueOf(this.fragment.fontNames.get(position));
        editor.textView.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fonts/" + name), editor.textView.getTypeface().getStyle());
    }
}
