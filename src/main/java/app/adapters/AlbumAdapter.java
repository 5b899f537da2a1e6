package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import ads.AdHelper;
import models.VideoItem;

/**
 * Album of saved videos with play, share and delete actions; each listener stores the position
 * from its bind.
 */
public final class AlbumAdapter extends RecyclerView.Adapter {

    public AdHelper interstitialAd;
    public ArrayList<VideoItem> videos;
    public Activity activity;

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {

        public CardView listItem;
        public ImageView thumb;
        public CardView shareCard;
        public CardView deleteCard;

        public AlbumViewHolder(View view) {
            super(view);

            listItem = (CardView) view.findViewById(R.id.list_item);
            thumb = (ImageView) view.findViewById(R.id.list_item_video_thumb);
            shareCard = (CardView) view.findViewById(R.id.cv_share);
            deleteCard = (CardView) view.findViewById(R.id.cv_delete);
        }
    }

    public AlbumAdapter(Activity activity2, ArrayList<VideoItem> arrayList) {
        this.videos = arrayList;
        this.activity = activity2;
    }

    @Override
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // A new ad helper is created and loaded on every bind, and the field only keeps the latest
        // one.
        AdHelper adHelper = new AdHelper(this.activity);
        interstitialAd = adHelper;
        adHelper.loadInterstitial(adHelper.getAdId("third_interstitial"));
        Activity activity = this.activity;
        // Glide is scoped to the activity so requests stop with its lifecycle.
        RequestManager requestManager = Glide.with(activity);
        String path = String.valueOf(videos.get(i).uri);
        requestManager.load(path).into(((AlbumViewHolder) viewHolder).thumb);

        // indexOf returns the first equal item, so with duplicates this can differ from i.
        final int adapterPosition = videos.indexOf(videos.get(i));
        ((AlbumViewHolder) viewHolder).shareCard.setOnClickListener(new ShareClickListener(AlbumAdapter.this, adapterPosition));

        ((AlbumViewHolder) viewHolder).deleteCard.setOnClickListener(new DeleteClickListener(AlbumAdapter.this, i, adapterPosition));

        ((AlbumViewHolder) viewHolder).listItem.setOnClickListener(new PlayClickListener(AlbumAdapter.this, i));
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
