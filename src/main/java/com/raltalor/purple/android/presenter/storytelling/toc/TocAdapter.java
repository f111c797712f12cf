/*
 * Feeds the nodes of a content bundle's navigation to a list view as table-of-contents rows.
 * setContentBundle stores the bundle, looks up its navigation through BundleLoader and notifies
 * observers; until then the count is zero and there are no rows. createView inflates each row once
 * and keeps a TocItemViewHolder as the view's tag, and bindView later fetches the node at the
 * position and hands it to that holder.
 */
package com.raltalor.purple.android.presenter.storytelling.toc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.commons.adapter.BindingAdapter;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.commons.bundle.NavigationNode;
import com.raltalor.purple.android.content.ContentProvider;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class TocAdapter extends BindingAdapter {

    /**
     * Package-visible so that TocItemViewHolder.showError can log thumbnail failures through it.
     */
    static final Logger log = LoggerFactory.getLogger(TocAdapter.class);

    private final ContentProvider contentProvider;

    private final LayoutInflater inflater;

    @Nullable
    private ContentBundle contentBundle;

    /**
     * Derived from contentBundle in setContentBundle; a null value here makes the list empty.
     */
    @Nullable
    private Navigation navigation;

    public TocAdapter(ContentProvider contentProvider, Context context) {
        this.contentProvider = contentProvider;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The layout is chosen from the bundle state at the time this runs; the holder stored as the
     * tag is what bindView looks for.
     */
    @Override
    protected View createView(int position, ViewGroup parent) {
        // create view
        View view = this.inflater.inflate(getLayoutId(), parent, false);

        // create and store ViewHolder
        TocItemViewHolder holder = new TocItemViewHolder(view, this.contentProvider);
        view.setTag(holder);

        return view;
    }

    /**
     * Views whose tag is not a TocItemViewHolder are left untouched.
     */
    @Override
    protected void bindView(int position, View view) {
        // get ViewHolder
        Object tag = view.getTag();
        // check ViewHolder is for a navigation node
        if (tag instanceof TocItemViewHolder) {
            // get navigation node
            NavigationNode node = getNode(position);
            // bind navigation node with ViewHolder
            ((TocItemViewHolder) tag).bind(node);
        }
    }

    @Override
    public int getCount() {
        // Zero when no bundle has been set, when the navigation lookup returned null, or when its
        // node list is null.
        return navigation == null || navigation.getNodes() == null ? 0 : navigation.getNodes().size();
    }

    @SuppressWarnings("WeakerAccess")
    public NavigationNode getNode(int position) {
        // Callers must pass a position below getCount(); the asserts state that a bundle must
        // already have been set.
        assert contentBundle != null;
        assert navigation != null;
        return navigation.getNodes().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids follow list order rather than node identity.
        return position;
    }

    public void setContentBundle(@Nonnull ContentBundle contentBundle) {
        this.contentBundle = contentBundle;
        this.navigation = BundleLoader.findNavigation(contentBundle);

        // Makes the list rebind its rows against the new navigation nodes.
        notifyDataSetChanged();
    }

    protected int getLayoutId() {
        // A complete bundle selects the legacy row layout; anything else, including no bundle at
        // all, selects the standard one.
        return this.contentBundle != null && this.contentBundle.isComplete() ? LayoutIds.list_item_toc_legacy : LayoutIds.list_item_toc;
    }

    @Nullable
    public ContentBundle getContentBundle() {
        return contentBundle;
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }
}
