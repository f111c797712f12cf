/*
 * Owns one MediaPlayer per loaded audio widget and keeps it in step with the widget lifecycle and
 * the signal bus. loadContent prepares the player asynchronously without holding up the page, and
 * play requests made before onPrepared are stored and replayed there. start subscribes to the
 * widget's signal inputs and schedules autoplay on the view. pause records whether sound was due
 * so resume can restart it, and stop unsubscribes and rewinds. releaseResources frees the player
 * and resets every flag.
 */
package com.raltalor.purple.storytellingengine.android.widget.media.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.STSignalInput;
import com.raltalor.purple.storytellingengine.android.widget.WidgetManager;
import com.raltalor.purple.storytellingengine.android.widget.media.MediaSources;

import java.io.IOException;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of an audio widget: plays the audio file with a {@link MediaPlayer}, starts it when
 * the widget starts if it autoplays (after its start delay), follows play/stop/pause/rewind
 * actions and shows a play/pause button when controls are shown.
 */
public class AudioWidgetController extends AbstractWidgetController<STAudio, ImageView>
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, WidgetManager.SignalListener {

    private static final Logger logger = LoggerFactory.getLogger(AudioWidgetController.class);

    public static final int COMMAND_PLAY = 1;

    public static final int COMMAND_STOP = 2;

    public static final int COMMAND_PAUSE = 3;

    public static final int COMMAND_REWIND = 4;

    /**
     * Null when the URL could not be resolved or opened. play, the commands, isPlaying and
     * onSignal check it, so they do nothing then.
     */
    @Nullable
    private MediaPlayer player;

    /**
     * start, pause and seekTo are called only once this is true, because MediaPlayer rejects them
     * before preparation finishes.
     */
    private boolean prepared;

    /**
     * Records a play request made before preparation. Pause and stop clear it, so a later
     * onPrepared stays silent.
     */
    private boolean playWhenPrepared;

    /**
     * Set in pause when audio was playing or about to play, and consumed by resume.
     */
    private boolean resumeOnResume;

    /**
     * True from scheduling the delayed autoplay until it runs or is cancelled, so pause counts a
     * waiting autoplay as sound to resume.
     */
    private boolean autoplayPending;

    /**
     * Kept as one instance so pause, stop and releaseResources can pass it to removeCallbacks.
     */
    private final Runnable autoplay = new Runnable() {
        @Override
        public void run() {
            autoplayPending = false;
            play();
        }
    };

    public AudioWidgetController(StorytellingEngine engine, STAudio widget,
                                 @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @Override
    protected ImageView createView(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With controls the view toggles play and pause on tap; without them it is invisible but
        // still keeps its frame in the layout.
        if (widget.isShowControls()) {
            view.setImageResource(android.R.drawable.ic_media_play);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeCommand(isPlaying() ? COMMAND_PAUSE : COMMAND_PLAY);
                }
            });
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    protected void loadContent(@Nullable StorytellingState state, ContentLoader loader) {
        Uri uri = MediaSources.resolve(engine, widget.getUrl());
        if (uri != null) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setLooping(widget.isLoop());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            try {
                mediaPlayer.setDataSource(engine.getEngineCore().getContext(), uri);
                // prepareAsync returns at once and onPrepared follows later. player is assigned
                // only after both calls succeed, so a failed open leaves it null and the released
                // player unreferenced.
                mediaPlayer.prepareAsync();
                player = mediaPlayer;
            } catch (IOException | IllegalStateException e) {
                logger.warn("Could not open audio {}: {}", uri, e.getMessage());
                mediaPlayer.release();
            }
        }
        // The page does not wait for the audio; it plays once it is prepared.
        loader.onContentLoaded();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // Replays a play request that arrived during preparation, such as an autoplay whose delay
        // ended before the file was ready.
        if (playWhenPrepared) {
            playWhenPrepared = false;
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the icon to play once playback ends.
        updateButton();
    }

    @Override
    public void start() {
        super.start();
        WidgetManager widgetManager = engine.getWidgetManager();
        if (widgetManager != null) {
            for (STSignalInput input : widget.getSignalInputs()) {
                // addSignalListener delivers the last published value at once, so a seek or volume
                // change applies right away if the player is prepared.
                widgetManager.addSignalListener(input.getOutputRef(), this);
            }
        }
        // The start delay is given in seconds.
        ImageView view = getWidgetView();
        if (widget.isAutoplay() && view != null) {
            autoplayPending = true;
            // A start delay of 1.5 runs autoplay 1500 ms later; the long cast truncates fractions
            // of a millisecond.
            view.postDelayed(autoplay, (long) (widget.getStartDelay() * 1000));
        }
    }

    @Override
    public void pause() {
        // Counts playback that is running, waiting for preparation or waiting for the autoplay
        // delay; resume restarts each of these as a plain play.
        resumeOnResume = isPlaying() || playWhenPrepared || autoplayPending;
        ImageView view = getWidgetView();
        if (view != null) {
            view.removeCallbacks(autoplay);
        }
        autoplayPending = false;
        if (resumeOnResume) {
            // COMMAND_PAUSE also clears playWhenPrepared, so a player that finishes preparing
            // while paused stays silent.
            executeCommand(COMMAND_PAUSE);
        }
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        // Plays from the paused position. If the player is still preparing, play sets
        // playWhenPrepared again.
        if (resumeOnResume) {
            resumeOnResume = false;
            play();
        }
    }

    @Override
    public void stop() {
        ImageView view = getWidgetView();
        if (view != null) {
            view.removeCallbacks(autoplay);
        }
        autoplayPending = false;
        WidgetManager widgetManager = engine.getWidgetManager();
        if (widgetManager != null) {
            for (STSignalInput input : widget.getSignalInputs()) {
                widgetManager.removeSignalListener(input.getOutputRef(), this);
            }
        }
        // Stopping rewinds to zero, so the next play starts from the beginning. super.stop runs
        // only after the player is quiet.
        executeCommand(COMMAND_STOP);
        super.stop();
    }

    /**
     * Executes an audio action command: 1 play, 2 stop, 3 pause, 4 rewind.
     */
    public void executeCommand(int command) {
        switch (command) {
            case COMMAND_PLAY:
                play();
                break;
            case COMMAND_STOP:
                playWhenPrepared = false;
                // On an unprepared player stop only drops the pending play request; there is no
                // position to reset yet.
                if (player != null && prepared) {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    player.seekTo(0);
                }
                break;
            case COMMAND_PAUSE:
                playWhenPrepared = false;
                if (player != null && prepared && player.isPlaying()) {
                    player.pause();
                }
                break;
            case COMMAND_REWIND:
                if (player != null && prepared) {
                    player.seekTo(0);
                }
                break;
            default:
                logger.warn("Unknown audio command {}", command);
                break;
        }
        // Runs after every command, unknown ones included, so the icon matches the player state.
        updateButton();
    }

    private void play() {
        if (player == null) {
            return;
        }
        // Before preparation the request is deferred instead of calling start, which MediaPlayer
        // rejects in that state.
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        if (!player.isPlaying()) {
            player.start();
        }
        updateButton();
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    private void updateButton() {
        ImageView view = getWidgetView();
        if (view != null && widget.isShowControls()) {
            view.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /**
     * Signal inputs may drive "currentTime" (seconds), "progress" (0..1 of the duration) and
     * "volume" (0..1).
     */
    @Override
    public void onSignal(String outputId, float value) {
        for (STSignalInput input : widget.getSignalInputs()) {
            if (!outputId.equals(input.getOutputRef())) {
                continue;
            }
            float inputValue = WidgetManager.computeInputValue(input, value);
            String property = input.getProperty();
            // Values that arrive before preparation are not queued. Once the player is prepared,
            // only the next publish, or the replay when start subscribes again, applies a value.
            if (player != null && prepared) {
                if ("currentTime".equals(property)) {
                    // currentTime is in seconds, so a value of 2.5 seeks to 2500 ms.
                    player.seekTo((int) (inputValue * 1000));
                } else if ("progress".equals(property)) {
                    player.seekTo((int) (Math.max(0f, Math.min(1f, inputValue)) * player.getDuration()));
                } else if ("volume".equals(property)) {
                    // Clamped to 0..1 and applied equally to both channels.
                    float volume = Math.max(0f, Math.min(1f, inputValue));
                    player.setVolume(volume, volume);
                }
            }
        }
    }

    @Override
    protected void releaseResources() {
        ImageView view = getWidgetView();
        if (view != null) {
            view.removeCallbacks(autoplay);
        }
        if (player != null) {
            // Releasing and nulling the player turns later commands into no-ops until loadContent
            // runs again.
            player.release();
            player = null;
        }
        // Resetting every flag keeps a reload from inheriting a stale play, resume or autoplay
        // request.
        prepared = false;
        playWhenPrepared = false;
        resumeOnResume = false;
        autoplayPending = false;
    }
}
