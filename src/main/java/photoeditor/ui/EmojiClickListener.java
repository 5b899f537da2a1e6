/*
 * Handles a tap on an emoji in the sticker list. It reads the tapped emoji from the adapter and,
 * unless the editor already holds six items, builds an emoji item view. It then shows the item's
 * border and controls, schedules them to hide, attaches a touch listener and adds the item to the
 * editor. With no listener set on the fragment, the tap does nothing.
 */
package photoeditor.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.bralevex.world.birthdaymoviemaker.R;

import com.storymaker.photoeditor.view.EditorItemType;
import com.storymaker.photoeditor.view.EditorViewManager;
import com.storymaker.photoeditor.view.HideControlsRunnable;
import com.storymaker.photoeditor.view.ItemTouchListener;
import com.storymaker.photoeditor.view.MultiTouchListener;

public final class EmojiClickListener implements View.OnClickListener {

    public final StickerFragment.EmojiAdapter.EmojiViewHolder holder;


    public EmojiClickListener(final StickerFragment.EmojiAdapter.EmojiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        StickerFragment.StickerListener stickerListener = holder.getAdapter().getFragment().listener;
        // The listener is cast to EditPhotoActivity below, so any other implementation would throw
        // ClassCastException.
        if (stickerListener != null) {
            String emojiUnicode = holder.getAdapter().emojis.get(holder.getAdapterPosition());
            EditPhotoActivity activity = (EditPhotoActivity) stickerListener;


            // With six or more items already on the editor, the new one is not added and only a
            // toast is shown.
            if (activity.itemCount >= 6) {
                Toast.makeText(activity, R.string.max_item, Toast.LENGTH_SHORT).show();
            } else {
                EditorViewManager editorViewManager = activity.editorViewManager;

                editorViewManager.brushDrawingView.setBrushDrawingMode(false);

                final View emojiItem = editorViewManager.createItemView(EditorItemType.EMOJI);
                TextView tvEmoji = emojiItem.findViewById(R.id.tvPhotoEditorText);
                FrameLayout frmBorder = emojiItem.findViewById(R.id.frmBorder);
                View imgClose = emojiItem.findViewById(R.id.imgPhotoEditorClose);
                View imgAlign = emojiItem.findViewById(R.id.imgPhotoEditorAlign);
                View imgZoom = emojiItem.findViewById(R.id.imgPhotoEditorZoom);

                // Controls and border become visible now, and the runnable hides them 2500 ms
                // later; posting on the parent view runs it on the UI thread.
                final HideControlsRunnable hideControlsRunnable = new HideControlsRunnable(imgClose, imgAlign, imgZoom, frmBorder);
                imgClose.setVisibility(View.VISIBLE);
                imgAlign.setVisibility(View.VISIBLE);
                imgZoom.setVisibility(View.VISIBLE);
                frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                editorViewManager.parentView.postDelayed(hideControlsRunnable, 2500);

                tvEmoji.setTextSize(56);
                tvEmoji.setText(emojiUnicode);
                final MultiTouchListener touchListener = editorViewManager.createTouchListener();
                // The touch callback gets the same controls and hide runnable as the item, so
                // touches on the item can act on them.
                touchListener.touchCallback = new ItemTouchListener(editorViewManager, imgClose, imgAlign, imgZoom, frmBorder, hideControlsRunnable);
                emojiItem.setOnTouchListener(touchListener);
                editorViewManager.addItemView(emojiItem);
            }
        }
    }
}
