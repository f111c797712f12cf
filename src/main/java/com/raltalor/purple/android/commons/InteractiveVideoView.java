/*
 * Video view that moves playback with a horizontal drag. Once onPrepared finds the video seekable
 * both ways, a touch-down records the playback fraction and the finger's x. Each move turns the
 * drag distance, wrapped into one view width, into a new fraction and seeks there. seekTo clamps
 * to the video when wrap-around is off and mirrors the position when the direction is reversed,
 * and onTouchEvent also goes through that override.
 */
package com.raltalor.purple.android.commons;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

public class InteractiveVideoView extends VideoView implements MediaPlayer.OnPreparedListener {

    /**
     * Stays false until onPrepared, so touches before then are not handled and onTouchEvent
     * returns false.
     */
    private boolean seekable;

    /**
     * Value from 0 to 1 taken at touch-down. When not reversed it is one minus the playback
     * fraction.
     */
    private float startFraction = 0.f;

    private float touchStartX = 0.f;

    private boolean wrapAround = true;

    private boolean reverseDirection = false;

    public InteractiveVideoView(Context context) {
        this(context, null);
    }

    public InteractiveVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnPreparedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (seekable) {
            int action = event.getAction();
            float currentX = event.getX();
            int width = getWidth();
            float currentPosition = getCurrentPosition();
            float duration = getDuration();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Example: with a duration of 10000 ms and playback at 2500 ms, the fraction
                    // is 0.25, so startFraction becomes 0.75 unless reversed.
                    float fraction = currentPosition / duration;
                    if (reverseDirection) {
                        startFraction = fraction;
                    } else {
                        startFraction = 1.f - fraction;
                    }
                    touchStartX = currentX;
                    handled = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    boolean wrapAround = this.wrapAround;

                    float offset = currentX - touchStartX;
                    offset = wrapDistance(offset);
                    // Continuing the example with a width of 1000: a drag of +100 px gives 0.85
                    // and seeks to about 10000 * 0.15 = 1500 ms. A drag of -100 px wraps to 900
                    // px, giving 1.65, which is reduced to 0.65 below, and seeks to about 3500 ms.
                    float fraction = startFraction + offset / width;

                    // Keeps the fraction at most 1, since both terms are at most 1 each.
                    if (fraction > 1.f) {
                        fraction -= 1;
                    }

                    // With wrap-around off, fractions at or below 0.01 or at or above 0.98 skip
                    // the seek, so no seek happens next to either end.
                    if (wrapAround || !(fraction <= 0.01f || fraction >= 0.98f)) {
                        int position = (int) (duration * (1.f - fraction));
                        seekTo(position);
                    }
                    handled = true;
                    break;
                }
                default:
                    // nop
                    break;
            }
        }
        return handled;
    }

    @Override
    public void seekTo(int msec) {
        final int duration = getDuration();
        if (!wrapAround) {
            msec = Math.min(duration, Math.max(0, msec));
        }
        super.seekTo(reverseDirection ? duration - msec : msec);
    }

    /**
     * Maps any offset into 0..width. Positive offsets take the remainder, and negative ones count
     * back from width, so with a width of 1000, -100 gives 900 and -1000 gives 1000.
     */
    private float wrapDistance(float offset) {
        final int width = getWidth();
        if (offset >= 0) {
            offset = offset % width;
        } else if (offset < 0) {
            final float absOffset = Math.abs(offset);
            final float modOffset = absOffset % width;
            offset = width - modOffset;
        }
        return offset;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        seekable = canSeekBackward() && canSeekForward();
        mediaPlayer.seekTo(0);
    }

    public void setWrapAround(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    public void setReverseDirection(boolean reverseDirection) {
        this.reverseDirection = reverseDirection;
    }
}
