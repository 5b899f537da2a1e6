/*
 * Shows saved videos as cards with a Glide thumbnail and share, delete and play buttons. Each bind
 * attaches new listeners that capture the row's position and reach the data through this adapter's
 * videos and activity fields. The bind also replaces adHelper and starts an interstitial load,
 * which PlayClickListener later uses, so play depends on at least one bind having run.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import ads.AdHelper;
import models.VideoItem;

public final class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Replaced on every bind; PlayClickListener uses whichever instance the latest bind created.
     */
    public AdHelper adHelper;
    public ArrayList<VideoItem> videos;
    public Activity activity;

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {

        public CardView listItem;
        public ImageView thumb;
        public CardView shareCard;
        public CardView deleteCard;

        public AlbumViewHolder(View view) {
            super(view);

            listItem = view.findViewById(R.id.list_item);
            thumb = view.findViewById(R.id.list_item_video_thumb);
            shareCard = view.findViewById(R.id.cv_share);
            deleteCard = view.findViewById(R.id.cv_delete);
        }
    }

    public AlbumAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        adHelper = new AdHelper(this.activity);
        adHelper.loadInterstitial(adHelper.getAdId("third_interstitial"));
        Glide.with(activity).load(String.valueOf(videos.get(i).uri)).into(((AlbumViewHolder) viewHolder).thumb);

        // indexOf returns the first equal entry, so index equals i unless an equal VideoItem sits
        // earlier in the list; share and the delete notification use index, while the delete
        // removal and play use i.
        final int index = videos.indexOf(videos.get(i));
        ((AlbumViewHolder) viewHolder).shareCard.setOnClickListener(new ShareClickListener(this, index));

        ((AlbumViewHolder) viewHolder).deleteCard.setOnClickListener(new DeleteClickListener(this, i, index));

        ((AlbumViewHolder) viewHolder).listItem.setOnClickListener(new PlayClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_album, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }
}
