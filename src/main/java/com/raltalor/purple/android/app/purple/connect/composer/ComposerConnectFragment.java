/*
 * Lists the Composer services found by Bonjour discovery and, when one is tapped, fetches that
 * server's kiosk over HTTP and gives the first issue's content to a download dialog, then opens a
 * preview. Discovery results come in through onServiceInfo, are posted to the UI thread and added
 * to the adapter. A tap sets clickPending, shows DownloadProgressDialogFragment and enqueues a
 * Retrofit call, and its KioskCallback calls startPackageDownload or showConnectError. The dialog
 * answers through onDialogResult, which clears clickPending and then either starts
 * PurplePresenterActivity with the package version and all metadata, or shows the failure header.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourDiscovery;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourServiceAdapter;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourServiceCallback;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourServiceEntry;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.Kiosk;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ConnectionType;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageBuilder;
import com.raltalor.purple.android.content.PackageContent;
import com.raltalor.purple.android.kiosk.purple.model.KioskAPI;
import com.raltalor.purple.android.kiosk.purple.model.KioskMapper;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import de.psdev.stabbedandroid.ForApplication;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.jmdns.ServiceInfo;

import org.simpleframework.xml.Serializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link ComposerConnectFragment} takes care of the logic and transition to the preview for a selected
 * Composer from the list of discovered services.
 */
public class ComposerConnectFragment extends ComposerConnectBaseFragment implements AdapterView.OnItemClickListener, BonjourServiceCallback, OnDialogFragmentListener {

    private static final Logger logger = LoggerFactory.getLogger(ComposerConnectFragment.class);

    /**
     * Both parts are the same ids that startPackageDownload forces onto the downloaded publication
     * and issue, so the preview intent refers to the downloaded content.
     */
    public static final String previewKey = SlashPathUtils.join("composerConnectPublication", "composerConnectIssue");

    @Inject
    @ForApplication
    Context appContext;

    @Inject @Kiosk
    Serializer serializer;

    @Inject
    ConnectivityService connectivityService;

    @Inject
    AppConfigurationManager configurationManager;

    @Inject
    MetadataManager metadataManager;

    /**
     * The list and image views are set in onViewCreated and set back to null in onReleaseViews.
     */
    private ListView listView;

    /**
     * Built in onFirstActivityCreated rather than onViewCreated, and onReleaseViews does not clear
     * it. This lets the discovered entries outlive a view rebuild.
     */
    private BonjourServiceAdapter adapter;

    private ImageView imageView;

    /**
     * Set when a connection attempt starts. It is cleared when the dialog reports a result, and
     * startPackageDownload and showConnectError check it for null before use.
     */
    private DownloadProgressDialogFragment progressDialog;

    /**
     * Set in onItemClick and cleared by onDialogResult or showConnectError. While it is set,
     * further taps on the list are ignored.
     */
    private final AtomicBoolean clickPending = new AtomicBoolean(false);

    public static ComposerConnectFragment newInstance() {
        return new ComposerConnectFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_composer_connect, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = ViewUtils.findView(view, ViewIds.list_composer);
        // The empty container is shown while the adapter has no discovered services.
        listView.setEmptyView(view.findViewById(ViewIds.container_empty_list));
        imageView = ViewUtils.findView(view, ViewIds.img_composer_connect);
    }

    @Override
    protected void saveState(final Bundle savedInstanceState) {
        //do nothing
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the adapter that onFirstActivityCreated built.
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(this);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void onFirstActivityCreated(final Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);
        adapter = new BonjourServiceAdapter(appContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered only while the fragment is started, and onStop removes it. If
        // the activity has no discovery service, nothing is registered.
        final BonjourDiscovery bonjourDiscovery = getComposerActivity().getBonjourService();
        if (bonjourDiscovery != null) {
            registerServiceListener(bonjourDiscovery);
        }
    }

    @Override
    public void onStop() {
        final BonjourDiscovery bonjourDiscovery = getComposerActivity().getBonjourService();
        if (bonjourDiscovery != null) {
            bonjourDiscovery.removeListener(this);
        }
        super.onStop();
    }

    @Override
    protected void onReleaseViews() {
        listView = null;
        imageView = null;
    }

    @Override
    public void onDialogResult(final DialogFragment dialog, @OnDialogFragmentListener.DialogResult final int result) {
        // Dialog results that arrive while the fragment is not resumed are dropped before any UI
        // or state change.
        if (!isResumed()) {
            return;
        }
        if (dialog instanceof DownloadProgressDialogFragment) {
            clickPending.set(false);
            progressDialog = null;
            if (result == Activity.RESULT_OK) {
                // This is the issue version that startPackageDownload put into the content
                // package.
                final Integer version = ((DownloadProgressDialogFragment)dialog).getContentPackage().getVersion();

                final Intent intent = PurplePresenterActivity.createIntent(getActivity(), previewKey, version, "Composer Connect Preview");
                final Bundle metadataBundle = new Bundle();

                // Copies every metadata entry into a Bundle as a string, so the presenter receives
                // them as an intent extra.
                for (Map.Entry<String, String> entry : metadataManager.getAllMetadata().entrySet()) {
                    metadataBundle.putString(entry.getKey(), entry.getValue());
                }

                intent.putExtra("EXTRA_CONTENT_METADATA", metadataBundle);
                intent.putExtra("EXTRA_PREVIEW_CONTENT", true);
                startActivity(intent);
            } else {
                // Any non-OK result shows the failure header, and the list can be tapped again
                // because clickPending was already cleared.
                imageView.setImageResource(DrawableIds.composer_connection_bonjour_fail_header);
            }
        }
    }

    @Override
    public void onServiceInfo(final ServiceInfo serviceInfo) {
        // postServiceAdded switches to the UI thread before the adapter is touched.
        postServiceAdded(serviceInfo);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // compareAndSet checks and sets the flag in one step. On two quick taps, the first turns
        // false into true and proceeds, while the second sees true and does nothing.
        if ((parent.getId() == ViewIds.list_composer)&&(clickPending.compareAndSet(false, true))) {
            final BonjourServiceEntry item = adapter.getItem(position);

            imageView.setImageResource(DrawableIds.composer_connection_bonjour_try_to_connect_header);

            downloadKiosk(item.getServiceInfo());
        }
    }

    public void registerServiceListener(final BonjourDiscovery bonjourDiscovery) {
        bonjourDiscovery.addListener(this);
    }

    /**
     * Notification that a service information has been resolved.
     *
     * @param serviceInfo
     *            Service information found
     */
    private void postServiceAdded(final ServiceInfo serviceInfo) {
        // If the fragment is detached, getActivity() is null and the service is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> addService(serviceInfo));
        }
    }

    void addService(ServiceInfo serviceInfo) {
        BonjourServiceEntry entry = new BonjourServiceEntry(serviceInfo);
        // Removing before adding replaces any equal entry for a service that is resolved again,
        // instead of listing it twice.
        adapter.remove(entry);
        adapter.add(entry);
    }

    private void downloadKiosk(ServiceInfo info) {
        // createApi returns null when the service advertises no "path" property.
        final KioskAPI api = ConnectEndpoints.createApi(info, serializer);
        if(api != null) {
            // The dialog is shown before the request so that startPackageDownload can later pass
            // it the content package.
            progressDialog = DownloadProgressDialogFragment.newInstance(null, null, true);
            progressDialog.show(getChildFragmentManager(), DownloadProgressDialogFragment.TAG);
            Call<KioskDto> call = api.getKiosk();
            // The callback keeps both the fragment and the service info, so content URIs can be
            // resolved against the same server.
            call.enqueue(new KioskCallback(this, info));
        } else {
            showConnectError(new IllegalStateException("Invalid server"));
        }
    }

    /**
     * Only the first publication and its first issue are used. If either list is null or empty,
     * nothing is passed to the dialog.
     */
    private void startPackageDownload(com.raltalor.purple.android.kiosk.purple.model.database.Kiosk kiosk, ServiceInfo info) {
        final List<Publication> publications = kiosk.getPublications();
        if (publications != null && !publications.isEmpty()) {
            final Publication publication = publications.get(0);
            final List<Issue> issues = publication.getIssues();
            if (issues != null && !issues.isEmpty()) {
                final Issue issue = issues.get(0);

                // The server's ids are replaced with the fixed ids that make up previewKey.
                issue.setIssueId("composerConnectIssue");
                publication.setId("composerConnectPublication");
                issue.setPublication(publication);
                issue.setPublicationId(publication.getId());

                // The package is keyed by the issue's storage key and marked for WIFI, since the
                // server is found on the local network.
                final ContentPackageBuilder cpb = ContentPackage.builder()
                        .setIdentifier(issue.getStorageKey())
                        .setDisplayName(issue.getDisplayName())
                        .setVersion(issue.getVersion())
                        .setConnectionType(ConnectionType.WIFI);

                // Each issue content becomes one package entry with a random UUID id. Its URI
                // comes from ConnectEndpoints.getContentUri, which resolves relative URLs against
                // the service's base URL.
                for (IssueContent issueContent : issue.getIssueContents()) {
                    Uri contentUri = ConnectEndpoints.getContentUri(info, issueContent);
                    cpb.addContent(PackageContent.builder()
                            .setIdentifier(UUID.randomUUID().toString())
                            .setUri(contentUri.toString())
                            .setVersion(issueContent.getVersion())
                            .setExpectedSize(issueContent.getContentLength())
                            .build());
                }

                // progressDialog is null if the dialog has already reported a result.
                if (progressDialog != null) {
                    progressDialog.setContent(cpb.build(), issue.getStorageKey());
                }
            }
        }
    }

    private void showConnectError(final Throwable throwable) {
        // When the fragment is not resumed, the method returns before logging, updating the header
        // or clearing clickPending.
        if (!isResumed()) {
            return;
        }

        logger.warn("onComposerConnectError[error={}]", throwable);
        imageView.setImageResource(DrawableIds.composer_connection_bonjour_fail_header);

        if (progressDialog != null) {
            final String message = appContext.getString(PurpleResourceIds.composer_connect_error);
            progressDialog.showStatusTitle(message);
        }
        // Clearing the flag lets the user tap a service again to retry.
        clickPending.set(false);
    }

    /**
     * Callback to handle fetch kiosk results from the server
     */
    static class KioskCallback implements Callback<KioskDto> {
        /**
         * A static nested class that holds the fragment explicitly, together with the service info
         * needed for content URIs.
         */
        final ComposerConnectFragment fragment;
        final ServiceInfo info;

        KioskCallback(ComposerConnectFragment fragment, ServiceInfo info) {
            this.fragment = fragment;
            this.info = info;
        }

        @Override
        public void onResponse(Call<KioskDto> call, Response<KioskDto> response) {
            // isSuccessful means a 2xx status. The XML body is mapped to a database Kiosk before
            // the package is built.
            if(response.isSuccessful()) {
                com.raltalor.purple.android.kiosk.purple.model.database.Kiosk kiosk = KioskMapper.toKiosk(response.body());
                fragment.startPackageDownload(kiosk, info);
            } else {
                // A non-2xx reply becomes an error carrying the status code. For example, a 404
                // gives "Unsucessful request: 404".
                Exception error = new Exception(String.format("Unsucessful request: %s", response.code()));
                fragment.showConnectError(error);
            }
        }

        @Override
        public void onFailure(Call<KioskDto> call, Throwable t) {
            // Network or conversion failures go to the same error path as HTTP errors.
            fragment.showConnectError(t);
        }
    }
}
