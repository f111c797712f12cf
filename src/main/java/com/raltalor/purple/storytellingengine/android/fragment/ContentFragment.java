package com.raltalor.purple.storytellingengine.android.fragment;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base class for all fragments rendering Storytelling content.
 */
public abstract class ContentFragment extends LifecycleFragment {

  protected String contentUri;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Activity activity = getActivity();
    // contentUri stays null when the launching intent carries no extras.
    if (activity.getIntent().getExtras() != null) {
      contentUri = activity.getIntent().getStringExtra("contentUri");
    }
  }

  /**
   * Popping the current fragment so another fragment of underneath appears. Will
   * not have any effect in case of no underneath fragments.
   */
  public void popBackStack() {
    // Does nothing when the back stack is empty.
    getFragmentManager().popBackStack();
  }
}
