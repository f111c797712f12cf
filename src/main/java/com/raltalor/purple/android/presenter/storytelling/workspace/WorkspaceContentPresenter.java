/*
 * Content presenter for the workspace, built on the storytelling presenter. It rejects any
 * application that is not a PurpleApplication. It uses the application as the parent injector and
 * adds WorkspaceContentPresenterModule to the inherited modules. It always runs in kiosk mode and
 * shows content through MultiIssueContentPresenterFragment. It adds its version line to the
 * inherited metadata and its license notices to the inherited notices.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.raltalor.purple.android.app.purple.PurpleApplication;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.RawIds;
import com.raltalor.purple.android.presenter.BasePresenterFragment;
import com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterFragment;
import com.raltalor.purple.android.presenter.storytelling.PresenterMode;
import com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenter;

import de.psdev.licensesdialog.model.Notice;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkspaceContentPresenter extends StorytellingContentPresenter implements de.psdev.stabbedandroid.Injector {

    /**
     * Built on the first getNotices call and reused afterwards.
     */
    private Collection<Notice> notices;

    public WorkspaceContentPresenter(Application application) {
        super(application);
    }

    @Override
    public void onAttachApplication(Application application) {
        super.onAttachApplication(application);
        // Checked after super has attached the application; any other application type throws an
        // UnsupportedOperationException.
        if (!(application instanceof PurpleApplication)) {
            throw new UnsupportedOperationException("This presenter only works in a PurpleApplication");
        }
    }

    /**
     * The workspace's review screens call the manager backend with the application's client,
     * configuration and request parameters, so this graph extends the application's.
     */
    @Override
    protected de.psdev.stabbedandroid.Injector getParentInjector() {
        // Returns null as the parent when the application does not implement Injector.
        return application instanceof de.psdev.stabbedandroid.Injector ? (de.psdev.stabbedandroid.Injector) application : null;
    }

    @Override
    public String getTitle() {
        return "WorkspacePresenter";
    }

    @Override
    public Map<String, String> getMetadata() {
        // The inherited map is copied, so adding an entry leaves the parent's map unchanged.
        Map metadata = new HashMap(super.getMetadata());
        // The value combines the presenter version and the SCM version string from resources as
        // "version (scm)".
        metadata.put("Presenter (Workspace)", String.format("%s (%s)", new Object[]{this.application.getString(PurpleResourceIds.workspace_presenter_version), this.application.getString(PurpleResourceIds.workspace_presenter_scm_version)}));
        return metadata;
    }

    @Override
    public Collection<Notice> getNotices() {
        if (notices == null) {
            // The inherited notices come first, followed by those parsed from the workspace
            // license raw resource.
            this.notices = Lists.newArrayList(Iterables.concat(super.getNotices(), loadNotices(this.application.getResources(), RawIds.licenses_workspace_presenter)));
        }
        // Callers get a read-only view, so they cannot change the cached list.
        return Collections.unmodifiableCollection(this.notices);
    }

    @Override
    public Class<? extends BasePresenterFragment> getFragmentClass() {
        // The issues are shown as by the storytelling presenter; its content loader puts the
        // workspace pager in place of the plain one.
        return MultiIssueContentPresenterFragment.class;
    }

    @Override
    protected PresenterMode getPresenterMode() {
        // The workspace presenter always runs in kiosk mode.
        return PresenterMode.KIOSK;
    }

    @NonNull
    @Override
    protected List<Object> getModules() {
        // The workspace module is appended, so every inherited module stays in the graph.
        return AppUtils.appendAllToList(super.getModules(), new WorkspaceContentPresenterModule());
    }
}
