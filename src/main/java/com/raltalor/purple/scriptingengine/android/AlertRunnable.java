/*
 * Packages an alert request as a Runnable: the factory captures the API object, title, message and
 * latch, and run later passes the title, message and latch unchanged to ScriptAPI.showAlert.
 */
package com.raltalor.purple.scriptingengine.android;

import java.util.concurrent.CountDownLatch;

final class AlertRunnable implements Runnable {

    private final ScriptAPI api;
    private final String title;
    private final String message;
    private final CountDownLatch latch;

    private AlertRunnable(final ScriptAPI api, final String title, final String message, final CountDownLatch latch) {
        this.api = api;
        this.title = title;
        this.message = message;
        this.latch = latch;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(final ScriptAPI api, final String title, final String message, final CountDownLatch latch) {
        return new AlertRunnable(api, title, message, latch);
    }

    @Override
    public void run() {
        api.showAlert(title, message, latch);
    }
}
