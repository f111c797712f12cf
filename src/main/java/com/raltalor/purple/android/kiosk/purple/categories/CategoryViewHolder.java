/*
 * Shows a category's localized title in a row's text1 TextView. The view is looked up once in the
 * constructor, so bind only sets the text.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.view.ViewUtils;

class CategoryViewHolder extends ViewHolder<Category> {

    private final TextView textView;

    CategoryViewHolder(final View view) {
        super(view);
        textView = ViewUtils.findView(view, android.R.id.text1);
    }

    @Override
    public void bind(final Category item, final int position) {
        textView.setText(BundleLoader.pickLocalized(item.getTitles()));
    }
}
