/*
 * Hosts the movie editor screen. It copies nine bundled music tracks into a public music folder,
 * builds a MovieConfig from the photo paths passed in the launching intent, and plays it through a
 * MoviePlayer that draws into a GLTextureView. Five tab fragments hold this activity as their
 * callback; the duration and ratio setters end in prepareMovie, which rebuilds the movie from the
 * current photos, type and per-photo duration and reloads audio from musicPath. The done menu item
 * generates a separate MovieConfig for export and hands it to a MediaSaver, whose recording begins
 * when the first segment finishes preparing. Fields such as movie, movieType, photoDuration,
 * musicUri and musicPath are shared by all of these paths, so onCreate must finish before any
 * callback touches moviePlayer or movie.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.hw.photomovie.render.GLTextureView;
import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.view.PlayPauseView;
import com.bralevex.world.birthdaymoviemaker.view.radioview.RatioFrameLayout;

import app.recorder.MediaSaver;
import app.recorder.RecordFinishHandler;

import app.adapters.TabPagerAdapter;

import app.text.style.DialogActionListener;

import share.display.DisplayTypes;

import callbacks.PlaybackCallback;

import utils.FileUtils;

import playback.MoviePlayer;
import playback.MovieConfig;
import playback.MovieSegment;

import listeners.PrepareListener;
import listeners.RecordingUiCallback;
import listeners.SeekBarTouchListener;
import listeners.DiscardClickListener;

import photos.PhotoItem;
import photos.PhotoList;

import fragments.FilterFragment;
import fragments.MusicFragment;
import fragments.RatioFragment;
import fragments.TransferFragment;
import fragments.VideoDurationFragment;

import ads.AdHelper;

import music.MediaPlayerWrapper;

import rendering.ExportPipeline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoCreateActivity extends AppCompatActivity
        implements View.OnClickListener, PlaybackCallback, FilterFragment.Callback, TransferFragment.Callback, MusicFragment.Callback, VideoDurationFragment.Callback, RatioFragment.Callback {

    /**
     * Track position chosen at the end of onCreate, so the first bundled track (copied as 0.m4r)
     * is loaded until the user picks another.
     */
    public static final int DEFAULT_INDEX = 0;
    public ViewGroup controlContainer;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;

    /**
     * Copied from musicPath at export time when musicUri is non-null; when it is null or empty,
     * the saver gets no music path.
     */
    public String customMusicPath = null;

    public AdHelper adHelper;

    // Object
    public GLTextureView glTextureView;
    public PlayPauseView playPauseView;
    public RatioFrameLayout ratioFrame;
    public MoviePlayer moviePlayer;
    public ProgressDialog progressDialog;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Current preview movie. Its photos list is reused by every rebuild, so the photo set built in
     * onCreate carries through all later edits.
     */
    public MovieConfig movie;
    public TextView savingTextView;

    /**
     * Per-photo duration passed to every MovieConfig.generate call, for both preview and export;
     * only setPhotoDuration changes it.
     */
    public int photoDuration = 2000;

    public com.hw.photomovie.render.MovieRenderer renderer;

    // Handler
    public Handler uiHandler = new Handler();

    // Variables
    public int movieType = 1;
    /**
     * Non-null once a track has been chosen. prepareMovie and export use it only as a flag that
     * music is set; the audio they load comes from musicPath.
     */
    public Uri musicUri;
    /**
     * Track to play, parsed as a Uri when handed to the media player; it points into musicDir for
     * a bundled track or to the resolved file for a picked one.
     */
    public String musicPath = null;

    /**
     * Public Music subfolder that onCreate fills with the bundled tracks, named 0.m4r through
     * 8.m4r.
     */
    public String musicDir = null;

    // Runnable
    public Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            // The fade runs first and GONE is applied only when it ends, which leaves alpha at 0;
            // onClick therefore resets alpha before showing the controls again.
            controlContainer.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    controlContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    };

    /**
     * A player in state 2 or higher is paused and rewound to 0 before its movie is replaced. Only
     * when musicUri is set does this reload the audio and call moviePlayer.prepare(); with no
     * track chosen, the new movie is set but not prepared here.
     */
    public final void prepareMovie(PhotoList photoList, int movieType) {
        if (moviePlayer.state >= 2) {
            moviePlayer.pause();
            moviePlayer.seekTo(0);
        }

        movie = MovieConfig.generate(photoList, movieType, photoDuration);

        moviePlayer.setMovie(movie);
        Log.v("photomovie-", "onPreparing " + movie);

        moviePlayer.prepareListener = new PrepareListener(this);
        if (musicUri != null) {
            // Any loading dialog still showing is closed before the synchronous
            // MediaPlayer.prepare() below.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            Uri uri = Uri.parse(musicPath);
            MediaPlayerWrapper musicPlayer = moviePlayer.musicPlayer;
            try {
                // reset() must come first, because MediaPlayer accepts setDataSource only in its
                // idle state, and a player already holding a track would throw without it.
                musicPlayer.mediaPlayer.reset();
                musicPlayer.mediaPlayer.setDataSource(this, uri);
                musicPlayer.mediaPlayer.prepare();
            } catch (IOException e) {
                // Load errors are only logged, and preparation of the movie goes on.
                e.printStackTrace();
            }
            moviePlayer.prepare();
        }
    }


    /**
     * The new value takes effect only through the rebuild, since the existing movie keeps the
     * duration it was generated with.
     */
    public final void setPhotoDuration(int duration) {
        photoDuration = duration;
        prepareMovie(this.movie.photos, this.movieType);
    }

    /**
     * The ratio code is width and height digits run together: 11 is 1:1, 34 is 3:4, 43 is 4:3, 169
     * is 16:9 and 916 is 9:16. Each known code resizes ratioFrame with its two parts as floats and
     * then rebuilds the movie; any other code returns without resizing or rebuilding.
     */
    public final void setAspectRatio(int ratio) {
        int displayType = DisplayTypes.nextDisplayType(1);
        if (ratio == 11) {
            ratioFrame.setRatio(displayType, 1.0F, 1.0F);
        } else if (ratio == 34) {
            ratioFrame.setRatio(displayType, 3.0F, 4.0F);
        } else if (ratio == 43) {
            ratioFrame.setRatio(displayType, 4.0F, 3.0F);
        } else if (ratio == 169) {
            ratioFrame.setRatio(displayType, 16.0F, 9.0F);
        } else if (ratio == 916) {
            ratioFrame.setRatio(displayType, 9.0F, 16.0F);
        } else {
            return;
        }
        prepareMovie(this.movie.photos, this.movieType);
    }

    @Override
    public final void setMusicTrack(int position) {
        switch (position) {
            case 0:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689479");
                musicPath = musicDir + File.separator + "0.m4r";
                break;
            case 1:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689475");
                musicPath = musicDir + File.separator + "1.m4r";
                break;
            case 2:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689473");
                musicPath = musicDir + File.separator + "2.m4r";
                break;
            case 3:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689481");
                musicPath = musicDir + File.separator + "3.m4r";
                break;
            case 4:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689480");
                musicPath = musicDir + File.separator + "4.m4r";
                break;
            case 5:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689472");
                musicPath = musicDir + File.separator + "5.m4r";
                break;
            case 6:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689482");
                musicPath = musicDir + File.separator + "6.m4r";
                break;
            case 7:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689483");
                musicPath = musicDir + File.separator + "7.m4r";
                break;
            case 8:
                musicUri = Uri.parse("android.resource://com.bralevex.world.birthdaymoviemaker/2131689476");
                musicPath = musicDir + File.separator + "8.m4r";
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == MusicFragment.PICK_AUDIO_REQUEST) {

            musicUri = data.getData();
            // This first rebuild still loads the previous musicPath, because the new path is
            // resolved only below.
            prepareMovie(movie.photos, movieType);

            // resolve the picked audio uri to a file path
            Uri uri = musicUri;
            String path = null;
            if (DocumentsContract.isDocumentUri(this, uri)) {
                // External storage ids look like primary:Music/song.mp3. Only the primary volume
                // is mapped, to the external storage root plus the part after the colon; any other
                // volume leaves path null.
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String fileName = null;
                    // try-with-resources closes the cursor even if the column lookup throws. A
                    // found display name is taken to be a file directly inside the public Download
                    // folder.
                    try (Cursor cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        }
                    }
                    if (fileName != null) {
                        path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                    } else {
                        path = DocumentsContract.getDocumentId(uri);
                        // A raw: id is a file path; if that file is gone there is no path.
                        if (path.startsWith("raw:")) {
                            path = path.replaceFirst("raw:", "");
                            if (!new File(path).exists()) {
                                path = null;
                            }
                        } else {
                            // A numeric id is looked up as a row of the public downloads provider;
                            // a non-numeric id makes parseLong throw NumberFormatException here.
                            uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.parseLong(path));
                            path = FileUtils.getDataColumn(this, uri, null, null);
                        }
                    }
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media ids look like audio:42. The prefix picks the MediaStore table and the
                    // number is matched against _id; an unknown prefix leaves contentUri null for
                    // the lookup.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    path = FileUtils.getDataColumn(this, contentUri, "_id=?", new String[]{split[1]});
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = FileUtils.getDataColumn(this, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // A file uri already carries the path itself.
                path = uri.getPath();
            }
            // A path that could not be resolved keeps the current track.
            if (path != null) {
                musicPath = path;
            }
            // The second rebuild makes the player load the newly resolved path.
            prepareMovie(movie.photos, movieType);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_create);

        adHelper = new AdHelper(VideoCreateActivity.this);
        AdHelper.setupActionBar(getSupportActionBar(), "Edit");
        adHelper.loadBanner(findViewById(R.id.adView), adHelper.getAdId("second_banner"));
        adHelper.loadInterstitial(adHelper.getAdId("second_interstitial"));

        // Loading dialog that prepareMovie dismisses before it loads audio; touches outside it do
        // not close it.
        progressDialog = new ProgressDialog(this, R.style.MyDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);

        // get RatioFrameLayout obj
        ratioFrame = findViewById(R.id.videoContainer);

        // get GLTextureView obj
        glTextureView = findViewById(R.id.gl_texture);

        // get PlayPauseView obj
        playPauseView = findViewById(R.id.btn_play_pause);
        // Taps on the video go to onClick, which brings the playback controls back.
        glTextureView.setOnClickListener(this);

        // get ViewPager obj
        viewPager = findViewById(R.id.viewpagerMovie);

        // The order in which fragments are added fixes the tab indexes used below: 0 filter, 1
        // transfer, 2 music, 3 duration, 4 ratio. Each fragment gets this activity as its
        // callback.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        FilterFragment filterFragment = new FilterFragment();
        adapter.addFragment(filterFragment, getString(R.string.str_filter));
        filterFragment.callback = this;
        TransferFragment transferFragment = new TransferFragment();
        adapter.addFragment(transferFragment, getString(R.string.str_transfer));
        transferFragment.callback = this;
        MusicFragment musicFragment = new MusicFragment();
        adapter.addFragment(musicFragment, getString(R.string.str_music));
        musicFragment.callback = this;
        VideoDurationFragment videoDurationFragment = new VideoDurationFragment();
        adapter.addFragment(videoDurationFragment, getString(R.string.str_duration));
        videoDurationFragment.callback = this;
        RatioFragment ratioFragment = new RatioFragment();
        adapter.addFragment(ratioFragment, getString(R.string.str_ratio));
        ratioFragment.callback = this;
        viewPager.setAdapter(adapter);

        // get TabLayout obj
        tabLayout = findViewById(R.id.tablayoutMovie);
        // setupWithViewPager creates one tab per adapter page, which is why tabs 0 to 4 exist for
        // the custom views below; if a page were removed, getTabAt would return null and
        // requireNonNull would throw.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets its own inflated TextView showing its title, with the icon drawn above the
        // text.
        TextView filterTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        filterTab.setText(getString(R.string.str_filter));
        filterTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_movie_filter, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(filterTab);


        TextView transferTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        transferTab.setText(getString(R.string.str_transfer));
        transferTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_movie_transfer, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(transferTab);

        TextView musicTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        musicTab.setText(getString(R.string.str_music));
        musicTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_movie_music, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(musicTab);

        TextView durationTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        durationTab.setText(getString(R.string.str_duration));
        durationTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_duration_movie, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(durationTab);

        TextView ratioTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ratioTab.setText(getString(R.string.str_ratio));
        ratioTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_aspect_ratio, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(4)).setCustomView(ratioTab);

        // On small screens the tab strip scrolls instead of fitting all five tabs into the width.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (size == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }


        // The button starts in the playing state, which matches the start() issued in onStart.
        playPauseView.setPlaying(true);

        controlContainer = findViewById(R.id.control_container);
        seekBar = findViewById(R.id.sb_control);
        currentTimeView = findViewById(R.id.tv_control_current_time);
        totalTimeView = findViewById(R.id.tv_control_total_time);
        seekBar.setOnTouchListener(new SeekBarTouchListener());

        // Any pending hide is cleared before a fresh one is scheduled, so the controls fade 3.5
        // seconds after the screen opens.
        uiHandler.removeCallbacks(hideControls);
        uiHandler.postDelayed(hideControls, 3500);

        // Button taps drive the player directly. moviePlayer is assigned later in this method,
        // which finishes before any tap can be handled.
        playPauseView.setPlayPauseListener(new PlayPauseView.PlayPauseListener() {
            @Override
            public void onPlay() {
                moviePlayer.start();
            }

            @Override
            public void onPause() {
                moviePlayer.pause();
            }
        });

        //array of the photoPath name
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry the photo paths under PHOTO. Missing extras throw here,
        // and a missing list throws when its size is read below.
        ArrayList<String> photoPaths = bundle.getStringArrayList("PHOTO");

        // Nine raw tracks; each one's index becomes its file name, so music_01 is written as 0.m4r
        // and matches setMusicTrack position 0.
        final int[] musicList = {R.raw.music_01, R.raw.music_02, R.raw.music_03, R.raw.music_04, R.raw.music_05, R.raw.music_06, R.raw.music_07, R.raw.music_08,R.raw.music_09};


        // Every launch copies all nine tracks again, and the existing files are overwritten
        // because FileOutputStream truncates them.
        for (int i = 0; i < musicList.length; i++) {

            musicDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC) + "/Birthday Movie Music";

            File dir = new File(musicDir);

            // mkdirs returns false when the folder already exists, so isDirectory covers that
            // case. If neither is true, that track is skipped.
            if (dir.mkdirs() || dir.isDirectory()) {
                String filename = i + ".m4r";
                try {
                    int id = musicList[i];

                    String filePath = musicDir + File.separator + filename;
                    // create a read stream
                    InputStream is = getResources().openRawResource(id);
                    // create a write stream
                    FileOutputStream fos = null;
                    // write the output files
                    byte[] buffer = new byte[1024];
                    int count;
                    // read stream
                    try {
                        fos = new FileOutputStream(filePath);
                        // Copies in 1024-byte chunks; read returns -1 at the end of the stream,
                        // which ends the loop.
                        while ((count = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        // close stream
                        is.close();
                        // fos is still null if opening the output file threw, and in that case
                        // only the input stream is closed.
                        if (fos != null) {
                            fos.close();
                        }
                    }
                } catch (IOException e) {
                    // A failed copy is logged and the loop goes on to the next track.
                    e.printStackTrace();
                }
            }
        }
        // Picks the first track now that its file has been written. This sets musicUri, so the
        // initial prepare below also loads audio.
        setMusicTrack(DEFAULT_INDEX);

        renderer = new com.hw.photomovie.render.MovieRenderer(glTextureView);

        moviePlayer = new MoviePlayer(getApplicationContext());
        moviePlayer.renderer = renderer;
        // The renderer is linked to the movie only when the player already holds one.
        if (moviePlayer.renderer != null && moviePlayer.movie != null) {
            moviePlayer.movie.renderer = moviePlayer.renderer;
            moviePlayer.renderer.setMovie(moviePlayer.movie);
        }

        moviePlayer.playCallback = this;
        moviePlayer.loop = true;
        moviePlayer.prepareListener = new PrepareListener(this);

        // Sized to the number of paths, with one PhotoItem per path in the order given.
        List<PhotoItem> photoItems = new ArrayList<>(photoPaths.size());

        for (String imagePathName : photoPaths) {
            PhotoItem photoItem = new PhotoItem(this, imagePathName);
            photoItems.add(photoItem);
        }

        PhotoList photoList = new PhotoList(photoItems);

        MoviePlayer player = moviePlayer;
        if (player == null) {
            movie = MovieConfig.generate(photoList, movieType, photoDuration);
            moviePlayer.setMovie(movie);
            moviePlayer.prepare();
        } else {
            // Mirrors prepareMovie, except that type 1 is passed directly instead of movieType;
            // movieType also starts at 1.
            if (player.state >= 2) {
                player.pause();
                player.seekTo(0);
            }
            movie = MovieConfig.generate(photoList, 1, photoDuration);
            moviePlayer.setMovie(movie);

            // musicUri was set by setMusicTrack above, so the copied 0.m4r is loaded before
            // prepare.
            if (musicUri != null) {
                Uri uri = Uri.parse(musicPath);
                MediaPlayerWrapper musicPlayer = moviePlayer.musicPlayer;
                try {
                    musicPlayer.mediaPlayer.reset();
                    musicPlayer.mediaPlayer.setDataSource(this, uri);
                    musicPlayer.mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This listener replaces the PrepareListener set a few lines above before
            // preparing.
            moviePlayer.prepareListener = new PrepareListener(this);
            moviePlayer.prepare();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.m_done) {
            moviePlayer.pause();
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_saving);
            // This overrides the setCancelable(true) above, so back cannot dismiss the saving
            // dialog.
            dialog.setCancelable(false);
            savingTextView = dialog.findViewById(R.id.tv_saving);
            ProgressBar progressBar = dialog.findViewById(R.id.progressbarr);

            FrameLayout adContainerView = dialog.findViewById(R.id.google_native_lay1);
            ShimmerFrameLayout adShimmerView = dialog.findViewById(R.id.shimmer);
            adHelper.loadNative(adContainerView, adShimmerView,adHelper.getAdId("second_native"));

            dialog.show();
            savingTextView.setText("0%");
            MediaSaver mediaSaver = new MediaSaver(this);

            // Output goes to an app folder under public Movies; if that folder still does not
            // exist after mkdirs, the app cache directory is used instead.
            File mediaStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "/"+"Birthday Movie Maker");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            if (!mediaStorageDir.exists()) {
                mediaStorageDir = getCacheDir();
            }
            // A timestamp down to the second in the file name keeps successive exports apart.
            String timeStamp = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss").format(System.currentTimeMillis());
            File mediaOutputFile =
                    new File(mediaStorageDir, String.format("Birthday_video_%s.mp4", timeStamp));
            Log.v("TAG-", String.valueOf(mediaOutputFile));
            // The video is encoded at the texture view's on-screen size, so the export resolution
            // follows the chosen ratio and the device.
            int renderWidth = glTextureView.getWidth();
            int renderHeight = glTextureView.getHeight();
            int videoWidth = glTextureView.getWidth();
            int videoHeight = glTextureView.getHeight();
            int videoBitRate;
            // Pixel count picks the bitrate. For example, 1080 x 1440 = 1,555,200 exceeds
            // 1,500,000 and gets 8,000,000, while 720 x 960 = 691,200 gets 4,000,000.
            if (videoWidth * videoHeight > 1500000) {
                videoBitRate = 8000000;
            } else {
                videoBitRate = 4000000;
            }
            mediaSaver.width = renderWidth;
            mediaSaver.height = renderHeight;
            mediaSaver.bitRate = videoBitRate;
            mediaSaver.frameRate = 30;
            mediaSaver.iFrameInterval = 1;
            mediaSaver.outputPath = mediaOutputFile.getAbsolutePath();
            // Recording requires outputConfigured to be true; the check below throws otherwise.
            mediaSaver.outputConfigured = true;
            // Export uses its own MovieConfig built from the same photos, type and duration, so it
            // does not share the preview's movie object.
            MovieConfig exportConfig =
                    MovieConfig.generate(movie.photos, movieType, photoDuration);
            ExportPipeline exportPipeline = new ExportPipeline(renderer);
            exportPipeline.setMovie(exportConfig);

            // With a track chosen, its path becomes the export audio. Once set, customMusicPath
            // persists across later exports.
            if (musicUri != null) {
                customMusicPath = musicPath;
            }

            if (!TextUtils.isEmpty(customMusicPath)) {
                mediaSaver.musicPath = customMusicPath;
            }
            mediaSaver.pipeline = exportPipeline;
            RecordingUiCallback callback =
                    new RecordingUiCallback(this, mediaOutputFile, mediaSaver, dialog,progressBar);
            if (!mediaSaver.outputConfigured) {
                throw new RuntimeException("please configOutput first.");
            }
            // recording starts once the first segment of the movie is prepared
            Handler handler = new Handler(mediaSaver.workerThread.getLooper());
            // Recording is started from the first segment's prepare
            // callback on the saver's worker thread.
            MovieSegment firstSegment = mediaSaver.pipeline.movie.segments.get(0);
            firstSegment.prepareListener = new RecordFinishHandler(mediaSaver, firstSegment, handler, callback);
            firstSegment.prepare();
            // Returns right away, while recording goes on from the segment's prepare callback.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(VideoCreateActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_discard);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        FrameLayout adContainerView = dialog.findViewById(R.id.google_native_lay1);
        ShimmerFrameLayout adShimmerView = dialog.findViewById(R.id.shimmer);

        adHelper.loadNative(adContainerView,adShimmerView,adHelper.getAdId("second_native"));

        CardView discard = dialog.findViewById(R.id.cv_discard);
        CardView keep = dialog.findViewById(R.id.cv_keep);

        discard.setOnClickListener(new DiscardClickListener(this, dialog));
        keep.setOnClickListener(new DialogActionListener(dialog,1));
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.gl_texture) {
            uiHandler.removeCallbacks(hideControls);
            controlContainer.setAlpha(1);
            controlContainer.setVisibility(View.VISIBLE);
            uiHandler.removeCallbacks(hideControls);
            uiHandler.postDelayed(hideControls, 3500);
        }
    }

    @Override
    public final void onPlayerReset() {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses whenever the screen is paused, and onStart starts it again.
        if (moviePlayer != null) {
            moviePlayer.pause();
        }

    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping also rewinds to 0, so coming back through onStart plays from the beginning.
        MoviePlayer player = moviePlayer;
        if (player != null && player.state >= 2) {
            player.pause();
            player.seekTo(0);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This also runs right after onCreate, which starts the preview when the screen opens and
        // again after returning from another screen.
        if (moviePlayer != null) {
            moviePlayer.start();
        }

    }

    @Override
    public final void onTimeChanged(int time) {
        int second = Math.round(time / 1000f);
        seekBar.setProgress(second);
        currentTimeView.setText(String.format("%02d:%02d",
                // minutes:
                (second / 60),
                // seconds
                (second % 60)));
    }

    @Override
    public final void onPlayStarted() {
    }

    @Override
    public final void onPlayPaused() {
    }

    @Override
    public final void onPlayFinished() {
    }


}
