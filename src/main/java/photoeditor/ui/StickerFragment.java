/*
 * Shows a horizontal list of emoji that the editor can add as items. The adapter turns each entry
 * of the emoji string array into its character once, when the adapter is created. Each view holder
 * binds a character and attaches an EmojiClickListener, which reaches back through getAdapter and
 * getFragment to the fragment's listener.
 */
package photoeditor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;
import java.util.Objects;

public class StickerFragment extends Fragment {

    public RecyclerView stickerList;
    /**
     * While this is null, emoji taps are ignored; once set, it must be an EditPhotoActivity.
     */
    public StickerListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_recyclerview, container, false);
        stickerList = view.findViewById(R.id.recyclerSticker);

        stickerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(new EmojiAdapter());

        return view;
    }

    public final class EmojiAdapter extends RecyclerView.Adapter {

        public ArrayList<String> emojis;

        /**
         * Needs the fragment attached to an activity, as it is in onCreateView; otherwise
         * requireNonNull throws.
         */
        public EmojiAdapter() {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            emojis = new ArrayList<>();
            for (String entry : activity.getResources().getStringArray(R.array.emoji)) {
                // An entry that fails to parse keeps the empty string, so list positions still
                // match the array's indices.
                String emoji = "";
                try {
                    // Skip the two-character prefix and read the rest as a hex code point
                    int codePoint = Integer.parseInt(entry.substring(2), 16);
                    // toChars gives two chars for code points above FFFF: hex 1F600 becomes a
                    // surrogate pair, while 263A becomes one char.
                    emoji = new String(Character.toChars(codePoint));
                } catch (NumberFormatException ignored) {
                }
                emojis.add(emoji);
            }
        }

        StickerFragment getFragment() {
            return StickerFragment.this;
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((EmojiViewHolder) holder).textView.setText(emojis.get(position));

        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated without attaching it to parent, because RecyclerView adds it
            // itself.
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
        }

        public final class EmojiViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            /**
             * The click listener is set once per holder and reads the position only at click time,
             * so a recycled holder picks up the emoji it currently shows.
             */
            public EmojiViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.txtEmoji);
                itemView.setOnClickListener(new EmojiClickListener(this));
            }

            EmojiAdapter getAdapter() {
                return EmojiAdapter.this;
            }
        }
    }

    public interface StickerListener {

    }

}
