package com.storymaker.photoeditor.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bralevex.world.birthdaymoviemaker.R;
import com.storymaker.photoeditor.activity.EditPhotoActivity;

/**
 * Creates, places and removes the movable items over the photo; the activity's itemCount follows
 * the items on the photo.
 */
public final class EditorViewManager {

    public final EditPhotoActivity activity;
    public final PhotoEditorView parentView;
    public final BrushDrawingView brushDrawingView;

    public EditorViewManager(EditPhotoActivity activity, PhotoEditorView parentView) {
        this.activity = activity;
        this.parentView = parentView;
        this.brushDrawingView = parentView.getBrushDrawingView();
    }

    /**
     * Inflates an item (EMOJI, the only type, is a text item); its close control removes it, its
     * align control sets it straight at its first size, its zoom control scales and turns it.
     */
    public View createItemView(EditorItemType type) {
        // Passing parentView with attach false resolves the layout's parameters against a
        // FrameLayout without adding the item; addItemView adds it.
        View item = LayoutInflater.from(activity).inflate(R.layout.view_photo_editor_text, parentView, false);
        // Removal lowers itemCount, so the item must have been added through addItemView.
        item.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(v -> removeItemView(item));
        item.findViewById(R.id.imgPhotoEditorAlign).setOnClickListener(v -> {
            // Translation is left alone, so the item straightens and regains its first size where
            // it stands.
            item.setRotation(0);
            item.setScaleX(1);
            item.setScaleY(1);
        });
        // With resize true the listener works on the control's parent, so this control must be a
        // direct child of the item's root.
        item.findViewById(R.id.imgPhotoEditorZoom).setOnTouchListener(new MultiTouchListener(true));
        return item;
    }

    public MultiTouchListener createTouchListener() {
        return new MultiTouchListener(false);
    }

    public void addItemView(View item) {
        parentView.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.itemCount++;
    }

    public void removeItemView(View item) {
        parentView.removeView(item);
        activity.itemCount--;
    }

    /** Hides every item's controls, so a saved picture shows only the items themselves. */
    public void hideControls() {
        // The photo and the brush layer are children too; they have no frmBorder and are skipped.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View item = parentView.getChildAt(i);
            FrameLayout border = item.findViewById(R.id.frmBorder);
            if (border != null) {
                new HideControlsRunnable(item.findViewById(R.id.imgPhotoEditorClose),
                        item.findViewById(R.id.imgPhotoEditorAlign),
                        item.findViewById(R.id.imgPhotoEditorZoom), border).run();
            }
        }
    }
}
