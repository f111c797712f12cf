/*
 * Base for kiosk fragments that build their own Dagger object graph, register with the
 * connectivity, bookmark and action-URL services, and keep the app menu enabled only while a last
 * content id exists. onCreate builds the graph by extending the parent fragment's graph, else the
 * kiosk context's graph, else a fresh one, and then injects the fragment from it, so the injected
 * managers can be used only after onCreate. onActivityCreated runs initContent once and adds the
 * network listener. onResume and onPause add and remove the bookmark callback and the action-URL
 * handler as a pair, and onDestroy removes the network listener. Resuming and bookmark actions
 * both refresh the menu state through subscribeToIssues.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.raltalor.purple.android.app.ActionCallback;
import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.BaseKioskFragment;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;

import dagger.ObjectGraph;

import de.psdev.stabbedandroid.Injector;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import javax.inject.Inject;

public abstract class PurpleBaseKioskFragment extends BaseKioskFragment implements ActionUrlHandler, ActionCallback, NetworkListener, Injector {

    @Inject
    protected PurpleKioskManager purpleKioskManager;

    @Inject
    protected IssueContentManager issueContentManager;

    @Inject
    protected ConnectivityService connectivityService;

    @Inject
    protected PersistentDataService persistentDataService;

    @Inject
    protected SoftBookmarkManager softBookmarkManager;

    @Inject
    protected AppMenuManager appMenuManager;

    @Inject
    protected ActionUrlManager actionUrlManager;

    @Inject
    protected KioskPurchasesManager kioskPurchasesManager;

    @Inject
    protected KioskConfigurationManager kioskConfigurationManager;

    @Inject
    protected EntitlementManager entitlementManager;

    @Inject
    protected MetadataManager metadataManager;

    /**
     * Object graph of the parent plus this fragment's modules
     */
    protected ObjectGraph objectGraph;

    /**
     * Ensures initContent runs only on the first onActivityCreated, even if that callback is
     * invoked again on the same instance.
     */
    private final AtomicBoolean initialized = new AtomicBoolean();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The graph must exist before inject, which reads objectGraph. The modules use
        // getActivity() and the child fragment manager, which are available here because the
        // fragment is already attached.
        setupObjectGraph();
        objectGraph.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initialize content only once
        if (initialized.compareAndSet(false, true)) {
            initContent(savedInstanceState);
        }

        // The listener is removed again in onDestroy; both network callbacks below do nothing
        // unless a subclass overrides them.
        connectivityService.addNetworkListener(this);
    }

    /**
     * Hook for subclasses, called at most once per instance with the state bundle from that first
     * onActivityCreated.
     */
    public void initContent(Bundle savedInstanceState) {
        // no-op
    }

    @Override
    public void onResume() {
        super.onResume();

        // The last content id may have changed while the fragment was paused, so the menu state is
        // recomputed each time it resumes.
        subscribeToIssues();

        // Registering here means bookmark actions and action URLs reach this fragment only while
        // it is resumed; onPause undoes both registrations.
        softBookmarkManager.addActionCallback(this);
        actionUrlManager.addActionUrlHandler(this);
    }

    @Override
    public void onPause() {
        // Both registrations are removed before super.onPause(), the reverse of the order used in
        // onResume.
        softBookmarkManager.removeActionCallback(this);
        actionUrlManager.removeActionUrlHandler(this);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        connectivityService.removeNetworkListener(this);
        super.onDestroy();
    }

    /**
     * Subclasses may override this to add modules; the list becomes the array passed to plus or
     * create, keeping its order.
     */
    protected List<Object> createModules() {
        return Arrays.<Object>asList(
                new DefaultAndroidActivityModule(getActivity()),
                new PurpleKioskModule(getKioskActivity(), getActivity(), getChildFragmentManager())
        );
    }

    @Override
    public void inject(Object object) {
        // Lets child fragments and views inject from this fragment's graph; before onCreate,
        // objectGraph is still null.
        objectGraph.inject(object);
    }

    /**
     * Injects an issue info view of this fragment's layout from the fragment's graph.
     */
    protected void initIssueInfoView(KioskIssueInfoView issueInfoView) {
        objectGraph.inject(issueInfoView);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        // no-op
    }

    @Override
    public void onNetworkLost() {
        // no-op
    }

    @Override
    public void onAction() {
        // A bookmark action may change the last content id, so the menu enabled state is
        // recomputed.
        subscribeToIssues();
    }

    @Override
    public boolean handleActionUrl(Uri actionUrl) {
        // The result stays false unless the whole URL matches PATTERN_OPEN_ISSUE_BY_ID and its
        // first group is "current" in any letter case; for example, "CURRENT" is handled but a
        // numeric id is not.
        boolean handled = false;

        Matcher matcherOpenIssueAction = PATTERN_OPEN_ISSUE_BY_ID.matcher(actionUrl.toString());
        if (matcherOpenIssueAction.matches() && matcherOpenIssueAction.groupCount() > 0) {
            String matchedActionIssueId = matcherOpenIssueAction.group(1);
            if ("current".equalsIgnoreCase(matchedActionIssueId)) {
                // The last bookmarked content id is loaded asynchronously and handed to an
                // IssueLoadSubscriber wrapping this fragment; true is returned before that load
                // finishes.
                softBookmarkManager.getLastContentId().subscribe(new IssueLoadSubscriber(this));
                handled = true;
            }
        }

        return handled;
    }

    private void setupObjectGraph() {
        // The parent fragment's graph is tried first, then the kiosk context's, so nested
        // fragments extend their parent's bindings. A standalone graph from this fragment's
        // modules is built only when neither one is an Injector.
        Fragment parentFragment = getParentFragment();
        Object[] objects = this.createModules().toArray();
        if (parentFragment instanceof Injector) {
            objectGraph = ((Injector) parentFragment).getObjectGraph().plus(objects);
        } else if (this.getKioskContext() instanceof Injector) {
            objectGraph = ((Injector) getKioskContext()).getObjectGraph().plus(objects);
        } else {
            objectGraph = ObjectGraph.create(objects);
        }
    }

    private void subscribeToIssues() {
        // The null checks skip the refresh when the fields have not been injected yet.
        if (appMenuManager != null && softBookmarkManager != null) {
            // The last content id is read on the io scheduler and mapped to whether it is
            // non-null, and the menu is updated on the main thread: a null id disables the menu
            // and any other id enables it.
            softBookmarkManager.getLastContentId().map(bookmarkId -> bookmarkId != null)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateAppMenu);
        }
    }

    /**
     * The action URL that opens the issue with the given id (or storage key).
     */
    static String toUrl(String issueId) {
        return "purple://kiosk/issue/" + SlashPathUtils.suffix(issueId) + "/open";
    }

    void updateAppMenu(Boolean currentIssueExists) {
        // Called on the main thread from subscribeToIssues, with true when a last content id
        // exists.
        appMenuManager.setMenuEnabled(currentIssueExists);
    }

}
