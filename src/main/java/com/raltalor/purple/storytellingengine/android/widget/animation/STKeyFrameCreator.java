package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class used to create an instance of {@code STKeyFrame} from a {@link Parcel}.
 */
final class STKeyFrameCreator implements Parcelable.Creator {

  /**
   * The raw Creator hands back Object. The typed methods below give STKeyFrame directly.
   */
  @Override
  @SuppressWarnings("deprecation")
  public Object createFromParcel(final Parcel source) {
    return createKeyFrame(source);
  }

  @Override
  public Object[] newArray(final int size) {
    return newKeyFrameArray(size);
  }

  /**
   * Every frame is built through the protected Parcel constructor, which this same-package class
   * can reach.
   */
  public STKeyFrame createKeyFrame(final Parcel source) {
    return new STKeyFrame(source);
  }

  public STKeyFrame[] newKeyFrameArray(final int size) {
    return new STKeyFrame[size];
  }
}
