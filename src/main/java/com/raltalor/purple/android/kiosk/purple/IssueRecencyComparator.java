/*
 * Orders issues newest first. The keys are publication date descending, then issue sort index
 * descending, then the owning publication's sort index ascending; the comparator is shared through
 * INSTANCE.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import java.io.Serializable;
import java.util.Comparator;

public final class IssueRecencyComparator implements Serializable, Comparator<Issue> {
    private static final long serialVersionUID = 1878551230572449804L;

    public static final Comparator<Issue> INSTANCE = new IssueRecencyComparator();

    private IssueRecencyComparator() {
        // singleton
    }

    @Override
    public int compare(final Issue lhs, final Issue rhs) {
        return compareIssues(lhs, rhs);
    }

    public int compareIssues(final Issue lhs, final Issue rhs) {
        // Swapping lhs and rhs on the first two keys makes them descending. For example, with
        // equal dates and issue sort indexes 5 and 2, the index-5 issue comes first. Only if those
        // also tie does the lower publication sort index win, which needs getPublication() to be
        // non-null on both issues.
        int dateCompare = rhs.getPublicationDate().compareTo(lhs.getPublicationDate());
        if (dateCompare == 0) {
            dateCompare = Integer.valueOf(rhs.getSortIndex()).compareTo(lhs.getSortIndex());
            if (dateCompare == 0) {
                dateCompare = Integer.valueOf(lhs.getPublication().getSortIndex()).compareTo(rhs.getPublication().getSortIndex());
            }
        }
        return dateCompare;
    }
}
