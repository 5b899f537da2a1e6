/*
 * Lists the music choices as tappable text rows and handles a tap on any of them. Each row's tag
 * holds its index. A built-in track is set on the activity and the movie is prepared again, while
 * the last row asks the system for an audio file. In both cases only the tapped row is marked
 * afterwards. The callback must be the VideoCreateActivity, because onClick casts it.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

/**
 * The Music tab: the nine built-in tracks and a last entry that picks an audio file.
 */
public final class MusicFragment extends Fragment implements View.OnClickListener {
    public static final int TRACKS = 9;
    public static final int PICK_AUDIO_REQUEST = 234;

    public Callback callback;
    public LinearLayout musicList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        musicList = view.findViewById(R.id.music_list);
        // The bound is inclusive, so TRACKS + 1 rows are made: indices 0..8 name tracks 1..9, and
        // index 9 is the custom entry.
        for (int i = 0; i <= TRACKS; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_music, musicList, false);
            item.setText(i < TRACKS ? getString(R.string.music_track, i + 1) : getString(R.string.music_custom));
            // Row 0 starts marked.
            item.setBackgroundResource(i == 0 ? R.drawable.filtersel : R.drawable.filterunsel);
            item.setTag(i);
            item.setOnClickListener(this);
            musicList.addView(item);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // The tag set in onCreateView is unboxed back to the row's index.
        int index = (Integer) view.getTag();
        VideoCreateActivity activity = (VideoCreateActivity) callback;
        if (index < TRACKS) {
            callback.setMusicTrack(index);
            activity.prepareMovie(activity.movie.photos, activity.movieType);
        } else {
            // The activity receives the picked audio in onActivityResult.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), PICK_AUDIO_REQUEST);
        }
        // Every row is re-marked, so the custom row also shows as chosen after it is tapped.
        for (int i = 0; i < musicList.getChildCount(); i++) {
            View child = musicList.getChildAt(i);
            child.setBackgroundResource(child == view ? R.drawable.filtersel : R.drawable.filterunsel);
        }
    }

    public interface Callback {
        void setMusicTrack(int position);
    }
}
