/*
 * One playing flag drives both drawing and taps. setPlaying stores the flag and redraws. A tap
 * flips the flag through setPlaying, then tells the listener, if there is one, the new state. Each
 * draw paints a translucent black disc with either two white bars or a white triangle on it.
 */
package com.bralevex.world.birthdaymoviemaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button that shows a pause sign while playing and a play sign while paused; a tap
 * toggles it and tells the listener.
 */
public class PlayPauseView extends View implements View.OnClickListener {
    /**
     * Reused for every draw; its colour is set again before each shape.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public boolean playing;
    public PlayPauseListener listener;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, so the listener sees the new state. A tap while paused leaves
        // playing true and calls onPlay.
        setPlaying(!playing);
        if (listener != null) {
            if (playing) {
                listener.onPlay();
            } else {
                listener.onPause();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so the disc fits a view that is not square. For
        // example, a 200×120 view gives centre (100, 60) and r 60.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        // s is the icon's half-size. With r 60, s is 27, so each pause bar is 18 px wide (cx−27 to
        // cx−9) and 54 px tall.
        float s = r * 0.45f;
        if (playing) {
            canvas.drawRect(cx - s, cy - s, cx - s / 3, cy + s, paint);
            canvas.drawRect(cx + s / 3, cy - s, cx + s, cy + s, paint);
        } else {
            path.reset();
            // The triangle points right, from a base at cx−0.7s to a tip at cx+s.
            path.moveTo(cx - s * 0.7f, cy - s);
            path.lineTo(cx + s, cy);
            path.lineTo(cx - s * 0.7f, cy + s);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Both methods default to doing nothing, so a listener can override only the one it needs.
     */
    public interface PlayPauseListener {
        default void onPlay() {
        }

        default void onPause() {
        }
    }
}
