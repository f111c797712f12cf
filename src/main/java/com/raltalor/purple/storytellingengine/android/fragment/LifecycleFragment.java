/*
 * Forwards the fragment's resume, pause, stop and destroy callbacks to an optional listener, each
 * after the superclass call returns. Subclasses assign the protected listener field.
 */
package com.raltalor.purple.storytellingengine.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment that dispatches the lifecycle events to a {@link LifecycleListener}.
 */
public class LifecycleFragment extends Fragment {

  /**
   * May stay null; each dispatch method checks it, so events arriving while it is unset are
   * dropped, not queued.
   */
  protected LifecycleListener listener;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The listener runs only after super.onResume(), when the fragment has already resumed.
    dispatchResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    dispatchPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    dispatchStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dispatchDestroy();
  }

  private synchronized void dispatchResume() {
    if (listener != null) {
      listener.onResume();
    }
  }

  private synchronized void dispatchPause() {
    if (listener != null) {
      listener.onPause();
    }
  }

  private void dispatchStop() {
    if (listener != null) {
      listener.onStop();
    }
  }

  private synchronized void dispatchDestroy() {
    if (listener != null) {
      listener.onDestroy();
    }
  }
}
