/*
 * Acts as the subscriber that fills a category chooser dialog from a Categories stream by writing
 * straight into the fragment's fields. Each onNext replaces the stored categories and the adapter
 * contents. onCompleted then shows the description, reveals the content, and preselects the saved
 * category. onError logs the failure and dismisses the dialog.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.view.View;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.bundle.BundleLoader;

import java.util.List;

import rx.Subscriber;

class CategoryChooserCallback extends Subscriber<Categories> {

    final KioskCategoryChooserDialogFragment fragment;

    CategoryChooserCallback(final KioskCategoryChooserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(final Categories categories) {
        setCategories(categories);
    }

    @Override
    public void onCompleted() {
        // Reads fragment.categories, so it relies on setCategories having stored a value during
        // onNext before completion.
        fragment.descriptionView.setText(BundleLoader.pickLocalized(fragment.categories.getType().getDescriptions()));
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.contentContainer.setVisibility(View.VISIBLE);
        // With no saved identifier (null) the spinner keeps its default selection; otherwise the
        // first category with a matching id is selected, e.g. a match at the third entry calls
        // setSelection(2).
        final String selectedCategoryId = fragment.persistentData.getString(PurpleResourceIds.pref_kiosk_selected_category_identifier, null);
        if (selectedCategoryId != null) {
            final List<Category> categories = fragment.categories.getCategories();
            for (int i = 0; i < categories.size(); i++) {
                final Category category = categories.get(i);
                if (category.getIdentifier().equals(selectedCategoryId)) {
                    fragment.categorySpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(final Throwable e) {
        KioskCategoryChooserDialogFragment.LOGGER.error("Error loading categories: {}", e, e);
        fragment.dismiss();
    }

    public void setCategories(final Categories categories) {
        fragment.categories = categories;
        // Clearing before addAll makes a second emission replace the list instead of appending to
        // it.
        fragment.adapter.clear();
        final List<Category> categoryList = categories.getCategories();
        fragment.adapter.addAll(categoryList);
    }
}
