/*
 * Bridges a movie segment's prepare event to a background save. Once the segment reports it is
 * prepared, this posts a SaveRunnable, carrying the saver and callback, onto the given handler.
 */
package app.recorder;

import android.os.Handler;

import playback.MovieSegment;

import listeners.RecordingUiCallback;

public final class RecordFinishHandler implements MovieSegment.PrepareListener {
    public final MediaSaver saver;
    public final MovieSegment segment;
    public final Handler handler;
    public final MediaSaver.SaveCallback listener;

    public RecordFinishHandler(MediaSaver saver, MovieSegment segment, Handler handler, RecordingUiCallback callback) {
        this.saver = saver;
        this.segment = segment;
        this.handler = handler;
        this.listener = callback;
    }

    @Override
    public final void onPrepared() {
        // Detach first so the segment no longer holds a reference to this handler.
        segment.prepareListener = null;
        // Saving runs on this handler's thread rather than the segment's.
        handler.post(new SaveRunnable(this));
    }
}
