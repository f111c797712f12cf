package com.raltalor.purple.storytellingengine.android.fragment;

/**
 * Receives the lifecycle events dispatched by a {@link LifecycleFragment}.
 */
public interface LifecycleListener {
  /**
   * Called in the same order as the matching fragment callbacks, each after the fragment's super
   * call.
   */
  void onResume();

  void onPause();

  void onStop();

  void onDestroy();
}
