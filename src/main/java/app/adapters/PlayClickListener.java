/*
 * Opens the player for a video: builds an intent carrying the item's Uri under the VIDEO extra and
 * hands it to the adapter's ad helper through showInterstitial instead of starting it directly.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.bralevex.world.birthdaymoviemaker.activities.VideoPlayerActivity;

public final class PlayClickListener implements View.OnClickListener {

    public final AlbumAdapter adapter;
    public final int position;

    public PlayClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlbumAdapter adapter = this.adapter;
        Intent intent = new Intent(adapter.activity, VideoPlayerActivity.class);
        intent.putExtra("VIDEO", adapter.videos.get(position).uri);
        adapter.adHelper.showInterstitial(intent);
    }
}
