/*
 * Opens an issue once an asynchronous load yields a path string: the issue is looked up in the
 * current kiosk, its arguments and content metadata are bundled, and the kiosk context opens it
 * with a fade transition. A null result or an unmatched lookup does nothing, and onError is left
 * to the UnhandledErrorSubscriber base class.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.os.Bundle;

import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.commons.UnhandledErrorSubscriber;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

class IssueLoadSubscriber extends UnhandledErrorSubscriber<String> {
    final PurpleBaseKioskFragment fragment;

    IssueLoadSubscriber(final PurpleBaseKioskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final String f) {
        if (f != null) {
            // The lookup key is SlashPathUtils.suffix of the string, not the whole string, and the
            // search runs over the kiosk returned by the manager at this moment.
            BaseIssue issueToOpen = IssueUtils.findAnyIssue(fragment.purpleKioskManager.getKiosk(), SlashPathUtils.suffix(f));
            if (issueToOpen != null) {
                // Purchase state is read when the issue is opened, so the arguments reflect
                // whether it is bought now; the second argument is passed as null.
                Bundle issueArguments = IssueUtils.createIssueArguments(issueToOpen, null, fragment.kioskPurchasesManager.isIssuePurchased(issueToOpen));
                Bundle extras = IssueUtils.createExtrasBundle(fragment.metadataManager.getAllMetadata(), issueToOpen);
                // Extras built from all metadata and this issue travel inside the issue arguments
                // under EXTRA_CONTENT_METADATA.
                issueArguments.putBundle("EXTRA_CONTENT_METADATA", extras);
                fragment.getKioskContext().openContentWithTransition(issueToOpen.getStorageKey(),
                    issueToOpen.getVersion(), issueToOpen.getDisplayName2(), issueArguments, TransitionType.FADE);
            }
        }
    }
}
