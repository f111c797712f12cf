/*
 * Declares the dependencies of the workspace screens: the module adds to the multi-issue presenter
 * graph, includes the default activity module, lists the five fragments it injects and provides
 * one PersistentDataService. That service is a KeyValueStore built from application Resources and
 * SharedPreferences.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerCreateAndEditNoteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerDeleteDialogFragment;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.persistence.KeyValueStore;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.presenter.PresenterActivity;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule;

import dagger.Module;
import dagger.Provides;

import de.psdev.stabbedandroid.ForApplication;

import javax.inject.Singleton;

/**
 * A class must be listed under injects here before this graph can inject its members.
 */
@Module(
        includes = {
                DefaultAndroidActivityModule.class
        },
        addsTo = MultiIssueContentPresenterModule.class,
        injects = {
                WorkspacePresenterFragment.class,
                PurpleManagerNoteFragment.class,
                PurpleManagerCreateAndEditNoteDialogFragment.class,
                PurpleManagerDeleteDialogFragment.class,
                PurpleManagerAttachmentFragment.class
        },
        complete = false,
        library = true
)
public class WorkspacePresenterModule {

    private final PresenterContext presenterContext;

    private final PresenterActivity presenter;

    // The presenter context is read once, at construction, from the activity passed in.
    public WorkspacePresenterModule(PresenterActivity presenter) {
        this.presenter = presenter;
        presenterContext = this.presenter.getPresenterContext();
    }

    // As a singleton, the graph builds one KeyValueStore and hands that same instance to every
    // injection, such as the fragment's persistentDataService.
    @Provides
    @Singleton
    public PersistentDataService provideSimplePersistentDataService(
            @ForApplication Resources resources,
            @ForApplication SharedPreferences sharedPreferences) {
        return new KeyValueStore(resources, sharedPreferences);
    }
}
