/*
 * Plays a widget's video in a frame that holds an inline VideoView, and can move playback into a
 * second VideoView shown in a fullscreen dialog. Play requests that arrive before the inline
 * player has prepared are held in playWhenPrepared, and onPrepared carries them out. start
 * subscribes to the widget's signal inputs and posts a delayed autoplay runnable. pause and resume
 * remember whether to continue playing and post the autoplay again. While the dialog is open,
 * activeVideoView makes commands, seeks and isPlaying act on the fullscreen player. Dismissing the
 * dialog copies the position back to the inline player and restores the activity orientation.
 */
package com.raltalor.purple.storytellingengine.android.widget.media.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.STSignalInput;
import com.raltalor.purple.storytellingengine.android.widget.WidgetManager;
import com.raltalor.purple.storytellingengine.android.widget.media.MediaSources;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.AudioWidgetController;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of a video widget: plays the video in the widget frame, starts it when the widget
 * starts if it autoplays (after its start delay) and follows play/stop/pause/rewind actions.
 * A video that starts in fullscreen, or one the user double-taps when window mode toggling is
 * allowed, plays in a fullscreen dialog with the configured orientation.
 */
public class VideoWidgetController extends AbstractWidgetController<STVideo, FrameLayout>
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, WidgetManager.SignalListener {

    private static final Logger logger = LoggerFactory.getLogger(VideoWidgetController.class);

    /**
     * The inline player, set in createView and null before it. play and enterFullscreen do nothing
     * while it is missing.
     */
    @Nullable
    private VideoView videoView;

    /**
     * The resolved source, or null when the widget URL cannot be resolved. play and
     * enterFullscreen return early while it is null, and the fullscreen player reuses it.
     */
    @Nullable
    private Uri videoUri;

    /**
     * Non-null only while the fullscreen dialog is open; enterFullscreen sets it together with
     * fullscreenVideoView and leaveFullscreen clears both.
     */
    @Nullable
    private Dialog fullscreenDialog;

    /**
     * While set, this player takes priority over videoView for commands, signals and isPlaying.
     */
    @Nullable
    private VideoView fullscreenVideoView;

    /**
     * Set only by the inline player's onPrepared; the fullscreen player's own prepared listener
     * does not touch it. releaseResources clears it.
     */
    private boolean prepared;

    /**
     * A play request made before preparation. onPrepared consumes it, and the stop and pause
     * commands drop it.
     */
    private boolean playWhenPrepared;

    /**
     * Records whether pause interrupted playback, or a deferred play, so that resume starts
     * playing again.
     */
    private boolean resumeOnResume;

    /**
     * True from the moment start posts the autoplay until it runs or stop or release cancel it.
     * resume uses it to post the runnable again after pause removed it.
     */
    private boolean autoplayPending;

    /**
     * The activity's requested orientation, saved on entering fullscreen and restored on leaving,
     * in both cases only when an orientation mode is set.
     */
    private int previousOrientation;

    private final Runnable autoplay = new Runnable() {
        @Override
        public void run() {
            // Cleared before playing, so a later resume does not post the autoplay a second time.
            autoplayPending = false;
            // Takes the same path as a play action, so the play is deferred if the video has not
            // prepared yet.
            executeCommand(AudioWidgetController.COMMAND_PLAY);
        }
    };

    public VideoWidgetController(StorytellingEngine engine, STVideo widget,
                                 @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @Override
    protected FrameLayout createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout frame = new FrameLayout(context);
        VideoView view = new VideoView(context);
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The controller itself receives preparation and completion of the inline player.
        view.setOnPreparedListener(this);
        view.setOnCompletionListener(this);
        // The control bar is attached only when the widget asks for it; the fullscreen player
        // always gets one.
        if (widget.isShowControls()) {
            MediaController controller = new MediaController(context);
            controller.setAnchorView(view);
            view.setMediaController(controller);
        }
        // A double tap only opens fullscreen. Leaving happens by dismissing the dialog.
        if (widget.isAllowWindowModeToggle()) {
            final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    enterFullscreen();
                    return true;
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
        }
        // Kept so that loadContent, play and the fullscreen code reach the player inside the
        // returned frame.
        videoView = view;
        return frame;
    }

    @Override
    protected void loadContent(@Nullable StorytellingState state, ContentLoader loader) {
        // When resolution gives null, no source is set, and play returns early instead of
        // deferring.
        videoUri = MediaSources.resolve(engine, widget.getUrl());
        if (videoUri != null && videoView != null) {
            videoView.setVideoURI(videoUri);
        }
        // The page does not wait for the video; it plays once it is prepared.
        loader.onContentLoaded();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // The looping setting is applied to the inline player each time it prepares.
        mediaPlayer.setLooping(widget.isLoop());
        if (playWhenPrepared) {
            // Cleared before calling play so that play does not defer again. With prepared now
            // true, play either starts the video or opens fullscreen.
            playWhenPrepared = false;
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Both players report completion here. The dialog closes unless the widget asks to stay
        // fullscreen, and its dismiss listener then hands playback back to the inline player.
        if (fullscreenDialog != null && widget.getStopBehavior() != StopBehavior.STAY_FULLSCREEN) {
            fullscreenDialog.dismiss();
        }
    }

    @Override
    public void start() {
        super.start();
        WidgetManager widgetManager = engine.getWidgetManager();
        if (widgetManager != null) {
            // Each input subscribes under its output reference; stop removes the same set.
            for (STSignalInput input : widget.getSignalInputs()) {
                widgetManager.addSignalListener(input.getOutputRef(), this);
            }
        }
        // The start delay is given in seconds.
        FrameLayout view = getWidgetView();
        if (widget.isAutoplay() && view != null) {
            autoplayPending = true;
            // Converts seconds to milliseconds: a start delay of 1.5 posts the autoplay after 1500
            // ms.
            view.postDelayed(autoplay, (long) (widget.getStartDelay() * 1000));
        }
    }

    @Override
    public void pause() {
        // A deferred play counts as playing, so a video that is still preparing also continues
        // after resume.
        resumeOnResume = isPlaying() || playWhenPrepared;
        if (resumeOnResume) {
            // Going through the command also drops playWhenPrepared; resume restores playback
            // through resumeOnResume instead.
            executeCommand(AudioWidgetController.COMMAND_PAUSE);
        }
        FrameLayout view = getWidgetView();
        if (view != null) {
            // Only the posted runnable is removed; autoplayPending stays true so resume can post
            // it again.
            view.removeCallbacks(autoplay);
        }
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        FrameLayout view = getWidgetView();
        // The delay restarts in full instead of continuing from where pause interrupted it.
        if (autoplayPending && view != null) {
            view.postDelayed(autoplay, (long) (widget.getStartDelay() * 1000));
        }
        if (resumeOnResume) {
            resumeOnResume = false;
            // Uses play rather than the command, so a still-unprepared video simply defers again.
            play();
        }
    }

    @Override
    public void stop() {
        FrameLayout view = getWidgetView();
        if (view != null) {
            view.removeCallbacks(autoplay);
        }
        // Cleared so that a later resume does not schedule the autoplay again.
        autoplayPending = false;
        WidgetManager widgetManager = engine.getWidgetManager();
        if (widgetManager != null) {
            for (STSignalInput input : widget.getSignalInputs()) {
                widgetManager.removeSignalListener(input.getOutputRef(), this);
            }
        }
        // Dismissing the dialog reaches leaveFullscreen through the dismiss listener.
        if (fullscreenDialog != null) {
            fullscreenDialog.dismiss();
        }
        // Pauses and rewinds the active player and drops any deferred play.
        executeCommand(AudioWidgetController.COMMAND_STOP);
        super.stop();
    }

    /**
     * Executes an audio action command on the video: play, stop, pause or rewind.
     */
    public void executeCommand(int command) {
        // Resolved once, so while fullscreen is shown every command acts on the fullscreen player.
        VideoView view = activeVideoView();
        switch (command) {
            case AudioWidgetController.COMMAND_PLAY:
                play();
                break;
            case AudioWidgetController.COMMAND_STOP:
                playWhenPrepared = false;
                // Stopping and rewinding need a prepared player to seek; before preparation, stop
                // only drops the deferred play.
                if (view != null && prepared) {
                    view.pause();
                    view.seekTo(0);
                }
                break;
            case AudioWidgetController.COMMAND_PAUSE:
                playWhenPrepared = false;
                // Pause checks only whether the active player is playing, not the prepared flag.
                if (view != null && view.isPlaying()) {
                    view.pause();
                }
                break;
            case AudioWidgetController.COMMAND_REWIND:
                if (view != null && prepared) {
                    view.seekTo(0);
                }
                break;
            default:
                logger.warn("Unknown video command {}", command);
                break;
        }
    }

    private void play() {
        // Without a player or a source, the request is dropped rather than deferred.
        if (videoView == null || videoUri == null) {
            return;
        }
        if (!prepared) {
            // onPrepared carries out this request later.
            playWhenPrepared = true;
            return;
        }
        // With ENTER_FULLSCREEN, the first play opens the dialog instead of starting inline; the
        // fullscreen player starts itself once it has prepared.
        if (widget.getStartBehavior() == StartBehavior.ENTER_FULLSCREEN && fullscreenDialog == null) {
            enterFullscreen();
            return;
        }
        VideoView view = activeVideoView();
        // Starting only when the player is not already playing makes repeated play actions no-ops.
        if (view != null && !view.isPlaying()) {
            view.start();
        }
    }

    private boolean isPlaying() {
        VideoView view = activeVideoView();
        return view != null && view.isPlaying();
    }

    @Nullable
    private VideoView activeVideoView() {
        return fullscreenVideoView != null ? fullscreenVideoView : videoView;
    }

    /**
     * Continues the video in a fullscreen dialog; closing the dialog continues it in the widget
     * frame at the same position.
     */
    private void enterFullscreen() {
        // A second call while the dialog is open is ignored, as is a call before the view and
        // source exist.
        if (fullscreenDialog != null || videoView == null || videoUri == null) {
            return;
        }
        final Context context = videoView.getContext();
        // The position is captured before pausing, so the fullscreen player can continue from the
        // same point.
        final int position = videoView.getCurrentPosition();
        // With ENTER_FULLSCREEN the video counts as playing, because play calls here before the
        // inline player was ever started.
        final boolean wasPlaying = videoView.isPlaying() || widget.getStartBehavior() == StartBehavior.ENTER_FULLSCREEN;
        videoView.pause();
        final VideoView fullscreenView = new VideoView(context);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(fullscreenView);
        fullscreenView.setMediaController(controller);
        fullscreenView.setOnCompletionListener(this);
        // The second player prepares separately from the same URI, and only after that can it seek
        // to the captured position and start.
        fullscreenView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(widget.isLoop());
                fullscreenView.seekTo(position);
                if (wasPlaying) {
                    fullscreenView.start();
                }
            }
        });
        fullscreenView.setVideoURI(videoUri);
        FrameLayout container = new FrameLayout(context);
        // Opaque black behind the video wherever it does not fill the screen.
        container.setBackgroundColor(0xFF000000);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = android.view.Gravity.CENTER;
        container.addView(fullscreenView, lp);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(container);
        // However the dialog closes, including stop, completion and cancel, cleanup runs through
        // leaveFullscreen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                leaveFullscreen();
            }
        });
        // Set before the dialog is shown, so commands and signals from now on reach the fullscreen
        // player.
        fullscreenVideoView = fullscreenView;
        fullscreenDialog = dialog;
        Activity activity = findActivity(context);
        // The current request is saved only when a mode is set, and leaveFullscreen restores it
        // under the same condition.
        if (activity != null && widget.getFullscreenOrientationMode() != null) {
            previousOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(widget.getFullscreenOrientationMode().getScreenOrientation());
        }
        dialog.show();
    }

    private void leaveFullscreen() {
        VideoView fullscreenView = fullscreenVideoView;
        // The fields are cleared first so activeVideoView falls back to the inline player and a
        // later enterFullscreen can open again.
        fullscreenVideoView = null;
        fullscreenDialog = null;
        if (videoView != null && fullscreenView != null) {
            // The playing state and position are read before stopPlayback releases the fullscreen
            // player.
            boolean playing = fullscreenView.isPlaying();
            int position = fullscreenView.getCurrentPosition();
            fullscreenView.stopPlayback();
            videoView.seekTo(position);
            // Playback continues inline only while the widget is still running, so a dismiss
            // caused by stop does not restart it.
            if (playing && getState() == WidgetState.RUNNING) {
                videoView.start();
            }
            Activity activity = findActivity(videoView.getContext());
            if (activity != null && widget.getFullscreenOrientationMode() != null) {
                activity.setRequestedOrientation(previousOrientation);
            }
        }
    }

    @Nullable
    private static Activity findActivity(Context context) {
        // Walks the chain of wrappers, because a view's context may wrap the activity. A context
        // that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Signal inputs may drive "currentTime" (seconds) and "progress" (0..1 of the duration).
     */
    @Override
    public void onSignal(String outputId, float value) {
        VideoView view = activeVideoView();
        // Signals are ignored until the inline player has prepared, even while fullscreen is
        // active.
        if (view == null || !prepared) {
            return;
        }
        for (STSignalInput input : widget.getSignalInputs()) {
            // Only inputs bound to the signalling output apply; if several match, each seeks in
            // turn.
            if (!outputId.equals(input.getOutputRef())) {
                continue;
            }
            float inputValue = WidgetManager.computeInputValue(input, value);
            if ("currentTime".equals(input.getProperty())) {
                // Converts seconds to milliseconds: a value of 12.5 seeks to 12500 ms.
                view.seekTo((int) (inputValue * 1000));
            } else if ("progress".equals(input.getProperty())) {
                // Clamps the value to 0..1 first. For example, 0.25 of a 200000 ms video seeks to
                // 50000 ms, and 1.7 is treated as 1.
                view.seekTo((int) (Math.max(0f, Math.min(1f, inputValue)) * view.getDuration()));
            }
        }
    }

    @Override
    protected void releaseResources() {
        FrameLayout view = getWidgetView();
        if (view != null) {
            view.removeCallbacks(autoplay);
        }
        // Closes fullscreen before the inline player is stopped.
        if (fullscreenDialog != null) {
            fullscreenDialog.dismiss();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // Resets the flags so a reloaded widget starts unprepared with nothing pending.
        prepared = false;
        playWhenPrepared = false;
        resumeOnResume = false;
        autoplayPending = false;
    }
}
