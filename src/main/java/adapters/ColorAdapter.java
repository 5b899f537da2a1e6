/*
 * Shows the fixed COLORS table as a list of swatches, one row per entry. Binding paints each row's
 * background in its colour. A tap passes that colour to the listener given at construction.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;

/**
 * A row of preset colour swatches; a tap hands the swatch's colour to the listener.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    /**
     * Thirteen swatches. The item count and each row's colour both come from this array, so adding
     * or reordering entries changes the list with no other edit.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 152, 0),
            Color.YELLOW, Color.GREEN, Color.rgb(0, 150, 136), Color.CYAN, Color.BLUE,
            Color.rgb(156, 39, 176), Color.MAGENTA, Color.rgb(121, 85, 72), Color.GRAY};

    public final Context context;
    public final ColorSelectListener listener;

    public ColorAdapter(Context context, ColorSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static final class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View view) {
            super(view);
        }
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params but RecyclerView adds it itself.
        return new SwatchHolder(LayoutInflater.from(context).inflate(R.layout.item_color_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        // The colour is captured at each bind, and the click listener is replaced each time. A
        // recycled row therefore always reports the colour of its current position.
        final int color = COLORS[position];
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(v -> listener.onColorSelected(color));
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
