package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Content loader that finishes a controller's load: it moves the controller to READY through
 * onLoaded on the main thread and then calls the load callback. A second report is ignored.
 */
final class OnLoadedContentLoader implements ContentLoader {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller;

    private final LoadCallback callback;

    private final AtomicBoolean reported = new AtomicBoolean();

    private OnLoadedContentLoader(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller,
                                  LoadCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * Needs a new instance per load, because the reported flag never resets.
     */
    static ContentLoader create(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller,
                                LoadCallback callback) {
        return new OnLoadedContentLoader(controller, callback);
    }

    @Override
    public void onContentLoaded() {
        // compareAndSet lets exactly one report through, even when two threads call at once.
        // onLoaded and the callback therefore run at most once per instance.
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        // finish always runs on the main thread, so the state check and onLoaded see the
        // controller state from that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private void finish() {
        // A controller destroyed or unloaded while its content was loading does not become READY.
        if (controller.getState() == AbstractWidgetController.WidgetState.LOADING) {
            controller.onLoaded(callback);
        }
    }
}
