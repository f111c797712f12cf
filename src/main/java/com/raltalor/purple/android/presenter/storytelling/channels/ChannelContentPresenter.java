/*
 * A storytelling content presenter set to channel mode. It adds channel version details to the
 * metadata and its own Dagger module to the module list.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.app.Application;
import android.support.annotation.NonNull;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.presenter.storytelling.PresenterMode;
import com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelContentPresenter extends StorytellingContentPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(ChannelContentPresenter.class);

    public ChannelContentPresenter(Application application) {
        super(application);
    }

    @Override
    public String getTitle() {
        return "ChannelContentPresenter";
    }

    @Override
    public Map<String, String> getMetadata() {
        // The superclass map is copied so the added entry leaves it unchanged. The value reads as
        // "A (B)" for a presenter version string A and an scm version string B.
        Map<String, String> data = new HashMap<>(super.getMetadata());
        data.put("Presenter (Channels)", String.format("%s (%s)", application.getString(PurpleResourceIds.channel_presenter_version),
                application.getString(PurpleResourceIds.channel_presenter_scm_version)));
        return data;
    }

    @Override
    protected PresenterMode getPresenterMode() {
        return PresenterMode.CHANNEL;
    }

    @NonNull
    @Override
    protected List<Object> getModules() {
        // Appending ChannelContentPresenterModule lets this presenter be injected in a graph
        // extended from StorytellingContentPresenterModule.
        return AppUtils.appendAllToList(super.getModules(), new ChannelContentPresenterModule());
    }
}
