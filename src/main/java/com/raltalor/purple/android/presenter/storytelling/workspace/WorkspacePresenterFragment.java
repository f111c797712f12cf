/*
 * Shows the pages of a workspace content bundle in a pager and adds an options menu with notes,
 * attachments and a page status spinner for the current page. Each time the menu is prepared,
 * which page changes trigger, it reloads the current page's workspace state from the manager
 * backend and binds the spinner again. Choosing notes or attachments builds a review screen from
 * the session id, the content id and the current page's id, title, index and page count. That
 * screen is swapped into the container on the back stack. An empty bundle instead shows a dialog
 * whose positive button finishes the activity.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.purple.MenuIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerEmptyContentDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspacePage;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.presenter.PresenterActivity;
import com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter fragment for workspace contents, with menu items for notes, attachments and the page status.
 */
public class WorkspacePresenterFragment extends IssuePagerFragment implements OnDialogFragmentListener {

    @SuppressWarnings("unused")
    final static Logger logger = LoggerFactory.getLogger(WorkspacePresenterFragment.class);

    /** The name of the presenter whose pager this is. */
    public static final String PRESENTER_NAME = "WorkspacePresenter";

    /**
     * Filled by WorkspacePresenterFragment$$InjectAdapter; read for the session id stored under
     * "manager_session_id".
     */
    @Inject
    PersistentDataService persistentDataService;

    @Inject
    ManagerBackendAPI managerBackend;

    /**
     * Empty when no session id is stored, since the lookup falls back to an empty string.
     */
    String sessionId;

    String contentId;

    PageStatusSpinnerAdapter pageStatusAdapter;

    Spinner pageStatusSpinner;

    /**
     * Null until a page is loaded or restored; it is written to saved state only when present.
     */
    @Nullable
    WorkspacePage workspacePage;

    MenuItem notesMenuItem;

    MenuItem attachmentsMenuItem;

    MenuItem pageStatusMenuItem;

    /**
     * Position of the selected status in pageStatusAdapter, kept across saved state.
     */
    int pageStatus;

    /**
     * Kept so that a newer load or onDestroy can unsubscribe a pending request.
     */
    Subscription workspacePageSubscription;

    /**
     * @see IssuePagerFragment#newInstance(String, int, String, ContentBundle)
     */
    public static WorkspacePresenterFragment newInstance(String contentId, int contentVersion, String contentName, ContentBundle contentBundle) {
        // Reuses the arguments built by IssuePagerFragment.newInstance, so the superclass finds
        // the arguments it expects.
        final WorkspacePresenterFragment fragment = new WorkspacePresenterFragment();
        fragment.setArguments(IssuePagerFragment.newInstance(contentId, contentVersion, contentName, contentBundle).getArguments());
        return fragment;
    }

    /**
     * The pages, with a container over them for the notes and attachments of a page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workspace_presenter, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides navigation only when the activity supports it; other activities are left as they
        // are.
        if (getActivity() instanceof ContentNavigator) {
            ((ContentNavigator) getActivity()).setNavigationVisible(false, false);
        }

        sessionId = persistentDataService.getString("manager_session_id", "");
        contentId = SlashPathUtils.suffix(getActivity().getIntent().getStringExtra("EXTRA_CONTENT_ID"));
        pageStatusAdapter = new PageStatusSpinnerAdapter(getActivity());

        // On a first start nothing is restored, so workspacePage stays null and pageStatus stays
        // 0.
        if (savedInstanceState != null) {
            workspacePage = savedInstanceState.getParcelable("state_pages");
            pageStatus = savedInstanceState.getInt("state_page_status");
        }
    }

    /**
     * The PresenterActivity cast throws ClassCastException if the fragment is hosted by another
     * kind of activity.
     */
    @Override
    protected List<Object> getInjectionModules() {
        // Adds the manager connect module on top of the inherited modules so that managerBackend
        // can be injected into this fragment.
        // The workspace module, which names the review screens, includes the activity module it is
        // handed here.
        return AppUtils.appendAllToList(super.getInjectionModules(), new PurpleManagerConnectModule(),
                new WorkspacePresenterModule((PresenterActivity) getActivity()), new DefaultAndroidActivityModule(getActivity()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(MenuIds.fragment_workspace_presenter, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The references are refreshed on every prepare so they point at the items of the menu
        // being shown.
        notesMenuItem = menu.findItem(ViewIds.menu_workspace_presenter_notes);
        attachmentsMenuItem = menu.findItem(ViewIds.menu_workspace_presenter_attachments);
        pageStatusMenuItem = menu.findItem(ViewIds.menu_workspace_presenter_page_status);
        // The status item's action view must be a Spinner, or this cast fails.
        pageStatusSpinner = (Spinner) MenuItemCompat.getActionView(pageStatusMenuItem);

        // Without pages there is no current content to look up, so no load starts; the spinner is
        // still bound.
        if (hasPages()) {
            loadWorkspacePage();
        }

        bindPageStatusSpinner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        // The contents list and the pager position are read here, so without a loaded bundle with
        // contents the item is passed on to the superclass.
        if (!hasPages()) {
            return super.onOptionsItemSelected(item);
        }
        List<Content> contents = getContents();
        Content content = getCurrentContent();

        String pageId = content.getUuid();
        String pageName = BundleLoader.pickLocalized(content.getTitles());
        // With ten contents pageCount is 10 on every page, while pageNumber comes from the
        // content's own page index, not from the pager position.
        int pageNumber = content.getPageIndex();
        int pageCount = contents.size();

        final int itemId = item.getItemId();
        if (itemId == ViewIds.menu_workspace_presenter_notes) {
            consumed = true;
            showReviewFragment(PurpleManagerNoteFragment.newInstance(sessionId, contentId, pageId, pageName, pageNumber, pageCount));
        } else if (itemId == ViewIds.menu_workspace_presenter_attachments) {
            consumed = true;
            showReviewFragment(PurpleManagerAttachmentFragment.newInstance(sessionId, contentId, pageId, pageName, pageNumber, pageCount));
        } else {
            // Other items, including the page status item, go to the superclass.
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Skipped when no page has loaded, so a restore finds no entry and leaves workspacePage
        // null.
        if (workspacePage != null) {
            outState.putParcelable("state_pages", workspacePage);
        }

        outState.putInt("state_page_status", pageStatus);
    }

    @Override
    public void onDestroy() {
        // Stops a pending page load so its subscriber does not act on a destroyed fragment.
        if (workspacePageSubscription != null) {
            workspacePageSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDialogResult(DialogFragment dialogFragment, @DialogResult int dialogResult) {
        // Results that arrive while the fragment is not resumed are dropped, so the activity is
        // not finished in the background.
        if (!isResumed()) {
            return;
        }

        // Only the empty-content dialog is handled, and only its positive button finishes the
        // activity.
        if (dialogFragment instanceof PurpleManagerEmptyContentDialogFragment) {
            if (dialogResult == DialogInterface.BUTTON_POSITIVE) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void showContentBundle(ContentBundle contentBundle) {
        List<Content> contentList = contentBundle.getIndex().getContents();
        // An empty bundle is never passed to the superclass, so the pager gets no pages from it.
        if (contentList.isEmpty()) {
            PurpleManagerEmptyContentDialogFragment.newInstance(
                    getString(PurpleResourceIds.manager_connect_presenter_empty_content_headline_android),
                    getString(PurpleResourceIds.manager_connect_presenter_empty_content_workspace_android)
            ).show(getChildFragmentManager(), PurpleManagerEmptyContentDialogFragment.TAG);
        } else {
            super.showContentBundle(contentBundle);
        }
    }

    /**
     * Shows a review screen of the current page over the pages; back returns to the pages.
     */
    private void showReviewFragment(Fragment fragment) {
        // Each call replaces the container's current fragment and adds a transaction, so opening
        // notes and then attachments stacks two entries that back removes one at a time.
        getChildFragmentManager().beginTransaction().replace(ViewIds.container_fragment, fragment).addToBackStack(null).commit();
    }

    /**
     * @return true if a content bundle is loaded and contains content items, false otherwise.
     */
    private boolean hasPages() {
        return contentBundle != null && !getContents().isEmpty();
    }

    /**
     * Load the workspace page for the current content item.
     */
    private void loadWorkspacePage() {
        // Cancels a load still in flight so that an older, slower response cannot overwrite the
        // state of the page now shown.
        if (workspacePageSubscription != null) {
            workspacePageSubscription.unsubscribe();
        }
        // The request runs on an io thread and the result arrives on the main thread, where
        // WorkspacePageSubscriber can update views.
        workspacePageSubscription = managerBackend.getWorkspacePage(sessionId, contentId, getCurrentContentUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkspacePageSubscriber(this));
    }

    /**
     * Bind the page status spinner.
     */
    private void bindPageStatusSpinner() {
        pageStatusSpinner.setOnItemSelectedListener(new PageStatusSelectedListener(this));
    }

    /**
     * Select the current page status.
     */
    void selectPageStatus(String status) {
        // The string is upper-cased with a fixed locale, e.g. "review" becomes REVIEW, so the
        // lookup does not depend on the device language; a string that matches no constant throws
        // IllegalArgumentException.
        WorkspacePresenterPageStatus pageStatus = WorkspacePresenterPageStatus.valueOf(status.toUpperCase(Locale.ENGLISH));
        pageStatusAdapter.setSelectedStatus(pageStatus);
        pageStatusAdapter.setPage(workspacePage);

        // The position is stored so it survives saved state and is then applied to the spinner.
        this.pageStatus = pageStatusAdapter.getPosition(pageStatus);
        pageStatusSpinner.setSelection(this.pageStatus);
    }

    private List<Content> getContents() {
        return contentBundle.getIndex().getContents();
    }

    public Content getCurrentContent() {
        // Indexes contents by pager position, so pager items must match the contents list one to
        // one, and a bundle must be loaded.
        int currentItem = pager.getCurrentItem();
        return getContents().get(currentItem);
    }

    /**
     * @return the UUID of the current content item.
     */
    final String getCurrentContentUuid() {
        Content currentContent = getCurrentContent();
        return currentContent.getUuid();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The menu is prepared again for the new page, which loads that page's workspace state.
        ActivityUtils.getAppCompatActivity(this).supportInvalidateOptionsMenu();
    }
}
