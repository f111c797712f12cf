package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.mvp.BasePresenter;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter of a content loader: it fetches the content bundle of one content once, keeps it
 * for later views (e.g. after a configuration change) and tells the view while there is no content
 * yet.
 *
 * @param <V> the view, which gets the loaded bundle
 */
public abstract class BaseContentLoaderPresenter<V extends ContentBundleCallback> extends BasePresenter<V> {

    private static final Logger logger = LoggerFactory.getLogger(BaseContentLoaderPresenter.class);

    /**
     * Subscriptions bound to the attached view; cleared when the view is detached.
     */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Null until a fetch delivers a bundle, and again after onError.
     */
    @Nullable
    private ContentBundle contentBundle;

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // A kept bundle is not delivered here; the subclass has to call loadContent to hand it to
        // the new view.
        attachContentView(view);
    }

    /**
     * Binds the content state to the newly attached view: without a loaded bundle the view shows
     * that the content is being loaded.
     */
    public void attachContentView(V contentView) {
        if (contentBundle == null) {
            contentView.onContentReset();
        }
    }

    @Override
    public void detachView() {
        // clear, not unsubscribe, so the same composite can take subscriptions for the next
        // attached view.
        subscriptions.clear();
        super.detachView();
    }

    @Override
    public void destroy() {
        // After unsubscribe, RxJava 1 unsubscribes anything added at once, so the presenter is not
        // reusable.
        subscriptions.unsubscribe();
        super.destroy();
    }

    /**
     * @return the loaded bundle at once if there is one, otherwise the bundle from
     *         {@link #fetchContent()}, which is kept for later calls
     */
    @CheckReturnValue
    protected Observable<ContentBundle> loadContent() {
        // A local copy, so the null check and the emitted value are the same bundle.
        final ContentBundle loaded = contentBundle;
        if (loaded != null) {
            // Emits the kept bundle synchronously, without fetching again.
            return Observable.just(loaded);
        }
        // Nothing is fetched until this is subscribed. Two loads started before the first bundle
        // arrives both fetch.
        return fetchContent().doOnNext(ContentBundleAction.create(this));
    }

    /**
     * @return a stream that loads the content bundle when subscribed
     */
    @CheckReturnValue
    protected abstract Observable<ContentBundle> fetchContent();

    /**
     * Package-private; only classes in this package set the kept bundle.
     */
    void setContentBundle(ContentBundle contentBundle) {
        logger.debug("content bundle loaded: {}", contentBundle);
        this.contentBundle = contentBundle;
    }

    /**
     * Called when loading the content failed; the kept bundle is dropped so the next load fetches
     * the content again.
     */
    protected void onError(Throwable throwable) {
        logger.debug("content loading failed: {}", throwable.toString());
        // Dropping the bundle makes the next loadContent fetch again; subclasses that override
        // should call super.
        contentBundle = null;
    }
}
