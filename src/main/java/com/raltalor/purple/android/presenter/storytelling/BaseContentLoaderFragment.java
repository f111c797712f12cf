package com.raltalor.purple.android.presenter.storytelling;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Base fragment of one page of the multi-issue pager: its presenter loads the content bundle of
 * one issue or article, and the fragment then hosts the {@link IssuePagerFragment} that shows it.
 *
 * @param <V> the view the presenter talks to, implemented by the fragment
 * @param <T> the loader presenter
 */
public abstract class BaseContentLoaderFragment<V extends ContentBundleCallback, T extends BaseContentLoaderPresenter<V>>
        extends StorytellingPresenterBaseFragment<V, T> {

    /**
     * The host of the loaded content: a container for the pager fragment and the loading progress.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_loading_fragment_host, container, false);
    }

    /**
     * @return parameters describing the loaded content, e.g. for tracking a share of it
     */
    @NonNull
    public abstract Map<String, String> getMetadata();

    /**
     * Picks the version to open: the version the launching intent asked for if the intent names
     * this content, otherwise the given default.
     *
     * @param contentId        id of the content this fragment loads
     * @param defaultVersion   version to use when the intent asks for none
     * @param requestedId      content id of the launching intent, may be null
     * @param requestedVersion version of the launching intent, -1 if it asks for none
     * @return the version to open
     */
    protected int resolveIndex(String contentId, int defaultVersion, @Nullable String requestedId, int requestedVersion) {
        // TextUtils.isEmpty also covers null, so requestedId cannot be null in the equals below. A
        // negative version means the intent asks for none.
        if (requestedVersion < 0 || TextUtils.isEmpty(requestedId)) {
            return defaultVersion;
        }
        // The intent may name the content by its full storage key or by its last path segment.
        final boolean sameContent = requestedId.equals(contentId)
                || SlashPathUtils.suffix(requestedId).equals(SlashPathUtils.suffix(contentId));
        return sameContent ? requestedVersion : defaultVersion;
    }

    @Override
    protected void saveState(Bundle bundle) {
        // the loaded content is kept by the presenter, nothing to save here
    }

    @Override
    protected void onReleaseViews() {
        // no views to release here; subclasses drop theirs
    }
}
