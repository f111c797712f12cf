package com.raltalor.purple.android.app.bookmarks;

import android.graphics.Bitmap;
import android.os.Parcelable;

/**
 * Parcelable, so bookmarks can be passed in bundles and intents; the thumbnail is offered as a
 * Bitmap and the reading state as raw bytes.
 */
public interface Bookmark extends Parcelable {

  void setThumbnailPath(String thumbnailPath);

  void setTitle(String title);

  String getTitle();

  void setUrl(String url);

  String getUrl();

  void setDescription(String description);

  String getDescription();

  String getPageLabel();

  void setPageLabel(String pageLabel);

  String getPresenter();

  void setPresenter(String presenter);

  String getNote();

  String getThumbnailPath();

  /**
   * Position ties a bookmark to a page within the content named by its label.
   */
  void setPosition(int position);

  int getPosition();

  void setThumbnail(Bitmap thumbnail);

  Bitmap getThumbnail();

  void setState(byte[] state);

  byte[] getState();

  void setSubtitle(String subtitle);

  String getSubtitle();
}
