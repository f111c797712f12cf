package com.raltalor.purple.android.kiosk.purple.tutorial;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.PointTarget;
import com.raltalor.purple.android.app.purple.StyleResources;

import java.util.List;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The help overlay of the channel feed: shows the steps of a {@link TutorialConfig} one after the
 * other in a {@link ShowcaseView}; the overlay's button moves to the next step, and after the last
 * one the overlay hides and the listener is told the tutorial is finished.
 */
public class ChannelTutorial implements View.OnClickListener {

    private static final Logger logger = LoggerFactory.getLogger(ChannelTutorial.class);

    private final Activity activity;

    private final List<TutorialConfig.Step> steps;

    private final TutorialListener listener;

    private ShowcaseView showcaseView;

    private int currentStep;

    public ChannelTutorial(@Nonnull final Activity activity, @Nonnull final TutorialConfig config,
                           @Nonnull final TutorialListener listener) {
        this.activity = activity;
        this.steps = config.getSteps();
        this.listener = listener;
    }

    /**
     * Shows the overlay at the first step.
     *
     * @return the overlay, visible until the tutorial ends or is dismissed
     */
    public ShowcaseView show() {
        currentStep = 0;
        // The config must hold at least one step: an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        final TutorialConfig.Step step = steps.get(currentStep);
        // blockAllTouches keeps taps from reaching the feed beneath. Only the overlay's button,
        // which calls onClick, moves the tutorial on.
        showcaseView = new ShowcaseView.Builder(activity)
                .withMaterialShowcase()
                .setStyle(StyleResources.Purple_Kiosk_HelpOverlays)
                .setTarget(targetOf(step))
                .setContentTitle(step.getTitle())
                .setContentText(step.getText())
                .setOnClickListener(this)
                .blockAllTouches()
                .build();
        logger.debug("show[steps={}]", steps.size());
        return showcaseView;
    }

    /**
     * Moves to the next step, or ends the tutorial after the last one.
     */
    @Override
    public void onClick(final View v) {
        // Increment before the check. With 3 steps, the first two clicks show steps 1 and 2, and
        // the third reaches 3 and ends the tutorial.
        currentStep++;
        if (currentStep < steps.size()) {
            final TutorialConfig.Step step = steps.get(currentStep);
            // true animates the move from the previous target to the new one.
            showcaseView.setShowcase(targetOf(step), true);
            showcaseView.setContentTitle(step.getTitle());
            showcaseView.setContentText(step.getText());
        } else {
            showcaseView.hide();
            listener.onTutorialFinished();
        }
    }

    /**
     * Removes the overlay without finishing the tutorial, so it is shown again next time.
     */
    public void dismiss() {
        // Calling this before show, while no overlay exists, does nothing.
        if (showcaseView != null) {
            showcaseView.hide();
        }
    }

    private PointTarget targetOf(final TutorialConfig.Step step) {
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Step coordinates are fractions of the screen: x=0.5 on a 1080-pixel-wide screen targets
        // pixel 540. The cast truncates toward zero.
        return new PointTarget((int) (step.getX() * metrics.widthPixels), (int) (step.getY() * metrics.heightPixels));
    }
}
