/*
 * Feeds a RecyclerView of issue preview rows. Position 0 is always a placeholder row. After it
 * come either one row per navigation node, a single download-preview row for the preview issue, or
 * nothing. View types are layout resource ids that createHolder inflates directly. The
 * download-preview row owns a StorytellingEngine that the adapter creates and releases. Content
 * changes are reported through explicit remove and insert notifications sized from shownItemCount.
 * All holders share one ForwardingPreviewListener, so the listener can be swapped at any time.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.ResultListener;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.storytellingengine.android.ActivityEngineRegistry;
import com.raltalor.purple.storytellingengine.android.ConfigBuilder;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.layout.FitInsideLayout;

import java.io.File;

import javax.annotation.Nullable;

public class IssuePreviewAdapter extends RecyclerView.Adapter<IssuePreviewListBaseHolder<?>> {

    private final Context context;

    /**
     * Handed to each PreviewDownloadHolder that buildHolder creates.
     */
    private final ResultListener contentStore;

    private final IssueState issueState;

    private final LayoutInflater inflater;

    /**
     * One forwarder for all holders, so setListener reaches rows that are already bound.
     */
    private final ForwardingPreviewListener listeners;

    /**
     * At most one engine at a time. It is recreated for each new download-preview holder and
     * released by clearPreviewIssue and destroy.
     */
    @Nullable
    private StorytellingEngine engine;

    @Nullable
    private ContentBundle contentBundle;

    @Nullable
    private BaseIssue issue;

    @Nullable
    private BaseIssue previewIssue;

    @Nullable
    private File file;

    @Nullable
    private Navigation navigation;

    /**
     * The row count last reported to the RecyclerView. It starts at 1 for the placeholder so
     * refreshItems removes exactly what was shown.
     */
    private int shownItemCount = 1;

    public IssuePreviewAdapter(Context context, IssueState issueState, ResultListener contentStore) {
        this.context = context;
        this.contentStore = contentStore;
        this.issueState = issueState;
        this.inflater = LayoutInflater.from(context);
        this.listeners = new ForwardingPreviewListener();
    }

    @Override
    public IssuePreviewListBaseHolder<?> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final IssuePreviewListBaseHolder<?> holder, final int position) {
        bindHolder(holder, position);
    }

    /**
     * viewType is a layout resource id from getItemViewType, so it is inflated as is.
     */
    public IssuePreviewListBaseHolder<?> createHolder(final ViewGroup parent, final int viewType) {
        final View v = this.inflater.inflate(viewType, parent, false);
        return buildHolder(viewType, v);
    }

    @SuppressWarnings("unchecked")
    public void bindHolder(final IssuePreviewListBaseHolder<?> holder, final int position) {
        if (holder instanceof VoidPreviewHolder) {
            holder.bindItem(null);
            holder.setPresenter(this.listeners);
        } else if (holder instanceof PreviewDownloadHolder) {
            PreviewDownloadHolder downloadHolder = (PreviewDownloadHolder) holder;
            downloadHolder.setIssueState(this.issueState);
            downloadHolder.showIssue(this.previewIssue);
            downloadHolder.setPresenter(this.listeners);
        } else if (holder instanceof PagePreviewHolder) {
            PagePreviewHolder pageHolder = (PagePreviewHolder) holder;
            // Rows are shifted by the placeholder: position 1 shows node 0. Without navigation the
            // holder is left unbound.
            if (this.navigation != null) {
                pageHolder.setCacheDir(this.file);
                pageHolder.bindNode(this.navigation.getNodes().get(position - 1));
                pageHolder.setPresenter(this.listeners);
            }
        } else {
            // Only reached if buildHolder produced a holder of another class.
            throw new RuntimeException("Unknown view holder class: " + holder);
        }
    }

    @Override
    public int getItemCount() {
        // Navigation with 5 nodes gives 6 rows. Otherwise there are 2 rows with a preview issue,
        // or just the placeholder.
        if (this.navigation != null) {
            return this.navigation.getNodes().size() + 1;
        }
        if (this.previewIssue != null) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return LayoutIds.list_item_issue_preview_issue_info_placeholder;
        }
        // The download row appears only while there is no navigation; once navigation is set, its
        // node rows take over position 1 onward.
        if (this.previewIssue != null && this.navigation == null && position == 1) {
            return LayoutIds.list_item_issue_preview_download_preview;
        }
        if (this.navigation != null) {
            return LayoutIds.list_item_issue_preview_toc_page;
        }

        // Falls back to the adapter default type of 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onViewAttachedToWindow(final IssuePreviewListBaseHolder<?> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onRecycled();
    }

    @Override
    public void onViewDetachedFromWindow(final IssuePreviewListBaseHolder<?> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(final IssuePreviewListBaseHolder<?> holder) {
        super.onViewRecycled(holder);
        holder.unbind();
    }

    /**
     * Replaces all content at once and then renotifies every row after the placeholder.
     */
    public void setContent(BaseIssue issue, Navigation navigation, ContentBundle contentBundle, File file) {
        this.issue = issue;
        this.navigation = navigation;
        this.contentBundle = contentBundle;
        this.file = file;
        refreshItems();
    }

    public void clearContent() {
        this.issue = null;
        this.navigation = null;
        this.contentBundle = null;
        this.file = null;
        refreshItems();
    }

    @Nullable
    public Navigation getNavigation() {
        return this.navigation;
    }

    public void setListener(PreviewListener listener) {
        this.listeners.setListener(listener);
    }

    public void setPreviewIssue(@Nullable BaseIssue previewIssue) {
        this.previewIssue = previewIssue;
        refreshItems();
    }

    public void replacePreviewIssue(@Nullable BaseIssue previewIssue) {
        // Compares references, so passing the same object again does nothing.
        if (this.previewIssue != previewIssue) {
            // The removal size comes from the current count, before the content fields are
            // cleared.
            int count = getItemCount();
            this.issue = null;
            this.navigation = null;
            this.contentBundle = null;
            this.file = null;
            this.previewIssue = previewIssue;
            if (count > 1) {
                // The rows after the placeholder are removed; one row is inserted at 1 only when
                // the new preview issue is non-null.
                notifyItemRangeRemoved(1, count - 1);
            }
            if (previewIssue != null) {
                notifyItemInserted(1);
            }
            // Kept in sync so the next refreshItems removes the rows that were actually notified.
            this.shownItemCount = getItemCount();
        }
    }

    public void clearPreviewIssue() {
        this.previewIssue = null;
        refreshItems();
        // The engine is released after the rows are refreshed.
        releaseEngine();
    }

    @Nullable
    public ContentBundle getContentBundle() {
        return this.contentBundle;
    }

    @Nullable
    public BaseIssue getIssue() {
        return this.issue;
    }

    @Nullable
    public BaseIssue getPreviewIssue() {
        return this.previewIssue;
    }

    /**
     * The owner calls this to release the engine; the adapter has no other hook for it.
     */
    public void destroy() {
        releaseEngine();
    }

    /**
     * The removal covers the count last reported, and the insertion covers the count after the
     * state changes. The placeholder at 0 is never removed.
     */
    private void refreshItems() {
        int oldCount = this.shownItemCount;
        int count = getItemCount();
        this.shownItemCount = count;
        // For example, 6 rows shown (5 nodes) followed by clearContent with a preview issue set:
        // rows 1 to 5 are removed and 1 row is inserted at 1.
        if (oldCount > 1) {
            notifyItemRangeRemoved(1, oldCount - 1);
        }
        if (this.navigation != null) {
            notifyItemRangeInserted(1, this.navigation.getNodes().size());
        } else if (count > 1) {
            notifyItemInserted(1);
        }
    }

    private IssuePreviewListBaseHolder<?> buildHolder(final int viewType, final View v) {
        IssuePreviewListBaseHolder<?> viewHolder = null;
        if (viewType == LayoutIds.list_item_issue_preview_issue_info_placeholder) {
            viewHolder = new VoidPreviewHolder(v);
        } else if (viewType == LayoutIds.list_item_issue_preview_download_preview) {
            // Any earlier engine is stopped and destroyed before a new one replaces it, so only
            // the newest download holder has an engine.
            releaseEngine();
            PreviewDownloadHolder previewDownloadHolder = new PreviewDownloadHolder(v, this.contentStore);
            // The context has to be an Activity for this cast. The engine starts disabled and
            // reports its events and actions to the new holder.
            this.engine = ActivityEngineRegistry.forActivity((Activity) this.context).getOrCreateEngine(new ConfigBuilder()
                    .setLayoutStrategy(new FitInsideLayout())
                    .setContentProvider(new AssetContentProvider(this.context, "purple_kiosk_cloud"))
                    .setEnabled(false)
                    .setEngineListener(previewDownloadHolder)
                    .setActionHandler(previewDownloadHolder)
                    .setPdfCompanyName(this.context.getString(PurpleResourceIds.androidpdf_company_name))
                    .setPdfCompanyEmail(this.context.getString(PurpleResourceIds.androidpdf_company_email))
                    .setPdfSerial(this.context.getString(PurpleResourceIds.androidpdf_serial))
                    .build());
            previewDownloadHolder.setEngine(this.engine);
            viewHolder = previewDownloadHolder;
        } else if (viewType == LayoutIds.list_item_issue_preview_toc_page) {
            viewHolder = new PagePreviewHolder(v);
        }

        // Null for a view type not listed above.
        return viewHolder;
    }

    /**
     * Stops before destroying. The field is cleared so repeated calls do nothing.
     */
    private void releaseEngine() {
        if (this.engine != null) {
            this.engine.stop();
            this.engine.destroy();
            this.engine = null;
        }
    }

    public IssueState getIssueState() {
        return this.issueState;
    }
}
