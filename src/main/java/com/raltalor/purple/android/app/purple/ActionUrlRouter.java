/*
 * Routes action URIs either to in-app navigation or to external apps, using the most recently
 * started or resumed activity as the context. The constructor registers the router for activity
 * lifecycle callbacks, and those callbacks keep currentActivity up to date. handleActionUrl takes
 * a snapshot of that field, tests the URL string against a fixed sequence of patterns, acts on the
 * first match and returns true when it started something. Web links open externally, while mailto
 * and feedback URLs build email chooser intents; some patterns start activities, a few of them
 * gated by the configuration manager. The bookmark and dynamic-content patterns hand a fragment to
 * openFragment, which needs a kiosk or presenter activity.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.widget.Toast;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.purple.DynamicMenuContentFragment.DisplayMode;
import com.raltalor.purple.android.app.purple.about.AppInfoActivity;
import com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectActivity;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectActivity;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.kiosk.KioskActivity;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterActivity;
import com.raltalor.purple.android.presenter.PresenterManager;

import java.util.Locale;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class for handling business actions. e.g. open another activity
 */
public class ActionUrlRouter implements Application.ActivityLifecycleCallbacks, ActionUrlHandler {

    private static final Logger LOG = LoggerFactory
        .getLogger(ActionUrlRouter.class);

    private final AppConfigurationManager configManager;
    private final KioskContext              kioskContext;
    private final PresenterManager          presenterManager;
    private final TrackingManager           trackingManager;
    /**
     * The activity that URLs are handled against: it is set when an activity starts or resumes and
     * cleared when that same instance stops, so null means no activity is currently started.
     */
    private       Activity                  currentActivity;

    public ActionUrlRouter(Application application, AppConfigurationManager configManager,
                           KioskContext kioskContext, PresenterManager presenterManager,
                           TrackingManager trackingManager) {
        this.configManager = configManager;
        this.kioskContext = kioskContext;
        this.presenterManager = presenterManager;
        this.trackingManager = trackingManager;
        // Without this registration currentActivity would stay null, and handleActionUrl would
        // return false for every URI.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * this method perform the required operation for the corresponding URL.
     */
    @Override
    public boolean handleActionUrl(Uri uri) {
        // Snapshot of the activity tracked by the lifecycle callbacks; it is null when no activity
        // is started, in which case the URL is left unhandled.
        final Activity activity = currentActivity;
        if (activity == null) {
            LOG.warn("No started activity to handle action uri: {}", uri);
            return false;
        }
        final String url = uri.toString();
        Matcher matcher;

        // Web URLs are checked before any other pattern; if no installed app can open one, the
        // ActivityNotFoundException is logged and false is returned instead of trying the later
        // patterns.
        matcher = PATTERN_WEB_URL.matcher(url);
        if (matcher.matches()) {
            try {
                ActivityUtils.openUrl(activity, url);
                return true;
            } catch (ActivityNotFoundException e) {
                LOG.warn("Could not open action uri: {}", e.getMessage());
                return false;
            }
        }

        if (MailTo.isMailTo(url)) {
            try {
                final MailTo mailTo = MailTo.parse(url);

                final ShareCompat.IntentBuilder intentBuilder =
                    ShareCompat.IntentBuilder.from(activity);

                // The message/rfc822 type limits the chooser to apps that handle email messages.
                intentBuilder.setType("message/rfc822");

                final String to = mailTo.getTo();
                // Each empty field is skipped, so no blank recipient, subject or body is added to
                // the intent.
                if (!StringUtils.isEmpty(to)) {
                    intentBuilder.addEmailTo(to);
                }
                // MailTo has no bcc getter, so the value is read from the parsed header map by its
                // lowercase key.
                final String bcc = mailTo.getHeaders().get("bcc");
                if (!StringUtils.isEmpty(bcc)) {
                    intentBuilder.addEmailBcc(bcc);
                }
                final String cc = mailTo.getCc();
                if (!StringUtils.isEmpty(cc)) {
                    intentBuilder.addEmailCc(cc);
                }
                final String subject = mailTo.getSubject();
                if (!StringUtils.isEmpty(subject)) {
                    intentBuilder.setSubject(subject);
                }
                final String body = mailTo.getBody();
                if (!StringUtils.isEmpty(body)) {
                    intentBuilder.setText(body);
                }

                intentBuilder.startChooser();
                return true;
            } catch (ActivityNotFoundException e) {
                LOG.warn("No email app found", e);
                Toast.makeText(activity, "No email app found", Toast.LENGTH_LONG).show();
            }
        }

        matcher = PATTERN_OPEN_COMPOSER_CONNECT.matcher(url);
        if (matcher.matches()) {
            // Composer connect opens only when the configuration enables it; otherwise the URL
            // counts as unhandled and false is returned.
            if (configManager.isComposerConnectEnabled()) {
                ActivityUtils.startActivityWithFade(activity, ComposerConnectActivity.createIntent(activity));
                return true;
            } else {
                LOG.warn("Not allowed to open composer connect");
                return false;
            }
        }
        matcher = PATTERN_OPEN_MANAGER_CONNECT.matcher(url);
        if (matcher.matches()) {
            if (configManager.isPurpleManagerConnectEnabled()) {
                ActivityUtils.startActivityWithFade(activity, PurpleManagerConnectActivity.createIntent(activity));
                return true;
            } else {
                LOG.warn("Not allowed to open manager connect");
                return false;
            }
        }

        matcher = PATTERN_OPEN_BOOKMARKS.matcher(url);
        if (matcher.matches()) {
            // openFragment throws IllegalStateException if the current activity is neither a
            // KioskActivity nor a PresenterActivity.
            openFragment(BookmarksFragment.newInstance());
            return true;
        }

        matcher = PATTERN_OPEN_SETTINGS.matcher(url);
        if (matcher.matches()) {
            ActivityUtils.startActivityWithFade(activity, SettingsActivity.createIntent(activity));
            return true;
        }

        matcher = PATTERN_OPEN_INFORMATION.matcher(url);
        if (matcher.matches()) {
            ActivityUtils.startActivityWithFade(activity, AppInfoActivity.createIntent(activity));
            return true;
        }

        matcher = PATTERN_OPEN_FEEDBACK.matcher(url);
        if (matcher.matches()) {
            // When feedback email is disabled, nothing is shown and false is returned.
            if (configManager.isFeedbackEmailEnabled()) {
                final String feedbackEmail = configManager.getFeedbackEmailAddress();

                final ShareCompat.IntentBuilder intentBuilder =
                    ShareCompat.IntentBuilder.from(activity);

                intentBuilder.setType("message/rfc822");

                intentBuilder.addEmailTo(feedbackEmail);

                intentBuilder.setChooserTitle(R.string.send_feedback_android);

                final String appName = activity.getString(R.string.app_name);
                // The platform name is lowercased with a fixed English locale so the result does
                // not depend on the device locale, then passed to WordUtils.capitalize.
                final String platform = WordUtils.capitalize(configManager.getPlatform().toLowerCase(
                    Locale.ENGLISH));

                intentBuilder
                    .setSubject(activity.getString(R.string.feedback_subject_android, appName,
                        platform));

                // The four placeholders in the body template are replaced in turn: two with
                // localized section titles, one with the diagnostics report built from the kiosk
                // context and the current presenters, and one with the device information.
                intentBuilder.setText(activity.getString(R.string.feedback_body_template).replace(
                        "%VERSION_TITLE%", activity.getString(R.string.version_title)).replace(
                        "%VERSION_INFOS%",
                        DiagnosticInfo.buildDiagnosticsReport(activity, kioskContext,
                            presenterManager.getPresenters())).replace("%DEVICE_TITLE%",
                        activity.getString(R.string.device_title)).replace("%DEVICE_INFOS%",
                        DiagnosticInfo.buildDeviceInfo(activity)));
                intentBuilder.startChooser();
                return true;
            }
            return false;
        }

        matcher = PATTERN_OPEN_DYNAMIC_HTML_CONTENT.matcher(url);
        if (matcher.matches()) {
            // The fixed resource prefix is stripped from the URI path, so
            // /resource/dynamic/help/faq.html becomes help/faq.html; the full URL is passed to the
            // fragment as well.
            final String path = StringUtils.removeStart(uri.getPath(), "/resource/dynamic/");
            final String urlLabel = uri.getQueryParameter("label");
            // Without a display_mode query parameter the fragment is shown in EMBEDDED mode; the
            // label is null when its parameter is absent.
            final DisplayMode displayMode = DisplayMode.parse(UriUtils.getQueryParameterOrDefault(
                uri, "display_mode", DisplayMode.EMBEDDED.toString()));
            final DynamicMenuContentFragment fragment = DynamicMenuContentFragment.newInstance(path, url,
                urlLabel, displayMode);
            openFragment(fragment);
            return true;
        }

        // None of the patterns matched.
        return false;
    }

    @VisibleForTesting
    protected void openFragment(Fragment fragment) {
        // This reads the live field rather than the snapshot taken in handleActionUrl; a null
        // activity or any other activity type ends in IllegalStateException.
        if (currentActivity instanceof KioskActivity) {
            ((KioskActivity) currentActivity).showFragment(fragment);
        } else if (currentActivity instanceof PresenterActivity) {
            ((PresenterActivity) currentActivity).showFragment(fragment);
        } else {
            throw new IllegalStateException("Cannot open fragment in unknown activity");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume record the activity, so the one that most recently came to the
        // foreground is used.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The field is cleared only if it still holds the same instance. When one activity
        // replaces another, the new one starts before the old one stops, and an unconditional
        // reset would lose the new one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
