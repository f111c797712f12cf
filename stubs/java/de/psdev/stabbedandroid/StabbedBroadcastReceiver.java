// Replacement written for this project (not the original stabbed-android library): only what the app uses.
package de.psdev.stabbedandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * BroadcastReceiver that is injected from the application's graph plus the modules from
 * {@link #getModules()} each time a broadcast arrives, then handles it in
 * {@link #onReceiveInjected(Context, Intent)}.
 */
public abstract class StabbedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        StabbedApplication.plusApplicationGraph(context, getModules()).inject(this);

        onReceiveInjected(context, intent);
    }

    /**
     * @return the modules that add the receiver's bindings to the application graph
     */
    protected abstract List<Object> getModules();

    /**
     * Handles a broadcast; the receiver's {@code @Inject} fields are set when this runs.
     *
     * @param context the context the receiver runs in
     * @param intent  the broadcast intent
     */
    protected abstract void onReceiveInjected(Context context, Intent intent);
}
