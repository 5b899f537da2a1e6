/*
 * A second list of transfer choices, loading each TransferItem's image through Glide rather than
 * as a resource. Clicks go through a DispatchClickListener of kind TRANSFER, created once per
 * holder and given the holder itself; that listener reads the adapter's items, listener and
 * selectedPosition through the holder's adapter field. Binding compares each position to
 * selectedPosition to choose the background, so any change to selectedPosition needs a rebind
 * before it shows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import fragments.TransferSelectionHandler;
import models.TransferItem;

public final class TransferAdapter extends RecyclerView.Adapter {

    public ArrayList<TransferItem> items;
    public TransferListener listener;
    public Context context;
    /**
     * Set to 0 in the constructor, so the first item starts highlighted.
     */
    public int selectedPosition;

    public final class TransferViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView nameText;
        public LinearLayout layout;
        /**
         * Captures the enclosing adapter; the dispatch listener casts its target to this holder
         * and reads this field.
         */
        final TransferAdapter adapter;

        public TransferViewHolder(View view) {
            super(view);
            this.adapter = TransferAdapter.this;

            this.thumb = view.findViewById(R.id.imgItem);
            this.nameText = view.findViewById(R.id.tv_Name);
            this.layout = view.findViewById(R.id.lay_lin);

            // TRANSFER selects the transfer branch; the holder is passed as the Object target and
            // cast back there.
            view.setOnClickListener(new DispatchClickListener(DispatchClickListener.TRANSFER, this));
        }

    }

    public TransferAdapter(ArrayList items, FragmentActivity fragmentActivity, TransferSelectionHandler transferListener) {
        this.items = items;
        this.context = fragmentActivity;
        // Stored as a TransferListener; the click path casts it back to TransferSelectionHandler
        // to reach the fragment.
        this.listener = transferListener;
        this.selectedPosition = 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (this.selectedPosition == i) {
            ((TransferViewHolder) viewHolder).nameText.setText(this.items.get(i).name);
            ((TransferViewHolder) viewHolder).layout.setBackgroundResource(R.drawable.filtersel);
            // Both branches load the same image; only the name background differs.
            Glide.with(this.context).load(this.items.get(i).image).apply(new RequestOptions()).into(((TransferViewHolder) viewHolder).thumb);
            return;
        }
        ((TransferViewHolder) viewHolder).nameText.setText(this.items.get(i).name);
        ((TransferViewHolder) viewHolder).layout.setBackgroundResource(R.drawable.filterunsel);
        Glide.with(this.context).load(this.items.get(i).image).apply(new RequestOptions()).into(((TransferViewHolder) viewHolder).thumb);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransferViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transfer, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public interface TransferListener {
    }
}
