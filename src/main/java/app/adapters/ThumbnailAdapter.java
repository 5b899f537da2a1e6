/*
 * Lists transfer choices from TransferItem entries with their image and name, highlighting the
 * selected one; images are resource ids set directly on the ImageView. Each holder attaches a
 * ThumbnailClickListener at creation. On a tap that listener updates selectedPosition and calls
 * notifyDataSetChanged, and each bind compares its position to selectedPosition to pick the
 * selected or unselected background.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import fragments.TransferSelectionHandler;
import models.TransferItem;

public final class ThumbnailAdapter extends RecyclerView.Adapter {

    public ArrayList<TransferItem> thumbnails;
    public ThumbnailListener listener;
    /**
     * A value of 0 means the first entry appears selected until a click changes it.
     */
    public int selectedPosition = 0;

    public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView nameText;
        public LinearLayout layout;
        /**
         * Points to the enclosing adapter so the click listener can read thumbnails, listener and
         * selectedPosition.
         */
        final ThumbnailAdapter adapter;

        public ThumbnailViewHolder(View view) {
            super(view);
            this.adapter = ThumbnailAdapter.this;

            this.image = view.findViewById(R.id.imgItem);
            this.nameText = view.findViewById(R.id.tv_Name);
            this.layout = view.findViewById(R.id.lay_lin);

            view.setOnClickListener(new ThumbnailClickListener(this));
        }

    }

    /**
     * The handler must be a TransferSelectionHandler; the click listener casts it back to that
     * type.
     */
    public ThumbnailAdapter(ArrayList thumbnails, TransferSelectionHandler selectionHandler) {
        this.thumbnails = thumbnails;
        this.listener = selectionHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Both branches set the image and name; only the background resource differs, so a
        // recycled view never keeps the wrong highlight.
        if (this.selectedPosition == i) {
            ((ThumbnailViewHolder) viewHolder).image.setImageResource(this.thumbnails.get(i).image);
            ((ThumbnailViewHolder) viewHolder).nameText.setText(this.thumbnails.get(i).name);
            ((ThumbnailViewHolder) viewHolder).layout.setBackgroundResource(R.drawable.filtersel);
            return;
        }
        ((ThumbnailViewHolder) viewHolder).image.setImageResource(this.thumbnails.get(i).image);
        ((ThumbnailViewHolder) viewHolder).nameText.setText(this.thumbnails.get(i).name);
        ((ThumbnailViewHolder) viewHolder).layout.setBackgroundResource(R.drawable.filterunsel);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares the item_transfer layout with TransferAdapter.
        return new ThumbnailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transfer, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.thumbnails.size();
    }

    public interface ThumbnailListener {
    }
}
