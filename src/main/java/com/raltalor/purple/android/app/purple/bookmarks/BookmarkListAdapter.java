/*
 * Feeds bookmarks to a sticky-header list: each row shows one bookmark, and headers group rows by
 * lowercased title, or into a single group for channel-presenter bookmarks. setBookmarks fills two
 * lists, allBookmarks as the source BookmarkFilter searches and visibleBookmarks as what the list
 * shows. The filter replaces visibleBookmarks, and every count and item lookup reads from it. Rows
 * and headers carry a view holder in their tag, which the bind methods read back to set text and
 * apply padding taken from dimension resources.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.DimenResources;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.adapter.BindingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Bookmarks list items.
 */
public class BookmarkListAdapter extends BindingAdapter implements Filterable,
        StickyListHeadersAdapter {

    private final Context context;

    private final AppMenuManager menuManager;

    private final LayoutInflater inflater;

    /**
     * Holds the list currently shown, which starts empty, so getCount is 0 before setBookmarks.
     */
    List<Bookmark> visibleBookmarks;

    /**
     * Stays null until setBookmarks runs.
     */
    List<Bookmark> allBookmarks;

    private OnDeleteBookmarkListener listener;

    /**
     * Constructor.
     *
     * @param context         The instance of {@link Context}.
     * @param appMenuManager  The instance of {@link AppMenuManager}.
     */
    public BookmarkListAdapter(Context context, AppMenuManager appMenuManager) {
        this.context = context;
        menuManager = appMenuManager;
        inflater = LayoutInflater.from(context);
        visibleBookmarks = new ArrayList<>();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return visibleBookmarks.size();
    }

    @Override
    public Object getItem(final int position) {
        return getBookmark(position);
    }

    public Bookmark getBookmark(final int position) {
        return visibleBookmarks.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids shift whenever filtering changes the visible
        // list.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter, and all of them share this adapter's lists.
        return new BookmarkFilter(this);
    }

    @Override
    protected View createView(final int position, final ViewGroup parent) {
        final View view = inflater.inflate(LayoutIds.list_item_bookmark, parent, false);
        // The holder is kept in the tag so bindView can fetch it when the row view is reused.
        view.setTag(new BookmarkViewHolder(this, view));
        return view;
    }

    @Override
    protected void bindView(final int position, final View view) {

        final BookmarkViewHolder holder = (BookmarkViewHolder) view.getTag();

        // A view without a holder tag is left unbound.
        if (holder != null) {
            final Resources res = view.getContext().getResources();

            final int li_pl = res.getDimensionPixelSize(DimenResources.list_item_bookmark_margin_left);
            final int li_pr = res.getDimensionPixelSize(DimenResources.list_item_bookmark_margin_right);
            final int li_pt = res.getDimensionPixelSize(DimenResources.list_item_bookmark_margin_top);
            final int li_pb = res.getDimensionPixelSize(DimenResources.list_item_bookmark_margin_bottom);

            // setPadding takes left, top, right, bottom, so the top value goes second and the
            // right value third.
            view.setPadding(li_pl, li_pt, li_pr, li_pb);

            holder.bind(getBookmark(position));
        }
    }

    @Override
    public View getHeaderView(final int position, final View convertView, final ViewGroup parent) {

        final View view;

        // A header view handed back by the list is reused, and otherwise a new one is inflated
        // along with its holder.
        if (convertView == null) {
            view = createHeaderView(position, parent);
        } else {
            view = convertView;
        }

        bindHeaderView(position, view);

        return view;
    }

    private View createHeaderView(final int position, final ViewGroup parent) {
        final View view = inflater.inflate(LayoutIds.header_bookmark, parent, false);
        view.setTag(new HeaderViewHolder(this, view));
        return view;
    }

    private void bindHeaderView(final int position, final View view) {

        final HeaderViewHolder holder = (HeaderViewHolder) view.getTag();

        if (holder != null) {
            final Resources res = view.getContext().getResources();
            final int hb_pl = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_left);
            final int hb_pr = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_right);
            final int hb_pt = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_top);
            final int hb_pb = res.getDimensionPixelSize(DimenResources.header_bookmark_margin_bottom);

            view.setPadding(hb_pl, hb_pt, hb_pr, hb_pb);

            final Bookmark bookmark = getBookmark(position);
            String rawTitle = bookmark.getTitle();

            // Channel-presenter bookmarks get a header titled from the menu entry registered for
            // the feed-open link. When no such entry exists, the newsfeed string is used instead.
            if ("ChannelContentPresenter".equals(bookmark.getPresenter())) {
                final AppMenuEntry feedItem = menuManager.getEntry(
                        "purple://kiosk/feed/open");
                if (feedItem == null) {
                    rawTitle = context.getString(PurpleResourceIds.newsfeed);
                } else {
                    rawTitle = feedItem.getTitle();
                }

            }

            holder.setTitle(rawTitle);
        }
    }

    @Override
    public long getHeaderId(final int position) {
        final Bookmark bookmark = getBookmark(position);

        long headerId;

        // All channel-presenter bookmarks share header id -1, so they fall under one header.
        // Others take the hash of the lowercased title, so "News" and "news" share a header.
        if ("ChannelContentPresenter".equals(bookmark.getPresenter())) {
            headerId = -1;
        } else {
            headerId = org.apache.commons.lang3.StringUtils.lowerCase(bookmark.getTitle(), Locale.ENGLISH).hashCode();
        }

        return headerId;
    }

    /**
     * Passes the bookmark to the listener's onDelete, and does nothing while no listener is set.
     */
    void notifyBookmarkSelected(final Bookmark bookmark) {
        if (listener != null) {
            listener.onDelete(bookmark);
        }
    }

    /**
     * Updates this adapter with a new set of bookmarks.
     *
     * @param bookmarks the bookmarks to show
     */
    public final void setBookmarks(final List<Bookmark> bookmarks) {
        // Both lists are fresh copies. Filtering, which replaces visibleBookmarks, therefore never
        // alters allBookmarks, and later changes to the caller's list do not reach the adapter.
        final List<Bookmark> b = new ArrayList<>(bookmarks);
        visibleBookmarks = b;
        allBookmarks = new ArrayList<>(bookmarks);
        notifyDataSetChanged();
    }

    public void setListener(final OnDeleteBookmarkListener listener) {
        this.listener = listener;
    }
}
