/*
 * A dialog fragment that lets the user pick the kiosk category. Views are looked up in
 * onViewCreated and the adapter is attached in onActivityCreated. Categories are then loaded on
 * the io scheduler and delivered on the main thread to CategoryChooserCallback, and the
 * subscription is released in onDestroy. Pressing the select button saves the chosen identifier
 * and tags through PurpleKioskManager when they differ from the stored preferences; otherwise it
 * just cancels the dialog.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import javax.inject.Inject;

import org.simpleframework.xml.Serializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Dialog to choose the category shown in the kiosk.
 */
public class KioskCategoryChooserDialogFragment extends PurpleBaseDialogFragment implements View.OnClickListener {

    public static final String TAG = KioskCategoryChooserDialogFragment.class.getSimpleName();

    static final Logger LOGGER = LoggerFactory.getLogger(KioskCategoryChooserDialogFragment.class);

    @Inject
    Serializer serializer;

    @Inject
    PersistentDataService persistentData;

    @Inject
    CategoriesManager categoriesManager;

    @Inject
    PurpleKioskManager kioskManager;

    ProgressBar progressBar;

    ViewGroup contentContainer;

    TextView descriptionView;

    Spinner categorySpinner;

    private Button selectButton;

    Categories categories;

    CategoryDropDownAdapter adapter;

    /**
     * Starts as an empty subscription so that onDestroy can unsubscribe even if loading never
     * began.
     */
    private Subscription subscription = Subscriptions.empty();

    public static KioskCategoryChooserDialogFragment newInstance() {
        return new KioskCategoryChooserDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_category_chooser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = ViewUtils.findView(view, ViewIds.progress);
        contentContainer = ViewUtils.findView(view, ViewIds.container_content);
        descriptionView = ViewUtils.findView(view, ViewIds.txt_category_description);
        categorySpinner = ViewUtils.findView(view, ViewIds.spinner_categories);
        selectButton = ViewUtils.findView(view, ViewIds.btn_select_category);
        selectButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here because it needs the activity; the spinner already exists
        // because onViewCreated runs first.
        adapter = new CategoryDropDownAdapter(getActivity());
        adapter.setNotifyOnChange(false);
        categorySpinner.setAdapter(adapter);
        subscribeToCategories();
    }

    @Override
    public void onDestroy() {
        // Stops a pending load so that its results are no longer delivered to this fragment after
        // destruction.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_select_category) {
            int selectedCategoryIndex = categorySpinner.getSelectedItemPosition();
            Category category = adapter.getItem(selectedCategoryIndex);
            // Both stored values are null when no category has been saved yet.
            String previousCategoryIdentifier = persistentData.getString(PurpleResourceIds.pref_kiosk_selected_category_identifier, null);
            String previousCategoryTags = persistentData.getString(PurpleResourceIds.pref_kiosk_selected_category_tags, null);
            boolean isNewSelection = true;
            String identifier = category.getIdentifier();
            String tags = category.getTags();
            // Both values are compared ignoring case, and equalsIgnoreCase returns false for a
            // null argument, so a first choice always counts as new. Example: stored "news" with
            // tags "a,b" and a chosen "NEWS" with "A,B" counts as unchanged.
            if (identifier.equalsIgnoreCase(previousCategoryIdentifier) && tags.equalsIgnoreCase(previousCategoryTags)) {
                isNewSelection = false;
            }
            if (isNewSelection) {
                // Only a changed choice is saved and closes the dialog through dismiss; an
                // unchanged choice closes it through cancel.
                kioskManager.saveCategorySelection(identifier, tags);
                dismiss();
            } else {
                getDialog().cancel();
            }
        }
    }

    private void subscribeToCategories() {
        // The XML file is read on the io scheduler, and results and errors reach the callback on
        // the Android main thread; the subscription is kept so that onDestroy can release it.
        subscription = categoriesManager.loadCategories().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CategoryChooserCallback(this));
    }
}
