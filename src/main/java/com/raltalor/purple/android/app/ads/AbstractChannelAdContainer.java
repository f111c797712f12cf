/*
 * Base ad-slot layout holding one child view from createView; subclasses implement load, show,
 * hide and remove by tag, and may use the stored listener.
 */
package com.raltalor.purple.android.app.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class AbstractChannelAdContainer extends LinearLayout {

  protected AdLoadingListener adLoadingListener;

  public AbstractChannelAdContainer(Context context) {
    super(context);
    // createView runs before any subclass field is initialized, so an override must not rely on
    // those fields.
    addView(createView(context));
  }

  protected abstract View createView(Context context);

  public abstract void loadAd();

  public abstract void showAd(String tag);

  public abstract void hideAd();

  public abstract void removeAd(String tag);

  public void setAdLoadingListener(AdLoadingListener adLoadingListener) {
    this.adLoadingListener = adLoadingListener;
  }

  public AdLoadingListener getAdLoadingListener() {
    return adLoadingListener;
  }
}
