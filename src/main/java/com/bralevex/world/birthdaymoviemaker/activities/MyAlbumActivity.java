/*
 * Lists the videos saved in the app's folder under the public Movies directory as a two-column
 * grid. It asks the media scanner to scan that folder, queries MediaStore for videos whose file
 * path contains the folder path, and keeps only those whose file still exists on disk. An empty
 * result shows the empty view instead.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;

import java.io.File;
import java.util.ArrayList;

import app.adapters.AlbumAdapter;
import ads.AdHelper;
import models.VideoItem;

public class MyAlbumActivity extends AppCompatActivity {

    public RecyclerView videoRecycler;
    public ArrayList<VideoItem> videos;
    public LinearLayout emptyView;
    /**
     * Static and fixed when the class loads, under the public Movies directory.
     */
    public static File videoFolder = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES), "/Birthday Movie Maker");

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);

        AdHelper adHelper = new AdHelper(this);
        AdHelper.setupActionBar(getSupportActionBar(), "My Album");
        adHelper.loadBanner(findViewById(R.id.adView), adHelper.getAdId("third_banner"));


        Intent scanIntent;
        scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(videoFolder));
        // sendBroadcast returns without waiting for the scan, so files not yet indexed may be
        // missing from the query below.
        sendBroadcast(scanIntent);

        videoRecycler = findViewById(R.id.rvVideoAlbum);
        emptyView = findViewById(R.id.list_empty);
        videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DISPLAY_NAME};
        // A substring match on the file path, so files in subfolders of this folder also match.
        String selection = MediaStore.Video.Media.DATA + " like '%" + videoFolder.getAbsolutePath() + "%'";

        // Newest first by DATE_TAKEN; the query result is read in full here, then closed.
        Cursor mVideoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // An empty result makes moveToFirst return false, so no items are added and the empty view
        // is shown.
        if (mVideoCursor.moveToFirst()) {

            int dataCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int titleCol = mVideoCursor.getColumnIndex(MediaStore.Video.Media.TITLE);

            do {

                VideoItem video = new VideoItem();
                video.uri = Uri.parse(mVideoCursor.getString(dataCol));
                video.title = mVideoCursor.getString(titleCol);

                String path = String.valueOf(video.uri);
                // Media rows can remain after their file is deleted, so only paths that still
                // exist on disk are listed.
                if (new File(path).exists())
                    videos.add(video);
            } while (mVideoCursor.moveToNext());
        }
        mVideoCursor.close();

        videoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        videoRecycler.setAdapter(new AlbumAdapter(this, videos));

        // INVISIBLE keeps the empty view's layout space while hiding it.
        if (videos.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
