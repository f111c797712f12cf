package com.raltalor.purple.android.app.bookmarks;

import android.graphics.Bitmap;
import android.os.Parcelable;

/**
 * Parcelable, so bookmarks can be passed in bundles and intents; the thumbnail is offered both as
 * a Bitmap and as raw bytes.
 */
public interface Bookmark extends Parcelable {

  void setDate(String date);

  void setTitle(String title);

  String getTitle();

  void setUrl(String url);

  String getUrl();

  void setDescription(String description);

  String getDescription();

  String getDate();

  void setContentId(String contentId);

  String getLocation();

  void setAuthor(String author);

  String getAuthor();

  String getLabel();

  /**
   * Position ties a bookmark to a page within the content named by its label.
   */
  void setPosition(int position);

  int getPosition();

  void setThumbnail(Bitmap thumbnail);

  Bitmap getThumbnail();

  void setThumbnailData(byte[] data);

  byte[] getThumbnailData();

  void setSubtitle(String subtitle);

  String getSubtitle();
}
