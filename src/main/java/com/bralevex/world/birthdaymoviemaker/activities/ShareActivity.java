/*
 * Shows a thumbnail of the finished video, passed as a Uri in the "VIDEO" extra, with buttons to
 * share it to one of three fixed app packages, to any app through a chooser, or to play it. A
 * direct share first checks that the target package is installed; if it is, the file is scanned
 * and the result handed to PackageScanListener, and if not, the package's store page is opened.
 * The in-app review request starts in onCreate, and its completion listener is attached in
 * onStart. Playing the video goes through the interstitial helper rather than starting the player
 * directly.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.world.birthdaymoviemaker.R;

import ads.AdHelper;
import callbacks.ReviewRequestListener;
import listeners.ChooserScanListener;
import listeners.PackageScanListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    public AdHelper adHelper;
    public ImageView thumbnailView;
    public Uri videoUri = null;
    public ReviewManager reviewManager;
    public Task<ReviewInfo> reviewRequest;
    public static final int PLACEHOLDER_VALUE = 0;


    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);


        adHelper = new AdHelper(this);
        AdHelper.setupActionBar(getSupportActionBar(), "Share");
        adHelper.loadNative(findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer), adHelper.getAdId("third_native"));
        adHelper.loadInterstitial(adHelper.getAdId("third_interstitial"));


        Context context = getApplicationContext();
        // Falls back to the activity when no application context is returned.
        if (context == null)
            context = this;

        reviewManager = ReviewManagerFactory.create(context);
        // The request starts here, and ReviewRequestListener is attached later, in onStart.
        reviewRequest = reviewManager.requestReviewFlow();

        thumbnailView = findViewById(R.id.videoView_thumbnail);
        thumbnailView.setOnClickListener(this);

        findViewById(R.id.rel_wp).setOnClickListener(this);
        findViewById(R.id.rel_insta).setOnClickListener(this);
        findViewById(R.id.rel_fb).setOnClickListener(this);
        findViewById(R.id.rel_more).setOnClickListener(this);

        Intent intent = getIntent();
        videoUri = intent.getParcelableExtra("VIDEO");
        // The thumbnail is built from the Uri's file path, so the "VIDEO" extra must be present
        // and must point to a local file.
        thumbnailView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoUri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Each onStart adds another listener. A Task that has already completed calls a newly
        // added listener right away.
        reviewRequest.addOnCompleteListener(new ReviewRequestListener(this));

    }

    public final void shareToPackage(String videoPath, String packageName) {
        PackageManager pm = getPackageManager();
        boolean isAppInstalled = false;

        try {
            // Throws NameNotFoundException when the package is not installed, which selects the
            // store branch.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        if (isAppInstalled) {

            // The file is scanned first, and the scan result is passed to PackageScanListener
            // together with the target package.
            MediaScannerConnection.scanFile(ShareActivity.this, new String[]{videoPath}, null, new PackageScanListener(ShareActivity.this, packageName));

        } else {
            Toast.makeText(ShareActivity.this, getString(R.string.app_not_install), Toast.LENGTH_SHORT).show();
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing for the missing package so it can be installed.
            marketIntent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(marketIntent);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rel_more:
                // The chooser path also scans the file first and leaves the chooser to
                // ChooserScanListener.
                MediaScannerConnection.scanFile(ShareActivity.this, new String[]{videoUri.getPath()}, null, new ChooserScanListener(ShareActivity.this));
                break;

            case R.id.rel_wp:
                // Each share row maps to one fixed package name passed to shareToPackage.
                shareToPackage(videoUri.getPath(), "com.whatsapp");
                break;

            case R.id.rel_insta:
                shareToPackage(videoUri.getPath(), "com.instagram.android");
                break;

            case R.id.rel_fb:
                shareToPackage(videoUri.getPath(), "com.facebook.katana");
                break;

            case R.id.videoView_thumbnail:
                Intent i = new Intent(ShareActivity.this, VideoPlayerActivity.class);
                i.putExtra("VIDEO", videoUri);
                // The player intent, carrying the same "VIDEO" Uri, is handed to showInterstitial
                // instead of being started here.
                adHelper.showInterstitial(i);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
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
