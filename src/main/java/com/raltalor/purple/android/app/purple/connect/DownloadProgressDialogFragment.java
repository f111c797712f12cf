/*
 * Shows a modal dialog that follows the download of one content package through a ContentManager.
 * The progress layout shows a bar, a speed text and a remaining-time text; the other layout shows
 * only the bar and the speed. The package, content id and progress flag travel in the fragment
 * arguments and are read back in onCreate, so they survive re-creation. onActivityCreated starts
 * or restarts the download, onStart registers as a listener and draws the current state, and
 * onStop unregisters. Listener callbacks are filtered by content id and become title, button and
 * visibility changes.
 */
package com.raltalor.purple.android.app.purple.connect;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadProgressDialogFragment extends PurpleBaseDialogFragment implements ContentManagerListener {

    private static final Logger LOG = LoggerFactory.getLogger(DownloadProgressDialogFragment.class);

    public static final String TAG = DownloadProgressDialogFragment.class.getSimpleName();

    private static final String EXTRA_CONTENT_PACKAGE = "download_content_package";

    private static final String EXTRA_CONTENT_ID = "download_content_id";

    private static final String EXTRA_HAS_PROGRESS = "download_has_progress";

    /**
     * Filled by the inject adapter; the lifecycle callbacks and the cancel handler use it without
     * a null check.
     */
    @Inject()
    ContentManager contentManager;

    private AlertDialog dialog;

    private ContentPackage contentPackage;

    private String contentId;

    private TextView bytesText;

    private TextView remainingText;

    private ProgressBar progressBar;

    private boolean hasProgress;

    /**
     * Everything goes into the argument Bundle, so onCreate can restore it when the system
     * re-creates the fragment. A null package makes getDownloadState report NONE, and then nothing
     * is downloaded.
     */
    public static DownloadProgressDialogFragment newInstance(final ContentPackage contentPackage, final String contentId, final boolean hasProgress) {
        final DownloadProgressDialogFragment fragment = new DownloadProgressDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_CONTENT_PACKAGE, contentPackage);
        args.putString(EXTRA_CONTENT_ID, contentId);
        args.putBoolean(EXTRA_HAS_PROGRESS, hasProgress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        contentPackage = args.getParcelable(EXTRA_CONTENT_PACKAGE);
        contentId = args.getString(EXTRA_CONTENT_ID);
        hasProgress = args.getBoolean(EXTRA_HAS_PROGRESS);
        // The back key cannot cancel the dialog, so it closes only through its buttons or through
        // dismiss on FINISHED.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View headerView;
        if (hasProgress) {
            headerView = inflater.inflate(LayoutIds.fragment_download_progress_dialog, null, false);
            bytesText = ViewUtils.findView(headerView, ViewIds.txt_download_progress_bytes);
            remainingText = ViewUtils.findView(headerView, ViewIds.txt_download_progress_remaining);
            progressBar = ViewUtils.findView(headerView, ViewIds.progress_download);
            // Percent values from onDownloadProgress map straight onto this 0 to 100 scale, so 42
            // fills 42 percent of the bar.
            progressBar.setMax(100);
        } else {
            headerView = inflater.inflate(LayoutIds.fragment_download_no_progress_dialog, null, false);
            bytesText = ViewUtils.findView(headerView, ViewIds.txt_download_progress_bytes);
            progressBar = ViewUtils.findView(headerView, ViewIds.progress_download);
        }
        // Both layouts start indeterminate; only a progress callback in the progress layout with a
        // non-negative remaining time switches the bar to determinate.
        progressBar.setIndeterminate(true);
        // The positive button only closes the dialog, while the negative one goes through
        // onCancelClicked to stop the download first. updateForState decides which of the two is
        // visible.
        dialog = new AlertDialog.Builder(getActivity()).setView(headerView).setTitle(PurpleResourceIds.download_progress_dialog_default_status_android).setPositiveButton(PurpleResourceIds.ok, CancelClickListener.getInstance()).setNegativeButton
                (PurpleResourceIds.cancel, DownloadCancelListener.create(this)).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    void onCancelClicked(final DialogInterface dialog, final int which) {
        if (contentPackage != null) {
            // Cancels the download of the package identifier and version before closing the
            // dialog; with no package only the dialog is closed.
            contentManager.cancelDownload(contentPackage.getIdentifier(), contentPackage.getVersion());
        }
        dialog.cancel();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before onStart, so the download is requested before the listener is registered and
        // the state is drawn.
        refreshDownloadState();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Resources resources = getResources();
        // The platform's alert title and divider views are looked up by name. The null checks skip
        // recoloring when either view is not found.
        final int titleId = resources.getIdentifier("alertTitle", "id", "android");
        final TextView titleView = ViewUtils.findView(getDialog(), titleId);
        final Context context = getContext();
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(context, Color2.purple));
        }
        final int titleDividerId = resources.getIdentifier("titleDivider", "id", "android");
        final View titleDividerView = ViewUtils.findView(getDialog(), titleDividerId);
        if (titleDividerView != null) {
            titleDividerView.setBackgroundColor(ContextCompat.getColor(context, Color2.purple));
        }

        // Registers and then draws the current state, because state changes during the stopped
        // period were not delivered to this listener.
        contentManager.addListener(this);
        updateForState(getDownloadState());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is added on start and removed on stop.
        contentManager.removeListener(this);
    }

    @Override
    public void onDownloadProgress(final ContentPackage contentPackage, final int percentageDone, final long bytesPerSecond, final long secondsRemaining) {
        // The manager reports on every package it handles; only the one whose identifier equals
        // contentId updates this dialog.
        if (contentPackage.getIdentifier().equals(contentId)) {
            LOG.debug("onDownloadProgress[contentPackage={}, percentageDone={}, bytesPerSecond={}, remainingSeconds={}", contentPackage, percentageDone, bytesPerSecond, secondsRemaining);
            bytesText.setText(getString(PurpleResourceIds.download_progress_dialog_download_speed_android, AppUtils.formatFileSize(bytesPerSecond)));
            // A negative secondsRemaining still updates the speed text but leaves the bar
            // indeterminate and the remaining text unchanged. The hasProgress check also keeps
            // remainingText away from the layout that lacks it.
            if (hasProgress && secondsRemaining >= 0) {
                progressBar.setIndeterminate(false);
                progressBar.setProgress(percentageDone);
                // formatElapsedTime renders, for example, 125 seconds as 02:05.
                remainingText.setText(getString(PurpleResourceIds.download_progress_dialog_remaining_time_android, DateUtils.formatElapsedTime(secondsRemaining)));
            }
        }
    }

    @Override
    public void onDownloadStateChanged(final ContentPackage contentPackage, final DownloadState oldState, final DownloadState newState, final Object errorInfo) {
        if (contentPackage.getIdentifier().equals(contentId)) {
            LOG.debug("onDownloadStateChanged[contentPackage={}, oldState={}, newState={}", contentPackage, oldState, newState);
            updateForState(newState);
        }
    }

    @Override
    public void onContentDeleted(final String contentIdentifier) {
    }

    @Override
    public void onContentVersionDeleted(final String contentIdentifier, final int versionCode) {
    }

    private void refreshDownloadState() {
        final DownloadState downloadState = getDownloadState();
        // CANCELED, FAILED and NONE drop stored content for the identifier and start a fresh
        // download, if there is a package. QUEUED and IN_PROGRESS leave the running download
        // alone.
        switch (downloadState) {
            case CANCELED:
            case FAILED:
            case NONE:
                if (contentPackage != null) {
                    contentManager.deleteContent(contentPackage.getIdentifier());
                    contentManager.download(contentPackage);
                }
                break;
            case IN_PROGRESS:
                break;
            case QUEUED:
                break;
            // A finished package is also deleted and downloaded again, so every reconcile gives a
            // new download unless one is queued or running.
            case FINISHED:
                contentManager.deleteContent(contentPackage.getIdentifier());
                contentManager.download(contentPackage);
                break;
        }
    }

    public DownloadState getDownloadState() {
        return contentPackage == null ? DownloadState.NONE : contentManager.getDownloadState(contentPackage.getIdentifier(), contentPackage.getVersion());
    }

    /**
     * Replaces the target and writes it into the arguments as well, so a re-created fragment keeps
     * the new target. It then reconciles the download the same way onActivityCreated does.
     */
    public void setContent(final ContentPackage contentPackage, final String contentId) {
        this.contentPackage = contentPackage;
        this.contentId = contentId;
        final Bundle args = getArguments();
        args.putParcelable(EXTRA_CONTENT_PACKAGE, contentPackage);
        args.putString(EXTRA_CONTENT_ID, contentId);
        refreshDownloadState();
    }

    /**
     * Needs the dialog built in onCreateDialog. It hides the bar and leaves only the closing
     * button visible.
     */
    public void showStatusTitle(final String title) {
        dialog.setTitle(title);
        progressBar.setVisibility(View.GONE);
        setPositiveButtonVisible(true);
        setNegativeButtonVisible(false);
    }

    /**
     * QUEUED, IN_PROGRESS and NONE show only the cancel button. FAILED hides the progress views
     * and shows only the close button. FINISHED dismisses the dialog. CANCELED has no case, so the
     * dialog stays as it was.
     */
    private void updateForState(final DownloadState downloadState) {
        switch (downloadState) {
            case QUEUED:
                dialog.setTitle(PurpleResourceIds.download_progress_dialog_status_is_queued_android);
                setPositiveButtonVisible(false);
                setNegativeButtonVisible(true);
                break;
            case IN_PROGRESS:
                dialog.setTitle(PurpleResourceIds.download_progress_dialog_status_in_progress_android);
                setPositiveButtonVisible(false);
                setNegativeButtonVisible(true);
                break;
            case FAILED:
                dialog.setTitle(PurpleResourceIds.download_progress_dialog_status_failed_android);
                progressBar.setVisibility(View.GONE);
                bytesText.setVisibility(View.GONE);
                // the layout without progress has no remaining time text
                if (remainingText != null) {
                    remainingText.setVisibility(View.GONE);
                }
                setPositiveButtonVisible(true);
                setNegativeButtonVisible(false);
                break;
            case NONE:
                dialog.setTitle(PurpleResourceIds.download_progress_dialog_status_connecting_android);
                setPositiveButtonVisible(false);
                setNegativeButtonVisible(true);
                break;
            case FINISHED:
                dismiss();
                break;
        }
    }

    public ContentPackage getContentPackage() {
        return contentPackage;
    }

    /**
     * AlertDialog creates its buttons when it is first shown, which DialogFragment does in
     * super.onStart, so these helpers need that point to have passed.
     */
    private void setPositiveButtonVisible(final boolean visible) {
        if (visible) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
        } else {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        }
    }

    private void setNegativeButtonVisible(final boolean visible) {
        if (visible) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
        } else {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }
}
