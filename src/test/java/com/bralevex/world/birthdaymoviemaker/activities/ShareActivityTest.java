/*
 * Covers the screen that opens on a saved video and the player it leads to. Each test saves a real
 * one-colour MP4 with the app's encoder into the album folder, registers it with Host and starts
 * the share screen with its file URI under "VIDEO". Host.Scanner and Host.Retriever are installed
 * as shadows. The sharing tests read the paths the scanner received, then finish the scan by hand
 * with a fixed content URI, which is what the screen must send. AdService.fill is a static switch
 * one test turns on, and tearDown resets it so later tests see it off; saveVideo and
 * showsVideoFrame are also used by the album tests.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.VideoView;

import com.bralevex.world.birthdaymoviemaker.Host;
import com.bralevex.world.birthdaymoviemaker.R;
import com.google.android.gms.ads.AdService;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.recorder.VideoEncoder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The share screen a saved video opens on, and the player it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Scanner.class, Host.Retriever.class})
public class ShareActivityTest {

    // Every test uses this one file in the album folder.
    private final File video = new File(MyAlbumActivity.videoFolder, "Birthday_video_1.mp4");
    // The URI the hand-finished scan reports; shares must carry it rather than the file URI.
    private final Uri scanned = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7");

    /** Saves a one-second w x h MP4 of one red as the video screen does, with its frame on the host. */
    public static void saveVideo(File video, int w, int h) throws Exception {
        video.getParentFile().mkdirs();
        // Ten identical frames are written, then the file is finished and its path is handed to
        // Host.addVideoFrame.
        VideoEncoder encoder = new VideoEncoder(video.getAbsolutePath(), w, h, 10, 1);
        int[] frame = new int[w * h];
        // Every pixel is opaque 0xC0, 0x20, 0x20, the components showsVideoFrame tests for.
        Arrays.fill(frame, 0xFFC02020);
        for (int i = 0; i < 10; i++) {
            encoder.encodeFrame(frame);
        }
        encoder.finish();
        Host.addVideoFrame(video.getAbsolutePath());
    }

    /** Whether the pixel at x, y is the red of saveVideo's frames. */
    public static boolean showsVideoFrame(Bitmap shown, int x, int y) {
        int c = shown.getPixel(x, y);
        // Each channel may be off by up to 15, allowing for encoding and scaling: a pixel of 0xC5,
        // 0x1A, 0x28 passes; one with red 0xD0 does not.
        return Math.abs(Color.red(c) - 0xC0) < 16 && Math.abs(Color.green(c) - 0x20) < 16 && Math.abs(Color.blue(c) - 0x20) < 16;
    }

    /** Saves a video as wide as the app saves them in the album folder and opens the share screen on it. */
    private ShareActivity open() throws Exception {
        saveVideo(video, 720, 480);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("VIDEO", Uri.fromFile(video))).setup().get();
        idleMainLooper();
        return activity;
    }

    @After
    public void tearDown() {
        AdService.fill = false;
    }

    @Test
    public void showsThumbnailThatOpensPlayerAfterAd() throws Exception {
        // With fill on, tapping the thumbnail first shows an ad dialog.
        AdService.fill = true;
        ShareActivity activity = open();
        Bitmap thumbnail = ((BitmapDrawable) activity.thumbnailView.getDrawable()).getBitmap();
        assertEquals(512, thumbnail.getWidth());
        // 720 × 480 scaled to 512 wide: 512 × 480 / 720 = 341.33, kept as 341.
        assertEquals(341, thumbnail.getHeight());
        assertTrue(showsVideoFrame(thumbnail, 256, 170));

        activity.thumbnailView.performClick();
        // Nothing starts while the dialog is up; dismissing it and idling starts the player with
        // the same file URI.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(Uri.fromFile(video), player.getParcelableExtra("VIDEO"));
    }

    @Test
    public void sendsToInstalledAppElseOpensItsStorePage() throws Exception {
        ShareActivity activity = open();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Only the first package is installed in the shadow package manager; the other two stay
        // missing.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.rel_wp).performClick();
        // The tap first asks the scanner for exactly this file; nothing is sent until the scan
        // completes.
        assertArrayEquals(new String[]{video.getAbsolutePath()}, Host.Scanner.paths);
        // Completing the scan through the captured listener yields an ACTION_SEND aimed at the
        // installed package, with the scanned URI as its stream.
        Host.finishScan(Host.Scanner.listener, video.getAbsolutePath(), scanned);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(scanned, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        int[] buttons = {R.id.rel_insta, R.id.rel_fb};
        String[] packages = {"com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < 2; i++) {
            // A missing app gives the not-installed toast and opens its store page by package id.
            activity.findViewById(buttons[i]).performClick();
            assertEquals(activity.getString(R.string.app_not_install), ShadowToast.getTextOfLatestToast());
            assertEquals("market://details?id=" + packages[i],
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void moreSendsThroughChooser() throws Exception {
        ShareActivity activity = open();
        activity.findViewById(R.id.rel_more).performClick();
        assertArrayEquals(new String[]{video.getAbsolutePath()}, Host.Scanner.paths);
        // The chooser likewise appears only after the scan completes, wrapping an ACTION_SEND with
        // the scanned URI.
        Host.finishScan(Host.Scanner.listener, video.getAbsolutePath(), scanned);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(scanned, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void reviewFlowLaunchesOnceTheStoreAnswers() throws Exception {
        saveVideo(video, 720, 480);
        // Only created, so the review manager and request can be replaced before start and resume.
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("VIDEO", Uri.fromFile(video))).create();
        ShareActivity activity = controller.get();
        List<ReviewInfo> launched = new ArrayList<>();
        // A fake review manager that records each launch before running the real fake's launch.
        activity.reviewManager = new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity over, ReviewInfo info) {
                launched.add(info);
                return super.launchReviewFlow(over, info);
            }
        };
        // Set between create and start, so the later lifecycle steps use this fake request.
        activity.reviewRequest = activity.reviewManager.requestReviewFlow();
        controller.start().resume();
        idleMainLooper();
        // Exactly one launch, with the info the request produced.
        assertEquals(Collections.singletonList(activity.reviewRequest.getResult()), launched);
    }

    @Test
    public void playerPlaysTheGivenVideo() {
        // No video is saved here; only the URI handed to the VideoView and its playing state are
        // checked.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("VIDEO", Uri.fromFile(video))).setup().get();
        VideoView view = player.findViewById(R.id.videoView);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(view).getVideoURIString());
        assertTrue(view.isPlaying());
    }
}
