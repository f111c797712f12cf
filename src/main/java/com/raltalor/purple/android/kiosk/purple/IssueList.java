/*
 * Collects the issues gathered during a sync as a SyncResult. Callers append with addIssue and
 * read through getIssues, which returns a read-only view, not a copy.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of {@link BaseIssue issues}.
 */
public class IssueList implements SyncResult {

    private final List<BaseIssue> issues = new ArrayList<>();

    public void addIssue(BaseIssue baseIssue) {
        issues.add(baseIssue);
    }

    public List<BaseIssue> getIssues() {
        // The view reflects later additions, but callers cannot add or remove through it.
        return Collections.unmodifiableList(issues);
    }
}
