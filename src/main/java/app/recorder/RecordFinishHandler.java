package app.recorder;

import android.os.Handler;

import audio.AudioRecorder;

import listeners.RecordingUiCallback;

public final class RecordFinishHandler implements AudioRecorder.RecorderCallback {
    public final MediaSaver saver;
    public final AudioRecorder recorder;
    public final Handler handler;
    public final MediaSaver.SaveCallback listener;

    public RecordFinishHandler(MediaSaver saver, AudioRecorder recorder, Handler handler, RecordingUiCallback callback) {
        this.saver = saver;
        this.recorder = recorder;
        this.handler = handler;
        this.listener = callback;
    }

    @Override
    public final void onRecordFinished() {
        // Clears the callback first so a repeated finish event cannot queue a second save.
        recorder.prepareListener = null;
        // Saving runs on this handler's thread rather than the recorder's.
        handler.post(new SaveRunnable(this));
    }
}
