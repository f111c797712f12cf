/*
 * Loads and presents the issues for one piece of storytelling content. When a view attaches it
 * shows an empty state, loads a list of issues on the IO scheduler, and hands the list to the view
 * on the main thread. If no source yields a list, it shows a no-issues state instead. Sources are
 * tried in order: a list held from an earlier kiosk load, the issue found in the kiosk, then a
 * synthesized preview issue. While started, the presenter also handles one action URL.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.net.Uri;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectFragment;
import com.raltalor.purple.android.commons.mvp.BasePresenter;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class MultiIssueContentPresenterPresenter extends BasePresenter<MultiIssueContentView> implements ActionUrlHandler {

    static final Logger logger = LoggerFactory.getLogger(MultiIssueContentPresenterPresenter.class);

    private final String issueIdentifier;

    private final String kioskIdentifier;

    private final KioskManager kioskManager;

    private final PresenterMode mode;

    private final int position;

    /**
     * Holds the load started in attachView; clear() in detachView cancels it but leaves the set
     * usable for the next attach.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final String contentType;

    /**
     * The name of a previewed package (a manager version or workspace), null for other content.
     */
    @Nullable
    private final String previewName;

    private final ActionUrlManager actionUrlManager;

    /**
     * Last non-empty kiosk result, written by setIssues; it stays null until the kiosk first
     * yields an issue.
     */
    private List<BaseIssue> issues;

    public MultiIssueContentPresenterPresenter(String contentType, int position, @Nullable String previewName, PresenterMode mode,
            KioskManager kioskManager, ActionUrlManager actionUrlManager) {

        this.contentType = contentType;
        this.previewName = previewName;
        this.position = position;
        this.mode = mode;
        this.kioskManager = kioskManager;
        this.actionUrlManager = actionUrlManager;

        // The issue part selects the issue in the kiosk; in the preview-name branch the two parts
        // become the issue id and the publication id.
        kioskIdentifier = SlashPathUtils.prefix(this.contentType);
        issueIdentifier = SlashPathUtils.suffix(this.contentType);
    }

    @Override
    public void attachView(MultiIssueContentView view) {
        super.attachView(view);
        view.showEmptyState();
        subscriptions.add(
                getIssues().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(loadedIssues -> {
                            view.hideEmptyState();
                            view.showIssues(loadedIssues);
                        }, throwable -> {
                            // Other errors are only logged, so the empty state stays visible.
                            logger.warn("Error loading issues: {}", throwable.getMessage(), throwable);
                            // no source delivered any issues
                            if (throwable instanceof NoSuchElementException) {
                                view.showNoIssues();
                            }
                        }));
    }

    @Override
    public void start() {
        super.start();
        // Action URLs reach this presenter only between start and stop.
        actionUrlManager.addActionUrlHandler(this);
    }

    @Override
    public void stop() {
        actionUrlManager.removeActionUrlHandler(this);
        super.stop();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        super.detachView();
    }

    @Override
    public boolean handleActionUrl(Uri uri) {
        // Precondition: a view must be attached, otherwise this throws NullPointerException.
        com.google.common.base.Preconditions.checkNotNull(view);
        final boolean handled;
        // Only this exact URI string is handled; any other URI returns false.
        if ("purple://kiosk/issue/current/open".equals(uri.toString())) {
            view.hideProgress();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * first() emits the first list and unsubscribes, so later sources do no work; if all three
     * complete empty it signals NoSuchElementException. Example: with issues null, no kiosk match
     * and neither the preview key nor a preview name, all three are empty and attachView shows no
     * issues.
     */
    @CheckReturnValue
    public Observable<List<BaseIssue>> getIssues() {

        // The cached source captures the field's value now, while the other two are deferred and
        // run only when reached.
        Observable<List<BaseIssue>> cached = getCachedIssues();
        Observable<List<BaseIssue>> remote = loadRemoteIssues();
        Observable<List<BaseIssue>> stored = loadStoredIssues();

        // the first source that emits wins
        return cached.concatWith(remote).concatWith(stored).first();
    }

    @CheckReturnValue
    private Observable<List<BaseIssue>> getCachedIssues() {
        return (issues != null) ? Observable.just(issues) : Observable.<List<BaseIssue>>empty();
    }

    @CheckReturnValue
    private Observable<List<BaseIssue>> loadRemoteIssues() {
        return Observable.defer(
                this::loadKioskIssues);
    }

    /**
     * take(1) keeps at most one issue, and an empty list is filtered out so the stream completes
     * empty and the next source is tried. A non-empty list is cached through setIssues before it
     * is emitted.
     */
    Observable loadKioskIssues() {
        return Observable.just(kioskManager.getKiosk())
                .flatMap(this::getIssueForKiosk)
                .take(1)
                .toList()
                .map(list -> new ArrayList<>(list))
                .filter(list -> !list.isEmpty())
                .doOnNext(this::setIssues);
    }

    Observable<BaseIssue> getIssueForKiosk(Kiosk kiosk) {
        // A null result from findAnyIssue is dropped, leaving an empty stream.
        return Observable.<BaseIssue>just(IssueUtils.findAnyIssue(kiosk, issueIdentifier))
                .filter(com.github.davidmoten.rx.Functions.isNotNull());
    }

    void setIssues(List issues) {
        this.issues = issues;
    }

    @CheckReturnValue
    private Observable<List<BaseIssue>> loadStoredIssues() {
        return Observable.defer(
                this::getComposerConnectIssues);
    }

    Observable getComposerConnectIssues() {
        // Both preview branches build one issue whose version is the position; with neither the
        // preview key nor a preview name, the stream completes empty.
        if (ComposerConnectFragment.previewKey.equals(contentType)) {
            Issue issue = new Issue();
            issue.setIssueId("composerConnectIssue");
            issue.setPublicationId("composerConnectPublication");
            issue.setVersion(position);
            issue.setDisplayName("Composer Connect Preview");
            Observable<List<Issue>> issueList = Observable.just(issue).toList();
            return issueList;
        } else if (previewName != null) {
            // A previewed package: the issue its content id names, in the previewed version.
            Issue issue = new Issue();
            issue.setIssueId(issueIdentifier);
            issue.setPublicationId(kioskIdentifier);
            issue.setVersion(position);
            issue.setDisplayName(previewName);
            return Observable.just(issue).toList();
        } else {
            return Observable.empty();
        }
    }

}
