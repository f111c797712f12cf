/*
 * Shows the stored bookmarks in a list with sticky headers and opens a tapped bookmark through the
 * hosting activity when that activity is a ContentNavigator. The adapter is built once in
 * onFirstActivityCreated, which also starts the first load. Each load zips the bookmark count with
 * the sorted bookmarks on the IO scheduler and delivers the pair on the main thread to
 * onBookmarksLoaded. That count is stored in lastChangeTime, and onResume compares it with a fresh
 * count so the list reloads only after the count has grown. A confirmed delete dialog result also
 * triggers a full reload.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.DimenResources;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.events.lifecycle.sectionevents.BookmarksSectionEvent;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BookmarksFragment extends PurpleAppBaseFragment implements AdapterView.OnItemClickListener, OnDialogFragmentListener {

    /**
     * Package-private so the static logLoadError can use it.
     */
    static final Logger LOG = LoggerFactory.getLogger(BookmarksFragment.class);

    /**
     * Both fields are set by BookmarksFragment$$InjectAdapter.injectMembers, so they stay null
     * until injection has run.
     */
    @Inject
    BookmarkManager bookmarkManager;

    @Inject
    AppMenuManager appMenuManager;

    /**
     * Created once per fragment instance and reattached to every new list view, so recreated views
     * keep the rows already loaded.
     */
    private BookmarkListAdapter adapter;

    @Nullable
    private StickyListHeadersListView listView;

    /**
     * Holds the load in progress; null when no load is running or after its result has arrived.
     */
    @Nullable
    private Subscription subscription;

    /**
     * Value from the last load, compared on resume to detect changes that could affect the list; -1 until loaded.
     */
    private Long lastChangeTime = -1L;

    /**
     * The arguments bundle is left empty; nothing in this class reads values from it.
     */
    public static BookmarksFragment newInstance() {
        final BookmarksFragment fragment = new BookmarksFragment();
        final Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // listView is null after onReleaseViews, so there are no headers to pad at that point.
        if (listView == null) {
            return;
        }
        // Headers are the children that are not the wrapped ListView; their padding is read again
        // from dimension resources, which may resolve to other sizes for the new configuration.
        final int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = listView.getChildAt(i);
            // padding fix of headers
            if (!(view instanceof ListView)) {
                final Resources res = view.getContext()
                                          .getResources();
                final int leftPadding = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_left);
                final int rightPadding = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_right);
                final int topPadding = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_top);
                final int bottomPadding = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_bottom);
                view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_bookmarks, container, false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The list shows the empty view while the adapter has no rows.
        listView = ViewUtils.findView(view, ViewIds.bookmarks_list);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(ViewUtils.findView(view, ViewIds.txt_no_bookmarks));
        // setNestedScrollingEnabled exists only from API 21, hence the runtime check on top of the
        // TargetApi annotation.
        if (Build.VERSION.SDK_INT >= 21) {
            listView.getWrappedList().setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(adapter);
    }

    @Override
    public void onFirstActivityCreated(final Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);
        // The adapter reports delete requests to a DialogDeleteListener bound to this fragment;
        // loadBookmarks then fills it asynchronously.
        adapter = new BookmarkListAdapter(getActivity(), appMenuManager);
        adapter.setListener(new DialogDeleteListener(this));
        loadBookmarks();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the menu entry with this URI each time the bookmarks section starts.
        appMenuManager.removeEntry("purple://app/bookmarks/open");
        trackingManager.trackView(new BookmarksSectionEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        final ActionBar actionBar = ActivityUtils.getAppCompatActivity(this)
                                                 .getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // Hosts that are not a ContentNavigator keep their own navigation, toolbar and progress
        // state.
        if (getActivity() instanceof ContentNavigator) {
            final ContentNavigator contentNavigator = (ContentNavigator) getActivity();
            contentNavigator.setNavigationVisible(false, false);
            contentNavigator.setToolbarVisible(false);
            contentNavigator.setProgressVisible(false);
        }
        setActionBarTitleRes(PurpleResourceIds.bookmarks);
        // Runs last, after the action bar setup, and does nothing until a first load has set
        // lastChangeTime.
        refreshIfChanged();
    }

    @Override
    protected void saveState(final Bundle bundle) {
        // nothing to save, the bookmarks are loaded again when the fragment is created
    }

    @Override
    protected void onReleaseViews() {
        // cancel a running load
        cancelLoading();
        // clean references of views
        if (listView != null) {
            listView.setOnItemClickListener(this);
            // Dropping the view reference lets the old view hierarchy be released;
            // onConfigurationChanged checks for this null.
            listView = null;
        }
    }

    @Override
    protected de.psdev.stabbedandroid.Injector getParentInjector() {
        final FragmentActivity activity = getActivity();
        // Returns null when the hosting activity is not an Injector.
        return activity instanceof de.psdev.stabbedandroid.Injector ? (de.psdev.stabbedandroid.Injector) activity : null;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Bookmark bookmark = adapter.getBookmark(position);
        openBookmark(bookmark);
    }

    @Override
    public void onDialogResult(final DialogFragment dialog, @OnDialogFragmentListener.DialogResult final int resultCode) {
        // Only a delete dialog returning result code -1 reloads; any other dialog or result leaves
        // the list as it is.
        if (dialog instanceof DeleteBookmarkDialogFragment && resultCode == -1) {
            loadBookmarks();
        }
    }

    final void loadBookmarks() {
        // The bookmark stream is collected into one list sorted with BookmarkComparator before it
        // is zipped with the count.
        final Observable<Bookmark> bookmarks = (Observable<Bookmark>) bookmarkManager.observeBookmarks();
        final Observable<List<Bookmark>> bookmarkList = bookmarks.toSortedList(BookmarkComparatorFunc.create(BookmarkComparator.INSTANCE));

        // Cancelling first keeps a single load alive, so an older result cannot arrive after a
        // newer load has started and overwrite it.
        cancelLoading();
        // toSingle expects the zipped stream to emit exactly one pair; the pair goes to the
        // consumer created for this fragment and any failure goes to ErrorAction.
        subscription = bookmarkManager.observeBookmarkCount()
                                      .zipWith(bookmarkList, PairFunc.getInstance())
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .toSingle()
                                      .subscribe(PairConsumer.<Long, List<Bookmark>> create(this), ErrorAction.getInstance());
    }

    /**
     * Runs on the main thread through the load's observeOn, so the adapter and listView may be
     * touched here. The list is copied before the adapter gets it, and subscription is cleared
     * because the load has finished.
     */
    void onBookmarksLoaded(final Pair<Long, List<Bookmark>> result) {
        lastChangeTime = result.first;
        final List<Bookmark> bookmarks = result.second;
        adapter.setBookmarks(new ArrayList<>(bookmarks));
        listView.setAreHeadersSticky(true);
        subscription = null;
    }

    /**
     * Logs only the message, not the stack trace.
     */
    static void logLoadError(final Throwable e) {
        LOG.warn("Error loading bookmarks: {}", e.getMessage());
    }

    private void cancelLoading() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * lastChangeTime is -1 until onBookmarksLoaded has run once, so no comparison happens before
     * the first load.
     */
    private void refreshIfChanged() {
        if (lastChangeTime != -1L) {
            bookmarkManager.observeBookmarkCount()
                           .flatMap(LongFunc.create(this))
                           .subscribe();
        }
    }

    /**
     * With lastChangeTime 5, a new value of 7 returns an observable that runs the refresh action,
     * while 5 or 3 returns an empty observable and nothing is reloaded.
     */
    Observable<Void> checkForChanges(final Long result) {
        if (result > lastChangeTime) {
            LOG.debug("Bookmarks have changed, refreshing list");
            return Completable.fromAction(RefreshAction.create(this)).toObservable();
        }
        else {
            return Observable.empty();
        }
    }

    /**
     * Taps are ignored when the host activity is not a ContentNavigator.
     */
    private void openBookmark(final Bookmark bookmark) {
        if (getActivity() instanceof ContentNavigator) {
            ((ContentNavigator) getActivity()).openBookmark(bookmark);
        }
    }

}
