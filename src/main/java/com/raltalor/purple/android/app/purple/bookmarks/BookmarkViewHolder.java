/*
 * Holds the views of one bookmark list row and fills them from a Bookmark. The constructor looks
 * the views up once and registers itself as the remove button's listener. bind sets title,
 * section, page label and thumbnail, and stores the bookmark so that a later click on remove hands
 * that same bookmark to the adapter. Each bind sets visibility and image in both branches, so a
 * holder bound again for another bookmark shows nothing left over from the first.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.SingletonImageLoader;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.commons.view.ViewUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

class BookmarkViewHolder implements View.OnClickListener {

    private final TextView sectionViewText;

    private final TextView titleViewText;

    private final ImageView imageView;

    private final TextView pageLabelTextText;

    private final ImageButton imageButton;

    protected final Context context;

    final BookmarkListAdapter adapter;

    /**
     * Null until the first bind; onClick passes whichever bookmark was bound last.
     */
    private Bookmark bookmark;

    BookmarkViewHolder(final BookmarkListAdapter adapter, final View itemView) {
        this.adapter = adapter;
        this.context = itemView.getContext();

        this.imageView = ViewUtils.findView(itemView, ViewIds.img_thumbnail);
        this.sectionViewText = ViewUtils.findView(itemView, ViewIds.txt_section);
        this.titleViewText = ViewUtils.findView(itemView, ViewIds.txt_title);
        this.pageLabelTextText = ViewUtils.findView(itemView, ViewIds.txt_page_number);

        this.imageButton = ViewUtils.findView(itemView, ViewIds.btn_remove_bookmark);
        this.imageButton.setOnClickListener(this);
    }

    public void bind(final Bookmark bookmark) {
        this.bookmark = bookmark;

        this.titleViewText.setText(bookmark.getDescription());
        this.sectionViewText.setText(bookmark.getSubtitle());
        // Bookmarks from ChannelContentPresenter show neither page label nor thumbnail; GONE also
        // removes their space from the layout.
        if ("ChannelContentPresenter".equals(bookmark.getPresenter())) {
            pageLabelTextText.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            final boolean isPageNumberEnabled =
                    context.getResources().getBoolean(FeatureFlagIds.bookmarks_list_item_page_number_enabled);
            // When the page-number flag resource is false the label is INVISIBLE rather than GONE,
            // so it still takes up its space.
            pageLabelTextText.setVisibility(isPageNumberEnabled ? View.VISIBLE : View.INVISIBLE);

            if (bookmark.getPageLabel() != null) {
                pageLabelTextText.setText(bookmark.getPageLabel());
            } else {
                // Without a page label, the shown number is position plus one: position 0 shows
                // "1", position 9 shows "10".
                pageLabelTextText.setText(String.valueOf(bookmark.getPosition() + 1));
            }

            // An in-memory thumbnail is used directly; the stored path is tried only when it is
            // null.
            final Bitmap bitmap = bookmark.getThumbnail();
            if (bitmap == null) {
                // One fallback colour drawable serves for an empty path, a failed load and the
                // loading state.
                final ColorDrawable defaultDisplayImage =
                        new ColorDrawable(ContextCompat.getColor(context, Color2.base_thumbnail_fallback_color));
                final DisplayImageOptions displayOptions = DisplayOptions.defaultDisplayOptions()
                        .showImageForEmptyUri(defaultDisplayImage)
                        .showImageOnFail(defaultDisplayImage)
                        .showImageOnLoading(defaultDisplayImage)
                        .build();
                final String uri = bookmark.getThumbnailPath();
                // Only a stored path is loaded; otherwise the image view shows the fallback colour.
                if (StringUtils.isNotEmpty(uri)) {
                    final String label = String.format("file://%s", new File(uri).toString());
                    SingletonImageLoader.getInstance().displayImage(label, imageView, displayOptions);
                } else {
                    // A load started for the bookmark this row showed before must not land later.
                    SingletonImageLoader.getInstance().cancelDisplayTask(imageView);
                    imageView.setImageDrawable(defaultDisplayImage);
                }
            } else {
                this.imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Only the remove button is handled; other views that reach this listener are ignored.
        if (view.getId() == ViewIds.btn_remove_bookmark) {
            adapter.notifyBookmarkSelected(bookmark);
        }
    }
}
