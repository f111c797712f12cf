/*
 * Kiosk variant of the storytelling content presenter. It reports a fixed title and the KIOSK
 * presenter mode, adds a kiosk version entry to the inherited metadata, and appends
 * KioskContentPresenterModule to the parent's module list so that the object graph can inject this
 * presenter.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import android.app.Application;
import android.support.annotation.NonNull;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.presenter.storytelling.PresenterMode;
import com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KioskContentPresenter extends StorytellingContentPresenter {

    public KioskContentPresenter(Application application) {
        super(application);
    }

    @Override
    public String getTitle() {
        return "KioskContentPresenter";
    }

    @Override
    public Map<String, String> getMetadata() {
        // Works on a copy, so adding the kiosk entry leaves the map returned by the parent
        // unchanged.
        Map<String, String> metaData = new HashMap<>(super.getMetadata());
        // Joins two string resources as version, then SCM version in parentheses; for example
        // "2.1" and "abc" give "2.1 (abc)".
        metaData.put("Presenter (Kiosk)", String.format("%s (%s)", application.getString(PurpleResourceIds.kiosk_presenter_version), application.getString(PurpleResourceIds.kiosk_presenter_scm_version)));
        return metaData;
    }

    @Override
    protected PresenterMode getPresenterMode() {
        return PresenterMode.KIOSK;
    }

    @NonNull
    @Override
    protected List<Object> getModules() {
        return AppUtils.appendAllToList(super.getModules(), new KioskContentPresenterModule());
    }

}
