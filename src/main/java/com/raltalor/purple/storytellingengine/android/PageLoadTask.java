/*
 * Loads one page's stage for an engine: call runs loadStage, which sets up the engine's services
 * and asks its stage loader for the stage. A loaded stage reaches the engine through onSuccess and
 * showStage. A thrown exception is logged and reported through onLoadFailed.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.util.CallableAsyncTask;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

import javax.annotation.Nullable;

class PageLoadTask extends CallableAsyncTask {
    private final String pageName;
    private final StorytellingEngineImpl owner;

    PageLoadTask(StorytellingEngineImpl owner, String pageName) {
        super();
        this.owner = owner;
        this.pageName = pageName;
    }

    @Nullable
    public STStage loadStage() throws Exception {
        STStage result = null;
        // A task that is cancelled before it runs returns null, which onStageLoaded ignores.
        if (this.isCancelled()) {
            StorytellingEngineImpl.logger.debug("Loading of {} cancelled", this.pageName);
        } else {
            this.owner.initServices();
            // initServices must run first, because the loader is found only in the property map
            // that it fills.
            StageLoader loader = this.owner.<StageLoader>getWidget("storytellingLoader");
            if (loader != null) {
                result = loader.loadStage(this.pageName, this.owner.getConfig().getCustomWidgetParser());
            }
        }

        return result;
    }

    protected void onStageLoaded(@Nullable STStage stage) {
        if (stage != null) {
            this.owner.showStage(stage);
        }

    }

    @Override
    protected void onError(Exception e) {
        StorytellingEngineImpl.logger.error(e.getMessage(), e);
        this.owner.onLoadFailed(this.pageName, e);
    }

    @Override
    protected void onSuccess(@Nullable Object o) {
        this.onStageLoaded((STStage)o);
    }

    @Override
    protected void onInterrupted(Exception e) {
        // An interruption is only logged; the engine state and listener are left unchanged.
        StorytellingEngineImpl.logger.info("onInterrupted");
    }

    @Override
    @Nullable
    public Object call() throws Exception {
        return this.loadStage();
    }
}
