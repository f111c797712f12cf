package com.raltalor.purple.android.app.ads;

/**
 * Looks up ads by tag; the tag is the same value passed to showAd and removeAd on a container.
 */
public interface AdsManager {

  /**
   * @param adTag the ad tag
   * @return the ad for the given tag
   * @see ChannelAd
   */
  ChannelAd getAd(String adTag);
}
