/*
 * Narrows the adapter's full bookmark list by a text query and swaps the result into the adapter's
 * visible list. performFiltering matches the query, ignoring case, against each bookmark's
 * subtitle, description and note. publishResults then assigns the outcome to visibleBookmarks and
 * notifies the adapter so the list redraws.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.text.TextUtils;
import android.widget.Filter;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class BookmarkFilter extends Filter {

    final BookmarkListAdapter adapter;

    BookmarkFilter(BookmarkListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(final CharSequence constraint) {
        final FilterResults filterResults = new FilterResults();
        // An empty or null query yields zero results, which publishResults turns back into the
        // full list.
        if (TextUtils.isEmpty(constraint)) {
            filterResults.values = Collections.emptyList();
            filterResults.count = 0;
        } else {
            final List<Bookmark> filteredItems = new ArrayList<>();
            for (final Bookmark bookmark : adapter.allBookmarks) {
                // Each field and the query are lowercased, so matching ignores case.
                final String label = bookmark.getSubtitle().toLowerCase(Locale.ENGLISH);
                final String text = bookmark.getDescription();
                final String author = bookmark.getNote();
                // A bookmark is kept if any of its non-empty fields contains the query. For
                // example, the query "Rec" matches the note "recipe".
                final boolean found =
                        ((!TextUtils.isEmpty(label) && label.contains(constraint.toString().toLowerCase(Locale.ENGLISH))) ||
                                (!TextUtils.isEmpty(text) && text.toLowerCase(Locale.ENGLISH).contains(constraint.toString().toLowerCase(Locale.ENGLISH))) ||
                                (!TextUtils.isEmpty(author) && author.toLowerCase(Locale.ENGLISH).contains(constraint.toString().toLowerCase(Locale.ENGLISH))));
                if (found) {
                    filteredItems.add(bookmark);
                }
            }
            filterResults.values = filteredItems;
            filterResults.count = filteredItems.size();
        }

        return filterResults;
    }

    @Override
    protected void publishResults(final CharSequence constraint, final FilterResults results) {
        // Zero results, whether from an empty query or from no matches, restore allBookmarks
        // instead of showing an empty list. Otherwise values holds the ArrayList built in
        // performFiltering, which is what the cast below expects.
        if (results.count == 0) {
            adapter.visibleBookmarks = adapter.allBookmarks;
            adapter.notifyDataSetChanged();
        } else {
            // noinspection unchecked
            adapter.visibleBookmarks = (ArrayList<Bookmark>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

}
