/*
 * Lists filter choices with a thumbnail and name and highlights the selected one. The highlight is
 * driven by selectedPosition: FilterItemClickListener, attached once per view holder, updates it
 * and calls notifyDataSetChanged, and each bind compares its position to it to choose the selected
 * or unselected background. The holder keeps a reference to the adapter so the listener can reach
 * items, listener and the selection.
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
import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import handlers.FilterSelectionHandler;
import models.FilterItem;

public final class FilterAdapter extends RecyclerView.Adapter {

    public ArrayList<FilterItem> items;
    public FilterListener listener;
    public Context context;
    /**
     * Starts at 0, so the first item shows as selected before any click.
     */
    public int selectedPosition = 0;

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public LinearLayout layout;
        public TextView nameText;
        /**
         * Set from the enclosing instance; the click listener goes through it rather than through
         * a field of its own.
         */
        final FilterAdapter adapter;

        public FilterViewHolder(View view) {
            super(view);
            this.adapter = FilterAdapter.this;

            this.thumb = view.findViewById(R.id.imgItem);
            this.layout = view.findViewById(R.id.lay_lin);
            this.nameText = view.findViewById(R.id.tv_Name);

            // Attached once at creation; the listener reads the holder's current adapter position
            // at click time instead of a bound index.
            view.setOnClickListener(new FilterItemClickListener(this));
        }

    }

    /**
     * The handler is stored as a FilterListener; FilterItemClickListener casts it back to
     * FilterSelectionHandler to reach the fragment.
     */
    public FilterAdapter(ArrayList items, FragmentActivity fragmentActivity, FilterSelectionHandler filterListener) {
        this.items = items;
        this.context = fragmentActivity;
        this.listener = filterListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (this.selectedPosition == i) {
            Glide.with(this.context).load(this.items.get(i).image).into(((FilterViewHolder) viewHolder).thumb);
            ((FilterViewHolder) viewHolder).nameText.setText(this.items.get(i).name);
            ((FilterViewHolder) viewHolder).layout.setBackgroundResource(R.drawable.filtersel);
            return;
        }
        Glide.with(this.context).load(this.items.get(i).image).into(((FilterViewHolder) viewHolder).thumb);
        ((FilterViewHolder) viewHolder).nameText.setText(this.items.get(i).name);
        ((FilterViewHolder) viewHolder).layout.setBackgroundResource(R.drawable.filterunsel);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public interface FilterListener {
    }
}
