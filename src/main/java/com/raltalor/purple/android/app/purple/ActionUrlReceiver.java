/*
 * Broadcast receiver that takes the data URI of each intent, normalizes it to a string and hands
 * it to the injected ActionUrlManager, logging a warning when the manager reports it unhandled.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.commons.util.UriUtils;

import de.psdev.stabbedandroid.StabbedBroadcastReceiver;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An intent receiver which listens to action urls and delegates them to the {@link ActionUrlManager}.
 */
public class ActionUrlReceiver extends StabbedBroadcastReceiver {

  private static final Logger logger = LoggerFactory.getLogger(ActionUrlReceiver.class);

  /**
   * Set by ActionUrlReceiver$$InjectAdapter.injectReceiver.
   */
  @Inject
  ActionUrlManager actionUrlManager;

  @Override
  protected List<Object> getModules() {
    // Contributes no extra modules to the injection graph.
    return Collections.emptyList();
  }

  @Override
  protected void onReceiveInjected(Context context, Intent intent) {
    Uri uri = intent.getData();
    // Intents without a data URI are ignored without logging.
    if (uri != null) {
      String actionUrl = UriUtils.uriToNormalizedString(uri);
      boolean handled = actionUrlManager.handleActionUrl(actionUrl);
      if (!handled) {
        logger.warn("ActionUrl not handled");
      }
    }
  }
}
