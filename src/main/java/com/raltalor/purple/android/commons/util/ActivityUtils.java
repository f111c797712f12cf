/*
 * Static helpers for launching activities with animations chosen by a TransitionType, darkening
 * the status bar, hiding the soft keyboard and opening web links in a Custom Tab.
 * startActivityWithTransition maps each TransitionType to an enter/exit pair and delegates to
 * startActivityWithFade or startActivityWithAnimation, while getExitAnimation supplies the
 * matching slide-out resource. ExternalLinkSpan calls openUrl when a link is tapped and ignores
 * its result. The class keeps no state besides its logger and cannot be instantiated.
 */
package com.raltalor.purple.android.commons.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.commons.AnimResources;
import com.raltalor.purple.android.commons.ColorResources;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ActivityUtils {

    private static final Logger log = LoggerFactory.getLogger(ActivityUtils.class);

    private ActivityUtils() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor2(Activity activity, int color) {
        // Does nothing below Lollipop, where Window.setStatusBarColor does not exist. Each RGB
        // channel is scaled to 80% with alpha kept, e.g. a channel of 200 becomes 160, so the bar
        // is a shade darker than the given color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int darkerColor = ColorUtils2.darkenColor(color, 0.8f);
            activity.getWindow().setStatusBarColor(darkerColor);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void startActivityWithFade(Activity activity, Intent intent) {
        // From Jelly Bean on, the animation is passed both as ActivityOptions and through
        // overridePendingTransition; older releases only get the latter, which has to follow
        // startActivity directly to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(activity,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            activity.startActivity(intent, activityOptions.toBundle());
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void startActivityWithAnimation(Activity activity, Intent intent, int inFromRightAnimation, int outToLeftAnimation) {
        // Same two-path launch as startActivityWithFade, but with caller-supplied enter and exit
        // animation resources instead of the system fades.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int exitAnimation = outToLeftAnimation;
            ActivityOptions activityOptions = ActivityOptions
                    .makeCustomAnimation(activity, inFromRightAnimation, exitAnimation);
            activity.startActivity(intent, activityOptions.toBundle());
            activity.overridePendingTransition(inFromRightAnimation, exitAnimation);
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(inFromRightAnimation, outToLeftAnimation);
        }
    }

    public static android.support.v7.app.AppCompatActivity getAppCompatActivity(Fragment fragment) {
        Activity activity = fragment.getActivity();
        // A detached fragment returns a null activity, which also fails this instanceof check, so
        // the method throws rather than returning null.
        if (activity instanceof android.support.v7.app.AppCompatActivity) {
            return (android.support.v7.app.AppCompatActivity) fragment.getActivity();
        } else {
            throw new UnsupportedOperationException("Not an AppCompatActivity");
        }
    }

    /**
     * Starts an activity with the given {@link TransitionType}.
     *
     * @param activity  The current activity
     * @param intent    The intent for the activity to start
     * @param inner     The transition type for the inner activity,
     */
    public static void startActivityWithTransition(Activity activity,
        Intent intent,
        TransitionType inner) {
        // NONE still animates: it goes through startActivityWithFade with the same system fade
        // pair that FADE passes explicitly. Each slide type pairs its slide-in resource with a
        // fade-out for the outgoing activity. Any constant not listed falls to default and starts
        // no activity at all.
        switch (inner) {
            case NONE:
                startActivityWithFade(activity, intent);
                break;
            case FADE:
                startActivityWithAnimation(activity, intent,
                        android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case SLIDE_IN_LEFT:
                startActivityWithAnimation(activity, intent,
                        AnimResources.slide_in_left, android.R.anim.fade_out);
                break;
            case SLIDE_IN_TOP:
                startActivityWithAnimation(activity, intent,
                        AnimResources.slide_in_top, android.R.anim.fade_out);
                break;
            case SLIDE_IN_RIGHT:
                startActivityWithAnimation(activity, intent,
                        AnimResources.slide_in_right, android.R.anim.fade_out);
                break;
            case SLIDE_IN_BOTTOM:
                startActivityWithAnimation(activity, intent,
                        AnimResources.slide_in_bottom, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the exit animation for the given {@link TransitionType}
     */
    public static int getExitAnimation(TransitionType inner) {
        // Pairs each slide-in type with the slide-out resource of the same direction, e.g.
        // SLIDE_IN_LEFT gives slide_out_left. NONE and any unlisted type fall through to -1, which
        // is not a resource id, so callers must check for it.
        switch (inner) {
            case FADE:
                return android.R.anim.fade_out;
            case SLIDE_IN_LEFT:
                return AnimResources.slide_out_left;
            case SLIDE_IN_TOP:
                return AnimResources.slide_out_top;
            case SLIDE_IN_RIGHT:
                return AnimResources.slide_out_right;
            case SLIDE_IN_BOTTOM:
                return AnimResources.slide_out_bottom;
        }
        return -1;
    }

    public static void hideKeyboard(FragmentActivity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly; the view only
        // supplies the window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens the given url with a Chrome Custom tab if supported.
     *
     * @param activity The activity to start the Custom tab from.
     * @param url      The url to open.
     *
     * @return Returns true if opening the tab was successful.
     */
    public static boolean openUrl(Activity activity, String url) {
        boolean result = true;

        // Parsing sits outside the try, and only a missing handler for the intent becomes a false
        // result; any other exception from building or launching the tab propagates.
        Uri uri = Uri.parse(url);
        try {
            // The tab toolbar takes the app's action bar background color and shows the page
            // title.
            new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(activity, ColorResources.app_actionbar_background_color))
                    .setShowTitle(true)
                    .build()
                    .launchUrl(activity, uri);
        } catch (ActivityNotFoundException e) {
            log.warn("Could not open url: {}", e.getMessage());
            result = false;
        }
        return result;
    }
}
