package com.bralevex.world.birthdaymoviemaker;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.android.providers.media.MediaIndexProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The parts of a phone that Robolectric does not play (GAPS section 7): the media index, media
 * info for the sound files the app plays, and the media scanner's answer.
 */
public final class Host {

    private Host() {
    }

    /** Registers the media index stand-in under authority "media", as the OS provides it. */
    public static MediaIndexProvider startMediaIndex() {
        return Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
    }

    /** Lets Robolectric's MediaPlayer play the file at path, lasting durationMs. */
    public static void addMediaInfo(String path, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Answers a scan request as the media scanner would, with the scanned file's Uri. */
    public static void finishScan(MediaScannerConnection.OnScanCompletedListener listener, String path,
                                  Uri uri) {
        listener.onScanCompleted(path, uri);
    }
}
