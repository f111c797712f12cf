package com.raltalor.purple.android.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.RawRes;

import de.psdev.licensesdialog.NoticesXmlParser;
import de.psdev.licensesdialog.model.Notice;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A way of presenting content (e.g. the storytelling reader for kiosk issues or channel
 * articles). Presenters are created once per application by the {@link PresenterManager} through
 * a public constructor taking the {@link Application}, attached to the application in the
 * background, and get the activity lifecycle callbacks of the whole application.
 */
public abstract class ContentPresenter implements Application.ActivityLifecycleCallbacks {

    private static final Logger logger = LoggerFactory.getLogger(ContentPresenter.class);

    /**
     * Held for the presenter's lifetime; an application, not an activity, so no activity is kept
     * alive.
     */
    protected final Application application;

    protected ContentPresenter(Application application) {
        this.application = application;
    }

    /**
     * Called once, right after the presenter was created.
     */
    public void onCreate() {
        // Calls getTitle, so the title must be available right after construction, before
        // onAttachApplication has run.
        logger.debug("Presenter created: {}", getTitle());
    }

    /**
     * Called once during the application start, off the main thread, before the presenter is used;
     * subclasses set up what they need (object graphs, caches) here.
     *
     * @param application the application the presenter runs in
     */
    public void onAttachApplication(Application application) {
        logger.debug("Presenter {} attached to {}", getTitle(), application);
    }

    /**
     * @return the unique title the presenter is known by, e.g. in the EXTRA_CONTENT_PRESENTER extra
     */
    public abstract String getTitle();

    /**
     * @return version information of the presenter, shown in the app info
     */
    public abstract Map<String, String> getMetadata();

    /**
     * @return the licence notices of the libraries the presenter uses
     */
    public abstract Collection<Notice> getNotices();

    /**
     * @return the fragment class that presents the content
     */
    public abstract Class<? extends BasePresenterFragment> getFragmentClass();

    /**
     * The author stored with a bookmark created by this presenter, so the bookmark is opened with
     * the same presenter again.
     *
     * @return the title of this presenter
     */
    public String getAuthor() {
        // The stored author picks the presenter when a bookmark is reopened, so changing a
        // presenter's title breaks its saved bookmarks.
        return getTitle();
    }

    /**
     * Reads a licensesdialog notices XML from a raw resource. Any failure to read or parse is
     * logged and gives an empty list; the stream is always closed.
     */
    protected static List<Notice> loadNotices(Resources resources, @RawRes int noticesRawResId) {
        // Starts as null so the finally block can run even when openRawResource throws;
        // closeQuietly accepts null.
        InputStream in = null;
        try {
            in = resources.openRawResource(noticesRawResId);
            return NoticesXmlParser.parse(in).getNotices();
        } catch (Exception e) {
            // The exception is both the placeholder argument and the trailing throwable, so SLF4J
            // logs its message and its stack trace.
            logger.error("Error loading notices: {}", e, e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        // Immutable empty list; callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * These callbacks run for every activity of the application, not only the presenter's; all
     * default to no-ops, so subclasses override only what they need.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // do nothing by default
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // do nothing by default
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // do nothing by default
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // do nothing by default
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // do nothing by default
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing by default
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // do nothing by default
    }
}
