package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.StabbedBaseFragment;

import de.psdev.asyncotto.EventBus;

import javax.inject.Inject;

/**
 * Adds an injected event bus on top of the stabbed base fragment.
 */
public abstract class PurpleKioskBaseFragment extends StabbedBaseFragment {

    @Inject
    public EventBus eventBus;

    /**
     * Injects an issue info view of this fragment's layout from the fragment's graph.
     */
    protected void initIssueInfoView(KioskIssueInfoView issueInfoView) {
        inject(issueInfoView);
    }

}
