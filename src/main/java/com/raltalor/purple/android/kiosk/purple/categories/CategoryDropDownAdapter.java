/*
 * Adapts categories for a spinner. The closed item uses the project's spinner_item_category layout
 * through the base class, while the drop-down rows inflate the platform's
 * simple_spinner_dropdown_item. Both kinds of view are bound through CategoryViewHolder, which is
 * stored in the view's tag.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class CategoryDropDownAdapter extends ViewHolderArrayAdapter<Category> {

    CategoryDropDownAdapter(final Context context) {
        super(context, LayoutIds.spinner_item_category);
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        // A recycled view already carries its holder in the tag, so only a fresh view is inflated
        // and tagged.
        if (convertView == null) {
            convertView = createDropDownView(position, parent);
            convertView.setTag(createDropDownViewHolder(convertView, position));
        }
        bindDropDownView(position, convertView);
        return convertView;
    }

    private View createDropDownView(final int position, final ViewGroup parent) {
        // The platform layout provides the android.R.id.text1 TextView that CategoryViewHolder
        // looks up.
        return inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
    }

    protected ViewHolder<Category> createDropDownViewHolder(final View view, final int resource) {
        return new CategoryViewHolder(view);
    }

    @Override
    protected ViewHolder<Category> createViewHolder(final View view, final int resource) {
        return new CategoryViewHolder(view);
    }

    protected final void bindDropDownView(final int position, final View view) {
        final Object viewHolderObject = view.getTag();
        // A view whose tag is not a ViewHolder is returned without being bound.
        if (viewHolderObject instanceof ViewHolder) {
            final Category item = getItem(position);
            @SuppressWarnings("unchecked")
            final ViewHolder<Category> viewHolder = (ViewHolder<Category>) viewHolderObject;
            viewHolder.bind(item, position);
        }
    }
}
