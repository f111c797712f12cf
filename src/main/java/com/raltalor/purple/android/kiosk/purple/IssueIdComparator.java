/*
 * Orders issues in ascending order of their sort index. A single shared instance is exposed
 * through INSTANCE.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import java.io.Serializable;
import java.util.Comparator;

public final class IssueIdComparator implements Serializable, Comparator<Issue> {

    public static final Comparator<Issue> INSTANCE = new IssueIdComparator();

    private static final long serialVersionUID = -746345165286062442L;

    private IssueIdComparator() {
        // singleton
    }

    @Override
    public int compare(final Issue lhs, final Issue rhs) {
        return compareIssues(lhs, rhs);
    }

    public int compareIssues(final Issue lhs, final Issue rhs) {
        // Boxes to Integer and uses compareTo rather than subtracting. For example, sort indexes 3
        // and 7 give a negative result, so the issue with index 3 sorts first.
        return Integer.valueOf(lhs.getSortIndex()).compareTo(rhs.getSortIndex());
    }

}
