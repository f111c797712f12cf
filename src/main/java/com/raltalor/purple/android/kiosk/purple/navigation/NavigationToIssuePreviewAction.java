package com.raltalor.purple.android.kiosk.purple.navigation;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewActivity;

public class NavigationToIssuePreviewAction extends NavigateAction {

    /**
     * The required issue to create the preview for.
     */
    private final Issue issue;

    /**
     * @param issue the required issue to create the preview for.
     */
    public NavigationToIssuePreviewAction(Issue issue) {
        this(issue, null);
    }

    /**
     * Constructor with parent action.
     *
     * @param issue the required issue to create the preview for.
     * @param parent the parent action, if available.
     */
    public NavigationToIssuePreviewAction(Issue issue, NavigateAction parent) {
        super(parent);
        this.issue = issue;
    }

    @Override
    public void navigate(NavigationHost navigationHost) {
        Intent intent = KioskIssuePreviewActivity.createIntent(navigationHost.getContext(), issue);
        navigationHost.startActivity2(intent);
    }

    /**
     * Constructor for deserialization.
     *
     * @param in the in to read the data from.
     */
    protected NavigationToIssuePreviewAction(Parcel in) {
        // Read order must match writeToParcel: parent, then issue, then publication.
        super(in);
        // rebind the deserialized issue to its publication
        Issue issue = in.readParcelable(Issue.class.getClassLoader());
        Publication publication = in.readParcelable(Publication.class.getClassLoader());
        // The publication is parcelled separately from the issue and reattached here; a null issue
        // in the parcel would throw at this point.
        issue.setPublication(publication);
        this.issue = issue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(issue, flags);
        // Written after the issue so the parcel constructor can read both back in the same order.
        dest.writeParcelable(issue.getPublication(), flags);
    }

    /**
     * For deserialization from parcel.
     */
    public static final Parcelable.Creator<NavigationToIssuePreviewAction> CREATOR =
            new NavigationToIssuePreviewActionCreator();
}
