/*
 * Feeds a spinner that lets the kiosk fragment switch between an optional "my issues" entry, an
 * optional "all issues" entry and one entry per publication. The count and titles are worked out
 * from the fragment on every request, using its publication count, first-item index and
 * leading-item count; the adapter keeps no copy of the list. The closed item and the drop-down
 * rows both use a PublicationSpinnerViewHolder, stored as the view tag when a row is first
 * inflated and rebound on every call. Drop-down rows also tint their indicator by whether the row
 * equals selectedPosition.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PublicationSpinnerAdapter extends BaseAdapter {
    private static final Logger logger = LoggerFactory.getLogger(PublicationSpinnerAdapter.class);

    private final Context context;
    private final KioskFragment fragment;
    private final boolean showMyIssues;
    private final boolean showAllIssues;
    private final boolean showIssues;
    private final LayoutInflater inflater;
    /**
     * Starts at Integer.MIN_VALUE, so no drop-down row shows as selected until setSelectedPosition
     * is called.
     */
    private int selectedPosition = Integer.MIN_VALUE;

    PublicationSpinnerAdapter(final KioskFragment fragment, final boolean showMyIssues,
                              final boolean showAllIssues, final boolean showIssues) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.showMyIssues = showMyIssues;
        this.showAllIssues = showAllIssues;
        this.showIssues = showIssues;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        final int publicationCount = fragment.getPublicationCount();
        // With no publications the spinner is empty, even when the my-issues or all-issues entries
        // are enabled.
        if (publicationCount == 0) {
            return 0;
        }
        int count = 0;
        if (showMyIssues) {
            count++;
        }
        if (showAllIssues) {
            count++;
        }
        if (showIssues) {
            // Example: both extra entries on and 3 publications give 5; only showIssues with 3
            // publications gives 3.
            count+=publicationCount;
        }
        return count;
    }

    @Override
    public Object getItem(final int position) {
        return getItemTitle(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Get the title for the item at {@code position}.
     *
     * @param position index of the item to get the title for
     * @return the requested title
     * @throws IllegalStateException if {@code position} does not point to a item
     */
    public CharSequence getItemTitle(final int position) {
        // -1 never matches a real position, so this branch is skipped when the my-issues entry is
        // off.
        final int myIssuesPosition = showMyIssues ? 0 : -1;
        // The all-issues slot comes from the fragment, not from showAllIssues. If it equals
        // myIssuesPosition, the my-issues title is returned.
        final int allIssuesPosition = fragment.getFirstItemIndex();

        if (position == myIssuesPosition) {
            return context.getString(PurpleResourceIds.my_issues);
        } else if (position == allIssuesPosition) {
            return context.getString(PurpleResourceIds.all_issues);
        } else if (showIssues) {
            // Publication rows are offset by the fragment's leading-item count. For example, with
            // 2 leading items, position 3 maps to publication index 1.
            final int realPosition = position - fragment.getLeadingItemCount();
            if (realPosition >= 0) {
                return fragment.getPublicationIdAt(realPosition);
            }
        }
        // Reached for a position below the leading items, or when publication rows are off and the
        // position matches neither fixed entry.
        throw new IllegalStateException("Should never arrive here");
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // A recycled view already carries its holder in the tag, so inflation and holder
            // creation happen only for new views.
            convertView = inflateItemView(position, parent);
            convertView.setTag(createItemHolder(convertView, position));
        }
        bindItemView(position, convertView);
        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateDropDownView(position, parent);
            convertView.setTag(createDropDownHolder(convertView, position));
        }
        bindDropDownView(position, convertView);
        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(final int position) {
        selectedPosition = position;
    }

    /*
     * spinner item
     * =====================================================
     */

    private View inflateItemView(final int position, final ViewGroup parent) {
        return inflater.inflate(LayoutIds.spinner_item_publication, parent, false);
    }

    /**
     * position is not used; every row gets the same holder type.
     */
    private static PublicationSpinnerViewHolder createItemHolder(final View view, final int position) {
        return new PublicationSpinnerViewHolder(view);
    }

    /**
     * A view whose tag is not a PublicationSpinnerViewHolder is left unchanged.
     */
    private void bindItemView(final int position, final View view) {
        final Object holder = view.getTag();
        // The title and the arrow icon are rebound for the given position.
        if (holder instanceof PublicationSpinnerViewHolder) {
            ((PublicationSpinnerViewHolder) holder).bind(getItemTitle(position), DrawableIds.ic_spinner_arrow,
                    Color2.kiosk_spinner_item_publication_arrow_color);
        }
    }

    /*
     * spinner dropdown item
     * =====================================================
     */

    private View inflateDropDownView(final int position, final ViewGroup parent) {
        return inflater.inflate(LayoutIds.spinner_item_dropdown_publication, parent, false);
    }

    private static PublicationSpinnerViewHolder createDropDownHolder(final View view, final int position) {
        return new PublicationSpinnerViewHolder(view);
    }

    /**
     * Every drop-down row shows the same indicator icon. Only its tint changes: the row equal to
     * selectedPosition gets the selected colour, and every other row gets the normal colour.
     */
    private void bindDropDownView(final int position, final View view) {
        final Object holder = view.getTag();
        if (holder instanceof PublicationSpinnerViewHolder) {
            final int indicatorDrawable = DrawableIds.ic_spinner_current;
            final int indicatorColor;
            if (position == selectedPosition) {
                indicatorColor = Color2.kiosk_spinner_item_dropdown_publication_icon_selected_color;
            } else {
                indicatorColor = Color2.kiosk_spinner_item_dropdown_publication_icon_normal_color;
            }
            ((PublicationSpinnerViewHolder) holder).bind(getItemTitle(position), indicatorDrawable, indicatorColor);
        }
    }

}
