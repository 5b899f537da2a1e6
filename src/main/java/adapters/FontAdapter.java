/*
 * Lists font file names. Each row shows the name without its extension and is drawn in the
 * typeface loaded from that file under fonts/ in the app's assets.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

/**
 * Font names, each drawn in its own typeface from assets/fonts/.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

    public final Context context;
    public final ArrayList fontNames;

    public FontAdapter(Context context, ArrayList fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    public static final class FontHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public FontHolder(TextView view) {
            super(view);
            nameView = view;
        }
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_font must be a TextView itself, as the inflated view is cast to one.
        return new FontHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        String name = String.valueOf(fontNames.get(position));
        // Each name must contain a dot, because the text is cut at the last one. For example,
        // "Roboto.ttf" shows as "Roboto", and "a.b.otf" shows as "a.b".
        holder.nameView.setText(name.substring(0, name.lastIndexOf('.')));
        // The asset path uses the full name with its extension. A new typeface is created from the
        // asset on every bind.
        holder.nameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }
}
